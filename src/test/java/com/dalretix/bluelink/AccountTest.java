/*
 * Robolectric tests that drive the app's account, report and geofence screens the way a user
 * would, then check what reached the cloud object and the app's singletons. The private methods
 * build on one another: submitLogin fills the login form, logIn follows it to the thermostat list,
 * signIn registers first, and thermostat/geofencedThermostat prepare an account and device through
 * ObnolorClient before logging in. Results are read from shared state: the cloud's stored records,
 * LocationProvider's user, DeviceManager's devices and the preference stores. Because screen work
 * finishes asynchronously, checks wait on conditions with await, or with awaitWhileTimePasses
 * where delayed posts must run.
 */
package com.dalretix.bluelink;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.dalretix.bluelink.activities.AccountEmailActivity;
import com.dalretix.bluelink.activities.AccountPasswordActivity;
import com.dalretix.bluelink.activities.AccountSettingsActivity;
import com.dalretix.bluelink.activities.DealerInformationActivity;
import com.dalretix.bluelink.activities.DeviceDetailsActivity;
import com.dalretix.bluelink.activities.MainAccountInfoActivity;
import com.dalretix.bluelink.views.AddressDialog;
import com.dalretix.bluelink.utils.geofence.GeofenceBroadcastReceiver;
import com.dalretix.bluelink.utils.geofence.GeofenceForegroundService;
import com.dalretix.bluelink.activities.FirstScreenActivity;
import com.dalretix.bluelink.activities.HelpActivity;
import com.dalretix.bluelink.activities.LoginActivity;
import com.dalretix.bluelink.activities.MainThermostatsActivity;
import com.dalretix.bluelink.activities.ServiceConnectActivity;
import com.dalretix.bluelink.activities.SmartDataReportActivity;
import com.dalretix.bluelink.fragments.GeofenceDevicesListFragment;
import com.dalretix.bluelink.fragments.LocationOptionsFragment;
import com.evdavel.cloudmatixsdk.models.Geofence;
import com.evdavel.cloudmatixsdk.models.GeofenceTrigger;
import com.evdavel.cloudmatixsdk.models.StateData;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;
import com.dalretix.bluelink.activities.TimeZoneActivity;
import com.dalretix.bluelink.activities.VideoActivity;
import com.evdavel.cloudmatixsdk.models.User;
import com.evdavel.cloudmatixsdk.models.UserData;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.obnolor.ObnolorClient;
import app.util.AppPreferences;
import app.util.AppUtils;
import app.util.ScheduleUtils;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import managers.DeviceManager;
import managers.LocationProvider;
import preferences.PreferenceStore;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test sets up its own account under a distinct email address and then reads the records the
 * cloud holds for that address.
 */
public class AccountTest extends StandInTest {

