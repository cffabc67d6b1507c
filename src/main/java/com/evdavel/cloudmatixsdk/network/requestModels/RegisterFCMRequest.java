/*
 * Collects a push registration id, a device id, a display name and an active flag, filled only
 * through setters.
 */
package com.evdavel.cloudmatixsdk.network.requestModels;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class RegisterFCMRequest implements Serializable {
    /**
     * A primitive boolean defaults to false and can never be null, so it always appears in the
     * JSON. The String fields stay null until set.
     */
    @SerializedName("active")
    private boolean active;
    @SerializedName("registration_id")
    private String registrationId;
    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("name")
    private String name;

    public String getDeviceId() {
        return deviceId;
    }

    public String getName() {
        return name;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }
}
