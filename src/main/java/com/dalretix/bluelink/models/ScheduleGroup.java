/*
 * Serializable group of days that share one color and one ScheduleDay; the days list holds day
 * numbers that can be turned into a seven-slot flag array or searched for a day's position.
 */
package com.dalretix.bluelink.models;

import java.io.Serializable;
import java.util.List;

public class ScheduleGroup implements Serializable {

    private List<Integer> days;
    private int color;
    private ScheduleDay schedule;

    public ScheduleGroup() {
    }

    public ScheduleGroup(List<Integer> days, int color, ScheduleDay schedule) {
        this.days = days;
        this.color = color;
        this.schedule = schedule;
    }

    public int getColor() {
        return color;
    }

    public List<Integer> getDays() {
        return days;
    }

    /**
     * Each day must be 0 to 6, else the write throws ArrayIndexOutOfBoundsException; days [0, 2]
     * give [1,0,1,0,0,0,0], and duplicates set the same slot again.
     */
    public int[] getGroupDaysArray() {
        int days[] = new int[7];

        for (Integer day : this.days) {
            days[day] = 1;
        }

        return days;
    }

    /**
     * Linear search for the first list index holding day, or -1; for days [3, 5], day 5 gives 1.
     */
    public int getPositionForDay(int day) {
        for (int i = 0; i < days.size(); i++) {
            if (day == days.get(i)) {
                return i;
            }
        }
        return -1;
    }

    public ScheduleDay getSchedule() {
        return schedule;
    }

    /**
     * Removes by list index, not by day value, because an int argument selects List.remove(int).
     */
    public void removeDay(int position) {
        days.remove(position);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDays(List<Integer> days) {
        this.days = days;
    }

    public void setSchedule(ScheduleDay schedule) {
        this.schedule = schedule;
    }
}
