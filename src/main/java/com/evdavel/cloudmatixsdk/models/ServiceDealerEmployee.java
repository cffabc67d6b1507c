package com.evdavel.cloudmatixsdk.models;

import com.evdavel.cloudmatixsdk.network.responseModels.BaseResponse;

import com.google.gson.annotations.SerializedName;

/**
 * A service dealer's employee account, sent and returned by the dealer-employee update.
 */
public class ServiceDealerEmployee extends BaseResponse {
    @SerializedName("email")
    private String email;
    @SerializedName("password")
    private String password;

    public ServiceDealerEmployee() {
    }

    public ServiceDealerEmployee(String email) {
        this.email = email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
