/*
 * Binds only the progress layout of SmartDataReportActivity, after the base binding. It stores the
 * target and wires no click listeners.
 */
package com.dalretix.bluelink.activities;

import android.view.View;

import butterknife.internal.Utils;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.views.ProgressLayout;

public class SmartDataReportActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SmartDataReportActivity target;

  public SmartDataReportActivity_ViewBinding(SmartDataReportActivity target, View source) {
    super(target, source);

    this.target = target;;
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", ProgressLayout.class);
  }
}
