/*
 * Puts the bound views into BaseActivity's four view fields, looking each one up by id in the
 * given source view. unbind sets those fields back to null and drops the target, so the activity
 * stops holding its views.
 */
package com.dalretix.bluelink.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretix.bluelink.R;

public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this.target = target;

        target.tvPageTitle = Utils.b(source, R.id.tv_title, "field 'tvPageTitle'", TextView.class);
        target.ibLeftBack =
            Utils.b(source, R.id.ib_left_back, "field 'ibLeftBack'", ImageButton.class);
        target.ibRightBack =
            Utils.b(source, R.id.ib_right_back, "field 'ibRightBack'", ImageButton.class);
        target.tvBack = Utils.b(source, R.id.tv_back_top_label, "field 'tvBack'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseActivity target = this.target;
        // The target is cleared below, so a second unbind call throws instead of quietly doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvPageTitle = null;
        target.ibLeftBack = null;
        target.ibRightBack = null;
        target.tvBack = null;
    }
}
