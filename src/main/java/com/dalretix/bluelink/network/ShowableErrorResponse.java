/*
 * Gson model for an error reply holding a message and the "smc_code" and "smc_parameter" strings.
 * Every field has a getter and a setter, so callers can build an instance or adjust one.
 */
package com.dalretix.bluelink.network;

import com.google.gson.annotations.SerializedName;

public class ShowableErrorResponse {
    @SerializedName("message")
    private String message;

    @SerializedName("smc_code")
    private String smc_code;

    @SerializedName("smc_parameter")
    private String smc_parameter;

    public String getMessage() {
        return message;
    }

    public String getSmc_code() {
        return smc_code;
    }

    public String getSmc_parameter() {
        return smc_parameter;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSmc_code(String smc_code) {
        this.smc_code = smc_code;
    }

    public void setSmc_parameter(String smc_parameter) {
        this.smc_parameter = smc_parameter;
    }
}
