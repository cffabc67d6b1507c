/*
 * Shows one thermostat's name and timezone and offers buttons that open the copy, delete, add,
 * rename, timezone, Wi-Fi and help screens. initViews picks the device either from the static
 * newAddedDevice, matched by UUID against the DeviceManager list, or from the
 * "device_details_position" extra. It closes the screen when no valid index results. The chosen
 * index, kept in position, is what the rename and delete screens receive. onResume takes over a
 * pending newAddedDevice, reloads devices through the view model, and re-finds the device after
 * the list is sorted.
 */
package com.dalretix.bluelink.activities;

import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.binding.UpdateThermostatBinding;

import com.dalretix.bluelink.R;
import com.evdavel.cloudmatixsdk.models.User;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;

import managers.DeviceManager;
import managers.LocationProvider;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import app.util.AppUtils;
import app.util.DeviceStateUtils;
import androidx.lifecycle.MutableLiveData;
import app.util.TimezoneUtils;

import app.viewmodel.UserViewModel2;

public final class UpdateThermostatActivity extends BaseViewModelActivity<UserViewModel2, UpdateThermostatBinding> {

    /**
     * Companion instance whose class holds only constructors.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Filled in initViews from the binding; showDeviceName and updateTimezoneValue throw if they
     * run before that.
     */
    private TextView nameView;
    private TextView valueView;
    /**
     * Index into the DeviceManager list; -1 means unresolved, and initViews finishes the screen if
     * it stays -1 or is past the end of the list.
     */
    private int position = -1;
    /**
     * Device being edited, read from the manager's list or taken from newAddedDevice in onResume;
     * null until resolved.
     */
    private UtilityDevice device;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Static hand-off shared by all instances; every path that uses it sets it back to null, so a
     * given device is picked up once.
     */
    public static UtilityDevice newAddedDevice;

    public UpdateThermostatActivity() {
        // Hands the base activity the Kotlin class of the view model.
        super(Reflection.getOrCreateKotlinClass(UserViewModel2.class));
    }

    /**
     * Starts a load, then on each emission stores the sorted list in DeviceManager and re-finds
     * position, since sorting can move the device. Returns Unit to fit a Kotlin-style signature.
     */
    private final Unit observeDevices() {
        getViewModel().loadDevices();
        MutableLiveData devicesEvent = getViewModel().getDevices();

        devicesEvent.observe(this, list -> {
            // Reads the LiveData's current value rather than the lambda argument.
            DeviceManager.getInstance().setDevices(DeviceStateUtils.sortDevices((List<UtilityDevice>)
                    getViewModel().getDevices().getValue()));
            updatePositionForDevice();
            updateTimezoneValue();
        });
        return Unit.INSTANCE;
    }

    /**
     * Linear scan comparing UUIDs ignoring case; the first match wins, e.g. "ab12" matches "AB12"
     * at index 3, giving 3. No match sets -1, and a null device leaves position as it was.
     */
    private void updatePositionForDevice() {
        if (device == null) {
            return;
        }
        List devices = DeviceManager.getInstance().getDevices();
        for (int i = 0; i < devices.size(); i++) {
            if (StringsKt.equals(((UtilityDevice) devices.get(i)).getUuid(), device.getUuid(), true)) {
                position = i;
                return;
            }
        }
        position = -1;
    }

    public final void openPrerequisites() {
        Intent intent = new Intent(this, PrerequisitesActivity.class);
        intent.putExtra("PREREQUISITES_SCREEN_TYPE", "ADD_THERMOSTAT_PREREQUISITES");
        startActivity(intent);
    }

