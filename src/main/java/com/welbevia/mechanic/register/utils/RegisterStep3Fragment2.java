/*
 * onCreateView asks the server for the stored step-3 data, by access token when type is "edit" and
 * by mobile number otherwise. Step3DataCallback either places the pin through select or falls back
 * to locate. locate uses the last fix of an enabled provider, or else registers a one-shot
 * listener in pendingFix. stopFix removes that listener when the fix arrives, when a new request
 * replaces it, or when the view is destroyed. submit sends the map's camera target and, on status
 * 1, shows the returned address and posts RegisterEditStepManagerBus(4, ...).
 */
package com.welbevia.mechanic.register.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.welbevia.mechanic.bus.RefreshRegisterMap;
import com.welbevia.mechanic.bus.RegisterEditStepManagerBus;
import com.welbevia.mechanic.bus.RegisterNotifsManageBus;
import com.welbevia.mechanic.bus.RegisterStepManagerBus;
import com.welbevia.mechanic.databinding.FragmentRegisterStep32Binding;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.retrofit.ApiClient;
import com.welbevia.mechanic.retrofit.ApiService;
import com.welbevia.mechanic.retrofit.GeneralCallback2;
import com.welbevia.mechanic.retrofit.models.requests.EditStep3Request;
import com.welbevia.mechanic.retrofit.models.requests.RegisterStep3Request;
import com.welbevia.mechanic.retrofit.models.responses.EnhancedResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetRegisterStep3Response;
import com.welbevia.mechanic.retrofit.models.responses.RegisterStep3Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.neshan.common.model.LatLng;

import java.util.Locale;

import retrofit2.Response;

/**
 * Sign-up step 3: the repair shop's position on the map (the pin at the map's centre). The saved
 * position is read back; otherwise, or on the current-location button, the phone's location is
 * used. Posts register/step3 (or register/edit/step3), whose answer names the address found
 * there. RegisterActivity posts RefreshRegisterMap after a permission answer, so the location is
 * tried again once it is granted.
 */
public class RegisterStep3Fragment2 extends Fragment {

    /**
     * Stays "-1" when there are no arguments or no "mobile" key, and is sent as is in the
     * registration request.
     */
    private String mobile = "-1";
    /**
     * Only the exact value "edit" switches to the edit endpoints; anything else, including the
     * default "-1", uses the registration ones.
     */
    private String type = "-1";
    FragmentRegisterStep32Binding binding;
    /** The chosen position; null until the saved one or the phone's location is known. */
    private LatLng selected;
    /**
     * Set only from the saved step-3 data and sent back unchanged on submit; it stays null when
     * the saved coordinates could not be parsed, and then null is sent.
     */
    private String address;
    /**
     * The one listener waiting for a fresh fix, or null; kept so stopFix can unregister it.
     */
    private LocationListener pendingFix;

    public RegisterStep3Fragment2() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mobile = getArguments().getString("mobile", "-1");
            type = getArguments().getString("type", "-1");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRegisterStep32Binding.inflate(inflater, container, false);
        // Starting view, shown before any saved or current position is known.
        binding.map.moveCamera(new LatLng(35.767234, 51.330743), 0);
        binding.map.setZoom(14, 0);
        // The address panel stays hidden until showAddress receives a non-empty address.
        binding.rlAddressSelected.setVisibility(View.GONE);

        binding.fabCurrLoc.setOnClickListener(v -> locate());
        binding.btnSubmit.setOnClickListener(v -> submit());
        binding.btnPrevious.setOnClickListener(v -> {
            // The step manager is told to go back to step 2 before the back press pops this
            // screen.
            EventBus.getDefault().post(new RegisterStepManagerBus(2));
            requireActivity().onBackPressed();
        });

