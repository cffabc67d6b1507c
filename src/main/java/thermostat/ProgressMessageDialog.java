/*
 * Shows a loading dialog with a message and a cancel button, built on BaseDialog over
 * LoadingDialogBinding. createBinding inflates the layout, and initViews fills that binding from
 * the two fields set in the constructor.
 */
package thermostat;

import android.content.Context;
import android.view.View;

import app.binding.LoadingDialogBinding;
import dialogs.BaseDialog;

/**
 * Shows a progress indicator with the given message; the cancel button runs the given listener.
 */
public class ProgressMessageDialog extends BaseDialog<LoadingDialogBinding> {

    private final String message;
    /**
     * Passing null here leaves the cancel button with no click handler.
     */
    private final View.OnClickListener cancelListener;

    public ProgressMessageDialog(Context context, String message, View.OnClickListener cancelListener) {
        super(context);
        this.message = message;
        this.cancelListener = cancelListener;
    }

    @Override
    protected void initViews() {
        // The message is set once, when the views are set up, so changing the dialog's text later
        // needs code outside this class.
        binding.contentMessage.setText(message);
        binding.cancelButton.setOnClickListener(cancelListener);
    }

    @Override
    protected LoadingDialogBinding createBinding() {
        return LoadingDialogBinding.inflate(getLayoutInflater());
    }
}
