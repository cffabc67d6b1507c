/*
 * Shows a read-only status screen for one device, picked from the DeviceManager device list by a
 * position passed in the launching intent. initViews reads and checks that position, stores the
 * device, sets the title, and then calls bindDeviceState once to fill every label. Each label
 * falls back to "?" when the device, its state data or the needed value is missing or not in its
 * mapping. Most labels after the temperature also fall back to "?" when the device explicitly
 * reports itself offline. Views are looked up through findCachedViewById, which keeps found views
 * in viewCache.
 */
package com.dalretix.bluelink.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalretix.bluelink.R;
import com.evdavel.cloudmatixsdk.models.StateData;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;

import app.binding.ThermostatStateBinding;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import managers.DeviceManager;

import app.ids.ResourceIds;

import app.util.DeviceStateUtils;

import app.viewmodel.ApplicationViewModel;

/**
 * Fills the layout inflated by createBinding and implements the initViews and setupContent hooks
 * of BaseViewModelActivity, which is typed with ApplicationViewModel.
 */
public final class ThermostatStateActivity extends BaseViewModelActivity<ApplicationViewModel, ThermostatStateBinding> {
    /**
     * Maps a view id to the view found for it. Entries are added lazily by findCachedViewById and
     * are never removed.
     */
    public Map<Integer, View> viewCache;
    /**
     * Stays -1 until initViews reads the intent extra, and -1 also marks a missing extra.
     */
    private int devicePosition = -1;
    /**
     * Stays null until initViews resolves it from DeviceManager, so every read in bindDeviceState
     * checks it for null first.
     */
    private UtilityDevice device;

    public ThermostatStateActivity() {
        // The base constructor receives the Kotlin class object of ApplicationViewModel.
        super(Reflection.getOrCreateKotlinClass(ApplicationViewModel.class));
        this.viewCache = new LinkedHashMap<>();
    }

