/*
 * Binds RenameThermostatActivity's layout. After the base binding, it fills the new-name field,
 * the current-name label and the progress layout, then wires the enter, cancel and help buttons to
 * saveChangesThermostat, cancel and help through debounced click listeners.
 */
package com.dalretix.bluelink.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.views.ProgressLayout;

public class RenameThermostatActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RenameThermostatActivity target;

  private View viewEnterButton;

  private View viewCancelButton;

  private View viewHelpButton;

  public RenameThermostatActivity_ViewBinding(final RenameThermostatActivity target, View source) {
    super(target, source);

    View view;
    this.target = target;;
    // findRequiredViewAsType both finds and casts, and throws an IllegalStateException naming the
    // quoted field when the id is missing or the view is of another class, so the layout must
    // supply an EditText here.
    target.etNewThermostatName = Utils.findRequiredViewAsType(source, R.id.et_new_thermostat_name, "field 'etNewThermostatName'", EditText.class);
    target.tvThermostatName = Utils.findRequiredViewAsType(source, R.id.tv_thermostat_name, "field 'tvThermostatName'", TextView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", ProgressLayout.class);
    // The debouncing listener drops a second tap that arrives before its posted re-enable runs, so
    // a quick double tap on enter does not call saveChangesThermostat twice.
    view = Utils.findRequiredView(source, R.id.enter_button, "method 'saveChangesThermostat'");
    viewEnterButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveChangesThermostat();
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
}
