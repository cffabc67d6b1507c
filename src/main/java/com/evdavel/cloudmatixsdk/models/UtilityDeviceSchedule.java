/*
 * Plain schedule record of a type, a name and an index; whether it counts as applied depends only
 * on its name.
 */
package com.evdavel.cloudmatixsdk.models;

import com.evdavel.cloudmatixsdk.constants.ScheduleType;

public final class UtilityDeviceSchedule {

    private ScheduleType type;
    private String name;
    private Integer index;

    public UtilityDeviceSchedule(ScheduleType scheduleType, String name, Integer index) {
        this.type = scheduleType;
        this.name = name;
        this.index = index;
    }

    public final Integer getIndex() {
        return index;
    }

    public final String getName() {
        return name;
    }

    public final ScheduleType getType() {
        return type;
    }

    public final boolean isApplied() {
        // True for any name with at least one character, even " "; type and index play no part, so
        // a schedule with index 3 and a null name is not applied.
        return !((name == null) || (name.length() == 0));
    }

    public final void setIndex(Integer index) {
        this.index = index;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setType(ScheduleType scheduleType) {
        this.type = scheduleType;
    }
}
