package com.dalretix.bluelink.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// The Broadcast Receiver that receives geofence transition changes.
public class GeofenceBroadcastReceiver extends BroadcastReceiver {

    /**
     * Hands the geofence intent to the job service right away, so the receiver returns quickly
     * instead of doing the work itself.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        GeofenceTransitionsJobIntentService.enqueueTransition(context, intent);
    }
}
