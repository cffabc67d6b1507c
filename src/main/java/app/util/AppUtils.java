package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.text.style.UnderlineSpan;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.core.content.pm.PackageInfoCompat;
import androidx.core.location.LocationManagerCompat;

import com.dalretix.bluelink.BuildConfig;
import com.dalretix.bluelink.R;
import com.dalretix.bluelink.activities.FirstScreenActivity;
import com.dalretix.bluelink.activities.HelpActivity;
import com.dalretix.bluelink.activities.LoginActivity;
import com.dalretix.bluelink.activities.MainThermostatsActivity;
import com.dalretix.bluelink.activities.VideoActivity;
import com.dalretix.bluelink.constants.DalretixAppConstants;
import com.dalretix.bluelink.models.events.ShouldPausePollingEvent;
import com.dalretix.bluelink.models.networkmodels.ExistsErrorResponse;
import com.dalretix.bluelink.models.networkmodels.PasswordResponse;
import com.dalretix.bluelink.network.ErrorResponse;
import com.dalretix.bluelink.network.ShowableErrorResponse;
import com.dalretix.bluelink.views.ProgressLayout;
import com.evdavel.cloudmatixsdk.network.requestModels.LoginRequest;
import com.evdavel.cloudmatixsdk.network.responseModels.LogoutResponse;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import app.obnolor.ApiCallback;
import app.obnolor.ObnolorClient;
import io.reactivex.disposables.CompositeDisposable;
import okhttp3.ResponseBody;
import preferences.PreferenceStore;
import retrofit2.HttpException;

/**
 * Static helpers shared by the screens: build flavour, view state, keyboard, server error texts,
 * help and video screens, EventBus registration, logout and small date and number conversions.
 */
public class AppUtils {

    /**
     * The flavour this build is made for: DalretixAppConstants.USER_FLAVOR or DEALER_FLAVOR.
     */
    private static final String BUILD_FLAVOR = BuildConfig.FLAVOR;

    /**
     * The default day program (56 characters, see ScheduleUtils.parseScheduleDay): four heat rows
     * then four cool rows of hhmm, two-digit temperature (Fahrenheit) and fan code, for 06:00
     * (home awake), 08:00 (away), 18:00 (home awake) and 22:00 (home asleep), the temperatures of
     * DalretixAppConstants.DEFAULT_F_*, with the fan on auto.
     */
    public static final String digitCodes = "0600720" + "0800620" + "1800720" + "2200700"
            + "0600780" + "0800840" + "1800780" + "2200780";

    /**
     * Preference key of the generated phone id; a different key makes every install create a new
     * id, so its geofence triggers no longer match.
     */
    private static final String DEVICE_ID_KEY = "device_identifier";

    //----------------------------------------------------------------------------------------------
    //  Build and device
    //----------------------------------------------------------------------------------------------

    public static boolean isDealerBuild() {
        // Compares against the build's flavour name; any flavour other than DEALER_FLAVOR counts
        // as a user build.
        return DalretixAppConstants.DEALER_FLAVOR.equals(BUILD_FLAVOR);
    }

