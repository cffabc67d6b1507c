/*
 * Holds one pending invite as Gson reads it from JSON, with the dealer name and email mapped from
 * the plain "name" and "email" keys; the constructor builds the same record by hand and the
 * setters change it afterward.
 */
package com.evdavel.cloudmatixsdk.models;

import com.evdavel.cloudmatixsdk.network.responseModels.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class PendingInvite extends BaseResponse {

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("name")
    private String dealerName;

    @SerializedName("phone")
    private String phone;

    @SerializedName("email")
    private String dealerEmail;

    /**
     * Arguments run uuid, name, email, phone, which is not the field order, so swapping the last
     * two stores each value in the other's field.
     */
    public PendingInvite(String uuid, String dealerName, String email, String phone) {
        this.uuid = uuid;
        this.dealerName = dealerName;
        this.phone = phone;
        this.dealerEmail = email;
    }

    public String getDealerEmail() {
        return dealerEmail;
    }

    public String getDealerName() {
        return dealerName;
    }

    public String getPhone() {
        return phone;
    }

    public String getUuid() {
        return uuid;
    }

    public void setDealerEmail(String dealerEmail) {
        this.dealerEmail = dealerEmail;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
