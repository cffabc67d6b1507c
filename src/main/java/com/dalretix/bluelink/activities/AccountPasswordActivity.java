/*
 * Runs the screen where a password is typed twice and submitted, in one of three flows picked from
 * intent extras. With PASSWORD_TYPE "REGISTER_PASSWORD", the new password goes to the server for
 * checking: account owners go through verifyPassword and dealer employees through
 * validatePassword. A valid result stores the password in the matching session object and opens
 * the account info screen. Any other type changes the password through changePassword, saves the
 * credential, logs in again and closes the screen. Each request watches a result LiveData and an
 * error LiveData, and whichever fires first removes both observers. initViews must run first,
 * because every later method reads the view fields it assigns.
 */
package com.dalretix.bluelink.activities;

import com.dalretix.bluelink.constants.DalretixAppConstants;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.models.networkmodels.PasswordResponse;
import com.dalretix.bluelink.views.ProgressLayout;
import com.evdavel.cloudmatixsdk.models.ServiceDealerEmployee;
import com.evdavel.cloudmatixsdk.network.responseModels.LoginResponse;
import com.evdavel.cloudmatixsdk.network.responseModels.PasswordChangeResponse;
import com.evdavel.cloudmatixsdk.network.responseModels.ValidatePasswordResponse;

import app.binding.AccountPasswordBinding;

import dialogs.EmptyTextWatcher;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import session.DealerSessionHolder;
import session.SessionManager;

import app.util.AppUtils;
import app.util.DialogUtils;

import app.viewmodel.PasswordViewModel;

/**
 * Gets its view model and view binding through the base class. The view fields below stay null
 * until initViews assigns them; each later read checks them and throws if they are still null.
 */
