/*
 * Describes one vacation period, with a name, user, start and end day and month, on top of the
 * uuid, index and settings inherited from PerpetualEntity. Instances can be merged with
 * copyValidAttrs, which keeps existing values wherever the source has a null. They can be matched
 * with isIdenticalForMainInfo, which looks only at the name and the date range.
 */
package com.evdavel.cloudmatixsdk.models.calendar;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class VacationSchedule extends PerpetualEntity {
    /**
     * Has no SerializedName annotation, so Gson uses the field name "user" as the JSON key.
     */
    private String user;
    private String name;
    /**
     * The four date fields use snake_case JSON keys such as "start_day" and "end_month".
     */
    @SerializedName("start_day")
    private Integer startDay;
    @SerializedName("end_day")
    private Integer endDay;
    @SerializedName("start_month")
    private Integer startMonth;
    @SerializedName("end_month")
    private Integer endMonth;

    public VacationSchedule() {
        this(null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Builds a schedule that holds only a uuid, with every other field null.
     */
    public VacationSchedule(String uuid) {
        this(uuid, null, null, null, null, null, null, null, null, null, null, null);
    }
    /**
     * Argument order is uuid, index, user, name, the four date values (start day, end day, start
     * month, end month), then the four settings.
     */
    public VacationSchedule(String uuid, Integer index, String user, String name, Integer startDay, Integer endDay, Integer startMonth, Integer endMonth, Integer systemSetting, Integer fanSetting, Integer heatSetting, Integer coolSetting) {
        super(uuid, index, systemSetting, fanSetting, heatSetting, coolSetting);
        this.user = user;
        this.name = name;
        this.startDay = startDay;
        this.endDay = endDay;
        this.startMonth = startMonth;
        this.endMonth = endMonth;
    }

    /**
     * Sets the name and date range only; index, user and all four settings stay null.
     */
    public VacationSchedule(String uuid, String name, Integer startDay, Integer endDay, Integer startMonth, Integer endMonth) {
        this(uuid, null, null, name, startDay, endDay, startMonth, endMonth, null, null, null, null);
    }

    /**
     * Copies the attributes of the given schedule that are not null; the uuid is always copied.
     */
    public final void copyValidAttrs(VacationSchedule vacationSchedule) {
        // A null source leaves this schedule unchanged.
        if (vacationSchedule != null) {
            // The uuid is copied even when it is null, so a source without a uuid clears this
            // schedule's uuid.
            this.setUuid(vacationSchedule.getUuid());
            // Example: if this schedule has user "u1" and the source has a null user, "u1" is
            // kept; a non-null source value always replaces the current one.
            String textValue = vacationSchedule.user;
            if (textValue != null) {
                this.user = textValue;
            }

            textValue = vacationSchedule.name;
            if (textValue != null) {
                this.name = textValue;
            }

            if (vacationSchedule.getIndex() != null) {
                this.setIndex(vacationSchedule.getIndex());
            }

            // The same non-null rule holds for each date field. If this schedule has startDay 3
            // and endDay 9, and the source has startDay 5 and a null endDay, the result is
            // startDay 5 and endDay 9.
            Integer dateValue = vacationSchedule.startDay;
            if (dateValue != null) {
                this.startDay = dateValue;
            }

            dateValue = vacationSchedule.endDay;
            if (dateValue != null) {
                this.endDay = dateValue;
            }

            dateValue = vacationSchedule.startMonth;
            if (dateValue != null) {
                this.startMonth = dateValue;
            }

            dateValue = vacationSchedule.endMonth;
            if (dateValue != null) {
                this.endMonth = dateValue;
            }

            // The inherited settings follow the same rule through the superclass setters.
            if (vacationSchedule.getSystemSetting() != null) {
                this.setSystemSetting(vacationSchedule.getSystemSetting());
            }

            if (vacationSchedule.getFanSetting() != null) {
                this.setFanSetting(vacationSchedule.getFanSetting());
            }

            if (vacationSchedule.getHeatSetting() != null) {
                this.setHeatSetting(vacationSchedule.getHeatSetting());
            }

            if (vacationSchedule.getCoolSetting() != null) {
                this.setCoolSetting(vacationSchedule.getCoolSetting());
            }
        }

    }

    public final Integer getEndDay() {
        return this.endDay;
    }

    public final Integer getEndMonth() {
        return this.endMonth;
    }

    public final String getName() {
        return this.name;
    }

    public final Integer getStartDay() {
        return this.startDay;
    }

    public final Integer getStartMonth() {
        return this.startMonth;
    }

    public final String getUser() {
        return this.user;
    }

    /**
     * Compares only the name and the four date fields, ignoring uuid, index, user and the
     * settings. It returns false whenever this schedule's name is null, even if the other name is
     * null too. Date fields are compared in a null-safe way, so two null start days count as
     * equal.
     */
    public final boolean isIdenticalForMainInfo(VacationSchedule anotherSchedule) {
        // Throws if anotherSchedule is null, before any field is compared.
        Intrinsics.checkNotNullParameter(anotherSchedule, "anotherSchedule");
        return this.name != null && this.name.equals(anotherSchedule.name) && Intrinsics.areEqual(this.startDay, anotherSchedule.startDay) && Intrinsics.areEqual(this.startMonth, anotherSchedule.startMonth) && Intrinsics.areEqual(this.endDay, anotherSchedule.endDay) && Intrinsics.areEqual(this.endMonth, anotherSchedule.endMonth);
    }

    public final void setEndDay(Integer endDay) {
        this.endDay = endDay;
    }

    public final void setEndMonth(Integer endMonth) {
        this.endMonth = endMonth;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setStartDay(Integer startDay) {
        this.startDay = startDay;
    }

    public final void setStartMonth(Integer startMonth) {
        this.startMonth = startMonth;
    }

    public final void setUser(String user) {
        this.user = user;
    }
}
