/*
 * Describes a device by serial number, product and name, plus a metadata string, as a JSON request
 * body.
 */
package com.evdavel.cloudmatixsdk.network.requestModels;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ManageDeviceSetStateRequest implements Serializable {
    @SerializedName("serial_number")
    private String serialNumber;
    @SerializedName("product")
    private String product;
    @SerializedName("name")
    private String name;
    /**
     * Metadata is a String, so Gson writes it as a quoted JSON string: JSON text placed here is
     * escaped, not nested as an object.
     */
    @SerializedName("metadata")
    private String metadata;
    
    /**
     * All four values are set together; there is no no-argument constructor.
     */
    public ManageDeviceSetStateRequest(String serialNumber, String product, String name, String metadata) {
        this.serialNumber = serialNumber;
        this.product = product;
        this.name = name;
        this.metadata = metadata;
    }
    
    public String getMetadata() {
        return metadata;
    }
    
    public String getName() {
        return name;
    }
    
    public String getProduct() {
        return product;
    }
    
    public String getSerialNumber() {
        return serialNumber;
    }
    
    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public void setProduct(String product) {
        this.product = product;
    }
    
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
