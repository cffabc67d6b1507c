/*
 * Adds the views used while the system is on to the base home binding. These are the schedule and
 * override/hold text, an additional operations area, and buttons to enter or cancel updates, hold,
 * cancel hold, override and cancel override, plus the heat/cool mode label and button. The
 * constructor first lets the superclass bind the shared home views. It then binds each field here
 * and attaches a debouncing click listener that passes the clicked view to the named fragment
 * method. The auto mode binding extends this class in turn.
 */
package com.dalretix.bluelink.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretix.bluelink.R;

public class BaseSystemOnHomeFragment_ViewBinding extends BaseHomeFragment_ViewBinding {
    /**
     * A separate reference because the superclass keeps its own target private. Both refer to the
     * same fragment.
     */
    private BaseSystemOnHomeFragment target;

    /**
     * One field per clickable view. Each holds the same object as the matching fragment field
     * where one exists, since castView returns the view it was given.
     */
    private View viewAdditionalOperationsArea;
    private View viewFollowingProgram;
    private View viewCancelHomeOptions;
    private View viewEnterHomeOptions;
    private View viewHold;
    private View viewCancelHold;
    private View viewCancelOverride;
    private View viewOverride;

    public BaseSystemOnHomeFragment_ViewBinding(final BaseSystemOnHomeFragment target, View source) {
        // The shared home views are bound before anything in this class.
        super(target, source);

        this.target = target;

        View view;
        // The fragment stores this area as a plain View, so no cast is needed. The later lookups
        // cast to TextView or ImageButton.
        view = Utils.findRequiredView(source, R.id.v_additional_operations_area, "field 'vAdditionalOperationsArea' and method 'onOperationsAreaClicked'");
        target.vAdditionalOperationsArea = view;
        viewAdditionalOperationsArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOperationsAreaClicked(v);
            }
        });
        // Views without a click handler are found and type-checked in one step.
        target.tvSchedule = Utils.findRequiredViewAsType(source, R.id.tv_schedule, "field 'tvSchedule'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_following_program, "field 'tvFollowingProgram' and method 'onFollowingProgramClicked'");
        // castView checks the view already found, so the field and the listener share one view
        // object.
        target.tvFollowingProgram = Utils.castView(view, R.id.tv_following_program, "field 'tvFollowingProgram'", TextView.class);
        viewFollowingProgram = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFollowingProgramClicked(v);
            }
        });
        // The ids say home options while the fragment's field and method say updates. Both refer
        // to these two buttons.
        view = Utils.findRequiredView(source, R.id.ib_cancel_home_options, "field 'bCancelUpdates' and method 'onCancelUpdatesClicked'");
        target.bCancelUpdates = Utils.castView(view, R.id.ib_cancel_home_options, "field 'bCancelUpdates'", ImageButton.class);
        viewCancelHomeOptions = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelUpdatesClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_enter_home_options, "field 'bEnterUpdates' and method 'onEnterUpdatesClicked'");
        target.bEnterUpdates = Utils.castView(view, R.id.ib_enter_home_options, "field 'bEnterUpdates'", ImageButton.class);
        viewEnterHomeOptions = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEnterUpdatesClicked(v);
            }
        });
        // tvOverrideHold gets no click handler. Only the hold and override buttons react to taps.
        target.tvOverrideHold = Utils.findRequiredViewAsType(source, R.id.tv_override_hold, "field 'tvOverrideHold'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ib_hold, "field 'bHold' and method 'onHoldClicked'");
        target.bHold = Utils.castView(view, R.id.ib_hold, "field 'bHold'", ImageButton.class);
        viewHold = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHoldClicked(v);
            }
        });
        // Hold and override each have a set button and a cancel button. They are bound as four
        // separate fields with four handlers.
        view = Utils.findRequiredView(source, R.id.ib_cancel_hold, "field 'ibCancelHold' and method 'onCancelHold'");
        target.ibCancelHold = Utils.castView(view, R.id.ib_cancel_hold, "field 'ibCancelHold'", ImageButton.class);
        viewCancelHold = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelHold(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_cancel_override, "field 'ibCancelOverride' and method 'onCancelOverride'");
        target.ibCancelOverride = Utils.castView(view, R.id.ib_cancel_override, "field 'ibCancelOverride'", ImageButton.class);
        viewCancelOverride = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelOverride(v);
            }
        });
        // Clicks go to onOverrideForUnoccupiedSegment, whose name differs from the ib_override id.
        view = Utils.findRequiredView(source, R.id.ib_override, "field 'ibOverride' and method 'onOverrideForUnoccupiedSegment'");
        target.ibOverride = Utils.castView(view, R.id.ib_override, "field 'ibOverride'", ImageButton.class);
        viewOverride = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOverrideForUnoccupiedSegment(v);
            }
        });
        // The mode label and button are bound last and get no listeners here.
        target.tvHeatCoolMode = Utils.findRequiredViewAsType(source, R.id.tv_heat_cool_mode, "field 'tvHeatCoolMode'", TextView.class);
        target.ibHeatCoolMode = Utils.findRequiredViewAsType(source, R.id.ib_heat_cool, "field 'ibHeatCoolMode'", ImageButton.class);
    }
}
