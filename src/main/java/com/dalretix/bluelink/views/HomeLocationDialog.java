/*
 * Lets the user set the geofencing home location to either the current location or the registered
 * address, using two switches kept opposite each other; locationMode follows the current-location
 * switch. The switches are seeded from the current device's geofence settings in initViews, and
 * again on each PollingFinishedEvent received while the dialog is started. Set location hides this
 * dialog and posts an event opening either an invalid-address dialog or a confirmation. Confirming
 * posts the chosen mode together with a saved-note dialog.
 */
package com.dalretix.bluelink.views;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.thermostat.api.model.Device;
import com.dalretix.bluelink.R;
import com.dalretix.bluelink.managers.DeviceManager;
import com.dalretix.bluelink.managers.SessionManager;
import com.dalretix.bluelink.models.GeofenceEventType;
import com.dalretix.bluelink.models.events.DialogActionEvent;
import com.dalretix.bluelink.models.events.LocationChangedEvent;
import com.dalretix.bluelink.models.events.PollingFinishedEvent;
import com.dalretix.bluelink.utils.DialogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeLocationDialog extends BaseDialog {

  @BindView(R.id.switch_use_registered_address)
  SwitchCompat switchUseRegisteredAddress;
  @BindView(R.id.switch_use_current_loc)
  SwitchCompat switchUseCurrentLocation;
  private Device device;
  private Dialog invalidAddressDialog;
  private DalretixDialog locationDialog, savedDialog;

  // 0 = current location, 1 = registered address
  private int locationMode = 1;

  public HomeLocationDialog(Context context) {
    super(context);
  }

  /**
   * Changes a switch without running checkedChangeListener, so moving the partner switch does not
   * start another round of the listener. The listener is reattached afterwards.
   */
  private void setSwitchCheckedSilently(SwitchCompat switchCompat, boolean value) {
    switchCompat.setOnCheckedChangeListener(null);
    switchCompat.setChecked(value);
    switchCompat.setOnCheckedChangeListener(checkedChangeListener);
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.dialog_geofence_home_location;
  }

  /**
   * Runs on every switch change: it posts a LocationChangedEvent, moves the other switch to the
   * opposite state, then derives locationMode. Example: turning current location on with fine
   * location permission silently turns the registered switch off and sets locationMode to 0.
   */
  private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
      notifyLocationChanged();
      switch (compoundButton.getId()) {
        case R.id.switch_use_registered_address:
          if (!hasLocationPermission()) {
            Toast.makeText(getContext(), R.string.insufficient_permissions, Toast.LENGTH_SHORT).show();
            switchUseCurrentLocation.setChecked(!checked);
            return;
          } else
            setSwitchCheckedSilently(switchUseCurrentLocation, !checked);
          break;
        case R.id.switch_use_current_loc:
          // Without permission, both switches are forced back to the registered address, which
          // leaves locationMode at 1.
          if (!hasLocationPermission()) {
            Toast.makeText(getContext(), R.string.insufficient_permissions, Toast.LENGTH_SHORT).show();
            setSwitchCheckedSilently(switchUseCurrentLocation, false);
            setSwitchCheckedSilently(switchUseRegisteredAddress, true);
            break;
          } else
            setSwitchCheckedSilently(switchUseRegisteredAddress, !checked);
          break;
      }

      if (switchUseCurrentLocation.isChecked()) {
        locationMode = 0;
      } else {
        locationMode = 1;
      }
    }
  };

  @Override
  protected void initViews() {
    // Listeners are attached before syncing, so a switch turned on by the sync also flips its
    // partner and updates locationMode.
    switchUseRegisteredAddress.setOnCheckedChangeListener(checkedChangeListener);
    switchUseCurrentLocation.setOnCheckedChangeListener(checkedChangeListener);
    syncSwitchesWithDevice();
  }

  @OnClick(R.id.bt_cancel)
  public void onCancelBtnClicked() {
    dismiss();
  }

  /**
   * Delivered on the main thread only while registered between onStart and onStop.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPollingFinishedEvent(PollingFinishedEvent event) {
    device = DeviceManager.getInstance().getCurrentDevice();
    syncSwitchesWithDevice();
  }

  @OnClick(R.id.bt_set_location)
  public void onSetLocationBtnClicked() {
    DialogActionEvent dialogActionEvent;
    // In registered-address mode, a null latitude or longitude, or both equal to 0.0, counts as no
    // address.
    if (locationMode == 1) {
      Double lat = SessionManager.getInstance().getUser().getLatitude();
      Double lng = SessionManager.getInstance().getUser().getLongitude();
      if (lat == null || lng == null || ((lat == 0.0d) && (lng == 0.0d))) {
        dialogActionEvent = new DialogActionEvent(showInvalidAddressDialog(), GeofenceEventType.TYPE_OPEN);
        postEventAndHide(dialogActionEvent);
        return;
      }
    }
    dialogActionEvent = new DialogActionEvent(showLocationDialog(), GeofenceEventType.TYPE_OPEN);
    postEventAndHide(dialogActionEvent);
  }

  /**
   * hide, rather than dismiss, lets the confirmation's dismiss listener show this dialog again.
   */
  private void postEventAndHide(DialogActionEvent dialogActionEvent) {
    EventBus.getDefault().post(dialogActionEvent);
    hide();
  }

  @Override
  public void onStart() {
    super.onStart();
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Throws NullPointerException when there is no current device. A home location of 0 checks the
   * current-location switch and 1 checks the registered one; any other value, or missing settings,
   * leaves the switches unchanged.
   */
  private void syncSwitchesWithDevice() {
    device = DeviceManager.getInstance().getCurrentDevice();
    if (device == null) {
      throw new NullPointerException("Device was null");
    }
    if (device.getGeofenceSettings() != null) {
      if (device.getGeofenceSettings().getHomeLocation() == 0) {
        switchUseCurrentLocation.setChecked(true);
      } else if (device.getGeofenceSettings().getHomeLocation() == 1) {
        switchUseRegisteredAddress.setChecked(true);
      }
    }
  }

  /**
   * Creates the confirmation dialog but does not show it. The phrase follows locationMode, and the
   * bundle stores locationMode as it is at click time.
   */
  private Dialog showLocationDialog() {
    String phrase = "";
    if (locationMode == 0) {
      phrase = getContext().getString(R.string.geofencing_set_current_location);
    } else if (locationMode == 1) {
      phrase = getContext().getString(R.string.geofencing_set_home_address);
    }
    locationDialog = DialogUtils.createConfirmDialog(getContext(), phrase
        , new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            Bundle bundle = new Bundle();
            bundle.putInt("home_location_key", locationMode);
            EventBus.getDefault().post(new DialogActionEvent(showSavedDialog(), GeofenceEventType.TYPE_OPEN, bundle));
            locationDialog.dismiss();
            dismiss();
          }
        }
        , new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            locationDialog.dismiss();
          }
        }
        , new DialogInterface.OnDismissListener() {
          // Any close of the confirmation brings this dialog back, unless the saved dialog exists
          // and is showing at that moment.
          @Override
          public void onDismiss(DialogInterface dialogInterface) {
            if (savedDialog == null || !savedDialog.isShowing()) {
              show();
            }
          }
        });
    return locationDialog;
  }

  /**
   * Builds the saved note on first use and reuses that instance afterwards.
   */
  private Dialog showSavedDialog() {
    if (savedDialog == null) {
      savedDialog = DialogUtils.createMessageDialog(getContext(), R.string.note
          , R.string.geofencing_location_saved, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              savedDialog.dismiss();
            }
          }, null);
    }
    return savedDialog;
  }

  private boolean hasLocationPermission() {
    return ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
  }

  private void notifyLocationChanged() {
    EventBus.getDefault().post(new LocationChangedEvent());
  }

  /**
   * Creates a fresh dialog on each call without showing it.
   */
  private Dialog showInvalidAddressDialog() {
    invalidAddressDialog = new GeofenceInvalidAddressDialog(getContext());
    return invalidAddressDialog;
  }
}
