/*
 * Runs a mobile mechanic's service screen. It switches between off, waiting and in-service panels,
 * lists incoming service requests in a carousel with map markers, tracks the mechanic's position,
 * and starts ECU diagnosis either near the car over Bluetooth or remotely through an MQTT broker.
 * Control moves mostly through EventBus: onViewCreated registers the fragment and posts
 * CallCurrentStatusBus, and the GetCurrentStatusBus answer picks the first panel. Push and chat
 * events then either rebuild the shared request list through getServiceRequestStatusNode and
 * getServices, or fill the in-service panel through getserviceinfo. Remote diagnosis runs
 * getMqttOtp, checkMqttPermission, connectToMqttServer and connectEcu in that order, and topics
 * built from driverMqttId, driverCategory and the MQTT username then carry the command packets.
 */
package com.welbevia.mechanic.minidashboard.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.carto.core.ScreenBounds;
import com.carto.core.ScreenPos;
import com.carto.graphics.Color;
import com.carto.styles.LineStyle;
import com.carto.styles.LineStyleBuilder;
import com.carto.styles.MarkerStyle;
import com.carto.styles.MarkerStyleBuilder;
import com.carto.utils.BitmapUtils;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.mapbox.mapboxsdk.Mapbox;
import com.welbevia.mechanic.MainActivityUtils.HomeFragment.service.LocationService;
import com.welbevia.mechanic.MqttConnection.MQTT.MqttClient;
import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.bus.AcceptServiceBus;
import com.welbevia.mechanic.bus.CallCurrentStatusBus;
import com.welbevia.mechanic.bus.CancelServiceBus;
import com.welbevia.mechanic.bus.ChatConnectivityEvent;
import com.welbevia.mechanic.bus.GetCurrentStatusBus;
import com.welbevia.mechanic.bus.JoinChannelBus;
import com.welbevia.mechanic.bus.LeaveChannelBus;
import com.welbevia.mechanic.bus.LocationUpdateEvent;
import com.welbevia.mechanic.bus.MqttDisconnectEvent;
import com.welbevia.mechanic.bus.MqttPublishEcuDisconnectEvent;
import com.welbevia.mechanic.bus.MqttPublishEscapeEvent;
import com.welbevia.mechanic.bus.MqttPublishExeCommandEvent;
import com.welbevia.mechanic.bus.MqttPublishFreezeFrameEvent;
import com.welbevia.mechanic.bus.MqttPublishShowMessageEvent;
import com.welbevia.mechanic.bus.MqttRecievedEvent;
import com.welbevia.mechanic.bus.MqttStatusEvent;
import com.welbevia.mechanic.bus.NewServiceBus;
import com.welbevia.mechanic.bus.ServiceStartEvent;
import com.welbevia.mechanic.bus.ShutdownServices;
import com.welbevia.mechanic.bus.paidservicebus;
import com.welbevia.mechanic.bus.refreshAcceptedActivityBus;
import com.welbevia.mechanic.bus.refreshRequestActivityBus;
import com.welbevia.mechanic.bus.serviceBus;
import com.welbevia.mechanic.chat.ChatActivity;
import com.welbevia.mechanic.chat.eventbus.ListofMessageHistory;
import com.welbevia.mechanic.chat.eventbus.NewMessage;
import com.welbevia.mechanic.chat.eventbus.SendMessage;
import com.welbevia.mechanic.chat.eventbus.SendMessagesHistory;
import com.welbevia.mechanic.chat.eventbus.StartChat;
import com.welbevia.mechanic.chat.eventbus.SubscribeChatEvent;
import com.welbevia.mechanic.customalertdialog.CustomAlertDialog;
import com.welbevia.mechanic.databinding.FragmentServiceBinding;
import com.welbevia.mechanic.loactionhelper.LocationHelper;
import com.welbevia.mechanic.minidashboard.MiniDashboardActivity;
import com.welbevia.mechanic.rayanActivation.DataModels.EcuCommand;
import com.welbevia.mechanic.rayanActivation.Dialogs.AlertShow;
import com.welbevia.mechanic.rayanActivation.Dialogs.LoadingDialog;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.rayanActivation.Util.Convert;
import com.welbevia.mechanic.rayanActivation.db.DatabaseAccess;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.CommandType;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.RequestsType;
import com.welbevia.mechanic.rdip.AlertDialogGeneralObdFragment;
import com.welbevia.mechanic.rdip.AlertDialogNoConnectivityFragment;
import com.welbevia.mechanic.rdip.AlertShowRemoteDiagFragment;
import com.welbevia.mechanic.rdip.DiagMainMenuActivity;
import com.welbevia.mechanic.rdip.DiagMenu;
import com.welbevia.mechanic.rdip.EcuFileHelper;
import com.welbevia.mechanic.rdip.EcuOperationWaitDialog;
import com.welbevia.mechanic.rdip.RdipConnectionActivity;
import com.welbevia.mechanic.rdip.adapters.EcuAdapter;
import com.welbevia.mechanic.register.RegisterActivity;
import com.welbevia.mechanic.request.accepted.BottomSheetChangePayValue;
import com.welbevia.mechanic.request.accepted.drawer.BottomSheetCancelService;
import com.welbevia.mechanic.request.accepted.drawer.BottomSheetCarDefects;
import com.welbevia.mechanic.request.bid.BottomSheetBid;
import com.welbevia.mechanic.request.bid.BottomSheetSubmittedBid;
import com.welbevia.mechanic.request.requests.adapterRequest;
import com.welbevia.mechanic.request.requests.datamodelRequests;
import com.welbevia.mechanic.retrofit.ApiClient;
import com.welbevia.mechanic.retrofit.ApiService;
import com.welbevia.mechanic.retrofit.GeneralCallBack;
import com.welbevia.mechanic.retrofit.GeneralCallback2;
import com.welbevia.mechanic.retrofit.models.requests.SubmitBidForDirectDiagFindingRequest;
import com.welbevia.mechanic.retrofit.models.requests.UpdateServiceStatusRequest;
import com.welbevia.mechanic.retrofit.models.requests.getServiceRequestStatusNodeResponse;
import com.welbevia.mechanic.retrofit.models.responses.EnhancedResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetMqttOtpResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetServiceInfoResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetServicesResponse;
import com.welbevia.mechanic.retrofit.models.responses.UpdateCurrentServiceStatusResponse;
import com.welbevia.mechanic.utils.MechanicState;
import com.welbevia.mechanic.utils.MobileMechanicState;
import com.galtatec.hardware.EcuDb;
import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.callbacks.GeneralCallback;
import com.galtatec.hardware.db.DatabaseModel.Command;
import com.galtatec.hardware.error.ErrorEnum;
import com.galtatec.hardware.error.RdipError;
import com.galtatec.hardware.model.GeneralObdButtonModel;
import com.galtatec.hardware.operations.connectecu.ConnectEcuResponse;
import com.galtatec.hardware.rayan.Constant;
import com.galtatec.hardware.operations.generalobd.GeneralObdResponse;
import com.galtatec.hardware.rayan.AutoDetection.EcuDataModel;
import com.galtatec.hardware.rayan.ConnectionMode;
import com.galtatec.hardware.rayan.REQUESTS;
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter;
import com.yarolegovich.discretescrollview.transform.Pivot;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.neshan.common.model.LatLng;
import org.neshan.common.model.LatLngBounds;
import org.neshan.mapsdk.model.Marker;
import org.neshan.mapsdk.model.Polyline;

import retrofit2.Response;

/**
 * The fragment is its own MQTT callback. connectComplete, connectionLost, messageArrived and
 * deliveryComplete at the bottom of the class are reached through
 * mqttClient.setMqttCallbackExtended(this) in connectToMqttServer.
 */
public class ServicesFragment extends Fragment implements MqttCallbackExtended {
    /**
     * The binding is static, so every instance of this fragment and every pending network or
     * hardware callback writes to the most recently inflated layout.
     */
    static FragmentServiceBinding binding;

    /**
     * Opened by CheckFiles once the menu files are ready. handle_commandes_from_chat and
     * showDiagMainMenuActivity read ECU names and types from it, so they depend on CheckFiles
     * having run first.
     */
    private DatabaseAccess databaseAccess;
    private EcuFileHelper ecuFileHelper;
    private String deviceSerial;
    /**
     * Offer price as text from getserviceinfo. The value "-1" makes getserviceinfo show a label in
     * place of a number, and it stops the accept-pay button from asking for status 5.
     */
    private String offer_amount = "0";
    /**
     * module_state "1" or "2" enables the diagnosis entries through can_diag_near and the
     * remote-diag row. number_to_call holds the driver's mobile and is used both for dialing and
     * for the chat peer id.
     */
    private String module_state = "0", number_to_call;
    /**
     * Bid status from service info. The code treats 3 as on the way, 4 as arrived, 5 as waiting
     * for payment and 6 as finished, which returns the screen to waiting.
     */
    int bid_status = 2;
    /**
     * Created in onViewCreated on the main thread. Each ECU connection attempt posts runnable on
     * it with a 90-second delay, and every success or error path removes the runnable again.
     */
    private Handler handler;
    private Runnable runnable;
    private LoadingDialog loadingDialog;
    private EcuOperationWaitDialog waitDialog;
    private AlertShow alertShow;
    /**
     * Built in getserviceinfo as "c" followed by the driver's mobile minus its first two
     * characters. It is the first segment of every publish topic and is handed on to the diagnosis
     * menu.
     */
    String driverMqttId;
    String driver_id;
    private EcuAdapter ecuAdapter;
    private EcuAdapter nearEcuAdapter;
    /**
     * ecuIds is the "@"-separated ECU id list from the current service. ServiceId is the accepted
     * service that the status updates, cancel sheet and defect sheet act on.
     */
    private String ecuIds, ServiceId;
    private String carName;
    /**
     * EcuId is the ECU picked in the remote list, and the MQTT connect success and exec publishes
     * read it back later. activeEcuId is set by Integer events and feeds the near list.
     */
    private int EcuId, activeEcuId;
    /**
     * isEcuConnectPressed carries a remote ECU choice across the asynchronous OTP fetch and broker
     * connect. isRemoteGeneralObdPending holds the general OBD menu until the dongle acknowledges
     * over MQTT.
     */
    private boolean isEcuConnectPressed, isRemoteGeneralObdPending;
    /**
     * The adapter, list and id string are static, so the request list outlives a view re-creation
     * and is shared by every instance. onViewCreated builds a new adapter over the same list.
     */
    private static adapterRequest adapterRequest;
    private static List<datamodelRequests> datamodels = new ArrayList<>();
    /**
     * "@"-joined ids of current services, stored by getServiceRequestStatusNode. Block, refresh
     * and bid results reuse it to fetch the list again.
     */
    private static String serviceIds = "";
    private LatLng MechanicLocation, DriverLocation;
    private FusedLocationProviderClient fusedLocationClient;
    private LocationRequest locationRequest;
    private SettingsClient settingsClient;
    private LocationSettingsRequest locationSettingsRequest;
    private LocationCallback locationCallback;
    private Marker MechanicMarker, DriverMarker;
    private Polyline polyline;
    private int serviceType;
    private boolean isDirectDiag;
    private InfiniteScrollAdapter wrapper;
    /**
     * Backing lists of ecuAdapter and nearEcuAdapter. Each is filled only while empty, so clearing
     * it (getserviceinfo clears ecus, the Integer event clears nearEcus) forces a rebuild on the
     * next diagnosis tap.
     */
    private ArrayList<EcuDataModel> ecus = new ArrayList<>(), nearEcus = new ArrayList<>();
    /**
     * True when the driver's module_state is "1" or "2". Status 4 screens then show the
     * near-diagnosis row in place of the remote one.
     */
    Boolean can_diag_near = false;
    private MobileMechanicState mobileMechanicState;
    private MechanicState mechanicState;
    ProgressDialog pdReconnect;
    private String driverCategory = "";
    /**
     * Mirrors the last SubscribeChatEvent. getserviceinfo reads it for module_state "1" before it
     * shows the remote-diag row.
     */
    private boolean isChatSubcribed = false;
    String channel_name = "";
    private boolean isMechanicArrived = false;
    private boolean isChatStarted = false, isLocationInitialized = false;
    /**
     * Passed unchanged to both EcuAdapter constructors in setupAdapter.
     */
    private Integer generalSupport = null;
    AlertDialogNoConnectivityFragment dialogNoConnectivityFragment;
    AlertDialogGeneralObdFragment generalObdFragment;
    private MqttClient mqttClient;
    /**
     * isConnecting becomes true on a connect success and false again in connectComplete, and
     * scheduleReconnect does nothing while it is true. disconnectByMechanic stops connectionLost
     * from scheduling a retry after disconnectMqtt.
     */
    private boolean isConnecting = false, disconnectByMechanic = false;
    private static final int REQUEST_APP_SETTINGS = 2;
    /**
     * Reconnect wait in seconds. scheduleReconnect doubles it after each attempt, giving 1, 2, 4,
     * 8, 16, 30, 30 with the MAX_RECONNECT_DELAY cap. connectComplete sets it back to 1.
     */
    private int reconnectDelay = 1;
    private final int MAX_RECONNECT_DELAY = 30;
    /**
     * Retained flag for the exec, escape, freeze-frame and ECU-disconnect publishes. It starts
     * true and messageArrived sets it false after the first incoming message.
     */
    private boolean retained = true;
    /**
     * focusintargetarea compares this timestamp plus 7000 ms against the clock before it moves the
     * camera to fit both markers.
     */
    long millis;
    /**
     * Menu groups built by getCommands and serialized into the intent that
     * showDiagMainMenuActivity sends.
     */
    private ArrayList<EcuCommand> ecuCommands = new ArrayList<>();
    private ArrayList<Command> generalObdCommands = new ArrayList<>();
    /**
     * Command orders reported as hidden by a general OBD response that had not yet connected. They
     * are removed from the command list once a later response reports a connection.
     */
    private ArrayList<Integer> hiddenCommands = new ArrayList<>();
    /**
     * Set when the chat screen is opened from the chat button, and cleared in onResume when the
     * fragment is shown again.
     */
    boolean chat_ac_isopen = false;
    private LocationHelper locationHelper;
    /**
     * Counts visible chat messages from the other side. ListofMessageHistory resets it, and
     * have_new_visible_message shows it on the badge.
     */
    private int unseenMessageCount = 0;


