/*
 * A full-screen dialog that cannot be cancelled shows either ECU parameter values or fault codes
 * in a single RecyclerView, swapping the adapter according to the request type. A caller first
 * calls a showDialog overload, which stores the reference lists, attaches an adapter and shows a
 * spinner. Later setParameter, setFaults or setFreezFaults hand in the device results, hide the
 * spinner and reveal the list. Fault-row clicks reach the registered FaultItemsCallback only after
 * setFreezFaults has set hasFreez to true. The class also builds a publish topic from the device
 * serial and the topic id in Prefs.
 */
package com.welbevia.mechanic.rayanActivation.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.rayanActivation.Adapters.FaultAdapter;
import com.welbevia.mechanic.rayanActivation.Adapters.ParameterAdapter;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.EcuStrings;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.FaultCode;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.RequestsType;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.Variable;
import com.galtatec.hardware.rayan.FAULTS;
import com.galtatec.hardware.rayan.VARIABLE;
import com.yanzhenjie.loading.dialog.LoadingDialog;

import java.util.List;

public class ParameterView extends Dialog {

    private ParameterAdapter parameterAdapter;
    private FaultAdapter faultAdapter;

    private RecyclerView recyclerView;
    private ProgressBar Loading;
    private LoadingDialog mWaitDialog;
    private List<Variable> variables;
    private List<FaultCode> faultCodes;
    private List<EcuStrings> ecuStrings;
    /**
     * Stored by the five-argument showDialog and not read anywhere else in this class.
     */
    private int commandId;
    private Handler delayHandler;
    private Context context;
    private TextView title_tv;
    private String deviceSerial;
    private String[] strings;
    private RadioButton signalRD;
    /**
     * Gates forwarding of fault clicks and is set only by setFreezFaults, so plain setFaults
     * results never reach the callback.
     */
    private boolean hasFreez;


    public interface FaultItemsCallback{
        void event(int position);
    }

    private FaultItemsCallback faultItemsCallback;

    /**
     * setContentView must run before the findViewById calls below, or they return null.
     * setCancelable(false) keeps the back key and outside touches from closing the dialog, so only
     * code calling cancel or dismiss removes it.
     */
    public ParameterView(Context _context, String _deviceSerial) {
        super(_context, R.style.AnimateDialog);
        context = _context;
        deviceSerial = _deviceSerial;
        setContentView(R.layout.parameter_dialog);
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        mWaitDialog = new LoadingDialog(_context);
        parameterAdapter = new ParameterAdapter(_context);
        faultAdapter = new FaultAdapter(_context);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(_context));
        Loading = findViewById(R.id.loading_progress);
        title_tv = findViewById(R.id.title_tv);

        signalRD = findViewById(R.id.signal_rd);


        // Parameter rows accept clicks but do nothing with them.
        parameterAdapter.setClickListener(new ParameterAdapter.ItemClickListener() {
            @Override
            public void onParameterItemClick(View view, int position) {

            }
        });

