/*
 * After the superclass constructor binds its own fields, attaches a debouncing click listener to
 * UpdateDealerActivity's ib_right_back button that calls onBack. findRequiredView throws, with the
 * quoted description, if the layout lacks that id.
 */
package com.dalretix.bluelink.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretix.bluelink.R;

public class UpdateDealerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UpdateDealerActivity target;

  private View backButton;

  public UpdateDealerActivity_ViewBinding(final UpdateDealerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_right_back, "method 'onBack'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }
}
