/*
 * Wraps a single email address written under the JSON key email; the class has no accessors.
 */
package com.evdavel.cloudmatixsdk.network.requestModels;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ChangeEmailRequest implements Serializable {
    @SerializedName("email")
    private String email;
    
    public ChangeEmailRequest() {
    }
    
    public ChangeEmailRequest(String email) {
        this.email = email;
    }
}
