/*
 * Shows a fully expanded, read-only bottom sheet with the offered price and the description of the
 * bid on one service. onCreateView binds the views, reads the service id from the arguments set by
 * newInstance and immediately starts getbidinfo. The asynchronous reply from getbidinfo fills the
 * price and description views. Until a successful reply arrives, or if none does, the views keep
 * their layout contents, and the only control is a button that dismisses the sheet.
 */
package com.welbevia.mechanic.request.accepted.drawer;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.retrofit.ApiClient;
import com.welbevia.mechanic.retrofit.ApiService;
import com.welbevia.mechanic.retrofit.GeneralCallback2;
import com.welbevia.mechanic.retrofit.models.requests.GetServiceInfoRequest;
import com.welbevia.mechanic.retrofit.models.responses.EnhancedResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetBidInfoResponse;
import com.welbevia.mechanic.utils.UtilsNumbers;

import retrofit2.Call;
import retrofit2.Response;

public class BottomSheetBidInfo extends BottomSheetDialogFragment {
    private View view;
    private static final String TAG = BottomSheetBidInfo.class.getName();
    private SharedPreferences setting;
    private TextView tv_price_unit;
    private TextView tv_descriptions;
    private TextView tv_price_value;
    private Button btn_dismiss;


    private String service_id;

    public BottomSheetBidInfo() {

    }

    /**
     * onCreateView reads the id stored here. If the sheet has no arguments, getbidinfo is never
     * called.
     */
    public static BottomSheetBidInfo newInstance(String service_id) {
        BottomSheetBidInfo fragment = new BottomSheetBidInfo();
        Bundle args = new Bundle();
        args.putString("service_id", service_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog dialog1 = (BottomSheetDialog) dialog;
                FrameLayout bottomSheet = dialog1.findViewById(R.id.design_bottom_sheet);
                // Opens the sheet fully on show, using the container id from the Material
                // library's R imported above.
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(com.welbevia.mechanic.R.layout.bottom_sheet_bid_info, container, false);
        init();
        Bundle bundle = getArguments();
        // Without a bundle the request is skipped. If the bundle lacks the id, the "-1" fallback
        // goes into the request path.
        if (bundle !=null){
            service_id = bundle.getString("service_id","-1");
            // call api to get bid info
            getbidinfo();
        }
        btn_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });



        return view;
    }
    private void init() {
        setting = PreferenceManager.getDefaultSharedPreferences(getContext());
        tv_price_unit = view.findViewById(com.welbevia.mechanic.R.id.tv_price_unit);
        btn_dismiss = view.findViewById(com.welbevia.mechanic.R.id.btn_dismiss);
        tv_descriptions = view.findViewById(com.welbevia.mechanic.R.id.et_descriptions);
        tv_price_value = view.findViewById(com.welbevia.mechanic.R.id.tv_price_value);

    }

    void getbidinfo() {

        ApiService request = ApiClient.getClient().create(ApiService.class);
        GetServiceInfoRequest body =  new GetServiceInfoRequest(service_id);
        // The bid is addressed by path alone: "bids/" followed by the id, so id 42 requests
        // bids/42. The access token is passed alongside.
        Call<GetBidInfoResponse> call = request.getbidinfo(Prefs.getAccessToken(), "bids/" + service_id);
        call.enqueue(new GeneralCallback2<GetBidInfoResponse>() {
            @Override
            public void onSuccess(Response<GetBidInfoResponse> response) {
                // Status 0 shows an error toast if a context is still attached, and status 1 fills
                // the views. Any other status changes nothing.
                if (response.body().getStatus()==0) {
                    if (getContext() != null)
                        Toast.makeText(getContext(), "اطلاعات شما صحیح نیست!", Toast.LENGTH_SHORT).show();
                }
                else if (response.body().getStatus()==1){
                    String value = response.body().getBid_info().getOffer_amount();
                    String description = response.body().getBid_info().getDescription();
                    // "-1" is treated specially: the unit label is hidden and a fixed text is
                    // shown in place of a number. Any other value is parsed as a double and
                    // formatted with zero decimal places, so "250000" is shown from 250000.0.
                    if (value.equals("-1")){
                        tv_price_unit.setVisibility(View.GONE);
                        tv_price_value.setText("توافقی");
                    }
                    else
                        tv_price_value.setText(UtilsNumbers.formatNumber(Double.parseDouble(value),0,true));
                    // A null description becomes empty text before it is shown.
                    if (description==null)
                        description = "";
                    tv_descriptions.setText(description);
                }

            }

            // Connection failures and error replies are ignored, so the sheet stays open with its
            // layout's default texts.
            @Override
            public void onConnectivityError() {

            }

            @Override
            public void onError(EnhancedResponse errorResponse) {


            }
        });
    }
}
