/*
 * Mutable holder for a single LocationChangedStatus, set at construction and replaceable later
 * through setStatus; no validation or null checks are done.
 */
package com.dalretix.bluelink.models.events;

import com.dalretix.bluelink.models.networkmodels.LocationChangedStatus;

public class LocationChangedStatusEvent {

    private LocationChangedStatus status;

    public LocationChangedStatusEvent(LocationChangedStatus status) {
        this.status = status;
    }

    public LocationChangedStatus getStatus() {
        return status;
    }

    public void setStatus(LocationChangedStatus status) {
        this.status = status;
    }
}
