package com.dalretix.bluelink.models.networkmodels;

import java.util.List;

import s6.c_2;

public class PasswordResponse {
    @c_2("valid")
    private boolean valid;

    @c_2("detail")
    private List<String> details;

    public List<String> getDetails() {
        return details;
    }

    public boolean isValid() {
        return valid;
    }
}
