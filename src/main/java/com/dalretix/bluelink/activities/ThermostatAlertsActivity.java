/*
 * Lets the user view and change the alert settings of one thermostat, chosen by its position in
 * DeviceManager's device list. On start the activity reads the unit and default range from
 * installerSetting09, disables checkboxes that the lock settings forbid, and fetches the device's
 * alerts; these fill the checkboxes, alertFlags and the starting notification choices. Saving
 * turns each checkbox into an Alert body and queues the new or changed ones in pendingAlerts. They
 * are sent one at a time, and each success in alertSaveCallback starts the next, while a StateData
 * with the flag strings and setpoints is sent at once. When a loaded temperature expression has
 * its bounds in swapped order, rangeInverted makes the temperature alert be rewritten right away
 * and the alerts reloaded, bypassing the queue.
 */
package com.dalretix.bluelink.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.binding.ThermostatAlertsBinding;
import app.obnolor.ApiCallback;
import app.obnolor.ObnolorClient;
import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.TemperatureConverter;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.models.AlertDetails;
import com.dalretix.bluelink.views.ProgressLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evdavel.cloudmatixsdk.models.Alert;
import com.evdavel.cloudmatixsdk.models.AlertType;
import com.evdavel.cloudmatixsdk.models.StateData;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;
import com.evdavel.cloudmatixsdk.network.responseModels.AlertsResponse;
import com.evdavel.cloudmatixsdk.network.responseModels.BaseResponse;

import managers.DeviceManager;
import session.SessionManager;

import preferences.PreferenceStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * binding, getJobTracker, openThermostats and openUpdateThermostat are not defined here and come
 * from the superclass chain; requests are registered with the job tracker.
 */
public class ThermostatAlertsActivity extends BaseInviteActivity<ThermostatAlertsBinding> {
    TextView deviceNameView;
    TextView serialNumberView;
    Button saveButton;
    CheckBox furnaceFilterCheck;
    CheckBox humidifierPadsCheck;
    CheckBox uvBulbCheck;
    CheckBox checkSystemCheck;
    CheckBox communicationLossCheck;
    CheckBox lowBatteryCheck;
    CheckBox temperatureWarningCheck;
    CheckBox smsNotificationCheck;
    CheckBox pushNotificationCheck;
    CheckBox bluelinkAppCheckBox;
    ProgressLayout progressLayout;
    AppCompatImageView thermostatStateButton;
    ImageView registerIndicator;

    private UtilityDevice device;
    private Dialog dialog;
    /**
     * Range in the display unit that is shown and sent. After it is read from an alert expression
     * or a ChangeTemperatureActivity result, index 0 holds the higher bound. It stays null when
     * installerSetting09 is neither "0" nor "1".
     */
    private int[] temperatureRange;
    /**
     * Baseline that hasRangeChanged compares against. It starts as the same array object as
     * temperatureRange, so only a new array from readChangedRange makes the two differ.
     */
    private int[] defaultTemperatureRange;
    /**
     * -1 means no valid device; initViews finishes the activity in that case.
     */
    private int deviceIndex = -1;
    /**
     * Fahrenheit degrees multiplied by 100, set in queueTemperatureWarningAlert; saveStateData
     * swaps them so that upperSetpoint is the larger.
     */
    private int lowerSetpoint;
    private int upperSetpoint;
    /**
     * Notification choices captured when alerts load, used by hasNotificationChanged;
     * initialEmailNotification mirrors bluelinkAppCheckBox, not an email checkbox.
     */
    private boolean initialEmailNotification;
    private boolean initialSmsNotification;
    private boolean initialPushNotification;
    /**
     * True only when installerSetting09 is "0"; it picks whether ranges are converted to and from
     * Fahrenheit.
     */
    private boolean isCelsius = false;
    /**
     * Set when a loaded temperature expression has its "@>" bound below its "@<" bound. While it
     * is set, queued bodies skip pendingAlerts, and the next save success triggers a reload
     * instead of advancing the queue.
     */
    private boolean rangeInverted = false;

    // One '0'/'1' flag per alert checkbox, saved as appsSetting02
    private final char[] alertFlags = "0000000".toCharArray();
    // One '0'/'1' flag per notification method, saved as appsSetting05
    private final char[] notificationFlags = "000".toCharArray();
    /**
     * Per-alert state: alertSet becomes true once a loaded alert matches, and it also holds the
     * server uuid, the loaded enabled value used as the change baseline, and the body to send.
     */
    private final AlertDetails communicationLossAlert = new AlertDetails();
    private final AlertDetails checkSystemAlert = new AlertDetails();
    /**
     * Two slots because the server can return two alerts named "Low Thermostat Battery"; the first
     * fills this slot, any later one the second.
     */
    private final AlertDetails lowBatteryFirstAlert = new AlertDetails();
    private final AlertDetails lowBatterySecondAlert = new AlertDetails();
    private final AlertDetails furnaceFilterAlert = new AlertDetails();
    private final AlertDetails uvBulbAlert = new AlertDetails();
    private final AlertDetails humidifierAlert = new AlertDetails();
    private final AlertDetails temperatureWarningAlert = new AlertDetails();
    /**
     * FIFO of alerts waiting to be sent; the head is always the one currently in flight.
     */
    private final List<AlertDetails> pendingAlerts = new ArrayList<>();

