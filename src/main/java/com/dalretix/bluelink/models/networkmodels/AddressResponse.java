/*
 * Gson model for the zipcodes endpoint reply, mapping the "location" and "zipcodes" JSON keys to
 * fields that callers read through getters.
 */
package com.dalretix.bluelink.models.networkmodels;

import com.dalretix.bluelink.models.events.Location;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AddressResponse {
    @SerializedName("location")
    private Location location;

    @SerializedName("zipcodes")
    private List<String> zipcodes;

    public Location getLocation() {
        return location;
    }

    public List<String> getZipcodes() {
        return zipcodes;
    }
}
