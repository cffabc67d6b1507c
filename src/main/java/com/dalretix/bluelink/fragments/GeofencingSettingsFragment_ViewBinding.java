/*
 * Binds a GeofencingSettingsFragment's progress layout and geofence SwitchCompat. Taps on five
 * buttons (done, home location, fence radius, time and temperature, and geofence devices) each go
 * to one handler on the fragment. The buttons have no fragment fields; their Views are held here
 * only so unbind can detach the listeners after it clears the two fragment fields.
 */
package com.dalretix.bluelink.fragments;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.views.ProgressLayout;

public class GeofencingSettingsFragment_ViewBinding implements Unbinder {
    private GeofencingSettingsFragment target;

    /**
     * These five Views correspond to the five buttons below and are used only by unbind.
     */
    private View doneView;
    private View homeLocationView;
    private View fenceRadiusView;
    private View timeAndTempView;
    private View geofenceDevicesView;

    public GeofencingSettingsFragment_ViewBinding(final GeofencingSettingsFragment target, View source) {
        this.target = target;

        View view;
        // The progress layout and switch are stored in the fragment; neither gets a listener here.
        target.progressLayout = Utils.b(source, R.id.progress_layout, "field 'progressLayout'", ProgressLayout.class);
        // The switch is bound as a SwitchCompat field only, with no check-change listener attached
        // here.
        target.swGeofence = Utils.b(source, R.id.switch_geofence_settings, "field 'swGeofence'", SwitchCompat.class);
        // Done is found only to attach its listener; findRequiredView throws with this description
        // if bt_done is missing.
        view = Utils.findRequiredView(source, R.id.bt_done, "method 'onDoneBtnClicked'");
        doneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDoneBtnClicked();
            }
        });
        // The home-location button's taps go to onHomeLocationBtnClicked.
        view = Utils.findRequiredView(source, R.id.bt_home_location, "method 'onHomeLocationBtnClicked'");
        homeLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHomeLocationBtnClicked();
            }
        });
        // The fence-radius button's taps go to onFenceRadiusBtnClicked.
        view = Utils.findRequiredView(source, R.id.bt_fence_radius, "method 'onFenceRadiusBtnClicked'");
        fenceRadiusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFenceRadiusBtnClicked();
            }
        });
        // The time-and-temperature button's taps go to onTimeAndTempBtnClicked.
        view = Utils.findRequiredView(source, R.id.bt_time_and_temp, "method 'onTimeAndTempBtnClicked'");
        timeAndTempView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTimeAndTempBtnClicked();
            }
        });
        // The geofence-devices button's taps go to onGeofenceDevicesBtnClicked.
        view = Utils.findRequiredView(source, R.id.bt_geofence_devices, "method 'onGeofenceDevicesBtnClicked'");
        geofenceDevicesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGeofenceDevicesBtnClicked();
            }
        });
    }

    @Override
    public void unbind() {
        GeofencingSettingsFragment target = this.target;
        // A null target means the bindings were already cleared, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only two fragment fields exist to clear, because the buttons were never stored in the
        // fragment.
        target.progressLayout = null;
        target.swGeofence = null;

        // Removing each listener drops the anonymous object that captured the fragment, and then
        // the View reference is released.
        doneView.setOnClickListener(null);
        doneView = null;
        homeLocationView.setOnClickListener(null);
        homeLocationView = null;
        fenceRadiusView.setOnClickListener(null);
        fenceRadiusView = null;
        timeAndTempView.setOnClickListener(null);
        timeAndTempView = null;
        geofenceDevicesView.setOnClickListener(null);
        geofenceDevicesView = null;
    }
}
