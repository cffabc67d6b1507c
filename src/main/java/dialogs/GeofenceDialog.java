/*
 * Lets the user choose, with two switches, whether a device geofence uses the current location
 * (locationMode 0) or the registered home address (1). initViews attaches one shared check
 * listener and restores the switches from the device's geofence. onPollingFinishedEvent repeats
 * that restore after each poll while the dialog is registered on the event bus, between onStart
 * and onStop. Every check change posts a pause-polling event and updates locationMode. The
 * set-location button hides this dialog and posts a DialogOpenerEvent that opens either
 * InvalidAddressDialog, when home mode has no usable coordinates, or a confirmation dialog;
 * confirming posts the chosen mode with a reused saved dialog.
 */
package dialogs;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.models.DialogActionType;
import com.dalretix.bluelink.models.events.DialogOpenerEvent;
import com.dalretix.bluelink.models.events.PollingFinishedEvent;
import com.dalretix.bluelink.models.events.ShouldPausePollingEvent;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.binding.GeofenceHomeLocationBinding;

import app.util.AppUtils;
import app.util.DialogUtils;

import managers.DeviceManager;
import managers.LocationProvider;

public class GeofenceDialog extends BaseDialog<GeofenceHomeLocationBinding> {

    private SwitchCompat homeLocationSwitch;
    private SwitchCompat currentLocationSwitch;
    private UtilityDevice device;
    // 0: current location, 1: registered home address
    private int locationMode = 1;
    private MessageDialog homeAddressDialog;
    private MessageDialog savedDialog;
    /**
     * Kept in one field so setSwitchCheckedSilently can reattach the same listener instance after
     * a silent change.
     */
    private final CompoundButton.OnCheckedChangeListener checkedListener = this::onCheckedChanged;

    public GeofenceDialog(Context context) {
        super(context);
    }

    private void sendEventAndHide(final DialogOpenerEvent event) {
        EventBus.getDefault().post(event);
        // hide keeps the dialog instance alive, so onSavedDismissed can show it again later.
        this.hide();
    }

    private void pausePolling() {
        EventBus.getDefault().post(new ShouldPausePollingEvent());
    }

    private Dialog createInvalidAddressDialog() {
        return new InvalidAddressDialog(getContext());
    }

    /**
     * Detaching the listener around setChecked stops the programmatic change from re-entering
     * onCheckedChanged, which would otherwise pause polling and flip switches again.
     */
    private void setSwitchCheckedSilently(final SwitchCompat aSwitch, final boolean checked) {
        aSwitch.setOnCheckedChangeListener(null);
        aSwitch.setChecked(checked);
        aSwitch.setOnCheckedChangeListener(checkedListener);
    }

    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    private Dialog createHomeAddressDialog() {
        String message = "";
        if (this.locationMode == 0) {
            message = getContext().getString(R.string.geofencing_set_current_location);
        } else if (this.locationMode == 1) {
            message = getContext().getString(R.string.geofencing_set_home_address);
        }

        // Assigned to homeAddressDialog as it is returned, because onHomeSaveClick and
        // onHomeDismissClick dismiss it through that field. A locationMode other than 0 or 1
        // leaves the message empty.
        return this.homeAddressDialog = DialogUtils.createConfirmDialog(getContext(),
                message, this::onHomeSaveClick, this::onHomeDismissClick,
                this::onSavedDismissed);
    }

    private Dialog createSavedDialog() {
        // Created on first use and reused on later saves, so onSavedDismissed and onSavedOkClick
        // refer to the same instance.
        return this.savedDialog == null ? (savedDialog = DialogUtils.createResourceDialog(getContext(),
                R.string.note, R.string.geofencing_location_saved, R.string.ok, this::onSavedOkClick, null)) :
                savedDialog;
    }

    private void refreshSwitches() {
        device = DeviceManager.getInstance().getDevice();

        // A missing device throws. A device with no geofence leaves the switches in whatever state
        // they already have.
        if (device == null) {
            throw new NullPointerException("Device was null");
        }

        if (device.getGeofence() == null) {
            return;
        }

        // Geofence location 0 checks the current-location switch, and 1 checks the home switch.
        // Because the listener is attached by then, a call that changes the state runs
        // onCheckedChanged just like a tap.
        if (device.getGeofence().getLocation() == 0) {
            currentLocationSwitch.setChecked(true);
        } else if (device.getGeofence().getLocation() == 1) {
            homeLocationSwitch.setChecked(true);
        }
    }