    @Override
    protected void initViews() {
        TextView thermostatNameText = binding.thermostatNameText;
        Intrinsics.checkNotNullExpressionValue(thermostatNameText, "binding.tvThermostatName");
        nameView = thermostatNameText;
        TextView thermostatValueText = binding.thermostatValueText;
        Intrinsics.checkNotNullExpressionValue(thermostatValueText, "binding.tvThermostatValue");
        valueView = thermostatValueText;

        BaseBundle args = getIntent().getExtras();
        // With neither extras nor a pending device there is no way to pick a device.
        if (args == null && newAddedDevice == null) {
            finish();
            return;
        }

        UtilityDevice targetDevice = newAddedDevice;
        Integer extrasPosition = null;
        if (targetDevice != null) {
            // Locate the newly added device in the current list by its UUID
            Iterator itr = DeviceManager.getInstance().getDevices().iterator();
            while (itr.hasNext()) {
                UtilityDevice deviceItem = (UtilityDevice) itr.next();
                if (StringsKt.equals(deviceItem.getUuid(),
                        newAddedDevice != null ? newAddedDevice.getUuid() : null, true)) {
                    this.position = DeviceManager.getInstance().getDevices().indexOf(deviceItem);
                    // Clearing here records that a match was found, so the check after the loop
                    // only runs when no UUID matched.
                    newAddedDevice = null;
                    break;
                }
            }
            // A pending device missing from the list is dropped, and the passed position is used.
            if (newAddedDevice != null) {
                newAddedDevice = null;
                // With no extras the position becomes -1, which closes the screen below.
                this.position = args != null ? args.getInt("device_details_position", -1) : -1;
            }
        } else {
            // args is non-null on this branch because the earlier check already finished when both
            // args and the pending device were absent; a missing key yields -1.
            extrasPosition = args != null ? (Integer) args.getInt("device_details_position",
                    -1) : null;
            Intrinsics.checkNotNull(extrasPosition);
            this.position = extrasPosition;
        }

        int currentPosition = this.position;
        // Bounds check, e.g. position 5 with 5 devices fails and the screen finishes.
        if (currentPosition != -1 && currentPosition < DeviceManager.getInstance().getDeviceCount()) {
            device = (UtilityDevice) DeviceManager.getInstance().getDevices().get(this.position);
            showDeviceName();
            updateTimezoneValue();
            // Cancel and Done both act as the back button.
            this.binding.cancelButton.setOnClickListener(v -> goBack());
            this.binding.doneButton.setOnClickListener(v -> close());
            this.binding.copyButton.setOnClickListener(v -> openCopyThermostat());
            this.binding.deleteButton.setOnClickListener(v -> openDeleteThermostat());
            this.binding.addNewButton.setOnClickListener(v -> openPrerequisites());
            this.binding.renameButton.setOnClickListener(v -> openRenameThermostat());
            this.binding.updateTimezoneButton.setOnClickListener(v -> openTimeZone());
            this.binding.wifiSettingsAccountButton.setOnClickListener(v -> openWifiSettings());
            this.binding.helpButton.setOnClickListener(v -> showHelpDialog());
        } else {
            finish();
        }
    }

