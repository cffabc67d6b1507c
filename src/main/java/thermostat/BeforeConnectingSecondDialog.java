package thermostat;

import android.content.Context;
import android.view.View;

import app.binding.GoToWifiSettingsDialogBinding;
import dialogs.BaseDialog;
import fullscreendialogs.WifiSettingDialog;

/**
 * Second Wi-Fi setup step: the Wi-Fi button opens the Wi-Fi settings, the positive button goes
 * forward and is enabled only while the phone is on the thermostat's network, the negative one
 * cancels.
 */
public class BeforeConnectingSecondDialog extends BaseDialog<GoToWifiSettingsDialogBinding> implements WifiSettingDialog {

    private final View.OnClickListener wifiListener;
    private final View.OnClickListener positiveListener;
    private final View.OnClickListener negativeListener;
    /**
     * False until setWifiConnected is called, so the positive button starts disabled.
     */
    private boolean wifiConnected;

    public BeforeConnectingSecondDialog(Context context, View.OnClickListener wifiListener, View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        super(context);
        this.wifiListener = wifiListener;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
    }

    @Override
    protected void initViews() {
        binding.bWifiDialog.setOnClickListener(wifiListener);
        binding.bPositiveDialog.setOnClickListener(positiveListener);
        binding.bNegativeDialog.setOnClickListener(negativeListener);
        // Applies a state set before the views existed; the listeners are set either way.
        binding.bPositiveDialog.setEnabled(wifiConnected);
    }

    @Override
    protected GoToWifiSettingsDialogBinding createBinding() {
        return GoToWifiSettingsDialogBinding.inflate(getLayoutInflater());
    }

    /**
     * Kept for initViews when the dialog is not created yet, applied at once otherwise.
     */
    @Override
    public void setWifiConnected(boolean wifiConnected) {
        // Stored first, so a later initViews picks up the latest value.
        this.wifiConnected = wifiConnected;
        // binding is null until the dialog has created its views; the stored flag covers that
        // case.
        if (binding != null) {
            binding.bPositiveDialog.setEnabled(wifiConnected);
        }
    }
}
