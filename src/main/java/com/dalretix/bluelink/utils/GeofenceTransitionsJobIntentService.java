/*
 * Handles geofence transition intents that GeofenceBroadcastReceiver places on this service's
 * background work queue. onHandleWork parses the event and, for enter or exit, logs in with the
 * stored fingerprint user's credentials. Only after a successful login does buildTransitionMessage
 * run, which builds a log line and also sends one activation request for each triggering geofence
 * that has a stored gateway id. Enter marks a geofence active and exit marks it inactive.
 */
package com.dalretix.bluelink.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.JobIntentService;
import android.text.TextUtils;
import android.util.Log;

import com.dalretix.bluelink.R;
import com.cloud.api.ApiCallback;
import com.cloud.api.ApiClient;
import com.cloud.api.models.response.LoginResponse;
import com.cloud.api.models.stored.FingerprintUser;
import com.cloud.api.requests.GeofenceActivationRequest;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.ArrayList;
import java.util.List;

public class GeofenceTransitionsJobIntentService extends JobIntentService {

    public static final String TAG = GeofenceTransitionsJobIntentService.class.getSimpleName();

    public static void enqueueTransition(Context context, Intent intent) {
        // JobIntentService needs the same job id for all work enqueued to one service class, so
        // 573 must stay fixed.
        enqueueWork(context, GeofenceTransitionsJobIntentService.class, 573, intent);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);

        // Handle errors
        if (geofencingEvent.a()) {
            // On this branch the message from GeofenceErrorUtils is logged and the work ends
            // without a login or activation.
            String errorMessage = GeofenceErrorUtils.getErrorMessage(this,
                    geofencingEvent.b());
            Log.e(TAG, errorMessage);
            return;
        }

        int transitionType = geofencingEvent.c();

        // Any other transition type is only logged with its numeric value.
        if (transitionType == Geofence.GEOFENCE_TRANSITION_ENTER || transitionType == Geofence.GEOFENCE_TRANSITION_EXIT) {
            processWithStoredLogin(transitionType, geofencingEvent.d());
        } else {
            Log.e(TAG, getString(R.string.geofence_transition_invalid_type, transitionType));
        }
    }

    private void processWithStoredLogin(int transitionType, List<Geofence> triggeringGeofences) {
        // With no stored user, the transition is dropped without logging.
        FingerprintUser user = SessionManager.getInstance().get(FingerprintUser.class, "fingerprint_user");
        if (user != null) {
            loginAndProcess(user.getEmail(), user.getPassword(), transitionType, triggeringGeofences);
        }
    }

    private void loginAndProcess(String email, String password, final int transitionType, final List<Geofence> triggeringGeofences) {
        // Login runs asynchronously, so the transition values are final and captured for the
        // callback; if login fails, nothing is activated.
        ApiClient.getInstance().login(email, password, new ApiCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                Log.d(TAG, "onSuccess: login");
                // Building this message is also what sends the activation requests, so removing
                // the log line would stop activations.
                String description = buildTransitionMessage(transitionType, triggeringGeofences);
                Log.i(TAG, description);
            }

            @Override
            public void onError(Throwable th) {
                Log.d(TAG, "onError: login");
            }
        });
    }

    private String buildTransitionMessage(int geofenceTransition, List<Geofence> triggeringGeofences) {
        String geofenceTransitionString = describeTransition(geofenceTransition);

        ArrayList triggeringGeofencesIds = new ArrayList();
        for (Geofence geofence : triggeringGeofences) {
            // The same string is collected for the log and passed on as the geofence id; for
            // example, two triggering geofences on enter produce "Transition ENTER: a, b" and two
            // activation calls.
            triggeringGeofencesIds.add(geofence.a());
            activateGeofence(geofenceTransition, geofence.a());
        }

        return geofenceTransitionString + ": " + TextUtils.join(", ", triggeringGeofencesIds);
    }

    private String describeTransition(int transition) {
        switch (transition) {
            case Geofence.GEOFENCE_TRANSITION_ENTER:
                return "Transition ENTER";
            case Geofence.GEOFENCE_TRANSITION_EXIT:
                return "Transition EXIT";
            default:
                return "Transition UNKNOWN";
        }
    }

    private void activateGeofence(int transition, String geofenceId) {
        final GeofenceActivationRequest activateRequest = new GeofenceActivationRequest();

        // Only enter or exit transitions reach this method, so one of these two branches always
        // sets the active flag.
        if (transition == Geofence.GEOFENCE_TRANSITION_ENTER) {
            activateRequest.setActive(true);
        } else if (transition == Geofence.GEOFENCE_TRANSITION_EXIT) {
            activateRequest.setActive(false);
        }

        activateRequest.setGeofenceId(geofenceId);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The gateway id is stored in default shared preferences under the geofence id itself; if
        // there is none, no request is sent for that geofence.
        String gatewayId = prefs.getString(geofenceId, null);

        if (gatewayId == null) {
            return;
        }

        activateRequest.setGatewayId(gatewayId);

        // The activation result is only logged and a failure is not retried.
        ApiClient.getInstance().activateGeofence(activateRequest, new ApiCallback<GeofenceActivationRequest>() {
            @Override
            public void onSuccess(GeofenceActivationRequest geofencingActivateRequest) {
                Log.d(TAG, "Geofence Activation Success");
            }

            @Override
            public void onError(Throwable th) {
                Log.d(TAG, "Geofence Activation Error");
            }
        });
    }
}
