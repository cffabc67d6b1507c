/*
 * Request body that holds one password, written to JSON under the key password. Nothing else is
 * sent.
 */
package com.evdavel.cloudmatixsdk.network.requestModels;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ValidatePasswordRequest implements Serializable {
    @SerializedName("password")
    private String password;

    public ValidatePasswordRequest() {
    }

    public ValidatePasswordRequest(String password) {
        this.password = password;
    }
}