    /**
     * Falls back to "Device " plus the index when the name is null or empty, e.g. an unnamed
     * device at index 2 shows "Device 2".
     */
    private final void showDeviceName() {
        String deviceName = device != null ? device.getName() : null;
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = "Device " + position;
        }
        TextView textView = nameView;
        if (textView == null) {
            // Throws when initViews has not yet stored the view.
            Intrinsics.throwUninitializedPropertyAccessException("tvThermostatName");
            textView = null;
        }
        textView.setText(deviceName);
    }

    public final void goBack() {
        onBackPressed();
    }

    public final void openCopyThermostat() {
        Intent intent = new Intent(this, CopyThermostatActivity.class);
        startActivity(intent);
    }

    /**
     * Opens the delete screen only while position still indexes the list, passing it under the
     * same key initViews reads.
     */
    public final void openDeleteThermostat() {
        int position = this.position;
        if (position != -1 && position < DeviceManager.getInstance().getDeviceCount()) {
            Intent intent = new Intent(this, DeleteThermostatActivity.class);
            intent.putExtra("device_details_position", this.position);
            startActivity(intent);
        }
    }

    /**
     * Picks a timezone value in three steps. First it tries the device's offset mapped to a value,
     * then the user's label if that throws. A timezone in the device metadata overrides both.
     */
    public final void updateTimezoneValue() {
        String timezoneValue = null;
        try {
            // The pending device is preferred while it is still set, as during onResume before it
            // is cleared.
            Integer offset = newAddedDevice != null ?
                    DeviceStateUtils.getTimeOffset(newAddedDevice) :
                    DeviceStateUtils.getTimeOffset(device);
            Intrinsics.checkNotNullExpressionValue(offset, "getTZOffset(newAddedDevice)");
            timezoneValue = TimezoneUtils.findValueByOffset(this, offset.intValue());
            LocationProvider.getInstance().getUser();
        } catch (Exception unused) {
            // If the offset lookup throws, the user's timezone label is used; without a user the
            // method returns and the text keeps its previous content.
            User user = LocationProvider.getInstance().getUser();
            if (user == null) {
                return;
            }
            timezoneValue = user.getTimezoneLabel();
            Integer offsetByValue = TimezoneUtils.findOffsetByValue(this, timezoneValue);
            if (offsetByValue != null) {
                offsetByValue.intValue();
            }
        }

        // A timezone stored in the device metadata takes precedence
        if (device != null && (device != null ? device.getDeviceMetadata() : null) != null) {
            timezoneValue = device != null ?
                    device.getDeviceMetadata().getTimezone() : null;
        }

        TextView textView = valueView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvThermostatValue");
            textView = null;
        }
        // The chosen name or value is turned into display text.
        textView.setText(TimezoneUtils.findDisplayNameByNameOrValue(this,
                timezoneValue));
    }

    public final void close() {
        onBackPressed();
    }

    @Override
    protected UpdateThermostatBinding createBinding() {
        UpdateThermostatBinding inflate = UpdateThermostatBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    public final void openWifiSettings() {
        Intent intent = new Intent(this, ChooseWifiSettingsActivity.class);
        // The Wi-Fi screen gets the UUID and the index, the index under "device_position" rather
        // than the key rename and delete use.
        intent.putExtra("DeviceUUIDKey", device != null ? device.getUuid() : null);
        intent.putExtra("device_position", position);
        startActivity(intent);
    }

    public final void showHelpDialog() {
        String title = getString(R.string.update_thermostat_help_title);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.update_thermostat_help_title)");
        String subtitle = getString(R.string.update_thermostat_help_message);
        Intrinsics.checkNotNullExpressionValue(subtitle, "getString(R.string.update_thermostat_help_message)");
        AppUtils.openHelp(this, title, subtitle);
    }

    @Override
    protected void setupContent() {
        this.binding.topLogo.titleText.setText(R.string.update_thermostat_activity_title);
    }

    public final void openRenameThermostat() {
        Intent intent = new Intent(this, RenameThermostatActivity.class);
        // Unlike delete, the index is passed without a range check.
        intent.putExtra("device_details_position", position);
        startActivity(intent);
    }

    public final void openTimeZone() {
        Intent intent = new Intent(this, TimeZoneActivity.class);
        // The timezone screen identifies the thermostat by UUID, not by index.
        intent.putExtra("thermostat_uuid", device != null ? device.getUuid() : null);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A pending device replaces the current one; its index is looked up in the current list
        // and again after the reload.
        if (newAddedDevice != null) {
            device = newAddedDevice;
            updatePositionForDevice();
            observeDevices();
        }
        // Runs before newAddedDevice is cleared, so the offset comes from the pending device.
        updateTimezoneValue();
        showDeviceName();
        // Cleared on every resume, so a pending device is used once.
        newAddedDevice = null;
    }

    public static final class Companion {

        /**
         * Delegates to the private no-argument constructor; the marker is ignored.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {}
    }
}
