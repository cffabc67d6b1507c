package com.dalretix.bluelink.models;

/**
 * <p>Radius Type is an enum class used for defining measuring
 * units on the geofence map</p>
 */

public enum RadiusType {
    /**
     * The radius is shown in kilometers.
     */
    KILOMETERS,
    /**
     * The radius is shown in miles.
     */
    MILES
}
