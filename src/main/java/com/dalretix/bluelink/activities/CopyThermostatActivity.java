/*
 * Runs a four-step wizard that copies settings from one thermostat to another. The fragments for
 * source (0), target (1), operation (2) and confirmation (3) report choices through the public
 * setters and advance with onStepCompleted. After step 3, startCopy checks compatibility, fills
 * sourceState and targetState, and sets operationCode. The target is then driven in phases: a
 * status-only request, a press-button prompt, a re-fetch, and, once it reports "6", the settings
 * payload.
 */
package com.dalretix.bluelink.activities;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import app.binding.CopyThermostatBinding;
import app.obnolor.ApiCallback;
import app.obnolor.ObnolorClient;
import app.util.AppUtils;
import app.util.DeviceStateUtils;
import app.util.DialogUtils;
import app.util.TimezoneUtils;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.fragments.BaseFragment;
import com.dalretix.bluelink.fragments.CopyThermostatConfirmationFragment;
import com.dalretix.bluelink.fragments.CopyThermostatOperationFragment;
import com.dalretix.bluelink.fragments.CopyThermostatSelectionFragment;
import com.dalretix.bluelink.fragments.StepFragment;
import com.dalretix.bluelink.views.ProgressLayout;
import com.evdavel.cloudmatixsdk.models.StateData;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;
import com.evdavel.cloudmatixsdk.models.UtilityDeviceMetaData;

import dialogs.MessageDialog;

import managers.DeviceManager;

public class CopyThermostatActivity extends BaseInviteActivity<CopyThermostatBinding> implements StepFragment.OnStepFragmentInteractionListener {
    /**
     * Positions in the DeviceManager device list, set by the selection fragments. startCopy treats
     * -1, out-of-range values and equal source and target indexes as no valid choice.
     */
    private int sourceIndex = 0;
    private int targetIndex = 0;
    /**
     * One of the copy_operation_type_* strings set during the operation step; while it is empty,
     * startCopy does nothing.
     */
    private String operationType = "";
    private String titleText = "";
    /**
     * The current wizard step, 0 to 3. showStep and onBackPressed keep it in line with
     * currentFragment.
     */
    private int stepIndex = 0;
    /**
     * Set by startCopy to 3 for copy-all, 2 for configuration and 1 for schedule. It is sent as
     * the copy status in the first request and decides which payload sendCopyRequest sends later.
     */
    int operationCode = 0;

    private UtilityDevice sourceDevice;
    private UtilityDevice targetDevice;
    private BaseFragment currentFragment;
    /**
     * Set true when the press-button prompt appears and false when the user cancels it.
     */
    private boolean awaitingButtonPress;

    /**
     * Payloads filled by the copy* methods: sourceState takes installer and apps settings,
     * targetState takes the programs. Both objects are reused across attempts, so a later
     * startCopy overwrites the same fields.
     */
    private final StateData sourceState = new StateData();
    private final StateData targetState = new StateData();

    public ProgressLayout progressLayout;
    private MessageDialog dialog;

    @Override
    protected CopyThermostatBinding createBinding() {
        return CopyThermostatBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        progressLayout = binding.progressLayout;
        // The wizard always opens on the source selection step.
        showStep(0);
    }

    @Override
    protected void setupContent() {
        binding.topLogo.titleText.setText(titleText);
    }

