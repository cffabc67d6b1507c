package com.dalretix.bluelink.models.events;

/**
 * Asks the host activity to request the location settings, with the request code of the result.
 */
public class ShouldStartLocationEvent {

    private int requestCode;

    /**
     * The same code has to be used to recognise the result when it comes back.
     */
    public ShouldStartLocationEvent(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
