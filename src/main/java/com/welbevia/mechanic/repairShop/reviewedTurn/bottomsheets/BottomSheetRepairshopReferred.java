/*
 * Shows a bottom sheet, expanded when it opens, where the shop enters the amount paid and the
 * service details for a referred turn, then submits them to the server. newInstance stores the
 * service id, reserve id and date as arguments, and onCreateView reads them after init has bound
 * the views. A text watcher regroups the amount as it is typed and greys out the submit button
 * while the amount is zero. On a status-1 reply the sheet closes and posts two EventBus events so
 * listening screens refresh, the first one carrying the date.
 */
package com.welbevia.mechanic.repairShop.reviewedTurn.bottomsheets;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbevia.mechanic.bus.RefreshRepairshopReviewed;
import com.welbevia.mechanic.bus.refreshrepairshop;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.retrofit.ApiClient;
import com.welbevia.mechanic.retrofit.ApiService;
import com.welbevia.mechanic.retrofit.GeneralCallback2;
import com.welbevia.mechanic.retrofit.models.requests.SubmitReferredRequest;
import com.welbevia.mechanic.retrofit.models.responses.EnhancedResponse;
import com.welbevia.mechanic.utils.UtilsNumbers;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class BottomSheetRepairshopReferred extends BottomSheetDialogFragment {
    private static final String TAG = "com.welbevia.mechanic.repairShop.reviewedTurn.bottomsheets.BottomSheetRepairshopReferred";
    private String service_id;
    private String date;
    private String reserve_id;
    private SharedPreferences setting;


    /**
     * The values go into the arguments bundle so the fragment can be recreated from it. Keys
     * missing from the bundle read as "-1" in onCreateView.
     */
    public static BottomSheetRepairshopReferred newInstance(String service_id, String reserve_id, String date) {
        BottomSheetRepairshopReferred fragment = new BottomSheetRepairshopReferred();
        Bundle args = new Bundle();
        args.putString("service_id", service_id);
        args.putString("reserve_id", reserve_id);
        args.putString("date", date);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // Forces the expanded state once the dialog is shown, working on the Material
        // design_bottom_sheet frame that holds the content.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog1) {
                BottomSheetDialog d = (BottomSheetDialog) dialog1;

                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return dialog;
    }

    private View view;
    private TextView btn_dismiss;
    private Button btn_submit;
    private EditText et_service_details;
    private EditText et_price_value;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(com.welbevia.mechanic.R.layout.bottom_sheet_repairshop_referred, container, false);
        // init must run before the listeners below are attached, because it assigns the views they
        // use.
        init();

        // submitReferred parses service_id as an int, so the arguments must carry a numeric id.
        if (getArguments() != null) {
            service_id = getArguments().getString("service_id", "-1");
            reserve_id = getArguments().getString("reserve_id", "-1");
            date = getArguments().getString("date", "-1");
        }

        btn_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is refused here, while a zero amount is blocked by the
                // watcher making the button unclickable.
                if (et_price_value.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), "لطفا مبلغ پرداخت شده را وارد کنید.", Toast.LENGTH_SHORT).show();
                } else {
                    String service_details = et_service_details.getText().toString().trim();
                    String payed_value = et_price_value.getText().toString().trim();

                    submitReferred(service_details, payed_value);
                }

            }
        });

        et_price_value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher removes itself while it rewrites the text, because each setText
                // would otherwise call afterTextChanged again. It is added back at the end.
                et_price_value.removeTextChangedListener(this);

                String strNumber = et_price_value.getText().toString();
                // A leading dot is rewritten as "0." and the amount is treated as zero.
                if (strNumber.startsWith(".")) {
                    et_price_value.setText("0.");
                    strNumber = "0";
                }

                // A leading zero clears the field, but strNumber still holds the old text, so "05"
                // is parsed as 5 and written back as "5". A lone "0" stays zero and disables the
                // button.
                if (strNumber.startsWith("0") && !strNumber.startsWith("0.")) {
                    et_price_value.setText("");
                }

                // Grouping commas are removed before parsing, so "1,2345" becomes "12345", which
                // is then written back regrouped.
                String str = strNumber.replaceAll(",", "");
                if (str.length() == 0) {
                    str = "0";
                }

                // Zero, which includes an emptied field, greys the button and makes it
                // unclickable, while any other amount restores the active background.
                if (str.equals("0")) {
                    btn_submit.setClickable(false);
                    btn_submit.setBackground(getActivity().getDrawable(com.welbevia.mechanic.R.drawable.ripple_effect_box_solid_gray_r13));
                } else {
                    btn_submit.setClickable(true);
                    btn_submit.setBackground(getActivity().getDrawable(com.welbevia.mechanic.R.drawable.ripple_effect_second_r12));
                }

                // The amount is rewritten with zero decimals and grouping, and the cursor is moved
                // to the end. Text that is not numeric makes parseDouble throw.
                et_price_value.setText(UtilsNumbers.formatNumber(Double.parseDouble(str), 0, true));
                et_price_value.setSelection(et_price_value.getText().toString().length());

                et_price_value.addTextChangedListener(this);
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
     * Runs only after the empty check has passed. The details text may still be empty after
     * trimming.
     */
    void submitReferred(String service_details, String payed_value) {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        // Both ids and the amount are sent as ints, so the separators are removed again here. An
        // amount above Integer.MAX_VALUE is rejected with a message.
        int payedAmount;
        try {
            payedAmount = Integer.parseInt(payed_value.replaceAll(",", ""));
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity(), "مبلغ وارد شده معتبر نیست.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The reserve id is not part of the request; only the service id, the details and the
        // amount are sent.
        SubmitReferredRequest requestBody = new SubmitReferredRequest(Integer.parseInt(service_id),
                service_details,
                payedAmount);
        Call<EnhancedResponse> call = apiService.submitReferred(Prefs.getAccessToken(), requestBody);
        call.enqueue(new GeneralCallback2<EnhancedResponse>() {
            @Override
            public void onSuccess(Response<EnhancedResponse> response) {
                // Only status 1 closes the sheet. Other statuses and both failure callbacks leave
                // it open and show no message.
                if (response.body().getStatus() == 1) {
                    dismissAllowingStateLoss();

                    // The reviewed-list event carries the date argument, and refreshrepairshop is
                    // posted with an empty string.
                    EventBus.getDefault().post(new RefreshRepairshopReviewed(date));
                    EventBus.getDefault().post(new refreshrepairshop(""));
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
