/*
 * Lets the user choose a thermostat heating/cooling mode from a row of buttons, showing only the
 * modes the device's installer settings allow, and sends the choice as a state update. initViews
 * binds the buttons, reads the current device from DeviceManager, sets which buttons are visible
 * and highlights the stored mode, with the enter, cancel and save-changes controls hidden. Tapping
 * a mode that isn't already selected makes it the only selected mode, reveals those controls and
 * pauses polling. Enter turns the selection into a mode code in userSetting02 and posts an
 * UpdateThermostatOptionsEvent; cancel restores the stored mode. While the fragment is started it
 * is on the event bus, and each PollingFinishedEvent reloads the device, hides the controls and
 * reselects the stored mode.
 */
package com.dalretix.bluelink.fragments;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalretix.bluelink.models.events.FragmentEvent;
import com.dalretix.bluelink.models.events.PollingFinishedEvent;
import com.dalretix.bluelink.models.events.UpdateThermostatOptionsEvent;
import com.evdavel.cloudmatixsdk.models.StateData;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;

import managers.DeviceManager;
import app.binding.HeatCoolOptionsBinding;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.AppUtils;
import app.util.DeviceStateUtils;

public final class HeatCoolOptionsFragment extends BaseFragment<HeatCoolOptionsBinding> {
    /**
     * The Factory constructor is private, so this is the only Factory; it just creates new
     * fragments.
     */
    public static final Factory Companion = new Factory();
    private Button cancelButton;
    private Button enterButton;
    private Button heatButton;
    private Button coolButton;
    private Button emergencyHeatButton;
    private Button autoButton;
    private Button offButton;
    private Button humidityButton;
    private TextView saveChangesText;
    private UtilityDevice device;
    /**
     * Emptied in onDestroyView, when the view hierarchy goes away.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    // Maps the selected button to the thermostat's mode code.
    private final String getHeatCoolMode() {
        Button button = this.heatButton;

        // Checks run in order heat "1", cool "2", emergency heat "3", off "0"; anything else,
        // including auto or no selection at all, yields "4".
        if (button.isSelected()) {
            return "1";
        } else {
            button = this.coolButton;

            if (button.isSelected()) {
                return "2";
            } else {
                button = this.emergencyHeatButton;

                if (button.isSelected()) {
                    return "3";
                } else {
                    button = this.offButton;

                    return button.isSelected() ? "0" : "4";
                }
            }
        }
    }

    /**
     * Clears every mode button and then selects the one matching the stored userSetting02. Both
     * "4" and "5" light auto, but submitting auto always sends "4". A null or unknown code leaves
     * no mode selected.
     */
    private final void selectCurrentMode() {
        this.clearSelection();
        String currentMode = DeviceStateUtils.getUserSetting02(this.device);
        if (currentMode != null) {
            Button button;
            switch (currentMode) {
                case "0":
                    button = this.offButton;
                    break;
                case "1":
                    button = this.heatButton;
                    break;
                case "2":
                    button = this.coolButton;
                    break;
                case "3":
                    button = this.emergencyHeatButton;
                    break;
                case "4":
                case "5":
                    button = this.autoButton;
                    break;
                default:
                    return;
            }

            button.setSelected(true);
        }
    }

    /**
     * The humidity button is left alone because it opens another screen and is not a mode.
     */
    private final void clearSelection() {
        Button button = this.coolButton;
        button.setSelected(false);
        button = this.emergencyHeatButton;
        button.setSelected(false);
        button = this.heatButton;
        button.setSelected(false);
        button = this.offButton;
        button.setSelected(false);
        button = this.autoButton;
        button.setSelected(false);
    }

