/*
 * Gson response model for a device record that extends BaseResponse with ids, an online flag, a
 * key string and two lists of untyped entries. It only stores and returns values.
 */
package com.evdavel.cloudmatixsdk.models;

import com.google.gson.annotations.SerializedName;
import com.evdavel.cloudmatixsdk.network.responseModels.BaseResponse;

import java.util.List;

public class NabtoDevice extends BaseResponse {
    @SerializedName("uuid")
    private String uuid;

    @SerializedName("nabto_id")
    private String nabtoId;

    /**
     * Held as a string, whereas CustomerDevice nests a full UtilityDevice under the same "device"
     * key.
     */
    @SerializedName("device")
    private String device;

    /**
     * Wrapper Boolean exposed as getIsOnline and setIsOnline; null when the key is missing.
     */
    @SerializedName("is_online")
    private Boolean isOnline;

    @SerializedName("device_key")
    private String deviceKey;

    /**
     * Starts null and stays null when the key is absent, so callers check before iterating;
     * because the element type is Object, the entries are Gson's generic maps, lists or
     * primitives.
     */
    @SerializedName("linked_nabto_users")
    private List<Object> linkedNabtoUsers = null;

    /**
     * Gets the same untyped, null-by-default handling as linkedNabtoUsers.
     */
    @SerializedName("nabtofingerprintdevicepair_set")
    private List<Object> nabtofingerprintdevicepairSet = null;

    public String getDevice() {
        return device;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public Boolean getIsOnline() {
        return isOnline;
    }

    public List<Object> getLinkedNabtoUsers() {
        return linkedNabtoUsers;
    }

    public String getNabtoId() {
        return nabtoId;
    }

    public List<Object> getNabtofingerprintdevicepairSet() {
        return nabtofingerprintdevicepairSet;
    }

    public String getUuid() {
        return uuid;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public void setIsOnline(Boolean isOnline) {
        this.isOnline = isOnline;
    }

    public void setLinkedNabtoUsers(List<Object> linkedNabtoUsers) {
        this.linkedNabtoUsers = linkedNabtoUsers;
    }

    public void setNabtoId(String nabtoId) {
        this.nabtoId = nabtoId;
    }

    public void setNabtofingerprintdevicepairSet(List<Object> nabtofingerprintdevicepairSet) {
        this.nabtofingerprintdevicepairSet = nabtofingerprintdevicepairSet;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
