/*
 * Callback for a device state update that only writes success or error to the debug log under the
 * TimezoneUtils class name, ignoring the result and throwable.
 */
package app.util;

import android.util.Log;

import com.evdavel.cloudmatixsdk.models.UtilityDevice;

import app.obnolor.ApiCallback;

public final class TimezoneDataCallback implements ApiCallback<UtilityDevice> {

    TimezoneDataCallback() {
    }

    @Override
    public void onSuccess(UtilityDevice object) {
        Log.d(TimezoneUtils.class.getSimpleName(), "onSuccess: updateThermostatTimeInformation timezone");
    }

    @Override
    public void onError(Throwable throwable) {
        Log.d(TimezoneUtils.class.getSimpleName(), "onError: updateThermostatTimeInformation timezone");
    }
}
