/*
 * Connects MainActivity's layout to the activity. The constructor first lets
 * BaseActivity_ViewBinding bind its own views. It then looks up each view by id inside source,
 * stores some of them in the activity's fields, and hangs click listeners on seven buttons that
 * call straight into activity methods. ButterKnife's Utils lookups throw IllegalStateException
 * naming the quoted field or method when source lacks an id or the view has another type, so the
 * layout must hold every id used here. Each listener is a ButterKnife debouncing listener: after
 * one click it ignores clicks on any such listener until a re-enable posted to the view runs.
 */
package com.dalretix.bluelink.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.views.ProgressLayout;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields are filled and whose methods every listener calls; set once in the
   * constructor.
   */
  private MainActivity target;

  /**
   * Each of these view fields holds one click-bound button, including buttons such as
   * logout_button that the activity has no field for.
   */
  private View viewEnterDeviceButton;

  private View viewUpdateDeviceButton;

  private View viewLogoutButton;

  private View viewUpdateAccountButton;

  private View viewUpdateAlertsButton;

  private View viewServiceDealerButton;

  private View viewHelpButton;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    View view;
    this.target = target;;
    // Assigned directly into the activity, so rvDevicesList and the other bound fields must not be
    // private in MainActivity.
    target.rvDevicesList = Utils.findRequiredViewAsType(source, R.id.rv_devices_list, "field 'rvDevicesList'", RecyclerView.class);
    // One lookup serves both the enterButton field and the goToDeviceDetails click; the cast below
    // throws if the layout's view is not an ImageButton.
    view = Utils.findRequiredView(source, R.id.enter_device_button, "field 'enterButton' and method 'goToDeviceDetails'");
    target.enterButton = Utils.castView(view, R.id.enter_device_button, "field 'enterButton'", ImageButton.class);
    viewEnterDeviceButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToDeviceDetails();
      }
    });
    // The id, the field updateThermostatsButton and the method goToDeviceSettings all differ in
    // name; renaming the method breaks the call at compile time, but the quoted strings only feed
    // error messages and must be changed by hand.
    view = Utils.findRequiredView(source, R.id.update_device_button, "field 'updateThermostatsButton' and method 'goToDeviceSettings'");
    target.updateThermostatsButton = Utils.castView(view, R.id.update_device_button, "field 'updateThermostatsButton'", ImageButton.class);
    viewUpdateDeviceButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToDeviceSettings();
      }
    });
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", ProgressLayout.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    // From here on, buttons get only a listener and no activity field, so any View type is
    // accepted for them.
    view = Utils.findRequiredView(source, R.id.logout_button, "method 'logout'");
    viewLogoutButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.update_account_button, "method 'goToAccountSettings'");
    viewUpdateAccountButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToAccountSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.update_alerts_button, "method 'goToThermostatAlerts'");
    viewUpdateAlertsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToThermostatAlerts();
      }
    });
    view = Utils.findRequiredView(source, R.id.service_dealer_button, "method 'goToServiceDealerInformation'");
    viewServiceDealerButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToServiceDealerInformation();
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
