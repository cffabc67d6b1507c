/*
 * Lets the user type an email address twice, checks with the server that the address is not
 * already taken, and then either continues a registration flow or saves it as the new address of a
 * user or dealer employee account. Two intent extras pick the mode: EMAIL_TYPE chooses
 * registration or change, and IS_USER_ACCOUNT chooses user or dealer. Enter runs submitEmail,
 * which starts one of two view-model existence checks and observes its LiveData. The answer feeds
 * handleEmailCheck, which branches to openNextScreen, updateUserEmail or updateDealerEmail. A
 * saved change then stores the login credential, logs in again through the view model, and shows
 * either a saving dialog or a logout prompt.
 */
package com.dalretix.bluelink.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.models.networkmodels.ExistsResponse;
import com.dalretix.bluelink.views.ProgressLayout;
import com.evdavel.cloudmatixsdk.models.ServiceDealerEmployee;
import com.evdavel.cloudmatixsdk.models.User;
import com.evdavel.cloudmatixsdk.network.responseModels.CheckEmailResponse;
import com.evdavel.cloudmatixsdk.network.responseModels.LoginResponse;

import app.binding.AccountEmailBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import dialogs.EmptyTextWatcher;

import app.obnolor.ApiCallback;
import app.obnolor.ObnolorClient;

import session.DealerSessionHolder;
import managers.LocationProvider;
import session.SessionManager;

import app.util.AppPreferences;
import app.util.AppUtils;
import app.util.DialogUtils;
import dialogs.MessageDialog;

import app.viewmodel.AccountViewModel;

/**
 * The generic arguments tie the screen to AccountViewModel, which is created from the Kotlin class
 * passed in the constructor, and to the AccountEmailBinding inflated in createBinding.
 */
public final class AccountEmailActivity extends BaseViewModelActivity<AccountViewModel, AccountEmailBinding> {
    private EditText etNewEmail;
    private EditText etConfirmEmail;
    private TextView tvEmailLabel;
    private TextView tvConfirmEmailLabel;
    private Button enterButton;
    private Button cancelButton;
    private ProgressLayout progressLayout;
    /**
     * Stays false unless the IS_USER_ACCOUNT extra sets it. When true, checks go through
     * validateEmail and saves through updateUserEmail; when false, checks go through checkEmail
     * and saves through the dealer employee update.
     */
    private boolean isUserAccount;

    public AccountEmailActivity() {
        super(Reflection.getOrCreateKotlinClass(AccountViewModel.class));
    }

