/*
 * Confirms and deletes one thermostat, chosen from DeviceManager's list by the
 * device_details_position extra. After confirmation, a non-dealer build whose device has a
 * registered geofence first removes the geofence through GeofenceManager. It then waits for a
 * PerformedGeofenceEvent on the event bus, which is registered only between onResume and onPause.
 * Otherwise, or after a successful removal, it calls removeDevice. The single dialog field holds
 * the current dialog: first the confirmation, then the success or error message.
 */
package com.dalretix.bluelink.activities;

import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.models.events.PerformedGeofenceEvent;
import com.dalretix.bluelink.views.ProgressLayout;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.LocationServices;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;

import retrofit2.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.binding.DeleteThermostatBinding;

import app.obnolor.ApiCallback;
import app.obnolor.ObnolorClient;

import managers.DeviceManager;

import app.geofence.GeofenceManager;
import app.geofence.GeofenceUtilsKt;

import preferences.PreferenceStore;

import app.util.AppUtils;
import app.util.DialogUtils;

import dialogs.MessageDialog;

public class DeleteThermostatActivity extends BaseSharedActivity<DeleteThermostatBinding> {
    @Override
    protected DeleteThermostatBinding createBinding() {
        return DeleteThermostatBinding.inflate(getLayoutInflater());
    }

    ProgressLayout progressLayout;

    TextView nameView;

    private UtilityDevice device;

    private String deviceName = "";

    /**
     * Reused for the confirmation and result dialogs. Each new dialog replaces the reference, so
     * the dismiss handlers always act on the latest one.
     */
    private MessageDialog dialog;

    private GeofencingClient geofencingClient;

    @Override
    protected void initViews() {
        progressLayout = binding.progressLayout;
        nameView = binding.thermostatNameText;

        Intent intent = getIntent();
        BaseBundle bundle = intent.getExtras();

        if (bundle == null) {
            finish();
            return;
        }

        // -1 is the default for a missing extra. A position at or past the device count also
        // closes the screen, so get(position) stays in range.
        int position = bundle.getInt("device_details_position", -1);

        if (position == -1 || position >= DeviceManager.getInstance().getDeviceCount()) {
            finish();
            return;
        }

        String customerId = PreferenceStore.getInstance().getString("customerUuidKey");

        TextUtils.isEmpty(customerId);
        // The cast assumes the entry at this position is a UtilityDevice.
        device = (UtilityDevice) DeviceManager.getInstance().getDevices().get(position);

        deviceName = device.getName();

        if (TextUtils.isEmpty(deviceName)) {
            // A device without a name is labelled by its list position, for example position 2
            // gives "Device 2".
            deviceName = "Device " + position;
        }

        nameView.setText(deviceName);

        // Initialize geofencing client
        geofencingClient = LocationServices.getGeofencingClient(this);

        binding.helpButton.setOnClickListener(this::onHelpClicked);
        binding.cancelButton.setOnClickListener(this::onBackClicked);
        binding.deleteButton.setOnClickListener(this::onDeleteClicked);
    }

    @Override
    protected void setupContent() {
        binding.topLogo.titleText.setText(R.string.delete_thermostat_activity_title);
    }

    public void showHelp() {

        AppUtils.openHelp(this,
                getString(R.string.delete_thermostat_help_title),
                getString(R.string.delete_thermostat_help_message));
    }

    public void goBack() {
        onBackPressed();
    }

    public void requestDeleteConfirmation() {
        showDeleteConfirmDialog();
    }

    private void onHelpClicked(View v) {
        showHelp();
    }

    private void onBackClicked(View v) {
        goBack();
    }

    private void onDeleteClicked(View v) {

        requestDeleteConfirmation();
    }

