/*
 * Lets the user set an upper and a lower temperature limit for one device, chosen by its position
 * in DeviceManager's list, starting from the values passed in the intent. The range starts at -45
 * to 65, and installer setting 09 can change it to -50 to 150. The step buttons move one limit by
 * a degree at a time and push the other so that upper stays above lower. Done returns result -1
 * (RESULT_OK) with result_temp holding {upper, lower}; cancel and the back button return 0.
 */
package com.dalretix.bluelink.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalretix.bluelink.R;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;

import app.binding.ChangeTemperatureBinding;

import managers.DeviceManager;

import app.util.AppUtils;

public class ChangeTemperatureActivity extends BaseInviteActivity<ChangeTemperatureBinding> {

    private String deviceName = "";
    TextView upperTempView, lowerTempView;

    ImageButton upperUpButton, upperDownButton, lowerUpButton, lowerDownButton;

    private UtilityDevice device;

    /**
     * maxTemp and minTemp hold the default range until applyInstallerSettings changes them.
     */
    private int maxTemp = 65;

    private int minTemp = -45;

    /**
     * upperTemp and lowerTemp hold defaults used when thermostat_values is missing or does not
     * have exactly two entries.
     */
    private int upperTemp = 40;

    private int lowerTemp = 15;

    private void onHelpClicked(View view) {
        showHelp();
    }

    private void onDoneClicked(View view) {
        confirmTemperatures();
    }

    private void onCancelClicked(View view) {
        cancel();
    }

    private void onUpperUpClicked(View view) {
        incrementUpper();
    }

    private void onUpperDownClicked(View view) {
        decrementUpper();
    }

    private void onLowerUpClicked(View view) {
        incrementLower();
    }

    private void onLowerDownClicked(View view) {
        decrementLower();
    }

    private void onDismissClicked(View view) {
        closeAndDiscard();
    }

    @Override
    protected ChangeTemperatureBinding createBinding() {
        return ChangeTemperatureBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        lowerDownButton = binding.downLowButton;
        lowerUpButton = binding.upLowButton;
        upperDownButton = binding.downHighButton;
        upperUpButton = binding.upHighButton;
        lowerTempView = binding.tvLowLimitValue;
        upperTempView = binding.tvHighLimitValue;
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            // Close activity when no extras were passed
            finish();
            return;
        }
        // The position must be a valid index into the device list; -1 also stands for a missing
        // extra.
        int position = bundle.getInt("device_details_position", -1);
        if (position == -1 || position >= DeviceManager.getInstance().getDeviceCount()) {
            // Close activity when the position is invalid
            finish();
            return;
        }
        int[] temperatures = bundle.getIntArray("thermostat_values");
        if (temperatures != null && temperatures.length == 2) {
            upperTemp = temperatures[0];
            lowerTemp = temperatures[1];
        }
        // Limits passed in the wrong order are swapped: {10, 30} gives upper 30 and lower 10.
        if (upperTemp < lowerTemp) {
            int temp = upperTemp;
            upperTemp = lowerTemp;
            lowerTemp = temp;
        }
        device = DeviceManager.getInstance().getDevices().get(position);
        deviceName = device.getName();
        if (TextUtils.isEmpty(deviceName)) {
            // A device with no name is titled by its position, for example "Device 2".
            deviceName = "Device " + position;
        }
        setupContent();

        // This must run before the clamps below, so the values are clamped to the device's own
        // range. A setting not reported yet keeps the default range.
        applyInstallerSettings();

        binding.topLogo.backButton.setVisibility(View.VISIBLE);


        // Each limit is clamped on one side only: upper to maxTemp, lower to minTemp.
        if (upperTemp >= maxTemp) {
            upperTemp = maxTemp;
        }
        if (lowerTemp <= minTemp) {
            lowerTemp = minTemp;
        }

        upperTempView.setText(getString(R.string.degrees, upperTemp));
        lowerTempView.setText(getString(R.string.degrees, lowerTemp));

        // setup listeners
        binding.helpButton.setOnClickListener(view -> onHelpClicked(view));

        binding.enterButton.setOnClickListener(view -> onDoneClicked(view));

        binding.cancelButton.setOnClickListener(view -> onCancelClicked(view));

        upperUpButton.setOnClickListener(view -> onUpperUpClicked(view));

        upperDownButton.setOnClickListener(view -> onUpperDownClicked(view));

        lowerUpButton.setOnClickListener(view -> onLowerUpClicked(view));

        lowerDownButton.setOnClickListener(view -> onLowerDownClicked(view));

