/*
 * Shows hardware details for one interface device, identified by a serial number passed in the
 * launching intent. onCreate reads the serial and model extras, then getHwInfo requests the
 * details with the stored access token. The callback moves the screen through the numbered states
 * of ChangeUiState and, on success, setHwInfo fills the labels. The noItem field holds the overlay
 * currently on screen, so the loading and success states can dismiss it, and each retry button
 * calls getHwInfo again to restart the cycle. The hardware options come from a dash-separated
 * version string returned by the server.
 */
package com.welbevia.mechanic.analyzingtools.activities;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.RayanDiag.retrofit.ApiClient;
import com.welbevia.mechanic.RayanDiag.retrofit.ApiService;
import com.welbevia.mechanic.databinding.ActivityHardwareInfoBinding;
import com.welbevia.mechanic.rayanActivation.Constants;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.retrofit.GeneralCallback2;
import com.welbevia.mechanic.retrofit.models.responses.EnhancedResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetInterfaceHwInfoResponse;
import com.welbevia.mechanic.utils.NoItem;
import com.welbevia.mechanic.utils.UIHelper;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import retrofit2.Call;
import retrofit2.Response;

public class HardwareInfoActivity extends MyActivity {
    /**
     * Assigned in onCreate before any other method runs; ChangeUiState and setHwInfo both
     * dereference it.
     */
    ActivityHardwareInfoBinding binding;
    /**
     * The overlay currently attached to the root view: the error states replace it, and the
     * loading and success states dismiss it.
     */
    private NoItem noItem;
    /**
     * Stays null when the intent has no extras, and is an empty string when the extras lack the
     * "sn" key.
     */
    private String interfaceSn;
    boolean tokenrefreshed = false;
    /**
     * Shown unchanged as the hardware type, because the response does not supply this value.
     */
    private String interfaceModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHardwareInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // White navigation bar with dark status and navigation bar icons
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        binding.rlHeader.btnBack.setOnClickListener(v -> finish());

