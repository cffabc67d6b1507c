/*
 * Robolectric tests that drive the thermostat screens the way a user would, by building
 * activities, tapping views and reading the dialogs they show. The tests cover adding, renaming,
 * deleting, copying, Wi-Fi setup and dealer access. Each test first signs in a fresh account
 * through signIn, which also empties the shared DeviceManager list. It then gives that account
 * thermostats through ownThermostat, or through cloud.addMadeThermostat plus the add screen.
 * Results are checked both on screen and in what the cloud object holds, so each test needs the UI
 * action to reach the cloud before it asserts.
 */
package com.dalretix.bluelink;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalretix.bluelink.activities.AddNewThermostatActivity;
import com.dalretix.bluelink.activities.ChangeWifiPasswordActivity;
import com.dalretix.bluelink.activities.ChooseWifiSettingsActivity;
import com.dalretix.bluelink.activities.DealerInformationActivity;
import com.dalretix.bluelink.activities.MainThermostatsActivity;
import com.dalretix.bluelink.activities.PrerequisitesActivity;
import com.dalretix.bluelink.activities.ServiceConnectActivity;
import com.dalretix.bluelink.activities.QrScannerActivity;
import com.dalretix.bluelink.activities.SelectThermostatActivity;
import com.dalretix.bluelink.activities.CopyThermostatActivity;
import com.dalretix.bluelink.activities.DeleteThermostatActivity;
import com.dalretix.bluelink.activities.RenameThermostatActivity;
import com.dalretix.bluelink.activities.TimeZoneActivity;
import com.dalretix.bluelink.activities.UpdateThermostatActivity;
import com.dalretix.bluelink.activities.WiFiNetworkSetupActivity;
import com.evdavel.cloudmatixsdk.models.StateData;
import com.evdavel.cloudmatixsdk.models.User;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;