    // System type "6" only offers heat and off.
    private final void updateButtonVisibility() {
        // The installer system type decides the whole layout below; "6" takes the first branch,
        // and any other value, including null, takes the second.
        String systemType = DeviceStateUtils.getInstallerSetting03(this.device);
        Button button;
        if (TextUtils.equals(systemType, "6")) {
            button = this.offButton;
            button.setVisibility(View.VISIBLE);
            button = this.heatButton;
            button.setVisibility(View.VISIBLE);
            button = this.autoButton;
            button.setVisibility(View.GONE);
            button = this.coolButton;
            button.setVisibility(View.GONE);
            button = this.emergencyHeatButton;
            button.setVisibility(View.GONE);
            button = this.humidityButton;
            button.setVisibility(View.GONE);
        } else {
            // Auto is made visible here and then shown or hidden again just below by
            // isInstallerSetting06On (auto changeover); that later check is the one that decides.
            button = this.autoButton;
            button.setVisibility(View.VISIBLE);
            button = this.coolButton;
            button.setVisibility(View.VISIBLE);
            if (DeviceStateUtils.isInstallerSetting06On(this.device)) {
                button = this.autoButton;
                button.setVisibility(View.VISIBLE);
            } else {
                button = this.autoButton;
                button.setVisibility(View.GONE);
            }

            // TextUtils.equals treats null as unequal to "00" and "200", so missing values leave
            // humidity visible.
            if (!TextUtils.equals(DeviceStateUtils.getInstallerSetting10(this.device), "00") && !TextUtils.equals(DeviceStateUtils.getStatus03(this.device), "200")) {
                button = this.humidityButton;
                button.setVisibility(View.VISIBLE);
            } else {
                button = this.humidityButton;
                button.setVisibility(View.GONE);
            }

            // Emergency heat is hidden for system types "1", "2", "3" and "7" and shown for every
            // other type.
            if (!TextUtils.equals(systemType, "1") && !TextUtils.equals(systemType, "2") && !TextUtils.equals(systemType, "3") && !TextUtils.equals(systemType, "7")) {
                button = this.emergencyHeatButton;
                button.setVisibility(View.VISIBLE);
            } else {
                button = this.emergencyHeatButton;
                button.setVisibility(View.GONE);
            }
        }

        // Highlights the stored mode again once visibility is settled.
        this.selectCurrentMode();
    }

    /**
     * Static helpers that the click lambdas in initViews call with the captured fragment.
     */
    private static final void onEnterClick(HeatCoolOptionsFragment this$0, View view) {
        this$0.submitMode();
    }

    private static final void onHumidityClick(HeatCoolOptionsFragment this$0, View view) {
        this$0.openHumidity();
    }

    private static final void onCancelClick(HeatCoolOptionsFragment this$0, View view) {
        this$0.cancelChanges();
    }

    private static final void onHeatClick(HeatCoolOptionsFragment this$0, View view) {
        this$0.selectHeat();
    }

    private static final void onCoolClick(HeatCoolOptionsFragment this$0, View view) {
        this$0.selectCool();
    }

    private static final void onAutoClick(HeatCoolOptionsFragment this$0, View view) {
        this$0.selectAuto();
    }

    private static final void onEmergencyHeatClick(HeatCoolOptionsFragment this$0, View view) {
        this$0.selectEmergencyHeat();
    }

    private static final void onOffClick(HeatCoolOptionsFragment this$0, View view) {
        this$0.selectOff();
    }

    /**
     * Callers pass 0 (View.VISIBLE) to show the confirm controls and 4 (View.INVISIBLE) to hide
     * them while keeping their layout space.
     */
    private final void setButtonsVisibility(int visibility) {
        Button button = this.cancelButton;
        button.setVisibility(visibility);
        button = this.enterButton;
        button.setVisibility(visibility);
        TextView textView = this.saveChangesText;
        textView.setVisibility(visibility);
    }

    /**
     * Each select method works the same way. Tapping the mode that is already selected does
     * nothing. Otherwise polling is paused, because a finished poll would hide the controls and
     * put back the stored mode, wiping the pending choice.
     */
    public final void selectAuto() {
        Button button = this.autoButton;

        if (!button.isSelected()) {
            this.setButtonsVisibility(0);
            this.clearSelection();
            button = this.autoButton;
            button.setSelected(true);
            AppUtils.pausePolling();
        }
    }

    /**
     * Undoes a pending choice by reselecting the stored mode; polling is not resumed here.
     */
    public final void cancelChanges() {
        this.selectCurrentMode();
        this.setButtonsVisibility(4);
    }

    public final void selectCool() {
        Button button = this.coolButton;

        if (!button.isSelected()) {
            this.setButtonsVisibility(0);
            this.clearSelection();
            button = this.coolButton;
            button.setSelected(true);
            AppUtils.pausePolling();
        }
    }

