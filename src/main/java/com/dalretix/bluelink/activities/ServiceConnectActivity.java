/*
 * Lists the current location's customer devices and lets the user view or change the dealer access
 * ("timed", "permanent" or other) on each one. initViews binds the views, wires every listener and
 * starts loadDevices. Selection callbacks from DeviceAdapter and the adjust button move
 * selectionMode between default, selection and adjust, and updateViews works out the visibility of
 * each control from that mode and the adapter's devices. In adjust mode the seek bar picks hours
 * in steps of three, and the enter-access button sends them for the selected device. That request
 * and the select-all switch's request both end in a reload, and every request is added to
 * getJobTracker().
 */
package com.dalretix.bluelink.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DeviceAdapter;
import app.binding.ServiceConnectBinding;
import app.obnolor.ApiCallback;
import app.obnolor.ObnolorClient;
import app.util.AppUtils;
import app.util.DeviceStateUtils;
import app.util.DialogUtils;

import org.threeten.bp.LocalDateTime;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.views.ProgressLayout;
import com.evdavel.cloudmatixsdk.models.CustomerDevice;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.ChronoUnit;

import managers.LocationProvider;

public class ServiceConnectActivity extends BaseInviteActivity<ServiceConnectBinding> {

    /**
     * Values for selectionMode. DEFAULT_MODE and SELECTION_MODE are set by onDeviceSelected, and
     * ADJUST_MODE only by enterAdjustMode; updateViews and showHelp branch on them.
     */
    private static final int DEFAULT_MODE = 0;
    private static final int SELECTION_MODE = 1;
    private static final int ADJUST_MODE = 2;

    /**
     * formatExpiration picks one of these two formatters per device; both omit the year.
     */
    private static final DateTimeFormatter DATE_FORMAT_24H
            = DateTimeFormatter.ofPattern("MMMM d HH:mm");

    private static final DateTimeFormatter DATE_FORMAT_12H
            = DateTimeFormatter.ofPattern("MMMM d hh:mm a");

    TextView helpLabel;
    SwitchCompat selectAllSwitch;
    Button adjustButton;
    Button saveButton;
    Button enterAccessButton;
    TextView accessLabel;
    TextView emptyStateText;
    TextView selectAllLabel;
    TextView seekBarHintText;
    TextView seekBarValueText;
    TextView subtitleText;
    TextView descriptionText;
    AppCompatSeekBar hoursSeekBar;
    RecyclerView deviceList;
    ProgressLayout progressLayout;
    private DeviceAdapter adapter;
    /**
     * Starts in DEFAULT_MODE, so the first updateViews hides the access label and the adjust
     * controls.
     */
    private int selectionMode = DEFAULT_MODE;
    /**
     * Kept for openActivity, which reads the "activity" extra from it.
     */
    private Intent launchIntent;
    /**
     * Held in a field so setupRecyclerView can register the same instance; it ignores the position
     * and only forwards the device.
     */
    private final DeviceAdapter.OnDeviceSelectedListener deviceSelectListener =
            (device, adapterPosition) -> onDeviceSelected(device, adapterPosition);