        if (getIntent() != null && getIntent().getExtras() != null) {
            interfaceSn = getIntent().getExtras().getString("sn", "");
            interfaceModel = getIntent().getExtras().getString("interface_model", "");
        }
        // Created before the first getHwInfo call, so the initial loading state finds a non-null
        // overlay to dismiss.
        noItem = NoItem.newInstance(binding.getRoot(), this);
        binding.rlHeader.tvTitle.setText(interfaceSn);
        getHwInfo();
    }

    /**
     * Switches to the loading state synchronously, then enqueues the request; the result arrives
     * later through one of the three callback methods.
     */
    private void getHwInfo() {
        ChangeUiState(0, null);
        ApiService service = null;
        try {
            // ApiClient.getClient declares checked security exceptions; they are rethrown
            // unchecked, so such a failure ends the screen instead of reaching an error state.
            service = ApiClient.getClient().create(ApiService.class);
            Call<GetInterfaceHwInfoResponse> call = service.getInterfaceHwInfo(Prefs.getAccessToken(), this.interfaceSn);
                call.enqueue(new GeneralCallback2<GetInterfaceHwInfoResponse>() {
                    @Override
                    public void onSuccess(Response<GetInterfaceHwInfoResponse> response) {
                        // The success state runs before the labels are filled, so the info
                        // container and header become visible and then receive their values.
                        ChangeUiState(3, null);
                        setHwInfo(response.body());
                    }

                    @Override
                    public void onError(EnhancedResponse error) {
                        // The server's message is passed to the API error overlay, whose retry
                        // button calls getHwInfo again.
                        ChangeUiState(1, error.getMessage());
                    }

                    @Override
                    public void onConnectivityError() {
                        ChangeUiState(4, null);
                    }
                });
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (KeyManagementException e) {
            throw new RuntimeException(e);
        }
    }

    // 0 = loading, 1 = api error, 3 = success, 4 = connectivity error
    private void ChangeUiState(int state, String message) {
        switch (state) {
            case 0:
                binding.progressIndicator.setVisibility(View.VISIBLE);
                binding.tv.setVisibility(View.GONE);
                binding.llInfo.setVisibility(View.GONE);
                if (noItem != null) noItem.dismiss();
                break;
            case 1:
                noItem = UIHelper.showApiErrorView(binding.getRoot(), this, message, new UIHelper.OnButtonClick() {
                    @Override
                    public void onTryClick() {
                        getHwInfo();
                    }
                });
                binding.progressIndicator.setVisibility(View.GONE);
                binding.tv.setVisibility(View.GONE);
                binding.llInfo.setVisibility(View.GONE);
                break;
            case 3:
                if (noItem != null) noItem.dismiss();
                binding.progressIndicator.setVisibility(View.GONE);
                binding.tv.setVisibility(View.VISIBLE);
                binding.llInfo.setVisibility(View.VISIBLE);
                break;
            case 4:
                noItem = UIHelper.showInternetConnectionErrorView(binding.getRoot(), this, new UIHelper.OnButtonClick() {
                    @Override
                    public void onTryClick() {
                        getHwInfo();
                    }
                });
                binding.progressIndicator.setVisibility(View.GONE);
                binding.tv.setVisibility(View.GONE);
                binding.llInfo.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Each nullable numeric or text field falls back to "--". Six option labels come from the
     * hardware version string: for "a-b-c-d-e-f-g-h", index 1 is mapped to a license title through
     * Constants, index 2 is shown as the modem version, indexes 3 to 5 are presence flags, and
     * index 6 is mapped to a touch-type title.
     */
    private void setHwInfo(GetInterfaceHwInfoResponse hardwareInfo) {
        binding.tvHwType.setText(this.interfaceModel);
        if(hardwareInfo.getDatabaseVersion() != null)
            binding.tvDbVersion.setText(hardwareInfo.getDatabaseVersion());
        else binding.tvDbVersion.setText("--");

        if(hardwareInfo.getRemaingDays() != null){
            binding.tvRemainingDays.setText(String.valueOf(hardwareInfo.getRemaingDays()));
        }
        else binding.tvRemainingDays.setText("--");

        if(hardwareInfo.getTraceCount() != null){
            binding.tvTraceCount.setText(String.valueOf(hardwareInfo.getTraceCount()));
        }
        else binding.tvTraceCount.setText("--");

        if(hardwareInfo.getSentTraceCount() != null)
            binding.tvSentTrace.setText(String.valueOf(hardwareInfo.getSentTraceCount()));
            else binding.tvSentTrace.setText("--");

        // A null string, or one without a dash, sends all six option labels to "--" in the outer
        // else branch.
        if(hardwareInfo.getHardwareVersion() != null && hardwareInfo.getHardwareVersion().contains("-")) {
            String[] hardwareVersionArray = hardwareInfo.getHardwareVersion().split("-");

            // Exactly eight parts are required. String.split drops trailing empty strings, so
            // "a-b-c-d-e-f-g-" yields seven parts and takes the else branch, and so do nine parts.
            if (hardwareVersionArray.length == 8) {
                String boardVersion = hardwareVersionArray[0];
                String licenseType = hardwareVersionArray[1];
                String modemVersion = hardwareVersionArray[2];
                String barcodeScannerExist = hardwareVersionArray[3];
                String tpmsExist = hardwareVersionArray[4];
                String blutoothExist = hardwareVersionArray[5];
                String touchType = hardwareVersionArray[6];
                String sn = hardwareVersionArray[7];

                binding.tvLicenseType.setText(Constants.getLicenseTypeTitle(licenseType));
                binding.tvModemVersion.setText(modemVersion);
                // Only the exact text "0" shows the absent wording; "1", "2" or an empty part
                // between two dashes all show the present wording.
                if(barcodeScannerExist != null)
                    binding.tvBarcodeStatus.setText(barcodeScannerExist.equals("0") ? "ندارد" : "دارد");
                else binding.tvBarcodeStatus.setText("--");

                if(tpmsExist != null)
                    binding.tvTpms.setText(tpmsExist.equals("0") ? "ندارد" : "دارد");
                else binding.tvTpms.setText("--");

                if(blutoothExist != null)
                    binding.tvBlutoothStatus.setText(blutoothExist.equals("0") ? "ندارد" : "دارد");
                else binding.tvBlutoothStatus.setText("--");

                // The touch-type code is translated to a display title by
                // Constants.getTouchTypeTitle, the same way as the license type.
                if(touchType != null)
                    binding.tvTouchType.setText(Constants.getTouchTypeTitle(touchType));
                else binding.tvTouchType.setText("--");
            } else {
                // The version string has dashes but the wrong number of parts, so no option is
                // shown.
                binding.tvLicenseType.setText("--");
                binding.tvModemVersion.setText("--");
                binding.tvBarcodeStatus.setText("--");
                binding.tvTpms.setText("--");
                binding.tvBlutoothStatus.setText("--");
                binding.tvTouchType.setText("--");
            }
        } else {
            // The version string is missing or has no dash, so all six option labels get the same
            // placeholder.
            binding.tvLicenseType.setText("--");
            binding.tvModemVersion.setText("--");
            binding.tvBarcodeStatus.setText("--");
            binding.tvTpms.setText("--");
            binding.tvBlutoothStatus.setText("--");
            binding.tvTouchType.setText("--");
        }
    }
}
