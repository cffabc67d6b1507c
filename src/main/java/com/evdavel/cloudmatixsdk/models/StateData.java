/*
 * Gson-mapped, Serializable snapshot of one thermostat: every value, numeric codes such as "00" or
 * "200" included, stays the raw string from the JSON key in its annotation. Each field has a plain
 * getter and setter with no checks, parsing or conversion. The home screen reads values through
 * DeviceStateUtils getters of the same names and compares them as text, so leading zeros and exact
 * spelling matter. A key missing from the JSON leaves its field null.
 */
package com.evdavel.cloudmatixsdk.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * State and settings of a thermostat, each value a string as the device reports it: status01-21
 * (readings), userSetting01-11, installerSetting01-13, appsSetting01-05, the schedule programs
 * pgm01-08, the copy state and the Wi-Fi network. DeviceStateUtils compares and joins the values
 * by reflection over the declared fields, so the class holds no other fields (no static ones either).
 */
public class StateData implements Serializable {
    /**
     * First of 21 status fields; none is parsed here, so any number formatting belongs to the code
     * that reads them.
     */
    @SerializedName("status01")
    private String status01;
    @SerializedName("status02")
    private String status02;
    /**
     * The home screen compares status03 (via DeviceStateUtils.getStatus03) with "200" and hides
     * all four humidity views on a match; any other value, such as "45", is shown as the humidity
     * text unchanged.
     */
    @SerializedName("status03")
    private String status03;
    @SerializedName("status04")
    private String status04;
    @SerializedName("status05")
    private String status05;
    @SerializedName("status06")
    private String status06;
    @SerializedName("status07")
    private String status07;
    @SerializedName("status08")
    private String status08;
    @SerializedName("status09")
    private String status09;
    @SerializedName("status10")
    private String status10;
    @SerializedName("status11")
    private String status11;
    @SerializedName("status12")
    private String status12;
    @SerializedName("status13")
    private String status13;
    @SerializedName("status14")
    private String status14;
    @SerializedName("status15")
    private String status15;
    @SerializedName("status16")
    private String status16;
    @SerializedName("status17")
    private String status17;
    @SerializedName("status18")
    private String status18;
    @SerializedName("status19")
    private String status19;
    @SerializedName("status20")
    private String status20;
    @SerializedName("status21")
    private String status21;
    /**
     * First of eleven user settings, each kept as the device's code string.
     */
    @SerializedName("user_setting01")
    private String userSetting01;
    @SerializedName("user_setting02")
    private String userSetting02;
    /**
     * The home screen passes userSetting03 to FanType.get; a code with no matching FanType leaves
     * the fan-mode text empty instead of failing.
     */
    @SerializedName("user_setting03")
    private String userSetting03;
    @SerializedName("user_setting04")
    private String userSetting04;
    @SerializedName("user_setting05")
    private String userSetting05;
    @SerializedName("user_setting06")
    private String userSetting06;
    @SerializedName("user_setting07")
    private String userSetting07;
    @SerializedName("user_setting08")
    private String userSetting08;
    @SerializedName("user_setting09")
    private String userSetting09;
    @SerializedName("user_setting10")
    private String userSetting10;
    @SerializedName("user_setting11")
    private String userSetting11;
    /**
     * First of thirteen installer settings; the JSON keys keep the two-digit suffix with its
     * leading zero, as in installer_setting01.
     */
    @SerializedName("installer_setting01")
    private String installerSetting01;
    @SerializedName("installer_setting02")
    private String installerSetting02;
    @SerializedName("installer_setting03")
    private String installerSetting03;
    /**
     * Same JSON key as the one-field Installer04 body, so a value written for that body lines up
     * with this field.
     */
    @SerializedName("installer_setting04")
    private String installerSetting04;
    /**
     * Same JSON key as the one-field Installer05 body.
     */
    @SerializedName("installer_setting05")
    private String installerSetting05;
    @SerializedName("installer_setting06")
    private String installerSetting06;
    @SerializedName("installer_setting07")
    private String installerSetting07;
    @SerializedName("installer_setting08")
    private String installerSetting08;
    @SerializedName("installer_setting09")
    private String installerSetting09;
    /**
     * The home screen hides humidity when DeviceStateUtils.getInstallerSetting10 gives "00";
     * another code, for example "01", keeps the views shown as long as status03 is not "200".
     */
    @SerializedName("installer_setting10")
    private String installerSetting10;
    @SerializedName("installer_setting11")
    private String installerSetting11;
    @SerializedName("installer_setting12")
    private String installerSetting12;
    @SerializedName("installer_setting13")
    private String installerSetting13;
    /**
     * Five apps settings, keys apps_setting01 to apps_setting05.
     */
    @SerializedName("apps_setting01")
    private String appsSetting01;
    @SerializedName("apps_setting02")
    private String appsSetting02;
    @SerializedName("apps_setting03")
    private String appsSetting03;
    @SerializedName("apps_setting04")
    private String appsSetting04;
    @SerializedName("apps_setting05")
    private String appsSetting05;
    /**
     * pgm01 to pgm08: eight string fields kept as received, with no parsing in this class.
     */
    @SerializedName("pgm01")
    private String pgm01;
    @SerializedName("pgm02")
    private String pgm02;
    @SerializedName("pgm03")
    private String pgm03;
    @SerializedName("pgm04")
    private String pgm04;
    @SerializedName("pgm05")
    private String pgm05;
    @SerializedName("pgm06")
    private String pgm06;
    @SerializedName("pgm07")
    private String pgm07;
    @SerializedName("pgm08")
    private String pgm08;
    /**
     * copy_status and copy_all_settings are plain strings too; nothing here limits their values.
     */
    @SerializedName("copy_status")
    private String copyStatus;
    @SerializedName("copy_all_settings")
    private String copyAllSettings;
    /**
     * Null when the JSON has no wifi_ssid key.
     */
    @SerializedName("wifi_ssid")
    private String wifiSsid;

