/*
 * Binds an EditScheduleSettingFragment's value and description TextViews and its up and down
 * ImageButtons. Taps on the buttons go to onEditSettingUpClicked and onEditSettingDownClicked.
 * Each button is looked up once, and that View both carries the click listener and is kept here so
 * unbind can remove it.
 */
package com.dalretix.bluelink.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretix.bluelink.R;

public class EditScheduleSettingFragment_ViewBinding implements Unbinder {
    private EditScheduleSettingFragment target;

    /**
     * These hold the button Views only for unbind, which needs them to detach the listeners set
     * below.
     */
    private View settingUpView;
    private View settingDownView;

    public EditScheduleSettingFragment_ViewBinding(final EditScheduleSettingFragment target, View source) {
        this.target = target;

        View view;
        target.tvSettingValue = Utils.b(source, R.id.tv_setting_value, "field 'tvSettingValue'", TextView.class);
        target.tvSettingDescription = Utils.b(source, R.id.tv_setting_description, "field 'tvSettingDescription'", TextView.class);
        // The description names both the field and the method, so a missing-id error points at
        // both uses of this button.
        view = Utils.findRequiredView(source, R.id.ib_setting_up, "field 'ibUp' and method 'onEditSettingUpClicked'");
        // The fragment field is filled from the View already found, not by a second search of
        // source.
        target.ibUp = Utils.c(view, R.id.ib_setting_up, "field 'ibUp'", ImageButton.class);
        settingUpView = view;
        // The listener holds the final target, so it keeps the fragment reachable until unbind
        // clears it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditSettingUpClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_setting_down, "field 'ibDown' and method 'onEditSettingDownClicked'");
        target.ibDown = Utils.c(view, R.id.ib_setting_down, "field 'ibDown'", ImageButton.class);
        settingDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditSettingDownClicked();
            }
        });
    }

    @Override
    public void unbind() {
        EditScheduleSettingFragment target = this.target;
        // Throws on a second unbind, because target is nulled on the next line during the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSettingValue = null;
        target.tvSettingDescription = null;
        target.ibUp = null;
        target.ibDown = null;

        // Removing the listeners drops the anonymous objects that reference the fragment.
        settingUpView.setOnClickListener(null);
        settingUpView = null;
        settingDownView.setOnClickListener(null);
        settingDownView = null;
    }
}
