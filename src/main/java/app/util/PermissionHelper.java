/*
 * Checks and requests location and notification permissions, keyed by source strings that choose
 * both the permission set and the request code. requestPermissionsOrShow is the main entry: it
 * asks shouldShowRationale, then either requests through requestPermissionsForSource, shows a
 * snackbar whose action requests again, or shows a caller-supplied dialog instead.
 * locationPermissionsFor picks the location set by API level, asking for background location on
 * its own once fine location is held on API 30 and later.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalretix.bluelink.R;

import java.util.ArrayList;
import java.util.List;

import dialogs.MessageDialog;

/**
 * Utility class used to hold a collection of helper methods related to {@link android.Manifest.permission}.
 */
public class PermissionHelper {

    /**
     * Read once at class load; R is API 30 and Q is API 29, the level where background location
     * became a separate permission.
     */
    private final static boolean isROrLater = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R;
    private final static boolean isQOrLater = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q;

    /**
     * Both fine and background location must be granted; below API 29 background location counts
     * as granted because the permission does not exist there.
     */
    public static Boolean hasLocationPermissions(Context context) {
        boolean fineLocationGranted = (ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
        boolean backgroundLocationGranted = !isQOrLater || (ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED);
        return fineLocationGranted && backgroundLocationGranted;
    }

    public static boolean hasFineLocation(Context context) {
        return (ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    public static boolean hasNotificationPermission(Context context) {
        // Below TIRAMISU, notifications need no runtime permission, so it counts as granted.
        return android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU || (ContextCompat.checkSelfPermission(context,
                Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * The clicked view is not used; the click re-requests the geofence permissions.
     */
    private static void onGeofenceRationaleClick(Activity activity, View view) {
        onRationaleClick(activity, "request_source_geofence", view);
    }

    private static void onRationaleClick(Activity activity, String source, View view) {
        requestPermissionsForSource(activity, source);
    }

    public static void requestPermissionsForSource(Activity activity, String forSource) {
        // Request codes are geofence 1, Wi-Fi setup on start 2, Wi-Fi setup on enter 3 and
        // notifications 4, so result handling must match on these; an unknown source keeps the
        // empty list and code 1.
        int requestId = 1;
        List<String> permissionsToRequest = new ArrayList<>();
        switch (forSource) {
            case "request_source_wifi_setup_on_start":
                permissionsToRequest = finePermissions();
                requestId = 2;
                break;
            case "request_source_wifi_setup_on_enter":
                permissionsToRequest = finePermissions();
                requestId = 3;
                break;
            case "request_source_geofence":
                permissionsToRequest = locationPermissionsFor(activity);
                requestId = 1;
                break;
            case "request_post_notification":
                permissionsToRequest = notificationPermissions();
                requestId = 4;
                break;
        }
        ActivityCompat.requestPermissions(activity, permissionsToRequest.toArray(new String[permissionsToRequest.size()]), requestId);
    }

    private static List<String> locationPermissionsFor(Activity activity) {
        // Location permissions required for geofence
        List<String> permissionsToRequest = new ArrayList<>();

        // On API 30+ with fine location held, only background location is requested, since the
        // system wants it asked for separately; e.g. fine granted on API 31 gives just
        // ACCESS_BACKGROUND_LOCATION.
        if (isROrLater) {
            if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                return permissionsToRequest;
            }
        } else if (isQOrLater) {
            // API 29 accepts fine and background location in one request.
            permissionsToRequest.add(Manifest.permission.ACCESS_FINE_LOCATION);
            permissionsToRequest.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            return permissionsToRequest;
        }

        // default on 30+ without fine location, or below 29
        permissionsToRequest.add(Manifest.permission.ACCESS_FINE_LOCATION);
        return permissionsToRequest;
    }


    private static List<String> notificationPermissions() {
        List<String> permissionsToRequest = new ArrayList<>();

        permissionsToRequest.add(Manifest.permission.POST_NOTIFICATIONS);
        return permissionsToRequest;
    }

    private static List<String> finePermissions() {
        List<String> permissionsToRequest = new ArrayList<>();
        permissionsToRequest.add(Manifest.permission.ACCESS_FINE_LOCATION);
        return permissionsToRequest;
    }

    public static void requestGeofencePermission(Activity activity) {
        requestPermissionsOrShow(activity, "request_source_geofence", null);
    }

    public static void requestPermissionsOrShow(Activity activity, String forSource, MessageDialog nextDialog) {
        // With a rationale due: Wi-Fi sources without nextDialog get a snackbar, geofence without
        // nextDialog requests directly or gets a snackbar, any other source returns without acting
        // even when nextDialog is given, and Wi-Fi or geofence with nextDialog fall through to
        // show it. With no rationale due, a null nextDialog means a direct request.
        boolean rationaleDue = shouldShowRationale(activity, forSource);
        boolean fineLocationGranted = (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
        boolean backgroundLocationGranted = (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED);

        if (rationaleDue) {
            // without a nextDialog, explain via a snackbar whose action requests the permissions again
            switch (forSource) {
                case "request_source_wifi_setup_on_start":
                case "request_source_wifi_setup_on_enter":
                    if (nextDialog == null) {
                        DialogUtils.showSnackbarWithAction(activity, R.string.permission_denied_explanation_wifi_setup, android.R.string.ok, (v) ->
                                onRationaleClick(activity, forSource, v));
                        return;
                    }
                    break;
                case "request_source_geofence":
                    if (nextDialog == null) {
                        // E.g. API 31 with fine granted and background denied requests background
                        // location directly instead of showing the snackbar.
                        boolean askForBackgroundPermission = isROrLater && fineLocationGranted && !backgroundLocationGranted;
                        if (askForBackgroundPermission) {
                            requestPermissionsForSource(activity, "request_source_geofence");
                            return;
                        } else {
                            DialogUtils.showSnackbarWithAction(activity, R.string.location_permission_rationale_geofence, android.R.string.ok,
                                    (v) -> onGeofenceRationaleClick(activity, v));
                            return;
                        }
                    }
                    break;
                default:
                    return;
            }
        } else {
            if (nextDialog == null) {
                requestPermissionsForSource(activity, forSource);
                return;
            }

        }

        // Reached only with a non-null nextDialog, which is shown instead of requesting
        // permissions.
        nextDialog.show();
    }

    /**
     * True when the system says a rationale should be shown, meaning the user was denied before.
     */
    public static boolean shouldShowRationale(Activity activity, String sourceForPermission) {
        // Any source other than geofence is judged by fine location alone.
        if (!TextUtils.equals(sourceForPermission, "request_source_geofence")) {
            return ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        }

        boolean fineRationaleDue = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        // Below API 29 background location is not checked.
        boolean backgroundRationaleDue = isQOrLater && ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        return fineRationaleDue || backgroundRationaleDue;
    }
}
