/*
 * Adds a thermostat in two steps: first a choice of how to add it, then entry of a serial number
 * and activation code, which can be typed in or filled from a QR scan. validateDevice checks the
 * codes against the owner email on a background thread. In the registration screen type, a device
 * that is found leads to saving the codes and opening account registration. Otherwise the device
 * is added through ObnolorClient, renamed if its name is missing or generic, and confirmed in a
 * dialog before Wi-Fi setup opens. Network jobs go into getJobTracker(), and currentFragment and
 * currentStep together decide what back navigation does.
 */
package com.dalretix.bluelink.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.fragments.AddNewThermostatMethodFragment;
import com.dalretix.bluelink.fragments.BaseFragment;
import com.dalretix.bluelink.fragments.EnterThermostatInfoFragment;
import com.dalretix.bluelink.models.networkmodels.ExistsResponse;
import com.dalretix.bluelink.network.DalretixClient;
import com.dalretix.bluelink.views.ProgressLayout;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import app.binding.AddThermostatBinding;
import app.obnolor.ApiCallback;
import app.obnolor.ObnolorClient;
import dialogs.MessageDialog;
import managers.DeviceManager;
import managers.LocationProvider;
import session.SessionManager;
import app.util.AppUtils;
import app.util.DeviceStateUtils;
import app.util.DialogUtils;

/**
 * Both fragment listener interfaces are implemented here, so the method and entry fragments report
 * the user's choices and entered codes back to this activity.
 */
public class AddNewThermostatActivity extends BaseInviteActivity<AddThermostatBinding> implements AddNewThermostatMethodFragment.AddThermostatMethodListener, EnterThermostatInfoFragment.EnterThermostatInfoListener {

    /**
     * Read from the ADD_THERMOSTAT_SCREEN_TYPE extra; when it equals REGISTER_ADD_THERMOSTAT
     * (ignoring case), a validated device goes to account registration instead of being added.
     */
    private String screenType;
    ProgressLayout progressLayout;

    /**
     * Sent with every validation; it comes from the owner extra, or from the current user's email
     * when that extra is empty.
     */
    private String ownerEmail;
    /**
     * The fragment last shown by showStep or restored by onBackPressed; showStep checks its type
     * so it does not add the same step twice.
     */
    private BaseFragment currentFragment;
    /**
     * Replaced each time showSuccessDialog runs; showError reshows whichever success dialog was
     * created last.
     */
    private MessageDialog confirmDialog;
    private Dialog errorDialog;

    /**
     * Mirrors the last step passed to showStep (0 or 1), so onBackPressed knows whether to pop the
     * entry step or finish.
     */
    private int currentStep;

    /**
     * Held so the entry fragment can be prefilled when step 1 opens; both are empty strings for
     * manual entry.
     */
    private String serialNumber,activationCode;

