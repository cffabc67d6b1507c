/*
 * Runs a four-step account form in one fragment container, then either hands off to
 * TimeZoneActivity for registration or saves the user to the server. After a save, if the build is
 * not a dealer build and location permission is held, it fetches geofence triggers and queues the
 * device ids of enabled ones in pendingDeviceIds. It then walks that queue one device at a time:
 * load the device, start a geofence add or removal through GeofenceManager, react to the
 * PerformedGeofenceEvent delivered on the event bus, push the result to the server, drop the queue
 * head and continue. The head of pendingDeviceIds is the device in progress, shared by the loader,
 * the event handler and processNextDevice. The completion dialog ends the chain and finishes the
 * activity, while an error shows a dialog and the chain goes no further.
 */
package com.dalretix.bluelink.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.fragments.BaseFragment;
import com.dalretix.bluelink.fragments.StepFragment;
import com.dalretix.bluelink.fragments.UpdateAccountFirstStepFragment;
import com.dalretix.bluelink.fragments.UpdateAccountFourthStepFragment;
import com.dalretix.bluelink.fragments.UpdateAccountSecondStepFragment;
import com.dalretix.bluelink.fragments.UpdateAccountThirdStepFragment;
import com.dalretix.bluelink.models.PendingGeofenceTask;
import com.dalretix.bluelink.models.PerformedGeofenceStatus;
import com.dalretix.bluelink.models.events.PerformedGeofenceEvent;
import com.dalretix.bluelink.views.ProgressLayout;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.LocationServices;
import com.evdavel.cloudmatixsdk.models.Geofence;
import com.evdavel.cloudmatixsdk.models.GeofenceTrigger;
import com.evdavel.cloudmatixsdk.models.User;
import com.evdavel.cloudmatixsdk.models.UserData;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;

import app.binding.ActivityMainAccountInfoBinding;
import app.obnolor.ApiCallback;
import app.obnolor.ObnolorClient;
import app.geofence.GeofenceManager;
import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.PermissionHelper;
import dialogs.MessageDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import managers.LocationProvider;

public class MainAccountInfoActivity extends BaseSharedActivity<ActivityMainAccountInfoBinding> implements StepFragment.OnStepFragmentInteractionListener {

    ProgressLayout progressLayout;
    /**
     * Queue of device ids still to handle, with index 0 as the device in progress; created empty
     * in initViews and filled by loadGeofenceTriggers.
     */
    private List<String> pendingDeviceIds;
    /**
     * Zero-based step on screen, 0 to 3; it drives showStep, back handling and the back button's
     * visibility.
     */
    private int stepIndex = 0;
    /**
     * Fragment on screen; showStep checks its type so the step already showing is not added twice.
     */
    private BaseFragment currentFragment;
    /**
     * Read from the "register_type" extra; the value "register_value", matched case-insensitively,
     * selects the registration path for the title, the last step and back from step 0.
     */
    private String registerType;
    /**
     * Account filled in during the steps, handed out by getAccountUser and sent by saveAccount.
     */
    private User user;
    /**
     * Last loaded device whose geofence location is 1; buildGeofence and updateGeofence read it.
     */
    private UtilityDevice utilityDevice;
    /**
     * Rebuilt for each such device and keyed by that device's geofence uuid.
     */
    private GeofenceManager geofenceManager;
    private GeofencingClient geofencingClient;

    /**
     * Dialog created last; showError and both dismiss handlers act on whichever one this holds.
     */
    private MessageDialog dialog;

    /**
     * Builds the body sent by updateGeofence, centred on LocationProvider's current coordinates,
     * with width and height each twice the device radius, which equals the existing height: height
     * 200 gives radius 100 and width and height 200. With no device loaded it returns a bare
     * Geofence.
     */
    private Geofence buildGeofence() {
        Geofence geofence = new Geofence();
        if (utilityDevice == null) return geofence;

        geofence.setLatitude(getCurrentLatitude());
        geofence.setLongitude(getCurrentLongitude());
        geofence.setLocation(1);
        geofence.setWidth(getDeviceRadius(utilityDevice) * 2.0);
        geofence.setHeight(getDeviceRadius(utilityDevice) * 2.0);
        geofence.setShape(0);
        geofence.setPoints(new Object());
        return geofence;
    }

