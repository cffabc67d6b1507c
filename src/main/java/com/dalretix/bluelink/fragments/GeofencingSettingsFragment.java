/*
 * Settings screen for the geofence of the device held by DeviceManager, keeping the switch, the
 * phone's local geofence and the server's per-phone trigger in step. initViews loads the device
 * and its stored settings, prepares a one-shot fused-location request, and fetches the device's
 * triggers, whose states decide the switch position. A switch change posts a GeofenceStateEvent
 * ADD or REMOVE, and the resulting PerformedGeofenceEvent either pushes a new home location to the
 * server or registers this phone's trigger, after which triggers are reloaded. The location mode
 * picks the geofence centre: mode 0 takes a fresh fix, mode 1 takes LocationProvider's stored
 * location.
 */
package com.dalretix.bluelink.fragments;

import com.dalretix.bluelink.constants.DalretixAppConstants;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import app.binding.GeofencingSettingsBinding;
import app.obnolor.ApiCallback;
import app.obnolor.ObnolorClient;
import managers.DeviceManager;
import app.geofence.GeofenceUtilsKt;
import managers.LocationProvider;
import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.PermissionHelper;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.activities.MainAccountInfoActivity;
import com.dalretix.bluelink.models.GeofenceAdded;
import com.dalretix.bluelink.models.PendingGeofenceTask;
import com.dalretix.bluelink.models.Radius;
import com.dalretix.bluelink.models.RadiusType;
import com.dalretix.bluelink.models.events.DialogOpenerEvent;
import com.dalretix.bluelink.models.events.FragmentEvent;
import com.dalretix.bluelink.models.events.GeofenceStateEvent;
import com.dalretix.bluelink.models.events.LocationChangedStatusEvent;
import com.dalretix.bluelink.models.events.LocationSettingEvent;
import com.dalretix.bluelink.models.events.PerformedGeofenceEvent;
import com.dalretix.bluelink.models.events.PollingFinishedEvent;
import com.dalretix.bluelink.models.events.ShouldRequestLocationPermissionLocationEvent;
import com.dalretix.bluelink.models.events.ShouldStartLocationEvent;
import com.dalretix.bluelink.views.ProgressLayout;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.evdavel.cloudmatixsdk.models.Geofence;
import com.evdavel.cloudmatixsdk.models.GeofenceTrigger;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dialogs.GeofenceDialog;
import dialogs.MessageDialog;

/**
 * Settings screen for the selected device's geofence: switch state, home-location source, radius
 * and the per-phone trigger on the server. Registers on the event bus in initViews and onStart and
 * unregisters in onStop.
 */
public class GeofencingSettingsFragment extends BaseFragment<GeofencingSettingsBinding> {
    private static final String TAG = "GeofencingSettingsFr";
    /**
     * Key in a closing dialog's bundle that sends the user to account info and finishes the host
     * activity.
     */
    private static final String KEY_INVALID_ADDRESS_UPDATE_LOCATION = "invalid_address_update_location";

    private ProgressLayout progressLayout;
    private SwitchCompat geofenceSwitch;
    private MessageDialog removeDeviceDialog;
    private GeofenceDialog updateLocationDialog;
    /**
     * Dialog handed over by a DialogOpenerEvent or built here for errors and the location-saved
     * note; later success and error paths show it and the OK handlers dismiss it.
     */
    private Dialog currentDialog;
    /**
     * Snapshot of DeviceManager's device, replaced by loadDevice, onPollingFinishedEvent and
     * saveGeofenceToDevice.
     */
    private UtilityDevice device;

    private FusedLocationProviderClient fusedLocationClient;
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;
    private SettingsClient settingsClient;
    private LocationSettingsRequest locationSettingsRequest;
    /**
     * Body sent by updateGeofence; only the location flag and coordinates are set, either by
     * buildCurrentLocationGeofence for mode 1 or by the location callback for mode 0.
     */
    private Geofence locationGeofence;

