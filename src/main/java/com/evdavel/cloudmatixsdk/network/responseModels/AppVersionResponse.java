/*
 * Gson fills this from a response that carries a map of string pairs under "android" and a
 * "maintenance_mode" flag.
 */
package com.evdavel.cloudmatixsdk.network.responseModels;

import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class AppVersionResponse {

    @SerializedName("android")
    private Map<String, String> android;
    /**
     * A primitive, so a missing key leaves it false rather than null.
     */
    @SerializedName("maintenance_mode")
    private boolean maintenanceMode;

    public Map<String, String> getAndroid() {
        return android;
    }

    public boolean isMaintenanceMode() {
        return maintenanceMode;
    }

    public void setAndroid(Map<String, String> android) {
        this.android = android;
    }

    public void setMaintenanceMode(boolean maintenanceMode) {
        this.maintenanceMode = maintenanceMode;
    }
}
