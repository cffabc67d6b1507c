/*
 * Gson writes the two values under new_password1 and new_password2, and this class only holds
 * them, without checking that they match.
 */
package com.evdavel.cloudmatixsdk.network.requestModels;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * New password and its confirmation.
 */
public class PasswordChangeRequest implements Serializable {
    @SerializedName("new_password1")
    private String newPassword1;
    @SerializedName("new_password2")
    private String newPassword2;

    public PasswordChangeRequest() {
    }

    /**
     * The first argument is the new password and the second is its confirmation, matching the
     * order of the JSON keys.
     */
    public PasswordChangeRequest(String newPassword1, String newPassword2) {
        this.newPassword1 = newPassword1;
        this.newPassword2 = newPassword2;
    }
}
