/*
 * Holds one email with no SerializedName, so Gson would use the field name email as the key.
 */
package com.evdavel.cloudmatixsdk.network.requestModels;

public final class DealerLockedRequest {

    private String email;

    public DealerLockedRequest(String email) {
        this.email = email;
    }

    public final String getEmail() {
        return email;
    }

    public final void setEmail(String email) {
        this.email = email;
    }
}
