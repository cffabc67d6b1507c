/*
 * Runs the final account creation step: Register starts a chain of ObnolorClient calls, each
 * launched from the previous one's success callback: register, log in, read the new user's uuid,
 * update the profile, fetch the utility device by serial number and MAC id, rename it if needed,
 * then show a note whose dismissal opens WiFi network setup. SessionManager supplies every input
 * and receives the device uuid. An error or null response ends the chain at an error dialog and
 * hides the progress overlay. Cancel asks for confirmation, then returns to the home screen.
 */
package com.dalretix.bluelink.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.dalretix.bluelink.R;
import com.evdavel.cloudmatixsdk.models.User;
import com.evdavel.cloudmatixsdk.models.UserData;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;
import com.evdavel.cloudmatixsdk.network.requestModels.LoginRequest;
import com.evdavel.cloudmatixsdk.network.responseModels.LoginResponse;
import com.evdavel.cloudmatixsdk.network.responseModels.RegisterResponse;

import app.binding.AccountCreationConfirmationBinding;
import app.obnolor.ApiCallback;
import app.obnolor.ObnolorClient;
import managers.LocationProvider;
import session.SessionManager;
import app.util.AppPreferences;
import app.util.AppUtils;
import app.util.DeviceStateUtils;
import app.util.DialogUtils;
import app.util.TimezoneUtils;

public class AccountCreationConfirmationActivity extends BaseInviteActivity<AccountCreationConfirmationBinding> {

    /**
     * noteDialog holds the account-created note, errorDialog the latest error dialog and dialog
     * the cancel confirmation; each field is reassigned whenever its dialog is built.
     */
    private Dialog noteDialog, errorDialog, dialog;


    @Override
    protected void initViews() {
        binding.topLogo.backButton.setVisibility(View.VISIBLE);
        binding.topLogo.logoImage.setVisibility(View.VISIBLE);
        binding.btCancel.setOnClickListener(this::onCancelButtonClicked);
        binding.btRegister.setOnClickListener(this::onRegisterClicked);
        binding.topLogo.backButton.setOnClickListener(this::onBackClicked);
        binding.helpButton.setOnClickListener(this::onHelpClicked);
        binding.ivPlay.setOnClickListener(this::onPlayClicked);
    }

