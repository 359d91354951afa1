/*
 * Shows a fully expanded bottom sheet in which the user edits the payable amount for one service
 * and submits it to the server. The service id and the current offer come in through the argument
 * bundle built by newInstance. A text watcher keeps the input reformatted and switches the submit
 * button between an inactive gray style and an active one. A submit click strips the formatting
 * and passes the integer text to changePayableValue, which on a success status posts a refresh
 * event on the default EventBus and dismisses the sheet.
 */
package com.welbevia.mechanic.request.accepted;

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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;
import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbevia.mechanic.bus.refreshAcceptedActivityBus;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.retrofit.ApiClient;
import com.welbevia.mechanic.retrofit.ApiService;
import com.welbevia.mechanic.retrofit.GeneralCallback2;
import com.welbevia.mechanic.retrofit.models.requests.ChangePayValueRequest;
import com.welbevia.mechanic.retrofit.models.responses.EnhancedResponse;
import com.welbevia.mechanic.utils.UtilsNumbers;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class BottomSheetChangePayValue extends BottomSheetDialogFragment {
    private View view;
    private static final String TAG = BottomSheetChangePayValue.class.getName();
    private SharedPreferences setting;
    private CircularProgressButton btn_submit;
    private TextView btn_close;
    private EditText et_new_value;



    private String service_id;
    private String offer_amount;

    public BottomSheetChangePayValue() {

    }

    /**
     * Use this factory rather than the empty constructor, because onCreateView reads these
     * arguments. Without them, service_id and offer_amount stay null.
     */
    public static BottomSheetChangePayValue newInstance(String service_id,String offer_amount) {
        BottomSheetChangePayValue fragment = new BottomSheetChangePayValue();
        Bundle args = new Bundle();
        args.putString("service_id", service_id);
        args.putString("offer_amount", offer_amount);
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
                // R here is the Material library's R (see imports), so this finds the library's
                // own sheet container. App resources are written with their full package name.
                FrameLayout bottomSheet = dialog1.findViewById(R.id.design_bottom_sheet);
                // Forces the sheet fully open as soon as it appears.
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(com.welbevia.mechanic.R.layout.bottom_sheet_change_pay_value, container, false);
        init();
        Bundle bundle = getArguments();
        if (bundle !=null){
            service_id = bundle.getString("service_id","-1");
            offer_amount = bundle.getString("offer_amount","-1");
            // A missing offer (the "-1" default) is shown as 0 instead of being parsed as a
            // negative amount.
            if(offer_amount.equals("-1"))
                offer_amount = "0";
            // The watcher is attached only further down, so this first setText does not run its
            // formatting or button-state logic. The button keeps its layout state until the user
            // edits the field.
            et_new_value.setText(UtilsNumbers.formatNumber(Double.parseDouble(offer_amount),0,true));
        }
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });
        et_new_value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher is detached while this method rewrites the text, since each setText
                // would otherwise call afterTextChanged again. It is reattached at the end.
                et_new_value.removeTextChangedListener(this);

                String s1 = et_new_value.getText().toString();
                // A leading dot is treated as zero: the text becomes "0." and s1 becomes "0",
                // which the next check then clears.
                if(s1.startsWith(".")) {
                    et_new_value.setText("0.");
                    s1 = "0";
                }
                // A non-decimal leading zero clears the field, but the final setText replaces it
                // with the formatted value of str. For example, "05" ends up as the formatted 5.
                if(s1.startsWith("0") && !s1.startsWith("0."))
                    et_new_value.setText("");



                // Commas are removed before parsing, so "1,234" parses as 1234. An empty field
                // counts as 0.
                String str = s1.replaceAll( ",", "");
                if (str.length() == 0)
                    str = "0";
                // The comparison is on text, so only an exact "0" or an emptied field disables the
                // button. Any other value makes it clickable with the active background.
                if (str.equals("0")){
                    btn_submit.setClickable(false);
                    btn_submit.setBackground(getActivity().getDrawable(com.welbevia.mechanic.R.drawable.ripple_effect_box_solid_gray_r13));
                }
                else{
                    btn_submit.setClickable(true);
                    btn_submit.setBackground(getActivity().getDrawable(com.welbevia.mechanic.R.drawable.ripple_effect_second_r12));
                }
                et_new_value.setText(UtilsNumbers.formatNumber(Double.parseDouble(str),0,true));
                // Keeps the cursor after the last character once the reformatted text is in place.
                et_new_value.setSelection(et_new_value.getText().toString().length());

                et_new_value.addTextChangedListener(this);

            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String value = et_new_value.getText().toString().trim();
                // Strips commas and reparses the value as an int, so "12,500" is sent as "12500".
                value = String.valueOf(Integer.parseInt(value.replaceAll( ",", "")));

                changePayableValue(value);
            }
        });

        return view;
    }
    private void init() {
        setting = PreferenceManager.getDefaultSharedPreferences(getContext());
        btn_submit = view.findViewById(com.welbevia.mechanic.R.id.btn_submit);
        btn_close = view.findViewById(com.welbevia.mechanic.R.id.btn_close);
        et_new_value = view.findViewById(com.welbevia.mechanic.R.id.et_new_value);

    }

    /**
     sends the new payable value to the server
     */
    void changePayableValue(String newval) {
        // The button shows progress until one of the three callbacks below reverts it.
        btn_submit.startAnimation();
        ApiService request = ApiClient.getClient().create(ApiService.class);

        ChangePayValueRequest body =  new ChangePayValueRequest(service_id,newval);

        Call<EnhancedResponse> call = request.updatepayablevalue(Prefs.getAccessToken(),body);

        call.enqueue(new GeneralCallback2<EnhancedResponse>() {
            @Override
            public void onSuccess(Response<EnhancedResponse> response) {
                // Status 1 tells refreshAcceptedActivityBus listeners to reload, then closes the
                // sheet. Any other status keeps the sheet open and shows an error toast, but only
                // while the fragment still has a context.
                if (response.body().getStatus() == 1) {
                    EventBus.getDefault().post(new refreshAcceptedActivityBus(""));
                    dismissAllowingStateLoss();

                } else {
                    if (getContext() != null)
                        Toast.makeText(getContext(), "خطایی رخ داد، دوباره تلاش کنید", Toast.LENGTH_SHORT).show();

                }
                btn_submit.revertAnimation();

            }

            @Override
            public void onConnectivityError() {
                btn_submit.revertAnimation();
            }

            @Override
            public void onError(EnhancedResponse errorResponse) {
                btn_submit.revertAnimation();

            }
        });
    }
}
