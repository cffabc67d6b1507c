/*
 * Drives the thermostat screens under Robolectric against the cloud held by StandInTest. Each test
 * signs in a user with one online thermostat whose reported state it builds, then opens the list,
 * details, alerts, state or help screen. It taps the screen's controls and waits until the cloud's
 * stored state_data or alert rules show the change. Every screen is opened through open, so each
 * controller is recorded and torn down after the test. DeviceManager is a shared singleton that
 * the tests fill with the single seeded device, mirroring the list screen, before the screens that
 * use position 0 start.
 */
package com.dalretix.bluelink;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import com.dalretix.bluelink.activities.ChangeTemperatureActivity;
import com.dalretix.bluelink.activities.DeviceDetailsActivity;
import com.dalretix.bluelink.activities.HelpActivity;
import com.dalretix.bluelink.activities.MainThermostatsActivity;
import com.dalretix.bluelink.activities.ThermostatAlertsActivity;
import com.dalretix.bluelink.activities.ThermostatStateActivity;
import com.dalretix.bluelink.activities.VideoActivity;
import com.evdavel.cloudmatixsdk.models.StateData;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;
import com.evdavel.cloudmatixsdk.models.UtilityDeviceMetaData;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.obnolor.ObnolorClient;
import app.util.ScheduleUtils;
import managers.DeviceManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ThermostatControlTest extends StandInTest {
    /**
     * Holds each controller started by open, in order, so that closeScreens can drive each one
     * through pause, stop and destroy.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Activities are closed, so the details screen's polling and bus subscriptions end with the test. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start, post-create, resume and visible, so the returned activity
        // already has its views inflated and laid out.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** A thermostat in heat mode at 68 (cool 74), room 70.5, humidity 45 %, fan auto, Fahrenheit. */
    private static StateData heatingState() {
        StateData state = new StateData();
        // Room temperature is held in hundredths: 7050 is what the details and state screens show
        // as 70.5°.
        state.setStatus01("7050");
        state.setStatus02("30000");
        state.setStatus03("45");
        state.setStatus04("0");
        state.setStatus05("0");
        state.setStatus07("1000");
        state.setStatus13("0");
        state.setStatus14("0");
        state.setStatus21("0");
        state.setUserSetting01("0");
        // user_setting02 is the system mode: 1 here is heat, the auto test expects 4 in the cloud,
        // and the off test starts from 0 and expects 1 after switching to heat.
        state.setUserSetting02("1");
        state.setUserSetting03("0");
        // These are the heat and cool set points, 68 and 74; tests that change one set point also
        // check that the other is sent unchanged.
        state.setUserSetting04("68");
        state.setUserSetting05("74");
        state.setUserSetting06("40");
        state.setUserSetting08("55");
        // The state screen reports an installer_setting02 of 3 as Non-Program; the auto-mode test
        // switches it to 1 for its 7-day program.
        state.setInstallerSetting02("3");
        state.setInstallerSetting03("4");
        state.setInstallerSetting06("1");
        state.setInstallerSetting07("4");
        state.setInstallerSetting09("1");
        state.setInstallerSetting10("11");
        state.setInstallerSetting11("9060");
        state.setInstallerSetting13("9045");
        return state;
    }

    /** A user with one online thermostat "Hall" (in US/Eastern) in the cloud; returns the device as the cloud holds it. */
    private static UtilityDevice seedThermostat(String email, StateData state) {
        // Each test passes its own email, so every seeded thermostat belongs to a different
        // account in the cloud.
        session(email, "Secret123");
        Result<UtilityDevice> added = new Result<>();
        // The serial BL0612345 added here is what the state test later expects as the serial
        // number.
        ObnolorClient.getInstance().addUtilityDevice("BL0612345", "7777", added);
        UtilityDevice device = added.awaitData();
        // The name, online flags and time zone are set on the returned device and pushed with
        // updateUtilityDevice, because adding a device takes only the serial and a code.
        device.setName("Hall");
        device.setOnline(true);
        device.setOnCx(true);
        UtilityDeviceMetaData metadata = new UtilityDeviceMetaData();
        metadata.setTimezone("US/Eastern");
        device.setDeviceMetadata(metadata);
        Result<UtilityDevice> named = new Result<>();
        ObnolorClient.getInstance().updateUtilityDevice(device.getUuid(), device, named);
        named.awaitData();
        return reportState(device, state);
    }

    /** Selects the device in DeviceManager as the thermostat list does, and opens its details. */
    private DeviceDetailsActivity openDetails(UtilityDevice device) {
        List<UtilityDevice> devices = new ArrayList<>();
        devices.add(device);
        DeviceManager.getInstance().setDevices(devices);
        DeviceManager.getInstance().setSelectedPosition(0);
        // Position 0 in the intent matches the one-element list set just above; going through open
        // means the details screen's polling ends with the test.
        return open(DeviceDetailsActivity.class, new Intent().putExtra("device_details_position", 0));
    }

    @Test
    public void aThermostatOpensFromTheList() {
        UtilityDevice seeded = seedThermostat("ola@example.com", heatingState());
        MainThermostatsActivity list = open(MainThermostatsActivity.class, new Intent());
        // The list screen loads devices asynchronously, so the test waits until DeviceManager
        // holds exactly one device and has selected the seeded one before tapping enter.
        await(() -> DeviceManager.getInstance().getDeviceCount() == 1 && DeviceManager.getInstance().getSelectedDevice() != null
                && seeded.getUuid().equals(DeviceManager.getInstance().getSelectedDevice().getUuid()));

        tap(list.findViewById(R.id.enter_device_button));
        // The test waits for the started activity by peeking, then takes the intent with
        // getNextStartedActivity, which also removes it from the queue.
        await(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(DeviceDetailsActivity.class.getName(), next.getComponent().getClassName());

        // Robolectric only records the started intent, so the test opens the details screen from
        // that intent by hand.
        DeviceDetailsActivity details = open(DeviceDetailsActivity.class, next);
        assertEquals("Hall", text(details, R.id.tv_title));
        assertEquals("68°", text(details, R.id.tv_set_point_temperature));
        assertEquals("70.5°", text(details, R.id.tv_room_temperature));
        tap(details.findViewById(R.id.ib_left_back));
        // The back button must finish the details screen rather than start another one.
        assertTrue(details.isFinishing());
    }

    /** The state the cloud holds for the device, once it reads {@code value} under {@code field}. */
    private static JsonObject awaitCloudState(String uuid, String field, String value) {
        // The test polls until the field exists and matches as a string, then reads the device
        // again so that the returned object is the cloud's current state.
        await(() -> {
            JsonObject state = cloud.getDevice(uuid).getAsJsonObject("state_data");
            return state.has(field) && value.equals(state.get(field).getAsString());
        });
        return cloud.getDevice(uuid).getAsJsonObject("state_data");
    }

    /** The alert rule of this name the cloud holds for the device. */
    private static JsonObject alertOf(UtilityDevice device, String name) {
        // The rule must match both name and device uuid, so rules of other devices are ignored;
        // the result is null until such a rule exists, which callers await.
        return cloud.getAlerts().stream().filter(a -> name.equals(a.get("name").getAsString())
                && device.getUuid().equals(a.get("device").getAsString())).findFirst().orElse(null);
    }

    private static void selectTab(android.app.Activity details, int position) {
        ((TabLayout) details.findViewById(R.id.sliding_tabs)).getTabAt(position).select();
        // Idling runs the main-thread work queued by the tab change before the test looks up views
        // of the new tab.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The result is null when no dialog has been shown or the latest one is dismissed, so
        // awaits on a given message keep polling until that dialog is up.
        return dialog != null && dialog.isShowing() ? ((TextView) dialog.findViewById(R.id.tv_content_message)).getText().toString() : null;
    }

    @Test
    public void raisingTheSetPointSendsTheNewStateToTheThermostat() {
        UtilityDevice device = seedThermostat("sam@example.com", heatingState());
        DeviceDetailsActivity details = openDetails(device);

        // One tap moves the shown heat set point from 68 to 69; the cloud is checked only after
        // the home tab's enter button is tapped.
        tap(details.findViewById(R.id.ib_increase_temperature));
        assertEquals("69°", text(details, R.id.tv_set_point_temperature));
        tap(details.findViewById(R.id.bt_enter_home_options));

        // Besides the new 69, the sent state must still carry the unchanged cool set point of 74.
        JsonObject state = awaitCloudState(device.getUuid(), "user_setting04", "69");
        assertEquals("74", state.get("user_setting05").getAsString());
        // The saving dialog appears asynchronously and is awaited; afterwards the screen must
        // still show 69° rather than fall back to the reported 68°.
        await(() -> details.getString(R.string.saving_changes).equals(dialogMessage()));
        assertEquals("69°", text(details, R.id.tv_set_point_temperature));
    }

    @Test
    public void switchingTheSystemToAutoSendsTheModeAndHomeShowsBothSetPoints() {
        UtilityDevice device = seedThermostat("cal@example.com", heatingState());
        DeviceDetailsActivity details = openDetails(device);
        // Tab 1 holds the system mode buttons, and heat starts selected because user_setting02 is
        // 1.
        selectTab(details, 1);
        assertTrue(details.findViewById(R.id.b_heat).isSelected());

        // Auto is only chosen here; it is committed by the tab's own enter button on the next
        // line.
        tap(details.findViewById(R.id.b_auto));
        tap(details.findViewById(R.id.b_enter_heat_cool_options));

        awaitCloudState(device.getUuid(), "user_setting02", "4");
        // The buttons reflect the state after the save, so the test waits for auto to be selected
        // and then checks that heat has lost its selection.
        await(() -> details.findViewById(R.id.b_auto).isSelected());
        assertFalse(details.findViewById(R.id.b_heat).isSelected());
        // Back on the home tab, auto mode shows both set points, 68 for heat and 74 for cool.
        selectTab(details, 0);
        assertEquals("68°", text(details, R.id.tv_heat_temperature));
        assertEquals("74°", text(details, R.id.tv_cool_temperature));
    }

    /**
     * The qualifiers give a 360×640 dp screen at xxhdpi, which is 1080×1920 pixels, so the phone
     * layout is used.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void inAutoModeCoolDownLowersTheCoolSetPointAndHoldHoldsIt() {
        StateData state = heatingState();
        state.setUserSetting02("4");
        // A 7-day program, the same four periods every day, on a clock 5 hours behind UTC.
        state.setInstallerSetting02("1");
        state.setInstallerSetting04("-5");
        // ScheduleUtils.setProgram writes the same 56-digit program for days 0 through 6.
        for (int day = 0; day < 7; day++) ScheduleUtils.setProgram(state, day, "0600680" + "0800620" + "1800680" + "2200620" + "0600740" + "0800800" + "1800740" + "2200780");
        UtilityDevice device = seedThermostat("hal@example.com", state);
        DeviceDetailsActivity details = openDetails(device);
        // On a phone the tabs stay on screen, and the home tab's set points are reached by scrolling.
        TabLayout tabs = details.findViewById(R.id.sliding_tabs);
        scrollTo(details.findViewById(R.id.tv_heat_temperature));
        // Each tab must have a custom view, or getCustomView returns null and the loop fails
        // before asserting anything.
        for (int i = 0; i < tabs.getTabCount(); i++) assertOnScreen(tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_image_view));

        // Cool down lowers only the cool set point, from 74 to 73; hold is tapped next and must
        // leave the shown 73 as it is.
        tap(details.findViewById(R.id.ib_decrease_cool_temperature));
        assertEquals("73°", text(details, R.id.tv_cool_temperature));
        tap(details.findViewById(R.id.bt_hold));
        assertEquals("73°", text(details, R.id.tv_cool_temperature));
        tap(details.findViewById(R.id.bt_enter_home_options));

        // The test waits until status04 reads 1 in the sent state, then checks that the same state
        // carries 73 for cool and the untouched 68 for heat.
        JsonObject sent = awaitCloudState(device.getUuid(), "status04", "1");
        assertEquals("73", sent.get("user_setting05").getAsString());
        assertEquals("68", sent.get("user_setting04").getAsString());
    }

    @Test
    public void theHomeHelpOpensWithItsVideo() {
        DeviceDetailsActivity details = openDetails(seedThermostat("help@example.com", heatingState()));
        // Selecting tab 5 starts the help screen rather than showing a page, so the started intent
        // is read right away.
        selectTab(details, 5);

        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), next.getComponent().getClassName());
        HelpActivity help = open(HelpActivity.class, next);
        assertEquals(details.getString(R.string.home_help_title), text(help, R.id.tv_title));
        ImageView video = help.findViewById(R.id.ibVideo);
        // A positive height shows that the video button was laid out with space on screen, not
        // just inflated.
        assertTrue(video.getHeight() > 0);
        assertEquals(R.drawable.play_video, shadowOf(video.getDrawable()).getCreatedFromResId());
        tap(video);
        Intent player = shadowOf(help).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), player.getComponent().getClassName());
        // The player's URL must begin with server_url followed directly by videos/, so nothing may
        // stand between the two.
        assertTrue(player.getStringExtra("video_url").startsWith(help.getString(R.string.server_url) + "videos/"));
    }

    @Test
    public void turningTheFanOnSendsTheFanMode() {
        UtilityDevice device = seedThermostat("fay@example.com", heatingState());
        DeviceDetailsActivity details = openDetails(device);
        // Tab 2 holds the fan buttons; the seeded fan mode is auto, user_setting03 0, and on is
        // expected to be sent as 1.
        selectTab(details, 2);

        tap(details.findViewById(R.id.b_fan_on));
        tap(details.findViewById(R.id.b_enter_fan_options));

        awaitCloudState(device.getUuid(), "user_setting03", "1");
        // The selection is awaited because the button state follows the save, not the tap.
        await(() -> details.findViewById(R.id.b_fan_on).isSelected());
    }

    @Test
    public void raisingTheHumiditySetPointSendsIt() {
        UtilityDevice device = seedThermostat("hu@example.com", heatingState());
        DeviceDetailsActivity details = openDetails(device);
        selectTab(details, 1);
        tap(details.findViewById(R.id.b_humidity));
        // Tapping the humidity button shows its set-point panel through posted work, so the looper
        // is idled before 40 is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("40", text(details, R.id.tv_humidity_setpoint));

        // One step up takes the humidity set point from 40 to 41, and user_setting08 must stay at
        // 55 in the same state.
        tap(details.findViewById(R.id.ib_humidity_setpoint_up));
        tap(details.findViewById(R.id.bt_enter_report_set_humidity));

        JsonObject state = awaitCloudState(device.getUuid(), "user_setting06", "41");
        assertEquals("55", state.get("user_setting08").getAsString());
    }

    @Test
    public void theThermostatsWarningsShowOneByOneAndAreDismissed() {
        StateData state = heatingState();
        // These settings and flags make the thermostat report two warnings; the test expects
        // humidifier pads first and furnace filter second, each shown only after the previous
        // dialog's neutral button is tapped.
        state.setAppsSetting05("001");
        state.setAppsSetting02("0001100");
        state.setStatus17("1");
        state.setStatus18("1");
        DeviceDetailsActivity details = openDetails(seedThermostat("wes@example.com", state));

        await(() -> details.getString(R.string.warning_humidifier_pads_status).equals(dialogMessage()));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.b_neutral_dialog));
        await(() -> details.getString(R.string.warning_furnace_filter_status).equals(dialogMessage()));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.b_neutral_dialog));
        // After the second dismissal the latest dialog is closed and no further warning has
        // replaced it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theThermostatsStateShowsItsSettings() {
        UtilityDevice device = seedThermostat("sue@example.com", heatingState());
        List<UtilityDevice> devices = new ArrayList<>();
        devices.add(device);
        DeviceManager.getInstance().setDevices(devices);
        ThermostatAlertsActivity alerts = open(ThermostatAlertsActivity.class, new Intent().putExtra("device_details_position", 0));

        // At the phone size the gear sits below the visible area, so it is scrolled into view
        // before the tap.
        scrollTo(alerts.findViewById(R.id.img_gear));
        tap(alerts.findViewById(R.id.img_gear));
        Intent next = shadowOf(alerts).getNextStartedActivity();
        ThermostatStateActivity state = open(ThermostatStateActivity.class, next);

        // The serial comes from seedThermostat's add, and online comes from the flag set before
        // the update.
        assertEquals("BL0612345", text(state, R.id.tv_serial_no_val));
        assertEquals(state.getString(R.string.thermostat_state_connection_status_online), text(state, R.id.tv_connection_status_val));
        assertEquals("22 HeatPump", text(state, R.id.tv_thermostat_system_type_val));
        assertEquals("Non-Program", text(state, R.id.tv_thermostat_program_type_val));
        assertEquals(state.getString(R.string.thermostat_state_room_temp), text(state, R.id.tv_thermostat_room_temp));
        assertEquals("70.5°", text(state, R.id.tv_thermostat_room_temp_val));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void turningOnTheFurnaceFilterAlertSavesTheAlertsAndTheirFlags() {
        StateData reported = heatingState();
        reported.setUserSetting11("090000000"); // a furnace filter reminder set on the thermostat, the other two none
        UtilityDevice device = seedThermostat("al@example.com", reported);
        List<UtilityDevice> devices = new ArrayList<>();
        devices.add(device);
        DeviceManager.getInstance().setDevices(devices);
        DeviceManager.getInstance().setSelectedPosition(0);
        ThermostatAlertsActivity alerts = open(ThermostatAlertsActivity.class, new Intent().putExtra("device_details_position", 0));
        // The progress layout is hidden once the alerts screen has loaded the device's alerts;
        // only then is the checkbox's starting state read.
        await(() -> alerts.findViewById(R.id.progress_layout).getVisibility() != android.view.View.VISIBLE);
        CheckBox furnaceFilter = alerts.findViewById(R.id.cb_change_furnace_filter);
        // The test works whichever way the checkbox starts: it toggles it and expects the opposite
        // value in both the saved rule and the state flags.
        boolean wasOn = furnaceFilter.isChecked();

        scrollTo(furnaceFilter);
        tap(furnaceFilter);
        scrollTo(alerts.findViewById(R.id.enter_button));
        tap(alerts.findViewById(R.id.enter_button));

        await(() -> alertOf(device, "Change Furnace Filter") != null);
        assertEquals(!wasOn, alertOf(device, "Change Furnace Filter").get("enabled").getAsBoolean());
        // apps_setting02 is expected to read 0001000 with the filter alert on and 0000000 with it
        // off, and apps_setting05 must be sent with it.
        JsonObject state = awaitCloudState(device.getUuid(), "apps_setting02", wasOn ? "0000000" : "0001000");
        assertTrue(state.has("apps_setting05"));
    }

    @Test
    public void aNewTemperatureWarningRangeIsSaved() {
        UtilityDevice device = seedThermostat("ty@example.com", heatingState());
        List<UtilityDevice> devices = new ArrayList<>();
        devices.add(device);
        DeviceManager.getInstance().setDevices(devices);
        ThermostatAlertsActivity alerts = open(ThermostatAlertsActivity.class, new Intent().putExtra("device_details_position", 0));
        await(() -> alerts.findViewById(R.id.progress_layout).getVisibility() != android.view.View.VISIBLE);

        // change_button starts the range editor, whose high limit starts at 90 once non-digits are
        // stripped from its text.
        tap(alerts.findViewById(R.id.change_button));
        Intent next = shadowOf(alerts).getNextStartedActivity();
        ChangeTemperatureActivity change = open(ChangeTemperatureActivity.class, next);
        assertEquals("90", text(change, R.id.tv_high_limit_value).replaceAll("\\D", ""));
        // One step up on the high limit and one step down on the low limit; the saved values are
        // expected to be 9100 and 4400.
        tap(change.findViewById(R.id.up_high_button));
        tap(change.findViewById(R.id.down_low_button));
        tap(change.findViewById(R.id.enter_button));
        assertTrue(change.isFinishing());
        // Robolectric does not hand a finished activity's result back by itself, so its code and
        // intent are delivered to the alerts screen by hand before enter saves them.
        shadowOf(alerts).receiveResult(next, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        tap(alerts.findViewById(R.id.enter_button));

        JsonObject state = awaitCloudState(device.getUuid(), "apps_setting03", "9100");
        assertEquals("4400", state.get("apps_setting04").getAsString());
        await(() -> alertOf(device, "Temperature Warning") != null);
    }

    @Test
    public void aThermostatThatIsOffIsTurnedBackToHeat() {
        StateData state = heatingState();
        state.setUserSetting02("0");
        UtilityDevice device = seedThermostat("ova@example.com", state);
        DeviceDetailsActivity details = openDetails(device);
        // With mode 0 the details screen shows the system-off message as soon as it opens.
        await(() -> details.getString(R.string.system_off_message).equals(dialogMessage()));

        // The heat/cool button opens the mode panel after idling, with off selected to match the
        // reported mode.
        tap(details.findViewById(R.id.ib_heat_cool));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(details.findViewById(R.id.b_heat_cool_off).isSelected());
        tap(details.findViewById(R.id.b_heat));
        tap(details.findViewById(R.id.b_enter_heat_cool_options));

        awaitCloudState(device.getUuid(), "user_setting02", "1");
        selectTab(details, 0);
        // Back in heat, the home tab again shows the single 68° set point.
        assertEquals("68°", text(details, R.id.tv_set_point_temperature));
    }

    @Test
    public void aChangeToAThermostatNoLongerOnTheAccountIsReported() {
        UtilityDevice device = seedThermostat("gone@example.com", heatingState());
        DeviceDetailsActivity details = openDetails(device);
        // The device is deleted from the cloud after the screen has loaded it, so the next save is
        // for a thermostat the account no longer has and must raise the missing-thermostat
        // message.
        cloud.removeDevice(device.getUuid());

        tap(details.findViewById(R.id.ib_increase_temperature));
        tap(details.findViewById(R.id.bt_enter_home_options));

        await(() -> details.getString(R.string.info_thermostat_missing).equals(dialogMessage()));
    }
}
