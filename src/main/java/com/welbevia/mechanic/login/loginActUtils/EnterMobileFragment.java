/*
 * Checks the typed mobile number locally, sends it to the server and routes on the reply. Known
 * numbers and new numbers move on to the code-entry step through an EventBus post. Any other
 * status, or a failed request, shows a message under the field and frees the submit button. The
 * rules link fetches the sign-up rules and shows them in a bottom sheet.
 */
package com.welbevia.mechanic.login.loginActUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welbevia.mechanic.bus.EnterActCodeOpen;
import com.welbevia.mechanic.databinding.FragmentEnterMobileBinding;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.retrofit.ApiClient;
import com.welbevia.mechanic.retrofit.ApiService;
import com.welbevia.mechanic.retrofit.GeneralCallback2;
import com.welbevia.mechanic.retrofit.models.requests.VerifyMobileRequest;
import com.welbevia.mechanic.retrofit.models.responses.EnhancedResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetSignUpRules;
import com.welbevia.mechanic.retrofit.models.responses.VerifyMobileResponseModel;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * First login step: takes the mobile number, asks the server to send the activation code, and
 * hands over to EnterActCodeFragment through EnterActCodeOpen. The server's status says which
 * path the code then takes: 0 a mechanic with an account logs in (Splash then resumes an
 * unfinished sign-up), 1 a new number registers; otherwise (a suspended account) no code is sent
 * and the server's text is shown.
 */
public class EnterMobileFragment extends Fragment {

    FragmentEnterMobileBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentEnterMobileBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.btnSubmit.setOnClickListener(v -> submit());
        binding.tvRules.setOnClickListener(v -> showRules());
    }

    private void submit() {
        // Surrounding spaces are removed before checking, so " 09123456789 " is accepted.
        String number = binding.etValueName.getText().toString().trim();
        // Clears the previous error before the new check runs.
        binding.tvNameError.setVisibility(View.GONE);
        if (number.isEmpty()) {
            showError("شماره موبایل را وارد کنید.");
            return;
        }
        // Requires exactly eleven digits starting with 09: "09123456789" passes, while
        // "9123456789" (ten digits) and "+989123456789" fail.
        if (!number.matches("09\\d{9}")) {
            showError("شماره موبایل صحیح نیست.");
            return;
        }
        // Disabled until a reply arrives, so one tap sends one request; on statuses 0 and 1 it
        // stays disabled until activateSubmitButton is called from outside.
        binding.btnSubmit.setEnabled(false);
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.verify_mobile(new VerifyMobileRequest(number)).enqueue(new GeneralCallback2<VerifyMobileResponseModel>() {
            @Override
            public void onSuccess(Response<VerifyMobileResponseModel> response) {
                VerifyMobileResponseModel body = response.body();
                switch (body.getStatus()) {
                    case 0:
                        // The number and the server's user id are stored before the post so the
                        // code step can read them, because this event carries "0", "0" and 0
                        // rather than the number.
                        Prefs.setEnteredNumber(number);
                        Prefs.setTempUserID(String.valueOf(body.getUserId()));
                        EventBus.getDefault().post(new EnterActCodeOpen("0", "0", 0));
                        break;
                    case 1:
                        Prefs.setEnteredNumber(number);
                        // A new number travels in the event itself, together with "register" and
                        // mode 1, and no user id is stored.
                        EventBus.getDefault().post(new EnterActCodeOpen(number, "register", 1));
                        break;
                    default:
                        activateSubmitButton();
                        // The server's body text is preferred, and its message is used only when
                        // the body is null.
                        showError(body.getBody() != null ? body.getBody() : body.getMessage());
                        break;
                }
            }

            @Override
            public void onError(EnhancedResponse errorResponse) {
                activateSubmitButton();
                showError(errorResponse.getMessage());
            }

            @Override
            public void onConnectivityError() {
                activateSubmitButton();
                showError("لطفا اتصال اینترنت خود را چک کنید!");
            }
        });
    }

    private void showRules() {
        ApiClient.getClient().create(ApiService.class).signupRules().enqueue(new GeneralCallback2<GetSignUpRules>() {
            @Override
            public void onSuccess(Response<GetSignUpRules> response) {
                // isAdded is checked because the reply can arrive after the fragment has left its
                // activity, when getChildFragmentManager would throw.
                if (isAdded() && response.body() != null && response.body().getBody() != null) {
                    BottomSheetSignupRules.newInstance(response.body().getBody())
                            .show(getChildFragmentManager(), "rules");
                }
            }

            @Override
            public void onError(EnhancedResponse errorResponse) {
                // Failures while loading the rules reuse the number field's error line.
                showError(errorResponse.getMessage());
            }

            @Override
            public void onConnectivityError() {
                showError("لطفا اتصال اینترنت خود را چک کنید!");
            }
        });
    }

    private void showError(String message) {
        // Returns without effect when replies arrive while no view binding exists.
        if (binding == null) return;
        binding.tvNameError.setVisibility(View.VISIBLE);
        binding.tvNameError.setText(message);
    }

    /** Lets the number be sent again (after an expired code or a failed request). */
    public void activateSubmitButton() {
        if (binding != null) {
            binding.btnSubmit.setEnabled(true);
        }
    }
}
