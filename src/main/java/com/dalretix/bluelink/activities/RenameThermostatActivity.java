/*
 * Renames one thermostat, picked by its index in the shared DeviceManager list, and reports the
 * result in a dialog. initViews reads the index from the launching intent, closes the screen when
 * the index is absent or out of range, and shows the current name. Save hides the keyboard and
 * rejects a blank name, then asks the view model to rename and listens once to its device and
 * error live data. A success dialog closes the screen when its OK is pressed. An error dialog
 * leaves the screen open. Every dialog is first stored in the shared activeDialog field and then
 * shown from there.
 */
package com.dalretix.bluelink.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.binding.RenameThermostatBinding;
import app.util.AppUtils;
import app.util.DialogUtils;
import app.viewmodel.ThermostatNameViewModel;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.views.ProgressLayout;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;

import dialogs.MessageDialog;

import kotlin.jvm.internal.Reflection;

import managers.DeviceManager;

/**
 * Activity which renames the selected thermostat.
 */
public final class RenameThermostatActivity extends BaseViewModelActivity<ThermostatNameViewModel, RenameThermostatBinding> {
    private TextView nameLabel;
    private EditText newNameInput;

    //the position of the device into the device list
    private int devicePosition;

    //the selected device
    private UtilityDevice device;
    private String currentName = "";
    private ProgressLayout progressLayout;

    public RenameThermostatActivity() {
        super(Reflection.getOrCreateKotlinClass(ThermostatNameViewModel.class));
    }

    @Override
    protected RenameThermostatBinding createBinding() {
        return RenameThermostatBinding.inflate(getLayoutInflater());
    }

    public final void onBackClicked() {
        onBackPressed();
    }

    /**
     * Show help dialog.
     */
    public final void showHelp() {
        String title = getString(R.string.rename_thermostat_help_title);
        String message = getString(R.string.rename_thermostat_help_message);
        AppUtils.showHelpDialog(this, title, message);
    }

    @Override
    protected void initViews() {
        progressLayout = binding.progressLayout;
        nameLabel = binding.tvThermostatName;
        newNameInput = binding.etNewThermostatName;
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            return;
        }
        // A missing key yields -1. Both -1 and any index at or past the device count finish the
        // activity, so the get() below always receives an index the list holds.
        devicePosition = extras.getInt("device_details_position", -1);
        if (devicePosition == -1 || devicePosition >= DeviceManager.getInstance().getDeviceCount()) {
            finish();
            return;
        }
        device = DeviceManager.getInstance().getDevices().get(devicePosition);
        currentName = device.getName().toString();
        // An unnamed device falls back to its position; for example, position 2 shows "Device 2".
        if (TextUtils.isEmpty(currentName)) {
            currentName = "Device " + devicePosition;
        }
        nameLabel.setText(currentName);
        binding.enterButton.setOnClickListener(this::onSaveClicked);
        binding.cancelButton.setOnClickListener(v -> RenameThermostatActivity.this.onBackClicked());
        binding.helpButton.setOnClickListener(v -> RenameThermostatActivity.this.showHelp());
    }

    @Override
    protected void setupContent() {
        binding.topLogo.titleText.setText(R.string.rename_thermostat_activity_title);
    }

    /**
     * Save button click listener.
     *
     * @param v the widget clicked.
     */
    private void onSaveClicked(View v) {
        validateAndSave();
    }

    private void validateAndSave() {
        AppUtils.hideKeyboard(newNameInput, this);
        String thermostatName = newNameInput.getText().toString();
        // names made only of spaces or control characters count as blank
        if (thermostatName.trim().length() == 0) {
            String message = getString(R.string.erorr_device_name_cannot_be_blank);
            // hide=false with retry=true builds an info dialog whose button dismisses it and puts
            // focus back on the name field so the user can type again.
            showMessageDialog(message, false, true);
            DialogUtils.showDialog(activeDialog);
            return;
        }
        submitRename();
    }

    /**
     * Only builds the dialog and stores it in activeDialog; each caller must then pass
     * activeDialog to DialogUtils.showDialog for it to appear. hide picks the success dialog,
     * whose OK also finishes the activity. retry matters only when hide is false.
     */
    private void showMessageDialog(final String message, final boolean hide,
                                   final boolean retry) {
        MessageDialog dialog;
        if (hide) {
            dialog = DialogUtils.createSimpleDialog(this, message, R.drawable.selector_small_green_note, R.string.ok,
                    v -> {
                        DialogUtils.dismissDialog(activeDialog);
                        RenameThermostatActivity.this.finish();
                    });
        } else {
            dialog = DialogUtils.createInfoDialog(this, null, message, true,
                    v -> {
                        DialogUtils.dismissDialog(activeDialog);
                        if (retry) newNameInput.requestFocus();
                    });
        }
        activeDialog = dialog;
    }

    private void submitRename() {
        if (TextUtils.isEmpty(newNameInput.getText().toString())) {
            return;
        }
        getViewModel().renameDevice(newNameInput.getText().toString(), device);
        // Each observer removes itself after its first call, so a later save registers fresh
        // observers without the earlier ones firing again for the same live data.
        getViewModel().getDeviceLive().observe(this, new Observer<UtilityDevice>() {
            @Override
            public void onChanged(UtilityDevice device) {
                String message = getString(R.string.info_thermostat_renamed);
                showMessageDialog(message, true, false);
                AppUtils.setProgressVisible(progressLayout, false);
                DialogUtils.showDialog(activeDialog);
                // Writes the typed name into the DeviceManager entry at the same position, so the
                // cached list matches the name just sent.
                DeviceManager.getInstance().getDevices().get(devicePosition).setName(newNameInput.getText().toString());
                getViewModel().getDeviceLive().removeObserver(this);
            }
        });
        getViewModel().getErrorLive().observe(this, new Observer<Throwable>() {
            @Override
            public void onChanged(Throwable throwable) {
                // Reads the error from the live data rather than the callback argument; both hold
                // the value just posted.
                handleError(getViewModel().getErrorLive().getValue());
                getViewModel().getErrorLive().removeObserver(this);
            }
        });
    }

    /**
     * Hides the progress layout, turns the error into text with AppUtils, and shows a dismissible
     * dialog that does not refocus the name field.
     */
    private void handleError(Throwable error) {
        AppUtils.setProgressVisible(progressLayout, false);
        String errorMessage = AppUtils.getErrorMessage(this, error);
        showMessageDialog(errorMessage, false, false);
        DialogUtils.showDialog(activeDialog);
    }
}
