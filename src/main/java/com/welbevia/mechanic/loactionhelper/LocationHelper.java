/*
 * Gets location access ready in two stages: first the fine-location runtime permission, then the
 * device location settings, which are checked through the Play services settings client. The
 * outcome is reported to the caller through a Callback. requestLocation stores the callback and
 * starts the chain. Where a system dialog is needed, the answer comes back to the host activity,
 * which must pass it to onRequestPermissionsResult or onActivityResult so the chain can continue.
 * isLocationReady is a separate check that never prompts.
 */
package com.welbevia.mechanic.loactionhelper;

import android.Manifest;
import android.app.Activity;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;

public class LocationHelper {

    /**
     * Request codes tag this helper's dialogs; the result methods ignore any other code, so the
     * host can forward every result.
     */
    private static final int REQ_PERMISSION = 5001;
    private static final int REQ_LOCATION_ON = 5002;

    private final Activity activity;
    /**
     * Replaced on each requestLocation call; every use checks for null because results can arrive
     * when no callback is set.
     */
    private Callback callback;

    public interface Callback {
        void onSuccess();

        void onFailure(String reason);
    }

    public LocationHelper(Activity activity) {
        this.activity = activity;
    }

    public void requestLocation(Callback cb) {
        this.callback = cb;
        checkPermission();
    }

    private void checkPermission() {

        // When permission is already held the second stage runs at once; otherwise the answer to
        // the system prompt arrives via onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            checkLocationEnabled();
        } else {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQ_PERMISSION);
        }
    }

    private void checkLocationEnabled() {

        LocationRequest request = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest settingsRequest =
                new LocationSettingsRequest.Builder()
                        .addLocationRequest(request)
                        .setAlwaysShow(true)
                        .build();

        Task<LocationSettingsResponse> task =
                LocationServices.getSettingsClient(activity)
                        .checkLocationSettings(settingsRequest);

        task.addOnSuccessListener(response -> {
            if (callback != null) callback.onSuccess();
        });

        task.addOnFailureListener(e -> {
            // A resolvable failure means a system dialog can change the settings; its answer
            // returns to the activity's onActivityResult with REQ_LOCATION_ON, so no callback
            // fires here.
            if (e instanceof ResolvableApiException) {
                try {
                    ((ResolvableApiException) e)
                            .startResolutionForResult(activity, REQ_LOCATION_ON);
                } catch (IntentSender.SendIntentException sendEx) {
                    if (callback != null)
                        callback.onFailure("Error requesting location enable");
                }
            } else {
                if (callback != null)
                    callback.onFailure("Location not enabled");
            }
        });
    }

    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {

        if (requestCode == REQ_PERMISSION) {
            // An empty result array, as when the prompt is interrupted, counts as a denial.
            if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                checkLocationEnabled(); // مرحله دوم
            } else {
                if (callback != null)
                    callback.onFailure("Permission denied");
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode) {

        if (requestCode == REQ_LOCATION_ON) {
            if (resultCode == Activity.RESULT_OK) {
                if (callback != null)
                    callback.onSuccess();
            } else {
                if (callback != null)
                    callback.onFailure("User refused to enable location");
            }
        }
    }

    /**
     * Checks without prompting: returns false without fine-location permission, otherwise true if
     * either the GPS or the network provider is enabled.
     */
    public boolean isLocationReady() {

        // چک مجوز
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        LocationManager lm =
                (LocationManager) activity.getSystemService(Activity.LOCATION_SERVICE);

        // بررسی GPS و Network
        boolean gpsEnabled = false;
        boolean networkEnabled = false;

        // A provider that throws when queried is treated as disabled.
        try {
            gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ignored) {}

        try {
            networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ignored) {}

        return gpsEnabled || networkEnabled;
    }
}
