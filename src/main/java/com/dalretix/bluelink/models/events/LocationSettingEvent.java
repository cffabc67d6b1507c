/*
 * Mutable holder of one boolean, hasHighAccuracy, given at construction and changeable through
 * setHasHighAccuracy, with no other state.
 */
package com.dalretix.bluelink.models.events;

public class LocationSettingEvent {

    private boolean hasHighAccuracy;

    public LocationSettingEvent(boolean hasHighAccuracy) {
        this.hasHighAccuracy = hasHighAccuracy;
    }

    public boolean hasHighAccuracy() {
        return hasHighAccuracy;
    }

    public void setHasHighAccuracy(boolean hasHighAccuracy) {
        this.hasHighAccuracy = hasHighAccuracy;
    }
}