    /**
     * The identifier of this phone, created once and kept in the preferences; geofence triggers
     * are matched against it.
     */
    public static String getDeviceId() {
        AppPreferences preferences = AppPreferences.getInstance();
        String id = preferences.getString(DEVICE_ID_KEY);
        // Absent and empty both count as unset; the new random UUID is stored, so later calls
        // return the same value until the preferences are cleared.
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            preferences.saveString(DEVICE_ID_KEY, id);
        }
        return id;
    }

    public static String getDeviceIdentifier() {
        return getDeviceId();
    }

    public static long getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // The long version code, which carries versionCodeMajor in its upper 32 bits where the
            // platform has one.
            return PackageInfoCompat.getLongVersionCode(info);
        } catch (PackageManager.NameNotFoundException e) {
            // The own package is looked up, so this is not expected; 0 keeps isVersionOutdated
            // false for any stored code of 0 or more.
            return 0;
        }
    }

    /**
     * True when the version code stored at the last push registration is older than the installed
     * one.
     */
    public static boolean isVersionOutdated(Context context) {
        return AppPreferences.getInstance().getVersionCode() < getVersionCode(context);
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing location service counts as disabled.
        return locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager);
    }

    /**
     * The highest priority among the phone's saved Wi-Fi networks, 0 when there are none.
     */
    public static int getMaxWifiPriority(WifiManager wifiManager) {
        // Starts at 0, so networks with negative priorities leave the result at 0.
        int maxPriority = 0;
        List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
        // A null list is read as no saved networks.
        if (configurations != null) {
            for (WifiConfiguration configuration : configurations) {
                if (configuration.priority > maxPriority) {
                    maxPriority = configuration.priority;
                }
            }
        }
        return maxPriority;
    }

    //----------------------------------------------------------------------------------------------
    //  Views
    //----------------------------------------------------------------------------------------------

    public static void setViewVisible(View view, boolean visible) {
        if (view != null) {
            // GONE, not INVISIBLE: a hidden view takes no room in the layout.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void setProgressVisible(ProgressLayout progressLayout, boolean visible) {
        setViewVisible(progressLayout, visible);
    }

    public static void setViewEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    public static void setButtonEnabled(Button button, boolean enabled) {
        setViewEnabled(button, enabled);
    }

    public static void setRadioEnabled(RadioButton radioButton, boolean enabled) {
        setViewEnabled(radioButton, enabled);
    }

    public static void setButtonClickable(Button button, boolean clickable) {
        if (button != null) {
            button.setClickable(clickable);
        }
    }

    public static void hideKeyboard(View view, Context context) {
        if (view == null || context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides whatever keyboard is open for the window of view; view need not be the focused
            // field.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Switches the field between hidden and plain text, keeping the cursor at the end.
     */
    public static void togglePasswordVisibility(EditText editText) {
        // Any transformation other than the password one counts as visible, so the first toggle of
        // a plain field hides it.
        if (editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
            editText.setTransformationMethod(null);
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Changing the transformation method resets the cursor, so it is put back after the last
        // character.
        editText.setSelection(editText.getText().length());
    }

    public static CharSequence underline(String text) {
        if (text == null) {
            return null;
        }
        SpannableString spannable = new SpannableString(text);
        // EXCLUSIVE_EXCLUSIVE: text typed later at either end is not underlined.
        spannable.setSpan(new UnderlineSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static boolean isValidEmail(String email) {
        // Null and empty fail before the pattern is tried.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static String joinLines(List<String> lines) {
        return TextUtils.join("\n", lines);
    }

    //----------------------------------------------------------------------------------------------
    //  EventBus
    //----------------------------------------------------------------------------------------------

    public static void registerBus(Object subscriber) {
        // EventBus throws when a subscriber registers twice; the check makes repeated calls
        // harmless.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregisterBus(Object subscriber) {
        // Unregistering a subscriber that was never registered is skipped instead of left to
        // EventBus to log.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * Asks the device screen to pause its state polling while the user changes a setting.
     */
    public static void pausePolling() {
        EventBus.getDefault().post(new ShouldPausePollingEvent());
    }

    //----------------------------------------------------------------------------------------------
    //  Server errors
    //----------------------------------------------------------------------------------------------

    /**
     * The HTTP status of a server error, null for any other failure.
     */
    public static Integer getErrorCode(Throwable throwable) {
        if (throwable instanceof HttpException) {
            // For example 400 or 401; an IOException or a parse error gives null.
            return ((HttpException) throwable).code();
        }
        return null;
    }

    /**
     * Reads a server error into its status code and the messages per field; null when the failure
     * is not a server response.
     */
    public static ErrorResponse toErrorResponse(Throwable throwable) {
        if (!(throwable instanceof HttpException)) {
            return null;
        }
        // Reads, and so uses up, the error body; pass a body that was already read on instead of
        // reading it twice.
        return toErrorResponse(((HttpException) throwable).code(), readErrorBody(throwable));
    }

    /**
     * The messages stored under key joined by lines; with a null or absent key the "detail"
     * messages, then the "non_field_errors" ones, then all of them.
     */
    public static String pickErrorMessage(ErrorResponse response, String key) {
        // An empty or missing map gives null, which getGenericErrorMessage turns into the
        // try-again text.
        Map<String, List<String>> errors = response.getErrorsList();
        if (errors == null || errors.isEmpty()) {
            return null;
        }
        // A key present with an empty list yields an empty string, not the fallbacks below.
        if (key != null && errors.containsKey(key)) {
            return joinLines(errors.get(key));
        }
        if (errors.containsKey(DalretixAppConstants.FIELD_KEY_DETAIL)) {
            return joinLines(errors.get(DalretixAppConstants.FIELD_KEY_DETAIL));
        }
        if (errors.containsKey(DalretixAppConstants.NON_FIELD_ERRORS)) {
            return joinLines(errors.get(DalretixAppConstants.NON_FIELD_ERRORS));
        }
        // Last resort: every field's messages in the server's order, kept by the LinkedHashMap
        // that toErrorResponse builds.
        List<String> all = new ArrayList<>();
        for (List<String> messages : errors.values()) {
            all.addAll(messages);
        }
        return joinLines(all);
    }

    public static String getGenericErrorMessage(Context context, ErrorResponse response) {
        String message = response != null ? pickErrorMessage(response, null) : null;
        // Null and empty both fall back to the try-again text.
        return TextUtils.isEmpty(message) ? context.getString(R.string.error_try_again_later) : message;
    }

    /**
     * The server's message for the failure, or the try-again-later text.
     */
    public static String getErrorMessage(Context context, Throwable throwable) {
        return getGenericErrorMessage(context, toErrorResponse(throwable));
    }

    /**
     * The details of an "already exists" answer, else the server's general message.
     */
    public static String getExistsErrorMessage(Context context, Throwable throwable) {
        // The body is read once here and handed on, since the error body can be read only once.
        String body = readErrorBody(throwable);
        ExistsErrorResponse response = fromJson(body, ExistsErrorResponse.class);
        // A parsed answer with no details, or a body of another JSON shape, falls through to the
        // generic text.
        if (response != null && response.getDetails() != null && !response.getDetails().isEmpty()) {
            return joinLines(response.getDetails());
        }
        return genericMessage(context, throwable, body);
    }

    /**
     * The details of a password validation answer (too short, too common ...), else the server's
     * general message.
     */
    public static String getPasswordValidationMessage(Context context, Throwable throwable) {
        String body = readErrorBody(throwable);
        PasswordResponse response = fromJson(body, PasswordResponse.class);
        if (response != null && response.getDetails() != null && !response.getDetails().isEmpty()) {
            return joinLines(response.getDetails());
        }
        return genericMessage(context, throwable, body);
    }

    /**
     * The message the server marked as showable to the user, else the server's general message.
     */
    public static String getShowableErrorMessage(Context context, Throwable throwable) {
        String body = readErrorBody(throwable);
        ShowableErrorResponse response = fromJson(body, ShowableErrorResponse.class);
        if (response != null && !TextUtils.isEmpty(response.getMessage())) {
            return response.getMessage();
        }
        return genericMessage(context, throwable, body);
    }

    public static String getSystemOffMessage(Context context) {
        return context.getString(R.string.system_off_message);
    }

    private static String genericMessage(Context context, Throwable throwable, String body) {
        // Builds from the body already read instead of calling toErrorResponse(throwable), which
        // would read the spent body again.
        ErrorResponse response = throwable instanceof HttpException
                ? toErrorResponse(((HttpException) throwable).code(), body) : null;
        return getGenericErrorMessage(context, response);
    }

    // The error body of an HTTP failure (it can be read only once), null for any other failure.
    private static String readErrorBody(Throwable throwable) {
        // A non-HTTP failure, or one without a response, has no body.
        if (!(throwable instanceof HttpException) || ((HttpException) throwable).response() == null) {
            return null;
        }
        ResponseBody errorBody = ((HttpException) throwable).response().errorBody();
        if (errorBody == null) {
            return null;
        }
        try {
            return errorBody.string();
        } catch (IOException e) {
            // A body that cannot be read is treated as absent.
            return null;
        }
    }

    private static <T> T fromJson(String body, Class<T> type) {
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        try {
            // Any parse failure, such as malformed JSON or a field of the wrong type, gives null
            // instead of an exception.
            return new Gson().fromJson(body, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    // The body is a JSON object of field name to a message or a list of messages.
    private static ErrorResponse toErrorResponse(int code, String body) {
        // Example: {"email":["Taken."],"detail":"Not allowed."} gives email to [Taken.] and detail
        // to [Not allowed.]; a JSON null value gives an empty list, and nested objects are kept as
        // their JSON text.
        ErrorResponse response = new ErrorResponse();
        response.setErrorCode(code);
        Map<String, List<String>> errors = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(body)) {
            try {
                JsonElement element = JsonParser.parseString(body);
                // A body that is JSON but not an object, such as an array, leaves the map empty.
                if (element.isJsonObject()) {
                    JsonObject object = element.getAsJsonObject();
                    for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                        List<String> messages = new ArrayList<>();
                        if (entry.getValue().isJsonArray()) {
                            for (JsonElement item : entry.getValue().getAsJsonArray()) {
                                messages.add(item.isJsonPrimitive() ? item.getAsString() : item.toString());
                            }
                        } else if (entry.getValue().isJsonPrimitive()) {
                            messages.add(entry.getValue().getAsString());
                        } else if (!entry.getValue().isJsonNull()) {
                            messages.add(entry.getValue().toString());
                        }
                        errors.put(entry.getKey(), messages);
                    }
                }
            } catch (RuntimeException e) {
                // Not JSON: the response keeps only its status code.
            }
        }
        // The map is set even when empty, so getErrorsList is never null for responses built here.
        response.setErrorsList(errors);
        return response;
    }

    //----------------------------------------------------------------------------------------------
    //  Help, video, links
    //----------------------------------------------------------------------------------------------

    public static void openHelp(Context context, String title, String message) {
        openHelpWithExtras(context, title, message, null);
    }

    public static void openHelpPage(Activity activity, String title, String message) {
        openHelp(activity, title, message);
    }

    /**
     * Opens the help screen with a title and message; extras carries the screen's own flags and
     * the "video_url" of its help video.
     */
    public static void openHelpWithExtras(Context context, String title, String message, Bundle extras) {
        Intent intent = new Intent(context, HelpActivity.class);
        if (extras != null) {
            // Extras go in first, so HELP_TITLE and HELP_MESSAGE below replace any same keys they
            // hold.
            intent.putExtras(extras);
        }
        intent.putExtra(DalretixAppConstants.HELP_TITLE, title);
        intent.putExtra(DalretixAppConstants.HELP_MESSAGE, message);
        context.startActivity(intent);
    }

    public static void showHelpDialog(Context context, String title, String message) {
        openHelp(context, title, message);
    }

    public static void showHelpDialogWithExtras(Context context, String title, String message, Bundle extras) {
        openHelpWithExtras(context, title, message, extras);
    }

    public static void openVideoUrl(Context context, String videoUrl) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra(DalretixAppConstants.VIDEO_URL, videoUrl);
        context.startActivity(intent);
    }

    /**
     * Plays the Wi-Fi connection video made for the thermostat model the serial number belongs to.
     */
    public static void openWifiHelpVideo(Context context, String serialNumber) {
        int videoRes;
        // Checked in this order; a serial matching none of the three gets wifi_connect_7300_7305.
        if (DeviceStateUtils.isBl01Serial(serialNumber)) {
            videoRes = R.string.wifi_connect_7320;
        } else if (DeviceStateUtils.isBl04Or05Serial(serialNumber)) {
            videoRes = R.string.wifi_connect_7205;
        } else if (DeviceStateUtils.isBl06Serial(serialNumber)) {
            videoRes = R.string.wifi_connect_8205;
        } else {
            videoRes = R.string.wifi_connect_7300_7305;
        }
        openVideoUrl(context, context.getString(videoRes));
    }

    public static void contactSupport(Activity activity, String serialNumber) {
        openWifiHelpVideo(activity, serialNumber);
    }

    public static void openUrl(Activity activity, String url) {
        String address = url.startsWith("http://") || url.startsWith("https://") ? url : "http://" + url;
        try {
            // With no app to open the link, nothing happens.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
        } catch (ActivityNotFoundException ignored) {
        }
    }

    public static void sendEmail(Activity activity, String email) {
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null)));
    }

    public static void dialPhone(Activity activity, String phone) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null)));
    }

    /**
     * Tells the user that location services are off, with an action that opens the location
     * settings.
     */
    public static void showLocationServicesDisabled(final Activity activity) {
        DialogUtils.showSnackbarWithAction(activity, R.string.location_services_disabled, android.R.string.ok,
                view -> activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)));
    }

    //----------------------------------------------------------------------------------------------
    //  Navigation, credentials and logout
    //----------------------------------------------------------------------------------------------

    /**
     * The thermostat list, the home screen of a logged-in user.
     */
    public static Intent createHomeIntent(Activity activity) {
        return new Intent(activity, MainThermostatsActivity.class);
    }

    /**
     * The launcher screen (register, log in).
     */
    public static Intent getLaunchIntent(Activity activity) {
        return new Intent(activity, FirstScreenActivity.class);
    }

    /**
     * Keeps the stored biometric login, and the remembered login that fills the login form where
     * one is stored, in step with a changed email (isPassword false) or password (isPassword true).
     */
    public static void saveLoginCredential(String value, boolean isPassword) {
        AppPreferences preferences = AppPreferences.getInstance();
        // The biometric login is always written, built from value alone when none was stored; the
        // remembered login is updated only when one exists.
        preferences.saveObject(withCredential(preferences.getFingerprintUser(), value, isPassword), DalretixAppConstants.BIOMETRICS_USER);
        LoginRequest remembered = preferences.getObject(LoginRequest.class, DalretixAppConstants.REMEMBER_ME_USER);
        if (remembered != null) {
            preferences.saveObject(withCredential(remembered, value, isPassword), DalretixAppConstants.REMEMBER_ME_USER);
        }
    }

    /** The stored login (or none) with its email or password replaced by value. */
    private static LoginRequest withCredential(LoginRequest stored, String value, boolean isPassword) {
        String email = stored != null ? stored.getEmail() : null;
        String password = stored != null ? stored.getPassword() : null;
        if (isPassword) {
            password = value;
        } else {
            email = value;
        }
        // Only email and password carry over; the second LoginRequest argument is always null.
        return new LoginRequest(email, null, password);
    }

    /**
     * Ends the session on this phone only: pending requests are dropped, the stored session is
     * cleared and the launcher screen is opened; finish also closes the activity.
     */
    public static void logoutLocal(Activity activity, CompositeDisposable jobTracker, boolean finish) {
        // Pending requests are disposed before the session goes, so none of their callbacks runs
        // against the cleared session.
        jobTracker.clear();
        PreferenceStore.getInstance().clearSession();
        openLauncher(activity, finish);
    }

    /**
     * Logs out on the server (the session is cleared locally whatever the answer), then opens the
     * launcher screen; finish also closes the activity.
     */
    public static void logoutAndNavigate(final Activity activity, CompositeDisposable jobTracker, final boolean finish) {
        // Both answers lead to the launcher; if jobTracker is cleared before the answer, the
        // callback never runs and no screen is opened.
        jobTracker.add(ObnolorClient.getInstance().logout(new ApiCallback<LogoutResponse>() {
            @Override
            public void onSuccess(LogoutResponse data) {
                openLauncher(activity, finish);
            }

            @Override
            public void onError(Throwable error) {
                openLauncher(activity, finish);
            }
        }));
    }

    /**
     * After an email or password change the old session is no longer valid: logs out and opens
     * the login screen, which tells the user why.
     */
    public static void showCredentialChangeLogout(final Activity activity, CompositeDisposable jobTracker) {
        // As in logoutAndNavigate, but both answers go to the login screen with the
        // credential-change flag set.
        jobTracker.add(ObnolorClient.getInstance().logout(new ApiCallback<LogoutResponse>() {
            @Override
            public void onSuccess(LogoutResponse data) {
                openLogin(activity, DalretixAppConstants.COMES_FROM_CREDENTIAL_CHANGE);
            }

            @Override
            public void onError(Throwable error) {
                openLogin(activity, DalretixAppConstants.COMES_FROM_CREDENTIAL_CHANGE);
            }
        }));
    }

    /**
     * The server refused the session token: the local session is cleared and the app starts
     * again at the login screen, which asks the user to log in again.
     */
    public static void restartForInvalidToken(Activity activity) {
        // No logout request is sent, as the server has already refused the token.
        PreferenceStore.getInstance().clearSession();
        openLogin(activity, DalretixAppConstants.COMES_FROM_INVALID_TOKEN_ERROR);
    }

    private static void openLauncher(Activity activity, boolean finish) {
        Intent intent = getLaunchIntent(activity);
        // CLEAR_TASK with NEW_TASK empties the back stack, so Back cannot return to a logged-in
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }

    private static void openLogin(Activity activity, String reason) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The reason constant is the extra's key, with true as its value.
        intent.putExtra(reason, true);
        activity.startActivity(intent);
        // Finished always, unlike openLauncher, where the caller decides.
        activity.finish();
    }

    //----------------------------------------------------------------------------------------------
    //  Numbers, dates and times
    //----------------------------------------------------------------------------------------------

    public static Double roundHalfEven(double value, int decimals) {
        // BigDecimal.valueOf works from the double's shortest decimal text, so 21.35 to one
        // decimal gives 21.4 and 21.25 gives 21.2; ties go to the even digit.
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_EVEN).doubleValue();
    }

    /**
     * Rounds to the nearest half: 21.3 gives 21.5, 21.2 gives 21.0.
     */
    public static double roundToHalf(double value) {
        // Halves round toward positive infinity: 21.25 gives 21.5, -21.25 gives -21.0.
        return Math.round(value * 2) / 2.0;
    }

    public static String md5Hex(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // UTF-8 fixes the bytes hashed, whatever the platform's default charset.
            byte[] hash = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // Each byte becomes two lowercase hex digits, 0x0a as "0a", so the result is
                // always 32 characters.
                hex.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The ISO day of the week: 1 for Monday to 7 for Sunday.
     */
    public static int getIsoDayOfWeek(Calendar calendar) {
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        // Calendar counts Sunday 1 to Saturday 7: Monday 2 gives 1, Saturday 7 gives 6, Sunday
        // gives 7.
        return day == Calendar.SUNDAY ? 7 : day - 1;
    }

    /**
     * Minutes since midnight as a time of day: "6:30 PM" when twelveHour is set, else "18:30".
     */
    public static String formatMinutes(Context context, int minutes, boolean twelveHour) {
        // Today's date and the current seconds stay in the calendar; only hours and minutes are
        // formatted. Minutes of 1440 or more roll over the lenient calendar: 1500 shows as 1:00
        // AM.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, minutes / 60);
        calendar.set(Calendar.MINUTE, minutes % 60);
        // Locale.ENGLISH keeps "AM" and "PM" in English whatever the phone's language, which
        // parseTimeToMinutes expects.
        SimpleDateFormat format = new SimpleDateFormat(twelveHour ? "h:mm a" : DalretixAppConstants.FORMAT_24HR, Locale.ENGLISH);
        return format.format(calendar.getTime());
    }

    /**
     * Minutes since midnight of a time such as "18:30" or "6:30 PM"; 0 for an empty time.
     */
    public static int parseTimeToMinutes(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        // Upper-casing lets "6:30 pm" match as well.
        String text = time.trim().toUpperCase(Locale.ENGLISH);
        boolean pm = text.endsWith("PM");
        boolean am = text.endsWith("AM");
        if (pm || am) {
            text = text.substring(0, text.length() - 2).trim();
        }
        // Splits on DalretixAppConstants.REGEX_TIME; a missing minutes part counts as 0, and
        // non-numeric parts throw NumberFormatException.
        String[] parts = text.split(DalretixAppConstants.REGEX_TIME);
        int hours = Integer.parseInt(parts[0].trim());
        int minutes = parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0;
        // 12 AM is midnight and 12 PM noon: "12:15 AM" gives 15, "12:15 PM" gives 735, "6:30 PM"
        // gives 1110.
        if (pm && hours < 12) {
            hours += 12;
        } else if (am && hours == 12) {
            hours = 0;
        }
        return hours * 60 + minutes;
    }

    /**
     * The UTC wall-clock time of the date: the zone and daylight offsets in force at that moment
     * are taken off, so a device offset can be added to it.
     */
    public static Date stripDaylightOffset(Date date) {
        // Example: with the phone at UTC+2 in summer, a date shown as 14:00 is shown as 12:00
        // afterwards. The offset is the one in force at that instant, so daylight saving is taken
        // into account.
        return new Date(date.getTime() - TimeZone.getDefault().getOffset(date.getTime()));
    }

    /**
     * A server time (DalretixAppConstants.ISO_DATE_PATTERN, UTC) as local date and time.
     */
    public static LocalDateTime parseIsoDateTime(String isoDateTime) {
        // Example: 12:00 UTC on a phone in a UTC+2 zone gives 14:00 local; the zone rules in force
        // on that date apply.
        return LocalDateTime.parse(isoDateTime, DalretixAppConstants.ISO_DATE_FORMATTER)
                .atZone(ZoneOffset.UTC)
                .withZoneSameInstant(ZoneId.systemDefault())
                .toLocalDateTime();
    }
}