    /**
     * Half the geofence height, or derived from the installer setting when the device has no
     * geofence; sent in every GeofenceAdded.
     */
    private float radiusMeters;
    /**
     * Boxed, so they may be null: setLocationMode copies LocationProvider's values as they are,
     * while applyGeofenceValues substitutes 0.0.
     */
    private Double latitude;
    private Double longitude;
    // 0: the device's current location, 1: the location kept by LocationProvider
    private int locationMode = 1;
    /**
     * Set when the user turns the switch off, so handleTriggers shows the removal note once the
     * server reports this phone's trigger disabled; showRemoveDeviceDialog clears it.
     */
    private boolean geofenceRemoved;
    /**
     * Set when a dialog picks a location mode; makes a successful PerformedGeofenceEvent update
     * the geofence location instead of registering a trigger, and is cleared once updateGeofence
     * succeeds.
     */
    private boolean useHomeLocation;
    /**
     * True while a one-shot fused location request is pending; stops handleLocationModeChange from
     * requesting twice and lets onPause and onResume stop and restart it.
     */
    private boolean locationUpdatesRequested;

    /**
     * Attached only inside setSwitchCheckedSilently, so it reacts to the setChecked calls made by
     * the touch listener and onLocationStatusChanged, not to syncing from server state.
     */
    private final CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (isChecked) {
                // With location services off, only the enable prompt is shown and no ADD is
                // posted.
                if (getActivity() != null && !AppUtils.isLocationEnabled(getActivity().getApplicationContext())) {
                    //prompt the user to enable the location
                    AppUtils.showLocationServicesDisabled(getActivity());
                } else {
                    EventBus.getDefault().post(new GeofenceStateEvent(PendingGeofenceTask.ADD,
                            new GeofenceAdded(device.getGeofence().getUuid(), latitude ,longitude, radiusMeters)));
                }
            } else {
                EventBus.getDefault().post(new GeofenceStateEvent(PendingGeofenceTask.REMOVE,
                        new GeofenceAdded(device.getGeofence().getUuid(), latitude, longitude, radiusMeters)));
                // Remembered so the removal note appears after the trigger reload confirms the
                // change.
                geofenceRemoved = true;
            }
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener touchListener = (view, motionEvent) -> {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if(getActivity() == null) return true;
            // Turning on without location permission asks for permission and leaves the switch as
            // it is.
            if (!PermissionHelper.hasLocationPermissions(getActivity()) && !geofenceSwitch.isChecked()) {
                EventBus.getDefault().post(new ShouldRequestLocationPermissionLocationEvent());

                return true;
            }
            // Turning off happens at once; turning on first runs a location-settings check whose
            // SUCCESS event flips the switch in onLocationStatusChanged.
            if (geofenceSwitch.isChecked()) {
                geofenceSwitch.setChecked(!geofenceSwitch.isChecked());
            } else {
                EventBus.getDefault().post(new ShouldStartLocationEvent(DalretixAppConstants.REQUEST_CHECK_SETTINGS_FROM_SWITCH_CHANGED));
            }
        }
        return true;
    };

    public static GeofencingSettingsFragment newInstance() {
        return new GeofencingSettingsFragment();
    }

    public void updateLocation() {
        showUpdateLocationDialog();
    }

    public void openTimeSettings() {
        openTimeAndTemperature();
    }

    /**
     * Builds the mode-1 request body from LocationProvider's stored coordinates; radius and other
     * fields are left unset.
     */
    private void buildCurrentLocationGeofence() {
        locationGeofence = new Geofence();
        locationGeofence.setLocation(1);
        locationGeofence.setLatitude(LocationProvider.getInstance().getLocation().getLatitude());
        locationGeofence.setLongitude(LocationProvider.getInstance().getLocation().getLongitude());
    }

    /**
     * Sends the given device object, which carries only the disabled flag, under the fragment's
     * device UUID; on success the returned flag is mirrored into DeviceManager's device and the
     * removal note is shown with back navigation on OK.
     */
    private void disableGeofence(UtilityDevice device) {
        AppUtils.setViewVisible(progressLayout, true);
        device.setGeofenceEnabled(false);

        getDisposables().add(ObnolorClient.getInstance().updateUtilityDevice(GeofencingSettingsFragment.this.device.getUuid(), device, new ApiCallback<UtilityDevice>() {
            @Override
            public void onSuccess(UtilityDevice updatedDevice) {
                AppUtils.setViewVisible(progressLayout, false);
                DeviceManager.getInstance().getDevice().setGeofenceEnabled(updatedDevice.getGeofenceEnabled());
                showRemoveDeviceDialog(true);
            }

            @Override
            public void onError(Throwable throwable) {
                showError(throwable);
            }
        }));
    }

    /**
     * Creates this phone's trigger on the server, keyed by AppUtils.getDeviceId and named after
     * Build.MODEL. Its enabled flag follows whether the geofence is now registered on the phone,
     * so the same call records both an add and a removal; the reload afterwards resyncs the
     * switch.
     */
    private void registerGeofenceTrigger() {
        AppUtils.setViewVisible(progressLayout, true);

        GeofenceTrigger trigger = new GeofenceTrigger();
        trigger.setDevice(device.getUuid());
        trigger.setEnabled(GeofenceUtilsKt.isGeofenceAdded(requireActivity(), device.getGeofence().getUuid()));
        trigger.setName(Build.MODEL);
        trigger.setIdentifier(AppUtils.getDeviceId());

        getDisposables().add(ObnolorClient.getInstance().createGeofenceTrigger(trigger, new ApiCallback<GeofenceTrigger>() {
            @Override
            public void onSuccess(GeofenceTrigger createdTrigger) {
                storeTriggerId(createdTrigger);
                AppUtils.setViewVisible(progressLayout, false);
                loadTriggers();
            }

            @Override
            public void onError(Throwable throwable) {
                showError(throwable);
            }
        }));
    }

    /**
     * Navigation is requested through a FragmentEvent carrying the new fragment and its tag; the
     * host performs the transaction.
     */
    private void openRadiusScreen() {
        EventBus.getDefault().post(new FragmentEvent(GeofenceRadiusFragment.newInstance(), "GeofenceRadiusFragment"));
    }

    private void showDevicesList() {
        EventBus.getDefault().post(new FragmentEvent(GeofenceDevicesListFragment.newInstance(), "GeofenceDevicesListFragment"));
    }

    /**
     * A new dialog is created each time and replaces the previous reference, so dismissDialogs
     * reaches only the latest one.
     */
    private void showUpdateLocationDialog() {
        updateLocationDialog = new GeofenceDialog(requireActivity());
        DialogUtils.showDialog(updateLocationDialog);
    }

    /**
     * Clears the pending-request flag so a later mode-0 choice can request a location again.
     */
    private void showInadequateSettingsError() {
        AppUtils.setViewVisible(progressLayout, false);
        locationUpdatesRequested = false;
        String message = getString(R.string.error_inadequate_settings);
        DialogUtils.showSnackbar(requireActivity(), message);
    }

    private void openTimeAndTemperature() {
        EventBus.getDefault().post(new FragmentEvent(TimeAndTemperatureFragment.newInstance(), "TimeAndTemperatureFragment"));
    }

    /**
     * Dismisses any earlier note first so only one exists, and clears geofenceRemoved so the note
     * appears once per removal; backIfSelected true leaves the screen on OK.
     */
    private void showRemoveDeviceDialog(boolean backIfSelected) {
        DialogUtils.dismissDialog(removeDeviceDialog);
        geofenceRemoved = false;
        removeDeviceDialog = DialogUtils.createResourceDialog(requireActivity(), R.string.note, R.string.geofencing_remove_device,
                R.string.ok, view -> onRemoveDeviceConfirmed(backIfSelected, view), null);
        DialogUtils.showDialog(removeDeviceDialog);
    }

    @Override
    protected GeofencingSettingsBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return GeofencingSettingsBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        progressLayout = binding.progressLayout;
        geofenceSwitch = binding.geofenceSwitch;
        Log.e("test123", "bindviews");

        AppUtils.registerBus(this);

        loadDevice();
        loadGeofenceSettings();

        geofenceSwitch.setOnTouchListener(touchListener);
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity());
        settingsClient = LocationServices.getSettingsClient(requireActivity());
        createLocationCallback();
        createLocationRequest();
        buildLocationSettingsRequest();
        loadTriggers();

        binding.doneButton.setOnClickListener(this::onBackClick);
        binding.homeLocationButton.setOnClickListener(this::onUpdateLocationClick);
        binding.fenceRadiusButton.setOnClickListener(this::onRadiusClick);
        binding.timeAndTempButton.setOnClickListener(this::onTimeClick);
        binding.geofenceDevicesButton.setOnClickListener(this::onDevicesClick);
    }

    @Override
    public void onDestroyView() {
        // Dialogs are dismissed before the view goes so none outlive it.
        dismissDialogs();
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogActionEvent(DialogOpenerEvent event) {
        final BaseBundle bundle = event.getBundle();
        switch (event.getType()) {
            case TYPE_OPEN:
                // Stored even when the bundle is then ignored, so later success or error paths
                // show this dialog.
                currentDialog = event.getDialog();
                if (bundle != null) {
                    if (bundle.containsKey("home_location_key")) {
                        useHomeLocation = true;
                        locationMode = event.getBundle().getInt("home_location_key");
                    } else {
                        return;
                    }
                } else {
                    DialogUtils.showDialog(currentDialog);
                    return;
                }
                break;
            case TYPE_CLOSE:
                DialogUtils.dismissDialog(event.getDialog());
                if (bundle != null) {
                    if (bundle.containsKey(KEY_INVALID_ADDRESS_UPDATE_LOCATION)) {
                        openAccountInfo();
                        return;
                    }

                    if (bundle.containsKey("invalid_address_use_current_location")) {
                        // Only builds the note and makes it currentDialog; it is shown when
                        // updateGeofence succeeds.
                        showLocationSavedDialog();
                        locationMode = 0;
                        useHomeLocation = true;
                    } else if (bundle.containsKey("invalid_address_cancel_update_location")) {
                        showUpdateLocationDialog();
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
                break;
            default:
                return;
        }

        handleLocationModeChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationSettingEvent(LocationSettingEvent event) {
        if (!event.hasHighAccuracy()) {
            showInadequateSettingsError();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationStatusChanged(LocationChangedStatusEvent event) {
        // location settings changed
        switch (event.getStatus()) {
            case SUCCESS:
                // Flipping the switch here fires checkedChangeListener, which posts the ADD or
                // REMOVE; other statuses do nothing.
                geofenceSwitch.setChecked(!geofenceSwitch.isChecked());
                break;
            case FAILURE:
                if (getActivity() != null) {
                    AppUtils.showLocationServicesDisabled(getActivity());
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag stays true so onResume checks settings and requests a fix again.
        if (locationUpdatesRequested) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPerformedGeofenceStatus(PerformedGeofenceEvent event) {
        switch (event.getStatus()) {
            case SUCCESS:
                if (useHomeLocation) {
                    updateGeofence(locationGeofence);
                } else {
                    registerGeofenceTrigger();
                }
                break;
            case FAILURE:
            case PERMISSION_DENIED:
                loadTriggers();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPollingFinishedEvent(PollingFinishedEvent event) {
        device = DeviceManager.getInstance().getDevice();
        // With geofencing disabled or no geofence, the screen is left and the back stack popped
        // down to the LocationOptionsFragment entry, which flag 0 keeps; the reloads below still
        // run.
        if (!device.getGeofenceEnabled() || device.getGeofence() == null) {
            requireActivity().onBackPressed();
            if(getFragmentManager() != null)
                getFragmentManager().popBackStack(LocationOptionsFragment.TAG, 0);
        }

        loadTriggers();
        loadGeofenceSettings();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pending request resumes only while permission is still granted.
        if (locationUpdatesRequested && PermissionHelper.hasLocationPermissions(requireActivity().getApplicationContext())) {
            checkLocationSettings();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AppUtils.registerBus(this);
    }

    @Override
    public void onStop() {
        AppUtils.unregisterBus(this);
        super.onStop();
    }

    private void loadDevice() {
        device = DeviceManager.getInstance().getDevice();
        // Fails fast, since nearly every method dereferences the device.
        if (device == null) {
            throw new NullPointerException("Device was null");
        }
    }

    /**
     * Returns the first trigger whose identifier matches this phone's id, or null when none
     * matches.
     */
    private GeofenceTrigger findCurrentTrigger(List<GeofenceTrigger> triggers) {
        for (GeofenceTrigger trigger : triggers) {
            if (trigger.getIdentifier().equals(AppUtils.getDeviceId())) {
                return trigger;
            }
        }

        return null;
    }

    private void applyGeofence(Geofence geofence) {
        // DeviceManager is updated first so the device field is refreshed before the values are
        // copied.
        saveGeofenceToDevice(geofence);
        applyGeofenceValues(geofence);
    }

    private void loadGeofenceSettings() {
        // Without a geofence only the radius is defaulted and the coordinates stay untouched;
        // otherwise a height of 800 gives a radius of 400 m.
        if (device.getGeofence() == null) {
            loadRadiusFromInstallerSetting();
        } else {
            setLocationMode(device.getGeofence().getLocation());
            radiusMeters = (float) (device.getGeofence().getHeight() / 2.0);
        }
    }

    private void applyGeofenceValues(Geofence geofence) {
        // Mode 0 uses the geofence's own coordinates and mode 1 LocationProvider's, with 0.0 for a
        // missing value; any other mode leaves the coordinates but still sets radius and mode,
        // e.g. height 1000 gives 500f.
        if (geofence.getLocation() == 0) {
            latitude = geofence.getLatitude();
            longitude = geofence.getLongitude();
        } else if (geofence.getLocation() == 1) {
            latitude = LocationProvider.getInstance().getLocation().getLatitude() != null ? LocationProvider.getInstance().getLocation().getLatitude() : 0.0;
            longitude = LocationProvider.getInstance().getLocation().getLongitude() != null ? LocationProvider.getInstance().getLocation().getLongitude() : 0.0;
        }
        radiusMeters = (float) (geofence.getHeight() / 2.0);
        locationMode = geofence.getLocation();
    }

    private void setLocationMode(int locationMode) {
        // Values other than 0 and 1 leave mode and coordinates unchanged.
        switch (locationMode) {
            case 0:
                this.locationMode = 0;
                latitude =device.getGeofence().getLatitude();
                longitude = device.getGeofence().getLongitude();
                break;
            case 1:
                this.locationMode = 1;
                latitude =LocationProvider.getInstance().getLocation().getLatitude();
                longitude = LocationProvider.getInstance().getLocation().getLongitude();
                break;
        }
    }

    private void loadRadiusFromInstallerSetting() {
        // "0" maps to 0.4 kilometres and "1" to 0.3 miles, converted by
        // Radius.convertRadiusToMeters; any other value keeps radiusMeters as it is, 0 on a fresh
        // fragment.
        String installerSetting09 = device.getStateData().getInstallerSetting09();
        if (installerSetting09 == null) {
            throw new NullPointerException("Installer setting was null");
        }

        float radius;
        RadiusType radiusType;
        switch (installerSetting09) {
            case "0":
                radius = 0.4F;
                radiusType = RadiusType.KILOMETERS;
                break;
            case "1":
                radius = 0.3F;
                radiusType = RadiusType.MILES;
                break;
            default:
                return;
        }

        radiusMeters = Radius.convertRadiusToMeters(radius, radiusType);
    }

    private boolean hasEnabledTrigger(List<GeofenceTrigger> triggers) {
        // True when a trigger from any phone is enabled, not only this one.
        for (GeofenceTrigger trigger : triggers) {
            if (trigger.getEnabled()) {
                return true;
            }
        }

        return false;
    }

    private void storeTriggerId(GeofenceTrigger trigger) {
        // Keys the default preferences by geofence UUID with the trigger UUID as value; a null or
        // disabled trigger removes the key, and nothing is written while detached.
        if (getActivity() == null) return;
        SharedPreferences.Editor editor;
        if (trigger != null && trigger.getEnabled()) {
            //store trigger
            editor = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).edit()
                    .putString(device.getGeofence().getUuid(), trigger.getUuid());
        } else {
            //remove trigger
            editor = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).edit()
                    .remove(device.getGeofence().getUuid());
        }

        editor.apply();
    }

    private void handleTriggers(List<GeofenceTrigger> triggers) {
        // No triggers disables geofencing on the server and forgets the stored id. No enabled
        // trigger anywhere also disables it. This phone's enabled trigger turns the switch on, but
        // only with permission; its disabled trigger turns it off; no entry for this phone turns
        // it off. Example: another phone enabled and this one disabled gives hasEnabledTrigger
        // true, a found trigger, and the switch off.
        if (triggers == null || triggers.size() == 0) {
            clearGeofenceState();
            storeTriggerId(null);
            return;
        }

        boolean hasEnabledTrigger = hasEnabledTrigger(triggers);
        GeofenceTrigger currentTrigger = findCurrentTrigger(triggers);

        if (!hasEnabledTrigger) {
            clearGeofenceState();
        } else if (currentTrigger != null) {
            if (!currentTrigger.getEnabled()) {
                turnOffSwitch();
                if (geofenceRemoved) {
                    // backIfSelected false keeps the user on this screen.
                    showRemoveDeviceDialog(false);
                }
            } else {
                if (PermissionHelper.hasLocationPermissions(requireActivity().getApplicationContext())) {
                    turnOnSwitch();
                }
            }
        } else {
            turnOffSwitch();
        }

        // Runs on every non-empty path, so a missing or disabled trigger for this phone also
        // clears the stored id.
        storeTriggerId(currentTrigger);
        AppUtils.setViewVisible(progressLayout, false);
    }

    private void showError(Throwable throwable) {
        AppUtils.setViewVisible(progressLayout, false);
        showErrorDialog(AppUtils.getErrorMessage(getActivity(), throwable));
        // showErrorDialog has just replaced currentDialog, so the dialog shown is the error.
        DialogUtils.showDialog(currentDialog);
    }

    private void openAccountInfo() {
        // Opens account info in update mode and finishes the host activity, so this screen does
        // not remain.
        final Intent intent = new Intent(requireActivity().getApplicationContext(), MainAccountInfoActivity.class);
        intent.putExtra("register_type", "update_value");
        startActivity(intent);
        requireActivity().finish();
    }

    private void createLocationCallback() {
        // One-shot: the first non-null fix becomes the mode-0 geofence body and updates are then
        // stopped; the progress view is hidden on every result.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                AppUtils.setViewVisible(progressLayout, false);
                Location lastLocation = locationResult.getLastLocation();
                if (lastLocation != null) {
                    Log.d(TAG, "Current location received with lat = " + lastLocation.getLatitude() + " and lng = " + lastLocation.getLongitude());
                    GeofencingSettingsFragment.this.locationGeofence = new Geofence();
                    locationGeofence.setLocation(0);
                    locationGeofence.setLatitude(lastLocation.getLatitude());
                    locationGeofence.setLongitude(lastLocation.getLongitude());
                    handleLocation(lastLocation.getLatitude(), lastLocation.getLongitude());
                    stopLocationUpdates();
                }
            }
        };
    }

    private void handleLocation(double lat, double lng) {
        // Ignored while detached or without a geofence. If the geofence is registered on the phone
        // it is re-added with the new centre and the server update waits for
        // PerformedGeofenceEvent; otherwise the server is updated directly.
        if (getActivity() == null || device.getGeofence() == null) return;
        if (GeofenceUtilsKt.isGeofenceAdded(getActivity(), device.getGeofence().getUuid())) {
            EventBus.getDefault().post(new GeofenceStateEvent(PendingGeofenceTask.ADD,
                    new GeofenceAdded(device.getGeofence().getUuid(), lat, lng, radiusMeters)));
        } else {
            updateGeofence(locationGeofence);
        }
    }

    private void updateGeofence(Geofence geofence) {
        // The response is copied into DeviceManager and the fields, useHomeLocation is cleared,
        // and the pending currentDialog, such as the location-saved note, is shown.
        AppUtils.setViewVisible(progressLayout, true);
        getDisposables().add(ObnolorClient.getInstance().updateGeofence(device.getGeofence().getUuid(), geofence, new ApiCallback<Geofence>() {
            @Override
            public void onSuccess(Geofence geofence) {
                AppUtils.setViewVisible(progressLayout, false);
                applyGeofence(geofence);
                if (GeofencingSettingsFragment.this.useHomeLocation) {
                    GeofencingSettingsFragment.this.useHomeLocation = false;
                }
                DialogUtils.showDialog(currentDialog);
            }

            @Override
            public void onError(Throwable throwable) {
                showError(throwable);
            }
        }));
    }

    private Dialog showLocationSavedDialog() {
        Dialog alertDialog = DialogUtils.createResourceDialog(requireContext(), R.string.note, R.string.geofencing_location_saved,
                R.string.ok, this::onLocationSavedOk, null);
        currentDialog = alertDialog;
        return alertDialog;
    }

    private void setSwitchCheckedSilently(boolean isChecked) {
        // The listener is detached during setChecked so syncing to server state posts no ADD or
        // REMOVE; reattaching here is the only place it gets set.
        geofenceSwitch.setOnCheckedChangeListener(null);
        geofenceSwitch.setChecked(isChecked);
        geofenceSwitch.setOnCheckedChangeListener(checkedChangeListener);
    }

    private void handleLocationModeChange() {
        // Mode 0 needs permission, then checks settings once; the fix arrives through
        // locationCallback. Mode 1 builds the body from LocationProvider and proceeds at once.
        switch (locationMode) {
            case 0:
                if (!PermissionHelper.hasLocationPermissions(requireActivity().getApplicationContext()) && getActivity() != null) {
                    EventBus.getDefault().post(new ShouldRequestLocationPermissionLocationEvent());
                    return;
                }
                if (!locationUpdatesRequested) {
                    locationUpdatesRequested = true;
                    checkLocationSettings();
                }
                break;
            case 1:
                buildCurrentLocationGeofence();
                handleLocation(LocationProvider.getInstance().getLocation().getLatitude(),
                        LocationProvider.getInstance().getLocation().getLongitude());
                break;
        }
    }

    private void createLocationRequest() {
        // Every 2000 ms, at most every 1000 ms, high accuracy; the same request feeds the settings
        // check.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(2000L);
        locationRequest.setFastestInterval(1000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    @SuppressLint("MissingPermission")
    private void checkLocationSettings() {
        // Success starts location updates; failure may open the system resolution dialog or show
        // an error.
        settingsClient.checkLocationSettings(locationSettingsRequest)
                .addOnSuccessListener(requireActivity(), locationSettingsResponse ->
                         onLocationSettingsSatisfied(locationSettingsResponse))
                .addOnFailureListener(requireActivity(), e -> onLocationSettingsFailed(e));
    }

    private void buildLocationSettingsRequest() {
        final LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        locationSettingsRequest = builder.build();
    }

    private void turnOffSwitch() {
        setSwitchCheckedSilently(false);
    }

    private void turnOnSwitch() {
        setSwitchCheckedSilently(true);
    }

    private void clearGeofenceState() {
        // A blank device carrying only the flag, so only that field is sent.
        UtilityDevice updateDevice = new UtilityDevice();
        updateDevice.setGeofenceEnabled(false);

        disableGeofence(updateDevice);
    }

    private void showErrorDialog(String message) {
        // Only builds the dialog; showError shows it.
        currentDialog = DialogUtils.createInfoDialog(getActivity(), null, message, true, this::onErrorOk);
    }

    private void saveGeofenceToDevice(Geofence geofence) {
        DeviceManager.getInstance().getDevice().setGeofence(geofence);
        device = DeviceManager.getInstance().getDevice();
    }

    private void onBackClick(View view) {
        goBack();
    }

    private void onUpdateLocationClick(View view) {
        updateLocation();
    }

    private void onRadiusClick(View view) {
        openRadius();
    }

    private void onTimeClick(View view) {
        openTimeSettings();
    }

    private void onDevicesClick(View view) {
        openDevicesList();
    }

    public void goBack(){
        requireActivity().onBackPressed();
    }
    public void openRadius(){
        openRadiusScreen();
    }
    public void openDevicesList(){
        showDevicesList();
    }


    private void onErrorOk(View view) {
        DialogUtils.dismissDialog(currentDialog);
    }

    private void onLocationSavedOk(View view) {
        currentDialog.dismiss();
    }

    private void onRemoveDeviceConfirmed(boolean backIfSelected, View view) {
        DialogUtils.dismissDialog(removeDeviceDialog);
        if (backIfSelected && getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    private void dismissDialogs() {
        DialogUtils.dismissDialog(removeDeviceDialog);
        DialogUtils.dismissDialog(updateLocationDialog);
        DialogUtils.dismissDialog(currentDialog);
    }

    private void onLocationSettingsSatisfied(LocationSettingsResponse locationSettingsResponse) {
        // All location settings are satisfied. The client can initialize location requests here.
        Log.i(TAG, "All location settings are satisfied.");
        AppUtils.setViewVisible(progressLayout, true);
        // Looper.myLooper here is the thread running the activity-bound success listener, so fixes
        // are delivered on that thread.
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
    }


    private void onLocationSettingsFailed(Exception e) {
        AppUtils.setViewVisible(progressLayout, false);
        // RESOLUTION_REQUIRED opens the system dialog, whose result returns to the activity under
        // REQUEST_CHECK_SETTINGS; SETTINGS_CHANGE_UNAVAILABLE shows the error, and other codes do
        // nothing.
        int statusCode = ((ApiException) e).getStatusCode();
        switch (statusCode) {
            case CommonStatusCodes.RESOLUTION_REQUIRED:
                // Location settings are not satisfied, but this can be fixed
                // by showing the user a dialog.
                Log.i(TAG, "Location settings are not satisfied. Attempting to upgrade location settings ");
                try {
                    // Show the dialog by calling startResolutionForResult().
                    ResolvableApiException rae = (ResolvableApiException) e;
                    rae.startResolutionForResult(requireActivity(), DalretixAppConstants.REQUEST_CHECK_SETTINGS);
                } catch (IntentSender.SendIntentException sie) {
                    Log.i(TAG, "PendingIntent unable to execute request.");
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                showInadequateSettingsError();
                break;
        }
    }

    private void stopLocationUpdates() {
        // The flag is cleared only after removal completes, in onLocationUpdatesStopped.
        if (!locationUpdatesRequested) {
            Log.d(TAG, "stopLocationUpdates: updates never requested, no-op.");
            return;
        }
        fusedLocationClient.removeLocationUpdates(locationCallback)
                .addOnCompleteListener(requireActivity(), task -> onLocationUpdatesStopped(task));

    }

    private void onLocationUpdatesStopped(Task<Void> task) {
        AppUtils.setViewVisible(progressLayout, false);
        locationUpdatesRequested = false;
        Log.d(TAG, "Location updates stopped");
    }

    private void loadTriggers() {
        // Fetches all triggers for the device's UUID; the result goes to handleTriggers and errors
        // go to showError.
        AppUtils.setViewVisible(progressLayout, true);
        getDisposables().add(ObnolorClient.getInstance().getDeviceGeofenceTriggers(device.getUuid(),
                new ApiCallback<List<GeofenceTrigger>>() {
                    @Override
                    public void onSuccess(List<GeofenceTrigger> triggers) {
                        handleTriggers(triggers);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showError(throwable);
                    }
                }));
    }
}
