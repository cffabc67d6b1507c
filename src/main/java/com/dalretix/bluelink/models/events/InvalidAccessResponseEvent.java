package com.dalretix.bluelink.models.events;

/**
 * A request was refused for lack of access; carries the HTTP status code of the response.
 */
public class InvalidAccessResponseEvent {

    private int statusCode;

    /**
     * The code is stored as given, and with no setter it stays fixed after construction.
     */
    public InvalidAccessResponseEvent(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
