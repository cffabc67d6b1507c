/*
 * Request body that carries one activation key, which Gson writes under the JSON key
 * activation_key instead of the Java field name.
 */
package com.evdavel.cloudmatixsdk.network.requestModels;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class AcceptDealerInviteRequest implements Serializable {
    @SerializedName("activation_key")
    private String activationKey;

    public AcceptDealerInviteRequest() {
    }

    public AcceptDealerInviteRequest(String activationKey) {
        this.activationKey = activationKey;
    }
}
