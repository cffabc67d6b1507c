/*
 * Request body that names one device; Gson writes the deviceId field under the JSON key device.
 */
package com.evdavel.cloudmatixsdk.network.requestModels;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ChartReportsRequest implements Serializable {
    @SerializedName("device")
    private String deviceId;

    public ChartReportsRequest() {
    }

    public ChartReportsRequest(String deviceId) {
        this.deviceId = deviceId;
    }
}
