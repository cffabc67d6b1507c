package com.dalretix.bluelink;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalretix.bluelink.activities.PerpetualCalendarActivity;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;
import com.evdavel.cloudmatixsdk.models.calendar.HolidaySchedule;
import com.evdavel.cloudmatixsdk.network.responseModels.LoginResponse;
import com.evdavel.cloudmatixsdk.network.responseModels.RegisterResponse;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.obnolor.ObnolorClient;

import static org.junit.Assert.assertEquals;

public class SchedulesTest extends StandInTest {

    /** A logged-in user with one thermostat; returns the thermostat. */
    private static UtilityDevice thermostat(String email) {
        Result<RegisterResponse> registered = new Result<>();
        ObnolorClient.getInstance().register("sam", "Secret123", "Secret123", email, "5550100",
                "Sam", "Ode", "1 Main St", registered);
        registered.awaitData();
        Result<LoginResponse> session = new Result<>();
        ObnolorClient.getInstance().loginWithEmail(email, "Secret123", session);
        session.awaitData();
        Result<UtilityDevice> added = new Result<>();
        ObnolorClient.getInstance().addUtilityDevice("BL0612345", "7777", added);
        return added.awaitData();
    }

    /** A holiday schedule of the user, kept by the cloud under its uuid. */
    private static HolidaySchedule holidaySchedule(String uuid, int index) {
        Result<HolidaySchedule> saved = new Result<>();
        ObnolorClient.getInstance().updateHolidaySchedule(uuid, new HolidaySchedule(uuid, index, null, 1, 0, 20, 25), saved);
        return saved.awaitData();
    }

    private static PerpetualCalendarActivity calendar(UtilityDevice device) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PerpetualCalendarActivity.class)
                .putExtra("DeviceUUIDKey", device.getUuid()).putExtra("DeviceName", "Hall");
        return Robolectric.buildActivity(PerpetualCalendarActivity.class, intent).setup().get();
    }

    @Test
    public void choosingAHolidayScheduleForTheThermostatSavesIt() {
        UtilityDevice device = thermostat("hol1@example.com");
        holidaySchedule("hs-1", 1);
        holidaySchedule("hs-2", 2);

        PerpetualCalendarActivity activity = calendar(device);
        await(() -> activity.findViewById(R.id.progress_layout).getVisibility() == View.GONE);
        activity.findViewById(R.id.ib_up_schedule).performClick();
        activity.findViewById(R.id.ib_up_schedule).performClick();
        await(() -> "Schedule 2".contentEquals(((TextView) activity.findViewById(R.id.tv_current_schedule)).getText()));
        activity.findViewById(R.id.b_done_calendar_schedule).performClick();

        await(() -> cloud.getCalendarDevice(device.getUuid()).has("holiday_schedule"));
        JsonObject chosen = cloud.getCalendarDevice(device.getUuid()).getAsJsonObject("holiday_schedule");
        assertEquals("hs-2", chosen.get("uuid").getAsString());
    }
}
