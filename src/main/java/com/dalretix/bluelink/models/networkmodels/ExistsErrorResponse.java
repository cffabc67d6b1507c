package com.dalretix.bluelink.models.networkmodels;

import java.util.List;

import s6.c_2;

public class ExistsErrorResponse {
    @c_2("detail")
    private List<String> details;

    private String detailsAsString;

    public List<String> getDetails() {
        return details;
    }

    public String getDetailsAsString() {
        return detailsAsString;
    }

    public void setDetailsAsString(String detailsAsString) {
        this.detailsAsString = detailsAsString;
    }
}
