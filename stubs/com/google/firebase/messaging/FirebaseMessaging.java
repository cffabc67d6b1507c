// Stand-in for Firebase Cloud Messaging's client, whose host (a Firebase project and Google's push
// service) is not to be had here: it hands out this installation's registration token.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private String token;

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** The current registration token; a new one is made after deleteToken. */
    public synchronized Task<String> getToken() {
        // This is a random UUID, not a token that Google's push service issues or can deliver to.
        if (token == null) token = UUID.randomUUID().toString();
        return Tasks.forResult(token);
    }

    public synchronized Task<Void> deleteToken() {
        token = null;
        return Tasks.forResult(null);
    }
}
