/*
 * Immutable holder pairing a Dialog with a DialogActionType and an optional Bundle; the fields are
 * set only by the constructors and read through getters.
 */
package com.dalretix.bluelink.models.events;

import android.app.Dialog;
import android.os.Bundle;

import com.dalretix.bluelink.models.DialogActionType;

public class DialogOpenerEvent {

    private Dialog dialog;
    private DialogActionType type;
    private Bundle bundle;

    /**
     * This form leaves bundle null, so getBundle returns null for events built this way.
     */
    public DialogOpenerEvent(Dialog dialog, DialogActionType type) {
        this.dialog = dialog;
        this.type = type;
    }

    public DialogOpenerEvent(Dialog dialog, DialogActionType type, Bundle bundle) {
        this.dialog = dialog;
        this.type = type;
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public DialogActionType getType() {
        return type;
    }
}
