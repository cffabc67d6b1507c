/*
 * Runs a two-field password screen in one of three modes, chosen by the launching intent's
 * PASSWORD_TYPE extra: Wi-Fi network password, registration password or account password.
 * setupScreen reads the mode, sets up the fields and controls for it, disables enter and attaches
 * one text watcher that re-runs updateEnterButton on each edit. Enter branches on the same mode:
 * Wi-Fi passes the password to the inherited configureNetwork, registration posts it with the
 * stored token through DeviceRegistrationApi, and account calls AccountSetup.changePassword.
 * Result and error handlers share the inherited dialog field: each builds a dialog into it, hides
 * the progress layout, then shows that dialog.
 */
package com.dalretix.bluelink.activities;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.errors.DeviceRegistrationApi;
import com.dalretix.bluelink.errors.RequestError;
import com.dalretix.bluelink.models.response.ApiError;
import com.dalretix.bluelink.models.response.ApiResponse;
import com.dalretix.bluelink.session.AppSettings;
import com.dalretix.bluelink.session.DeviceManager;
import com.dalretix.bluelink.utils.ApiErrorUtils;
import com.dalretix.bluelink.utils.DialogUtils;
import com.cloud.sdk.AccountSetup;
import com.cloud.sdk.ResultCallback;
import com.cloud.sdk.entity.Thermostat;
import com.cloud.sdk.model.response.PasswordChangeResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public class ChangePasswordActivity extends BaseDeviceNetworkActivity {

    private static final String TAG = ChangePasswordActivity.class.getSimpleName();

    /**
     * Holds the Wi-Fi default until setupScreen reads the intent extra, so setupTitle shows
     * whatever value is here when it runs. A string other than the three cases leaves the title
     * blank, skips all mode setup and keeps enter disabled.
     */
    private String passwordType = "WI_FI_PASSWORD";

    @BindView(R.id.ib_enter_password)
    ImageButton bEnter;
    @BindView(R.id.ib_cancel_change_password)
    ImageButton bCancel;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_new_password_label)
    TextView tvNewPasswordLabel;
    @BindView(R.id.help_button)
    TextView tvHelp;
    @BindView(R.id.b_show_new_password)
    ImageButton ibShowNewPassword;
    @BindView(R.id.b_show_confirm_password)
    ImageButton ibShowConfirmPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void setupTitle() {

        String title = "";

        switch (passwordType) {
            case "WI_FI_PASSWORD":
                title = getResources().getString(R.string.wi_fi_password_setup_title);
                break;
            case "REGISTER_PASSWORD":
                title = getResources().getString(R.string.register_password_setup_title);
                break;
            case "ACCOUNT_PASSWORD":
                title = getResources().getString(R.string.change_account_password_title);
                break;
        }

        tvTitle.setText(title);
    }

    @Override
    protected void setupScreen() {
        super.setupScreen();

        // Bundle.getString with a default returns that default when the key is absent or mapped to
        // null, so passwordType never becomes null and the switch below cannot throw on it.
        if (getIntent() != null && getIntent().getExtras() != null) {
            passwordType = getIntent().getExtras().getString("PASSWORD_TYPE", "WI_FI_PASSWORD");
        }

        // Wi-Fi mode fills ssid and flips visibility on both fields; registration mode restyles
        // the controls and caps both fields at 30 characters with no visibility flip; account mode
        // caps the fields and flips visibility.
        switch (passwordType) {
            case "WI_FI_PASSWORD":
                sendRegistration();
                checkThermostatConnection();
                break;
            case "REGISTER_PASSWORD":
                cancelPolling();
                isConnectedToThermostat();
                break;
            case "ACCOUNT_PASSWORD":
                isConnectedToThermostat();
                checkThermostatConnection();
                break;
        }

        // Starts disabled, and only the watcher added below can enable it, once the input meets
        // the mode's rule in updateEnterButton.
        ApiErrorUtils.setButtonEnabled(bEnter, false);

        etNewPassword.addTextChangedListener(textWatcher);
        etConfirmPassword.addTextChangedListener(textWatcher);
    }

    @OnClick(R.id.ib_right_back)
    public void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.help_button)
    public void onHelpBtnClicked() {
        ApiErrorUtils.showHelpDialog(
                this,
                getString(R.string.registration_help_page_title),
                getString(R.string.register_account_password_help_message)
        );
    }

    @OnClick(R.id.b_show_new_password)
    public void showHideNewPassword(){
        ApiErrorUtils.togglePasswordVisibility(etNewPassword);
    }

    @OnClick(R.id.b_show_confirm_password)
    public void showHideConfirmPassword(){
        ApiErrorUtils.togglePasswordVisibility(etConfirmPassword);
    }

    @OnClick(R.id.ib_cancel_change_password)
    public void cancelSetup() {
        onBackPressed();
    }

    @OnClick(R.id.ib_enter_password)
    public void enterSetup() {

        if ("REGISTER_PASSWORD".equalsIgnoreCase(passwordType)) {
            updateDialogButtons();
        } else if ("ACCOUNT_PASSWORD".equalsIgnoreCase(passwordType)) {
            submitAccountPassword();
        } else if ("WI_FI_PASSWORD".equalsIgnoreCase(passwordType)) {
            // Only the new-password field is sent, because the watcher has already required the
            // confirm field to match before enabling this button.
            configureNetwork(etNewPassword.getText().toString(), false);
            // A missing device and an empty name both become null, so the connection-state message
            // gets null rather than an empty string.
            final String deviceName = device == null
                    || TextUtils.isEmpty(device.getName()) ? null : device.getName();
            setConnectionStateWithMessage(DialogUtils.ConnectionState.BEFORE_CONNECTING_TO_THERMOSTAT_1, deviceName);
        }
    }

    // Input check used for the Wi-Fi password screen.
    private boolean fetchDeviceDetails() {
        // No minimum length applies here, unlike startWifiPicker: "a" typed twice passes, while
        // two empty fields fail on the first test.
        return !TextUtils.isEmpty(etNewPassword.getText())
                && !TextUtils.isEmpty(etConfirmPassword.getText())
                && TextUtils.equals(etNewPassword.getText(), etConfirmPassword.getText());

    }

    // Sends the new password of a registering account together with the stored token.
    private void updateDialogButtons() {

        ApiErrorUtils.showProgress(progressLayout, true);
        String token = AppSettings.getInstance().getToken();

        // The subscription joins the composite disposable with the activity's others; it runs on
        // the io scheduler and delivers on the main thread so the handlers can update views.
        getCompositeDisposable().add(DeviceRegistrationApi
                .getInstance()
                .registerPassword(token, etNewPassword.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        handleChangeResponse(apiResponse);
                    }

                    @Override
                    public void onError(Throwable error) {
                        handleError(error);

                    }
                }));
    }

    // True when both passwords match and have at least 8 characters.
    private boolean startWifiPicker() {
        String newPass = etNewPassword.getText().toString();
        String confirmPass = etConfirmPassword.getText().toString();

        // Empty input fails the length test. For example, "abcdefgh" twice passes at length 8 and
        // "abcdefg" twice fails at 7. With the 30-character filter, accepted lengths in
        // registration and account modes run from 8 to 30.
        return newPass.contentEquals(confirmPass)
                && newPass.length() >= 8;
    }

    private void openUpdateAccount() {
        // This activity is not finished here, so it remains on the back stack beneath
        // UpdateAccountActivity.
        Intent intent = new Intent(getApplicationContext(), UpdateAccountActivity.class);
        intent.putExtra("register_type", "register_value");
        startActivity(intent);
    }

    private void submitAccountPassword() {

        // When the check fails, nothing happens and no message is shown.
        if (startWifiPicker()) {

            ApiErrorUtils.showProgress(progressLayout, true);

            getCompositeDisposable().add(
                    AccountSetup
                            .getInstance()
                            .changePassword(
                                    etNewPassword.getText().toString(),
                                    etConfirmPassword.getText().toString(),
                                    new ResultCallback<PasswordChangeResponse>() {
                                        @Override
                                        public void onSuccess(PasswordChangeResponse changePasswordResponse) {

                                            // Passing true builds a dialog whose OK button also
                                            // finishes this activity.
                                            showResultDialog(changePasswordResponse.getMessage(), true);
                                            ApiErrorUtils.showProgress(progressLayout, false);
                                            DialogUtils.showDialog(dialog);
                                        }

                                        @Override
                                        public void onError(Throwable error) {

                                            showRequestError(error);

                                        }
                                    }
                            )
            );
        }
    }

    /**
     * Called from the text watcher on each edit. Registration and account modes need matching
     * values of at least 8 characters, Wi-Fi mode needs non-empty matching values, and any other
     * mode keeps the button off.
     */
    private void updateEnterButton() {

        boolean isReady = false;

        switch (passwordType) {
            case "REGISTER_PASSWORD":
            case "ACCOUNT_PASSWORD":
                isReady = startWifiPicker();
                break;
            case "WI_FI_PASSWORD":
                isReady = fetchDeviceDetails();
                break;
        }

        ApiErrorUtils.setButtonEnabled(bEnter, isReady);
    }

    private void handleChangeResponse(ApiResponse apiResponse) {

        ApiErrorUtils.showProgress(progressLayout, false);

        if (apiResponse.isSuccess()) {

            AppSettings.getInstance().savePassword(etNewPassword.getText().toString());
            openUpdateAccount();
        } else {
            // The joined server messages are used only when the list exists and is non-empty; a
            // null or empty list falls back to the generic try-again text.
            String errorText = apiResponse.getErrors() != null && apiResponse.getErrors().size() > 0
                    ? ApiErrorUtils.joinErrorMessages(apiResponse.getErrors())
                    : getString(R.string.error_try_again_later);

            // The dialog must be built into the shared field before showDialog reads that field.
            registerDevice(errorText);
            DialogUtils.showDialog(dialog);
        }
    }

    private void handleError(Throwable error) {

        ApiErrorUtils.showProgress(progressLayout, false);
        ApiError apiError = ApiErrorUtils.parseApiError(this, error);

        String errorText = apiError != null
                ? apiError.getMessage()
                : getString(R.string.error_try_again_later);

        registerDevice(errorText);
        DialogUtils.showDialog(dialog);
    }

    // Builds an error dialog that only closes itself.
    private void registerDevice(String errorText) {
        // The listener reads the dialog field at click time, so it dismisses whatever dialog the
        // field then holds.
        dialog = DialogUtils.createMessageDialog(
                this,
                null,
                errorText,
                true,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.dismissDialog(dialog);
                    }
                }
        );
    }

    private void showResultDialog(String message, boolean isCloseActivity) {
        // true gives a button dialog whose OK dismisses it and finishes the activity, used after a
        // successful account change. false gives a message dialog that only dismisses, used for
        // request errors.
        dialog = isCloseActivity
                ? DialogUtils.createButtonDialog(
                this,
                message,
                R.drawable.selector_ok,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.dismissDialog(dialog);
                        finish();
                    }
                }
        )
                : DialogUtils.createMessageDialog(
                this,
                null,
                message,
                true,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.dismissDialog(dialog);
                    }
                }
        );
    }

    private void showRequestError(Throwable error) {
        boolean isErrorShown = false;

        RequestError requestError = ApiErrorUtils.parseRequestError(this, error);

        if (requestError != null) {

            // The true variant is tried first and the false one is used when it is empty. If both
            // are empty, or parsing returned null, the generic try-again text is shown.
            String message = ApiErrorUtils.getErrorMessage(requestError, true);

            message = TextUtils.isEmpty(message)
                    ? ApiErrorUtils.getErrorMessage(requestError, false)
                    : message;

            if (!TextUtils.isEmpty(message)) {
                isErrorShown = true;
                showResultDialog(message, false);
            }
        }

        if (!isErrorShown) {
            showResultDialog(getString(R.string.error_try_again_later), false);
        }

        ApiErrorUtils.showProgress(progressLayout, false);
        DialogUtils.showDialog(dialog);
    }

    private void checkThermostatConnection() {
        // Each call flips the current state, so running this once during setup inverts the fields'
        // starting visibility; the show buttons use the same toggle afterwards.
        ApiErrorUtils.togglePasswordVisibility(etNewPassword);
        ApiErrorUtils.togglePasswordVisibility(etConfirmPassword);
    }

    // Limits both password fields to 30 characters.
    private void isConnectedToThermostat() {

        // setFilters replaces any filters the fields already had; both fields share this one array
        // with a single LengthFilter.
        InputFilter[] array = new InputFilter[1];
        array[0] = new InputFilter.LengthFilter(30);
        etNewPassword.setFilters(array);
        etConfirmPassword.setFilters(array);
    }

    // Takes the current Wi-Fi SSID from the selected thermostat.
    private void sendRegistration() {

        Thermostat d = DeviceManager.getInstance().getDevice(deviceUuid);

        if (d != null
                && d.getWifiInfo() != null
                && !TextUtils.isEmpty(d.getWifiInfo().getSsid())) {
            ssid = d.getWifiInfo().getSsid();
        } else {
            // A single space is stored, not null or empty, when the device, its Wi-Fi info or its
            // SSID is missing.
            ssid = " ";
            Log.d(TAG, "setCurrentWifiSSID: empty");
        }
    }

    // Adjusts the screen for the registration password.
    private void cancelPolling() {
        // With both show/hide buttons gone and no visibility flip in this mode, registration
        // offers no way to reveal the typed text.
        tvNewPasswordLabel.setText(getString(R.string.password_label));
        bCancel.setVisibility(View.GONE);
        tvHelp.setVisibility(View.VISIBLE);
        ibRightBack.setVisibility(View.VISIBLE);
        tvBack.setVisibility(View.VISIBLE);
        ibShowNewPassword.setVisibility(View.GONE);
        ibShowConfirmPassword.setVisibility(View.GONE);
    }

    /**
     * It is initialized with the instance, so it already exists when setupScreen attaches it. Only
     * onTextChanged acts.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            updateEnterButton();
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

}
