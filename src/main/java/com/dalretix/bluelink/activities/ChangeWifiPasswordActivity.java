/*
 * Collects a new Wi-Fi password, entered twice, for a device held by WifiSetupBaseActivity, and
 * passes it into that base class's setup flow. The submit button is enabled only while both fields
 * are non-empty and equal, and this is checked again on every text change. On save, the switch
 * state and password go to the base class, which moves to the BEFORE_CONNECTING_TO_THERMOSTAT_1
 * step with the device's serial number when one is known. The ssid, deviceUuid, utilityDevice and
 * wifiConfigured fields belong to the base class.
 */
package com.dalretix.bluelink.activities;

import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.dalretix.bluelink.R;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;

import app.binding.ChangeWifiPasswordBinding;

import managers.DeviceManager;

import app.util.AppUtils;
import app.util.DialogUtils;

import dialogs.EmptyTextWatcher;

public class ChangeWifiPasswordActivity extends WifiSetupBaseActivity<ChangeWifiPasswordBinding> {

    SwitchCompat showPasswordSwitch;

    EditText passwordField;

    EditText confirmField;

    Button submitButton;


    TextView titleView;

    /**
     * One watcher is shared by both fields, so a change to either one rechecks the match.
     */
    private final TextWatcher textWatcher = new EmptyTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSubmitState();
        }
    };

    private void updateSubmitState() {
        AppUtils.setButtonEnabled(submitButton, passwordsMatch());
    }

    /**
     * Toggles password visibility once on each field when the screen opens.
     */
    private void clearFields() {
        AppUtils.togglePasswordVisibility(passwordField);
        AppUtils.togglePasswordVisibility(confirmField);
    }

    /**
     * Each show button toggles visibility on its own field only.
     */
    private void onClearPasswordClicked(View view) {
        clearField(passwordField);
    }

    private void onClearConfirmClicked(View view) {
        clearField(confirmField);
    }

    private void onHelpClicked(View view) {
        showHelp();
    }

    private void onBackClicked(View view) {
        goBack();
    }

    private void onCloseClicked(View view) {
        goBack();
    }

    private void onSaveClicked(View view) {
        savePassword();
    }

    private void loadCurrentSsid() {
        UtilityDevice utilityDevice = DeviceManager.getInstance().getDevice(deviceUuid);
        // The SSID is taken from the device state only when the device, its state and a non-empty
        // SSID all exist; otherwise it is set to a single space.
        if (utilityDevice != null && utilityDevice.getStateData() != null && !TextUtils.isEmpty(utilityDevice.getStateData().getWifiSsid())) {
            ssid = utilityDevice.getStateData().getWifiSsid();
        } else {
            Log.d("ChangeWifiPassActivity", "setCurrentWifiSSID: empty");
            ssid = " ";
        }
    }

    private void clearField(EditText passwordField) {
        AppUtils.togglePasswordVisibility(passwordField);
    }

    private boolean passwordsMatch() {
        // For example, "abc" and "abc" match, "abc" and "abd" do not, and two empty fields do not.
        return !TextUtils.isEmpty(passwordField.getText())
                && !TextUtils.isEmpty(confirmField.getText())
                && TextUtils.equals(passwordField.getText(), confirmField.getText());
    }

    @Override
    protected void initViews() {
        // The base class's setup runs before this class reads its views and the device.
        super.initViews();
        showPasswordSwitch = binding.manualRegistrationSwitch;
        titleView = binding.topLogo.titleText;
        passwordField = binding.newPasswordEdit;
        submitButton = binding.enterPasswordButton;
        confirmField = binding.confirmPasswordEdit;

        loadCurrentSsid();

        clearFields();
        // The button starts disabled, because the watcher only fires once text changes.
        AppUtils.setButtonEnabled(submitButton, false);
        passwordField.addTextChangedListener(textWatcher);
        confirmField.addTextChangedListener(textWatcher);

        binding.showNewPasswordButton.setOnClickListener(view -> onClearPasswordClicked(view));

        binding.showConfirmPasswordButton.setOnClickListener(view -> onClearConfirmClicked(view));

        binding.helpButton.setOnClickListener(view -> onHelpClicked(view));

        binding.topLogo.backButton.setOnClickListener(view -> onBackClicked(view));

        binding.cancelPasswordChangeButton.setOnClickListener(view -> onCloseClicked(view));

        binding.enterPasswordButton.setOnClickListener(view -> onSaveClicked(view));
    }

    @Override
    protected void setupContent() {
        titleView.setText(getResources().getString(R.string.wi_fi_password_setup_title));
    }

    public void showHelp() {
        AppUtils.openHelp(this, getString(R.string.registration_help_page_title), getString(R.string.register_account_password_help_message));
    }

    public void goBack() {
        onBackPressed();
    }

    public void savePassword() {
        // The switch state is stored as wifiConfigured before the password is handed to
        // setNetworkConfig.
        wifiConfigured = showPasswordSwitch.isChecked();
        AppUtils.hideKeyboard(passwordField, this);
        setNetworkConfig(passwordField.getText().toString(), false);
        String serial = null;
        // The serial number stays null when there is no device or its serial number is empty.
        if (utilityDevice != null && !TextUtils.isEmpty(utilityDevice.getSerialNumber())) {
            serial = utilityDevice.getSerialNumber();
        }
        showStep(DialogUtils.ThermostatState.BEFORE_CONNECTING_TO_THERMOSTAT_1, serial);
    }

    @Override
    protected ChangeWifiPasswordBinding createBinding() {
        return ChangeWifiPasswordBinding.inflate(getLayoutInflater());
    }


}
