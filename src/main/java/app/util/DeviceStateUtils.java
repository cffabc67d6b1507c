/*
 * Reads the string fields of a device's StateData and turns them into numbers, flags, limits and
 * display text, without keeping any state of its own. Most getters hand one field straight back,
 * and most predicates compare a field with a fixed literal. Serial-number prefix checks, combined
 * with installerSetting09 being "0", pick the half-step and Celsius handling used by
 * formatTemperature, getStepSize, the setting floats and schedule parsing. Setpoint limits are
 * unpacked from packed installer settings through getSettingPart. Time values flow from
 * getTimeOffsetOrDefault through getEffectiveTimeOffset and getCurrentTimeMillis into
 * isMatchingSchedule, while reflection over StateData's declared fields drives isSameStateData and
 * joinStateFields.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.dalretix.bluelink.models.ScheduleRow;
import com.evdavel.cloudmatixsdk.models.CustomerDevice;
import com.evdavel.cloudmatixsdk.models.StateData;
import com.evdavel.cloudmatixsdk.models.User;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import managers.LocationProvider;

/**
 * Methods that call device.getStateData() directly, such as the plain getters, need a non-null
 * device and non-null state data. Only the methods that test for null first tolerate either one
 * being missing.
 */
public class DeviceStateUtils {

    public static String getUserSetting06(final UtilityDevice device) {
        return device.getStateData().getUserSetting06();
    }

    public static String getStatus18(final UtilityDevice device) {
        return device.getStateData().getStatus18();
    }

    /**
     * installerSetting11 packs the heating maximum (leading part) and the cooling minimum
     * (trailing part). installerSetting13 packs the cooling maximum (leading part) and the heating
     * minimum (trailing part). If installerSetting11 has fewer than two characters, every limit is
     * 0. Example: "9050" gives a heating max of 90 and a cooling min of 50.
     */
    public static int getSetpointLimit(final UtilityDevice utilityDevice, final boolean isHeating, final boolean isMinimum) {
        String installerSetting11 = utilityDevice.getStateData().getInstallerSetting11();
        String installerSetting13 = utilityDevice.getStateData().getInstallerSetting13();
        if (!hasAtLeastTwoChars(installerSetting11)) {
            return 0;
        }

        if (isHeating) {
            // Integer.parseInt throws NumberFormatException when the extracted part is not
            // numeric, so a malformed setting fails here instead of falling back.
            int heatingMaxSetpoint = Integer.parseInt(getSettingPart(installerSetting11, true));
            // These defaults apply only when installerSetting13 is too short. The values 7 and 32
            // replace 45 and 90 when installerSetting09 is "0", the same flag under which
            // formatTemperature converts to Celsius.
            int heatingMinSetpoint = 45;
            if (hasAtLeastTwoChars(installerSetting13)) {
                heatingMinSetpoint = Integer.parseInt(getSettingPart(installerSetting13, false));
            } else if (isInstallerSetting09Zero(utilityDevice)) {
                heatingMinSetpoint = 7;
            }

            return !isMinimum ? heatingMaxSetpoint : heatingMinSetpoint;
        } else {
            int coolingMinSetpoint = Integer.parseInt(getSettingPart(installerSetting11, false));
            int coolingMaxSetpoint = 90;
            if (hasAtLeastTwoChars(installerSetting13)) {
                coolingMaxSetpoint = Integer.parseInt(getSettingPart(installerSetting13, true));
            } else if (isInstallerSetting09Zero(utilityDevice)) {
                coolingMaxSetpoint = 32;
            }

            return isMinimum ? coolingMinSetpoint : coolingMaxSetpoint;
        }
    }