    /**
     * Receives the switch that was not tapped, because onCheckedChanged passes the opposite one.
     */
    private void onSwitchChanged(final SwitchCompat switchCompat, final boolean checked) {
        if (!hasLocationPermission()) {
            Toast.makeText(getContext(), R.string.insufficient_permissions, Toast.LENGTH_SHORT).show();
            // Without permission the tapped switch is put back silently and the other is left as is.
            setSwitchCheckedSilently(switchCompat == homeLocationSwitch ? currentLocationSwitch
                    : homeLocationSwitch, !checked);
            return;
        }

        // The untapped switch is set to the opposite state. For example, turning current location
        // on turns home off, and the check below then gives locationMode 0.
        setSwitchCheckedSilently(switchCompat, !checked);

        if (currentLocationSwitch.isChecked()) {
            locationMode = 0;
        } else {
            locationMode = 1;
        }
    }

    private void onSetLocationClick(final View view) {
        showGeofenceDialog();
    }

    private void onCloseClick(final View view) {
        close();
    }

    private void onHomeSaveClick(final View view) {
        final Bundle bundle = new Bundle();
        // The chosen mode reaches the event's receiver under home_location_key. Both this dialog
        // and the prompt are dismissed right after posting.
        bundle.putInt("home_location_key", locationMode);

        EventBus.getDefault().post(new DialogOpenerEvent(createSavedDialog(),
                DialogActionType.TYPE_OPEN, bundle));

        homeAddressDialog.dismiss();
        dismiss();
    }

    private void onHomeDismissClick(final View view) {
        homeAddressDialog.dismiss();
    }

    private void onSavedDismissed(final DialogInterface dialogInterface) {
        // Shows this dialog again after the prompt closes, unless the saved dialog exists and is
        // currently showing.
        if (savedDialog == null || !savedDialog.isShowing()) {
            show();
        }
    }

    private void onSavedOkClick(final View view) {
        savedDialog.dismiss();
    }

    private void onCheckedChanged(final CompoundButton compoundButton, final boolean checked) {
        // Every check change, whether tapped or programmatic, first asks polling to pause.
        pausePolling();
        // Maps the changed switch to the other one: a change on the current-location switch passes
        // homeLocationSwitch, and a change on the home switch passes currentLocationSwitch.
        if (binding.switchUseCurrentLoc == compoundButton) {
            onSwitchChanged(homeLocationSwitch, checked);
        } else if (binding.switchUseRegisteredAddress == compoundButton) {
            onSwitchChanged(currentLocationSwitch, checked);
        }
    }

    @Override
    protected void initViews() {
        homeLocationSwitch = binding.switchUseRegisteredAddress;
        currentLocationSwitch = binding.switchUseCurrentLoc;

        homeLocationSwitch.setOnCheckedChangeListener(checkedListener);
        currentLocationSwitch.setOnCheckedChangeListener(checkedListener);

        // Runs after the listeners are attached, so restoring the stored geofence state also goes
        // through onCheckedChanged.
        refreshSwitches();

        binding.btSetLocation.setOnClickListener(this::onSetLocationClick);
        binding.btCancel.setOnClickListener(this::onCloseClick);
    }

    @Override
    protected GeofenceHomeLocationBinding createBinding() {
        return GeofenceHomeLocationBinding.inflate(getLayoutInflater());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPollingFinishedEvent(final PollingFinishedEvent event) {
        // Re-reads the device after each poll so the switches follow the latest geofence location.
        this.device = DeviceManager.getInstance().getDevice();
        refreshSwitches();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The bus delivers PollingFinishedEvent to this dialog only between onStart and onStop.
        AppUtils.registerBus(this);
    }

    @Override
    public void onStop() {
        AppUtils.unregisterBus(this);
        super.onStop();
    }

    public void close() {
        dismiss();
    }

    public void showGeofenceDialog() {
        DialogOpenerEvent event = null;

        // Coordinates are checked only in home mode. A null value, or a 0,0 pair, counts as no
        // location and opens InvalidAddressDialog instead of the confirmation prompt.
        if (locationMode == 1) {
            Double latitude = LocationProvider.getInstance().getLocation().getLatitude();
            Double longitude = LocationProvider.getInstance().getLocation().getLongitude();
            Log.e("test123",latitude + "," + longitude);

            if (latitude == null || longitude == null || (latitude == 0 && longitude == 0)) {
                event = new DialogOpenerEvent(createInvalidAddressDialog(), DialogActionType.TYPE_OPEN);

                sendEventAndHide(event);
                return;
            }
        }

        // Reached in current-location mode, or in home mode when the coordinates are usable.
        event = new DialogOpenerEvent(createHomeAddressDialog(), DialogActionType.TYPE_OPEN);

        sendEventAndHide(event);
    }
}
