package com.dalretix.bluelink.activities;

import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.errors.DeviceRegistrationApi;
import com.dalretix.bluelink.models.RegisterNetwork;
import com.dalretix.bluelink.models.errors.ApiError;
import com.dalretix.bluelink.session.DeviceManager;
import com.dalretix.bluelink.utils.ApiErrorUtils;
import com.dalretix.bluelink.utils.DeviceUtils;
import com.dalretix.bluelink.utils.DialogUtils;
import com.dalretix.bluelink.views.DalretixDialog;
import com.dalretix.bluelink.views.ProgressLayout;
import com.cloud.sdk.ApiCallback;
import com.cloud.sdk.ApiClient;
import com.cloud.sdk.models.Device;
import com.cloud.sdk.models.DeviceRegistration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * A parent class for the activities responsible for setting up and maintaining thermostat
 * connection to the local network.
 */

public abstract class BaseDeviceNetworkActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Provides logic for the connection polling.
     */
    public static class PollingRunnable implements Runnable {

        //A weak reference, so the runnable does not keep the activity alive.
        private WeakReference<BaseDeviceNetworkActivity> activityRef;

        /**
         * The runnable is created along with the activity, which is why it holds only a weak
         * reference and checks it on each run.
         */
        PollingRunnable(BaseDeviceNetworkActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {

            // The reference is null once the activity has been collected; polling then stops
            // quietly.
            BaseDeviceNetworkActivity params = activityRef.get();

            //Check if the activity is null.
            if (params == null) {
                return;
            }

            //Polling lasts at most 8 minutes; after that the connection is considered failed.
            if (System.currentTimeMillis() < params.connectStartTime + 480000L) {

                //It is not yet time-out so fetch the details again in 3 seconds.
                params.fetchDeviceDetails();
                // Reposts itself, so polling goes on until cancelPolling removes all callbacks or
                // the 8 minutes (480000 ms) run out.
                params.handler.postDelayed(this, 3000L);
            } else {

                //Activity has timed-out, do the appropriate cancellations.
                params.cancelPolling();
                // On timeout the failure dialog replaces the connecting dialog.
                params.setConnectionState(DialogUtils.ConnectionState.CONNECTION_UNSUCCESSFUL);
            }
        }
    }

    /**
     * Bound in BaseDeviceNetworkActivity_ViewBinding; the call sites here treat it as possibly
     * null.
     */
    @BindView(R.id.progress_layout) ProgressLayout progressLayout;

    /**
     * Reference to the currently shown dialog.
     */
    protected DalretixDialog dialog;

    /**
     * Local handler for polling purposes.
     */
    protected final Handler handler = new Handler();

    /**
     * Concrete runnable implementation.
     */
    protected final PollingRunnable pollRunnable = new PollingRunnable(this);

    /**
     * Current wifi info, used for local connections.
     */
    protected WifiInfo wifiInfo;

    /**
     * Network settings sent to the thermostat.
     */
    protected RegisterNetwork registerNetwork;

    /**
     * The type of connection, used for determining which dialog screen to show.
     */
    protected DialogUtils.ConnectionState connectionState;

    /**
     * Connection start stamp, used primarily to determine if the connection has timed-out.
     */
    protected long connectStartTime;

    /**
     * The network SSID and the device being connected.
     */
    protected String ssid;
    protected String deviceUuid;
    protected String deviceSerialNo;
    protected Device device;

    /**
     * Shows the dialog for the given connection state.
     *
     * @param state - the state of the dialog screen.
     */
    public void setConnectionState(final DialogUtils.ConnectionState state) {

        //Redirect the call.
        setConnectionStateWithMessage(state, null);
    }

    /**
     * Shows the dialog for the given connection state with a custom message.
     *
     * @param state - the state of the dialog screen.
     * @param message - the custom message shown in the dialog.
     */
    public void setConnectionStateWithMessage(final DialogUtils.ConnectionState state, final String message) {
        // Only one connection dialog is shown at a time; the old one is dismissed before the state
        // changes.
        dismissDialog();
        this.connectionState = state;
        dialog = DialogUtils.createConnectionDialog(this, state, this, this, this, message);
        if (dialog != null) {
            dialog.show();
            // At this stage continue starts disabled until Wi-Fi is confirmed on the thermostat
            // network; see updateDialogButtons.
            if (state == DialogUtils.ConnectionState.BEFORE_CONNECTING_TO_THERMOSTAT_2) {
                dialog.setButtonEnabled(R.id.b_positive_dialog, false);
                dialog.setButtonEnabled(R.id.b_negative_dialog, true);
            }
        }
    }

    /**
     * New WIFI configuration settings.
     */
    protected void configureNetwork(final String key, final boolean overWriteSSID) {
        registerNetwork.setKey(key);
        // A single space, not an empty string, is sent when the SSID should not be overwritten.
        registerNetwork.setSsid(overWriteSSID ? ssid : " ");
        // The BSSID is sent only when the given SSID is the phone's current network, otherwise a
        // single space.
        registerNetwork.setBssid(isCurrentSsid(ssid) ? wifiInfo.getBSSID() : " ");
        registerNetwork.setSecurity(4);
        // The channel field carries the SSID length, e.g. 7 for a seven-character SSID.
        registerNetwork.setChannel(ssid.length()); // set the SSID length
        registerNetwork.setIp(1);
    }

    /**
     * Compares the given SSID with the SSID of the current Wi-Fi.
     *
     * @param ssid To be checked.
     * @return True if the passed ssid is the same as the current Wi-Fi's SSID.
     */
    protected boolean isCurrentSsid(final String ssid) {
        // Returns false instead of throwing when there is no Wi-Fi info.
        return ((wifiInfo != null) && (wifiInfo.getSSID().equals(ssid)));
    }

    /**
     * Initialize Data.
     */
    @Override protected void initData() {
        final Intent intent;

        registerNetwork = new RegisterNetwork();
        // Wi-Fi info is captured once here and may be null; isConnectedToThermostat reads it fresh
        // each time.
        wifiInfo = ApiErrorUtils.getWifiInfo(this);

        //Read the device identifiers passed with the intent.
        if ((getIntent() != null) && (getIntent().hasExtra("DeviceUUIDKey"))) {

            intent = getIntent();
            this.deviceUuid = intent.getStringExtra("DeviceUUIDKey");
            this.deviceSerialNo = intent.getStringExtra("DeviceSerialNo");
            // Device fields stay null if the intent lacks DeviceUUIDKey.
            device = DeviceManager.getInstance().getDevice(deviceUuid);
        }
    }

    /**
     * Handle the callback of the Wi-Fi picker.
     *
     * @param requestCode The sent request identifier.
     * @param resultCode The received callback response.
     * @param data The additional information packed and received from the callback.
     */
    @Override protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        //The result code is not checked.
        if (requestCode == 12435) {

            // The picker's result is not used; the buttons are recomputed from the phone's current
            // Wi-Fi.
            updateDialogButtons();
        }
    }

    /**
     * Cancels the connection process when the user goes back.
     */
    @Override public void onBackPressed() {
        // Stops requests and polling before the activity leaves, so callbacks do not act on a
        // finished screen.
        cancelConnection();
        super.onBackPressed();
    }

    /**
     * Handles the clicks on the dialog buttons in the different stages of the connection process.
     *
     * @param view Which was clicked.
     */
    @Override public void onClick(final View view) {

        //Dismiss every dialog except the one from the before connecting stage2, if the user clicks on the change wifi button.
        if (!((connectionState == DialogUtils.ConnectionState.BEFORE_CONNECTING_TO_THERMOSTAT_2) && (view.getId() == R.id.b_negative_dialog))) {

            // Keeping the stage-2 dialog open lets its buttons be updated after the Wi-Fi picker
            // returns.
            dismissDialog();
        }

        //Figure out which dialog screen is open and compare which button has been pressed to take the appropriate action.
        switch (connectionState) {

            case BEFORE_CONNECTING_TO_THERMOSTAT_1:

                //Continue button clicked. Update the dialog.
                setConnectionState(DialogUtils.ConnectionState.BEFORE_CONNECTING_TO_THERMOSTAT_2);
                return;

            case BEFORE_CONNECTING_TO_THERMOSTAT_2:

                //Check which button has been clicked.
                switch (view.getId()) {

                    case R.id.b_positive_dialog:

                        //Continue button has been clicked, check the connection.
                        break;

                    case R.id.b_negative_dialog:

                        //Change Wifi has been clicked, start the native Wi-Fi picker.
                        startWifiPicker();
                        return;

                    default:
                        return;
                }
                break;

            case CONNECTING_TO_THERMOSTAT:

                //Cancel button has been clicked.
                cancelConnection();
                return;

            case THERMOSTAT_NOT_CONNECTED:

                //Check the connection again.
                break;

            case CANNOT_LOCATE_THERMOSTAT:
                return;

            case THERMOSTAT_CONNECTED:
                return;

            default:
                return;
        }

        // Reached only from stage 2 continue or the retry from the not-connected screen.
        checkThermostatConnection();
    }

    @Override protected void onDestroy() {
        cancelConnection();
        DialogUtils.dismissDialog(dialog);
        super.onDestroy();
    }

    @Override protected void onResume() {
        super.onResume();
        // The null check on connectionState comes first; dialog is assumed non-null whenever the
        // state is stage 2.
        if ((connectionState == DialogUtils.ConnectionState.BEFORE_CONNECTING_TO_THERMOSTAT_2) &&
            dialog.isShowing()) {

            updateDialogButtons();
        }
    }

    /**
     * Method to cancel the running requests and the thermostat connection polling.
     */
    protected void cancelConnection() {
        // Clears every subscription, including any in flight started by other parts of the
        // subclass.
        if (getDisposables() != null) {
            getDisposables().c();
        }
        cancelPolling();
    }

    /**
     * Shows that the thermostat could not be located.
     */
    protected void onConnectionNotFound() {
        ApiErrorUtils.setProgressVisible(progressLayout, false);
        setConnectionState(DialogUtils.ConnectionState.CANNOT_LOCATE_THERMOSTAT);
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Open the Wi-Fi picker.
     */
    private void startWifiPicker() {
        startActivityForResult(new Intent(WifiManager.ACTION_PICK_WIFI_NETWORK), 12435);
    }

    /**
     * Update the dialog buttons based on whether the device is connected to the thermostat's network.
     */
    private void updateDialogButtons() {

        if ((dialog != null) &&
            (connectionState == DialogUtils.ConnectionState.BEFORE_CONNECTING_TO_THERMOSTAT_2)) {

            //Enable the continue button only when the device is connected to the thermostat's network.
            dialog.setButtonEnabled(R.id.b_positive_dialog, isConnectedToThermostat());

            //Enable the change Wifi button only when it is not connected.
            dialog.setButtonEnabled(R.id.b_negative_dialog, !isConnectedToThermostat());
        }
    }

    /**
     * Start the connection polling, checking if the thermostat is already connected.
     */
    protected void startPolling() {
        ApiErrorUtils.setProgressVisible(progressLayout, false);
        setConnectionState(DialogUtils.ConnectionState.CONNECTING_TO_THERMOSTAT);
        connectStartTime = System.currentTimeMillis();
        handler.post(pollRunnable);
    }

    /**
     * Cancel the thermostat connection polling.
     */
    private void cancelPolling() {
        // Removes every queued callback on this handler, including the delayed hybrid
        // registration, not just the poll runnable.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Requests the current details of the device; errors are ignored and the polling goes on.
     */
    private void fetchDeviceDetails() {
        // A fetch failure is ignored, so a transient error only costs one poll cycle before the
        // next try.
        getDisposables().a(ApiClient.getInstance()
            .getDevice(deviceUuid, new ApiCallback<Device>() {

                @Override
                public void onSuccess(Device device) {
                    onDeviceFetched(device);
                }

                @Override
                public void onError(Throwable throwable) {
                }
            }));
    }

    /**
     * Do something with the successfully fetched device information.
     *
     * @param device The fetched device.
     */
    protected void onDeviceFetched(final Device device) {

        // A device that is offline or null keeps polling running.
        if ((device != null) && device.isOnline()) {
            cancelPolling();
            onDeviceConnected(device);
        }
    }

    /**
     * Navigate to a new screen, clearing the activities above it.
     *
     * @param activity Class.
     * @param bundle The extras passed to the new screen.
     */
    private void navigateTo(Class<?> activity, Bundle bundle) {
        final Intent intent = new Intent(getApplicationContext(), activity);
        // Clears activities above the target if it is already on the stack; finish also removes
        // this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        finish();

    }

    /**
     * Navigate to the appropriate activity after a device has been registered.
     *
     * @param device The registered device.
     */
    private void navigateAfterRegistration(final Device device) {

        //Hide the progress.
        ApiErrorUtils.setProgressVisible(progressLayout, false);

        final List<Device> devices = new ArrayList<>();

        //Store the newly registered device, so other screens can access it.
        devices.add(device);

        // Replaces the whole device list with just the new device, so the alerts screen can use
        // position 0.
        DeviceManager.getInstance().setDevices(devices);

        //Devices with alerts open the alerts screen.
        if (device.hasAlerts() && !TextUtils.isEmpty(DeviceUtils.formatAlerts(device.getAlerts()))) {

            final Bundle bundle = new Bundle();
            bundle.putInt("device_details_position", 0);
            navigateTo(ThermostatAlertsActivity.class, bundle);
        } else {

            //Otherwise go to the main screen.
            navigateTo(MainActivity.class, null);
        }
    }

    /**
     * The final piece in the connectivity, registering the device.
     *
     * @param ssid The SSID used when connecting.
     */
    private void registerDevice(final String ssid) {

        final DeviceRegistration registerDevice = new DeviceRegistration();
        registerDevice.setSsid(ssid);
        // Status is sent as the string "1".
        registerDevice.setStatus("1");

        if (progressLayout != null) {
            ApiErrorUtils.setProgressVisible(progressLayout, true);
        }

        getDisposables().a(ApiClient.getInstance()
            .registerDevice(deviceUuid, registerDevice, new ApiCallback<Device>() {

                @Override
                public void onError(Throwable throwable) {
                    handleError(throwable);
                }

                @Override
                public void onSuccess(Device device) {
                    navigateAfterRegistration(device);
                }
            }));
    }

    /**
     * Shows an error dialog with the message of the given error.
     *
     * @param throwable Response error.
     */
    private void handleError(final Throwable throwable) {

        ApiErrorUtils.setProgressVisible(progressLayout, false);

        dismissDialog();

        final ApiError b = ApiErrorUtils.parseError(this, throwable);
        showErrorDialog(b != null ? b.getMessage() : getString(R.string.error_try_again_later));
    }

    /**
     * Register the connected device.
     */
    private void onDeviceConnected(final Device device) {
        setConnectionState(DialogUtils.ConnectionState.THERMOSTAT_CONNECTED);

        // Hybrid devices get a 60000 ms (60 second) delay before registration; cancelPolling also
        // drops this pending run.
        if (DeviceUtils.isHybrid(device)) {

            //Hybrids are registered after 60 seconds.
            handler.postDelayed(new Runnable() {

                @Override public void run() {

                    //Register the device.
                    registerDevice(registerNetwork.getSsid());
                }
            }, 60000L);
        } else {

            //Register the device.
            registerDevice(registerNetwork.getSsid());
        }
    }

    /**
     * Build the error dialog.
     *
     * @param message The message shown in the dialog.
     */
    private void createErrorDialog(final String message) {

        final View.OnClickListener negativeListener =
            new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    DialogUtils.dismissDialog(dialog);
                }
            };

        // Only dismiss is wired, so the error dialog has no retry action.
        dialog =
            DialogUtils.createDialog(this, null, message, true, negativeListener);
    }

    /**
     * Dismiss the current dialog and show a new error dialog.
     *
     * @param message The message shown in the dialog.
     */
    private void showErrorDialog(final String message) {
        // Dismisses whichever dialog is current, so only the error dialog remains.
        DialogUtils.dismissDialog(dialog);
        createErrorDialog(message);
        DialogUtils.showDialog(dialog);
    }

    /**
     * Send the network settings to the thermostat.
     */
    private void sendRegistration() {

        if (progressLayout != null) {
            ApiErrorUtils.setProgressVisible(progressLayout, true);
        }
        getDisposables().a(
            DeviceRegistrationApi.getInstance()
                .registerNetwork(registerNetwork)
                .b(Schedulers.a())
                .a(AndroidSchedulers.mainThread())
                .c(new DisposableCompletableObserver() {
                    @Override
                    public void onError(Throwable throwable) {
                        // Every failure, whatever its cause, is reported as the thermostat not
                        // being found.
                        onConnectionNotFound(); // for all errors
                    }

                    @Override
                    public void onComplete() {
                        // Success only means the settings were sent; the connection is then
                        // confirmed by polling the cloud.
                        startPolling(); // on complete
                    }
                }));
    }

    private void checkThermostatConnection() {

        //Send the network settings if the thermostat is connected.
        if (isConnectedToThermostat()) {
            sendRegistration();
        } else {
            setConnectionState(DialogUtils.ConnectionState.THERMOSTAT_NOT_CONNECTED);
        }
    }

    /**
     * Check if this device is connected to the thermostat's network.
     *
     * @return validation.
     */
    private boolean isConnectedToThermostat() {
        final WifiInfo wifi = ApiErrorUtils.getWifiInfo(this);

        // Connection is assumed if the current SSID contains "bluelink"; the match is
        // case-sensitive.
        return ((wifi != null) && wifi.getSSID().contains("bluelink"));
    }
}
