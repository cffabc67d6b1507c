package com.dalretix.bluelink.models.events;

/**
 * Field-less marker type whose only information is its class.
 */
public class GeofenceUiUpdate {

    public GeofenceUiUpdate() {
    }

}
