/*
 * Receives geofencing broadcasts from Google Play location services. It drops events that carry an
 * error or an invalid transition, and forwards the transition type and the triggering geofences to
 * GeofenceForegroundService in a Bundle. onReceive only delegates to handleEvent, which parses the
 * intent and, on success, calls forwardToService.
 */
package com.dalretix.bluelink.utils.geofence

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.dalretix.bluelink.R
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import app.geofence.GeofenceErrorMessages
import app.geofence.isValidTransition
import java.io.Serializable

/**
 * Use to receive intent broadcasts from Geofencing API.
 */
class GeofenceBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) =
        handleEvent(context, intent)

    private fun handleEvent(context: Context, intent: Intent) {
        // An event with an error is logged with its readable message and ends handling; a null
        // event skips this check and falls through with a null transition.
        GeofencingEvent.fromIntent(intent)?.also {
            if (it.hasError()) {
                val msg = GeofenceErrorMessages.instance
                    .getErrorMessageForCode(context, it.errorCode)
                
                Log.e(TAG, msg)
                
                return
            }
        }
        
        // Gets the transition type of the event
        val transition = GeofencingEvent.fromIntent(intent)?.geofenceTransition
        
        // Only a transition accepted by isValidTransition is forwarded, and a missing geofence
        // list becomes an empty list, so the service always receives a list.
        if (isValidTransition(transition)) {
            forwardToService(
                context,
                transition,
                GeofencingEvent.fromIntent(intent)?.triggeringGeofences
                    ?: emptyList()
            )
        } else {
            Log.e(
                TAG,
                String.format(
                    context.getString(R.string.geofence_transition_invalid_type),
                    transition
                )
            )
        }
    }
    
    private fun forwardToService(
        context: Context,
        transition: Int?,
        geofences: List<Geofence>
    ) {
        val bundle = Bundle().also {
            // The key is written only for a non-null transition; both keys must match the ones
            // read in GeofenceForegroundService.onStartCommand.
            transition?.let { t -> it.putInt("GEOFENCE_TRANSITION_TYPE", t) }
            // The cast needs the list's runtime class to implement Serializable, or it throws
            // ClassCastException.
            it.putSerializable("GEOFENCES_LIST", geofences as Serializable)
        }
        
        GeofenceForegroundService.startService(context, bundle)
    }
    
    companion object {
        private val TAG: String = "GeofenceBReceiver"
    }
}
