/*
 * Binds only CopyThermostatActivity's progress layout, as a required view of type ProgressLayout,
 * after the base binding has run, and attaches no click handlers.
 */
package com.dalretix.bluelink.activities;

import android.view.View;

import butterknife.internal.Utils;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.views.ProgressLayout;

public class CopyThermostatActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CopyThermostatActivity target;

  public CopyThermostatActivity_ViewBinding(CopyThermostatActivity target, View source) {
    super(target, source);

    this.target = target;

    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", ProgressLayout.class);
  }
}
