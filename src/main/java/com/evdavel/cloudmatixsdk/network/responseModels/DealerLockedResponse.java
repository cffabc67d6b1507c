/*
 * Holds one flag read from the "locked" key. The constructor also lets code build an instance
 * directly, without Gson.
 */
package com.evdavel.cloudmatixsdk.network.responseModels;

import com.google.gson.annotations.SerializedName;

public final class DealerLockedResponse {

    @SerializedName("locked")
    private boolean isLocked;

    public DealerLockedResponse(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public final boolean isLocked() {
        return isLocked;
    }

    public final void setLocked(boolean locked) {
        isLocked = locked;
    }
}
