/*
 * Receives push messages and only logs them. It logs the sender, then the data payload when that
 * map has entries, then the notification body when a notification is present. Nothing is stored or
 * shown to the user.
 */
package com.dalretix.bluelink.firebase;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class DalretixFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // All three messages share one tag, so they can be filtered together.
        Log.d("DalretixFirebaseMessage", "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d("DalretixFirebaseMessage", "Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // Only the notification body is logged. The title and other fields are not.
            Log.d("DalretixFirebaseMessage", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }
}
