/*
 * Groups three GeofenceDataValues records under the wire keys asleep, awake and away; each record
 * has cool and heat values and a time string.
 */
package com.evdavel.cloudmatixsdk.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GeofenceData implements Serializable {
    /**
     * Each field is an object reference, so a mode missing from the JSON stays null rather than
     * becoming an empty GeofenceDataValues.
     */
    @SerializedName("asleep")
    private GeofenceDataValues asleepValues;

    @SerializedName("awake")
    private GeofenceDataValues awakeValues;

    @SerializedName("away")
    private GeofenceDataValues awayValues;

    public GeofenceDataValues getAsleepValues() {
        return asleepValues;
    }

    public GeofenceDataValues getAwakeValues() {
        return awakeValues;
    }

    public GeofenceDataValues getAwayValues() {
        return awayValues;
    }

    public void setAsleepValues(GeofenceDataValues asleepValues) {
        this.asleepValues = asleepValues;
    }

    public void setAwakeValues(GeofenceDataValues awakeValues) {
        this.awakeValues = awakeValues;
    }

    public void setAwayValues(GeofenceDataValues awayValues) {
        this.awayValues = awayValues;
    }
}
