/*
 * Connects ChangePasswordActivity's fields and click methods to the views in the source layout,
 * after the base binding has set its own. Each view is looked up by id and, where the activity has
 * a field for it, cast to that field's type. Each clickable view is stored in a view field of this
 * class and given a DebouncingOnClickListener that forwards to the matching activity method. A
 * lookup throws an exception naming the field or method when its id is absent.
 */
package com.dalretix.bluelink.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretix.bluelink.R;

public class ChangePasswordActivity_ViewBinding extends BaseDeviceNetworkActivity_ViewBinding {
  private ChangePasswordActivity target;

  private View viewEnterPassword;

  private View viewCancelChangePassword;

  private View viewHelpButton;

  private View viewShowNewPassword;

  private View viewShowConfirmPassword;

  private View viewRightBack;

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    // The base binding runs first, so the fields it owns are set before these.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_enter_password, "field 'bEnter' and method 'enterSetup'");
    target.bEnter = Utils.castView(view, R.id.ib_enter_password, "field 'bEnter'", ImageButton.class);
    viewEnterPassword = view;
    // Debouncing ignores further taps until a re-enable step posted to the main thread has run, so
    // a double tap starts enterSetup only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.enterSetup();
      }
    });
    // Cancel, like the right back button, ends in onBackPressed on the activity.
    view = Utils.findRequiredView(source, R.id.ib_cancel_change_password, "field 'bCancel' and method 'cancelSetup'");
    target.bCancel = Utils.castView(view, R.id.ib_cancel_change_password, "field 'bCancel'", ImageButton.class);
    viewCancelChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelSetup();
      }
    });
    // The two password fields, the title and the label get no click handlers, so they are bound by
    // type only.
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNewPasswordLabel = Utils.findRequiredViewAsType(source, R.id.tv_new_password_label, "field 'tvNewPasswordLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.help_button, "field 'tvHelp' and method 'onHelpBtnClicked'");
    target.tvHelp = Utils.castView(view, R.id.help_button, "field 'tvHelp'", TextView.class);
    viewHelpButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHelpBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.b_show_new_password, "field 'ibShowNewPassword' and method 'showHideNewPassword'");
    target.ibShowNewPassword = Utils.castView(view, R.id.b_show_new_password, "field 'ibShowNewPassword'", ImageButton.class);
    viewShowNewPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showHideNewPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.b_show_confirm_password, "field 'ibShowConfirmPassword' and method 'showHideConfirmPassword'");
    target.ibShowConfirmPassword = Utils.castView(view, R.id.b_show_confirm_password, "field 'ibShowConfirmPassword'", ImageButton.class);
    viewShowConfirmPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showHideConfirmPassword();
      }
    });
    // This button is bound for its click only, and no target field is assigned for it here.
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
