/*
 * Read-only coordinate pair filled by Gson, which maps the JSON keys lat and lng onto latitude and
 * longitude.
 */
package com.dalretix.bluelink.models.events;

import com.google.gson.annotations.SerializedName;

public class Location {

    /**
     * When the key is absent the field keeps its default 0.0.
     */
    @SerializedName("lat")
    private double latitude;

    @SerializedName("lng")
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
