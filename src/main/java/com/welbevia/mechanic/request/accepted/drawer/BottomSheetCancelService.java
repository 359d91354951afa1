/*
 * Shows a fully expanded confirmation bottom sheet for cancelling one service and sends the
 * cancellation to the server. The close button dismisses the sheet without any request. The submit
 * button first posts CancelAcceptedServiceByMechanic on the default EventBus and then calls
 * cancelservice, so that event goes out before the server answers, whatever the answer is. On a
 * success status, cancelservice posts a chat logout event and a CancelServiceBus event and closes
 * the sheet.
 */
package com.welbevia.mechanic.request.accepted.drawer;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;
import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbevia.mechanic.bus.CancelAcceptedServiceByMechanic;
import com.welbevia.mechanic.bus.CancelServiceBus;
import com.welbevia.mechanic.bus.ChatChannelLogoutEvent;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.retrofit.ApiClient;
import com.welbevia.mechanic.retrofit.ApiService;
import com.welbevia.mechanic.retrofit.GeneralCallback2;
import com.welbevia.mechanic.retrofit.models.requests.GetServiceInfoRequest;
import com.welbevia.mechanic.retrofit.models.responses.EnhancedResponse;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class BottomSheetCancelService extends BottomSheetDialogFragment {
    private View view;
    private static final String TAG = BottomSheetCancelService.class.getName();
    private SharedPreferences setting;
    private CircularProgressButton btn_submit;
    private TextView btn_close;

    private String service_id;


    public BottomSheetCancelService() {

    }

    public static BottomSheetCancelService newInstance(String service_id) {
        BottomSheetCancelService fragment = new BottomSheetCancelService();
        Bundle args = new Bundle();
        // Logs the id when the sheet is built through this factory, before the id is stored in the
        // arguments.
        Log.d("BottomSheetCancelService",service_id);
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
                // Expands the sheet as soon as it shows, using the container id from the Material
                // library's R.
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(com.welbevia.mechanic.R.layout.bottom_sheet_cancel_service, container, false);
        init();
        Bundle bundle = getArguments();
        if (bundle !=null){
            // Falls back to "-1" when the bundle lacks the id. With no bundle at all, service_id
            // stays null.
            service_id = bundle.getString("service_id","-1");
        }
        btn_close.setOnClickListener(v -> dismissAllowingStateLoss());
        btn_submit.setOnClickListener(v -> {
            // This event is posted before the request starts, so subscribers receive it even if
            // the cancellation later fails.
            EventBus.getDefault().post(new CancelAcceptedServiceByMechanic(service_id));
            cancelservice();
        });



        return view;
    }
    private void init() {
        setting = PreferenceManager.getDefaultSharedPreferences(getContext());
        btn_submit = view.findViewById(com.welbevia.mechanic.R.id.btn_submit);
        btn_close = view.findViewById(com.welbevia.mechanic.R.id.btn_close);

    }

    /**
     asks the server to cancel the service
     */
    void cancelservice() {
        // The loading animation runs until one of the three callbacks reverts it.
        btn_submit.startAnimation();

        ApiService request = ApiClient.getClient().create(ApiService.class);
        GetServiceInfoRequest body =  new GetServiceInfoRequest(service_id);
        // The request is addressed by path only, so id 42 becomes services/42/cancel. The access
        // token is passed alongside.
        Call<EnhancedResponse> call = request.cancelservice(Prefs.getAccessToken(), "services/" + service_id + "/cancel");
        call.enqueue(new GeneralCallback2<EnhancedResponse>() {
            @Override
            public void onSuccess(Response<EnhancedResponse> response) {
                // On status 1, the chat logout event is posted with true, then CancelServiceBus,
                // and only then is the sheet dismissed. Any other status shows an error toast and
                // leaves the sheet open for another try.
                if (response.body().getStatus() == 1) {
                    EventBus.getDefault().post(new ChatChannelLogoutEvent(true));
                    EventBus.getDefault().post(new CancelServiceBus(""));
                    dismissAllowingStateLoss();
                } else {
                    Toast.makeText(getContext(), "خطایی رخ داد، دوباره تلاش کنید", Toast.LENGTH_SHORT).show();
                }
                btn_submit.revertAnimation();
            }


            // Error replies and connectivity failures only stop the animation, with no message, so
            // the user can press submit again.
            @Override
            public void onError(EnhancedResponse errorResponse) {
                btn_submit.revertAnimation();

            }

            @Override
            public void onConnectivityError() {
                btn_submit.revertAnimation();
            }
        });
    }
}
