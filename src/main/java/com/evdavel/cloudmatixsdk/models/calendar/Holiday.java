/*
 * Holds one holiday entry read from or sent as JSON through Gson: its uuid, name, day and month, a
 * status flag, a schedule string and a holiday type. The type stores values without checking them,
 * so any field may be null and day and month are not range-checked against each other.
 */
package com.evdavel.cloudmatixsdk.models.calendar;

import com.evdavel.cloudmatixsdk.constants.HolidayType;

import com.google.gson.annotations.SerializedName;

public class Holiday {
    private String uuid;
    private String name;
    private Integer day;
    private Integer month;
    private Boolean status;
    private String schedule;
    /**
     * Gson reads and writes this field under the JSON key "holiday_type"; the other fields use
     * their own names as keys.
     */
    @SerializedName("holiday_type")
    private HolidayType holidayType;

    /**
     * Leaves every field null, which gives Gson and callers an empty holiday to fill in through
     * the setters.
     */
    public Holiday() {
        this(null, null, null, null, null, null, null);
    }
    /**
     * Copies all seven fields by reference into the new object, so both holidays share the same
     * strings and holiday type value. Passing null throws a NullPointerException when the first
     * field is read.
     */
    public Holiday(Holiday holiday) {
        this(holiday.uuid, holiday.name, holiday.day, holiday.month, holiday.status, holiday.schedule, holiday.holidayType);
    }

    /**
     * Stores each argument as given, with no null or range checks.
     */
    public Holiday(String uuid, String name, Integer day, Integer month, Boolean status, String schedule, HolidayType holidayType) {
        this.uuid = uuid;
        this.name = name;
        this.day = day;
        this.month = month;
        this.status = status;
        this.schedule = schedule;
        this.holidayType = holidayType;
    }

    public final Integer getDay() {
        return this.day;
    }

    public final HolidayType getHolidayType() {
        return this.holidayType;
    }

    public final Integer getMonth() {
        return this.month;
    }

    public final String getName() {
        return this.name;
    }

    public final String getSchedule() {
        return this.schedule;
    }

    public final Boolean getStatus() {
        return this.status;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final void setDay(Integer day) {
        this.day = day;
    }

    public final void setHolidayType(HolidayType holidayType) {
        this.holidayType = holidayType;
    }

    public final void setMonth(Integer month) {
        this.month = month;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public final void setStatus(Boolean status) {
        this.status = status;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
