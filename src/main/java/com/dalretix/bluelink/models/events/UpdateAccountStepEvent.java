/*
 * Holds a String map of updated fields, null until setUpdatedFields stores one, which is kept
 * without copying.
 */
package com.dalretix.bluelink.models.events;

import java.util.HashMap;

public class UpdateAccountStepEvent {

    private HashMap<String, String> updatedFields;

    public HashMap<String, String> getUpdatedFields() {
        return updatedFields;
    }

    public void setUpdatedFields(HashMap<String, String> updatedFields) {
        this.updatedFields = updatedFields;
    }
}
