package fullscreendialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.binding.GoToWifiSettingsDialogBinding;
import dialogs.BaseDialog;

/**
 * Full-screen step of the Wi-Fi setup that sends the user to the phone's Wi-Fi settings to join
 * the thermostat's network. The positive button continues once the phone is on that network.
 */
public class WifiSettingDialog extends BaseDialog<GoToWifiSettingsDialogBinding> {
    private final View.OnClickListener positiveListener;
    private final View.OnClickListener wifiListener;
    private final View.OnClickListener negativeListener;
    private boolean wifiConnected;

    public WifiSettingDialog(Context context, View.OnClickListener positiveListener,
                             View.OnClickListener wifiListener, View.OnClickListener negativeListener) {
        super(context);
        this.positiveListener = positiveListener;
        this.wifiListener = wifiListener;
        this.negativeListener = negativeListener;
    }

    @Override
    protected GoToWifiSettingsDialogBinding createBinding() {
        return GoToWifiSettingsDialogBinding.inflate(LayoutInflater.from(getContext()));
    }

    @Override
    protected void initViews() {
        binding.bPositiveDialog.setOnClickListener(positiveListener);
        binding.bWifiDialog.setOnClickListener(wifiListener);
        binding.bNegativeDialog.setOnClickListener(negativeListener);
        showWifiState();
    }

    /** Shows whether the phone is on the thermostat's network; only then can the user continue. */
    public void setWifiConnected(boolean wifiConnected) {
        this.wifiConnected = wifiConnected;
        if (binding != null) {
            showWifiState();
        }
    }

    private void showWifiState() {
        binding.bPositiveDialog.setEnabled(wifiConnected);
        binding.tvInstructionContentMessage.setVisibility(wifiConnected ? View.GONE : View.VISIBLE);
        binding.tvInstructionReturnMessage.setVisibility(wifiConnected ? View.VISIBLE : View.GONE);
    }
}
