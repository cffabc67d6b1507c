/*
 * Runs a four-step account form and then, outside the registration flow, saves the account and
 * brings each active device's geofence in line with the account location. Steps 0 to 3 are
 * fragments in one container: onNextStep moves forward, onBackPressed moves back, and currentStep
 * and currentFragment track which step shows. After the last step, registration hands off to
 * TimeZoneActivity. An update instead sends the account, copies the reply into the session account
 * and queues the ids of active devices in pendingDevices. Devices are handled one at a time from
 * the head of that queue: loadDevice starts a geofence add or remove, the GeofenceStatusEvent
 * handler finishes it with a server call, and advanceDeviceQueue moves on until the finish dialog
 * shows.
 */
package com.dalretix.bluelink.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.fragments.UpdateAccountCallbacks;
import com.dalretix.bluelink.fragments.UpdateAccountFirstStepFragment;
import com.dalretix.bluelink.fragments.UpdateAccountFourthStepFragment;
import com.dalretix.bluelink.fragments.UpdateAccountSecondStepFragment;
import com.dalretix.bluelink.fragments.UpdateAccountStepFragment;
import com.dalretix.bluelink.fragments.UpdateAccountThirdStepFragment;
import com.dalretix.bluelink.models.GeofenceAction;
import com.dalretix.bluelink.models.events.GeofenceStatusEvent;
import com.dalretix.bluelink.network.ApiError;
import com.dalretix.bluelink.session.SessionManager;
import com.dalretix.bluelink.utils.ApiErrorUtils;
import com.dalretix.bluelink.utils.DialogUtils;
import com.dalretix.bluelink.utils.GeofenceHelper;
import com.dalretix.bluelink.views.DalretixDialog;
import com.dalretix.bluelink.views.ProgressLayout;
import com.cloud.api.ApiCallback;
import com.cloud.api.ApiClient;
import com.cloud.api.model.Account;
import com.cloud.api.model.AccountSettings;
import com.cloud.api.model.Device;
import com.cloud.api.model.DeviceSummary;
import com.cloud.api.model.Geofence;
import com.google.android.gms.location.e;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements StepListener so the step fragments can call onNextStep when their step is done.
 */
public class UpdateAccountActivity extends BaseActivity implements UpdateAccountCallbacks.StepListener {

