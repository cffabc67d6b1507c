/*
 * Lets the user choose a report time period of 24 hours, 72 hours, 7 days or 30 days from a radio
 * group, shown under the device name passed in as an argument. The radio group starts on the
 * period stored under the "ReportTimePeriod" preference, read in days. Both submit buttons post a
 * SelectReportTimePeriodEvent with the period in days. The boolean flag is false for the enter
 * button and true for send-now, and the receiver of the event decides what each does. Help and
 * cancel behave like the other report screens.
 */
package com.dalretix.bluelink.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.models.events.SelectReportTimePeriodEvent;

import app.binding.FragmentSelectReportTimePeriodBinding;

import app.util.AppPreferences;
import app.util.AppUtils;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SelectReportTimePeriodFragment extends BaseFragment<FragmentSelectReportTimePeriodBinding> {
    public static final TimePeriodFactory Companion = new TimePeriodFactory();
    private RadioGroup timePeriodGroup;
    private TextView deviceNameView;
    private String deviceName;
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public static final class TimePeriodFactory {
        private TimePeriodFactory() {
        }

        /**
         * Stores the name under "DeviceName", the same key initViews reads back; without this
         * factory there are no arguments and the name view is hidden.
         */
        public SelectReportTimePeriodFragment newInstance(String deviceName) {
            SelectReportTimePeriodFragment fragment = new SelectReportTimePeriodFragment();
            Bundle bundle = new Bundle();
            bundle.putString("DeviceName", deviceName);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * Turns the checked radio button into a day count. The 24-hour button, an unknown id or -1
     * (nothing checked) all fall through to 1, while the 7-day button gives 7.
     */
    private int getSelectedPeriodDays() {
        int selectedButtonId = timePeriodGroup.getCheckedRadioButtonId();
        int selectedPeriodDays = 1;

        switch (selectedButtonId) {
            case R.id.bt_72_hours_time_period:
                selectedPeriodDays = 3;
                break;
            case R.id.bt_7_days_time_period:
                selectedPeriodDays = 7;
                break;
            case R.id.bt_30_days_time_period:
                selectedPeriodDays = 30;
                break;
        }
        return selectedPeriodDays;
    }

    @Override
    protected void initViews() {
        timePeriodGroup = binding.timePeriodGroup;
        deviceNameView = binding.deviceNameText;

        // Unit serves only as a marker that arguments were present; it stays null when there are
        // none, and that null is what hides the name view below.
        Unit bundle;
        if (getArguments() != null) {
            deviceName = getArguments().getString("DeviceName");
            deviceNameView.setText(deviceName);
            bundle = Unit.INSTANCE;
        } else {
            bundle = null;
        }

        if (bundle == null) {
            deviceNameView.setVisibility(View.GONE);
        }

        // Restores the saved period before the listeners are set, so an immediate submit sends the
        // restored choice.
        timePeriodGroup.check(getSavedPeriodButtonId());

        binding.cancelReportButton.setOnClickListener(view -> goBack());
        // Send-now posts with the flag true.
        binding.sendNowButton.setOnClickListener(view -> publishSelectionAndClose());
        // Enter posts with the flag false.
        binding.enterReportButton.setOnClickListener(view -> publishSelection());
        binding.helpButton.setOnClickListener(view -> showHelp());
    }

    /**
     * Mirror of getSelectedPeriodDays, and both must use the same day counts 1, 3, 7 and 30. A
     * missing preference defaults to 1, and any other stored value, such as 14, also falls back to
     * the 24-hour button.
     */
    private int getSavedPeriodButtonId() {
        int savedDays = AppPreferences.getInstance().getPrefs().getInt("ReportTimePeriod", 1);
        int buttonId;
        switch(savedDays) {
            case 1:
                buttonId = R.id.bt_24_hours_time_period;
                break;
            case 3:
                buttonId = R.id.bt_72_hours_time_period;
                break;
            case 7:
                buttonId = R.id.bt_7_days_time_period;
                break;
            case 30:
                buttonId = R.id.bt_30_days_time_period;
                break;
            default:
                buttonId = R.id.bt_24_hours_time_period;
        }
        return buttonId;
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void publishSelection() {
        // The period is read from the radio group at click time; this method does not write the
        // preference.
        EventBus.getDefault().post(new SelectReportTimePeriodEvent(getSelectedPeriodDays(), false));
    }

    public void publishSelectionAndClose() {
        EventBus.getDefault().post(new SelectReportTimePeriodEvent(getSelectedPeriodDays(), true));
    }

    public void showHelp() {
        String title = this.getString(R.string.thermostat_report_time_period_help_title);
        String message = this.getString(R.string.thermostat_report_time_period_help_message);
        Bundle bundle = new Bundle();
        bundle.putString("video_url", "");
        AppUtils.openHelpWithExtras(getContext(), title, message, bundle);
    }

    public void goBack() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    protected FragmentSelectReportTimePeriodBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentSelectReportTimePeriodBinding.inflate(inflater, container, false);
    }
}
