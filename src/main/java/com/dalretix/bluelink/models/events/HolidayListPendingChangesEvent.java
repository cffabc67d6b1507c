/*
 * Mutable holder grouping a HolidaySchedule, a list of holidays and an optional step number; every
 * field can be replaced after construction through its setter.
 */
package com.dalretix.bluelink.models.events;

import com.evdavel.cloudmatixsdk.models.calendar.Holiday;
import com.evdavel.cloudmatixsdk.models.calendar.HolidaySchedule;

import java.util.List;

public final class HolidayListPendingChangesEvent {

    private HolidaySchedule schedule;
    private List<? extends Holiday> holidays;
    /**
     * Boxed Integer, so null is a possible value distinct from any step number.
     */
    private Integer stepToNavigateTo;

    public HolidayListPendingChangesEvent(HolidaySchedule schedule, List<? extends Holiday> holidays, Integer stepToNavigateTo) {
        this.schedule = schedule;
        this.holidays = holidays;
        this.stepToNavigateTo = stepToNavigateTo;
    }

    /**
     * Returns the same list object that was stored, viewed as List<Holiday> through an unchecked
     * cast, so changes made through the returned list reach the stored one; no copy is made.
     */
    public final List<Holiday> getHolidays() {
        return (List<Holiday>) holidays;
    }

    public final HolidaySchedule getSchedule() {
        return schedule;
    }

    public final Integer getStepToNavigateTo() {
        return stepToNavigateTo;
    }

    public final void setHolidays(List<? extends Holiday> holidays) {
        this.holidays = holidays;
    }

    public final void setSchedule(HolidaySchedule schedule) {
        this.schedule = schedule;
    }

    public final void setStepToNavigateTo(Integer stepToNavigateTo) {
        this.stepToNavigateTo = stepToNavigateTo;
    }
}
