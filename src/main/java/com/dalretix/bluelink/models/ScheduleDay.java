/*
 * Serializable schedule for one day, made of four ScheduleRow slots for morning, daytime, evening
 * and night; each slot can be read by name or by index through getScheduleRow, which maps indexes
 * in the same order as the constructor's parameters.
 */
package com.dalretix.bluelink.models;

import java.io.Serializable;

public class ScheduleDay implements Serializable {

    private ScheduleRow morningRow;
    private ScheduleRow dayTimeRow;
    private ScheduleRow eveningRow;
    private ScheduleRow nightRow;

    /**
     * Leaves all four rows null until the setters fill them.
     */
    public ScheduleDay() {
    }

    public ScheduleDay(ScheduleRow morningRow, ScheduleRow dayTimeRow,
                       ScheduleRow eveningRow, ScheduleRow nightRow) {
        this.morningRow = morningRow;
        this.dayTimeRow = dayTimeRow;
        this.eveningRow = eveningRow;
        this.nightRow = nightRow;
    }

    public ScheduleRow getDayTimeRow() {
        return dayTimeRow;
    }

    public ScheduleRow getEveningRow() {
        return eveningRow;
    }

    public ScheduleRow getMorningRow() {
        return morningRow;
    }

    public ScheduleRow getNightRow() {
        return nightRow;
    }

    /**
     * Index 0 gives the morning row, 1 daytime, 2 evening and 3 night; any other position, such as
     * 4 or -1, returns null, as does a slot that was never set.
     */
    public ScheduleRow getScheduleRow(int position) {
        switch (position) {
            case 0:
                return morningRow;
            case 1:
                return dayTimeRow;
            case 2:
                return eveningRow;
            case 3:
                return nightRow;
        }
        return null;
    }

    public void setDayTimeRow(ScheduleRow dayTimeRow) {
        this.dayTimeRow = dayTimeRow;
    }

    public void setEveningRow(ScheduleRow eveningRow) {
        this.eveningRow = eveningRow;
    }

    public void setMorningRow(ScheduleRow morningRow) {
        this.morningRow = morningRow;
    }

    public void setNightRow(ScheduleRow nightRow) {
        this.nightRow = nightRow;
    }
}
