/*
 * Holds an error reply whose "detail" JSON array Gson maps to a list, plus a string slot that is
 * filled only through its setter or a JSON key of the same name.
 */
package com.dalretix.bluelink.models.networkmodels;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ExistsErrorResponse {
    @SerializedName("detail")
    private List<String> details;

    private String detailsAsString;

    public List<String> getDetails() {
        return details;
    }

    public String getDetailsAsString() {
        return detailsAsString;
    }

    public void setDetailsAsString(String detailsAsString) {
        this.detailsAsString = detailsAsString;
    }
}
