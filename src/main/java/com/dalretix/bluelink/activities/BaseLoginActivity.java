/*
 * A base login screen that checks the email and password fields, enables sign-in only for a
 * non-empty password and a well-formed email, and passes valid input to the subclass's
 * performLogin. The subclass reports the result through handleLoginResponse. On success, that
 * method stores or clears saved credentials according to the remember-me box, then calls
 * onLoginSuccess. Biometric quick login runs on every resume and whenever remember-me is ticked:
 * if the device supports it and the fingerprint preference is on, a BiometricPrompt is shown, and
 * on success the credentials stored under "fingerprint_user" are submitted. The keys
 * "remember_me_user" and "fingerprint_user" in AppPreferences are the state shared between these
 * flows.
 */
package com.dalretix.bluelink.activities;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.dalretix.bluelink.R;
import com.evdavel.cloudmatixsdk.network.requestModels.LoginRequest;
import com.evdavel.cloudmatixsdk.network.responseModels.LoginResponse;

import app.binding.ActivityLoginBinding;

import dialogs.EmptyTextWatcher;
import dialogs.UpdateDialog;

import java.util.Locale;

import app.util.AppPreferences;
import app.util.AppUtils;
import app.util.BiometricsHandler;
import app.util.DialogUtils;
import app.util.FcmRegistrar;
import app.util.ReportSettings;
import app.util.ReviewReminder;

public abstract class BaseLoginActivity extends CrossFlavorSharedActivity<ActivityLoginBinding> {
    /**
     * An empty holder with a private constructor; it exposes no members.
     */
    public static final Companion Companion = new Companion();
    private static final String TAG = BaseLoginActivity.class.getSimpleName();
    private EditText mEmailView;
    private EditText mPasswordView;
    protected View progressView;
    private CheckBox mForgotPassword;
    private CheckBox mRememberMeCheckBox;
    private Button signInButton;
    /**
     * Created in initViews. It supplies both the authentication callback and the prompt info for
     * each prompt.
     */
    private BiometricsHandler biometricCallback;

    private UpdateDialog loadingDialog;

