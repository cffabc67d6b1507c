package com.dalretix.bluelink.models;

/**
 * <p>Pending Geofence Task is an enum class used for defining the types of
 * tasks that are executed on the geofence.</p>
 *
 * <p>Possible values:<ul>
 * <li>ADD - define that something should be added to the geofence
 * <li>REMOVE - define that something should be removed from the geofence
 * <li>NONE - define that no change should be made to the current geofence
 * <li>REFRESH - define a refresh geofence task
 * </ul></p>
 */

public enum PendingGeofenceTask {
    ADD,
    REMOVE,
    /**
     * No change is made to the current geofence.
     */
    NONE,
    /**
     * Refresh the geofence rather than add or remove from it.
     */
    REFRESH
}
