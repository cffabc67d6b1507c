/*
 * Gson response model linking a user to a device record: uuids, server timestamps, dealer access
 * fields, an expiry string and a nested UtilityDevice. It extends BaseResponse and adds only plain
 * getters and setters, with no checks or derived values.
 */
package com.evdavel.cloudmatixsdk.models;

import com.google.gson.annotations.SerializedName;
import com.evdavel.cloudmatixsdk.network.responseModels.BaseResponse;

public class CustomerDevice extends BaseResponse {
    @SerializedName("uuid")
    private String uuid;

    /**
     * The JSON key "user" maps to userUuid, so the Java name differs from the wire name.
     */
    @SerializedName("user")
    private String userUuid;

    /**
     * The creation and modification dates, kept as the server's strings.
     */
    @SerializedName("created")
    private String createdDate;

    @SerializedName("modified")
    private String modifiedDate;

    /**
     * Kept as an unparsed string; no conversion to a flag or enum happens here.
     */
    @SerializedName("dealer_access")
    private String dealerAccess;

    @SerializedName("service_dealer_employee")
    private String serviceDealerEmployeeUuid;

    /**
     * A nested object, which Gson deserializes into a full UtilityDevice rather than an id string.
     */
    @SerializedName("device")
    private UtilityDevice device;

    /**
     * The wire key is camel-case "permanentAccess", unlike the snake-case keys around it; the
     * wrapper stays null when the key is absent.
     */
    @SerializedName("permanentAccess")
    private Boolean permanentAccess;

    /**
     * Kept as the server's string, not parsed into a time type, so callers must handle its format
     * themselves.
     */
    @SerializedName("expiration_time")
    private String expirationTime;

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDealerAccess() {
        return dealerAccess;
    }

    public UtilityDevice getDevice() {
        return device;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public Boolean getPermanentAccess() {
        return permanentAccess;
    }

    public String getServiceDealerEmployeeUuid() {
        return serviceDealerEmployeeUuid;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDealerAccess(String dealerAccess) {
        this.dealerAccess = dealerAccess;
    }

    public void setDevice(UtilityDevice device) {
        this.device = device;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setPermanentAccess(Boolean permanentAccess) {
        this.permanentAccess = permanentAccess;
    }

    public void setServiceDealerEmployeeUuid(String serviceDealerEmployeeUuid) {
        this.serviceDealerEmployeeUuid = serviceDealerEmployeeUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
