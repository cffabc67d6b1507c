/*
 * Gson model for a named trigger bound to a device and a user, with an enabled flag and an
 * identifier string; unlike the other geofence models, it does not implement Serializable.
 */
package com.evdavel.cloudmatixsdk.models;

import com.google.gson.annotations.SerializedName;

public class GeofenceTrigger {
    /**
     * Wrapper Boolean, so it stays null when the JSON omits it.
     */
    @SerializedName("enabled")
    private Boolean enabled;

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("device")
    private String device;

    @SerializedName("name")
    private String name;

    /**
     * User and device are kept as strings here, while Alert stores its user as an Integer.
     */
    @SerializedName("user")
    private String user;

    @SerializedName("identifier")
    private String identifier;

    public String getDevice() {
        return device;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public String getUser() {
        return user;
    }

    public String getUuid() {
        return uuid;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
