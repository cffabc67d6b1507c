/*
 * Binds SelectThermostatActivity's device list and its cancel, select and help buttons, after the
 * base binding has set up its own views, and sends each click to the matching activity method.
 */
package com.dalretix.bluelink.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretix.bluelink.R;

public class SelectThermostatActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SelectThermostatActivity target;

  private View viewCancelSelectThermostat;

  private View viewSelectThermostat;

  private View viewHelpButton;

  public SelectThermostatActivity_ViewBinding(final SelectThermostatActivity target, View source) {
    super(target, source);

    View view;
    this.target = target;;
    // Uses the same rv_devices_list id as the main screen, but here the view goes into the field
    // rvDevices; the layout must hold a RecyclerView under that id.
    target.rvDevices = Utils.findRequiredViewAsType(source, R.id.rv_devices_list, "field 'rvDevices'", RecyclerView.class);
    // Select and cancel share the same debounce as the other bound buttons, so a tap on one made
    // right after a tap on the other may be dropped.
    view = Utils.findRequiredView(source, R.id.b_cancel_select_thermostat, "method 'onCancelThermostatSelection'");
    viewCancelSelectThermostat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelThermostatSelection();
      }
    });
    view = Utils.findRequiredView(source, R.id.b_select_thermostat, "method 'onSelectThermostat'");
    viewSelectThermostat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectThermostat();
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
