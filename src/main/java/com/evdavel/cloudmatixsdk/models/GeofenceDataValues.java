/*
 * Holds one mode's cool and heat numbers and a time string, mapped from the same-named JSON keys.
 */
package com.evdavel.cloudmatixsdk.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GeofenceDataValues implements Serializable {
    /**
     * These are primitive doubles, so a missing cool or heat key reads back as 0.0 rather than
     * null.
     */
    @SerializedName("cool")
    private double cool;

    @SerializedName("heat")
    private double heat;

    @SerializedName("time")
    private String time;

    public double getCool() {
        return cool;
    }

    public double getHeat() {
        return heat;
    }

    public String getTime() {
        return time;
    }

    public void setCool(double cool) {
        this.cool = cool;
    }

    public void setHeat(double heat) {
        this.heat = heat;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
