/*
 * Edits the radius of the current device's geofence in the unit set by an installer setting. A
 * Radius object is seeded from half the stored geofence height, and its subject drives the
 * displayed number. The plus and minus controls change it by single taps or by a repeating long
 * press. Saving sends a geofence whose width and height are the radius in meters doubled, stores
 * the returned geofence on the current device and posts a GeofenceStateEvent. The saved dialog
 * appears when the later PerformedGeofenceEvent reports success for a user save, and closing it
 * leaves the screen; polling-finished events rebuild the radius from the refreshed device.
 */
package com.dalretix.bluelink.fragments;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.models.GeofenceAdded;
import com.dalretix.bluelink.models.PendingGeofenceTask;
import com.dalretix.bluelink.models.Radius;
import com.dalretix.bluelink.models.RadiusAction;
import com.dalretix.bluelink.models.RadiusType;
import com.dalretix.bluelink.models.events.GeofenceStateEvent;
import com.dalretix.bluelink.models.events.PerformedGeofenceEvent;
import com.dalretix.bluelink.models.events.PollingFinishedEvent;
import com.dalretix.bluelink.views.ProgressLayout;
import com.evdavel.cloudmatixsdk.models.Geofence;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.binding.GeofenceRadiusBinding;
import app.obnolor.ApiCallback;
import app.obnolor.ObnolorClient;
import app.util.AppUtils;
import app.util.DialogUtils;

import dialogs.MessageDialog;

import managers.DeviceManager;
import managers.LocationProvider;

public class GeofenceRadiusFragment extends BaseFragment<GeofenceRadiusBinding> {
    /**
     * Used only for the long-press repeater, so stopRepeat can clear everything it holds.
     */
    private final Handler handler = new Handler();
    /**
     * Set by each repeater run and read by the next click on the plus or minus control.
     */
    private final AtomicBoolean skipRepeat = new AtomicBoolean(false);
    private TextView radiusText;
    private Radius radius;
    private RadiusRepeater repeater;
    private MessageDialog dialog;
    private CompositeDisposable subscriptions;
    /**
     * Stays MILES unless loadUnits finds setting "0".
     */
    private RadiusType radiusType = RadiusType.MILES;
    private UtilityDevice device;
    private TextView unitText;
    private ProgressLayout progressLayout;
    /**
     * Half the stored geofence height; null until loadUnits finds a height, then passed to Radius
     * as its start value.
     */
    private Double radiusHeight = null;
    /**
     * True after polling rebuilt the radius, which stops a success event that did not follow this
     * screen's save from opening the saved dialog.
     */
    private boolean fromPolling = false;

    private void showErrorDialog(String message) {
        showMessage(message);
        DialogUtils.showDialog(dialog);
    }

    private void onSaveError(Throwable throwable) {
        AppUtils.setProgressVisible(progressLayout, false);
        showErrorDialog(AppUtils.getErrorMessage(getActivity(), throwable));
    }

    /**
     * Must run after loadUnits, since the new Radius takes radiusType and radiusHeight as they are
     * at that point.
     */
    private void initState() {
        subscriptions = new CompositeDisposable();
        radius = new Radius(radiusType, radiusHeight);
        repeater = new RadiusRepeater(this);
    }

    // Returns true once after a long-press repeat, so the click that ends it is ignored.
    private boolean consumeSkipRepeat() {
        if (skipRepeat.get()) {
            skipRepeat.set(false);
            return true;
        }

        return false;
    }


    private void onDecreaseClick(View v) {
        decreaseRadius();
    }

    private void onIncreaseClick(View v) {
        increaseRadius();
    }

    private void onSaveClick(View v) {
        saveRadius();
    }

    private void onCancelClick(View v) {
        goBack();
    }

    private void onErrorDialogOk(View v) {
        DialogUtils.dismissDialog(dialog);
    }

    private void onSavedDialogOk(View v) {
        dialog.dismiss();
    }

    private void onSavedDialogDismiss(DialogInterface dialog) {
        requireActivity().onBackPressed();
    }


    public static GeofenceRadiusFragment newInstance() {
        return new GeofenceRadiusFragment();
    }

