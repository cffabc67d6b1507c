/*
 * Sets access hours for one device, written as JSON under sde_device and hours.
 */
package com.evdavel.cloudmatixsdk.network.requestModels;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ThermostatAccessHoursRequest implements Serializable {

    @SerializedName("sde_device")
    private String sdeDevice;
    @SerializedName("hours")
    private Integer accessHours;

    /**
     * Hours come first in the argument list, before the device, the reverse of the field order.
     */
    public ThermostatAccessHoursRequest(Integer accessHours, String sdeDevice) {
        this.accessHours = accessHours;
        this.sdeDevice = sdeDevice;
    }

    public Integer getAccessHours() {
        return accessHours;
    }

    public String getSdeDevice() {
        return sdeDevice;
    }

    public void setAccessHours(Integer accessHours) {
        this.accessHours = accessHours;
    }

    public void setSdeDevice(String sdeDevice) {
        this.sdeDevice = sdeDevice;
    }
}
