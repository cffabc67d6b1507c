/*
 * Gson model for the exists endpoint, carrying the boolean answer and an optional nested error
 * that has a numeric code and a message.
 */
package com.dalretix.bluelink.models.networkmodels;

import com.google.gson.annotations.SerializedName;

public class ExistsResponse {
    @SerializedName("exists")
    private boolean exists;

    @SerializedName("error")
    private ExistsError error;

    /**
     * Returns false both when the server says so and when the "exists" key is absent, since a
     * primitive boolean defaults to false.
     */
    public boolean exists() {
        return exists;
    }

    public ExistsError getError() {
        return error;
    }

    public class ExistsError {
        @SerializedName("code")
        private int code;

        @SerializedName("message")
        private String message;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