        binding.topLogo.backButton.setOnClickListener(view -> onDismissClicked(view));

    }

    private void applyInstallerSettings() {
            // "0" gives -45 to 65 and "1" gives -50 to 150; null or any other value leaves the
            // current range.
            String setting9 = device.getStateData().getInstallerSetting09();
            if (setting9 != null) {
                if (setting9.equals("0")) {
                    maxTemp = 65;
                    minTemp = -45;
                } else if (setting9.equals("1")) {
                    maxTemp = 150;
                    minTemp = -50;
                }
            }
    }

    @Override
    protected void setupContent() {
        binding.topLogo.titleText.setText(deviceName);
    }

    public void showHelp() {
        String title = getString(R.string.change_temperature_help_title);
        String message = getString(R.string.change_temperature_help_message);
        Bundle bundle = new Bundle();
        bundle.putBoolean("help_message_from_change_temperature", true);
        AppUtils.openHelpWithExtras(this, title, message, bundle);
    }

    public void decrementUpper() {
        // The upper limit cannot go below minTemp + 1, which leaves room for lower; if it reaches
        // lower, lower is pushed down, for example upper 16 and lower 15 become 15 and 14.
        --this.upperTemp;
        if (this.upperTemp <= this.minTemp + 1) {
            this.upperTemp = this.minTemp + 1;
        }
        this.upperTempView.setText(getString(R.string.degrees, this.upperTemp));
        if (this.upperTemp <= this.lowerTemp) {
            this.lowerTemp = this.upperTemp - 1;
            this.lowerTempView.setText(getString(R.string.degrees, this.lowerTemp));
        }
        updateButtonStates();
    }

    public void incrementUpper() {
        // Only maxTemp caps the upper limit here; the lower limit does not change.
        ++this.upperTemp;
        if (this.upperTemp >= this.maxTemp) {
            this.upperTemp = this.maxTemp;
        }
        this.upperTempView.setText(getString(R.string.degrees, this.upperTemp));
        updateButtonStates();
    }

    public void decrementLower() {
        this.lowerTemp -= 1;
        // The lower limit stops at minTemp, and the label then shows minTemp.
        if (this.lowerTemp <= this.minTemp) {
            this.lowerTemp = this.minTemp;
            this.lowerTempView.setText(getString(R.string.degrees, this.minTemp));
        } else {
            this.lowerTempView.setText(getString(R.string.degrees, this.lowerTemp));
        }
        this.updateButtonStates();
    }

    public void incrementLower() {
        this.lowerDownButton.setEnabled(true);
        ++this.lowerTemp;
        // The lower limit is capped at maxTemp - 1 and pushes upper up when it reaches it: lower
        // 39 and upper 40 become 40 and 41.
        if (this.lowerTemp >= this.maxTemp - 1) {
            this.lowerTemp = this.maxTemp - 1;
        }
        this.lowerTempView.setText(getString(R.string.degrees, this.lowerTemp));
        if (this.lowerTemp >= this.upperTemp) {
            this.upperTemp = this.lowerTemp + 1;
            this.upperTempView.setText(getString(R.string.degrees, this.upperTemp));
        }
        this.updateButtonStates();
    }

    /**
     * Each button is first enabled by the range alone; when the limits are one degree apart the
     * second check runs last, so lower-up ends enabled and upper-down disabled.
     */
    private void updateButtonStates() {
        this.lowerDownButton.setEnabled(this.lowerTemp > this.minTemp);
        this.lowerUpButton.setEnabled(this.lowerTemp < this.maxTemp);
        this.upperDownButton.setEnabled(this.upperTemp > this.minTemp);
        this.upperUpButton.setEnabled(this.upperTemp < this.maxTemp);
        if ((this.lowerTemp + 1) == this.upperTemp) {
            this.lowerUpButton.setEnabled(false);
            this.upperDownButton.setEnabled(true);
        }
        if ((this.lowerTemp + 1) == this.upperTemp) {
            this.upperDownButton.setEnabled(false);
            this.lowerUpButton.setEnabled(true);
        }
    }

    public void closeAndDiscard() {
        this.cancel();
    }

    public void cancel() {
        // Result code 0 is Activity.RESULT_CANCELED, so the caller receives no temperatures.
        this.setResult(0, new Intent());
        this.finish();
    }

    public void confirmTemperatures() {
        Intent intent = new Intent();
        intent.putExtra("result_temp", new int[]{this.upperTemp, this.lowerTemp});
        // Result code -1 is Activity.RESULT_OK; the array order is upper then lower.
        this.setResult(-1, intent);
        this.finish();
    }
}
