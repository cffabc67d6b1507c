/*
 * Shows a two-button dialog on ConnectToCloudDialogBinding through BaseDialog. The constructor
 * only stores the two listeners, and initViews attaches them to the positive and negative buttons
 * of the inflated binding.
 */
package thermostat;

import android.content.Context;
import android.view.View;

import app.binding.ConnectToCloudDialogBinding;
import dialogs.BaseDialog;

/**
 * Wi-Fi setup step before the connection starts: the positive button starts connecting, the
 * negative one cancels.
 */
public class StartConnectingDialog extends BaseDialog<ConnectToCloudDialogBinding> {

    /**
     * Whatever this listener does, such as starting the connection or closing the dialog, belongs
     * to the caller; this class does nothing on either button of its own.
     */
    private final View.OnClickListener positiveListener;
    private final View.OnClickListener negativeListener;

    public StartConnectingDialog(Context context, View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        super(context);
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
    }

    @Override
    protected void initViews() {
        // With a null listener, the button can still be tapped but nothing happens.
        binding.bPositiveDialog.setOnClickListener(positiveListener);
        binding.bNegativeDialog.setOnClickListener(negativeListener);
    }

    @Override
    protected ConnectToCloudDialogBinding createBinding() {
        return ConnectToCloudDialogBinding.inflate(getLayoutInflater());
    }
}
