/*
 * Links one user and one device to a holiday schedule and a list of vacation schedules, plus an
 * active flag, as exchanged in JSON through Gson. The constructor and copy assign references and
 * never clone them, so the schedule, the list and the device can be shared between instances.
 */
package com.evdavel.cloudmatixsdk.models.calendar;

import com.evdavel.cloudmatixsdk.models.UtilityDevice;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class HolidayCalendarDevice {
    private String uuid;
    /**
     * Gson maps this field to the JSON key "user".
     */
    @SerializedName("user")
    private String userUuid;
    /**
     * Gson maps this field to the JSON key "holiday_schedule".
     */
    @SerializedName("holiday_schedule")
    private HolidaySchedule holidaySchedule;
    /**
     * Gson maps this field to the JSON key "vacation_schedules"; an absent key leaves it null
     * rather than an empty list.
     */
    @SerializedName("vacation_schedules")
    private List<VacationSchedule> vacationSchedules;
    private UtilityDevice device;
    private Boolean active;

    /**
     * Stores every argument unchecked, so any of them, including the list, may be null.
     */
    public HolidayCalendarDevice(String uuid, String userUuid, HolidaySchedule holidaySchedule, List<VacationSchedule> vacationSchedules, UtilityDevice device, Boolean active) {
        super();
        this.uuid = uuid;
        this.userUuid = userUuid;
        this.holidaySchedule = holidaySchedule;
        this.vacationSchedules = vacationSchedules;
        this.device = device;
        this.active = active;
    }

    /**
     * Overwrites all six fields from the given device, so afterwards both objects point to the
     * same schedule, list and device. For example, adding a vacation to the source's list also
     * shows up in this one. A null argument leaves this object unchanged.
     */
    public final void copy(HolidayCalendarDevice holidayCalendarDevice) {
        if (holidayCalendarDevice != null) {
            this.uuid = holidayCalendarDevice.uuid;
            this.userUuid = holidayCalendarDevice.userUuid;
            this.holidaySchedule = holidayCalendarDevice.holidaySchedule;
            this.vacationSchedules = holidayCalendarDevice.vacationSchedules;
            this.device = holidayCalendarDevice.device;
            this.active = holidayCalendarDevice.active;
        }

    }

    public final Boolean getActive() {
        return this.active;
    }

    public final UtilityDevice getDevice() {
        return this.device;
    }

    public final HolidaySchedule getHolidaySchedule() {
        return this.holidaySchedule;
    }

    public final String getUserUuid() {
        return this.userUuid;
    }

    public final String getUuid() {
        return this.uuid;
    }

    /**
     * Returns the stored list itself, so edits made to it change this device's vacation schedules.
     */
    public final List<VacationSchedule> getVacationSchedules() {
        return this.vacationSchedules;
    }

    public final void setActive(Boolean active) {
        this.active = active;
    }

    public final void setDevice(UtilityDevice device) {
        this.device = device;
    }

    public final void setHolidaySchedule(HolidaySchedule holidaySchedule) {
        this.holidaySchedule = holidaySchedule;
    }

    public final void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public final void setVacationSchedules(List<VacationSchedule> vacationSchedules) {
        this.vacationSchedules = vacationSchedules;
    }
}
