/*
 * Lists the devices from DeviceManager in a RecyclerView and hands the chosen one on to
 * ChooseWifiSettingsActivity. Next checks the adapter's selected position: a negative value means
 * no row is chosen and shows a toast. Otherwise it starts the next screen with the device UUID and
 * the position as extras. Back and help go to onBackPressed and a help dialog.
 */
package com.dalretix.bluelink.activities;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.UtilityDeviceAdapter;
import app.binding.SelectThermostatBinding;
import app.util.AppUtils;

import com.dalretix.bluelink.R;

import managers.DeviceManager;

/**
 * Lets the user pick a thermostat whose Wi-Fi settings will be updated.
 */
public class SelectThermostatActivity extends BaseInviteActivity<SelectThermostatBinding> {
    RecyclerView deviceList;
    private UtilityDeviceAdapter adapter;

    @Override
    protected void initViews() {
        deviceList = binding.deviceList;
        adapter = new UtilityDeviceAdapter(DeviceManager.getInstance().getDevices());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        deviceList.setLayoutManager(layoutManager);
        deviceList.setItemAnimator(new DefaultItemAnimator());
        deviceList.setAdapter(adapter);
        binding.backButton.setOnClickListener(this::onBackClicked);
        binding.nextButton.setOnClickListener(this::onNextClicked);
        binding.helpButton.setOnClickListener(this::onHelpClicked);
    }

    /**
     * These View-taking overloads let method references wire the buttons to the public no-argument
     * methods below.
     */
    private void onHelpClicked(View v) {
        showHelp();
    }

    private void onBackClicked(View v) {
        onBackClicked();
    }

    private void onNextClicked(View v) {
        onNextClicked();
    }

    @Override
    protected void setupContent() {
        binding.topLogo.titleText.setText(R.string.select_thermostat_update_wi_fi_title);
    }

    public void onNextClicked() {
        // A position below zero means nothing is selected, so no intent is sent.
        if(adapter.getSelectedPosition() < 0){
            Toast.makeText(this, R.string.select_thermostat_message, Toast.LENGTH_SHORT).show();
        }else {
            String deviceUUID = adapter.getDevices().get(adapter.getSelectedPosition()).getUuid();
            Intent intent = new Intent(this, ChooseWifiSettingsActivity.class);
            intent.putExtra("DeviceUUIDKey", deviceUUID);
            // The position is sent under "device_position" alongside the UUID; the receiving
            // screen reads it by that key.
            intent.putExtra("device_position", adapter.getSelectedPosition());
            startActivity(intent);
        }
    }

    public void onBackClicked() {
        onBackPressed();
    }

    @Override
    protected SelectThermostatBinding createBinding() {
        return SelectThermostatBinding.inflate(getLayoutInflater());
    }

    public void showHelp() {
        AppUtils.showHelpDialog(this,
                getString(R.string.wi_fi_setup_thermostat_list_help_screen),
                getString(R.string.wi_fi_setup_thermostat_list_help_message));
    }
}
