/*
 * Wraps a single device identifier as a JSON body, sent under the key "device" rather than the
 * field name.
 */
package com.evdavel.cloudmatixsdk.network.requestModels.calendar;

import com.google.gson.annotations.SerializedName;

public final class RetrieveCalendarDeviceRequest {

    @SerializedName("device")
    private String deviceUuid;

    public RetrieveCalendarDeviceRequest(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public final String getDeviceUuid() {
        return deviceUuid;
    }

    public final void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }
}