    /**
     * On success the returned geofence replaces the one on DeviceManager's current device.
     * fromPolling is then cleared so the coming success event shows the saved dialog, and the add
     * event is posted.
     */
    private void saveGeofence(Geofence geofence) {
        AppUtils.setProgressVisible(progressLayout, true);
        getDisposables().add(ObnolorClient.getInstance().updateGeofence(device.getGeofence().getUuid(), geofence, new ApiCallback<Geofence>() {
            @Override
            public void onSuccess(Geofence geofence) {
                AppUtils.setProgressVisible(progressLayout, false);
                DeviceManager.getInstance().getCurrentDevice().setGeofence(geofence);
                fromPolling = false;
                publishGeofenceEvent(geofence);
            }

            @Override
            public void onError(Throwable error) {
                onSaveError(error);
            }
        }));
    }

    private void showRadius(double radius) {
        radiusText.setText(String.valueOf(radius));
    }

    private void showSavedDialog() {
        dialog = DialogUtils.createResourceDialog(requireContext(), R.string.note, R.string.geofence_radius_saved, R.string.ok, this::onSavedDialogOk, this::onSavedDialogDismiss);
        DialogUtils.showDialog(dialog);
    }

    /**
     * Removes any pending run first, so two touches cannot leave two chains; the first repeat
     * fires 500 ms after the press.
     */
    private void startRepeat() {
        stopRepeat();
        handler.postDelayed(repeater, 500);
    }

    private void stopRepeat() {
        // Null clears every pending callback and message on this handler, which here means the
        // repeater chain.
        handler.removeCallbacksAndMessages(null);
    }

    private void observeRadius() {
        refreshRadiusText();
    }

    private void refreshRadiusText() {
        // Called again by onPollingFinishedEvent after radius is replaced, so the display follows
        // the new object's subject.
        subscriptions.add(radius.getRadiusSubject().subscribe(this::showRadius));
    }

    /**
     * Location mode 0 uses the geofence's own coordinates, and mode 1 the device's current
     * location, with a missing latitude or longitude taken as 0.0. Any other mode leaves both at
     * 0.0. The radius passed on is half the height, e.g. a height of 3000 gives 1500.
     */
    private void publishGeofenceEvent(Geofence geofence) {
        double latitude = 0.0;
        double longitude = 0.0;
        if (geofence.getLocation() == 0) {
            latitude = geofence.getLatitude();
            longitude = geofence.getLongitude();
        } else if (geofence.getLocation() == 1) {
            latitude = LocationProvider.getInstance().getLocation().getLatitude() != null ? LocationProvider.getInstance().getLocation().getLatitude() : 0.0;
            longitude = LocationProvider.getInstance().getLocation().getLongitude() != null ? LocationProvider.getInstance().getLocation().getLongitude() : 0.0;
        }
        GeofenceAdded geofenceAdded = new GeofenceAdded(device.getGeofence().getUuid(), latitude, longitude, (float) (geofence.getHeight() / 2));
        EventBus.getDefault().post(new GeofenceStateEvent(PendingGeofenceTask.ADD, geofenceAdded));
    }

    private void showMessage(String message) {
        dialog = DialogUtils.createInfoDialog(getActivity(), null, message, true, this::onErrorDialogOk);
    }

    /**
     * Setting "0" selects kilometers and "1" miles, each with its unit label; any other value
     * keeps the previous type and label. radiusHeight changes only when the geofence and its
     * height exist, so otherwise the previous value remains.
     */
    private void loadUnits() {
        String units = DeviceManager.getInstance().getCurrentDevice().getStateData().getInstallerSetting09();
        if (units == null) {
            throw new NullPointerException("Installer setting was null");
        }

        if (units.equals("0")) {
            radiusType = RadiusType.KILOMETERS;
            unitText.setText(getString(R.string.geofence_radius_km));
        } else if (units.equals("1")) {
            radiusType = RadiusType.MILES;
            unitText.setText(getString(R.string.geofence_radius_miles));
        }

        if (device.getGeofence() != null && device.getGeofence().getHeight() != null) {
            radiusHeight = device.getGeofence().getHeight() / 2;
        }
    }

    private void saveRadius() {
        Geofence geofence = new Geofence();
        // The shown radius is in the current unit, so it is converted first. Width and height both
        // get the diameter: if the conversion gives 1500 m, each is 3000.
        double radiusInMeters = Radius.convertRadiusToMeters((float) radius.getRadius(), radiusType);
        geofence.setWidth(radiusInMeters * 2);
        geofence.setHeight(radiusInMeters * 2);
        saveGeofence(geofence);
    }

    public void goBack() {
        requireActivity().onBackPressed();
    }

    public void decreaseRadius() {
        if (!consumeSkipRepeat()) {
            radius.decreaseRadius(false);
        }
    }

