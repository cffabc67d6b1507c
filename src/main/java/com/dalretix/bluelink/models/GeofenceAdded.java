package com.dalretix.bluelink.models;

import com.google.gson.annotations.SerializedName;

/**
 * A geofence registered with Play services: the geofence's uuid (its request id), the centre and
 * the radius in meters. The list of them is kept as JSON in the preferences.
 */
public class GeofenceAdded {

    /**
     * Gson reads and writes these keys; changing one leaves the field null or 0 when reading JSON
     * written with the old key.
     */
    @SerializedName("geofence_uuid")
    private String geofenceUuid;

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    @SerializedName("radius")
    private float radius;

    /**
     * Values are stored as given; coordinates and radius are not checked.
     */
    public GeofenceAdded(String geofenceUuid, double latitude, double longitude, float radius) {
        this.geofenceUuid = geofenceUuid;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    public String getGeofenceUuid() {
        return geofenceUuid;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    @Override
    public String toString() {
        // Lists all four fields, in declaration order.
        return "GeofenceAdded(geofenceUuid=" + geofenceUuid + ", latitude=" + latitude
                + ", longitude=" + longitude + ", radius=" + radius + ")";
    }
}
