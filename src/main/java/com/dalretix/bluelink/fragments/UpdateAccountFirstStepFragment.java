/*
 * Collects a first and last name as one step of a multi-step account flow. It runs in an update
 * mode or another mode, chosen by the "register_type" argument. In update mode, initViews fills
 * the fields from the LocationProvider user and hides the video icon; otherwise the help text and
 * the icon are shown. Next runs submitStep, which writes the names to the host
 * MainAccountInfoActivity's account user (update mode) or to SessionManager (other modes), then
 * notifies the step listener only when both names are present. Back runs finishStep, which for
 * "register_value" opens AccountPasswordActivity and then finishes the host activity.
 */
package com.dalretix.bluelink.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.activities.AccountPasswordActivity;
import com.dalretix.bluelink.activities.MainAccountInfoActivity;
import com.evdavel.cloudmatixsdk.models.User;

import app.binding.UpdateAccountFirstStepBinding;

import app.util.AppUtils;
import app.util.DialogUtils;

import managers.LocationProvider;
import session.SessionManager;

/**
 * First Step fragment for update account steps.
 */
public class UpdateAccountFirstStepFragment extends StepFragment<UpdateAccountFirstStepBinding> {

    /**
     * Bundle key that newInstance writes and initViews reads to carry the mode.
     */
    private static final String REGISTER_TYPE = "register_type";
    private TextView helpText;
    private ImageView supportIcon;
    private EditText firstNameField;
    private EditText lastNameField;
    private Button backButton;
    private Button nextButton;
    /**
     * Kept only when the fragment has no arguments at all; once initViews reads a Bundle that
     * lacks the key, this becomes null and the non-update branches apply.
     */
    private String registerType = "update_value";

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        hasRequiredNames();
    }

    /**
     * A null mode leaves the key out of the Bundle, but the Bundle itself is still set, so
     * initViews reads null rather than keeping the "update_value" default.
     */
    public static UpdateAccountFirstStepFragment newInstance(String registerType) {
        Bundle args = new Bundle();

        if (registerType != null) {
            args.putString(REGISTER_TYPE, registerType);
        }

        UpdateAccountFirstStepFragment fragment = new UpdateAccountFirstStepFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected UpdateAccountFirstStepBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return UpdateAccountFirstStepBinding.inflate(inflater, container, false);
    }

    /**
     * Stores the raw field text, including empty strings. In update mode nothing is written unless
     * the host is a MainAccountInfoActivity.
     */
    private void saveName() {
        String firstName = firstNameField.getText().toString();
        String lastName = lastNameField.getText().toString();

        if ("update_value".equalsIgnoreCase(registerType)) {

            if (getActivity() != null && getActivity() instanceof MainAccountInfoActivity) {
                ((MainAccountInfoActivity) getActivity()).getAccountUser().setFirstName(firstName);
                ((MainAccountInfoActivity) getActivity()).getAccountUser().setLastName(lastName);
            }

        } else {
            SessionManager.getInstance().setFirstName(firstName);
            SessionManager.getInstance().setLastName(lastName);
        }
    }

    /**
     * A missing user or empty name becomes "", so a field is cleared rather than left holding
     * earlier text.
     */
    private void loadName() {
        User user = LocationProvider.getInstance().getUser();
        String firstName = user != null && !TextUtils.isEmpty(user.getFirstName()) ? user.getFirstName() : "";
        String lastName = user != null && !TextUtils.isEmpty(user.getLastName()) ? user.getLastName() : "";

        firstNameField.setText(firstName);
        lastNameField.setText(lastName);
    }

    /**
     * True only when both fields have at least one character; TextUtils.isEmpty checks length
     * only, so a field holding just spaces passes.
     */
    private boolean hasRequiredNames() {
        return !TextUtils.isEmpty(firstNameField.getText().toString())
                && !TextUtils.isEmpty(lastNameField.getText().toString());
    }

    @Override
    protected void initViews() {
        nextButton = binding.btEnterUpdateAccountFirstStep;
        backButton = binding.btCancelUpdateAccountFirstStep;
        firstNameField = binding.etFirstName;
        lastNameField = binding.etLastName;
        helpText = binding.helpButton;
        supportIcon = binding.ivPlay;

        if (getArguments() != null) {
            // getString returns null when newInstance was given a null mode.
            registerType = getArguments().getString(REGISTER_TYPE);
        }

        // Update mode pre-fills and hides the video icon; any other value, null included, shows
        // both the help text and the icon.
        if (!TextUtils.isEmpty(registerType) && "update_value".equalsIgnoreCase(registerType)) {
            loadName();
            supportIcon.setVisibility(View.GONE);
        } else {
            helpText.setVisibility(View.VISIBLE);
            supportIcon.setVisibility(View.VISIBLE);
        }

        // Edits in either name field are reported to this fragment's onTextChanged.
        firstNameField.addTextChangedListener(this);
        lastNameField.addTextChangedListener(this);
        // The button starts enabled whatever the fields hold; the check runs only when submitStep
        // is called.
        setButtonState(nextButton, true, StepFragment.StepAction.ENTER);

        backButton.setOnClickListener(this::onBackClicked);
        nextButton.setOnClickListener(this::onNextClicked);
        helpText.setOnClickListener(this::onHelpClicked);
        supportIcon.setOnClickListener(this::onSupportClicked);
    }

    private void onBackClicked(View view) {
        finishStep();
    }

    /**
     * Names are saved before the check, so incomplete input is still stored. The listener is told
     * only when both names are present; otherwise an info dialog asks for all fields.
     */
    public void submitStep() {
        saveName();
        if (hasRequiredNames()) {
            if (listener != null) {
                listener.onStepCompleted();
            }

        } else {
            String message = getString(R.string.fill_all_fields);
            DialogUtils.createInfoDialog(getActivity(), null, message, true, null).show();
        }

    }

    public void finishStep() {
        // Only "register_value" opens the password screen, with extras marking it as a
        // registration password for a user account; in every mode the host activity is then
        // finished.
        if (!TextUtils.isEmpty(registerType) && "register_value".equalsIgnoreCase(registerType)) {

            Intent intent = new Intent(getActivity(), AccountPasswordActivity.class);
            intent.putExtra("PASSWORD_TYPE", "REGISTER_PASSWORD");
            intent.putExtra("IS_USER_ACCOUNT", true);
            startActivity(intent);
        }

        // requireActivity throws if the fragment is no longer attached.
        requireActivity().finish();
    }

    private void onNextClicked(View view) {
        submitStep();
    }

    public void showHelp() {
        String title = getString(R.string.registration_help_page_title);
        String message = getString(R.string.register_account_first_screen_help_message);
        AppUtils.openHelp(requireContext(), title, message);
    }

    public void showSupport() {
        AppUtils.openWifiHelpVideo(requireContext(), SessionManager.getInstance().getHelpVideo());
    }

    private void onHelpClicked(View view) {
        showHelp();
    }

    private void onSupportClicked(View view) {
        showSupport();
    }

}
