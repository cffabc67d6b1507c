/*
 * Binds UpdateAccountActivity's views after the superclass constructor binds its own:
 * progressLayout is looked up and cast to ProgressLayout, and the ib_right_back button gets a
 * debouncing click listener that calls onBack. findRequiredView throws if an id is missing from
 * the layout.
 */
package com.dalretix.bluelink.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.views.ProgressLayout;

public class UpdateAccountActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UpdateAccountActivity target;

  private View backButton;

  public UpdateAccountActivity_ViewBinding(final UpdateAccountActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", ProgressLayout.class);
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