    @Override
    public void validateDevice(String serialNumber, String activationCode){
        AppUtils.setViewVisible(progressLayout, true);
        getJobTracker().add(DalretixClient.getDalretixClient().validateDevice(serialNumber, activationCode, ownerEmail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ExistsResponse>() {
                    @Override
                    public void onSuccess(ExistsResponse utilityDeviceValidate) {
                        AppUtils.setViewVisible(progressLayout, false);
                        // For a found device the screen type decides the next step: the
                        // registration flow stores the codes after the dialog, and any other flow
                        // adds the device right away.
                        if (utilityDeviceValidate.exists()){
                            if ("REGISTER_ADD_THERMOSTAT".equalsIgnoreCase(screenType)) {
                                showAddedDialog(view -> confirmIsNotDalretixAccount(serialNumber,activationCode, view));
                            } else
                                fetchDevice(serialNumber, activationCode);
                        }
                        else {
                            // The default message is replaced only when the error has a non-empty
                            // message: code 2 gives the same-account text and code 3 the
                            // different-account text, while code 3 with an empty message keeps the
                            // default.
                            String message = getString(R.string.error_device_not_found);
                            if (utilityDeviceValidate.getError() != null && !TextUtils.isEmpty(utilityDeviceValidate.getError().getMessage())){
                                if (utilityDeviceValidate.getError().getCode() == 2)
                                    message = getString(R.string.error_device_not_found_same_account);
                                else if (utilityDeviceValidate.getError().getCode() == 3)
                                    message = getString(R.string.error_device_not_found_diff_account);
                            }
                            showNotFoundDialog(message);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        AppUtils.setViewVisible(progressLayout, false);
                        // The text for any network failure comes from
                        // AppUtils.getErrorMessage for the error that occurred.
                        showNotFoundDialog(AppUtils.getErrorMessage(AddNewThermostatActivity.this, throwable));
                    }
                }));
    }

    /**
     * The progress layout shown here stays up through the optional rename; it is hidden only in
     * onDeviceReady or showError.
     */
    private void fetchDevice(String serialNumber,String activationCode){
        AppUtils.setViewVisible(progressLayout, true);
        getJobTracker().add(
                ObnolorClient.getInstance().addUtilityDevice(serialNumber, activationCode, new ApiCallback<UtilityDevice>() {
                            @Override
                            public void onSuccess(UtilityDevice utilityDevice) {
                                handleDeviceLoaded(utilityDevice);
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                showError(throwable);
                            }
                        }));
    }

    /**
     * After the error message, confirmDialog is shown again, which is the success dialog last
     * created by showSuccessDialog, if there is one.
     */
    private void showError(Throwable throwable){
        AppUtils.setViewVisible(progressLayout, false);
        showMessage(AppUtils.getErrorMessage(this, throwable));
        DialogUtils.showDialog(confirmDialog);
    }

    private void showNotFoundDialog(String message){
         // A new dialog replaces errorDialog on each call; its button and onDestroy dismiss it.
         errorDialog = DialogUtils.createInfoDialog(this, null, message, true, view -> dismissErrorDialog(view));
        DialogUtils.showDialog(errorDialog);
    }

    private void dismissErrorDialog(View view){
        DialogUtils.dismissDialog(errorDialog);
    }

    private void handleDeviceLoaded(UtilityDevice utilityDevice){
        // A name that is empty, equals the serial number, or matches
        // DeviceStateUtils.isThermostatName is replaced by one generated from the default pattern
        // and the known devices, so it differs from existing names.
        if (TextUtils.isEmpty(utilityDevice.getName()) || TextUtils.equals(utilityDevice.getName(), utilityDevice.getSerialNumber()) || DeviceStateUtils.isThermostatName(utilityDevice.getName())){
            List<UtilityDevice> utilityDevices = DeviceManager.getInstance().getDevices();
            String name = DeviceStateUtils.generateUniqueName(getString(R.string.thermostat_default_name_pattern), utilityDevices);
            renameThermostat(utilityDevice, name);
        }
        else {
            onDeviceReady(utilityDevice);
        }
    }

    private void onDeviceReady(UtilityDevice utilityDevice){
        AppUtils.setViewVisible(progressLayout, false);
        showAddedDialog(view -> confirmDevice(utilityDevice, view));
    }

    /**
     * Sends a UtilityDevice with only the name and uuid set, so only those values are given for
     * the replacement.
     */
    private void renameThermostat(UtilityDevice utilityDevice, String name){
        UtilityDevice device = new UtilityDevice();
        device.setName(name);
        device.setUuid(utilityDevice.getUuid());
        getJobTracker().add(ObnolorClient.getInstance().replaceUtilityDevice(utilityDevice.getUuid(), device, new ApiCallback<UtilityDevice>() {
            @Override
            public void onSuccess(UtilityDevice utilityDevice) {
                onDeviceReady(utilityDevice);
            }

            @Override
            public void onError(Throwable throwable) {
                Log.d(BaseBindingActivity.TAG, "onError: updateThermostatName");
                throwable.printStackTrace();
                // A failed rename does not stop the flow: the device as first added goes on to the
                // success dialog.
                onDeviceReady(utilityDevice);
            }
        }));
    }
    private void openAccountRegistration(){
        // Registration opens in password-registration mode for a user account; the codes it needs
        // were stored in SessionManager just before this call.
        Intent intent = new Intent(getApplicationContext(), AccountPasswordActivity.class);
        intent.putExtra("PASSWORD_TYPE", "REGISTER_PASSWORD");
        intent.putExtra("IS_USER_ACCOUNT", true);
        startActivity(intent);
    }

    private void openQrScanner(){
        Intent intent = new Intent(getApplicationContext(), QrScannerActivity.class);
        // Request code 101 is the one onActivityResult checks for a scan result.
        startActivityForResult(intent, 101);
    }

    private void openWifiSetup(String uuid, String serialNumber) {
        Intent intent = new Intent(getApplicationContext(), WiFiNetworkSetupActivity.class);
        // The uuid and serial number go to Wi-Fi setup under the DeviceUUIDKey and DeviceSerialNo
        // extras.
        intent.putExtra("DeviceUUIDKey", uuid);
        intent.putExtra("DeviceSerialNo", serialNumber);
        startActivity(intent);
    }

    private void showAddedDialog(View.OnClickListener onClickListener) {
        // A new confirmDialog is built for each call, so the click listener passed in decides what
        // happens after OK.
        this.showSuccessDialog(getString(R.string.thermostat_successfully_added), onClickListener);
        DialogUtils.showDialog(confirmDialog);
    }

    private void showSuccessDialog(String message, View.OnClickListener onClickListener) {
        confirmDialog = DialogUtils.createSimpleDialog(this, message, R.drawable.selector_small_green_note,  R.string.ok,onClickListener);
    }

    /**
     * A null device only closes the dialog; otherwise the device is handed to
     * UpdateThermostatActivity.newAddedDevice and DeviceManager before Wi-Fi setup starts.
     */
    private void confirmDevice(UtilityDevice utilityDevice, View view){
        DialogUtils.dismissDialog(confirmDialog);
        if (utilityDevice != null) {
            UpdateThermostatActivity.newAddedDevice = utilityDevice;
            DeviceManager.getInstance().addDevice(utilityDevice);
            openWifiSetup(utilityDevice.getUuid(),utilityDevice.getSerialNumber());
        }
    }

    private void confirmIsNotDalretixAccount(String serialNumber,String activationCode,View view){
        DialogUtils.dismissDialog(confirmDialog);
        saveDeviceCredentials(serialNumber,activationCode);
        openAccountRegistration();
    }

    private void saveDeviceCredentials(String serialNumber,String activationCode) {
        // The codes are kept in SessionManager so they are still available after account
        // registration opens.
        SessionManager.getInstance().setSerialNumber(serialNumber);
        SessionManager.getInstance().setActivationCode(activationCode);
    }

    @SuppressLint("NewApi")
    public void startQrScan() {
        // Without camera permission the request uses code 100, and onRequestPermissionsResult
        // opens the scanner if it is granted.
        if (!hasCameraPermission()) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
        } else {
            openQrScanner();
        }
    }

