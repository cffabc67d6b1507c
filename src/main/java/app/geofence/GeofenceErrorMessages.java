package app.geofence;

import android.content.Context;
import android.content.res.Resources;

import com.dalretix.bluelink.R;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.location.GeofenceStatusCodes;

import kotlin.jvm.internal.Intrinsics;

/**
 * A singleton class containing geofence error messages.
 */
public final class GeofenceErrorMessages {

    public static final GeofenceErrorMessages instance = new GeofenceErrorMessages();

    private GeofenceErrorMessages() {

    }

    /**
     * Get the error message for a geofence error based on the error's code.
     * @param context c context that will provide access to string resources.
     * @param code the geofence error code.
     * @return geofence error message.
     */
    public final String getErrorMessageForCode(Context context, int code) {
        // Throws on a null context before any resource lookup, so callers get a clear parameter
        // error.
        Intrinsics.checkNotNullParameter(context, "context");
        Resources resources = context.getResources();
        // Get the geofence error message resource Id based on the error's code.
        int resourceId;
        // Codes other than the three listed, including zero and negative values, fall back to the
        // unknown error message.
        switch (code) {
            case GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE:
                resourceId = R.string.geofence_not_available;
                break;
            case GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES:
                resourceId = R.string.geofence_too_many_geofences;
                break;
            case GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS:
                resourceId = R.string.geofence_too_many_pending_intents;
                break;
            default:
                resourceId = R.string.unknown_geofence_error;
                break;
        }
        return resources.getString(resourceId);
    }

    /**
     * Get an exception's geofence error message.
     * @param context c context that provides access to string resources.
     * @param e the geofence exception.
     * @return geofence error message.
     */
    public final String getErrorMessageForException(
            Context context,
            Exception e
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(e, "e");
        // Only an ApiException carries a status code; every other exception gets the generic
        // unknown message.
        return e instanceof ApiException
                ? getErrorMessageForCode(context, ((ApiException) e).getStatusCode())
                : context.getResources().getString(R.string.unknown_geofence_error);
    }
}
