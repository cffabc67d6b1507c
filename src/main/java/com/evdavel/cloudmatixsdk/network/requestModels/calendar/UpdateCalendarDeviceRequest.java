/*
 * Body for updating a calendar device, made of an active flag and a holiday schedule value,
 * serialized by Gson.
 */
package com.evdavel.cloudmatixsdk.network.requestModels.calendar;

import com.google.gson.annotations.SerializedName;

public final class UpdateCalendarDeviceRequest {

    private Boolean active;

    /**
     * Goes out under "holiday_schedule". active has no annotation, so its key is simply "active".
     */
    @SerializedName("holiday_schedule")
    private String holidaySchedule;

    public UpdateCalendarDeviceRequest(Boolean active, String holidaySchedule) {
        this.active = active;
        this.holidaySchedule = holidaySchedule;
    }

    public final Boolean getActive() {
        return active;
    }

    public final String getHolidaySchedule() {
        return holidaySchedule;
    }

    public final void setActive(Boolean active) {
        this.active = active;
    }

    public final void setHolidaySchedule(String holidaySchedule) {
        this.holidaySchedule = holidaySchedule;
    }
}
