/*
 * Binds RegisterAgreementActivity's views after the base binding has run. help_button becomes the
 * activity's tvHelp field, and it and the agree, terms-and-conditions and right-back buttons each
 * get a debounced listener that calls one activity method.
 */
package com.dalretix.bluelink.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretix.bluelink.R;

public class RegisterAgreementActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegisterAgreementActivity target;

  private View viewHelpButton;

  private View viewAgree;

  private View viewTermsAndConditions;

  private View viewRightBack;

  public RegisterAgreementActivity_ViewBinding(final RegisterAgreementActivity target, View source) {
    super(target, source);

    View view;
    this.target = target;;
    // help_button is cast to TextView here, so the layout must use a TextView or a subclass of it;
    // any other type makes castView throw IllegalStateException.
    view = Utils.findRequiredView(source, R.id.help_button, "field 'tvHelp' and method 'onHelpBtnClicked'");
    target.tvHelp = Utils.castView(view, R.id.help_button, "field 'tvHelp'", TextView.class);
    viewHelpButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHelpBtnClicked();
      }
    });
    // The remaining three ids are wired only for clicks; each listener calls the activity with no
    // argument, dropping the clicked view.
    view = Utils.findRequiredView(source, R.id.ib_agree, "method 'onAgreeBtnClicked'");
    viewAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAgreeBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_terms_and_conditions, "method 'onTermsAndConditionsBtnClicked'");
    viewTermsAndConditions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTermsAndConditionsBtnClicked();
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
