/*
 * Immutable pairing of a PendingGeofenceTask with a GeofenceAdded value, both fixed in the single
 * constructor.
 */
package com.dalretix.bluelink.models.events;

import com.dalretix.bluelink.models.GeofenceAdded;
import com.dalretix.bluelink.models.PendingGeofenceTask;

public class GeofenceStateEvent {

    private PendingGeofenceTask geofenceTask;
    private GeofenceAdded geofence;

    /**
     * Neither argument is checked, so either getter can return null; no NONE fallback is applied
     * to the task here.
     */
    public GeofenceStateEvent(PendingGeofenceTask geofenceTask, GeofenceAdded geofence) {
        this.geofenceTask = geofenceTask;
        this.geofence = geofence;
    }

    public GeofenceAdded getGeofence() {
        return geofence;
    }

    public PendingGeofenceTask getGeofenceTask() {
        return geofenceTask;
    }
}
