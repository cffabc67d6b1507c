/*
 * Holds a user's holiday schedule: the shared uuid, index and four settings from PerpetualEntity,
 * plus the owning user's uuid. It can be built empty and filled in later, or overwritten in place
 * from another schedule with copy.
 */
package com.evdavel.cloudmatixsdk.models.calendar;

import com.google.gson.annotations.SerializedName;

public final class HolidaySchedule extends PerpetualEntity {

    /**
     * Gson maps this field to the JSON key "user".
     */
    @SerializedName("user")
    private String userUuid;

    public HolidaySchedule() {
        this(null, null, null, null, null, null, null);
    }

    /**
     * Note the argument order: userUuid comes between index and the four settings, while the
     * superclass constructor receives everything except userUuid.
     */
    public HolidaySchedule(String uuid, Integer index, String userUuid, Integer systemSetting, Integer fanSetting, Integer heatSetting, Integer coolSetting) {
        super(uuid, index, systemSetting, fanSetting, heatSetting, coolSetting);
        this.userUuid = userUuid;
    }

    /**
     * Copies every field, nulls included, through the inherited setters, because the superclass
     * fields are private. A null argument leaves this schedule unchanged.
     */
    public final void copy(HolidaySchedule holidaySchedule) {
        if (holidaySchedule != null) {
            this.setUuid(holidaySchedule.getUuid());
            this.userUuid = holidaySchedule.userUuid;
            this.setIndex(holidaySchedule.getIndex());
            this.setSystemSetting(holidaySchedule.getSystemSetting());
            this.setFanSetting(holidaySchedule.getFanSetting());
            this.setHeatSetting(holidaySchedule.getHeatSetting());
            this.setCoolSetting(holidaySchedule.getCoolSetting());
        }

    }

    public final String getUserUuid() {
        return this.userUuid;
    }

    public final void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }
}
