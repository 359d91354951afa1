/*
 * Collects a typed reason and sends a reject request for a repair shop turn, inside a bottom sheet
 * that opens fully expanded. newInstance stores the service and reserve ids as arguments, and
 * onCreateView reads them back, defaulting to "-1", and wires the dismiss and submit buttons.
 * Submit trims the text and calls rejectRepairshopTurn, which starts the button's loading
 * animation and sends the request with the stored access token. On success it posts a
 * RefreshWaitingRepairshop event and closes; on an error or a connectivity failure it only reverts
 * the animation, so the user can submit again.
 */
package com.welbevia.mechanic.repairShop.waitingTurn.bottomsheets;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.bus.RefreshWaitingRepairshop;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.retrofit.ApiClient;
import com.welbevia.mechanic.retrofit.ApiService;
import com.welbevia.mechanic.retrofit.GeneralCallback2;
import com.welbevia.mechanic.retrofit.models.requests.AcceptRepairShopTurnRequest;
import com.welbevia.mechanic.retrofit.models.responses.EnhancedResponse;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class BottomSheetRepairshopReject extends BottomSheetDialogFragment {

    private static final String TAG = "com.welbevia.mechanic.repairShop.waitingTurn.bottomsheets.BottomSheetRepairshopReject";

    private SharedPreferences setting;

    private View view;

    private TextView btn_dismiss;
    private EditText et_descriptions;
    private CircularProgressButton btn_submit;
    private String service_id;
    private String reserve_id;

    public static BottomSheetRepairshopReject newInstance(String service_id, String reserve_id) {
        BottomSheetRepairshopReject bottomSheetFragment = new BottomSheetRepairshopReject();
        Bundle bundle = new Bundle();
        bundle.putString("service_id", service_id);
        bundle.putString("reserve_id", reserve_id);
        bottomSheetFragment.setArguments(bundle);
        return bottomSheetFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Expanded on show, so the reason field and buttons appear at full height instead of in
        // the default collapsed state.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        //Here we are getting the reference of the bottomSheet view
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
                FrameLayout bottomSheet = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                //Open the sheet fully expanded
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.bottom_sheet_repairshop_reject, container, false);
        init();
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // "-1" replaces a missing or null id; for service_id that value later goes through
            // Integer.parseInt.
            service_id = bundle.getString("service_id", "-1");
            reserve_id = bundle.getString("reserve_id", "-1");
        }
        // on click =====================================================================================
        btn_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Surrounding whitespace is trimmed, and an empty reason is still sent, since
                // there is no check on the text.
                String descriptions = et_descriptions.getText().toString().trim();
                rejectRepairshopTurn(descriptions);
            }
        });
        // fin on click ---------------------------------------------------------------------------------

        return view;
    }

    private void init() {
        setting = PreferenceManager.getDefaultSharedPreferences(getContext());
        et_descriptions = view.findViewById(R.id.et_descriptions);
        btn_submit = view.findViewById(R.id.btn_submit);
        btn_dismiss = view.findViewById(R.id.btn_dismiss);
    }


    /**
     * service_id is parsed to an int for the request, so the "-1" default is sent as -1 and
     * non-numeric text throws NumberFormatException before the call is queued. The loading
     * animation starts first and stays until one of the callbacks below reverts it or the sheet
     * closes.
     */
    void rejectRepairshopTurn(String descriptions) {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        btn_submit.startAnimation();

        AcceptRepairShopTurnRequest acceptRepairShopTurnRequest =
                new AcceptRepairShopTurnRequest(Integer.parseInt(service_id), descriptions);
        Log.d("rejectRepairshopTurn", "service_id: " + service_id);
        apiService.rejectRepairshopTurn(Prefs.getAccessToken(), acceptRepairShopTurnRequest).enqueue(new GeneralCallback2<EnhancedResponse>() {
            @Override
            public void onSuccess(Response<EnhancedResponse> response) {
                // Subscribers to RefreshWaitingRepairshop on the default EventBus get the event
                // before the sheet dismisses itself.
                EventBus.getDefault().post(new RefreshWaitingRepairshop(""));
                dismissAllowingStateLoss();
            }

            @Override
            public void onError(EnhancedResponse message) {
                // Only the animation is undone; the sheet and the typed reason stay in place for
                // another attempt.
                btn_submit.revertAnimation();
            }

            @Override
            public void onConnectivityError() {
                btn_submit.revertAnimation();
            }
        });
    }


}
