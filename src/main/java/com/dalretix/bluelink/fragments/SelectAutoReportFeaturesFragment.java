/*
 * Lets the user choose a report's file format, content level, period and auto-send flag for one
 * device, then hands the choices to other code as an event. initViews binds the views, reads the
 * device name and UUID from the arguments, and fills the controls from the saved schedule report
 * or from defaults. The radio groups are encoded as small integers: format 0 is PDF and 1 is CSV;
 * content 0, 1 and 2 are summary, detail and all; period 0, 1 and 2 are daily, weekly and monthly.
 * The Save button reads the same codes back and posts them on the default EventBus.
 */
package com.dalretix.bluelink.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.binding.SelectAutoReportFeaturesBinding;
import app.util.AppUtils;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.models.events.SelectAutoReportFeaturesEvent;
import com.evdavel.cloudmatixsdk.network.responseModels.ScheduleReport;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

import reports.ScheduleReportManager;

public final class SelectAutoReportFeaturesFragment extends BaseFragment<SelectAutoReportFeaturesBinding> {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Stores the name and UUID under the same keys that initViews reads back, so the two
         * spellings must stay in sync.
         */
        public final SelectAutoReportFeaturesFragment newInstance(String deviceName, String deviceUuid) {
            SelectAutoReportFeaturesFragment fragment = new SelectAutoReportFeaturesFragment();
            Bundle bundle = new Bundle();
            bundle.putString("DeviceName", deviceName);
            bundle.putString("DeviceUUIDKey", deviceUuid);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    private RadioGroup rgReportType;

    private RadioGroup rgPeriodOptions;

    private RadioGroup rgContentFeatures;

    private CheckBox cbSendReportAutomatically;

    private TextView tvDeviceName;

    private String deviceName;

    private String deviceUuid;

    /**
     * Cleared when the view is destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    private static final void onBackClick(SelectAutoReportFeaturesFragment this$0, View view) {
        this$0.navigateBack();
    }

    private static final void onSaveClick(SelectAutoReportFeaturesFragment this$0, View view) {
        this$0.sendReportSettings();
    }

    private static final void onHelpClick(SelectAutoReportFeaturesFragment this$0, View view) {
        this$0.showHelp();
    }

    /**
     * Maps 0 to summary, 1 to detail and 2 to all; any other code, such as 5, leaves the summary
     * button checked.
     */
    private final void setContentFeaturesSelection(int features) {
        int id = R.id.rb_summary;
        if (features != 0) {
            if (features != 1) {
                if (features == 2) {
                    id = R.id.rb_all;
                }
            } else {
                id = R.id.rb_detail;
            }
        }
        this.rgContentFeatures.check(id);
    }

    /**
     * Inverse of setContentFeaturesSelection. When nothing is checked the id is -1, which falls
     * through to 0 (summary).
     */
    private final int getContentFeaturesValue() {
        int checkedRadioButtonId = this.rgContentFeatures.getCheckedRadioButtonId();
        if (checkedRadioButtonId == R.id.rb_all) {
            return 2;
        } else if (checkedRadioButtonId != R.id.rb_detail) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Any state other than PDF, including no selection, reports 1 (CSV).
     */
    private final int getReportTypeValue() {
        return this.rgReportType.getCheckedRadioButtonId() == R.id.rb_pdf ? 0 : 1;
    }

    /**
     * Only 0 selects PDF; every other code, such as 2, selects CSV.
     */
    private final void setReportTypeSelection(int fileFormat) {
        int buttonId;
        RadioGroup radioGroup = this.rgReportType;
        if (fileFormat == 0) {
            buttonId = R.id.rb_pdf;
        } else {
            buttonId = R.id.rb_csv;
        }
        radioGroup.check(buttonId);
    }

    /**
     * Maps frequency 0 to daily, 1 to weekly and 2 to monthly.
     */
    private final void setPeriodSelection(int frequency) {
        int id = R.id.rb_summary;
        if (frequency != 0) {
            if (frequency != 1) {
                if (frequency == 2) {
                    id = R.id.rb_monthly;
                }
            } else {
                id = R.id.rb_weekly;
            }
        } else {
            id = R.id.rb_daily;
        }
        this.rgPeriodOptions.check(id);
    }

    /**
     * Monthly gives 2 and weekly gives 1; daily or no selection both give 0.
     */
    private final int getPeriodValue() {
        int checkedRadioButtonId = this.rgPeriodOptions.getCheckedRadioButtonId();
        if (checkedRadioButtonId == R.id.rb_monthly) {
            return 2;
        } else if (checkedRadioButtonId != R.id.rb_weekly) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Needs the view fields bound by initViews first, because every setter below writes to them.
     */
    private final void populateFromReport() {
        // TextUtils.isEmpty is true for both null and "", so a missing UUID skips the lookup and
        // the defaults apply.
        ScheduleReport reportForDevice = TextUtils.isEmpty(this.deviceUuid) ? null : ScheduleReportManager.getInstance().getReportForDevice(this.deviceUuid);
        if (reportForDevice != null) {
            // The boxed number getters are unboxed without a null check, so a report whose field is
            // null throws here; a null active flag counts as inactive.
            Integer fileFormat = reportForDevice.getFileFormat();
            setReportTypeSelection(fileFormat.intValue());
            Integer features = reportForDevice.getFeatures();
            setContentFeaturesSelection(features.intValue());
            Integer frequency = reportForDevice.getFrequency();
            setPeriodSelection(frequency.intValue());
            Boolean active = reportForDevice.getActive();
            this.cbSendReportAutomatically.setChecked(Boolean.TRUE.equals(active));
            return;
        }
        // No saved report for this device: fall back to the defaults
        setReportTypeSelection(1);
        setContentFeaturesSelection(0);
        setPeriodSelection(0);
        this.cbSendReportAutomatically.setChecked(false);
    }

    @Override
    protected SelectAutoReportFeaturesBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Throws on a null inflater. The inflated view is not attached to the container; the
        // fragment framework adds it later.
        Intrinsics.checkNotNull(inflater);
        SelectAutoReportFeaturesBinding inflatedBinding = SelectAutoReportFeaturesBinding.inflate(inflater, container, false);
        return inflatedBinding;
    }

    public final void navigateBack() {
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        requireActivity().onBackPressed();
    }

    @Override
    protected void initViews() {
        // The view fields are assigned before anything else, because populateFromReport and the
        // click handlers use them.
        SelectAutoReportFeaturesBinding binding = this.binding;
        this.rgReportType = binding.rgReportType;
        this.rgPeriodOptions = binding.rgPeriod;
        this.rgContentFeatures = binding.rgContent;
        this.cbSendReportAutomatically = binding.cbSendAutomaticallyReport;
        this.tvDeviceName = binding.tvDeviceName;
        // unit stays null only when there are no arguments, and in that case the name label is
        // hidden. If arguments exist but have no name, the label stays visible with null text.
        Unit unit = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.deviceName = arguments.getString("DeviceName");
            this.deviceUuid = arguments.getString("DeviceUUIDKey");
            this.tvDeviceName.setText(this.deviceName);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            this.tvDeviceName.setVisibility(View.GONE);
        }
        populateFromReport();
        binding.btCancelAutoReportFeatures.setOnClickListener(view -> onBackClick(this, view));
        binding.btEnterAutoReportFeatures.setOnClickListener(view -> onSaveClick(this, view));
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

    public final void sendReportSettings() {
        // The constructor takes its arguments in this order: content, period, auto-send flag, file
        // format.
        EventBus.getDefault().post(new SelectAutoReportFeaturesEvent(getContentFeaturesValue(), getPeriodValue(), this.cbSendReportAutomatically.isChecked(), getReportTypeValue()));
    }

    public final void showHelp() {
        String title = getString(R.string.auto_report_features_help_title);
        String message = getString(R.string.auto_report_features_help_message);
        Bundle bundle = new Bundle();
        // An empty video URL is passed for this screen's help, while the energy-usage screen
        // passes a video resource.
        bundle.putString("video_url", "");
        AppUtils.showHelpDialogWithExtras(getContext(), title, message, bundle);
    }
}
