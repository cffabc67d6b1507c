/*
 * Robolectric tests drive the thermostat app's schedule screens against a test cloud reached
 * through ObnolorClient: the weekly program on the device details schedule tab, and the perpetual
 * calendar for holiday schedules, holidays, schedule copies and vacations. Private helpers build
 * each test's starting state in order: log a user in and add a thermostat, seed schedules in the
 * cloud, then open an activity and wait until its progress layout is gone. Tests tap views and
 * idle the main looper so posted work and dialogs run. They then poll the cloud until the saved
 * value appears. DeviceManager is shared singleton state: the list activity fills it, or
 * programmedThermostat sets it directly before DeviceDetailsActivity reads position 0.
 */
package com.dalretix.bluelink;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dalretix.bluelink.activities.DeviceDetailsActivity;
import com.dalretix.bluelink.activities.MainThermostatsActivity;
import com.dalretix.bluelink.activities.PerpetualCalendarActivity;
import com.evdavel.cloudmatixsdk.models.StateData;
import com.google.android.material.tabs.TabLayout;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;
import com.evdavel.cloudmatixsdk.models.calendar.Holiday;
import com.evdavel.cloudmatixsdk.models.calendar.HolidaySchedule;
import com.evdavel.cloudmatixsdk.models.calendar.VacationSchedule;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.obnolor.ObnolorClient;
import app.util.ScheduleUtils;
import managers.DeviceManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** On a phone's screen: the calendar's steps scroll between its bars. */
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SchedulesTest extends StandInTest {

    /** A logged-in user with one thermostat; returns the thermostat. */
    private static UtilityDevice thermostat(String email) {
        // Every user gets the same password and the same thermostat serial, so each test passes
        // its own email to keep its cloud data apart.
        session(email, "Secret123");
        Result<UtilityDevice> added = new Result<>();
        // The device comes back through the Result callback; its awaitData value is the thermostat
        // the cloud registered.
        ObnolorClient.getInstance().addUtilityDevice("BL0612345", "7777", added);
        return added.awaitData();
    }

    /** A holiday schedule of the user, kept by the cloud under its uuid. */
    private static HolidaySchedule holidaySchedule(String uuid, int index) {
        Result<HolidaySchedule> saved = new Result<>();
        // The 20 and 25 passed here are the heat and cool values that
        // theScheduleSettingsShowTheStoredValuesAndBackFirstLeavesAnEdit reads back from the
        // settings page.
        ObnolorClient.getInstance().updateHolidaySchedule(uuid, new HolidaySchedule(uuid, index, null, 1, 0, 20, 25), saved);
        return saved.awaitData();
    }

    /** The holiday calendar, opened from the thermostat list (which loads the user) for its thermostat. */
    private static PerpetualCalendarActivity calendar(UtilityDevice device) {
        MainThermostatsActivity list = Robolectric.buildActivity(MainThermostatsActivity.class).setup().get();
        // The calendar button opens the calendar for the first listed device. Waiting until that
        // device is this thermostat keeps the calendar from opening for another thermostat or for
        // none.
        await(() -> !DeviceManager.getInstance().getDevices().isEmpty()
                && device.getUuid().equals(DeviceManager.getInstance().getDevices().get(0).getUuid()));
        tap(list.findViewById(R.id.holiday_calendar_button));
        // The intent the tap started carries the extras the calendar needs, so the activity is
        // built from it rather than from a bare class.
        PerpetualCalendarActivity activity = Robolectric.buildActivity(PerpetualCalendarActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // A gone progress layout marks the end of the calendar's initial load; tests that tap
        // before then would hit empty views.
        await(() -> activity.findViewById(R.id.progress_layout).getVisibility() == View.GONE);
        return activity;
    }

    /** The calendar of a new user's thermostat, on the screen the button opens for holiday schedule 1. */
    private static PerpetualCalendarActivity firstScheduleScreen(String email, int button) {
        UtilityDevice device = thermostat(email);
        holidaySchedule("hs-1", 1);
        PerpetualCalendarActivity activity = calendar(device);
        // One up tap reaches the first schedule, since two taps show "Schedule 2" in
        // choosingAHolidayScheduleForTheThermostatSavesIt.
        tap(activity.findViewById(R.id.ib_up_schedule));
        tap(activity.findViewById(button));
        // Idling lets the screen that the button opened lay out before callers look up its views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Picks a day and month on the date picker that the date button opened. */
    private static void pickDate(PerpetualCalendarActivity activity, int day, int month) {
        // The date picker is a dialog fragment added by a posted transaction, so requireView would
        // throw if the looper had not run first.
        shadowOf(Looper.getMainLooper()).idle();
        // Wheel positions are zero based: month 7 becomes position 6. Month 13 asks for position
        // 12, past December's 11, which theMonthWheelFlungPastItsEndStopsAtDecember relies on.
        View picker = activity.getSupportFragmentManager().findFragmentByTag("PerpetualDatePickerDialog").requireView();
        ((WheelPicker) picker.findViewById(R.id.month_picker)).setSelectedItemPosition(month - 1, true);
        ((WheelPicker) picker.findViewById(R.id.day_picker)).setSelectedItemPosition(day - 1, true);
        // On the 360 by 640 dp screen the OK button must be within view for the tap to stand for
        // what a user could do.
        assertOnScreen(picker.findViewById(R.id.bt_ok));
        tap(picker.findViewById(R.id.bt_ok));
    }

    /** Adds a holiday on the holiday list of the calendar, through the add-holiday screen. */
    private static void addHoliday(PerpetualCalendarActivity activity, String name, int day, int month) {
        tap(activity.findViewById(R.id.bt_add_holiday));
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.et_holiday_name)).setText(name);
        // The date icon can sit below the visible area of the add-holiday screen, so it is
        // scrolled into view before the tap.
        scrollTo(activity.findViewById(R.id.iv_holiday_date));
        tap(activity.findViewById(R.id.iv_holiday_date));
        pickDate(activity, day, month);
        tap(activity.findViewById(R.id.b_done_calendar_schedule));
        // Done asks for confirmation first; the positive button starts the save.
        clickDialogButton(R.id.b_positive_dialog);
        // The same dialog shows the result, so the success text marks the holiday as stored before
        // the neutral button dismisses it.
        await(() -> ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content_message)).getText().toString()
                .equals(activity.getString(R.string.holiday_successfully_added)));
        clickDialogButton(R.id.b_neutral_dialog);
    }

    /** Monday's program: morning 6:30 at 68 heat / 76 cool, the rest as the other days. */
    private static final String MONDAY = "0630680" + "0800620" + "1800720" + "2200700" + "0630760" + "0800840" + "1800780" + "2200780";
    /**
     * OTHER_DAYS differs from MONDAY only in the first and fifth seven-digit groups, the morning
     * heat and cool entries, so Monday's 68 and 76 cannot be read from any other day.
     */
    private static final String OTHER_DAYS = "0600720" + "0800620" + "1800720" + "2200700" + "0600780" + "0800840" + "1800780" + "2200780";

    /** A four-period thermostat whose installer lets the days be regrouped, known to the cloud and the app. */
    private static UtilityDevice programmedThermostat(String email) {
        UtilityDevice device = thermostat(email);
        // The installer and user settings below select the thermostat kind that the class comment
        // describes; the tests take them as given.
        StateData state = new StateData();
        state.setInstallerSetting01("0");
        state.setInstallerSetting02("1");
        state.setInstallerSetting09("1");
        state.setInstallerSetting11("9050");
        state.setUserSetting02("1");
        // What the thermostat reports besides: room 72 F at 45 %, holding 72 / 76, fan auto, idle.
        state.setStatus01("7200");
        state.setStatus03("45");
        state.setStatus04("0");
        state.setStatus05("0");
        state.setStatus06("0");
        state.setStatus07("0");
        state.setStatus14("0");
        state.setUserSetting01("1");
        state.setUserSetting03("0");
        state.setUserSetting04("72");
        state.setUserSetting05("76");
        state.setUserSetting09("0");
        state.setInstallerSetting06("0");
        state.setInstallerSetting07("3");
        state.setInstallerSetting10("00");
        // Pgm01 carries Monday's program; the loop then fills days 1 to 6 with OTHER_DAYS, leaving
        // Monday untouched.
        state.setPgm01(MONDAY);
        for (int day = 1; day < 7; day++) ScheduleUtils.setProgram(state, day, OTHER_DAYS);
        device.setOnline(true);
        named(device, "Hall");
        // The device returned by reportState is the one that carries the state, so it, not the
        // original device, goes into DeviceManager and back to the caller.
        UtilityDevice reporting = reportState(device, state);
        DeviceManager.getInstance().setDevices(new ArrayList<>(Collections.singletonList(reporting)));
        // Selecting position 0 matches the position extra that scheduleTab puts in its intent;
        // both assume the single device set here.
        DeviceManager.getInstance().setSelectedPosition(0);
        return reporting;
    }

    /** The thermostat's screen, on its schedule tab. */
    private static DeviceDetailsActivity scheduleTab() {
        // Position 0 indexes DeviceManager's list, so programmedThermostat must have run first.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceDetailsActivity.class).putExtra("device_details_position", 0);
        DeviceDetailsActivity activity = Robolectric.buildActivity(DeviceDetailsActivity.class, intent).setup().get();
        ((TabLayout) activity.findViewById(R.id.sliding_tabs)).getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theScheduleTabShowsMondaysProgram() {
        programmedThermostat("week1@example.com");

        DeviceDetailsActivity activity = scheduleTab();
        // Tapping Monday shows its program: the "0630680" group gives heat 68 and the "0630760"
        // group gives cool 76.
        tap(activity.findViewById(R.id.bdv_monday));

        assertEquals("Morning", text(activity, R.id.time_of_day_morning));
        assertEquals("68", text(activity, R.id.heat_morning));
        assertEquals("76", text(activity, R.id.cool_morning));
        // As a phone lays it out: the day letters side by side, Monday to Sunday, each with its
        // text's full height, and the twenty period values with their height within the background.
        int[] at = new int[2];
        // right holds the previous day's right edge and top its top; a top of -1 lets the first
        // day set the row.
        int right = 0;
        int top = -1;
        for (int id : new int[]{R.id.bdv_monday, R.id.bdv_tuesday, R.id.bdv_wednesday, R.id.bdv_thursday,
                R.id.bdv_friday, R.id.bdv_saturday, R.id.bdv_sunday}) {
            TextView day = activity.findViewById(id);
            day.getLocationInWindow(at);
            // Each day must start at or past the previous day's right edge, share its top, and be
            // at least one text line high, so clipped or wrapped letters fail with their position
            // in the message.
            assertTrue(day.getText() + " at " + at[0] + "," + at[1] + " " + day.getWidth() + "x" + day.getHeight(),
                    at[0] >= right && (top == -1 || at[1] == top) && day.getHeight() >= day.getLineHeight());
            right = at[0] + day.getWidth();
            top = at[1];
        }
        View background = activity.findViewById(R.id.bsbv_schedule_background);
        background.getLocationInWindow(at);
        // The background's box in window coordinates is the area every period value must fit
        // inside.
        Rect inside = new Rect(at[0], at[1], at[0] + background.getWidth(), at[1] + background.getHeight());
        for (int id : new int[]{R.id.time_of_day_morning, R.id.hours_morning, R.id.heat_morning, R.id.cool_morning, R.id.fan_morning,
                R.id.time_of_day_day, R.id.hours_day, R.id.heat_day, R.id.cool_day, R.id.fan_day,
                R.id.time_of_day_evening, R.id.hours_evening, R.id.heat_evening, R.id.cool_evening, R.id.fan_evening,
                R.id.time_of_day_night, R.id.hours_night, R.id.heat_night, R.id.cool_night, R.id.fan_night}) {
            TextView value = activity.findViewById(id);
            value.getLocationInWindow(at);
            Rect box = new Rect(at[0], at[1], at[0] + value.getWidth(), at[1] + value.getHeight());
            // The value must be at least one line high and lie fully inside the background; a
            // value pushed out on the phone layout fails with both boxes in the message.
            assertTrue(value.getText() + " at " + box + " in " + inside, value.getHeight() >= value.getLineHeight() && inside.contains(box));
        }
    }

    @Test
    public void raisingAPeriodsHeatSetPointAndSavingSendsTheNewProgram() {
        UtilityDevice device = programmedThermostat("week2@example.com");
        DeviceDetailsActivity activity = scheduleTab();

        // A long click puts the morning heat value into editing, so the up and down buttons then
        // change it.
        activity.findViewById(R.id.heat_morning).performLongClick();
        // Up and down again gives the stored value: nothing to save.
        tap(activity.findViewById(R.id.ib_up));
        tap(activity.findViewById(R.id.ib_down));
        assertEquals("68", text(activity, R.id.heat_morning));
        // With the value back at the stored 68 the save button stays hidden.
        assertFalse(activity.findViewById(R.id.bt_schedule_day_save).isShown());
        tap(activity.findViewById(R.id.ib_up));
        assertEquals("69", text(activity, R.id.heat_morning));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bt_schedule_day_save).getVisibility());
        tap(activity.findViewById(R.id.bt_schedule_day_save));

        // The poll passes once the cloud's Pgm01 equals MONDAY with "0630680" raised to "0630690",
        // the one period that changed.
        await(() -> {
            Result<UtilityDevice> stored = new Result<>();
            ObnolorClient.getInstance().getUtilityDevice(device.getUuid(), stored);
            return MONDAY.replace("0630680", "0630690").equals(stored.awaitData().getStateData().getPgm01());
        });
    }

    @Test
    public void enterAfterSavingAnEditedRowKeepsTheDayPage() {
        programmedThermostat("week5@example.com");
        DeviceDetailsActivity activity = scheduleTab();
        // Up selects the morning row and Enter opens its settings; a later time, then Next through them.
        tap(activity.findViewById(R.id.ib_up));
        tap(activity.findViewById(R.id.bt_schedule_setting_enter));
        tap(activity.findViewById(R.id.ib_setting_up));
        while (activity.findViewById(R.id.bt_schedule_setting_next).isShown()) tap(activity.findViewById(R.id.bt_schedule_setting_next));
        tap(activity.findViewById(R.id.bt_schedule_day_save));

        // Saving leaves no row selected: Enter, still shown while the save runs, keeps the day page.
        View enter = activity.findViewById(R.id.bt_schedule_setting_enter);
        assertTrue(enter.isShown() && enter.isEnabled());
        // A direct click fires at once while the save is still running; with no row selected the
        // settings pages must stay closed, so Next is not shown.
        enter.performClick();
        assertFalse(activity.findViewById(R.id.bt_schedule_setting_next).isShown());
    }

    @Test
    public void regroupingTheWeekendIntoOneGroupSavesTheNewGroups() {
        UtilityDevice device = programmedThermostat("week3@example.com");
        DeviceDetailsActivity activity = scheduleTab();

        tap(activity.findViewById(R.id.bt_regroup));
        shadowOf(Looper.getMainLooper()).idle();
        // The regroup screen is a fragment found by its tag once the looper has idled after the
        // tap.
        View regroup = activity.getSupportFragmentManager().findFragmentByTag("RegroupDaysFragment").requireView();
        // Saturday and Sunday are selected together, then Enter forms them into one group and Done
        // saves the grouping.
        tap(regroup.findViewById(R.id.bdv_saturday));
        tap(regroup.findViewById(R.id.bdv_sunday));
        tap(regroup.findViewById(R.id.bt_enter_regroup));
        tap(regroup.findViewById(R.id.bt_done_regroup));

        await(() -> {
            Result<UtilityDevice> stored = new Result<>();
            ObnolorClient.getInstance().getUtilityDevice(device.getUuid(), stored);
            // The cloud's AppsSetting01 must equal this literal grouping once the save has gone
            // through.
            return "1,2,3,4,5,6-7:1,2,3,4,5,6".equals(stored.awaitData().getStateData().getAppsSetting01());
        });
    }

    @Test
    public void choosingAHolidayScheduleForTheThermostatSavesIt() {
        UtilityDevice device = thermostat("hol1@example.com");
        holidaySchedule("hs-1", 1);
        holidaySchedule("hs-2", 2);

        PerpetualCalendarActivity activity = calendar(device);
        // Two up taps step from the first to the second schedule; the wait below confirms the
        // label before Done is pressed.
        tap(activity.findViewById(R.id.ib_up_schedule));
        tap(activity.findViewById(R.id.ib_up_schedule));
        await(() -> "Schedule 2".contentEquals(((TextView) activity.findViewById(R.id.tv_current_schedule)).getText()));
        tap(activity.findViewById(R.id.b_done_calendar_schedule));

        // The calendar device gains a holiday_schedule entry only when the choice is saved, so its
        // presence marks the end of the save.
        await(() -> cloud.getCalendarDevice(device.getUuid()).has("holiday_schedule"));
        JsonObject chosen = cloud.getCalendarDevice(device.getUuid()).getAsJsonObject("holiday_schedule");
        assertEquals("hs-2", chosen.get("uuid").getAsString());
    }

    @Test
    public void aScheduleIsCopiedToTheOtherThermostatAsTheVacationsBoxShows() {
        UtilityDevice hall = named(thermostat("copy1@example.com"), "Hall");
        Result<UtilityDevice> added = new Result<>();
        // A second serial under the same user gives the copy a destination thermostat.
        ObnolorClient.getInstance().addUtilityDevice("BL0654321", "7777", added);
        UtilityDevice den = named(added.awaitData(), "Den");
        holidaySchedule("hs-1", 1);

        // The list shows the newer thermostat first, and the calendar opens for it.
        PerpetualCalendarActivity activity = calendar(den);
        tap(activity.findViewById(R.id.ib_up_schedule));
        tap(activity.findViewById(R.id.b_copy_schedule));
        // The user picks the target: ENTER hides while the copy is active.
        tap(activity.findViewById(R.id.tv_copy_destination_value));
        // While a destination pick is active, ENTER is hidden.
        assertFalse(activity.findViewById(R.id.b_enter_calendar_schedule).isShown());
        // Back cancels the pick on this page, and ENTER shows again; the user picks once more.
        tap(activity.findViewById(R.id.ib_left_back));
        assertTrue(activity.findViewById(R.id.b_enter_calendar_schedule).isShown());
        tap(activity.findViewById(R.id.tv_copy_destination_value));
        // Done starts the copy and the positive dialog button confirms it.
        tap(activity.findViewById(R.id.b_done_calendar_schedule));
        clickDialogButton(R.id.b_positive_dialog);

        // The copy request is kept by the test cloud under "schedules/copy"; its arrival ends the
        // wait.
        await(() -> cloud.getStored("schedules/copy") != null);
        JsonObject sent = cloud.getStored("schedules/copy").getAsJsonObject();
        assertEquals(den.getUuid(), sent.get("source").getAsString());
        assertEquals(hall.getUuid(), sent.get("destination").getAsString());
        // Whatever state the vacations box has, the request's vacations flag must match it.
        assertEquals(((CompoundButton) activity.findViewById(R.id.cb_include_vacations)).isChecked(), sent.get("vacations").getAsBoolean());
        // The copy has ended, so ENTER shows again.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.b_enter_calendar_schedule).isShown());
    }

    @Test
    public void theScheduleSettingsShowTheStoredValuesAndBackFirstLeavesAnEdit() {
        PerpetualCalendarActivity activity = firstScheduleScreen("hol2@example.com", R.id.b_adjust_schedule);
        // The fan value shown for the seeded schedule is this auto string, used both to check the
        // stored value and to detect an edit.
        String auto = activity.getString(R.string.calendar_schedule_auto_fan_mode);

        assertEquals("20", text(activity, R.id.tv_heat_schedule_setting_value));
        assertEquals("25", text(activity, R.id.tv_cool_schedule_setting_value));
        assertEquals(auto, text(activity, R.id.tv_fan_schedule_setting_value));
        assertEquals(activity.getString(R.string.calendar_schedule_system_on), text(activity, R.id.tv_system_schedule_setting_value));

        // Back during an edit leaves the edit: the page stays with the stored value, and Save is off.
        View save = activity.findViewById(R.id.b_save_calendar_schedule);
        tap(activity.findViewById(R.id.tv_fan_schedule_setting_value));
        // Up on the selected fan value moves it away from auto and turns Save on.
        tap(activity.findViewById(R.id.ib_up));
        assertTrue(!auto.equals(text(activity, R.id.tv_fan_schedule_setting_value)) && save.isEnabled());
        tap(activity.findViewById(R.id.ib_left_back));
        assertTrue(auto.equals(text(activity, R.id.tv_fan_schedule_setting_value)) && !save.isEnabled());
        assertTrue(activity.findViewById(R.id.b_enter_calendar_schedule).isShown());
        // A second Back reaches the root, with Save still off; one more closes the calendar.
        tap(activity.findViewById(R.id.ib_left_back));
        // A missing fan value view means the settings page has closed and the calendar is at its
        // root.
        assertTrue(activity.findViewById(R.id.tv_fan_schedule_setting_value) == null && !save.isEnabled());
        tap(activity.findViewById(R.id.ib_left_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void twoHolidaysAddedAreListedAndOneIsDeleted() {
        PerpetualCalendarActivity activity = firstScheduleScreen("hol3@example.com", R.id.b_adjust_holidays);
        // Holidays are added in turn; each addHoliday call waits for its success message before
        // the next starts.
        addHoliday(activity, "Harvest Fest", 12, 10);
        addHoliday(activity, "Founders Day", 3, 5);
        RecyclerView list = activity.findViewById(R.id.rv_holidays_list);
        await(() -> list.getAdapter().getItemCount() == 2);
        // The list is measured and laid out by hand at 1080 by 1920 so that its rows exist as
        // child views to tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        // The first row is Harvest Fest, since Founders Day is the one left after the delete.
        tap(list.getChildAt(0));
        tap(activity.findViewById(R.id.bt_delete_holiday));
        clickDialogButton(R.id.b_positive_dialog);

        await(() -> list.getAdapter().getItemCount() == 1);
        // Laying out again binds the rows to the adapter's new contents after the delete.
        list.layout(0, 0, 1080, 1920);
        // The row text combines name and date: day 3 of month 5 shows as "(May 3)".
        assertEquals("Founders Day (May 3)", ((TextView) list.getChildAt(0).findViewById(R.id.tv_list_item)).getText().toString());
        Result<List<Holiday>> stored = new Result<>();
        // Holidays are read back from the cloud for the user's uuid and schedule index 1, the
        // schedule the screen was opened for.
        ObnolorClient.getInstance().getHolidays(cloud.getUser("hol3@example.com").get("uuid").getAsString(), 1, stored);
        Holiday kept = stored.awaitData().get(0);
        assertEquals(Arrays.asList("Founders Day", 3, 5), Arrays.asList(kept.getName(), kept.getDay(), kept.getMonth()));
    }

    @Test
    public void theMonthWheelFlungPastItsEndStopsAtDecember() {
        PerpetualCalendarActivity activity = firstScheduleScreen("hol4@example.com", R.id.b_adjust_holidays);
        tap(activity.findViewById(R.id.bt_add_holiday));
        shadowOf(Looper.getMainLooper()).idle();
        scrollTo(activity.findViewById(R.id.iv_holiday_date));
        tap(activity.findViewById(R.id.iv_holiday_date));

        // Month 13 asks for one past December; the wheel stops at the last month, so the date
        // field reads "Dec 31".
        pickDate(activity, 31, 13);

        assertEquals("Dec 31", text(activity, R.id.et_holiday_date));
    }

    @Test
    public void aVacationIsSavedAndShownAgain() {
        UtilityDevice device = thermostat("vac1@example.com");
        Result<VacationSchedule> seeded = new Result<>();
        // The seeded vacation has heat 62 and cool 80; one up tap later makes heat 63 while cool
        // stays 80.
        ObnolorClient.getInstance().updateVacationSchedule("vs-1", new VacationSchedule("vs-1", 1, null, null, null, null, null, null, 1, 0, 62, 80), seeded);
        seeded.awaitData();
        PerpetualCalendarActivity activity = calendar(device);
        click(activity, R.id.b_adjust_vacation);
        // The vacation page exists once its name field does; the gone progress layout marks its
        // data as loaded.
        await(() -> activity.findViewById(R.id.et_vacation_name) != null
                && activity.findViewById(R.id.progress_layout).getVisibility() == View.GONE);

        click(activity, R.id.tv_heat_schedule_setting_value);
        click(activity, R.id.ib_up);
        // Enter applies the heat change, and the positive dialog button confirms it before the
        // wait for the save.
        click(activity, R.id.b_enter_calendar_schedule);
        clickDialogButton(R.id.b_positive_dialog);
        await(() -> activity.findViewById(R.id.progress_layout).getVisibility() == View.GONE);
        ((EditText) activity.findViewById(R.id.et_vacation_name)).setText("Beach trip");
        scrollTo(activity.findViewById(R.id.iv_vacation_start_date));
        click(activity, R.id.iv_vacation_start_date);
        // Day 20 of month 7 and day 27 of month 7 show as "Jul 20" and "Jul 27" when the vacation
        // is reopened.
        pickDate(activity, 20, 7);
        scrollTo(activity.findViewById(R.id.iv_vacation_end_date));
        click(activity, R.id.iv_vacation_end_date);
        pickDate(activity, 27, 7);
        // Turning the vacation on asks for confirmation, and the wait lets that save finish before
        // Done.
        click(activity, R.id.switch_vacation_active);
        clickDialogButton(R.id.b_positive_dialog);
        await(() -> activity.findViewById(R.id.progress_layout).getVisibility() == View.GONE);
        click(activity, R.id.b_done_calendar_schedule);
        clickDialogButton(R.id.b_positive_dialog);
        // The name field goes away when the vacation page closes after Done.
        await(() -> activity.findViewById(R.id.et_vacation_name) == null);

        click(activity, R.id.b_adjust_vacation);
        // Reopening reloads the vacation, so the name match shows that the saved values, not
        // leftover fields, are on screen.
        await(() -> activity.findViewById(R.id.et_vacation_name) != null
                && "Beach trip".equals(text(activity, R.id.et_vacation_name)));
        assertEquals("Jul 20", text(activity, R.id.et_vacation_start_date));
        assertEquals("Jul 27", text(activity, R.id.et_vacation_end_date));
        assertEquals("63", text(activity, R.id.tv_heat_schedule_setting_value));
        assertEquals("80", text(activity, R.id.tv_cool_schedule_setting_value));
        assertTrue(((CompoundButton) activity.findViewById(R.id.switch_vacation_active)).isChecked());
        // The cloud keeps the vacation under "vacation-schedules/vs-1"; its fields must match what
        // was entered: heat 63, start 20/7, end 27/7.
        JsonObject saved = cloud.getStored("vacation-schedules/vs-1").getAsJsonObject();
        assertEquals("Beach trip", saved.get("name").getAsString());
        assertEquals(63, saved.get("heat").getAsInt());
        assertEquals(Arrays.asList(20, 7, 27, 7), Arrays.asList(saved.get("start_day").getAsInt(), saved.get("start_month").getAsInt(),
                saved.get("end_day").getAsInt(), saved.get("end_month").getAsInt()));
        // The thermostat's calendar must list this same vacation first, showing that the vacation
        // is linked to the device.
        assertEquals(saved, cloud.getCalendarDevice(device.getUuid()).getAsJsonArray("vacation_schedules").get(0));
    }
}
