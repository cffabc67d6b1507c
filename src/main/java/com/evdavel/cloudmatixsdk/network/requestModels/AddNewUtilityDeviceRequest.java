/*
 * Carries a device serial number and its password, written by Gson under the JSON keys
 * serial_number and password.
 */
package com.evdavel.cloudmatixsdk.network.requestModels;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class AddNewUtilityDeviceRequest implements Serializable {
    @SerializedName("password")
    private String password;
    @SerializedName("serial_number")
    private String serialNumber;
    
    /**
     * Leaves both fields null until the setters fill them.
     */
    public AddNewUtilityDeviceRequest() {
    }
    
    public AddNewUtilityDeviceRequest(String password, String serialNumber) {
        this.password = password;
        this.serialNumber = serialNumber;
    }
    
    public String getPassword() {
        return password;
    }
    
    public String getSerialNumber() {
        return serialNumber;
    }
    
    public void setPassword(String password) {
        this.password = password;
    }
    
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
