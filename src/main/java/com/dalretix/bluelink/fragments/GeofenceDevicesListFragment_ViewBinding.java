/*
 * Binds a GeofenceDevicesListFragment's device RecyclerView, progress layout, action title and six
 * ImageButtons, and routes their taps to the fragment. Done and cancel both call
 * onCancelBtnClicked. Turn-off and remove-device both call onTurnOffBtnClicked with the tapped
 * button, so that handler receives whichever of the two was pressed. unbind throws on a second
 * call; otherwise it clears nine fragment fields and detaches six listeners.
 */
package com.dalretix.bluelink.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.views.ProgressLayout;

public class GeofenceDevicesListFragment_ViewBinding implements Unbinder {
    private GeofenceDevicesListFragment target;

    /**
     * These six Views exist only for unbind. Each one matches a button bound below that has a
     * listener.
     */
    private View doneView;
    private View cancelView;
    private View enterView;
    private View cancelActionView;
    private View turnOffDeviceView;
    private View removeDeviceView;

    public GeofenceDevicesListFragment_ViewBinding(final GeofenceDevicesListFragment target, View source) {
        this.target = target;

        View view;
        // The device list gets no listener here; it is only stored in the fragment.
        target.rvDevicesList = Utils.b(source, R.id.rv_devices, "field 'rvDevicesList'", RecyclerView.class);
        // The description records both the field and the handler, so a missing bt_done raises an
        // error naming both.
        view = Utils.findRequiredView(source, R.id.bt_done, "field 'btDone' and method 'onCancelBtnClicked'");
        target.btDone = Utils.c(view, R.id.bt_done, "field 'btDone'", ImageButton.class);
        doneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelBtnClicked();
            }
        });
        // Cancel shares onCancelBtnClicked with done, so the two buttons trigger the same handler.
        view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onCancelBtnClicked'");
        target.btCancel = Utils.c(view, R.id.bt_cancel, "field 'btCancel'", ImageButton.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelBtnClicked();
            }
        });
        // The progress layout and title are stored in the fragment with no listeners, so this
        // object keeps no private View for them.
        target.progressLayout = Utils.b(source, R.id.progress_layout, "field 'progressLayout'", ProgressLayout.class);
        target.tvTitle = Utils.b(source, R.id.tv_action_title, "field 'tvTitle'", TextView.class);
        // The enter button's taps go to onEnterBtnClicked.
        view = Utils.findRequiredView(source, R.id.bt_enter, "field 'btEnter' and method 'onEnterBtnClicked'");
        target.btEnter = Utils.c(view, R.id.bt_enter, "field 'btEnter'", ImageButton.class);
        enterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEnterBtnClicked();
            }
        });
        // The cancel-action button has its own handler, separate from the cancel button above.
        view = Utils.findRequiredView(source, R.id.bt_cancel_action, "field 'btCancelAction' and method 'onCancelActionBtnClicked'");
        target.btCancelAction = Utils.c(view, R.id.bt_cancel_action, "field 'btCancelAction'", ImageButton.class);
        cancelActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelActionBtnClicked();
            }
        });
        // Turn-off and remove-device, bound below, share one handler that is given the tapped
        // View.
        view = Utils.findRequiredView(source, R.id.bt_turn_off_device, "field 'btTurnOffDevice' and method 'onTurnOffBtnClicked'");
        target.btTurnOffDevice = Utils.c(view, R.id.bt_turn_off_device, "field 'btTurnOffDevice'", ImageButton.class);
        turnOffDeviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // castParam converts v to an ImageButton. If v is some other type, ButterKnife
                // throws an IllegalStateException that names doClick parameter 0 and
                // onTurnOffBtnClicked parameter 0.
                target.onTurnOffBtnClicked(Utils.castParam(v, "doClick", 0, "onTurnOffBtnClicked", 0,
                        ImageButton.class));
            }
        });
        // This description names onTurnOffBtnClicked because remove-device uses that handler too.
        view = Utils.findRequiredView(source, R.id.bt_remove_device, "field 'btRemoveDevice' and method 'onTurnOffBtnClicked'");
        target.btRemoveDevice = Utils.c(view, R.id.bt_remove_device, "field 'btRemoveDevice'", ImageButton.class);
        removeDeviceView = view;
        // Passing the tapped View means the handler receives btRemoveDevice here and
        // btTurnOffDevice from the listener above.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTurnOffBtnClicked(Utils.castParam(v, "doClick", 0, "onTurnOffBtnClicked", 0,
                        ImageButton.class));
            }
        });
    }

    @Override
    public void unbind() {
        GeofenceDevicesListFragment target = this.target;
        // A null target means bindings were already cleared, so a repeated unbind throws instead
        // of continuing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All nine fragment fields are cleared, covering the RecyclerView, the progress layout,
        // the title and the six buttons.
        target.rvDevicesList = null;
        target.btDone = null;
        target.btCancel = null;
        target.progressLayout = null;
        target.tvTitle = null;
        target.btEnter = null;
        target.btCancelAction = null;
        target.btTurnOffDevice = null;
        target.btRemoveDevice = null;

        // Each of the six listeners is removed and its View dropped, so nothing here still reaches
        // the fragment.
        doneView.setOnClickListener(null);
        doneView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        enterView.setOnClickListener(null);
        enterView = null;
        cancelActionView.setOnClickListener(null);
        cancelActionView = null;
        turnOffDeviceView.setOnClickListener(null);
        turnOffDeviceView = null;
        removeDeviceView.setOnClickListener(null);
        removeDeviceView = null;
    }
}
