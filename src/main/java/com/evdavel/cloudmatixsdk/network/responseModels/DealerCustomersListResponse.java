/*
 * Splits a dealer's customers into three User lists, read from the JSON keys "approved", "pending"
 * and "rejected".
 */
package com.evdavel.cloudmatixsdk.network.responseModels;

import com.evdavel.cloudmatixsdk.models.User;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DealerCustomersListResponse extends BaseResponse {

    /**
     * Each list starts null and stays null if its key is missing from the response, so check for
     * null before iterating. An empty JSON array gives an empty list instead.
     */
    @SerializedName("approved")
    private List<User> approvedCustomersList = null;
    @SerializedName("pending")
    private List<User> pendingCustomersList = null;
    @SerializedName("rejected")
    private List<User> rejectedCustomersList = null;

    public List<User> getApprovedCustomersList() {
        return approvedCustomersList;
    }

    public List<User> getPendingCustomersList() {
        return pendingCustomersList;
    }

    public List<User> getRejectedCustomersList() {
        return rejectedCustomersList;
    }

    public void setApprovedCustomersList(List<User> approvedCustomersList) {
        this.approvedCustomersList = approvedCustomersList;
    }

    public void setPendingCustomersList(List<User> pendingCustomersList) {
        this.pendingCustomersList = pendingCustomersList;
    }

    public void setRejectedCustomersList(List<User> rejectedCustomersList) {
        this.rejectedCustomersList = rejectedCustomersList;
    }
}
