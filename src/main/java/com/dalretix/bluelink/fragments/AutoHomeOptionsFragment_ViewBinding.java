/*
 * Extends the system-on home binding with the auto mode controls: two temperature labels and four
 * buttons that raise or lower the heat and cool temperatures. The superclass constructor runs
 * first and binds the shared views. This class then looks up its own views in the same source and
 * sends each button click, with the clicked view, to the matching fragment method.
 */
package com.dalretix.bluelink.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretix.bluelink.R;

public class AutoHomeOptionsFragment_ViewBinding extends BaseSystemOnHomeFragment_ViewBinding {
    /**
     * Kept apart from the superclass's target field, which is private there. Both point to the
     * same fragment.
     */
    private AutoHomeOptionsFragment target;

    /**
     * These references hold the four button views. The fragment itself gets no field for them.
     */
    private View viewDecreaseCoolTemperature;
    private View viewIncreaseCoolTemperature;
    private View viewDecreaseHeatTemperature;
    private View viewIncreaseHeatTemperature;

    public AutoHomeOptionsFragment_ViewBinding(final AutoHomeOptionsFragment target, View source) {
        // The base views and their listeners are bound before any lookup in this class.
        super(target, source);

        this.target = target;

        View view;
        // Both labels are found and type-checked in one step because they have no click handlers.
        target.tvHeatTemperature = Utils.findRequiredViewAsType(source, R.id.tv_heat_temperature, "field 'tvHeatTemperature'", TextView.class);
        target.tvCoolTemperature = Utils.findRequiredViewAsType(source, R.id.tv_cool_temperature, "field 'tvCoolTemperature'", TextView.class);
        // The description names only the method, because this button has no field on the fragment.
        view = Utils.findRequiredView(source, R.id.ib_decrease_cool_temperature, "method 'decreaseCoolTemperature'");
        viewDecreaseCoolTemperature = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Each handler receives the clicked view v.
                target.decreaseCoolTemperature(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_increase_cool_temperature, "method 'increaseCoolTemperature'");
        viewIncreaseCoolTemperature = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.increaseCoolTemperature(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_decrease_heat_temperature, "method 'decreaseHeatTemperature'");
        viewDecreaseHeatTemperature = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.decreaseHeatTemperature(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_increase_heat_temperature, "method 'increaseHeatTemperature'");
        viewIncreaseHeatTemperature = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.increaseHeatTemperature(v);
            }
        });
    }
}
