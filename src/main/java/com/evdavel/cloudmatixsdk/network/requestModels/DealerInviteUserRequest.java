/*
 * Request body for an invite in two shapes: by email and name, or by device serial number, device
 * password and name.
 */
package com.evdavel.cloudmatixsdk.network.requestModels;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class DealerInviteUserRequest implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("serial_number")
    private String serialNumber;
    /**
     * The JSON key is password even though the field is devicePassword.
     */
    @SerializedName("password")
    private String devicePassword;

    /**
     * Email form: serialNumber and devicePassword stay null. Email comes before name in the
     * argument list.
     */
    public DealerInviteUserRequest(String email, String name) {
        this.email = email;
        this.name = name;
    }

    /**
     * Device form: email stays null. A default Gson leaves null fields out, so each form sends
     * only its own keys.
     */
    public DealerInviteUserRequest(String serialNumber, String devicePassword, String name){
        this.serialNumber = serialNumber;
        this.devicePassword = devicePassword;
        this.name = name;
    }

    public String getDevicePassword() {
        return devicePassword;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setDevicePassword(String devicePassword) {
        this.devicePassword = devicePassword;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
