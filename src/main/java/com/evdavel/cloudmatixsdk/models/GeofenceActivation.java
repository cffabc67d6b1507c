/*
 * Gson model recording a geofence activation: its own uuid, the trigger and geofence as plain
 * strings, and a Boolean inside flag.
 */
package com.evdavel.cloudmatixsdk.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GeofenceActivation implements Serializable {
    @SerializedName("uuid")
    private String uuid;

    /**
     * Trigger and geofence are held as strings, not as GeofenceTrigger or Geofence objects, so the
     * caller has to resolve them.
     */
    @SerializedName("trigger")
    private String trigger;

    @SerializedName("geofence")
    private String geofence;

    /**
     * Wrapper Boolean; null when the key is absent.
     */
    @SerializedName("inside")
    private Boolean inside;

    public String getGeofence() {
        return geofence;
    }

    public Boolean getInside() {
        return inside;
    }

    public String getTrigger() {
        return trigger;
    }

    public String getUuid() {
        return uuid;
    }

    public void setGeofence(String geofence) {
        this.geofence = geofence;
    }

    public void setInside(Boolean inside) {
        this.inside = inside;
    }

    public void setTrigger(String trigger) {
        this.trigger = trigger;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
