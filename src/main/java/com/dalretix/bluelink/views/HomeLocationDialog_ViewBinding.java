/*
 * Butter Knife binding for HomeLocationDialog. The constructor assigns the two required switches
 * and sends clicks on the set-location and cancel buttons to the dialog's handlers. unbind clears
 * the switches, detaches both listeners and drops every view reference.
 */
package com.dalretix.bluelink.views;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretix.bluelink.R;

public class HomeLocationDialog_ViewBinding implements Unbinder {
  private HomeLocationDialog target;

  /**
   * Kept only so unbind can remove the click listeners it installed.
   */
  private View setLocationButtonView;

  private View cancelButtonView;

  public HomeLocationDialog_ViewBinding(final HomeLocationDialog target, View source) {
    this.target = target;

    View view;
    // A view that is missing, or is not a SwitchCompat, makes this throw IllegalStateException
    // during binding.
    target.switchUseRegisteredAddress = Utils.findRequiredViewAsType(source, R.id.switch_use_registered_address, "field 'switchUseRegisteredAddress'", SwitchCompat.class);
    target.switchUseCurrentLocation = Utils.findRequiredViewAsType(source, R.id.switch_use_current_loc, "field 'switchUseCurrentLocation'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.bt_set_location, "method 'onSetLocationBtnClicked'");
    setLocationButtonView = view;
    // Debouncing drops repeat taps until the main thread re-enables clicks, so a quick double tap
    // runs onSetLocationBtnClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSetLocationBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'onCancelBtnClicked'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HomeLocationDialog target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchUseRegisteredAddress = null;
    target.switchUseCurrentLocation = null;

    setLocationButtonView.setOnClickListener(null);
    setLocationButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
