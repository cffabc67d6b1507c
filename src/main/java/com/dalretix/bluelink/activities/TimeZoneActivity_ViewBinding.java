/*
 * Binds TimeZoneActivity's time-zone list, header label, daylight-saving check box and progress
 * layout, after the base binding. It wires cancel, help, enter and right-back to cancel,
 * onHelpBtnClicked, done and onBack through debounced click listeners. Cancel and help are also
 * stored in the activity's fields, cast to ImageButton and TextView.
 */
package com.dalretix.bluelink.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.views.ProgressLayout;

public class TimeZoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TimeZoneActivity target;

  private View viewCancelButton;

  private View viewHelpButton;

  private View viewEnterButton;

  private View viewRightBack;

  public TimeZoneActivity_ViewBinding(final TimeZoneActivity target, View source) {
    super(target, source);

    View view;
    this.target = target;;
    target.rvTimezonesList = Utils.findRequiredViewAsType(source, R.id.rv_timezones_list, "field 'rvTimezonesList'", RecyclerView.class);
    // The header id is in camel case, tvTimeZoneHeader, unlike the other ids here; the R.id
    // reference must use that exact name.
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvTimeZoneHeader, "field 'tvHeader'", TextView.class);
    // cancel_button is kept as btCancel, so this layout must give an ImageButton here, whereas the
    // rename and alerts screens bind cancel_button only for clicks and accept any view.
    view = Utils.findRequiredView(source, R.id.cancel_button, "field 'btCancel' and method 'cancel'");
    target.btCancel = Utils.castView(view, R.id.cancel_button, "field 'btCancel'", ImageButton.class);
    viewCancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    // As on the agreement screen, help_button must be a TextView here, because it is cast for
    // tvHelp.
    view = Utils.findRequiredView(source, R.id.help_button, "field 'tvHelp' and method 'onHelpBtnClicked'");
    target.tvHelp = Utils.castView(view, R.id.help_button, "field 'tvHelp'", TextView.class);
    viewHelpButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHelpBtnClicked();
      }
    });
    // The daylight-saving check box gets no listener, so ticking it calls no activity method.
    target.dst = Utils.findRequiredViewAsType(source, R.id.cb_daylight_saving_time, "field 'dst'", CheckBox.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", ProgressLayout.class);
    view = Utils.findRequiredView(source, R.id.enter_button, "method 'done'");
    viewEnterButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.done();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_right_back, "method 'onBack'");
    viewRightBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }
}