    /**
     * Each label is computed on its own and calls getStateData again, so a null state data only
     * turns that label's value into "?".
     */
    private final void bindDeviceState() {
        // Shows "?" when there is no device or no serial number.
        String serialNumber = device != null ? device.getSerialNumber() : null;
        ((TextView) findCachedViewById(ResourceIds.serialNumberText)).setText(serialNumber != null ? serialNumber : "?");

        TextView connectionStatusView = (TextView) findCachedViewById(ResourceIds.connectionStatusText);
        // getIsOnline yields a Boolean object. Comparing it with TRUE treats both null and FALSE
        // as offline.
        boolean online = device != null && Intrinsics.areEqual(device.getIsOnline(), Boolean.TRUE);
        connectionStatusView.setText(getString(online
                ? R.string.thermostat_state_connection_status_online
                : R.string.thermostat_state_connection_status_offline));
        // Repeats the same online test for the colour: green when online, red otherwise, so a null
        // flag shows red.
        boolean onlineForColor = device != null && Intrinsics.areEqual(device.getIsOnline(), Boolean.TRUE);
        connectionStatusView.setTextColor(ContextCompat.getColor(this, onlineForColor ? R.color.green : R.color.red));

        // status12 and status11 are shown as raw strings.
        String status12 = null;
        if (device != null) {
            StateData stateData = device.getStateData();
            if (stateData != null) {
                status12 = stateData.getStatus12();
            }
        }
        ((TextView) findCachedViewById(ResourceIds.status12Text)).setText(status12 != null ? status12 : "?");

        String status11 = null;
        if (device != null) {
            StateData stateData = device.getStateData();
            if (stateData != null) {
                status11 = stateData.getStatus11();
            }
        }
        ((TextView) findCachedViewById(ResourceIds.status11Text)).setText(status11 != null ? status11 : "?");

        String installerSetting03 = null;
        if (device != null) {
            StateData stateData = device.getStateData();
            if (stateData != null) {
                installerSetting03 = stateData.getInstallerSetting03();
            }
        }
        // Maps installerSetting03 "1" to "5" onto fixed labels, for example "3" gives "11
        // HeatPump". Null and any other value keep "?".
        String systemType = "?";
        if (installerSetting03 != null) {
            switch (installerSetting03) {
                case "1":
                    systemType = "11 CON";
                    break;
                case "2":
                    systemType = "22 CON";
                    break;
                case "3":
                    systemType = "11 HeatPump";
                    break;
                case "4":
                    systemType = "22 HeatPump";
                    break;
                case "5":
                    systemType = "32 HeatPump";
                    break;
                default:
                    systemType = "?";
                    break;
            }
        }
        ((TextView) findCachedViewById(ResourceIds.systemTypeText)).setText(systemType);

        String installerSetting02 = null;
        if (device != null) {
            StateData stateData = device.getStateData();
            if (stateData != null) {
                installerSetting02 = stateData.getInstallerSetting02();
            }
        }
        // Maps installerSetting02 "1", "2" and "3" to program labels, for example "2" gives "5-2
        // Days".
        String programMode = "?";
        if (installerSetting02 != null) {
            switch (installerSetting02) {
                case "1":
                    programMode = "7 Days";
                    break;
                case "2":
                    programMode = "5-2 Days";
                    break;
                case "3":
                    programMode = "Non-Program";
                    break;
                default:
                    programMode = "?";
                    break;
            }
        }
        ((TextView) findCachedViewById(ResourceIds.programModeText)).setText(programMode);

        String installerSetting09 = null;
        if (device != null) {
            StateData stateData = device.getStateData();
            if (stateData != null) {
                installerSetting09 = stateData.getInstallerSetting09();
            }
        }
        ((TextView) findCachedViewById(ResourceIds.temperatureScaleText)).setText(Intrinsics.areEqual(installerSetting09, "0") ? "Celsius"
                : Intrinsics.areEqual(installerSetting09, "1") ? "Fahrenheit" : "?");

        // installerSetting04 and status16 are shown unmapped.
        String installerSetting04 = null;
        if (device != null) {
            StateData stateData = device.getStateData();
            if (stateData != null) {
                installerSetting04 = stateData.getInstallerSetting04();
            }
        }
        ((TextView) findCachedViewById(ResourceIds.installerSetting04Text)).setText(installerSetting04 != null ? installerSetting04 : "?");

        String status16 = null;
        if (device != null) {
            StateData stateData = device.getStateData();
            if (stateData != null) {
                status16 = stateData.getStatus16();
            }
        }
        ((TextView) findCachedViewById(ResourceIds.status16Text)).setText(status16 != null ? status16 : "?");

        String status01Display = "?";
        // The gate passes when there is no device or the online flag is TRUE or null. Only an
        // explicit FALSE skips the block and leaves "?".
        if (device == null || !Intrinsics.areEqual(device.getIsOnline(), Boolean.FALSE)) {
            String status01 = null;
            if (device != null) {
                StateData stateData = device.getStateData();
                if (stateData != null) {
                    status01 = stateData.getStatus01();
                }
            }
            // The room temperature is formatted only when status01 is non-null and non-empty.
            // Otherwise the label keeps "?".
            if (!TextUtils.isEmpty(status01)) {
                // The formatted value comes from DeviceStateUtils.formatTemperature on the whole
                // device and is passed as the format argument of the degree_sign string.
                status01Display = getString(R.string.degree_sign, DeviceStateUtils.formatTemperature(device));
            }
        }
        ((TextView) findCachedViewById(ResourceIds.status01Text)).setText(status01Display);

        String userSetting04Display = "?";
        if (device == null || !Intrinsics.areEqual(device.getIsOnline(), Boolean.FALSE)) {
            String userSetting02 = null;
            if (device != null) {
                StateData stateData = device.getStateData();
                if (stateData != null) {
                    userSetting02 = stateData.getUserSetting02();
                }
            }
            // The setpoint is shown only while userSetting02 is "1" to "5". "0", which the system
            // mode shows as OFF, and any other value keep "?".
            if (userSetting02 != null) {
                switch (userSetting02) {
                    case "1":
                    case "2":
                    case "3":
                    case "4":
                    case "5": {
                        String userSetting04 = null;
                        if (device != null) {
                            StateData stateData = device.getStateData();
                            if (stateData != null) {
                                userSetting04 = stateData.getUserSetting04();
                            }
                        }
                        // These serial numbers report the value doubled unless the unit setting is "1"
                        if ((DeviceStateUtils.isBl04Or05Serial(device != null ? device.getSerialNumber() : null)
                                || DeviceStateUtils.isBl06Serial(device != null ? device.getSerialNumber() : null))
                                && !Intrinsics.areEqual(DeviceStateUtils.getInstallerSetting09(device), "1")) {
                            // A null or non-numeric userSetting04 leaves "?".
                            // Halves the raw value, for example "145" gives 72.5 and "144" gives
                            // "72.0". The result is always printed with a decimal part.
                            if (userSetting04 != null) {
                                try {
                                    userSetting04Display = String.valueOf(Double.parseDouble(userSetting04) / 2);
                                } catch (NumberFormatException e) {
                                    userSetting04Display = "?";
                                }
                            }
                        } else {
                            // Other serials, or scale setting "1", show the raw string without
                            // halving.
                            userSetting04Display = String.valueOf(userSetting04);
                        }
                        break;
                    }
                    default:
                        userSetting04Display = "?";
                        break;
                }
            }
        }
        ((TextView) findCachedViewById(ResourceIds.userSetting04Text)).setText(userSetting04Display);

        // Reads the same userSetting02 as the setpoint block, for example "4" gives "AUTO HEAT".
        String systemMode = "?";
        if (device == null || !Intrinsics.areEqual(device.getIsOnline(), Boolean.FALSE)) {
            String userSetting02 = null;
            if (device != null) {
                StateData stateData = device.getStateData();
                if (stateData != null) {
                    userSetting02 = stateData.getUserSetting02();
                }
            }
            if (userSetting02 != null) {
                switch (userSetting02) {
                    case "0":
                        systemMode = "OFF";
                        break;
                    case "1":
                        systemMode = "HEAT";
                        break;
                    case "2":
                        systemMode = "COOL";
                        break;
                    case "3":
                        systemMode = "EMER";
                        break;
                    case "4":
                        systemMode = "AUTO HEAT";
                        break;
                    case "5":
                        systemMode = "AUTO COOL";
                        break;
                    default:
                        systemMode = "?";
                        break;
                }
            }
        }
        ((TextView) findCachedViewById(ResourceIds.systemModeText)).setText(systemMode);

        // Collapses userSetting02 to two states: "0" is OFF, and "1" to "5" are all ON.
        String systemState = "?";
        if (device == null || !Intrinsics.areEqual(device.getIsOnline(), Boolean.FALSE)) {
            String userSetting02 = null;
            if (device != null) {
                StateData stateData = device.getStateData();
                if (stateData != null) {
                    userSetting02 = stateData.getUserSetting02();
                }
            }
            if (userSetting02 != null) {
                switch (userSetting02) {
                    case "0":
                        systemState = "OFF";
                        break;
                    case "1":
                    case "2":
                    case "3":
                    case "4":
                    case "5":
                        systemState = "ON";
                        break;
                    default:
                        systemState = "?";
                        break;
                }
            }
        }
        ((TextView) findCachedViewById(ResourceIds.systemStateText)).setText(systemState);

        String status20Display = "?";
        if (device == null || !Intrinsics.areEqual(device.getIsOnline(), Boolean.FALSE)) {
            String status20 = null;
            if (device != null) {
                StateData stateData = device.getStateData();
                if (stateData != null) {
                    status20 = stateData.getStatus20();
                }
            }
            // Only exact "0" and "1" map, to OFF and ON. Null or any other string gives "?".
            if (Intrinsics.areEqual(status20, "0")) {
                status20Display = "OFF";
            } else if (Intrinsics.areEqual(status20, "1")) {
                status20Display = "ON";
            } else {
                status20Display = "?";
            }
        }
        ((TextView) findCachedViewById(ResourceIds.status20Text)).setText(status20Display);

        // The relay line is not gated on the online flag, unlike its neighbours.
        String status07 = null;
        if (device != null) {
            StateData stateData = device.getStateData();
            if (stateData != null) {
                status07 = stateData.getStatus07();
            }
        }
        // A null value becomes empty so the length check below also covers it.
        if (status07 == null) {
            status07 = "";
        }
        TextView relayStatusView = (TextView) findCachedViewById(ResourceIds.relayStatusText);
        // One character per terminal, aligned under the header line
        if (status07.length() > 8) {
            // Needs at least nine characters and places characters 0 to 8 under the nine header
            // labels, ignoring any extra ones. For example "110000100" gives a second line with 1,
            // 1, 0, 0, 0, 0, 1, 0, 0 spaced under Y1 through D. Eight or fewer characters show
            // "?".
            relayStatusView.setText("Y1, Y2, W1, W2, G, O/B, H, A, D" + System.getProperty("line.separator") + " "
                    + status07.charAt(0) + "     " + status07.charAt(1) + "      " + status07.charAt(2) + "     "
                    + status07.charAt(3) + "    " + status07.charAt(4) + "    " + status07.charAt(5) + "     "
                    + status07.charAt(6) + "  " + status07.charAt(7) + "   " + status07.charAt(8));
        } else {
            relayStatusView.setText("?");
        }

        // Maps userSetting03 "0" to "3" to AUTO, ON, PROGRAM and CIRC.
        String fanMode = "?";
        if (device == null || !Intrinsics.areEqual(device.getIsOnline(), Boolean.FALSE)) {
            String userSetting03 = null;
            if (device != null) {
                StateData stateData = device.getStateData();
                if (stateData != null) {
                    userSetting03 = stateData.getUserSetting03();
                }
            }
            if (userSetting03 != null) {
                switch (userSetting03) {
                    case "0":
                        fanMode = "AUTO";
                        break;
                    case "1":
                        fanMode = "ON";
                        break;
                    case "2":
                        fanMode = "PROGRAM";
                        break;
                    case "3":
                        fanMode = "CIRC";
                        break;
                    default:
                        fanMode = "?";
                        break;
                }
            }
        }
        ((TextView) findCachedViewById(ResourceIds.fanModeText)).setText(fanMode);

        String status08Display = "?";
        if (device == null || !Intrinsics.areEqual(device.getIsOnline(), Boolean.FALSE)) {
            String status08 = null;
            if (device != null) {
                StateData stateData = device.getStateData();
                if (stateData != null) {
                    status08 = stateData.getStatus08();
                }
            }
            // "1" and "3" both give "Replace". "2", like any unlisted value, gives "?".
            if (status08 != null) {
                switch (status08) {
                    case "0":
                        status08Display = "OK";
                        break;
                    case "1":
                    case "3":
                        status08Display = "Replace";
                        break;
                    default:
                        status08Display = "?";
                        break;
                }
            }
        }
        ((TextView) findCachedViewById(ResourceIds.status08Text)).setText(status08Display);

        String status04Display = "?";
        if (device == null || !Intrinsics.areEqual(device.getIsOnline(), Boolean.FALSE)) {
            String status04 = null;
            if (device != null) {
                StateData stateData = device.getStateData();
                if (stateData != null) {
                    status04 = stateData.getStatus04();
                }
            }
            // Only exact "0" shows Off. Every other value, null included, shows On while the gate
            // passes.
            status04Display = Intrinsics.areEqual(status04, "0") ? "Off" : "On";
        }
        ((TextView) findCachedViewById(ResourceIds.status04Text)).setText(status04Display);
    }

