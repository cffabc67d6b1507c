/*
 * Read-only result of a password check: the "valid" flag plus any messages under "detail". Only
 * getters are offered, so its values come from deserialization.
 */
package com.evdavel.cloudmatixsdk.network.responseModels;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ValidatePasswordResponse {

    @SerializedName("detail")
    private List<String> details;
    @SerializedName("valid")
    private boolean valid;

    public List<String> getDetails() {
        return details;
    }

    public boolean isValid() {
        return valid;
    }
}
