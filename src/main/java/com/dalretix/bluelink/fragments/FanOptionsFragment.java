/*
 * Lets the user pick the selected thermostat's fan mode from up to four buttons (auto, fan on,
 * circulate and program) and then confirm or cancel. initViews binds the views, reads the selected
 * device, hides the buttons that the device settings rule out and marks the mode reported in user
 * setting 03. Picking a different mode shows the cancel, enter and save-changes controls and
 * pauses polling. Enter posts an UpdateThermostatOptionsEvent carrying only the new user setting
 * 03. Cancel and each PollingFinishedEvent restore the reported mode and hide those controls. The
 * button-to-value mapping in currentSelectionMode must stay the inverse of applySelectedMode.
 */
package com.dalretix.bluelink.fragments;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalretix.bluelink.models.events.PollingFinishedEvent;
import com.dalretix.bluelink.models.events.UpdateThermostatOptionsEvent;
import com.evdavel.cloudmatixsdk.models.StateData;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.binding.FanOptionsBinding;

import app.util.AppUtils;
import app.util.DeviceStateUtils;

import managers.DeviceManager;

public final class FanOptionsFragment extends BaseFragment<FanOptionsBinding> {

    /**
     * Factory holder; Companion.newInstance() creates the fragment with no arguments.
     */
    public static final FanOptionsFactory Companion = new FanOptionsFactory(null);

    /**
     * Every view field is null until initViews assigns it. Each
     * Intrinsics.throwUninitializedPropertyAccessException check throws when a method runs before
     * that, naming the view by its binding id.
     */
    private Button cancelButton;
    private Button enterButton;
    private TextView saveChangesText;
    private Button fanOnButton;
    private Button circulateButton;
    private Button programButton;
    private Button autoButton;
    /**
     * Re-read from DeviceManager in initViews and on each polling event; when it is null, the
     * serial checks below receive null.
     */
    private UtilityDevice utilityDevice;
    /**
     * Emptied in onDestroyView through clearViewCache.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Shows only the fan modes supported by the selected thermostat, then marks the current one.
     */
    private final void updateButtonVisibility() {
        // All four buttons are made visible first, so the hiding below depends only on the current
        // settings. Installer setting 08 equal to "0" hides circulate, and "2" hides both auto and
        // program.
        View autoButton = this.autoButton;
        if (autoButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bAuto");
        }

        autoButton.setVisibility(View.VISIBLE);
        Button fanOnButton = this.fanOnButton;
        if (fanOnButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bFanOn");
        }

        fanOnButton.setVisibility(View.VISIBLE);
        View circulateButton = this.circulateButton;
        if (circulateButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bCirculate");
        }

        circulateButton.setVisibility(View.VISIBLE);
        View programButton = this.programButton;
        if (programButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bProgram");
        }

        programButton.setVisibility(View.VISIBLE);
        String mode = DeviceStateUtils.getInstallerSetting08(this.utilityDevice);
        if (Intrinsics.areEqual(mode, "0")) {
            Button cir = this.circulateButton;
            if (cir == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bCirculate");
            }

            cir.setVisibility(View.GONE);
        } else if (Intrinsics.areEqual(mode, "2")) {
            autoButton = this.autoButton;
            if (autoButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bAuto");
            }

            autoButton.setVisibility(View.GONE);
            programButton = this.programButton;
            if (programButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bProgram");
            }

            programButton.setVisibility(View.GONE);
        }

        // Program is also hidden when installer setting 02 is "3" or the serial is a BL04/05 or
        // BL06 model; otherwise the selection is applied right away.
        if (!TextUtils.equals("3", DeviceStateUtils.getInstallerSetting02(this.utilityDevice))) {
            UtilityDevice device = this.utilityDevice;
            if (!DeviceStateUtils.isBl04Or05Serial(device != null ? device.getSerialNumber() : null)) {
                UtilityDevice currentDevice = this.utilityDevice;
                if (!DeviceStateUtils.isBl06Serial(currentDevice != null ? currentDevice.getSerialNumber() : null)) {
                    this.applySelectedMode();
                    return;
                }
            }
        }

        // Reached when setting 02 is "3" or either serial check matches; program is hidden
        // whatever setting 08 allowed.
        programButton = this.programButton;
        if (programButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bProgram");
        }

        programButton.setVisibility(View.GONE);
        this.applySelectedMode();
    }

    /**
     * Each click handler forwards to the matching public action method on the fragment.
     */
    private static void onEnterClick(FanOptionsFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.submitOptions();
    }

    private static void onCancelClick(FanOptionsFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.cancelChanges();
    }

    private static void onCirculateClick(FanOptionsFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.selectCirculate();
    }

    private static void onAutoClick(FanOptionsFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.selectAuto();
    }

    private static void onProgramClick(FanOptionsFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.selectProgram();
    }

    private static void onFanOnClick(FanOptionsFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.selectFanOn();
    }

    /**
     * Shows or hides the cancel/enter buttons and the save changes label
     */
    private final void setButtonsVisibility(int visibility) {
        // Called with VISIBLE while a choice is pending and INVISIBLE otherwise. INVISIBLE keeps
        // the layout space, so the surrounding buttons do not shift.
        Button button = this.cancelButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bCancel");
        }

