/*
 * Gives typed access to a header layout of two image buttons, a logo image, four text views and
 * two guidelines. There is no inflate method, only bind, so the binding is made over a view
 * already in a tree; ForgotPasswordBinding passes in the header it finds by id. bind checks nine
 * children in a fixed order and builds the object from them and the root. A missing child throws
 * an exception naming it, which the calling binding does not catch.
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

public final class TopLogoBinding implements ViewBinding {
  /**
   * Found by no lookup; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline outdoorTemperatureGuideline;

  @NonNull
  public final Guideline halfVerticalGuideline;

  /**
   * Bound as ImageButton, so the view with this id must be an ImageButton or a subclass.
   */
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton rightBackButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView backLabel;

  @NonNull
  public final TextView outdoorLabel;

  @NonNull
  public final TextView outdoorTemperatureText;

  @NonNull
  public final TextView titleText;

  private TopLogoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline outdoorTemperatureGuideline, @NonNull Guideline halfVerticalGuideline,
      @NonNull ImageButton backButton, @NonNull ImageButton rightBackButton,
      @NonNull ImageView logoImage, @NonNull TextView backLabel, @NonNull TextView outdoorLabel,
      @NonNull TextView outdoorTemperatureText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.outdoorTemperatureGuideline = outdoorTemperatureGuideline;
    this.halfVerticalGuideline = halfVerticalGuideline;
    this.backButton = backButton;
    this.rightBackButton = rightBackButton;
    this.logoImage = logoImage;
    this.backLabel = backLabel;
    this.outdoorLabel = outdoorLabel;
    this.outdoorTemperatureText = outdoorTemperatureText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Works on the header root a host binding found, not on the host's own root, so the lookups
   * search only inside the header.
   */
  @NonNull
  public static TopLogoBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out with id holding the missing view's id. For example, if the title
    // text is absent, eight lookups pass and the message names that resource; the calling bind
    // stops with this exception.
    missingId: {
      id = R.id.guideline_outdoor_temperature;
      Guideline outdoorTemperatureGuideline = ViewBindings.findChildViewById(rootView, id);
      if (outdoorTemperatureGuideline == null) {
        break missingId;
      }

      id = R.id.half_vertical_guideline;
      Guideline halfVerticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (halfVerticalGuideline == null) {
        break missingId;
      }

      id = R.id.ib_left_back;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ib_right_back;
      ImageButton rightBackButton = ViewBindings.findChildViewById(rootView, id);
      if (rightBackButton == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.tv_back_top_label;
      TextView backLabel = ViewBindings.findChildViewById(rootView, id);
      if (backLabel == null) {
        break missingId;
      }

      id = R.id.tv_outdoor_label;
      TextView outdoorLabel = ViewBindings.findChildViewById(rootView, id);
      if (outdoorLabel == null) {
        break missingId;
      }

      id = R.id.tv_outdoor_temperature;
      TextView outdoorTemperatureText = ViewBindings.findChildViewById(rootView, id);
      if (outdoorTemperatureText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast expects the header root to be a ConstraintLayout; another type throws
      // ClassCastException here.
      return new TopLogoBinding((ConstraintLayout) rootView, outdoorTemperatureGuideline,
          halfVerticalGuideline, backButton, rightBackButton, logoImage, backLabel,
          outdoorLabel, outdoorTemperatureText, titleText);
    }
    // Turns the numeric id into its resource name; this message names a header view, not a view of
    // the calling layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
