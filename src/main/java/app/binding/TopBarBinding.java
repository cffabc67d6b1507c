/*
 * Binds a top bar whose root is a ConstraintLayout and exposes two guidelines, two image buttons,
 * a logo image and four text views as final fields. bind is the only factory: the caller passes in
 * the root of a top bar already in a view tree. bind looks up each child by ID and throws a
 * NullPointerException naming the first missing one, so a returned binding has every field filled.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;

public final class TopBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineOutdoorTemperature;

  @NonNull
  public final Guideline halfVerticalGuideline;

  @NonNull
  public final ImageButton ibLeftBack;

  @NonNull
  public final ImageButton ibRightBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvBackTopLabel;

  @NonNull
  public final TextView tvOutdoorLabel;

  @NonNull
  public final TextView tvOutdoorTemperature;

  @NonNull
  public final TextView tvTitle;

  /**
   * Argument order matches both field order and lookup order. Four TextView and two ImageButton
   * parameters appear in runs, so a swap would compile but mislabel views.
   */
  private TopBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineOutdoorTemperature, @NonNull Guideline halfVerticalGuideline,
      @NonNull ImageButton ibLeftBack, @NonNull ImageButton ibRightBack,
      @NonNull ImageView ivLogo, @NonNull TextView tvBackTopLabel,
      @NonNull TextView tvOutdoorLabel, @NonNull TextView tvOutdoorTemperature,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.guidelineOutdoorTemperature = guidelineOutdoorTemperature;
    this.halfVerticalGuideline = halfVerticalGuideline;
    this.ibLeftBack = ibLeftBack;
    this.ibRightBack = ibRightBack;
    this.ivLogo = ivLogo;
    this.tvBackTopLabel = tvBackTopLabel;
    this.tvOutdoorLabel = tvOutdoorLabel;
    this.tvOutdoorTemperature = tvOutdoorTemperature;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout, but that is checked only by the cast at the end, after
   * every lookup has succeeded.
   */
  @NonNull
  public static TopBarBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. If ib_right_back is absent, the two guidelines and
    // ib_left_back are found first, and then the break leaves id at R.id.ib_right_back for the
    // message.
    int id;
    missingId: {
      id = R.id.guideline_outdoor_temperature;
      Guideline guidelineOutdoorTemperature = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOutdoorTemperature == null) {
        break missingId;
      }

      id = R.id.half_vertical_guideline;
      Guideline halfVerticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (halfVerticalGuideline == null) {
        break missingId;
      }

      id = R.id.ib_left_back;
      ImageButton ibLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (ibLeftBack == null) {
        break missingId;
      }

      id = R.id.ib_right_back;
      ImageButton ibRightBack = ViewBindings.findChildViewById(rootView, id);
      if (ibRightBack == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_back_top_label;
      TextView tvBackTopLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBackTopLabel == null) {
        break missingId;
      }

      id = R.id.tv_outdoor_label;
      TextView tvOutdoorLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOutdoorLabel == null) {
        break missingId;
      }

      id = R.id.tv_outdoor_temperature;
      TextView tvOutdoorTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvOutdoorTemperature == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new TopBarBinding((ConstraintLayout) rootView, guidelineOutdoorTemperature,
          halfVerticalGuideline, ibLeftBack, ibRightBack, ivLogo, tvBackTopLabel, tvOutdoorLabel,
          tvOutdoorTemperature, tvTitle);
    }
    // Reached only through a break; converts the stored ID into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
