package com.dalretix.bluelink.models.networkmodels;

import com.dalretix.bluelink.models.events.Location;

import java.util.List;

import s6.c_2;

public class AddressResponse {
    @c_2("location")
    private Location location;

    @c_2("zipcodes")
    private List<String> zipcodes;

    public Location getLocation() {
        return location;
    }

    public List<String> getZipcodes() {
        return zipcodes;
    }
}