        faultAdapter.setClickListener(new FaultAdapter.ItemClickListener() {
            @Override
            public void onFaultItemClick(View view, int position) {
                // The position passed on is the adapter position in the current fault list.
                if(hasFreez && faultItemsCallback != null){
                    faultItemsCallback.event(position);
                }
            }
        });

    }


    /**
     * Passing null turns fault-click forwarding off.
     */
    public void setFaultItemsCallback(FaultItemsCallback faultItemsCallback){
        this.faultItemsCallback = faultItemsCallback;
    }

    /**
     * Precondition: the five-argument showDialog must have run first, because variables is
     * dereferenced here and passed to the adapter along with ecuStrings. Returns whatever the
     * adapter's setData reports.
     */
    public boolean setParameter(List<VARIABLE.Items> response) {
        recyclerView.setVisibility(View.VISIBLE);
        Loading.setVisibility(View.GONE);
        // Checked and then unchecked in the same call, so the radio button always ends up
        // unchecked.
        signalRD.setChecked(true);
        signalRD.setChecked(false);
        Log.d("MechTest", "items.Count 2 : " + response.size() + ", variables size:" + variables.size());
        return parameterAdapter.setData(response, variables,ecuStrings);
    }


    /**
     * Does not attach an adapter. It relies on showDialog with ReadFaultCode having already set
     * faultAdapter, and it uses faultCodes stored by that call or by setFreezFaults.
     */
    public void setFaults(List<FAULTS.Items> faultItems) {
        recyclerView.setVisibility(View.VISIBLE);
        Loading.setVisibility(View.GONE);
        faultAdapter.setData(faultItems, faultCodes);
    }

    /**
     * Attaches faultAdapter itself and replaces the stored faultCodes. isBuilt decides whether
     * later fault clicks are forwarded.
     */
    public void setFreezFaults(boolean isBuilt, List<FaultCode> faultCodes, List<FAULTS.Items> faultItems) {
        this.faultCodes = faultCodes;
        this.hasFreez = isBuilt;
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(faultAdapter);
        Loading.setVisibility(View.GONE);
        faultAdapter.setData(faultItems, faultCodes);
    }


    /**
     * ParameterMeasurement and Identification both use parameterAdapter. Any other request type
     * leaves the current adapter in place but still shows the dialog.
     */
    public void showDialog(long requestType, List<FaultCode> faultCodes) {
        this.faultCodes = faultCodes;
        if (requestType == RequestsType.ParameterMeasurement.get()) {
            recyclerView.scheduleLayoutAnimation();
            recyclerView.setAdapter(parameterAdapter);
        } else if (requestType == RequestsType.Identification.get()) {
            recyclerView.scheduleLayoutAnimation();
            recyclerView.setAdapter(parameterAdapter);

        } else if (requestType == RequestsType.ReadFaultCode.get()) {
            recyclerView.scheduleLayoutAnimation();
            recyclerView.setAdapter(faultAdapter);
        }
        show();
    }

    public void showView(String value) {
        title_tv.setText(value);
    }

    /**
     * Stores the variable and string lists that setParameter needs later. The Handler is created
     * after show, so cancel has nothing to clear until this overload has run once.
     */
    public void showDialog(long requestType, List<Variable> variables, List<EcuStrings> strings, int commandId,long baudrate) {
        this.variables = variables;
        this.commandId = commandId;
        this.ecuStrings =  strings;
        if (requestType == RequestsType.ParameterMeasurement.get()) {
            recyclerView.scheduleLayoutAnimation();
            recyclerView.setAdapter(parameterAdapter);
        } else if (requestType == RequestsType.Identification.get()) {
            recyclerView.scheduleLayoutAnimation();
            recyclerView.setAdapter(parameterAdapter);

        } else if (requestType == RequestsType.ReadFaultCode.get()) {
            recyclerView.scheduleLayoutAnimation();
            recyclerView.setAdapter(faultAdapter);
        }
        show();
        delayHandler = new Handler();
    }

    public String mechanicMessagePublishTopic() {
        String serial = "/na/";
        String topic_id = "/bc/m";
        // Example: serial "ABC123" with topic id 7 gives "abc123/na/7/bc/m".
        String topic = deviceSerial.toLowerCase() + serial + Prefs.getTopicId() + topic_id;
        Log.d("ParameterView", "mechanicPublishTopic : " + topic);
        return topic;
    }


    /**
     * Every show refreshes both adapters and starts with the list hidden and an indeterminate
     * spinner visible. The list reappears only when a setParameter or setFaults-style call
     * arrives.
     */
    @Override
    public void show() {
        Log.d("MechTest", "-- showing --   -");
        if (parameterAdapter != null)
            parameterAdapter.updateData();
        if (faultAdapter != null)
            faultAdapter.updateData();
        recyclerView.setVisibility(View.GONE);
        Loading.setVisibility(View.VISIBLE);
        Loading.setIndeterminate(true);
        super.show();
    }

    @Override
    public void cancel() {
        // Cancels the dialog first, then drops any pending callbacks on delayHandler (null until
        // the five-argument showDialog) and closes the separate wait dialog.
        super.cancel();
        Log.d("MechTest", "-- canceling --   -");
        Log.d("ParamterView", "Paramter view cancel");
        if(delayHandler != null){
            delayHandler.removeCallbacksAndMessages(null);

        }
        mWaitDialog.dismiss();
    }


}
