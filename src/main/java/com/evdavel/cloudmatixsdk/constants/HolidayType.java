/*
 * Lists three holiday kinds; each constant holds the same lowercase string that its SerializedName
 * gives Gson, and getValue returns it.
 */
package com.evdavel.cloudmatixsdk.constants;

import com.google.gson.annotations.SerializedName;

public enum HolidayType {
    @SerializedName("custom")
    CUSTOM("custom"),
    @SerializedName("fixed")
    FIXED("fixed"),
    @SerializedName("moving")
    MOVING("moving");

    private final String value;

    HolidayType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
