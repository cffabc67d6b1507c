/*
 * Collects a postal address and checks it with a remote address service through DalretixClient.
 * submitStep calls saveAddress, which stores the fields on the host's account user or in
 * SessionManager and then starts validateAddress. That request runs on an IO thread and delivers
 * on the main thread while a progress overlay is shown. handleAddressResponse then either stores
 * coordinates and opens an AddressDialog, whose result completes the step, or records zero
 * coordinates and offers a dialog to go on anyway. Subscriptions are kept in getDisposables and
 * cleared in onDestroyView, along with the invalid-address dialog.
 */
package com.dalretix.bluelink.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.activities.MainAccountInfoActivity;
import com.dalretix.bluelink.models.networkmodels.AddressResponse;
import com.dalretix.bluelink.network.DalretixClient;
import com.dalretix.bluelink.views.AddressDialog;
import com.dalretix.bluelink.views.ProgressLayout;
import com.evdavel.cloudmatixsdk.models.User;

import app.binding.UpdateAccountThirdStepBinding;

import app.util.AppUtils;
import app.util.DialogUtils;

import managers.LocationProvider;
import session.SessionManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Update Account Third Step Fragment
 */
public class UpdateAccountThirdStepFragment extends StepFragment<UpdateAccountThirdStepBinding> {

    private static final String REGISTER_TYPE = "register_type";
    private EditText address1Field;
    private EditText address2Field;
    private EditText stateField;
    private EditText cityField;
    private EditText postalCodeField;
    private TextView helpText;
    private ImageView supportIcon;
    /**
     * Most recently shown confirmation dialog; observeAddressChoice subscribes only to this one.
     */
    private AddressDialog addressDialog;
    /**
     * Invalid-address dialog, kept so its buttons and onDestroyView can dismiss it.
     */
    private Dialog dialog;
    private ProgressLayout progressLayout;
    private Button nextButton;
    /**
     * Replaced in initViews whenever arguments exist; a Bundle without the key turns it into null,
     * which counts as a non-update mode.
     */
    private String registerType = "update_value";

    public static UpdateAccountThirdStepFragment newInstance(String registerType) {
        Bundle args = new Bundle();

        if (registerType != null) {
            args.putString(REGISTER_TYPE, registerType);
        }

        UpdateAccountThirdStepFragment fragment = new UpdateAccountThirdStepFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected UpdateAccountThirdStepBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return UpdateAccountThirdStepBinding.inflate(inflater, container, false);
    }

    /**
     * Saves first and then always starts validation, in every mode. In update mode the account
     * user is written only when the host is a MainAccountInfoActivity.
     */
    private void saveAddress() {
        String city = cityField.getText().toString();
        String state = stateField.getText().toString();
        // The postal code is trimmed by getPostalCodePrefix, while the other fields are stored as
        // typed.
        String postcode = getPostalCodePrefix();
        String longAddress1 = address1Field.getText().toString();
        String longAddress2 = address2Field.getText().toString();

        // A single address string built from both lines through the format resource; it is stored
        // and also sent for validation.
        String onlineAddress = String.format(getString(R.string.format_address),
                address1Field.getText().toString(),
                address2Field.getText().toString());

        if ("update_value".equalsIgnoreCase(registerType)) {

            if (getActivity() != null && getActivity() instanceof MainAccountInfoActivity) {
                ((MainAccountInfoActivity) getActivity()).getAccountUser().setCity(city);
                ((MainAccountInfoActivity) getActivity()).getAccountUser().setState(state);
                ((MainAccountInfoActivity) getActivity()).getAccountUser().setPostalCode(postcode);
                ((MainAccountInfoActivity) getActivity()).getAccountUser().setAddress(onlineAddress);

                ((MainAccountInfoActivity) getActivity()).getAccountUser().getUserData().setAddress1(longAddress1);
                ((MainAccountInfoActivity) getActivity()).getAccountUser().getUserData().setAddress2(longAddress2);
            }

        } else {
            SessionManager.getInstance().setCity(city);
            SessionManager.getInstance().setState(state);
            SessionManager.getInstance().setPostalCode(postcode);
            SessionManager.getInstance().setAddress1(address1Field.getText().toString());
            SessionManager.getInstance().setAddress2(address2Field.getText().toString());
            SessionManager.getInstance().setAddress(onlineAddress);
        }

        // The keyboard is closed before the request starts and the progress overlay appears.
        AppUtils.hideKeyboard(cityField, requireContext());

        validateAddress(onlineAddress, city, state);
    }

