/*
 * Shows and adjusts a single set point on the home screen when the thermostat is in heat,
 * emergency heat or cool mode. onOptionsUpdated reads the heat set point (userSetting04), the cool
 * set point (userSetting05) and the mode (userSetting02). It displays the set point for the active
 * mode and keeps the other one in cachedTemperature, with isInverted true when heat is displayed.
 * Increase, decrease and enter each rebuild the (heat, cool) pair from the displayed text and the
 * cached value and pass it to the base class. sendSetPointUpdate writes the resulting value back
 * to the display.
 */
package com.dalretix.bluelink.fragments;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretix.bluelink.R;

import app.binding.NonAutoHomeOptionsBinding;
import app.util.ActionCallback;
import app.util.DeviceStateUtils;

public class NonAutoHomeOptionsFragment extends BaseSystemOnHomeFragment<NonAutoHomeOptionsBinding> {
    ActionCallback listener;
    TextView temperatureText;
    private boolean isInverted;
    private float cachedTemperature;

    /**
     * Drops the last character of the displayed text and parses the rest, so "72°" gives 72.0.
     * Text that is not a number followed by one character makes parseFloat throw.
     */
    private float readTemperatureText() {
        String setPoint = temperatureText.getText().toString();
        return Float.parseFloat(setPoint.substring(0,setPoint.length() - 1));
    }

    public static NonAutoHomeOptionsFragment newInstance() {
        return new NonAutoHomeOptionsFragment();
    }

    @Override
    protected NonAutoHomeOptionsBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return NonAutoHomeOptionsBinding.inflate(inflater, container, false);
    }

    public void onDecreaseClick(View view) {
        // Heat is always the first argument and cool the second. Example: in mode "1" with 68
        // shown and 74 cached, this calls adjustSetPoint(68, 74, false, true).
        adjustSetPoint(isInverted ? readTemperatureText(): cachedTemperature,
                isInverted ? cachedTemperature: readTemperatureText(),
                false, isInverted);
    }

    /**
     * listener is set only in onAttach, and only when the host context implements ActionCallback.
     */
    public void onHeatModeClick(View view) {
        listener.onConfirm();
    }

    public void onCoolModeClick(View view) {
        listener.onCancel();
    }

    public void onIncreaseClick(View view) {
        adjustSetPoint(isInverted ? readTemperatureText(): cachedTemperature,
                isInverted ? cachedTemperature: readTemperatureText(),
                true, isInverted);
    }

    @Override
    protected void onOptionsUpdated() {
        String tempMode;
        float setPointToHeat = 0f;
        float setPointToCool;

        if (null != utilityDevice) {
            setPointToHeat = DeviceStateUtils.getUserSetting04Float(utilityDevice);
        }

        setPointToCool = DeviceStateUtils.getUserSetting05Float(utilityDevice);
        tempMode = DeviceStateUtils.getUserSetting02(utilityDevice);

        // replace(".0", "") shortens 72.0 to "72", while 72.5 stays as it is. For any mode other
        // than "1", "2" or "3", both the text and the cache keep their previous values.
        if(TextUtils.equals(tempMode,"2")) {
            temperatureText.setText(getResources().getString(R.string.degree_sign, String
                    .valueOf(setPointToCool).replace(".0", "")));
            cachedTemperature = setPointToHeat;
            isInverted = false;
        } else if(TextUtils.equals(tempMode,"1") || TextUtils.equals(tempMode,"3")) {
            temperatureText.setText(getResources().getString(R.string.degree_sign, String
                    .valueOf(setPointToHeat).replace(".0", "")));
            cachedTemperature = setPointToCool;
            isInverted = true;
        }
    }

    @Override
    protected void initViews() {
        temperatureText = binding.setPointTemperatureText;
        super.initViews();

        binding.fanButton.setOnClickListener(this::onHeatModeClick);
        binding.heatCoolButton.setOnClickListener(this::onCoolModeClick);
        binding.decreaseTemperatureButton.setOnClickListener(this::onDecreaseClick);
        binding.increaseTemperatureButton.setOnClickListener(this::onIncreaseClick);
    }

    @Override
    protected void onEnterUpdates() {
        // Uses the same heat-first ordering as the increase and decrease handlers.
        submitSetPoints(isInverted ? readTemperatureText(): cachedTemperature,
                isInverted ? cachedTemperature: readTemperatureText());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if(context instanceof ActionCallback) {
            listener = (ActionCallback) context;
        }
    }

    @Override
    protected void sendSetPointUpdate(float setPointToHeat, float setPointToCool) {
        String tempToSend;

        if(isInverted) {
            tempToSend = String.valueOf(setPointToHeat);
            cachedTemperature = setPointToCool;
        } else {
            tempToSend = String.valueOf(setPointToCool);
            cachedTemperature = setPointToHeat;
        }

        tempToSend = tempToSend.replace(".0", "");
        temperatureText.setText(getResources().getString(R.string.degree_sign, tempToSend));
    }
}
