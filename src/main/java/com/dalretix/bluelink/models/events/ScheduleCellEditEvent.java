/*
 * Mutable holder of one boolean, hasNewValue.
 */
package com.dalretix.bluelink.models.events;

public class ScheduleCellEditEvent {

    private boolean hasNewValue;

    /**
     * Leaves hasNewValue false, the same as passing false to the other constructor.
     */
    public ScheduleCellEditEvent() {
    }

    public ScheduleCellEditEvent(boolean hasNewValue) {
        this.hasNewValue = hasNewValue;
    }

    public boolean hasNewValue() {
        return hasNewValue;
    }

    public void setHasNewValue(boolean hasNewValue) {
        this.hasNewValue = hasNewValue;
    }
}
