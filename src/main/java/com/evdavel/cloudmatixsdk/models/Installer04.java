package com.evdavel.cloudmatixsdk.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Body that sends installer setting 04 of a device on its own.
 */
public class Installer04 implements Serializable {
    /**
     * This body carries only the installer_setting04 key; null is left out of the JSON.
     */
    @SerializedName("installer_setting04")
    private String installerSetting04;

    public Installer04() {
    }

    public Installer04(String installerSetting04) {
        this.installerSetting04 = installerSetting04;
    }
}
