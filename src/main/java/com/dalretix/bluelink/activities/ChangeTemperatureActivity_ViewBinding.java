/*
 * Attaches ChangeTemperatureActivity's views after the base binding has run. The high and low
 * limit texts and the four arrow buttons become fields, and each clickable view gets a
 * DebouncingOnClickListener that calls the matching activity method. Help, enter, cancel and the
 * left back button are bound for their clicks only and set no field. Every lookup is required, so
 * a layout missing any of these ids throws while the binding is built.
 */
package com.dalretix.bluelink.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretix.bluelink.R;

public class ChangeTemperatureActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChangeTemperatureActivity target;

  private View viewUpHigh;

  private View viewDownHigh;

  private View viewUpLow;

  private View viewDownLow;

  private View viewHelp;

  private View viewEnter;

  private View viewCancel;

  private View viewLeftBack;

  public ChangeTemperatureActivity_ViewBinding(final ChangeTemperatureActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The two value texts are display-only here, with no click handler attached.
    target.tvHighLimit = Utils.findRequiredViewAsType(source, R.id.tv_high_limit_value, "field 'tvHighLimit'", TextView.class);
    target.tvLowLimit = Utils.findRequiredViewAsType(source, R.id.tv_low_limit_value, "field 'tvLowLimit'", TextView.class);
    // The up and down buttons for the high limit each call their own handler, and the low-limit
    // pair below follows the same pattern.
    view = Utils.findRequiredView(source, R.id.up_high_button, "field 'highUpButton' and method 'highUpPressed'");
    target.highUpButton = Utils.castView(view, R.id.up_high_button, "field 'highUpButton'", ImageButton.class);
    viewUpHigh = view;
    // These listeners share one debounce gate, so a tap on any of them blocks other debounced taps
    // until the re-enable step posted to the main thread runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.highUpPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.down_high_button, "field 'highDownButton' and method 'highDownPressed'");
    target.highDownButton = Utils.castView(view, R.id.down_high_button, "field 'highDownButton'", ImageButton.class);
    viewDownHigh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.highDownPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.up_low_button, "field 'lowUpButton' and method 'lowUpPressed'");
    target.lowUpButton = Utils.castView(view, R.id.up_low_button, "field 'lowUpButton'", ImageButton.class);
    viewUpLow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lowUpPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.down_low_button, "field 'lowDownButton' and method 'lowDownPressed'");
    target.lowDownButton = Utils.castView(view, R.id.down_low_button, "field 'lowDownButton'", ImageButton.class);
    viewDownLow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lowDownPressed();
      }
    });
    // From here on, no target field is assigned, and each view is kept only in this class's own
    // view field.
    view = Utils.findRequiredView(source, R.id.help_button, "method 'help'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.help();
      }
    });
    // Enter calls saveTemperatureChanges, while cancel and back each go to a separate activity
    // method.
    view = Utils.findRequiredView(source, R.id.enter_button, "method 'saveTemperatureChanges'");
    viewEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveTemperatureChanges();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'cancel'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_left_back, "method 'onBack'");
    viewLeftBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }
}
