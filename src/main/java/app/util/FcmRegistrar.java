/*
 * Token registration runs in two steps: registerToken, or its alias register, starts an
 * asynchronous token fetch whose completion hands the token to sendRegistration. sendRegistration
 * can also be called directly with a known token, and does nothing without a client or a token.
 * unregister clears the sent flag before deleting the token locally.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.evdavel.cloudmatixsdk.network.requestModels.RegisterFCMRequest;
import com.evdavel.cloudmatixsdk.network.responseModels.BaseResponse;

import app.obnolor.ApiCallback;
import app.obnolor.ObnolorClient;

/**
 * Gets the FCM token and registers it with the Obnolor backend; success is recorded in
 * AppPreferences.
 */
public class FcmRegistrar {

    private final static String TAG = "t";

    /**
     * Avoids repeating the maker when the model already starts with it: maker "Maker" with model
     * "Maker M1" gives "Maker M1", and with model "M1" also gives "Maker M1"; the check is
     * case-sensitive.
     */
    private static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return model;
        } else {
            return manufacturer + " " + model;
        }
    }

    // fetch the current FCM token and send it to the backend
    public static void registerToken(final Context context) {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                // A failed fetch is only logged; nothing is sent and no preference changes.
                if (!task.isSuccessful()) {
                    Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                    return;
                }

                // Get new FCM registration token
                String token = task.getResult();
                FcmRegistrar.sendRegistration(context, token);
            }
        });
    }

    public static void sendRegistration(final Context context, String token) {
        ObnolorClient obnolorClient = ObnolorClient.getInstance();
        if (obnolorClient != null && !TextUtils.isEmpty(token)) {
            // Whether the installed version is outdated is decided before the request and passed
            // to registerForPush as its update flag.
            boolean isUpdate = AppUtils.isVersionOutdated(context);
            RegisterFCMRequest request = new RegisterFCMRequest();
            request.setName(getDeviceName());
            request.setRegistrationId(token);
            request.setActive(true);
            obnolorClient.registerForPush(request, isUpdate, new ApiCallback<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    // The version code stored alongside the sent flag records which version last
                    // registered successfully.
                    AppPreferences.getInstance().setPushTokenSent(true);
                    AppPreferences.getInstance().setVersionCode(AppUtils.getVersionCode(context));
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }
            });
        }
    }

    public static void register(final Context context) {
        registerToken(context);
    }

    /**
     * Only local state changes here; no backend call is made.
     */
    public static void unregister() {
        AppPreferences.getInstance().setPushTokenSent(false);
        FirebaseMessaging.getInstance().deleteToken();
    }
}