    /**
     * Gson uses this constructor, so only keys present in the JSON are filled. With no
     * serialVersionUID declared, Java serialization computes one from the class shape, so adding
     * or removing a field changes it.
     */
    public StateData() {
    }

    /**
     * Returns the stored string as is, which is null for a value the device never reported.
     */
    public String getStatus01() {
        return status01;
    }

    /**
     * Setters overwrite the field in place without validation; null or an empty string is stored
     * as given.
     */
    public void setStatus01(String status01) {
        this.status01 = status01;
    }

    public String getStatus02() {
        return status02;
    }

    public void setStatus02(String status02) {
        this.status02 = status02;
    }

    /**
     * May be null; TextUtils.equals, which the home screen uses for its "200" check, returns false
     * when one argument is null and the other is not.
     */
    public String getStatus03() {
        return status03;
    }

    public void setStatus03(String status03) {
        this.status03 = status03;
    }

    public String getStatus04() {
        return status04;
    }

    public void setStatus04(String status04) {
        this.status04 = status04;
    }

    public String getStatus05() {
        return status05;
    }

    public void setStatus05(String status05) {
        this.status05 = status05;
    }

    public String getStatus06() {
        return status06;
    }

    public void setStatus06(String status06) {
        this.status06 = status06;
    }

    public String getStatus07() {
        return status07;
    }

    public void setStatus07(String status07) {
        this.status07 = status07;
    }

    public String getStatus08() {
        return status08;
    }

    public void setStatus08(String status08) {
        this.status08 = status08;
    }

    public String getStatus09() {
        return status09;
    }

    public void setStatus09(String status09) {
        this.status09 = status09;
    }

    public String getStatus10() {
        return status10;
    }

    public void setStatus10(String status10) {
        this.status10 = status10;
    }

    public String getStatus11() {
        return status11;
    }

    public void setStatus11(String status11) {
        this.status11 = status11;
    }

    public String getStatus12() {
        return status12;
    }

    public void setStatus12(String status12) {
        this.status12 = status12;
    }

    public String getStatus13() {
        return status13;
    }

    public void setStatus13(String status13) {
        this.status13 = status13;
    }

    public String getStatus14() {
        return status14;
    }

    public void setStatus14(String status14) {
        this.status14 = status14;
    }

    public String getStatus15() {
        return status15;
    }

    public void setStatus15(String status15) {
        this.status15 = status15;
    }

    public String getStatus16() {
        return status16;
    }

