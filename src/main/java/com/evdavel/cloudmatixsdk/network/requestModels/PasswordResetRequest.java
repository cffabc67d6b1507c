/*
 * Request body that holds the email address for a password reset, written to JSON under the key
 * email.
 */
package com.evdavel.cloudmatixsdk.network.requestModels;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class PasswordResetRequest implements Serializable {
    @SerializedName("email")
    private String email;

    public PasswordResetRequest() {
    }

    public PasswordResetRequest(String email) {
        this.email = email;
    }
}