    private final void initViewModel() {
        // Fetches the view model from the base class.
        final ApplicationViewModel viewModel = getViewModel();
    }

    /**
     * Static target of the back button lambda, which delegates to goBack on the given activity.
     */
    private static final void onBackClicked(ThermostatStateActivity activity, View view) {
        activity.goBack();
    }

    @Override
    protected void initViews() {
        this.binding.topLogo.backButton.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        if (intent != null) {
            // Falls back to -1 when the extra is absent.
            this.devicePosition = intent.getIntExtra("device_details_position", -1);
            // Rejects -1 and any position at or past the current device count. Returning after
            // finish also skips initViewModel and the back listener setup.
            if (this.devicePosition == -1 || this.devicePosition >= DeviceManager.getInstance().getDeviceCount()) {
                finish();
                return;
            }
            // The list element is cast to UtilityDevice. The position was checked just above
            // against getDeviceCount.
            this.device = (UtilityDevice) DeviceManager.getInstance().getDevices().get(this.devicePosition);
            this.binding.topLogo.titleText.setText(this.device != null ? this.device.getName() : null);
            // Labels are filled only here, after device is set. With a null intent, device stays
            // null and this call never happens.
            bindDeviceState();
        }
        initViewModel();
        ThermostatStateActivity activity = this;
        // The lambda captures the activity reference and forwards it with the clicked view.
        this.binding.topLogo.backButton.setOnClickListener(view -> onBackClicked(activity, view));
    }

    @Override
    protected void setupContent() {
        // Sets the title from the device field again, as initViews does. While device is still
        // null, this sets null text.
        this.binding.topLogo.titleText.setText(this.device != null ? this.device.getName() : null);
    }

    @Override
    protected ThermostatStateBinding createBinding() {
        // Inflates the binding with the activity's layout inflater and no parent view.
        return ThermostatStateBinding.inflate(getLayoutInflater());
    }

    public final void goBack() {
        // Routes through onBackPressed, so the same back handling applies as the system back key.
        onBackPressed();
    }

    /**
     * Returns the cached view when present. Otherwise it calls findViewById and caches the result
     * only when it is non-null. An id with no matching view returns null and is looked up again on
     * every call.
     */
    public View findCachedViewById(int viewId) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(viewId));
        if (view == null) {
            View foundView = findViewById(viewId);
            if (foundView == null) {
                return null;
            }
            map.put(Integer.valueOf(viewId), foundView);
            return foundView;
        }
        return view;
    }
}
