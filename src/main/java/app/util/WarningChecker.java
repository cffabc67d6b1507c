/*
 * Turns a device's state strings into a list of warning keys and maps each key to a localized
 * message. getWarnings first checks two character-flag strings from the state data, then calls one
 * private check per enabled flag. Each check reads one status value and appends a fixed English
 * key when that value signals a problem. getWarningMessage later turns those keys into resource
 * strings, so the keys added by the checks and the case labels there must match exactly.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.dalretix.bluelink.R;
import com.evdavel.cloudmatixsdk.models.StateData;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;

import java.util.ArrayList;
import java.util.List;

public class WarningChecker {

    private static void addLowThermostatBatteryWarning(List<String> warnings, UtilityDevice device){
        // Status08 values "1" and "2" both count as low; "0" or any other value adds nothing.
        String thermBattery = DeviceStateUtils.getStatus08(device);
        if(!TextUtils.isEmpty(thermBattery)
            && (TextUtils.equals(thermBattery, "1") || TextUtils.equals(thermBattery, "2"))) {

            warnings.add("Low Thermostat Battery");
        }
    }

    private static void addFurnaceFilterWarning(List<String> warnings, UtilityDevice device){
        String furnaceFilterStatus = DeviceStateUtils.getStatus17(device);
        if(!TextUtils.isEmpty(furnaceFilterStatus)) {
            // Same two trigger values as the thermostat battery check.
            if (TextUtils.equals(furnaceFilterStatus, "1") || TextUtils.equals(furnaceFilterStatus, "2")) {
                warnings.add("Change Furnace Filter");
            }
        }
    }

    private static void addHumidifierPadsWarning(List<String> warnings, UtilityDevice device){
        String humidifierPad = DeviceStateUtils.getStatus18(device);
        // Only "1" triggers this check and the UV bulb and system checks below.
        if(!TextUtils.isEmpty(humidifierPad) && TextUtils.equals(humidifierPad, "1")) {
            warnings.add("Change Humidifier Pads");
        }
    }

    private static void addUvBulbWarning(List<String> warnings, UtilityDevice device){
        String uvBulb = DeviceStateUtils.getStatus19(device);
        if(!TextUtils.isEmpty((uvBulb)) && TextUtils.equals(uvBulb, "1")) {
            warnings.add("Change UV Light Bulbs");
        }
    }

    private static void addSystemCheckWarning(List<String> warnings, UtilityDevice device){
        String systemCheck = DeviceStateUtils.getStatus20(device);
        if(!TextUtils.isEmpty(systemCheck) && TextUtils.equals(systemCheck, "1")) {
            warnings.add("Check System");
        }
    }

    private static void addCommunicationLossWarning(List<String> warnings, UtilityDevice device){
        // Uses the device's online flag rather than a status string, so it still works when the
        // status values are empty.
        if(!device.getOnline()) warnings.add("Communication Loss");
    }

    private static void addSensorLowBatteryWarning(List<String> warnings, UtilityDevice device){
        String status = DeviceStateUtils.getStatus09(device);
        // Any non-empty value other than exactly "0000" warns; for example, "0100" adds the
        // warning while "0000" does not.
        if(!TextUtils.isEmpty(status) && !TextUtils.equals(status, "0000")){
            warnings.add("Sensor Low Battery");
        }
    }

    private static void addSensorCommunicationWarning(List<String> warnings, UtilityDevice device){
        String status = DeviceStateUtils.getStatus10(device);
        // Same rule with a five-zero baseline.
        if(!TextUtils.isEmpty(status) && !TextUtils.equals(status, "00000")){
            warnings.add("Sensor Communication Loss");
        }
    }

    private static void addTemperatureWarning(List<String> warnings, UtilityDevice device){
        String highTemp = DeviceStateUtils.getAppsSetting03(device);
        String lowTemp = DeviceStateUtils.getAppsSetting04(device);
        String roomTemp = DeviceStateUtils.getStatus01(device);

        if(!TextUtils.isEmpty(roomTemp)){
            int hTemp  = TextUtils.isEmpty(highTemp) ? 9000 : Integer.parseInt(highTemp);
            int lTemp = TextUtils.isEmpty(lowTemp) ? 4500 : Integer.parseInt(lowTemp);

            // Values must parse as integers or parseInt throws. Bounds are exclusive: with room
            // "9000" and the high setting empty, 9000 > 9000 is false, so no warning is added;
            // "9001" warns.
            if(Integer.parseInt(roomTemp) > hTemp || Integer.parseInt(roomTemp) < lTemp)
                warnings.add("Temperature Warning");
        }
    }

    public static List<String> getWarnings(UtilityDevice device){
        List<String> warnings = new ArrayList<>();
        // A null device, missing state data, or either flag string being empty returns the empty
        // list.
        if (device != null && device.getStateData() != null
                && !TextUtils.isEmpty(device.getStateData().getAppsSetting02())
                && !TextUtils.isEmpty(device.getStateData().getAppsSetting05())) {
            StateData stateData = device.getStateData();
            // warnings are reported only when the third flag of apps setting 05 is set
            char[] appSetting05 = stateData.getAppsSetting05().toCharArray();
            // Needs at least three characters; for example, "001" continues to the checks, while
            // "000" returns the still-empty list.
            if (appSetting05[2] != '1') return warnings;

            // Each position enables checks: 0 runs both communication checks, 1 both battery
            // checks, 2 temperature, and 3 to 6 the filter, humidifier pads, UV bulb and system
            // checks, so the string needs seven characters. For example, "1010000" runs only the
            // communication and temperature checks. The call order fixes the list order.
            char[] appSetting02 = stateData.getAppsSetting02().toCharArray();
            if(appSetting02[0] == '1') addCommunicationLossWarning(warnings, device);
            if(appSetting02[1] == '1') addLowThermostatBatteryWarning(warnings, device);
            if(appSetting02[0] == '1') addSensorCommunicationWarning(warnings, device);
            if(appSetting02[1] == '1') addSensorLowBatteryWarning(warnings, device);
            if(appSetting02[2] == '1') addTemperatureWarning(warnings, device);
            if(appSetting02[3] == '1') addFurnaceFilterWarning(warnings, device);
            if(appSetting02[4] == '1') addHumidifierPadsWarning(warnings, device);
            if(appSetting02[5] == '1') addUvBulbWarning(warnings, device);
            if(appSetting02[6] == '1') addSystemCheckWarning(warnings, device);
        }
        return warnings;
    }

    /**
     * A type not listed yields an empty string; a null type throws, since switching on a null
     * String raises NullPointerException.
     */
    public static String getWarningMessage(Context context, String type){
        String result;
        switch (type){
            case("Low Thermostat Battery"):
                result = context.getResources().getString(R.string.warning_thermostat_low_battery_status);
                break;
            case("Change Furnace Filter"):
                result = context.getResources().getString(R.string.warning_furnace_filter_status);
                break;
            case("Change Humidifier Pads"):
                result = context.getResources().getString(R.string.warning_humidifier_pads_status);
                break;
            case("Change UV Light Bulbs"):
                result = context.getResources().getString(R.string.warning_uv_light_bulbs_status);
                break;
            case("Check System"):
                result = context.getResources().getString(R.string.warning_check_system);
                break;
            case("Sensor Low Battery"):
                result = context.getResources().getString(R.string.warning_remote_sensor_low_battery_status);
                break;
            case("Sensor Communication Loss"):
                result = context.getResources().getString(R.string.warning_remote_sensor_offline_status);
                break;
            case("Communication Loss"):
                result = context.getResources().getString(R.string.warning_thermostat_offline_status);
                break;
            case("Temperature Warning"):
                result = context.getResources().getString(R.string.warning_thermostat_room_temp);
                break;
            default:
                result = "";
        }

        return result;
    }


}
