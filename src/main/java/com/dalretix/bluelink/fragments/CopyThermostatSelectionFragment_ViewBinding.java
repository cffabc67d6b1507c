/*
 * Connects a CopyThermostatSelectionFragment to its inflated layout. The constructor stores the
 * devices RecyclerView in the fragment and sends taps on the enter, cancel and help buttons to
 * sendSelected, cancel and help. unbind later undoes all of this, and the three button Views are
 * kept here only so it can detach their listeners.
 */
package com.dalretix.bluelink.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretix.bluelink.R;

public class CopyThermostatSelectionFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It is cleared in unbind, so that this object stops referring to
     * it.
     */
    private CopyThermostatSelectionFragment target;

    private View enterButtonView;
    private View cancelButtonView;
    private View helpButtonView;

    public CopyThermostatSelectionFragment_ViewBinding(final CopyThermostatSelectionFragment target, View source) {
        this.target = target;

        View view;
        target.rvDevicesList = Utils.b(source, R.id.rv_devices_list, "field 'rvDevicesList'", RecyclerView.class);
        // findRequiredView throws an IllegalStateException if the layout has no view with this id.
        // The description string gives the message its wording.
        view = Utils.findRequiredView(source, R.id.enter_button, "method 'sendSelected'");
        enterButtonView = view;
        // The listener captures the final target, so the view keeps the fragment reachable until
        // unbind removes the listener. ButterKnife's debouncing drops further debounced clicks
        // until its reset runs on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendSelected();
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_button, "method 'cancel'");
        cancelButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.help_button, "method 'help'");
        helpButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.help();
            }
        });
    }

    @Override
    public void unbind() {
        // The fragment is copied to a local before the field is cleared, so the next lines can
        // still null its view reference.
        CopyThermostatSelectionFragment target = this.target;
        this.target = null;
        target.rvDevicesList = null;
        // Removing each listener drops the anonymous object that holds the fragment.
        enterButtonView.setOnClickListener(null);
        enterButtonView = null;
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
        helpButtonView.setOnClickListener(null);
        helpButtonView = null;
    }
}