    /** Signs in on the login screen with "remember me"; gives the screen. */
    private static LoginActivity submitLogin(String email, String password) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the fields are filled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_email)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_remember_me)).setChecked(true);
        // Ticking "remember me" before submitting is what lets a later login form show the saved
        // email address.
        tap(login.findViewById(R.id.email_sign_in_button));
        // The screen is returned right after the tap, before the sign-in answer has come back, so
        // callers have to wait for its outcome.
        return login;
    }

    /** Logs in on the login screen and opens the thermostat list it leads to. */
    private static ActivityController<MainThermostatsActivity> logIn(String email, String password) {
        // The login screen itself is not kept; only the intent it starts is used from here on.
        LoginActivity login = submitLogin(email, password);
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity on the
        // next line can still take it.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        // Building the list with the intent the login screen started passes on whatever extras
        // that screen put in it.
        ActivityController<MainThermostatsActivity> list = Robolectric.buildActivity(MainThermostatsActivity.class,
                shadowOf(login).getNextStartedActivity()).setup();
        // Waiting for a user whose email matches keeps a user loaded by an earlier login from
        // passing the check.
        await(() -> LocationProvider.getInstance().getUser() != null
                && email.equals(LocationProvider.getInstance().getUser().getEmail()));
        // The controller is returned rather than the activity, so a test can still pause and
        // resume the list.
        return list;
    }

    /**
     * Registers the account, then logs in with the same credentials, and returns the thermostat
     * list that opens.
     */
    private static MainThermostatsActivity signIn(String email, String password) {
        register(email, password);
        return logIn(email, password).get();
    }

    /** Opens a screen from the account settings button that leads to it. */
    private static Intent fromAccountSettings(int button) {
        // A fresh settings screen is built for each call, so each call starts from the top of the
        // settings.
        AccountSettingsActivity settings = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
        tap(settings.findViewById(button));
        // Returns null if the button starts no activity.
        return shadowOf(settings).getNextStartedActivity();
    }

    /**
     * Reads the message of the latest dialog; several tests wait until this text matches an
     * expected string.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns an empty string, not null, when no dialog is showing, so contains/equals checks
        // keep waiting instead of throwing.
        if (dialog == null || !dialog.isShowing()) return "";
        // A dialog without this message view also yields an empty string.
        android.widget.TextView message = dialog.findViewById(R.id.tv_content_message);
        return message == null ? "" : message.getText().toString();
    }

    @Test
    public void changingTheEmailMovesTheAccountToTheNewAddress() {
        // The device is added through the client before logging in, so the thermostat list opens
        // with exactly one thermostat.
        session("kim@example.com", "Secret123");
        Result<UtilityDevice> added = new Result<>();
        ObnolorClient.getInstance().addUtilityDevice("BL0633333", "1234", added);
        added.awaitData();
        // Logs in only after the device exists, so the list loads with it.
        logIn("kim@example.com", "Secret123");

        // The same helper opens each account sub-screen; only the button id differs from test to
        // test.
        Intent next = fromAccountSettings(R.id.b_email_account_settings);
        AccountEmailActivity screen = Robolectric.buildActivity(AccountEmailActivity.class, next).setup().get();
        ((EditText) screen.findViewById(R.id.et_email)).setText("kim.park@example.com");
        ((EditText) screen.findViewById(R.id.et_confirm_email)).setText("kim.park@example.com");
        tap(screen.findViewById(R.id.bt_enter_email));

        // Waits for the local user first; the cloud record checks that follow only make sense once
        // the change is complete.
        await(() -> "kim.park@example.com".equals(LocationProvider.getInstance().getUser().getEmail()));
        assertNotNull(cloud.getUser("kim.park@example.com"));
        // The old address no longer finds an account, so the account was moved rather than copied.
        assertNull(cloud.getUser("kim@example.com"));
        // The saving_changes message is the one this flow shows after the email change.
        await(() -> dialogText().contains(screen.getString(R.string.saving_changes)));
        // The account keeps its thermostat: the list, opened again, shows it.
        MainThermostatsActivity shown = Robolectric.buildActivity(MainThermostatsActivity.class).setup().get();
        // A new list instance loads its devices again, so the item count below reflects the
        // account after the change.
        RecyclerView list = shown.findViewById(R.id.rv_devices_list);
        // Exactly one item means the thermostat added before the change stayed with the account.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Logged out, the login form is filled with the new address.
        tap(shown.findViewById(R.id.logout_button));
        await(() -> shadowOf(shown).peekNextStartedActivity() != null);
        FirstScreenActivity first = Robolectric.buildActivity(FirstScreenActivity.class, shadowOf(shown).getNextStartedActivity()).setup().get();
        tap(first.findViewById(R.id.login_button));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
        // The form shows the new address because "remember me" was ticked when the user logged in.
        assertEquals("kim.park@example.com", ((EditText) login.findViewById(R.id.et_email)).getText().toString());
    }

    @Test
    public void changingThePasswordLetsTheUserLogInWithTheNewOne() {
        // signIn registers the user with Secret123; after the change, the cloud record should hold
        // the new password.
        signIn("lou@example.com", "Secret123");

        Intent next = fromAccountSettings(R.id.b_app_password_account_settings);
        AccountPasswordActivity screen = Robolectric.buildActivity(AccountPasswordActivity.class, next).setup().get();
        ((EditText) screen.findViewById(R.id.et_password)).setText("Better456");
        ((EditText) screen.findViewById(R.id.et_confirm_password)).setText("Better456");
        // Both fields hold the same value, so the screen accepts the new password.
        tap(screen.findViewById(R.id.bt_enter_password));

        await(() -> dialogText().contains("New password has been saved."));
        // The cloud record's password field now holds the value typed on the screen.
        assertEquals("Better456", cloud.getUser("lou@example.com").get("password").getAsString());
    }

    @Test
    public void settingTheTimeZoneSavesItOnTheAccount() {
        session("max@example.com", "Secret123");
        // Registration ends with the time zone chosen on sign-up and the address saved on the account.
        User chosen = new User("America/New_York");
        // The uuid is copied from the cloud record because updateUser addresses the account by
        // uuid.
        chosen.setUuid(cloud.getUser("max@example.com").get("uuid").getAsString());
        chosen.setUserData(new UserData());
        // An address is saved here so the assertions can show that saving the time zone leaves it
        // in place.
        chosen.getUserData().setAddress1("1 Main St");
        Result<User> saved = new Result<>();
        ObnolorClient.getInstance().updateUser(chosen, saved);
        saved.awaitData();
        logIn("max@example.com", "Secret123");

        Intent next = fromAccountSettings(R.id.b_time_zone_account_settings);
        TimeZoneActivity screen = Robolectric.buildActivity(TimeZoneActivity.class, next).setup().get();
        // Idles the main looper so queued loading finishes before the progress view is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.findViewById(R.id.progress_layout).isShown());
        RecyclerView list = screen.findViewById(R.id.rv_timezones_list);
        // The list is measured and laid out by hand at 1080 wide and at most 1920 tall, so its
        // rows exist as children that can be tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        // The second row is tapped; the assertions below expect it to be America/Chicago.
        tap(list.getChildAt(1).findViewById(R.id.tv_list_item));
        tap(screen.findViewById(R.id.enter_button));
        // Dismisses the dialog that follows Enter, after which the screen finishes.
        clickDialogButton(R.id.b_neutral_dialog);

        await(screen::isFinishing);
        assertEquals("America/Chicago", cloud.getUser("max@example.com").get("timezone").getAsString());
        // The address saved before the change is still on the cloud record, so the time zone save
        // did not clear userdata.
        assertEquals("1 Main St", cloud.getUser("max@example.com").getAsJsonObject("userdata").get("address1").getAsString());
        // The local copy of the user also carries the new zone, not only the cloud record.
        assertEquals("America/Chicago", LocationProvider.getInstance().getUser().getTimezone());
    }

    @Test
    public void anExpiredSessionReturnsToLogin() {
        signIn("ned@example.com", "Secret123");
        // Replaces the stored token after sign-in, so the next screen's requests go out with it.
        PreferenceStore.getInstance().setSessionToken("expired");

        // Opening any screen after the token is replaced is expected to redirect to the login
        // screen.
        AccountSettingsActivity settings = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();

        await(() -> shadowOf(settings).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggingOutEndsTheSessionAndReturnsToTheLauncher() {
        // The list returned by signIn is the screen whose logout button is tapped.
        MainThermostatsActivity list = signIn("ola@example.com", "Secret123");

        tap(list.findViewById(R.id.logout_button));

        await(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals(FirstScreenActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // Logging out clears the stored token, so later requests go out without one.
        assertNull(PreferenceStore.getInstance().getToken());
    }

    @Test
    public void openingTheThermostatListRegistersForPush() {
        signIn("pat@example.com", "Secret123");

        // Waits for the flag that shows the push token was sent, then checks what the cloud
        // received.
        await(() -> AppPreferences.getInstance().isPushTokenSent());
        // The last element is the most recent registration, the one made when this list opened.
        JsonObject sent = cloud.getPushRegistrations().get(cloud.getPushRegistrations().size() - 1);
        // The registration id sent must equal the token FirebaseMessaging hands out in this test.
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), sent.get("registration_id").getAsString());
    }

    @Test
    public void acceptingADealerInviteGivesTheDealerAccess() {
        // The user is only registered, not logged in, so the invite exists before the thermostat
        // list first loads.
        register("rae@example.com", "Secret123");
        String uuid = cloud.getUser("rae@example.com").get("uuid").getAsString();
        // Sets up an invite from the named dealer for this user's uuid.
        cloud.invite(uuid, "Cool Air Service", "dealer@coolair.example");

        MainThermostatsActivity list = logIn("rae@example.com", "Secret123").get();
        // The invite dialog is shown when the list opens, so the test waits for a dialog that is
        // showing.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The question is laid out over the dialog's coloured band, in another colour.
        TextView question = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content_message);
        // The band is the dialog's coloured background view; the question has to sit inside its
        // vertical bounds.
        View band = ShadowDialog.getLatestDialog().findViewById(R.id.v_content_dialog);
        // A height above zero shows the question has been laid out; the top and bottom checks put
        // it within the band.
        assertTrue(question.getHeight() > 0 && band.getTop() <= question.getTop() && band.getBottom() >= question.getBottom());
        // The band's background is a GradientDrawable whose default fill colour must differ from
        // the question's text colour, or the question could not be read.
        assertNotEquals(((GradientDrawable) band.getBackground()).getColor().getDefaultColor(), question.getCurrentTextColor());
        // Two dialogs are answered in turn, each with its positive button.
        clickDialogButton(R.id.b_positive_dialog);
        clickDialogButton(R.id.b_positive_dialog);

        // The last answer opens ServiceConnectActivity from the list.
        await(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals(ServiceConnectActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // The first confirmed invite on the cloud names this user's uuid.
        assertEquals(uuid, cloud.getConfirmedInvites().get(0).get("user").getAsString());
    }

    @Test
    public void aDeclinedDealerInviteDoesNotComeBackWhenTheListResumes() {
        register("vic@example.com", "Secret123");
        String uuid = cloud.getUser("vic@example.com").get("uuid").getAsString();
        cloud.invite(uuid, "Cool Air Service", "dealer@coolair.example");

        ActivityController<MainThermostatsActivity> list = logIn("vic@example.com", "Secret123");
        // The neutral button declines the invite, and the cloud then drops the invite for this
        // user.
        clickDialogButton(R.id.b_neutral_dialog);
        await(() -> cloud.getInvite(uuid) == null);
        // Pausing and resuming runs the list's resume path again, which is where a pending invite
        // could be offered once more.
        list.pause().resume();

        // Waits for the reload to finish before checking that no dialog came back.
        await(() -> list.get().findViewById(R.id.progress_layout).getVisibility() != View.VISIBLE);
        // The latest dialog may be the declined one; it must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A user with one thermostat, signed in on the thermostat list; gives the thermostat's uuid. */
    private static String signInWithThermostat(String email) {
        // Same pattern as the email test: create a session, add the device, then log in.
        session(email, "Secret123");
        Result<UtilityDevice> added = new Result<>();
        ObnolorClient.getInstance().addUtilityDevice("BL0654321", "1234", added);
        // awaitData gives the created device, and its uuid is what the tests compare against
        // later.
        String uuid = added.awaitData().getUuid();
        logIn(email, "Secret123");
        // Waits until DeviceManager holds exactly this device, so later screens find it at
        // position 0.
        await(() -> DeviceManager.getInstance().getDevices().size() == 1
                && uuid.equals(DeviceManager.getInstance().getDevices().get(0).getUuid()));
        return uuid;
    }

    @Test
    public void aQuickReportIsRequestedForTheChosenThermostat() {
        String uuid = signInWithThermostat("sam@example.com");

        // The report screen is built without extras and reports on the thermostat DeviceManager
        // holds.
        SmartDataReportActivity report = Robolectric.buildActivity(SmartDataReportActivity.class).setup().get();
        tap(report.findViewById(R.id.bt_quick_report));
        // Idles the main looper so the period step the Quick button leads to is in place before
        // its radio button is set.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((RadioButton) report.findViewById(R.id.bt_7_days_time_period)).setChecked(true);
        tap(report.findViewById(R.id.bt_enter_report_time_period));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((RadioButton) report.findViewById(R.id.rb_summary)).setChecked(true);
        ((RadioButton) report.findViewById(R.id.rb_csv)).setChecked(true);
        // Entering the content step sends the request to reports/quick.
        tap(report.findViewById(R.id.bt_enter_report_content));

        await(() -> dialogText().contains(report.getString(R.string.send_report_status)));
        // getStored returns the last body the cloud received at that path.
        JsonObject sent = cloud.getStored("reports/quick").getAsJsonObject();
        // The report targets the single thermostat signed in with, by uuid.
        assertEquals(uuid, sent.get("device").getAsString());
        assertEquals(7, sent.get("days").getAsInt());
        // The Summary choice goes out as features 0 and the CSV choice as file_format 1.
        assertEquals(0, sent.get("features").getAsInt());
        assertEquals(1, sent.get("file_format").getAsInt());
    }

    @Test
    public void aWiderGeofenceRadiusIsSavedOnTheCloud() {
        // The thermostat's geofence is 800 m high and wide, which the screen shows as a radius of
        // 0.4.
        UtilityDevice device = geofencedThermostat("tia@example.com", true);

        DeviceDetailsActivity details = locationTab();
        tap(details.findViewById(R.id.bt_settings));
        shadowOf(Looper.getMainLooper()).idle();
        tap(details.findViewById(R.id.bt_fence_radius));
        shadowOf(Looper.getMainLooper()).idle();
        // 800 m across, halved, is 400 m, shown as 0.4 km.
        assertEquals("0.4", ((TextView) details.findViewById(R.id.tv_radius)).getText().toString());
        // One increase step raises the radius from 0.4 to 0.5 km.
        tap(details.findViewById(R.id.tv_increase));
        tap(details.findViewById(R.id.bt_save));

        // The radius is saved after a delay, so time is advanced while waiting for the
        // confirmation.
        awaitWhileTimePasses(() -> dialogText().equals(details.getString(R.string.geofence_radius_saved)));
        JsonObject saved = cloud.getDevice(device.getUuid()).getAsJsonObject("geofence");
        // A 0.5 km radius is stored as a height of 1000 m, twice the radius, give or take 1.
        assertEquals(1000, saved.get("height").getAsDouble(), 1);
    }

    @Test
    public void aWarmerAwayHeatIsSavedOnTheCloud() {
        // Geofenced and enabled, so the location tab opens straight onto the geofence settings.
        UtilityDevice device = geofencedThermostat("ada@example.com", true);

        DeviceDetailsActivity details = locationTab();
        tap(details.findViewById(R.id.bt_settings));
        tap(details.findViewById(R.id.bt_time_and_temp));
        // Waits for the away heat value to load from the device, 17 before any change.
        await(() -> "17".equals(((TextView) details.findViewById(R.id.tv_away_heat_value)).getText().toString()));
        tap(details.findViewById(R.id.tv_away_heat_value));
        tap(details.findViewById(R.id.bt_up));
        // One up tap adds half a degree: 17 becomes 17.5.
        assertEquals("17.5", ((TextView) details.findViewById(R.id.tv_away_heat_value)).getText().toString());
        tap(details.findViewById(R.id.bt_done));
        tap(details.findViewById(R.id.bt_save));

        // Time is advanced so the delayed save completes and its confirmation shows.
        awaitWhileTimePasses(() -> dialogText().equals(details.getString(R.string.geofence_time_and_temp_saved)));
        JsonObject away = cloud.getDevice(device.getUuid()).getAsJsonObject("geofence").getAsJsonObject("outside_action")
                .getAsJsonObject("data").getAsJsonObject("away");
        // The cloud stores the value in Fahrenheit: 17.5 × 9/5 + 32 = 63.5. The 0.3 tolerance
        // allows for rounding.
        assertEquals(63.5, away.get("heat").getAsDouble(), 0.3);
    }

    @Test
    public void withoutAHomeLocationTheGeofenceSettingsOfferToUpdateTheAddress() {
        // The geofence uuid is fixed by geofencedThermostat; its location still has to come from
        // the account address.
        geofencedThermostat("noa@example.com", true);

        DeviceDetailsActivity details = locationTab();
        tap(details.findViewById(R.id.bt_settings));
        shadowOf(Looper.getMainLooper()).idle();
        tap(details.findViewById(R.id.bt_home_location));
        shadowOf(Looper.getMainLooper()).idle();
        // Set Location in the home-location dialog leads to a dialog whose button opens the
        // account address screens.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_set_location));
        clickDialogButton(R.id.b_phone_address_account_settings);

        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(MainAccountInfoActivity.class.getName(), next.getComponent().getClassName());
        // The account screen opens in update mode, as register_type update_value shows.
        assertEquals("update_value", next.getStringExtra("register_type"));
    }

    @Test
    public void geofencingIsTurnedOnAroundTheHomeFoundFromItsPostalCode() throws Exception {
        // A thermostat added through the app, with no geofence yet.
        UtilityDevice device = thermostat("liv@example.com", null, false);
        // Registers the postal code 62701 at 39.80, -89.65, so the cloud can place the account's
        // address.
        cloud.addPlace("62701", "Springfield", 39.80, -89.65);

        // The account's address is confirmed on the account info screens and located by the cloud.
        MainAccountInfoActivity account = Robolectric.buildActivity(MainAccountInfoActivity.class,
                fromAccountSettings(R.id.b_phone_address_account_settings)).setup().get();
        // The steps tapped here are first, second and fourth; the address dialog and the fifth
        // step follow.
        tap(account.findViewById(R.id.bt_enter_update_account_first_step));
        shadowOf(Looper.getMainLooper()).idle();
        tap(account.findViewById(R.id.bt_enter_update_account_second_step));
        shadowOf(Looper.getMainLooper()).idle();
        tap(account.findViewById(R.id.bt_enter_update_account_fourth_step));
        await(() -> account.getSupportFragmentManager().findFragmentByTag(AddressDialog.TAG) != null);
        // OK on the address dialog accepts the address as shown.
        tap(((AddressDialog) account.getSupportFragmentManager().findFragmentByTag(AddressDialog.TAG)).getDialog().findViewById(R.id.bt_ok));
        shadowOf(Looper.getMainLooper()).idle();
        tap(account.findViewById(R.id.ib_done_update_account_fifth_step));
        // Dismissing the final dialog ends the address update.
        clickDialogButton(R.id.b_neutral_dialog);

        DeviceDetailsActivity details = locationTab();
        // Opening the location tab gives the thermostat a geofence on the cloud, as in the test
        // without a geofence below.
        awaitWhileTimePasses(() -> cloud.getDevice(device.getUuid()).get("geofence").isJsonObject());
        // A switch-on while the cloud can't be reached shows an error; switched off once it is back,
        // no fence is registered and no confirmation shows.
        cloud.stop();
        // The first touch tries to switch geofencing on while the cloud is stopped; the neutral
        // button dismisses the error that follows.
        touch(details.findViewById(R.id.switch_geofencing));
        clickDialogButton(R.id.b_neutral_dialog);
        cloud.start();
        // The user waits out the switch's pause between changes, here and below.
        AppPreferences.getInstance().saveString("timestampLastChange", "");
        // With the cloud back, this touch switches geofencing off, as the comment above states.
        touch(details.findViewById(R.id.switch_geofencing));
        View tab = details.getSupportFragmentManager().findFragmentByTag(LocationOptionsFragment.TAG).getView();
        awaitWhileTimePasses(() -> tab.findViewById(R.id.progress_layout).getVisibility() != View.VISIBLE);
        // Waits a full second of clock time while idling, so any registration or dialog still
        // pending would have appeared.
        long aSecondLater = System.currentTimeMillis() + 1000;
        awaitWhileTimePasses(() -> System.currentTimeMillis() > aSecondLater);
        String uuid = cloud.getDevice(device.getUuid()).getAsJsonObject("geofence").get("uuid").getAsString();
        // The fence is keyed by the geofence uuid the cloud holds, and after the switch-off it is
        // not registered.
        assertFalse(LocationServices.getGeofences().containsKey(uuid));
        // An empty string means no message dialog is showing.
        assertEquals("", dialogText());
        AppPreferences.getInstance().saveString("timestampLastChange", "");
        // The last touch switches geofencing on for real.
        touch(details.findViewById(R.id.switch_geofencing));

        // The fence is registered on the phone, and this phone's trigger is made on the cloud.
        awaitWhileTimePasses(() -> LocationServices.getGeofences().containsKey(uuid));
        // The trigger has to name this device, so a trigger for any other device would not satisfy
        // the wait.
        awaitWhileTimePasses(() -> cloud.getGeofenceTriggers().stream().anyMatch(t -> device.getUuid().equals(t.get("device").getAsString())));
        awaitWhileTimePasses(() -> dialogText().equals(details.getString(R.string.geofence_turned_on)));
        com.google.android.gms.location.Geofence fence = LocationServices.getGeofences().get(uuid);
        // The fence centre is the place registered for 62701, to 1e-6 degrees.
        assertEquals(39.80, fence.getLatitude(), 1e-6);
        assertEquals(-89.65, fence.getLongitude(), 1e-6);
        // The radius is 400 m, give or take 1 m.
        assertEquals(400, fence.getRadius(), 1);
        // Outside the fence the away row is active: the green dot shows on screen after its heat value.
        View dot = tab.findViewById(R.id.tv_green_dot);
        View away = tab.findViewById(R.id.tv_away_heat_value);
        awaitWhileTimePasses(dot::isShown);
        // The dot has width, starts at or after the away value's right edge, and ends within the
        // tab.
        assertTrue(dot.getWidth() > 0 && dot.getLeft() >= away.getRight() && dot.getRight() <= tab.getWidth());
        // The dot overlaps the away value vertically, so it sits on the same row.
        assertTrue(dot.getHeight() > 0 && dot.getTop() < away.getBottom() && dot.getBottom() > away.getTop());
    }

    @Test
    public void leavingHomeSendsThisPhonesTriggerToTheCloud() {
        UtilityDevice device = geofencedThermostat("zed@example.com", true);
        // Takes the trigger made for this device in geofencedThermostat; its uuid is expected back
        // in the activation.
        String trigger = cloud.getGeofenceTriggers().stream().filter(t -> device.getUuid().equals(t.get("device").getAsString()))
                .findFirst().get().get("uuid").getAsString();
        // Uses the fence uuid stored on the device, which is also the request id of the transition
        // and the preference key checked below.
        String fence = device.getGeofence().getUuid();
        Application app = RuntimeEnvironment.getApplication();
        // The thermostat's screen keeps this phone's trigger for the fence once it has loaded them.
        locationTab();
        // The preference key is the fence uuid; its presence shows the screen saved this phone's
        // trigger for it.
        await(() -> PreferenceManager.getDefaultSharedPreferences(app).contains(fence));

        // Android starts the manifest's providers with the app's process; WorkManager's initializer is one.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.dalretix.bluelink.androidx-startup");
        // Play services tells the app's receiver that the phone left the fence.
        app.sendBroadcast(transition(fence, com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_EXIT));
        // Idles the main looper so the receiver handles the broadcast and starts the service.
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver hands the transition to the service it starts, which sends the trigger.
        Robolectric.buildService(GeofenceForegroundService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);

        // The service's request is asynchronous, so the test waits for the body to arrive at
        // geofences/activate.
        await(() -> cloud.getStored("geofences/activate") != null);
        JsonObject sent = cloud.getStored("geofences/activate").getAsJsonObject();
        assertEquals(fence, sent.get("geofence").getAsString());
        assertEquals(trigger, sent.get("trigger").getAsString());
        // An exit transition is reported with inside set to false.
        assertEquals(false, sent.get("inside").getAsBoolean());
        // Outside the fence, the cloud no longer takes it as the active one.
        assertEquals(false, cloud.getDevice(device.getUuid()).getAsJsonObject("geofence").get("active").getAsBoolean());
    }

    @Test
    public void aThermostatWithoutAGeofenceGetsOneFromTheCloudOnItsLocationTab() {
        // The thermostat is set up with a null geofence, so the location tab finds none on the
        // device.
        UtilityDevice device = thermostat("uma@example.com", null, false);

        DeviceDetailsActivity details = locationTab();
        // Time is advanced until the cloud's device record holds a geofence object.
        awaitWhileTimePasses(() -> cloud.getDevice(device.getUuid()).get("geofence").isJsonObject());
        // Back on the home tab, the screen's next poll takes the thermostat with the geofence that the
        // cloud gave it, and ends (its progress hides) with no exception.
        ((TabLayout) details.findViewById(R.id.sliding_tabs)).getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        View progress = details.findViewById(R.id.progress_layout);
        awaitWhileTimePasses(() -> progress.getVisibility() != View.VISIBLE);

        // DeviceManager's copy now carries the same geofence uuid as the cloud's record.
        assertEquals(cloud.getDevice(device.getUuid()).getAsJsonObject("geofence").get("uuid").getAsString(),
                DeviceManager.getInstance().getDevices().get(0).getGeofence().getUuid());
        // The Celsius thermostat's default asleep setpoints keep heat below cool.
        JsonObject asleep = cloud.getDevice(device.getUuid()).getAsJsonObject("geofence").getAsJsonObject("inside_action")
                .getAsJsonObject("data").getAsJsonObject("asleep");
        // Heat below cool means the defaults leave a gap between the two setpoints.
        assertTrue(asleep.get("heat").getAsDouble() < asleep.get("cool").getAsDouble());
    }

    /** A geofence transition as Play services delivers it to the app's receiver (the extras GeofencingEvent reads). */
    private static Intent transition(String requestId, int transition) {
        // The Geofence is written into a Parcel so that its marshalled bytes can go into the list
        // extra.
        Parcel fence = Parcel.obtain();
        ((Parcelable) new com.google.android.gms.location.Geofence.Builder().setRequestId(requestId)
                .setCircularRegion(39.80, -89.65, 400).setExpirationDuration(-1).setTransitionTypes(3).build()).writeToParcel(fence, 0);
        // The list extra holds byte arrays, one per fence; here there is only one.
        ArrayList<byte[]> fences = new ArrayList<>(Collections.singletonList(fence.marshall()));
        // The intent is addressed explicitly to GeofenceBroadcastReceiver, so sendBroadcast
        // delivers it to that receiver.
        return new Intent(RuntimeEnvironment.getApplication(), GeofenceBroadcastReceiver.class)
                .putExtra("com.google.android.location.intent.extra.transition", transition)
                .putExtra("com.google.android.location.intent.extra.geofence_list", fences);
    }

    /**
     * An account with a home address (not yet located) and a thermostat with a 0.4 km geofence
     * around the home, turned on from this phone or not, logged in with "remember me".
     */
    private static UtilityDevice geofencedThermostat(String email, boolean enabled) {
        // A geofence built in the test, with no centre set.
        Geofence home = new Geofence();
        // Deriving the uuid from the email gives each test's fence its own id.
        home.setUuid("fence-" + email);
        home.setLocation(1);
        // Height and width of 800 m give the 0.4 km radius checked in the radius test.
        home.setHeight(800.0);
        home.setWidth(800.0);
        return thermostat(email, home, enabled);
    }

    /** The same with the given geofence, or none. */
    private static UtilityDevice thermostat(String email, Geofence home, boolean enabled) {
        session(email, "Secret123");
        // The address goes out through createUser; the postal code 62701 matches the place added
        // by the test that turns geofencing on.
        User address = new User();
        address.setCity("Springfield");
        address.setState("IL");
        address.setPostalCode("62701");
        address.setPhonePrefix("+1");
        address.setUserData(new UserData());
        address.getUserData().setAddress1("12 Main St");
        Result<User> saved = new Result<>();
        ObnolorClient.getInstance().createUser(address, saved);
        // Waits for the address to be saved before the device is added.
        saved.awaitData();
        Result<UtilityDevice> added = new Result<>();
        // The thermostat is added under a fixed serial and code; each test uses its own account.
        ObnolorClient.getInstance().addUtilityDevice("BL0622222", "1234", added);
        UtilityDevice device = added.awaitData();
        StateData state = new StateData();
        state.setInstallerSetting09("0");
        state.setInstallerSetting11("3210");
        state.setStatus01("2100");
        state.setUserSetting01("1");
        state.setUserSetting02("1");
        state.setUserSetting04("20");
        state.setUserSetting05("24");
        // The same program string is set on each of the seven days, 0 through 6.
        for (int day = 0; day < 7; day++) ScheduleUtils.setProgram(state, day, "0600220" + "0800180" + "1800220" + "2200200" + "0600240" + "0800280" + "1800240" + "2200240");
        // Marked online so the screens treat the thermostat as reachable.
        device.setOnline(true);
        device.setGeofence(home);
        // This flag records whether geofencing was turned on from this phone, matching the trigger
        // made below.
        device.setGeofenceEnabled(enabled);
        Result<UtilityDevice> stored = new Result<>();
        // Stores the online flag, geofence and enabled flag on the cloud before the state is
        // reported.
        ObnolorClient.getInstance().updateUtilityDevice(device.getUuid(), device, stored);
        stored.awaitData();
        // The state is reported only after the device update has been stored.
        reportState(device, state);
        if (enabled) {
            // Geofencing was turned on from this phone: the cloud holds its trigger.
            GeofenceTrigger phone = new GeofenceTrigger();
            phone.setDevice(device.getUuid());
            phone.setName("Phone");
            // The identifier is this phone's id, which is how the trigger belongs to this phone.
            phone.setIdentifier(AppUtils.getDeviceId());
            phone.setEnabled(true);
            Result<GeofenceTrigger> created = new Result<>();
            ObnolorClient.getInstance().createGeofenceTrigger(phone, created);
            created.awaitData();
        }
        // Logs in last, so the list loads the device already holding its geofence and state.
        logIn(email, "Secret123");
        // Waits until DeviceManager holds only this device, so position 0 in locationTab is this
        // device.
        await(() -> DeviceManager.getInstance().getDevices().size() == 1
                && device.getUuid().equals(DeviceManager.getInstance().getDevices().get(0).getUuid()));
        return device;
    }

    /** Opens the thermostat's location tab, with the phone's location on and the app allowed to use it. */
    private static DeviceDetailsActivity locationTab() {
        Application app = RuntimeEnvironment.getApplication();
        // Grants both fine and background location, so the location tab does not stop to ask for
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // Turns the phone's location on, which the geofence features check.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        // Position 0 selects the first, and here only, device in DeviceManager.
        DeviceDetailsActivity details = Robolectric.buildActivity(DeviceDetailsActivity.class,
                new Intent().putExtra("device_details_position", 0)).setup().get();
        ((TabLayout) details.findViewById(R.id.sliding_tabs)).getTabAt(4).select();
        // The fragment is added asynchronously after the tab is selected, so the test waits for
        // its tag.
        await(() -> details.getSupportFragmentManager().findFragmentByTag(LocationOptionsFragment.TAG) != null);
        // The tab shows its progress until the cloud has answered with the thermostat.
        View tab = details.getSupportFragmentManager().findFragmentByTag(LocationOptionsFragment.TAG).getView();
        await(() -> tab.findViewById(R.id.progress_layout).getVisibility() != View.VISIBLE);
        return details;
    }

    /** Waits while time passes on the screens too (the fence is added a moment after it is asked for). */
    private static void awaitWhileTimePasses(BooleanSupplier done) {
        // Each retry advances the main looper's clock by 100 ms, so work posted with a delay runs
        // before the condition is checked again.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    private static void touch(View view) {
        // Dispatches only an ACTION_UP at (0, 0), not a click, so views that act on touch events
        // receive it; it then idles so posted work runs.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theReportHelpExplainsTheScreenAndOffersItsVideo() {
        // No sign-in is needed, because the help button works without an account.
        SmartDataReportActivity report = Robolectric.buildActivity(SmartDataReportActivity.class).setup().get();
        tap(report.findViewById(R.id.help_button));
        Intent next = shadowOf(report).getNextStartedActivity();

        // The help screen is opened with the intent the report screen started.
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, next).setup().get();
        // The help text is the report-source message.
        assertEquals(help.getString(R.string.thermostat_report_source_help_message),
                ((TextView) help.findViewById(R.id.tv_help_message)).getText().toString());
        tap(help.findViewById(R.id.ibVideo));
        Intent video = shadowOf(help).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        // The video screen receives the reports help video URL as its video_url extra.
        assertEquals(help.getString(R.string.help_smartData_reports_video), video.getStringExtra("video_url"));
    }

    @Test
    public void theServiceDealersDetailsAreSavedOnTheAccount() {
        signIn("una@example.com", "Secret123");

        Intent next = fromAccountSettings(R.id.b_service_dealer_settings);
        DealerInformationActivity dealer = Robolectric.buildActivity(DealerInformationActivity.class, next).setup().get();
        // Update switches the dealer fields to editing before they are filled.
        tap(dealer.findViewById(R.id.bt_update_dealer));
        ((EditText) dealer.findViewById(R.id.tv_dealer_name)).setText("Cool Air Service");
        ((EditText) dealer.findViewById(R.id.tv_dealer_phone)).setText("5550199");
        ((EditText) dealer.findViewById(R.id.tv_dealer_email)).setText("help@coolair.example");
        tap(dealer.findViewById(R.id.bt_save));
        // Dismissing the dialog after Save lets the screen finish.
        clickDialogButton(R.id.b_neutral_dialog);

        await(dealer::isFinishing);
        // The dealer details are nested as userdata.dealer_info in the cloud record.
        JsonObject saved = cloud.getUser("una@example.com").getAsJsonObject("userdata").getAsJsonObject("dealer_info");
        assertEquals("Cool Air Service", saved.get("name").getAsString());
        assertEquals("5550199", saved.get("phone").getAsString());
        assertEquals("help@coolair.example", saved.get("email").getAsString());
        // The local user also carries the dealer's name, not only the cloud record.
        assertEquals("Cool Air Service", LocationProvider.getInstance().getUser().getUserData().getDealerInfo().getName());
    }

    @Test
    public void anAutomaticReportIsScheduledAndShownAgainOnReopening() {
        String uuid = signInWithThermostat("val@example.com");

        SmartDataReportActivity report = Robolectric.buildActivity(SmartDataReportActivity.class).setup().get();
        tap(report.findViewById(R.id.bt_auto_report));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((RadioButton) report.findViewById(R.id.rb_all)).setChecked(true);
        ((RadioButton) report.findViewById(R.id.rb_weekly)).setChecked(true);
        ((RadioButton) report.findViewById(R.id.rb_pdf)).setChecked(true);
        ((CheckBox) report.findViewById(R.id.cb_send_automatically_report)).setChecked(true);
        // Confirming sends the schedule to reports/schedules/{uuid}/automatic.
        tap(report.findViewById(R.id.bt_enter_auto_report_features));

        await(() -> dialogText().startsWith(report.getString(R.string.auto_report_setting_saved)));
        JsonObject sent = cloud.getStored("reports/schedules/" + uuid + "/automatic").getAsJsonObject();
        // All content goes out as features 2, weekly as frequency 1 and PDF as file_format 0.
        assertEquals(2, sent.get("features").getAsInt());
        assertEquals(1, sent.get("frequency").getAsInt());
        assertEquals(0, sent.get("file_format").getAsInt());
        // Send automatically, when checked, goes out as is_active true.
        assertEquals(true, sent.get("is_active").getAsBoolean());
        clickDialogButton(R.id.b_neutral_dialog);

        // The thermostat's energy usage report, turned on beside it, leaves the automatic report as it was.
        SmartDataReportActivity energy = Robolectric.buildActivity(SmartDataReportActivity.class).setup().get();
        // A new screen loads the saved schedules first; GONE marks the end of that load.
        await(() -> energy.findViewById(R.id.progress_layout).getVisibility() == View.GONE);
        click(energy, R.id.bt_energy_usage_report);
        click(energy, R.id.cb_send_automatically_report);
        clickDialogButton(R.id.b_positive_dialog);
        await(() -> shadowOf(energy).peekNextStartedActivity() != null);
        // The energy report is stored under its own path with features 3, separate from the
        // automatic one.
        assertEquals(3, cloud.getStored("reports/schedules/" + uuid + "/energy").getAsJsonObject().get("features").getAsInt());

        // A third screen reloads the schedules, so its radio states show what the cloud still
        // holds for the automatic report.
        SmartDataReportActivity reopened = Robolectric.buildActivity(SmartDataReportActivity.class).setup().get();
        await(() -> reopened.findViewById(R.id.progress_layout).getVisibility() == View.GONE);
        tap(reopened.findViewById(R.id.bt_auto_report));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // All, weekly, PDF and send automatically are still selected, so saving the energy report
        // did not overwrite the automatic one.
        assertTrue(((RadioButton) reopened.findViewById(R.id.rb_all)).isChecked());
        assertTrue(((RadioButton) reopened.findViewById(R.id.rb_weekly)).isChecked());
        assertTrue(((RadioButton) reopened.findViewById(R.id.rb_pdf)).isChecked());
        assertTrue(((CheckBox) reopened.findViewById(R.id.cb_send_automatically_report)).isChecked());
    }

    @Test
    public void anotherPhoneIsTurnedOffForTheGeofence() {
        // signInWithThermostat makes no trigger for this phone, so the tablet's trigger is the
        // only one.
        String uuid = signInWithThermostat("wes@example.com");
        GeofenceTrigger tablet = new GeofenceTrigger();
        tablet.setDevice(uuid);
        tablet.setName("Kitchen tablet");
        tablet.setIdentifier("tablet-1");
        tablet.setEnabled(true);
        Result<GeofenceTrigger> created = new Result<>();
        ObnolorClient.getInstance().createGeofenceTrigger(tablet, created);
        // Keeps the tablet trigger's uuid to check later that it was deleted.
        String tabletUuid = created.awaitData().getUuid();

        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        // The fragment is shown in a bare FragmentActivity; commitNow attaches it at once, so its
        // views can be found right away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, GeofenceDevicesListFragment.newInstance()).commitNow();
        RecyclerView list = host.findViewById(R.id.rv_devices);
        // One row, the tablet's trigger.
        await(() -> list.getAdapter().getItemCount() == 1);
        // Laid out by hand, as in the time zone test, so the row exists as a child.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        tap(list.getChildAt(0).findViewById(R.id.tv_list_item));
        tap(host.findViewById(R.id.bt_turn_off_device));
        tap(host.findViewById(R.id.bt_enter));
        // Turning off goes through a choice, Enter, and then a confirmation dialog.
        clickDialogButton(R.id.b_neutral_dialog);

        await(() -> dialogText().equals(host.getString(R.string.saving_changes)));
        // The only trigger on the cloud is the tablet's, now disabled.
        assertEquals(false, cloud.getGeofenceTriggers().get(0).get("enabled").getAsBoolean());

        // Removing it deletes its trigger on the cloud.
        clickDialogButton(R.id.b_neutral_dialog);
        await(() -> host.findViewById(R.id.progress_layout).getVisibility() != View.VISIBLE);
        // Laid out again after the reload, so the refreshed row exists as a child before it is
        // tapped.
        list.layout(0, 0, 1080, 1920);
        tap(list.getChildAt(0).findViewById(R.id.tv_list_item));
        tap(host.findViewById(R.id.bt_remove_device));
        tap(host.findViewById(R.id.bt_enter));
        clickDialogButton(R.id.b_neutral_dialog);
        await(() -> dialogText().equals(host.getString(R.string.saving_changes)));
        // No trigger with the tablet's uuid remains on the cloud.
        assertTrue(cloud.getGeofenceTriggers().stream().noneMatch(t -> tabletUuid.equals(t.get("uuid").getAsString())));
    }

    @Test
    public void deletingTheAccountMakesLoginFail() {
        signIn("xia@example.com", "Secret123");

        AccountSettingsActivity settings = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
        // Delete account, confirmed with the neutral button.
        tap(settings.findViewById(R.id.b_delete_account_account_settings));
        clickDialogButton(R.id.b_neutral_dialog);
        await(() -> dialogText().equals(settings.getString(R.string.delete_account_success)));
        // The cloud no longer has a user under this address.
        assertNull(cloud.getUser("xia@example.com"));

        // Logs in again with the same credentials on a new login screen.
        LoginActivity login = submitLogin("xia@example.com", "Secret123");
        await(() -> dialogText().equals(login.getString(R.string.error_invalid_login)));
        // The login screen starts no activity after the failed login.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
