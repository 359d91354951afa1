/*
 * Shows a bottom sheet that loads one service's referral details from the server and puts the
 * returned service description and paid value into two text fields. The factory stores the service
 * id, reservation id and date in the fragment arguments. onCreateView inflates the layout, binds
 * the views in init, reads those arguments back and only then starts the request, so the fields
 * exist before the callback writes into them. Each time the dialog is shown it is forced fully
 * expanded, and the dismiss control closes it.
 */
package com.welbevia.mechanic.repairShop.reviewedTurn.bottomsheets;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.retrofit.ApiClient;
import com.welbevia.mechanic.retrofit.ApiService;
import com.welbevia.mechanic.retrofit.GeneralCallback2;
import com.welbevia.mechanic.retrofit.models.requests.RepairshopNotReferredRequest;
import com.welbevia.mechanic.retrofit.models.responses.EnhancedResponse;
import com.welbevia.mechanic.retrofit.models.responses.RepairshopNotReferredResponse;

import retrofit2.Response;

public class BottomSheetRepairshopReferredDetails extends BottomSheetDialogFragment {

    private static final String TAG = BottomSheetRepairshopReferredDetails.class.getName();
    private View view;
    private TextView btn_dismiss;
    private Button btn_submit;
    private SharedPreferences setting;
    private String service_id,reserve_id,date;
    private EditText et_service_details,et_price_value;


    /**
     * Packs the three values into the arguments Bundle under the same keys onCreateView reads
     * back, so they are kept if the system recreates the fragment.
     */
    public static BottomSheetRepairshopReferredDetails newInstance(String service_id, String reserve_id, String date) {
        BottomSheetRepairshopReferredDetails bottomSheetConsultants = new BottomSheetRepairshopReferredDetails();
        Bundle args = new Bundle();
        args.putString("service_id", service_id);
        args.putString("reserve_id", reserve_id);
        args.putString("date", date);
        bottomSheetConsultants.setArguments(args);
        return bottomSheetConsultants;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                // The sheet container is found by the Material library's own id, which is why that
                // library's R is imported while app resources use the fully qualified app R.
                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                // Without this the sheet would open at its default peek height; STATE_EXPANDED
                // shows the whole form at once.
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(com.welbevia.mechanic.R.layout.bottom_sheet_repairshop_referred_details, container, false);
        init();
        Bundle bundle = getArguments();
        // With no arguments the ids stay null and no request is made, so the fields keep the
        // layout's contents.
        if (bundle != null) {
            // getString falls back to "-1" when the key is absent or holds null; for example,
            // newInstance(null, ...) gives service_id "-1" and a request path of "referred/-1".
            service_id = bundle.getString("service_id", "-1");
            reserve_id = bundle.getString("reserve_id", "-1");
            date = bundle.getString("date", "-1");
            // Runs after the fields are read because the request path is built from service_id.
            getReferredDetails();
        }
        btn_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismissAllowingStateLoss closes the sheet even after the host has saved its
                // state, where dismiss() would throw.
                dismissAllowingStateLoss();
            }
        });

        return view;
    }

    private void init() {
        setting = PreferenceManager.getDefaultSharedPreferences(getContext());
        btn_dismiss = view.findViewById(com.welbevia.mechanic.R.id.btn_dismiss);
        btn_submit = view.findViewById(com.welbevia.mechanic.R.id.btn_submit);
        et_service_details = view.findViewById(com.welbevia.mechanic.R.id.et_service_details);
        et_price_value = view.findViewById(com.welbevia.mechanic.R.id.et_price_value);
    }

    /**
     * Sends the stored access token and the path "referred/" plus service_id, and handles the
     * reply asynchronously. Both failure callbacks are empty, so on an error or lost connection
     * the fields stay as they were.
     */
    void getReferredDetails() {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        RepairshopNotReferredRequest repairshopNotReferredRequest = new RepairshopNotReferredRequest(service_id);

        apiService.getReferredDetails(Prefs.getAccessToken(),"referred/" + service_id).enqueue(new GeneralCallback2<RepairshopNotReferredResponse>() {
                    @Override
                    public void onSuccess(Response<RepairshopNotReferredResponse> response) {
                        // Only a status of 1 is treated as success; any other status leaves the
                        // form untouched.
                        if (response.body().getStatus() == 1) {
                            String done_services = response.body().getDone_services();
                            String payed_value = response.body().getPayed_value();
                            // The two fields are filled independently, so a reply carrying only
                            // one of the values still shows that one.
                            if(payed_value!=null){
                                et_price_value.setText(payed_value);
                            }
                            if(done_services!=null){
                                et_service_details.setText(done_services);
                            }
                        }
                    }

                    @Override
                    public void onError(EnhancedResponse error) {
                    }

                    @Override
                    public void onConnectivityError() {
                    }
                });
    }

}
