/*
 * Shows a full-screen dialog that lists either diagnostic fault codes or parameter values in one
 * RecyclerView, switching between a FaultAdapter and a ParameterAdapter. Callers first set the
 * lookup lists through showDialog, then pass read results through setFaults or setFreezFaults.
 * Because show() hides the list each time and those setters make it visible again, results must
 * arrive after showing. Fault rows forward AI searches and freeze-frame taps to callbacks, and a
 * header button sends every current fault code to the assistant at once. Cancelling the dialog, by
 * back key or header button, also sends an escape command, either to the local hardware or over
 * the event bus for remote sessions.
 */
package com.welbevia.mechanic.rdip;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.bus.MqttPublishEscapeEvent;
import com.welbevia.mechanic.bus.ParameterViewCancelEvent;
import com.welbevia.mechanic.databinding.FaultDialogBinding;
import com.welbevia.mechanic.rayanActivation.Adapters.FaultAdapter;
import com.welbevia.mechanic.rayanActivation.Adapters.ParameterAdapter;
import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.db.DatabaseModel.EcuStrings;
import com.galtatec.hardware.db.DatabaseModel.FaultCode;
import com.galtatec.hardware.db.DatabaseModel.RequestsType;
import com.galtatec.hardware.db.DatabaseModel.Variable;
import com.galtatec.hardware.model.FaultModel;
import com.galtatec.hardware.rayan.FAULTS;
import com.yanzhenjie.loading.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;


public class FaultView extends Dialog {

    private final Context context;
    /**
     * Zero means a local session, where cancel() runs the hardware escape directly; any other
     * value sends the escape through EventBus for remote diagnostics.
     */
    private final int forRemoteDiag;
    private LoadingDialog mWaitDialog;

    private ParameterAdapter parameterAdapter;
    private FaultAdapter faultAdapter;
    private FaultDialogBinding binding;

    private List<Variable> variables;
    private List<EcuStrings> ecuStrings;
    /**
     * Lookup tables that map a fault string id to its text. getFaultStringID searches faultCodes
     * first and then fault56Codes, so a matching id in the first list wins; both are null until
     * showDialog or setFreezFaults sets them.
     */
    private List<FaultCode> faultCodes;
    private List<FaultCode> fault56Codes;

    private String[] strings;


    /**
     * True only after setFreezFaults(true, ...); until then, freeze-frame taps in the list are
     * ignored.
     */
    private boolean hasFreez;
    /**
     * -1 means no erase command exists, and showDialog then keeps the erase row hidden.
     */
    private int eraseFaultCommandId;


    public FaultView(@NonNull Context context, int forRemoteDiag, int eraseFaultCommandID, AiCallback callback) {
        super(context, R.style.AnimateDialog);

        this.context = context;
        this.forRemoteDiag = forRemoteDiag;
        this.eraseFaultCommandId = eraseFaultCommandID;

        binding = FaultDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());

