/*
 * A full-screen dialog that cannot be cancelled lists ECU parameter values or fault codes in one
 * RecyclerView, using the hardware library's database models and per-command FaultModel results. A
 * showDialog overload stores the reference lists, attaches an adapter by request type and shows a
 * spinner. Later setParameter, setFaults or setFreezFaults fill the list and hide the spinner. The
 * signal radio button is shown for parameter results and hidden for fault results. A close button
 * forwards to the OnBackEvent listener, and fault clicks go to the FaultItemsCallback once
 * setFreezFaults has set hasFreez.
 */
package com.welbevia.mechanic.rdip.adapters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.RequestsType;
import com.galtatec.hardware.db.DatabaseModel.EcuStrings;
import com.galtatec.hardware.db.DatabaseModel.FaultCode;
import com.galtatec.hardware.db.DatabaseModel.Variable;
import com.galtatec.hardware.model.FaultModel;
import com.galtatec.hardware.rayan.FAULTS;
import com.galtatec.hardware.rayan.VARIABLE;
import com.yanzhenjie.loading.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class ParameterView2 extends Dialog {

    private OnBackEvent onBackEvent;
    /**
     * Must be set before the close button can be pressed, because the click handler calls onBack
     * without checking for null.
     */
    public void setOnBackEvent(OnBackEvent onBackEvent) {
        this.onBackEvent = onBackEvent;
    }

    private ParameterAdapter2 parameterAdapter;
    private FaultAdapter2 faultAdapter;

    private RecyclerView recyclerView;
    private ProgressBar Loading;
    private LoadingDialog mWaitDialog;
    private List<Variable> variables;
    private List<FaultCode> faultCodes;
    private List<EcuStrings> ecuStrings;
    private Context context;
    private TextView title_tv;
    private String[] strings;
    private RadioButton signalRD;
    private boolean hasFreez;
    private ImageButton btnBack;


    public interface FaultItemsCallback{
        void event(int position);
    }

    public interface OnBackEvent {
        void onBack();
    }

    private FaultItemsCallback faultItemsCallback;

    /**
     * Layout inflation must come before the findViewById calls. Since the dialog is not
     * cancelable, the close button wired below is the user's way out, through OnBackEvent.
     */
    public ParameterView2(Context _context) {
        super(_context, R.style.AnimateDialog);
        context = _context;
        setContentView(R.layout.parameter_dialog);
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        mWaitDialog = new LoadingDialog(_context);
        parameterAdapter = new ParameterAdapter2(_context);
        faultAdapter = new FaultAdapter2(_context);
        recyclerView = findViewById(R.id.rv);
        btnBack = findViewById(R.id.imgbtn_close);
        recyclerView.setLayoutManager(new LinearLayoutManager(_context));
        Loading = findViewById(R.id.loading_progress);
        title_tv = findViewById(R.id.title_tv);

        signalRD = findViewById(R.id.signal_rd);


        parameterAdapter.setClickListener(new ParameterAdapter2.ItemClickListener() {
            @Override
            public void onParameterItemClick(View view, int position) {

            }
        });

        faultAdapter.setClickListener(new FaultAdapter2.ItemClickListener() {
            @Override
            public void onFaultItemClick(View view, int position) {
                // Only forwarded once setFreezFaults has set hasFreez, passing the adapter
                // position.
                if(hasFreez && faultItemsCallback != null){
                    faultItemsCallback.event(position);
                }
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackEvent.onBack();
            }
        });

    }


    public void setFaultItemsCallback(FaultItemsCallback faultItemsCallback){
        this.faultItemsCallback = faultItemsCallback;
    }

    /**
     * Precondition: the three-argument showDialog must have set variables, which is dereferenced
     * here. The radio button is made visible and ends up unchecked.
     */
    public boolean setParameter(List<VARIABLE.Items> response) {
        recyclerView.setVisibility(View.VISIBLE);
        Loading.setVisibility(View.GONE);
        signalRD.setVisibility(View.VISIBLE);
        signalRD.setChecked(true);
        signalRD.setChecked(false);
        Log.d("MechTest", "items.Count 2 : " + response.size() + ", variables size:" + variables.size());
        return parameterAdapter.setData(response, variables,ecuStrings);
    }


    /**
     * Uses faultCodes stored by the two-argument showDialog or by setFreezFaults. It relies on
     * faultAdapter already being attached.
     */
    public void setFaults(List<FaultModel> faults) {
        recyclerView.setVisibility(View.VISIBLE);
        Loading.setVisibility(View.GONE);
        signalRD.setVisibility(View.GONE);
        faultAdapter.setData(faultItems(faults), faultCodes);
    }

    /**
     * Attaches faultAdapter directly, so it works even if showDialog chose another adapter.
     * isBuilt enables click forwarding.
     */
    public void setFreezFaults(boolean isBuilt, List<FaultCode> faultCodes, List<FaultModel> faults) {
        this.faultCodes = faultCodes;
        this.hasFreez = isBuilt;
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(faultAdapter);
        Loading.setVisibility(View.GONE);
        signalRD.setVisibility(View.GONE);
        faultAdapter.setData(faultItems(faults), faultCodes);
    }

    /**
     * The SDK answers faults grouped per command (FaultModel); the list shows them as one list.
     */
    private static List<FAULTS.Items> faultItems(List<FaultModel> faults) {
        // Example: two models holding 2 and 3 items give one list of 5, in model order. An empty
        // input gives an empty list.
        List<FAULTS.Items> items = new ArrayList<>();
        for (FaultModel fault : faults) {
            items.addAll(fault.getFaultItems());
        }
        return items;
    }


    /**
     * Parameter and identification requests share parameterAdapter. An unmatched type keeps the
     * current adapter but still shows the dialog.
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
     * Saves the lists that setParameter hands to the adapter later.
     */
    public void showDialog(long requestType, List<Variable> variables, List<EcuStrings> strings) {
        this.variables = variables;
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
    }

    /**
     * Each show refreshes both adapters and hides the list behind an indeterminate spinner until
     * results are set.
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
        // Cancels this dialog and then closes the separate wait dialog.
        super.cancel();
        mWaitDialog.dismiss();
    }


}
