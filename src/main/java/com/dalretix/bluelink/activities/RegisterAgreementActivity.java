/*
 * Shows the terms step of account registration. The agree button opens
 * AccountCreationConfirmationActivity without finishing this screen, so back returns here. The
 * terms button opens DocumentViewerActivity with the terms title, the help button opens a help
 * page, and the play icon opens a video whose URL comes from the session.
 */
package com.dalretix.bluelink.activities;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalretix.bluelink.R;

import app.binding.ActivityRegisterAgreementBinding;

import app.util.AppUtils;

import session.SessionManager;

public class RegisterAgreementActivity extends BaseInviteActivity<ActivityRegisterAgreementBinding> {
    TextView termsLink;

    private void onDoneClicked( final View view ) {
        openTermsViewer();
    }

    private void onCloseClicked( final View view ) {
        goBack();
    }

    private void onHelpClicked( final View view ) {
        showHelpDialog();
    }

    private void onShareClicked( final View view ) {
        shareTerms();
    }


    private void onNextClicked( final View view ) {
        openConfirmation();
    }

    public void openConfirmation() {
        // The application context only supplies the package for this explicit intent;
        // startActivity is still called on the activity.
        Intent nextScreen = new Intent(getApplicationContext(), AccountCreationConfirmationActivity.class);
        startActivity(nextScreen);
    }

    public void goBack() {
        onBackPressed();
    }

    public void showHelpDialog() {
        AppUtils.openHelp(this, getString(R.string.registration_help_page_title), getString(R.string.register_review_terms_and_conditions_help_message));
    }

    public void openTermsViewer() {
        Intent documentViewerActivity = new Intent(getApplicationContext(), DocumentViewerActivity.class);
        documentViewerActivity.putExtra("document_viewer_title", getString (R.string.terms_conditions_activity_title));
        startActivity(documentViewerActivity);
    }

    public void shareTerms() {
        // Passes the help video URL held by the SessionManager singleton to
        // AppUtils.openWifiHelpVideo.
        AppUtils.openWifiHelpVideo(this, SessionManager.getInstance().getHelpVideoUrl());
    }

    @Override
    protected void initViews() {
        // termsLink holds the help button, so its click opens the registration help page.
        termsLink = binding.helpButton;

        binding.topLogo.backButton.setVisibility(View.VISIBLE);
        binding.topLogo.logoImage.setVisibility(View.VISIBLE);
        binding.ibAgree.setOnClickListener(view -> onNextClicked(view));
        binding.ibTermsAndConditions.setOnClickListener(view -> onDoneClicked(view));
        binding.topLogo.backButton.setOnClickListener(view -> onCloseClicked(view));
        termsLink.setOnClickListener(view -> onHelpClicked(view));
        binding.ivPlay.setOnClickListener(view -> onShareClicked(view));
    }

    @Override
    protected void setupContent() {
        binding.topLogo.titleText.setText(getString(R.string.first_screen_activity_title));
    }

    @Override
    protected ActivityRegisterAgreementBinding createBinding() {
    return ActivityRegisterAgreementBinding.inflate(getLayoutInflater());
  }
}
