/*
 * Turns a successful location-settings check into EventBus events, choosing the events by the
 * request code fixed at construction. As a Function1 of LocationSettingsResponse, an instance can
 * be passed wherever a function taking the response is expected. The response itself is never
 * read, and a request code matching none of the three constants posts nothing.
 */
package com.dalretix.bluelink.activities

import com.dalretix.bluelink.constants.DalretixAppConstants
import android.util.Log
import com.dalretix.bluelink.models.PendingGeofenceTask
import com.dalretix.bluelink.models.PerformedGeofenceStatus
import com.dalretix.bluelink.models.events.GeofencingManagerPerformPendingTaskEvent
import com.dalretix.bluelink.models.events.LocationChangedStatusEvent
import com.dalretix.bluelink.models.events.LocationSettingEvent
import com.dalretix.bluelink.models.events.PerformedGeofenceEvent
import com.dalretix.bluelink.models.networkmodels.LocationChangedStatus
import com.google.android.gms.location.LocationSettingsResponse
import org.greenrobot.eventbus.EventBus

/**
 * Handler for location settings results.
 */
internal class LocationSettingsResultHandler(private val requestCode: Int) : Function1<LocationSettingsResponse, Unit> {
    override fun invoke(locationSettingsResponse: LocationSettingsResponse) {
        // Posts the events that belong to the request which asked for the settings change.
        when (requestCode) {
            DalretixAppConstants.REQUEST_CHECK_SETTINGS -> {
                Log.i(BaseBindingActivity.TAG, "User agreed to make required location settings changes.")
                EventBus.getDefault().post(LocationSettingEvent(true))
            }

            // The check followed a permission grant. The pending-task event is posted first, then
            // a permission-granted status with no pending task.
            DalretixAppConstants.REQUEST_CHECK_SETTINGS_FROM_PERMISSIONS -> {
                EventBus.getDefault().post(GeofencingManagerPerformPendingTaskEvent())
                EventBus.getDefault().post(
                    PerformedGeofenceEvent(
                        PerformedGeofenceStatus.PERMISSION_GRANTED,
                        PendingGeofenceTask.NONE
                    )
                )
            }
            // The check came from a switch change, so only a SUCCESS location status is posted.
            DalretixAppConstants.REQUEST_CHECK_SETTINGS_FROM_SWITCH_CHANGED -> {
                EventBus.getDefault().post(LocationChangedStatusEvent(LocationChangedStatus.SUCCESS))
            }
        }
    }
}