    public void increaseRadius() {
        if (!consumeSkipRepeat()) {
            radius.increaseRadius(false);
        }
    }

    public boolean onRepeatTouch(View view, MotionEvent event) {
        // The action is reset on every touch event from the touched view, so a repeat always
        // follows the control currently held.
        repeater.setAction(view == binding.increaseText ? RadiusAction.ACTION_INCREASE : RadiusAction.ACTION_DECREASE);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRepeat();
                break;
            case MotionEvent.ACTION_UP:
                stopRepeat();
                break;
            case MotionEvent.ACTION_CANCEL:
                // No click follows a cancelled touch, so nothing is left to consume the flag.
                stopRepeat();
                skipRepeat.set(false);
                break;
            default:
                break;
        }

        // Returning false leaves the event unconsumed, so the click listener still fires on
        // release, and consumeSkipRepeat drops that click if a repeat ran. Example: a 1.2 s hold
        // runs the repeater at 0.5 s and 1.0 s, giving two steps and no extra one from the click.
        return false;
    }

    public void applyRadius() {
        saveRadius();
    }

    @Override
    protected void initViews() {
        radiusText = binding.radiusText;
        progressLayout = binding.progressLayout;
        unitText = binding.metricText;
        // device must be set before loadUnits reads its geofence height. initState must follow
        // loadUnits and come before observeRadius, which subscribes to the Radius that initState
        // creates.
        device = DeviceManager.getInstance().getCurrentDevice();
        loadUnits();
        initState();
        observeRadius();
        // Shows the start value directly as well as through the subscription.
        showRadius(radius.getRadius());

        binding.decreaseText.setOnClickListener(this::onDecreaseClick);
        binding.increaseText.setOnClickListener(this::onIncreaseClick);
        binding.decreaseText.setOnTouchListener(this::onRepeatTouch);
        binding.increaseText.setOnTouchListener(this::onRepeatTouch);
        binding.saveButton.setOnClickListener(this::onSaveClick);
        binding.cancelButton.setOnClickListener(this::onCancelClick);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing keeps radius updates from reaching views that are gone, and stopRepeat ends a
        // hold that was still repeating.
        if (subscriptions != null) {
            subscriptions.clear();
        }

        stopRepeat();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPerformedGeofenceStatus(PerformedGeofenceEvent message) {
        // Statuses other than SUCCESS and FAILURE are ignored.
        switch (message.getStatus()) {
            case SUCCESS:
                if (!fromPolling) {
                    showSavedDialog();
                }
                break;
            case FAILURE:
                showErrorDialog(getString(R.string.error_try_again_later));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPollingFinishedEvent(PollingFinishedEvent message) {
        // With geofencing still on, units and radius are reloaded from the refreshed device and
        // shown, and fromPolling keeps the next success event from opening the saved dialog.
        // Otherwise the back stack is popped to the LocationOptionsFragment entry, which stays
        // because flags is 0.
        device = DeviceManager.getInstance().getCurrentDevice();
        if (device.getGeofenceEnabled() && device.getGeofence() != null) {
            fromPolling = true;
            loadUnits();
            radius = new Radius(radiusType, radiusHeight);
            refreshRadiusText();
            showRadius(radius.getRadius());
        } else {
            if (getFragmentManager() != null) {
                getFragmentManager().popBackStack(LocationOptionsFragment.TAG, 0);
            }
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

    @Override
    protected GeofenceRadiusBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return GeofenceRadiusBinding.inflate(inflater, container, false);
    }

    private class RadiusRepeater implements Runnable {
        /**
         * run ends the chain without reposting once the referenced fragment is gone.
         */
        private final WeakReference<GeofenceRadiusFragment> fragmentRef;
        private RadiusAction action;

        public RadiusRepeater(GeofenceRadiusFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        public void setAction(RadiusAction action) {
            this.action = action;
        }

        @Override
        public void run() {
            GeofenceRadiusFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            // Marks that a repeat happened before stepping, so the click at release is skipped;
            // steps here pass true, where clicks pass false.
            fragment.skipRepeat.set(true);
            switch (action) {
                case ACTION_INCREASE:
                    radius.increaseRadius(true);
                    break;
                case ACTION_DECREASE:
                    radius.decreaseRadius(true);
                    break;
                default:
                    break;
            }

            // Reposts itself every 500 ms until stopRepeat removes it.
            fragment.handler.postDelayed(this, 500);
        }
    }
}