    public void setStatus16(String status16) {
        this.status16 = status16;
    }

    public String getStatus17() {
        return status17;
    }

    public void setStatus17(String status17) {
        this.status17 = status17;
    }

    public String getStatus18() {
        return status18;
    }

    public void setStatus18(String status18) {
        this.status18 = status18;
    }

    public String getStatus19() {
        return status19;
    }

    public void setStatus19(String status19) {
        this.status19 = status19;
    }

    public String getStatus20() {
        return status20;
    }

    public void setStatus20(String status20) {
        this.status20 = status20;
    }

    /**
     * Last status getter; the status fields end at 21.
     */
    public String getStatus21() {
        return status21;
    }

    public void setStatus21(String status21) {
        this.status21 = status21;
    }

    public String getUserSetting01() {
        return userSetting01;
    }

    public void setUserSetting01(String userSetting01) {
        this.userSetting01 = userSetting01;
    }

    public String getUserSetting02() {
        return userSetting02;
    }

    public void setUserSetting02(String userSetting02) {
        this.userSetting02 = userSetting02;
    }

    /**
     * The value the home screen looks up in FanType through DeviceStateUtils.getUserSetting03.
     */
    public String getUserSetting03() {
        return userSetting03;
    }

    /**
     * Only edits this local object; nothing in the class sends the change to the device.
     */
    public void setUserSetting03(String userSetting03) {
        this.userSetting03 = userSetting03;
    }

    public String getUserSetting04() {
        return userSetting04;
    }

    public void setUserSetting04(String userSetting04) {
        this.userSetting04 = userSetting04;
    }

    public String getUserSetting05() {
        return userSetting05;
    }

    public void setUserSetting05(String userSetting05) {
        this.userSetting05 = userSetting05;
    }

    public String getUserSetting06() {
        return userSetting06;
    }

    public void setUserSetting06(String userSetting06) {
        this.userSetting06 = userSetting06;
    }

    public String getUserSetting07() {
        return userSetting07;
    }

    public void setUserSetting07(String userSetting07) {
        this.userSetting07 = userSetting07;
    }

    public String getUserSetting08() {
        return userSetting08;
    }

    public void setUserSetting08(String userSetting08) {
        this.userSetting08 = userSetting08;
    }

    public String getUserSetting09() {
        return userSetting09;
    }

    public void setUserSetting09(String userSetting09) {
        this.userSetting09 = userSetting09;
    }

    public String getUserSetting10() {
        return userSetting10;
    }

    public void setUserSetting10(String userSetting10) {
        this.userSetting10 = userSetting10;
    }

    public String getUserSetting11() {
        return userSetting11;
    }

    public void setUserSetting11(String userSetting11) {
        this.userSetting11 = userSetting11;
    }

    public String getInstallerSetting01() {
        return installerSetting01;
    }

    public void setInstallerSetting01(String installerSetting01) {
        this.installerSetting01 = installerSetting01;
    }

    public String getInstallerSetting02() {
        return installerSetting02;
    }

    public void setInstallerSetting02(String installerSetting02) {
        this.installerSetting02 = installerSetting02;
    }

    public String getInstallerSetting03() {
        return installerSetting03;
    }

    public void setInstallerSetting03(String installerSetting03) {
        this.installerSetting03 = installerSetting03;
    }

    /**
     * Holds the same value an Installer04 body carries under installer_setting04.
     */
    public String getInstallerSetting04() {
        return installerSetting04;
    }

    public void setInstallerSetting04(String installerSetting04) {
        this.installerSetting04 = installerSetting04;
    }

    /**
     * Holds the same value an Installer05 body carries under installer_setting05.
     */
    public String getInstallerSetting05() {
        return installerSetting05;
    }

    public void setInstallerSetting05(String installerSetting05) {
        this.installerSetting05 = installerSetting05;
    }

    public String getInstallerSetting06() {
        return installerSetting06;
    }

    public void setInstallerSetting06(String installerSetting06) {
        this.installerSetting06 = installerSetting06;
    }

    public String getInstallerSetting07() {
        return installerSetting07;
    }

    public void setInstallerSetting07(String installerSetting07) {
        this.installerSetting07 = installerSetting07;
    }

    public String getInstallerSetting08() {
        return installerSetting08;
    }

