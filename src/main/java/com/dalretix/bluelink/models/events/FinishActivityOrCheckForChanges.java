/*
 * Mutable holder for one boolean flag, set at construction and changeable afterwards through
 * setCallInProgress, with no other state or logic.
 */
package com.dalretix.bluelink.models.events;

public class FinishActivityOrCheckForChanges {

    private boolean isCallInProgress;

    public FinishActivityOrCheckForChanges(boolean isCallInProgress) {
        this.isCallInProgress = isCallInProgress;
    }

    public boolean isCallInProgress() {
        return isCallInProgress;
    }

    public void setCallInProgress(boolean callInProgress) {
        isCallInProgress = callInProgress;
    }
}
