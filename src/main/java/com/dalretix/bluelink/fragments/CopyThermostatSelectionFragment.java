package com.dalretix.bluelink.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.activities.CopyThermostatActivity;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;

import java.util.List;

import app.adapter.UtilityDeviceAdapter;
import app.binding.CopyThermostatSourceBinding;
import app.obnolor.ApiCallback;
import app.obnolor.ObnolorClient;
import app.util.AppUtils;
import app.util.DialogUtils;

import dialogs.MessageDialog;

import managers.DeviceManager;

/**
 * Fragment that will be used to select source or target device when copying from one device to another.
 */
public class CopyThermostatSelectionFragment extends StepFragment<CopyThermostatSourceBinding> {

    /**
     * The list of devices from which one is picked as source or target.
     */
    RecyclerView recyclerView;

    // adapter used for the list displaying available devices.
    private UtilityDeviceAdapter adapter;

    /**
     * Holds the most recently created info dialog, so the button handler can dismiss it. Each call
     * to showMessageDialog replaces the reference.
     */
    private MessageDialog progressDialog;

    // variable to determine if it is used for selecting source or target screen
    private boolean sourceScreen = true;

    /**
     * The flag is read back under the same key in initViews. Without arguments the fragment stays
     * a source screen.
     */
    public static CopyThermostatSelectionFragment newInstance(boolean isSourceScreen) {
        CopyThermostatSelectionFragment fragment = new CopyThermostatSelectionFragment();
        Bundle args = new Bundle();
        args.putBoolean("isSourceScreen", isSourceScreen);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initViews() {
        recyclerView = binding.rvDevicesList;
        if (getArguments() != null) {
            sourceScreen = getArguments().getBoolean("isSourceScreen");
        }
        ((CopyThermostatActivity)requireActivity()).setTitleRes(sourceScreen ? R.string.copy_thermostat_source_activity_title : R.string.copy_thermostat_target_activity_title);
        // The adapter shows the DeviceManager list directly, so a selected position is the same
        // index later used with getDevices().get(pos) and by the operation step.
        List<UtilityDevice> deviceList = DeviceManager.getInstance().getDevices();

        adapter = new UtilityDeviceAdapter(deviceList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        binding.enterButton.setOnClickListener(this::onConfirmClicked);
        binding.cancelButton.setOnClickListener(this::onBackClicked);
        binding.helpButton.setOnClickListener(this::onHelpClicked);
    }

    private void onConfirmClicked(final View view) {
        confirmSelection();
    }

    private void onBackClicked(final View view) {
        goBack();
    }

    private void onHelpClicked(final View view) {
        showHelp();
    }

    private void finishStep() {
        if (listener != null) {
            listener.onStepCompleted();
        }
    }

    /**
     * Called when the back button is clicked. Triggers the activity's back navigation.
     */
    public void goBack() {
        requireActivity().onBackPressed();
    }


    @Override
    protected CopyThermostatSourceBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return CopyThermostatSourceBinding.inflate(inflater, container, false);
    }

    /**
     * Called when the help button is clicked. Opens the help screen for the source or target selection with its video.
     */
    public void showHelp() {
        String title = getString(sourceScreen ? R.string.copy_thermostat_source_help_title : R.string.copy_thermostat_target_help_title);
        String message = getString(sourceScreen ? R.string.copy_thermostat_source_help_message : R.string.copy_thermostat_target_help_message);
        Bundle bundle = new Bundle();
        bundle.putString("video_url", getString(R.string.help_quickCopy_video));
        AppUtils.openHelpWithExtras(requireContext(), title, message, bundle);
    }

    
    private void showMessageDialog(final String message) {
        // The dialog is only created here; callers show it with DialogUtils.showDialog.
        progressDialog = DialogUtils.createInfoDialog(getActivity(), null, message, true, this::onDialogButtonClicked);
    }

    private void onDialogButtonClicked(final View view) {
        DialogUtils.dismissDialog(progressDialog);
    }


    // stores the selected device index as the source or target in the activity and then loads that device
    public void confirmSelection() {
        CopyThermostatActivity activity = (CopyThermostatActivity) requireActivity();
        int pos;
        if (sourceScreen) {
            // The adapter position is stored as is; no range check is made before it is used to
            // look up the device below.
            pos = adapter.getSelectedPosition();
            activity.setSourceIndex(pos);
        } else {
            pos = adapter.getSelectedPosition();
            // verify that the target device is not the same as the current source device
            if (pos == activity.getSourceIndex()) {
                showMessageDialog(getString(R.string.error_copy_source_cannot_be_target));
                DialogUtils.showDialog(progressDialog);
                return;
            }
            activity.setTargetIndex(pos);
        }

        // The chosen device is fetched again by uuid, and the step completes only after that fetch
        // succeeds.
        String uuid = DeviceManager.getInstance().getDevices().get(pos).getUuid();
        loadDevice(uuid);
    }

    // fetches the device, stores it and completes the step on success
    private void loadDevice(String uuid) {
        final CopyThermostatActivity activity = (CopyThermostatActivity) requireBaseActivity();
        AppUtils.setViewVisible(activity.progressLayout, true);
        // The request is added to the activity's job tracker rather than held by this fragment.
        activity.getJobTracker().add(ObnolorClient.getInstance().getUtilityDevice(uuid, new ApiCallback<UtilityDevice>() {
            @Override
            public void onSuccess(UtilityDevice response) {
                // A null response hides the progress view, but it neither completes the step nor
                // shows an error.
                if (response != null) {
                    DeviceManager.getInstance().updateDevice(response);
                    finishStep();
                }
                AppUtils.setViewVisible(activity.progressLayout, false);
            }

            @Override
            public void onError(Throwable throwable) {
                onLoadFailed(throwable, activity.progressLayout);
            }
        }));
    }

    /**
     * Hides the progress view and shows the error in a message dialog.
     * @param throwable error
     * @param loadingProgress progress
     */
    private void onLoadFailed(final Throwable throwable, final View loadingProgress) {
        // Progress is hidden before the dialog appears, so the dialog is not shown over the
        // loading layout.
        AppUtils.setViewVisible(loadingProgress, false);

        // The error text comes from AppUtils.getErrorMessage for the failed call.
        showMessageDialog(AppUtils.getErrorMessage(getActivity(), throwable));
        DialogUtils.showDialog(progressDialog);
    }

}
