/*
 * Shows a prerequisites screen whose mode comes from the PREREQUISITES_SCREEN_TYPE extra.
 * ADD_THERMOSTAT_PREREQUISITES hides the subtitle, uses the add-thermostat title and continues to
 * AddNewThermostatActivity. Any other value sets the register-user-start preference, uses the
 * account title and continues to AccountEmailActivity for registration. Continue replaces this
 * screen with the next one, and both Cancel and the header back button go back.
 */
package com.dalretix.bluelink.activities;

import android.content.Intent;
import android.os.BaseBundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretix.bluelink.R;

import app.binding.DealerPrerequisitesBinding;

import app.util.AppPreferences;
import app.util.AppUtils;

public class DealerPrerequisitesActivity extends BaseSharedActivity<DealerPrerequisitesBinding> {

    ImageView logoImage;

    TextView subtitleView;

    private String prerequisitesType;

    @Override
    protected void initViews() {
        // If the extra is missing, readScreenType calls finish but returns normally. Setup then
        // continues with a null type, which takes the registration branches.
        readScreenType();

        subtitleView = binding.emailText;
        if ("ADD_THERMOSTAT_PREREQUISITES".equals(prerequisitesType)) {
            if (logoImage != null) {
                logoImage.setVisibility(View.GONE);
            }
            subtitleView.setVisibility(View.GONE);
        } else {
            // FirstScreenActivity sets this flag back to false on each of its starts, so it is
            // true only after this registration path was shown.
            AppPreferences.getInstance().setRegisterUserStartEnabled(true);
        }
        binding.topLogo.backButton.setVisibility(View.VISIBLE);


        binding.startButton.setOnClickListener(this::onContinueClicked);
        binding.cancelButton.setOnClickListener(this::onBackClicked);
        binding.topLogo.backButton.setOnClickListener(this::onHeaderBackClicked);
    }

    @Override
    protected void setupContent() {
        if ("ADD_THERMOSTAT_PREREQUISITES".equals(prerequisitesType)) {
            binding.topLogo.titleText.setText(R.string.add_new_thermostat_activity_title);
        } else {
            binding.topLogo.titleText.setText(R.string.general_account_title);
        }
    }

    @Override
    protected DealerPrerequisitesBinding createBinding() {
        return DealerPrerequisitesBinding.inflate(getLayoutInflater());
    }

    private void onHeaderBackClicked(View v) {
        onBackPressed();
    }

    private void readScreenType() {
        BaseBundle screenTypeExtras = getIntent().getExtras();
        // finish only marks the activity to close; the caller keeps running after the return.
        if (screenTypeExtras == null || screenTypeExtras.getString("PREREQUISITES_SCREEN_TYPE") == null) {

            finish();
            return;
        }
        prerequisitesType = screenTypeExtras.getString("PREREQUISITES_SCREEN_TYPE");
    }

    private void onContinueClicked(View v) {
        openNextScreen();
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    public void openNextScreen() {

        Intent nextScreenIntent;

        if ("ADD_THERMOSTAT_PREREQUISITES".equals(prerequisitesType)) {
            nextScreenIntent = new Intent(DealerPrerequisitesActivity.this, AddNewThermostatActivity.class);
            // Tells AddNewThermostatActivity which flow started it.
            nextScreenIntent.putExtra("ADD_THERMOSTAT_SCREEN_TYPE", "APP_ADD_THERMOSTAT");

        } else {
            nextScreenIntent = new Intent(DealerPrerequisitesActivity.this, AccountEmailActivity.class);
            nextScreenIntent.putExtra("EMAIL_TYPE", "REGISTER_EMAIL");
            // True in non-dealer builds, so the email screen treats the account as a user account
            // there and as a dealer account otherwise.
            nextScreenIntent.putExtra("IS_USER_ACCOUNT", !AppUtils.isDealerBuild());
        }

        startActivity(nextScreenIntent);
        // Removing this screen means Back from the next screen skips the prerequisites.
        finish();
    }
}
