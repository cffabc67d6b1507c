/*
 * Butter Knife binding for GeofenceInvalidAddressDialog. The constructor looks up the content view
 * and three buttons in the source layout, assigns the content view to the dialog and wires each
 * button's click to one dialog handler. unbind detaches all three listeners and clears every
 * reference.
 */
package com.dalretix.bluelink.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretix.bluelink.R;

public class GeofenceInvalidAddressDialog_ViewBinding implements Unbinder {
  private GeofenceInvalidAddressDialog target;

  /**
   * These three fields exist only so unbind can remove the listeners it installed.
   */
  private View cancelButtonView;

  private View okButtonView;

  private View updateAddressButtonView;

  public GeofenceInvalidAddressDialog_ViewBinding(final GeofenceInvalidAddressDialog target,
      View source) {
    this.target = target;

    View view;
    target.vContent = Utils.findRequiredView(source, R.id.v_content_dialog, "field 'vContent'");
    // If a button id is missing, findRequiredView throws IllegalStateException with the handler
    // method's name in the message.
    view = Utils.findRequiredView(source, R.id.b_negative_dialog, "method 'onCancelBtnClicked'");
    cancelButtonView = view;
    // Debouncing listeners ignore repeat clicks until the main thread's message queue re-enables
    // clicks, so a quick tap posts only one event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.b_positive_dialog, "method 'onOkBtnClicked'");
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.b_phone_address_account_settings, "method 'onUpdateAddressBtnClicked'");
    updateAddressButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpdateAddressBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GeofenceInvalidAddressDialog target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vContent = null;

    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;
    updateAddressButtonView.setOnClickListener(null);
    updateAddressButtonView = null;
  }
}