import app.adapter.DeviceAdapter;
import app.obnolor.ObnolorClient;
import managers.DeviceManager;
import managers.LocationProvider;
import thermostat.ThermostatConnectedDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ThermostatSetupTest extends StandInTest {

    /** Registers and logs in a user, as the login screen leaves the session, with no thermostats. */
    private static void signIn(String email) {
        // The same password is used for every account, so only the email tells the test accounts
        // apart.
        session(email, "Secret123");
        Result<User> me = new Result<>();
        // The current user is fetched back from the client rather than built locally, so
        // LocationProvider holds what the server stored.
        ObnolorClient.getInstance().getCurrentUser(me);
        LocationProvider.getInstance().setUser(me.awaitData());
        // DeviceManager is a singleton, so its list is replaced with an empty one; otherwise
        // thermostats from an earlier test would still be listed.
        DeviceManager.getInstance().setDevices(new ArrayList<>());
    }

    /** Adds a thermostat to the signed-in account and lists it, as the thermostat list does. */
    private static UtilityDevice ownThermostat(String serial, String name) {
        // The serial must be known to the cloud with activation code 42 before addUtilityDevice is
        // called with that same code.
        cloud.addMadeThermostat(serial, "42");
        Result<UtilityDevice> added = new Result<>();
        ObnolorClient.getInstance().addUtilityDevice(serial, "42", added);
        UtilityDevice device = added.awaitData();
        // DeviceManager gets named(device, name), while the caller gets the device the cloud
        // returned, so callers use it for its uuid and for cloud lookups.
        DeviceManager.getInstance().addDevice(named(device, name));
        return device;
    }

    /**
     * Opens the add screen in its app-add mode, switches to typed serial entry, fills both halves
     * and submits, returning the activity so callers can check which screen it starts next.
     */
    private static AddNewThermostatActivity enterSerial(String serial, String code) {
        Intent intent = new Intent().putExtra("ADD_THERMOSTAT_SCREEN_TYPE", "APP_ADD_THERMOSTAT");
        AddNewThermostatActivity activity = Robolectric.buildActivity(AddNewThermostatActivity.class, intent).setup().get();
        tap(activity.findViewById(R.id.b_type_serial_number));
        // Runs the work posted by the tap on the main looper before the two fields are filled.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.et_serial_number_first_part)).setText(serial);
        ((EditText) activity.findViewById(R.id.et_serial_number_second_part)).setText(code);
        tap(activity.findViewById(R.id.enter_button));
        return activity;
    }

    /**
     * Returns the latest dialog only once it is showing and its tv_content_message text equals the
     * given text exactly, so callers can tap its buttons. An earlier dialog with other text does
     * not satisfy it.
     */
    private static Dialog awaitDialog(String text) {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && text.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content_message)).getText().toString()));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aThermostatIsAddedFromAnEmptyList() {
        signIn("first@example.com");
        MainThermostatsActivity list = Robolectric.buildActivity(MainThermostatsActivity.class).setup().get();
        // The list is only read once the progress layout is no longer visible.
        await(() -> list.findViewById(R.id.progress_layout).getVisibility() != View.VISIBLE);

        Button add = list.findViewById(R.id.update_device_button);
        // With no thermostats, the update_device_button view carries the add_new label, and
        // tapping it leads to the prerequisites screen.
        assertEquals(list.getString(R.string.add_new), add.getText().toString());
        assertTrue(add.isEnabled());
        tap(add);

        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(PrerequisitesActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aThermostatIsAddedAndItsWifiSetupEndsOnceItReportsOnline() {
        signIn("online@example.com");
        // The account's time zone, chosen on sign-up: Central, whose offset the setup sets on the thermostat.
        User central = LocationProvider.getInstance().getUser();
        // Saving the Chicago zone on the account is what makes the offset asserted at the end come
        // out as "-6".
        central.setTimezone("America/Chicago");
        Result<User> saved = new Result<>();
        ObnolorClient.getInstance().updateUser(central, saved);
        LocationProvider.getInstance().setUser(saved.awaitData());
        cloud.addMadeThermostat("BL0612345670", "78");
        AddNewThermostatActivity added = enterSerial("BL0612345670", "78");
        tap(awaitDialog("The thermostat was added.").findViewById(R.id.b_neutral_dialog));
        // Location permission and location services are set before the Wi-Fi setup screen is built
        // from the next intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);

        Intent next = shadowOf(added).getNextStartedActivity();
        assertEquals(WiFiNetworkSetupActivity.class.getName(), next.getComponent().getClassName());
        UtilityDevice device = DeviceManager.getInstance().getDeviceByUuid(next.getStringExtra("DeviceUUIDKey"));
        assertEquals("BL0612345670", device.getSerialNumber());
        // The first thermostat on an empty account is expected to get the default name
        // Thermostat1.
        assertEquals("Thermostat1", device.getName());
        WiFiNetworkSetupActivity activity = Robolectric.buildActivity(WiFiNetworkSetupActivity.class, next).setup().get();
        ((EditText) activity.findViewById(R.id.et_network_name)).setText("CabinNet");
        ((EditText) activity.findViewById(R.id.et_password)).setText("pine2024");
        tap(activity.findViewById(R.id.b_enter_network_setup));
        // Lets the dialog posted by the tap appear before the test reads
        // ShadowDialog.getLatestDialog.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.b_positive_dialog));
        // The SSID is wrapped in double quotes, matching how Android's WifiInfo reports a UTF-8
        // network name. joinWifi sits between the two confirmations so the second one finds the
        // phone on that network.
        joinWifi("\"bluelink_wifi\"");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.b_positive_dialog));
        // Passes once any network setup sent to the cloud carries both the entered name as ssid
        // and the entered password as key.
        await(() -> cloud.getDeviceNetworkSetups().stream().anyMatch(sent -> "CabinNet".equals(sent.get("ssid").getAsString())
                && "pine2024".equals(sent.get("key").getAsString())));

        // The screen's first poll finds the new thermostat offline: it keeps showing "Connecting".
        long polled = System.currentTimeMillis() + 500;
        // System.currentTimeMillis is compared, so real wall-clock time must pass here, not looper
        // time.
        await(() -> System.currentTimeMillis() > polled);
        awaitDialog(activity.getString(R.string.thermostat_connecting));
        // An empty StateData is reported for the device, after which the screen is expected to
        // show ThermostatConnectedDialog.
        reportState(device, new StateData());
        // Advances the main looper clock by five seconds so delayed tasks on it can run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        await(() -> ShadowDialog.getLatestDialog() instanceof ThermostatConnectedDialog && ShadowDialog.getLatestDialog().isShowing());

        // The thermostat is put on the account and read back; the user is asked to press Return, and Done opens the list.
        String pressReturn = activity.getString(R.string.thermostat_press_return_button);
        await(() -> {
            // Each check advances the looper by one more second, so delayed work keeps running
            // while the test waits for the press-Return message.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return ShadowDialog.getLatestDialog().isShowing() && pressReturn.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content_message)).getText().toString());
        });
        clickDialogButton(R.id.b_neutral_dialog);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainThermostatsActivity.class.getName(), opened.getComponent().getClassName());
        // Done both opens the list and finishes the setup screen.
        assertTrue(activity.isFinishing());
        MainThermostatsActivity list = Robolectric.buildActivity(MainThermostatsActivity.class, opened).setup().get();
        // A single row is expected: DeviceManager was emptied at sign-in, so the new thermostat is
        // the only one.
        await(() -> ((RecyclerView) list.findViewById(R.id.rv_devices_list)).getAdapter().getItemCount() == 1);
        assertEquals("-6", state(device).get("installer_setting04").getAsString());
    }

    @Test
    public void aScannedQrCodeFillsInTheSerialAndActivationCode() {
        signIn("scan@example.com");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent().putExtra("ADD_THERMOSTAT_SCREEN_TYPE", "APP_ADD_THERMOSTAT");
        AddNewThermostatActivity activity = Robolectric.buildActivity(AddNewThermostatActivity.class, intent).setup().get();

        tap(activity.findViewById(R.id.b_scan_serial_number));
        Intent scanner = shadowOf(activity).getNextStartedActivity();
        assertEquals(QrScannerActivity.class.getName(), scanner.getComponent().getClassName());
        // The camera is a device: the scanner's answer is handed in.
        shadowOf(activity).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("extra_qr_code", "BL0612345679-55"));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("BL0612345679", ((EditText) activity.findViewById(R.id.et_serial_number_first_part)).getText().toString());
        assertEquals("55", ((EditText) activity.findViewById(R.id.et_serial_number_second_part)).getText().toString());
    }

    /** Picks the thermostat in that row for new Wi-Fi settings and starts them: the screen that opens next. */
    private static Intent pickedForWifi(int row) {
        // Picks a row on the select screen, then starts Wi-Fi from the settings screen it opens,
        // returning the intent that screen starts.
        SelectThermostatActivity select = Robolectric.buildActivity(SelectThermostatActivity.class).setup().get();
        RecyclerView list = select.findViewById(R.id.rv_devices_list);
        // The RecyclerView is measured and laid out at 1080 by 1920 pixels by hand so it creates
        // child rows; without this getChildAt returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        tap(list.getChildAt(row));
        tap(select.findViewById(R.id.b_select_thermostat));
        ChooseWifiSettingsActivity settings = Robolectric.buildActivity(ChooseWifiSettingsActivity.class, shadowOf(select).getNextStartedActivity()).setup().get();
        tap(settings.findViewById(R.id.b_start_wifi));
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void aThermostatIsPickedForNewWifiSettings() {
        signIn("pick@example.com");
        ownThermostat("BL0600000007", "Garage");
        UtilityDevice picked = ownThermostat("BL0600000008", "Shed");

        // Row 1 is Shed, the second thermostat added, which is why its uuid is expected in the
        // intent.
        Intent setup = pickedForWifi(1);
        assertEquals(WiFiNetworkSetupActivity.class.getName(), setup.getComponent().getClassName());
        assertEquals(picked.getUuid(), setup.getStringExtra("DeviceUUIDKey"));
        // The update_network extra tells the setup screen it is changing an owned thermostat's
        // network rather than finishing an add.
        assertTrue(setup.getBooleanExtra("update_network", false));
    }

    @Test
    public void theWifiSetupAsksForLocationAgainAfterGivingItsReason() {
        signIn("why@example.com");
        ownThermostat("BL0600000031", "Den");
        // The user turned location down once, so Android has the app give its reason first.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);

        // pickedForWifi(0) selects Den, the account's only thermostat.
        WiFiNetworkSetupActivity setup = Robolectric.buildActivity(WiFiNetworkSetupActivity.class, pickedForWifi(0)).setup().get();
        // The rationale text is shown first, and only its neutral button leads to the permission
        // request checked below.
        tap(awaitDialog(setup.getString(R.string.location_permission_rationale_wifi_setup)).findViewById(R.id.b_neutral_dialog));
        assertTrue(java.util.Arrays.asList(shadowOf(setup).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));
    }

    @Test
    public void anUnknownSerialIsRefused() {
        signIn("unknown@example.com");

        AddNewThermostatActivity activity = enterSerial("ZZ0000000000", "11");

        // The refusal is an exact message, and no further screen may be started after it.
        awaitDialog("The thermostat was not found. Check the serial number and activation code.");
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aThermostatIsRenamed() {
        signIn("rename@example.com");
        UtilityDevice device = ownThermostat("BL0600000001", "Hall");

        // Position 0 refers to Hall, the only thermostat in DeviceManager.
        Intent intent = new Intent().putExtra("device_details_position", 0);
        RenameThermostatActivity activity = Robolectric.buildActivity(RenameThermostatActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_new_thermostat_name)).setText("Kitchen");
        tap(activity.findViewById(R.id.enter_button));

        awaitDialog("The thermostat was renamed.");
        Result<UtilityDevice> stored = new Result<>();
        ObnolorClient.getInstance().getUtilityDevice(device.getUuid(), stored);
        assertEquals("Kitchen", stored.awaitData().getName());
        // The new name must reach both the cloud record and the local DeviceManager copy.
        assertEquals("Kitchen", DeviceManager.getInstance().getDevices().get(0).getName());
    }

    /**
     * The 360 by 640 dp screen is small enough that seven rows push the update button out of view,
     * which is why scrollTo is needed.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aBl01ThermostatsTimeZoneChangedFromManageThermostatsReachesItsState() {
        signIn("zone@example.com");
        // Builds serials by concatenation, for example room 3 gives "BL0600000023", so the six
        // rooms get serials ending 21 to 26.
        for (int room = 1; room <= 6; room++) ownThermostat("BL060000002" + room, "Room " + room);
        // The thermostat has never reported.
        UtilityDevice device = ownThermostat("BL0100000001", "Den");

        // newAddedDevice is a static field, so a value left by an earlier test in the same process
        // would otherwise affect this list.
        UpdateThermostatActivity.newAddedDevice = null; // a thermostat that another test's account added
        MainThermostatsActivity list = Robolectric.buildActivity(MainThermostatsActivity.class).setup().get();
        // Waits until the selected device is Den and a state object is set on it, even though Den
        // has never reported.
        await(() -> DeviceManager.getInstance().getSelectedDevice() != null && DeviceManager.getInstance().getSelectedDevice().getStateData() != null
                && device.getUuid().equals(DeviceManager.getInstance().getSelectedDevice().getUuid()));
        // With seven thermostats listed, the screen scrolls to Update Thermostats.
        scrollTo(list.findViewById(R.id.update_device_button));
        tap(list.findViewById(R.id.update_device_button));
        UpdateThermostatActivity manage = Robolectric.buildActivity(UpdateThermostatActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        tap(manage.findViewById(R.id.update_timezone_button));
        TimeZoneActivity zone = Robolectric.buildActivity(TimeZoneActivity.class, shadowOf(manage).getNextStartedActivity()).setup().get();
        // The user scrolls the list to its last zone.
        RecyclerView zones = zone.findViewById(R.id.rv_timezones_list);
        // Index of the last time zone, counting from zero.
        int last = zones.getAdapter().getItemCount() - 1;
        zones.scrollToPosition(last);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // findViewHolderForAdapterPosition returns a holder only after the scroll has been laid
        // out, which the looper idle above allows.
        TextView sureste = zones.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.tv_list_item);
        assertEquals("Zona Sureste", sureste.getText().toString());
        // The zone must be visible, not just bound, before it is tapped.
        assertOnScreen(sureste);
        tap(sureste);
        tap(zone.findViewById(R.id.enter_button));
        // Confirms the change in the dialog that follows Enter.
        clickDialogButton(R.id.b_neutral_dialog);

        // Zona Sureste: the thermostat's installer commands set its offset, without daylight saving time.
        await(() -> state(device).has("installer_setting04") && state(device).has("installer_setting05")
                && "-5".equals(state(device).get("installer_setting04").getAsString()));
        // The second installer setting is expected to be "0" for this zone.
        assertEquals("0", state(device).get("installer_setting05").getAsString());
    }

    @Test
    public void aThermostatIsDeleted() {
        signIn("delete@example.com");
        UtilityDevice kept = ownThermostat("BL0600000002", "Attic");
        ownThermostat("BL0600000003", "Porch");

        // Manage Thermostats, on the second thermostat, opens its Delete.
        Intent intent = new Intent().putExtra("device_details_position", 1);
        // The controller is kept so the screen can be paused and resumed after the delete.
        org.robolectric.android.controller.ActivityController<UpdateThermostatActivity> manage =
                Robolectric.buildActivity(UpdateThermostatActivity.class, intent).setup();
        tap(manage.get().findViewById(R.id.delete_button));
        DeleteThermostatActivity activity = Robolectric.buildActivity(DeleteThermostatActivity.class,
                shadowOf(manage.get()).getNextStartedActivity()).setup().get();
        tap(activity.findViewById(R.id.delete_button));
        // The confirmation names Porch, the thermostat at position 1.
        tap(awaitDialog("Delete the thermostat Porch from your account?").findViewById(R.id.b_positive_dialog));
        tap(awaitDialog("The thermostat was deleted.").findViewById(R.id.b_neutral_dialog));

        Result<java.util.List<UtilityDevice>> listed = new Result<>();
        ObnolorClient.getInstance().getUtilityDevices(listed);
        // uuids keeps list order, so comparing with a one-element list checks that exactly Attic
        // remains.
        assertEquals(Collections.singletonList(kept.getUuid()), uuids(listed.awaitData()));
        assertEquals(Collections.singletonList(kept.getUuid()), uuids(DeviceManager.getInstance().getDevices()));
        assertTrue(activity.isFinishing());
        // Back on Manage Thermostats, Delete is for the thermostat that is left.
        manage.pause().resume();
        // After the resume, the screen is expected to show Attic, so it rereads the shortened
        // device list rather than keeping position 1.
        assertEquals("Attic", ((TextView) manage.get().findViewById(R.id.tv_thermostat_name)).getText().toString());
        tap(manage.get().findViewById(R.id.delete_button));
        // The default of -1 makes a missing position extra fail the assertion instead of passing
        // as 0.
        assertEquals(0, shadowOf(manage.get()).getNextStartedActivity().getIntExtra("device_details_position", -1));
    }

    @Test
    public void aThermostatAddedBesideThermostat1AndThermostat2IsNamedThermostat3() {
        signIn("third@example.com");
        ownThermostat("BL0600000007", "Thermostat1");
        ownThermostat("BL0600000008", "Thermostat2");
        // The new serial is made known to the cloud with code 78, the code the add screen then
        // submits.
        cloud.addMadeThermostat("BL0612345679", "78");

        enterSerial("BL0612345679", "78");
        awaitDialog("The thermostat was added.");

        Result<java.util.List<UtilityDevice>> listed = new Result<>();
        ObnolorClient.getInstance().getUtilityDevices(listed);
        // Two numbered names are already taken, so the next free number, 3, is expected.
        assertEquals("Thermostat3", listed.awaitData().stream()
                .filter(device -> "BL0612345679".equals(device.getSerialNumber())).findFirst().get().getName());
    }

    @Test
    public void settingsAreCopiedToAnotherThermostat() {
        signIn("copy@example.com");
        UtilityDevice source = ownThermostat("BL0600000005", "Office");
        UtilityDevice target = ownThermostat("BL0600000006", "Lobby");
        StateData configured = new StateData();
        configured.setInstallerSetting04("21");
        configured.setInstallerSetting05("3");
        // Source and target report different values for setting 04 ("21" against "18"), so the
        // copy can be seen arriving.
        reportState(source, configured);
        StateData factory = new StateData();
        factory.setInstallerSetting04("18");
        reportState(target, factory);

        CopyThermostatActivity activity = Robolectric.buildActivity(CopyThermostatActivity.class).setup().get();
        // The source step is accepted as presented, with no row tapped.
        tap(step(activity, "CopyThermostatSourceFragment").findViewById(R.id.enter_button));
        RecyclerView targets = step(activity, "CopyThermostatTargetFragment").findViewById(R.id.rv_devices_list);
        targets.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        targets.layout(0, 0, 1080, 1920);
        // Row 1 of the target list is tapped, which the final asserts expect to be Lobby.
        tap(targets.getChildAt(1));
        tap(step(activity, "CopyThermostatTargetFragment").findViewById(R.id.enter_button));
        ((RadioButton) step(activity, "CopyThermostatOperationFragment").findViewById(R.id.rb_configuration)).setChecked(true);
        tap(step(activity, "CopyThermostatOperationFragment").findViewById(R.id.tv_apply));
        tap(step(activity, "CopyThermostatConfirmationFragment").findViewById(R.id.enter_button));

        // The user is asked to press the button on the target; the thermostat then reports copy status 6.
        Dialog prompt = awaitDialog("Press the HOLD button on the target thermostat.");
        // While the prompt shows, the target's copy_status in the cloud is expected to be "2".
        assertEquals("2", state(target).get("copy_status").getAsString());
        StateData pressed = new StateData();
        pressed.setCopyStatus("6");
        reportState(target, pressed);
        tap(prompt.findViewById(R.id.b_positive_dialog));

        awaitDialog("Saving changes...");
        // After the copy, the target holds the source's "21" and "3" in place of "18".
        assertEquals("21", state(target).get("installer_setting04").getAsString());
        assertEquals("3", state(target).get("installer_setting05").getAsString());
    }

    /**
     * A fragment can be found by tag before its view exists, so both are awaited before the view
     * is returned.
     */
    private static View step(CopyThermostatActivity activity, String tag) {
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && activity.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** The state the cloud holds for a thermostat. */
    private static JsonObject state(UtilityDevice device) {
        // Reads the state_data object from the cloud's record for the device's uuid.
        return cloud.getDevice(device.getUuid()).getAsJsonObject("state_data");
    }

    @Test
    public void serviceConnectGivesOneThermostatTimedAccess() {
        signIn("connect@example.com");
        UtilityDevice kitchen = ownThermostat("BL0600000010", "Kitchen");
        UtilityDevice attic = ownThermostat("BL0600000011", "Attic");
        StateData clock24h = new StateData();
        clock24h.setUserSetting01("1");
        // Only Attic reports user setting 01 as "1"; the access label checked later is formatted
        // with the 24-hour "HH:mm" pattern.
        reportState(attic, clock24h);
        DealerInformationActivity dealer = Robolectric.buildActivity(DealerInformationActivity.class).setup().get();
        tap(dealer.findViewById(R.id.bt_service_dealer_connect));
        ServiceConnectActivity connect = Robolectric.buildActivity(ServiceConnectActivity.class, shadowOf(dealer).getNextStartedActivity()).setup().get();
        RecyclerView list = connect.findViewById(R.id.rv_devices_list);
        // The two rows load after the screen is built, so they are awaited before the manual
        // layout.
        await(() -> list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);

        // Row 0 is expected to be Attic, not Kitchen, even though Kitchen was added first, as the
        // asserts on attic below show.
        tap(list.getChildAt(0));
        tap(connect.findViewById(R.id.btAdjustAccess));
        SeekBar hours = connect.findViewById(R.id.sb_thermostat_access_hours);
        // Progress 8 is expected to give timed access ending 24 hours from now.
        hours.setProgress(8);
        tap(connect.findViewById(R.id.enter_access_button));

        awaitDialog(connect.getString(R.string.timed_access_type_update_message));
        JsonObject access = cloud.getCustomerDevice(attic.getUuid());
        assertEquals("timed", access.get("dealer_access").getAsString());
        Instant expiry = Instant.parse(access.get("expiration_time").getAsString());
        // Allows under two minutes between the stored expiry and now plus 24 hours, absorbing the
        // time the test takes.
        assertTrue(Math.abs(Duration.between(Instant.now().plus(Duration.ofHours(24)), expiry).toMinutes()) < 2);
        // Only the tapped thermostat changes; Kitchen keeps access none.
        assertEquals("none", cloud.getCustomerDevice(kitchen.getUuid()).get("dealer_access").getAsString());

        // Reopened, Attic shows when its access ends; Kitchen gets the slider's last step, permanent access.
        clickDialogButton(R.id.b_neutral_dialog);
        awaitAccess(list, 0, "timed");
        pick(list, 0);
        // The expected label formats the stored expiry in the device's default zone, the same
        // instant the cloud returned.
        String until = DateTimeFormatter.ofPattern("MMMM d HH:mm").withZone(ZoneId.systemDefault()).format(expiry);
        assertEquals(connect.getString(R.string.service_allowed_until_label, until), text(connect, R.id.tvThermostatAccessInfo));
        pick(list, 1);
        click(connect, R.id.btAdjustAccess);
        // The slider's maximum is the step that gives permanent access.
        hours.setProgress(hours.getMax());
        click(connect, R.id.enter_access_button);
        awaitDialog(connect.getString(R.string.permanent_access_type_update_message));
        clickDialogButton(R.id.b_neutral_dialog);
        assertEquals("permanent", cloud.getCustomerDevice(kitchen.getUuid()).get("dealer_access").getAsString());
        awaitAccess(list, 1, "permanent");
        pick(list, 1);
        assertEquals(connect.getString(R.string.permanent_access_label), text(connect, R.id.tvThermostatAccessInfo));
        click(connect, R.id.btAdjustAccess);
        // At the maximum, the access value reads label_always.
        assertEquals(connect.getString(R.string.label_always), text(connect, R.id.tvAccessValue));

        // Both have access, so "Allow access to all" is on: switched off, it takes the access back;
        // switched on again, it gives both permanent access.
        CompoundButton all = connect.findViewById(R.id.swAllowAccessToAll);
        // The switch is expected to be on because every listed thermostat has access.
        assertTrue(all.isChecked());
        // Turning it off must set both rows to none.
        tap(all);
        awaitAccess(list, 0, "none");
        awaitAccess(list, 1, "none");
        assertFalse(all.isChecked());
        // Turning it on again must give both rows permanent access.
        tap(all);
        awaitAccess(list, 0, "permanent");
        assertEquals("permanent", cloud.getCustomerDevice(attic.getUuid()).get("dealer_access").getAsString());
        assertTrue(all.isChecked());
    }

    /** Waits for the list's reload after a change of access (the row takes the colour of its new access). */
    private static void awaitAccess(RecyclerView list, int position, String access) {
        // Reads the access from the adapter's own device list, so it passes only after the list
        // has been reloaded with the cloud's new value.
        await(() -> access.equals(((DeviceAdapter) list.getAdapter()).getDevices().get(position).getDealerAccess()));
    }

    /** Taps a thermostat of the list once the list shows it. */
    private static void pick(RecyclerView list, int position) {
        // Layout is redone on every check, since a reload can replace the rows, and the row must
        // be shown before it is tapped.
        await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > position && list.getChildAt(position).isShown();
        });
        tap(list.getChildAt(position));
    }

    @Test
    public void aNewWifiPasswordIsSentToTheThermostat() {
        signIn("password@example.com");
        UtilityDevice device = ownThermostat("BL0600000009", "Loft");

        Intent intent = new Intent().putExtra("DeviceUUIDKey", device.getUuid());
        ChangeWifiPasswordActivity activity = Robolectric.buildActivity(ChangeWifiPasswordActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_new_password)).setText("newpass99");
        ((EditText) activity.findViewById(R.id.et_confirm_password)).setText("newpass99");
        tap(activity.findViewById(R.id.bt_enter_password));
        // As in the add flow, one confirmation comes before joinWifi and one after.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.b_positive_dialog));
        joinWifi("\"bluelink_wifi\"");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.b_positive_dialog));

        // Only the key is checked; it must equal the new password entered twice.
        await(() -> cloud.getDeviceNetworkSetups().stream().anyMatch(sent -> "newpass99".equals(sent.get("key").getAsString())));
    }

    /** The phone's Wi-Fi joins the named network (a device: Robolectric's Wi-Fi manager stands in). */
    private static void joinWifi(String ssid) {
        // SupplicantState COMPLETED marks the connection as finished, not just in progress, and
        // the info is installed on the shadow Wi-Fi manager that the screens query.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /**
     * Keeps the devices' order, so list comparisons check both membership and position.
     */
    private static java.util.List<String> uuids(java.util.List<UtilityDevice> devices) {
        java.util.List<String> uuids = new ArrayList<>();
        for (UtilityDevice device : devices) uuids.add(device.getUuid());
        return uuids;
    }
}
