/*
 * Keeps app settings in a key-value store that is opened as an encrypted preferences file on each
 * access, or as a plain private preferences file of the same name if opening fails. The class is a
 * singleton: init must run with a Context before getInstance returns anything but null. Every
 * typed getter and setter goes through getPrefs, and objects are stored as JSON strings written
 * and read with Gson. Writes use apply, so they take effect in memory at once and reach disk
 * later.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.evdavel.cloudmatixsdk.network.requestModels.LoginRequest;

import java.io.IOException;
import java.security.GeneralSecurityException;

public class AppPreferences {

    /**
     * Null until init runs, and set only once, so the Context from the first init call is the one
     * kept.
     */
    private static AppPreferences instance;
    private Context context;

    private AppPreferences(Context context) {
        this.context = context;
    }

    public static AppPreferences getInstance() {
        return instance;
    }

    /**
     * Builds an AES-256-GCM master key and opens the encrypted store with it; keys are encrypted
     * with AES-256-SIV and values with AES-256-GCM. Errors from the key or the store are thrown to
     * getPrefs.
     */
    private SharedPreferences createEncryptedPrefs() throws GeneralSecurityException, IOException {
        MasterKey masterKey = new MasterKey.Builder(context)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build();

        return EncryptedSharedPreferences.create(
                context,
                "DalretixPrefs",
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        );
    }

    /**
     * Later calls keep the first Context but still rewrite the two flags below, so both read true
     * after every init.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }

        instance.saveBoolean("show_sys_off_dialog_ok", true);
        instance.setRegisterUserStartEnabled(true);
    }

    /**
     * Serialises the object to JSON and stores it as a string under key; getObject reads it back
     * with the class given there.
     */
    public synchronized <T> void saveObject(T object, String key) {
        SharedPreferences prefs = getPrefs();

        Gson gson = new Gson();
        String jsonData = gson.toJson(object);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, jsonData);
        editor.apply();
    }

    public LoginRequest getFingerprintUser() {
        return getObject(LoginRequest.class, "fingerprint_user");
    }

    public long getVersionCode() {
        SharedPreferences preferences = getPrefs();
        // Reads 1 when no version code has been stored.
        return preferences.getLong("version_code", 1);
    }

    // Falls back to plain preferences when the encrypted store cannot be opened
    public SharedPreferences getPrefs() {
        // Each call rebuilds the master key and reopens the store; nothing is cached between
        // calls.
        try {
            return createEncryptedPrefs();
        } catch (Exception e) {
            return context.getSharedPreferences("DalretixPrefs", Context.MODE_PRIVATE);
        }
    }

    public boolean isFingerprintEnabled() {
        return getPrefs().getBoolean("fingerprint_enabled", false);
    }

    public boolean isPerpetualCelsius() {
        return getPrefs().getBoolean("perpetual_use_celsius_temperature_scale", false);
    }

    public boolean isPushTokenSent() {
        return getPrefs().getBoolean("push_notification_token_sent", false);
    }

    /**
     * Reads false if never set, though init writes true on each call.
     */
    public boolean isRegisterUserStartEnabled() {
        return getPrefs().getBoolean("register_user_start_enabled", false);
    }

    public void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void saveLong(String key, long value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public void saveString(String key, String value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(key, value);
        editor.apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    /**
     * Reads 0 when the key is missing, unlike getVersionCode, which defaults to 1.
     */
    public long getLong(String key) {
        return getPrefs().getLong(key, 0L);
    }

    /**
     * A missing key is read as an empty string; a stored value that is not valid JSON for clazz
     * returns null.
     */
    public <T> T getObject(Class<T> clazz, String key) {
        SharedPreferences prefs = getPrefs();

        Gson gson = new Gson();
        String jsonData = prefs.getString(key, "");

        T object = null;
        try {
            object = gson.fromJson(jsonData, clazz);
        } catch (JsonSyntaxException e) {
            // malformed JSON yields null
        }
        return object;
    }

    public String getString(String key) {
        return getPrefs().getString(key, "");
    }

    /**
     * Deletes the entry for key with one apply call, the same as remove.
     */
    public <T> void removeObject(Class<T> clazz, String key) {
        getPrefs().edit().remove(key).apply();
    }

    public void remove(String key) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.remove(key);
        editor.apply();
    }

    public void setFingerprintEnabled(boolean enabled) {
        getPrefs().edit().putBoolean("fingerprint_enabled", enabled).apply();
    }

    public void setQuickLogin(boolean enabled) {
        getPrefs().edit().putBoolean("quick_login", enabled).apply();
    }

    public void setRegisterUserStartEnabled(boolean enabled) {
        getPrefs().edit().putBoolean("register_user_start_enabled", enabled).apply();
    }

    public void setPerpetualCelsius(boolean perpetualCelsius) {
        getPrefs().edit().putBoolean("perpetual_use_celsius_temperature_scale", perpetualCelsius).apply();
    }


    public void setPushTokenSent(boolean sent) {
        getPrefs().edit().putBoolean("push_notification_token_sent", sent).apply();
    }

    public void setVersionCode(long versionCode) {
        getPrefs().edit().putLong("version_code", versionCode).apply();
    }
}