    @Override
    protected ThermostatAlertsBinding createBinding() {
        return ThermostatAlertsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void setupContent() {
        binding.topLogo.titleText.setText(R.string.thermostat_alerts_activity_title);
    }

    @Override
    protected void initViews() {
        serialNumberView = binding.tvThermostatSerialNo;
        furnaceFilterCheck = binding.cbChangeFurnaceFilter;
        humidifierPadsCheck = binding.cbChangeHumidifierPads;
        uvBulbCheck = binding.cbChangeUvLightBulbs;
        checkSystemCheck = binding.cbCheckSystem;
        communicationLossCheck = binding.cbCommunicationLoss;
        lowBatteryCheck = binding.cbLowBattery;
        temperatureWarningCheck = binding.cbTemperatureWarnings;
        smsNotificationCheck = binding.cbEmail;
        pushNotificationCheck = binding.cbText;
        bluelinkAppCheckBox = binding.cbBluelinkApp;
        saveButton = binding.changeButton;
        progressLayout = binding.progressLayout;
        thermostatStateButton = binding.imgGear;
        registerIndicator = binding.ivPlay;
        deviceNameView = binding.tvThermostatName;

        // Without extras there is no device position, so the activity closes; the return keeps the
        // lookups below from running.
        Bundle extras = getIntent().getExtras();

        if(extras == null) {
            finish();
            return;
        }
        if (extras.containsKey("register_type")) {
            registerIndicator.setVisibility(View.VISIBLE);
        } else registerIndicator.setVisibility(View.GONE);

        // Checked against the device count before get(deviceIndex), so a stale position closes the
        // activity instead of throwing.
        deviceIndex = extras.getInt("device_details_position", -1);
        if (deviceIndex == -1 || deviceIndex >= DeviceManager.getInstance().getDeviceCount()) {
            finish();
            return;
        }

        String customerUuid = PreferenceStore.getInstance().getString("customerUuidKey");

        TextUtils.isEmpty(customerUuid);
        device = DeviceManager.getInstance().getDevices().get(deviceIndex);
        deviceNameView.setText(device.getName());
        serialNumberView.setText(String.format(getString(R.string.format_serial_no), device.getSerialNumber()));

        thermostatStateButton.setOnClickListener(this::openThermostatState);

        // Must run first: readTemperatureRange inside loadAlerts relies on isCelsius and the
        // default range set here.
        loadTemperatureRange();
        applyLockStates();
        loadAlerts();

        binding.tvCommunicationLossHelp.setOnClickListener(this::onCommunicationLossHelpClick);
        binding.tvCheckSystemHelp.setOnClickListener(this::onCheckSystemHelpClick);
        binding.tvLowBatteryHelp.setOnClickListener(this::onLowBatteryHelpClick);
        binding.tvChangeFurnaceFilterHelp.setOnClickListener(this::onFurnaceFilterHelpClick);
        binding.tvChangeUvLightBulbsHelp.setOnClickListener(this::onUvBulbHelpClick);
        binding.tvChangeHumidifierPadsHelp.setOnClickListener(this::onHumidifierHelpClick);
        binding.tvTemperatureWarningsHelp.setOnClickListener(this::onTemperatureWarningHelpClick);
        // saveButton opens the range editor, while enterButton performs the save.
        saveButton.setOnClickListener(this::onChangeTemperatureClick);
        binding.cancelButton.setOnClickListener(this::onBackClick);
        binding.enterButton.setOnClickListener(this::onSaveClick);
        binding.helpButton.setOnClickListener(this::onAlertsHelpClick);
        binding.ivPlay.setOnClickListener(this::onConfigurationClick);
    }

    public void openConfiguration() {
        AppUtils.openWifiHelpVideo(this, SessionManager.getInstance().getSession());
    }

    public void onSaveRequested() {
        saveAlerts();
    }

    public void showAlertsHelp() {
        String title = getString(R.string.thermostat_alerts_help_title);
        String message = getString(R.string.thermostat_alerts_help_message);
        Bundle extras = new Bundle();
        // The help screen receives the video URL as an extra next to the title and message.
        extras.putString("video_url", getString(R.string.help_setting_alerts_video));
        AppUtils.openHelpWithExtras(this, title, message, extras);

    }

    public void showHelpDialog(String title, String message) {
        // The dialog field is shared with the error dialogs, so onDestroy dismisses only the most
        // recent one.
        dialog = DialogUtils.createQuestionDialog(this, title, message);
        DialogUtils.showDialog(dialog);
    }

    public void showLowBatteryHelp() {
        showHelpDialog(getString(R.string.low_battery_help_title), getString(R.string.low_battery_help_message));
    }

    public void showTemperatureWarningHelp() {
        showHelpDialog(getString(R.string.temperature_warning_help_title), getString(R.string.temperature_warning_help_message));
    }

    public void showCheckSystemHelp() {
        showHelpDialog(getString(R.string.check_system_help_title), getString(R.string.check_system_help_message));
    }

    public void navigateBackToDevice() {
        // Passes no flag, unlike onBackPressed, which uses FLAG_ACTIVITY_CLEAR_TOP.
        openThermostats(null);
    }

    public void showHumidifierHelp() {
        showHelpDialog(getString(R.string.change_humidifier_help_title), getString(R.string.change_humidifier_help_message));
    }

    public void showFurnaceFilterHelp() {
        showHelpDialog(getString(R.string.change_furnace_filter_help_title), getString(R.string.change_furnace_filter_help_message));
    }

    public void openChangeTemperature() {
        // Repeats the position check from initViews. Request code 1 is the one onActivityResult
        // accepts.
        if (deviceIndex != -1 && deviceIndex < DeviceManager.getInstance().getDeviceCount()) {
            Intent intent = new Intent(this, ChangeTemperatureActivity.class);
            intent.putExtra("thermostat_values", temperatureRange);
            intent.putExtra("device_details_position", deviceIndex);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivityForResult(intent, 1);
        }
    }

    public void showUvBulbHelp() {
        showHelpDialog(getString(R.string.change_uv_bulb_help_title), getString(R.string.change_uv_bulb_help_message));
    }

    public void showCommunicationLossHelp() {
        showHelpDialog(getString(R.string.communication_loss_help_title), getString(R.string.communication_loss_help_message));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 1 updates the range; super still runs for every result.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            readChangedRange(data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Takes the edited range from "result_temp" and orders it with the higher value first, the
     * same order readTemperatureRange produces. Other lengths are kept as they came.
     */
    private void readChangedRange(Intent data) {
        if (data != null && data.getExtras() != null && data.getExtras().containsKey("result_temp")) {
            temperatureRange = data.getExtras().getIntArray("result_temp");
            if (temperatureRange != null && temperatureRange.length == 2) {
                // For example {45, 90} becomes {90, 45}, while {90, 45} stays unchanged.
                if (temperatureRange[0] < temperatureRange[1]) {
                    int aux = temperatureRange[0];
                    temperatureRange[0] = temperatureRange[1];
                    temperatureRange[1] = aux;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        openThermostats(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so that no dialog is left attached to the destroyed
        // window.
        DialogUtils.dismissDialog(dialog);
        super.onDestroy();
    }

    private void loadTemperatureRange() {
        String installerSetting09 = device.getStateData().getInstallerSetting09();
        if(installerSetting09 == null) {
            // With no unit setting the temperature alert can't be built, so its checkbox and the
            // range button are disabled. Both ranges stay null, which makes
            // queueTemperatureWarningAlert do nothing.
            disableCheckBox(temperatureWarningCheck);
            AppUtils.setButtonEnabled(saveButton, false);
            return;
        }

        // "0" selects Celsius with default {7, 32} and "1" selects Fahrenheit with {45, 90}. Any
        // other value leaves both ranges null.
        if(installerSetting09.equals("0")) {
            defaultTemperatureRange = new int[] {7, 32};
            isCelsius = true;
        }
        else if(installerSetting09.equals("1")) {
            defaultTemperatureRange = new int[] {45, 90};
            isCelsius = false;
        }

        temperatureRange = defaultTemperatureRange;
    }

    private void applyLockStates() {
        String lockStatesUser = device.getStateData().getUserSetting11();
        String lockStateInstaller = device.getStateData().getInstallerSetting03();

        updateUserLocks(lockStatesUser);
        updateCheckSystemLock(lockStateInstaller);
    }

    /**
     * Expects nine characters read as three 3-character groups for furnace filter, humidifier pads
     * and UV bulb. For example, "000111000" disables furnace filter and UV bulb and leaves
     * humidifier pads enabled.
     */
    private void updateUserLocks(String lockStatesUser) {
        if(lockStatesUser == null || lockStatesUser.length() != 9) {
            // A missing or wrong-length value disables all three; the UV bulb one is disabled
            // after the if, at the end.
            disableCheckBox(furnaceFilterCheck);
            disableCheckBox(humidifierPadsCheck);
        }
        else {
            String[] locks = splitFlags(lockStatesUser);
            String furnaceFilterLock = locks[0];
            String humidifierPadsLock = locks[1];
            String uvLightBulbLock = locks[2];

            if(isNoneSelected(furnaceFilterLock))
                disableCheckBox(furnaceFilterCheck);
            if(isNoneSelected(humidifierPadsLock))
                disableCheckBox(humidifierPadsCheck);
            if(isNoneSelected(uvLightBulbLock))
                disableCheckBox(uvBulbCheck);
            // Returns early so the valid-string case doesn't reach the unconditional UV bulb
            // disable below.
            return;
        }
        disableCheckBox(uvBulbCheck);
    }

    private boolean isNoneSelected(String albumLockState) {
        return albumLockState.equals("000");
    }

    /**
     * Cuts the string into consecutive 3-character pieces. The length must be a multiple of 3, or
     * substring throws; the only caller passes nine characters.
     */
    private String[] splitFlags(String flag) {
        List<String> flagList = new ArrayList<>();

        char[] letters = flag.toCharArray();
        int i = 0;

        while(i < letters.length) {
            flagList.add(flag.substring(i, i + 3));
            i += 3;
        }
        return flagList.toArray(new String[flagList.size()]);
    }

    /**
     * Check System stays enabled only for "3", "4" or "5"; null or any other value disables it.
     */
    private void updateCheckSystemLock(String lockState) {
        if(lockState == null || (!lockState.equals("3") && !lockState.equals("4") && !lockState.equals("5")))
            disableCheckBox(checkSystemCheck);
    }

    /**
     * Only enabled state and opacity change; the checked state can still be set by loaded alerts
     * and is still read when saving.
     */
    private void disableCheckBox(CheckBox view) {
        view.setEnabled(false);
        view.setAlpha(.5f);
    }

    /**
     * Also called again after an inverted temperature range has been rewritten, so the screen
     * shows the corrected alert.
     */
    private void loadAlerts() {
        AppUtils.setViewVisible(progressLayout, true);
        ApiCallback<AlertsResponse> callback = new ApiCallback<AlertsResponse>() {
            @Override
            public void onSuccess(AlertsResponse response) {
                // A null body shows an error whose button leaves via openThermostats with
                // FLAG_ACTIVITY_CLEAR_TOP.
                if (response == null) {
                    showLoadError();
                } else {
                    applyLoadedAlerts(response);
                    AppUtils.setViewVisible(progressLayout, false);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                AppUtils.setViewVisible(progressLayout, false);
                showLoadError();
            }
        };
        getJobTracker().add(ObnolorClient.getInstance().getAlerts(device.getUuid(), callback));
    }

    private void showLoadError() {
        showErrorDialog(getString(R.string.error_try_again_later), this::onErrorDialogClick);
        DialogUtils.showDialog(dialog);
    }

    /**
     * Matches alerts by name. Flag slots are 0 communication loss, 1 low battery, 2 temperature
     * warning, 3 furnace filter, 4 humidifier pads, 5 UV bulbs and 6 check system. Unknown names
     * change no checkbox, but their notification methods are still applied.
     */
    private void applyLoadedAlerts(AlertsResponse response) {
        if(response.getResults() != null && response.getResults().size() > 0) {
            boolean firstBatteryAlert = true;

            for(Alert alert: response.getResults()) {
                switch (alert.getName()) {
                    case "Communication Loss":
                        loadAlertDetails(communicationLossAlert, alert);
                        communicationLossCheck.setChecked(communicationLossAlert.getDefaultValue());
                        alertFlags[0] = communicationLossCheck.isChecked() ? '1' : '0';
                        break;
                    case "Low Thermostat Battery":
                        // When two battery alerts arrive, the checkbox ends up showing the second
                        // one's enabled value.
                        if(firstBatteryAlert) {
                            loadAlertDetails(lowBatteryFirstAlert, alert);
                            lowBatteryCheck.setChecked(lowBatteryFirstAlert.getDefaultValue());
                            firstBatteryAlert = false;
                        } else {
                            loadAlertDetails(lowBatterySecondAlert, alert);
                            lowBatteryCheck.setChecked(lowBatterySecondAlert.getDefaultValue());
                        }
                        alertFlags[1] = lowBatteryCheck.isChecked() ? '1' : '0';
                        break;
                    case "Temperature Warning":
                        loadAlertDetails(temperatureWarningAlert, alert);
                        // Must run before the branch below, because it can set rangeInverted and
                        // replace temperatureRange, which queueTemperatureWarningAlert then sends.
                        readTemperatureRange(alert);
                        if(rangeInverted) {
                            temperatureWarningCheck.setChecked(alert.isEnabled());
                            // Builds a corrective body from the reordered range; alertFlags[2] is
                            // set inside that method instead of the else branch.
                            queueTemperatureWarningAlert();
                        } else {
                            temperatureWarningCheck.setChecked(temperatureWarningAlert.getDefaultValue());
                            alertFlags[2] = temperatureWarningCheck.isChecked() ? '1' : '0';
                        }
                        break;
                    case "Check System":
                        loadAlertDetails(checkSystemAlert, alert);
                        checkSystemCheck.setChecked(checkSystemAlert.getDefaultValue());
                        alertFlags[6] = checkSystemCheck.isChecked() ? '1' : '0';
                        break;
                    case "Change Furnace Filter":
                        loadAlertDetails(furnaceFilterAlert, alert);
                        furnaceFilterCheck.setChecked(furnaceFilterAlert.getDefaultValue());
                        alertFlags[3] = furnaceFilterCheck.isChecked() ? '1' : '0';
                        break;
                    case "Change UV Light Bulbs":
                        loadAlertDetails(uvBulbAlert, alert);
                        uvBulbCheck.setChecked(uvBulbAlert.getDefaultValue());
                        alertFlags[5] = uvBulbCheck.isChecked() ? '1' : '0';
                        break;
                    case "Change Humidifier Pads":
                        loadAlertDetails(humidifierAlert, alert);
                        humidifierPadsCheck.setChecked(humidifierAlert.getDefaultValue());
                        alertFlags[4] = humidifierPadsCheck.isChecked() ? '1' : '0';
                }
                // Runs for each alert, so the last alert that has notification methods decides the
                // checkboxes and the starting values.
                applyNotificationMethods(alert);
            }

            // Sends the corrective body directly, since it was kept out of pendingAlerts. On
            // success the callback clears rangeInverted and reloads.
            if(rangeInverted &&  temperatureWarningAlert.getAlertBody() != null)
                submitAlert(temperatureWarningAlert);
        }
    }

    // Reads the bounds from the "@>" and "@<" parts of the "@OR" expression; values are stored multiplied by 100
    private void readTemperatureRange(Alert alert) {
        JsonObject exp = alert.getExpression();
        if(exp == null)
            return;

        JsonElement expResult = exp.get("@OR");

        if(expResult != null && expResult.getAsJsonArray().size() == 2) {
            JsonElement left = expResult.getAsJsonArray().get(0);
            JsonElement right = expResult.getAsJsonArray().get(1);

            if(left != null && right != null && left.getAsJsonObject() != null && right.getAsJsonObject() != null) {
                JsonElement leftOp = left.getAsJsonObject().get("@>");
                JsonElement rightOp = right.getAsJsonObject().get("@<");

                // Takes the second element of each two-element operand, for example
                // {"@OR":[{"@>":[x, 9000]},{"@<":[y, 4500]}]} gives 9000 and 4500.
                if(leftOp.getAsJsonArray() != null && rightOp.getAsJsonArray() != null && leftOp.getAsJsonArray().size() == 2 && rightOp.getAsJsonArray().size() == 2) {
                    JsonElement maxTemp = leftOp.getAsJsonArray().get(1);
                    JsonElement minTemp = rightOp.getAsJsonArray().get(1);
                    int minVal = maxTemp.getAsInt();
                    int maxVal = minTemp.getAsInt();
                    // A "@>" bound below the "@<" bound counts as inverted. For example 4500 and
                    // 9000 are swapped to 9000 and 4500, and rangeInverted is set.
                    if(minVal < maxVal) {
                        rangeInverted = true;
                        int aux = minVal;
                        minVal = maxVal;
                        maxVal = aux;
                    }
                    // Integer division truncates before any conversion: 4550 gives 45. In Celsius
                    // mode the Fahrenheit value is then converted.
                    minVal = isCelsius ? TemperatureConverter.toCelsius(minVal / 100) : minVal/ 100;
                    maxVal = isCelsius ? TemperatureConverter.toCelsius(maxVal / 100) : maxVal / 100;
                    // Both fields point to one array, so hasRangeChanged stays false until a new
                    // range comes back from the editor.
                    temperatureRange = defaultTemperatureRange = new int[] {minVal, maxVal};
                }
            }
        }
    }

    /**
     * The loaded enabled value becomes the baseline that queueExistingAlertUpdate compares the
     * checkbox against.
     */
    private void loadAlertDetails(AlertDetails alertDetails, Alert alert) {
        alertDetails.setAlertSet(true);
        alertDetails.setAlertUuid(alert.getUuid());
        alertDetails.setDefaultValue(alert.isEnabled());
    }

    /**
     * Reads the second entry of rows 0, 1 and 2. Row 0 drives pushNotificationCheck, row 1
     * smsNotificationCheck and row 2 bluelinkAppCheckBox, and non-Boolean entries leave that
     * checkbox untouched. At least three two-entry rows are assumed.
     */
    private void applyNotificationMethods(Alert alert) {
        if(alert.getNotificationMethods() != null) {
            Object email = alert.getNotificationMethods()[0][1];
            if(email instanceof Boolean) {
                pushNotificationCheck.setChecked((Boolean) email);
                initialPushNotification = (Boolean) email;
            }
            Object sms = alert.getNotificationMethods()[1][1];
            if(sms instanceof Boolean) {
                smsNotificationCheck.setChecked((Boolean) sms);
                initialSmsNotification = (Boolean) sms;
            }
            Object push = alert.getNotificationMethods()[2][1];
            if(push instanceof Boolean) {
                bluelinkAppCheckBox.setChecked((Boolean) push);
                initialEmailNotification = (Boolean) push;
            }
        }
    }

    private void saveAlerts() {
        // Saving requires the device to be online. Otherwise an error dialog is shown.
        if(device.getOnCx()) {
            // Each queue call also refreshes its slot in alertFlags, so the flag string matches
            // the checkboxes when it is sent.
            queueCommunicationLossAlert();
            queueCheckSystemAlert();
            queueFurnaceFilterAlert();
            queueUvBulbAlert();
            queueHumidifierAlert();
            queueTemperatureWarningAlert();
            queueLowBatteryFirstAlert();
            queueLowBatterySecondAlert();

            // If nothing is queued, or the head has no body, the screen is left without sending
            // any state data.
            if(!(pendingAlerts.size() > 0 && pendingAlerts.get(0).getAlertBody() != null)) {
                openThermostats(null);
                return;
            }

            // Only the head is sent here, and alertSaveCallback sends the rest. The state data
            // below goes out at once, without waiting for the alerts.
            submitAlert(pendingAlerts.get(0));
            // Stored in the order text/SMS box, push box, app box; that order makes up the
            // appsSetting05 string.
            notificationFlags[0] = smsNotificationCheck.isChecked() ? '1' : '0';
            notificationFlags[1] = pushNotificationCheck.isChecked() ? '1' : '0';
            notificationFlags[2] = bluelinkAppCheckBox.isChecked() ? '1' : '0';
            saveStateData();
        }
        else {
            showErrorDialog(getString(R.string.error_try_again_later), null);
            DialogUtils.showDialog(dialog);
        }
    }

    /**
     * Sends both flag strings and the setpoints as strings. For example lowerSetpoint 9000 and
     * upperSetpoint 4500 are swapped, giving appsSetting03 "9000" and appsSetting04 "4500".
     */
    private void saveStateData() {
        StateData stateData = new StateData();
        stateData.setAppsSetting02(new String(alertFlags));
        stateData.setAppsSetting05(new String(notificationFlags));
        if(upperSetpoint < lowerSetpoint) {
            int aux = upperSetpoint;
            upperSetpoint = lowerSetpoint;
            lowerSetpoint = aux;
        }
        stateData.setAppsSetting03(String.valueOf(upperSetpoint));
        stateData.setAppsSetting04(String.valueOf(lowerSetpoint));

        // A successful state update navigates away on its own, apart from the alert chain, which
        // ends in openUpdateThermostat.
        ObnolorClient.getInstance().sendDeviceState(device.getUuid(), stateData, new ApiCallback<UtilityDevice>() {
            @Override
            public void onSuccess(UtilityDevice utilityDevice) {
                openThermostats(null);
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    private void queueCommunicationLossAlert() {
        queueAlertChange(communicationLossAlert, communicationLossCheck, AlertType.COMMUNICATION_LOSS);
        alertFlags[0] = communicationLossCheck.isChecked() ? '1' : '0';
    }

    private void queueLowBatteryFirstAlert() {
        queueAlertChange(lowBatteryFirstAlert, lowBatteryCheck, AlertType.LOW_THERMOSTAT_BATTERY_FIRST);
        alertFlags[1] = lowBatteryCheck.isChecked() ? '1' : '0';
    }

    private void queueLowBatterySecondAlert() {
        // Both battery slots read the same checkbox, so both alerts are sent with the same enabled
        // value.
        queueAlertChange(lowBatterySecondAlert, lowBatteryCheck, AlertType.LOW_THERMOSTAT_BATTERY_SECOND);
        alertFlags[1] = lowBatteryCheck.isChecked() ? '1' : '0';
    }

    private void queueTemperatureWarningAlert() {
        // Skipped when there is no unit setting or no range; alertFlags[2] and the setpoints then
        // keep their earlier values.
        if(device.getStateData().getInstallerSetting09() != null && temperatureRange != null) {
            int lowDegrees = isCelsius ? TemperatureConverter.toFahrenheit(temperatureRange[0]) : temperatureRange[0];
            int highDegrees = isCelsius ? TemperatureConverter.toFahrenheit(temperatureRange[1]) : temperatureRange[1];
            // Setpoints are Fahrenheit times 100, the scale readTemperatureRange divides by. For
            // example a Fahrenheit range {90, 45} gives 9000 and 4500, passed as range[0] and
            // range[1].
            lowerSetpoint = lowDegrees * 100;
            upperSetpoint = highDegrees * 100;
            queueAlertChange(temperatureWarningAlert, temperatureWarningCheck, AlertType.TEMPERATURE_WARNING, lowerSetpoint, upperSetpoint);
            alertFlags[2] = temperatureWarningCheck.isChecked() ? '1' : '0';
        }
    }

    private void queueFurnaceFilterAlert() {
        queueAlertChange(furnaceFilterAlert, furnaceFilterCheck, AlertType.CHANGE_FURNACE);
        alertFlags[3] = furnaceFilterCheck.isChecked() ? '1' : '0';
    }

    private void queueHumidifierAlert() {
        queueAlertChange(humidifierAlert, humidifierPadsCheck, AlertType.CHANGE_HUMIDIFIER_PADS);
        alertFlags[4] = humidifierPadsCheck.isChecked() ? '1' : '0';
    }

    private void queueUvBulbAlert() {
        queueAlertChange(uvBulbAlert, uvBulbCheck, AlertType.CHANGE_UV_LIGHT_BULBS);
        alertFlags[5] = uvBulbCheck.isChecked() ? '1' : '0';
    }

    private void queueCheckSystemAlert() {
        queueAlertChange(checkSystemAlert, checkSystemCheck, AlertType.CHECK_SYSTEM);
        alertFlags[6] = checkSystemCheck.isChecked() ? '1' : '0';
    }

    /**
     * Alerts not matched on load are built as new ones; matched ones are sent only if something
     * changed. The varargs range is empty for every alert except the temperature warning.
     */
    private void queueAlertChange(AlertDetails alertDetails, CheckBox checkBox, AlertType type, int... range) {
        Alert alert = new Alert();
        if(!alertDetails.isAlertSet()) {
            queueNewAlert(alertDetails, checkBox, type, alert, range);
        }
        else {
            queueExistingAlertUpdate(alertDetails, checkBox, alert, range);
        }
    }

    /**
     * A new alert always gets the device uuid and all three notification choices, and it is queued
     * whatever the checkbox state.
     */
    private void queueNewAlert(AlertDetails alertDetails, CheckBox checkBox, AlertType type, Alert alert, int... range) {
        boolean isActive = checkBox.isChecked();
        if(range != null) {
            alert.setAlertType(type, isActive, range);
        }
        else
            alert.setAlertType(type, isActive);
        applyDeviceAndNotifications(alert);
        alertDetails.setAlertBody(alert);
        // While rangeInverted is set the body is only stored, because the caller sends it
        // directly.
        if(!rangeInverted)
            pendingAlerts.add(alertDetails);
    }

    private void queueExistingAlertUpdate(AlertDetails alertDetails, CheckBox checkBox, Alert alert, int... range) {
        // Sends an update only if the checkbox differs from its loaded value or any notification
        // choice changed. For the temperature alert, a changed or inverted range also counts.
        // Otherwise nothing is queued.
        if(checkBox.isChecked() != alertDetails.getDefaultValue() || hasNotificationChanged() || (alertDetails == temperatureWarningAlert && (hasRangeChanged() || rangeInverted))) {
            alert.setEnabled(checkBox.isChecked());
            // Notification methods are set only when changed; the body otherwise carries just the
            // enabled value.
            if(hasNotificationChanged()) {
                alert.setNotificationMethods(pushNotificationCheck.isChecked(), smsNotificationCheck.isChecked(), bluelinkAppCheckBox.isChecked());
            }
            if((hasRangeChanged() || rangeInverted) && alertDetails == temperatureWarningAlert) {
                // range[0] and range[1] are the setpoints that queueTemperatureWarningAlert passed
                // in.
                alert.setAlertType(AlertType.TEMPERATURE_WARNING, checkBox.isChecked(), range[0], range[1]);
            }
            alertDetails.setAlertBody(alert);
            if(!rangeInverted)
                pendingAlerts.add(alertDetails);
        }
    }

    private void applyDeviceAndNotifications(Alert alert) {
        alert.setDevice(device.getUuid());
        alert.setNotificationMethods(pushNotificationCheck.isChecked(), smsNotificationCheck.isChecked(), bluelinkAppCheckBox.isChecked());
    }

    /**
     * Removes the head, which is the alert just sent. The list must not be empty, or next()
     * throws.
     */
    private void removeFirstPendingAlert() {
        Iterator<AlertDetails> iterator = pendingAlerts.listIterator();
        iterator.next();
        iterator.remove();
    }

    /**
     * Alerts without a loaded uuid go through dismissAlert with their body, and known ones through
     * sendAlert with their uuid. Both report to alertSaveCallback.
     */
    private void submitAlert(AlertDetails alertDetails) {
        AppUtils.setViewVisible(progressLayout, true);
        if(!alertDetails.isAlertSet())
            getJobTracker().add(ObnolorClient.getInstance().dismissAlert(alertDetails.getAlertBody(), alertSaveCallback));
        else {
            getJobTracker().add(ObnolorClient.getInstance().sendAlert(alertDetails.getAlertUuid(), alertDetails.getAlertBody(), alertSaveCallback));
        }
    }

    /**
     * Drives the sequential queue: each success removes the head and sends the next, and any error
     * stops the chain.
     */
    ApiCallback<BaseResponse> alertSaveCallback = new ApiCallback<BaseResponse>() {
        @Override
        public void onSuccess(BaseResponse response) {
            // Success of the corrective inverted-range update: the flag is cleared first so the
            // reload's queue calls behave normally.
            if(rangeInverted) {
                rangeInverted = false;
                loadAlerts();
            }
            else {
                removeFirstPendingAlert();
                // The next alert is sent only if it has a body; otherwise the progress view is
                // hidden and the chain ends.
                if (pendingAlerts.size() > 0 && pendingAlerts.get(0).getAlertBody() != null)
                    submitAlert(pendingAlerts.get(0));
                else {
                    AppUtils.setViewVisible(progressLayout, false);
                    openUpdateThermostat();
                }
            }
        }

        @Override
        public void onError(Throwable throwable) {
            showSaveError(throwable);
        }
    };

    /**
     * The rest of the queue is dropped, so a later save rebuilds it from the current checkboxes.
     */
    private void showSaveError(Throwable throwable) {
        AppUtils.setViewVisible(progressLayout, false);
        pendingAlerts.clear();
        showErrorDialog(AppUtils.getErrorMessage(this, throwable), null);
        DialogUtils.showDialog(dialog);
    }

    /**
     * Only creates the dialog; callers show it. Without a listener, the button just dismisses the
     * dialog.
     */
    private void showErrorDialog(String message, View.OnClickListener listener) {
        if(listener == null)
            listener = this::onDialogDismissClick;
        dialog = DialogUtils.createInfoDialog(this, null, message, true, listener);
    }

    private void onDialogDismissClick(View view) {
        DialogUtils.dismissDialog(dialog);
    }

    private void onErrorDialogClick(View view) {
        openThermostats(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /**
     * Compares each checkbox with the value captured when alerts loaded; a change in any one of
     * them counts.
     */
    private boolean hasNotificationChanged() {
        return pushNotificationCheck.isChecked() != initialPushNotification || smsNotificationCheck.isChecked() != initialSmsNotification || bluelinkAppCheckBox.isChecked() != initialEmailNotification;
    }

    private boolean hasRangeChanged() {
        // A null range counts as unchanged. Otherwise, either bound differing from the baseline
        // counts as a change.
        if(temperatureRange == null)
            return false;
        return temperatureRange[0] != defaultTemperatureRange[0] || temperatureRange[1] != defaultTemperatureRange[1];
    }

    private void onCommunicationLossHelpClick(View v) {
        showCommunicationLossHelp();
    }

    private void onCheckSystemHelpClick(View v) {
        showCheckSystemHelp();
    }

    private void onLowBatteryHelpClick(View v) {
        showLowBatteryHelp();
    }

    private void onTemperatureWarningHelpClick(View v) {
        showTemperatureWarningHelp();
    }

    private void onFurnaceFilterHelpClick(View v) {
        showFurnaceFilterHelp();
    }

    private void onHumidifierHelpClick(View v) {
        showHumidifierHelp();
    }

    private void onUvBulbHelpClick(View v) {
        showUvBulbHelp();
    }

    private void onBackClick(View v) {
        navigateBackToDevice();
    }

    private void onConfigurationClick(View v) {
        openConfiguration();
    }

    private void onSaveClick(View v) {
        onSaveRequested();
    }

    private void onAlertsHelpClick(View v) {
        showAlertsHelp();
    }

    private void onChangeTemperatureClick(View v) {
        openChangeTemperature();
    }
    private void openThermostatState(View v) {
        // Passes the same device position so the state screen shows this thermostat.
        Intent intent = new Intent(getApplicationContext(), ThermostatStateActivity.class);
        intent.putExtra("device_details_position", deviceIndex);
        startActivity(intent);
    }
}