        setCancelable(true);
        // The back key still cancels, and so still runs the escape in cancel(), but a stray touch
        // outside the dialog cannot.
        setCanceledOnTouchOutside(false);
        getWindow().setNavigationBarColor(ContextCompat.getColor(context, R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        mWaitDialog = new LoadingDialog(context);

        parameterAdapter = new ParameterAdapter(context);
        faultAdapter = new FaultAdapter(context);

        parameterAdapter.setClickListener(new ParameterAdapter.ItemClickListener() {
            @Override
            public void onParameterItemClick(View view, int position) {

            }
        });

        faultAdapter.setClickListener(new FaultAdapter.ItemClickListener() {
            @Override
            public void onSearchAi(String faultCodeString, String faultDescription) {

                // Passes one fault's code and description straight to the constructor's callback
                // argument.
                callback.onSearch(faultCodeString, faultDescription);

            }

            @Override
            public void onFreezeFrame(int position) {
                // Taps are dropped unless freeze-frame data was loaded; position is the adapter
                // row reported by FaultAdapter.
                if (hasFreez) {
                    if (faultItemsCallback != null)
                        faultItemsCallback.event(position);
                }
            }
        });

        binding.llAllFaultAiAssistant.setOnClickListener(view -> {

            // Joins all flattened fault items into two parallel '@'-separated strings, with codes
            // and descriptions in the same order; for items with codes A and B, the codes string
            // becomes "A@B". An empty list shows a toast instead of calling the assistant.
            if (faultItems != null && faultItems.size() > 0) {

                StringBuilder faultCodes = new StringBuilder();
                StringBuilder faultDescs = new StringBuilder();
                for (int i = 0; i < faultItems.size(); i++) {
                    if (i > 0) {
                        faultCodes.append("@");
                        faultDescs.append("@");
                    }
                    faultCodes.append(faultItems.get(i).getFaultCodeString());
                    // this.faultCodes means the lookup field, because inside the lambda the local
                    // StringBuilder named faultCodes shadows it; ids missing from both lists give
                    // "Undefined".
                    faultDescs.append(getFaultStringID(faultItems.get(i).getFaultStringID(), this.faultCodes, this.fault56Codes));
                }
                // Uses the callback passed to the constructor
                if (callback != null) {
                    callback.onAssistant(faultCodes.toString(), faultDescs.toString());
                }
            } else {
                Toast.makeText(context, " خطایی ثبت نشده است!", Toast.LENGTH_SHORT).show();
            }

        });


        binding.llEraseFaults.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expects setEraseFaultCallback to have been called before this row is tapped. The
                // row is visible only when showDialog was asked to allow erasing and an erase
                // command id exists.
                eraseFaultCallback.onErase();

            }
        });

        binding.rlHeader.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the overridden cancel(), so leaving by the header button also sends
                // the escape command.
                cancel();
            }
        });

    }

    private FaultItemsCallback faultItemsCallback;
    /**
     * Flat list of the individual fault items across all FaultModels of the last read; the
     * assistant button reads from it.
     */
    List<FAULTS.Items> faultItems = new ArrayList<>();

    public void setFaultItemsCallback(FaultItemsCallback faultItemsCallback) {
        this.faultItemsCallback = faultItemsCallback;
    }

    private AiCallback callback;

    public void setAiCallback(AiCallback callback) {
        this.callback = callback;
    }

    private EraseFaultCallback eraseFaultCallback;

    public void setEraseFaultCallback(EraseFaultCallback cb) {
        this.eraseFaultCallback = cb;
    }

    /**
     * Replaces faultItems with this read's items. It passes whatever lookup lists are currently
     * set, which may still be null.
     */
    public void setFaults(List<FaultModel> faults) {
        // Clears first so that items from a previous read are not joined into the assistant
        // strings again.
        faultItems.clear();
        for (int i = 0; i < faults.size(); i++) {
            faultItems.addAll(faults.get(i).getFaultItems());
        }

        // Undoes the GONE set by show(), so the list appears only once data is present.
        binding.rv.setVisibility(View.VISIBLE);
        // The last argument is the freeze flag that setFreezFaults passes in the same position;
        // here it is false.
        faultAdapter.setData(faults, faultCodes, fault56Codes, false);
    }

    private String getFaultStatusStringID(int StringID, List<FaultCode> faultStringsID, List<FaultCode> fault56StringsID) {
        int i;
        for (i = 0; i < faultStringsID.size(); i++) {
            if (faultStringsID.get(i).getStringID() == StringID) {
                return faultStringsID.get(i).getString();
            }
        }
        for (i = 0; i < fault56StringsID.size(); i++) {
            if (fault56StringsID.get(i).getStringID() == StringID) {
                return fault56StringsID.get(i).getString();
            }
        }
        return "Undefined";
    }

    public void setFreezFaults(boolean isFreez, List<FaultCode> faultCodes, List<FaultCode> fault56Codes, List<FaultModel> faultModels) {
        faultItems.clear();
        for (int i = 0; i < faultModels.size(); i++) {
            faultItems.addAll(faultModels.get(i).getFaultItems());
        }
        // Unlike setFaults, this replaces the lookup lists itself, so it does not depend on
        // showDialog having run.
        this.faultCodes = faultCodes;
        this.fault56Codes = fault56Codes;
        this.hasFreez = isFreez;
        binding.rv.setVisibility(View.VISIBLE);
        // Attaches the fault adapter explicitly, in case the other showDialog overload left the
        // parameter adapter attached.
        binding.rv.setAdapter(faultAdapter);
        // Freeze-frame results never offer erasing.
        binding.llEraseFaults.setVisibility(View.GONE);
        faultAdapter.setData(faultModels, faultCodes, fault56Codes, isFreez);
    }

    /**
     * Stores the lookup lists for later setFaults calls and attaches the fault adapter before
     * showing, so the list is ready when data arrives.
     */
    public void showDialog(List<FaultCode> faultCodes, List<FaultCode> fault56Codes, boolean isEraseFault) {
        this.faultCodes = faultCodes;
        this.fault56Codes = fault56Codes;
        binding.rv.scheduleLayoutAnimation();
        binding.rv.setAdapter(faultAdapter);

        if (isEraseFault) {
            // The erase row appears only when the caller asks for it and a real command id (not
            // -1) was given; every other case hides it.
            if (eraseFaultCommandId != -1) {
                binding.llEraseFaults.setVisibility(View.VISIBLE);
            } else if (eraseFaultCommandId == -1) {
                binding.llEraseFaults.setVisibility(View.GONE);
            }
        } else {
            binding.llEraseFaults.setVisibility(View.GONE);
        }

        show();
    }


    public void setTitle(String title){
        binding.rlHeader.tvTitle.setText(title);
    }
        /**
         * Picks the adapter by request type. Parameter measurement and identification both use the
         * parameter adapter, fault reading uses the fault adapter, and any other id keeps
         * whichever adapter is already attached.
         */
        public void showDialog(long requestID, List<Variable> variables, List<EcuStrings> ecuStrings) {
        this.variables = variables;
        this.ecuStrings = ecuStrings;

        if (requestID == RequestsType.ParameterMeasurement.get()) {
            binding.rv.scheduleLayoutAnimation();
            binding.rv.setAdapter(parameterAdapter);

        } else if (requestID == RequestsType.Identification.get()) {
            binding.rv.scheduleLayoutAnimation();
            binding.rv.setAdapter(parameterAdapter);

        } else if (requestID == RequestsType.ReadFaultCode.get()) {

            binding.rv.scheduleLayoutAnimation();
            binding.rv.setAdapter(faultAdapter);
        }

        show();
    }


    @Override
    public void show() {
        Log.d("MechTest", "-- showing --   -");
        // Refreshes the parameter rows and hides the list; the data setters must make it visible
        // again after each show.
        if (parameterAdapter != null) parameterAdapter.updateData();
        binding.rv.setVisibility(View.GONE);
        super.show();
    }

    @Override
    public void cancel() {
        // Every cancel path, whether back key, header button or a direct call, reaches the escape
        // logic below.
        super.cancel();


        // Local sessions send the escape straight to the hardware. Remote ones post a cancel
        // event, plus an event carrying the remote escape packet for MQTT publishing.
        if (forRemoteDiag == 0) {
            Rdip.escape().execute();
        } else {
            EventBus.getDefault().post(new ParameterViewCancelEvent(true));
            Log.e("TAG", "[IDiag] cancel fault: ");
            EventBus.getDefault().post(new MqttPublishEscapeEvent(Rdip.remoteHwCommand().remoteEscapePacket()));
        }
        mWaitDialog.dismiss();
    }

    /**
     * Searches both lookup lists linearly, first list first, and returns "Undefined" when no entry
     * matches; both lists must be non-null.
     */
    private String getFaultStringID(int StringID, List<FaultCode> faultStringsID, List<FaultCode> fault56StringsID) {
        int i;
        for (i = 0; i < faultStringsID.size(); i++) {
            if (faultStringsID.get(i).getStringID() == StringID) {
                return faultStringsID.get(i).getString();
            }
        }
        for (i = 0; i < fault56StringsID.size(); i++) {
            if (fault56StringsID.get(i).getStringID() == StringID) {
                return fault56StringsID.get(i).getString();
            }
        }
        return "Undefined";
    }


    /**
     * onAssistant receives '@'-joined codes and descriptions for all faults, while onSearch
     * receives the pair for a single fault.
     */
    public interface AiCallback {
        void onAssistant(String faultCodes, String faultDescription);

        void onSearch(String faultCode, String faultDesc);
    }


    public interface EraseFaultCallback {
        void onErase();
    }

    /**
     * Receives the adapter position of a freeze-frame tap, and is called only when hasFreez is
     * set.
     */
    public interface FaultItemsCallback {
        void event(int position);
    }
}