    /**
     * Hides the spinner, builds an info dialog from the throwable's message and shows it; the
     * dialog's button only dismisses it, so the activity stays open and the chain does not resume.
     */
    private void showError(Throwable throwable) {
        AppUtils.setViewVisible(progressLayout, false);
        String errorMessage = AppUtils.getErrorMessage(this, throwable);
        showErrorDialog(errorMessage);
        DialogUtils.showDialog(dialog);
    }

    /**
     * Replaces user with a fresh one that already carries an empty UserData.
     */
    private void initUser() {
        user = new User();
        UserData userData = new UserData();
        user.setUserData(userData);

    }

    private void onBackClicked(View view) {
        goBack();
    }

    /**
     * Starts the queue: an empty or null list goes straight to completion, otherwise the head
     * device is loaded.
     */
    private void processPendingDevices() {
        if (pendingDeviceIds == null || pendingDeviceIds.size() == 0) {
            showCompletionDialog();
        } else {
            loadUtilityDevice(pendingDeviceIds.get(0));
        }
    }

    private void dismissDialog(View view) {
        DialogUtils.dismissDialog(dialog);
    }

    private void dismissDialogAndFinish(View view) {
        DialogUtils.dismissDialog(dialog);
        finish();
    }

    /**
     * Drops index 0, the device just handled; the list must not be empty, since next() throws
     * NoSuchElementException on an empty list.
     */
    private void removeFirstPendingDevice() {
        Iterator<String> iterator = pendingDeviceIds.listIterator();
        iterator.next();
        iterator.remove();
    }

    /**
     * Does nothing when no device has been loaded yet.
     */
    private void cancelGeofenceTask() {
        if (geofenceManager != null) {
            geofenceManager.requestRemoval(false);
        }
    }

    /**
     * Sends the device with its geofence flag cleared to the server; on success the chain moves
     * on, on error the chain stops with the error shown.
     */
    private void deleteGeofence(UtilityDevice device) {
        getJobTracker().add(ObnolorClient.getInstance().updateUtilityDevice(device.getUuid(), device, new ApiCallback<UtilityDevice>() {
            @Override
            public void onError(Throwable throwable) {
                showError(throwable);
            }

            @Override
            public void onSuccess(UtilityDevice result) {
                processNextDevice();
            }
        }));
    }

    /**
     * Its button dismisses the dialog and finishes the activity, which ends the flow.
     */
    private void showCompletionDialog() {
        dialog = DialogUtils.createSavingDialog(this, null, view -> dismissDialogAndFinish(view));
        dialog.show();
    }

    /**
     * Only creates the dialog; showError is the caller that shows it.
     */
    protected void showErrorDialog(String message) {
        dialog = DialogUtils.createInfoDialog(this, null, message, true, view -> dismissDialog(view));
    }

    /**
     * Steps 1 to 3 are added to the back stack under their own name, so onBackPressed can pop
     * exactly that entry, while step 0 replaces the container and is not on the stack. An index
     * outside 0 to 3 adds no fragment but is still stored.
     */
    private void showStep(int index) {
        switch (index) {
            case 0:
                if (!(currentFragment instanceof UpdateAccountFirstStepFragment)) {
                    currentFragment = UpdateAccountFirstStepFragment.newInstance(registerType);
                    replaceFragment(R.id.fl_update_acc_fragment_container, currentFragment, "UpdateAccountFirstStepFragment");
                }
                break;
            case 1:
                if (!(currentFragment instanceof UpdateAccountSecondStepFragment)) {
                    currentFragment = UpdateAccountSecondStepFragment.newInstance(registerType);
                    addFragment(R.id.fl_update_acc_fragment_container, currentFragment, "UpdateAccountSecondStepFragment", "UpdateAccountSecondStepFragment", true);
                }
                break;
            case 2:
                if (!(currentFragment instanceof UpdateAccountThirdStepFragment)) {
                    currentFragment = UpdateAccountThirdStepFragment.newInstance(registerType);
                    addFragment(R.id.fl_update_acc_fragment_container, currentFragment, "UpdateAccountThirdStepFragment", "UpdateAccountThirdStepFragment", true);
                }
                break;
            case 3:
                if (!(currentFragment instanceof UpdateAccountFourthStepFragment)) {
                    currentFragment = UpdateAccountFourthStepFragment.newInstance(registerType);
                    addFragment(R.id.fl_update_acc_fragment_container, currentFragment, "UpdateAccountFourthStepFragment", "UpdateAccountFourthStepFragment", true);
                }
                break;
        }
        // Stored after the fragment change so updateStepVisibility sees the new step.
        this.stepIndex = index;
        updateStepVisibility();
    }

