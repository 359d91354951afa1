/*
 * A bottom sheet that lets the shop accept one waiting turn, with a description that may be empty.
 * newInstance puts the service and reserve ids into the fragment arguments, and onCreateView reads
 * them back and wires the two buttons. The submit button sends the description and the service id
 * to the accept endpoint. On success the sheet posts a RefreshWaitingRepairshop event so
 * subscribers can reload the waiting list, then closes itself; on either failure path it only
 * stops the button's progress animation, leaving the sheet open for another try.
 */
package com.welbevia.mechanic.repairShop.waitingTurn.bottomsheets;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;
import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbevia.mechanic.bus.RefreshWaitingRepairshop;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.retrofit.ApiClient;
import com.welbevia.mechanic.retrofit.ApiService;
import com.welbevia.mechanic.retrofit.GeneralCallback2;
import com.welbevia.mechanic.retrofit.models.requests.AcceptRepairShopTurnRequest;
import com.welbevia.mechanic.retrofit.models.responses.EnhancedResponse;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class BottomSheetRepairshopAccept extends BottomSheetDialogFragment {

    private static final String TAG = BottomSheetRepairshopAccept.class.getName();
    private SharedPreferences setting;
    private View view;
    private String service_id;
    private EditText et_descriptions;
    private CircularProgressButton btn_submit;
    private TextView btn_dismiss;
    private String reserve_id;

    /**
     * The ids travel in the arguments Bundle so they survive the system recreating the fragment.
     */
    public static BottomSheetRepairshopAccept newInstance(String service_id, String reserve_id) {
        BottomSheetRepairshopAccept fragment = new BottomSheetRepairshopAccept();
        Bundle args = new Bundle();
        args.putString("service_id", service_id);
        args.putString("reserve_id", reserve_id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Expands the sheet fully once it is shown, instead of letting it open at its peek height. R
     * in this class is the Material library's R, as imported, so design_bottom_sheet is the
     * library's container id; the app's own resources are written with the full
     * com.welbevia.mechanic.R name.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;

                FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(com.welbevia.mechanic.R.layout.bottom_sheet_repairshop_accept, container, false);

        // init has to run after the inflate above, because it searches the inflated view for the
        // fields.
        init();
        Bundle bundle = this.getArguments();
        // Without arguments both ids stay null; with arguments but a missing key, each falls back
        // to "-1".
        if (bundle != null) {
            service_id = bundle.getString("service_id", "-1");
            reserve_id = bundle.getString("reserve_id", "-1");
        }


        btn_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss avoids the IllegalStateException that a plain dismiss
                // throws once the host's state has been saved.
                dismissAllowingStateLoss();
            }
        });


        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed but not otherwise checked, so an empty description is sent
                // as it is.
                String descriptions = et_descriptions.getText().toString().trim();

                acceptRepairshopTurn(descriptions);
            }
        });

        return view;
    }

    private void init() {
        setting = PreferenceManager.getDefaultSharedPreferences(getContext());
        et_descriptions = view.findViewById(com.welbevia.mechanic.R.id.et_descriptions);
        btn_submit = view.findViewById(com.welbevia.mechanic.R.id.btn_submit);
        btn_dismiss = view.findViewById(com.welbevia.mechanic.R.id.btn_dismiss);

    }

    /**
     * Sends the accept call asynchronously through enqueue. The token comes from Prefs, and the
     * body holds only the service id and the description. service_id must hold an integer string,
     * such as the "-1" default, or Integer.parseInt throws after the animation has already
     * started.
     */
    void acceptRepairshopTurn(String descriptions) {
        ApiService api = ApiClient.getClient().create(ApiService.class);
        btn_submit.startAnimation();

        final Call<EnhancedResponse> request = api.acceptRepairshopTurn(Prefs.getAccessToken(), new AcceptRepairShopTurnRequest(Integer.parseInt(service_id), descriptions));

        request.enqueue(new GeneralCallback2<EnhancedResponse>() {
            @Override
            public void onSuccess(Response<EnhancedResponse> response) {
                // Posted on the default EventBus so that any subscriber to
                // RefreshWaitingRepairshop can reload the waiting list before this sheet closes.
                EventBus.getDefault().post(new RefreshWaitingRepairshop(""));

                // The state-loss variant is used because the response can arrive after the host
                // has saved its state.
                BottomSheetRepairshopAccept.this.dismissAllowingStateLoss();
            }

            @Override
            public void onError(EnhancedResponse response) {
                // The sheet stays open with the typed text kept, so the user can submit again.
                btn_submit.revertAnimation();
            }

            @Override
            public void onConnectivityError() {
                btn_submit.revertAnimation();
            }
        });
    }

}
