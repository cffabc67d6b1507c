/*
 * Converts a thermostat's weekly schedule between the device's per-day program strings and the
 * app's schedule objects. parseScheduleGroups reads the day-group and color allocation string,
 * splits off days whose programs differ from their group's first day, gives each group a color and
 * decodes one program per group through parseScheduleDay. In the other direction, buildStateData
 * encodes each group with encodeDay and encodeRow, writes only the days whose program changed, and
 * rebuilds the allocation string and a per-day change matrix. The remaining helpers map day
 * indexes to program fields and day names, and color numbers to drawables and color resources.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.constants.FanType;
import com.dalretix.bluelink.constants.TimeOfDay;
import com.dalretix.bluelink.models.ScheduleDay;
import com.dalretix.bluelink.models.ScheduleGroup;
import com.dalretix.bluelink.models.ScheduleRow;
import com.evdavel.cloudmatixsdk.models.StateData;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;

import org.threeten.bp.DateTimeException;
import org.threeten.bp.DayOfWeek;
import org.threeten.bp.format.TextStyle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ScheduleUtils {

    // Returns the first color number (1-7) not yet taken, or "1" if all are taken
    private static String findUnusedDay(List<String> days) {
        // Marks each taken number at index number-1, so every entry must parse to 1-7; e.g.
        // ["1","2","4"] returns "3".
        int[] usedDays = new int[7];
        for (String day : days) {
            usedDays[Integer.parseInt(day) - 1] = 1;
        }

        for (int i = 0; i < 7; i++) {
            if (usedDays[i] == 0) {
                return String.valueOf(i + 1);
            }
        }

        return "1";
    }

    /**
     * Maps day 0-6 to program fields 01-07; any other day returns an empty string.
     */
    public static String getProgram(StateData stateData, int day) {
        switch (day) {
            case 0: return stateData.getPgm01();
            case 1: return stateData.getPgm02();
            case 2: return stateData.getPgm03();
            case 3: return stateData.getPgm04();
            case 4: return stateData.getPgm05();
            case 5: return stateData.getPgm06();
            case 6: return stateData.getPgm07();
        }

        return "";
    }

    /**
     * Takes the ISO day number 1-7 with Monday as 1, not the 0-6 index used by getProgram; out of
     * range it prints the stack trace and returns null. The narrow name is upper-cased, so Monday
     * gives "M" in an English locale.
     */
    public static String getDayName(int dayOfWeek) {
        try {
            DayOfWeek week = DayOfWeek.of(dayOfWeek);
            return week.getDisplayName(TextStyle.NARROW, Locale.getDefault()).toUpperCase();
        } catch (DateTimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the same 0-6 mapping as getProgram; any other day leaves stateData unchanged.
     */
    public static void setProgram(StateData stateData, int day, String program) {
        switch (day) {
            case 1: stateData.setPgm02(program); break;
            case 2: stateData.setPgm03(program); break;
            case 3: stateData.setPgm04(program); break;
            case 4: stateData.setPgm05(program); break;
            case 5: stateData.setPgm06(program); break;
            case 6: stateData.setPgm07(program); break;
            case 0: stateData.setPgm01(program); break;
        }
    }

    /**
     * Decodes the program for one day (0-6); the half-step flag is true for either serial family
     * checked below.
     */
    public static ScheduleDay getScheduleDay(UtilityDevice device, int dayOfWeek) {
        return parseScheduleDay(getProgram(device.getStateData(), dayOfWeek),
                DeviceStateUtils.isInstallerSetting01Zero(device),
                DeviceStateUtils.isInstallerSetting09Zero(device),
                DeviceStateUtils.isBl04Or05Serial(device.getSerialNumber()) || DeviceStateUtils.isBl06Serial(device.getSerialNumber()));
    }

    /**
     * Returns null when installer setting 02 is "3"; otherwise one group per day group, each with
     * a color and the ScheduleDay of its first day.
     */
    public static List<ScheduleGroup> parseScheduleGroups(UtilityDevice device) {
        boolean installerSetting01 = DeviceStateUtils.isInstallerSetting01Zero(device);
        StateData stateData = device.getStateData();
        String alocat = DeviceStateUtils.getAppsSetting01(device);
        String installerSetting022 = DeviceStateUtils.getInstallerSetting02(device);

        if (TextUtils.equals(installerSetting022, "3")) return null;

        // Setting "2" forces two groups, days 1-5 in color 1 and days 6-7 in color 2, whatever is
        // stored; an empty or "1" setting uses the stored allocation, or one group per day with
        // colors 1-7 when none is stored; any other value uses the stored string as it is.
        if (TextUtils.equals(installerSetting022, "2")) {
            alocat = "1-2-3-4-5,6-7:1,2";
        } else if (TextUtils.isEmpty(installerSetting022) || TextUtils.equals(installerSetting022, "1")) {
            if (TextUtils.isEmpty(alocat)) {
                alocat = "1,2,3,4,5,6,7:1,2,3,4,5,6,7";
            }
        }

        // Indexed by day number minus one, matching the 1-based day numbers in the allocation
        // string.
        String[] programs = new String[] {
                stateData.getPgm01(),
                stateData.getPgm02(),
                stateData.getPgm03(),
                stateData.getPgm04(),
                stateData.getPgm05(),
                stateData.getPgm06(),
                stateData.getPgm07()
        };

        // Format: "<day groups separated by ','>:<colors separated by ','>", days within a group joined by '-'
        String[] dayArrays = alocat.split(":");
        // The string must hold a ':' so that both halves exist.
        String[] days = dayArrays[0].split(",");
        String[] colors = dayArrays[1].split(",");
        List<ScheduleGroup> scheduleGroups = new ArrayList<>();
        boolean installerSetting09 = DeviceStateUtils.isInstallerSetting09Zero(device);
        boolean isHalfStep = DeviceStateUtils.isBl04Or05Serial(device.getSerialNumber()) || DeviceStateUtils.isBl06Serial(device.getSerialNumber());

        List<String> daysList = new ArrayList<>(Arrays.asList(days));
        List<String> colorsList = new ArrayList<>(Arrays.asList(colors));
        // Only the original groups are scanned; groups split off below are appended after
        // days.length and are not split again.
        for (int i = 0; i < days.length; i++) {
            String[] daysSplit = days[i].split("-");
            if (daysSplit.length > 0) {
                // Days whose program differs from the group's first day are split off into new groups
                Map<String, List<Integer>> useProgramMap = new LinkedHashMap<>();
                List<Integer> daysInt = new ArrayList<>();
                List<Integer> remainedDaysInt = new ArrayList<>();
                for (String split : daysSplit) {
                    daysInt.add(Integer.parseInt(split));
                    remainedDaysInt.add(Integer.parseInt(split));
                }

                // Every later day is compared with this first day's program, which the loop never
                // updates. Empty programs are swapped for a placeholder so that two empty days
                // count as equal.
                String prevProgram = programs[daysInt.get(0) - 1];
                if (TextUtils.isEmpty(prevProgram)) {
                    prevProgram = "no_schedule_pgm";
                }
                for (int j = 1; j < daysInt.size(); j++) {
                    String program = programs[daysInt.get(j) - 1];
                    if (TextUtils.isEmpty(program)) {
                        program = "no_schedule_pgm";
                    }
                    // After the placeholder swap neither side is empty, so this comes down to the
                    // two programs differing. E.g. group 1-2-3-4-5 with days 3 and 5 on program X,
                    // day 4 on Y and day 2 matching day 1 keeps 1-2 and appends 3-5 and 4, in the
                    // order first met thanks to the LinkedHashMap.
                    if ((TextUtils.isEmpty(prevProgram) ^ TextUtils.isEmpty(program))
                            || (!TextUtils.isEmpty(prevProgram) && !TextUtils.isEmpty(program) && !TextUtils.equals(prevProgram, program))) {
                        List<Integer> programDaysInt = new ArrayList<>();
                        if (useProgramMap.containsKey(program)) {
                            programDaysInt = useProgramMap.get(program);
                        }
                        programDaysInt.add(daysInt.get(j));
                        useProgramMap.put(program, programDaysInt);
                        // daysInt.get(j) is an Integer, so this calls remove(Object) and drops the
                        // day by value, not by index.
                        remainedDaysInt.remove(daysInt.get(j));
                    }
                }

                String remainedDaysStr = joinDays(remainedDaysInt);
                // The first day is never removed, so the group keeps at least that day.
                if (!TextUtils.isEmpty(remainedDaysStr)) {
                    daysList.set(i, remainedDaysStr);
                }

                for (Map.Entry<String, List<Integer>> e : useProgramMap.entrySet()) {
                    daysList.add(joinDays(e.getValue()));
                }
            }
        }

        // Each group needs one color: extra groups get the lowest number not yet in the list, e.g.
        // colors [1,2] with four groups become [1,2,3,4], and surplus colors are dropped from the
        // end.
        if (daysList.size() > colorsList.size()) {
            for (int i = colorsList.size(); i < daysList.size(); i++) {
                colorsList.add(findUnusedDay(colorsList));
            }
        } else if (colorsList.size() > daysList.size()) {
            for (int i = colorsList.size(); i > daysList.size(); i--) {
                colorsList.remove(colorsList.size() - 1);
            }
        }

        // Days go back to 0-based indexes; each group's schedule is decoded from its first day's
        // program only, since all its days now share that program.
        for (int i = 0; i < daysList.size(); i++) {
            String[] daysSplit = daysList.get(i).split("-");
            if (daysSplit.length > 0) {
                List<Integer> daysInt = new ArrayList<>();
                int firstDay = -1;
                for (String split : daysSplit) {
                    if (firstDay == -1) {
                        firstDay = Integer.parseInt(split) - 1;
                    }
                    daysInt.add(Integer.parseInt(split) - 1);
                }

                ScheduleDay scheduleDay = parseScheduleDay(programs[firstDay], installerSetting01, installerSetting09, isHalfStep);
                ScheduleGroup scheduleGroup = new ScheduleGroup(daysInt,
                        Integer.parseInt(colorsList.get(i)),
                        scheduleDay);
                scheduleGroups.add(scheduleGroup);
            }
        }
        return scheduleGroups;
    }

    /**
     * Joins with '-', e.g. [3,5] gives "3-5"; null or an empty list gives null.
     */
    private static String joinDays(List<Integer> days) {
        if (days != null && !days.isEmpty()) {
            StringBuilder builder = new StringBuilder(String.valueOf(days.get(0)));
            for (int i = 1; i < days.size(); i++) {
                builder.append("-");
                builder.append(String.valueOf(days.get(i)));
            }

            return builder.toString();
        } else {
            return null;
        }
    }

    public static ScheduleDay parseScheduleDay(String program, boolean installerSetting01, boolean installerSetting09, boolean isHalfStep) {
        ScheduleDay scheduleDay = new ScheduleDay();
        // 56 characters is eight 7-character rows; any other length, including an empty program,
        // falls back to the default code string.
        if (program.length() != 56) {
            program = AppUtils.digitCodes;
        }

        // Four 7-character heat rows (hhmm, temperature, fan) followed by four cool rows of the same layout
        int start = 0;
        // Each pass reads heat row i; the cool row's time and fan are never read, so the
        // ScheduleRow takes the heat row's time and fan.
        for (int i = 0; i < 4; i++) {
            int hour = Integer.parseInt(program.substring(start, start + 2));
            start += 2;
            int min = Integer.parseInt(program.substring(start, start + 2));
            start += 2;
            float heatTemp = Integer.parseInt(program.substring(start, start + 2));
            start += 2;

            FanType fan = FanType.get(program.substring(start, start + 1));
            start++;

            // temperature of the matching cool row
            int coolStart = start + 21 + 2 + 2;
            // After heat row i, start is 7(i+1); its cool row begins 21 characters later at 28+7i,
            // and skipping the four time digits reaches the temperature, e.g. characters 32-33 for
            // i=0.
            float coolTemp = Integer.parseInt(program.substring(coolStart, coolStart + 2));

            // Half-step devices store doubled values, so a stored 43 becomes 21.5; encodeRow
            // doubles them back.
            if (installerSetting09 && isHalfStep) {
                heatTemp = heatTemp / 2;
                coolTemp = coolTemp / 2;
            }

            switch (i) {
                case 0:
                    // Callers pass whether installer setting 01 is zero: true labels the first two
                    // rows MORN and DAY, false labels them OCC and UNOCC. The time becomes minutes
                    // since midnight, e.g. 06:30 gives 390.
                    ScheduleRow morningRow = new ScheduleRow(installerSetting01 ? TimeOfDay.MORN : TimeOfDay.OCC, heatTemp, coolTemp, fan, (hour * 60) + min);
                    scheduleDay.setMorningRow(morningRow);
                    break;
                case 1:
                    ScheduleRow dayTimeRow = new ScheduleRow(installerSetting01 ? TimeOfDay.DAY : TimeOfDay.UNOCC, heatTemp, coolTemp, fan, (hour * 60) + min);
                    scheduleDay.setDayTimeRow(dayTimeRow);
                    break;
                case 2:
                    ScheduleRow eveningRow = new ScheduleRow(TimeOfDay.EVE, heatTemp, coolTemp, fan, (hour * 60) + min);
                    scheduleDay.setEveningRow(eveningRow);
                    break;
                case 3:
                    ScheduleRow nightRow = new ScheduleRow(TimeOfDay.NIGHT, heatTemp, coolTemp, fan, (hour * 60) + min);
                    scheduleDay.setNightRow(nightRow);
                    break;
            }
        }

        return scheduleDay;
    }

    public static String encodeRow(UtilityDevice device, Context context, ScheduleRow row, boolean isHeat) {
        // Half-step devices get the value doubled, e.g. 21.5 gives 43.0; the ".0" of the float
        // text is then dropped, leaving "43".
        String temp = String.valueOf(isHeat ? DeviceStateUtils.isHalfStepDevice(device) ? row.getHeatValue() * 2 : row.getHeatValue() : DeviceStateUtils.isHalfStepDevice(device) ? row.getCoolValue() * 2 : row.getCoolValue()).replace(".0", "");
        // Pads to two digits, e.g. 5 becomes "05", matching the two-digit temperature
        // parseScheduleDay reads.
        temp = temp.length() == 1 ? "0" + temp : temp;
        return formatTime(context, row.getTime()) + temp + row.getFanValue().toString();
    }

    public static String formatTime(Context context, int minutes) {
        // Passes whole hours and leftover minutes, e.g. 390 gives 6 and 30, to the app's
        // formatting resource.
        return context.getResources().getString(R.string.setting_time_formatting_compose, minutes / 60, minutes % 60);
    }

    public static String encodeDay(Context context, ScheduleDay day, UtilityDevice device) {
        // Writes the four heat rows, then the four cool rows, the order parseScheduleDay reads;
        // each cool row repeats its heat row's time and fan.
        StringBuilder str = new StringBuilder();
        str.append(ScheduleUtils.encodeRow(device,context, day.getMorningRow(), true));
        str.append(ScheduleUtils.encodeRow(device,context, day.getDayTimeRow(), true));
        str.append(ScheduleUtils.encodeRow(device,context, day.getEveningRow(), true));
        str.append(ScheduleUtils.encodeRow(device,context, day.getNightRow(), true));
        str.append(ScheduleUtils.encodeRow(device,context, day.getMorningRow(), false));
        str.append(ScheduleUtils.encodeRow(device,context, day.getDayTimeRow(), false));
        str.append(ScheduleUtils.encodeRow(device,context, day.getEveningRow(), false));
        str.append(ScheduleUtils.encodeRow(device,context, day.getNightRow(), false));
        return str.toString();
    }

    public static int getArrowDrawable(int color, boolean up, boolean isHalfStep) {
        // Color 1 and any number outside 1-7 give the light blue arrows; only colors 2-7 have a
        // separate half-step drawable.
        switch (color) {
            case 1:
                return up ? R.drawable.selector_up_lightblue : R.drawable.selector_down_lightblue;
            case 2:
                if (isHalfStep) {
                    return up ? R.drawable.selector_up_yellow1 : R.drawable.selector_down_yellow1;
                } else {
                    return up ? R.drawable.selector_up_yellow : R.drawable.selector_down_yellow;
                }
            case 3:
                if (isHalfStep) {
                    return up ? R.drawable.selector_up_orange1 : R.drawable.selector_down_orange1;
                } else {
                    return up ? R.drawable.selector_up_orange : R.drawable.selector_down_orange;
                }
            case 4:
                if (isHalfStep) {
                    return up ? R.drawable.selector_up_green1 : R.drawable.selector_down_green1;
                } else {
                    return up ? R.drawable.selector_up_green : R.drawable.selector_down_green;
                }
            case 5:
                if (isHalfStep) {
                    return up ? R.drawable.selector_up_pink1 : R.drawable.selector_down_pink1;
                } else {
                    return up ? R.drawable.selector_up_pink : R.drawable.selector_down_pink;
                }
            case 6:
                if (isHalfStep) {
                    return up ? R.drawable.selector_up_purple1 : R.drawable.selector_down_purple1;
                } else {
                    return up ? R.drawable.selector_up_purple : R.drawable.selector_down_purple;
                }
            case 7:
                if (isHalfStep) {
                    return up ? R.drawable.selector_up_teal1 : R.drawable.selector_down_teal1;
                } else {
                    return up ? R.drawable.selector_up_teal : R.drawable.selector_down_teal;
                }
        }
        return up ? R.drawable.selector_up_lightblue : R.drawable.selector_down_lightblue;
    }

    public static int getGroupColor(int color) {
        // Numbers outside 1-7 give white.
        switch (color) {
            case 1:
                return R.color.pacific_blue;
            case 2:
                return R.color.vivid_orange;
            case 3:
                return R.color.safety_orange;
            case 4:
                return R.color.olive_green;
            case 5:
                return R.color.strong_pink;
            case 6:
                return R.color.desaturated_violet;
            case 7:
                return R.color.dark_cyan;
        }
        return R.color.white;
    }

    public static StateData buildStateData(Context context, List<ScheduleGroup> groups, StateData stateData, UtilityDevice device) {
        // The result starts empty and gets only the changed programs, pgm08 and appsSetting01;
        // other fields stay unset.
        StateData newStateData = new StateData();
        String schedule = "";
        String appsSetting01 = "";

        // '1' marks a day whose program changed, '0' a day left as it is
        char[] pMatrix = new char[7];
        // A day in no group keeps the zero char value in the matrix.
        for (ScheduleGroup group : groups) {
            if (!TextUtils.isEmpty(appsSetting01)) {
                appsSetting01 = appsSetting01 + ",";
            }
            if (!TextUtils.isEmpty(schedule)) {
                schedule = schedule + ",";
            }
            appsSetting01 = appsSetting01 + group.getColor();

            String gSchedule = ScheduleUtils.encodeDay(context, group.getSchedule(), device);
            String gDays = "";
            for (Integer day : group.getDays()) {
                if (!TextUtils.isEmpty(gDays)) {
                    gDays = gDays + "-";
                }
                gDays = gDays + String.valueOf(day + 1);

                // Programs are compared ignoring case against the current stateData; an unchanged
                // day is not written into the new data.
                if (!TextUtils.isEmpty(gSchedule) && gSchedule.equalsIgnoreCase(ScheduleUtils.getProgram(stateData, day))) {
                    pMatrix[day] = '0';
                } else {
                    ScheduleUtils.setProgram(newStateData, day, gSchedule);
                    pMatrix[day] = '1';
                }
            }

            schedule = schedule + gDays;
        }
        String pMatrixScheduleStr = new String(pMatrix);
        newStateData.setPgm08(pMatrixScheduleStr);
        // Rebuilds the allocation string in the format parseScheduleGroups reads, e.g. days [0-4]
        // in color 1 and [5,6] in color 2 give "1-2-3-4-5,6-7:1,2".
        appsSetting01 = schedule + ":" + appsSetting01;
        newStateData.setAppsSetting01(appsSetting01);
        return newStateData;
    }
}
