package com.dalretix.bluelink.models.events;

/**
 * Geofencing was switched on or off for the device shown.
 */
public class GeofenceToggleEvent {

    /**
     * Set only by the constructor; the event carries no device id.
     */
    private boolean enabled;

    public GeofenceToggleEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
