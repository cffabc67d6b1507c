/*
 * Mutable holder of a day count and a sendReportNow flag, both set by the only constructor and
 * changeable through setters.
 */
package com.dalretix.bluelink.models.events;

public class SelectReportTimePeriodEvent {

    /**
     * Any int is accepted, including zero or negative values, since no range check is made.
     */
    private int days;
    private boolean sendReportNow;

    public SelectReportTimePeriodEvent(int days, boolean sendReportNow) {
        this.days = days;
        this.sendReportNow = sendReportNow;
    }

    public int getDays() {
        return days;
    }

    public boolean sendReportNow() {
        return sendReportNow;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setSendReportNow(boolean sendReportNow) {
        this.sendReportNow = sendReportNow;
    }
}
