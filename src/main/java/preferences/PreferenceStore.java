package preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdavel.cloudmatixsdk.constants.ObnolorAppConstants;

/**
 * The SDK's key/value store: the session token and the customer uuid that NetworkServiceFactory
 * sends with every authenticated request. getInstance returns null until init has run.
 */
public class PreferenceStore {
    /**
     * Stays null until init runs; getInstance returns it as is.
     */
    private static PreferenceStore instance;
    private final SharedPreferences prefs;

    private PreferenceStore(Context context) {
        // The application context is held, so the store never keeps an activity alive.
        prefs = context.getApplicationContext().getSharedPreferences(ObnolorAppConstants.PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // Only the first init creates the store; later calls and their contexts are ignored.
        if (instance == null) instance = new PreferenceStore(context);
    }

    public static PreferenceStore getInstance() {
        return instance;
    }

    public String getString(String key) {
        // Returns null when the key was never written or has been removed.
        return prefs.getString(key, null);
    }

    public String getToken() {
        return getString(ObnolorAppConstants.TOKEN_KEY);
    }

    public void setSessionToken(String token) {
        // apply() writes to disk in the background, but getString sees the new value at once.
        prefs.edit().putString(ObnolorAppConstants.TOKEN_KEY, token).apply();
    }

    /**
     * Drops the session token and the customer uuid; other keys stay.
     */
    public void clearSession() {
        prefs.edit().remove(ObnolorAppConstants.TOKEN_KEY).remove(ObnolorAppConstants.CUSTOMER_UUID_KEY).apply();
    }

    public void clear() {
        // Removes every key in this file, not just the session ones that clearSession drops.
        prefs.edit().clear().apply();
    }
}