    /**
     * Values are copied as they are; a null string clears its field, since TextView shows null as
     * empty text.
     */
    private void loadAddress() {
        User user = LocationProvider.getInstance().getUser();
        if (user != null) {
            cityField.setText(user.getCity());
            postalCodeField.setText(user.getPostalCode());

            address1Field.setText(user.getUserData().getAddress1());
            address2Field.setText(user.getUserData().getAddress2());

            stateField.setText(user.getState());
        }
    }

    /**
     * Coordinates go only to the host's account user, and nothing is written when the host is
     * another activity.
     */
    private void saveCoordinates(Double latitude, Double longitude) {
        if (getActivity() != null && getActivity() instanceof MainAccountInfoActivity) {
            ((MainAccountInfoActivity) getActivity()).getAccountUser().setLatitude(latitude);
            ((MainAccountInfoActivity) getActivity()).getAccountUser().setLongitude(longitude);
        }
    }

    /**
     * The dialog is centred on the returned location and shown through a new transaction on the
     * host's fragment manager.
     */
    private void showAddressDialog(AddressResponse response) {
        addressDialog = AddressDialog.newInstance(response.getLocation().getLatitude(),
                response.getLocation().getLongitude());
        FragmentTransaction fragmentManager = requireActivity().getSupportFragmentManager().beginTransaction();
        addressDialog.show(fragmentManager, AddressDialog.TAG);
    }

    /**
     * The subscription joins getDisposables so it ends with the view. Any emitted value completes
     * the step; the value itself is ignored.
     */
    private void observeAddressChoice() {
        if (addressDialog != null) {
            getDisposables().add(
                    addressDialog.getResult().subscribe(
                            response -> onStepDone(response)));
        }
    }

    private void validateAddress(String address, String city, String state) {
        AppUtils.setViewVisible(progressLayout, true);
        // The overlay is hidden again by handleAddressResponse on success and by onError on
        // failure. On error no message is shown and the step stays open.
        getDisposables().add(DalretixClient.getDalretixClient()
                .validateAddress(address, city, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<AddressResponse>() {
                    @Override
                    public void onSuccess(AddressResponse addressResponse) {
                        Log.e("test123", String.valueOf(addressResponse.getZipcodes()));
                        handleAddressResponse(addressResponse);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        AppUtils.setViewVisible(progressLayout, false);
                    }
                }));
    }

    /**
     * The second address line is optional; the other four fields must each have at least one
     * character.
     */
    private boolean isFormValid() {

        return !TextUtils.isEmpty(cityField.getText().toString()) &&
                !TextUtils.isEmpty(stateField.getText().toString()) &&
                !TextUtils.isEmpty(postalCodeField.getText().toString()) &&
                !TextUtils.isEmpty(address1Field.getText().toString());
    }

    private void showInvalidAddressDialog() {
        // "Enter" goes to onInvalidDialogOk, which completes the step despite the failed check;
        // "Cancel" only dismisses.
        dialog = DialogUtils.createTwoButtonDialog(this.getActivity(),
                this.getString(R.string.error_invalid_address),
                R.drawable.selector_small_green_note,
                R.drawable.selector_small_red_dialog,
                R.string.enter,
                R.string.cancel,
                false,
                this::onInvalidDialogOk,
                this::onDialogDismissed
        );
        DialogUtils.showDialog(dialog);
    }

    private void onDialogDismissed(View view) {
        dialog.dismiss();
    }

    private void cancelRequests() {
        // Clears the tracked subscriptions, so neither a pending validation nor the address dialog
        // result can reach this fragment afterward.
        if (getDisposables() != null) getDisposables().clear();
    }

    /**
     * Whitespace is removed only to measure the length. If the code is longer than 6 characters,
     * the first 6 characters of the stripped text are returned; otherwise the text comes back as
     * typed. Example: "AB1 2CD 9" strips to "AB12CD9" (7) and gives "AB12CD", while "AB1 2CD"
     * strips to length 6 and comes back unchanged with its space.
     */
    private String getPostalCodePrefix() {
        String code = postalCodeField.getText().toString().replaceAll("\\s", "");

        if (code.length() > 6) {
            return code.substring(0, 6);
        }

        return postalCodeField.getText().toString();
    }

