/*
 * Base type for the holiday and vacation schedules, holding a uuid, an index and four integer
 * settings. The fields are private, so subclasses reach them only through the final getters and
 * setters; that is why the copy methods in the subclasses go through the setters. No value is
 * checked, and the type has no no-argument constructor of its own.
 */
package com.evdavel.cloudmatixsdk.models.calendar;

import com.google.gson.annotations.SerializedName;

public class PerpetualEntity {
    private String uuid;
    private Integer index;
    /**
     * Gson maps the four settings to the short JSON keys "system", "fan", "heat" and "cool".
     */
    @SerializedName("system")
    private Integer systemSetting;
    @SerializedName("fan")
    private Integer fanSetting;
    @SerializedName("heat")
    private Integer heatSetting;
    @SerializedName("cool")
    private Integer coolSetting;

    /**
     * Stores all six values as given; each of them may be null.
     */
    public PerpetualEntity(String uuid, Integer index, Integer systemSetting, Integer fanSetting, Integer heatSetting, Integer coolSetting) {
        this.uuid = uuid;
        this.index = index;
        this.systemSetting = systemSetting;
        this.fanSetting = fanSetting;
        this.heatSetting = heatSetting;
        this.coolSetting = coolSetting;
    }

    public final Integer getCoolSetting() {
        return this.coolSetting;
    }

    public final Integer getFanSetting() {
        return this.fanSetting;
    }

    public final Integer getHeatSetting() {
        return this.heatSetting;
    }

    public final Integer getIndex() {
        return this.index;
    }

    public final Integer getSystemSetting() {
        return this.systemSetting;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final void setCoolSetting(Integer coolSetting) {
        this.coolSetting = coolSetting;
    }

    public final void setFanSetting(Integer fanSetting) {
        this.fanSetting = fanSetting;
    }

    public final void setHeatSetting(Integer heatSetting) {
        this.heatSetting = heatSetting;
    }

    public final void setIndex(Integer index) {
        this.index = index;
    }

    public final void setSystemSetting(Integer systemSetting) {
        this.systemSetting = systemSetting;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
