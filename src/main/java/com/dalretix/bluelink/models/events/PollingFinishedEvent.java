/*
 * Mutable holder of one boolean, isAfterUpdate, set at construction and changeable later through
 * setAfterUpdate.
 */
package com.dalretix.bluelink.models.events;

public class PollingFinishedEvent {

    private boolean isAfterUpdate;

    public PollingFinishedEvent(boolean isAfterUpdate) {
        this.isAfterUpdate = isAfterUpdate;
    }

    public boolean isAfterUpdate() {
        return isAfterUpdate;
    }

    public void setAfterUpdate(boolean afterUpdate) {
        isAfterUpdate = afterUpdate;
    }
}
