/*
 * Lets the user pick a time zone from a list plus a daylight-saving flag, then applies the choice
 * in one of three modes: registration, a single thermostat, or every device. initViews binds the
 * views and reads the "thermostat_uuid" and "register_type" extras. It fills the adapter from
 * TimezoneUtils.loadTimezones, restores the earlier selection and observes the adapter's selected
 * index to keep the DST checkbox in step. Saving starts in saveTimezoneSelection. Registration
 * stores the choice in SessionManager and moves on. Otherwise a confirmation dialog routes to
 * updateSingleDevice when thermostatUuid is set, or to updateAllDevices, which asks the view model
 * to update the user and rewrites all devices when the user event arrives.
 */
package com.dalretix.bluelink.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.TimeZoneAdapter;
import app.binding.TimeZoneBinding;
import app.util.AppUtils;
import app.util.DeviceStateUtils;
import app.util.DialogUtils;
import app.util.SingleLiveEvent;
import app.util.TimezoneUtils;
import app.viewmodel.TimeZoneViewModel;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.models.TimeZone;
import com.dalretix.bluelink.views.ProgressLayout;
import com.evdavel.cloudmatixsdk.models.User;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;
import com.evdavel.cloudmatixsdk.models.UtilityDeviceMetaData;

import io.reactivex.disposables.CompositeDisposable;

import dialogs.MessageDialog;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;

import managers.DeviceManager;
import managers.LocationProvider;
import session.SessionManager;

import kotlin.Unit;

