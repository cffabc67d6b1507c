package com.dalretix.bluelink.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.activities.CopyThermostatActivity;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;

import app.binding.CopyOperationLayoutBinding;
import app.util.AppUtils;

import managers.DeviceManager;

/**
 * Fragment that is used to select the type of operation to perform when copying from one device to another (schedule, configuration or all).
 */
public class CopyThermostatOperationFragment extends StepFragment<CopyOperationLayoutBinding> {

    public static CopyThermostatOperationFragment newInstance() {
        return new CopyThermostatOperationFragment();
    }

    /**
     * Group whose checked id picks the operation type in applyOperation.
     */
    RadioGroup operationGroup;

    /**
     * The "all" option; it is disabled here when either device has installer setting 02 equal to
     * "3", and nothing in this fragment enables it again.
     */
    RadioButton restrictedOption;


    @Override
    protected void initViews() {
        operationGroup = binding.rgOperation;
        restrictedOption = binding.rbAll;
        ((CopyThermostatActivity)requireActivity()).setTitleRes(R.string.copy_thermostat_operations_activity_title);

        CopyThermostatActivity activity = (CopyThermostatActivity) requireActivity();
        // source and target devices are looked up by their selected indexes
        int sourceIndex = activity.getSourceIndex();
        int targetIndex = activity.getTargetIndex();
        // Both indexes must fall inside the current device list before get() is called. If either
        // does not, the check is skipped and the option keeps the state from the layout.
        if (sourceIndex >= 0 && sourceIndex < DeviceManager.getInstance().getDeviceCount() && targetIndex >= 0 && targetIndex < DeviceManager.getInstance().getDeviceCount()) {
            UtilityDevice source = DeviceManager.getInstance().getDevices().get(sourceIndex);
            UtilityDevice target = DeviceManager.getInstance().getDevices().get(targetIndex);

            // disable the restricted option when either device has installer setting 02 set to "3"
            if("3".equalsIgnoreCase(source.getStateData().getInstallerSetting02()) || "3".equalsIgnoreCase(target.getStateData().getInstallerSetting02())) {
                // This compares strings ignoring case, so only the exact text "3" disables the
                // option. A null setting is compared against "3" and does not match.
                AppUtils.setRadioEnabled(restrictedOption, false);
            }
        }

        binding.tvApply.setOnClickListener(this::onApplyClicked);
        binding.tvBack.setOnClickListener(this::onBackClicked);
        binding.tvHelp.setOnClickListener(this::onHelpClicked);
    }

    private void onApplyClicked(final View view) {
        applyOperation();
    }

    private void onBackClicked(final View view) {
        goBack();
    }

    private void onHelpClicked(final View view) {
        showHelp();
    }

    private void finishStep() {
        // With no listener set, the step is simply not completed and the screen stays as it is.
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
    protected CopyOperationLayoutBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return CopyOperationLayoutBinding.inflate(inflater, container, false);
    }

    /**
     * Called when the help button is clicked. Opens the help screen with the copy operation title, message and video.
     */
    public void showHelp() {
        String title = getString(R.string.copy_thermostat_controls_help_title);
        String message = getString(R.string.copy_thermostat_controls_help_message);
        Bundle bundle = new Bundle();
        bundle.putString("video_url", getString(R.string.help_quickCopy_video));
        AppUtils.openHelpWithExtras(requireContext(), title, message, bundle);
    }


    /**
     * Stores the operation type matching the checked option in the activity and completes the step.
     */
    public void applyOperation() {
        int checkedButtonId = operationGroup.getCheckedRadioButtonId();
        // -1 is the value RadioGroup returns when no button is checked.
        if (checkedButtonId == -1) {
            // no option is selected so do nothing and cannot proceed to the next layout
            return;
        }

        // If the checked id matches none of the three options, the type stays empty and the step
        // still completes with "".
        String operationType = "";
        // maps the checked option to its operation type
        if (checkedButtonId == R.id.rb_schedule) {
            operationType = "copy_operation_type_schedule";
        } else if (checkedButtonId == R.id.rb_configuration) {
            operationType = "copy_operation_type_configuration";
        } else if (checkedButtonId == R.id.rb_all) {
            operationType = "copy_operation_type_all";
        }

        // The type is stored on the activity before the step completes, so it is already set when
        // the listener moves on.
        CopyThermostatActivity activity = (CopyThermostatActivity) requireActivity();
        activity.setOperationType(operationType);
        finishStep();
    }

}
