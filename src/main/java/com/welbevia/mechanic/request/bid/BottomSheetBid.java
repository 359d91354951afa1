/*
 * Shows a bottom-sheet form where the user bids on a service request: an optional transportation
 * price, a service price and a description. Each price field has a TextWatcher that reformats its
 * digits, plus preset, step and agreement buttons; the submit button is enabled only while the
 * last edited field holds a non-zero number. On submit both prices are turned into integers, with
 * -1 for the agreement label and 0 for the label shown when serviceType is "5", and posted through
 * ApiService. The outcome is reported by toasts and a refreshRequestActivityBus event on EventBus,
 * and a success closes the sheet.
 */
package com.welbevia.mechanic.request.bid;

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
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;
import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbevia.mechanic.bus.refreshRequestActivityBus;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.retrofit.ApiClient;
import com.welbevia.mechanic.retrofit.ApiService;
import com.welbevia.mechanic.retrofit.GeneralCallback2;
import com.welbevia.mechanic.retrofit.models.requests.SubmitBidForDirectDiagFindingRequest;
import com.welbevia.mechanic.retrofit.models.responses.EnhancedResponse;
import com.welbevia.mechanic.utils.UtilsNumbers;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class BottomSheetBid extends BottomSheetDialogFragment {

    private static final String TAG = BottomSheetBid.class.getName();
    private String service_id, serviceType;
    private SharedPreferences setting;

    private EditText et_descriptions, et_transportation_bid_value, et_bid_value;
    private Button btn_transportation_agreement, btn_transportation_add_10, btn_transportation_add_20;
    private TextView tv_transportation_unit, btn_dismiss, tv_service_unit;
    private ImageButton imgbtn_transportation_increase, imgbtn_transportation_decrease, imgbtn_increase, imgbtn_decrease;
    private Button btn_add_50, btn_add_100, btn_service_agreement;
    private CircularProgressButton btn_submit;
    private RelativeLayout rlTransportationPrice;

    /**
     * Packs the three values into the fragment arguments under the same keys that onViewCreated
     * reads back. Only service_id is sent to the server; vehicle_type only decides whether the
     * title is replaced.
     */
    public static BottomSheetBid newInstance(String service_id, String vehicle_type, String service_type) {
        BottomSheetBid bottomSheetFragment = new BottomSheetBid();
        Bundle args = new Bundle();
        args.putString("service_id", service_id);
        args.putString("vehicle_type", vehicle_type);
        args.putString("service_type", service_type);
        bottomSheetFragment.setArguments(args);
        return bottomSheetFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Expands the sheet once it is shown, so the form opens at full height instead of in the
        // default peek state. The id comes from the material R imported above, which is why this
        // file's own layout and view ids are written with the full com.welbevia.mechanic.R path.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(dialog1 -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog1;

            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            assert bottomSheet != null;
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        return dialog;
    }

    String vehicle_type;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates the layout. Argument reading and all listener wiring happen in
        // onViewCreated, once the views exist.
        return inflater.inflate(com.welbevia.mechanic.R.layout.bottom_sheet_bid, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // Missing keys fall back to "-1" for the service id and to empty strings for the other
            // two, so the equals and length checks below get a string to work on.
            service_id = requireArguments().getString("service_id", "-1");
            serviceType = requireArguments().getString("service_type", "");
            vehicle_type = requireArguments().getString("vehicle_type", "");
        }

        // Must run before any listener is attached, because every field used below is assigned in
        // init.
        init(view);

        if (vehicle_type.length() > 0) {
            TextView header = view.findViewById(com.welbevia.mechanic.R.id.sheet_title);
            header.setText("پیشنهاد قیمت");
        }

        // Reformats the transportation amount after each edit. It detaches itself first so its own
        // setText calls do not start it again, then re-attaches at the end.
        TextWatcher trans_tw = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                et_transportation_bid_value.removeTextChangedListener(this);

                String orgStr = et_transportation_bid_value.getText().toString();
                // A leading dot is shown as "0." and treated as zero for the rest of this pass.
                if (orgStr.startsWith(".")) {
                    et_transportation_bid_value.setText("0.");
                    orgStr = "0";
                }

                if (orgStr.startsWith("0") && !orgStr.startsWith("0.")) {
                    et_transportation_bid_value.setText("");
                }

                // Grouping commas are stripped before parsing, so "15,000" parses as 15000. An
                // empty field counts as "0".
                String str = orgStr.replaceAll(",", "");
                if (str.length() == 0) {
                    str = "0";
                }

                // A zero amount disables submit and greys it out, and any other amount enables it.
                // Only the field that was edited last sets this state.
                if (str.equals("0")) {
                    btn_submit.setClickable(false);
                    btn_submit.setBackground(getActivity().getDrawable(com.welbevia.mechanic.R.drawable.ripple_effect_box_solid_gray_r13));
                } else {
                    btn_submit.setClickable(true);
                    btn_submit.setBackground(getActivity().getDrawable(com.welbevia.mechanic.R.drawable.ripple_effect_second_r12));
                }
                et_transportation_bid_value.setText(UtilsNumbers.formatNumber(Double.parseDouble(str), 0, true));
                // Puts the cursor at the end, since replacing the whole text would otherwise move
                // it away from where the user is typing.
                et_transportation_bid_value.setSelection(et_transportation_bid_value.getText().toString().length());

                et_transportation_bid_value.addTextChangedListener(this);
            }
        };
        et_transportation_bid_value.addTextChangedListener(trans_tw);
        // The preset buttons overwrite the field with a fixed amount rather than adding to it. A
        // hidden unit label means the agreement label is showing and the watcher is detached, so
        // both the unit and the watcher come back.
        btn_transportation_add_10.setOnClickListener(view1 -> {
            et_transportation_bid_value.setText(UtilsNumbers.formatNumber(Double.parseDouble("10000"), 0, true));
            if (tv_transportation_unit.getVisibility() == View.GONE) {
                tv_transportation_unit.setVisibility(View.VISIBLE);
                et_transportation_bid_value.addTextChangedListener(trans_tw);
            }
        });
        btn_transportation_add_20.setOnClickListener(view1 -> {
            et_transportation_bid_value.setText(UtilsNumbers.formatNumber(Double.parseDouble("20000"), 0, true));
            if (tv_transportation_unit.getVisibility() == View.GONE) {
                tv_transportation_unit.setVisibility(View.VISIBLE);
                et_transportation_bid_value.addTextChangedListener(trans_tw);
            }
        });
        // The watcher is removed before the agreement label is written, because it would pass that
        // non-numeric text to Double.parseDouble. A hidden unit label is the sign that the field
        // is in this mode.
        btn_transportation_agreement.setOnClickListener(view1 -> {
            et_transportation_bid_value.removeTextChangedListener(trans_tw);
            tv_transportation_unit.setVisibility(View.GONE);
            et_transportation_bid_value.setText("توافقی");
        });

        // Coming out of agreement mode, the field is first reset to a numeric base. The current
        // text is then read, commas are stripped, and 5000 is added, so "15,000" becomes 20000
        // before it is formatted.
        imgbtn_transportation_increase.setOnClickListener(view12 -> {
            if (tv_transportation_unit.getVisibility() == View.GONE) {
                tv_transportation_unit.setVisibility(View.VISIBLE);
                et_transportation_bid_value.addTextChangedListener(trans_tw);
                et_transportation_bid_value.setText("10000");
            }
            String orgStr = et_transportation_bid_value.getText().toString();
            if (orgStr.startsWith("."))
                et_transportation_bid_value.setText("0.");

            if (orgStr.startsWith("0") && !orgStr.startsWith("0.")) {
                et_transportation_bid_value.setText("");
            }
            String str = orgStr.replaceAll(",", "");

            // Integer.parseInt takes only digits here, so str must be a plain whole number once
            // the commas are gone.
            int x = Integer.parseInt(str) + 5000;
            et_transportation_bid_value.setText(UtilsNumbers.formatNumber(Double.parseDouble(String.valueOf(x)), 0, true));
        });
        imgbtn_transportation_decrease.setOnClickListener(view13 -> {
            if (tv_transportation_unit.getVisibility() == View.GONE) {
                tv_transportation_unit.setVisibility(View.VISIBLE);
                et_transportation_bid_value.addTextChangedListener(trans_tw);
                et_transportation_bid_value.setText("10000");
            }
            String orgStr = et_transportation_bid_value.getText().toString();
            if (orgStr.startsWith("."))
                et_transportation_bid_value.setText("0.");

            if (orgStr.startsWith("0") && !orgStr.startsWith("0.")) {
                et_transportation_bid_value.setText("");
            }
            String str = orgStr.replaceAll(",", "");

            // Steps down by 5000 and clamps at zero, so "3,000" becomes -2000 and then 0.
            int x = Integer.parseInt(str) - 5000;
            if (x < 0)
                x = 0;
            et_transportation_bid_value.setText(UtilsNumbers.formatNumber(Double.parseDouble(String.valueOf(x)), 0, true));

        });
        // Does the same job as trans_tw for the service price field and drives the same
        // submit-button state.
        TextWatcher tw = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                et_bid_value.removeTextChangedListener(this);

                String orgStr = et_bid_value.getText().toString();
                if (orgStr.startsWith(".")) {
                    et_bid_value.setText("0.");
                    orgStr = "0";
                }

                if (orgStr.startsWith("0") && !orgStr.startsWith("0.")) {
                    et_bid_value.setText("");
                }

                String str = orgStr.replaceAll(",", "");
                if (str.length() == 0) {
                    str = "0";
                }

                if (str.equals("0")) {
                    btn_submit.setClickable(false);
                    btn_submit.setBackground(getActivity().getDrawable(com.welbevia.mechanic.R.drawable.ripple_effect_box_solid_gray_r13));
                } else {
                    btn_submit.setClickable(true);
                    btn_submit.setBackground(getActivity().getDrawable(com.welbevia.mechanic.R.drawable.ripple_effect_second_r12));
                }
                et_bid_value.setText(UtilsNumbers.formatNumber(Double.parseDouble(str), 0, true));
                et_bid_value.setSelection(et_bid_value.getText().toString().length());

                et_bid_value.addTextChangedListener(this);
            }
        };
        et_bid_value.addTextChangedListener(tw);
        // Presets for the service price, following the same pattern as the transportation presets:
        // replace the value, then restore the unit and the watcher if agreement mode was on.
        btn_add_50.setOnClickListener(view14 -> {
            et_bid_value.setText(UtilsNumbers.formatNumber(Double.parseDouble("50000"), 0, true));
            if (tv_service_unit.getVisibility() == View.GONE) {
                tv_service_unit.setVisibility(View.VISIBLE);
                et_bid_value.addTextChangedListener(tw);
            }
        });
        btn_add_100.setOnClickListener(view14 -> {
            et_bid_value.setText(UtilsNumbers.formatNumber(Double.parseDouble("100000"), 0, true));
            if (tv_service_unit.getVisibility() == View.GONE) {
                tv_service_unit.setVisibility(View.VISIBLE);
                et_bid_value.addTextChangedListener(tw);
            }
        });
        // Enters the label mode for the service price. For serviceType "5" the label is the one
        // that submit maps to 0; otherwise it is the one that submit maps to -1.
        btn_service_agreement.setOnClickListener(view15 -> {
            et_bid_value.removeTextChangedListener(tw);
            tv_service_unit.setVisibility(View.GONE);
            if (serviceType.equals("5"))
                et_bid_value.setText("رایگان");
            else
                et_bid_value.setText("توافقی");
        });

        // Steps the service price in units of 50000, resetting to 50000 first when leaving label
        // mode, for example "100,000" becomes 150000.
        imgbtn_increase.setOnClickListener(view16 -> {
            if (tv_service_unit.getVisibility() == View.GONE) {
                tv_service_unit.setVisibility(View.VISIBLE);
                et_bid_value.addTextChangedListener(tw);
                et_bid_value.setText("50000");
            }
            String orgStr = et_bid_value.getText().toString();
            if (orgStr.startsWith("."))
                et_bid_value.setText("0.");

            if (orgStr.startsWith("0") && !orgStr.startsWith("0.")) {
                et_bid_value.setText("");
            }
            String str = orgStr.replaceAll(",", "");

            int x = Integer.parseInt(str) + 50000;
            et_bid_value.setText(UtilsNumbers.formatNumber(Double.parseDouble(String.valueOf(x)), 0, true));
        });
        imgbtn_decrease.setOnClickListener(view17 -> {
            if (tv_service_unit.getVisibility() == View.GONE) {
                tv_service_unit.setVisibility(View.VISIBLE);
                et_bid_value.addTextChangedListener(tw);
                et_bid_value.setText("50000");
            }
            String orgStr = et_bid_value.getText().toString();
            if (orgStr.startsWith("."))
                et_bid_value.setText("0.");

            if (orgStr.startsWith("0") && !orgStr.startsWith("0.")) {
                et_bid_value.setText("");
            }
            String str = orgStr.replaceAll(",", "");

            // Clamps at zero in the same way as the transportation decrease, so "30,000" minus
            // 50000 gives 0.
            int x = Integer.parseInt(str) - 50000;
            if (x < 0)
                x = 0;
            et_bid_value.setText(UtilsNumbers.formatNumber(Double.parseDouble(String.valueOf(x)), 0, true));
        });

        // Closes without checking whether the fragment state is already saved, so the close also
        // works while the host is being paused.
        btn_dismiss.setOnClickListener(view18 -> dismissAllowingStateLoss());
        btn_submit.setOnClickListener(view2 -> {
            // Submit is made unclickable while the request runs, so repeated taps cannot send
            // duplicate bids.
            btn_submit.startAnimation();
            btn_submit.setClickable(false);
            String descriptions = et_descriptions.getText().toString().trim();

            String tra = et_transportation_bid_value.getText().toString().trim();
            // Transportation maps to 0 when serviceType is "5", because the transportation row is
            // hidden then. The agreement label maps to -1, and anything else is read as a whole
            // number with the commas removed, so "20,000" becomes "20000".
            if (serviceType.equals("5"))
                tra = "0";
            else if (tra.equals("توافقی"))
                tra = "-1";
            else
                tra = String.valueOf(Integer.parseInt(tra.replaceAll(",", "")));


            String offerAmount = et_bid_value.getText().toString().trim();
            // The accepted label depends on serviceType: "5" maps its label to 0, and other types
            // map the agreement label to -1. The field was put in label mode by the agreement
            // button, which writes the matching label for the current type.
            if (serviceType.equals("5")) {
                if (offerAmount.equals("رایگان"))
                    offerAmount = "0";
                else
                    offerAmount = String.valueOf(Integer.parseInt(offerAmount.replaceAll(",", "")));
            } else {
                if (offerAmount.equals("توافقی"))
                    offerAmount = "-1";
                else
                    offerAmount = String.valueOf(Integer.parseInt(offerAmount.replaceAll(",", "")));
            }
            // Both amounts are passed on as decimal strings and parsed to int again in submitbid.
            submitbid(descriptions, tra, offerAmount);
        });

        // For serviceType "5" the transportation row is hidden and the agreement button shows the
        // label that submit maps to 0.
        if (serviceType.equals("5")) {
            rlTransportationPrice.setVisibility(View.GONE);
            btn_service_agreement.setText("رایگان");
        } else {
            rlTransportationPrice.setVisibility(View.VISIBLE);
            btn_service_agreement.setText("توافقی");
        }

    }

    /**
     * Looks up every view this fragment uses. Each of them must exist in bottom_sheet_bid, or the
     * listener setup in onViewCreated fails on a null view.
     */
    private void init(View v) {
        setting = PreferenceManager.getDefaultSharedPreferences(getContext());

        et_descriptions = v.findViewById(com.welbevia.mechanic.R.id.et_descriptions);
        btn_transportation_agreement = v.findViewById(com.welbevia.mechanic.R.id.btn_transportation_agreement);
        tv_transportation_unit = v.findViewById(com.welbevia.mechanic.R.id.tv_transportation_unit);
        btn_transportation_add_10 = v.findViewById(com.welbevia.mechanic.R.id.btn_transportation_add_10);
        btn_transportation_add_20 = v.findViewById(com.welbevia.mechanic.R.id.btn_transportation_add_20);
        et_transportation_bid_value = v.findViewById(com.welbevia.mechanic.R.id.et_transportation_bid_value);
        imgbtn_transportation_decrease = v.findViewById(com.welbevia.mechanic.R.id.imgbtn_transportation_decrease);
        imgbtn_transportation_increase = v.findViewById(com.welbevia.mechanic.R.id.imgbtn_transportation_increase);
        tv_service_unit = v.findViewById(com.welbevia.mechanic.R.id.tv_service_unit);
        btn_add_50 = v.findViewById(com.welbevia.mechanic.R.id.btn_add_50);
        btn_add_100 = v.findViewById(com.welbevia.mechanic.R.id.btn_add_100);
        btn_service_agreement = v.findViewById(com.welbevia.mechanic.R.id.btn_service_agreement);
        et_bid_value = v.findViewById(com.welbevia.mechanic.R.id.et_bid_value);
        imgbtn_increase = v.findViewById(com.welbevia.mechanic.R.id.imgbtn_increase);
        imgbtn_decrease = v.findViewById(com.welbevia.mechanic.R.id.imgbtn_decrease);
        btn_dismiss = v.findViewById(com.welbevia.mechanic.R.id.btn_dismiss);
        btn_submit = v.findViewById(com.welbevia.mechanic.R.id.btn_submit);
        rlTransportationPrice = v.findViewById(com.welbevia.mechanic.R.id.rl_transportation_price);
    }

    /**
     * Builds the bid request from the two parsed amounts and the service_id argument, then sends
     * it asynchronously with the stored access token. The callbacks run after the call completes,
     * when the fragment may already be detached, so every toast first checks getContext.
     */
    void submitbid(String desc, String tra, String offer_amount) {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        SubmitBidForDirectDiagFindingRequest body = new SubmitBidForDirectDiagFindingRequest(desc, Integer.parseInt(tra), service_id, Integer.parseInt(offer_amount));
        apiService.SubmitBid(Prefs.getAccessToken(), body).enqueue(new GeneralCallback2<EnhancedResponse>() {
            @Override
            public void onSuccess(Response<EnhancedResponse> response) {
                // Status 0 puts the button back from its progress state and shows an error toast.
                // Submit stays unclickable until a price field is edited again.
                if (response.body().getStatus() == 0) {
                    btn_submit.revertAnimation();
                    if (getContext() != null)
                        Toast.makeText(getContext(), "اطلاعات شما صحیح نیست", Toast.LENGTH_SHORT).show();
                } else if (response.body().getStatus() == 2) {
                    EventBus.getDefault().post(new refreshRequestActivityBus("پیشنهاد شما با موفقیت ثبت شد!", "success"));


                    if (getContext() != null)
                        Toast.makeText(getContext(), "پیشنهاد شما با موفقیت ثبت شد", Toast.LENGTH_SHORT).show();
                    dismissAllowingStateLoss();
                } else {
                    btn_submit.revertAnimation();
                    if (getContext() != null)
                        Toast.makeText(getContext(), "این سرویس توسط مکانیک دیگری پذیرفته شد", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new refreshRequestActivityBus("پیشنهاد راننده دیگری پذیرفته شده!", "failure"));
                }

            }

            @Override
            public void onError(EnhancedResponse response) {
                btn_submit.revertAnimation();
                btn_submit.setClickable(true);
                if (getContext() != null)
                    Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onConnectivityError() {
                btn_submit.revertAnimation();
                btn_submit.setClickable(true);
                if (getContext() != null)
                    Toast.makeText(getContext(), "خطا در اتصال به اینترنت", Toast.LENGTH_LONG).show();
            }
        });
    }
}
