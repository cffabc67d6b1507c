/*
 * Gson-mapped employee record that serves as request body and, through BaseResponse, as response.
 * It has setters but no getters, so the app writes its four fields and only Gson reads them back
 * out.
 */
package com.evdavel.cloudmatixsdk.models;

import com.evdavel.cloudmatixsdk.network.responseModels.BaseResponse;

import com.google.gson.annotations.SerializedName;

/**
 * A service dealer's employee account, sent and returned by the dealer-employee update.
 */
public class ServiceDealerEmployee extends BaseResponse {
    @SerializedName("email")
    private String email;
    /**
     * Sent under the JSON key password; no getter hands it back to app code.
     */
    @SerializedName("password")
    private String password;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;

    /**
     * Gson's entry point; all four fields start null.
     */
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

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
