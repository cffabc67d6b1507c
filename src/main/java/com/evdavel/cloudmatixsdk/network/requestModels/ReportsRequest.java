/*
 * Describes a report for one device: days, features, file format, an optional frequency and an
 * active flag. All are nullable wrappers, so unset values can stay null.
 */
package com.evdavel.cloudmatixsdk.network.requestModels;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ReportsRequest implements Serializable {
    @SerializedName("device")
    private String device;
    /**
     * Integer rather than int: a default Gson leaves null fields out, so an unset value is absent
     * from the JSON instead of sent as 0.
     */
    @SerializedName("days")
    private Integer days;
    @SerializedName("features")
    private Integer features;
    @SerializedName("file_format")
    private Integer fileFormat;
    @SerializedName("frequency")
    private Integer frequency;
    @SerializedName("is_active")
    private Boolean isActive;

    public ReportsRequest() {
    }

    /**
     * Boxes the primitives and leaves frequency and isActive null. The arguments run days, device,
     * features, fileFormat. Example: new ReportsRequest(7, id, 1, 2) gives days 7, features 1,
     * fileFormat 2.
     */
    public ReportsRequest(int days, String device, int features, int fileFormat) {
        this.days = days;
        this.device = device;
        this.features = features;
        this.fileFormat = fileFormat;
    }

    /**
     * Full form; any argument may be null.
     */
    public ReportsRequest(Integer days, String device, Integer features, Integer fileFormat, Integer frequency, Boolean isActive) {
        this.days = days;
        this.device = device;
        this.features = features;
        this.fileFormat = fileFormat;
        this.frequency = frequency;
        this.isActive = isActive;
    }

    /**
     * Accessors for isActive are named getActive and setActive, while the JSON key is is_active.
     */
    public Boolean getActive() {
        return isActive;
    }

    public Integer getDays() {
        return days;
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

    public void setActive(Boolean active) {
        isActive = active;
    }

    public void setDays(Integer days) {
        this.days = days;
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
}
