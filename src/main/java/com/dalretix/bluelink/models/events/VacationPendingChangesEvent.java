/*
 * Mutable holder keeping the current VacationSchedule and a new one side by side, plus an optional
 * step number; every field has a setter.
 */
package com.dalretix.bluelink.models.events;

import com.evdavel.cloudmatixsdk.models.calendar.VacationSchedule;

public final class VacationPendingChangesEvent {

    /**
     * Both schedules share a type, so swapping the first two constructor arguments compiles
     * without error; the order is current first, then new.
     */
    private VacationSchedule currentVacationInfo;
    private VacationSchedule newVacationInfo;
    /**
     * Boxed Integer, so null can be passed in and returned; unboxing a null result into an int
     * throws NullPointerException.
     */
    private Integer stepToNavigateTo;

    public VacationPendingChangesEvent(VacationSchedule currentVacationInfo, VacationSchedule newVacationInfo, Integer stepToNavigateTo) {
        this.currentVacationInfo = currentVacationInfo;
        this.newVacationInfo = newVacationInfo;
        this.stepToNavigateTo = stepToNavigateTo;
    }

    public final VacationSchedule getCurrentVacationInfo() {
        return this.currentVacationInfo;
    }

    public final VacationSchedule getNewVacationInfo() {
        return this.newVacationInfo;
    }

    public final Integer getStepToNavigateTo() {
        return this.stepToNavigateTo;
    }

    public final void setCurrentVacationInfo(VacationSchedule currentVacationInfo) {
        this.currentVacationInfo = currentVacationInfo;
    }

    public final void setNewVacationInfo(VacationSchedule newVacationInfo) {
        this.newVacationInfo = newVacationInfo;
    }

    public final void setStepToNavigateTo(Integer stepToNavigateTo) {
        this.stepToNavigateTo = stepToNavigateTo;
    }
}
