// Stand-in for Google Play services location (com.google.android.gms.location.LocationServices, its
// FusedLocationProviderClient and SettingsClient) under Robolectric, where the real AAR's clients
// fail every call (no Play services app: GooglePlayServicesMissingManifestValueException /
// SERVICE_MISSING). A Robolectric shadow: LocationServices hands out clients that work on the
// platform LocationManager, which Robolectric simulates (ShadowLocationManager.simulateLocation):
// location updates come from the GPS provider, the settings check passes when the GPS or network
// provider is on and fails (SETTINGS_CHANGE_UNAVAILABLE) when both are off. Only the members the app
// calls do work; the others answer with a failed task. Use with @Config(shadows = ShadowLocationServices.class)
// or robolectric.properties "shadows=com.welbevia.stubs.ShadowLocationServices".
package com.welbevia.stubs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Every factory returns a new client wrapping the given context; the fused client keeps one
 * platform listener per callback in a map, so requesting again with the same callback replaces the
 * old registration, and removal unregisters exactly the listener that was added.
 */
@Implements(LocationServices.class)
public class ShadowLocationServices {

    @Implementation
    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new Fused(activity);
    }

    @Implementation
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new Fused(context);
    }

    @Implementation
    public static SettingsClient getSettingsClient(Activity activity) {
        return new Settings(activity);
    }

    @Implementation
    public static SettingsClient getSettingsClient(Context context) {
        return new Settings(context);
    }

    private static LocationManager manager(Context context) {
        return (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Unlike the library, where these calls carry out the request, each one answers with an
     * already failed task.
     */
    private static <T> Task<T> notHere() {
        return Tasks.forException(new ApiException(new Status(17, "not in the location stand-in")));
    }

    private static final class Settings implements SettingsClient {
        private final Context context;

        Settings(Context context) {
            this.context = context;
        }

        @Override
        public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
            LocationManager lm = manager(context);
            boolean gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean network = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (!gps && !network) {
                return Tasks.forException(new ApiException(new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE, "location is off")));
            }
            // The request's contents are ignored and the remaining flags are fixed, while the
            // library weighs what the request asks for against the device state.
            LocationSettingsStates states = new LocationSettingsStates(gps, network, false, true, true, false);
            return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS, states)));
        }

        @Override
        public ApiKey<com.google.android.gms.common.api.Api.ApiOptions.NoOptions> getApiKey() {
            // Gives null here, unlike the library, whose clients return a non-null key.
            return null;
        }
    }

    private static final class Fused implements FusedLocationProviderClient {
        private final Context context;
        private final Map<LocationCallback, android.location.LocationListener> listeners = new HashMap<>();

        Fused(Context context) {
            this.context = context;
        }

        @SuppressLint("MissingPermission")
        @Override
        public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
            android.location.LocationListener l = location ->
                    callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            removeLocationUpdates(callback);
            listeners.put(callback, l);
            // Only the GPS provider is used, and the request's priority and minimum distance are
            // ignored (distance is always 0), unlike the fused provider, which picks and combines
            // sources by priority.
            manager(context).requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getIntervalMillis(), 0f, l,
                    looper != null ? looper : Looper.getMainLooper());
            return Tasks.forResult(null);
        }

        @Override
        public Task<Void> removeLocationUpdates(LocationCallback callback) {
            android.location.LocationListener l = listeners.remove(callback);
            if (l != null) manager(context).removeUpdates(l);
            return Tasks.forResult(null);
        }

        @SuppressLint("MissingPermission")
        @Override
        public Task<Location> getLastLocation() {
            return Tasks.forResult(manager(context).getLastKnownLocation(LocationManager.GPS_PROVIDER));
        }

        @Override
        public Task<Void> flushLocations() {
            return notHere();
        }

        @Override
        public Task<Location> getCurrentLocation(int priority, CancellationToken token) {
            return notHere();
        }

        @Override
        public Task<Location> getCurrentLocation(CurrentLocationRequest request, CancellationToken token) {
            return notHere();
        }

        @Override
        public Task<Location> getLastLocation(LastLocationRequest request) {
            return notHere();
        }

        @Override
        public Task<LocationAvailability> getLocationAvailability() {
            return notHere();
        }

        @Override
        public Task<Void> removeLocationUpdates(PendingIntent intent) {
            return notHere();
        }

        @Override
        public Task<Void> removeLocationUpdates(LocationListener listener) {
            return notHere();
        }

        @Override
        public Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent intent) {
            return notHere();
        }

        @Override
        public Task<Void> requestLocationUpdates(LocationRequest request, LocationListener listener, Looper looper) {
            return notHere();
        }

        @Override
        public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationCallback callback) {
            return notHere();
        }

        @Override
        public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationListener listener) {
            return notHere();
        }

        @Override
        public Task<Void> setMockLocation(Location location) {
            return notHere();
        }

        @Override
        public Task<Void> setMockMode(boolean mockMode) {
            return notHere();
        }

        @Override
        public ApiKey<com.google.android.gms.common.api.Api.ApiOptions.NoOptions> getApiKey() {
            return null;
        }
    }
}