        button.setVisibility(visibility);
        button = this.enterButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bEnter");
        }

        button.setVisibility(visibility);
        TextView label = this.saveChangesText;
        if (label == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvSaveChanges");
        }

        label.setVisibility(visibility);
    }

    /**
     * Maps the selection back to a user setting 03 value, checked in the order fan on "1", auto
     * "0", circulate "3", program "2". With nothing selected it returns "0", the same as auto.
     */
    private String currentSelectionMode() {
        View fanOn = this.fanOnButton;
        if (fanOn == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bFanOn");
        }

        String mode = "1";
        if (!fanOn.isSelected()) {
            View autoButton = this.autoButton;

            String selectedMode;
            if (autoButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bAuto");
                autoButton = null;
            }

            if (!autoButton.isSelected()) {
                View button = this.circulateButton;
                if (button == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bCirculate");
                }

                if (!button.isSelected()) {
                    button = this.programButton;
                    if (button == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bProgram");
                    }

                    if (button.isSelected()) {
                        selectedMode = "2";
                    } else {
                        selectedMode = "0";
                    }
                } else {
                    selectedMode = "3";
                }
            } else {
                selectedMode = "0";
            }

            mode = selectedMode;
        }

        return mode;
    }

    /**
     * Marks the button of the fan mode the device currently reports
     */
    private final void applySelectedMode() {
        // Clearing first leaves at most one button selected. A null or unrecognised setting leaves
        // every button unselected, so currentSelectionMode would then report "0".
        this.resetModeSelection();
        String mode = DeviceStateUtils.getUserSetting03(utilityDevice);
        if (mode != null) {
            View selectedButton;
            switch (mode) {
                case "0":
                    selectedButton = autoButton;
                    if (selectedButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bAuto");
                    }
                    break;
                case "1":
                    selectedButton = fanOnButton;
                    if (selectedButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bFanOn");
                    }
                    break;
                case "2":
                    selectedButton = programButton;
                    if (selectedButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bProgram");
                    }
                    break;
                case "3":
                    selectedButton = circulateButton;
                    if (selectedButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bCirculate");
                    }
                    break;
                default:
                    return;
            }

            selectedButton.setSelected(true);
        }
    }

    public final void submitOptions() {
        // The new StateData carries only user setting 03; its other fields stay as the constructor
        // leaves them.
        StateData stateData = new StateData();
        stateData.setUserSetting03(this.currentSelectionMode());
        EventBus.getDefault().post(new UpdateThermostatOptionsEvent(stateData));
    }

    public final void selectAuto() {
        // Clicking the button that is already selected does nothing. Otherwise the confirm
        // controls appear, the other buttons are cleared and this one is selected. Polling is
        // paused because onUpdateThermostatOptions reselects the reported mode and hides the
        // controls on every PollingFinishedEvent, which would discard the pending choice.
        View autoButton = this.autoButton;
        if (autoButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bAuto");
        }

        if (!autoButton.isSelected()) {
            this.setButtonsVisibility(View.VISIBLE);
            this.resetModeSelection();
            autoButton = this.autoButton;
            if (autoButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bAuto");
            }

            autoButton.setSelected(true);
            AppUtils.pausePolling();
        }
    }

    public final void selectFanOn() {
        // Same sequence as selectAuto, for the fan on button.
        Button fanOnButton = this.fanOnButton;
        if (fanOnButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bFanOn");
        }

        if (!fanOnButton.isSelected()) {
            this.setButtonsVisibility(View.VISIBLE);
            this.resetModeSelection();
            fanOnButton = this.fanOnButton;
            if (fanOnButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bFanOn");
            }

            fanOnButton.setSelected(true);
            AppUtils.pausePolling();
        }
    }

    public final void selectProgram() {
        // Same sequence as selectAuto, for the program button.
        Button programButton = this.programButton;
        if (programButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bProgram");
        }

        if (!programButton.isSelected()) {
            this.setButtonsVisibility(View.VISIBLE);
            this.resetModeSelection();
            programButton = this.programButton;
            if (programButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bProgram");
            }

            programButton.setSelected(true);
            AppUtils.pausePolling();
        }
    }

    @Override
    protected void initViews() {
        // Each view is checked non-null and stored before updateButtonVisibility runs, because
        // that method throws on unassigned fields. The device must also be read first, since both
        // the visibility rules and the marked mode come from it.
        Button button = binding.bCancelFanOptions;
        Intrinsics.checkNotNullExpressionValue(button, "binding.bCancelFanOptions");
        cancelButton = button;
        button = binding.bEnterFanOptions;
        Intrinsics.checkNotNullExpressionValue(button, "binding.bEnterFanOptions");
        enterButton = button;
        TextView label = binding.tvSaveChanges;
        Intrinsics.checkNotNullExpressionValue(label, "binding.tvSaveChanges");
        saveChangesText = label;
        button = binding.bFanOn;
        Intrinsics.checkNotNullExpressionValue(button, "binding.bFanOn");
        fanOnButton = button;
        button = binding.bCirculate;
        Intrinsics.checkNotNullExpressionValue(button, "binding.bCirculate");
        circulateButton = button;
        button = binding.bProgram;
        Intrinsics.checkNotNullExpressionValue(button, "binding.bProgram");
        programButton = button;
        button = binding.bAuto;
        Intrinsics.checkNotNullExpressionValue(button, "binding.bAuto");
        autoButton = button;
        utilityDevice = DeviceManager.getInstance().getSelectedDevice();
        updateButtonVisibility();
        // The confirm controls start hidden until the user picks a different mode.
        setButtonsVisibility(View.INVISIBLE);
        // This reference is captured so the listeners can pass it to the static click handlers.
        final FanOptionsFragment fragment = this;

        Button enterButton = this.enterButton;
        if (enterButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bEnter");
        }

        enterButton.setOnClickListener((android.view.View.OnClickListener) (new android.view.View.OnClickListener() {
            public final void onClick(View it) {
                FanOptionsFragment.onEnterClick(fragment, it);
            }
        }));
        button = this.cancelButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bCancel");
        }

        button.setOnClickListener((android.view.View.OnClickListener) (new android.view.View.OnClickListener() {
            public final void onClick(View it) {
                FanOptionsFragment.onCancelClick(fragment, it);
            }
        }));
        button = this.circulateButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bCirculate");
        }

        button.setOnClickListener((android.view.View.OnClickListener) (new android.view.View.OnClickListener() {
            public final void onClick(View it) {
                FanOptionsFragment.onCirculateClick(fragment, it);
            }
        }));
        button = this.autoButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bAuto");
        }

        button.setOnClickListener((android.view.View.OnClickListener) (new android.view.View.OnClickListener() {
            public final void onClick(View it) {
                FanOptionsFragment.onAutoClick(fragment, it);
            }
        }));
        button = this.programButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bProgram");
        }

        button.setOnClickListener((android.view.View.OnClickListener) (new android.view.View.OnClickListener() {
            public final void onClick(View it) {
                FanOptionsFragment.onProgramClick(fragment, it);
            }
        }));
        button = this.fanOnButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bFanOn");
        }

        button.setOnClickListener((android.view.View.OnClickListener) (new android.view.View.OnClickListener() {
            public final void onClick(View it) {
                FanOptionsFragment.onFanOnClick(fragment, it);
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Bus registration is paired with unregisterBus in onStop.
        AppUtils.registerBus(this);
    }

    @Override
    public void onStop() {
        AppUtils.unregisterBus(this);
        super.onStop();
    }

    /**
     * Runs on the main thread because it changes button state. Any unconfirmed choice is dropped:
     * the device is read again, the controls are hidden and the reported mode is marked again.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onUpdateThermostatOptions(PollingFinishedEvent event) {
        utilityDevice = DeviceManager.getInstance().getSelectedDevice();
        this.setButtonsVisibility(View.INVISIBLE);
        this.applySelectedMode();
    }

    @Override
    protected FanOptionsBinding createBinding(LayoutInflater inflater, ViewGroup container) {

        // Throws a NullPointerException for a null inflater before inflating.
        Intrinsics.checkNotNull(inflater);
        FanOptionsBinding fanFrag = FanOptionsBinding.inflate(inflater, container, false);

        return fanFrag;
    }

    public final void cancelChanges() {
        // Cancel posts nothing; it only marks the device's reported mode again and hides the
        // controls.
        this.applySelectedMode();
        this.setButtonsVisibility(View.INVISIBLE);
    }

    /**
     * Reset selection mode
     */
    private void resetModeSelection() {
        // All four buttons are cleared, including hidden ones, so a hidden button cannot stay
        // selected.
        Button fanOnButton = this.fanOnButton;
        if (fanOnButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bFanOn");
        }

        fanOnButton.setSelected(false);
        View circulateButton = this.circulateButton;
        if (circulateButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bCirculate");
        }

        circulateButton.setSelected(false);
        View programButton = this.programButton;
        if (programButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bProgram");
        }

        programButton.setSelected(false);
        View autoButton = this.autoButton;
        if (autoButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bAuto");
        }

        autoButton.setSelected(false);
    }

    public final void selectCirculate() {
        // Same sequence as selectAuto, for the circulate button.
        View circulateButton = this.circulateButton;
        if (circulateButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bCirculate");
        }

        if (!circulateButton.isSelected()) {
            this.setButtonsVisibility(View.VISIBLE);
            this.resetModeSelection();
            circulateButton = this.circulateButton;
            if (circulateButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bCirculate");
            }

            circulateButton.setSelected(true);
            AppUtils.pausePolling();
        }
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * The public constructor ignores its marker argument and delegates to the private one;
     * newInstance returns a fresh fragment each time.
     */
    public static final class FanOptionsFactory {

        private FanOptionsFactory() {
        }

        public FanOptionsFactory(DefaultConstructorMarker marker) {
            this();
        }

        public final FanOptionsFragment newInstance() {
            return new FanOptionsFragment();
        }

    }
}