    /**
     * Plain factory. The fragment takes no arguments, and all of its state comes from preferences,
     * EventBus events and server calls.
     */
    public static ServicesFragment newInstance() {
        return new ServicesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        // The binding is kept in the static field for later view access.
        binding = FragmentServiceBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, and onViewCreated can run again
        // for this instance while onDestroy (the only unregister) has not. The check prevents
        // that.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Reads the stored role name. valueOf throws IllegalArgumentException for a name that
        // MechanicState does not declare, and a null name gives a NullPointerException.
        mechanicState = MechanicState.valueOf(Prefs.getMechanicState());
        adapterRequest = new adapterRequest(getContext(), datamodels);
        // A request whose bid is already submitted opens the submitted-bid sheet. Service type "4"
        // submits a bid at the request's fixed diagnosis price with no sheet, and any other type
        // opens the bid sheet.
        adapterRequest.setListItemListener(data -> {
            if (data.isBid_submitted()) {

                BottomSheetSubmittedBid.newInstance(data.getService_id(), data.getVehicle_type())
                        .show(getChildFragmentManager(), "");
            } else {
                if (data.getServiceType().equals("4")) {
                    submitBidForDirectDiagFinding(data.getService_id(), String.valueOf(data.getDiagFixPriceInToman()));
                } else {
                    if (!data.isBid_submitted()) {
                        BottomSheetBid.newInstance(data.getService_id(), data.getVehicle_type(), data.getServiceType())
                                .show(getChildFragmentManager(), "");
                    }

                }

            }
        });
        // Blocking only acts on requests without a submitted bid. The id is saved to the blocked
        // list, and getServices checks that list when it adds entries from the refreshed response.
        adapterRequest.setblockItemListener(data -> {
            if (!data.isBid_submitted()) {
                Prefs.blockRequest(data.getService_id());
                getServices(serviceIds);
            }

        });

        handler = new Handler();

        // Timeout for a diagnosis start. If nothing cancels it within 90 s, it shows a toast and
        // sends a chat message with cmd "dsError", which handle_commandes_from_chat on the other
        // end maps to command 3.
        runnable = () -> {
            Toast.makeText(getContext(), "پاسخی دریافت نشد!", Toast.LENGTH_LONG).show();

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("auto", true);
                jsonObject.put("message", "خطا در عملیات عیب یابی به دلیل طولانی شدن زمان انتظار");
                jsonObject.put("isvisible", true);
                jsonObject.put("cmd", "dsError");
            } catch (JSONException e) {
            }

            // The chat layer sends SendMessage. The JSON fields auto, isvisible and cmd are the
            // same ones that onMessageEvent(NewMessage) reads on the receiving side.
            EventBus.getDefault().post(new SendMessage(jsonObject.toString()));

        };
        loadingDialog = new LoadingDialog(getActivity());
        waitDialog = new EcuOperationWaitDialog(getActivity(), 1);
        alertShow = new AlertShow(getActivity(), 1);
        // Non-cancelable spinner shown by getMqttOtp. It is closed by the connect success listener
        // or by connectComplete.
        pdReconnect = new ProgressDialog(getContext());
        pdReconnect.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pdReconnect.setMessage("در حال برقراری ارتباط...");
        pdReconnect.setCancelable(false);
        // Must run after binding is inflated and after loadingDialog and handler exist, because
        // both adapters' callbacks use them. CheckFiles later calls notifyDataSetChanged on these
        // adapters.
        setupAdapter();


        ecuFileHelper = new EcuFileHelper(getContext(), getChildFragmentManager());
        // The centered card is drawn at full size and side cards shrink down to 40%, scaling
        // around the bottom-center point.
        binding.dsvRequests.setItemTransformer(
                new ScaleTransformer.Builder()
                        .setMaxScale(1f)
                        .setMinScale(0.4f)
                        .setPivotX(Pivot.X.CENTER)
                        .setPivotY(Pivot.Y.BOTTOM)
                        .build());

