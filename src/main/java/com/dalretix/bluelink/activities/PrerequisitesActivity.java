/*
 * Shows a checklist screen ahead of one of two flows, chosen by the PREREQUISITES_SCREEN_TYPE
 * extra: adding a thermostat or registering an account by email. The same screenType decides which
 * views are hidden, which title is shown and where the start button leads.
 */
package com.dalretix.bluelink.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretix.bluelink.R;

import app.binding.ActivityPrerequisitesBinding;

import app.util.AppPreferences;
import app.util.AppUtils;

public class PrerequisitesActivity extends BaseInviteActivity<ActivityPrerequisitesBinding> {
    private String screenType;

    TextView textView;
    ImageView imageView;

    private void onHeaderBackClicked( final View view ) {
        onBackPressed();
    }

    private void readScreenType() {
        Bundle bundle = getIntent().getExtras();
        // Without the extra the activity finishes and screenType stays null, which every later
        // equals check treats as the registration flow.
        if (bundle != null && bundle.getString("PREREQUISITES_SCREEN_TYPE") != null) {
            screenType = bundle.getString("PREREQUISITES_SCREEN_TYPE");
        } else {
            finish();
        }
    }


    private void onNextClicked( final View view ) {
        navigateNext();
    }

    private void onBackClicked( final View view ) {
        onBackPressed();
    }

    /**
     * IS_USER_ACCOUNT is true except in dealer builds. finish after startActivity removes this
     * screen, so back from the next screen does not land here.
     */
    public void navigateNext() {
        Intent nextScreen;
        if ("ADD_THERMOSTAT_PREREQUISITES".equals(screenType)) {
            nextScreen = new Intent(this, AddNewThermostatActivity.class);
            nextScreen.putExtra("ADD_THERMOSTAT_SCREEN_TYPE", "APP_ADD_THERMOSTAT");
        } else {
            nextScreen = new Intent(this, AccountEmailActivity.class);
            nextScreen.putExtra("EMAIL_TYPE", "REGISTER_EMAIL");
            nextScreen.putExtra("IS_USER_ACCOUNT", !AppUtils.isDealerBuild());
        }
        startActivity(nextScreen);
        finish();
    }

    @Override
    protected void initViews() {
        readScreenType();

        textView = binding.tvPrerequisitesEmail;
        imageView = binding.ivPrerequisitesEmail;

        // The thermostat flow hides the email image and text, and only the registration flow sets
        // the register-user-start preference.
        if ("ADD_THERMOSTAT_PREREQUISITES".equals(screenType)){
            imageView.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        } else {
            AppPreferences.getInstance().setRegisterUserStartEnabled(true);
        }
        binding.topLogo.backButton.setVisibility(View.VISIBLE);
        binding.topLogo.logoImage.setVisibility(View.VISIBLE);

        binding.bStartPrerequisites.setOnClickListener(view -> onNextClicked(view));
        binding.bCancelPrerequisites.setOnClickListener(view -> onBackClicked(view));
        binding.topLogo.backButton.setOnClickListener(view -> onHeaderBackClicked(view));

    }

    @Override
    protected void setupContent() {
        // Reads the screenType stored by readScreenType in initViews; a null value falls through
        // to the account title.
        if ("ADD_THERMOSTAT_PREREQUISITES".equals(screenType)) {
            binding.topLogo.titleText.setText(R.string.add_new_thermostat_activity_title);
        } else {
            binding.topLogo.titleText.setText(R.string.general_account_title);
        }

    }

    @Override
    protected ActivityPrerequisitesBinding createBinding() {
    return ActivityPrerequisitesBinding.inflate(getLayoutInflater());
  }
}
