/*
 * Serializable single schedule entry holding a TimeOfDay, heat and cool float values, a FanType
 * and an int time, each kept in a plain field with its own getter and setter.
 */
package com.dalretix.bluelink.models;

import com.dalretix.bluelink.constants.FanType;
import com.dalretix.bluelink.constants.TimeOfDay;

import java.io.Serializable;

/**
 * Java serialization writes every field, so TimeOfDay and FanType values must also be serializable
 * when a row is written out, for example inside a ScheduleDay.
 */
public class ScheduleRow implements Serializable {

    private TimeOfDay timeOfDay;
    private float heatValue;
    private float coolValue;
    private FanType fanValue;
    private int time;

    /**
     * Leaves timeOfDay and fanValue null and the numeric fields at zero until set.
     */
    public ScheduleRow() {
    }

    public ScheduleRow(TimeOfDay timeOfDay, float heatValue,
                       float coolValue, FanType fanValue, int time) {
        this.timeOfDay = timeOfDay;
        this.heatValue = heatValue;
        this.coolValue = coolValue;
        this.fanValue = fanValue;
        this.time = time;
    }

    public float getCoolValue() {
        return coolValue;
    }

    public FanType getFanValue() {
        return fanValue;
    }

    public float getHeatValue() {
        return heatValue;
    }

    public int getTime() {
        return time;
    }

    public TimeOfDay getTimeOfDay() {
        return timeOfDay;
    }

    public void setCoolValue(float coolValue) {
        this.coolValue = coolValue;
    }

    public void setFanValue(FanType fanValue) {
        this.fanValue = fanValue;
    }

    public void setHeatValue(float heatValue) {
        this.heatValue = heatValue;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTimeOfDay(TimeOfDay timeOfDay) {
        this.timeOfDay = timeOfDay;
    }
}
