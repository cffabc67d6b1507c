/*
 * Confirms a thermostat copy before it runs: newInstance packs the source index, target index and
 * operation key into arguments, and initViews reads them back and checks them against
 * DeviceManager's device list. initViews then sets the title on the host CopyThermostatActivity
 * and fills in the two device names and the operation label. Enter reports the step as completed
 * to the step listener, cancel goes back, and help opens help text with a video link.
 */
package com.dalretix.bluelink.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.activities.CopyThermostatActivity;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;

import app.binding.CopyThermostatConfirmationBinding;
import app.util.AppUtils;

import managers.DeviceManager;

/**
 * Shows the source device, target device and operation of a thermostat copy for confirmation.
 */
public class CopyThermostatConfirmationFragment extends StepFragment<CopyThermostatConfirmationBinding> {

    /**
     * Indexes into DeviceManager's device list; -1 is checked as an unset marker.
     */
    private int sourcePosition;
    private int targetPosition;
    private String operationType;
    TextView sourceNameView;
    TextView targetNameView;
    TextView operationTypeView;

    public CopyThermostatConfirmationFragment() {
    }

    private void onConfirmClicked(View view) {
        notifyConfirmed();
    }

    private void onCancelClicked(View view) {
        goBack();
    }

    private void onHelpClicked(View view) {
        showHelp();
    }

    public static CopyThermostatConfirmationFragment newInstance(int sourcePosition,
                                                                 int targetPosition,
                                                                 @NonNull String operationType) {
        CopyThermostatConfirmationFragment fragment = new CopyThermostatConfirmationFragment();
        Bundle arguments = new Bundle();
        // These keys must match the ones read back in initViews.
        arguments.putInt("source_position", sourcePosition);
        arguments.putInt("target_position", targetPosition);
        arguments.putString("operation_type", operationType);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    protected void initViews() {
        sourceNameView = binding.tvCopySourceValue;
        targetNameView = binding.tvCopyTargetValue;
        operationTypeView = binding.tvCopyOperationValue;

        // Without arguments, the positions stay 0 and operationType stays null, which the check
        // below treats as invalid.
        if (getArguments() != null) {
            sourcePosition = getArguments().getInt("source_position");
            targetPosition = getArguments().getInt("target_position");
            operationType = getArguments().getString("operation_type");

        }

        // Valid indexes run from 0 to the device count minus one, e.g. with 3 devices an index of
        // 3 is rejected; an empty or null operationType also triggers back navigation.
        if (sourcePosition == -1
                || sourcePosition >= DeviceManager.getInstance().getDeviceCount()
                || targetPosition == -1
                || targetPosition >= DeviceManager.getInstance().getDeviceCount()
                || TextUtils.isEmpty(operationType)) {
            // Asks the host's back handling to leave this step.
            requireActivity().onBackPressed();
        }

        ((CopyThermostatActivity)requireActivity()).setTitleRes(R.string.copy_confirm_operation_activity_title);

        UtilityDevice sourceDevice = DeviceManager.getInstance().getDevices().get(sourcePosition);
        UtilityDevice targetDevice = DeviceManager.getInstance().getDevices().get(targetPosition);
        String sourceName = sourceDevice.getName();
        String sourceValue;
        // Unnamed devices are labelled by their zero-based list index, e.g. position 2 shows
        // "Device 2".
        if (TextUtils.isEmpty(sourceName)) {
            sourceValue = "Device " + sourcePosition;
        } else {
            sourceValue = sourceName;
        }
        sourceNameView.setText(sourceValue);

        String targetName = targetDevice.getName();
        String targetValue;
        if (TextUtils.isEmpty(targetName)) {
            targetValue = "Device " + targetPosition;
        } else {
            targetValue = targetName;
        }
        targetNameView.setText(targetValue);

        // Keys other than the three listed leave operationTypeView unchanged.
        switch (operationType) {
            case "copy_operation_type_configuration":
                operationTypeView.setText(R.string.copy_operation_type_configuration);
                break;
            case "copy_operation_type_all":
                operationTypeView.setText(R.string.copy_operation_type_all);
                break;
            case "copy_operation_type_schedule":
                operationTypeView.setText(R.string.copy_operation_type_schedule);
                break;
            default:
                break;
        }

        binding.enterButton.setOnClickListener(this::onConfirmClicked);
        binding.cancelButton.setOnClickListener(this::onCancelClicked);
        binding.helpButton.setOnClickListener(this::onHelpClicked);
    }

    public void goBack() {
        requireActivity().onBackPressed();
    }

    public void notifyConfirmed() {
        // listener is inherited from StepFragment; with none set, confirming does nothing.
        if (listener != null) {
            listener.onStepCompleted();
        }
    }

    @NonNull
    @Override
    protected CopyThermostatConfirmationBinding createBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return CopyThermostatConfirmationBinding.inflate(inflater, container, false);
    }

    public void showHelp() {

        String title = getString(R.string.confirm_copy_operation_help_title);
        String html = getString(R.string.confirm_copy_operation_help_message);

        Bundle extraBundle = new Bundle();
        // The video link travels as a "video_url" extra alongside the title and the HTML body.
        extraBundle.putString("video_url", getString(R.string.help_quickCopy_video));

        AppUtils.openHelpWithExtras(requireContext(), title, html, extraBundle);
    }
}
