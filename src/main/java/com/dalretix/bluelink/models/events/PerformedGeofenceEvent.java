/*
 * Immutable pairing of a PerformedGeofenceStatus with the PendingGeofenceTask it applies to.
 */
package com.dalretix.bluelink.models.events;

import com.dalretix.bluelink.models.PendingGeofenceTask;
import com.dalretix.bluelink.models.PerformedGeofenceStatus;

public class PerformedGeofenceEvent {

    private PerformedGeofenceStatus status;
    private PendingGeofenceTask task;

    public PerformedGeofenceEvent(PerformedGeofenceStatus status, PendingGeofenceTask performedTask) {
        this.status = status;
        this.task = performedTask;
    }

    public PerformedGeofenceStatus getStatus() {
        return status;
    }

    public PendingGeofenceTask getTask() {
        // A null task, as from passing null to the constructor, is reported as
        // PendingGeofenceTask.NONE, so getTask never returns null; status has no such fallback.
        if (task == null) {
            return PendingGeofenceTask.NONE;
        }
        return task;
    }
}