    private void handleAddressResponse(AddressResponse addressResponse) {
        // An address counts as valid only when the response has both zipcodes and a location.
        if (addressResponse.getZipcodes() != null && addressResponse.getLocation() != null) {

            if ("update_value".equalsIgnoreCase(registerType)) {
                // In update mode saveCoordinates writes to the host; other modes write the
                // coordinates to the session.
                saveCoordinates(addressResponse.getLocation().getLatitude(),
                        addressResponse.getLocation().getLongitude());
            } else {
                SessionManager.getInstance().setLatitude(addressResponse.getLocation().getLatitude());
                SessionManager.getInstance().setLongitude(addressResponse.getLocation().getLongitude());
            }
            showAddressDialog(addressResponse);
            // Must follow showAddressDialog, which sets the addressDialog field this subscribes
            // to.
            observeAddressChoice();
        } else {
            // Zero coordinates are recorded only when the host is a MainAccountInfoActivity; in
            // any other case nothing is written before the dialog.
            saveCoordinates(0d, 0d);
            showInvalidAddressDialog();
        }
        // Runs for both outcomes, hiding the overlay shown by validateAddress.
        AppUtils.setViewVisible(progressLayout, false);
    }

    @Override
    public void onDestroyView() {
        // Subscriptions are cleared before the view is torn down, so no result can arrive into
        // destroyed views.
        cancelRequests();
        DialogUtils.dismissDialog(dialog);
        super.onDestroyView();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Recomputed after every edit to one of the four watched fields, so the button follows the
        // current form state.
        boolean formValid = isFormValid();
        setButtonState(nextButton, formValid, StepFragment.StepAction.ENTER);
    }

    @Override
    protected void initViews() {
        nextButton = binding.submitButton;
        cityField = binding.cityInput;
        stateField = binding.stateProvinceInput;
        postalCodeField = binding.zipCodeInput;
        address1Field = binding.firstAddressInput;
        address2Field = binding.secondAddressInput;
        helpText = binding.helpButton;
        progressLayout = binding.progressLayout;
        supportIcon = binding.playIcon;

        if (getArguments() != null) {
            // getString returns null when newInstance received a null mode.
            registerType = getArguments().getString(REGISTER_TYPE);
        }

        if ("update_value".equalsIgnoreCase(registerType)) {
            loadAddress();
            supportIcon.setVisibility(View.GONE);
        } else {
            helpText.setVisibility(View.VISIBLE);
            supportIcon.setVisibility(View.VISIBLE);
        }

        // The second address line has no watcher because it is optional.
        cityField.addTextChangedListener(this);
        stateField.addTextChangedListener(this);
        postalCodeField.addTextChangedListener(this);
        address1Field.addTextChangedListener(this);

        // Runs after loadAddress, so in update mode the button starts enabled when the stored
        // address is complete.
        setButtonState(nextButton, isFormValid(), StepFragment.StepAction.ENTER);
        helpText.setOnClickListener(this::onHelpClicked);
        supportIcon.setOnClickListener(this::onSupportClicked);
        nextButton.setOnClickListener(this::onNextClicked);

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
     * Completes the step even though validation failed, with whatever coordinates were stored
     * before.
     */
    private void onInvalidDialogOk(View view) {
        if (listener != null) {
            listener.onStepCompleted();
        }
        dialog.dismiss();
    }

    /**
     * The declared exception matches the subscribe callback it serves; the Boolean value is
     * ignored.
     */
    private void onStepDone(Boolean response) throws Exception {
        if (listener != null) {
            listener.onStepCompleted();
        }
    }

    /**
     * With no listener attached, nothing is saved and no request is sent.
     */
    public void submitStep() {
        if (listener != null) {
            saveAddress();
        }
    }

    public void showHelp() {
        String title = getString(R.string.registration_help_page_title);
        String message = getString(R.string.register_account_third_screen_help_message);
        AppUtils.openHelp(requireContext(), title, message);
    }

    public void showSupport() {
        AppUtils.openWifiHelpVideo(requireContext(), SessionManager.getInstance().getHelpVideo());
    }
}
