/*
 * Request body that holds a single email address, written to JSON under the key email.
 */
package com.evdavel.cloudmatixsdk.network.requestModels;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class CheckEmailRequest implements Serializable {
    @SerializedName("email")
    private String email;

    public CheckEmailRequest() {
    }

    public CheckEmailRequest(String email) {
        this.email = email;
    }
}
