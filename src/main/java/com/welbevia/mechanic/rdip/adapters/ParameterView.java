/*
 * A dialog that lists either parameter values or fault codes in one RecyclerView, picking the
 * adapter from the command type. Callers first call showDialog or showFaultDialog to store lookup
 * lists, choose the adapter and show the dialog. Showing clears the old rows and hides the list.
 * setParameter then feeds new values and makes the list visible again; for repeating commands it
 * also plays a refresh animation that stops seven seconds after the latest update. Cancelling by
 * back key or button sends an escape to the hardware unless forRemoteDiag is set, and posts cancel
 * and remote-escape events on the EventBus.
 */
package com.welbevia.mechanic.rdip.adapters;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.bus.MqttPublishEscapeEvent;
import com.welbevia.mechanic.bus.ParameterViewCancelEvent;
import com.welbevia.mechanic.databinding.ParameterDialogBinding;
import com.welbevia.mechanic.rayanActivation.Adapters.FaultAdapter;
import com.welbevia.mechanic.rayanActivation.Adapters.ParameterAdapter;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.RequestsType;
import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.db.DatabaseModel.EcuStrings;
import com.galtatec.hardware.db.DatabaseModel.FaultCode;
import com.galtatec.hardware.db.DatabaseModel.Variable;
import com.galtatec.hardware.rayan.FAULTS;
import com.galtatec.hardware.rayan.VARIABLE;
import com.yanzhenjie.loading.dialog.LoadingDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ParameterView extends Dialog {
    private ParameterAdapter parameterAdapter;
    private FaultAdapter faultAdapter;
    /**
     * Set by showDialog and read by setParameter, so showDialog has to run first.
     */
    private List<Variable> variables;
    private List<FaultCode> faultCodes;
    private List<FaultCode> fault56Codes;
    List<FAULTS.Items> faultItems;
    private ParameterDialogBinding binding;
    private FaultItemsCallback faultItemsCallback;
    private LoadingDialog mWaitDialog;
    private List<EcuStrings> ecuStrings;


    private boolean hasFreez;
    private String[] str;
    private Button btnAiAssistant;
    private AiCallback aiCallback;
    private boolean isOnline;
    private Context context;
    /**
     * Zero makes cancel also execute the Rdip escape; any other value skips that call.
     */
    private int forRemoteDiag = 0;

    /**
     * Bound to the main looper so the delayed stop runs on the UI thread that owns the animation
     * view.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Swaps in the stop animation resource and cancels playback, but leaves the refresh view's
     * visibility as it was.
     */
    private Runnable stopAnimationRunnable = new Runnable() {
        @Override
        public void run() {
            Log.i("TAG", "stop Animation Runnable");
            binding.refresh.setAnimation(R.raw.stoprefresh);
            binding.refresh.cancelAnimation();
        }
    };

    public interface AiCallback {
        void onSearch(String name, String index);

        void onAssistant(String name, String index);
    }

    public interface FaultItemsCallback {
        void event(int i);
    }

    public void setFaultItemsCallback(FaultItemsCallback faultItemsCallback) {
        this.faultItemsCallback = faultItemsCallback;
    }

    public void setAiCallback(AiCallback ai) {
        aiCallback = ai;
    }

    /**
     * Inflates the layout once and routes both the back key and the back button to cancel. Touches
     * outside the dialog do not close it.
     */
    public ParameterView(@NonNull Context context, int forRemoteDiag) {
        super(context, R.style.AnimateDialog);
        this.context = context;
        this.forRemoteDiag = forRemoteDiag;
        binding = ParameterDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        getWindow().setNavigationBarColor(ContextCompat.getColor(context, R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Returns true for every key, so the dialog consumes all key events. Back cancels only on
        // key release, so one press triggers cancel once rather than on both down and up.
        setOnKeyListener((dialog, i, keyEvent) -> {
            if (i == KeyEvent.KEYCODE_BACK) {
                if (keyEvent.getAction() == KeyEvent.ACTION_UP)
                    cancel();
            }
            return true;
        });

        mWaitDialog = new LoadingDialog(context);
        parameterAdapter = new ParameterAdapter(context);
        faultAdapter = new FaultAdapter(context);
        // Row taps on the parameter list are accepted but do nothing.
        parameterAdapter.setClickListener((view, position) -> {
        });
        binding.btnBack.setOnClickListener(v -> {
            cancel();
        });


    }

    /**
     * Each call restarts the animation and reschedules its stop. With updates every 2 s the stop
     * keeps being pushed back and fires 7000 ms after the last one. Returns whatever the adapter's
     * setData returns.
     */
    public boolean setParameter(List<VARIABLE.Items> list, boolean isFrequentCommand) {
        binding.rv.setVisibility(View.VISIBLE);

        Log.d("ParameterView", "isFrequentCommand : " + isFrequentCommand);

        if (isFrequentCommand) {
            binding.refresh.setVisibility(View.VISIBLE);

            // Removing the pending stop first keeps at most one stop queued.
            handler.removeCallbacks(stopAnimationRunnable);

            binding.refresh.setAnimation(R.raw.refresh);
            binding.refresh.playAnimation();

            final int Seven_second = 7000;
            handler.postDelayed(stopAnimationRunnable, Seven_second);
        } else {
            binding.refresh.setVisibility(View.GONE);
        }
        // variables must already have been set by showDialog for this size call and the setData
        // below to work.
        Log.d("MechTest", "items.Count 2 : " + list.size() + ", variables size:" + variables.size());

        return parameterAdapter.setData(list, variables,ecuStrings);

    }

    /**
     * Plays whatever animation the refresh view currently holds, without changing it.
     */
    private void startLoadingAnimation() {
        binding.refresh.setVisibility(View.VISIBLE);
        binding.refresh.playAnimation();
    }

    private void stopLoadingAnimation() {
        binding.refresh.cancelAnimation();
        binding.refresh.setVisibility(View.GONE);
    }

    /**
     * Stores the fault lookup lists and shows the dialog. A command type matching none of the
     * three branches keeps the previously set adapter.
     */
    public void showFaultDialog(long commandType, List<FaultCode> items, List<FaultCode> f56Codes) {
        faultCodes = items;
        fault56Codes = f56Codes;

        if (commandType == RequestsType.ParameterMeasurement.get()) {
            binding.rv.scheduleLayoutAnimation();
            binding.rv.setAdapter(parameterAdapter);
        } else if (commandType == RequestsType.Identification.get()) {
            binding.rv.scheduleLayoutAnimation();
            binding.rv.setAdapter(parameterAdapter);
        } else if (commandType == RequestsType.ReadFaultCode.get()) {
            binding.rv.scheduleLayoutAnimation();
            binding.rv.setAdapter(faultAdapter);
        }
        show();
    }

    public void setTitle(String title) {
        binding.tvTitle.setText(title);
    }

    /**
     * Makes the same adapter choice as showFaultDialog, but stores the variable and EcuStrings
     * lists that setParameter later hands to the parameter adapter.
     */
    public void showDialog(long commandType, List<Variable> variable, List<EcuStrings> ecuString) {
        variables = variable;
        ecuStrings= ecuString;

        if (commandType == RequestsType.ParameterMeasurement.get()) {
            binding.rv.scheduleLayoutAnimation();
            binding.rv.setAdapter(parameterAdapter);
        } else if (commandType == RequestsType.Identification.get()) {
            binding.rv.scheduleLayoutAnimation();
            binding.rv.setAdapter(parameterAdapter);
        } else if (commandType == RequestsType.ReadFaultCode.get()) {
            binding.rv.scheduleLayoutAnimation();
            binding.rv.setAdapter(faultAdapter);
        }
        show();
    }

    @Override
    public void show() {
        Log.d("MechTest", "-- showing --   -");
        if (parameterAdapter != null)
            parameterAdapter.updateData();
        if (faultAdapter != null)
            faultAdapter.updateData();
        binding.rv.setVisibility(View.GONE);
        super.show();
    }

    @Override
    public void cancel() {
        if (forRemoteDiag == 0)
            Rdip.escape().execute();
        mWaitDialog.dismiss();

        handler.removeCallbacks(stopAnimationRunnable);
        Log.e("TAG","handleVariableData cancel calleddddddddddddddddddddddd");
        EventBus.getDefault().post(new ParameterViewCancelEvent(true));
        Log.e("TAG", "[IDiag] cancel parameter: ");

        EventBus.getDefault().post(new MqttPublishEscapeEvent(Rdip.remoteHwCommand().remoteEscapePacket()));

        super.cancel();
    }

    /**
     * Searches the first list, then the second, and returns the first matching text. An id present
     * in both yields the text from faultStringsID, and an id in neither yields "Undefined".
     */
    private String getFaultStringID(int stringID, List<FaultCode> faultStringsID, List<FaultCode> fault56StringsID) {
        String str = "Undefined";
        for (int i = 0; i < faultStringsID.size(); i++) {
            if (faultStringsID.get(i).getStringID() == stringID) {
                str = faultStringsID.get(i).getString();
                return str;
            }
        }

        for (int i = 0; i < fault56StringsID.size(); i++) {
            if (fault56StringsID.get(i).getStringID() == stringID) {
                str = fault56StringsID.get(i).getString();
                return str;
            }
        }

        return str;
    }
}
