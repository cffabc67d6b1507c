/*
 * Home options screen for the system-off state. After the base setup it refreshes the room
 * temperature, fan mode and humidity through inherited methods. It then forwards two button
 * presses to an ActionCallback host: the fan button calls onConfirm and the heat/cool button calls
 * onCancel.
 */
package com.dalretix.bluelink.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding.SystemOffHomeOptionsBinding;

import app.util.ActionCallback;

public class SystemOffHomeOptionsFragment extends BaseHomeFragment<SystemOffHomeOptionsBinding> {
    /**
     * Assigned in onAttach only when the host context implements ActionCallback; the click
     * handlers call it without a null check.
     */
    ActionCallback optionsListener;

    public static SystemOffHomeOptionsFragment newInstance() {
        return new SystemOffHomeOptionsFragment();
    }

    @Override
    protected void initViews() {
        // Base initialisation runs first, before the update calls and the click wiring.
        super.initViews();

        updateRoomTemperature();
        updateFanMode();
        updateHumidity();

        // Forward option clicks to the attached callback
        binding.ibFan.setOnClickListener(this::onOptionOneClick);
        binding.ibHeatCool.setOnClickListener(this::onOptionTwoClick);
    }

    @Override
    protected SystemOffHomeOptionsBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return SystemOffHomeOptionsBinding.inflate(inflater, container, false);
    }

    public void onOptionOneClick(View view){
        // The fan button maps to onConfirm.
        optionsListener.onConfirm();
    }
    public void onOptionTwoClick(View view){
        // The heat/cool button maps to onCancel.
        optionsListener.onCancel();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof ActionCallback) {
            optionsListener = (ActionCallback) context;
        }
    }
}