    // Splits a packed setting of two to four digits into its leading or trailing value
    private static String getSettingPart(String setting, boolean firstPart) {
        String result = "0";
        switch (setting.length()) {
            case 2:
                result = firstPart ? setting.substring(0, 1) : setting.substring(1, 2);
                break;
            case 3:
                // This throws if the first character is not a digit, before any substring is
                // taken.
                int intPart = Integer.parseInt(setting.substring(0, 1));
                if (intPart < 7) {
                    result = firstPart ? setting.substring(0, 2) : setting.substring(2, 3);
                } else {
                    result = firstPart ? setting.substring(0, 1) : setting.substring(1, 3);
                }

                break;
            case 4:
                result = firstPart ? setting.substring(0, 2) : setting.substring(2, 4);
                break;
        }

        return result;
    }

    public static String getStatus08(final UtilityDevice device) {
        return device.getStateData().getStatus08();
    }

    public static String getAppsSetting04(final UtilityDevice device) {
        return device.getStateData().getAppsSetting04();
    }

    /**
     * Names are checked in sorted order against the pattern filled with the next candidate number,
     * which grows by one on each match. With pattern "Thermostat%d" and one device
     * named "Thermostat1", the result is "Thermostat2".
     */
    public static String generateUniqueName(final String pattern, final List<UtilityDevice> utilityDevices) {
        // The result for a null or empty list is the pattern filled with 1.
        String name = String.format(pattern, 1);
        if (utilityDevices != null && utilityDevices.size() != 0) {
            int length = 1;
            // Collections.sort reorders the caller's list in place, so passing the list here also
            // changes its order for the caller.
            final List<UtilityDevice> sortedUtilityDevices = sortDevices(utilityDevices);
            // Each device is compared once, against whichever candidate is current when it is
            // reached, so the result depends on the order that sortDevices produces.
            for (int i = 0; i < sortedUtilityDevices.size(); i++)
                if (String.format(pattern, length).equals(sortedUtilityDevices.get(i).getName())) {
                    length++;
                }

            name = String.format(pattern, length);
        }

        return name;
    }

    public static String getStatus02(final UtilityDevice device) {
        return device.getStateData().getStatus02();
    }

    public static String getStatus14(final UtilityDevice device) {
        return device.getStateData().getStatus14();
    }

    public static String getInstallerSetting02(final UtilityDevice device) {
        return device.getStateData().getInstallerSetting02();
    }

    public static String getStatus07(final UtilityDevice device) {
        return device.getStateData().getStatus07();
    }

    public static String getStatus10(final UtilityDevice device) {
        return device.getStateData().getStatus10();
    }

    public static String getStatus09(final UtilityDevice device) {
        return device.getStateData().getStatus09();
    }

    public static String formatTemperature(final UtilityDevice device) {
        // status01 holds hundredths, so "7250" becomes 72.5. This throws if the field is null or
        // not numeric.
        double temp = Double.parseDouble(getStatus01(device)) / 100;
        // Half-step devices convert to Celsius and round to the nearest half via
        // AppUtils.roundToHalf. Other devices with installerSetting09 "0" round to a whole number,
        // and all remaining devices keep the value unconverted.
        if (isInstallerSetting09Zero(device) && (isBl04Or05Serial(device.getSerialNumber()) || isBl06Serial(device.getSerialNumber()))) {
            temp = AppUtils.roundToHalf(TemperatureConverter.toCelsius(temp));
        } else if (isInstallerSetting09Zero(device)) {
            temp = Math.round(TemperatureConverter.toCelsius(temp));
        }

        // Only a trailing ".0" is removed, so 72.0 becomes "72" while 22.5 stays "22.5".
        return String.valueOf(temp).replaceAll("\\.0$", "");
    }

    public static String getUserSetting02(final UtilityDevice device) {
        return device.getStateData().getUserSetting02();
    }

    public static String getInstallerSetting03(final UtilityDevice device) {
        return device.getStateData().getInstallerSetting03();
    }

    /**
     * Returns null when state data is missing or installerSetting04 is empty. A leading "+" is
     * stripped so that "+3" parses as 3, while "-5" parses as -5. Non-numeric text throws.
     */
    public static Integer getTimeOffset(final UtilityDevice utilityDevice) {
        Integer timeOffset = null;
        if (utilityDevice.getStateData() != null) {
            if (!TextUtils.isEmpty(utilityDevice.getStateData().getInstallerSetting04())) {
                String installerSetting04 = utilityDevice.getStateData().getInstallerSetting04();
                installerSetting04 = installerSetting04.replace("+", "");
                timeOffset = Integer.parseInt(installerSetting04);
            }
        }

        return timeOffset;
    }

