/*
 * Describes one device as Gson reads it from JSON: identity and names, detail links, online and
 * last-seen status, position, owners, and nested objects for metadata, geofence, product,
 * schedule, state data and a device record. Besides getters and setters it offers two checks,
 * isGeofenceApplied and isPerpetualCalendarScheduleApplied, which combine a flag or a nested
 * object with null checks so callers get a plain boolean even when parts of the payload are
 * missing.
 */
package com.evdavel.cloudmatixsdk.models;

import com.evdavel.cloudmatixsdk.network.responseModels.BaseResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class UtilityDevice extends BaseResponse {

    /**
     * Fields typed Object take Gson's generic form of whatever JSON arrives: a String, a Double
     * for any number, a Boolean, a list, a map, or null.
     */
    @SerializedName("awsdevice")
    private Object awsdevice;

    @SerializedName("created")
    private String created;

    @SerializedName("device_detail_url")
    private String deviceDetailUrl;

    /**
     * The "metadata" object becomes a UtilityDeviceMetaData map, so every key the payload sends is
     * kept, not just the ones that map's getters read.
     */
    @SerializedName("metadata")
    private UtilityDeviceMetaData deviceMetadata;

    @SerializedName("geofence")
    private Geofence geofence;

    /**
     * Read together with geofence by isGeofenceApplied; neither one alone counts as an applied
     * geofence.
     */
    @SerializedName("geofence_enabled")
    private Boolean geofenceEnabled;

    /**
     * Elements are Objects in Gson's generic form, so each entry comes back as a map, string,
     * number or list.
     */
    @SerializedName("geofence_group")
    private List<Object> geofenceGroup;

    @SerializedName("is_on_cx")
    private Boolean isOnCx;

    @SerializedName("is_online")
    private Boolean isOnline;

    @SerializedName("last_seen")
    private Object lastSeen;

    @SerializedName("last_seen_timesince")
    private String lastSeenTimesince;

    /**
     * Typed Object rather than Double, so callers must check the type before using it as a number;
     * Gson gives a Double for a JSON number and a String for a quoted value.
     */
    @SerializedName("latitude")
    private Object latitude;

    @SerializedName("longitude")
    private Object longitude;

    @SerializedName("modified")
    private String modified;

    @SerializedName("name")
    private String name;

    @SerializedName("nabtodevice")
    private NabtoDevice nabtoDevice;

    @SerializedName("pretty_url")
    private String prettyUrl;

    @SerializedName("product")
    private Product product;

    @SerializedName("product_detail_url")
    private String productDetailUrl;

    /**
     * UtilityDeviceSchedule has no no-argument constructor, so Gson builds it without running its
     * constructor and fills its fields directly.
     */
    @SerializedName("schedule")
    private UtilityDeviceSchedule schedule;

    @SerializedName("serial_number")
    private String serialNumber;

    @SerializedName("state_data")
    private StateData stateData;

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("vendor_detail_url")
    private String vendorDetailUrl;

    /**
     * The explicit null matches the default; the field stays null when the JSON has no "owners"
     * key.
     */
    @SerializedName("owners")
    private List<String> owners = null;

    public Object getAwsdevice() {
        return awsdevice;
    }

    public String getCreated() {
        return created;
    }

    public String getDeviceDetailUrl() {
        return deviceDetailUrl;
    }

    public UtilityDeviceMetaData getDeviceMetadata() {
        return deviceMetadata;
    }

    public Geofence getGeofence() {
        return geofence;
    }

    public Boolean getGeofenceEnabled() {
        return geofenceEnabled;
    }

    public List<Object> getGeofenceGroup() {
        return geofenceGroup;
    }

    /**
     * getIsOnline and getOnline both return the same isOnline field.
     */
    public Boolean getIsOnline() {
        return isOnline;
    }

    public Object getLastSeen() {
        return lastSeen;
    }

    public String getLastSeenTimesince() {
        return lastSeenTimesince;
    }

    public Object getLatitude() {
        return latitude;
    }

    public Object getLongitude() {
        return longitude;
    }

    public String getModified() {
        return modified;
    }

    public String getName() {
        return name;
    }

    public NabtoDevice getNabtoDevice() {
        return nabtoDevice;
    }

    public Boolean getOnCx() {
        return isOnCx;
    }

    public Boolean getOnline() {
        return isOnline;
    }

    public List<String> getOwners() {
        return owners;
    }

    public String getPrettyUrl() {
        return prettyUrl;
    }

    public Product getProduct() {
        return product;
    }

    public String getProductDetailUrl() {
        return productDetailUrl;
    }

    public UtilityDeviceSchedule getSchedule() {
        return schedule;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public StateData getStateData() {
        return stateData;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVendorDetailUrl() {
        return vendorDetailUrl;
    }

    /**
     * Boolean.TRUE.equals treats a null flag as false, so the result is true only when
     * geofenceEnabled is TRUE and a geofence object is present; a TRUE flag with a null geofence
     * gives false, and so does a null flag with a geofence.
     */
    public boolean isGeofenceApplied() {
        return Boolean.TRUE.equals(this.geofenceEnabled) && (geofence != null);
    }

    /**
     * Checks for null before asking the schedule, so a device with no schedule returns false;
     * otherwise the answer is UtilityDeviceSchedule.isApplied, true only for a non-empty schedule
     * name.
     */
    public boolean isPerpetualCalendarScheduleApplied() {
        return schedule != null && schedule.isApplied();
    }

    public void setAwsdevice(Object awsdevice) {
        this.awsdevice = awsdevice;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setDeviceDetailUrl(String deviceDetailUrl) {
        this.deviceDetailUrl = deviceDetailUrl;
    }

    public void setDeviceMetadata(UtilityDeviceMetaData deviceMetadata) {
        this.deviceMetadata = deviceMetadata;
    }

    public void setGeofence(Geofence geofence) {
        this.geofence = geofence;
    }

    public void setGeofenceEnabled(Boolean geofenceEnabled) {
        this.geofenceEnabled = geofenceEnabled;
    }

    public void setGeofenceGroup(List<Object> geofenceGroup) {
        this.geofenceGroup = geofenceGroup;
    }

    public void setLastSeen(Object lastSeen) {
        this.lastSeen = lastSeen;
    }

    public void setLastSeenTimesince(String lastSeenTimesince) {
        this.lastSeenTimesince = lastSeenTimesince;
    }

    public void setLatitude(Object latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Object longitude) {
        this.longitude = longitude;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNabtoDevice(NabtoDevice nabtoDevice) {
        this.nabtoDevice = nabtoDevice;
    }

    public void setOnCx(Boolean onCx) {
        isOnCx = onCx;
    }

    public void setOnline(Boolean online) {
        isOnline = online;
    }

    public void setOwners(List<String> owners) {
        this.owners = owners;
    }

    public void setPrettyUrl(String prettyUrl) {
        this.prettyUrl = prettyUrl;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public void setProductDetailUrl(String productDetailUrl) {
        this.productDetailUrl = productDetailUrl;
    }

    public void setSchedule(UtilityDeviceSchedule schedule) {
        this.schedule = schedule;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setStateData(StateData stateData) {
        this.stateData = stateData;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVendorDetailUrl(String vendorDetailUrl) {
        this.vendorDetailUrl = vendorDetailUrl;
    }
}