    public void setInstallerSetting08(String installerSetting08) {
        this.installerSetting08 = installerSetting08;
    }

    public String getInstallerSetting09() {
        return installerSetting09;
    }

    public void setInstallerSetting09(String installerSetting09) {
        this.installerSetting09 = installerSetting09;
    }

    /**
     * May be null; compared with TextUtils.equals, null does not equal "00", so that check counts
     * it like any non-"00" code.
     */
    public String getInstallerSetting10() {
        return installerSetting10;
    }

    public void setInstallerSetting10(String installerSetting10) {
        this.installerSetting10 = installerSetting10;
    }

    public String getInstallerSetting11() {
        return installerSetting11;
    }

    public void setInstallerSetting11(String installerSetting11) {
        this.installerSetting11 = installerSetting11;
    }

    public String getInstallerSetting12() {
        return installerSetting12;
    }

    public void setInstallerSetting12(String installerSetting12) {
        this.installerSetting12 = installerSetting12;
    }

    public String getInstallerSetting13() {
        return installerSetting13;
    }

    public void setInstallerSetting13(String installerSetting13) {
        this.installerSetting13 = installerSetting13;
    }

    /**
     * Apps settings follow the same plain getter and setter pattern as the other groups.
     */
    public String getAppsSetting01() {
        return appsSetting01;
    }

    public void setAppsSetting01(String appsSetting01) {
        this.appsSetting01 = appsSetting01;
    }

    public String getAppsSetting02() {
        return appsSetting02;
    }

    public void setAppsSetting02(String appsSetting02) {
        this.appsSetting02 = appsSetting02;
    }

    public String getAppsSetting03() {
        return appsSetting03;
    }

    public void setAppsSetting03(String appsSetting03) {
        this.appsSetting03 = appsSetting03;
    }

    public String getAppsSetting04() {
        return appsSetting04;
    }

    public void setAppsSetting04(String appsSetting04) {
        this.appsSetting04 = appsSetting04;
    }

    public String getAppsSetting05() {
        return appsSetting05;
    }

    public void setAppsSetting05(String appsSetting05) {
        this.appsSetting05 = appsSetting05;
    }

    /**
     * Returns pgm01 as received; its format is not checked here.
     */
    public String getPgm01() {
        return pgm01;
    }

    public void setPgm01(String pgm01) {
        this.pgm01 = pgm01;
    }

    public String getPgm02() {
        return pgm02;
    }

    public void setPgm02(String pgm02) {
        this.pgm02 = pgm02;
    }

    public String getPgm03() {
        return pgm03;
    }

    public void setPgm03(String pgm03) {
        this.pgm03 = pgm03;
    }

    public String getPgm04() {
        return pgm04;
    }

    public void setPgm04(String pgm04) {
        this.pgm04 = pgm04;
    }

    public String getPgm05() {
        return pgm05;
    }

    public void setPgm05(String pgm05) {
        this.pgm05 = pgm05;
    }

    public String getPgm06() {
        return pgm06;
    }

    public void setPgm06(String pgm06) {
        this.pgm06 = pgm06;
    }

    public String getPgm07() {
        return pgm07;
    }

    public void setPgm07(String pgm07) {
        this.pgm07 = pgm07;
    }

    public String getPgm08() {
        return pgm08;
    }

    public void setPgm08(String pgm08) {
        this.pgm08 = pgm08;
    }

    /**
     * Returns copy_status exactly as the JSON gave it.
     */
    public String getCopyStatus() {
        return copyStatus;
    }

    public void setCopyStatus(String copyStatus) {
        this.copyStatus = copyStatus;
    }

    /**
     * Returns copy_all_settings exactly as the JSON gave it.
     */
    public String getCopyAllSettings() {
        return copyAllSettings;
    }

    public void setCopyAllSettings(String copyAllSettings) {
        this.copyAllSettings = copyAllSettings;
    }

    /**
     * May be null or empty; no trimming is applied.
     */
    public String getWifiSsid() {
        return wifiSsid;
    }

    /**
     * Stores the SSID as given, surrounding spaces included.
     */
    public void setWifiSsid(String wifiSsid) {
        this.wifiSsid = wifiSsid;
    }
}