    @Override
    public void onBackPressed() {
        // If no fragment is tracked yet, the default back behaviour runs. Otherwise step 0
        // finishes the activity, and steps 1 to 3 pop their own back-stack entry.
        if (currentFragment != null) {
            switch (stepIndex) {
                case 0: {
                    finish();
                    return;
                }
                case 2: {
                    // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the named entry
                    // itself is removed along with anything above it. The previous step's fragment
                    // is then found again by its tag.
                    getSupportFragmentManager().popBackStack("CopyThermostatOperationFragment", 1);
                    currentFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag("CopyThermostatTargetFragment");
                    break;
                }
                case 1: {
                    getSupportFragmentManager().popBackStack("CopyThermostatTargetFragment", 1);
                    currentFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag("CopyThermostatSourceFragment");
                    break;
                }
                case 3: {
                    getSupportFragmentManager().popBackStack("CopyThermostatConfirmationFragment", 1);
                    currentFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag("CopyThermostatOperationFragment");
                    break;
                }
            }
            // Reached only for steps 1 to 3, because step 0 returns early. For example, from step
            // 2 the operation fragment is popped and stepIndex becomes 1.
            stepIndex--;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onStepCompleted() {
        // Steps 0 to 2 advance by one; completing the confirmation step at 3 starts the copy
        // instead.
        if (stepIndex < 3) {
            showStep(stepIndex+1);
        } else {
            startCopy();
        }
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public void setTitleRes(int titleRes) {
        // setupContent runs again so the header shows the new title at once; this requires the
        // binding to exist already.
        this.titleText = getString(titleRes);
        setupContent();
    }

    public void setSourceIndex(int sourceIndex) {
        this.sourceIndex = sourceIndex;
    }

    public void setTargetIndex(int targetIndex) {
        this.targetIndex = targetIndex;
    }

    public int getSourceIndex() {
        return sourceIndex;
    }

    public int getTargetIndex() {
        return targetIndex;
    }

    /**
     * A step whose fragment is already current is not rebuilt. Step 0 replaces the container,
     * while steps 1 to 3 add on top. Each of them passes the same string twice, the name
     * onBackPressed later pops and looks up by tag.
     */
    public void showStep(int stepIndex) {
        switch (stepIndex) {
            case 0 : {
                if (currentFragment instanceof CopyThermostatSelectionFragment && ((CopyThermostatSelectionFragment)currentFragment).getTag().equalsIgnoreCase("CopyThermostatSourceFragment")) {
                    break;
                } else {
                    currentFragment = CopyThermostatSelectionFragment.newInstance(true);
                    replaceFragment(R.id.copy_thermostat_fragment_container, currentFragment, "CopyThermostatSourceFragment");
                }
                break;
            }
            case 1 : {
                if (currentFragment instanceof CopyThermostatSelectionFragment && ((CopyThermostatSelectionFragment)currentFragment).getTag().equalsIgnoreCase("CopyThermostatTargetFragment")) {
                    break;
                } else {
                    currentFragment = CopyThermostatSelectionFragment.newInstance(false);
                    addFragment(R.id.copy_thermostat_fragment_container, currentFragment, "CopyThermostatTargetFragment","CopyThermostatTargetFragment", true);
                }
                break;
            }
            case 2 : {
                if (currentFragment instanceof CopyThermostatOperationFragment) {
                    break;
                } else {
                    currentFragment = CopyThermostatOperationFragment.newInstance();
                    addFragment(R.id.copy_thermostat_fragment_container, currentFragment, "CopyThermostatOperationFragment", "CopyThermostatOperationFragment", true);
                }
                break;
            }
            case 3 : {
                if (currentFragment instanceof CopyThermostatConfirmationFragment) {
                    break;
                } else {
                    // The confirmation fragment receives the current choices, so the indexes and
                    // operation type must be set before step 3 is shown.
                    currentFragment = CopyThermostatConfirmationFragment.newInstance(sourceIndex, targetIndex, operationType);
                    addFragment(R.id.copy_thermostat_fragment_container, currentFragment, "CopyThermostatConfirmationFragment","CopyThermostatConfirmationFragment", true);
                }
                break;
            }
        }
        // stepIndex is updated even when no new fragment was created.
        this.stepIndex = stepIndex;
    }

    private void showDialog(final String message, final boolean forExit, final boolean forRetry, final String tag) {
        // Exit takes precedence over retry. The dialog is only built here, and each caller shows
        // it afterwards with DialogUtils.showDialog. In the info case, tag becomes the header
        // text.
        if (forExit) {
            dialog = DialogUtils.createSimpleDialog(this, message, R.drawable.selector_small_green_note, R.string.ok, this::onExitClick);
        } else if (forRetry) {
            dialog = DialogUtils.createCheckedDialog(this, message, R.drawable.selector_small_red_dialog, R.drawable.selector_small_green_note, R.string.cancel, R.string.enter, true, this::onRetryCancelClick, this::onRetryClick);
        } else {
            dialog = DialogUtils.createInfoDialog(this, tag, message, true, this::onDismissClick);
        }
    }

    private void loadTargetDevice() {
        getJobTracker().add(
                ObnolorClient.getInstance().getUtilityDevice(targetDevice.getUuid(), new ApiCallback<UtilityDevice>() {
                    @Override
                    public void onSuccess(UtilityDevice device) {
                        CopyThermostatActivity.this.targetDevice = device;
                        checkCopyStatus();
                    }

                    @Override
                    public void onError(Throwable error) {
                        handleError(error);
                    }
                })
        );
    }

    private void handleError(final Throwable error) {
        AppUtils.setViewVisible(progressLayout, false);
        showDialog(AppUtils.getErrorMessage(this, error), false, false, null);
        DialogUtils.showDialog(dialog);
    }

    private void checkCopyStatus() {
        // A status of "6" on the target moves on to sending the payload. With operationCode 3,
        // forRequest makes sendCopyRequest follow up with a second payload. Any other status shows
        // the prompt again.
        if ("6".equalsIgnoreCase(targetDevice.getStateData().getCopyStatus())) {
            sendCopyRequest(false, operationCode == 3);
        } else {
            showPressButtonPrompt(targetDevice);
        }
    }

    /**
     * True means the opening status-only request was accepted, so the user is asked to press the
     * target's button. False means a payload was sent, which ends with a dialog whose OK finishes
     * the activity.
     */
    private void onCopyFinished(boolean requestSuccess) {
        AppUtils.setViewVisible(progressLayout, false);
        if (requestSuccess) {
            showPressButtonPrompt(targetDevice);
        } else {
            showDialog(getResources().getString(R.string.saving_changes), true, false, null);
            DialogUtils.showDialog(dialog);
        }
    }

    private void onExitClick(View view) {
        DialogUtils.dismissDialog(dialog);
        finish();
    }

    private void onRetryCancelClick(View view) {
        awaitingButtonPress = false;
        DialogUtils.dismissDialog(dialog);
    }

    /**
     * Enter on the press-button prompt fetches the target again to read its copy status.
     */
    private void onRetryClick(View view) {
        DialogUtils.dismissDialog(dialog);
        loadTargetDevice();
    }

    private void onDismissClick(View view) {
        DialogUtils.dismissDialog(dialog);
    }

    private void startCopy() {
        int deviceCount = DeviceManager.getInstance().getDeviceCount();
        // Invalid choices return silently, with no dialog. For example, with three devices, a
        // targetIndex of 3 or equal source and target indexes stop here.
        if (sourceIndex == -1 || sourceIndex >= deviceCount || targetIndex == -1 || targetIndex >= deviceCount || sourceIndex == targetIndex || TextUtils.isEmpty(operationType)) {
            return;
        }
        sourceDevice = DeviceManager.getInstance().getDevices().get(sourceIndex);
        targetDevice = DeviceManager.getInstance().getDevices().get(targetIndex);
        // Product names must both be non-empty and match case-insensitively.
        boolean productMismatch = TextUtils.isEmpty(sourceDevice.getProduct().getName()) || TextUtils.isEmpty(targetDevice.getProduct().getName()) || !sourceDevice.getProduct().getName().equalsIgnoreCase(targetDevice.getProduct().getName());
        boolean scheduleCopy = "copy_operation_type_schedule".equalsIgnoreCase(operationType);
        boolean sameSetting01 = !TextUtils.isEmpty(sourceDevice.getStateData().getInstallerSetting01()) && !TextUtils.isEmpty(targetDevice.getStateData().getInstallerSetting01()) && sourceDevice.getStateData().getInstallerSetting01().equalsIgnoreCase(targetDevice.getStateData().getInstallerSetting01());
        boolean sameSetting02 = !TextUtils.isEmpty(sourceDevice.getStateData().getInstallerSetting02()) && !TextUtils.isEmpty(targetDevice.getStateData().getInstallerSetting02()) && sourceDevice.getStateData().getInstallerSetting02().equalsIgnoreCase(targetDevice.getStateData().getInstallerSetting02());
        boolean sameSetting09 = !TextUtils.isEmpty(sourceDevice.getStateData().getInstallerSetting09()) && !TextUtils.isEmpty(targetDevice.getStateData().getInstallerSetting09()) && sourceDevice.getStateData().getInstallerSetting09().equalsIgnoreCase(targetDevice.getStateData().getInstallerSetting09());
        // A schedule copy also needs installer settings 01, 02 and 09 to match
        boolean scheduleMismatch = scheduleCopy && !(sameSetting01 && sameSetting02 && sameSetting09);
        if (productMismatch || scheduleMismatch) {
            showDialog(getString(R.string.error_coy_source_target_not_compatible), false, false, "ERR 16");
            DialogUtils.showDialog(dialog);
        } else {
            // copyState is the source device's own StateData; the copy* methods read from it into
            // sourceState and targetState.
            StateData copyState = sourceDevice.getStateData();
            switch (operationType) {
                case "copy_operation_type_all":
                {
                    copyInstallerSettings(copyState);
                    updateTimezone();
                    // If installer setting 02 is "3" on either device, the target gets default
                    // programs instead of the source's schedule.
                    if ("3".equalsIgnoreCase(targetDevice.getStateData().getInstallerSetting02()) || "3".equalsIgnoreCase(sourceDevice.getStateData().getInstallerSetting02())) {
                        copyDefaultPrograms(copyState);
                    } else {
                        copyProgramSettings(copyState);
                    }
                    operationCode = 3;
                    break;
                }
                case "copy_operation_type_configuration":
                {
                    copyInstallerSettings(copyState);
                    updateTimezone();
                    operationCode = 2;
                    break;
                }
                case "copy_operation_type_schedule":
                {
                    copyProgramSettings(copyState);
                    operationCode = 1;
                    break;
                }
            }
            // A type outside the three cases leaves operationCode unchanged, and the status
            // request still goes out.
            sendCopyRequest(true, false);
        }
    }

    /**
     * With requestSuccess true, a fresh StateData holding only the copy status is sent. Otherwise
     * code 2 sends sourceState, code 3 sends sourceState when forRequest is set and targetState on
     * the follow-up, and code 1 sends targetState. For code 3 the sequence is status "3", prompt,
     * "6" seen, sourceState, then targetState one second later, then the exit dialog.
     */
    private void sendCopyRequest(final boolean requestSuccess, final boolean forRequest) {
        AppUtils.setViewVisible(progressLayout, true);
        StateData stateData;
        if (requestSuccess) {
            // The first request only announces the copy operation to the target
            stateData = new StateData();
            stateData.setCopyStatus(String.valueOf(operationCode));
        } else if (operationCode == 2 || (operationCode == 3 && forRequest)) {
            stateData = sourceState;
        } else {
            stateData = targetState;
        }
        getJobTracker().add(ObnolorClient.getInstance().sendDeviceState(targetDevice.getUuid(), stateData,
                new ApiCallback<UtilityDevice>() {
                    private void requestCopyStatus() {
                        sendCopyRequest(false, false);
                    }

                    @Override
                    public void onSuccess(UtilityDevice device) {
                        CopyThermostatActivity.this.targetDevice = device;
                        if (forRequest) {
                            // forRequest schedules a second send 1000 ms later with both flags
                            // false. For copy-all this sends targetState and ends in
                            // onCopyFinished(false).
                            new Handler().postDelayed(this::requestCopyStatus, 1000);
                        } else {
                            onCopyFinished(requestSuccess);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        handleError(error);
                    }
                })
        );
    }

    private void updateTimezone() {
        // Progress is shown but not hidden here; a later handleError or onCopyFinished hides it.
        AppUtils.setViewVisible(progressLayout, true);
        String timezone = sourceDevice.getDeviceMetadata().getTimezone();
        // The target's metadata is replaced by a new object that holds only the source timezone
        // before TimezoneUtils updates the target's time information.
        UtilityDeviceMetaData metaData = new UtilityDeviceMetaData();
        metaData.setTimezone(timezone);
        targetDevice.setDeviceMetadata(metaData);
        TimezoneUtils.updateThermostatTimeInformation(targetDevice);
    }

    private void copyInstallerSettings(final StateData stateData) {
        // Only these four fields go into sourceState, which is sent for the configuration and
        // copy-all operations.
        sourceState.setAppsSetting02(stateData.getAppsSetting02());
        sourceState.setInstallerSetting04(stateData.getInstallerSetting04());
        sourceState.setInstallerSetting05(stateData.getInstallerSetting05());
        sourceState.setCopyAllSettings(stateData.getCopyAllSettings());
    }

    private void copyDefaultPrograms(final StateData stateData) {
        // Programs 01 to 07 all receive the same AppUtils.digitCodes value; program 08 and apps
        // setting 01 are filled as in copyProgramSettings.
        String day = AppUtils.digitCodes;
        targetState.setPgm01(day);
        targetState.setPgm02(day);
        targetState.setPgm03(day);
        targetState.setPgm04(day);
        targetState.setPgm05(day);
        targetState.setPgm06(day);
        targetState.setPgm07(day);
        targetState.setPgm08("1111111");
        targetState.setAppsSetting01(stateData.getAppsSetting01());
    }

    private void copyProgramSettings(final StateData stateData) {
        // Copies programs 01 to 07 and installer settings 04 and 05 from the source; program 08
        // gets a fixed value instead of the source's.
        targetState.setPgm01(stateData.getPgm01());
        targetState.setPgm02(stateData.getPgm02());
        targetState.setPgm03(stateData.getPgm03());
        targetState.setPgm04(stateData.getPgm04());
        targetState.setPgm05(stateData.getPgm05());
        targetState.setPgm06(stateData.getPgm06());
        targetState.setPgm07(stateData.getPgm07());
        targetState.setInstallerSetting04(stateData.getInstallerSetting04());
        targetState.setInstallerSetting05(stateData.getInstallerSetting05());
        targetState.setPgm08("1111111");
        targetState.setAppsSetting01(stateData.getAppsSetting01());
    }

    private void showPressButtonPrompt(final UtilityDevice device) {
        // Serials in the Bl04/05 or Bl06 families get the hold wording and all others get the next
        // wording, which is inserted into the prompt template.
        String messageRes = DeviceStateUtils.isBl04Or05Serial(device.getSerialNumber()) || DeviceStateUtils.isBl06Serial(device.getSerialNumber()) ?
                getResources().getString(R.string.press_button_hold) :
                getResources().getString(R.string.press_button_next);
        // The retry dialog's enter button re-fetches the target through onRetryClick; its cancel
        // button only dismisses the dialog and clears awaitingButtonPress.
        showDialog(getResources().getString(R.string.press_button_on_target_thermostat, messageRes), false, true, null);
        DialogUtils.showDialog(dialog);
        awaitingButtonPress = true;
    }
}
