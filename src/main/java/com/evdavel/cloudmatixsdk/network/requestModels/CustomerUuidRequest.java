/*
 * Wraps one customer UUID written under the JSON key customer_uuid.
 */
package com.evdavel.cloudmatixsdk.network.requestModels;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class CustomerUuidRequest implements Serializable {
    @SerializedName("customer_uuid")
    private String customerUuid;

    /**
     * The only constructor requires the UUID; there is no no-argument form.
     */
    public CustomerUuidRequest(String customerUuid) {
        this.customerUuid = customerUuid;
    }

    public String getCustomerUuid() {
        return customerUuid;
    }

    public void setCustomerUuid(String customerUuid) {
        this.customerUuid = customerUuid;
    }
}
