// Stand-in for Google Play services' location service, a program of the phone that can't run here
// (the rest of play-services-location is the real library): the settings check answers from the
// device's own location settings, the geofencing client keeps the fences the app adds until it
// removes them, and the fused location client gives the device's last known location.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class LocationServices {
    // The fences added and not removed, by request id.
    private static final Map<String, Geofence> FENCES = new LinkedHashMap<>();

    /** The fences the app has added and not removed, by request id. */
    public static synchronized Map<String, Geofence> getGeofences() {
        return new LinkedHashMap<>(FENCES);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient() {
            // Satisfied when a location provider is on; otherwise Play services' answer that the
            // user must change the settings, resolved on the device's location settings screen.
            @Override
            public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
                // Only whether a GPS or network provider is on counts here; the request's contents
                // are ignored.
                LocationManager manager = context.getSystemService(LocationManager.class);
                boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                if (gps || network) {
                    LocationSettingsStates states = new LocationSettingsStates(gps, network, false, gps, network, false);
                    return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS, states)));
                }
                PendingIntent settings = PendingIntent.getActivity(context, 0,
                        new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
                return Tasks.forException(new ResolvableApiException(
                        new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, null, settings)));
            }

            // A member of the client that the app doesn't call.
            @Override public ApiKey<Api.ApiOptions.NoOptions> getApiKey() { throw new UnsupportedOperationException(); }
        };
    }

    public static GeofencingClient getGeofencingClient(Context context) {
        return new GeofencingClient() {
            @Override
            public Task<Void> addGeofences(GeofencingRequest request, PendingIntent intent) {
                synchronized (LocationServices.class) {
                    for (Geofence fence : request.getGeofences()) FENCES.put(fence.getRequestId(), fence);
                }
                return Tasks.forResult(null);
            }

            @Override
            public Task<Void> removeGeofences(List<String> requestIds) {
                synchronized (LocationServices.class) {
                    FENCES.keySet().removeAll(requestIds);
                }
                return Tasks.forResult(null);
            }

            // Members of the client that the app doesn't call.
            @Override public Task<Void> removeGeofences(PendingIntent intent) { throw new UnsupportedOperationException(); }
            @Override public ApiKey<Api.ApiOptions.NoOptions> getApiKey() { throw new UnsupportedOperationException(); }
        };
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient() {
            // The update is the newest last known location of the enabled providers; with none
            // known yet, none is delivered, as while the phone waits for a fix.
            @Override
            public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
                // At most one update is sent, from the last known location, and the request's
                // interval and priority are ignored; Play services keeps sending updates until
                // they are removed.
                LocationManager manager = context.getSystemService(LocationManager.class);
                Location last = null;
                for (String provider : manager.getProviders(true)) {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (last == null || location.getTime() > last.getTime())) last = location;
                }
                if (last != null) {
                    LocationResult result = LocationResult.create(Collections.singletonList(last));
                    new Handler(looper != null ? looper : Looper.getMainLooper()).post(() -> callback.onLocationResult(result));
                }
                return Tasks.forResult(null);
            }

            @Override
            public Task<Void> removeLocationUpdates(LocationCallback callback) {
                // Nothing to stop, since no further updates are ever sent.
                return Tasks.forResult(null);
            }

            // Members of the client that the app doesn't call.
            @Override public ApiKey<Api.ApiOptions.NoOptions> getApiKey() { throw new UnsupportedOperationException(); }
            @Override public Task<Void> flushLocations() { throw new UnsupportedOperationException(); }
            @Override public Task<Location> getCurrentLocation(int priority, CancellationToken token) { throw new UnsupportedOperationException(); }
            @Override public Task<Location> getCurrentLocation(CurrentLocationRequest request, CancellationToken token) { throw new UnsupportedOperationException(); }
            @Override public Task<Location> getLastLocation() { throw new UnsupportedOperationException(); }
            @Override public Task<Location> getLastLocation(LastLocationRequest request) { throw new UnsupportedOperationException(); }
            @Override public Task<LocationAvailability> getLocationAvailability() { throw new UnsupportedOperationException(); }
            @Override public Task<Void> removeLocationUpdates(PendingIntent intent) { throw new UnsupportedOperationException(); }
            @Override public Task<Void> removeLocationUpdates(LocationListener listener) { throw new UnsupportedOperationException(); }
            @Override public Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent intent) { throw new UnsupportedOperationException(); }
            @Override public Task<Void> requestLocationUpdates(LocationRequest request, LocationListener listener, Looper looper) { throw new UnsupportedOperationException(); }
            @Override public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationCallback callback) { throw new UnsupportedOperationException(); }
            @Override public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationListener listener) { throw new UnsupportedOperationException(); }
            @Override public Task<Void> setMockLocation(Location location) { throw new UnsupportedOperationException(); }
            @Override public Task<Void> setMockMode(boolean mockMode) { throw new UnsupportedOperationException(); }
        };
    }
}
