/*
 * Names two schedule kinds, holiday and vacation; each keeps the lowercase string Gson also uses
 * for it, and getValue returns that string.
 */
package com.evdavel.cloudmatixsdk.constants;

import com.google.gson.annotations.SerializedName;

public enum ScheduleType {
    @SerializedName("holiday")
    HOLIDAY("holiday"),
    @SerializedName("vacation")
    VACATION("vacation");

    private final String value;

    ScheduleType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
