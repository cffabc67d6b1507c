package app.util;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.constants.DalretixAppConstants;
import com.dalretix.bluelink.constants.FanType;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;
import com.evdavel.cloudmatixsdk.models.UtilityDeviceSchedule;
import com.evdavel.cloudmatixsdk.models.calendar.Holiday;
import com.evdavel.cloudmatixsdk.models.calendar.PerpetualEntity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Formatting and validation for the holiday and vacation calendar screens: schedule names from
 * their index, day and month dates, system and fan setting labels, name and setpoint checks.
 */
public class ScheduleFormatter {

    //----------------------------------------------------------------------------------------------
    //  Schedule names
    //----------------------------------------------------------------------------------------------

    /**
     * The schedule's name as shown to the user ("Schedule 2" for index 2); null without an index.
     */
    public static String formatScheduleName(Context context, Integer index) {
        return index == null ? null : context.getString(R.string.schedule_name_pattern, index);
    }

    public static String format(Context context, Integer index) {
        return formatScheduleName(context, index);
    }

    public static String formatIndex(Context context, Integer index) {
        return formatScheduleName(context, index);
    }

    public static String getScheduleName(Context context, Integer index) {
        return formatScheduleName(context, index);
    }

    /**
     * The calendar schedule a device is following, named by its index.
     */
    public static String format(UtilityDeviceSchedule schedule, Context context) {
        // The schedule must be non-null; a null index gives null.
        return formatScheduleName(context, schedule.getIndex());
    }

    /**
     * The name of the schedule applied to a device, empty when none is applied.
     */
    public static String formatSchedule(UtilityDeviceSchedule schedule) {
        // A schedule that isn't applied gives an empty string whatever its name.
        return schedule.isApplied() ? schedule.getName() : "";
    }

    //----------------------------------------------------------------------------------------------
    //  Dates
    //----------------------------------------------------------------------------------------------

    /**
     * A day of a month (1 to 12) as "Jan 5"; empty while either is missing.
     */
    public static String formatDate(Integer day, Integer month) {
        if (day == null || month == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // The month arrives as 1 to 12, but Calendar counts months from 0.
        calendar.set(Calendar.MONTH, month - 1);
        // Calendar is lenient and keeps the current year, so a day past the month's end rolls on:
        // day 31 of month 4 shows as May 1.
        calendar.set(Calendar.DAY_OF_MONTH, day);
        // The month abbreviation follows the device locale.
        return new SimpleDateFormat("MMM d", Locale.getDefault()).format(calendar.getTime());
    }

    public static String formatDayMonth(Integer day, Integer month) {
        return formatDate(day, month);
    }

    //----------------------------------------------------------------------------------------------
    //  System and fan settings
    //----------------------------------------------------------------------------------------------

    /**
     * The label of a system setting (see SystemSetpointStep); empty when unset.
     */
    public static String formatSystemSetpoint(Application application, Integer value) {
        if (value == null) {
            return "";
        }
        // Every non-null value other than OFF shows as on.
        return application.getString(value == SystemSetpointStep.OFF
                ? R.string.calendar_schedule_system_off : R.string.calendar_schedule_system_on);
    }

    public static String formatSystemSetting(Application application, Integer value) {
        return formatSystemSetpoint(application, value);
    }

    public static String formatSystemLabel(Application application, Integer value) {
        return formatSystemSetpoint(application, value);
    }

    /**
     * The label of a fan code (see FanType); empty when unset or unknown.
     */
    public static String formatFanSetpoint(Application application, Integer value) {
        FanType fanType = value == null ? null : FanType.get(String.valueOf(value));
        return fanType == null ? "" : FanType.getEnumNameString(fanType, application);
    }

    public static String formatFanSetting(Application application, Integer value) {
        return formatFanSetpoint(application, value);
    }

    public static String formatFanLabel(Application application, Integer value) {
        return formatFanSetpoint(application, value);
    }

    /**
     * Stores value as the schedule's setting for the mode being edited; None changes nothing.
     */
    public static void applySetting(PerpetualEntity schedule, ThermostatMode mode, Integer value) {
        // A switch on a null enum throws NullPointerException, so a null mode must return first.
        if (mode == null) {
            return;
        }
        switch (mode) {
            case Heat:
                // The value is stored as given, null included.
                schedule.setHeatSetting(value);
                break;
            case Cool:
                schedule.setCoolSetting(value);
                break;
            case System:
                schedule.setSystemSetting(value);
                break;
            case Fan:
                schedule.setFanSetting(value);
                break;
            default:
                break;
        }
    }

    public static void applyModeSetting(PerpetualEntity schedule, ThermostatMode mode, Integer value) {
        applySetting(schedule, mode, value);
    }

    //----------------------------------------------------------------------------------------------
    //  Validation and comparison
    //----------------------------------------------------------------------------------------------

    public static boolean isValidName(String name) {
        // Names made only of whitespace are rejected.
        return name != null && !TextUtils.isEmpty(name.trim());
    }

    public static boolean isNameValid(String name) {
        return isValidName(name);
    }

    /**
     * A heat or cool setpoint in degrees Fahrenheit within the thermostat's default range.
     */
    public static boolean isValidSetpoint(int value) {
        // Both bounds are inclusive, and heat and cool values share the whole span from the heat
        // lower limit to the cool upper limit.
        return value >= DalretixAppConstants.DEFAULT_HEAT_LOWER_LIMIT_F && value <= DalretixAppConstants.DEFAULT_COOL_UPPER_LIMIT_F;
    }

    /**
     * True when the edited holidays differ from the loaded ones in number, order or any field.
     */
    public static boolean hasChanges(List<Holiday> previous, List<Holiday> current) {
        // Both lists must be non-null; a size difference counts as a change without comparing any
        // entries.
        if (previous.size() != current.size()) {
            return true;
        }
        for (int i = 0; i < previous.size(); i++) {
            Holiday a = previous.get(i);
            Holiday b = current.get(i);
            // Entries are compared by position, so the same holidays in a new order count as
            // changed.
            if (!Objects.equals(a.getUuid(), b.getUuid())
                    || !Objects.equals(a.getName(), b.getName())
                    || !Objects.equals(a.getDay(), b.getDay())
                    || !Objects.equals(a.getMonth(), b.getMonth())
                    || !Objects.equals(a.getStatus(), b.getStatus())
                    || !Objects.equals(a.getSchedule(), b.getSchedule())
                    || a.getHolidayType() != b.getHolidayType()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The device index one step forward or back from index for the copy source or target; the
     * target never lands on the source (other). Null when there is no further device that way.
     */
    public static Integer computeCopyIndex(List<UtilityDevice> devices, int index, int other, boolean forward, boolean isTarget) {
        int step = forward ? 1 : -1;
        int next = index + step;
        // With 4 devices, index 1, other 2, forward and isTarget, index 2 is skipped and 3 is
        // returned; going forward from index 3 gives null.
        while (next >= 0 && next < devices.size()) {
            // Only the target skips other; the source may step onto the target's index.
            if (!isTarget || next != other) {
                return next;
            }
            next += step;
        }
        return null;
    }
}
