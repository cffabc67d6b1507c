/*
 * Maps one product record from JSON through Gson, each field tied to its key by @SerializedName,
 * with nested GlobalAttributes and Vendor objects filled from the "global_attributes" and "vendor"
 * objects. Getters and setters only read and write the fields; created and modified stay as the
 * raw strings from the payload, with no date parsing.
 */
package com.evdavel.cloudmatixsdk.models;

import com.evdavel.cloudmatixsdk.network.responseModels.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class Product extends BaseResponse {

    /**
     * Any key absent from the JSON leaves its field null, so every getter here can return null.
     */
    @SerializedName("created")
    private String created;

    /**
     * Typed as String, so Gson reads this key only when it holds a JSON string or primitive; an
     * object there makes parsing fail.
     */
    @SerializedName("current_vendorcloudprovider")
    private String currentVendorcloudprovider;

    @SerializedName("global_attributes")
    private GlobalAttributes globalAttributes;

    @SerializedName("image")
    private String image;

    @SerializedName("modified")
    private String modified;

    @SerializedName("name")
    private String name;

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("vendor")
    private Vendor vendor;

    public String getCreated() {
        return created;
    }

    public String getCurrentVendorcloudprovider() {
        return currentVendorcloudprovider;
    }

    public GlobalAttributes getGlobalAttributes() {
        return globalAttributes;
    }

    public String getImage() {
        return image;
    }

    public String getModified() {
        return modified;
    }

    public String getName() {
        return name;
    }

    public String getUuid() {
        return uuid;
    }

    public Vendor getVendor() {
        return vendor;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setCurrentVendorcloudprovider(String currentVendorcloudprovider) {
        this.currentVendorcloudprovider = currentVendorcloudprovider;
    }

    public void setGlobalAttributes(GlobalAttributes globalAttributes) {
        this.globalAttributes = globalAttributes;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVendor(Vendor vendor) {
        this.vendor = vendor;
    }
}
