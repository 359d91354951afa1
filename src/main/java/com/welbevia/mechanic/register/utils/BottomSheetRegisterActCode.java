/*
 * Shows a bottom sheet where the user types a five-digit activation code, sends it to the server
 * with a mobile number, and acts on the status in the reply. newInstance packs the mobile, type
 * and step into the arguments, and onCreateView copies them into fields. It also wires the close
 * button, the submit button and the OTP field listeners. The verify_act_code task posts the code
 * and mobile to the base URL, then on the UI thread either shows an error in tv_act_code_error or
 * opens RegisterActivity and finishes the host activity.
 */
package com.welbevia.mechanic.register.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mukesh.OnOtpCompletionListener;
import com.mukesh.OtpView;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.login.loginActUtils.EnterMobileFragment;
import com.welbevia.mechanic.register.RegisterActivity;
import com.welbevia.mechanic.utils.ApiAccess;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class BottomSheetRegisterActCode extends BottomSheetDialogFragment implements OnOtpCompletionListener {

    private static final String TAG = "BottomSheetRegActCode";
    private Button btn_submit,btn_close;
    private View view;
    private SharedPreferences setting;
    /**
     * Decides what happens after a successful check: "register" and "complete_signup" each open
     * RegisterActivity, and any other value leaves the sheet open.
     */
    private String type ="";
    private TextView tv_act_code_error;

    private OtpView otpView;
    private String mobile = "";
    /**
     * Forwarded to RegisterActivity only on the "complete_signup" path; it is -1 when the
     * arguments carry no step.
     */
    private int step;

    /**
     * The arguments bundle keeps these values across fragment re-creation, and onCreateView reads
     * them back under the same keys.
     */
    public static BottomSheetRegisterActCode newInstance(String mobile, String type, int step){
        BottomSheetRegisterActCode bottomSheetRegisterActCode = new BottomSheetRegisterActCode();

        Bundle args = new Bundle();
        args.putString("mobile",mobile);
        args.putString("type", type);
        args.putInt("step",step);
        bottomSheetRegisterActCode.setArguments(args);

        return bottomSheetRegisterActCode;
    }
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // The dialog is built by the superclass; only a show listener is added here.
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                BottomSheetDialog d = (BottomSheetDialog) dialogInterface;

                // On show, the sheet is expanded fully so the whole layout appears at once instead
                // of opening at peek height.
                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);

            }
        });
        return bottomSheetDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init must run after the inflate, because it looks up the child views inside view.
        view = inflater.inflate(R.layout.bottom_sheet_register_act_code,container,false);
        init();
        // Without arguments the fields keep their initial values, so mobile and type stay empty
        // strings and step stays 0.
        Bundle bundle = this.getArguments();
        if(bundle!=null){
            mobile = bundle.getString("mobile","-1");
            type = bundle.getString("type","-1");
            step = bundle.getInt("step",-1);
        }

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //dismiss bottom sheet
                dismissAllowingStateLoss();
            }
        });
        // setOnClickListener makes the button clickable before any text is entered, so the length
        // check below is still needed even though the text watcher also toggles clickability.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //submit entered act code
                String code;
                Editable e;

                e = otpView.getText();

                // Throws at once if the OTP field has no text object rather than failing later in
                // toString.
                Objects.requireNonNull(e);
                code = e.toString();

                // Only a full five-character code is sent; anything shorter shows the error text
                // and makes no request.
                if(code.length() == 5){
                    tv_act_code_error.setVisibility(View.GONE);
                    // Each valid tap starts a fresh task, because an AsyncTask instance can only
                    // be executed once.
                    new verify_act_code().execute(code);
                }else{
                    tv_act_code_error.setVisibility(View.VISIBLE);
                    tv_act_code_error.setText("کد فعالسازی وارد نشده است!" );

                }

            }
        });
        otpView.setOtpCompletionListener(new OnOtpCompletionListener() {
            @Override
            public void onOtpCompleted(String otp) {
                InputMethodManager imm = (InputMethodManager) (requireActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(otpView.getWindowToken(),0);

                btn_submit.setClickable(true);
                btn_submit.setBackground(getActivity().getResources().getDrawable(R.drawable.ripple_effect_second_r12));
            }
        });
        // Keeps the submit button's look and clickability in step with the code length as the user
        // types or deletes.
        otpView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @SuppressLint({"UzileResources", "ResourceAsColor"})
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @SuppressLint({"ResourceAsColor", "ResourceType"})
            @Override
            public void afterTextChanged(Editable editable) {
                // For example, four digits give the gray, unclickable style, and typing the fifth
                // switches to the active style.
                if(editable.length() == 5){
                    btn_submit.setClickable(true);
                    btn_submit.setBackground(ResourcesCompat.getDrawable(requireActivity().getResources(), R.drawable.ripple_effect_second_r12, requireActivity().getTheme()));
                    btn_submit.setTextColor(getResources().getColor(R.color.white));
                }
                else{
                    // Clearing the field also clears any earlier error text, while a partial code
                    // leaves the last message in place.
                    if(editable.length()==0){
                        tv_act_code_error.setText("");
                    }
                    btn_submit.setClickable(false);
                    btn_submit.setBackground(ResourcesCompat.getDrawable(requireActivity().getResources(), R.drawable.ripple_effect_box_solid_gray_r13, requireActivity().getTheme()));
                    btn_submit.setTextColor(getResources().getColor(R.color.white_like));
                }
            }
        });
        otpView.setOtpCompletionListener(this);
        return view;
    }

    /**
     * Reads the default shared preferences, which the success path later writes the mobile number
     * into.
     */
    private void init() {
        setting = PreferenceManager.getDefaultSharedPreferences(this.getContext());
        otpView = view.findViewById(R.id.otp_view);
        btn_submit = view.findViewById(R.id.btn_submit);
        btn_close = view.findViewById(R.id.btn_close);
        tv_act_code_error = view.findViewById(R.id.tv_act_code_error);
    }

    /**
     * Runs when the OTP view reports that every box is filled: it hides the keyboard and shows the
     * submit button as active.
     */
    @SuppressLint({"UseCompatLoadingForDrawables", "ResourceAsColor"})
    @Override
    public void onOtpCompleted(String otp) {
        InputMethodManager imm = (InputMethodManager) (requireActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(otpView.getWindowToken(),0);

        btn_submit.setClickable(true);
        btn_submit.setBackground(ResourcesCompat.getDrawable(requireActivity().getResources(), R.drawable.ripple_effect_second_r12, requireActivity().getTheme()));
        btn_submit.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * The inner class reads the fragment's mobile, type, step and views, so its results only apply
     * while the fragment is attached.
     */
    private final class verify_act_code extends AsyncTask<String,Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(String... strings) {
            JSONObject jsonObject = null;
            // Returns null without a request if the fragment has been detached.
            if(getContext()!=null) {
                ApiAccess api = new ApiAccess(getContext());
                String url = getResources().getString(R.string.base_url);
                HashMap<String, String> parameters = new HashMap<>();
                parameters.put("command", "verify_act_code_register");
                parameters.put("activation_code", strings[0]);
                parameters.put("mobile", mobile);
                try {
                    // Any exception from the request is logged and turned into a null result,
                    // which onPostExecute reports as an error.
                    jsonObject = api.makeHttpRequest(url, "POST", parameters);
                    Log.i(TAG, String.valueOf(jsonObject));
                } catch (Exception e) {
                    Log.e(TAG, String.valueOf(e));
                }
            }
            return jsonObject;
        }

        @SuppressLint({"UzileResources", "SetTextI18n"})
        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            // A detached fragment ignores the reply, since the views and activity it would touch
            // are gone.
            if(getContext()!=null) {
                int status;
                try {
                    // org.json's get throws instead of returning null when "success" is missing,
                    // so that case lands in the catch block and shows no message.
                    if (jsonObject != null && jsonObject.get("success") != null) {
                        // When success is not 1, nothing is shown and the sheet stays as it is.
                        if (jsonObject.getInt("success") == 1) {
                            status = jsonObject.getInt("status");
                            // Status 0 and 3 show an error and let the user try again, 1 moves on
                            // to registration, and 2 reports an expired code and closes the sheet.
                            switch (status) {
                                case 0:
                                    tv_act_code_error.setVisibility(View.VISIBLE);
                                    tv_act_code_error.setText("اطلاعات صحیح نیست.\n دوباره تلاش کنید و یا با پشتیبانی تماس بگیرید.");
                                    break;
                                case 1:
                                    // This branch takes the mobile from the server reply, not from
                                    // the local field, for both the extra and the saved
                                    // preference.
                                    if (type.equals("register")) {
                                        Intent intent = new Intent(getActivity(), RegisterActivity.class);
                                        intent.putExtra("type", type);
                                        intent.putExtra("mobile", jsonObject.getString("mobile"));
                                        SharedPreferences.Editor editor = setting.edit();
                                        editor.putString("mobile", jsonObject.getString("mobile"));
                                        editor.apply();
                                        // The host activity is finished after the new one starts,
                                        // so back navigation does not return to the code entry.
                                        startActivity(intent);
                                        FragmentActivity activity = getActivity();
                                        Objects.requireNonNull(activity);
                                        activity.finish();
                                    }  else if (type.equals("complete_signup")) {
                                        Intent intent = new Intent(requireActivity(), RegisterActivity.class);
                                        Bundle b = new Bundle();
                                        b.putInt("step", step);
                                        SharedPreferences.Editor editor = setting.edit();
                                        editor.putString("mobile", mobile);
                                        editor.apply();
                                        b.putString("mobile", mobile);
                                        b.putString("type", type);
                                        intent.putExtras(b);
                                        startActivity(intent);
                                        requireActivity().finish();
                                    }
                                    break;
                                case 2:
                                    tv_act_code_error.setVisibility(View.VISIBLE);
                                    tv_act_code_error.setText("کد فعالسازی 5 دقیقه اعتبار دارد و این کد منقضی شده است.\n" +
                                            " دوباره تلاش کنید.");
                                    // The parent's submit button is enabled again so a new code
                                    // can be requested; the call is skipped when there is no
                                    // parent fragment.
                                    EnterMobileFragment act = ((EnterMobileFragment) getParentFragment());
                                    if(act!=null)
                                        act.activateSubmitButton();
                                    // The sheet closes after 4000 ms, which leaves the expiry
                                    // message visible for that time before dismissal.
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissAllowingStateLoss();
                                        }
                                    },4000);
                                    break;
                                case 3:
                                    tv_act_code_error.setVisibility(View.VISIBLE);
                                    tv_act_code_error.setText("کد فعالسازی یا شماره موبایل اشتباه است،\n" +
                                            " دوباره تلاش کنید.");
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else {
                        // Reached when the request failed or returned nothing, for example when
                        // the fragment lost its context mid-request or the HTTP call threw.
                        tv_act_code_error.setVisibility(View.VISIBLE);
                        tv_act_code_error.setText("اطلاعات صحیح نیست.\n دوباره تلاش کنید و یا با پشتیبانی تماس بگیرید.");

                    }
                } catch (JSONException e) {
                    // A reply whose fields have the wrong type or are missing is only logged here;
                    // the user sees no message.
                    e.printStackTrace();
                }
            }
        }
    }
}
