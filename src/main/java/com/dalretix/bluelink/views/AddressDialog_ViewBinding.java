/*
 * Connects an AddressDialog to its inflated layout with Butter Knife: the constructor looks up the
 * map container and the cancel and OK buttons in the source view and routes each button's click to
 * a dialog handler. unbind reverses every step and may run only once.
 */
package com.dalretix.bluelink.views;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretix.bluelink.R;

public class AddressDialog_ViewBinding implements Unbinder {
  private AddressDialog target;

  /**
   * The button references are kept only so unbind can detach their listeners.
   */
  private View cancelButtonView;

  private View okButtonView;

  public AddressDialog_ViewBinding(final AddressDialog target, View source) {
    this.target = target;

    View view;
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'onCancelBtnClicked'");
    cancelButtonView = view;
    // Butter Knife's debouncing listener ignores repeat clicks until the main thread re-enables
    // clicks, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ok, "method 'onOkBtnClicked'");
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddressDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapContainer = null;

    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
