/*
 * Collects a company name as one account step. There is no validation: submitStep always saves the
 * text, even when empty, and notifies the listener. The mode argument decides where the text goes:
 * update mode writes it to the host MainAccountInfoActivity's account user data and pre-fills it
 * from the LocationProvider user, while other modes write it to SessionManager and show the help
 * text and video icon.
 */
package com.dalretix.bluelink.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.activities.MainAccountInfoActivity;
import com.evdavel.cloudmatixsdk.models.User;

import app.binding.UpdateAccountSecondStepBinding;

import app.util.AppUtils;

import managers.LocationProvider;
import session.SessionManager;

/**
 * Second Step fragment for update account steps.
 */
public class UpdateAccountSecondStepFragment extends StepFragment<UpdateAccountSecondStepBinding> {

    /**
     * Bundle key that newInstance writes and initViews reads.
     */
    private static final String REGISTER_TYPE = "register_type";
    private TextView helpText;
    private EditText companyField;
    private ImageView supportIcon;
    /**
     * Replaced in initViews whenever arguments exist; a Bundle without the key turns it into null,
     * which counts as a non-update mode.
     */
    private String registerType = "update_value";

    public static UpdateAccountSecondStepFragment newInstance(String registerType) {
        Bundle args = new Bundle();

        if (registerType != null) {
            args.putString(REGISTER_TYPE, registerType);
        }

        UpdateAccountSecondStepFragment fragment = new UpdateAccountSecondStepFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected UpdateAccountSecondStepBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return UpdateAccountSecondStepBinding.inflate(inflater, container, false);
    }

    /**
     * In update mode the host is cast without a type check, so this step must be hosted by
     * MainAccountInfoActivity; any other host throws ClassCastException here.
     */
    private void saveCompany() {
        String company = companyField.getText().toString();

        if ("update_value".equalsIgnoreCase(registerType)) {
            ((MainAccountInfoActivity) requireActivity()).getAccountUser().getUserData().setCompanyName(company);
        } else {
            SessionManager.getInstance().setCompanyName(company);
        }
    }

    /**
     * The field is left untouched when the user or its data is missing.
     */
    private void loadCompany() {
        User user = LocationProvider.getInstance().getUser();
        if (user != null) {
            if (user.getUserData() != null) {
                companyField.setText(user.getUserData().getCompanyName());
            }
        }
    }

    @Override
    protected void initViews() {
        companyField = binding.etCompanyName;
        helpText = binding.helpButton;
        supportIcon = binding.ivPlay;

        if (getArguments() != null) {
            // getString returns null when newInstance received a null mode.
            registerType = getArguments().getString(REGISTER_TYPE);
        }

        if ("update_value".equalsIgnoreCase(registerType)) {
            loadCompany();
            supportIcon.setVisibility(View.GONE);
        } else {
            helpText.setVisibility(View.VISIBLE);
            supportIcon.setVisibility(View.VISIBLE);
        }

        helpText.setOnClickListener(this::onHelpClicked);
        supportIcon.setOnClickListener(this::onSupportClicked);

        // The button is wired straight from the binding and its state is never changed, so it
        // stays usable even when the field is empty.
        binding.btEnterUpdateAccountSecondStep.setOnClickListener(this::onNextClicked);
    }

    private void onHelpClicked(View view) {
        showHelp();
    }

    private void onSupportClicked(View view) {
        showSupport();
    }

    private void onNextClicked(View view) {
        submitStep();
    }

    /**
     * The company is saved even when no listener is attached; only the notification needs one.
     */
    public void submitStep() {
        saveCompany();
        if (listener != null) listener.onStepCompleted();
    }

    public void showHelp() {
        String title = getString(R.string.registration_help_page_title);
        String message = getString(R.string.register_account_second_screen_help_message);
        AppUtils.openHelp(requireContext(), title, message);
    }

    public void showSupport() {
        AppUtils.openWifiHelpVideo(requireContext(), SessionManager.getInstance().getHelpVideo());
    }
}
