/*
 * Binds WiFiNetworkSetupActivity's views after the superclass binds its own. Two views are both
 * fields and click targets: the enter button, bound as an ImageButton to bEnter and calling
 * enterSetup, and the help view, bound as a TextView to tvHelp and calling onHelpBtnClicked. The
 * network name and password EditTexts are fields only. Three more buttons call
 * clearNetworkNameInput, cancelSetup and showHideNewPassword, and every listed id must exist in
 * the layout or findRequiredView throws.
 */
package com.dalretix.bluelink.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretix.bluelink.R;

public class WiFiNetworkSetupActivity_ViewBinding extends BaseDeviceNetworkActivity_ViewBinding {
  private WiFiNetworkSetupActivity target;

  private View enterSetupButton;

  private View helpButton;

  private View clearNetworkNameButton;

  private View cancelSetupButton;

  private View showPasswordButton;

  public WiFiNetworkSetupActivity_ViewBinding(final WiFiNetworkSetupActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The view is found once. castView then checks it against ImageButton, so one view serves both
    // as the field and as the listener's host; a view of another type makes castView throw.
    view = Utils.findRequiredView(source, R.id.b_enter_network_setup, "field 'bEnter' and method 'enterSetup'");
    target.bEnter = Utils.castView(view, R.id.b_enter_network_setup, "field 'bEnter'", ImageButton.class);
    enterSetupButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.enterSetup();
      }
    });
    target.etNetworkName = Utils.findRequiredViewAsType(source, R.id.et_network_name, "field 'etNetworkName'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // This follows the same pattern as the enter button, with the help view cast to TextView.
    view = Utils.findRequiredView(source, R.id.help_button, "field 'tvHelp' and method 'onHelpBtnClicked'");
    target.tvHelp = Utils.castView(view, R.id.help_button, "field 'tvHelp'", TextView.class);
    helpButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHelpBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.b_clear_network_name_input, "method 'clearNetworkNameInput'");
    clearNetworkNameButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearNetworkNameInput();
      }
    });
    view = Utils.findRequiredView(source, R.id.b_cancel_network_setup, "method 'cancelSetup'");
    cancelSetupButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelSetup();
      }
    });
    view = Utils.findRequiredView(source, R.id.b_show_password, "method 'showHideNewPassword'");
    showPasswordButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showHideNewPassword();
      }
    });
  }
}
