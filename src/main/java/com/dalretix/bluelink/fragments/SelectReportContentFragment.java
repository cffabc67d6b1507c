/*
 * Lets the user pick the content level and file format for a device's report, plus a flag to
 * remember these settings. initViews fills the controls from the preferences "ReportContent",
 * "ReportType" and "RememberReportSettings". Enter posts a SelectReportContentEvent built from the
 * current selections; this class only reads the preferences and never writes them. It uses the
 * same codes as the auto-report screen: content 0, 1 and 2 for summary, detail and all, and type 0
 * for PDF and 1 for CSV.
 */
package com.dalretix.bluelink.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import app.binding.ReportContentBinding;
import app.util.AppPreferences;
import app.util.AppUtils;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.models.events.SelectReportContentEvent;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

public final class SelectReportContentFragment extends BaseFragment<ReportContentBinding> {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Only the device name is passed; this screen has no UUID.
         */
        public final SelectReportContentFragment newInstance(String deviceName) {
            SelectReportContentFragment fragment = new SelectReportContentFragment();
            Bundle bundle = new Bundle();
            bundle.putString("DeviceName", deviceName);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    private RadioGroup rgContent;

    private RadioGroup rgReportType;

    private CheckBox cbRememberSettings;

    private TextView tvDeviceName;

    private String deviceName;

    public Map<Integer, View> viewCache = new LinkedHashMap();

    private static final void onBackClick(SelectReportContentFragment this$0, View view) {
        this$0.navigateBack();
    }

    private static final void onSaveClick(SelectReportContentFragment this$0, View view) {
        this$0.sendContentEvent();
    }

    private static final void onHelpClick(SelectReportContentFragment this$0, View view) {
        this$0.showHelp();
    }

    /**
     * The stored code is 0 when no value is saved. 1 maps to detail and 2 to all; 0 and any other
     * number map to summary.
     */
    private final int getSavedContentId() {
        int rememberedContent = AppPreferences.getInstance().getPrefs().getInt("ReportContent", 0);
        if (rememberedContent == 1) {
            return R.id.rb_detail;
        }
        if (rememberedContent != 2) {
            return R.id.rb_summary;
        }
        return R.id.rb_all;
    }

    /**
     * Inverse of getSavedContentId. No selection (-1) gives 0.
     */
    private final int getContentValue() {
        int checkedRadioButtonId = this.rgContent.getCheckedRadioButtonId();
        if (checkedRadioButtonId == R.id.rb_all) {
            return 2;
        } else if (checkedRadioButtonId != R.id.rb_detail) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Anything but PDF, including no selection, gives 1 (CSV).
     */
    private final int getReportTypeValue() {
        return this.rgReportType.getCheckedRadioButtonId() == R.id.rb_pdf ? 0 : 1;
    }

    @Override
    protected ReportContentBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNull(inflater);
        ReportContentBinding inflatedBinding = ReportContentBinding.inflate(inflater, container, false);
        return inflatedBinding;
    }

    public final void navigateBack() {
        // Returns quietly if the fragment has no activity.
        ComponentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    private final int getSavedReportTypeId() {
        // A missing or zero value selects PDF and any non-zero value selects CSV. The auto-report
        // screen instead defaults to CSV when it has no saved report.
        return AppPreferences.getInstance().getPrefs().getInt("ReportType", 0) != 0 ? R.id.rb_csv : R.id.rb_pdf;
    }

    @Override
    protected void initViews() {
        ReportContentBinding binding = this.binding;
        this.rgContent = binding.contentRadioGroup;
        this.rgReportType = binding.reportTypeRadioGroup;
        this.cbRememberSettings = binding.rememberSettingsCheckBox;
        this.tvDeviceName = binding.deviceNameText;
        Unit unit = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.deviceName = arguments.getString("DeviceName");
            this.tvDeviceName.setText(this.deviceName);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            this.tvDeviceName.setVisibility(View.GONE);
        }
        // The radio groups must be bound above before these checks, or check would be called on
        // null.
        this.rgContent.check(getSavedContentId());
        this.rgReportType.check(getSavedReportTypeId());
        this.cbRememberSettings.setChecked(AppPreferences.getInstance().getPrefs().getBoolean("RememberReportSettings", false));
        binding.cancelButton.setOnClickListener(view -> onBackClick(this, view));
        binding.enterButton.setOnClickListener(view -> onSaveClick(this, view));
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

    public final void sendContentEvent() {
        EventBus eventBus = EventBus.getDefault();
        int contentValue = getContentValue();
        int reportTypeValue = getReportTypeValue();
        // The event constructor takes content, report type and the remember flag, in that order.
        eventBus.post(new SelectReportContentEvent(contentValue, reportTypeValue, this.cbRememberSettings.isChecked()));
    }

    public final void showHelp() {
        String title = getString(R.string.thermostat_report_content_help_title);
        String message = getString(R.string.thermostat_report_content_help_message);
        // Shows plain help with no extras, unlike the other report screens, which pass a bundle.
        AppUtils.showHelpDialog(getContext(), title, message);
    }
}
