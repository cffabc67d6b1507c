package thermostat;

import android.content.Context;

import app.binding.LayoutSuccessfulConnectionDialogBinding;
import dialogs.BaseDialog;

/**
 * Tells the user the thermostat is connected; it has no buttons, the Wi-Fi setup screen moves on
 * by itself.
 */
public class ThermostatConnectedDialog extends BaseDialog<LayoutSuccessfulConnectionDialogBinding> {

    /**
     * Takes only a context, since the layout holds all its content.
     */
    public ThermostatConnectedDialog(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        // The layout holds everything this dialog shows.
    }

    @Override
    protected LayoutSuccessfulConnectionDialogBinding createBinding() {
        // The fixed layout is the whole dialog; initViews sets nothing on it.
        return LayoutSuccessfulConnectionDialogBinding.inflate(getLayoutInflater());
    }
}
