/*
 * Offers three ways to add a thermostat and hands the user's choice to the host activity. onAttach
 * requires the host to implement AddThermostatMethodListener and throws a RuntimeException if it
 * doesn't. Clicks go through private handlers to the public notify methods, which do nothing once
 * onDetach has cleared the listener.
 */
package com.dalretix.bluelink.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.binding.FragmentAddNewThermostatMethodBinding;

public class AddNewThermostatMethodFragment extends BaseFragment<FragmentAddNewThermostatMethodBinding> {


    private void onAutoDiscoverClicked(View view) {
        notifyAutoDiscover();
    }

    private void onManualEntryClicked(View view) {
        notifyManualEntry();
    }

    private void onQrScanClicked(View view) {
        notifyQrScan();
    }

    /**
     * Takes no arguments; the fragment reads nothing from a bundle.
     */
    public static AddNewThermostatMethodFragment newInstance() {
        return new AddNewThermostatMethodFragment();
    }

    public interface AddThermostatMethodListener {
        void onAutoDiscoverSelected();

        void onManualEntrySelected();

        void onQrScanSelected();
    }

    /**
     * Host activity reference, set in onAttach and cleared in onDetach so the fragment does not
     * keep a detached activity alive.
     */
    private AddThermostatMethodListener listener;

    @Override
    protected void initViews() {
        // cancelButton starts auto-discovery, typeSerialButton starts manual serial entry, and
        // scanSerialButton starts QR scanning.
        binding.cancelButton.setOnClickListener(this::onAutoDiscoverClicked);
        binding.typeSerialButton.setOnClickListener(this::onManualEntryClicked);
        binding.scanSerialButton.setOnClickListener(this::onQrScanClicked);
    }

    @Override
    protected FragmentAddNewThermostatMethodBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentAddNewThermostatMethodBinding.inflate(inflater, container, false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof AddThermostatMethodListener) {
            listener = (AddThermostatMethodListener) context;
        } else {
            throw new RuntimeException(context + " must implement AddThermostatMethodListener");
        }
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    /**
     * The null check makes this a no-op before onAttach or after onDetach.
     */
    public void notifyAutoDiscover() {
        if (listener != null) {
            listener.onAutoDiscoverSelected();
        }
    }

    public void notifyManualEntry() {
        if (listener != null) {
            listener.onManualEntrySelected();
        }
    }

    public void notifyQrScan() {
        if (listener != null) {
            listener.onQrScanSelected();
        }
    }
}