    @Override
    protected AccountCreationConfirmationBinding createBinding() {
        return AccountCreationConfirmationBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void setupContent() {
        binding.topLogo.titleText.setText(getString(R.string.first_screen_activity_title));
    }

    /**
     * These public methods are what the click handlers below call, so each user action has one
     * named entry point.
     */
    public void goBack() {
        onBackPressed();
    }

    public void onCancelRequested() {
        showCancelDialog();
    }

    public void showHelp() {
        AppUtils.openHelpPage(this, getString(R.string.registration_help_page_title),
                getString(R.string.register_complete_process_help_message));
    }

    public void registerAccount() {
        sendRegistrationRequest();
    }

    public void contactSupport() {
        AppUtils.contactSupport(this,
                SessionManager.getInstance().getSerialNumber());
    }

    @Override
    protected void onDestroy() {
        // Open dialogs are dismissed before the activity goes away, since a dialog still showing
        // over a destroyed activity leaks its window.
        DialogUtils.dismissDialog(noteDialog);
        DialogUtils.dismissDialog(errorDialog);
        super.onDestroy();
    }

    //------------------------------------------------------------------------------------
    //                                  Requests & Callbacks
    //------------------------------------------------------------------------------------

    private void sendRegistrationRequest() {
        // Captured so the anonymous callback can call the activity's private handler explicitly;
        // inside the callback, this refers to the ApiCallback.
        final AccountCreationConfirmationActivity activity = this;
        // The progress overlay stays up across the whole request chain and is hidden only in
        // completeDeviceSetup or showErrorMessage.
        AppUtils.setViewVisible(binding.progressLayout, true);
        // Every registration field is read from SessionManager, so email, password, phone, names
        // and address must already be stored there when Register is pressed.
        getJobTracker().add(ObnolorClient.getInstance().register(
                SessionManager.getInstance().getEmail(), SessionManager.getInstance().getPassword(),
                SessionManager.getInstance().getPassword(), SessionManager.getInstance().getEmail(),
                SessionManager.getInstance().getPhoneNumber(), SessionManager.getInstance().getFirstName(),
                SessionManager.getInstance().getLastName(),
                SessionManager.getInstance().getAddress(), new ApiCallback<RegisterResponse>() {
                    @Override
                    public void onSuccess(RegisterResponse response) {
                        activity.onRegisterResponse(response);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        onRequestError(throwable);
                    }
                }));
    }


    /**
     * Call login request to obnolor
     */
    private void loginAfterRegister() {
        final AccountCreationConfirmationActivity activity = this;
        // Started only from onRegisterResponse with a non-null response, using the same email and
        // password that were just registered.
        getJobTracker().add(ObnolorClient.getInstance().loginWithEmail(
                SessionManager.getInstance().getEmail(), SessionManager.getInstance().getPassword(),
                new ApiCallback<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        activity.onLoginResponse(response);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        onRequestError(throwable);
                    }
                }));
    }

    private void updateUserProfile() {
        // The new account's uuid selects the record to update, so it is read from the server first.
        getJobTracker().add(ObnolorClient.getInstance().getCurrentUser(new ApiCallback<User>() {
            @Override
            public void onSuccess(User currentUser) {
                updateUserProfile(currentUser.getUuid());
            }

            @Override
            public void onError(Throwable throwable) {
                onRequestError(throwable);
            }
        }));
    }

    private void updateUserProfile(String uuid) {
        final AccountCreationConfirmationActivity activity = this;
        // The profile sent is rebuilt from session values rather than from the fetched User, so
        // the fetched user's other fields are not carried into this object.
        User updatedUser = createUserFromSession();
        updatedUser.setUuid(uuid);
        getJobTracker().add(ObnolorClient.getInstance().updateUser(updatedUser, new ApiCallback<User>() {
            @Override
            public void onSuccess(User updatedUser) {
                // On success the server's returned user, not the locally built one, goes to
                // LocationProvider, and the credentials are remembered before the chain moves on
                // to the device.
                LocationProvider.getInstance().setUser(updatedUser);
                saveRememberedUser();
                activity.onUserUpdated(updatedUser);
            }

            @Override
            public void onError(Throwable throwable) {
                onRequestError(throwable);
            }
        }));
    }

    private void fetchUtilityDevice(String serialNumber, String macId) {
        final AccountCreationConfirmationActivity activity = this;
        // Serial number and MAC id come from SessionManager via onUserUpdated; a null device is
        // reported as the generic try-again error rather than as a failure.
        getJobTracker().add(ObnolorClient.getInstance().getUtilityDevice(serialNumber, macId,
                new ApiCallback<UtilityDevice>() {
                    @Override
                    public void onSuccess(final UtilityDevice device) {
                        if (device != null)
                            ensureDeviceName(device);
                        else
                            showErrorMessage(getString(R.string.error_try_again_later));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        activity.onRequestError(throwable);
                    }
                }));
    }


    //------------------------------------------------------------------------------------
    //                              Response Handlers & Error Handlers
    //------------------------------------------------------------------------------------

    /*Rename the fetched device when it has no name, a default name or its serial number as
    name; otherwise finish the device setup*/
    private void ensureDeviceName(UtilityDevice fetchedDevice) {

        // Three cases trigger a rename: a null or empty name (TextUtils.isEmpty covers both), a
        // name DeviceStateUtils.isThermostatName recognises, or a name equal to the serial number,
        // e.g. name and serial both "X". Any other name is kept and setup finishes directly.
        if (TextUtils.isEmpty(fetchedDevice.getName()) ||
                DeviceStateUtils.isThermostatName(fetchedDevice.getName()) ||
                TextUtils.equals(fetchedDevice.getName(), fetchedDevice.getSerialNumber())) {
            //update device name
            String newName = DeviceStateUtils.generateUniqueName(getString(R.string.thermostat_default_name_pattern),
                    null);
            renameDevice(fetchedDevice, newName);
        } else {
            //device name is ok
            completeDeviceSetup(fetchedDevice);
        }
    }

    // ------------------------------------------------------------------------------------
    //                          Private helpers
    // ------------------------------------------------------------------------------------

    private User createUserFromSession() {
        // Name, city, state, postal code, timezone and coordinates go on the User itself, while
        // address lines, phone, company name and DST go on the nested UserData.
        User updatedUser = new User();
        updatedUser.setFirstName(SessionManager.getInstance().getFirstName());
        updatedUser.setLastName(SessionManager.getInstance().getLastName());
        updatedUser.setCity(SessionManager.getInstance().getCity());
        updatedUser.setState(SessionManager.getInstance().getState());
        updatedUser.setPostalCode(SessionManager.getInstance().getPostalCode());
        updatedUser.setTimezone(SessionManager.getInstance().getTimezone());
        updatedUser.setLatitude(SessionManager.getInstance().getLatitude());
        updatedUser.setLongitude(SessionManager.getInstance().getLongitude());

        UserData userData = new UserData();
        userData.setAddress1(SessionManager.getInstance().getAddress1());
        userData.setAddress2(SessionManager.getInstance().getAddress2());
        userData.setPhonePrefix(SessionManager.getInstance().getPhonePrefix());
        userData.setPhoneNumber(SessionManager.getInstance().getPhoneNumber());
        userData.setCompanyName(SessionManager.getInstance().getCompanyName());
        userData.setDst(SessionManager.getInstance().getDst());

        updatedUser.setUserData(userData);

        return updatedUser;
    }

    private void completeDeviceSetup(UtilityDevice device) {

        // Hiding the overlay here marks the end of the success path of the chain.
        AppUtils.setViewVisible(binding.progressLayout, false);
        saveDeviceLocally(device);

        // The uuid is kept in SessionManager because the note dialog's dismiss handler reads it
        // from there to pass on to WiFi setup.
        SessionManager.getInstance().setDeviceUuid(device.getUuid());


        showAccountCreatedDialog();
    }

    /**
     * Apply the timezone chosen during registration to the device
     */
    private void saveDeviceLocally(final UtilityDevice fetchedDevice) {
        // The session timezone value is looked up to an offset; TimezoneUtils.applyTimezone then
        // applies that offset and the session DST setting to the device object.
        final Context context = getApplicationContext();
        final SessionManager sessionManager = SessionManager.getInstance();
        final Integer timezoneOffset = TimezoneUtils
                .findOffsetByValue(context, sessionManager.getTimezone());

        // A timezone value with no matching offset leaves the device untouched, and setup still
        // continues in completeDeviceSetup.
        if (timezoneOffset == null) return;
        TimezoneUtils.applyTimezone(timezoneOffset, sessionManager.getDst(), fetchedDevice);
    }

    /**
     * Based on the default name of the device fetch from the server, create a request to rename the
     * thermostat
     *
     * @param currentDevice Device that was previously retrieved
     * @param newDeviceName Name that was generated
     */
    private void renameDevice(final UtilityDevice currentDevice,
                              final String newDeviceName) {
        final AccountCreationConfirmationActivity activity = this;

        // The update body is a new UtilityDevice carrying just the new name and the uuid, rather
        // than a copy of the fetched device.
        UtilityDevice utilityDevice = new UtilityDevice();
        utilityDevice.setName(newDeviceName);
        utilityDevice.setUuid(currentDevice.getUuid());

        getJobTracker().add(ObnolorClient.getInstance().updateUtilityDevice(currentDevice.getUuid(),
                utilityDevice,
                new ApiCallback<UtilityDevice>() {
                    @Override
                    public void onSuccess(final UtilityDevice responseData) {
                        activity.completeDeviceSetup(responseData);
                    }

                    @Override
                    public void onError(final Throwable throwable) {
                        // A failed rename is only logged; setup still completes with the device as
                        // fetched, so a naming error does not stop registration.
                        Log.d(BaseBindingActivity.TAG, "onError: setThermostatName");
                        throwable.printStackTrace();
                        activity.completeDeviceSetup(currentDevice);
                    }
                }));
    }

    private void onUserUpdated(final User usr) {
        // A null user from the update stops the chain with the generic error.
        if (usr != null) {
            fetchUtilityDevice(SessionManager.getInstance().getSerialNumber(),
                    SessionManager.getInstance().getMacId());
        } else {
            showErrorMessage(getString(R.string.error_try_again_later));
        }
    }

    private void onRequestError(final Throwable throwable) {
        // AppUtils.getErrorMessage turns the throwable into displayable text; every failed request
        // in the chain ends here.
        final String msg = AppUtils.getErrorMessage(this, throwable);
        showErrorMessage(msg);
    }

    private void onLoginResponse(LoginResponse response) {
        // A null login response is treated as failure even though onSuccess was called.
        if (response != null) updateUserProfile();
        else showErrorMessage(getString(R.string.error_try_again_later));
    }


    private void onRegisterResponse(final RegisterResponse response) {
        // As with login, a null register response counts as failure and the chain stops before
        // logging in.
        if (response != null) loginAfterRegister();
        else showErrorMessage(getString(R.string.error_try_again_later));
    }

    private void showErrorMessage(final String message) {
        // A fresh error dialog is built for each message, replacing the errorDialog field, and the
        // overlay is hidden so the screen is usable again.
        createErrorDialog(message);
        DialogUtils.showDialog(errorDialog);
        AppUtils.setViewVisible(binding.progressLayout, false);
    }

    private void createErrorDialog(final String message) {
        errorDialog = DialogUtils.createInfoDialog(this, null,
                message, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismisses whatever dialog errorDialog points to at the moment the button
                        // is pressed.
                        DialogUtils.dismissDialog(errorDialog);
                    }
                });
    }

    // ------------------------------------------------------------------------------------
    //                          Button Listeners
    // ------------------------------------------------------------------------------------

    private void dismissCancelDialog(final View v) {
        // Only closes the confirmation; the registration screen stays as it was.
        DialogUtils.dismissDialog(dialog);
    }

    private void onCancelButtonClicked(View view) {
        onCancelRequested();
    }

    private void onPlayClicked(final View v) {
        contactSupport();
    }

    private void onBackClicked(final View v) {
        goBack();
    }

    private void onRegisterClicked(final View v) {
        registerAccount();
    }

    private void onHelpClicked(final View v) {
        showHelp();
    }

    private void onCancelConfirmed(final View view) {
        // The confirmation is dismissed before leaving so it is not left attached to this
        // activity.
        DialogUtils.dismissDialog(dialog);
        openHomeScreen();
    }

    // ------------------------------------------------------------------------------------
    //                          Session Handlers
    // ------------------------------------------------------------------------------------


    private void saveRememberedUser() {
        // The registered email and password are stored as a LoginRequest under the
        // remember_me_user key; the second constructor argument is passed as null.
        LoginRequest loginRequest = new LoginRequest(SessionManager.getInstance().getEmail(), null,
                SessionManager.getInstance().getPassword());
        AppPreferences.getInstance().saveObject(loginRequest, "remember_me_user");
    }

    // ------------------------------------------------------------------------------------
    //                          Utilities
    // ------------------------------------------------------------------------------------

    private void showCancelDialog() {
        // The two handlers follow the cancel and confirm labels in the same argument order:
        // dismissCancelDialog only closes, onCancelConfirmed leaves for home.
        dialog = DialogUtils.createTwoButtonDialog(this, getString(R.string.cancel_register_process),
                R.drawable.selector_small_red_dialog,
                R.drawable.selector_small_green_note,
                R.string.cancel,
                R.string.confirm, true,
                this::dismissCancelDialog,
                this::onCancelConfirmed);

        // The creation result is null-checked, so a dialog that could not be built is simply not
        // shown.
        if (dialog != null) {
            dialog.show();
        }
    }


    private void openHomeScreen() {
        final Intent intent = AppUtils.createHomeIntent(this);

        // With FLAG_ACTIVITY_CLEAR_TOP, if the home activity is already in the task, the
        // activities above it, including this one, are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);
    }

    private void showAccountCreatedDialog() {
        // Navigation hangs on the dismiss listener, not the OK button, so any way this note closes
        // leads to WiFi setup; OK just dismisses it.
        DialogUtils.showDialog(noteDialog = DialogUtils.createResourceDialog(this, R.string.note, R.string.account_created, R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noteDialog.dismiss();
            }
        }, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Intent intent = new Intent(getApplicationContext(), WiFiNetworkSetupActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // WiFi setup receives the device uuid saved in completeDeviceSetup, the serial
                // number and a register_type marker.
                intent.putExtra("DeviceUUIDKey", SessionManager.getInstance().getDeviceUuid());
                intent.putExtra("DeviceSerialNo", SessionManager.getInstance().getSerialNumber());
                intent.putExtra("register_type", "register_value");
                startActivity(intent);
                // This screen finishes right after starting WiFi setup, ending the registration
                // flow here.
                finish();
            }
        }));
    }
}
