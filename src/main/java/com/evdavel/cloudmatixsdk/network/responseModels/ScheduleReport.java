/*
 * Describes one scheduled report for a device, read by Gson from snake_case keys into camelCase
 * fields. Instances come from deserialization or from either constructor: the empty one, or the
 * one that sets all eleven fields in declaration order.
 */
package com.evdavel.cloudmatixsdk.network.responseModels;

import com.google.gson.annotations.SerializedName;

public class ScheduleReport extends BaseResponse {

    @SerializedName("uuid")
    private String uuid;
    @SerializedName("user")
    private Integer user;
    @SerializedName("device")
    private String device;
    @SerializedName("file_format")
    private Integer fileFormat;
    @SerializedName("features")
    private Integer features;
    /**
     * The JSON key is "is_active", but the accessors are named getActive and setActive, not
     * isActive.
     */
    @SerializedName("is_active")
    private Boolean isActive;
    @SerializedName("frequency")
    private Integer frequency;
    /**
     * Time values are kept as raw strings with no parsing here, so whatever format the server
     * sends passes through unchanged; created and modified are handled the same way.
     */
    @SerializedName("last_sent_time")
    private String lastSentTime;
    @SerializedName("next_scheduled_time")
    private String nextScheduledTime;
    @SerializedName("created")
    private String created;
    @SerializedName("modified")
    private String modified;

    /**
     * Leaves every field null. Gson uses a no-argument constructor like this one when it is
     * present.
     */
    public ScheduleReport() {
    }

    /**
     * Argument order matches the field order above. Neighbouring parameters share types
     * (fileFormat and features are both Integer; lastSentTime, nextScheduledTime, created and
     * modified are all String), so swapping two of them still compiles and silently stores the
     * wrong values.
     */
    public ScheduleReport(String uuid, Integer user, String device, Integer fileFormat, Integer features, Boolean isActive, Integer frequency, String lastSentTime, String nextScheduledTime, String created, String modified) {
        this.uuid = uuid;
        this.user = user;
        this.device = device;
        this.fileFormat = fileFormat;
        this.features = features;
        this.isActive = isActive;
        this.frequency = frequency;
        this.lastSentTime = lastSentTime;
        this.nextScheduledTime = nextScheduledTime;
        this.created = created;
        this.modified = modified;
    }

    /**
     * Returns the boxed value, which is null when the key was absent. Unboxing it straight to
     * boolean would then throw a NullPointerException.
     */
    public Boolean getActive() {
        return isActive;
    }

    public String getCreated() {
        return created;
    }

    public String getDevice() {
        return device;
    }

    public Integer getFeatures() {
        return features;
    }

    public Integer getFileFormat() {
        return fileFormat;
    }

    public Integer getFrequency() {
        return frequency;
    }

    public String getLastSentTime() {
        return lastSentTime;
    }

    public String getModified() {
        return modified;
    }

    public String getNextScheduledTime() {
        return nextScheduledTime;
    }

    public Integer getUser() {
        return user;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Writes the same field that "is_active" maps to.
     */
    public void setActive(Boolean active) {
        isActive = active;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setFeatures(Integer features) {
        this.features = features;
    }

    public void setFileFormat(Integer fileFormat) {
        this.fileFormat = fileFormat;
    }

    public void setFrequency(Integer frequency) {
        this.frequency = frequency;
    }

    public void setLastSentTime(String lastSentTime) {
        this.lastSentTime = lastSentTime;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public void setNextScheduledTime(String nextScheduledTime) {
        this.nextScheduledTime = nextScheduledTime;
    }

    public void setUser(Integer user) {
        this.user = user;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }


}
