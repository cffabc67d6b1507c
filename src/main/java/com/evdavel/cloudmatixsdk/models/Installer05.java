package com.evdavel.cloudmatixsdk.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Body that sends installer setting 05 of a device on its own.
 */
public class Installer05 implements Serializable {
    /**
     * This body carries only the installer_setting05 key; null is left out of the JSON.
     */
    @SerializedName("installer_setting05")
    private String installerSetting05;

    public Installer05() {
    }

    public Installer05(String installerSetting05) {
        this.installerSetting05 = installerSetting05;
    }
}
