/*
 * Entry screen offering register, log in, terms and privacy actions. On every start it clears the
 * register-user-start flag and, once per install, turns the restore preference on. initViews
 * requests the notification permission on Android 13 and later when it is missing, shows the
 * version, wires the buttons and restyles the welcome text in non-dealer builds. Register opens
 * the dealer or user prerequisites screen with a registration type. Terms and privacy open
 * DocumentViewerActivity with the matching title string, which that screen uses to choose its
 * content.
 */
package com.dalretix.bluelink.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalretix.bluelink.R;

import app.binding.FirstScreenBinding;

import app.util.AppPreferences;
import app.util.AppUtils;
import app.util.PermissionHelper;

public class FirstScreenActivity extends CrossFlavorSharedActivity<FirstScreenBinding> {

    TextView versionView;

    @Override
    protected FirstScreenBinding createBinding() {
        return FirstScreenBinding.inflate(getLayoutInflater());
    }

    /**
     * Displays the application version.
     */
    @SuppressLint("StringFormatInvalid")
    private void showVersion() {
        String version = "6.9.0";

        if (!TextUtils.isEmpty(version)) {
            // The version is formatted into a localized string resource as its argument.
            versionView.setText(getString(R.string.dalretix_application_version, version));
        }
    }

    private void openLogin() {
        Log.e("test123", "go to login");
        Intent phoneNumberScreenIntent = new Intent(FirstScreenActivity.this, LoginActivity.class);
        startActivity(phoneNumberScreenIntent);
    }

    private void openPrivacyPolicy() {

        Intent intent = new Intent(this, DocumentViewerActivity.class);
        // DocumentViewerActivity shows the privacy text only when the title equals this same
        // resource string, ignoring case.
        intent.putExtra("document_viewer_title", getString(R.string.privacy_policy_activity_title));
        startActivity(intent);
    }

    private void openPrerequisites() {

        Intent intent;
        String type;

        if (AppUtils.isDealerBuild()) {

            intent = new Intent(this, DealerPrerequisitesActivity.class);
            // Any value other than ADD_THERMOSTAT_PREREQUISITES makes DealerPrerequisitesActivity
            // take its registration path.
            type = "DEALER_REGISTRATION_PREREQUISITES";
        } else {
            intent = new Intent(this, PrerequisitesActivity.class);
            type = "REGISTRATION_PREREQUISITES";
        }
        intent.putExtra("PREREQUISITES_SCREEN_TYPE", type);

        startActivity(intent);
    }

    private void openTerms() {

        Intent intent = new Intent(this, DocumentViewerActivity.class);
        // This title does not match the privacy title, so the viewer loads the raw terms file.
        intent.putExtra("document_viewer_title", getString(R.string.terms_conditions_activity_title));
        startActivity(intent);
    }

    /**
     * Initializes application preferences.
     */
    private void initPreferences() {

        // Reset on every start, so the flag set by DealerPrerequisitesActivity does not outlive a
        // return to this screen.
        AppPreferences.getInstance().setRegisterUserStartEnabled(false);

        // The restore_initialized marker makes restore default to true only the first time. A
        // later change to restore is not overwritten.
        if (!AppPreferences.getInstance().getBoolean("restore_initialized", false)) {

            AppPreferences.getInstance().saveBoolean("restore", true);
            AppPreferences.getInstance().saveBoolean("restore_initialized", true);
        }
    }

    private void onPrerequisitesClicked(View v) {
        openPrerequisites();
    }

    private void onLoginClicked(View v) {
        openLogin();
    }

    private void onTermsClicked(View v) {
        openTerms();
    }

    private void onPrivacyClicked(View v) {
        openPrivacyPolicy();
    }

    // Life cycle methods

    @Override
    protected boolean isBiometricLifecycleEnabled() {
        return false;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // TIRAMISU is API 33, where posting notifications needs a runtime permission. The request
        // is made only when the permission is not granted yet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !PermissionHelper.hasNotificationPermission(getApplicationContext())) {
            PermissionHelper.requestPermissionsForSource(this, "request_post_notification");
        }
        versionView = binding.tvAppVersion;
        showVersion();

        binding.buttonRegister.setOnClickListener(this::onPrerequisitesClicked);
        binding.buttonLogIn.setOnClickListener(this::onLoginClicked);
        binding.tvTermsConditions.setOnClickListener(this::onTermsClicked);
        binding.tvPrivacyStatement.setOnClickListener(this::onPrivacyClicked);

        if (!AppUtils.isDealerBuild()) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.tvThankYou.getLayoutParams();
            // Layout margins are in pixels and setTextSize(float) uses scaled pixels, so this is a
            // 100 px top margin and 30 sp text.
            params.topMargin = 100;
            binding.tvThankYou.setLayoutParams(params);
            binding.tvThankYou.setTextSize(30.0f);
            binding.tvRegisterText.setVisibility(View.GONE);
            binding.tvLoginText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setupContent() {
        // Non-dealer builds keep whatever title the layout defines.
        if (AppUtils.isDealerBuild()) {
            binding.topLogo.titleText.setText(R.string.first_screen_activity_title);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart also runs when the user returns from the screens opened here, so the preference
        // reset repeats each time.
        initPreferences();
    }
}