    /**
     * Overwritten from the EMAIL_TYPE extra. Only the exact value REGISTER_EMAIL switches the
     * screen to registration mode; any other value means an email change.
     */
    private String emailType = "ACCOUNT_EMAIL";
    /**
     * The four observer fields keep the lambdas from the last Enter so the next Enter can detach
     * them. Each lambda captures the email string that was typed at that moment.
     */
    private Observer<ExistsResponse> existsResponseObserver;
    private Observer<Throwable> existsResponseFailedObserver;
    private Observer<CheckEmailResponse> checkEmailObserver;
    private Observer<Throwable> checkEmailErrorObserver;
    /**
     * Runs on every edit of either field, so Enter is enabled only while the view model reports
     * that both texts match. initViews disables the button first because no edit has happened yet.
     */
    private final TextWatcher textWatcher = new EmptyTextWatcher() {
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            AppUtils.setButtonEnabled(enterButton, getViewModel().emailsMatch(
                    etNewEmail.getText().toString(),
                    etConfirmEmail.getText().toString()));
        }
    };

    @Override
    protected void initViews() {
        // Binding views are copied into fields one by one. Each null check throws at once if the
        // layout lacks that view, instead of failing later on first use.
        ProgressLayout layout = binding.progressLayout;
        Intrinsics.checkNotNullExpressionValue(layout, "binding.progressLayout");
        this.progressLayout = layout;
        Button cancelEmailButton = binding.cancelEmailButton;
        Intrinsics.checkNotNullExpressionValue(cancelEmailButton, "binding.btCancelChangeEmail");
        this.cancelButton = cancelEmailButton;
        TextView confirmEmailLabel = binding.confirmEmailLabel;
        Intrinsics.checkNotNullExpressionValue(confirmEmailLabel, "binding.tvConfirmEmailLabel");
        this.tvConfirmEmailLabel = confirmEmailLabel;
        TextView newEmailLabel = binding.newEmailLabel;
        Intrinsics.checkNotNullExpressionValue(newEmailLabel, "binding.tvNewEmailLabel");
        this.tvEmailLabel = newEmailLabel;
        EditText confirmEmailInput = binding.confirmEmailInput;
        Intrinsics.checkNotNullExpressionValue(confirmEmailInput, "binding.etConfirmEmail");
        this.etConfirmEmail = confirmEmailInput;
        Button enterEmailButton = binding.enterEmailButton;
        Intrinsics.checkNotNullExpressionValue(enterEmailButton, "binding.btEnterEmail");
        this.enterButton = enterEmailButton;
        EditText emailInput = binding.emailInput;
        Intrinsics.checkNotNullExpressionValue(emailInput, "binding.etEmail");
        this.etNewEmail = emailInput;
        // The extras are read before any listener is attached, so emailType and isUserAccount are
        // already set when a click handler runs.
        readIntentExtras();
        setupEmailLabels();
        AppUtils.setButtonEnabled(this.enterButton, false);
        this.etNewEmail.addTextChangedListener(this.textWatcher);
        this.etConfirmEmail.addTextChangedListener(this.textWatcher);
        Button enterButtonView = this.enterButton;
        // throwUninitializedPropertyAccessException throws, so the null assignment after it is
        // never reached. The button was assigned a few lines above, so this branch does not run
        // here.
        if (enterButtonView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("enterButton");
            enterButtonView = null;
        }
        enterButtonView.setOnClickListener(view -> onEnterButtonClick(AccountEmailActivity.this, view));
        Button cancelButtonView = this.cancelButton;
        if (cancelButtonView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cancelButton");
            cancelButtonView = null;
        }
        cancelButtonView.setOnClickListener(view -> onCancelButtonClick(AccountEmailActivity.this, view));
        binding.helpButton.setOnClickListener(view -> onHelpButtonClick(AccountEmailActivity.this, view));
    }

    /**
     * A missing intent or missing extras keep the defaults, which mean change mode for a dealer
     * account. In registration mode this sets the register-user-start preference, and for a user
     * account it also resets the shared dealer session holder.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String string = bundle.getString("EMAIL_TYPE", "ACCOUNT_EMAIL");
                Intrinsics.checkNotNullExpressionValue(string, "it.getString(DalretixApp…pConstants.ACCOUNT_EMAIL)");
                this.emailType = string;
                this.isUserAccount = bundle.getBoolean("IS_USER_ACCOUNT", false);
            }
        }
        if (isRegistrationEmail()) {
            AppPreferences.getInstance().setRegisterUserStartEnabled(true);
            if (this.isUserAccount) {
                DealerSessionHolder.Companion.getInstance().reset();
            }
        }
    }

    /**
     * These static handlers take the activity explicitly and only forward to an instance method.
     * The parameter check rejects a null activity before the call.
     */
    private static final void onEnterButtonClick(AccountEmailActivity accountEmailActivity, View button) {
        Intrinsics.checkNotNullParameter(accountEmailActivity, "this$0");
        accountEmailActivity.submitEmail();
    }

    private static final void onCancelButtonClick(AccountEmailActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.cancelEmailChange();
    }

    private static final void onHelpButtonClick(AccountEmailActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.showHelpDialog();
    }

    @Override
    protected AccountEmailBinding createBinding() {
        AccountEmailBinding inflate = AccountEmailBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    @Override
    protected void setupContent() {
        // The title follows the mode: the general account title for registration, and the
        // change-email title otherwise.
        binding.topLogo.titleText.setText(isRegistrationEmail() ? getResources().getString(R.string.general_account_title) : getResources().getString(R.string.change_email_title));
    }

    private void setupEmailLabels() {
        // The back button is shown in both modes and acts like the system back key, through
        // onBackButtonClick.
        binding.topLogo.backButton.setVisibility(View.VISIBLE);
        binding.topLogo.backButton.setVisibility(View.VISIBLE);
        tvEmailLabel.setText(getString(R.string.user_email_label));
        tvConfirmEmailLabel.setText(getString(R.string.confirm_user_email_label));
        binding.topLogo.backButton.setOnClickListener(view -> onBackButtonClick(AccountEmailActivity.this, view));
    }

    private static final void onBackButtonClick(AccountEmailActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }

    /**
     * Dealer-side check. The request starts before the new observers attach. LiveData hands a
     * newly attached observer its current value, so an answer that is already posted still reaches
     * onCheckEmailResponse.
     */
    private void checkEmailExists(String email) {
        getViewModel().checkEmail(email);
        // The observers of an earlier Enter hold the address typed then, so they go first.
        getViewModel().getCheckEmailResult().removeObserver(checkEmailObserver);
        getViewModel().getCheckEmailError().removeObserver(checkEmailErrorObserver);
        checkEmailObserver = response -> onCheckEmailResponse(AccountEmailActivity.this, email, response);
        checkEmailErrorObserver = error -> onCheckEmailError(AccountEmailActivity.this, error);
        getViewModel().getCheckEmailResult().observe(this, checkEmailObserver);
        getViewModel().getCheckEmailError().observe(this, checkEmailErrorObserver);
    }

    /**
     * User-account counterpart of checkEmailExists. It uses validateEmail and the exists
     * result/error pair, with the same call order and the same reliance on LiveData delivering the
     * current value to new observers.
     */
    private void observeExistsResult(String email) {
        getViewModel().validateEmail(email);
        // The observers of an earlier Enter hold the address typed then, so they go first.
        getViewModel().getExistsResult().removeObserver(existsResponseObserver);
        getViewModel().getExistsError().removeObserver(existsResponseFailedObserver);
        existsResponseObserver = response -> onExistsResponse(AccountEmailActivity.this, email, response);
        getViewModel().getExistsResult().observe(this, existsResponseObserver);
        existsResponseFailedObserver = error -> onExistsError(AccountEmailActivity.this, error);
        getViewModel().getExistsError().observe(this, existsResponseFailedObserver);
    }

    /**
     * Shared failure path for both update requests. It hides the progress layout, turns the
     * throwable into a message through AppUtils, and shows that message with an empty secondary
     * line.
     */
    private void showError(Throwable th) {
        th.printStackTrace();
        AppUtils.setViewVisible(progressLayout, false);
        String errorMessage = AppUtils.getErrorMessage(this, th);
        Intrinsics.checkNotNullExpressionValue(errorMessage, "errorMessage");
        showErrorDialog(errorMessage, "");
    }

    /**
     * Reached only after the server accepted the new address. It stores the address as the saved
     * login credential with the flag false, then starts the re-login.
     */
    private void onEmailUpdated(String email) {
        AppUtils.saveLoginCredential(email, false);
        observeSaveResults();
    }

    /**
     * loginWithFingerprint is called before the observers attach. Each observer removes itself
     * after its first delivery, so a later save attaches a fresh pair. Success shows the saving
     * dialog; failure shows the credential-change logout prompt, tied to the job tracker.
     */
    private void observeSaveResults() {
        getViewModel().loginWithFingerprint(isUserAccount);
        getViewModel().getLoginResult().observe(this, new Observer<LoginResponse>() {
            @Override
            public void onChanged(LoginResponse loginResponse) {
                AppUtils.setViewVisible(progressLayout, false);
                AccountEmailActivity.this.showSavingChangesDialog();
                AccountEmailActivity.this.getViewModel().getLoginResult().removeObserver(this);
            }
        });
        getViewModel().getLoginError().observe(this, new Observer<Throwable>() {
            @Override
            public void onChanged(Throwable th) {
                AppUtils.setViewVisible(progressLayout, false);
                AppUtils.showCredentialChangeLogout(AccountEmailActivity.this, AccountEmailActivity.this.getJobTracker());
                AccountEmailActivity.this.getViewModel().getLoginError().removeObserver(this);
            }
        });
    }

    /**
     * Registration mode is an exact string match of emailType against REGISTER_EMAIL. The default
     * ACCOUNT_EMAIL, or any other value, gives change mode.
     */
    private boolean isRegistrationEmail() {
        return Intrinsics.areEqual("REGISTER_EMAIL", this.emailType);
    }

    /**
     * Called only in registration mode, and it sends nothing to the server. The address is kept in
     * the session, or in the employee object, for the next screen to use.
     */
    private void openNextScreen(String str) {
        Intent intent;
        if (isUserAccount) {
            SessionManager.getInstance().setEmail(str);
            Intent intent2 = new Intent(getApplicationContext(), AddNewThermostatActivity.class);
            intent2.putExtra("ADD_THERMOSTAT_SCREEN_TYPE", "REGISTER_ADD_THERMOSTAT");
            intent2.putExtra("ADD_THERMOSTAT_SCREEN_OWNER", str);
            intent = intent2;
        } else {
            // The employee LiveData may hold no value. In that case the address is not stored, but
            // the password screen still opens.
            ServiceDealerEmployee serviceDealerEmployee = DealerSessionHolder.Companion.getInstance().getEmployeeData().getValue();
            if (serviceDealerEmployee != null) {
                serviceDealerEmployee.setEmail(str);
            }
            intent = new Intent(getApplicationContext(), AccountPasswordActivity.class);
            intent.putExtra("PASSWORD_TYPE", "REGISTER_PASSWORD");
            intent.putExtra("IS_USER_ACCOUNT", false);
        }
        startActivity(intent);
    }

    // newEmailValid is true when the server reports the address as not yet taken.
    private void handleEmailCheck(String email, boolean newEmailValid) {
        // For a free address, registration hides progress and moves on at once, while change mode
        // leaves progress visible during the update request. For a taken address (the server
        // returns exists=true, so newEmailValid is false), the in-use message appears with the
        // change-email secondary title.
        if (newEmailValid) {
            if (isRegistrationEmail()) {
                AppUtils.setViewVisible(progressLayout, false);
                openNextScreen(email);
            } else if (isUserAccount) {
                updateUserEmail(email);
            } else {
                updateDealerEmail(email);
            }
        } else {
            AppUtils.setViewVisible(progressLayout, false);
            String string = getString(R.string.email_already_in_use);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.email_already_in_use)");
            showErrorDialog(string, getString(R.string.error_invalid_change_email_secondary_title));
        }
    }

    /**
     * createInfoDialog receives secondaryText before the main message str. Any earlier dialog is
     * dismissed before the new one replaces it in activeDialog. Pressing OK only dismisses the
     * dialog.
     */
    private void showErrorDialog(String str, String secondaryText) {
        DialogUtils.dismissDialog(this.activeDialog);
        MessageDialog dialogCreateInfoDialog = DialogUtils.createInfoDialog(this, secondaryText, str, true, view -> onErrorDialogOk(AccountEmailActivity.this, view));
        this.activeDialog = dialogCreateInfoDialog;
        DialogUtils.showDialog(dialogCreateInfoDialog);
    }

    private static final void onErrorDialogOk(AccountEmailActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        DialogUtils.dismissDialog(activity.activeDialog);
    }

    private void showSavingChangesDialog() {
        DialogUtils.dismissDialog(this.activeDialog);
        // OK just closes the dialog and leaves this screen open. Cancelling the dialog instead
        // runs cancelEmailChange, which leaves the screen.
        MessageDialog dialogCreateResourceDialog = DialogUtils.createResourceDialog(this, R.string.note, R.string.saving_changes, R.string.ok, view -> dismissSavingDialog(AccountEmailActivity.this, view),
                dialog -> onSavingDialogCancel(AccountEmailActivity.this, dialog));
        this.activeDialog = dialogCreateResourceDialog;
        DialogUtils.showDialog(dialogCreateResourceDialog);
    }

    private static final void dismissSavingDialog(AccountEmailActivity accountEmailActivity, View view) {
        Intrinsics.checkNotNullParameter(accountEmailActivity, "this$0");
        accountEmailActivity.activeDialog.dismiss();
    }

    private static final void onSavingDialogCancel(AccountEmailActivity accountEmailActivity, DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(accountEmailActivity, "this$0");
        accountEmailActivity.cancelEmailChange();
    }

    /**
     * Sends a new employee object built from the address alone, and adds the call to the job
     * tracker. On success, the returned employee becomes the session's employee before
     * onEmailUpdated stores the credential.
     */
    private void updateDealerEmail(String str) {
        getJobTracker().add(ObnolorClient.getInstance().updateDealerEmployee(new ServiceDealerEmployee(str), new ApiCallback<ServiceDealerEmployee>() {
            @Override
            public void onSuccess(ServiceDealerEmployee serviceDealerEmployee) {
                DealerSessionHolder.Companion.getInstance().setEmployee(serviceDealerEmployee);
                AccountEmailActivity.this.onEmailUpdated(str);
            }

            @Override
            public void onError(Throwable th) {
                Intrinsics.checkNotNullParameter(th, "throwable");
                AccountEmailActivity.this.showError(th);
            }
        }));
    }

    private void updateUserEmail(String str) {
        // The user object from LocationProvider is updated in place with the email the server
        // returns, or with null if the result LiveData holds no value.
        final User userOldUser = LocationProvider.getInstance().getUser();
        getViewModel().updateUser(str, userOldUser);
        getViewModel().getUserResult().observe(this, new Observer<User>() {
            @Override
            public void onChanged(User user) {
                User user2 = AccountEmailActivity.this.getViewModel().getUserResult().getValue();
                userOldUser.setEmail(user2 != null ? user2.getEmail() : null);
                AccountEmailActivity.this.onEmailUpdated(str);
                AccountEmailActivity.this.getViewModel().getUserResult().removeObserver(this);
            }
        });
        getViewModel().getUserError().observe(this, new Observer<Throwable>() {
            @Override
            public void onChanged(Throwable th) {
                // Reads the LiveData's current value rather than the argument. A null error shows
                // nothing, but the observer still removes itself.
                Throwable value = AccountEmailActivity.this.getViewModel().getUserError().getValue();
                if (value != null) {
                    AccountEmailActivity.this.showError(value);
                }
                AccountEmailActivity.this.getViewModel().getUserError().removeObserver(this);
            }
        });
    }

    /**
     * Only the first field is sent, because the second exists only for the match check that
     * enables this button. The progress layout stays visible until a response, error or dialog
     * path hides it.
     */
    public final void submitEmail() {
        AppUtils.hideKeyboard(this.etNewEmail, this);
        AppUtils.setViewVisible(progressLayout, true);
        String email = this.etNewEmail.getText().toString();
        if (this.isUserAccount) {
            observeExistsResult(email);
        } else {
            checkEmailExists(email);
        }
    }

    /**
     * Reads the current LiveData value rather than the argument. A null value is ignored, and the
     * progress layout then stays visible. Otherwise exists is inverted into handleEmailCheck's
     * newEmailValid.
     */
    private static final void onCheckEmailResponse(AccountEmailActivity activity, String email, CheckEmailResponse checkEmailResponse) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(email, "$email");
        CheckEmailResponse checkEmailResponse2 = activity.getViewModel().getCheckEmailResult().getValue();
        if (checkEmailResponse2 != null) {
            activity.handleEmailCheck(email, !checkEmailResponse2.isExists());
        }
    }

    /**
     * Hides progress and shows the message from getExistsErrorMessage, with null as the secondary
     * text.
     */
    private static final void onCheckEmailError(AccountEmailActivity activity, Throwable th) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Throwable value = activity.getViewModel().getCheckEmailError().getValue();
        AppUtils.setViewVisible(activity.progressLayout, false);
        String existsErrorMessage = AppUtils.getExistsErrorMessage(activity, value);
        Intrinsics.checkNotNullExpressionValue(existsErrorMessage, "getExistsErrorMessage(\n …      e\n                )");
        activity.showErrorDialog(existsErrorMessage, null);
    }

    /**
     * Same handling as onCheckEmailError, applied to the user-account existence check.
     */
    private static final void onExistsError(AccountEmailActivity activity, Throwable th) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Throwable value = activity.getViewModel().getExistsError().getValue();
        AppUtils.setViewVisible(activity.progressLayout, false);
        String existsErrorMessage = AppUtils.getExistsErrorMessage(activity, value);
        Intrinsics.checkNotNullExpressionValue(existsErrorMessage, "getExistsErrorMessage(\n …      e\n                )");
        activity.showErrorDialog(existsErrorMessage, null);
    }

    private static final void onExistsResponse(AccountEmailActivity accountEmailActivity, String email, ExistsResponse existsResponse) {
        Intrinsics.checkNotNullParameter(accountEmailActivity, "this$0");
        Intrinsics.checkNotNullParameter(email, "$email");
        ExistsResponse existsResponse2 = accountEmailActivity.getViewModel().getExistsResult().getValue();
        // Logs the received exists flag before branching, or null when the LiveData holds no
        // value.
        Log.e("test123", "value observat: " + (existsResponse2 != null ? Boolean.valueOf(existsResponse2.exists()) : null));
        if (existsResponse2 != null) {
            accountEmailActivity.handleEmailCheck(email, !existsResponse2.exists());
        }
    }

    /**
     * In registration mode this restores the back button and the field labels, and hides Cancel
     * for user accounts, before going back. It is also reached when the saving dialog is
     * cancelled.
     */
    public final void cancelEmailChange() {
        if (isRegistrationEmail()) {
            binding.topLogo.backButton.setVisibility(View.VISIBLE);
            binding.topLogo.backButton.setVisibility(View.VISIBLE);
            if (isUserAccount) {
                Button cancelButtonView = this.cancelButton;
                if (cancelButtonView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cancelButton");
                    cancelButtonView = null;
                }
                cancelButtonView.setVisibility(View.GONE);
            }
            this.tvEmailLabel.setText(getString(R.string.user_email_label));
            this.tvConfirmEmailLabel.setText(getString(R.string.confirm_user_email_label));
        }
        onBackPressed();
    }

    /**
     * Title and message both follow the mode. The extra help_screen_for_dealer_area is true
     * exactly when isUserAccount is false.
     */
    public final void showHelpDialog() {
        String string = getString(isRegistrationEmail() ? R.string.email_registration_activity_help_title : R.string.email_change_help_title);
        Intrinsics.checkNotNullExpressionValue(string, "if (isRegistrationEmail)…_help_title\n            )");
        String string2 = getString(isRegistrationEmail() ? R.string.email_registration_activity_help_message : R.string.email_change_help_message);
        Intrinsics.checkNotNullExpressionValue(string2, "if (isRegistrationEmail)…elp_message\n            )");
        Bundle bundle = new Bundle();
        bundle.putBoolean("help_screen_for_dealer_area", !this.isUserAccount);
        AppUtils.openHelpWithExtras(this, string, string2, bundle);
    }

    @Override
    protected void onDestroy() {
        // Dismisses any dialog still held in activeDialog before the base class tears the activity
        // down.
        DialogUtils.dismissDialog(this.activeDialog);
        super.onDestroy();
    }
}
