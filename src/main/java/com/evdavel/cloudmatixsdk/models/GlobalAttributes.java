/*
 * Gson model for four named settings; each is kept as a raw string whatever its content, with
 * plain getters and setters.
 */
package com.evdavel.cloudmatixsdk.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GlobalAttributes implements Serializable {
    /**
     * SerializedName carries keys such as sys-offline-mins and OTA_02, whose hyphens or case do
     * not fit Java field names.
     */
    @SerializedName("sys-offline-mins")
    private String sysOfflineMins;

    @SerializedName("OTA_02")
    private String ota02;

    /**
     * Values are not parsed: Gson stores a numeric JSON value into these String fields as its
     * text.
     */
    @SerializedName("sys-des-configuration")
    private String sysDesConfiguration;

    @SerializedName("OTA_01")
    private String ota01;

    public String getOta01() {
        return ota01;
    }

    public String getOta02() {
        return ota02;
    }

    public String getSysDesConfiguration() {
        return sysDesConfiguration;
    }

    public String getSysOfflineMins() {
        return sysOfflineMins;
    }

    public void setOta01(String ota01) {
        this.ota01 = ota01;
    }

    public void setOta02(String ota02) {
        this.ota02 = ota02;
    }

    public void setSysDesConfiguration(String sysDesConfiguration) {
        this.sysDesConfiguration = sysDesConfiguration;
    }

    public void setSysOfflineMins(String sysOfflineMins) {
        this.sysOfflineMins = sysOfflineMins;
    }
}
