/*
 * Gson-mapped contact record: each of its four string fields is filled from the JSON key named in
 * its annotation, and the class offers only getters, so app code cannot change a value after
 * construction.
 */
package com.evdavel.cloudmatixsdk.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Contact details of the user's dealer, kept in the user data.
 */
public class DealerInfo implements Serializable {
    @SerializedName("email")
    private String email;
    @SerializedName("name")
    private String name;
    @SerializedName("phone")
    private String phone;
    @SerializedName("website")
    private String website;

    /**
     * Gson uses this constructor when it builds instances, so every field stays null until the
     * JSON supplies it.
     */
    public DealerInfo() {
    }

    public DealerInfo(String email, String name, String phone, String website) {
        this.email = email;
        this.name = name;
        this.phone = phone;
        this.website = website;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getWebsite() {
        return website;
    }
}
