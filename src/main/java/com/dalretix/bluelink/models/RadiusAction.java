package com.dalretix.bluelink.models;

/**
 * <p>Radius Action is an enum class for increasing and decreasing
 * the geofence radius</p>
 */

public enum RadiusAction {
    /**
     * Increase the geofence radius.
     */
    ACTION_INCREASE,
    /**
     * Decrease the geofence radius.
     */
    ACTION_DECREASE
}
