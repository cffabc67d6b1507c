/*
 * Response whose results array Gson reads into a list of Alert objects, next to whatever
 * BaseResponse carries.
 */
package com.evdavel.cloudmatixsdk.network.responseModels;

import com.evdavel.cloudmatixsdk.models.Alert;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The alerts of a customer.
 */
public class AlertsResponse extends BaseResponse {
    @SerializedName("results")
    private List<Alert> results;

    /**
     * The list is null when the JSON has no results key.
     */
    public List<Alert> getResults() {
        return results;
    }
}
