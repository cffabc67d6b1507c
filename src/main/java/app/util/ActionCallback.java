/*
 * Two-method callback notified when an action is confirmed or cancelled.
 */
package app.util;

public interface ActionCallback {
    void onConfirm();

    void onCancel();
}
