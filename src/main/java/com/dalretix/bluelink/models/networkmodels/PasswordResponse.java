/*
 * Gson model for the password check reply, holding a validity flag and the list of detail messages
 * from the "detail" key.
 */
package com.dalretix.bluelink.models.networkmodels;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PasswordResponse {
    @SerializedName("valid")
    private boolean valid;

    @SerializedName("detail")
    private List<String> details;

    public List<String> getDetails() {
        return details;
    }

    public boolean isValid() {
        return valid;
    }
}
