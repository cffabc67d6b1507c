/*
 * Base account settings screen that subclasses finish by supplying where to go after an account is
 * deleted. initViews caches the bound views, restores the "restore" switch from preferences,
 * starts a user fetch behind a progress overlay and decides whether the biometric toggle is shown,
 * and only then attaches the listeners. Buttons open other account screens, while the delete
 * button leads through a confirmation dialog to a server-side deletion. The result of that
 * deletion comes back through the view model's base response and error events, and success ends in
 * a dialog that hands off to navigateAfterDelete.
 */
package com.dalretix.bluelink.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.binding.AccountSettingsBinding;
import app.obnolor.ApiCallback;
import app.obnolor.ObnolorClient;
import managers.LocationProvider;
import app.util.AppPreferences;
import app.util.AppUtils;
import app.util.BiometricSupport;
import app.util.DialogUtils;
import app.util.SingleLiveEvent;
import app.viewmodel.UserViewModel;
import com.dalretix.bluelink.R;
import com.dalretix.bluelink.views.ProgressLayout;
import com.evdavel.cloudmatixsdk.models.User;
import com.evdavel.cloudmatixsdk.network.requestModels.LoginRequest;
import com.evdavel.cloudmatixsdk.network.responseModels.BaseResponse;
import dialogs.MessageDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

/**
 * Shared account settings screen implementation.
 *
 * <p>The activity handles account preference toggles, password and email navigation,
 * account deletion, dealer information, and thermostat settings entry points.</p>
 */
