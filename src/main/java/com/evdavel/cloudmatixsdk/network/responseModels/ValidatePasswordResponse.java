package com.evdavel.cloudmatixsdk.network.responseModels;

import java.util.List;

import s6.JsonName;

/**
 * Password check result. There are no setters, so values come only through reflection.
 */
public class ValidatePasswordResponse {

    @JsonName("detail")
    private List<String> details;
    /**
     * A missing key reads as not valid.
     */
    @JsonName("valid")
    private boolean valid;

    public List<String> getDetails() {
        return details;
    }

    public boolean isValid() {
        return valid;
    }
}