    /**
     * Creates the user on the server with the spinner shown; the success path decides whether the
     * geofence chain runs.
     */
    private void saveAccount() {
        AppUtils.setViewVisible(progressLayout, true);
        getJobTracker().add(ObnolorClient.getInstance().createUser(user, new ApiCallback<User>() {
            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                showError(throwable);
                AppUtils.setViewVisible(progressLayout, false);
            }

            @Override
            public void onSuccess(User result) {
                if (result != null) {
                    // Copies the server's answer into LocationProvider's shared user, whose
                    // coordinates the geofence steps read later.
                    copyUserFields(result);
                }

                // Dealer builds and installs without location permission skip geofencing and
                // complete at once.
                if (AppUtils.isDealerBuild() || !PermissionHelper.hasLocationPermissions(MainAccountInfoActivity.this)) {
                    AppUtils.setViewVisible(progressLayout, false);
                    showCompletionDialog();
                } else {
                    loadGeofenceTriggers();
                }
            }
        }));
    }

    private void loadGeofenceTriggers() {
        getJobTracker().add(ObnolorClient.getInstance().getGeofenceTriggers(new ApiCallback<List<GeofenceTrigger>>() {
            @Override
            public void onError(Throwable error) {
                showError(error);
            }

            @Override
            public void onSuccess(List<GeofenceTrigger> result) {
                // A null or empty trigger list ends the flow right away.
                if (result == null || result.size() == 0) {
                    showCompletionDialog();
                    return;
                }

                // Only enabled triggers are queued, by their device id.
                for (GeofenceTrigger trigger : result) {
                    if (trigger.getEnabled()) {
                        pendingDeviceIds.add(trigger.getDevice());
                    }
                }
                processPendingDevices();
            }
        }));
    }

    private void updateStepVisibility() {
        // Step 0 gives GONE for the back button and label; steps 1 to 3 give VISIBLE.
        int visibility = stepIndex == 0 ? View.GONE : View.VISIBLE;
        binding.topLogo.backButton.setVisibility(visibility);
        binding.topLogo.backLabel.setVisibility(visibility);
    }

    /**
     * The chain that reaches here starts only after PermissionHelper reports location permission.
     * It starts an ADD task at the current location with the device radius, and a SUCCESS event
     * for an ADD task leads to updateGeofence in onPerformedGeofenceStatus.
     */
    @SuppressLint({"MissingPermission"})
    private void addGeofence(UtilityDevice utilityDevice) {
        double lat = getCurrentLatitude();
        double lng = getCurrentLongitude();
        float radius = getDeviceRadius(utilityDevice);
        if (geofenceManager != null) {
            geofenceManager.startGeofenceTask(lat, lng, radius, false, PendingGeofenceTask.ADD);
        }
    }

    private void updateGeofence(Geofence geofence) {
        if (utilityDevice == null) {
            showError(new Throwable("Selected device was null"));
        }

        // Writes the built geofence over the device's existing geofence, addressed by its uuid;
        // success advances the queue.
        getJobTracker().add(ObnolorClient.getInstance().updateGeofence(utilityDevice.getGeofence().getUuid(), geofence, new ApiCallback<Geofence>() {
            @Override
            public void onError(Throwable error) {
                AppUtils.setViewVisible(progressLayout, false);
                showError(error);
            }

            @Override
            public void onSuccess(Geofence result) {
                processNextDevice();
            }
        }));
    }

    /**
     * Removes the finished head, then loads the next device or completes: with ids [a, b] it
     * removes a and loads b, and with [a] it removes a and shows the completion dialog.
     */
    private void processNextDevice() {
        removeFirstPendingDevice();
        if (pendingDeviceIds.size() > 0) {
            loadUtilityDevice(pendingDeviceIds.get(0));
        } else {
            showCompletionDialog();
        }
    }

    private void loadUtilityDevice(String deviceId) {
        getJobTracker().add(ObnolorClient.getInstance().getDeviceInfo(deviceId, new ApiCallback<UtilityDevice>() {
            @Override
            public void onError(Throwable error) {
                showError(error);
            }

            @Override
            public void onSuccess(UtilityDevice result) {
                // Devices with no geofence, or whose geofence location is not 1, are skipped
                // without any geofence work.
                if (result.getGeofence() == null || result.getGeofence().getLocation() != 1) {
                    if (pendingDeviceIds.size() > 0) {
                        processNextDevice();
                    } else {
                        showCompletionDialog();
                    }
                } else {
                    utilityDevice = result;
                    // A new manager for each device, tied to that device's geofence uuid.
                    geofenceManager = new GeofenceManager(MainAccountInfoActivity.this, geofencingClient, result.getGeofence().getUuid());
                    // Without stored coordinates for the user, no geofence is added and a removal
                    // is requested instead.
                    if (user.getLatitude() == null
                            || user.getLongitude() == null
                            || user.getLongitude() == 0d
                            || user.getLongitude() == 0d) {
                        cancelGeofenceTask();
                    } else {
                        addGeofence(result);
                    }
                }
            }
        }));
    }

    /**
     * Falls back to 0 when the shared user has no latitude; LocationProvider must hold a user
     * here.
     */
    private double getCurrentLatitude() {
        return LocationProvider.getInstance().getUser().getLatitude() == null
                ? 0 : LocationProvider.getInstance().getUser().getLatitude();
    }

    private double getCurrentLongitude() {
        return LocationProvider.getInstance().getUser().getLongitude() == null
                ? 0 : LocationProvider.getInstance().getUser().getLongitude();
    }

    /**
     * Radius is half the geofence height, so height 150.0 gives 75.0f; the device must carry a
     * geofence.
     */
    private float getDeviceRadius(UtilityDevice device) {
        return (float) (device.getGeofence().getHeight() / 2.0);
    }

    private void navigateToHome() {
        Intent intent = AppUtils.getLaunchIntent(this);
        // CLEAR_TOP removes the activities above the launch activity if it is already in the task,
        // and finish then removes this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Copies profile fields and coordinates one by one into LocationProvider's user rather than
     * replacing it, creating its UserData if it is missing; it does nothing when there is no
     * shared user.
     */
    private void copyUserFields(User source) {
        User destination = LocationProvider.getInstance().getUser();
        if (destination != null) {
            destination.setFirstName(source.getFirstName());
            destination.setLastName(source.getLastName());
            destination.setPhone(source.getPhone());
            destination.setAddress(source.getAddress());
            destination.setPostalCode(source.getPostalCode());
            destination.setCity(source.getCity());
            destination.setState(source.getState());
            destination.setLongitude(source.getLongitude());
            destination.setLatitude(source.getLatitude());
            if (source.getUserData() != null) {
                if (destination.getUserData() == null) {
                    destination.setUserData(new UserData());
                }
                destination.getUserData().setAddress2(source.getUserData().getAddress2());
                destination.getUserData().setAddress1(source.getUserData().getAddress1());
                destination.getUserData().setCompanyName(source.getUserData().getCompanyName());
            }
        }
    }

    /**
     * Order matters here: registerType must be read before showStep(0) passes it to the first
     * fragment, and pendingDeviceIds must exist before loadGeofenceTriggers adds to it.
     */
    @Override
    protected void initViews() {
        progressLayout = binding.progressLayout;

        if (getIntent() != null && getIntent().getExtras() != null) {
            registerType = getIntent().getExtras().getString("register_type");
        }

        initUser();

        geofencingClient = LocationServices.getGeofencingClient(this);

        pendingDeviceIds = new ArrayList<>();

        showStep(0);

        binding.topLogo.backButton.setOnClickListener(v -> onBackClicked(v));
    }

    @Override
    protected ActivityMainAccountInfoBinding createBinding() {
        return ActivityMainAccountInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void setupContent() {
        // Registration shows the first-screen title; every other type shows the general account
        // title.
        if ("register_value".equalsIgnoreCase(registerType)) {
            binding.topLogo.titleText.setText(getResources().getString(R.string.first_screen_activity_title));
        } else {
            binding.topLogo.titleText.setText(R.string.general_account_title);
        }
    }

    /**
     * Creates the user lazily if initViews has not run yet.
     */
    public User getAccountUser() {
        if (user == null) {
            initUser();
        }
        return user;
    }

    public void goBack() {
        onBackPressed();
    }

    /**
     * Steps 0 to 2 advance by one, and showStep stores the same incremented index. After the last
     * step, registration continues in TimeZoneActivity, while other types save the account here.
     */
    @Override
    public void onStepCompleted() {
        if (stepIndex < 3) {
            showStep(++stepIndex);
        } else {
            if ("register_value".equalsIgnoreCase(registerType)) {
                Intent intent = new Intent(getApplicationContext(), TimeZoneActivity.class);
                intent.putExtra("register_type", "register_value");
                startActivity(intent);
            } else {
                saveAccount();
            }
        }
    }

    /**
     * From step 0, registration goes to the launch screen and other types leave normally. From
     * steps 1 to 3 it pops that step's back-stack entry, finds the previous step's fragment by tag
     * and lowers stepIndex by one; step 2, for example, pops the third step and returns to step 1.
     */
    @Override
    public void onBackPressed() {
        if (currentFragment != null) {
            switch (stepIndex) {
                case 0:
                    if ("register_value".equalsIgnoreCase(registerType)) {
                        navigateToHome();
                    } else {
                        super.onBackPressed();
                    }
                    return;
                case 1:
                    getSupportFragmentManager().popBackStack("UpdateAccountSecondStepFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    currentFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag("UpdateAccountFirstStepFragment");
                    break;
                case 2:
                    getSupportFragmentManager().popBackStack("UpdateAccountThirdStepFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    currentFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag("UpdateAccountSecondStepFragment");
                    break;
                case 3:
                    getSupportFragmentManager().popBackStack("UpdateAccountFourthStepFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    currentFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag("UpdateAccountThirdStepFragment");
                    break;
            }
        }
        stepIndex--;
        updateStepVisibility();
    }

    @Override
    public void onPause() {
        // The bus subscription lasts only from onResume to onPause, so geofence events reach this
        // activity only while it is in front.
        AppUtils.unregisterBus(this);
        super.onPause();
    }

    /**
     * Uses the head of pendingDeviceIds as the device id, so that list must not be empty when this
     * event arrives. A FAILURE stops the chain with the error shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPerformedGeofenceStatus(PerformedGeofenceEvent event) {
        UtilityDevice utilityDevice = new UtilityDevice();
        // Only the uuid is set; a removal sends this bare device with its geofence flag cleared.
        utilityDevice.setUuid(pendingDeviceIds.get(0));

        switch (event.getStatus()) {
            case SUCCESS:
                // A removal clears the device's geofence flag on the server; an add uploads a
                // geofence built from the current location.
                if (event.getTask() == PendingGeofenceTask.REMOVE) {
                    utilityDevice.setGeofenceEnabled(false);
                    deleteGeofence(utilityDevice);
                } else if (event.getTask() == PendingGeofenceTask.ADD) {
                    updateGeofence(buildGeofence());
                }
                break;
            case FAILURE:
                showError(new IllegalStateException("Geofence task failed"));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.registerBus(this);
    }
}
