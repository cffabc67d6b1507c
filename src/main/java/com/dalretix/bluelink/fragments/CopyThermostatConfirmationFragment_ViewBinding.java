/*
 * Binds the confirmation step for copying a thermostat. It sets three text fields on the fragment
 * for the source, target and operation values. It wires enter, cancel and help buttons to
 * copyThermostat, cancel and help. The button views are kept here so unbind can detach their
 * listeners, and then it clears both the fragment's fields and these references.
 */
package com.dalretix.bluelink.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretix.bluelink.R;

public class CopyThermostatConfirmationFragment_ViewBinding implements Unbinder {
    private CopyThermostatConfirmationFragment target;

    /**
     * Held only so unbind can remove listeners. The fragment has no fields for these buttons.
     */
    private View viewEnterButton;
    private View viewCancelButton;
    private View viewHelpButton;

    public CopyThermostatConfirmationFragment_ViewBinding(final CopyThermostatConfirmationFragment target, View source) {
        this.target = target;

        View view;
        // Each text lookup throws if its id is missing or is not a TextView, so the fragment never
        // gets a null or wrongly typed field from here.
        target.tvSourceValue = Utils.findRequiredViewAsType(source, R.id.tv_copy_source_value, "field 'tvSourceValue'", TextView.class);
        target.tvTargetValue = Utils.findRequiredViewAsType(source, R.id.tv_copy_target_value, "field 'tvTargetValue'", TextView.class);
        target.tvOperationValue = Utils.findRequiredViewAsType(source, R.id.tv_copy_operation_value, "field 'tvOperationValue'", TextView.class);
        // The fragment's handlers take no argument, so the clicked view is not passed on.
        view = Utils.findRequiredView(source, R.id.enter_button, "method 'copyThermostat'");
        viewEnterButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.copyThermostat();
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
        CopyThermostatConfirmationFragment target = this.target;
        // A second unbind throws because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSourceValue = null;
        target.tvTargetValue = null;
        target.tvOperationValue = null;

        // Each listener is removed before its reference is dropped, since this reference is the
        // only way left to reach the view.
        viewEnterButton.setOnClickListener(null);
        viewEnterButton = null;
        viewCancelButton.setOnClickListener(null);
        viewCancelButton = null;
        viewHelpButton.setOnClickListener(null);
        viewHelpButton = null;
    }
}
