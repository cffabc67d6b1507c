/*
 * Collects int constants that callers use instead of naming resources directly. Two are literal
 * numbers, and the rest alias R.id view identifiers of two screens. The right-hand identifier, not
 * the constant name, decides which view each constant reaches: for example, status12Text resolves
 * to the software version view and installerSetting04Text to the time zone view.
 */
package app.ids;

import com.dalretix.bluelink.R;

public final class ResourceIds {
    /**
     * Being literals, these two values stay fixed in every caller even if the generated resource
     * numbers change, unlike the R.id aliases below.
     */
    public static final int settingsLayout = 2130968620;

    public static final int settingsStyle = 2130969232;

    // Views of the thermostat state screen (layout of ThermostatStateBinding), one per value shown.
    public static final int serialNumberText = R.id.tv_serial_no_val;
    public static final int connectionStatusText = R.id.tv_connection_status_val;
    public static final int status12Text = R.id.tv_thermostat_software_version_val;
    public static final int status11Text = R.id.tv_thermostat_wifi_version_val;
    public static final int systemTypeText = R.id.tv_thermostat_system_type_val;
    public static final int programModeText = R.id.tv_thermostat_program_type_val;
    public static final int temperatureScaleText = R.id.tv_thermostat_temperature_scale_val;
    public static final int installerSetting04Text = R.id.tv_thermostat_timezone_val;
    public static final int status16Text = R.id.tv_thermostat_last_signal_val;
    public static final int status01Text = R.id.tv_thermostat_room_temp_val;
    public static final int userSetting04Text = R.id.tv_thermostat_current_set_point_val;
    public static final int systemModeText = R.id.tv_thermostat_current_system_mode_val;
    public static final int systemStateText = R.id.tv_thermostat_current_system_state_val;
    public static final int status20Text = R.id.tv_thermostat_current_heat_pump_val;
    public static final int relayStatusText = R.id.tv_thermostat_control_relay_val;
    public static final int fanModeText = R.id.tv_thermostat_current_fan_setting_val;
    public static final int status08Text = R.id.tv_thermostat_battery_status_val;
    public static final int status04Text = R.id.tv_thermostat_current_hold_status_val;

    // The Wi-Fi password field of the network setup screen (layout of WifiNetworkSetupBinding).
    public static final int passwordInput = R.id.et_password;
}
