/*
 * Pairs a type string with GeofenceData holding per-mode values, for the inside or outside side of
 * a Geofence.
 */
package com.evdavel.cloudmatixsdk.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GeofenceAction implements Serializable {
    /**
     * The wire key "data" maps to geofenceData.
     */
    @SerializedName("data")
    private GeofenceData geofenceData;

    @SerializedName("type")
    private String type;

    public GeofenceData getGeofenceData() {
        return geofenceData;
    }

    public String getType() {
        return type;
    }

    public void setGeofenceData(GeofenceData geofenceData) {
        this.geofenceData = geofenceData;
    }

    public void setType(String type) {
        this.type = type;
    }
}
