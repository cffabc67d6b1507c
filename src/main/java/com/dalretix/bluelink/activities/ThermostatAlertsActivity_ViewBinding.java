/*
 * Binds ThermostatAlertsActivity's alert settings screen. After the base binding, it fills the
 * activity's fields: labels for the thermostat name and serial number, ten check boxes, the change
 * button and the progress layout. It then wires eleven buttons or labels to activity methods
 * through debounced click listeners: the change button, seven help labels, and enter, cancel and
 * help. Each lookup throws IllegalStateException naming the quoted field or method if the layout
 * lacks the id or holds the wrong view type, so a missing row fails when the binding is built, not
 * when it is clicked.
 */
package com.dalretix.bluelink.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.views.ProgressLayout;

public class ThermostatAlertsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ThermostatAlertsActivity target;

  /**
   * There is one view field per click-bound id, eleven in all; the help labels are referenced only
   * through these, because the activity gets no field for them.
   */
  private View viewChangeButton;

  private View viewCommunicationLossHelp;

  private View viewCheckSystemHelp;

  private View viewLowBatteryHelp;

  private View viewChangeFurnaceFilterHelp;

  private View viewChangeUvLightBulbsHelp;

  private View viewChangeHumidifierPadsHelp;

  private View viewTemperatureWarningsHelp;

  private View viewEnterButton;

  private View viewCancelButton;

  private View viewHelpButton;

  public ThermostatAlertsActivity_ViewBinding(final ThermostatAlertsActivity target, View source) {
    super(target, source);

    View view;
    this.target = target;;
    target.tvThermostatName = Utils.findRequiredViewAsType(source, R.id.tv_thermostat_name, "field 'tvThermostatName'", TextView.class);
    target.tvThermostatSerialNo = Utils.findRequiredViewAsType(source, R.id.tv_thermostat_serial_no, "field 'tvThermostatSerialNo'", TextView.class);
    // No check box gets a listener here, so ticking one calls no activity method; only their
    // references are handed to the activity.
    target.cbChangeFurnaceFilter = Utils.findRequiredViewAsType(source, R.id.cb_change_furnace_filter, "field 'cbChangeFurnaceFilter'", CheckBox.class);
    target.cbChangeHumidifierPads = Utils.findRequiredViewAsType(source, R.id.cb_change_humidifier_pads, "field 'cbChangeHumidifierPads'", CheckBox.class);
    target.cbChangeUvLightBulbs = Utils.findRequiredViewAsType(source, R.id.cb_change_uv_light_bulbs, "field 'cbChangeUvLightBulbs'", CheckBox.class);
    target.cbCheckSystem = Utils.findRequiredViewAsType(source, R.id.cb_check_system, "field 'cbCheckSystem'", CheckBox.class);
    target.cbCommunicationLoss = Utils.findRequiredViewAsType(source, R.id.cb_communication_loss, "field 'cbCommunicationLoss'", CheckBox.class);
    target.cbLowBattery = Utils.findRequiredViewAsType(source, R.id.cb_low_battery, "field 'cbLowBattery'", CheckBox.class);
    target.cbTemperatureWarnings = Utils.findRequiredViewAsType(source, R.id.cb_temperature_warnings, "field 'cbTemperatureWarnings'", CheckBox.class);
    target.cbEmail = Utils.findRequiredViewAsType(source, R.id.cb_email, "field 'cbEmail'", CheckBox.class);
    // Field names and ids differ here: cbSms is found under cb_text and cbPushNotifications under
    // cb_bluelink_app, so searching the layout by field name will not find them.
    target.cbSms = Utils.findRequiredViewAsType(source, R.id.cb_text, "field 'cbSms'", CheckBox.class);
    target.cbPushNotifications = Utils.findRequiredViewAsType(source, R.id.cb_bluelink_app, "field 'cbPushNotifications'", CheckBox.class);
    // A single lookup both stores change_button as bChangeTemp, cast to ImageButton, and wires it
    // to changeTemperature.
    view = Utils.findRequiredView(source, R.id.change_button, "field 'bChangeTemp' and method 'changeTemperature'");
    target.bChangeTemp = Utils.castView(view, R.id.change_button, "field 'bChangeTemp'", ImageButton.class);
    viewChangeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeTemperature();
      }
    });
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", ProgressLayout.class);
    // Help labels are found with findRequiredView and never cast, so any View type works for them
    // in the layout.
    view = Utils.findRequiredView(source, R.id.tv_communication_loss_help, "method 'communicationLossHelp'");
    viewCommunicationLossHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.communicationLossHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_system_help, "method 'checkSystemHelp'");
    viewCheckSystemHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkSystemHelp();
      }
    });
    // LowBatteryHelp keeps its capital L. Renaming it in the activity breaks this call at compile
    // time, while the quoted name only feeds the error message and must be changed by hand.
    view = Utils.findRequiredView(source, R.id.tv_low_battery_help, "method 'LowBatteryHelp'");
    viewLowBatteryHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LowBatteryHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_furnace_filter_help, "method 'changeFurnaceFilterHelp'");
    viewChangeFurnaceFilterHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeFurnaceFilterHelp();
      }
    });
    // The id and the method differ in spelling: change_uv_light_bulbs_help calls
    // changeUVLightBulbHelp.
    view = Utils.findRequiredView(source, R.id.tv_change_uv_light_bulbs_help, "method 'changeUVLightBulbHelp'");
    viewChangeUvLightBulbsHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeUVLightBulbHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_humidifier_pads_help, "method 'changeHumidifierPadsHelp'");
    viewChangeHumidifierPadsHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeHumidifierPadsHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_temperature_warnings_help, "method 'temperatureWarningsHelp'");
    viewTemperatureWarningsHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.temperatureWarningsHelp();
      }
    });
    // Because the debounce is shared, a tap on enter followed by a quick tap on cancel, before the
    // posted re-enable runs, does not reach the activity twice; the second tap is dropped.
    view = Utils.findRequiredView(source, R.id.enter_button, "method 'saveSettings'");
    viewEnterButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'cancelAndGoBack'");
    viewCancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelAndGoBack();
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
