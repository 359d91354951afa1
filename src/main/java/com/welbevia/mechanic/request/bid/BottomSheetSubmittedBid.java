/*
 * Shows the details of a bid already submitted for a service in a bottom sheet and lets the user
 * cancel it. When the view is created, it reads service_id from the fragment arguments and fetches
 * the bid from "bids/<id>" with the stored access token. It then fills the price and description
 * and stops the loading shimmer. The submit button sends a request to "bids/<id>/cancel". On a
 * status of 1 the sheet closes, and a refreshRequestActivityBus event is posted on the default
 * EventBus. Both requests read the service_id field, which is set only in onCreateView.
 */
package com.welbevia.mechanic.request.bid;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;
import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbevia.mechanic.bus.refreshRequestActivityBus;
import com.welbevia.mechanic.retrofit.ApiClient;
import com.welbevia.mechanic.retrofit.ApiService;
import com.welbevia.mechanic.retrofit.GeneralCallback2;
import com.welbevia.mechanic.retrofit.models.requests.GetServiceInfoRequest;
import com.welbevia.mechanic.retrofit.models.responses.EnhancedResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetBidInfoResponse;
import com.welbevia.mechanic.utils.UtilsNumbers;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class BottomSheetSubmittedBid extends BottomSheetDialogFragment {
    private String service_id;
    private TextView btn_dismiss;
    private TextView tv_price_unit;
    private TextView tv_descriptions;
    private TextView tv_price_value;
    private CircularProgressButton btn_submit;
    private SharedPreferences setting;
    private View view;
    ShimmerFrameLayout shimmer;
    private static final String TAG = BottomSheetSubmittedBid.class.getName();


    /**
     * Use this factory so the arguments bundle carries service_id under the same key that
     * onCreateView reads back.
     */
    public static BottomSheetSubmittedBid newInstance(String service_id, String vehicle_type) {
        BottomSheetSubmittedBid bottomSheetNewBid = new BottomSheetSubmittedBid();
        Bundle bundle = new Bundle();
        bundle.putString("service_id", service_id);
        bundle.putString("vehicle_type", vehicle_type);
        bottomSheetNewBid.setArguments(bundle);
        return bottomSheetNewBid;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast works because BottomSheetDialogFragment's default dialog is a
        // BottomSheetDialog.
        BottomSheetDialog dialog = (com.google.android.material.bottomsheet.BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The listener runs once the dialog is shown, when the Material
                // design_bottom_sheet container exists. Setting STATE_EXPANDED opens the sheet at
                // full height instead of its collapsed peek height.
                FrameLayout bottomSheet = ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view field must be assigned before init(), because init looks up every widget
        // through it.
        view = inflater.inflate(com.welbevia.mechanic.R.layout.bottom_sheet_submitted_bid, container, false);
        init();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the key is absent, service_id becomes "-1" and the fetch still runs with that id.
            // With no arguments bundle at all, no fetch is made, service_id stays null, and a
            // later cancel would target "bids/null/cancel".
            service_id = bundle.getString("service_id", "-1");
            getbidinfo();
        }

        btn_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss closes the sheet even if the host has already saved its
                // state, where a plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled and animating after the cancel call. Only a status of
                // 1 dismisses the sheet; server or connection errors re-enable the button and show
                // a message, while other statuses leave it disabled.
                btn_submit.startAnimation();
                btn_submit.setClickable(false);
                cancelbid();
            }
        });
        return view;
    }


    /**
     * This only resolves views from the inflated layout, so it depends on onCreateView having set
     * view first.
     */
    private void init() {
        setting = PreferenceManager.getDefaultSharedPreferences(getContext());
        tv_price_unit = view.findViewById(com.welbevia.mechanic.R.id.tv_price_unit);
        btn_dismiss = view.findViewById(com.welbevia.mechanic.R.id.btn_dismiss);
        btn_submit = view.findViewById(com.welbevia.mechanic.R.id.btn_submit);
        shimmer = view.findViewById(com.welbevia.mechanic.R.id.shimmer);
        tv_descriptions = view.findViewById(com.welbevia.mechanic.R.id.et_descriptions);
        tv_price_value = view.findViewById(com.welbevia.mechanic.R.id.tv_price_value);
    }

    void getbidinfo() {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        GetServiceInfoRequest request = new GetServiceInfoRequest(service_id);
        // The bid is addressed by path, for example service_id "42" gives "bids/42".
        Call<GetBidInfoResponse> call = apiService.getbidinfo(com.welbevia.mechanic.rayanActivation.Prefs.getAccessToken(), "bids/" + service_id);
        call.enqueue(new GeneralCallback2<GetBidInfoResponse>() {

            @Override
            public void onSuccess(Response<GetBidInfoResponse> response) {
                // This dereferences response.body() without a null check and trusts the status
                // code. A status of 0 shows a fixed error toast, and only when the fragment is
                // still attached, since getContext() is null after detach.
                if (response.body().getStatus() == 0) {
                    if (getContext() != null)
                        Toast.makeText(getContext(), "اطلاعات شما صحیح نیست!", Toast.LENGTH_SHORT).show();
                } else if (response.body().getStatus() == 1) {
                    String offer_amount = response.body().getBid_info().getOffer_amount();
                    String description = response.body().getBid_info().getDescription();
                    // The server uses the sentinel "-1" instead of a price. The unit label is
                    // hidden and a fixed text replaces the number.
                    if (offer_amount.equals("-1")) { //توافقی
                        tv_price_unit.setVisibility(View.GONE);
                        tv_price_value.setText("توافقی");
                    } else {
                        // Any other amount is parsed as a double and formatted, for example
                        // "150000" is passed on as 150000.0 with 0 as the second argument.
                        tv_price_unit.setVisibility(View.VISIBLE);
                        // A value that is not numeric makes parseDouble throw here, before the
                        // shimmer below is stopped.
                        tv_price_value.setText(UtilsNumbers.formatNumber(Double.parseDouble(offer_amount), 0, true));
                    }
                    // A missing description shows as empty text rather than the literal "null".
                    tv_descriptions.setText(description == null ? "" : description);


                }
                // The shimmer is stopped here for statuses 0, 1 and any other value, and also in
                // both error callbacks, so the placeholder ends however the request finishes.
                // Exceptions are swallowed because the view may be gone by the time the callback
                // arrives.
                try {
                    shimmer.stopShimmer();
                    shimmer.hideShimmer();
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(EnhancedResponse error) {
                try {
                    shimmer.stopShimmer();
                    shimmer.hideShimmer();
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onConnectivityError() {
                try {
                    shimmer.stopShimmer();
                    shimmer.hideShimmer();
                } catch (Exception ignored) {
                }
            }
        });
    }

    void cancelbid() {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        // The cancel endpoint appends "/cancel" to the same bid path, so it acts on the service_id
        // loaded in onCreateView.
        Call<EnhancedResponse> call = apiService.cancelbid(com.welbevia.mechanic.rayanActivation.Prefs.getAccessToken(), "bids/" + service_id + "/cancel");
        call.enqueue(new GeneralCallback2<EnhancedResponse>() {
            @Override
            public void onSuccess(Response<EnhancedResponse> response) {
                int status = response.body().getStatus();
                if (status == 0) {
                    // A status of 0 leaves the sheet open and the button still disabled. It
                    // reports the problem through the event bus rather than a toast.
                    EventBus.getDefault().post(new refreshRequestActivityBus("اطلاعات شما صحیح نیست!", "failure"));
                } else if (status == 1) {
                    // The sheet is dismissed before the event is posted, so subscribers refresh
                    // after the sheet is already closing.
                    dismissAllowingStateLoss();
                    EventBus.getDefault().post(new refreshRequestActivityBus("پیشنهاد شما لغو شد!", "failure"));
                }
            }

            @Override
            public void onError(EnhancedResponse errorResponse) {
                // Reverting the animation and restoring clickability lets the user retry the
                // cancel. The toast shows the server's own message from the error body.
                btn_submit.revertAnimation();
                btn_submit.setClickable(true);
                if (getContext() != null)
                    Toast.makeText(getContext(), errorResponse.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onConnectivityError() {
                // This recovers the button the same way as onError but shows a fixed
                // connection-error text, because no server response exists.
                btn_submit.revertAnimation();
                btn_submit.setClickable(true);
                if (getContext() != null)
                    Toast.makeText(getContext(), "خطا در اتصال به اینترنت", Toast.LENGTH_LONG).show();
            }
        });
    }

}
