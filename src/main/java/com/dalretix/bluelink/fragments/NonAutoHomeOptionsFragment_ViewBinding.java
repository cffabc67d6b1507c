/*
 * Extends BaseSystemOnHomeFragment_ViewBinding, whose constructor runs first through super. It
 * then binds the set-point temperature label and wires the decrease and increase buttons to the
 * fragment's handlers with debounced click listeners. The two buttons are kept only in this
 * binder's fields, not on the fragment.
 */
package com.dalretix.bluelink.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretix.bluelink.R;

public class NonAutoHomeOptionsFragment_ViewBinding extends BaseSystemOnHomeFragment_ViewBinding {
  private NonAutoHomeOptionsFragment target;

  private View viewDecreaseTemperature;

  private View viewIncreaseTemperature;

  public NonAutoHomeOptionsFragment_ViewBinding(final NonAutoHomeOptionsFragment target,
      View source) {
    // The super constructor must run before anything else here, so bindings declared for the
    // parent type are in place first.
    super(target, source);

    this.target = target;

    View view;
    target.tvSetPointTemperature = Utils.b(source, R.id.tv_set_point_temperature, "field 'tvSetPointTemperature'", TextView.class);
    // The description names only the method because no fragment field receives this button.
    view = Utils.findRequiredView(source, R.id.ib_decrease_temperature, "method 'decreaseTemperature'");
    viewDecreaseTemperature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.decreaseTemperature(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_increase_temperature, "method 'increaseTemperature'");
    viewIncreaseTemperature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.increaseTemperature(v);
      }
    });
  }
}
