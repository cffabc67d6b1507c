package com.dalretix.bluelink;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalretix.bluelink.activities.AccountEmailActivity;
import com.dalretix.bluelink.activities.AccountPasswordActivity;
import com.dalretix.bluelink.activities.AccountSettingsActivity;
import com.dalretix.bluelink.activities.DealerInformationActivity;
import com.dalretix.bluelink.activities.FirstScreenActivity;
import com.dalretix.bluelink.activities.HelpActivity;
import com.dalretix.bluelink.activities.LoginActivity;
import com.dalretix.bluelink.activities.MainThermostatsActivity;
import com.dalretix.bluelink.activities.ServiceConnectActivity;
import com.dalretix.bluelink.activities.SmartDataReportActivity;
import com.dalretix.bluelink.fragments.GeofenceDevicesListFragment;
import com.dalretix.bluelink.fragments.GeofenceRadiusFragment;
import com.evdavel.cloudmatixsdk.models.Geofence;
import com.evdavel.cloudmatixsdk.models.GeofenceTrigger;
import com.evdavel.cloudmatixsdk.models.StateData;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;
import com.dalretix.bluelink.activities.TimeZoneActivity;
import com.dalretix.bluelink.activities.VideoActivity;
import com.evdavel.cloudmatixsdk.models.User;
import com.evdavel.cloudmatixsdk.models.UserData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.obnolor.ObnolorClient;
import app.util.AppPreferences;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import managers.DeviceManager;
import managers.LocationProvider;
import preferences.PreferenceStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends StandInTest {

    /** Signs in on the login screen with "remember me"; gives the screen. */
    private static LoginActivity submitLogin(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_email)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_remember_me)).setChecked(true);
        login.findViewById(R.id.email_sign_in_button).performClick();
        return login;
    }

    /** Logs in on the login screen and opens the thermostat list it leads to. */
    private static ActivityController<MainThermostatsActivity> logIn(String email, String password) {
        LoginActivity login = submitLogin(email, password);
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        ActivityController<MainThermostatsActivity> list = Robolectric.buildActivity(MainThermostatsActivity.class,
                shadowOf(login).getNextStartedActivity()).setup();
        await(() -> LocationProvider.getInstance().getUser() != null
                && email.equals(LocationProvider.getInstance().getUser().getEmail()));
        return list;
    }

    private static MainThermostatsActivity signIn(String email, String password) {
        register(email, password);
        return logIn(email, password).get();
    }

    /** Opens a screen from the account settings button that leads to it. */
    private static Intent fromAccountSettings(int button) {
        AccountSettingsActivity settings = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
        settings.findViewById(button).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    private static void clickDialogButton(int button) {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return "";
        android.widget.TextView message = dialog.findViewById(R.id.tv_content_message);
        return message == null ? "" : message.getText().toString();
    }

    @Test
    public void changingTheEmailMovesTheAccountToTheNewAddress() {
        signIn("kim@example.com", "Secret123");

        Intent next = fromAccountSettings(R.id.b_email_account_settings);
        AccountEmailActivity screen = Robolectric.buildActivity(AccountEmailActivity.class, next).setup().get();
        ((EditText) screen.findViewById(R.id.et_email)).setText("kim.park@example.com");
        ((EditText) screen.findViewById(R.id.et_confirm_email)).setText("kim.park@example.com");
        screen.findViewById(R.id.bt_enter_email).performClick();

        await(() -> "kim.park@example.com".equals(LocationProvider.getInstance().getUser().getEmail()));
        assertNotNull(cloud.getUser("kim.park@example.com"));
        assertNull(cloud.getUser("kim@example.com"));
        await(() -> dialogText().contains(screen.getString(R.string.saving_changes)));
    }

    @Test
    public void changingThePasswordLetsTheUserLogInWithTheNewOne() {
        signIn("lou@example.com", "Secret123");

        Intent next = fromAccountSettings(R.id.b_app_password_account_settings);
        AccountPasswordActivity screen = Robolectric.buildActivity(AccountPasswordActivity.class, next).setup().get();
        ((EditText) screen.findViewById(R.id.et_password)).setText("Better456");
        ((EditText) screen.findViewById(R.id.et_confirm_password)).setText("Better456");
        screen.findViewById(R.id.bt_enter_password).performClick();

        await(() -> dialogText().contains("New password has been saved."));
        assertEquals("Better456", cloud.getUser("lou@example.com").get("password").getAsString());
    }

    @Test
    public void settingTheTimeZoneSavesItOnTheAccount() {
        session("max@example.com", "Secret123");
        // Registration ends with the time zone chosen on sign-up and the address saved on the account.
        User chosen = new User("America/New_York");
        chosen.setUuid(cloud.getUser("max@example.com").get("uuid").getAsString());
        chosen.setUserData(new UserData());
        chosen.getUserData().setAddress1("1 Main St");
        Result<User> saved = new Result<>();
        ObnolorClient.getInstance().updateUser(chosen, saved);
        saved.awaitData();
        logIn("max@example.com", "Secret123");

        Intent next = fromAccountSettings(R.id.b_time_zone_account_settings);
        TimeZoneActivity screen = Robolectric.buildActivity(TimeZoneActivity.class, next).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_timezones_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(1).findViewById(R.id.tv_list_item).performClick();
        screen.findViewById(R.id.enter_button).performClick();
        clickDialogButton(R.id.b_neutral_dialog);

        await(screen::isFinishing);
        assertEquals("America/Chicago", cloud.getUser("max@example.com").get("timezone").getAsString());
        assertEquals("1 Main St", cloud.getUser("max@example.com").getAsJsonObject("userdata").get("address1").getAsString());
        assertEquals("America/Chicago", LocationProvider.getInstance().getUser().getTimezone());
    }

    @Test
    public void anExpiredSessionReturnsToLogin() {
        signIn("ned@example.com", "Secret123");
        PreferenceStore.getInstance().setSessionToken("expired");

        AccountSettingsActivity settings = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();

        await(() -> shadowOf(settings).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggingOutEndsTheSessionAndReturnsToTheLauncher() {
        MainThermostatsActivity list = signIn("ola@example.com", "Secret123");

        list.findViewById(R.id.logout_button).performClick();

        await(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals(FirstScreenActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertNull(PreferenceStore.getInstance().getToken());
    }

    @Test
    public void openingTheThermostatListRegistersForPush() {
        signIn("pat@example.com", "Secret123");

        await(() -> AppPreferences.getInstance().isPushTokenSent());
        JsonObject sent = cloud.getPushRegistrations().get(cloud.getPushRegistrations().size() - 1);
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), sent.get("registration_id").getAsString());
    }

    @Test
    public void acceptingADealerInviteGivesTheDealerAccess() {
        register("rae@example.com", "Secret123");
        String uuid = cloud.getUser("rae@example.com").get("uuid").getAsString();
        cloud.invite(uuid, "Cool Air Service", "dealer@coolair.example");

        MainThermostatsActivity list = logIn("rae@example.com", "Secret123").get();
        clickDialogButton(R.id.b_positive_dialog);
        clickDialogButton(R.id.b_positive_dialog);

        await(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals(ServiceConnectActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertEquals(uuid, cloud.getConfirmedInvites().get(0).get("user").getAsString());
    }

    @Test
    public void aDeclinedDealerInviteDoesNotComeBackWhenTheListResumes() {
        register("vic@example.com", "Secret123");
        String uuid = cloud.getUser("vic@example.com").get("uuid").getAsString();
        cloud.invite(uuid, "Cool Air Service", "dealer@coolair.example");

        ActivityController<MainThermostatsActivity> list = logIn("vic@example.com", "Secret123");
        clickDialogButton(R.id.b_neutral_dialog);
        await(() -> cloud.getInvite(uuid) == null);
        list.pause().resume();

        await(() -> list.get().findViewById(R.id.progress_layout).getVisibility() != View.VISIBLE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A user with one thermostat, signed in on the thermostat list; gives the thermostat's uuid. */
    private static String signInWithThermostat(String email) {
        session(email, "Secret123");
        Result<UtilityDevice> added = new Result<>();
        ObnolorClient.getInstance().addUtilityDevice("BL0654321", "1234", added);
        String uuid = added.awaitData().getUuid();
        logIn(email, "Secret123");
        await(() -> DeviceManager.getInstance().getDevices().size() == 1
                && uuid.equals(DeviceManager.getInstance().getDevices().get(0).getUuid()));
        return uuid;
    }

    @Test
    public void aQuickReportIsRequestedForTheChosenThermostat() {
        String uuid = signInWithThermostat("sam@example.com");

        SmartDataReportActivity report = Robolectric.buildActivity(SmartDataReportActivity.class).setup().get();
        report.findViewById(R.id.bt_quick_report).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((RadioButton) report.findViewById(R.id.bt_7_days_time_period)).setChecked(true);
        report.findViewById(R.id.bt_enter_report_time_period).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((RadioButton) report.findViewById(R.id.rb_summary)).setChecked(true);
        ((RadioButton) report.findViewById(R.id.rb_csv)).setChecked(true);
        report.findViewById(R.id.bt_enter_report_content).performClick();

        await(() -> dialogText().contains(report.getString(R.string.send_report_status)));
        JsonObject sent = cloud.getStored("reports/quick").getAsJsonObject();
        assertEquals(uuid, sent.get("device").getAsString());
        assertEquals(7, sent.get("days").getAsInt());
        assertEquals(0, sent.get("features").getAsInt());
        assertEquals(1, sent.get("file_format").getAsInt());
    }

    @Test
    public void aWiderGeofenceRadiusIsSavedOnTheCloud() {
        session("tia@example.com", "Secret123");
        Result<UtilityDevice> added = new Result<>();
        ObnolorClient.getInstance().addUtilityDevice("BL0611111", "1234", added);
        UtilityDevice device = added.awaitData();
        // The thermostat counts in kilometres and has a 1 km geofence around the home.
        StateData state = new StateData();
        state.setInstallerSetting09("0");
        device.setStateData(state);
        Geofence home = new Geofence();
        home.setUuid("fence-1");
        home.setLocation(0);
        home.setLatitude(45.5);
        home.setLongitude(-73.6);
        home.setHeight(2000.0);
        home.setWidth(2000.0);
        device.setGeofence(home);
        device.setGeofenceEnabled(true);
        Result<UtilityDevice> saved = new Result<>();
        ObnolorClient.getInstance().updateUtilityDevice(device.getUuid(), device, saved);
        saved.awaitData();
        logIn("tia@example.com", "Secret123");
        await(() -> DeviceManager.getInstance().getDevices().size() == 1
                && device.getUuid().equals(DeviceManager.getInstance().getDevices().get(0).getUuid()));

        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        GeofenceRadiusFragment radius = GeofenceRadiusFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, radius).commitNow();
        assertEquals("1.0", ((TextView) host.findViewById(R.id.tv_radius)).getText().toString());
        host.findViewById(R.id.tv_increase).performClick();
        host.findViewById(R.id.bt_save).performClick();

        await(() -> cloud.getStored("geofences/fence-1") != null);
        assertEquals(2200, cloud.getStored("geofences/fence-1").getAsJsonObject().get("height").getAsDouble(), 1);
    }

    @Test
    public void theReportHelpExplainsTheScreenAndOffersItsVideo() {
        SmartDataReportActivity report = Robolectric.buildActivity(SmartDataReportActivity.class).setup().get();
        report.findViewById(R.id.help_button).performClick();
        Intent next = shadowOf(report).getNextStartedActivity();

        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, next).setup().get();
        assertEquals(help.getString(R.string.thermostat_report_source_help_message),
                ((TextView) help.findViewById(R.id.tv_help_message)).getText().toString());
        help.findViewById(R.id.ibVideo).performClick();
        Intent video = shadowOf(help).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(help.getString(R.string.help_smartData_reports_video), video.getStringExtra("video_url"));
    }

    @Test
    public void theServiceDealersDetailsAreSavedOnTheAccount() {
        signIn("una@example.com", "Secret123");

        Intent next = fromAccountSettings(R.id.b_service_dealer_settings);
        DealerInformationActivity dealer = Robolectric.buildActivity(DealerInformationActivity.class, next).setup().get();
        dealer.findViewById(R.id.bt_update_dealer).performClick();
        ((EditText) dealer.findViewById(R.id.tv_dealer_name)).setText("Cool Air Service");
        ((EditText) dealer.findViewById(R.id.tv_dealer_phone)).setText("5550199");
        ((EditText) dealer.findViewById(R.id.tv_dealer_email)).setText("help@coolair.example");
        dealer.findViewById(R.id.bt_save).performClick();
        clickDialogButton(R.id.b_neutral_dialog);

        await(dealer::isFinishing);
        JsonObject saved = cloud.getUser("una@example.com").getAsJsonObject("userdata").getAsJsonObject("dealer_info");
        assertEquals("Cool Air Service", saved.get("name").getAsString());
        assertEquals("5550199", saved.get("phone").getAsString());
        assertEquals("help@coolair.example", saved.get("email").getAsString());
        assertEquals("Cool Air Service", LocationProvider.getInstance().getUser().getUserData().getDealerInfo().getName());
    }

    @Test
    public void anAutomaticReportIsScheduledAndShownAgainOnReopening() {
        String uuid = signInWithThermostat("val@example.com");

        SmartDataReportActivity report = Robolectric.buildActivity(SmartDataReportActivity.class).setup().get();
        report.findViewById(R.id.bt_auto_report).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((RadioButton) report.findViewById(R.id.rb_all)).setChecked(true);
        ((RadioButton) report.findViewById(R.id.rb_weekly)).setChecked(true);
        ((RadioButton) report.findViewById(R.id.rb_pdf)).setChecked(true);
        ((CheckBox) report.findViewById(R.id.cb_send_automatically_report)).setChecked(true);
        report.findViewById(R.id.bt_enter_auto_report_features).performClick();

        await(() -> dialogText().startsWith(report.getString(R.string.auto_report_setting_saved)));
        JsonObject sent = cloud.getStored("reports/schedules/" + uuid).getAsJsonObject();
        assertEquals(2, sent.get("features").getAsInt());
        assertEquals(1, sent.get("frequency").getAsInt());
        assertEquals(0, sent.get("file_format").getAsInt());
        assertEquals(true, sent.get("is_active").getAsBoolean());
        clickDialogButton(R.id.b_neutral_dialog);

        SmartDataReportActivity reopened = Robolectric.buildActivity(SmartDataReportActivity.class).setup().get();
        await(() -> reopened.findViewById(R.id.progress_layout).getVisibility() == View.GONE);
        reopened.findViewById(R.id.bt_auto_report).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) reopened.findViewById(R.id.rb_all)).isChecked());
        assertTrue(((RadioButton) reopened.findViewById(R.id.rb_weekly)).isChecked());
        assertTrue(((RadioButton) reopened.findViewById(R.id.rb_pdf)).isChecked());
        assertTrue(((CheckBox) reopened.findViewById(R.id.cb_send_automatically_report)).isChecked());
    }

    @Test
    public void anotherPhoneIsTurnedOffForTheGeofence() {
        String uuid = signInWithThermostat("wes@example.com");
        GeofenceTrigger tablet = new GeofenceTrigger();
        tablet.setDevice(uuid);
        tablet.setName("Kitchen tablet");
        tablet.setIdentifier("tablet-1");
        tablet.setEnabled(true);
        Result<GeofenceTrigger> created = new Result<>();
        ObnolorClient.getInstance().createGeofenceTrigger(tablet, created);
        created.awaitData();

        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, GeofenceDevicesListFragment.newInstance()).commitNow();
        RecyclerView list = host.findViewById(R.id.rv_devices);
        await(() -> list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.tv_list_item).performClick();
        host.findViewById(R.id.bt_turn_off_device).performClick();
        host.findViewById(R.id.bt_enter).performClick();
        clickDialogButton(R.id.b_neutral_dialog);

        await(() -> dialogText().equals(host.getString(R.string.saving_changes)));
        assertEquals(false, cloud.getGeofenceTriggers().get(0).get("enabled").getAsBoolean());
    }

    @Test
    public void deletingTheAccountMakesLoginFail() {
        signIn("xia@example.com", "Secret123");

        AccountSettingsActivity settings = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
        settings.findViewById(R.id.b_delete_account_account_settings).performClick();
        clickDialogButton(R.id.b_neutral_dialog);
        await(() -> dialogText().equals(settings.getString(R.string.delete_account_success)));
        assertNull(cloud.getUser("xia@example.com"));

        LoginActivity login = submitLogin("xia@example.com", "Secret123");
        await(() -> dialogText().equals(login.getString(R.string.error_invalid_login)));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
