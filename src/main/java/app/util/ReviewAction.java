/*
 * Declares four action constants with no fields or behavior.
 */
package app.util;

public enum ReviewAction {
    DONE,
    ENTER,
    CANCEL,
    SAVE
}
