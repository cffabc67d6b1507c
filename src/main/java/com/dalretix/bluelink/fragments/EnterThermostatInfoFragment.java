/*
 * Collects a thermostat serial number in two fields, a first part of up to 12 characters and a
 * second part of up to 2. Both parts can be prefilled from the arguments. Typing is limited to
 * letters and digits and turned into capitals, and filling the first field moves focus to the
 * second. Submit checks that both fields are non-empty and passes the two strings to the host
 * through EnterThermostatInfoListener, while cancel asks the host for auto discovery. The listener
 * is taken from the context in onAttach and cleared in onDetach.
 */
package com.dalretix.bluelink.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalretix.bluelink.R;

import app.binding.EnterThermostatInfoBinding;

import app.util.AppUtils;

public class EnterThermostatInfoFragment extends BaseFragment<EnterThermostatInfoBinding> {


    // UI references.
    private EditText serialPartOneField;
    private EditText serialPartTwoField;

    /**
     * Set only between onAttach and onDetach; submit and cancel do nothing while it is null.
     */
    private EnterThermostatInfoListener listener;

    /**
     * Alphanumeric filter for the serial field
     */
    InputFilter alphanumericFilter = (source, start, end, dest, dstart, dend) -> filterAlphanumeric(source, start, end, dest, dstart, dend);
    /**
     * move the focus to next field when the first field reaches 12 characters
     */
    TextWatcher serialWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            // Only an exact length of 12, which the length filter makes the maximum, moves focus;
            // deleting back below 12 leaves focus where it is.
            if (s.length() == 12) {
                serialPartTwoField.requestFocus();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    /**
     * Either part may be null; initViews puts the stored strings into the fields as they are.
     */
    public static EnterThermostatInfoFragment newInstance(String serialNoFirst, String serialNoSecond) {
        EnterThermostatInfoFragment fragment = new EnterThermostatInfoFragment();
        Bundle args = new Bundle();

        args.putString("SERIAL_NO_FIRST_PART", serialNoFirst);
        args.putString("SERIAL_NO_SECOND_PART", serialNoSecond);

        fragment.setArguments(args);

        return fragment;
    }

    private void onCancelClick(View view) {
        cancel();
    }

    private void onSubmitClick(View view) {
        submit();
    }

    @Override
    protected EnterThermostatInfoBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return EnterThermostatInfoBinding.inflate(inflater, container, false);
    }


    /**
     * Filter any non-alphanumeric character coming from the keyboard
     */
    private static CharSequence filterAlphanumeric(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Returning an empty string drops the whole inserted chunk, so a pasted value with one
        // symbol inserts nothing at all. Returning null keeps the input unchanged.
        for (int i = start; i < end; i++) {
            if (!Character.isLetterOrDigit(source.charAt(i))) {
                return "";
            }
        }
        return null;
    }

    @Override
    protected void initViews() {

        serialPartOneField = binding.serialNumberFirstPart;
        serialPartTwoField = binding.serialNumberSecondPart;

        if (getArguments() != null) {
            String serialNumberFirstPart = getArguments().getString("SERIAL_NO_FIRST_PART");
            String serialNumberSecondPart = getArguments().getString("SERIAL_NO_SECOND_PART");

            serialPartOneField.setText(serialNumberFirstPart);
            serialPartTwoField.setText(serialNumberSecondPart);

        }

        // Filters run in array order: the length limit trims first, then the character check, then
        // capitals.
        serialPartOneField.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(12),
                alphanumericFilter, new InputFilter.AllCaps()
        });
        serialPartTwoField.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(2),
                alphanumericFilter,
                new InputFilter.AllCaps()
        });

        // Only the first field gets the watcher, so the second field never moves focus on.
        serialPartOneField.addTextChangedListener(serialWatcher);

        binding.cancelButton.setOnClickListener(this::onCancelClick);

        binding.enterButton.setOnClickListener(this::onSubmitClick);
    }

    private boolean validateInputs() {
        // Reset errors.
        serialPartOneField.setError(null);
        serialPartTwoField.setError(null);

        // Store values at the time of the validation attempt.
        String serialNumber = serialPartOneField.getText().toString();
        String deviceId = serialPartTwoField.getText().toString();

        // Check for a valid serial number.
        boolean cancel = false;
        View focusView = null;

        // The second part is checked before the first, so when both are empty the first field ends
        // up with focus.
        if (TextUtils.isEmpty(deviceId)) {
            serialPartTwoField.setError(getString(R.string.error_field_required));
            focusView = serialPartTwoField;
            cancel = true;
        }

        if (TextUtils.isEmpty(serialNumber)) {
            serialPartOneField.setError(getString(R.string.error_field_required));
            focusView = serialPartOneField;
            cancel = true;
        }

        if (cancel) {
            // There was an error; focus the first
            // form field with an error.
            focusView.requestFocus();
        }

        return !cancel;
    }


    public void submit() {

        // The keyboard is hidden even when validation then fails.
        AppUtils.hideKeyboard(serialPartOneField, requireContext());

        if (validateInputs()) {
            String serialNumber = serialPartOneField.getText().toString();
            String deviceId = serialPartTwoField.getText().toString();

            if (listener != null) {
                // Values are passed as typed; only emptiness is checked here, not length.
                listener.validateDevice(serialNumber, deviceId);
            }

        }
    }

    public void cancel() {

        if (listener != null) {
            listener.onAutoDiscoverSelected();
        }
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        // A host that does not implement the listener fails at attach time with a RuntimeException
        // rather than later on a click.
        if (context instanceof EnterThermostatInfoListener) {

            listener = (EnterThermostatInfoListener) context;

        } else {

            throw new RuntimeException(context.toString() + " must implement EnterThermostatInfoListener");

        }
    }

    @Override
    public void onDetach() {

        // Cleared before super.onDetach so no callback reaches a host that is detaching.
        this.listener = null;
        super.onDetach();
    }

    public interface EnterThermostatInfoListener {

        void validateDevice(String serialNumber, String deviceId);

        void onAutoDiscoverSelected();
    }
}
