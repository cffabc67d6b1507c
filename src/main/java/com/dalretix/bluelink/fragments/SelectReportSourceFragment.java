/*
 * Shows the device manager's devices in a list, with buttons for quick, auto and energy-usage
 * reports. Pressing a report button posts a SelectReportSourceEvent on the default EventBus. The
 * event carries the report type and the device at the adapter's selected position, and nothing is
 * posted unless a valid row is selected. Cancel hands control to the activity's back handling, and
 * help opens a help screen with a video URL extra.
 */
package com.dalretix.bluelink.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.constants.ReportType;
import com.dalretix.bluelink.models.events.SelectReportSourceEvent;

import app.adapter.UtilityDeviceAdapter;
import app.binding.FragmentSelectReportSourceBinding;

import managers.DeviceManager;

import org.greenrobot.eventbus.EventBus;

import app.util.AppUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SelectReportSourceFragment extends BaseFragment<FragmentSelectReportSourceBinding> {
    /**
     * Shared factory; its constructor is private, so this field is the only instance, and
     * newInstance builds the fragment with no arguments.
     */
    public static final ReportSourceFactory Companion = new ReportSourceFactory();
    private RecyclerView devicesList;
    private UtilityDeviceAdapter devicesAdapter;
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public static final class ReportSourceFactory {
        private ReportSourceFactory() {
        }

        public SelectReportSourceFragment newInstance() {
            return new SelectReportSourceFragment();
        }
    }

    /**
     * Reads the selection back from the adapter rather than the manager. For example, position -1
     * (no row chosen) returns without posting, and position 3 with a 3-device list also returns
     * because index 3 would be out of bounds.
     */
    private void submitReport(ReportType selectionId) {
        int position = devicesAdapter.getSelectedPosition();
        // Only post when a device in the list is selected
        if (devicesAdapter.getDevices() == null || position == -1 || position >= devicesAdapter.getDevices().size()) {
            return;
        }

        EventBus.getDefault().post(new SelectReportSourceEvent(selectionId, devicesAdapter.getDevices().get(position)));
    }

    public void selectQuickReport() {
        submitReport(ReportType.QUICK);
    }
    public void selectAutoReport() {
        submitReport(ReportType.AUTO);
    }
    public void selectEnergyUsageReport() { submitReport(ReportType.ENERGY_USAGE); }

    @Override
    protected void initViews() {
        devicesList = binding.devicesList;

        // The adapter is built from the manager's device list as it stands when the views are set
        // up, and submitReport later picks the device from this adapter.
        devicesAdapter = new UtilityDeviceAdapter(DeviceManager.getInstance().getDevices());
        // Uses the application context while the fragment has a context, otherwise passes null.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext() != null ? getContext().getApplicationContext() : null);
        devicesList.setLayoutManager(layoutManager);
        devicesList.setItemAnimator(new DefaultItemAnimator());
        devicesList.setAdapter(devicesAdapter);

        // Each button only forwards to a method of this fragment, so the same actions can also be
        // triggered without a click.
        binding.cancelSourceButton.setOnClickListener(view -> goBack());
        binding.quickReportButton.setOnClickListener(view -> selectQuickReport());
        binding.autoReportButton.setOnClickListener(view -> selectAutoReport());
        binding.energyUsageButton.setOnClickListener(view -> selectEnergyUsageReport());
        binding.helpButton.setOnClickListener(view -> showHelp());
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void showHelp() {
        String title = this.getString(R.string.thermostat_report_source_help_title);
        String message = this.getString(R.string.thermostat_report_source_help_message);
        Bundle bundle = new Bundle();
        // The help screen receives the report-source video link under the "video_url" key.
        bundle.putString("video_url", this.getString(R.string.help_smartData_reports_video));
        AppUtils.openHelpWithExtras(getContext(), title, message, bundle);
    }

    public void goBack() {
        FragmentActivity activity = getActivity();
        // When the fragment is detached there is no activity, and the back action is silently
        // skipped.
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    protected FragmentSelectReportSourceBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentSelectReportSourceBinding.inflate(inflater, container, false);
    }

}
