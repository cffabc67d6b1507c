/*
 * Edits two humidity setpoints of the selected device. The low one (user setting 06) is limited to
 * 10–50 and the high one (user setting 08) to 40–80. Each side is shown only when DeviceStateUtils
 * reports its flag digit as non-zero. The displayed TextViews are the working state: each +/-
 * click parses both values from them, adjustRange steps and validates the values, and accepted
 * results are written back with polling paused. Save posts an UpdateThermostatOptionsEvent whose
 * StateData holds only the enabled sides. While the fragment is started it listens for
 * PollingFinishedEvent and reloads everything from the device.
 */
package com.dalretix.bluelink.fragments;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.models.events.PollingFinishedEvent;
import com.dalretix.bluelink.models.events.UpdateThermostatOptionsEvent;
import com.evdavel.cloudmatixsdk.models.StateData;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import app.binding.SetHumidityBinding;

import app.util.AppUtils;
import app.util.DeviceStateUtils;

import managers.DeviceManager;

public class SetHumidityFragment extends BaseFragment<SetHumidityBinding> {

    /**
     * Refreshed from DeviceManager on every refreshFromDevice call, so polling updates replace it.
     */
    private UtilityDevice device;
    /**
     * Set from the device's flag digits; these flags decide visibility, validation and which
     * settings save sends.
     */
    private boolean lowEnabled = false;
    private boolean highEnabled = false;
    private TextView lowValueText;
    private TextView lowLabelText;
    private TextView lowTitleText;
    private TextView highValueText;
    private TextView highLabelText;
    private TextView highTitleText;
    private TextView statusLabel;
    private TextView statusText;

    private ImageButton lowDecreaseButton;
    private ImageButton lowIncreaseButton;
    private ImageButton highIncreaseButton;
    private ImageButton lowIcon;
    private ImageButton highDecreaseButton;
    private ImageButton highIcon;

    public static SetHumidityFragment newInstance() {
        return new SetHumidityFragment();
    }

    @Override
    protected void initViews() {
        lowValueText = binding.tvHumiditySetpoint;
        lowLabelText = binding.tvHumiditySetpointSign;
        lowTitleText = binding.tvChangeHumiditySetpoint;
        lowIncreaseButton =  binding.ibHumiditySetpointUp;
        lowDecreaseButton =  binding.ibHumiditySetpointDown;
        lowIcon =  binding.ibHumidityIcon;

        highValueText = binding.tvDehumiditySetpoint;
        highLabelText = binding.tvDehumiditySetpointSign;
        highTitleText = binding.tvChangeDehumiditySetpoint;
        highIncreaseButton =  binding.ibDehumiditySetpointUp;
        highDecreaseButton =  binding.ibDehumiditySetpointDown;
        highIcon =  binding.ibDehumidityIcon;

        statusText = binding.tvCurrentHumidity;
        statusLabel = binding.tvCurrentHumidityLabel;

        // Must run before the click handlers can be used, because they parse the numbers this call
        // writes into the value views.
        refreshFromDevice();

        // Set what to do when the +/- buttons are clicked
        lowIncreaseButton.setOnClickListener(this::onIncreaseLowClick);
        lowDecreaseButton.setOnClickListener(this::onDecreaseLowClick);
        highIncreaseButton.setOnClickListener(this::onIncreaseHighClick);
        highDecreaseButton.setOnClickListener(this::onDecreaseHighClick);

        binding.btEnterReportSetHumidity.setOnClickListener(this::onSaveClick);
        binding.btCancelSetHumidity.setOnClickListener(this::onBackClick);
    }

    private void hideLowControls() {
        lowValueText.setVisibility(View.GONE);
        lowLabelText.setVisibility(View.GONE);
        lowTitleText.setVisibility(View.GONE);

        lowIcon.setVisibility(View.GONE);
        lowDecreaseButton.setVisibility(View.GONE);
        lowIncreaseButton.setVisibility(View.GONE);
    }

    private void hideHighControls() {
        highValueText.setVisibility(View.GONE);
        highLabelText.setVisibility(View.GONE);
        highTitleText.setVisibility(View.GONE);

        highIncreaseButton.setVisibility(View.GONE);
        highIcon.setVisibility(View.GONE);
        highDecreaseButton.setVisibility(View.GONE);
    }

    private void refreshFromDevice() {
        device = DeviceManager.getInstance().getSelectedDevice();
        lowEnabled = isFirstDigitNonZero(device);
        highEnabled = isSecondDigitNonZero(device);

        refreshViews();
    }

    private boolean isFirstDigitNonZero(UtilityDevice device) {
        return DeviceStateUtils.isFirstDigitNonZero(device);
    }

    private boolean isSecondDigitNonZero(UtilityDevice device) {
        return DeviceStateUtils.isSecondDigitNonZero(device);
    }

