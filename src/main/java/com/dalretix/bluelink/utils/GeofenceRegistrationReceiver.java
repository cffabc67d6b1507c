/*
 * Re-registers stored geofences with the Play services geofencing client when a location-provider
 * change or boot-completed broadcast arrives. After filtering the action and checking
 * ApiErrorUtils.isGeofencingAvailable, it reads a JSON list of GeofenceModel from default shared
 * preferences and turns each usable entry into a circular geofence added in its own request. Every
 * request uses the same PendingIntent aimed at GeofenceBroadcastReceiver, and each outcome is only
 * logged.
 */
package com.dalretix.bluelink.utils;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.util.Log;

import com.dalretix.bluelink.models.GeofenceModel;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GeofenceRegistrationReceiver extends BroadcastReceiver {

    public static final String TAG = GeofenceRegistrationReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent == null) {
            return;
        }

        if (intent.getAction() == null) {
            return;
        }

        // matches compares the whole action against each constant, read as a regular expression.
        if (intent.getAction().matches(LocationManager.PROVIDERS_CHANGED_ACTION)
                || intent.getAction().matches(Intent.ACTION_BOOT_COMPLETED)) {
            if (ApiErrorUtils.isGeofencingAvailable(context)) {
                registerGeofences(context);
            }
        }
    }

    @SuppressLint("MissingPermission")
    private void registerGeofences(Context context) {

        // A null result covers both no stored value and an empty stored list, so no client is
        // created.
        List<GeofenceModel> geofenceModels = loadStoredGeofences(context);

        if (geofenceModels == null) {
            return;
        }

        GeofencingClient geofencingClient = LocationServices.getGeofencingClient(context);

        // When location is disabled, no geofence is added for this broadcast.
        if (LocationUtils.isLocationEnabled(context)) {
            for (GeofenceModel geofenceModel : geofenceModels) {
                Log.i(TAG, geofenceModel.toString());
                // An entry with a zero radius, or at 0,0, is skipped.
                if (geofenceModel.getRadius() != 0) {
                    if (geofenceModel.getLatitude() == 0 && geofenceModel.getLongitude() == 0) {
                        continue;
                    }

                    // Each model produces its own addGeofences call; for example, three stored
                    // entries of which one has radius 0 give two requests and two completion logs.
                    geofencingClient.addGeofences(buildGeofencingRequest(toGeofence(geofenceModel)),
                            createGeofencePendingIntent(context))
                            .addOnCompleteListener(createRestoreCallback());
                } else {
                    continue;
                }
            }
        }
    }

    private OnCompleteListener<Void> createRestoreCallback() {
        return new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                // The boolean from task.b() only picks between the two log messages; nothing else
                // happens on either outcome.
                if (task.b()) {
                    Log.d(TAG, "Geofence successfully restored");
                } else {
                    Log.d(TAG, "Geofence unsuccessfully restored");
                }
            }
        };
    }

    private PendingIntent createGeofencePendingIntent(Context context) {
        Intent intent = new Intent(context, GeofenceBroadcastReceiver.class);
        // Request code 0 with FLAG_UPDATE_CURRENT yields one shared PendingIntent for all
        // geofences, so every transition reaches GeofenceBroadcastReceiver through it.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private GeofencingRequest buildGeofencingRequest(Geofence geofence) {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        // Combining enter and exit in the initial trigger reports the device's current position
        // relative to the circle as soon as it is added.
        builder.setInitialTrigger(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT);

        builder.addGeofence(geofence);

        return builder.build();
    }

    private List<GeofenceModel> loadStoredGeofences(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The key, including its trailing period, must match the key under which the list is
        // stored, and the stored value must be a JSON array of GeofenceModel.
        String jsonFromPreference = prefs.getString("GEOFENCES_ADDED_KEY.", null);

        if (jsonFromPreference == null) {
            return null;
        }
        final Type LIST_TYPE = new TypeToken<ArrayList<GeofenceModel>>() {
        }.b();
        List<GeofenceModel> geofenceModels = new Gson().fromJson(jsonFromPreference, LIST_TYPE);
        if (geofenceModels != null) {
            // An empty list is turned into null so that the caller needs only one check.
            if (geofenceModels.size() == 0) {
                geofenceModels = null;
            }
        }
        return geofenceModels;
    }

    private Geofence toGeofence(GeofenceModel geofenceModel) {
        double latitude = geofenceModel.getLatitude();
        double longitude = geofenceModel.getLongitude();
        float radius = geofenceModel.getRadius();
        // The model id becomes the request id that identifies this geofence to the client.
        String geofenceName = geofenceModel.getId();

        return new Geofence.Builder()
                .setRequestId(geofenceName)
                .setCircularRegion(latitude, longitude, radius)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .a(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                .build();
    }
}
