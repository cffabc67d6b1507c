/*
 * Adds stored geofences to Google Play location services again when location providers change or
 * the device finishes booting, as long as location is on. The geofences come from a JSON list in
 * default SharedPreferences; if none are stored, or location permission is missing, nothing is
 * registered. Each valid entry gets its own circular, never-expiring geofence request, all routed
 * to one broadcast PendingIntent for GeofenceBroadcastReceiver, and each request's outcome is only
 * logged.
 */
package com.dalretix.bluelink.utils.geofence;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import com.dalretix.bluelink.models.GeofenceAdded;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.text.Regex;

import app.util.AppUtils;
import app.util.PermissionHelper;

public final class GeofenceRegistrationReceiver extends BroadcastReceiver {
public static final Companion Companion = new Companion(null);

  private static final String LOG_TAG = GeofenceRegistrationReceiver.class.getSimpleName();

  @SuppressLint("MissingPermission")
  private final void registerGeofences(Context context) {
    List<GeofenceAdded> savedGeofences = loadGeofences(context);
    if (savedGeofences == null) {
      return;
    }

    GeofencingClient geofencingClient = LocationServices.getGeofencingClient(context);
    Intrinsics.checkNotNullExpressionValue(geofencingClient, "getGeofencingClient(context)");


    Boolean hasForegroundAndBackgroundPermission = PermissionHelper.hasLocationPermissions(context);
    Intrinsics.checkNotNullExpressionValue(hasForegroundAndBackgroundPermission, "checkForegroundAndBackgr…cationPermission(context)");
    if (!hasForegroundAndBackgroundPermission) {
      return;
    }

    // Each geofence is added with its own request, so a failure for one is logged and does not
    // stop the rest.
    for (GeofenceAdded geofenceAdded : savedGeofences) {
      Log.i(LOG_TAG, geofenceAdded.toString());
      // An entry without radius or position is skipped
      if (geofenceAdded.getRadius() == 0.0F
          || (geofenceAdded.getLatitude() == 0.0 && geofenceAdded.getLongitude() == 0.0)) {
        // A radius of 0 or a position at exactly 0,0 counts as unset; for example, radius 50 at
        // 0.0,0.0 is skipped.
        continue;
      }

      GeofencingRequest request = buildRequest(buildGeofence(geofenceAdded));
      // The context, request code 0 and target are the same each time, so every geofence shares
      // one PendingIntent.
      PendingIntent pendingIntent = buildPendingIntent(context);
      geofencingClient.addGeofences(request, pendingIntent).addOnCompleteListener(completionListener());
    }
  }

  private final Geofence buildGeofence(GeofenceAdded registrationEvent) {
    // The request id is the entry's UUID; an expiration of -1 means the geofence never expires,
    // and transition types 3 combine enter (1) and exit (2).
    Geofence geofence = new Geofence.Builder().setRequestId(registrationEvent.getGeofenceUuid()).setCircularRegion(registrationEvent.getLatitude(), registrationEvent.getLongitude(), registrationEvent.getRadius()).setExpirationDuration(-1L).setTransitionTypes(3).build();
    Intrinsics.checkNotNullExpressionValue(geofence, "Builder()\n            .s…XIT)\n            .build()");
    return geofence;
  }

  private final GeofencingRequest buildRequest(Geofence geofence) {
    GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
    // Initial trigger 3 is enter (1) plus exit (2): when the geofence is added, the service
    // reports enter if the device is already inside and exit if it is already outside.
    builder.setInitialTrigger(3);
    builder.addGeofence(geofence);
    GeofencingRequest geofencingRequest = builder.build();
    Intrinsics.checkNotNullExpressionValue(geofencingRequest, "Builder().apply {\n      …ce)\n            }.build()");
    return geofencingRequest;
  }

  private final PendingIntent buildPendingIntent(Context context) {
    PendingIntent broadcast;
    // From API 31 a PendingIntent must declare its mutability; this one is mutable so location
    // services can add transition details to the intent when sending it.
    if (Build.VERSION.SDK_INT >= 31) {
      broadcast = PendingIntent.getBroadcast(context, 0, new Intent(context, GeofenceBroadcastReceiver.class), PendingIntent.FLAG_MUTABLE);
      Intrinsics.checkNotNullExpressionValue(broadcast, "getBroadcast(context,\n  …LAG_MUTABLE\n            )");
    } else {
      broadcast = PendingIntent.getBroadcast(context, 0, new Intent(context, GeofenceBroadcastReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
      Intrinsics.checkNotNullExpressionValue(broadcast, "getBroadcast(context,\n  …tent.FLAG_UPDATE_CURRENT)");
    }

    return broadcast;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    Intrinsics.checkNotNullParameter(context, "context");
    if (intent != null) {
      String action = intent.getAction();
      // The action must fully match one of the two patterns and location must be enabled before
      // anything is loaded; other actions and null intents do nothing.
      if (action != null && ((new Regex("android.location.PROVIDERS_CHANGED")).matches(action) || (new Regex("android.intent.action.BOOT_COMPLETED")).matches(action)) && AppUtils.isLocationEnabled(context)) {
        this.registerGeofences(context);
      }
    }

  }

  /**
   * Returns null for an absent key, for JSON that parses to null and for an empty list, so the
   * caller tests only for null.
   */
  private final List<GeofenceAdded> loadGeofences(Context context) {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    String template = preferences.getString("GEOFENCES_ADDED_KEY.", (String)null);
    if (template == null) {
      return null;
    } else {
      Type type = (new GeofenceListTypeToken()).getType();
      List<GeofenceAdded> geofences = (new Gson()).fromJson(template, type);
      int isEmpty;
      if (geofences != null && !geofences.isEmpty()) {
        isEmpty = 0;
      } else {
        isEmpty = 1;
      }

      return isEmpty == 0 ? geofences : null;
    }
  }

  private final void logRestoreResult(Task task) {
    Intrinsics.checkNotNullParameter(task, "task");
    String message = task.isSuccessful() ? "Geofence successfully restored" : "Geofence unsuccessfully restored";
    Log.d(LOG_TAG, message);
  }

  private final OnCompleteListener<Void> completionListener() {
    OnCompleteListener<Void> geofenceCompleteListener = new OnCompleteListener<Void>() {
      @Override
      public final void onComplete(Task<Void> it) {
        logRestoreResult(it);
      }
    };
    return geofenceCompleteListener;
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
