package com.dalretix.bluelink.models;

/**
 * <p>Dialog-Action Type is an enum class used for defining different
 * types of dialog actions</p>
 */

public enum DialogActionType {
    /**
     * Action that opens a dialog.
     */
    TYPE_OPEN,
    /**
     * Action that closes a dialog.
     */
    TYPE_CLOSE
}
