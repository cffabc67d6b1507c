/*
 * Binds DealerInformationActivity's views after the base binding has run. The dealer name, phone,
 * email and website edit texts, the save, cancel, update and done buttons, and the progress layout
 * all become activity fields. Phone, email and website also carry click handlers, so a tap on them
 * calls into the activity. Each clickable view is stored in its own view field and forwards
 * through a DebouncingOnClickListener, while the smart data report button is bound for its click
 * only. Every lookup is required, so an absent id throws when the binding is built.
 */
package com.dalretix.bluelink.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.views.ProgressLayout;

public class DealerInformationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DealerInformationActivity target;

  private View viewPhone;

  private View viewEmail;

  private View viewWebsite;

  private View viewSave;

  private View viewCancel;

  private View viewUpdateDealer;

  private View viewDone;

  private View viewSmartDataReport;

  public DealerInformationActivity_ViewBinding(final DealerInformationActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The name field is bound by type only and has no click handler, unlike the three contact
    // fields below.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_dealer_name, "field 'tvName'", EditText.class);
    // castView checks the found view against EditText and throws if the layout holds a view of a
    // different type.
    view = Utils.findRequiredView(source, R.id.tv_dealer_phone, "field 'tvPhone' and method 'onPhoneBtnClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_dealer_phone, "field 'tvPhone'", EditText.class);
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhoneBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dealer_email, "field 'tvEmail' and method 'onEmailBtnClicked'");
    target.tvEmail = Utils.castView(view, R.id.tv_dealer_email, "field 'tvEmail'", EditText.class);
    viewEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmailBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dealer_website, "field 'tvWebsite' and method 'onWebsiteBtnClicked'");
    target.tvWebsite = Utils.castView(view, R.id.tv_dealer_website, "field 'tvWebsite'", EditText.class);
    viewWebsite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWebsiteBtnClicked();
      }
    });
    // Save and cancel are image buttons with their own handlers, separate from the update and done
    // buttons further down.
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'ibSave' and method 'onSaveBtnClicked'");
    target.ibSave = Utils.castView(view, R.id.bt_save, "field 'ibSave'", ImageButton.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'ibCancel' and method 'onCancelBtnClicked'");
    target.ibCancel = Utils.castView(view, R.id.bt_cancel, "field 'ibCancel'", ImageButton.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_update_dealer, "field 'ibUpdateDealer' and method 'onUpdateDealer'");
    target.ibUpdateDealer = Utils.castView(view, R.id.ib_update_dealer, "field 'ibUpdateDealer'", ImageButton.class);
    viewUpdateDealer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpdateDealer();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_dealer_information_done, "field 'ibDone' and method 'onDone'");
    target.ibDone = Utils.castView(view, R.id.ib_dealer_information_done, "field 'ibDone'", ImageButton.class);
    viewDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDone();
      }
    });
    // The progress layout gets no handler; it sits between the button bindings, but each lookup is
    // independent of the others.
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", ProgressLayout.class);
    // No activity field is assigned, so only this class keeps the smart data report view.
    view = Utils.findRequiredView(source, R.id.ib_dealer_smart_data_report, "method 'onSmartDataReport'");
    viewSmartDataReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSmartDataReport();
      }
    });
  }
}
