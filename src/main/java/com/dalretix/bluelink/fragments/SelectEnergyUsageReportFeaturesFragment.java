/*
 * Shows a device name and a checkbox that turns automatic monthly energy-usage reports on or off
 * for that device. The checkbox starts from the saved schedule reports. Tapping it opens a
 * confirmation dialog that is stored in confirmDialog so that its button callbacks can dismiss it.
 * OK posts a SubscribeEnergyUsageReportFeaturesEvent carrying the new state, and Cancel puts the
 * checkbox back. The Enter button posts a SelectEnergyUsageReportFeaturesEvent with no data.
 */
package com.dalretix.bluelink.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import app.binding.EnergyUsageReportFeaturesBinding;
import app.util.AppUtils;
import app.util.DialogUtils;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.models.events.SelectEnergyUsageReportFeaturesEvent;
import com.dalretix.bluelink.models.events.SubscribeEnergyUsageReportFeaturesEvent;
import com.evdavel.cloudmatixsdk.network.responseModels.ScheduleReport;

import dialogs.MessageDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;

import reports.ScheduleReportManager;

public final class SelectEnergyUsageReportFeaturesFragment extends BaseFragment<EnergyUsageReportFeaturesBinding> {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Stores the name and UUID under the same keys that initViews reads back.
         */
        public final SelectEnergyUsageReportFeaturesFragment newInstance(String deviceName, String deviceUuid) {
            SelectEnergyUsageReportFeaturesFragment fragment = new SelectEnergyUsageReportFeaturesFragment();
            Bundle bundle = new Bundle();
            bundle.putString("DeviceName", deviceName);
            bundle.putString("DeviceUUIDKey", deviceUuid);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    private TextView tvDeviceName;

    private CheckBox cbSendAutoReport;

    private MessageDialog confirmDialog;

    private String deviceName;

    private String deviceUuid;

    public Map<Integer, View> viewCache = new LinkedHashMap();

    private static final void onBackClick(SelectEnergyUsageReportFeaturesFragment this$0, View view) {
        this$0.navigateBack();
    }

    private static final void onSaveClick(SelectEnergyUsageReportFeaturesFragment this$0, View view) {
        this$0.sendFeaturesEvent();
    }

    private static final void onDialogHelpClick(SelectEnergyUsageReportFeaturesFragment this$0, View view) {
        this$0.showAutoReportDialog();
    }

    private static final void onHelpClick(SelectEnergyUsageReportFeaturesFragment this$0, View view) {
        this$0.showHelp();
    }

    /**
     * checked is the state captured after the tap toggled the box. Setting it to !checked restores
     * the earlier state. For example, an unchecked box is tapped, so checked is true, and Cancel
     * sets it back to false.
     */
    private static final void onDialogCancelClick(SelectEnergyUsageReportFeaturesFragment this$0, boolean checked, View view) {
        DialogUtils.dismissDialog(this$0.confirmDialog);
        this$0.cbSendAutoReport.setChecked(!checked);
    }

    /**
     * Only dismisses the dialog and posts the new state. The checkbox already shows that state, so
     * it is left as it is.
     */
    private static final void onDialogConfirmClick(SelectEnergyUsageReportFeaturesFragment this$0, boolean checked, View view) {
        DialogUtils.dismissDialog(this$0.confirmDialog);
        EventBus.getDefault().post(new SubscribeEnergyUsageReportFeaturesEvent(checked));
    }

    /**
     * A null or empty report list returns early and leaves the checkbox in its layout default
     * state.
     */
    private final void loadAutoReportState() {
        List<ScheduleReport> reports = ScheduleReportManager.getInstance().getReports();
        if (reports == null || reports.isEmpty()) {
            return;
        }
        boolean autoReportActive = false;
        // The last report for this device with features value 3 decides the checkbox state
        for (ScheduleReport scheduleReport : reports) {
            // Null entries and reports without a features value are skipped. StringsKt.equals with
            // false compares case-sensitively and is null-safe.
            if (scheduleReport != null) {
                Integer features = scheduleReport.getFeatures();
                if (features != null && features.intValue() == 3 && StringsKt.equals(scheduleReport.getDevice(), this.deviceUuid, false)) {
                    Boolean active = scheduleReport.getActive();
                    // A matching report with a null active flag counts as inactive.
                    autoReportActive = Boolean.TRUE.equals(active);
                }
            }
        }
        this.cbSendAutoReport.setChecked(autoReportActive);
    }

    @Override
    protected EnergyUsageReportFeaturesBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNull(inflater);
        EnergyUsageReportFeaturesBinding inflatedBinding = EnergyUsageReportFeaturesBinding.inflate(inflater, container, false);
        return inflatedBinding;
    }

    public final void navigateBack() {
        // getActivity may be null after the fragment is detached, in which case nothing happens.
        ComponentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    protected void initViews() {
        EnergyUsageReportFeaturesBinding binding = this.binding;
        this.tvDeviceName = binding.deviceNameText;
        this.cbSendAutoReport = binding.autoSendCheckBox;
        Bundle arguments = getArguments();
        Unit unit = null;
        if (arguments != null) {
            this.deviceName = arguments.getString("DeviceName");
            this.deviceUuid = arguments.getString("DeviceUUIDKey");
            this.tvDeviceName.setText(this.deviceName);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            this.tvDeviceName.setVisibility(View.GONE);
        }
        // Called after cbSendAutoReport and deviceUuid are set, because it reads both.
        loadAutoReportState();
        binding.cancelButton.setOnClickListener(view -> onBackClick(this, view));
        binding.enterButton.setOnClickListener(view -> onSaveClick(this, view));
        // The checkbox toggles itself before this listener runs, so the dialog sees the new state.
        binding.autoSendCheckBox.setOnClickListener(view -> onDialogHelpClick(this, view));
        binding.helpButton.setOnClickListener(view -> onHelpClick(this, view));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    public final void sendFeaturesEvent() {
        EventBus.getDefault().post(new SelectEnergyUsageReportFeaturesEvent());
    }

    /**
     * The message depends on the new state, so turning the option on shows the enabled text.
     */
    public final void showAutoReportDialog() {
        boolean checked = this.cbSendAutoReport.isChecked();
        String message = getString(checked ? R.string.monthy_energy_report_enabled : R.string.monthy_energy_report_disabled);
        MessageDialog dialog = DialogUtils.createTwoButtonDialog(getActivity(), message, R.drawable.red_small_button_dialog, R.drawable.green_small_button_note, R.string.cancel, R.string.ok, false, view -> onDialogCancelClick(this, checked, view), view -> onDialogConfirmClick(this, checked, view));
        // Kept in a field so the cancel and confirm callbacks can dismiss this dialog. A null
        // dialog is never shown.
        this.confirmDialog = dialog;
        if (dialog != null) {
            dialog.show();
        }
    }

    public final void showHelp() {
        String title = getString(R.string.energy_usage_report_features_help_title);
        String message = getString(R.string.energy_usage_report_features_help_message);
        Bundle bundle = new Bundle();
        // Unlike the auto-report screen, this help dialog gets a video URL taken from a string
        // resource.
        bundle.putString("video_url", getString(R.string.help_smartData_reports_video));
        AppUtils.showHelpDialogWithExtras(getContext(), title, message, bundle);
    }
}
