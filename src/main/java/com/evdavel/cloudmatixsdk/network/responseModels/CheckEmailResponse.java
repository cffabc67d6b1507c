/*
 * Parsed reply to an email check: whether the address exists, plus any messages from the "detail"
 * key. It does not extend BaseResponse and implements nothing, so it is not Serializable.
 */
package com.evdavel.cloudmatixsdk.network.responseModels;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CheckEmailResponse {

    @SerializedName("detail")
    private List<String> details;
    @SerializedName("exists")
    private boolean exists;

    public List<String> getDetails() {
        return details;
    }

    public boolean isExists() {
        return exists;
    }

    public void setDetails(List<String> details) {
        this.details = details;
    }

    public void setExists(boolean exists) {
        this.exists = exists;
    }
}
