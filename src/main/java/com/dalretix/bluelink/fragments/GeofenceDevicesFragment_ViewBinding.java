/*
 * Binds a GeofenceDevicesFragment's done and cancel ImageButtons and its mobile-devices button.
 * Taps on both done and cancel go to onCancelBtnClicked, and mobile-devices taps go to
 * onMobileDevicesBtnClicked. unbind clears the two button fields and detaches all three listeners.
 */
package com.dalretix.bluelink.fragments;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretix.bluelink.R;

public class GeofenceDevicesFragment_ViewBinding implements Unbinder {
    private GeofenceDevicesFragment target;

    /**
     * Held only so unbind can remove the listeners; none of these is exposed to the fragment.
     */
    private View doneView;
    private View cancelView;
    private View mobileDevicesView;

    public GeofenceDevicesFragment_ViewBinding(final GeofenceDevicesFragment target, View source) {
        this.target = target;

        View view;
        // The description names the field and the handler, so a missing bt_done produces an error
        // that mentions both.
        view = Utils.findRequiredView(source, R.id.bt_done, "field 'btDone' and method 'onCancelBtnClicked'");
        target.btDone = Utils.c(view, R.id.bt_done, "field 'btDone'", ImageButton.class);
        doneView = view;
        // The done button's listener calls onCancelBtnClicked, the same handler used by bt_cancel
        // below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelBtnClicked();
            }
        });
        // The cancel button shares onCancelBtnClicked with done.
        view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onCancelBtnClicked'");
        target.btCancel = Utils.c(view, R.id.bt_cancel, "field 'btCancel'", ImageButton.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelBtnClicked();
            }
        });
        // This button is found only to attach its listener; the fragment has no field for it.
        view = Utils.findRequiredView(source, R.id.bt_mobile_devices, "method 'onMobileDevicesBtnClicked'");
        mobileDevicesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMobileDevicesBtnClicked();
            }
        });
    }

    @Override
    public void unbind() {
        GeofenceDevicesFragment target = this.target;
        // The fragment is copied to a local before the field is cleared, so its button fields can
        // still be nulled below.
        this.target = null;

        target.btDone = null;
        target.btCancel = null;

        // Removing the listeners drops the anonymous objects that hold the fragment.
        doneView.setOnClickListener(null);
        doneView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        mobileDevicesView.setOnClickListener(null);
        mobileDevicesView = null;
    }
}
