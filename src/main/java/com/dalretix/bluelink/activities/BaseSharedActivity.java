package com.dalretix.bluelink.activities;

import androidx.viewbinding.ViewBinding;

/**
 * Base of the screens shared by both app flavors; it adds to BaseInviteActivity a way to go back
 * to the thermostat list with the given intent flags.
 */
public abstract class BaseSharedActivity<VB extends ViewBinding> extends BaseInviteActivity<VB> {

    /**
     * Opens the thermostat list with the given flags and closes this screen.
     */
    protected void startWithFlags(int flags) {
        // The flags are handed on unchanged; this method adds nothing of its own.
        openThermostats(flags);
    }
}
