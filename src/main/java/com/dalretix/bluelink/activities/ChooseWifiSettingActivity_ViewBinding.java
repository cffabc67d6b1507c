/*
 * Binds ChooseWifiSettingActivity's two choice buttons as fields with click handlers, after the
 * base binding has run. The enter and cancel buttons are bound for their clicks only. Each click
 * goes through a DebouncingOnClickListener to the activity method named in the lookup's
 * description, and a missing id throws during construction.
 */
package com.dalretix.bluelink.activities;

import android.view.View;
import android.widget.ImageButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretix.bluelink.R;

public class ChooseWifiSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChooseWifiSettingActivity target;

  private View viewWifiNetwork;

  private View viewWifiPassword;

  private View viewEnterChoice;

  private View viewCancelChoice;

  public ChooseWifiSettingActivity_ViewBinding(final ChooseWifiSettingActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The network button and the password button are each stored on the activity and wired to
    // their own click handler.
    view = Utils.findRequiredView(source, R.id.ib_wi_fi_network, "field 'ibWifiNetwork' and method 'onWifiNetworkClicked'");
    target.ibWifiNetwork = Utils.castView(view, R.id.ib_wi_fi_network, "field 'ibWifiNetwork'", ImageButton.class);
    viewWifiNetwork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWifiNetworkClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_wi_fi_password, "field 'ibWifiPassword' and method 'onWifiPasswordClicked'");
    target.ibWifiPassword = Utils.castView(view, R.id.ib_wi_fi_password, "field 'ibWifiPassword'", ImageButton.class);
    viewWifiPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWifiPasswordClicked();
      }
    });
    // Enter and cancel set no activity field, so only this class keeps their views.
    view = Utils.findRequiredView(source, R.id.b_enter_wifi_setting_choice, "method 'onEnterWifiSettingChoice'");
    viewEnterChoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEnterWifiSettingChoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.b_cancel_wifi_setting_choice, "method 'onCancelWifiSettingChoice'");
    viewCancelChoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelWifiSettingChoice();
      }
    });
  }
}