    private boolean hasCameraPermission() {
        return checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected AddThermostatBinding createBinding() {
        return AddThermostatBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        progressLayout =  binding.progressLayout;
        BaseBundle extras = getIntent().getExtras();
        // When the screen type extra is missing the activity finishes, and none of the setup below
        // runs.
        if (extras == null || extras.getString("ADD_THERMOSTAT_SCREEN_TYPE") == null) {
            finish();
        }else{
            screenType = extras.getString("ADD_THERMOSTAT_SCREEN_TYPE");
            ownerEmail = extras.getString("ADD_THERMOSTAT_SCREEN_OWNER","");
            if (TextUtils.isEmpty(ownerEmail))
                ownerEmail = LocationProvider.getInstance().getCurrentUser().getEmail();

            binding.topLogo.backButton.setVisibility(View.VISIBLE);
            binding.topLogo.backLabel.setVisibility(View.VISIBLE);
            showStep(0);
            binding.helpButton.setOnClickListener(view -> onHelpClicked(view));
            binding.topLogo.backButton.setOnClickListener(view -> onBackClicked(view));
        }
    }

    public void showEnterInfoStep(String serialNumber, String activationCode) {
        this.serialNumber = serialNumber;
        this.activationCode = activationCode;
        showStep(1);
    }

    public void showHelpPage() {
        AppUtils.openHelp(this, getString(R.string.registration_help_page_title), getString(R.string.add_new_thermostat_page_message));
    }

    /**
     * Behaves like back: from step 0 it finishes the activity, and from step 1 it returns to the
     * method choice.
     */
    @Override
    public void onAutoDiscoverSelected() {
        onBackPressed();
    }

    @Override
    public void onManualEntrySelected() {
        // Manual entry opens step 1 with empty codes, so the entry fields start blank.
        showEnterInfoStep("","");
    }

    @Override
    protected void setupContent() {
        binding.topLogo.titleText.setText(R.string.add_new_thermostat_activity_title);
    }

    private void onHelpClicked(View view) {
        showHelpPage();
    }

    private void onBackClicked(View view){
        onAutoDiscoverSelected();
    }

    // Step 0 shows the add method choice, step 1 the serial number and activation code entry
    public void showStep(int screenStep){
        switch (screenStep){
            case 0:{
                // Step 0 replaces the container content, while step 1 is added with a back stack
                // name that onBackPressed pops by name.
                if (!(this.currentFragment instanceof AddNewThermostatMethodFragment))
                    replaceFragment(R.id.fl_add_thermostat_fragment_container, currentFragment = AddNewThermostatMethodFragment.newInstance(), "AddNewThermostatMethodFragment");
            }break;
            case 1:{
                if (!(this.currentFragment instanceof EnterThermostatInfoFragment)) {
                    addFragment(R.id.fl_add_thermostat_fragment_container, currentFragment = EnterThermostatInfoFragment.newInstance(serialNumber, activationCode), "EnterThermostatInfoFragment", "EnterThermostatInfoFragment",true);
                }
            }break;
        }
        currentStep = screenStep;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the scanner request (101) is handled; other results are
        // ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            String qrCodeResult = data.getStringExtra("extra_qr_code");
            if (qrCodeResult != null) {
                // The QR code holds the serial number and the activation code separated by '-'
                String [] codes = qrCodeResult.split("-");
                // For example, "ABC-123" fills ABC and 123, while "A-B-C" splits into three parts
                // and nothing happens.
                if (codes.length == 2) {
                    showEnterInfoStep(codes[0],codes[1]);
                }
            }
        }
    }

    @Override
    public void onQrScanSelected() {
        startQrScan();
    }

    @Override
    public void onBackPressed() {
        // With no current fragment, back does nothing.
        if (currentFragment != null) {
            switch (currentStep){
                case 1: {
                    currentStep = 0;
                    // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the named entry
                    // itself is popped; the method fragment under it is then looked up by its tag.
                    getSupportFragmentManager().popBackStackImmediate("EnterThermostatInfoFragment", 1);
                    currentFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag("AddNewThermostatMethodFragment");
                }break;
                case 0:{
                    finish();
                }break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The error dialog is dismissed before the activity is destroyed, so it does not outlive
        // the window it belongs to.
        DialogUtils.dismissDialog(errorDialog);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 100) {
            // An empty grantResults array, as when the request is cancelled, counts as a denial
            // and shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openQrScanner();
            } else {
                Toast.makeText(this, R.string.camera_permission_denied, Toast.LENGTH_LONG).show();
            }
        }
    }
}
