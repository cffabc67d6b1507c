/*
 * The superclass constructor first fills BaseActivity's views. Then this one binds progressLayout
 * from the same source view, so subclasses get every field from one binding object.
 */
package com.dalretix.bluelink.activities;

import android.view.View;

import butterknife.internal.Utils;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.views.ProgressLayout;

public class BaseDeviceNetworkActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BaseDeviceNetworkActivity target;

    public BaseDeviceNetworkActivity_ViewBinding(BaseDeviceNetworkActivity target, View source) {
        super(target, source);
        this.target = target;

        target.progressLayout = Utils.a(source, R.id.progress_layout, "field 'progressLayout'", ProgressLayout.class);
    }
}
