/*
 * Mutable holder grouping a HolidaySchedule, a single Holiday and an optional step number, all
 * replaceable after construction; it holds one holiday where HolidayListPendingChangesEvent holds
 * a list.
 */
package com.dalretix.bluelink.models.events;

import com.evdavel.cloudmatixsdk.models.calendar.Holiday;
import com.evdavel.cloudmatixsdk.models.calendar.HolidaySchedule;

public final class HolidaySettingsPendingChangesEvent {

    private HolidaySchedule schedule;
    private Holiday holiday;
    /**
     * Integer rather than int, so callers may pass null; getStepToNavigateTo then returns null,
     * and unboxing that result into an int throws NullPointerException.
     */
    private Integer stepToNavigateTo;

    public HolidaySettingsPendingChangesEvent(HolidaySchedule schedule, Holiday holiday, Integer stepToNavigateTo) {
        this.schedule = schedule;
        this.holiday = holiday;
        this.stepToNavigateTo = stepToNavigateTo;
    }

    public final Holiday getHoliday() {
        return this.holiday;
    }

    public final HolidaySchedule getSchedule() {
        return this.schedule;
    }

    public final Integer getStepToNavigateTo() {
        return this.stepToNavigateTo;
    }

    public final void setHoliday(Holiday holiday) {
        this.holiday = holiday;
    }

    public final void setSchedule(HolidaySchedule schedule) {
        this.schedule = schedule;
    }

    public final void setStepToNavigateTo(Integer stepToNavigateTo) {
        this.stepToNavigateTo = stepToNavigateTo;
    }
}