    private void onDialogOkClicked(View v) {

        DialogUtils.dismissDialog(dialog);

        // Counted after the success callback removed the device. With no devices left, the screen
        // restarts with a cleared task instead of returning to a screen for a device that no
        // longer exists.
        int deviceCount = DeviceManager.getInstance().getDeviceCount();
        if (deviceCount > 0) {
            finish();
        } else {
            startWithFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
    }

    private void dismissDialogOnOk(View v) {
        DialogUtils.dismissDialog(dialog);
    }

    private void dismissDialogOnCancel(View v) {
        DialogUtils.dismissDialog(dialog);
    }

    private void onDeleteConfirmed(View v) {

        DialogUtils.dismissDialog(dialog);

        // The geofence path needs all four conditions. The early return means deleteDevice is
        // called later from onPerformedGeofenceStatus, and only on SUCCESS.
        if (!AppUtils.isDealerBuild() && device != null && device.getGeofence() != null && GeofenceUtilsKt.isGeofenceAdded(this, device.getGeofence().getUuid())) {
            removeGeofence();
            return;
        }

        deleteDevice();
    }

    private void showDeleteConfirmDialog() {

        // The device name is inserted into the message. The second button leads to
        // onDeleteConfirmed and the first only dismisses.
        dialog = DialogUtils.createTwoButtonDialog(
                this,
                getString(R.string.delete_thermostat_dialog_message, deviceName),
                R.drawable.selector_small_red_dialog,
                R.drawable.selector_small_green_note,
                R.string.cancel,
                R.string.enter,
                true,
                this::dismissDialogOnCancel,
                this::onDeleteConfirmed);

        if (dialog != null) {
            dialog.show();
        }

    }

    private void deleteDevice() {

        // Guards the path reached from the event handler, where device may be unset if the screen
        // finished early.
        if (device == null) {
            return;
        }

        AppUtils.setViewVisible(progressLayout, true);

        getJobTracker().add(ObnolorClient.getInstance().removeDevice(device.getUuid(), new ApiCallback<Response<Void>>() {

            @Override
            public void onSuccess(Response<Void> result) {
                // Removes by object from the shared list, so other screens reading DeviceManager
                // no longer see the device.
                DeviceManager.getInstance().getDevices().remove(device);
                if (DeviceManager.getInstance().getDevices().size() > 0) {
                    // The first remaining device becomes the newly added device for
                    // UpdateThermostatActivity. With an empty list the static field keeps its
                    // earlier value.
                    UpdateThermostatActivity.newAddedDevice = (UtilityDevice) DeviceManager.getInstance().getDevices().get(0);
                }
                onDeleteSuccess();
            }

            @Override
            public void onError(Throwable throwable) {
                onDeleteError(throwable);
            }
        }));
    }

    private void onDeleteSuccess() {

        showMessageDialog(getString(R.string.info_thermostat_deleted), true);

        // Hide the progress
        AppUtils.setViewVisible(progressLayout, false);

        DialogUtils.showDialog(dialog);
    }

    private void onDeleteError(Throwable t) {

        AppUtils.setViewVisible(progressLayout, false);

        // Used both for failed API calls and for failed geofence removal. The dialog only
        // dismisses and the screen stays open.
        this.showMessageDialog(AppUtils.getErrorMessage(this, t), false);

        DialogUtils.showDialog(this.dialog);
    }

    /**
     * Creates a dialog that informs about the result of the deletion.
     *
     * @param message Message.
     * @param success Whether the deletion succeeded.
     */
    private void showMessageDialog(String message, boolean success) {

        MessageDialog dialog;

        if (success) {
            // Only the success dialog's OK button runs onDialogOkClicked, which leaves the screen.
            dialog = DialogUtils.createSimpleDialog(this, message,
                    R.drawable.selector_small_green_note, R.string.ok, this::onDialogOkClicked);
        } else {
            dialog = DialogUtils.createInfoDialog(this, null, message,
                    true, this::dismissDialogOnOk);
        }

        this.dialog = dialog;
    }

    private void removeGeofence() {

        // Activate progress
        AppUtils.setViewVisible(progressLayout, true);

        GeofenceManager geofenceManager = new GeofenceManager(this, geofencingClient, device.getGeofence().getUuid());
        // The result arrives asynchronously as a PerformedGeofenceEvent, with the progress overlay
        // left visible until then.
        geofenceManager.requestRemoval(false);
    }

    // Event listeners

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPerformedGeofenceStatus(PerformedGeofenceEvent event) {
        // Runs on the main thread, as the annotation requests, so it can touch views directly.
        switch (event.getStatus()) {
            case SUCCESS:
                deleteDevice();
                break;
            case FAILURE:
                // A failed removal hides the progress, shows an error and does not delete.
                onDeleteError(new IllegalStateException("Geofence removal failed"));
                break;
        }
    }

    // Lifecycle methods

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, so a geofence result posted while the screen is paused is
        // not delivered here.
        AppUtils.registerBus(this);
    }

    @Override
    public void onPause() {
        AppUtils.unregisterBus(this);
        super.onPause();
    }
}