    /**
     * The same watcher is attached to both fields, so any edit in either one recomputes the
     * sign-in button state.
     */
    private TextWatcher textWatcher = new EmptyTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            onFormFieldsChanged();
        }
    };

    protected abstract void performLogin(String userId, String password);

    protected abstract void onLoginSuccess();

    @Override
    protected boolean isBiometricLifecycleEnabled() {
        // Returning false keeps BaseBindingActivity from registering this screen on the app bus.
        return false;
    }

    private void onFormFieldsChanged() {
        updateSignInButtonState();
    }

    private void onBiometricAuthenticated() {
        loginWithFingerprint();
    }

    private void startBiometricPrompt() {
        // A new prompt is built for each request. Callbacks run on the main thread through the
        // main executor, so the handler can touch views and show toasts directly.
        BiometricPrompt biometricPrompt =
                new BiometricPrompt(
                        this,
                        ContextCompat.getMainExecutor(this),
                        biometricCallback.getAuthCallback());
        
        biometricPrompt.authenticate(biometricCallback.getPromptInfo());
    }

    private void attemptLoginIfValid(String userId, String password) {
        if (validateCredentials(userId, password)) {
            performLogin(userId, password);
        }
    }

    private void onRememberMeCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        applyRememberMeChange(isChecked);
    }

    private void onForgotPasswordCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        applyForgotPasswordChange(isChecked);
    }

    private void onSignInClicked(View v) {
        attemptSignIn();
    }

    private void onTermsClicked(View v) {
        openTermsAndConditions();
    }

    private void onPrivacyClicked(View v) {
        openPrivacyPolicy();
    }

    private void onBackClicked(View v) {
        goBack();
    }

    private void onErrorDialogDismissed(View v) {
        DialogUtils.dismissDialog(activeDialog);
    }

    private void showResetPasswordDialog() {
        // The dialog is only built here; applyForgotPasswordChange shows it. Both buttons untick
        // the forgot-password box, and the confirm button also opens ForgotPasswordActivity.
        activeDialog = DialogUtils.createCheckedDialog(this,
                getString(R.string.info_want_reset_password),
                R.drawable.selector_small_red_dialog, R.drawable.selector_small_green_note,
                R.string.cancel, R.string.enter, true,
                this::onResetPasswordCancelled, this::onResetPasswordConfirmed);
    }

    private void onResetPasswordCancelled(View v) {
        // Unticking lets the checkbox act like a button, so it can be ticked again later. The
        // listener then fires with false, which applyForgotPasswordChange ignores.
        mForgotPassword.setChecked(false);
        DialogUtils.dismissDialog(activeDialog);
    }

    private void onResetPasswordConfirmed(View v) {
        mForgotPassword.setChecked(false);
        Intent forgotPasswordIntent = new Intent(this, ForgotPasswordActivity.class);
        startActivity(forgotPasswordIntent);
        DialogUtils.dismissDialog(activeDialog);
    }

    private void updateSignInButtonState() {
        boolean enabled = false;
        if (mEmailView.length() != 0 && mPasswordView.length() != 0) {
            enabled = isValidEmail(mEmailView.getText().toString());
        }
        AppUtils.setButtonEnabled(signInButton, enabled);
    }

    private void clearCredentialFlags() {
        AppPreferences preferences = AppPreferences.getInstance();
        preferences.setFingerprintEnabled(false);
        preferences.setQuickLogin(false);
    }

    private void startBiometricLoginIfAvailable() {
        hasBiometricPermission();
        AppPreferences preferences = AppPreferences.getInstance();
        // The availability check runs first and is asked to show a snackbar, so a
        // missing-biometrics message can appear even when fingerprint login is turned off in
        // preferences.
        if (checkBiometricAvailable(true) && preferences.isFingerprintEnabled()) {
            startBiometricPrompt();
        }
    }

    private void loginWithFingerprint() {
        AppPreferences preferences = AppPreferences.getInstance();
        LoginRequest loginData = preferences.getObject(LoginRequest.class, "fingerprint_user");
        // Without stored fingerprint credentials there is nothing to submit, so the user sees a
        // general error instead of a login attempt.
        if (loginData == null) {
            DialogUtils.showSnackbar(this, getString(R.string.general_error));
            return;
        }
        performLogin(loginData.getEmail(), loginData.getPassword());
    }

    private void persistCredentials(String userId, String password) {
        LoginRequest previousUser = null;
        AppPreferences preferences = AppPreferences.getInstance();
        // The previous user is taken from "remember_me_user", falling back to "fingerprint_user"
        // when that entry is absent or has an empty email.
        previousUser = preferences.getObject(LoginRequest.class, "remember_me_user");

        if (previousUser == null || TextUtils.isEmpty(previousUser.getEmail())) {
            previousUser = preferences.getObject(LoginRequest.class, "fingerprint_user");
        }

        if (previousUser == null || !userId.equalsIgnoreCase(previousUser.getEmail())) {
            FcmRegistrar.unregister();
            ReportSettings.clearReportSettings();
        }

        // With remember-me off, only the fingerprint and quick-login flags are cleared here; the
        // stored credential objects are not touched by this method.
        if (!isRememberMeChecked()) {
            clearCredentialFlags();
        } else {
            saveFingerprintCredentials(userId, password);
            saveRememberMeCredentials(userId, password);
        }
    }

    private void restoreRememberedCredentials() {
        LoginRequest rememberedUser = AppPreferences.getInstance().getObject(LoginRequest.class, "remember_me_user");
        if (rememberedUser != null) {
            // The listener is detached while the box is ticked so that restoring does not run
            // applyRememberMeChange. onResume starts the biometric check right after this anyway.
            mRememberMeCheckBox.setOnCheckedChangeListener(null);
            mRememberMeCheckBox.setChecked(true);
            mRememberMeCheckBox.setOnCheckedChangeListener(this::onRememberMeCheckedChanged);
            mEmailView.setText(rememberedUser.getEmail());
            mPasswordView.setText(rememberedUser.getPassword());
        }
    }

    private boolean isRememberMeChecked() {
        return mRememberMeCheckBox.isChecked();
    }

    private boolean isValidEmail(CharSequence email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private void showExpiryWarningIfNeeded() {
        ReviewReminder reviewReminder = ReviewReminder.getInstance();
        // The update dialog is shown only when the reminder is due and no other dialog is visible.
        // The current time is then recorded as the last reminder time.
        if (reviewReminder.shouldShowReminder() && (activeDialog == null || !activeDialog.isShowing())) {
            loadingDialog = new UpdateDialog(this);
            DialogUtils.showDialog(loadingDialog);
            reviewReminder.setLastReminderTime(System.currentTimeMillis());
        }
    }

    private void saveFingerprintCredentials(String userId, String password) {
        LoginRequest loginRequest = new LoginRequest(userId, null, password);
        LoginRequest existingFingerprintUser = AppPreferences.getInstance().getObject(LoginRequest.class, "fingerprint_user");
        // This is an exact, case-sensitive comparison. If a different email replaces the stored
        // fingerprint user, the fingerprint and quick-login flags are turned off, so settings from
        // the previous user do not carry over.
        if (existingFingerprintUser != null && !userId.equals(existingFingerprintUser.getEmail())) {
            clearCredentialFlags();
        }
        AppPreferences.getInstance().saveObject(loginRequest, "fingerprint_user");
    }

    private void saveRememberMeCredentials(String userId, String password) {
        LoginRequest loginRequest = new LoginRequest(userId, null, password);
        AppPreferences.getInstance().saveObject(loginRequest, "remember_me_user");
    }

    private void initBiometricCallback() {
        Context appContext = getApplicationContext();
        biometricCallback = new LoginBiometricCallback(this, appContext);
    }

    private void setupInputFields() {
        mEmailView.addTextChangedListener(textWatcher);
        mPasswordView.addTextChangedListener(textWatcher);
        AppUtils.togglePasswordVisibility(mPasswordView);
    }

    /**
     * Clears old errors first, then checks the password and then the email. Because the email is
     * checked last, when both are empty the email field gets the focus and both fields show an
     * error.
     */
    private boolean validateCredentials(String userId, String password) {
        mEmailView.setError(null);
        mPasswordView.setError(null);

        View focusView = null;
        boolean hasError = false;

        if (TextUtils.isEmpty(password)) {
            mPasswordView.setError(getString(R.string.error_field_required));
            focusView = mPasswordView;
            hasError = true;
        }

        if (TextUtils.isEmpty(userId)) {
            mEmailView.setError(getString(R.string.error_field_required));
            focusView = mEmailView;
            hasError = true;
        }

        if (hasError && focusView != null) {
            focusView.requestFocus();
        }

        return !hasError;
    }

    @Override
    protected void initViews() {
        // The superclass views are set up first. The button state is computed before the watchers
        // are attached, so the button starts disabled when the fields are empty.
        super.initViews();
        mEmailView = binding.emailField;
        mPasswordView = binding.passwordField;
        setProgressView(binding.progressLayout);
        mForgotPassword = binding.forgotPasswordCheckBox;
        mRememberMeCheckBox = binding.rememberMeCheckBox;
        signInButton = binding.emailSignInButton;

        initBiometricCallback();
        updateSignInButtonState();
        setupInputFields();

        mRememberMeCheckBox.setOnCheckedChangeListener(this::onRememberMeCheckedChanged);
        mForgotPassword.setOnCheckedChangeListener(this::onForgotPasswordCheckedChanged);
        signInButton.setOnClickListener(this::onSignInClicked);
        binding.termsConditions.setOnClickListener(this::onTermsClicked);
        binding.privacyStatement.setOnClickListener(this::onPrivacyClicked);
        binding.cancelButton.setOnClickListener(this::onBackClicked);
    }

    @Override
    protected void showInfoDialog(String errorMsg) {
        // Same as the base version, but dismissal goes through onErrorDialogDismissed.
        activeDialog = DialogUtils.createInfoDialog(this, null, errorMsg, true, this::onErrorDialogDismissed);
    }

    public final void goBack() {
        onBackPressed();
    }

    protected final void clearPasswordField() {
        mPasswordView.setText("");
    }

    protected final View getProgressView() {
        return progressView;
    }

    public final void openPrivacyPolicy() {
        Intent privacyIntent = new Intent(this, DocumentViewerActivity.class);
        privacyIntent.putExtra("document_viewer_title", getString(R.string.privacy_policy_activity_title));
        startActivity(privacyIntent);
    }

    public final void openTermsAndConditions() {
        Intent termsIntent = new Intent(this, DocumentViewerActivity.class);
        termsIntent.putExtra("document_viewer_title", getString(R.string.terms_conditions_activity_title));
        startActivity(termsIntent);
    }

    /**
     * A null response counts as a failure: credentials are not persisted, onLoginSuccess is not
     * called, and a generic try-again dialog is shown.
     */
    protected final void handleLoginResponse(LoginResponse loginResponse, String userId, String password) {
        if (loginResponse != null) {
            persistCredentials(userId, password);
            onLoginSuccess();
            return;
        }

        String errorMessage = getString(R.string.error_try_again_later);
        showInfoDialog(errorMessage);
        DialogUtils.showDialog(activeDialog);
    }

    /**
     * The email is lower-cased with the default locale before validation; the password is passed
     * unchanged. The fingerprint path skips this step and submits the stored email as saved.
     */
    public final void attemptSignIn() {
        AppUtils.hideKeyboard(mPasswordView, this);
        String userId = mEmailView.getText().toString();
        userId = userId.toLowerCase(Locale.getDefault());
        String password = mPasswordView.getText().toString();
        attemptLoginIfValid(userId, password);
    }

    public final void applyForgotPasswordChange(boolean isChecked) {
        if (isChecked) {
            showResetPasswordDialog();
            DialogUtils.showDialog(activeDialog);
        }
    }

    protected final void setProgressView(View view) {
        progressView = view;
    }

    /**
     * Unticking deletes only "remember_me_user". Ticking starts the biometric login check, which
     * shows a prompt if the device supports it and the fingerprint preference is on.
     */
    public final void applyRememberMeChange(boolean isChecked) {
        if (!isChecked) {
            AppPreferences.getInstance().removeObject(LoginRequest.class, "remember_me_user");
            return;
        }

        startBiometricLoginIfAvailable();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The remembered fields are restored before the prompt may appear, so the form is already
        // filled behind it.
        restoreRememberedCredentials();
        startBiometricLoginIfAvailable();
    }

    @Override
    protected void onStart() {
        super.onStart();
        showExpiryWarningIfNeeded();
    }

    /**
     * Sends biometric results back to the owning login activity through the activity reference it
     * holds.
     */
    public static final class LoginBiometricCallback extends BiometricsHandler {
        final BaseLoginActivity activity;

        LoginBiometricCallback(BaseLoginActivity activity, Context context) {
            super(context);
            this.activity = activity;
        }

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            super.onAuthenticationError(errorCode, errString);
            // unable to process, lockout or permanent lockout
            if (errorCode == 2 || errorCode == 7 || errorCode == 9) {
                Toast.makeText(
                        activity,
                        activity.getString(R.string.biometrics_login_failed_message),
                        Toast.LENGTH_LONG
                ).show();
            }
            // Every authentication error clears the password field, whatever the code, including
            // cancellations that show no toast.
            activity.clearPasswordField();
        }

        @Override
        public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
            super.onAuthenticationSucceeded(result);
            // Success submits the credentials stored under "fingerprint_user" through
            // loginWithFingerprint.
            activity.onBiometricAuthenticated();
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }

}
