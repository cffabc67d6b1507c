/*
 * Binds a FanOptionsFragment's six ImageButtons (cancel, enter, fan on, circulate, program and
 * auto) and its save-changes TextView. Each button's taps go to its own handler on the fragment,
 * and the handler is passed the tapped View. unbind throws if called a second time; otherwise it
 * clears the seven fragment fields and then removes the six listeners.
 */
package com.dalretix.bluelink.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretix.bluelink.R;

public class FanOptionsFragment_ViewBinding implements Unbinder {
    private FanOptionsFragment target;

    /**
     * Kept only for unbind. These six fields match the six buttons bound below, in the same order.
     */
    private View cancelFanOptionsView;
    private View enterFanOptionsView;
    private View fanOnView;
    private View circulateView;
    private View programView;
    private View autoView;

    public FanOptionsFragment_ViewBinding(final FanOptionsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException with this description if the layout
        // lacks b_cancel_fan_options. The description names both the field and the handler.
        view = Utils.findRequiredView(source, R.id.b_cancel_fan_options, "field 'bCancel' and method 'onCancelUpdatesClicked'");
        // The fragment field is filled from the View just found, so each button is looked up only
        // once.
        target.bCancel = Utils.c(view, R.id.b_cancel_fan_options, "field 'bCancel'", ImageButton.class);
        cancelFanOptionsView = view;
        // v is the tapped view, the same object stored in cancelFanOptionsView. The handler
        // therefore receives the button itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelUpdatesClicked(v);
            }
        });
        // The enter button follows the same pattern as cancel: a field, a private View kept for
        // unbind, and a debounced handler that receives the View.
        view = Utils.findRequiredView(source, R.id.b_enter_fan_options, "field 'bEnter' and method 'onEnterUpdatesClicked'");
        target.bEnter = Utils.c(view, R.id.b_enter_fan_options, "field 'bEnter'", ImageButton.class);
        enterFanOptionsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEnterUpdatesClicked(v);
            }
        });
        // This text view gets no listener, so unlike the buttons it has no private field here.
        target.tvSaveChanges = Utils.b(source, R.id.tv_save_changes, "field 'tvSaveChanges'", TextView.class);
        // The handler is called onFanOnlicked, matching the method the fragment declares. The
        // description string uses the same name, so errors refer to it.
        view = Utils.findRequiredView(source, R.id.b_fan_on, "field 'bFanOn' and method 'onFanOnlicked'");
        target.bFanOn = Utils.c(view, R.id.b_fan_on, "field 'bFanOn'", ImageButton.class);
        fanOnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFanOnlicked(v);
            }
        });
        // The circulate button's taps go to onCirculateClicked, with the tapped View passed
        // through.
        view = Utils.findRequiredView(source, R.id.b_circulate, "field 'bCirculate' and method 'onCirculateClicked'");
        target.bCirculate = Utils.c(view, R.id.b_circulate, "field 'bCirculate'", ImageButton.class);
        circulateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCirculateClicked(v);
            }
        });
        // The program button's taps go to onProgramClicked in the same way.
        view = Utils.findRequiredView(source, R.id.b_program, "field 'bProgram' and method 'onProgramClicked'");
        target.bProgram = Utils.c(view, R.id.b_program, "field 'bProgram'", ImageButton.class);
        programView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onProgramClicked(v);
            }
        });
        // The auto button's handler is onFanAuto; the description string records that name as
        // well.
        view = Utils.findRequiredView(source, R.id.b_auto, "field 'bAuto' and method 'onFanAuto'");
        target.bAuto = Utils.c(view, R.id.b_auto, "field 'bAuto'", ImageButton.class);
        autoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFanAuto(v);
            }
        });
    }

    @Override
    public void unbind() {
        FanOptionsFragment target = this.target;
        // A null target means the bindings are already cleared, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All seven fragment fields are cleared, including tvSaveChanges, which has no listener.
        target.bCancel = null;
        target.bEnter = null;
        target.tvSaveChanges = null;
        target.bFanOn = null;
        target.bCirculate = null;
        target.bProgram = null;
        target.bAuto = null;

        // Each button's listener is removed and its View reference dropped, so neither this object
        // nor the views keep the fragment alive.
        cancelFanOptionsView.setOnClickListener(null);
        cancelFanOptionsView = null;
        enterFanOptionsView.setOnClickListener(null);
        enterFanOptionsView = null;
        fanOnView.setOnClickListener(null);
        fanOnView = null;
        circulateView.setOnClickListener(null);
        circulateView = null;
        programView.setOnClickListener(null);
        programView = null;
        autoView.setOnClickListener(null);
        autoView = null;
    }
}
