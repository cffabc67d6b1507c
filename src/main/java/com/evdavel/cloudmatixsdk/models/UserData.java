/*
 * Holds extra profile data for a user, such as company and customer names, address lines, phone
 * number and prefix, and flags, mapped from JSON by Gson and nested inside User under "userdata".
 * It implements Serializable rather than extending BaseResponse, so it can be written with
 * standard Java serialization; that also writes its DealerInfo, which must then be Serializable
 * too.
 */
package com.evdavel.cloudmatixsdk.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class UserData implements Serializable {

    @SerializedName("company_name")
    private String companyName;

    @SerializedName("dealer_info")
    private DealerInfo dealerInfo;

    @SerializedName("address1")
    private String address1;

    @SerializedName("address2")
    private String address2;

    @SerializedName("customer_name")
    private String customerName;

    /**
     * The two flags and masterCustomer are boxed types, so a key missing from the JSON reads as
     * null, and unboxing that null throws NullPointerException.
     */
    @SerializedName("dst")
    private Boolean dst;

    @SerializedName("master_customer")
    private Integer masterCustomer;

    @SerializedName("phone_number")
    private String phoneNumber;

    /**
     * Separate from the phone prefix field in User; nothing keeps the two values in step.
     */
    @SerializedName("phone_prefix")
    private String phonePrefix;

    @SerializedName("set_update")
    private Boolean setUpdate;

    /**
     * No-argument constructor that Gson can call when it builds the object; all fields start null.
     */
    public UserData() {
    }

    /**
     * Sets only dealerInfo; every other field stays null.
     */
    public UserData(DealerInfo dealerInfo) {
        this.dealerInfo = dealerInfo;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public DealerInfo getDealerInfo() {
        return dealerInfo;
    }

    public Boolean getDst() {
        return dst;
    }

    public Integer getMasterCustomer() {
        return masterCustomer;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPhonePrefix() {
        return phonePrefix;
    }

    public Boolean getSetUpdate() {
        return setUpdate;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDealerInfo(DealerInfo dealerInfo) {
        this.dealerInfo = dealerInfo;
    }

    public void setDst(Boolean dst) {
        this.dst = dst;
    }

    public void setMasterCustomer(Integer masterCustomer) {
        this.masterCustomer = masterCustomer;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPhonePrefix(String phonePrefix) {
        this.phonePrefix = phonePrefix;
    }

    public void setSetUpdate(Boolean setUpdate) {
        this.setUpdate = setUpdate;
    }
}
