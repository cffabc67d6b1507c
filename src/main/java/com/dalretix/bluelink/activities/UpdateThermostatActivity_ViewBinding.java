/*
 * Binds UpdateThermostatActivity after the superclass binds its own fields. The thermostat name
 * TextView goes to tvThermostatName, and six buttons each get a click listener that calls the
 * matching activity method: cancel, copy, delete, add new, rename and help. Each lookup throws
 * with its quoted description if its id is missing, so the layout must contain all seven ids.
 * DebouncingOnClickListener drops rapid repeat clicks.
 */
package com.dalretix.bluelink.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretix.bluelink.R;

public class UpdateThermostatActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UpdateThermostatActivity target;

  /**
   * Each button view is kept in its own field after its listener is set.
   */
  private View cancelButton;

  private View copyButton;

  private View deleteButton;

  private View addNewButton;

  private View renameButton;

  private View helpButton;

  public UpdateThermostatActivity_ViewBinding(final UpdateThermostatActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The name view is bound as a field only and gets no listener.
    target.tvThermostatName = Utils.findRequiredViewAsType(source, R.id.tv_thermostat_name, "field 'tvThermostatName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'cancel'");
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_button, "method 'copyThermostat'");
    copyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copyThermostat();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_button, "method 'deleteThermostat'");
    deleteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteThermostat();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_new_button, "method 'addNewThermostat'");
    addNewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addNewThermostat();
      }
    });
    view = Utils.findRequiredView(source, R.id.rename_button, "method 'renameThermostat'");
    renameButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.renameThermostat();
      }
    });
    view = Utils.findRequiredView(source, R.id.help_button, "method 'help'");
    helpButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.help();
      }
    });
  }
}
