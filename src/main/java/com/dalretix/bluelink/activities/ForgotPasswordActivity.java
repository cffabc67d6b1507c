/*
 * Lets a user request a password reset for an email address and reports the outcome in a dialog.
 * The reset button starts disabled, and a text watcher enables it only while AppUtils.isValidEmail
 * accepts the current text. A tap validates the field, shows the progress overlay and sends the
 * request through the shared ObnolorClient, registering the returned job with the activity's job
 * tracker. Either callback hides the overlay and builds a dialog into the single dialog field,
 * which the OK and dismiss handlers later close. A success dialog also finishes the screen, while
 * an error dialog leaves the user on it to retry.
 */
package com.dalretix.bluelink.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.views.ProgressLayout;
import com.evdavel.cloudmatixsdk.network.responseModels.PasswordResetResponse;

import app.binding.ForgotPasswordBinding;

import app.util.AppUtils;
import app.util.DialogUtils;

import dialogs.EmptyTextWatcher;
import dialogs.MessageDialog;

import app.obnolor.ApiCallback;
import app.obnolor.ObnolorClient;

public class ForgotPasswordActivity extends CrossFlavorSharedActivity<ForgotPasswordBinding> {

    ProgressLayout progressLayout;
    Button resetButton;
    EditText emailField;
    /**
     * Holds the most recently built dialog; each showMessageDialog call replaces it, so the OK and
     * dismiss handlers act on the latest one.
     */
    private MessageDialog dialog;

    @Override
    protected ForgotPasswordBinding createBinding() {
        return ForgotPasswordBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        super.initViews();
        progressLayout = binding.progressLayout;
        emailField = binding.emailInput;
        resetButton = binding.enterButton;
        // Disabled before the watcher is attached, so the button stays unusable until text is
        // typed and passes the check.
        AppUtils.setButtonEnabled(resetButton, false);
        emailField.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every text change, so the button follows the current text: editing an
                // accepted address into one that isValidEmail rejects disables the button again.
                AppUtils.setButtonEnabled(resetButton, AppUtils.isValidEmail(s.toString()));
            }
        });

        binding.helpButton.setOnClickListener(this::onHelpClicked);

        binding.cancelButton.setOnClickListener(this::onCloseButtonClicked);
        resetButton.setOnClickListener(this::onResetButtonClicked);

    }

    /**
     * Only builds the dialog and stores it in the field; callers must show it afterwards with
     * DialogUtils.showDialog. The nice flag picks a success dialog whose OK button also finishes
     * the activity, otherwise an info dialog that only closes itself.
     */
    private void showMessageDialog(String message, boolean nice) {
        if (nice) {
            dialog = DialogUtils.createSimpleDialog(
                    this,
                    message,
                    R.drawable.selector_small_green_note,
                    R.string.ok,
                    this::onDialogOkClicked);
        } else {
            dialog = DialogUtils.createInfoDialog(
                    this,
                    null,
                    message,
                    true,
                    this::onDialogDismissClicked);
        }
    }

    @Override
    protected void setupContent() {
        binding.topLogo.titleText.setText(R.string.forgot_password_activity_title);
    }

    private void closeScreen() {
        finish();
    }

    private void onResetClicked() {
        attemptReset();
    }

    //----------------------------------------------------------------------------------------------
    //  Callbacks
    //----------------------------------------------------------------------------------------------
    private void showResetError(Throwable error) {
        // Hides the overlay that attemptReset showed before the error dialog appears, matching the
        // success path.
        AppUtils.setViewVisible(progressLayout, false);
        showMessageDialog(AppUtils.getErrorMessage(this, error), false);
        DialogUtils.showDialog(dialog);
    }

    private void onHelpClicked(View view) {
        showHelpDialog();
    }

    private void onCloseButtonClicked(View view) {
        closeScreen();
    }

    private void onResetButtonClicked(View view) {
        onResetClicked();
    }

    private void onDialogOkClicked(View view) {
        DialogUtils.dismissDialog(dialog);
        // After a successful reset the screen closes as well, returning to the previous activity
        // on the back stack.
        finish();
    }

    private void onDialogDismissClicked(View view) {
        // Leaves the activity open so the user can correct the address and try again.
        DialogUtils.dismissDialog(dialog);
    }

    //----------------------------------------------------------------------------------------------
    //  Methods
    //----------------------------------------------------------------------------------------------

    private void showHelpDialog() {
        AppUtils.openHelp(
                this,
                getString(R.string.forgot_password_help_title),
                getString(R.string.forgot_password_help_content)

        );
    }

    //----------------------------------------------------------------------------------------------
    //  Password reset
    //----------------------------------------------------------------------------------------------
    private void requestPasswordReset(String email) {
        ApiCallback<PasswordResetResponse> callback = new ApiCallback<PasswordResetResponse>() {
            @Override
            public void onSuccess(PasswordResetResponse response) {
                AppUtils.setViewVisible(progressLayout, false);
                showMessageDialog(getString(R.string.reset_password_response_message), true);
                DialogUtils.showDialog(dialog);
            }

            @Override
            public void onError(Throwable error) {
                showResetError(error);
            }
        };
        ObnolorClient client = ObnolorClient.getInstance();
        // Dealer builds and other builds call different client methods with the same email and
        // callback; either way the returned job is added to the activity's job tracker.
        getJobTracker().add(AppUtils.isDealerBuild()
                ? client.sendPasswordReset(email, callback)
                : client.requestPasswordReset(email, callback));
    }

    private void attemptReset() {
        // Returns before the overlay appears, so a rejected email never shows progress.
        if (!validateEmail()) return;

        AppUtils.setViewVisible(progressLayout, true);
        String email = emailField.getText().toString();
        requestPasswordReset(email);
    }

    private boolean validateEmail() {
        // Clears any earlier error first so a stale message does not remain once the field is
        // filled.
        emailField.setError(null);

        String emailStr = emailField.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Check that an email address was entered.
        if (TextUtils.isEmpty(emailStr)) {
            // Only emptiness is checked here; the format check lives in the text watcher that
            // gates the button.
            emailField.setError(getString(R.string.error_field_required));
            focusView = emailField;
            cancel = true;
        }

        if (cancel) {
            // Focus the field with the error.
            focusView.requestFocus();
            return false;
        } else {
            return true;
        }
    }
}
