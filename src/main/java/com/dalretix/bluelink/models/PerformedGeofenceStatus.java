package com.dalretix.bluelink.models;

/**
 * <p>Performed Geofence Status is an enum class used for defining the
 * outcome of a task related to the geofence</p>
 */

public enum PerformedGeofenceStatus {
    SUCCESS,
    FAILURE,
    /**
     * The geofence task could not run because permission was refused.
     */
    PERMISSION_DENIED,
    /**
     * Permission was granted for the geofence task.
     */
    PERMISSION_GRANTED
}
