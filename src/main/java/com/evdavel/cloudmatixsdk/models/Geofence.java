/*
 * Gson model of one geofence: an active flag, a location number, a shape number with latitude,
 * longitude, height and width, an untyped points value, and two GeofenceAction objects for inside
 * and outside. It is Serializable, as are the nested action types, and has only plain accessors
 * with no validation.
 */
package com.evdavel.cloudmatixsdk.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Geofence implements Serializable {
    @SerializedName("uuid")
    private String uuid;

    @SerializedName("active")
    private Boolean active;

    /**
     * The field names add an s to the wire keys inside_action and outside_action, yet each field
     * holds one GeofenceAction, not a list.
     */
    @SerializedName("inside_action")
    private GeofenceAction insideActions;

    @SerializedName("outside_action")
    private GeofenceAction outsideActions;

    @SerializedName("location")
    private Integer location;

    @SerializedName("shape")
    private Integer shape;

    /**
     * These are boxed Doubles, so each coordinate and size stays null when the JSON omits it
     * rather than defaulting to 0.
     */
    @SerializedName("latitude")
    private Double latitude;

    @SerializedName("longitude")
    private Double longitude;

    @SerializedName("height")
    private Double height;

    @SerializedName("width")
    private Double width;

    /**
     * Declared as Object, so Gson fills it with its generic types, such as lists, maps, strings or
     * doubles, shaped like whatever JSON arrives.
     */
    @SerializedName("points")
    private Object points;

    public Boolean getActive() {
        return active;
    }

    public Double getHeight() {
        return height;
    }

    public GeofenceAction getInsideActions() {
        return insideActions;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Integer getLocation() {
        return location;
    }

    public Double getLongitude() {
        return longitude;
    }

    public GeofenceAction getOutsideActions() {
        return outsideActions;
    }

    public Object getPoints() {
        return points;
    }

    public Integer getShape() {
        return shape;
    }

    public String getUuid() {
        return uuid;
    }

    public Double getWidth() {
        return width;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setHeight(Double height) {
        this.height = height;
    }

    public void setInsideActions(GeofenceAction insideActions) {
        this.insideActions = insideActions;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLocation(Integer location) {
        this.location = location;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setOutsideActions(GeofenceAction outsideActions) {
        this.outsideActions = outsideActions;
    }

    public void setPoints(Object points) {
        this.points = points;
    }

    public void setShape(Integer shape) {
        this.shape = shape;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setWidth(Double width) {
        this.width = width;
    }
}
