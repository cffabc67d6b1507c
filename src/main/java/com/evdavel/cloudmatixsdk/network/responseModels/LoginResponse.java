package com.evdavel.cloudmatixsdk.network.responseModels;

import com.google.gson.annotations.SerializedName;

/**
 * Login result: the key is the session token.
 */
public class LoginResponse extends BaseResponse {
    @SerializedName("key")
    private String key;

    /**
     * This is null when the response carries no key field.
     */
    public String getKey() {
        return key;
    }
}