    @Override
    protected ServiceConnectBinding createBinding() {
        return ServiceConnectBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void setupContent() {
        binding.topLogo.titleText.setText(R.string.service_connect_activity_title);
    }

    @Override
    protected void initViews() {
        // Binding names and field names differ (for example, saveButton is cancelAccessButton);
        // the listener wiring at the end of this method decides what each button does.
        selectAllSwitch = binding.swAllowAccessToAll;
        adjustButton = binding.btAdjustAccess;
        saveButton = binding.cancelAccessButton;
        enterAccessButton = binding.enterAccessButton;
        accessLabel = binding.tvThermostatAccessInfo;
        selectAllLabel = binding.tvAllowAccessToAllLabel;
        emptyStateText = binding.tvNoThermostatsAllowedPlaceholder;
        helpLabel = binding.tvNothingSelectedLabel;
        descriptionText = binding.tvNoAccess;
        subtitleText = binding.tvAccessAlways;
        seekBarHintText = binding.tvHoursLabel;
        seekBarValueText = binding.tvAccessValue;
        hoursSeekBar = binding.sbThermostatAccessHours;
        progressLayout = binding.progressLayout;
        deviceList = binding.rvDevicesList;

        launchIntent = getIntent();

        binding.topLogo.rightBackButton.setVisibility(View.VISIBLE);

        // Each seek bar step is three hours: progress 0 shows the no-access label, 25 shows the
        // "always" label, and any other value shows progress times three, e.g. 8 shows "24". Only
        // that last case reveals the hours hint.
        hoursSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                String stringValueCurrentHours;
                int visibility = View.GONE;
                if (progress == 0) {
                    stringValueCurrentHours = getString(R.string.label_no_access);
                } else if (progress == 25) {
                    stringValueCurrentHours = getString(R.string.label_always);
                } else {
                    stringValueCurrentHours = String.valueOf(progress * 3);
                    visibility = View.VISIBLE;
                }

                seekBarHintText.setVisibility(visibility);
                seekBarValueText.setText(stringValueCurrentHours);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // this method is not used in this activity
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // this method is not used in this activity
            }
        });

        // The adapter must exist before loadDevices, because its callback calls
        // adapter.setDevices.
        setupRecyclerView();
        loadDevices();

        binding.helpButton.setOnClickListener((view) -> onHelpClicked(view));
        binding.topLogo.rightBackButton.setOnClickListener((view) -> onNavigateClicked(view));
        adjustButton.setOnClickListener((view) -> onAdjustClicked(view));
        // saveButton triggers goBack, enterAccessButton sends the seek bar hours through
        // removeDevice, and the select-all switch runs saveAccessChange.
        saveButton.setOnClickListener((view) -> onCancelClicked(view));
        enterAccessButton.setOnClickListener((view) -> onRemoveClicked(view));
        selectAllSwitch.setOnClickListener((view) -> onSaveClicked(view));
    }


    // Click Listeners

    private void onHelpClicked(View view) {
        this.showHelp();
    }

    private void onNavigateClicked(View view) {
        this.openActivity();
    }

    private void onAdjustClicked(View view) {
        this.enterAdjustMode();
    }

    private void onCancelClicked(View view) {
        this.goBack();
    }

    private void onRemoveClicked(View view) {
        this.removeDevice();
    }

    private void onSaveClicked(View view) {
        this.saveAccessChange();
    }

    private void onDeviceSelected(CustomerDevice device, int adapterPosition) {
        // A null device, meaning nothing is selected, returns to DEFAULT_MODE; any device switches
        // to SELECTION_MODE, even from ADJUST_MODE.
        selectionMode = device == null ? DEFAULT_MODE : SELECTION_MODE;
        updateViews();
    }

    private void onDialogOkClicked(View view) {
        // The selection is cleared before the dialog is dismissed, so closing an update message
        // also leaves the selected device.
        adapter.clearSelection();
        DialogUtils.dismissDialog(activeDialog);
    }


    // Private Methods

    private void showHelp() {
        String title;
        String message;
        String messageConstant;
        Bundle bundle = new Bundle();

        // An empty list is checked before the mode, so it picks the no-invitation help whatever
        // selectionMode holds. The default-mode branch is the only one that adds no boolean flag
        // to the bundle.
        if (adapter.getItemCount() == 0) {
            title = this.getString(R.string.service_connect_no_invitation_help_screen);
            message = this.getString(R.string.service_connect_no_invitation_help_message);
            messageConstant = "help_message_from_service_connect_no_invitation";
            bundle.putBoolean(messageConstant, true);
        } else if (selectionMode == DEFAULT_MODE) {
            title = this.getString(R.string.service_connect_no_selection_state_help_screen);
            message = this.getString(R.string.service_connect_no_selection_state_help_message);
        } else if (selectionMode == ADJUST_MODE) {
            title = this.getString(R.string.service_connect_adjusting_access_state_help_screen);
            message = this.getString(R.string.service_connect_adjusting_access_state_help_message);
            messageConstant = "help_message_from_service_connect_adjust_access_state";
            bundle.putBoolean(messageConstant, true);
        } else {
            title = this.getString(R.string.service_connect_view_access_state_help_screen);
            message = this.getString(R.string.service_connect_view_access_state_help_message);
            messageConstant = "help_message_from_service_connect_view_access_state";
            bundle.putBoolean(messageConstant, true);
        }

        AppUtils.openHelpWithExtras(this, title, message, bundle);
    }

    private void setupRecyclerView() {
        // Starts with an empty list; loadDevices fills it once the request succeeds.
        adapter = new DeviceAdapter(new ArrayList<>(),
                DeviceAdapter.AccessType.ACCESS_TYPE_DEPENDENT, false);
        adapter.setOnDeviceSelectedListener(deviceSelectListener);

        LinearLayoutManager manager =
                new LinearLayoutManager(getApplicationContext());

        deviceList.setLayoutManager(manager);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        deviceList.setItemAnimator(itemAnimator);
        deviceList.setAdapter(adapter);
    }

    private void loadDevices() {
        AppUtils.setViewVisible(progressLayout, true);
        // The customer UUID comes from the location held by LocationProvider, so each request on
        // this screen targets the current location.
        String customerUuid = LocationProvider.getInstance().getLocation().getUuid();
        getJobTracker().add(ObnolorClient.getInstance()
                .getCustomerDevices(customerUuid, new ApiCallback<List<CustomerDevice>>() {
                    @Override
                    public void onSuccess(List<CustomerDevice> list) {
                        // Devices are sorted before reaching the adapter, so adapter positions
                        // follow the sorted order that removeDevice later indexes into.
                        List<CustomerDevice> devices = DeviceStateUtils.sortCustomerDevices(list);

                        adapter.setDevices(devices, false);

                        if (devices.isEmpty()) {
                            showEmptyState();
                        } else {
                            // A non-empty reload clears any selection, so after a save or an
                            // access update the screen returns to having no device selected.
                            adapter.clearSelection();
                        }

                        AppUtils.setViewVisible(progressLayout, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtils.setViewVisible(progressLayout, false);
                        showEmptyState();
                    }
                }));
    }

    /**
     * Sets the seek bar from the device's current access. A null access leaves the bar unchanged,
     * and a timed access with an empty expiration also leaves it untouched.
     */
    private void updateSeekBarFromDevice(CustomerDevice device) {
        String dealerAccess = device.getDealerAccess();
        if (dealerAccess != null) {
            switch (dealerAccess) {
                case "timed":
                    if (!TextUtils.isEmpty(device.getExpirationTime())) {
                        long hours = hoursUntilExpiration(device);
                        // Remaining hours are rounded up to the next three-hour step: 10 hours
                        // gives ceil(3.33) = 4, shown as 12. Expired times go to 0, and more than
                        // 72 hours goes to the bar's maximum.
                        if (hours > 0 && hours <= 72) {
                            hoursSeekBar.setProgress((int) Math.ceil(hours / 3.0));
                        }  else if (hours <= 0) {
                            hoursSeekBar.setProgress(0);
                        } else {
                            hoursSeekBar.setProgress(hoursSeekBar.getMax());
                        }
                    }
                    break;
                case "permanent":
                    hoursSeekBar.setProgress(hoursSeekBar.getMax());
                    break;
                default:
                    hoursSeekBar.setProgress(0);
                    break;
            }
        }
    }

    /**
     * Disables the select-all switch and the seek bar, hides the list and the adjust button, and
     * shows the placeholder texts and the save button.
     */
    private void showEmptyState() {
        selectAllSwitch.setEnabled(false);
        hoursSeekBar.setEnabled(false);
        
        emptyStateText.setVisibility(View.VISIBLE);
        helpLabel.setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.VISIBLE);
        hoursSeekBar.setVisibility(View.VISIBLE);
        subtitleText.setVisibility(View.VISIBLE);
        descriptionText.setVisibility(View.VISIBLE);
        
        helpLabel.setVisibility(View.GONE);
        deviceList.setVisibility(View.GONE);
        adjustButton.setVisibility(View.GONE);
        seekBarHintText.setVisibility(View.INVISIBLE);
        seekBarValueText.setVisibility(View.INVISIBLE);
        enterAccessButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Counts only "timed" and "permanent" as access, so an empty list returns true (0 == 0), and
     * any device with a null or other value makes it false.
     */
    private boolean allDevicesHaveAccess(List<CustomerDevice> devices) {
        int devicesWithAccessCount = 0;
        for (int i = 0; i < devices.size(); i++) {
            String dealerAccess = devices.get(i).getDealerAccess();
            if ("timed".equals(dealerAccess) || "permanent".equals(dealerAccess)) {
                devicesWithAccessCount++;
            }
        }

        return devicesWithAccessCount == devices.size();
    }

    private void updateViews() {
        List<CustomerDevice> devices = adapter.getDevices();
        CustomerDevice selectedDevice = adapter.getSelectedDevice();
        // The select-all switch and its label show only when there are at least two devices;
        // INVISIBLE keeps their layout space.
        int newVisibility = devices.size() > 1 ? View.VISIBLE : View.INVISIBLE;
        // Stays VISIBLE only in ADJUST_MODE; the other two branches set it to GONE, which hides
        // the seek bar group and both action buttons.
        int secondaryVisibility = View.VISIBLE;

        selectAllSwitch.setVisibility(newVisibility);
        selectAllSwitch.setChecked(allDevicesHaveAccess(devices));
        selectAllLabel.setVisibility(newVisibility);
        emptyStateText.setVisibility(devices.size() == 0 ? View.VISIBLE : View.GONE);

        switch (selectionMode) {
            case DEFAULT_MODE:
                secondaryVisibility = View.GONE;
                helpLabel.setVisibility(View.VISIBLE);
                accessLabel.setVisibility(View.GONE);
                adjustButton.setVisibility(View.GONE);
                seekBarHintText.setVisibility(View.GONE);
                break;
            case ADJUST_MODE:
                if (selectedDevice != null) {
                    // Re-entering adjust mode resets the seek bar from the device's stored access,
                    // discarding any unsaved drag.
                    updateSeekBarFromDevice(selectedDevice);
                }
                helpLabel.setVisibility(View.GONE);
                accessLabel.setVisibility(View.GONE);
                adjustButton.setVisibility(View.GONE);
                break;
            case SELECTION_MODE:
                helpLabel.setVisibility(View.GONE);
                seekBarHintText.setVisibility(View.GONE);
                accessLabel.setVisibility(View.VISIBLE);
                adjustButton.setVisibility(View.VISIBLE);

                if (selectedDevice != null) {
                    showAccessLabel(selectedDevice);
                }
                secondaryVisibility = View.GONE;
                break;
        }

        setControlsVisibility(secondaryVisibility);
    }

    /**
     * Shows or hides the seek bar, its value text, the texts around it and both action buttons
     * together as one group.
     */
    private void setControlsVisibility(int visibility) {
        enterAccessButton.setVisibility(visibility);
        saveButton.setVisibility(visibility);
        hoursSeekBar.setVisibility(visibility);
        seekBarValueText.setVisibility(visibility);
        subtitleText.setVisibility(visibility);
        descriptionText.setVisibility(visibility);
    }

    /**
     * Progress times three, with null for anything over 72 hours: progress 24 gives 72, and 25
     * (the "always" step) gives null, which is then sent as the hours.
     */
    private Integer getSelectedHours() {
        Integer currentHours = hoursSeekBar.getProgress() * 3;
        return currentHours > 72 ? null : currentHours;
    }

    private String formatExpiration(CustomerDevice device) {
        LocalDateTime dateAndTime = AppUtils.parseIsoDateTime(device.getExpirationTime());
        // A false result from isUserSetting01Zero on the underlying device selects the 24-hour
        // pattern, and true selects the 12-hour pattern with AM/PM.
        boolean is24HourFormat = !DeviceStateUtils.isUserSetting01Zero(device.getDevice());
        DateTimeFormatter formatter = is24HourFormat ? DATE_FORMAT_24H : DATE_FORMAT_12H;

        return formatter.format(dateAndTime);
    }

    /**
     * The minutes, seconds and nanos of now are copied from the expiration, so only the difference
     * in hour fields is counted: now 10:50 and expiration 13:20 become 10:20 against 13:20, giving
     * 3.
     */
    private long hoursUntilExpiration(CustomerDevice device) {
        LocalDateTime utcDateTimeNow = LocalDateTime.now();
        LocalDateTime expirationDate = AppUtils.parseIsoDateTime(device.getExpirationTime());

        // Align the sub-hour fields with the expiration so only whole hours are counted
        LocalDateTime plainDateTimeNow = utcDateTimeNow.withMinute(expirationDate.getMinute())
                .withSecond(expirationDate.getSecond())
                .withNano(expirationDate.getNano());

        return ChronoUnit.HOURS.between(plainDateTimeNow, expirationDate);
    }

    private void showAccessLabel(CustomerDevice device) {
        int stringId;
        String formattedString;
        String dealerAccess = device.getDealerAccess();

        // A null access is mapped to an empty string so the switch can run, and it falls to the
        // no-access label. A timed access with no expiration gets the generic limited label, not a
        // date.
        switch (dealerAccess == null ? "" : dealerAccess) {
            case "expired":
                stringId = R.string.expired_access_label;
                formattedString = getString(stringId);
                break;
            case "timed":
                if (device.getExpirationTime() != null) {
                    stringId = R.string.service_allowed_until_label;
                    formattedString = getString(stringId, formatExpiration(device));
                } else {
                    stringId = R.string.limited_access_label;
                    formattedString = getString(stringId);
                }
                break;
            case "permanent":
                stringId = R.string.permanent_access_label;
                formattedString = getString(stringId);
                break;
            default:
                stringId = R.string.no_service_access_label;
                formattedString = getString(stringId);
                break;
        }

        accessLabel.setText(formattedString);
    }

    /**
     * Picks the confirmation text from the access returned by the server. A null access shows no
     * dialog, and any value other than timed or permanent shares the expired/none message.
     */
    private void showUpdateMessage(String dealerAccess) {
        String message;

        if (dealerAccess == null) {
            return;
        }

        switch (dealerAccess) {
            case "timed":
                message = getString(R.string.timed_access_type_update_message);
                break;
            case "permanent":
                message = getString(R.string.permanent_access_type_update_message);
                break;
            default:
                message = getString(R.string.expired_none_access_type_update_message);
                break;
        }

        showDialog(message);
    }

    private void showDialog(String message) {
        // Skips a new dialog when the one already showing has the same non-empty text, compared
        // without case, so repeated updates don't stack identical dialogs.
        if (activeDialog != null
                && activeDialog.isShowing()
                && !activeDialog.getMessageText().isEmpty()
                && activeDialog.getMessageText().equalsIgnoreCase(message)) {

                return;
        }

        DialogUtils.dismissDialog(activeDialog);
        activeDialog = DialogUtils.createSimpleDialog(this,
                message,
                R.drawable.selector_small_green_note,
                R.string.ok,
                view -> onDialogOkClicked(view));

        // Not cancelable, so the OK button is the only way out, which also runs
        // onDialogOkClicked's clearSelection.
        activeDialog.setCancelable(false);

        DialogUtils.showDialog(activeDialog);
    }


    // Public Methods

    public void enterAdjustMode() {
        selectionMode = ADJUST_MODE;
        updateViews();
    }

    public void saveAccessChange() {
        AppUtils.setViewVisible(progressLayout, true);

        // On success it only reloads, and the reload's callback hides the progress layout. On
        // error it hides the progress layout here and shows a toast.
        ApiCallback<List<CustomerDevice>> callback = new ApiCallback<List<CustomerDevice>>() {
            @Override
            public void onSuccess(List<CustomerDevice> list) {
                loadDevices();
            }

            @Override
            public void onError(Throwable e) {
                AppUtils.setViewVisible(progressLayout, false);
                Toast.makeText(ServiceConnectActivity.this,
                        getString(R.string.general_error), Toast.LENGTH_SHORT).show();
            }
        };

        String customerUuid = LocationProvider.getInstance().getLocation().getUuid();

        // The checked state at click time picks the request: getDevicesOfCustomer when checked,
        // getOwnedDevices otherwise. Both use the same callback.
        getJobTracker().add(selectAllSwitch.isChecked()
                ? ObnolorClient.getInstance().getDevicesOfCustomer(customerUuid, callback)
                : ObnolorClient.getInstance().getOwnedDevices(customerUuid, callback));
    }

    public void openActivity() {
        try {
            // The target class name comes from the launch intent's "activity" extra. A missing
            // extra or an unknown class throws, and any exception closes this screen.
            startActivity(new Intent(this, Class.forName(launchIntent.getStringExtra("activity"))));
        } catch (Exception exception) {
            finish();
        }
    }

    public void goBack() {
        // With devices listed, the first press only clears the selection; with none, it closes the
        // activity.
        if (adapter.getItemCount() > 0) {
            adapter.clearSelection();
        } else {
            finish();
        }
    }

    public void removeDevice() {
        int pos = adapter.getSelectedPosition();

        // Returns quietly when nothing is selected or the position is out of range, e.g. a
        // negative position or one left over from a shorter list.
        if (pos < 0 || pos >= adapter.getItemCount()) {
            return;
        }

        CustomerDevice device = adapter.getDevices().get(pos);
        // Read before the request starts, so later drags don't change what is sent; null stands
        // for the "always" step.
        Integer hours = getSelectedHours();

        AppUtils.setViewVisible(progressLayout, true);

        String customerUuid = LocationProvider.getInstance().getLocation().getUuid();

        getJobTracker().add(ObnolorClient.getInstance()
                .updateThermostatAccessHours(customerUuid,
                        device.getUuid(), hours, new ApiCallback<CustomerDevice>() {
                            @Override
                            public void onSuccess(CustomerDevice device) {
                                // The reload starts before the message shows, and the message uses
                                // the access from the updated device the server returned, not the
                                // reloaded list.
                                loadDevices();
                                showUpdateMessage(device.getDealerAccess());
                                AppUtils.setViewVisible(progressLayout, false);
                            }

                            @Override
                            public void onError(Throwable e) {
                                AppUtils.setViewVisible(progressLayout, false);
                                Toast.makeText(ServiceConnectActivity.this,
                                        getString(R.string.general_error), Toast.LENGTH_SHORT).show();
                            }
                        }));
    }
}
