/*
 * Mutable holder for the data used to register a device to an account: its password, serial and
 * identifier, plus a User and an Address, all read and replaced through plain getters and setters.
 */
package com.dalretix.bluelink.models;

import com.evdavel.cloudmatixsdk.models.User;

public class RegisterAccount {
    private String devicePassword;
    private String deviceSerial;
    private String deviceUuid;
    private User user;
    private Address address;

    /**
     * Starts user and address as fresh empty objects, so callers can fill their fields through
     * getUser() and getAddress() without a null check; the setters can still replace them,
     * including with null.
     */
    public RegisterAccount() {
        this.user = new User();
        this.address =  new Address();
    }

    public Address getAddress() {
        return address;
    }

    public String getDevicePassword() {
        return devicePassword;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public User getUser() {
        return user;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setDevicePassword(String devicePassword) {
        this.devicePassword = devicePassword;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
