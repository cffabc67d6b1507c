/*
 * Binds the step that chooses what to copy. It sets a radio group and its schedule option on the
 * fragment, and it wires enter, cancel and help buttons to selectOption, cancel and help. unbind
 * throws if already cleared, nulls the two radio fields, and detaches and drops each button
 * reference.
 */
package com.dalretix.bluelink.fragments;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretix.bluelink.R;

public class CopyThermostatOperationFragment_ViewBinding implements Unbinder {
    private CopyThermostatOperationFragment target;

    private View viewEnterButton;
    private View viewCancelButton;
    private View viewHelpButton;

    public CopyThermostatOperationFragment_ViewBinding(final CopyThermostatOperationFragment target, View source) {
        this.target = target;

        View view;
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
        // rbSchedule is bound separately from its group, so the fragment can read or set that
        // single option directly.
        target.rbSchedule = Utils.findRequiredViewAsType(source, R.id.rb_schedule, "field 'rbSchedule'", RadioButton.class);
        // The enter, cancel and help ids match those on the confirmation step. Each lookup here
        // searches this fragment's own source view.
        view = Utils.findRequiredView(source, R.id.enter_button, "method 'selectOption'");
        viewEnterButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Enter goes to selectOption and not to copyThermostat, as on the confirmation
                // step.
                target.selectOption();
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_button, "method 'cancel'");
        viewCancelButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.help_button, "method 'help'");
        viewHelpButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.help();
            }
        });
    }

    @Override
    public void unbind() {
        CopyThermostatOperationFragment target = this.target;
        // Throws on a second call because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radioGroup = null;
        target.rbSchedule = null;

        // Each listener is cleared before its reference is dropped, because the reference is the
        // only link back to the button.
        viewEnterButton.setOnClickListener(null);
        viewEnterButton = null;
        viewCancelButton.setOnClickListener(null);
        viewCancelButton = null;
        viewHelpButton.setOnClickListener(null);
        viewHelpButton = null;
    }
}