    /**
     * A disabled setpoint always passes. For example, with only low enabled, low 51 fails whatever
     * high holds, and low 10 passes.
     */
    private boolean isValidRange(int lowValue, int highValue){
        // Each enabled setpoint must stay inside its own allowed range
        boolean lowValid = !lowEnabled || ((10 <= lowValue) && (lowValue <= 50));
        boolean highValid = !highEnabled || ((40 <= highValue) && (highValue <= 80));
        return (lowValid && highValid);
    }

    /**
     * The chosen view must hold a plain integer string, since Integer.parseInt throws
     * NumberFormatException otherwise.
     */
    private int readValue(boolean lower){
        boolean low = lower;
        TextView valueText;
        if (low)
            valueText = lowValueText;
        else
            valueText = highValueText;

        String val = valueText.getText().toString();
        return (Integer.parseInt(val));
    }

    /**
     * Steps by +1 or -1. When high minus low is exactly 10 and the move would narrow the gap
     * (raising low or lowering high), both values shift together. For example, low 40 and high 50
     * with low raised gives 41/51. If the result fails isValidRange nothing is written: low 50 and
     * high 60 with low raised gives 51/61, which is rejected, so the display stays at 50/60.
     */
    private void adjustRange(int lowValue, int highValue, boolean upDirection, boolean adjustLowValue){
        boolean up = upDirection ;
        int valueChange = 1;
        if (!up)
            valueChange = -1;

        boolean difference10 = ((highValue - lowValue) == 10);

        // At the minimum gap, moving one value towards the other pushes both
        if(difference10 && ((!up && !adjustLowValue) || (up && adjustLowValue)))
        {
            lowValue += valueChange;
            highValue += valueChange;
        }
        else {
            if(adjustLowValue){
                lowValue += valueChange;
            }else{
                highValue += valueChange;
            }
        }

        // Both views are rewritten even when only one value changed. Polling is paused only for an
        // accepted step, so a rejected click leaves polling running.
        if(isValidRange(lowValue, highValue))
        {
            lowValueText.setText(String.valueOf(lowValue));
            highValueText.setText(String.valueOf(highValue));
            AppUtils.pausePolling();
        }
    }

    /**
     * Disabled sides are hidden, and enabled sides show the device's current setting text.
     */
    private void refreshViews() {
        if (!lowEnabled) {
            hideLowControls();
        } else {
            String humidity = DeviceStateUtils.getUserSetting06(device);
            lowValueText.setText(String.valueOf(humidity));
        }

        if (!highEnabled) {
            hideHighControls();
        } else {
            String humidity = DeviceStateUtils.getUserSetting08(device);
            highValueText.setText(String.valueOf(humidity));
        }

        updateStatusText();
    }

    /**
     * When status 03 is OK, the value is shown with the percentage format and an empty value shows
     * as 0; otherwise the label and value are both hidden.
     */
    private void updateStatusText(){
        String status = DeviceStateUtils.getStatus03(device);
        if(!DeviceStateUtils.isStatus03NotOk(device)){
            if(!TextUtils.isEmpty(status)){
                status = String.format(getString(R.string.percentage_value), status);
                statusText.setText(status);
            }else{
                status = String.format(getString(R.string.percentage_value), "0");
                statusText.setText(status);
            }
        }else{
            statusLabel.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
        }
    }

    public void onBackClick(View view) {
        // requireActivity throws IllegalStateException when the fragment is not attached.
        requireActivity().onBackPressed();
    }

    @Override
    protected SetHumidityBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return SetHumidityBinding.inflate(inflater, container, false);
    }

    public void onDecreaseHighClick(View view) {
        int lowValue = readValue(true);
        int highValue = readValue(false);
        adjustRange(lowValue, highValue, false, false);
    }

    public void onDecreaseLowClick(View view) {
        int lowValue = readValue(true);
        int highValue = readValue(false);
        adjustRange(lowValue, highValue, false, true);
    }

    /**
     * Sends the displayed text as it stands, without validating it again; a disabled side is left
     * unset in the StateData.
     */
    public void onSaveClick(View view) {
        StateData data = new StateData();

        if (lowEnabled) {
            data.setUserSetting06(lowValueText.getText().toString());
        }

        if (highEnabled) {
            data.setUserSetting08(highValueText.getText().toString());
        }

        EventBus.getDefault().post(new UpdateThermostatOptionsEvent(data));
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registration is tied to onStart/onStop, so polling results are handled only while the
        // fragment is started.
        AppUtils.registerBus(this);
    }

    @Override
    public void onStop() {
        AppUtils.unregisterBus(this);

        super.onStop();
    }

    /**
     * Runs on the main thread, so it can update views. Reloading overwrites any +/- changes not
     * yet saved with the device's values.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateThermostatOptions(PollingFinishedEvent event) {
        refreshFromDevice();
    }

    public void onIncreaseHighClick(View view) {
        int lowValue = readValue(true);
        int highValue = readValue(false);
        adjustRange(lowValue, highValue, true, false);
    }

    public void onIncreaseLowClick(View view) {
        int lowValue = readValue(true);
        int highValue = readValue(false);
        adjustRange(lowValue, highValue, true, true);
    }
}