        // The wrapper makes the carousel endless. Adapter positions must therefore go through
        // getRealPosition before they index datamodels.
        wrapper = InfiniteScrollAdapter.wrap(adapterRequest);
        binding.dsvRequests.setAdapter(wrapper);
        // Maps the wrapped position back to a list index. For example, with 3 requests a wrapped
        // position may map to real index 2, the last one, which also hides the new-request hint.
        binding.dsvRequests.addOnItemChangedListener((viewHolder, adapterPosition) -> {
            if (datamodels != null && datamodels.size() > 0)
                onItemChanged(datamodels.get(wrapper.getRealPosition(adapterPosition)));
            if (wrapper.getRealPosition(adapterPosition) == datamodels.size() - 1)
                binding.rlNewRequest.setVisibility(View.GONE);
        });
        // The turn-on button acts by registered role. Repair-shop-only and unregistered mechanics
        // are sent to edit or finish registration, while mobile roles restart the location service
        // through the activity's GPS check.
        binding.btnTurnOn.setOnClickListener(v -> {
            switch (mechanicState) {
                case RepairShop:
                    new CustomAlertDialog(getContext())
                            .setTitle("راهنما")
                            .setMessage("شما به عنوان مکانیک ثابت ثبت نام کرده اید. برای ارائه خدمات مکانیک سیار باید اطلاعات خود را ویرایش کنید.")
                            .setIcon(R.drawable.ic_info_circle)
                            .setTwoButtons("ادامه", () -> {
                                Intent intent = new Intent(getContext(), RegisterActivity.class);
                                intent.putExtra("type", "edit");
                                intent.putExtra("user_id", Prefs.getUserID());
                                intent.putExtra("mobile", Prefs.getMobile());
                                intent.putExtra("body", "//");
                                startActivity(intent);
                            }, "لغو", () -> {
                            }).show();


                    break;
                case NoService:
                    new CustomAlertDialog(getContext())
                            .setTitle("راهنما")
                            .setMessage("برای ارائه خدمات مکانیک سیار باید اطلاعات خود را تکمیل کنید.")
                            .setIcon(R.drawable.ic_info_circle)
                            .setTwoButtons("ثبت", () -> {
                                Intent intent = new Intent(requireActivity(), RegisterActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("step", Prefs.getRegisterStep());
                                bundle.putString("mobile", Prefs.getMobile());
                                bundle.putString("type", "complete_signup");
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }, "لغو", () -> {
                            }).show();
                    break;
                case MobileMech:
                case Both:
                    // Stops a running LocationService first, so CheckGpsForService in the activity
                    // starts it fresh.
                    if (isServiceRunning(LocationService.class)) {
                        getActivity().stopService(new Intent(getContext(), LocationService.class));
                    }
                    if (getActivity() instanceof MiniDashboardActivity) {
                        ((MiniDashboardActivity) getActivity()).CheckGpsForService();
                    }
                    break;
            }
        });
        binding.fabOffLocation.setOnClickListener(v -> {
            if (getActivity() instanceof MiniDashboardActivity) {
                ((MiniDashboardActivity) getActivity()).CheckGps();
            }
        });
        binding.btnWaitingNoServiceTurnOff.setOnClickListener(v -> {
            TurnOffService();
        });
        binding.fabWaitingNoServiceLocation.setOnClickListener(v -> {
            if (getActivity() instanceof MiniDashboardActivity) {
                ((MiniDashboardActivity) getActivity()).CheckGps();
            }
        });
        // The waiting-status view fades in over 2 s, repeated 1000 times, which keeps it pulsing
        // while the panel is shown.
        YoYo.with(Techniques.FadeIn).duration(2000).repeat(1000).playOn(binding.rlWaitingNoServiceStatus);
        binding.btnWaitingHaveServiceTurnOff.setOnClickListener(v -> {
            TurnOffService();
        });
        // Opens the cancel sheet for the current ServiceId. The sheet's result comes back as a
        // CancelServiceBus event.
        binding.btnCancelService.setOnClickListener(v -> {
            Log.d("btnCancelService", "ServiceId: " + ServiceId);
            BottomSheetCancelService.newInstance(ServiceId).show(getChildFragmentManager(), "filter");
        });
        // Needs DriverLocation, so nothing happens before a request or service has set it. The
        // google.navigation: URI carries "lat,lng" as the destination.
        binding.rlRouting.setOnClickListener(v -> {
            if (DriverLocation != null) {
                Intent navigation = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + DriverLocation.getLatitude() + "," + DriverLocation.getLongitude()));
                startActivity(navigation);
            }
        });
        binding.btnShowDefects.setOnClickListener(v -> {
            BottomSheetCarDefects.newInstance(ServiceId).show(getChildFragmentManager(), "filter");
        });
        // Dialing is offered only when the SIM reports READY. ACTION_DIAL opens the dialer with
        // the number filled in and needs no call permission, and any failure to start it is
        // ignored.
        binding.btnCallDest.setOnClickListener(v -> {
            if (isTelephonyEnabled()) {
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + number_to_call));
                    startActivity(intent);
                } catch (Exception ignored) {
                }
            } else {
                Toast.makeText(getContext(), "تلفن پشتیبانی نمی شود!", Toast.LENGTH_SHORT).show();
            }
        });
        // Remote-diagnosis services (types 4 and 5) ask for confirmation in a dialog. Otherwise an
        // offer of "-1", or the label getserviceinfo shows for it, blocks payment until the price
        // is edited. A valid price animates the button and requests status "5";
        // onUpdateServiceStatusFailed undoes the animation if that request fails.
        binding.btnAcceptPayValue.setOnClickListener(v -> {
            if (serviceType == 4 || serviceType == 5)
                AlertShowRemoteDiagFragment
                        .getInstance("آیا قصد اتمام عیب یابی از راه دور را دارید؟")
                        .show(getChildFragmentManager(), null);

            else if (offer_amount.equals("-1") || binding.tvBidValue.getText().toString().contains("توافقی"))
                Toast.makeText(getContext(), "مبلغ قابل پرداخت را ویرایش نمایید!", Toast.LENGTH_SHORT).show();
            else {
                binding.btnAcceptPayValue.startAnimation();
                binding.btnAcceptPayValue.setClickable(false);
                updateServiceStatus("5");
            }
        });
        // The sheet is opened with the current offer so it can be edited. getserviceinfo hides
        // this button for remote-diagnosis services.
        binding.btnChangePayValue.setOnClickListener(v -> {
            BottomSheetChangePayValue.newInstance(ServiceId, offer_amount).show(getChildFragmentManager(), "filter");
        });
        binding.llRemoteDiag.setOnClickListener(v -> {
            CheckFiles(true);
        });
        binding.fabChat.setOnClickListener(v -> {
            chat_ac_isopen = true;
            binding.newmsgcount.setVisibility(View.GONE);
            startActivity(new Intent(getContext(), ChatActivity.class));
        });
        // Reports arrival as status "4". The server reply to updateServiceStatus switches the
        // panel to payment and diagnosis buttons.
        binding.btnArriveToDriver.setOnClickListener(v -> {
            binding.btnArriveToDriver.startAnimation();
            updateServiceStatus("4");
        });
        // Near diagnosis needs the Bluetooth link to the diagnosis hardware. Without it the
        // connection screen opens first, and with it CheckFiles(false) shows the near ECU list.
        binding.llNearDiag.setOnClickListener(v -> {
            if (!Rdip.isBleConnect())
                startActivity(new Intent(getActivity(), RdipConnectionActivity.class));
            else
                CheckFiles(false);
        });

        // The map starts at a fixed view. Location updates start only when the helper reports
        // location ready, and getCurrentStatus then asks for the status that chooses the first
        // panel.
        initMap();
        locationHelper = new LocationHelper(getActivity());
        if (locationHelper.isLocationReady())
            initLocation();
        getCurrentStatus();

        // Retry after ChangeServiceUiState(-1). It shows progress again and repeats the status
        // request.
        binding.btnTry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.progressIndicator.setVisibility(View.VISIBLE);
                binding.btnTry.setVisibility(View.GONE);
                getCurrentStatus();
            }
        });
    }

    private void onItemChanged(datamodelRequests datamodelRequests) {
        double lat = 0, lng = 0;
        try {
            String[] point = datamodelRequests.getClient_point().split("@");
            if (!point[0].equals("null"))
                lat = Double.parseDouble(point[0]);
            if (!point[1].equals("null"))
                lng = Double.parseDouble(point[1]);
        } catch (Exception ignore) {

        }
        DriverLocation = new LatLng(lat, lng);
        // Distance is shown only once a mechanic fix exists. The driver marker is moved either
        // way.
        if (MechanicLocation != null)
            binding.tvDistance.setText(getDistance(MechanicLocation, DriverLocation));
        addDriverMarker(DriverLocation);

    }

    /**
     * Switches panels by code: -1 error with retry, 0 off, 1 waiting with no requests, 2 waiting
     * with requests, 3 in service. It also sets mobileMechanicState, which the event handlers
     * read. When called on the main thread, runOnUiThread runs the block at once, so the state is
     * updated before the call returns.
     */
    @SuppressLint("SetTextI18n")
    public void ChangeServiceUiState(int i) {
        getActivity().runOnUiThread(() -> {
            switch (i) {
                case -1:
                    binding.rlWaiting.setVisibility(View.GONE);
                    binding.rlInService.setVisibility(View.GONE);
                    binding.rlOff.setVisibility(View.GONE);
                    binding.btnTry.setVisibility(View.VISIBLE);
                    binding.progressIndicator.setVisibility(View.GONE);
                    Toast.makeText(requireContext(), "خطا در دریافت اطلاعات مجددا تلاش کنید.", Toast.LENGTH_LONG).show();
                    break;
                case 0: {
                    binding.progressIndicator.setVisibility(View.GONE);
                    binding.btnTry.setVisibility(View.GONE);
                    mobileMechanicState = MobileMechanicState.NoService;
                    YoYo.with(Techniques.FadeIn).duration(150).repeat(0).playOn(binding.rlOff);
                    binding.rlWaiting.setVisibility(View.GONE);
                    binding.rlInService.setVisibility(View.GONE);
                    binding.rlOff.setVisibility(View.VISIBLE);
                    break;
                }
                case 1: {
                    binding.progressIndicator.setVisibility(View.GONE);
                    binding.btnTry.setVisibility(View.GONE);
                    mobileMechanicState = MobileMechanicState.WaitingNoService;
                    YoYo.with(Techniques.FadeIn).duration(150).repeat(0).playOn(binding.rlWaiting);
                    binding.rlOff.setVisibility(View.GONE);
                    binding.rlWaiting.setVisibility(View.VISIBLE);
                    binding.rlInService.setVisibility(View.GONE);
                    binding.rlWaitingHaveService.setVisibility(View.GONE);
                    binding.rlWaitingNoService.setVisibility(View.VISIBLE);
                    break;
                }
                case 2: {
                    binding.progressIndicator.setVisibility(View.GONE);
                    binding.btnTry.setVisibility(View.GONE);
                    mobileMechanicState = MobileMechanicState.WaitingHaveService;
                    YoYo.with(Techniques.FadeIn).duration(150).repeat(0).playOn(binding.rlWaiting);
                    binding.rlOff.setVisibility(View.GONE);
                    binding.rlWaiting.setVisibility(View.VISIBLE);
                    binding.rlInService.setVisibility(View.GONE);
                    binding.rlWaitingHaveService.setVisibility(View.VISIBLE);
                    binding.rlWaitingNoService.setVisibility(View.GONE);

                    break;
                }
                case 3: {
                    binding.progressIndicator.setVisibility(View.GONE);
                    binding.btnTry.setVisibility(View.GONE);
                    mobileMechanicState = MobileMechanicState.InService;
                    YoYo.with(Techniques.FadeIn).duration(150).repeat(0).playOn(binding.rlInService);
                    binding.rlOff.setVisibility(View.GONE);
                    binding.rlWaiting.setVisibility(View.GONE);
                    binding.rlInService.setVisibility(View.VISIBLE);
                    break;
                }
            }
        });
    }

    /**
     * getRunningServices is deprecated since API 26 but still lists the caller's own services,
     * which is all this check compares against. Matching is by fully qualified class name.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Inserts a comma every three digits from the right. For "1234567", i starts at 3 and gives
     * "1234,567", then i=0 gives "1,234,567", then i=-3 stops. A string of three characters or
     * fewer comes back unchanged.
     */
    private String AddDots(String num) {
        int i = num.length() - 4;
        while (i > -1) {
            num = num.substring(0, i + 1) + "," + num.substring(i + 1);
            i = i - 3;
        }

        return num;
    }

    /**
     * Telephony is treated as usable only when a SIM is present and ready. A device without
     * telephony or with a locked SIM gets the not-supported toast.
     */
    private boolean isTelephonyEnabled() {
        TelephonyManager telephonyManager =
                (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager != null &&
                telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * Both branches run the same steps once the diagnosis files are ready: open DatabaseAccess,
     * then either show the ECU list or ask the driver over chat. From API 33 the storage
     * permissions are not requested first, and below that Dexter asks for them. forRemoteDiag
     * picks the remote list (ecus) or the near list (nearEcus).
     */
    private void CheckFiles(boolean forRemoteDiag) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ecuFileHelper.checkRdipFiles(new EcuFileHelper.FileManagerCallback() {
                @Override
                public void onAllFilesReady() {
                    // Every ECU and command lookup later in the fragment goes through this
                    // database, so it has to be opened before those paths run.
                    databaseAccess = DatabaseAccess.getInstance(getContext(), ecuFileHelper.getRayanMenuPath());
                    databaseAccess.open();
                    if (forRemoteDiag) {
                        //if this is direct diag service then these ecuIds should be used
                        if (isDirectDiag) {
                            if (ecus.isEmpty()) {
                                // Trims, drops empty parts and removes duplicates. For example,
                                // "12@ 7@@12" splits into "12", " 7", "", "12" and ends as ["12",
                                // "7"]. A non-numeric id makes parseInt below throw.
                                String[] ecuIdArray = Arrays.stream(ecuIds.split("@"))
                                        .map(String::trim)
                                        .filter(s -> !s.isEmpty())
                                        .distinct()
                                        .toArray(String[]::new);
                                for (int i = 0; i < ecuIdArray.length; i++) {
                                    int ecu_id = Integer.parseInt(ecuIdArray[i]);
                                    int ecuType = databaseAccess.getEcuType(ecu_id);
                                    String moduleName = databaseAccess.getECUString(ecu_id, 1).getString();
                                    String ecuTypeString = databaseAccess.getECUTypeString(ecuType, 1).getString();
                                    // The ECU type is narrowed to a byte for EcuDataModel, so
                                    // values above 127 wrap to negative.
                                    EcuDataModel ecuDataModel = new EcuDataModel(ecu_id, (byte) ecuType, moduleName);
                                    ecuDataModel.setEcuTypeString(ecuTypeString);
                                    ecus.add(ecuDataModel);
                                }
                                ecuAdapter.notifyDataSetChanged();
                            }
                            // Each tap toggles the list open or closed, with the arrow icon
                            // following. Filling happens only on the first tap after the list was
                            // cleared.
                            if (binding.rcEcus.getVisibility() == View.GONE) {
                                binding.rcEcus.setVisibility(View.VISIBLE);
                                binding.imgArrow.setImageResource(R.drawable.ic_up_arrow);
                            } else {
                                binding.rcEcus.setVisibility(View.GONE);
                                binding.imgArrow.setImageResource(R.drawable.ic_down_arrow);
                            }
                        } else {
                            // For a service that is not direct diagnosis, the ECU list waits for
                            // the driver. A hidden dsReq chat message is sent, and the loading
                            // dialog stays until a dsRes or dsError reply reaches
                            // handle_commandes_from_chat.
                            loadingDialog.showLoading();
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("auto", true);
                                jsonObject.put("message", getString(R.string.mechanic_request_diag_txt));
                                jsonObject.put("isvisible", false);
                                jsonObject.put("cmd", "dsReq");

                                EventBus.getDefault().post(new SendMessage(jsonObject.toString()));
                            } catch (JSONException e) {
                            }
                        }
                    } else {
                        // The near list holds a single entry built from activeEcuId, rebuilt only
                        // after an Integer event clears it.
                        if (nearEcus.isEmpty()) {
                            int ecuType = databaseAccess.getEcuType(activeEcuId);
                            String moduleName = databaseAccess.getECUString(activeEcuId, 1).getString();
                            String ecuTypeString = databaseAccess.getECUTypeString(ecuType, 1).getString();
                            EcuDataModel model = new EcuDataModel(activeEcuId, (byte) ecuType, moduleName);
                            model.setEcuTypeString(ecuTypeString);
                            nearEcus.add(model);
                            nearEcuAdapter.notifyDataSetChanged();
                        }
                        if (binding.rcNearEcu.getVisibility() == View.GONE) {
                            binding.rcNearEcu.setVisibility(View.VISIBLE);
                            binding.imgArrowNearDiag.setImageResource(R.drawable.ic_up_arrow);
                        } else {
                            binding.rcNearEcu.setVisibility(View.GONE);
                            binding.imgArrowNearDiag.setImageResource(R.drawable.ic_down_arrow);
                        }
                    }
                }

                @Override
                public void onError(String msg) {
                    Toast.makeText(getContext(), "امکان عیب یابی وجود ندارد!", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            // Below API 33 the storage permissions are asked for before the files are checked.
            Dexter.withActivity(getActivity())
                    .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            // Same steps as the API 33 branch above. Any exception from the file
                            // check is swallowed, leaving the screen unchanged.
                            if (report.areAllPermissionsGranted()) {
                                try {
                                    ecuFileHelper.checkRdipFiles(new EcuFileHelper.FileManagerCallback() {
                                        @Override
                                        public void onAllFilesReady() {
                                            databaseAccess = DatabaseAccess.getInstance(getContext(), ecuFileHelper.getRayanMenuPath());
                                            databaseAccess.open();
                                            if (forRemoteDiag) {
                                                //if this is direct diag service then these ecuIds should be used
                                                if (isDirectDiag) {
                                                    if (ecus.isEmpty()) {
                                                        String[] ecuIdArray = Arrays.stream(ecuIds.split("@"))
                                                                .map(String::trim)
                                                                .filter(s -> !s.isEmpty())
                                                                .distinct()
                                                                .toArray(String[]::new);
                                                        for (int i = 0; i < ecuIdArray.length; i++) {
                                                            int ecu_id = Integer.parseInt(ecuIdArray[i]);
                                                            int ecuType = databaseAccess.getEcuType(ecu_id);
                                                            String moduleName = databaseAccess.getECUString(ecu_id, 1).getString();
                                                            String ecuTypeString = databaseAccess.getECUTypeString(ecuType, 1).getString();
                                                            EcuDataModel ecuDataModel = new EcuDataModel(ecu_id, (byte) ecuType, moduleName);
                                                            ecuDataModel.setEcuTypeString(ecuTypeString);
                                                            ecus.add(ecuDataModel);
                                                        }
                                                        ecuAdapter.notifyDataSetChanged();
                                                    }
                                                    if (binding.rcEcus.getVisibility() == View.GONE) {
                                                        binding.rcEcus.setVisibility(View.VISIBLE);
                                                        binding.imgArrow.setImageResource(R.drawable.ic_up_arrow);
                                                    } else {
                                                        binding.rcEcus.setVisibility(View.GONE);
                                                        binding.imgArrow.setImageResource(R.drawable.ic_down_arrow);
                                                    }
                                                } else {
                                                    loadingDialog.showLoading();
                                                    try {
                                                        JSONObject jsonObject = new JSONObject();
                                                        jsonObject.put("auto", true);
                                                        jsonObject.put("message", getString(R.string.mechanic_request_diag_txt));
                                                        jsonObject.put("isvisible", false);
                                                        jsonObject.put("cmd", "dsReq");

                                                        EventBus.getDefault().post(new SendMessage(jsonObject.toString()));
                                                    } catch (JSONException e) {
                                                    }
                                                }
                                            } else {
                                                if (nearEcus.isEmpty()) {
                                                    int ecuType = databaseAccess.getEcuType(activeEcuId);
                                                    String moduleName = databaseAccess.getECUString(activeEcuId, 1).getString();
                                                    String ecuTypeString = databaseAccess.getECUTypeString(ecuType, 1).getString();
                                                    EcuDataModel model = new EcuDataModel(activeEcuId, (byte) ecuType, moduleName);
                                                    model.setEcuTypeString(ecuTypeString);
                                                    nearEcus.add(model);
                                                    nearEcuAdapter.notifyDataSetChanged();
                                                }
                                                if (binding.rcNearEcu.getVisibility() == View.GONE) {
                                                    binding.rcNearEcu.setVisibility(View.VISIBLE);
                                                    binding.imgArrowNearDiag.setImageResource(R.drawable.ic_up_arrow);
                                                } else {
                                                    binding.rcNearEcu.setVisibility(View.GONE);
                                                    binding.imgArrowNearDiag.setImageResource(R.drawable.ic_down_arrow);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(String msg) {
                                            Toast.makeText(getContext(), "امکان عیب یابی وجود ندارد!", Toast.LENGTH_LONG).show();
                                        }
                                    });
                                } catch (Exception ignore) {
                                }
                            } else if (report.isAnyPermissionPermanentlyDenied()) {
                                new CustomAlertDialog(getContext())
                                        .setTitle("پیغام")
                                        .setMessage("لطفا جهت ادامه عملیات دسترسی رسانه را به برنامه بدهید.")
                                        .setIcon(R.drawable.ic_info_circle)
                                        .setTwoButtons("فعال سازی", () -> {
                                            openAppSettings();
                                        }, "لغو", () -> {
                                            Toast.makeText(getContext(), "امکان عیب یابی از راه دور میسر نیست!", Toast.LENGTH_LONG).show();
                                        }).show();
                            } else {
                                // A denial that is not permanent only reports the denied
                                // permissions in a toast and the log. Nothing is retried until the
                                // next tap.
                                Toast.makeText(getContext(), "These permissions are denied: " + report.getDeniedPermissionResponses(), Toast.LENGTH_LONG).show();
                                Log.d("MechTest", "These permissions are denied: " + report.getDeniedPermissionResponses());
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            // Continues straight to the system prompt without showing a rationale.
                            token.continuePermissionRequest();
                        }
                    })
                    .check();
        }
    }

    /**
     * Opens this app's details page in system settings with request code 2, so the user can grant
     * storage access by hand.
     */
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
        startActivityForResult(intent, REQUEST_APP_SETTINGS);
    }

    private void setupAdapter() {
        // Remote list: tapping an ECU starts the 90 s timeout, makes sure that ECU's file exists,
        // then fetches an MQTT one-time password. isEcuConnectPressed makes the later connect
        // success continue into connectEcu in remote mode with EcuId.
        ecuAdapter = new EcuAdapter(getContext(), ecus, generalSupport, new EcuAdapter.OnEcuConnect() {
            @Override
            public void onGeneralObd() {
            }

            @Override
            public void onEcuConnect(int ecuId) {
                loadingDialog.showLoading();
                EcuId = ecuId;
                // 90000 ms is the 90-second limit enforced by runnable.
                handler.postDelayed(runnable, 90000);
                ecuFileHelper.checkEcuFile(String.valueOf(ecuId), new EcuFileHelper.FileManagerCallback() {
                    @Override
                    public void onAllFilesReady() {
                        // general OBD too goes to the driver's dongle through the broker (connectEcu)
                        isEcuConnectPressed = true;
                        getMqttOtp();
                    }

                    @Override
                    public void onError(String msg) {
                        // A missing ECU file cancels the timeout and loading dialog right away.
                        handler.removeCallbacks(runnable);
                        loadingDialog.dismiss();
                        Toast.makeText(getContext(), "امکان عیب یابی وجود ندارد!", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
        binding.rcEcus.setAdapter(ecuAdapter);


        // Near list: works over the local Bluetooth link. The general OBD entry and the ECU
        // entries share one flow, and no MQTT is involved.
        nearEcuAdapter = new EcuAdapter(getContext(), nearEcus, generalSupport, new EcuAdapter.OnEcuConnect() {
            @Override
            public void onGeneralObd() {
                loadingDialog.showLoading();
                handler.postDelayed(runnable, 90000);
                ecuFileHelper.checkEcuFile(String.valueOf(Constant.GENERAL_OBD_ECU_ID), new EcuFileHelper.FileManagerCallback() {
                    @Override
                    public void onAllFilesReady() {
                        // ECU databases sit under the app's external files directory in
                        // rayanTemp/sys/RDM. The file named by the ECU id is the main database,
                        // and the file named 56 is passed as the second database path.
                        String dbPath56 = getActivity().getExternalFilesDir(null).getPath() + "/rayanTemp/sys/RDM/56";
                        String dbPath = getActivity().getExternalFilesDir(null).getPath() + "/rayanTemp/sys/RDM/" + Constant.GENERAL_OBD_ECU_ID;

                        // Runs the general OBD procedure in near mode with quiet mode off. Prompts
                        // from the hardware therefore arrive through onShowMessage.
                        Rdip.startGeneralObd()
                                .context(Mapbox.getApplicationContext())
                                .ecuId(Constant.GENERAL_OBD_ECU_ID)
                                .ecuDbPath(dbPath)
                                .ecuDb56Path(dbPath56)
                                .connectionMode(ConnectionMode.NEAR)
                                .quiteMode(false)
                                .execute(new GeneralCallback<GeneralObdResponse>() {
                                    @Override
                                    public void onSuccess(GeneralObdResponse generalObdResponse) {
                                        handler.removeCallbacks(runnable);
                                        waitDialog.dismiss();
                                        alertShow.cancel();
                                        loadingDialog.dismiss();
                                        // After a connection, the reported commands are filtered
                                        // and turned into menu groups. Without one, the hidden
                                        // command orders are saved and a button dialog asks how to
                                        // go on. hiddenCommands is empty until a not-connected
                                        // response has been seen, and then nothing is filtered
                                        // out.
                                        if (generalObdResponse.isEcuConnected()) {
                                            generalObdCommands.clear();
                                            generalObdCommands.addAll(generalObdResponse.getAllCommands());
                                            List<Command> filtered = generalObdCommands.stream()
                                                    .filter(command -> !hiddenCommands.contains(command.getOrder()))
                                                    .collect(Collectors.toList());
                                            generalObdCommands.clear();
                                            generalObdCommands.addAll(filtered);
                                            getCommands(filtered, Constant.GENERAL_OBD_ECU_ID, false);
                                        } else {
                                            hiddenCommands.clear();
                                            hiddenCommands.addAll(generalObdResponse.getHiddenCommands());
                                            showGeneralObdFragment(generalObdResponse.getGeneralObdButtons());
                                        }

                                    }

                                    @Override
                                    public void onError(RdipError rdipError) {
                                        handler.removeCallbacks(runnable);
                                        // Hardware callbacks may arrive off the main thread, so
                                        // the dialog work is moved to it. A Bluetooth connect
                                        // error closes all diagnosis activities and reopens the
                                        // connection screen.
                                        getActivity().runOnUiThread(() -> {
                                            alertShow.cancel();
                                            waitDialog.dismiss();
                                            loadingDialog.dismiss();
                                            if (generalObdFragment != null)
                                                generalObdFragment.dismiss();
                                            if (rdipError.getErrorType() == ErrorEnum.BLE_CONNECT_ERROR) {
                                                MyActivity.finishAllDiagActivities(getActivity());
                                                Intent intent = new Intent(getActivity(), RdipConnectionActivity.class);
                                                startActivity(intent);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onShowMessage(int btn, int type, int ProgressValue, String timeToWrite, boolean ReDraw, int format, int msgLen, String message, ArrayList<GeneralObdButtonModel> generalObds) {
                                        waitDialog.dismiss();
                                        loadingDialog.dismiss();
                                        Log.d("TAG", "onShowMessage connectEcu : " + message);
                                        // The previous alert is cancelled before reconfiguring
                                        // unless btn is 5.
                                        if (alertShow != null && btn != 5)
                                            alertShow.cancel();
                                        alertShow.setConfig(btn, type, ProgressValue, timeToWrite, message);
                                        // Whichever answer the user picks is sent back to the
                                        // hardware as the same response byte, so all five handlers
                                        // have the same body.
                                        alertShow.setAlertShowCallback(new AlertShow.AlertShowCallback() {
                                            @Override
                                            public void YES(byte mb) {
                                                Rdip.replyRdipMessage().responseType(mb).execute();
                                            }

                                            @Override
                                            public void NO(byte mb) {
                                                Rdip.replyRdipMessage().responseType(mb).execute();
                                            }

                                            @Override
                                            public void CANCEL(byte mb) {
                                                Rdip.replyRdipMessage().responseType(mb).execute();
                                            }

                                            @Override
                                            public void ABORT(byte mb) {
                                                Rdip.replyRdipMessage().responseType(mb).execute();
                                            }

                                            @Override
                                            public void MAP(byte mb) {
                                                Rdip.replyRdipMessage().responseType(mb).execute();
                                            }
                                        });
                                    }
                                });
                    }

                    @Override
                    public void onError(String msg) {
                        handler.removeCallbacks(runnable);
                        loadingDialog.dismiss();
                        Toast.makeText(getContext(), "امکان عیب یابی وجود ندارد!", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onEcuConnect(int ecuId) {
                loadingDialog.showLoading();
                handler.postDelayed(runnable, 90000);
                ecuFileHelper.checkEcuFile(String.valueOf(ecuId), new EcuFileHelper.FileManagerCallback() {
                    @Override
                    public void onAllFilesReady() {
                        String dbPath56 = getActivity().getExternalFilesDir(null).getPath() + "/rayanTemp/sys/RDM/56";
                        String dbPath = getActivity().getExternalFilesDir(null).getPath() + "/rayanTemp/sys/RDM/" + ecuId;
                        // Picking the general OBD id in the near list repeats the onGeneralObd
                        // procedure. Any other id goes through connectEcu in near mode.
                        if (ecuId == Constant.GENERAL_OBD_ECU_ID) {
                            //perform a general obd procedure
                            Rdip.startGeneralObd()
                                    .context(Mapbox.getApplicationContext())
                                    .ecuId(Constant.GENERAL_OBD_ECU_ID)
                                    .ecuDbPath(dbPath)
                                    .ecuDb56Path(dbPath56)
                                    .connectionMode(ConnectionMode.NEAR)
                                    .quiteMode(false)
                                    .execute(new GeneralCallback<GeneralObdResponse>() {
                                        @Override
                                        public void onSuccess(GeneralObdResponse generalObdResponse) {
                                            handler.removeCallbacks(runnable);
                                            waitDialog.dismiss();
                                            alertShow.cancel();
                                            loadingDialog.dismiss();
                                            if (generalObdResponse.isEcuConnected()) {
                                                generalObdCommands.clear();
                                                generalObdCommands.addAll(generalObdResponse.getAllCommands());
                                                List<Command> filtered = generalObdCommands.stream()
                                                        .filter(command -> !hiddenCommands.contains(command.getOrder()))
                                                        .collect(Collectors.toList());
                                                generalObdCommands.clear();
                                                generalObdCommands.addAll(filtered);
                                                getCommands(filtered, Constant.GENERAL_OBD_ECU_ID, false);
                                            } else {
                                                hiddenCommands.clear();
                                                hiddenCommands.addAll(generalObdResponse.getHiddenCommands());
                                                showGeneralObdFragment(generalObdResponse.getGeneralObdButtons());
                                            }
                                        }

                                        @Override
                                        public void onError(RdipError rdipError) {
                                            handler.removeCallbacks(runnable);
                                            getActivity().runOnUiThread(() -> {
                                                alertShow.cancel();
                                                waitDialog.dismiss();
                                                loadingDialog.dismiss();
                                                if (generalObdFragment != null)
                                                    generalObdFragment.dismiss();
                                                if (rdipError.getErrorType() == ErrorEnum.BLE_CONNECT_ERROR) {
                                                    MyActivity.finishAllDiagActivities(getActivity());
                                                    Intent intent = new Intent(getActivity(), RdipConnectionActivity.class);
                                                    startActivity(intent);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onShowMessage(int btn, int type, int ProgressValue, String timeToWrite, boolean ReDraw, int format, int msgLen, String message, ArrayList<GeneralObdButtonModel> generalObds) {
                                            waitDialog.dismiss();
                                            Log.d("TAG", "onShowMessage connectEcu : " + message);
                                            if (alertShow != null && btn != 5)
                                                alertShow.cancel();
                                            alertShow.setConfig(btn, type, ProgressValue, timeToWrite, message);
                                            alertShow.setAlertShowCallback(new AlertShow.AlertShowCallback() {
                                                @Override
                                                public void YES(byte mb) {
                                                    Rdip.replyRdipMessage().responseType(mb).execute();
                                                }

                                                @Override
                                                public void NO(byte mb) {
                                                    Rdip.replyRdipMessage().responseType(mb).execute();
                                                }

                                                @Override
                                                public void CANCEL(byte mb) {
                                                    Rdip.replyRdipMessage().responseType(mb).execute();
                                                }

                                                @Override
                                                public void ABORT(byte mb) {
                                                    Rdip.replyRdipMessage().responseType(mb).execute();
                                                }

                                                @Override
                                                public void MAP(byte mb) {
                                                    Rdip.replyRdipMessage().responseType(mb).execute();
                                                }
                                            });
                                        }
                                    });
                        } else {
                            // Near connect for a regular ECU. Its onSuccess builds the menu with
                            // isRemoteDiag false.
                            connectEcu(ecuId, dbPath, dbPath56, false);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        handler.removeCallbacks(runnable);
                        loadingDialog.dismiss();
                        Toast.makeText(getContext(), "امکان عیب یابی وجود ندارد!", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
        binding.rcNearEcu.setAdapter(nearEcuAdapter);
    }

    /**
     * Shows the buttons returned by a general OBD response that has not connected. A chosen button
     * is sent back as a response byte with the loading dialog shown, and cancelling sends a cancel
     * command to the hardware.
     */
    private void showGeneralObdFragment(ArrayList<GeneralObdButtonModel> generalObdButtons) {
        String json = new Gson().toJson(generalObdButtons);
        generalObdFragment = new AlertDialogGeneralObdFragment(new AlertDialogGeneralObdFragment.GeneralObdAlertDialogListener() {
            @Override
            public void onGeneralObdConnect(int responseCommand) {
                loadingDialog.showLoading();
                Rdip.responseGeneralObd().responseType((byte) responseCommand).execute();
            }

            @Override
            public void onGeneralObdCancel() {
                Rdip.cancelCommand().execute();
            }
        });
        generalObdFragment.setRdipButtons(generalObdButtons);
        generalObdFragment.show(getChildFragmentManager(), null);
    }

    /**
     * First step of remote diagnosis. It shows the reconnect spinner and fetches a one-time MQTT
     * password, which checkMqttPermission then passes into connectToMqttServer.
     */
    void getMqttOtp() {
        if (!pdReconnect.isShowing()) {
            pdReconnect.show();
        }
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.getMqttOtp(Prefs.getAccessToken()).enqueue(new GeneralCallback2<GetMqttOtpResponse>() {
            @Override
            public void onSuccess(Response<GetMqttOtpResponse> response) {
                checkMqttPermission(response.body().getMqtt_password());
            }

            @Override
            public void onConnectivityError() {

            }

            @Override
            public void onError(EnhancedResponse error) {

            }
        });
    }

    /**
     * Above API 33 the exact-alarm permission is checked before connecting. A denial that is not
     * permanent asks again with the same listener. A permanent denial leaves only the toast and no
     * connection.
     */
    private void checkMqttPermission(String mqttPassword) {
        if (Build.VERSION.SDK_INT > 33) {
            Dexter.withContext(getContext())
                    .withPermission(Manifest.permission.USE_EXACT_ALARM)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                            connectToMqttServer(mqttPassword);
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                            Toast.makeText(getContext(), " دسترسی برای ارتباط از راه دور دسترسی لازم است", Toast.LENGTH_SHORT).show();
                            if (!permissionDeniedResponse.isPermanentlyDenied()) {
                                Dexter.withContext(getContext())
                                        .withPermission(Manifest.permission.USE_EXACT_ALARM)
                                        .withListener(this)
                                        .onSameThread()
                                        .check();
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                            permissionToken.continuePermissionRequest();
                        }
                    }).withErrorListener(dexterError ->
                            Toast.makeText(getContext(), "Error occurred! ", Toast.LENGTH_SHORT).show()
                    )
                    .onSameThread()
                    .check();
        } else {
            connectToMqttServer(mqttPassword);
        }
    }

    /**
     * Creates the client once, with this fragment as callback, and later calls reuse it until
     * disconnectMqtt clears it. On success, a pending remote ECU choice continues into connectEcu
     * in remote mode. On failure, an authorization refusal fetches a new OTP and retries, while an
     * unreachable server starts the backoff and shows the no-connectivity dialog once.
     */
    private void connectToMqttServer(String mqttPassword) {
        String mqttServer = com.welbevia.mechanic.UrlList.server("tcp://203.0.113.10:41883");
        String mqttUsername = Prefs.getMqttUsername();
        // The same preference username goes both to the client constructor and to the connect call
        // as the login name.
        String username = Prefs.getMqttUsername();
        if (mqttClient == null) {
            mqttClient = new MqttClient(Mapbox.getApplicationContext(), mqttServer, mqttUsername);
            mqttClient.setMqttCallbackExtended(this);
        }
        IMqttActionListener mqttActionListener = new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                pdReconnect.cancel();
                // Marks a connect as in progress until connectComplete resets it, which keeps
                // scheduleReconnect from stacking another attempt.
                isConnecting = true;
                if (isEcuConnectPressed) {
                    isEcuConnectPressed = false;
                    connectEcu(EcuId,
                            getActivity().getExternalFilesDir(null).getPath() + "/rayanTemp/sys/RDM/" + EcuId,
                            getActivity().getExternalFilesDir(null).getPath() + "/rayanTemp/sys/RDM/" + 56,
                            true);
                }
                MqttStatusEvent rayanActivationStatus = new MqttStatusEvent();
                rayanActivationStatus.setStatus("connection_success");
                EventBus.getDefault().post(rayanActivationStatus);
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                isEcuConnectPressed = false;
                MqttStatusEvent rayanActivationStatus = new MqttStatusEvent();
                rayanActivationStatus.setStatus("connection_failed");
                rayanActivationStatus.setString(exception != null ? exception.getMessage() : "");
                EventBus.getDefault().post(rayanActivationStatus);

                if (exception != null) {
                    // Paho error texts are compared exactly. Failures with any other message only
                    // post the connection_failed status.
                    if (exception.getMessage().equals("Not authorized to connect")) {
                        getMqttOtp();
                    } else if (exception.getMessage().equals("Unable to connect to server")) {
                        scheduleReconnect();
                        if (dialogNoConnectivityFragment == null)
                            dialogNoConnectivityFragment = AlertDialogNoConnectivityFragment.getInstance();
                        if (!dialogNoConnectivityFragment.isVisible()) {
                            dialogNoConnectivityFragment.show(getChildFragmentManager(), null);
                        }
                    }
                }
            }
        };

        // The "dis" topic is handed to connect as the will topic. It is computed from driverMqttId
        // and driverCategory, which getserviceinfo has to fill first.
        String pubTopic = setWillTopic();

        mqttClient.connect(username, mqttPassword, pubTopic, mqttActionListener);
    }

    /**
     * Subscribes to every subtopic under the mechanic's own MQTT username, for example "name/#".
     */
    private String subscribeToTopic() {
        return Prefs.getMqttUsername() + "/#";
    }

    /**
     * All topics share the prefix driverMqttId/driverCategory/username/na/ds and differ only in
     * the last segment: dis, dexe, desc, dres or decudis. For example, ids "cA", "K" and "mB" give
     * "cA/K/mB/na/ds/dexe" for commands.
     */
    public String setWillTopic() {
        return driverMqttId + "/" + driverCategory + "/" + Prefs.getMqttUsername() + "/na/ds/dis";
    }

    public String exeCommandTopic() {
        return driverMqttId + "/" + driverCategory + "/" + Prefs.getMqttUsername() + "/na/ds/dexe";
    }

    public String escapeTopic() {
        return driverMqttId + "/" + driverCategory + "/" + Prefs.getMqttUsername() + "/na/ds/desc";
    }

    public String responseShowMessageTopic() {
        return driverMqttId + "/" + driverCategory + "/" + Prefs.getMqttUsername() + "/na/ds/dres";
    }

    public String ecuDisconnectTopic() {
        return driverMqttId + "/" + driverCategory + "/" + Prefs.getMqttUsername() + "/na/ds/decudis";
    }


    /**
     * Retries only when no connect is in progress and the client is not connected. The wait is
     * taken before doubling, so with reconnectDelay 4 the retry comes after 4 s and the next one
     * would wait 8 s.
     */
    private void scheduleReconnect() {
        if (!isConnecting && !mqttClient.isConnected()) {
            handler.postDelayed(() -> {
                mqttClient.reconnect();
                reconnectDelay = Math.min(reconnectDelay * 2, MAX_RECONNECT_DELAY);
            }, (long) reconnectDelay * 1000);
        }
    }


    /**
     * Sets disconnectByMechanic before disconnecting so that a resulting connectionLost does not
     * schedule a retry. Clearing mqttClient on success makes the next connectToMqttServer build a
     * new client.
     */
    private void disconnectMqtt() {
        if (mqttClient != null) {
            disconnectByMechanic = true;
            mqttClient.disconnect(new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    mqttClient = null;
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                }
            });
        }
    }

    /**
     * Connects to one ECU either through the driver's dongle over the broker (REMOTE) or over
     * Bluetooth (NEAR). Regular ECUs go straight to the menu. Remote general OBD first stores the
     * commands and publishes the first command id to the dongle, and the MqttRecievedEvent handler
     * opens the menu after the dongle confirms.
     */
    private void connectEcu(int ecuId, String dbPath, String dbPath56, boolean isRemoteDiag) {
        Rdip.connectEcu()
                .context(getContext())
                .ecuId(ecuId)
                .ecuDbPath(dbPath)
                .ecuDb56Path(dbPath56)
                .connectionMode(isRemoteDiag ? ConnectionMode.REMOTE : ConnectionMode.NEAR)
                .execute(new GeneralCallback<ConnectEcuResponse>() {
                    @Override
                    public void onSuccess(ConnectEcuResponse connectEcuResponse) {
                        if (isRemoteDiag && ecuId == Constant.GENERAL_OBD_ECU_ID) {
                            // general OBD: the driver's dongle connects first; its answer opens the menu
                            generalObdCommands.clear();
                            generalObdCommands.addAll(connectEcuResponse.getCommands());
                            // The timeout and loading dialog stay active here on purpose. They are
                            // cleared when the dongle's ExeOK arrives or when runnable fires.
                            isRemoteGeneralObdPending = true;
                            // Posted on EventBus rather than published directly, so the
                            // MqttPublishExeCommandEvent handler builds the packet with EcuId and
                            // sends it on the dexe topic.
                            EventBus.getDefault().post(new MqttPublishExeCommandEvent(ecuId, EcuDb.getInstance().getEcuDb().getCommandId(0)));
                            return;
                        }
                        handler.removeCallbacks(runnable);
                        loadingDialog.dismiss();
                        if (alertShow != null)
                            alertShow.cancel();
                        getCommands(connectEcuResponse.getCommands(), ecuId, isRemoteDiag);
                    }

                    @Override
                    public void onError(RdipError rdipError) {
                        handler.removeCallbacks(runnable);
                        loadingDialog.dismiss();
                        if (alertShow != null)
                            alertShow.cancel();
                        Toast.makeText(getContext(), rdipError.getMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onShowMessage(int btn, int type, int ProgressValue, String timeToWrite, boolean ReDraw, int format, int msgLen, String message, ArrayList<GeneralObdButtonModel> generalObds) {
                        // Hardware prompts during connect are shown through AlertShow, and every
                        // button answer is passed back to the hardware unchanged.
                        loadingDialog.dismiss();
                        alertShow.setConfig(btn, type, ProgressValue, timeToWrite, message);
                        alertShow.setAlertShowCallback(new AlertShow.AlertShowCallback() {
                            @Override
                            public void YES(byte mb) {
                                Rdip.replyRdipMessage().responseType(mb).execute();
                            }

                            @Override
                            public void NO(byte mb) {
                                Rdip.replyRdipMessage().responseType(mb).execute();
                            }

                            @Override
                            public void CANCEL(byte mb) {
                                Rdip.replyRdipMessage().responseType(mb).execute();
                            }

                            @Override
                            public void ABORT(byte mb) {
                                Rdip.replyRdipMessage().responseType(mb).execute();
                            }

                            @Override
                            public void MAP(byte mb) {
                                Rdip.replyRdipMessage().responseType(mb).execute();
                            }
                        });
                    }
                });
    }

    /**
     * Sorts commands by the request type their database type maps to, then adds a menu group for
     * each non-empty one in a fixed order: identification, faults, parameters, erase faults.
     * Sub-commands are left out of identification, fault and parameter groups. A fault read whose
     * English name contains "freez", such as "Freeze Frame", goes to the parameter group.
     */
    private void getCommands(List<Command> commands, int ecuId, boolean isRemoteDiag) {
        // Cleared first so a new ECU never inherits the previous ECU's groups.
        ecuCommands.clear();
        List<Command> readableCommands = new ArrayList<>();
        List<Command> erasableCommands = new ArrayList<>();
        List<Command> identificationCommands = new ArrayList<>();
        List<Command> therapyCommands = new ArrayList<>();
        List<Command> faultCodes = new ArrayList<>();
        List<Command> eraseFaultCodes = new ArrayList<>();
        List<Command> parameterReadingCommands = new ArrayList<>();
        List<Command> injectorCommands = new ArrayList<>();
        List<Command> actuatorCommands = new ArrayList<>();
        List<Command> configCommands = new ArrayList<>();
        List<Command> resetAdaptiveCommands = new ArrayList<>();
        for (Command command : commands) {
            RequestsType type = CommandType.dbType2Request(command.getType());
            switch (type) {
                case None:
                case Start:
                case Stop:
                case Pulse:
                case Idle:
                    readableCommands.add(command);
                    break;
                case Identification:
                    if (!command.isSubCommand())
                        identificationCommands.add(command);
                    break;
                case ReadFaultCode:
                    if (!command.isSubCommand()) {
                        if (command.getCommandNameEng().toLowerCase().contains("freez"))
                            parameterReadingCommands.add(command);
                        else
                            faultCodes.add(command);
                    }
                    break;
                case EraseFaultCode:
                    eraseFaultCodes.add(command);
                    break;
                case ParameterMeasurement:
                    if (!command.isSubCommand())
                        parameterReadingCommands.add(command);
                    break;
                case Actuator:
                    actuatorCommands.add(command);
                    break;
                case Configuration:
                    configCommands.add(command);
                    break;
                case ResetAdaptive:
                    resetAdaptiveCommands.add(command);
                    break;
            }
        }
        if (!identificationCommands.isEmpty())
            ecuCommands.add(new EcuCommand(getString(R.string.identification_title),
                    identificationCommands,
                    R.drawable.ic_identification,
                    getString(R.string.identification_desc),
                    DiagMenu.IDENTIFICATION));
        if (!faultCodes.isEmpty())
            ecuCommands.add(new EcuCommand(getString(R.string.fault_title),
                    faultCodes,
                    R.drawable.ic_faults,
                    getString(R.string.fault_desc),
                    DiagMenu.FAULT));
        if (!parameterReadingCommands.isEmpty())
            ecuCommands.add(new EcuCommand(getString(R.string.parameter_title),
                    parameterReadingCommands,
                    R.drawable.ic_params,
                    getString(R.string.parameter_desc),
                    DiagMenu.PARAMETER));
        if (!eraseFaultCodes.isEmpty())
            ecuCommands.add(new EcuCommand(getString(R.string.erase_fault_title),
                    eraseFaultCodes,
                    R.drawable.ic_params,
                    getString(R.string.erase_fault_desc),
                    DiagMenu.ERASE_FAULTS));

        // The menu activity gets only the groups added above.
        showDiagMainMenuActivity(ecuId, isRemoteDiag);
    }

    /**
     * Serializes the groups to JSON with a TypeToken so that Gson keeps the generic element type.
     * The ECU name and type come from databaseAccess, which CheckFiles must have opened.
     * forRemoteDiag is sent as 1 or 0, and the driver's MQTT id and device serial let the menu
     * address the dongle.
     */
    private void showDiagMainMenuActivity(int ecuId, boolean isRemoteDiag) {
        Intent intent = new Intent(getActivity(), DiagMainMenuActivity.class);
        String json = new Gson().toJson(ecuCommands, new TypeToken<ArrayList<EcuCommand>>() {
        }.getType());
        intent.putExtra("ecuCommandsJson", json);
        intent.putExtra("ecuName", databaseAccess.getECUString(ecuId, 1).getString());
        intent.putExtra("ecuId", ecuId);
        intent.putExtra("carModel", carName);
        intent.putExtra("ecu_type", databaseAccess.getEcuType(ecuId));
        intent.putExtra("forRemoteDiag", isRemoteDiag ? 1 : 0);
        intent.putExtra("driverMqttId", driverMqttId);
        intent.putExtra("deviceSerial", deviceSerial);
        startActivity(intent);
    }


    /**
     * A new-service push refreshes requests only while in a waiting state. When the screen is off
     * or in service, the same push calls TurnOffService.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NewServiceBus event) {

        if (mobileMechanicState == MobileMechanicState.WaitingNoService || mobileMechanicState == MobileMechanicState.WaitingHaveService) {
            getServiceRequestStatusNode();
        } else {
            TurnOffService();
        }
    }

    /**
     * While in service, any service push reloads the current service. Otherwise the push data is
     * parsed for data.payload.step, and steps "3" and "7" ask for a fresh status. Parse errors are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(serviceBus event) {
        if (mobileMechanicState == MobileMechanicState.InService) {
            getserviceinfo(ServiceId);
        } else {
            RemoteMessage message = event.msg;
            try {
                JSONObject jsonObject = new JSONObject(message.getData().toString());
                String step = jsonObject.getJSONObject("data").getJSONObject("payload").getString("step");
                if (step.equals("3") || step.equals("7"))
                    getCurrentStatus();
            } catch (JSONException ignored) {
            }
        }
    }

    /**
     * The activity answers this request with a GetCurrentStatusBus event, handled at the end of
     * this class.
     */
    private void getCurrentStatus() {
        EventBus.getDefault().post(new CallCurrentStatusBus());
    }

    /**
     * The payload is JSON with service_id, mechanic_id and service_type. If another mechanic took
     * the service, that request leaves the carousel, and when it was the only one the screen drops
     * back to waiting with the driver marker and line removed. If this mechanic took it, the
     * service info is loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AcceptServiceBus event) {
        try {
            JSONObject jsonObject = new JSONObject(event.service_id);
            String service_id = jsonObject.getString("service_id");
            String mechanic_id = jsonObject.getString("mechanic_id");
            String service_type = jsonObject.getString("service_type");
            if (!mechanic_id.equals(Prefs.getUserID())) {
                for (int i = 0; i < datamodels.size(); i++) {
                    if (datamodels.get(i).getService_id().equals(service_id)) {
                        if (datamodels.size() == 1) {
                            Toast.makeText(getContext(), "سفارش مورد نظر به مکانیک دیگری واگذار شد.", Toast.LENGTH_SHORT).show();
                            ChangeServiceUiState(1);
                            DriverLocation = null;
                            if (DriverMarker != null) {
                                binding.map.removeMarker(DriverMarker);
                                DriverMarker = null;
                            }
                            RemoveLine();
                        } else if (datamodels.size() > 1) {
                            datamodels.remove(i);
                            adapterRequest.notifyItemRemoved(i);
                        }
                    }
                }
            } else {
                // Remote-diagnosis types 4 and 5 only record the type here. Other types switch to
                // the in-service panel at once. getserviceinfo switches to state 3 for all types
                // once it succeeds.
                if (service_type.equals("4") || service_type.equals("5"))
                    serviceType = Integer.parseInt(service_type);
                else
                    ChangeServiceUiState(3);
                ServiceId = service_id;
                getserviceinfo(service_id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(refreshRequestActivityBus event) {
        // Ignored while in service. Otherwise the list is cleared, so getServices rebuilds it from
        // the stored ids rather than merging.
        if (mobileMechanicState != MobileMechanicState.InService) {
            datamodels.clear();
            getServices(serviceIds);
        }
    }

    /**
     * For remote-diagnosis types 4 and 5, the broker connection is closed before the screen turns
     * off. Every other case just shows the payment toast and turns off. JSON errors only print a
     * stack trace.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(paidservicebus event) {
        try {
            JSONObject jsonObject = new JSONObject(event.service_id);
            if (jsonObject.has("service_type")) {
                String service_type = jsonObject.getString("service_type");
                if (service_type.equals("4") || service_type.equals("5")) {
                    Toast.makeText(getContext(), getString(R.string.finish_remote_diag_txt), Toast.LENGTH_LONG).show();
                    // Posted from the main thread, so the fragment's own MqttDisconnectEvent
                    // handler (and any other subscriber) runs before disconnectMqtt sets
                    // disconnectByMechanic.
                    EventBus.getDefault().post(new MqttDisconnectEvent());
                    disconnectMqtt();
                    TurnOffService();
                } else {
                    Toast.makeText(getContext(), "پرداخت با موفقیت انجام شد", Toast.LENGTH_LONG).show();
                    TurnOffService();
                }
            } else {
                Toast.makeText(getContext(), "پرداخت با موفقیت انجام شد", Toast.LENGTH_LONG).show();
                TurnOffService();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Position updates from elsewhere in the app only move the mechanic marker. MechanicLocation
     * is left as it is, and errors are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LocationUpdateEvent event) {
        if (event != null) {
            try {
                addmechanicMarker(new LatLng(event.getLocation().latitude, event.getLocation().longitude));
            } catch (Exception e) {
            }
        }
    }

    /**
     * While in service, a cancel returns to waiting, clears requests and driver marks, and fetches
     * pending requests again. Otherwise the cancelled request is removed from the carousel in the
     * same way as in the accept handler. If the payload fails to parse, service_id stays "" and
     * nothing matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CancelServiceBus event) {
        String service_id = "";
        try {
            JSONObject jsonObject = new JSONObject(event.service_id);
            service_id = jsonObject.getString("service_id");

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mobileMechanicState == MobileMechanicState.InService) {
            ChangeServiceUiState(1);
            datamodels.clear();
            DriverLocation = null;
            if (DriverMarker != null) {
                binding.map.removeMarker(DriverMarker);
                DriverMarker = null;
            }
            RemoveLine();
            getServiceRequestStatusNode();
        } else {
            for (int i = 0; i < datamodels.size(); i++) {
                if (datamodels.get(i).getService_id().equals(service_id)) {
                    if (datamodels.size() == 1) {
                        Toast.makeText(getContext(), "سفارش مورد نظر لغو شد", Toast.LENGTH_SHORT).show();
                        ChangeServiceUiState(1);
                        DriverLocation = null;
                        if (DriverMarker != null) {
                            binding.map.removeMarker(DriverMarker);
                            DriverMarker = null;
                        }
                        RemoveLine();
                    } else if (datamodels.size() > 1) {
                        datamodels.remove(i);
                        adapterRequest.notifyItemRemoved(i);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(refreshAcceptedActivityBus event) {
        getserviceinfo(ServiceId);
    }

    /**
     * Asks the server for status "0". A reply status of -1 then switches the screen off through
     * updateServiceStatus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShutdownServices event) {
        Log.e("sdcdwscw", event.message);
        updateServiceStatus("0");

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChatConnectivityEvent event) {

    }

    /**
     * Any Integer posted on EventBus is taken as the ECU id for near diagnosis. nearEcus is
     * cleared so the next near tap rebuilds its single entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer event) {
        if (event != null) {
            nearEcus.clear();
            activeEcuId = event;
        }
    }

    /**
     * Sends an execute packet for the requested command id on the dexe topic with QoS 2. The ECU
     * id comes from the field EcuId, not from the event. The outcome is posted as publish_success
     * or publish_error.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MqttPublishExeCommandEvent event) {
        if (event != null) {
            Log.d("TAG", "MQTT onMessageEvent mqttClient : " + mqttClient);
            mqttClient.publish(exeCommandTopic(),
                    Rdip.remoteHwCommand().remoteExePacket(EcuId, event.getCommandId(), 0),
                    MqttClient.QOS_EXACTLY_ONCE, retained,
                    new IMqttActionListener() {
                        @Override
                        public void onSuccess(IMqttToken asyncActionToken) {
                            MqttStatusEvent rayanActivationStatus = new MqttStatusEvent();
                            rayanActivationStatus.setStatus("publish_success");
                            EventBus.getDefault().post(rayanActivationStatus);
                        }

                        @Override
                        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                            MqttStatusEvent rayanActivationStatus = new MqttStatusEvent();
                            rayanActivationStatus.setStatus("publish_error");
                            EventBus.getDefault().post(rayanActivationStatus);
                        }
                    });
        }
    }

    /**
     * The driver's dongle has run the general OBD connect command (23, executed): the general OBD
     * menu opens in remote mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MqttRecievedEvent event) {
        // The payload must be at least six bytes, because byte 5 is compared with REQUESTS.ExeOK.
        // Only topics ending in "/d" are checked, and only while a remote general OBD start is
        // pending.
        byte[] data = event.getMessage().getPayload();
        if (isRemoteGeneralObdPending && event.getTopic().endsWith("/d") && data[5] == REQUESTS.ExeOK) {
            isRemoteGeneralObdPending = false;
            handler.removeCallbacks(runnable);
            loadingDialog.dismiss();
            getCommands(generalObdCommands, Constant.GENERAL_OBD_ECU_ID, true);
        }
    }

    /**
     * The user's answer to a hardware prompt relayed from the dongle goes out on the dres topic.
     * Unlike the other publishes, it is never retained and has no listener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MqttPublishShowMessageEvent event) {
        if (event != null) {
            mqttClient.publish(responseShowMessageTopic(),
                    event.getData(),
                    MqttClient.QOS_EXACTLY_ONCE, false, null);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MqttPublishEscapeEvent event) {
        if (event != null) {
            mqttClient.publish(escapeTopic(),
                    Rdip.remoteHwCommand().remoteEscapePacket(),
                    MqttClient.QOS_EXACTLY_ONCE, retained, null);

        }
    }

    /**
     * Fault-detail requests for a chosen index share the dres topic with prompt answers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MqttPublishFreezeFrameEvent event) {
        if (event != null) {
            mqttClient.publish(responseShowMessageTopic(),
                    Rdip.remoteHwCommand().remoteShowFaultDetails(event.getIndex()),
                    MqttClient.QOS_EXACTLY_ONCE, retained, null);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MqttPublishEcuDisconnectEvent event) {
        if (event != null) {
            mqttClient.publish(ecuDisconnectTopic(),
                    Rdip.remoteHwCommand().remoteEcuDisconnectPacket(),
                    MqttClient.QOS_EXACTLY_ONCE, retained, null);

        }
    }

    /**
     * Disconnects without touching disconnectByMechanic or clearing mqttClient. A later
     * connectToMqttServer therefore reuses the same client.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MqttDisconnectEvent event) {
        if (event != null) {
            if (mqttClient != null) {
                mqttClient.disconnect();
            }
        }

    }

    /**
     * The chat button follows the subscription state. The remote-diag row appears only when the
     * driver's module_state is "1" or "2", ECU ids are known, and the mechanic has not yet
     * arrived.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SubscribeChatEvent event) {
        isChatSubcribed = event.isSubscribed;
        if (event.isSubscribed) {
            binding.fabChat.setVisibility(View.VISIBLE);
            if (module_state.equals("2") || module_state.equals("1")) {
                if (ecuIds != null && !ecuIds.equals("")) {
                    if (!isMechanicArrived) {
                        binding.llRemoteDiag.setVisibility(View.VISIBLE);
                    } else {
                        binding.llRemoteDiag.setVisibility(View.GONE);
                    }
                } else {
                    binding.llRemoteDiag.setVisibility(View.GONE);
                }
            } else {
                binding.llRemoteDiag.setVisibility(View.GONE);
            }
        } else {
            binding.fabChat.setVisibility(View.GONE);
            binding.llRemoteDiag.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ListofMessageHistory event) {
        unseenMessageCount = 0;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ServiceStartEvent event) {
        if (event.isStarted()) {
            getserviceinfo(ServiceId);
        }
    }

    /**
     * Only messages from the other side are counted. A visible message increments the badge count.
     * Auto messages go to the command handler, which also refreshes the badge for visible ones,
     * and plain messages refresh the badge directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NewMessage event) {
        Log.d("TAG", "NewMessage received");
        if (!event.i_sent)
            try {
                JSONObject message = new JSONObject(event.message.getMessage());
                if (message.getBoolean("isvisible"))
                    unseenMessageCount++;
                Log.d("TAG", "RocketChat unseenMessageCount -> " + unseenMessageCount);
                if (message.getBoolean("auto")) {
                    handle_commandes_from_chat(event);
                } else {
                    have_new_visible_message();
                }

            } catch (JSONException e) {
                Log.d("TAG", "RocketChat NewMessage exception : " + e.getMessage());
            }
    }

    /**
     * Maps cmd text to a code: dsReq 1, dsRes 0, dsLog 2, dsError 3, anything else -1. Only 0 and
     * 3 act. dsRes, the reply to the dsReq that CheckFiles sends, builds and toggles the remote
     * ECU list like direct diagnosis. dsError only clears the loading dialog and timeout. Any
     * error inside is swallowed.
     */
    void handle_commandes_from_chat(NewMessage event) throws JSONException {
        JSONObject message = new JSONObject(event.message.getMessage());
        if (message.getBoolean("isvisible"))
            have_new_visible_message();
        int command = -1;
        try {
            switch (message.getString("cmd")) {
                case "dsReq":
                    command = 1;
                    break;
                case "dsRes":
                    command = 0;
                    break;
                case "dsLog":
                    command = 2;
                    break;
                case "dsError":
                    command = 3;
                    break;
            }
            switch (command) {
                case 0:
                    Log.d("TAG", "handle_commandes_from_chat : dsResult");
                    loadingDialog.dismiss();
                    handler.removeCallbacks(runnable);
                    // Relies on databaseAccess opened by the earlier CheckFiles call that sent
                    // dsReq.
                    if (ecus.isEmpty()) {
                        String[] ecuIdArray = Arrays.stream(ecuIds.split("@"))
                                .map(String::trim)
                                .filter(s -> !s.isEmpty())
                                .distinct()
                                .toArray(String[]::new);
                        for (int i = 0; i < ecuIdArray.length; i++) {
                            int ecu_id = Integer.parseInt(ecuIdArray[i]);
                            int ecuType = databaseAccess.getEcuType(ecu_id);
                            String moduleName = databaseAccess.getECUString(ecu_id, 1).getString();
                            String ecuTypeString = databaseAccess.getECUTypeString(ecuType, 1).getString();
                            EcuDataModel ecuDataModel = new EcuDataModel(ecu_id, (byte) ecuType, moduleName);
                            ecuDataModel.setEcuTypeString(ecuTypeString);
                            ecus.add(ecuDataModel);
                        }
                        ecuAdapter.notifyDataSetChanged();
                    }
                    if (binding.rcEcus.getVisibility() == View.GONE) {
                        binding.rcEcus.setVisibility(View.VISIBLE);
                        binding.imgArrow.setImageResource(R.drawable.ic_up_arrow);
                    } else {
                        binding.rcEcus.setVisibility(View.GONE);
                        binding.imgArrow.setImageResource(R.drawable.ic_down_arrow);
                    }
                    break;
                case 3://dsError
                    loadingDialog.dismiss();
                    handler.removeCallbacks(runnable);
                    break;
            }

        } catch (Exception ignore) {
        }

    }


    /**
     * With a positive count, the badge shows it, both badge and chat button bounce, and the phone
     * vibrates for 130 ms. From API 26 this uses a one-shot effect at amplitude 1 on the 1 to 255
     * scale. A count of 0 hides the badge.
     */
    void have_new_visible_message() {
        if (unseenMessageCount > 0) {
            binding.newmsgcount.setVisibility(View.VISIBLE);
            binding.newmsgcount.setText(String.valueOf(unseenMessageCount));
            YoYo.with(Techniques.Bounce).duration(700).repeat(0).playOn(binding.newmsgcount);
            YoYo.with(Techniques.Bounce).duration(700).repeat(0).playOn(binding.fabChat);
            Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(130, 1));
            } else {
                v.vibrate(130);
            }
        } else {
            binding.newmsgcount.setVisibility(View.GONE);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SendMessagesHistory event) {
        binding.newmsgcount.setVisibility(View.GONE);
    }


    /////////////////////////////////service request


    public void getServiceRequestStatusNode() {
        // Asks the node server for the mechanic's current services and joins their ids with "@":
        // ids 12, 15 and 20 become "12@15@20". The string is stored in serviceIds and passed to
        // getServices. An empty or missing list changes nothing.
        ApiService apiService = ApiClient.getNode().create(ApiService.class);
        apiService.getServiceRequestStatusNode(Prefs.getNodetoken()).enqueue(
                new GeneralCallBack<getServiceRequestStatusNodeResponse>() {
                    @Override
                    public void onSucess(Response<getServiceRequestStatusNodeResponse> response) throws NoSuchAlgorithmException, KeyManagementException {
                        if (response != null && response.body() != null && response.body().getCurrent_services() != null && response.body().getCurrent_services().size() > 0) {
                            StringBuilder ids = new StringBuilder();
                            for (int i = 0; i < response.body().getCurrent_services().size(); i++) {
                                int ser_id = response.body().getCurrent_services().get(i).getService_id();
                                if (i == 0)
                                    ids.append(ser_id);
                                else
                                    ids.append("@").append(ser_id);

                            }
                            serviceIds = String.valueOf(ids);
                            getServices(String.valueOf(ids));
                        }
                    }

                    @Override
                    public void onError(String response) {

                    }

                    @Override
                    public void onConnectivityError() {

                    }
                }
        );
    }


    /**
     * Status 1 merges the returned requests into the shared list, skipping blocked ids and ids
     * already present, then shows waiting with or without requests. Status 3 means the server has
     * an active service for this mechanic, and its info is loaded instead.
     */
    public void getServices(String service_ids) {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.getservices(Prefs.getAccessToken(), service_ids).enqueue(
                new GeneralCallBack<GetServicesResponse>() {
                    @Override
                    public void onSucess(Response<GetServicesResponse> response) throws NoSuchAlgorithmException, KeyManagementException {
                        if (response.body().getStatus() == 1) {
                            ArrayList<String> ignore_ids = Prefs.getListofBlockedRequests();
                            for (int i = 0; i < response.body().getServices().size(); i++) {
                                String id = response.body().getServices().get(i).getId();
                                if (!ignore_ids.contains(id)) {
                                    boolean add = true;
                                    for (int j = 0; j < datamodels.size(); j++) {
                                        if (datamodels.get(j).getService_id().equals(id)) {
                                            add = false;
                                            // Setting j to the list size ends the inner loop early
                                            // once a duplicate is found.
                                            j = datamodels.size();
                                        }
                                    }
                                    if (add) {
                                        datamodelRequests datamodelRequest = new datamodelRequests();
                                        // Stored as "lat@lng" so that onItemChanged can split it.
                                        // A missing coordinate turns into the text "null", which
                                        // onItemChanged reads as 0.
                                        datamodelRequest.setClient_point(response.body().getServices().get(i).getCurrent_latitude() + "@" + response.body().getServices().get(i).getCurrent_longitude());
                                        datamodelRequest.setCar_defects_body(response.body().getServices().get(i).getCar_defects_body());
                                        datamodelRequest.setCar_defect_img1(response.body().getServices().get(i).getCar_defect_img1());
                                        datamodelRequest.setCar_defect_img2(response.body().getServices().get(i).getCar_defect_img2());
                                        datamodelRequest.setCar_defect_img3(response.body().getServices().get(i).getCar_defect_img3());
                                        datamodelRequest.setCar_defect_voice(response.body().getServices().get(i).getCar_defect_voice());
                                        datamodelRequest.setMobile(response.body().getServices().get(i).getMobile());
                                        datamodelRequest.setName(response.body().getServices().get(i).getName());
                                        datamodelRequest.setVehicle_type(response.body().getServices().get(i).getVehicle_type());
                                        datamodelRequest.setVehicle_tag(response.body().getServices().get(i).getVehicle_tag());
                                        datamodelRequest.setModule_state(response.body().getServices().get(i).getModule_state());
                                        datamodelRequest.setMechanic_php_id(response.body().getServices().get(i).getmechanic_php_id());
                                        datamodelRequest.setServiceType(String.valueOf(response.body().getServices().get(i).getService_type()));
                                        datamodelRequest.setDiagFixPriceInToman(response.body().getServices().get(i).getDiag_fix_price());
                                        datamodelRequest.setService_id(id);
                                        datamodelRequest.setIs_playing(false);
                                        datamodels.add(datamodelRequest);
                                    }
                                }
                            }
                            // An empty list after merging returns to the no-service waiting panel
                            // and clears the driver marker and line. Otherwise the carousel is
                            // refreshed and switched to the with-requests panel.
                            if (datamodels.isEmpty()) {
                                ChangeServiceUiState(1);
                                DriverLocation = null;
                                if (DriverMarker != null) {
                                    binding.map.removeMarker(DriverMarker);
                                    DriverMarker = null;
                                }
                                RemoveLine();
                            } else {
                                adapterRequest.notifyDataSetChanged();
                                ChangeServiceUiState(2);
                            }

                        } else if (response.body().getStatus() == 3) {
                            Log.d("getServices", "response.body().getService_id(): " + response.body().getService_id());
                            ServiceId = response.body().getService_id();
                            getserviceinfo(ServiceId);
                        }

                    }


                    @Override
                    public void onError(String response) {

                    }

                    @Override
                    public void onConnectivityError() {

                    }
                }
        );
    }


    /**
     * Submits a bid with the fixed diagnosis price, parsed to an int (a non-numeric amount throws
     * before the call). Status 2 marks the request with this mechanic's id so the adapter can
     * redraw it. Status 0 and every other status clear the list and fetch it again.
     */
    void submitBidForDirectDiagFinding(String service_id, String offer_amount) {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);

        SubmitBidForDirectDiagFindingRequest request = new SubmitBidForDirectDiagFindingRequest("",
                0,
                service_id,
                Integer.parseInt(offer_amount));
        apiService.SubmitBid(Prefs.getAccessToken(), request).enqueue(new GeneralCallback2<EnhancedResponse>() {
            @Override
            public void onSuccess(Response<EnhancedResponse> response) {
                switch (response.body().getStatus()) {
                    case 0:
                        Toast.makeText(getContext(), "اطلاعات شما صحیح نیست", Toast.LENGTH_SHORT).show();
                        datamodels.clear();
                        getServices(serviceIds);
                        break;
                    case 2:
                        Toast.makeText(getContext(), "پیشنهاد شما با موفقیت ثبت شد", Toast.LENGTH_SHORT).show();
                        for (int j = 0; j < datamodels.size(); j++) {
                            if (datamodels.get(j).getService_id().equals(service_id)) {
                                datamodels.get(j).setMechanic_php_id(Prefs.getUserID());
                                adapterRequest.notifyItemChanged(j);
                                j = datamodels.size();
                            }
                        }
                        break;
                    default:
                        Toast.makeText(getContext(), "این سرویس توسط مکانیک دیگری پذیرفته شد", Toast.LENGTH_SHORT).show();
                        datamodels.clear();
                        getServices(serviceIds);
                        break;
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


    /**
     * Loads one service and sets up the whole in-service panel: price, map or no-map layout by
     * service type, bid-status buttons, driver ids for MQTT and chat, diagnosis options, car info
     * and plate. Any exception in between switches to the error panel (-1), and changes made
     * before the failure stay on screen.
     */
    public void getserviceinfo(String ServiceId) {
        // The field is set before the request, so ServiceId points at this service even if loading
        // fails.
        this.ServiceId = ServiceId;
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        String secondstep = "services/" + ServiceId;
        apiService.getserviceinfo(Prefs.getAccessToken(), secondstep).enqueue(
                new GeneralCallback2<GetServiceInfoResponse>() {
                    @Override
                    public void onSuccess(Response<GetServiceInfoResponse> response) {

                        try {
                            offer_amount = response.body().getOffer_amount();
                            // An offer of "-1" shows a label with no unit. Other amounts are shown
                            // with comma grouping, so "250000" becomes "250,000".
                            if (offer_amount.equals("-1")) {
                                binding.tvBidValue.setText("توافقی");
                                binding.tvBidUnit.setText("");
                            } else {
                                binding.tvBidValue.setText(AddDots(offer_amount));
                                binding.tvBidUnit.setText("تومان");
                            }

                            serviceType = response.body().getService().getService_type();
                            // Types 4 and 5 are remote diagnosis. The map, distance, routing and
                            // cancel controls are hidden, and the payment button is shown.
                            if (serviceType == 4 || serviceType == 5) {
                                //this is an direct diag finding so there is no map
                                isDirectDiag = true;
                                binding.map.setVisibility(View.GONE);
                                binding.llDistance.setVisibility(View.GONE);
                                binding.rlRouting.setVisibility(View.GONE);
                                binding.btnCancelService.setVisibility(View.GONE);
                                binding.btnAcceptPayValue.setVisibility(View.VISIBLE);
                                binding.llPayBtns.setVisibility(View.VISIBLE);
                                binding.btnChangePayValue.setVisibility(View.GONE);
                            } else {
                                isDirectDiag = false;
                                binding.map.setVisibility(View.VISIBLE);
                                binding.llDistance.setVisibility(View.VISIBLE);
                                binding.rlRouting.setVisibility(View.VISIBLE);
                                binding.btnCancelService.setVisibility(View.VISIBLE);
                            }

                            bid_status = response.body().getBid_status();
                            if (bid_status == 3) {
                                //on the way
                                if (serviceType == 4 || serviceType == 5)
                                    binding.btnArriveToDriver.setVisibility(View.GONE);
                                else
                                    binding.btnArriveToDriver.setVisibility(View.VISIBLE);
                                binding.llPayBtns.setVisibility(View.GONE);
                                binding.llNearDiag.setVisibility(View.GONE);
                            } else if (bid_status == 4) {
                                //mechanic has arrived
                                binding.btnArriveToDriver.setVisibility(View.GONE);
                                binding.llPayBtns.setVisibility(View.VISIBLE);
                                if (can_diag_near) {
                                    binding.llRemoteDiag.setVisibility(View.GONE);
                                    binding.llNearDiag.setVisibility(View.VISIBLE);
                                }
                            }
                            // Drops the first two characters of the mobile and adds "c":
                            // "09001112233" becomes "c001112233". A mobile shorter than two
                            // characters throws and lands in the catch.
                            driverMqttId = "c" + response.body().getService().getClient_service().getUser().getMobile().substring(2);
                            // Cleared so the next remote diagnosis rebuilds the ECU list from the
                            // ecuIds of this service. A null ECU id keeps the previous ecuIds.
                            ecus.clear();
                            if (response.body().getService().getClient_service().getEcu_id() != null)
                                ecuIds = response.body().getService().getClient_service().getEcu_id();

                            deviceSerial = response.body().getService().getClient_service().getDevice_serial();
                            driverCategory = response.body().getService().getClient_service().getDevice_serial();

                            // "1" enables diagnosis and shows the remote row only once chat is
                            // subscribed. "2" enables it and shows the row whenever ECU ids exist.
                            // Any other value disables it.
                            module_state = String.valueOf(response.body().getService().getClient_service().getUser().getModule_state());
                            if (module_state.equals("1")) {
                                can_diag_near = true;
                                if ((ecuIds != null && !ecuIds.equals(""))) {
                                    if (isChatSubcribed)
                                        binding.llRemoteDiag.setVisibility(View.VISIBLE);
                                    else {
                                        binding.llRemoteDiag.setVisibility(View.GONE);
                                    }
                                } else {
                                    binding.llRemoteDiag.setVisibility(View.GONE);
                                }
                            } else if (module_state.equals("2")) {
                                if (ecuIds != null && !ecuIds.equals(""))
                                    binding.llRemoteDiag.setVisibility(View.VISIBLE);
                                else {
                                    binding.llRemoteDiag.setVisibility(View.GONE);
                                }
                                can_diag_near = true;
                            } else can_diag_near = false;


                            number_to_call = response.body().getService().getClient_service().getUser().getMobile();
                            String driverName = response.body().getService().getClient_service().getUser().getName();
                            driver_id = String.valueOf(response.body().getService().getClient_service().getUser().getId());

                            switch (bid_status) {
                                case 3:
                                    binding.llPayBtns.setVisibility(View.GONE);
                                    binding.llNearDiag.setVisibility(View.GONE);
                                    if (serviceType == 4 || serviceType == 5)
                                        binding.btnArriveToDriver.setVisibility(View.GONE);
                                    else
                                        binding.btnArriveToDriver.setVisibility(View.VISIBLE);



                                    // Names are cut to 12 characters before they go into the
                                    // arrival button text.
                                    if (driverName.length() > 12)
                                        driverName = driverName.substring(0, 12);
                                    binding.btnArriveToDriver.setText("به راننده (" + driverName + " ) رسیدم");

                                    // On the way (status 3), the service's chat channel is joined.
                                    // updateServiceStatus leaves it once arrival is confirmed.
                                    channel_name = response.body().getService().getClient_service().getMechanic_current_service().getChannel_name();
                                    if (channel_name != null)
                                        EventBus.getDefault().post(new JoinChannelBus(channel_name));
                                    break;
                                case 4:
                                    binding.llPayBtns.setVisibility(View.VISIBLE);
                                    binding.btnArriveToDriver.setVisibility(View.GONE);

                                    isMechanicArrived = true;
                                    if (can_diag_near) {
                                        binding.llRemoteDiag.setVisibility(View.GONE);
                                        binding.llNearDiag.setVisibility(View.VISIBLE);
                                    }


                                    break;
                                case 5:
                                    binding.llPayBtns.setVisibility(View.GONE);
                                    binding.btnArriveToDriver.setVisibility(View.GONE);
                                    binding.llNearDiag.setVisibility(View.GONE);
                                    binding.llRemoteDiag.setVisibility(View.GONE);
                                    binding.btnWaitingForPay.setVisibility(View.VISIBLE);
                                    break;
                                case 6:
                                    ChangeServiceUiState(1);
                                    DriverLocation = null;
                                    if (DriverMarker != null) {
                                        binding.map.removeMarker(DriverMarker);
                                        DriverMarker = null;
                                    }
                                    RemoveLine();
                                    break;
                            }

                            // The chat starts once per fragment instance. Both peer ids follow the
                            // driverMqttId pattern: "m" plus the mechanic's mobile without its
                            // first two characters, and "c" plus the driver's.
                            if (!isChatStarted) {
                                isChatStarted = true;
                                EventBus.getDefault().post(new StartChat("m" + Prefs.getMobile().substring(2), Prefs.getchatpassword(), "c" + number_to_call.substring(2)));
                            }


                            // The driver marker is placed from client_point. DriverLocation is
                            // then replaced below with the service's current coordinates, which
                            // later distance and line updates use.
                            String client_point = response.body().getService().getClient_point();
                            addAcceptedDriverLocation(client_point);
                            binding.tvCarInfoValue.setText(response.body().getService().getClient_service().getVehicle().getModel().getName());
                            carName = response.body().getService().getClient_service().getVehicle().getModel().getName();
                            if (binding.tvCarInfoValue.getText().toString().length() > 25) {
                                binding.tvCarInfoValue.setTextSize(13);
                            }
                            // The plate is stored as four "@"-separated parts: the first three go
                            // into one field joined by spaces, the fourth into the other. Fewer
                            // than four parts throws and lands in the catch.
                            String[] vehicle_tag = response.body().getService().getClient_service().getVehicle().getVehicle_tag().split("@");
                            binding.etValueVehicleTagP1.setText(vehicle_tag[0] + " " + vehicle_tag[1] + " " + vehicle_tag[2]);
                            binding.etValueVehicleTagP4.setText(vehicle_tag[3]);
                            if (module_state.equals("1"))
                                can_diag_near = true;
                            else if (module_state.equals("2"))
                                can_diag_near = true;
                            else can_diag_near = false;


                            DriverLocation =
                                    new LatLng(Double.parseDouble(response.body().getService().getCurrent_latitude()),
                                            Double.parseDouble(response.body().getService().getCurrent_longitude()));


                            // Only a load with no exception reaches the in-service panel.
                            ChangeServiceUiState(3);
                        } catch (Exception ignore) {
                            Log.e("TAG", "getserviceinfo exception : " + ignore.getMessage());
                            ChangeServiceUiState(-1);
                        }
                    }


                    @Override
                    public void onError(EnhancedResponse error) {

                    }

                    @Override
                    public void onConnectivityError() {

                    }
                }
        );
    }


    /**
     * Sends a new status for ServiceId: "0" from shutdown, "4" on arrival, "5" when asking for
     * payment. Reply -1 turns the screen off and 0 counts as failure. Reply 4 shows the payment
     * and diagnosis buttons and leaves the chat channel. Reply 5 shows waiting-for-payment.
     */
    void updateServiceStatus(String status) {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        UpdateServiceStatusRequest request =
                new UpdateServiceStatusRequest(ServiceId, status);
        apiService.update_current_service_status(Prefs.getAccessToken(), request).enqueue(new GeneralCallback2<UpdateCurrentServiceStatusResponse>() {
            @Override
            public void onSuccess(Response<UpdateCurrentServiceStatusResponse> response) {
                switch (response.body().getStatus()) {
                    case -1:
                        ChangeServiceUiState(0);
                        break;
                    case 0:
                        onUpdateServiceStatusFailed(status);
                        break;
                    case 4:
                        binding.llPayBtns.setVisibility(View.VISIBLE);
                        if (can_diag_near) {
                            binding.llRemoteDiag.setVisibility(View.GONE);
                            binding.llNearDiag.setVisibility(View.VISIBLE);
                        }
                        binding.btnArriveToDriver.setVisibility(View.GONE);
                        binding.btnWaitingForPay.setVisibility(View.GONE);
                        channel_name = response.body().getChannel_name();
                        if (channel_name != null)
                            EventBus.getDefault().post(new LeaveChannelBus(channel_name));
                        break;
                    case 5:
                        binding.llPayBtns.setVisibility(View.GONE);
                        binding.llNearDiag.setVisibility(View.GONE);
                        binding.btnArriveToDriver.setVisibility(View.GONE);
                        binding.llRemoteDiag.setVisibility(View.GONE);
                        binding.btnWaitingForPay.setVisibility(View.VISIBLE);
                        break;

                }

            }

            @Override
            public void onError(EnhancedResponse error) {
                onUpdateServiceStatusFailed(status);
            }

            @Override
            public void onConnectivityError() {
                onUpdateServiceStatusFailed(status);
            }
        });
    }

    /**
     * Undoes the button state left by a failed request. Status "5" also makes the pay button
     * clickable again, because the click handler disabled it.
     */
    private void onUpdateServiceStatusFailed(String status) {
        if (status.equals("5")) {
            binding.btnAcceptPayValue.revertAnimation();
            binding.btnAcceptPayValue.setClickable(true);
        } else if (status.equals("4")) {
            binding.btnArriveToDriver.revertAnimation();
        }
        Toast.makeText(getContext(), "مشکلی پیش آمد، دوباره تلاش کنید.", Toast.LENGTH_SHORT).show();
    }
    //////////////////////map
    
    private void initMap() {
        // Default camera position at zoom 14 with a 0-second (instant) move, used until the first
        // location fix.
        binding.map.moveCamera(new LatLng(35.767234, 51.330743), 0);
        binding.map.setZoom(14, 0);
    }

    /**
     * A second call only re-centers on the mechanic. The first call builds the location callback,
     * which saves each fix to the default preferences as "lat@lng" under mechanic_last_location
     * and updates the map. It also builds a 1-second high-accuracy request and starts updates
     * after a 1 s delay.
     */
    public void initLocation() {
        if (isLocationInitialized) {
            focusmyLocation();
            return;
        }
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext());
        settingsClient = LocationServices.getSettingsClient(requireContext());
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(@NonNull LocationResult locationResult) {
                super.onLocationResult(locationResult);
                try {
                    Log.d("onLocationResult", String.valueOf(locationResult.
                            getLastLocation().getLatitude())
                            + " " + String.valueOf(
                            locationResult.getLastLocation().getLongitude()));
                    SharedPreferences.Editor editor =
                            PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
                    editor.putString("mechanic_last_location",
                            locationResult.getLastLocation().getLatitude() + "@" + locationResult.getLastLocation().getLongitude());
                    editor.apply();
                    MechanicLocation = new LatLng(locationResult.getLastLocation().getLatitude(), locationResult.getLastLocation().getLongitude());
                    onLocationChange();
                } catch (Exception ignored) {
                }
            }
        };
        if (locationRequest == null) {
            locationRequest = new LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, 1000L).
                    build();
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
            builder.addLocationRequest(locationRequest);
            locationSettingsRequest = builder.build();
        }
        isLocationInitialized = true;
        new Handler().postDelayed(this::startLocationUpdates, 1000);
    }


    /**
     * Checks the device location settings first. Updates start only when fine or coarse location
     * is granted and arrive on the calling thread's looper. A resolvable settings problem opens
     * the system dialog with request code 1009 for the activity, and an unresolvable one is only
     * logged.
     */
    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        if (getActivity() != null) {
            settingsClient
                    .checkLocationSettings(locationSettingsRequest)
                    .addOnSuccessListener(getActivity(), new OnSuccessListener<LocationSettingsResponse>() {
                        @SuppressLint("MissingPermission")
                        @Override
                        public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                            if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION)
                                    != PackageManager.PERMISSION_GRANTED &&
                                    ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION)
                                            != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
                        }
                    })
                    .addOnFailureListener(getActivity(), new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            // The cast assumes that a settings check fails with an ApiException.
                            int statusCode = ((ApiException) e).getStatusCode();
                            switch (statusCode) {
                                case CommonStatusCodes.RESOLUTION_REQUIRED:
                                    try {
                                        ResolvableApiException resolvable = (ResolvableApiException) e;
                                        resolvable.startResolutionForResult(getActivity(),
                                                1009);
                                    } catch (IntentSender.SendIntentException sendEx) {
                                    }
                                    break;
                                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                    String errorMessage = "Location settings are inadequate, and cannot be " +
                                            "fixed here. Fix in Settings.";
                                    Log.e("TAG", errorMessage);
                            }
                        }
                    });
        }
    }

    /**
     * With a driver location while in service or while requests are listed, the distance is shown
     * and both markers are fitted into view. Otherwise the camera follows the mechanic.
     */
    private void onLocationChange() {
        if (MechanicLocation != null) {
            addmechanicMarker(MechanicLocation);
            if (DriverLocation != null && (mobileMechanicState == MobileMechanicState.InService || mobileMechanicState == MobileMechanicState.WaitingHaveService)) {
                binding.tvDistance.setText(getDistance(MechanicLocation, DriverLocation));
                focusintargetarea();
            } else focusmyLocation();
        }
    }

    /**
     * Reuses one marker and moves it. User-marker rotation is enabled for it and switched off 100
     * ms later. The first call builds an 80-unit marker anchored at (0, 0). It then fits both
     * markers when a driver is known in a service or request state.
     */
    private void addmechanicMarker(LatLng loc) {
        if (MechanicMarker != null) {
            MechanicMarker.setLatLng(loc);
            binding.map.enableUserMarkerRotation(MechanicMarker);
            new Handler().postDelayed(() -> binding.map.enableUserMarkerRotation(null), 100);
        } else {
            MarkerStyleBuilder markStCr = new MarkerStyleBuilder();
            markStCr.setSize(80f);
            markStCr.setAnchorPointY(0);
            markStCr.setAnchorPointX(0);
            markStCr.setBitmap(BitmapUtils.createBitmapFromAndroidBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.mycaricon)));
            MarkerStyle markSt = markStCr.buildStyle();
            MechanicMarker = new Marker(loc, markSt);
            binding.map.addMarker(MechanicMarker);
        }
        if (DriverLocation != null && (mobileMechanicState == MobileMechanicState.WaitingHaveService || mobileMechanicState == MobileMechanicState.InService)) {
            addDriverMarker(DriverLocation);
            focusintargetarea();
        } else focusmyLocation();
    }

    /**
     * One driver marker, created on first use at 70 units and moved afterwards. Callers set it to
     * null after removing it, so the next call creates a new one.
     */
    private void addDriverMarker(LatLng loc) {
        if (DriverMarker != null)
            DriverMarker.setLatLng(loc);
        else {
            MarkerStyleBuilder markStCr = new MarkerStyleBuilder();
            markStCr.setSize(70f);
            markStCr.setAnchorPointY(0);
            markStCr.setAnchorPointX(0);
            markStCr.setBitmap(BitmapUtils.createBitmapFromAndroidBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.driver_car)));
            MarkerStyle markSt = markStCr.buildStyle();
            DriverMarker = new Marker(loc, markSt);
            binding.map.addMarker(DriverMarker);
        }
    }

    /**
     * Centers on the mechanic at zoom 18 with a 0.25 s animation. Before the first fix it does
     * nothing.
     */
    public void focusmyLocation() {
        if (MechanicLocation != null) {
            binding.map.moveCamera(MechanicLocation, .25f);
            binding.map.setZoom(18, .25f);
        }
    }

    /**
     * Needs both markers. The camera move fits both points into a screen box from 10% to 90% of
     * the width and 20% to 40% of the height: on a 1000x2000 map that is (100,400) to (900,800).
     * The arc is redrawn on every call.
     */
    void focusintargetarea() {
        if (DriverMarker != null && MechanicMarker != null) {
            if (millis + 7000 < System.currentTimeMillis()) {
                binding.map.moveToCameraBounds(
                        new LatLngBounds(MechanicLocation, DriverLocation),
                        new ScreenBounds(
                                new ScreenPos(
                                        binding.map.getWidth() / 10,
                                        binding.map.getHeight() / 5),
                                new ScreenPos(
                                        binding.map.getWidth() * 9 / 10,
                                        binding.map.getHeight() * 4 / 10)
                        ), true, .5f);
            }
            drawLine();
        }

    }

    /**
     * Straight-line distance from Location.distanceTo, truncated to a whole number. Above 1000 m
     * it switches to whole kilometres, so 850.9 m gives "850" metres and 1999.6 m gives "1"
     * kilometre, while exactly 1000 stays in metres. It also sets the unit label.
     */
    private String getDistance(LatLng my_latlong, LatLng frnd_latlong) {
        Location startPoint = new Location("One");
        startPoint.setLatitude(my_latlong.getLatitude());
        startPoint.setLongitude(my_latlong.getLongitude());

        Location endPoint = new Location("Two");
        endPoint.setLatitude(frnd_latlong.getLatitude());
        endPoint.setLongitude(frnd_latlong.getLongitude());

        float data = startPoint.distanceTo(endPoint);
        String val = String.valueOf((int) data);
        binding.tvDistanceUnit.setText("متر");
        if (data > 1000) {
            binding.tvDistanceUnit.setText("کیلومتر");
            val = String.valueOf((int) (data / 1000));
        }
        return val;
    }

    /**
     * Replaces any existing line with an arc from mechanic to driver when in service, when
     * requests are listed, or when a driver location exists.
     */
    public void drawLine() {
        if (mobileMechanicState == MobileMechanicState.InService || !datamodels.isEmpty() || DriverLocation != null) {
            RemoveLine();
            polyline = binding.map.drawArc(MechanicLocation, DriverLocation, getLineStyle());
        }
    }

    private LineStyle getLineStyle() {
        LineStyleBuilder lineStCr = new LineStyleBuilder();
        // RGBA 53,172,148 at alpha 190 of 255, so the line is slightly see-through.
        lineStCr.setColor(new Color((short) 53, (short) 172, (short) 148, (short) 190));
        lineStCr.setWidth(5f);
        return lineStCr.buildStyle();
    }

    /**
     * Map removal errors are ignored. The polyline field is cleared so that drawLine does not
     * remove the same line twice.
     */
    private void RemoveLine() {
        try {
            if (polyline != null) {
                binding.map.removePolyline(polyline);
                polyline = null;
            }
        } catch (Exception ignore) {

        }
    }

    /**
     * Stops the location service, empties the shared request list, shows the off panel, and
     * removes the driver marker and route line. It is reached from the off buttons, some push
     * events, payment and status failures.
     */
    private void TurnOffService() {
        if (isServiceRunning(LocationService.class)) {
            getActivity().stopService(new Intent(getContext(), LocationService.class));
        }
        datamodels.clear();
        getActivity().stopService(new Intent(getContext(), LocationService.class));
        ChangeServiceUiState(0);
        DriverLocation = null;
        if (DriverMarker != null) {
            binding.map.removeMarker(DriverMarker);
            DriverMarker = null;
        }
        RemoveLine();

    }

    /**
     * Location updates stop and EventBus unregisters only here, not in onDestroyView. The
     * registration check in onViewCreated therefore guards against a second register when the view
     * is recreated.
     */
    @Override
    public void onDestroy() {
        if (fusedLocationClient != null && locationCallback != null)
            fusedLocationClient.removeLocationUpdates(locationCallback);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        chat_ac_isopen = false;
        super.onResume();
    }

    /**
     * The point must be "lat@lng" with both parts numeric. Otherwise parseDouble or the index
     * throws, which getserviceinfo catches. Distance and camera fit need a mechanic fix, and the
     * marker is placed in any case.
     */
    private void addAcceptedDriverLocation(String point) {
        String[] loc = point.split("@");
        DriverLocation = new LatLng(Double.parseDouble(loc[0]), Double.parseDouble(loc[1]));
        if (MechanicLocation != null) {
            binding.tvDistance.setText(getDistance(MechanicLocation, DriverLocation));
            focusintargetarea();
        }
        addDriverMarker(DriverLocation);
    }

    /**
     * Runs after the first connect and after each automatic reconnect. It subscribes again to the
     * username/# topic, closes the spinners, and resets the backoff and isConnecting before
     * posting connection_success.
     */
    @Override
    public void connectComplete(boolean reconnect, String serverURI) {
        mqttClient.subscribe(subscribeToTopic(),
                MqttClient.QOS_EXACTLY_ONCE,
                new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    }
                });
        pdReconnect.cancel();
        loadingDialog.dismiss();
        reconnectDelay = 1;
        isConnecting = false;
        MqttStatusEvent rayanActivationStatus = new MqttStatusEvent();
        rayanActivationStatus.setStatus("connection_success");
        EventBus.getDefault().post(rayanActivationStatus);
    }

    /**
     * Posts connection_lost for listeners, then schedules a backoff retry unless disconnectMqtt
     * started the disconnect.
     */
    @Override
    public void connectionLost(Throwable cause) {
        loadingDialog.dismiss();
        MqttStatusEvent rayanActivationStatus = new MqttStatusEvent();
        rayanActivationStatus.setStatus("connection_lost");
        EventBus.getDefault().post(rayanActivationStatus);

        if (!disconnectByMechanic)
            scheduleReconnect();
        if (cause != null)
            Log.d("TAG", "MQTT connectionLost excepton : " + cause.getMessage());
    }

    /**
     * After the first incoming message, later publishes are sent non-retained. Paho calls this off
     * the main thread, and the MAIN-mode subscribers receive the event on the main thread.
     */
    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {
        retained = false;
        EventBus.getDefault().post(new MqttRecievedEvent(topic, message));
    }

    /**
     * Logs the delivered payload as hex. Reading the message from the token can throw
     * MqttException, which is logged.
     */
    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
        try {
            Log.i("TAG", "MQTT deliveryComplete payload : " + Convert.byteArrayToHex(token.getMessage().getPayload()));
        } catch (MqttException e) {
            Log.e("TAG", "MQTT deliveryComplete exception : " + e.getMessage());
        }
    }


    /**
     * An error shows the retry panel. A positive service status shows the in-service panel for
     * mobile roles and the off panel for others. Status 0 waits for a location fix when
     * LocationService is running and then fetches requests, and it turns off on failure or when
     * the service is not running.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GetCurrentStatusBus event) {

        if (event != null) {
            if (event.getError() != null){
                ChangeServiceUiState(-1);
            }
            else if (event.getServiceStatus() > 0) {
                Log.e("TAG", "GetCurrentStatusBus mechanicState : " + mechanicState.name());
                if(mechanicState == MechanicState.Both || mechanicState == MechanicState.MobileMech){
                    ChangeServiceUiState(3);//in service
                }else {
                    ChangeServiceUiState(0);//off
                }
            } else {
                if(isServiceRunning(LocationService.class)){
                    locationHelper.requestLocation(new LocationHelper.Callback() {
                        @Override
                        public void onSuccess() {
                            ChangeServiceUiState(1);
                            getServiceRequestStatusNode();
                        }

                        @Override
                        public void onFailure(String message) {
                            Log.d("locationHelper", "onFailure: "+message);
                            TurnOffService();

                        }
                    });
                }else {
                    TurnOffService();
                }
            }
        }
    }
}
