/*
 * Shows the geofence devices screen. One button opens the device list, and a back button and a
 * done button both leave the screen through the activity's back handling. A
 * GeofenceActionCompleted event received while the fragment is started swaps the visible back
 * button for the done button. The list is opened by posting a FragmentEvent on the default
 * EventBus carrying a new GeofenceDevicesListFragment and its tag, and whichever subscriber
 * receives it performs the switch.
 */
package com.dalretix.bluelink.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dalretix.bluelink.models.events.FragmentEvent;
import com.dalretix.bluelink.models.events.GeofenceActionCompleted;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.binding.GeofenceDevicesBinding;

import app.util.AppUtils;

public class GeofenceDevicesFragment extends BaseFragment<GeofenceDevicesBinding> {

    private Button doneButton;
    private Button backButton;

    private void onBackClick(View view) {
        goBack();
    }

    private void onDoneClick(View view) {
        goBack();
    }

    private void onListClick(View view) {
        showDeviceList();
    }

    public void showDeviceList() {
        openDeviceList();
    }

    private void openDeviceList() {
        EventBus.getDefault().post(new FragmentEvent(GeofenceDevicesListFragment.newInstance(), "GeofenceDevicesListFragment"));
    }

    @Override
    protected void initViews() {

        doneButton = binding.btDone;
        backButton = binding.btCancel;

        backButton.setOnClickListener(this::onBackClick);

        doneButton.setOnClickListener(this::onDoneClick);

        binding.btMobileDevices.setOnClickListener(this::onListClick);

    }

    // action on the back button
    public void goBack() {

        // Uses the activity's back handling, so back and done act like the system back action.
        requireActivity().onBackPressed();
    }

    // Geofence action finished: show the done button instead of the back button
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGeofenceDevicesCompleted(GeofenceActionCompleted event) {

        doneButton.setVisibility(View.VISIBLE);

        backButton.setVisibility(View.GONE);

    }

    @Override
    public void onStart() {

        // Paired with unregisterBus in onStop, so the completion event is only handled while the
        // fragment is started.
        super.onStart();

        AppUtils.registerBus(this);
    }

    @Override
    protected GeofenceDevicesBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return GeofenceDevicesBinding.inflate(inflater, container, false);
    }

    @Override
    public void onStop() {

        AppUtils.unregisterBus(this);

        super.onStop();
    }

}