    /**
     * Unlike getTimeOffset, this tolerates a null device. When the device, its state data or
     * installerSetting04 is missing, it falls back to the current user's timezone, resolved
     * through TimezoneUtils.findOffsetByValue.
     */
    public static Integer getTimeOffsetOrDefault(final Context context, final UtilityDevice utilityDevice) {
        Integer timeOffset;
        if (utilityDevice != null && utilityDevice.getStateData() != null
                && !TextUtils.isEmpty(utilityDevice.getStateData().getInstallerSetting04())) {
            String installerSetting04 = utilityDevice.getStateData().getInstallerSetting04();
            installerSetting04 = installerSetting04.replace("+", "");
            timeOffset = Integer.parseInt(installerSetting04);
        } else {
            String timezone = LocationProvider.getInstance().getCurrentUser().getTimezone();
            timeOffset = TimezoneUtils.findOffsetByValue(context, timezone);
        }

        return timeOffset;
    }

    /**
     * Returns 0 when the value is null, empty or non-numeric, after printing the stack trace.
     * isMatchingSchedule treats 0 as meaning no tolerance check at all.
     */
    public static int getUserSetting10Int(final UtilityDevice utilityDevice) {
        int userSetting10Int = 0;
        try {
            userSetting10Int = Integer.parseInt(utilityDevice.getStateData().getUserSetting10());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return userSetting10Int;
    }

    public static String getInstallerSetting09(final UtilityDevice device) {
        return device.getStateData().getInstallerSetting09();
    }

    public static String getStatus19(final UtilityDevice device) {
        return device.getStateData().getStatus19();
    }

    /**
     * Never returns null: a missing device, missing state data or a null field all yield "".
     */
    public static String getStatus13OrEmpty(final UtilityDevice device) {
        String status13 = "";
        if (device != null && device.getStateData() != null) {
            if (device.getStateData().getStatus13() != null) {
                status13 = device.getStateData().getStatus13();
            }
        }

        return status13;
    }

    public static String getStatus21OrEmpty(final UtilityDevice device) {
        String status21 = "";
        if (device != null && device.getStateData() != null) {
            if (device.getStateData().getStatus21() != null) {
                status21 = device.getStateData().getStatus21();
            }
        }

        return status21;
    }

    public static boolean isUserSetting01Zero(final UtilityDevice utilityDevice) {
        String userSetting01 = getUserSetting01(utilityDevice);

        return TextUtils.equals(userSetting01, "0");
    }

    public static boolean isInstallerSetting09Zero(final UtilityDevice utilityDevice) {
        String installerSetting09 = getInstallerSetting09(utilityDevice);

        return TextUtils.equals(installerSetting09, "0");
    }

    /**
     * True only for a two-character value whose second character is not '0'. "10" gives false here
     * and true in isFirstDigitNonZero, and a null or three-character value gives false in both.
     */
    public static boolean isSecondDigitNonZero(final UtilityDevice utilityDevice) {
        String installerSetting10 = getInstallerSetting10(utilityDevice);

        return !TextUtils.isEmpty(installerSetting10) && (installerSetting10.length() == 2) && installerSetting10.charAt(1) != '0';
    }

    /**
     * Uses the same condition as isNewModelSerial combined with installerSetting09 "0". It drives
     * the 0.5 step size, the halving in the setting floats and the half-degree rounding in
     * formatTemperature.
     */
    public static boolean isHalfStepDevice(final UtilityDevice utilityDevice) {
        return isInstallerSetting09Zero(utilityDevice) && (isBl04Or05Serial(utilityDevice.getSerialNumber()) || isBl06Serial(utilityDevice.getSerialNumber()));
    }

    public static boolean isFirstDigitNonZero(final UtilityDevice utilityDevice) {
        String installerSetting10 = getInstallerSetting10(utilityDevice);

        return !TextUtils.isEmpty(installerSetting10) && (installerSetting10.length() == 2) && installerSetting10.charAt(0) != '0';
    }

    /**
     * False when state data is missing, when installerSetting08 is "2", when installerSetting03 is
     * "6", or for any BL04, BL05 or BL06 serial.
     */
    public static boolean isEligibleForSchedule(final UtilityDevice utilityDevice) {
        StateData stateData = utilityDevice.getStateData();
        if (stateData == null || "2".equalsIgnoreCase(stateData.getInstallerSetting08())) {
            return false;
        }

        String installerSetting03 = stateData.getInstallerSetting03();

        return !"6".equalsIgnoreCase(installerSetting03) &&
                !isBl04Or05Serial(utilityDevice.getSerialNumber()) &&
                !isBl06Serial(utilityDevice.getSerialNumber());
    }

    public static boolean isUserSetting02Zero(final UtilityDevice utilityDevice) {
        String userSetting02 = getUserSetting02(utilityDevice);

        return TextUtils.equals(userSetting02, "0");
    }

    /**
     * Each limit call re-reads and re-parses the settings. If installerSetting11 is too short, all
     * four limits are 0, so only 0 and 0 pass. Example: with "9050", an empty installerSetting13
     * and installerSetting09 not "0", the ranges are heating 45 to 90 and cooling 50 to 90, so 70
     * and 75 pass.
     */
    public static boolean isWithinSetpointRange(final UtilityDevice utilityDevice,
                                                final float setpointToValidateHeating,
                                                final float setpointToValidateCooling) {
        int heatingMinSetpoint = getSetpointLimit(utilityDevice, true, true);
        int heatingMaxSetpoint = getSetpointLimit(utilityDevice, true, false);
        int coolingMinSetpoint = getSetpointLimit(utilityDevice, false, true);
        int coolingMaxSetpoint = getSetpointLimit(utilityDevice, false, false);

        return (setpointToValidateHeating >= heatingMinSetpoint) &&
                (setpointToValidateHeating <= heatingMaxSetpoint) &&
                (setpointToValidateCooling >= coolingMinSetpoint) &&
                (setpointToValidateCooling <= coolingMaxSetpoint);
    }

    /**
     * substring(0, 4) needs at least four characters. A non-empty serial shorter than that throws
     * StringIndexOutOfBoundsException, and the same applies to the other prefix checks.
     */
    public static boolean isBl04Or05Serial(final String serialNumber) {
        return !TextUtils.isEmpty(serialNumber) && (TextUtils.equals(serialNumber.substring(0, 4), "BL04") || TextUtils.equals(serialNumber.substring(0, 4), "BL05"));
    }

    public static boolean isMatchingSchedule(final Context context,
                                             final UtilityDevice utilityDevice,
                                             final float heatSetting,
                                             final float coolSetpoint) {
        String status14 = getStatus14(utilityDevice);
        // Status14 values "4" and "5" both map to schedule period 0. Any other value must parse as
        // an integer, or parseInt throws.
        status14 = (TextUtils.equals(status14, "4") || TextUtils.equals(status14, "5")) ? "0" : status14;
        int programPeriod = Integer.parseInt(status14);

        int userSetting10 = getUserSetting10Int(utilityDevice);

        User currentUser = LocationProvider.getInstance().getCurrentUser();
        // The clock is shifted by the device's offset, so the weekday chosen below is the device's
        // local day rather than the phone's.
        long currentTimeMillis = getCurrentTimeMillis(context, currentUser, utilityDevice);
        final Calendar now = Calendar.getInstance();
        now.setTimeInMillis(currentTimeMillis);
        int currentDayOfWeek = AppUtils.getIsoDayOfWeek(now);
        // ISO weekday numbers 1 to 7 become program indexes 0 to 6.
        int currentProgramIndex = currentDayOfWeek - 1;
        String schedule = ScheduleUtils.getProgram(utilityDevice.getStateData(), currentProgramIndex);
        ScheduleRow parsedScheduleDay = ScheduleUtils.parseScheduleDay(schedule,
                isInstallerSetting01Zero(utilityDevice),
                isInstallerSetting09Zero(utilityDevice),
                isBl04Or05Serial(utilityDevice.getSerialNumber()) || isBl06Serial(utilityDevice.getSerialNumber())).getScheduleRow(programPeriod);
        boolean isWithinHeatingRange = true;
        boolean isWithinCoolingRange = true;

        // With no matching row, or with a tolerance of 0, both ranges stay true and the method
        // returns true. Example: a scheduled heat value of 68 with a tolerance of 2 accepts 66 to
        // 70, so 71 fails.
        if (parsedScheduleDay != null && (userSetting10 != 0)) {
            float heatDb = parsedScheduleDay.getHeatValue();
            float coolDb = parsedScheduleDay.getCoolValue();
            if (heatSetting > heatDb + userSetting10 || heatSetting < heatDb - userSetting10) {
                isWithinHeatingRange = false;
            }

            if (coolSetpoint > coolDb + userSetting10 || coolSetpoint < coolDb - userSetting10) {
                isWithinCoolingRange = false;
            }
        }

        return isWithinHeatingRange && isWithinCoolingRange;
    }

    public static boolean isBl02Serial(final String serialNumber) {
        return !TextUtils.isEmpty(serialNumber) && TextUtils.equals(serialNumber.substring(0, 4), "BL02");
    }

    /**
     * Returns false if either argument is null. Values are compared through toString, with null
     * treated as "". Only fields that are non-empty on the first object are checked, so a field
     * set only on otherStateData never causes a mismatch, and swapping the arguments can change
     * the result.
     */
    public static boolean isSameStateData(final StateData stateData, final StateData otherStateData) {
        boolean isSame = false;
        if (stateData != null && otherStateData != null) {
            Field[] fields = stateData.getClass().getDeclaredFields();
            Field userSetting02Field = null;
            try {
                userSetting02Field = stateData.getClass().getDeclaredField("userSetting02");
            } catch (NoSuchFieldException ex) {
                // without this field every value is compared ignoring case
            }
            for (Field field : fields) {
                field.setAccessible(true);
                try {
                    String fieldVal = field.get(stateData) != null ? field.get(stateData).toString() : "";
                    String otherFieldVal = field.get(otherStateData) != null ? field.get(otherStateData).toString() : "";
                    if (!TextUtils.isEmpty(fieldVal)) {
                        // userSetting02 is compared case-sensitively, with "4" and "5" accepted as
                        // a match in either order. Every other field ignores case.
                        if (userSetting02Field != null && userSetting02Field.equals(field)) {
                            // values 4 and 5 of userSetting02 count as equal
                            if (!fieldVal.contentEquals(otherFieldVal)
                                    && (!fieldVal.contentEquals("4") || !otherFieldVal.contentEquals("5"))
                                    && (!fieldVal.contentEquals("5") || !otherFieldVal.contentEquals("4"))) {
                                return false;
                            }
                        } else if (!fieldVal.equalsIgnoreCase(otherFieldVal)) {
                            return false;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    field.setAccessible(false);

                    // Any reflection failure makes the two objects count as different.
                    // Accessibility is reset before the method returns.
                    return false;
                }

                field.setAccessible(false);
            }
            isSame = true;
        }

        return isSame;
    }

    public static boolean isBl03Serial(final String serialNumber) {
        return !TextUtils.isEmpty(serialNumber) && TextUtils.equals(serialNumber.substring(0, 4), "BL03");
    }

    /**
     * Returns -1 whenever either name is empty. Otherwise it uses String.compareTo, which is
     * lexicographic, so "Thermostat10" sorts before "Thermostat2".
     */
    private static int compareCustomerDevices(final CustomerDevice lhs, final CustomerDevice rhs) {
        int comparison = -1;
        String nameLhs = lhs.getDevice().getName();
        String nameRhs = rhs.getDevice().getName();
        if (!TextUtils.isEmpty(nameLhs) && !TextUtils.isEmpty(nameRhs)) {
            comparison = nameLhs.compareTo(nameRhs);
        }

        return comparison;
    }

    /**
     * Follows the same rule as compareCustomerDevices, but reads the name from the UtilityDevice
     * itself.
     */
    private static int compareDevices(final UtilityDevice lhs, final UtilityDevice rhs) {
        int comparison = -1;
        String nameLhs = lhs.getName();
        String rhsName = rhs.getName();
        if (!TextUtils.isEmpty(nameLhs) && !TextUtils.isEmpty(rhsName)) {
            comparison = nameLhs.compareTo(rhsName);
        }

        return comparison;
    }

    public static float getStepSize(final UtilityDevice utilityDevice) {
        return isHalfStepDevice(utilityDevice) ? 0.5f : 1f;
    }

    public static boolean isBl01Serial(final String serialNumber) {
        return !TextUtils.isEmpty(serialNumber) && TextUtils.equals(serialNumber.substring(0, 4), "BL01");
    }

    public static String getStatus20(final UtilityDevice device) {
        return device.getStateData().getStatus20();
    }

    public static boolean isBl06Serial(final String serialNumber) {
        return !TextUtils.isEmpty(serialNumber) && TextUtils.equals(serialNumber.substring(0, 4), "BL06");
    }

    /** BL04, BL05 and BL06 thermostats are the new models. */
    public static boolean isNewModelSerial(final String serialNumber) {
        return isBl04Or05Serial(serialNumber) || isBl06Serial(serialNumber);
    }

    public static String getInstallerSetting08(final UtilityDevice device) {
        return device.getStateData().getInstallerSetting08();
    }

    /**
     * True only for exactly "1"; null, "" and any other value give false.
     */
    public static boolean isInstallerSetting06On(final UtilityDevice utilityDevice) {
        String installerSetting06 = utilityDevice.getStateData().getInstallerSetting06();

        return !TextUtils.isEmpty(installerSetting06) && TextUtils.equals(installerSetting06, "1");
    }

    /**
     * On half-step devices the stored count is in half units, so "45" gives 22.5, while an empty
     * string gives 0.
     */
    public static float getUserSetting05Float(final UtilityDevice utilityDevice) {
        String intPart = utilityDevice.getStateData().getUserSetting05();
        intPart = intPart.replace("^0*", "");
        intPart = (TextUtils.isEmpty(intPart) ? "0" : intPart);
        float userSetting05 = Integer.parseInt(intPart);
        return isHalfStepDevice(utilityDevice) ? userSetting05 / 2f : userSetting05;
    }

    public static boolean isInstallerSetting05On(final UtilityDevice utilityDevice) {
        String installerSetting05 = utilityDevice.getStateData().getInstallerSetting05();

        return !TextUtils.isEmpty(installerSetting05) && TextUtils.equals(installerSetting05, "1");
    }

    public static String getStatus03(final UtilityDevice device) {
        return device.getStateData().getStatus03();
    }

    /**
     * Requires installerSetting06 to be "1", heat minus cool to equal installerSetting07 exactly
     * (0 when it cannot be parsed), and both manual flags to be equal. Example: heat 70, cool 68
     * and a setting of 2 match when both flags are false.
     */
    public static boolean isOffsetMatch(final UtilityDevice utilityDevice,
                                        final boolean isHeatingManual,
                                        final boolean isCoolingManual,
                                        final float heatSetting,
                                        final float coolSetting) {
        int installerSetting07 = getInstallerSetting07Int(utilityDevice);
        return isInstallerSetting06On(utilityDevice) &&
                heatSetting - coolSetting == installerSetting07 &&
                ((!isHeatingManual && !isCoolingManual) || (isHeatingManual && isCoolingManual));
    }

    public static String getStatus01(final UtilityDevice device) {
        return device.getStateData().getStatus01();
    }

    /**
     * replace removes every occurrence of the word and the remainder must parse as an integer. So
     * "Thermostat12" and "Thermostat-3" pass, while "Thermostat" alone and "ThermostatX" do not.
     */
    public static boolean isThermostatName(String name) {
        boolean result = false;
        if (!TextUtils.isEmpty(name) && name.startsWith("Thermostat")) {
            String endPart = name.replace("Thermostat", "");
            if (!TextUtils.isEmpty(endPart)) {
                try {
                    Integer.parseInt(endPart);
                    result = true;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        return result;
    }

    public static int getInstallerSetting07Int(final UtilityDevice utilityDevice) {
        int installerSetting07Int = 0;
        try {
            installerSetting07Int = Integer.parseInt(utilityDevice.getStateData().getInstallerSetting07());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return installerSetting07Int;
    }

    /**
     * Flags only the values "1", "3" and "4". Note that "4" also counts as a hold in
     * isUserSetting02Hold.
     */
    public static boolean isUserSetting02Flagged(final UtilityDevice device) {
        String userSetting02 = getUserSetting02(device);
        return ("1".equalsIgnoreCase(userSetting02) || "3".equalsIgnoreCase(userSetting02) || "4".equalsIgnoreCase(userSetting02));
    }

    public static String getUserSetting08(final UtilityDevice device) {
        return device.getStateData().getUserSetting08();
    }

    public static boolean isStatus04On(final UtilityDevice utilityDevice) {
        String status04 = utilityDevice.getStateData().getStatus04();

        return TextUtils.equals(status04, "1");
    }

    /**
     * Starts from the current time with the daylight offset stripped, adds the effective offset in
     * hours, then adds one more hour when installerSetting05 is "1". Example: an offset of -5 with
     * the flag on shifts the time by -4 hours. A null context or device leaves the time unshifted.
     */
    public static long getCurrentTimeMillis(final Context context, final User currentUser, final UtilityDevice utilityDevice) {
        long currentTimeMillis = AppUtils.stripDaylightOffset(new Date()).getTime();
        if (context != null && utilityDevice != null) {
            boolean isDaylightOffset = DeviceStateUtils.isInstallerSetting05On(utilityDevice);
            int offset = getEffectiveTimeOffset(context, utilityDevice) != null ? getEffectiveTimeOffset(context, utilityDevice) : 0;
            currentTimeMillis += offset * 60 * 60 * 1000L;
            if (isDaylightOffset) {
                currentTimeMillis += 60 * 60 * 1000L;
            }
        }

        return currentTimeMillis;
    }

    /**
     * Only exactly "200" counts as OK; a null status returns true.
     */
    public static boolean isStatus03NotOk(final UtilityDevice utilityDevice) {
        String status03 = getStatus03(utilityDevice);

        return !TextUtils.equals(status03, "200");
    }

    /**
     * Requires getDeviceMetadata() to be non-null, so unlike getTimeOffsetOrDefault it cannot
     * accept a null device.
     */
    public static Integer getEffectiveTimeOffset(final Context context, final UtilityDevice utilityDevice) {
        Integer appTimeOffset = getTimeOffsetOrDefault(context, utilityDevice);
        String deviceTimezone = utilityDevice.getDeviceMetadata().getTimezone();
        Integer deviceTimezoneOffset = TimezoneUtils.findOffsetByValue(context, deviceTimezone);

        if (deviceTimezoneOffset != null && (appTimeOffset == deviceTimezoneOffset)) {
            return deviceTimezoneOffset;
        } else {
            return appTimeOffset;
        }
    }

    /**
     * "4" and "5" are the same pair of values that isSameStateData treats as equal.
     */
    public static boolean isUserSetting02Hold(final UtilityDevice utilityDevice) {
        String userSetting02 = getUserSetting02(utilityDevice);

        return TextUtils.equals(userSetting02, "5") || TextUtils.equals(userSetting02, "4");
    }

    /**
     * Example: 72.0 becomes "72", and 72.5 stays "72.5".
     */
    public static String formatFloat(final float floatValue) {
        return String.valueOf(floatValue).replace(".0", "");
    }

    public static boolean isStatus05On(final UtilityDevice utilityDevice) {
        String status05 = utilityDevice.getStateData().getStatus05();

        return TextUtils.equals(status05, "1");
    }

    public static String getStatus06(final UtilityDevice device) {
        return device.getStateData().getStatus06();
    }

    /**
     * Every non-null field adds a trailing space in joinStateFields, so even a single empty-string
     * field makes this true. Null state data, or a reflection failure, gives false.
     */
    public static boolean hasAnyStateField(final UtilityDevice utilityDevice) {
        String allFields = joinStateFields(utilityDevice.getStateData());

        return !TextUtils.isEmpty(allFields);
    }

    public static String getUserSetting03(final UtilityDevice device) {
        return device.getStateData().getUserSetting03();
    }

    public static boolean isInstallerSetting01Zero(final UtilityDevice utilityDevice) {
        String installerSetting01 = utilityDevice.getStateData().getInstallerSetting01();

        return TextUtils.equals(installerSetting01, "0");
    }

    public static String getStatus17(final UtilityDevice device) {
        return device.getStateData().getStatus17();
    }

    /**
     * TextUtils.isEmpty also covers null, so this is false for null, "" and any one-character
     * value.
     */
    public static boolean hasAtLeastTwoChars(final String settingValue) {
        return !TextUtils.isEmpty(settingValue) && settingValue.length() >= 2;
    }

    public static String getAppsSetting01(final UtilityDevice device) {
        return device.getStateData().getAppsSetting01();
    }

    public static float getUserSetting04Float(final UtilityDevice utilityDevice) {
        String intPart = utilityDevice.getStateData().getUserSetting04();
        intPart = intPart.replace("^0*", "");
        intPart = (TextUtils.isEmpty(intPart) ? "0" : intPart);
        float userSetting04 = Integer.parseInt(intPart);
        return isHalfStepDevice(utilityDevice) ? userSetting04 / 2f : userSetting04;
    }

    public static String getAppsSetting03(final UtilityDevice device) {
        return device.getStateData().getAppsSetting03();
    }

    /**
     * Non-null field values are appended in the order returned by getDeclaredFields, each followed
     * by a space, and that order is not specified by Java reflection. Any exception discards the
     * partial result and returns "".
     */
    public static String joinStateFields(final StateData stateData) {
        if (stateData == null) {
            return "";
        }
        String connectWord = " ";
        String fieldVal;
        Field[] fields = stateData.getClass().getDeclaredFields();
        StringBuilder joined = new StringBuilder("");
        for (Field field : fields) {
            field.setAccessible(true);
            try {
                if (field.get(stateData) != null) {
                    fieldVal = (field.get(stateData)).toString();
                    joined.append(fieldVal + connectWord);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                field.setAccessible(false);

                return "";
            }

            field.setAccessible(false);
        }

        return joined.toString();
    }

    /**
     * Sorts the given list in place with compareCustomerDevices and returns that same list, not a
     * copy.
     */
    public static List<CustomerDevice> sortCustomerDevices(final List<CustomerDevice> customerDevices) {
        Collections.sort(customerDevices, (o1, o2) -> compareCustomerDevices(o1, o2));

        return customerDevices;
    }

    public static String getUserSetting09(final UtilityDevice device) {
        return device.getStateData().getUserSetting09();
    }

    /**
     * Sorts in place with compareDevices, so generateUniqueName reorders the caller's device list.
     */
    public static List<UtilityDevice> sortDevices(final List<UtilityDevice> devices) {
        Collections.sort(devices, (o1, o2) -> compareDevices(o1, o2));

        return devices;
    }

    public static String getUserSetting01(final UtilityDevice device) {
        return device.getStateData().getUserSetting01();
    }

    public static String getInstallerSetting10(final UtilityDevice device) {
        return device.getStateData().getInstallerSetting10();
    }

}