    public final void selectEmergencyHeat() {
        Button button = this.emergencyHeatButton;

        if (!button.isSelected()) {
            this.setButtonsVisibility(0);
            this.clearSelection();
            button = this.emergencyHeatButton;
            button.setSelected(true);
            AppUtils.pausePolling();
        }
    }

    /**
     * Only userSetting02 is filled in. The controls stay visible until the next
     * PollingFinishedEvent hides them.
     */
    public final void submitMode() {
        StateData stateData = new StateData();
        stateData.setUserSetting02(this.getHeatCoolMode());
        EventBus.getDefault().post(new UpdateThermostatOptionsEvent(stateData));
    }

    public final void selectHeat() {
        Button button = this.heatButton;

        if (!button.isSelected()) {
            this.setButtonsVisibility(0);
            this.clearSelection();
            button = this.heatButton;
            button.setSelected(true);
            AppUtils.pausePolling();
        }
    }

    public final void selectOff() {
        Button button = this.offButton;

        if (!button.isSelected()) {
            this.setButtonsVisibility(0);
            this.clearSelection();
            button = this.offButton;
            button.setSelected(true);
            AppUtils.pausePolling();
        }
    }

    /**
     * Asks whoever handles FragmentEvent to show a new humidity screen under the given tag.
     */
    public final void openHumidity() {
        EventBus.getDefault().post(new FragmentEvent(SetHumidityFragment.newInstance(), "SetHumidityFragment"));
    }

    @Override
    protected void initViews() {
        this.cancelButton = this.binding.cancelHeatCoolButton;
        this.enterButton = this.binding.enterHeatCoolButton;
        this.heatButton = this.binding.heatButton;
        this.coolButton = this.binding.coolButton;
        this.emergencyHeatButton = this.binding.emergencyHeatButton;
        this.autoButton = this.binding.autoButton;
        this.offButton = this.binding.heatCoolOffButton;
        this.humidityButton = this.binding.humidityButton;
        this.saveChangesText = this.binding.saveChangesText;
        // This device snapshot is replaced on every PollingFinishedEvent.
        this.device = DeviceManager.getInstance().getCurrentDevice();
        this.updateButtonVisibility();
        // Runs after updateButtonVisibility because nothing is pending yet when the screen first
        // opens.
        this.setButtonsVisibility(4);
        Button button = this.enterButton;

        final HeatCoolOptionsFragment fragment = this;
        button.setOnClickListener(view -> onEnterClick(fragment, view));
        button = this.humidityButton;
        button.setOnClickListener(view -> onHumidityClick(fragment, view));
        button = this.cancelButton;
        button.setOnClickListener(view -> onCancelClick(fragment, view));
        button = this.heatButton;
        button.setOnClickListener(view -> onHeatClick(fragment, view));
        button = this.coolButton;
        button.setOnClickListener(view -> onCoolClick(fragment, view));
        button = this.autoButton;
        button.setOnClickListener(view -> onAutoClick(fragment, view));
        button = this.emergencyHeatButton;
        button.setOnClickListener(view -> onEmergencyHeatClick(fragment, view));
        button = this.offButton;
        button.setOnClickListener(view -> onOffClick(fragment, view));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so poll results reach the fragment only
        // while it is started.
        AppUtils.registerBus(this);
    }

    @Override
    public void onStop() {
        AppUtils.unregisterBus(this);
        super.onStop();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onUpdateThermostatOptions(PollingFinishedEvent event) {
        this.device = DeviceManager.getInstance().getCurrentDevice();
        this.setButtonsVisibility(4);
        this.selectCurrentMode();
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    protected HeatCoolOptionsBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Throws NullPointerException if the inflater is null. The container may be null, and
        // passing false keeps the layout from being attached to it here.
        Objects.requireNonNull(inflater);
        HeatCoolOptionsBinding binding = HeatCoolOptionsBinding.inflate(inflater, container, false);
        return binding;
    }

    public static final class Factory {
        private Factory() {
        }

        public final HeatCoolOptionsFragment newInstance() {
            return new HeatCoolOptionsFragment();
        }
    }
}