public abstract class BaseAccountSettingsActivity
        extends BaseViewModelActivity<UserViewModel, AccountSettingsBinding> {

    private Button passwordButton;
    private Button emailButton;
    private Button deleteButton;

    private TextView biometricRow;
    private SwitchCompat biometricSwitch;
    private SwitchCompat restoreSwitch;
    private ProgressLayout progressLayout;
    private MessageDialog deleteConfirmDialog;
    private MessageDialog deleteSuccessDialog;

    public BaseAccountSettingsActivity() {
        super(Reflection.getOrCreateKotlinClass(UserViewModel.class));
    }

    @Override
    protected void initViews() {
        // Each cached view is null when there is no binding, which is why the listener wiring
        // below checks these fields before using them.
        progressLayout = binding != null ? binding.progressLayout : null;
        biometricSwitch = binding != null ? binding.switchBiometrics : null;
        restoreSwitch = binding != null ? binding.switchMinimize : null;
        biometricRow = binding != null ? binding.tvBiometrics : null;
        passwordButton = binding != null ? binding.bAppPasswordAccountSettings : null;
        emailButton = binding != null ? binding.bEmailAccountSettings : null;
        deleteButton = binding != null ? binding.bDeleteAccountAccountSettings : null;

        if (restoreSwitch != null) {
            // When no "restore" value has been stored yet, the switch starts checked.
            restoreSwitch.setChecked(AppPreferences.getInstance().getBoolean("restore", true));
        }

        loadUserData();
        refreshToggleVisibility();
        // This flag is set to true each time the screen initializes, and setRestoreEnabled clears
        // it once the user changes the restore switch.
        AppPreferences.getInstance().setRegisterUserStartEnabled(true);

        if (restoreSwitch != null) {
            // The listener is attached only after setChecked above, so restoring the saved state
            // does not call setRestoreEnabled and clear the register flag.
            restoreSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                    setRestoreEnabled(isChecked));
        }

        binding.bWifiSettingsAccountSettings.setOnClickListener(v -> openSelectThermostat());
        if (passwordButton != null) {
            passwordButton.setOnClickListener(v -> openAccountPassword());
        }
        if (emailButton != null) {
            emailButton.setOnClickListener(v -> openAccountEmail());
        }
        binding.bPhoneAddressAccountSettings.setOnClickListener(v -> openMainAccountInfo());
        binding.bTimeZoneAccountSettings.setOnClickListener(v -> openTimeZone());
        if (deleteButton != null) {
            deleteButton.setOnClickListener(v -> confirmDeleteAccount());
        }
        binding.bServiceDealerSettings.setOnClickListener(v -> openDealerInformation());
        binding.bDoneAccountSettings.setOnClickListener(v -> navigateBack());
        if (biometricSwitch != null) {
            // This listener is also attached after refreshToggleVisibility has set the switch
            // state, so that initial setChecked does not run the biometric availability check.
            biometricSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                    setBiometricEnabled(isChecked));
        }
        binding.helpButton.setOnClickListener(v -> showHelp());
    }

    @Override
    protected void setupContent() {
        if (binding != null && binding.topLogo != null && binding.topLogo.titleText != null) {
            binding.topLogo.titleText.setText(R.string.account_settings_activity_title);
        }
    }

    public final void showHelp() {
        String title = getString(R.string.account_settings_help_title);
        String description = getString(R.string.account_settings_help_description);
        Bundle extras = new Bundle();
        // The false extra tells the help screen this is not the dealer-area help.
        extras.putBoolean("help_screen_for_dealer_area", false);
        AppUtils.openHelpWithExtras(this, title, description, extras);
    }

    /**
     * The fetched user is not used here; both the success and the error observers only hide the
     * progress overlay. The returned Unit is ignored by initViews.
     */
    private Unit loadUserData() {
        AppUtils.setViewVisible(progressLayout, true);
        getViewModel().fetchUser();
        Function1<User, Unit> fetchSuccess = user -> {
            AppUtils.setViewVisible(progressLayout, false);
            return Unit.INSTANCE;
        };
        // The observers are bound to this activity's lifecycle, so they stop delivering once the
        // activity is destroyed.
        getViewModel().getUser().observe(this, user -> fetchSuccess.invoke((User) user));

        Function1<Throwable, Unit> fetchError = ex -> {
            AppUtils.setViewVisible(progressLayout, false);
            return Unit.INSTANCE;
        };
        getViewModel().getUserError().observe(this, ex -> fetchError.invoke((Throwable) ex));

        return Unit.INSTANCE;
    }

    private void openDealerInformation() {
        startActivity(new Intent(this, DealerInformationActivity.class));
    }

    private void openAccountPassword() {
        Intent passwordIntent = new Intent(this, AccountPasswordActivity.class);
        passwordIntent.putExtra("PASSWORD_TYPE", "ACCOUNT_PASSWORD");
        passwordIntent.putExtra("IS_USER_ACCOUNT", true);
        passwordIntent.putExtra("IS_LOGGED_IN", true);
        startActivity(passwordIntent);
    }

    private void openAccountEmail() {
        Intent emailIntent = new Intent(this, AccountEmailActivity.class);
        emailIntent.putExtra("EMAIL_TYPE", "ACCOUNT_EMAIL");
        emailIntent.putExtra("IS_USER_ACCOUNT", true);
        startActivity(emailIntent);
    }

    private void openMainAccountInfo() {
        Intent accountInfoIntent = new Intent(this, MainAccountInfoActivity.class);
        accountInfoIntent.putExtra("register_type", "update_value");
        startActivity(accountInfoIntent);
    }

    private void openSelectThermostat() {
        startActivity(new Intent(this, SelectThermostatActivity.class));
    }

    private void openTimeZone() {
        startActivity(new Intent(this, TimeZoneActivity.class));
    }

    private void confirmDeleteAccount() {
        showDeleteConfirmation();
    }

    private void deleteAccount() {
        // A current user must already be set, because its UUID is read below to build the delete
        // request.
        User currentUser = LocationProvider.getInstance().getCurrentUser();
        AppUtils.setViewVisible(progressLayout, true);

        // The outcome is observed through the view model's base response and base error events
        // below, not by callbacks written in this method.
        ApiCallback callback = getViewModel().createBaseCallback();
        SingleLiveEvent baseResponse = getViewModel().getBaseResponse();

        Function1<BaseResponse, Unit> deleteSuccess = response -> {
            AppUtils.setViewVisible(progressLayout, false);
            if (deleteConfirmDialog != null) {
                deleteConfirmDialog.dismiss();
            }
            // On success the confirmation dialog is closed if still open, and the success dialog
            // then leads to navigateAfterDelete.
            showDeleteSuccessDialog();
            return Unit.INSTANCE;
        };
        baseResponse.observe(this, response -> deleteSuccess.invoke((BaseResponse) response));

        SingleLiveEvent baseError = getViewModel().getBaseError();

        Function1<Throwable, Unit> deleteError = throwable -> {
            // The logged error is read from the view model's current base error value, not from
            // the lambda argument. The overlay is hidden so the user can retry.
            Throwable error = (Throwable) getViewModel().getBaseError().getValue();
            Log.e(TAG, "error while deleting account : " + (error != null ? error.getStackTrace() : null));
            AppUtils.setViewVisible(progressLayout, false);
            return Unit.INSTANCE;
        };
        baseError.observe(this, throwable -> deleteError.invoke((Throwable) throwable));

        ObnolorClient client = ObnolorClient.getInstance();
        // The job is tracked so the
        // activity's tracker owns it.
        getJobTracker().add(client.deleteUser(currentUser.getUuid(), callback));
    }

    private void navigateBack() {
        onBackPressed();
    }

    public void setRestoreEnabled(boolean isChecked) {
        // This is the same "restore" key that initViews reads to restore the switch.
        AppPreferences.getInstance().saveBoolean("restore", isChecked);
        AppPreferences.getInstance().setRegisterUserStartEnabled(false);
    }

    private void setBiometricEnabled(boolean isChecked) {
        // When checkBiometricAvailable returns false, the switch is flipped back so it keeps
        // matching the stored setting.
        boolean canUseBiometrics = checkBiometricAvailable(true);
        if (canUseBiometrics) {
            applyBiometricSetting(isChecked);
        } else if (biometricSwitch != null) {
            biometricSwitch.setChecked(!isChecked);
        }
    }

    private void applyBiometricSetting(boolean isChecked) {
        AppPreferences preferences = AppPreferences.getInstance();
        boolean currentSetting = preferences.isFingerprintEnabled();
        // Nothing is written unless the value actually changes. Turning biometrics on shows a
        // notice, while turning them off also clears quick login.
        if (currentSetting != isChecked) {
            preferences.setFingerprintEnabled(isChecked);
            if (isChecked) {
                showMessage(getString(R.string.biometrics_after_activation_message));
            } else {
                preferences.setQuickLogin(false);
            }
        }
    }

    private void refreshToggleVisibility() {
        // Dealer builds make the password and email buttons unclickable and never reveal the
        // biometric row here.
        if (AppUtils.isDealerBuild()) {
            AppUtils.setButtonClickable(passwordButton, false);
            AppUtils.setButtonClickable(emailButton, false);
        } else {
            boolean fingerprintAvailable = BiometricSupport.isFingerprintAvailable(this);
            // The biometric row and switch are made visible only when fingerprint hardware is
            // available and a remembered login is stored under "remember_me_user". Otherwise their
            // visibility is left as the layout sets it.
            if (fingerprintAvailable
                    && AppPreferences.getInstance().getObject(LoginRequest.class, "remember_me_user") != null) {
                if (biometricRow != null) {
                    biometricRow.setVisibility(View.VISIBLE);
                }
                if (biometricSwitch != null) {
                    biometricSwitch.setVisibility(View.VISIBLE);
                }
                boolean isFingerprintEnabled = AppPreferences.getInstance().isFingerprintEnabled();
                if (biometricSwitch != null) {
                    // The switch shows checked only when the stored preference is on and
                    // fingerprint support is still available.
                    biometricSwitch.setChecked(isFingerprintEnabled && BiometricSupport
                            .isFingerprintAvailable(this));
                }
            }
        }
    }

    private void showDeleteConfirmation() {
        String warningMessage;
        // Dealer builds name the customer being deleted, using the current user's display name.
        // Other builds show a generic warning.
        if (AppUtils.isDealerBuild()) {
            LocationProvider locationProvider = LocationProvider.getInstance();
            User user = locationProvider.getCurrentUser();
            warningMessage = getString(R.string.delete_account_service_dealer_delete_customer,
                    user.getDisplayName());
        } else {
            warningMessage = getString(R.string.delete_account_warning);
        }
        // While a confirmation is already showing, another tap does nothing. In every other case a
        // fresh dialog is built with the current message.
        boolean shouldCreateDialog = deleteConfirmDialog == null || !deleteConfirmDialog.isShowing();
        if (shouldCreateDialog) {
            // Destructive flow stays behind a confirmation dialog before calling the API.
            deleteConfirmDialog = DialogUtils.createTwoButtonDialog(this, warningMessage,
                    R.drawable.green_small_button_note, R.drawable.red_small_button_dialog,
                    R.string.enter, R.string.cancel, false,
                    v -> {
                        if (deleteConfirmDialog != null) {
                            deleteConfirmDialog.dismiss();
                        }
                        // The dialog is dismissed before deletion starts, and deleteAccount then
                        // shows the progress overlay.
                        deleteAccount();
                    },
                    v -> {
                        if (deleteConfirmDialog != null) {
                            deleteConfirmDialog.dismiss();
                        }
                    });
            if (deleteConfirmDialog != null) {
                deleteConfirmDialog.show();
            }
        }
    }

    /**
     * Called when the user closes the account deletion success dialog.
     */
    protected abstract void navigateAfterDelete();

    private void showDeleteSuccessDialog() {
        // The dialog's button dismisses it and then calls navigateAfterDelete, so each subclass
        // decides where the user lands.
        deleteSuccessDialog = DialogUtils.createOptionalDialog(this,
                getString(R.string.delete_account_success), false, false, v -> {
                    if (deleteSuccessDialog != null) {
                        deleteSuccessDialog.dismiss();
                    }
                    navigateAfterDelete();
                });
        if (deleteSuccessDialog != null) {
            deleteSuccessDialog.show();
        }
    }

    /**
     * Exposes the confirmation dialog and the progress overlay to subclasses and other callers.
     */
    public final MessageDialog getDeleteConfirmDialog() {
        return deleteConfirmDialog;
    }

    public final ProgressLayout getProgressLayout() {
        return progressLayout;
    }
}
