/*
 * Response whose only own field is the server's message text, read from the JSON key message.
 */
package com.evdavel.cloudmatixsdk.network.responseModels;

import com.google.gson.annotations.SerializedName;

public class PasswordChangeResponse extends BaseResponse {
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
