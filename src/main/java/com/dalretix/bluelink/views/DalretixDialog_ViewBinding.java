/*
 * Butter Knife binding for DalretixDialog. The constructor resolves the nine required views in the
 * source layout and assigns them to the dialog's package-private fields. unbind sets those fields
 * back to null so the dialog no longer references the layout.
 */
package com.dalretix.bluelink.views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretix.bluelink.R;

public class DalretixDialog_ViewBinding implements Unbinder {
  private DalretixDialog target;

  public DalretixDialog_ViewBinding(DalretixDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is not
    // of the given class. A layout that drops any of these views therefore fails here, at binding
    // time, instead of later in initViews.
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.tvSecondaryTitle = Utils.findRequiredViewAsType(source, R.id.tv_secondary_title, "field 'tvSecondaryTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_content_message, "field 'tvMessage'", TextView.class);
    target.vContent = Utils.findRequiredView(source, R.id.v_content_dialog, "field 'vContent'");
    target.bPositive = Utils.findRequiredViewAsType(source, R.id.b_positive_dialog, "field 'bPositive'", ImageButton.class);
    target.bNegative = Utils.findRequiredViewAsType(source, R.id.b_negative_dialog, "field 'bNegative'", ImageButton.class);
    target.bNeutral = Utils.findRequiredViewAsType(source, R.id.b_neutral_dialog, "field 'bNeutral'", ImageButton.class);
    target.tvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'tvIcon'", ImageView.class);
    target.progressView = Utils.findRequiredView(source, R.id.dialog_progress, "field 'progressView'");
  }

  @Override
  public void unbind() {
    DalretixDialog target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMainTitle = null;
    target.tvSecondaryTitle = null;
    target.tvMessage = null;
    target.vContent = null;
    target.bPositive = null;
    target.bNegative = null;
    target.bNeutral = null;
    target.tvIcon = null;
    target.progressView = null;
  }
}