public final class TimeZoneActivity
extends BaseViewModelActivity<TimeZoneViewModel, TimeZoneBinding> {
    private TimeZoneAdapter adapter;
    private RecyclerView timeZoneList;
    /**
     * Four display labels loaded from resources in initViews; restoreSelection and
     * showSavingDialog match zones whose label is in this list by label, and all others by value.
     */
    private final ArrayList<String> timeZoneLabels;
    private TextView timeZoneHeader;
    private Button cancelButton;
    private TextView helpButton;
    private CheckBox dstCheckBox;
    /**
     * Null means no single device was given, so a save goes through updateAllDevices instead of
     * updateSingleDevice.
     */
    private String thermostatUuid;
    private MessageDialog messageDialog;
    private ProgressLayout progressLayout;
    /**
     * The "register_type" extra; it is compared case-insensitively with "register_value" to switch
     * every method into registration mode.
     */
    private String registerType;
    private ImageView playImage;

    public TimeZoneActivity() {
        super(Reflection.getOrCreateKotlinClass(TimeZoneViewModel.class));
        this.timeZoneLabels = new ArrayList();
        viewCache14 = new LinkedHashMap();
    }
    public Map<Integer, View> viewCache14;

    /**
     * Writes the DST flag into installer setting 05 as "1" or "0", the offset into setting 04, and
     * value and label into the metadata. It then calls TimezoneUtils.applyTimezone and saves the
     * device. The activity finishes even when no device matches thermostatUuid, so nothing is
     * written in that case.
     */
    private final void updateSingleDevice(final String value, final String label, final int timeZoneOffset, final boolean isDaylightSavings) {
        UtilityDevice device = DeviceManager.getInstance().getDeviceByUuid(thermostatUuid);

        if (device != null) {
            device.getStateData().setInstallerSetting05(isDaylightSavings ? "1" : "0");
            // A "+" is added only for positive offsets: 5 becomes "+5", -6 stays "-6", and 0 stays
            // "0".
            device.getStateData().setInstallerSetting04((timeZoneOffset > 0 ? "+" : "") + timeZoneOffset);
            UtilityDeviceMetaData metaData = device.getDeviceMetadata();
            metaData.setTimezone(value);
            metaData.setTimezoneLabel(label);
            device.setDeviceMetadata(metaData);

            TimezoneUtils.applyTimezone(timeZoneOffset, isDaylightSavings, device);
            DeviceManager.getInstance().saveDevice(device);
        }

        finish();
    }

    /**
     * With no extras or no "thermostat_uuid" key, thermostatUuid keeps its earlier value, which
     * starts as null.
     */
    private final Unit loadThermostatUuid() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getString("thermostat_uuid") != null) {
            thermostatUuid = extras.getString("thermostat_uuid");
        }
        return Unit.INSTANCE;
    }

    /**
     * Hides the progress overlay first so the error dialog is not shown over a spinner;
     * showMessageDialog only builds the dialog, so it is shown here.
     */
    private final void showLoadError(Throwable throwable) {
        AppUtils.setViewVisible(progressLayout, false);

        String errorMessage = AppUtils.getErrorMessage(this, throwable);
        showMessageDialog(errorMessage);
        DialogUtils.showDialog(messageDialog);
    }

    /**
     * Stores the user returned by the update in the session before leaving, so later screens read
     * the new time zone.
     */
    private final void saveUserAndClose(User user) {
        LocationProvider.getSession().setUser(user);
        AppUtils.setViewVisible(progressLayout, false);
        onBackPressed();
    }

    /**
     * Shows progress, requests the update, then observes the view model's user and error
     * single-live events with this activity as lifecycle owner. The callbacks capture the chosen
     * value, label, DST flag and offset so that the device loop can apply them once the user
     * arrives. Each call adds a new pair of observers.
     */
    private final void updateAllDevices(final String value, final String label, boolean isDaylightSavings, final int timeZoneOffset) {
        AppUtils.setViewVisible(progressLayout, true);

        getViewModel().updateTimezone(value,label,isDaylightSavings);
        SingleLiveEvent<User> update = getViewModel().getUserEvent();

            final UserUpdateCallback userUpdateCallback = new UserUpdateCallback(value, label, isDaylightSavings, timeZoneOffset);
        update.observe(this, (user) -> { dispatchUserUpdate(userUpdateCallback, user); });

        SingleLiveEvent<Throwable> errorUpdate = getViewModel().getErrorEvent();

            final ErrorCallback errorCallback = new ErrorCallback();
        errorUpdate.observe(this, (throwable) ->{ dispatchErrorUpdate(errorCallback, throwable); });
    }

    /**
     * Forwards a LiveData value to the wrapped Function1 after a non-null check;
     * dispatchErrorUpdate and dispatchSelectionUpdate follow the same pattern.
     */
    private static final void dispatchUserUpdate(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(p0);
    }

    /**
     * Runs when the user event fires and applies the same time zone to every device known to
     * DeviceManager.
     */
    private final class UserUpdateCallback extends Lambda implements Function1 {
        private final String value;
        private final String label;
        private final boolean isDaylightSavings;
        private final int timeZoneOffset;

        UserUpdateCallback(String value, String label, boolean isDaylightSavings, int timeZoneOffset) {
            super(1);
            this.value = value;
            this.label = label;
            this.isDaylightSavings = isDaylightSavings;
            this.timeZoneOffset = timeZoneOffset;
        }

        @Override
        public Object invoke(Object o) {
            applyTimezoneToDevices((User)o);
            return Unit.INSTANCE;
        }

        private final void applyTimezoneToDevices(User user) {
            // Stores the event's current value rather than the parameter, hides progress and calls
            // onBackPressed. The loop below then writes each device the same way
            // updateSingleDevice does and saves it; an empty device list saves nothing.
            saveUserAndClose(getViewModel().getUserEvent().getValue());

            List<UtilityDevice> devices = DeviceManager.getInstance().getDevices();
            int len = devices.size();
            for(int i = 0; i < len; ++i) {
                devices.get(i).getStateData().setInstallerSetting05(isDaylightSavings ? "1" : "0");
                devices.get(i).getStateData().setInstallerSetting04((timeZoneOffset > 0 ? "+" : "") + timeZoneOffset);
                UtilityDeviceMetaData data = devices.get(i).getDeviceMetadata();
                data.setTimezone(value);
                data.setTimezoneLabel(label);
                devices.get(i).setDeviceMetadata(data);
                TimezoneUtils.applyTimezone(timeZoneOffset, isDaylightSavings, devices.get(i));
                DeviceManager.getInstance().saveDevice(devices.get(i));
            }
        }
    }

    private static final void dispatchErrorUpdate(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(p0);
    }

    /**
     * Runs when the error event fires and shows the view model's current error through
     * showLoadError.
     */
    private final class ErrorCallback extends Lambda implements Function1 {

        ErrorCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            showError((Throwable) o);
            return Unit.INSTANCE;
        }

        private final void showError(Throwable throwable) {
            showLoadError(getViewModel().getErrorEvent().getValue());
        }
    }

    /**
     * Runs on every selected-index change and sets the DST checkbox to suit the zone at that
     * index.
     */
    private final class SelectionCallback extends Lambda implements Function1 {

        SelectionCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            updateDaylightSaving((Integer) o);
            return Unit.INSTANCE;
        }

        private final void updateDaylightSaving(Integer index) {
            try {
                Context applicationContext = getApplicationContext();
                // The list is reloaded on each change; the index from the adapter is used directly
                // as a position in it.
                List<TimeZone> timezones = TimezoneUtils.INSTANCE.loadTimezones(applicationContext);
                String value;
                if (timezones != null) {
                    TimeZone zone = timezones.get(index);
                    value = (zone != null) ? zone.getValue() : null;
                } else {
                    value = null;
                }

                // Arizona does not observe daylight saving time
                if (Intrinsics.areEqual(value, getString(R.string.timezone_mountain_arizona_value))) {
                    // The checkbox is forced off, disabled and dimmed to half opacity, so DST
                    // cannot be saved for this zone.
                    dstCheckBox.setChecked(false);
                    dstCheckBox.setEnabled(false);
                    dstCheckBox.setAlpha(0.5F);
                } else {
                    // In device mode the box is checked only when installer setting 05 equals "1",
                    // the same encoding updateSingleDevice writes. Without a device it uses the
                    // user's stored dst flag.
                    if (thermostatUuid != null) {
                        String installerSetting05 = DeviceManager.getInstance().getDeviceByUuid(thermostatUuid)
                                .getStateData().getInstallerSetting05();
                        dstCheckBox.setChecked(Intrinsics.areEqual(installerSetting05, "1"));
                        dstCheckBox.setEnabled(true);
                    } else {
                        User user = LocationProvider.getSession().getUser();
                        Boolean dst = user.getUserData().getDst();
                        dstCheckBox.setChecked(dst);
                        dstCheckBox.setEnabled(true);
                    }
                    // Full opacity is restored here, which undoes the dimming if the user moves
                    // away from the no-DST zone.
                    dstCheckBox.setAlpha(1.0F);
                }
            } catch (Exception ignored) {
            }
        }
    }

    private static final void dispatchSelectionUpdate(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(p0);
    }

    /**
     * Each click handler takes the activity explicitly and delegates to one of its public methods.
     */
    private static final void onPlayClicked(TimeZoneActivity activity, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.openDeviceInfo();
    }

    private static final void onCancelClicked(TimeZoneActivity activity, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.goBack();
    }

    private static final void onSaveClicked(TimeZoneActivity activity, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.saveTimezoneSelection();
    }

    private static final void onDismissClicked(TimeZoneActivity activity, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.closeScreen();
    }

    private static final void onHelpClicked(TimeZoneActivity activity, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.showHelpPage();
    }

    /**
     * Builds the dialog into messageDialog without showing it; callers show it. Its button
     * dismisses it through dismissMessageDialog.
     */
    private final void showMessageDialog(String message) {
        messageDialog = DialogUtils.createInfoDialog(
                this,
                null,
                message,
                true
                , (view) -> {
                    dismissMessageDialog(this,view);
                }
        );
    }

    private static final void dismissMessageDialog(TimeZoneActivity activity, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        DialogUtils.dismissDialog(activity.messageDialog);
    }

    /**
     * Picks the initial list selection. Registration mode selects index 0 and checks DST. Device
     * mode matches the device's metadata. Otherwise it matches the signed-in user's label or
     * value, and returns early when there is no user.
     */
    private final void restoreSelection() {
        User user = LocationProvider.getSession().getUser();
        cancelButton.setVisibility(View.VISIBLE);

        if (thermostatUuid != null) {
            // In device mode the top back controls are hidden.
            binding.topLogo.backButton.setVisibility(View.INVISIBLE);
            binding.topLogo.backLabel.setVisibility(View.INVISIBLE);
        }

        if (StringsKt.equals("register_value", registerType, true)) {

            if (adapter != null) {
                adapter.setSelectedIndex(0);
            }
            dstCheckBox.setChecked(true);
        } else if (thermostatUuid != null) {

            UtilityDevice device = DeviceManager.getInstance().getDeviceByUuid(thermostatUuid);
            String userTimezone = (user != null) ? user.getTimezone() : "";
            if (DeviceStateUtils.getTimeOffsetOrDefault(this, device) == null) {
                TimezoneUtils.findOffsetByValue(this, userTimezone);
            }

            String metaDataTimezone = (device != null && device.getDeviceMetadata() != null) ? device.getDeviceMetadata().getTimezoneLabel() : "";
            String metadataTimezoneValue = (device != null && device.getDeviceMetadata() != null) ? device.getDeviceMetadata().getTimezone() : "";

            TimezoneUtils.findOffsetByValue(this, metaDataTimezone);

            // A label in timeZoneLabels is selected by label. Any other label is passed to
            // selectByValue instead.
            if (timeZoneLabels.contains(metaDataTimezone)) {
                if (adapter != null) {
                    adapter.selectByLabel(metaDataTimezone);
                }
            } else {
                if (adapter != null) {
                    adapter.selectByValue(metaDataTimezone);
                }

                // Fall back to the stored timezone value when the label matched nothing
                boolean shouldSelectByLabel = false;
                if (adapter != null) {
                    Integer selectedIndex = null;
                    LiveData<Integer> selectedData = adapter.getSelectedIndexLiveData();
                    if (selectedData != null) {
                        selectedIndex = selectedData.getValue();
                        // An index of -1 is treated as nothing selected; a null index leaves
                        // shouldSelectByLabel false, so the stored value is not tried.
                        shouldSelectByLabel = selectedIndex != null && selectedIndex == -1;
                    }
                }

                if (shouldSelectByLabel) {
                    TimeZoneAdapter adapterToSelect = adapter;
                    if (adapterToSelect != null) {
                        adapterToSelect.selectByLabel(metadataTimezoneValue);
                    }
                }
            }
        } else if (user == null) {
            return;
        } else {
            String label = user.getTimezoneLabel();
            String value = user.getTimezone();

            // Same label-or-value rule as device mode, but using the user's own fields and with no
            // second fallback.
            if (timeZoneLabels.contains(label)) {
                if (adapter != null) {
                    adapter.selectByLabel(label);
                }
            } else {
                if (adapter != null) {
                    adapter.selectByValue(value);
                }
            }
        }
    }

    /**
     * Any open activeDialog is dismissed before the new one is built. The saved label is the
     * display name when it is one of timeZoneLabels, otherwise the zone's value. The dialog cannot
     * be cancelled. OK dismisses it, and the second callback, which receives the DialogInterface,
     * applies the change through confirmTimezoneChange.
     */
    private final void showSavingDialog(final TimeZone selectedTimeZone, final int timeZoneOffset, final boolean isDaylightSavings) {
        DialogUtils.dismissDialog(activeDialog);

        String label = selectedTimeZone.getDisplayName();
        if (!timeZoneLabels.contains(selectedTimeZone.getDisplayName())) {
            label = selectedTimeZone.getValue();
        }

        final String finalLabel = label;
        activeDialog = DialogUtils.createResourceDialog(
                        this,
                        R.string.note,
                        R.string.saving_changes,
                        R.string.ok,
                        (view) -> {
                            dismissSavingDialog(this,view);
                        },
                        (dialog) -> {
                            confirmTimezoneChange(this,selectedTimeZone,finalLabel,timeZoneOffset,isDaylightSavings,dialog);
                        }
                );
        activeDialog.setCancelable(false);

        DialogUtils.showDialog(activeDialog);
    }

    private static final void dismissSavingDialog(TimeZoneActivity activity, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.activeDialog.dismiss();
    }

    /**
     * Routes by thermostatUuid: when it is set, only that device is changed; when it is null, the
     * user and all devices are updated.
     */
    private static final void confirmTimezoneChange(TimeZoneActivity activity, TimeZone selectedTimeZone, String finalLabel, int timeZoneOffset, boolean isDaylightSavings, DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(selectedTimeZone, "$selectedTimeZone");
        String value = activity.thermostatUuid;

        if (value != null) {
            activity.updateSingleDevice(selectedTimeZone.getValue(), finalLabel, timeZoneOffset, isDaylightSavings);
        } else {
            activity.updateAllDevices(selectedTimeZone.getValue(), finalLabel, isDaylightSavings, timeZoneOffset);
        }
    }

    /**
     * The order matters. The views are bound before the extras change their visibility. The labels
     * and adapter data are loaded before restoreSelection, which relies on both. The list scrolls
     * to the restored index unless it is -1. The selection observer is attached last.
     */
    @Override
    protected void initViews() {
        final RecyclerView recyclerView = binding.rvTimezonesList;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rvTimezonesList");
        timeZoneList = recyclerView;
        final TextView textView = binding.tvTimeZoneHeader;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvTimeZoneHeader");
        timeZoneHeader = textView;
        final Button cancelButton = binding.cancelButton;
        Intrinsics.checkNotNullExpressionValue(cancelButton, "binding.cancelButton");
        this.cancelButton = cancelButton;
        final TextView helpButton = binding.helpButton;
        Intrinsics.checkNotNullExpressionValue(helpButton, "binding.helpButton");
        this.helpButton = helpButton;
        final CheckBox dstCheckBox = binding.cbDaylightSavingTime;
        Intrinsics.checkNotNullExpressionValue(dstCheckBox, "binding.cbDaylightSavingTime");
        this.dstCheckBox = dstCheckBox;
        final ProgressLayout progressLayout = binding.progressLayout;
        Intrinsics.checkNotNullExpressionValue(progressLayout, "binding.progressLayout");
        this.progressLayout = progressLayout;
        final ImageView playImage = binding.ivPlay;
        Intrinsics.checkNotNullExpressionValue(playImage, "binding.ivPlay");
        this.playImage = playImage;
        timeZoneLabels.add(this.getString( R.string.timezone_centro));
        timeZoneLabels.add(this.getString( R.string.timezone_noroeste));
        timeZoneLabels.add(this.getString( R.string.timezone_pacifico));
        timeZoneLabels.add(this.getString( R.string.timezone_sureste));
        loadThermostatUuid();
        Intent availableIntent = getIntent();
        // Any extras bundle switches the layout, not only one holding register_type: cancel is
        // hidden and the header, back controls and help are shown.
        if (availableIntent != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                registerType = bundle.getString("register_type");
                cancelButton.setVisibility(View.GONE);
                timeZoneHeader.setVisibility(View.VISIBLE);
                binding.topLogo.backButton.setVisibility(View.VISIBLE);
                binding.topLogo.backLabel.setVisibility(View.VISIBLE);
                helpButton.setVisibility(View.VISIBLE);
            }
        }
        adapter = new TimeZoneAdapter();
        final List<TimeZone> timezones = TimezoneUtils.INSTANCE.loadTimezones(this);
        adapter.addTimeZones(timezones);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this.getApplicationContext());
        timeZoneList.setLayoutManager((RecyclerView.LayoutManager)layoutManager);
        timeZoneList.setItemAnimator((RecyclerView.ItemAnimator)new DefaultItemAnimator());
        timeZoneList.setAdapter((RecyclerView.Adapter)adapter);
        restoreSelection();
        final TimeZoneAdapter adapter = this.adapter;
        Integer n;
        if (adapter != null && adapter.getSelectedIndexLiveData() != null
                && (n = adapter.getSelectedIndexLiveData().getValue()) != null) {
            if (n != -1 && n != null) {
                layoutManager.scrollToPosition(n.intValue());
            }
        }
        final TimeZoneAdapter adapter2 = this.adapter;
        if (adapter2 != null) {
            final LiveData<Integer> selectedIndexLiveData = adapter2.getSelectedIndexLiveData();
            if (selectedIndexLiveData != null) {
                final SelectionCallback selectionCallback = new SelectionCallback();
                // LiveData sends the current value once the activity is active, so the checkbox
                // also follows the selection restored above.
                selectedIndexLiveData.observe(this, (index) -> { dispatchSelectionUpdate(selectionCallback, index); });
            }
        }
        playImage.setOnClickListener((view) -> {
                    onPlayClicked(this,view);
                }
        );
        cancelButton.setOnClickListener((view) -> {
                    onCancelClicked(this,view);
                }
        );
        binding.enterButton.setOnClickListener((view) -> {
                    onSaveClicked(this,view);
                }
        );
        binding.topLogo.backButton.setOnClickListener((view) -> {
                    onDismissClicked(this,view);
                }
        );
        helpButton.setOnClickListener((view) -> {
                    onHelpClicked(this,view);
                }
        );
    }

    public final void goBack() {
        onBackPressed();
    }

    /**
     * With no adapter or no selection it just leaves the screen. The zone's getOffset result is
     * passed on unchanged as the offset.
     */
    public final void saveTimezoneSelection() {
        TimeZone selectedTimeZone =  (adapter != null) ? adapter.getSelectedTimeZone() : null;

        if (selectedTimeZone == null) {
            onBackPressed();
            return;
        }

        String value = selectedTimeZone.getValue();
        int offsetSeconds = selectedTimeZone.getOffset();

        boolean isDaylightSaving = dstCheckBox.isChecked();

        // In registration mode nothing is sent to devices: the DST flag and value go to
        // SessionManager and RegisterAgreementActivity is started without finishing this one.
        if (StringsKt.equals("register_value", registerType, true)) {
            SessionManager.getInstance().setDaylightSaving(isDaylightSaving);
            SessionManager.getInstance().setTimezone(value);
            Intent nextIntent = new Intent(getApplicationContext(), RegisterAgreementActivity.class);
            startActivity(nextIntent);
        } else {
            showSavingDialog(selectedTimeZone, offsetSeconds, isDaylightSaving);
        }
    }

    @Override
    protected TimeZoneBinding createBinding() {
        TimeZoneBinding inflate = TimeZoneBinding.inflate(
            getLayoutInflater()
        );
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    /**
     * The play image and the first-screen title appear only in registration mode; every other mode
     * hides the image and uses the time zone title.
     */
    @Override
    protected void setupContent() {
        boolean isRegisterType = StringsKt.equals("register_value", registerType, true);

        if (isRegisterType) {
            playImage.setVisibility(View.VISIBLE);
            binding.topLogo.titleText.setText(getResources().getString(R.string.first_screen_activity_title));
        } else {
            playImage.setVisibility(View.GONE);
            binding.topLogo.titleText.setText(R.string.time_zone_activity_title);
        }
    }

    public final void closeScreen() {
        onBackPressed();
    }

    public final void showHelpPage() {
        String title = getString(R.string.registration_help_page_title);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.registration_help_page_title)");
        String message = getString(R.string.register_time_zone_help_message);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.regis…r_time_zone_help_message)");
        AppUtils.openHelp(this, title, message);
    }

    public final void openDeviceInfo() {
        AppUtils.openWifiHelpVideo(this, SessionManager.getInstance().getWifiHelpVideoUrl());
    }

    @Override
    protected void onDestroy() {
        // Disposes the base class's job tracker, when present, before the activity is torn down.
        if (getJobTracker() != null) {
            CompositeDisposable jobTracker = getJobTracker();
            if (jobTracker != null) {
                jobTracker.dispose();
            }
        }
        super.onDestroy();
    }
}