        ApiService service = ApiClient.getClient().create(ApiService.class);
        // Both requests are answered through Step3DataCallback, so both paths share the same
        // fallback to the phone's location.
        if (type.equals("edit")) {
            service.geteditstep3(Prefs.getAccessToken()).enqueue(new Step3DataCallback());
        } else {
            service.getregisterstep3(mobile).enqueue(new Step3DataCallback());
        }
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check keeps the subscriber from being registered twice, which EventBus refuses by
        // throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // While the fragment is stopped, a RefreshRegisterMap posted then is not delivered to it.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Removes any pending location listener, so a late fix does not arrive after the view is
        // gone.
        stopFix();
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshRegisterMap event) {
        // Runs locate only once permission is held; without it, locate would ask for permission
        // again.
        if (binding != null && hasPermission()) {
            locate();
        }
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Moves the pin to the phone's location: the last known fix, or the next one. */
    private void locate() {
        // Without fine location, permission is requested with request code 1 and the method
        // returns; nothing here waits for the answer.
        if (!hasPermission()) {
            ActivityCompat.requestPermissions(requireActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            return;
        }
        LocationManager lm = (LocationManager) requireContext().getSystemService(Context.LOCATION_SERVICE);
        String provider = null;
        // GPS is tried before network. The first enabled provider is remembered for a live
        // request, but a last known fix from either enabled one is used at once. Example: GPS is
        // on with no stored fix and network is on with one, so the network fix is selected and no
        // request is made.
        for (String p : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!lm.isProviderEnabled(p)) continue;
            if (provider == null) provider = p;
            Location last = lm.getLastKnownLocation(p);
            if (last != null) {
                select(new LatLng(last.getLatitude(), last.getLongitude()));
                return;
            }
        }
        // Both providers are disabled: the user is asked to turn location on, and no request is
        // made.
        if (provider == null) {
            EventBus.getDefault().post(new RegisterNotifsManageBus("error", "موقعیت یاب (GPS) گوشی را روشن کنید!"));
            return;
        }
        // Any earlier listener is removed first, so at most one is registered.
        stopFix();
        // One-shot: the first fix removes the listener, then moves the pin.
        pendingFix = location -> {
            stopFix();
            if (binding != null) select(new LatLng(location.getLatitude(), location.getLongitude()));
        };
        // A minimum time and distance of 0 ask for the earliest update; callbacks run on the main
        // looper, so select can update views directly.
        lm.requestLocationUpdates(provider, 0, 0, pendingFix, Looper.getMainLooper());
    }

    private void stopFix() {
        // getContext is null once the fragment is detached; the field is cleared either way.
        if (pendingFix != null && getContext() != null) {
            ((LocationManager) requireContext().getSystemService(Context.LOCATION_SERVICE)).removeUpdates(pendingFix);
        }
        pendingFix = null;
    }

    private void select(LatLng position) {
        // Remembered so submit can tell whether any position was ever chosen.
        selected = position;
        binding.map.moveCamera(position, 0);
        binding.map.setZoom(16, 0);
        // Locale.US keeps a dot as the decimal separator and Latin digits whatever the phone's
        // language, for example 35.767234.
        binding.tvLat.setText(String.format(Locale.US, "%.6f", position.getLatitude()));
        binding.tvLong.setText(String.format(Locale.US, "%.6f", position.getLongitude()));
    }

    private void submit() {
        // With no saved position and no fix yet, submit stops with an error message.
        if (selected == null) {
            EventBus.getDefault().post(new RegisterNotifsManageBus("error", "موقعیت تعمیرگاه روی نقشه انتخاب نشده است!"));
            return;
        }
        // The button shows progress and stays disabled until one of the three callbacks reverts
        // it, so a second submission cannot start meanwhile.
        binding.btnSubmit.startAnimation();
        binding.btnSubmit.setEnabled(false);
        // The point sent is the map's camera target, which differs from the selected position if
        // the user moved the map afterwards.
        selected = binding.map.getCameraTargetPosition();
        // String.valueOf gives the full double text, unlike the six-decimal labels.
        String lat = String.valueOf(selected.getLatitude());
        String lng = String.valueOf(selected.getLongitude());
        GeneralCallback2<RegisterStep3Response> callback = new GeneralCallback2<RegisterStep3Response>() {
            @Override
            public void onSuccess(Response<RegisterStep3Response> response) {
                // Each callback returns early once the fragment is detached, leaving the button
                // untouched.
                if (getContext() == null) return;
                binding.btnSubmit.revertAnimation();
                binding.btnSubmit.setEnabled(true);
                RegisterStep3Response body = response.body();
                // Status 1 means accepted: the address found is shown, and the step manager moves
                // to step 4 with the same mobile and type. Any other status shows the server's
                // message.
                if (body.getStatus() == 1) {
                    showAddress(body.getFormatted_address(), body.getNeighbourhood(), body.getState());
                    EventBus.getDefault().post(new RegisterEditStepManagerBus(4, mobile, type));
                } else {
                    EventBus.getDefault().post(new RegisterNotifsManageBus("error", body.getMessage()));
                }
            }

            @Override
            public void onError(EnhancedResponse error) {
                if (getContext() == null) return;
                binding.btnSubmit.revertAnimation();
                binding.btnSubmit.setEnabled(true);
                EventBus.getDefault().post(new RegisterNotifsManageBus("error", error.getMessage()));
            }

            @Override
            public void onConnectivityError() {
                if (getContext() == null) return;
                binding.btnSubmit.revertAnimation();
                binding.btnSubmit.setEnabled(true);
                Toast.makeText(getContext(), "لطفا از اتصال به اینترنت اطمینان حاصل کنید!", Toast.LENGTH_SHORT).show();
            }
        };
        ApiService service = ApiClient.getClient().create(ApiService.class);
        // State and city are left to the server (the ones of step 1); the address is the one saved.
        if (type.equals("edit")) {
            service.editstep3(Prefs.getAccessToken(), new EditStep3Request(lat, lng, null, address, null, null)).enqueue(callback);
        } else {
            service.registerstep3(new RegisterStep3Request(mobile, lat, lng, null, address, null, null)).enqueue(callback);
        }
    }

    private void showAddress(String formatted, String neighbourhood, String state) {
        // A null or empty address leaves the panel as it was, either hidden or showing an older
        // address.
        if (formatted == null || formatted.isEmpty()) return;
        binding.rlAddressSelected.setVisibility(View.VISIBLE);
        binding.tvAddressSelected.setText(formatted);
        // A missing neighbourhood or state clears the label instead of leaving an older value.
        binding.tvNeigh.setText(neighbourhood == null ? "" : neighbourhood);
        binding.tvState.setText(state == null ? "" : state);
    }

    /** Shows the saved position and address, if any; without one the phone's location is asked for. */
    private class Step3DataCallback extends GeneralCallback2<GetRegisterStep3Response> {
        @Override
        public void onSuccess(Response<GetRegisterStep3Response> response) {
            if (binding == null) return;
            GetRegisterStep3Response data = response.body();
            try {
                // Any exception here, such as missing or unparsable coordinates or a null body,
                // falls back to the phone's location; address is set only after both coordinates
                // parse.
                select(new LatLng(Double.parseDouble(data.getStore_lat()), Double.parseDouble(data.getStore_long())));
                address = data.getAddress();
                showAddress(address, null, null);
            } catch (Exception e) {
                locate();
            }
        }

        @Override
        public void onError(EnhancedResponse error) {
            // A server error is handled like having no saved data.
            if (binding != null) locate();
        }

        @Override
        public void onConnectivityError() {
            // A connectivity failure only shows a toast; the pin stays at the starting view until
            // the user asks for the current location.
            if (getContext() != null)
                Toast.makeText(getContext(), "خطا در دریافت اطلاعات!", Toast.LENGTH_SHORT).show();
        }
    }
}