public final class AccountPasswordActivity
        extends BaseViewModelActivity<PasswordViewModel, AccountPasswordBinding> {

    /**
     * Starts as "ACCOUNT_PASSWORD" and is replaced from the intent. Only the exact value
     * "REGISTER_PASSWORD" selects registration; any other string runs the change-password flow.
     */
    private String passwordType;

    private Button enterButton;
    private Button cancelButton;
    private EditText newPasswordField;
    private EditText confirmPasswordField;
    private TextView passwordLabel;
    private ImageButton showNewPasswordButton;
    private ImageButton showConfirmPasswordButton;
    private ProgressLayout progressLayout;
    private ImageView playImage;
    /**
     * Read from the IS_USER_ACCOUNT extra and false when that extra is missing. True picks the
     * account owner path and false the dealer employee path; the value also feeds the help extra
     * and the cancel behaviour.
     */
    private boolean isUserAccount;

    public AccountPasswordActivity() {
        super(Reflection.getOrCreateKotlinClass(PasswordViewModel.class));
        passwordType = "ACCOUNT_PASSWORD";
    }

    /**
     * One watcher is shared by both fields, so an edit to either field re-checks the whole pair.
     * The enter button is enabled only while isPasswordValid accepts the new and confirm texts
     * together.
     */
    private final TextWatcher textWatcher = new EmptyTextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            AppUtils.setButtonEnabled(
                    enterButton, getViewModel().isPasswordValid(
                            newPasswordField.getText().toString(), confirmPasswordField.getText().toString()));
        }
    };

    // Opens the help dialog for the current password screen.
    public final void showHelpDialog() {
        // The title depends on the mode, but both modes use the registration help message.
        String title = getString(
                isRegistrationCase()
                        ? R.string.password_registration_activity_help_title
                        : R.string.change_password_activity_help_title
        );
        String message = getString(R.string.password_registration_activity_help_message);

        Bundle extras = new Bundle();
        // The flag is the inverse of isUserAccount. Dealer flows (false) send true, and account
        // owner flows send false.
        extras.putBoolean("help_screen_for_dealer_area", !isUserAccount);

        AppUtils.openHelpWithExtras(this, title, message, extras);
    }

    // Navigates back from the password screen.
    public final void goBack() {
        onBackPressed();
    }

    // Handles taps on the play button.
    public final void openSupportContact() {
        // Plays the help video from the source that SessionManager supplies. The play image in the
        // layout calls this.
        AppUtils.openWifiHelpVideo(this, SessionManager.getInstance().getHelpVideoSource());
    }

    @Override
    protected void initViews() {
        // Each view is copied from the binding into its field. The not-null check fails at once if
        // the binding returns null for a view.
        ImageView view = binding.ivPlay;
        Intrinsics.checkNotNullExpressionValue(view, "binding.ivPlay");
        this.playImage = view;

        ProgressLayout view2= binding.progressLayout;
        Intrinsics.checkNotNullExpressionValue(view2, "binding.progressLayout");
        this.progressLayout = view2;

        ImageButton view3= binding.bShowConfirmPassword;
        Intrinsics.checkNotNullExpressionValue(view3, "binding.bShowConfirmPassword");
        this.showConfirmPasswordButton = view3;

        ImageButton view4= binding.bShowNewPassword;
        Intrinsics.checkNotNullExpressionValue(view4, "binding.bShowNewPassword");
        this.showNewPasswordButton = view4;

        TextView view5= binding.tvConfirmPasswordLabel;
        Intrinsics.checkNotNullExpressionValue(view5, "binding.tvPasswordLabel");
        this.passwordLabel = view5;

        EditText view6= binding.etConfirmPassword;
        Intrinsics.checkNotNullExpressionValue(view6, "binding.etConfirmPassword");
        this.confirmPasswordField = view6;

        EditText view7= binding.etPassword;
        Intrinsics.checkNotNullExpressionValue(view7, "binding.etPassword");
        this.newPasswordField = view7;

        Button view8= binding.btEnterPassword;
        Intrinsics.checkNotNullExpressionValue(view8, "binding.btEnterPassword");
        this.enterButton = view8;

        Button view9= binding.btCancelChangePassword;
        Intrinsics.checkNotNullExpressionValue(view9, "binding.btCancelChangePassword");
        this.cancelButton = view9;

        // initFromIntent must come after the field assignments above, because it reads
        // passwordLabel, the show buttons, cancelButton and playImage. The enter button starts
        // disabled, and only the text watcher attached in setupPasswordFilters enables it.
        initFromIntent();
        setupPasswordFilters();
        AppUtils.setButtonEnabled(this.enterButton, false);

        binding.topLogo.backButton.setVisibility(View.VISIBLE);
        binding.topLogo.backButton.setVisibility(View.VISIBLE);


        binding.helpButton.setOnClickListener(view1 -> {
            showHelpDialog();
        });

        this.playImage.setOnClickListener(view1 -> {
            openSupportContact();
        });

        this.showNewPasswordButton.setOnClickListener(view1 -> {
            toggleNewPasswordVisibility();
        });

        this.showConfirmPasswordButton.setOnClickListener(view1 -> {
            toggleConfirmPasswordVisibility();
        });

        this.binding.topLogo.backButton.setOnClickListener(view1 -> {
            goBack();
        });

        this.cancelButton.setOnClickListener(view1 -> {
            finishOrNavigate();
        });

        this.enterButton.setOnClickListener(view1 -> {
            submitPassword();
        });
    }

    @Override
    protected void setupContent() {

        // Same mode test as the help title: registration gets the setup title, and every other
        // type gets the change title.
        binding.topLogo.titleText.setText(isRegistrationCase() ? getResources().getString(R.string.register_password_setup_title) : getResources().getString(R.string.change_account_password_title));
    }

    @Override
    protected AccountPasswordBinding createBinding() {
        return AccountPasswordBinding.inflate(getLayoutInflater());
    }

    /**
     * Toggles only the confirm field; the new password field has its own button.
     */
    private final void toggleConfirmPasswordVisibility() {
        EditText editText = this.confirmPasswordField;
        if (editText == null) {
            // The throw helper never returns, so the null assignment after it never runs. The same
            // pattern appears wherever a field is checked.
            Intrinsics.throwUninitializedPropertyAccessException("etConfirmPassword");
            editText = null;
        }
        AppUtils.togglePasswordVisibility(editText);
    }

    private final void toggleNewPasswordVisibility() {
        EditText editText = this.newPasswordField;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("etNewPassword");
            editText = null;
        }
        AppUtils.togglePasswordVisibility(editText);
    }

    /**
     * Dealer path. The password is written onto the current dealer employee held by
     * DealerSessionHolder, and only if one exists. Unlike the account owner path, this activity is
     * not finished, so it stays on the back stack.
     */
    private final void navigateToDealerAccountInfo(String password) {

        ServiceDealerEmployee serviceDealerEmployee = (ServiceDealerEmployee) DealerSessionHolder.Companion.getInstance().getDealerEmployee().getValue();
        if (serviceDealerEmployee != null) {
            serviceDealerEmployee.setPassword(password);
        }

        Intent intent = new Intent(getApplicationContext(), DealerMainAccountInfoActivity.class);
        intent.putExtra("register_type", "register_value");
        startActivity(intent);

    }


    /**
     * Reached only from handleValidation after the server reports the password as valid.
     */
    private final void onPasswordSubmitted(String password) {
        if (this.isUserAccount) {
            navigateToAccountInfo(password);
        } else {
            navigateToDealerAccountInfo(password);
        }
    }

    /**
     * Stores the password in SessionManager before the next screen opens. finish() removes this
     * screen, so back does not return to it.
     */
    private final void navigateToAccountInfo(String password) {
        SessionManager.getInstance().setPassword(password);
        Intent intent = new Intent(getApplicationContext(), MainAccountInfoActivity.class);
        intent.putExtra("register_type", "register_value");
        startActivity(intent);
        finish();
    }

    /**
     * Only the new field's text is sent. In registration, the match with the confirm field rests
     * on the enter button having been enabled by the watcher; change mode checks the pair again in
     * submitLocalPassword.
     */
    private final void submitPassword() {
        EditText editText = this.newPasswordField;
        ProgressLayout progressLayout = null;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("etNewPassword");
            editText = null;
        }
        AppUtils.hideKeyboard(editText, this);
        EditText editText2 = this.newPasswordField;
        if (editText2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("etNewPassword");
            editText2 = null;
        }
        String password = editText2.getText().toString();

        // For example, with "REGISTER_PASSWORD" and IS_USER_ACCOUNT true this calls
        // changeAccountPassword, and with false it calls validatePassword. With "ACCOUNT_PASSWORD"
        // it calls submitLocalPassword, which shows its own progress. handleValidation or
        // showError hides the progress layout shown here.
        if (isRegistrationCase()) {
            ProgressLayout progressLayout2 = this.progressLayout;
            if (progressLayout2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progressLayout");
            } else {
                progressLayout = progressLayout2;
            }
            AppUtils.setViewVisible(progressLayout, true);
            if (this.isUserAccount) {
                changeAccountPassword(password);
            } else {
                validatePassword(password);
            }
        } else {
            submitLocalPassword(password);
        }
    }

    /**
     * Cancel moves forward only in user account registration. There it opens
     * AddNewThermostatActivity in register mode, for the account owner taken from SessionManager,
     * and finishes this screen. Every other case behaves like back.
     */
    private final void finishOrNavigate() {
        if (!this.isUserAccount || !isRegistrationCase()) {
            onBackPressed();
        } else {
            Intent intent = new Intent(getApplicationContext(), AddNewThermostatActivity.class);
            intent.putExtra("ADD_THERMOSTAT_SCREEN_TYPE", "REGISTER_ADD_THERMOSTAT");
            intent.putExtra("ADD_THERMOSTAT_SCREEN_OWNER", SessionManager.getInstance().getAccountOwner());
            startActivity(intent);
            finish();
        }
    }

    /**
     * Checks both fields again. If the pair fails isPasswordValid, nothing happens: no progress,
     * no request and no message.
     */
    private final void submitLocalPassword(final String password) {
        PasswordViewModel viewModel = getViewModel();
        EditText editText = this.newPasswordField;
        EditText editText2 = null;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("etNewPassword");
            editText = null;
        }
        String obj = editText.getText().toString();
        EditText editText3 = this.confirmPasswordField;
        if (editText3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("etConfirmPassword");
        } else {
            editText2 = editText3;
        }
        if (viewModel.isPasswordValid(obj, editText2.getText().toString())) {
            ProgressLayout progressLayout = this.progressLayout;
            if (progressLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progressLayout");
                progressLayout = null;
            }
            AppUtils.setViewVisible(progressLayout, true);
            // LiveData hands its current value to a new observer straight away. Capturing the
            // error held before the request lets the error observer skip that old value and react
            // only to a new one.
            final Throwable staleError = getViewModel().getPasswordChangeError().getValue();
            getViewModel().changePassword(password, this.isUserAccount);
            // The success handler saves the credential and then starts the login with the server's
            // message. It does not hide the progress layout; startLogin's observers do. If the
            // response or its message is null, no login starts.
            getViewModel().getPasswordChange().observe(this, new Observer<PasswordChangeResponse>() {
                @Override
                public void onChanged(PasswordChangeResponse value) {
                    Log.e("test123", "password");
                    PasswordChangeResponse passwordChangeResponse = getViewModel().getPasswordChange().getValue();
                    AppUtils.saveLoginCredential(password, true);
                    if (passwordChangeResponse != null) {
                        String message = passwordChangeResponse.getMessage();
                        if (message != null) {
                            startLogin(message);
                        }
                    }
                    // Removing both observers makes the pair one-shot. Whichever LiveData fires
                    // first detaches the other, so a later value on the other LiveData runs no
                    // handler.
                    getViewModel().getPasswordChange().removeObserver(this);
                    getViewModel().getPasswordChangeError().removeObservers(AccountPasswordActivity.this);
                }
            });
            getViewModel().getPasswordChangeError().observe(this, new Observer<Throwable>() {
                @Override
                public void onChanged(Throwable value) {
                    // This compares by reference, so only the exact Throwable object captured
                    // before the request is skipped.
                    if (value == staleError) {
                        return;
                    }
                    Throwable th = getViewModel().getPasswordChangeError().getValue();

                    ProgressLayout progressLayout2 = AccountPasswordActivity.this.progressLayout;
                    if (progressLayout2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("progressLayout");
                        progressLayout2 = null;
                    }
                    AppUtils.setViewVisible(progressLayout2, false);
                    showErrorDialog(AppUtils.getShowableErrorMessage(AccountPasswordActivity.this, th));
                    getViewModel().getPasswordChangeError().removeObserver(this);
                    getViewModel().getPasswordChange().removeObservers(AccountPasswordActivity.this);
                }
            });
        }
    }

    /**
     * Toggles the visibility mode of both fields.
     */
    private final void togglePasswordFieldsVisibility() {
        // Called once in change mode from initFromIntent. It flips the visibility mode of each
        // field a single time, so both fields start in the opposite mode from their layout
        // default.
        EditText editText = this.newPasswordField;
        EditText editText2 = this.confirmPasswordField;
        EditText editText3 = null;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("etNewPassword");
            editText = null;
        }
        AppUtils.togglePasswordVisibility(editText);
        if (editText2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("etConfirmPassword");
        } else {
            editText3 = editText2;
        }
        AppUtils.togglePasswordVisibility(editText3);
    }

    /**
     * Registration sets the label text and hides both show-password buttons. For account owners it
     * also hides the back button and shows the cancel button, which leads on to adding a
     * thermostat.
     */
    private final void setupRegistrationUi() {
        TextView textView = this.passwordLabel;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvNewPasswordLabel");
            textView = null;
        }
        textView.setText(getString(R.string.account_password));
        binding.topLogo.backButton.setVisibility(View.VISIBLE);
        binding.topLogo.backButton.setVisibility(View.VISIBLE);
        View view = this.showNewPasswordButton;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ibShowNewPassword");
            view = null;
        }
        view.setVisibility(View.GONE);

        view = this.showConfirmPasswordButton;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ibShowConfirmPassword");
            view = null;
        }
        view.setVisibility(View.GONE);

        if (this.isUserAccount) {
            binding.topLogo.backButton.setVisibility(View.GONE);
            binding.topLogo.backButton.setVisibility(View.GONE);
            View view2 = this.cancelButton;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bCancel");
                view2 = null;
            }
            view2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Intrinsics.areEqual accepts null, so a null type would count as not registration.
     */
    private final boolean isRegistrationCase() {
        return Intrinsics.areEqual("REGISTER_PASSWORD", this.passwordType);
    }

    /**
     * Runs after a successful password change and logs in again through the view model. On success
     * it hides the progress and shows the server's message, and the activity finishes from that
     * dialog's listener. On failure it shows the credential change logout. Each observer removes
     * only itself.
     */
    private final void startLogin(final String message) {

        getViewModel().loginWithFingerprint(this.isUserAccount);
        getViewModel().getLoginResult().observe(this, new Observer<LoginResponse>() {
            // Static helper that the dialog listener lambda calls to finish the activity.
            private static final void onChanged$lambda$0(AccountPasswordActivity this$0, DialogInterface dialogInterface) {
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.finish();
            }

            @Override
            public void onChanged(LoginResponse value) {
                ProgressLayout progressLayout = AccountPasswordActivity.this.progressLayout;
                if (progressLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressLayout");
                    progressLayout = null;
                }
                AppUtils.setViewVisible(progressLayout, false);

                AccountPasswordActivity.this.showMessageWithListener(message, dialog -> onChanged$lambda$0(AccountPasswordActivity.this, dialog));
                getViewModel().getLoginResult().removeObserver(this);
            }
        });
        getViewModel().getLoginError().observe(this, new Observer<Throwable>() {
            @Override
            public void onChanged(Throwable value) {

                ProgressLayout progressLayout = AccountPasswordActivity.this.progressLayout;
                if (progressLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressLayout");
                    progressLayout = null;
                }
                AppUtils.setViewVisible(progressLayout, false);
                // A failed login after the password has changed goes to the credential change
                // logout, using the base class's job tracker.
                AppUtils.showCredentialChangeLogout(AccountPasswordActivity.this, getJobTracker());
                getViewModel().getLoginError().removeObserver(this);
            }
        });
    }

    /**
     * Shared by both registration checks. It hides the progress first. If the password is valid it
     * continues the flow; otherwise it shows an error dialog.
     */
    private final void handleValidation(final String password, final boolean isValid, final List<String> details) {
        ProgressLayout progressLayout = this.progressLayout;
        if (progressLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressLayout");
            progressLayout = null;
        }
        AppUtils.setViewVisible(progressLayout, false);
        if (isValid) {
            onPasswordSubmitted(password);
            return;
        }

        boolean isDetailsNullOrEmpty = details == null || details.isEmpty();
        // For example, details ["too short", "needs a digit"] are shown together through
        // AppUtils.joinLines. A null or empty list falls back to the generic error_try_again_later
        // string.
        showErrorDialog(isDetailsNullOrEmpty ? getString(R.string.error_try_again_later) : AppUtils.joinLines(details));
    }

    /**
     * Account owner registration check. Its result and error LiveData use the same one-shot
     * pairing and stale-error skip as submitLocalPassword.
     */
    private final void changeAccountPassword(final String password) {

        final Throwable staleError = getViewModel().getPasswordError().getValue();
        getViewModel().verifyPassword(password);
        getViewModel().getPasswordResult().observe(this, new Observer<PasswordResponse>() {
            @Override
            public void onChanged(PasswordResponse value) {
                PasswordResponse passwordChangeResponse = getViewModel().getPasswordResult().getValue();

                // A null response skips handleValidation. The progress layout then stays as it is,
                // and the observers are still removed.
                if (passwordChangeResponse != null) {

                    handleValidation(password, passwordChangeResponse.isValid(), passwordChangeResponse.getDetails());
                }

                getViewModel().getPasswordResult().removeObserver(this);
                getViewModel().getPasswordError().removeObservers(AccountPasswordActivity.this);
            }
        });
        getViewModel().getPasswordError().observe(this, new Observer<Throwable>() {
            @Override
            public void onChanged(Throwable value) {
                if (value == staleError) {
                    return;
                }
                Throwable th = getViewModel().getPasswordError().getValue();
                // showError also hides the progress layout.
                if (th != null) {
                    showError(th);
                }
                getViewModel().getPasswordError().removeObserver(this);
                getViewModel().getPasswordResult().removeObservers(AccountPasswordActivity.this);
            }
        });
    }

    /**
     * Dealer employee registration check. It follows the same pattern as changeAccountPassword,
     * but uses the view model's validate LiveData pair.
     */
    private final void validatePassword(final String password) {

        final Throwable staleError = getViewModel().getValidateError().getValue();
        getViewModel().validatePassword(password);
        getViewModel().getValidateResult().observe(this, new Observer<ValidatePasswordResponse>() {
            @Override
            public void onChanged(ValidatePasswordResponse value) {
                ValidatePasswordResponse validatePasswordResponse = getViewModel().getValidateResult().getValue();

                if (validatePasswordResponse != null) {

                    handleValidation(password, validatePasswordResponse.isValid(), validatePasswordResponse.getDetails());
                }
                getViewModel().getValidateResult().removeObserver(this);
                getViewModel().getValidateError().removeObservers(AccountPasswordActivity.this);
            }
        });
        getViewModel().getValidateError().observe(this, new Observer<Throwable>() {
            @Override
            public void onChanged(Throwable value) {
                if (value == staleError) {
                    return;
                }
                Throwable th = getViewModel().getValidateError().getValue();
                if (th != null) {
                    showError(th);
                }
                getViewModel().getValidateError().removeObserver(this);
                getViewModel().getValidateResult().removeObservers(AccountPasswordActivity.this);
            }
        });
    }

    /**
     * Hides the progress, then passes the password-specific message for this Throwable to
     * showMessage. After that it shows the base class's activeDialog through DialogUtils.
     */
    private final void showError(Throwable th) {
        ProgressLayout progressLayout = this.progressLayout;
        if (progressLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressLayout");
            progressLayout = null;
        }
        AppUtils.setViewVisible(progressLayout, false);
        showMessage(AppUtils.getPasswordValidationMessage(this, th));
        DialogUtils.showDialog(this.activeDialog);
    }

    /**
     * With no intent or no extras, the defaults stay: "ACCOUNT_PASSWORD" and false, meaning change
     * mode on the dealer side. Bundle.getString also returns the default when the key is mapped to
     * null, so the not-null check below holds.
     */
    private final void initFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String string =
                        extras.getString(
                                "PASSWORD_TYPE", "ACCOUNT_PASSWORD");
                Intrinsics.checkNotNullExpressionValue(string, "it.getString(\n          …NT_PASSWORD\n            )");
                this.passwordType = string;
                this.isUserAccount =
                        extras.getBoolean(
                                "IS_USER_ACCOUNT", false);
            }
        }
        if (isRegistrationCase()) {
            setupRegistrationUi();
        } else {
            // In change mode the play image is hidden, and both fields get their visibility mode
            // toggled once.
            View view = this.playImage;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivPlay");
                view = null;
            }
            view.setVisibility(View.GONE);
            togglePasswordFieldsVisibility();
        }
    }

    /**
     * setFilters replaces any filters set in the layout. Each field is therefore limited to
     * DalretixAppConstants.PASSWORD_MAX_LENGTH characters, with one shared LengthFilter.
     */
    private final void setupPasswordFilters() {
        InputFilter inputFilter = new InputFilter.LengthFilter(DalretixAppConstants.PASSWORD_MAX_LENGTH);

        EditText editText = this.newPasswordField;
        EditText editText2 = null;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("etNewPassword");
            editText = null;
        }

        editText.setFilters(new InputFilter[]{inputFilter});

        EditText editText3 = this.confirmPasswordField;
        if (editText3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("etConfirmPassword");
            editText3 = null;
        }
        editText3.setFilters(new InputFilter[]{inputFilter});

        EditText editText4 = this.newPasswordField;
        if (editText4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("etNewPassword");
            editText4 = null;
        }
        // The watcher is added to both fields, so the enter button follows whichever field changed
        // last.
        editText4.addTextChangedListener(textWatcher);

        EditText editText5 = this.confirmPasswordField;
        if (editText5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("etConfirmPassword");
        } else {
            editText2 = editText5;
        }
        editText2.addTextChangedListener(textWatcher);
    }

}
