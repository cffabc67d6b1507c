/*
 * Mutable holder of a StateData value and a flag for finishing after save, built with no
 * arguments, with the state only, or with both.
 */
package com.dalretix.bluelink.models.events;

import com.evdavel.cloudmatixsdk.models.StateData;

public class UpdateThermostatOptionsEvent {

    private StateData stateData;
    private boolean bShouldFinishAfterSave;

    public UpdateThermostatOptionsEvent() {
    }

    /**
     * Leaves bShouldFinishAfterSave false; only the two-argument constructor or
     * setShouldFinishAfterSave can set it true.
     */
    public UpdateThermostatOptionsEvent(StateData stateData) {
        this.stateData = stateData;
    }

    public UpdateThermostatOptionsEvent(StateData stateData, boolean bShouldFinishAfterSaveAction) {
        this.stateData = stateData;
        bShouldFinishAfterSave = bShouldFinishAfterSaveAction;
    }

    public StateData getStateData() {
        return stateData;
    }

    /**
     * Reads bShouldFinishAfterSave, the same field that setShouldFinishAfterSave writes.
     */
    public boolean getshouldFinishAfterSave() {
        return bShouldFinishAfterSave;
    }

    public void setShouldFinishAfterSave(boolean bShouldFinish) {
        bShouldFinishAfterSave = bShouldFinish;
    }

    public void setStateData(StateData stateData) {
        this.stateData = stateData;
    }
}
