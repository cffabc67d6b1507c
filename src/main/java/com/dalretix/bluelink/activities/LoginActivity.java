/*
 * A login screen built on BaseLoginActivity that adds a one-time reason dialog, the email login
 * call and navigation to the thermostat list. After the base setup, showLoginReason checks the
 * launching intent for why the user was sent here. performLogin shows the progress view, calls
 * ObnolorClient and hands a successful response to handleLoginResponse. onLoginSuccess then
 * replaces the whole task with MainThermostatsActivity.
 */
package com.dalretix.bluelink.activities;

import android.content.Intent;
import android.os.BaseBundle;

import com.dalretix.bluelink.R;
import com.evdavel.cloudmatixsdk.network.responseModels.LoginResponse;

import app.binding.ActivityLoginBinding;

import app.util.AppUtils;
import app.util.DialogUtils;

import app.obnolor.ApiCallback;
import app.obnolor.ObnolorClient;

public class LoginActivity extends BaseLoginActivity {

    @Override
    protected void initViews() {
        super.initViews();
        showLoginReason();
    }

    private void showLoginReason() {
        boolean fromTokenError = false;
        boolean fromCredentialsChangeError = false;
        BaseBundle extras = getIntent().getExtras();
        if (extras != null) {
            fromTokenError = extras.getBoolean("COMES_FROM_INVALID_TOKEN_ERROR", false);

            fromCredentialsChangeError = extras.getBoolean("COMES_FROM_CREDENTIAL_CHANGE", false);


            // Removing both flags after reading them means a later pass over the same intent finds
            // neither and shows no dialog again.
            getIntent().removeExtra("COMES_FROM_CREDENTIAL_CHANGE");
            getIntent().removeExtra("COMES_FROM_INVALID_TOKEN_ERROR");
        }
        int reasonResource;
        // The token error wins when both flags are set; with neither, the method returns without a
        // dialog.
        if (fromTokenError) {
            reasonResource = R.string.error_please_login_again;
        } else if (fromCredentialsChangeError) {
            reasonResource = R.string.error_failed_login_after_credential_change;
        } else {
            return;
        }
        showInfoDialog(getString(reasonResource));
        activeDialog.show();
    }

    @Override
    protected void setupContent() {
        binding.topLogo.titleText.setText(getString(R.string.have_an_account));
    }

    //----------------------------------------------------------------------------------------------
    //  Callbacks
    //----------------------------------------------------------------------------------------------
    @Override
    protected void performLogin(String email, String password) {
        AppUtils.setViewVisible(getProgressView(), true);
        getJobTracker().add(
                ObnolorClient.getInstance().loginWithEmail(email, password, new ApiCallback<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        // Both callbacks hide the progress view first, so it does not stay up once
                        // the request ends.
                        AppUtils.setViewVisible(getProgressView(), false);
                        handleLoginResponse(response, email, password);
                    }

                    @Override
                    public void onError(Throwable error) {
                        AppUtils.setViewVisible(getProgressView(), false);
                        showLoginError(error);
                    }
                })
        );
    }

    @Override
    protected void onLoginSuccess() {
        Intent intent = new Intent(this, MainThermostatsActivity.class);
        // NEW_TASK with CLEAR_TASK empties the existing task, so back from the thermostat list
        // cannot return here; finish also ends this instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected ActivityLoginBinding createBinding() {
        return ActivityLoginBinding.inflate(getLayoutInflater());
    }

    protected void showLoginError(Throwable error) {
        // The error itself is not inspected; every failure shows the same invalid-login message.
        showInfoDialog(getString(R.string.error_invalid_login));
        DialogUtils.showDialog(activeDialog);
        AppUtils.setViewVisible(getProgressView(), false);
    }
}
