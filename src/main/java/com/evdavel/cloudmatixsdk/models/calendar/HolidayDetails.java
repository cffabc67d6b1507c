/*
 * Carries the details of one holiday: uuid, name, status, schedule, day and month. Of these fields
 * only uuid is guarded against null, in the constructor and in its setter, so it stays non-null
 * for the life of the object.
 */
package com.evdavel.cloudmatixsdk.models.calendar;

import kotlin.jvm.internal.Intrinsics;

public final class HolidayDetails {
    private String uuid;
    private String name;
    private Boolean status;
    private String schedule;
    private Integer day;
    private Integer month;

    /**
     * Name, status, schedule, day and month may all be null. Only uuid is required.
     */
    public HolidayDetails(String uuid, String name, Boolean status, String schedule, Integer day, Integer month) {
        super();
        // Throws at once when uuid is null, before any field is assigned, so no half-built object
        // is ever created.
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        this.uuid = uuid;
        this.name = name;
        this.status = status;
        this.schedule = schedule;
        this.day = day;
        this.month = month;
    }

    public final Integer getDay() {
        return this.day;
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
        // Repeats the constructor's null check so the uuid can never be set back to null.
        Intrinsics.checkNotNullParameter(uuid, "<set-?>");
        this.uuid = uuid;
    }
}