    @BindView(R.id.progress_layout)
    ProgressLayout progressLayout;
    /**
     * Read from the "register_type" extra. The value "register_value", in any case, marks the
     * registration flow, which changes the title, what back does at step 0 and what the last step
     * does.
     */
    private String registerType;
    /**
     * Created once in initData and passed to each GeofenceHelper built in loadDevice.
     */
    private e locationClient;
    /**
     * The model the step fragments fill through getAccount(). It starts empty with empty settings,
     * and it is the object submitAccountUpdate sends.
     */
    private Account account;
    /**
     * Set in loadDevice only for a device whose geofence exists and is enabled. buildDeviceRequest
     * and submitDeviceRequest read it for the range and the target geofence id.
     */
    private Device selectedDevice;
    /**
     * Replaced for each device with an enabled geofence and built with that device's geofence id;
     * it stays null until the first such device.
     */
    private GeofenceHelper geofenceHelper;
    /**
     * Ids of active devices still to process. Index 0 is the device being worked on, and it is
     * removed only when that device succeeds or is skipped.
     */
    private List<String> pendingDevices;
    /**
     * Holds the last dialog built. handleError and showFinishDialog both overwrite it, and each
     * click listener dismisses whatever it holds at click time.
     */
    private DalretixDialog dialog;
    private UpdateAccountStepFragment currentFragment;
    /**
     * Index of the visible step, 0 to 3, matching the cases in showStep and onBackPressed.
     */
    private int currentStep = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_update_account;
    }

    @Override
    protected void initViews() {
        //Registration flow shows the first screen title
        if ("register_value".equalsIgnoreCase(registerType)) {
            tvPageTitle.setText(getResources().getString(R.string.first_screen_activity_title));
        } else {
            tvPageTitle.setText(R.string.update_account_title);
        }
    }

    @Override
    protected void initData() {
        // Without extras, registerType stays null and every check treats the screen as the update
        // flow.
        if (getIntent() != null && getIntent().getExtras() != null) {
            registerType = getIntent().getExtras().getString("register_type");
        }
        initAccountModel();
        locationClient = com.google.android.gms.location.j.a(this);
        pendingDevices = new ArrayList<>();
        // Step 0 is added without a back-stack entry, so back at step 0 is handled by the code
        // below rather than by the fragment manager.
        showStep(0);
    }

    @OnClick(R.id.ib_right_back)
    public void onBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (currentFragment != null) {
            // At the first step, back leaves the screen: registration returns to
            // FirstScreenActivity, and the update flow finishes this activity.
            if (currentStep == 0) {
                if ("register_value".equalsIgnoreCase(registerType)) {
                    navigateToFirstScreen();
                } else {
                    finish();
                }
                return;
            }
            // Each case passes the current step's back-stack name with the inclusive flag and
            // makes the previous step's fragment, found by its tag, current again, so showStep's
            // instanceof check matches it. Example: at step 2 the third step's name is passed, the
            // second step fragment becomes current and currentStep drops to 1.
            switch (currentStep) {
                case 1:
                    getSupportFragmentManager().b("UpdateAccountSecondStepFragment",
                            FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    currentFragment = (UpdateAccountStepFragment) getSupportFragmentManager().
                            findFragmentByTag("UpdateAccountFirstStepFragment");
                    break;
                case 2:
                    getSupportFragmentManager().b("UpdateAccountThirdStepFragment",
                            FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    currentFragment = (UpdateAccountStepFragment) getSupportFragmentManager().
                            findFragmentByTag("UpdateAccountSecondStepFragment");
                    break;
                case 3:
                    getSupportFragmentManager().b("UpdateAccountFourthStepFragment",
                            FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    currentFragment = (UpdateAccountStepFragment) getSupportFragmentManager().
                            findFragmentByTag("UpdateAccountThirdStepFragment");
                    break;
            }
        }
        // Decrementing before the button update hides the back controls once step 0 is reached
        // again.
        currentStep--;
        updateNavigationButtons();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the register call in onResume, so events arrive only while the activity is
        // resumed. EventBus throws if the same object registers twice, so the two calls must stay
        // balanced.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The event is applied to the device at the head of pendingDevices, so the queue must not be
     * empty when it arrives. A successful REMOVE sends that device with its geofence disabled, and
     * a successful ADD sends the geofence built from the session location. Any other status goes
     * to handleError, and the queue stops.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPerformedGeofenceStatus(GeofenceStatusEvent event) {
        // Only the id, plus the disabled flag on REMOVE, is set on this Device before it is sent.
        Device device = new Device();
        device.setId(pendingDevices.get(0));

        switch (event.getStatus()) {
            case SUCCESS:
                if (event.getAction() == GeofenceAction.REMOVE) {
                    device.setGeofenceEnabled(false);
                    removeDevice(device);
                } else if (event.getAction() == GeofenceAction.ADD) {
                    submitDeviceRequest(buildDeviceRequest());
                }
                break;
            default:
                handleError(new Throwable("Geofence status was not successful"));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    /**
     * Rebuilds the empty model if the field was cleared, so callers never get null.
     */
    public Account getAccount() {
        if (account == null) {
            initAccountModel();
        }
        return account;
    }

    @SuppressLint("MissingPermission")
    private void startGeofenceSetup(Device device) {
        double latitude = getLatitude();
        double longitude = getLongitude();
        float radius = calculateRadius(device);

        if (geofenceHelper != null) {
            geofenceHelper.addGeofence(latitude, longitude, radius, false);
        }
    }

    /**
     * Half the stored range, cast to float: a range of 300 gives 150.0f. The device must have a
     * geofence; loadDevice checks this before any caller can reach here.
     */
    private float calculateRadius(Device device) {
        return (float) (device.getGeofence().getRange() / 2.0);
    }

    private void loadDevice(String deviceId) {
        getDisposables().add(ApiClient.getInstance().getDevice(deviceId, new ApiCallback<Device>() {
            @Override
            public void onSuccess(Device device) {
                // Only a geofence that exists and has enabled equal to 1 is handled. Otherwise the
                // skipped device is still the head of the queue, so the size check is true and
                // advanceDeviceQueue drops it and loads the next.
                if (device.getGeofence() != null && device.getGeofence().getEnabled() == 1) {
                    selectedDevice = device;
                    geofenceHelper = new GeofenceHelper(UpdateAccountActivity.this,
                            locationClient, device.getGeofence().getId());
                    // This test reads the local account model, while startGeofenceSetup takes its
                    // coordinates from the session account. Neither branch advances the queue
                    // here; that is left to onPerformedGeofenceStatus.
                    if (account.getLatitude() != null && account.getLongitude() != null &&
                            account.getLongitude() != 0 && account.getLongitude() != 0) {
                        startGeofenceSetup(device);
                    } else {
                        resetGeofenceHelper();
                    }
                } else {
                    if (pendingDevices.size() > 0) {
                        advanceDeviceQueue();
                    } else {
                        showFinishDialog();
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                // A failed load hides the progress and shows the error. The device stays at the
                // head of the queue, so processing stops.
                ApiErrorUtils.showProgress(progressLayout, false);
                handleError(error);
            }
        }));
    }

    /**
     * Sends the partial Device built in the event handler. On success the queue moves on; on
     * failure the error shows and processing stops with this device still at the head.
     */
    private void removeDevice(Device device) {
        getDisposables().add(ApiClient.getInstance().updateDevice(device.getId(),
                device, new ApiCallback<Device>() {
                    @Override
                    public void onSuccess(Device updatedDevice) {
                        advanceDeviceQueue();
                    }

                    @Override
                    public void onError(Throwable error) {
                        ApiErrorUtils.showProgress(progressLayout, false);
                        handleError(error);
                    }
                }));
    }

    /**
     * Reads the session account each time and uses 0 for a null latitude. The session account
     * itself must be non-null.
     */
    private double getLatitude() {
        return SessionManager.getInstance().getAccount().getLatitude() == null ? 0 :
                SessionManager.getInstance().getAccount().getLatitude();
    }

    private double getLongitude() {
        return SessionManager.getInstance().getAccount().getLongitude() == null ? 0 :
                SessionManager.getInstance().getAccount().getLongitude();
    }

    /**
     * Asks the helper to remove the current geofence; nothing happens when no helper exists.
     */
    private void resetGeofenceHelper() {
        if (geofenceHelper != null) {
            geofenceHelper.removeGeofence(false);
        }
    }

    /**
     * Needs a non-empty queue. Example: with [a, b], a is dropped and b loads; with [a], the
     * finish dialog shows.
     */
    private void advanceDeviceQueue() {
        removeFirstPendingDevice();

        if (pendingDevices.size() > 0) {
            loadDevice(pendingDevices.get(0));
        } else {
            showFinishDialog();
        }
    }

    /**
     * Enter and exit range both get the full range back: a range of 300 gives a radius of 150.0f,
     * and 150.0 * 2.0 gives 300.0. With no selected device an empty Geofence is returned, and
     * submitDeviceRequest rejects that case through its own null check.
     */
    private Geofence buildDeviceRequest() {
        Geofence request = new Geofence();

        if (selectedDevice == null) {
            return request;
        }

        request.setLatitude(getLatitude());
        request.setLongitude(getLongitude());
        request.setEnabled(1);
        request.setEnterRange(calculateRadius(selectedDevice) * 2.0);
        request.setExitRange(calculateRadius(selectedDevice) * 2.0);
        request.setStatus(0);
        request.setMetadata(new Object());
        return request;
    }


    /**
     * The target is the selected device's geofence id, so selectedDevice and its geofence must be
     * set by loadDevice beforehand.
     */
    private void submitDeviceRequest(Geofence request) {
        if (selectedDevice == null) {
            handleError(new Throwable("Selected device was null"));
            return;
        }

        // This call is added to the disposables, so its callback does not run after the
        // activity is destroyed.
        getDisposables().add(ApiClient.getInstance().updateGeofence(selectedDevice.getGeofence().getId(), request,
                new ApiCallback<Geofence>() {
                    @Override
                    public void onSuccess(Geofence geofence) {
                        advanceDeviceQueue();
                    }

                    @Override
                    public void onError(Throwable error) {
                        ApiErrorUtils.showProgress(progressLayout, false);
                        handleError(error);
                    }
                }));
    }

    /**
     * The iterator must call next() before remove(). On an empty list, next() throws
     * NoSuchElementException, so callers need at least one entry.
     */
    private void removeFirstPendingDevice() {
        Iterator<?> iterator = pendingDevices.listIterator();
        iterator.next();
        iterator.remove();
    }

    /**
     * Only builds and stores the dialog; the caller must show it, as handleError does.
     */
    private void showMessageDialog(String message, boolean cancelable) {
        dialog = DialogUtils.createMessageDialog(this, null, message, true,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.dismissDialog(dialog);
                    }
                });
    }

    /**
     * Hides the progress, then picks a message: first getErrorMessage with true, then with false
     * if that is empty, and the generic try-again text if parsing gave null or both messages are
     * empty. The dialog built in either branch is shown at the end.
     */
    private void handleError(Throwable error) {
        ApiErrorUtils.showProgress(progressLayout, false);
        boolean hasError = false;
        ApiError apiError = ApiErrorUtils.parseError(UpdateAccountActivity.this, error);
        if (apiError != null) {
            String msg = ApiErrorUtils.getErrorMessage(apiError, true);
            if (TextUtils.isEmpty(msg)) {
                msg = ApiErrorUtils.getErrorMessage(apiError, false);
            }
            if (!TextUtils.isEmpty(msg)) {
                hasError = true;
                showMessageDialog(msg, false);
            }
        }
        if (!hasError) {
            showMessageDialog(getString(R.string.error_try_again_later), false);
        }
        DialogUtils.showDialog(dialog);
    }

    /**
     * Step 0 is added without a back stack, while steps 1 to 3 are pushed with their tag as the
     * back-stack name. The instanceof guard skips re-adding a step that is already current. A
     * value outside 0 to 3 adds nothing but still becomes currentStep.
     */
    private void showStep(int step) {
        switch (step) {

            case 0:
                if (!(currentFragment instanceof UpdateAccountFirstStepFragment)) {
                    currentFragment = UpdateAccountFirstStepFragment.newInstance(registerType);
                    addFragment(R.id.fl_update_acc_fragment_container,
                            currentFragment, "UpdateAccountFirstStepFragment");
                }
                break;
            case 1:
                if (!(currentFragment instanceof UpdateAccountSecondStepFragment)) {
                    currentFragment = UpdateAccountSecondStepFragment.newInstance(registerType);
                    addFragmentToBackStack(R.id.fl_update_acc_fragment_container,
                            currentFragment, "UpdateAccountSecondStepFragment",
                            "UpdateAccountSecondStepFragment", true);
                }
                break;
            case 2:
                if (!(currentFragment instanceof UpdateAccountThirdStepFragment)) {
                    currentFragment = UpdateAccountThirdStepFragment.newInstance(registerType);
                    addFragmentToBackStack(R.id.fl_update_acc_fragment_container,
                            currentFragment, "UpdateAccountThirdStepFragment",
                            "UpdateAccountThirdStepFragment", true);
                }
                break;

            case 3:
                if (!(currentFragment instanceof UpdateAccountFourthStepFragment)) {
                    currentFragment = UpdateAccountFourthStepFragment.newInstance(registerType);
                    addFragmentToBackStack(R.id.fl_update_acc_fragment_container,
                            currentFragment, "UpdateAccountFourthStepFragment",
                            "UpdateAccountFourthStepFragment", true);
                }
                break;

        }
        currentStep = step;
        updateNavigationButtons();
    }

    private void updateNavigationButtons() {
        // The back controls are hidden on the first step and shown on every later one.
        int visibility = currentStep == 0 ? View.GONE : View.VISIBLE;
        ibRightBack.setVisibility(visibility);
        tvBack.setVisibility(visibility);
    }

    private void initAccountModel() {
        account = new Account();
        account.setSettings(new AccountSettings());
    }

    private void navigateToFirstScreen() {
        Intent intent = new Intent(getApplicationContext(), FirstScreenActivity.class);
        // CLEAR_TOP clears the activities above an existing FirstScreenActivity in the task,
        // including this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    /**
     * Steps 0 to 2 advance by one. At step 3, registration opens TimeZoneActivity with the same
     * register_type extra and leaves this activity open, while the update flow submits the
     * account.
     */
    @Override
    public void onNextStep() {
        if (currentStep < 3) {
            showStep(currentStep + 1);
        } else {
            if ("register_value".equalsIgnoreCase(registerType)) {
                Intent intent = new Intent(getApplicationContext(), TimeZoneActivity.class);
                intent.putExtra("register_type", "register_value");
                startActivity(intent);
            } else {
                //update account
                submitAccountUpdate();
            }
        }
    }

    private void submitAccountUpdate() {
        // The progress shown here is hidden by handleError if the update or a later device call
        // fails.
        ApiErrorUtils.showProgress(progressLayout, true);
        getDisposables().add(ApiClient.getInstance().updateAccount(account,
                new ApiCallback<Account>() {
                    @Override
                    public void onSuccess(Account updatedAccount) {
                        //update success. Copy the returned account data into the session account
                        if (updatedAccount != null) {
                            // A null reply skips the copy, but the devices still load.
                            saveAccountToSession(updatedAccount);
                        }
                        loadDevices();
                    }

                    @Override
                    public void onError(Throwable error) {
                        error.printStackTrace();
                        handleError(error);
                    }
                }));
    }

    /**
     * Copies only the listed fields. The three settings values are copied only when the reply has
     * settings, and the session gets a new AccountSettings first if it has none. With no session
     * account, nothing changes.
     */
    private void saveAccountToSession(Account updatedAccount) {
        Account accountData = SessionManager.getInstance().getAccount();
        if (accountData != null) {
            accountData.setFirstName(updatedAccount.getFirstName());
            accountData.setLastName(updatedAccount.getLastName());
            accountData.setPhone(updatedAccount.getPhone());
            accountData.setAddress(updatedAccount.getAddress());
            accountData.setZipCode(updatedAccount.getZipCode());
            accountData.setCity(updatedAccount.getCity());
            accountData.setState(updatedAccount.getState());
            accountData.setLongitude(updatedAccount.getLongitude());
            accountData.setLatitude(updatedAccount.getLatitude());
            if (updatedAccount.getSettings() != null) {
                if (accountData.getSettings() == null) {
                    accountData.setSettings(new AccountSettings());
                }
                accountData.getSettings().setTemperatureScale(updatedAccount.getSettings().getTemperatureScale());
                accountData.getSettings().setTimeZone(updatedAccount.getSettings().getTimeZone());
                accountData.getSettings().setTimeFormat(updatedAccount.getSettings().getTimeFormat());
            }
        }
    }

    private void showFinishDialog() {
        // The button dismisses the dialog and then finishes the activity, ending both flows.
        dialog = DialogUtils.createFinishDialog(this, null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.dismissDialog(dialog);
                        finish();
                    }
                }
        );
        dialog.show();
    }

    /**
     * Example: four devices with two active queue two ids. An empty or null list goes straight to
     * the finish dialog.
     */
    private void loadDevices() {
        getDisposables().add(ApiClient.getInstance().getDevices(
                new ApiCallback<List<DeviceSummary>>() {
                    @Override
                    public void onError(Throwable error) {
                        handleError(error);
                    }

                    @Override
                    public void onSuccess(List<DeviceSummary> devices) {
                        if (devices == null || devices.size() == 0) {
                            showFinishDialog();
                        } else {
                            for (DeviceSummary device : devices) {
                                if (device.isActive()) {
                                    pendingDevices.add(device.getId());
                                }
                            }
                            // If none of the devices were active, the queue is still empty and
                            // processNextDevice shows the finish dialog.
                            processNextDevice();
                        }
                    }
                }));
    }

    /**
     * Starts the chain with the head of the queue; every later device is loaded by
     * advanceDeviceQueue.
     */
    private void processNextDevice() {
        if (pendingDevices == null || pendingDevices.size() == 0) {
            showFinishDialog();
        } else {
            loadDevice(pendingDevices.get(0));
        }
    }
}
