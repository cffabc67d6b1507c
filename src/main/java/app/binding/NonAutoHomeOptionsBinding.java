/*
 * Binds the fragment_non_auto_home_options layout. inflate builds the tree, and bind looks up the
 * temperature, fan, mode and hold controls. bind then binds the layout_right_home_options child
 * through RightHomeOptionsBinding, so that panel's controls appear under homeOptions.
 * contentLayout is not a looked-up child but the root itself, so it and getRoot return the same
 * object. Any missing id, here or inside the nested layout, stops construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;

public final class NonAutoHomeOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind assigns it from the root and not from a child id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Button holdButton;

  @NonNull
  public final ImageButton decreaseTemperatureButton;

  @NonNull
  public final ImageButton fanButton;

  @NonNull
  public final ImageButton heatCoolButton;

  @NonNull
  public final ImageButton increaseTemperatureButton;

  /**
   * A nested binding whose bind throws its own missing-view exception for ids inside
   * layout_right_home_options.
   */
  @NonNull
  public final RightHomeOptionsBinding homeOptions;

  @NonNull
  public final TextView fanModeText;

  @NonNull
  public final TextView heatCoolModeText;

  @NonNull
  public final TextView setPointLabelText;

  @NonNull
  public final TextView setPointTemperatureText;

  @NonNull
  public final Guideline verticalGuideline1;

  @NonNull
  public final Guideline verticalGuideline2;

  /**
   * rootView and contentLayout receive the same reference; argument order must match the call in
   * bind, since many parameters share types.
   */
  private NonAutoHomeOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull Button holdButton,
      @NonNull ImageButton decreaseTemperatureButton, @NonNull ImageButton fanButton,
      @NonNull ImageButton heatCoolButton, @NonNull ImageButton increaseTemperatureButton,
      @NonNull RightHomeOptionsBinding homeOptions, @NonNull TextView fanModeText,
      @NonNull TextView heatCoolModeText, @NonNull TextView setPointLabelText,
      @NonNull TextView setPointTemperatureText, @NonNull Guideline verticalGuideline1,
      @NonNull Guideline verticalGuideline2) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.holdButton = holdButton;
    this.decreaseTemperatureButton = decreaseTemperatureButton;
    this.fanButton = fanButton;
    this.heatCoolButton = heatCoolButton;
    this.increaseTemperatureButton = increaseTemperatureButton;
    this.homeOptions = homeOptions;
    this.fanModeText = fanModeText;
    this.heatCoolModeText = heatCoolModeText;
    this.setPointLabelText = setPointLabelText;
    this.setPointTemperatureText = setPointTemperatureText;
    this.verticalGuideline1 = verticalGuideline1;
    this.verticalGuideline2 = verticalGuideline2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no parent-less shorthand here, so pass null and false to inflate detached;
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static NonAutoHomeOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so bind gets the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.fragment_non_auto_home_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NonAutoHomeOptionsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.bt_hold;
      Button holdButton = ViewBindings.findChildViewById(rootView, id);
      if (holdButton == null) {
        break missingId;
      }

      id = R.id.ib_decrease_temperature;
      ImageButton decreaseTemperatureButton = ViewBindings.findChildViewById(rootView, id);
      if (decreaseTemperatureButton == null) {
        break missingId;
      }

      id = R.id.ib_fan;
      ImageButton fanButton = ViewBindings.findChildViewById(rootView, id);
      if (fanButton == null) {
        break missingId;
      }

      id = R.id.ib_heat_cool;
      ImageButton heatCoolButton = ViewBindings.findChildViewById(rootView, id);
      if (heatCoolButton == null) {
        break missingId;
      }

      id = R.id.ib_increase_temperature;
      ImageButton increaseTemperatureButton = ViewBindings.findChildViewById(rootView, id);
      if (increaseTemperatureButton == null) {
        break missingId;
      }

      id = R.id.layout_right_home_options;
      // Kept as a plain View because RightHomeOptionsBinding.bind does its own lookups inside it.
      View layoutRightHomeOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutRightHomeOptions == null) {
        break missingId;
      }
      // Runs before the remaining lookups here, so a view missing in the nested layout is reported
      // even if one further down is also missing.
      RightHomeOptionsBinding binding_homeOptions = RightHomeOptionsBinding.bind(layoutRightHomeOptions);

      // Because this cast happens mid-lookup, a root that is not a ConstraintLayout throws
      // ClassCastException before the text views are checked; the return casts the same reference
      // again.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tv_fan_mode;
      TextView fanModeText = ViewBindings.findChildViewById(rootView, id);
      if (fanModeText == null) {
        break missingId;
      }

      id = R.id.tv_heat_cool_mode;
      TextView heatCoolModeText = ViewBindings.findChildViewById(rootView, id);
      if (heatCoolModeText == null) {
        break missingId;
      }

      id = R.id.tv_set_point_label;
      TextView setPointLabelText = ViewBindings.findChildViewById(rootView, id);
      if (setPointLabelText == null) {
        break missingId;
      }

      id = R.id.tv_set_point_temperature;
      TextView setPointTemperatureText = ViewBindings.findChildViewById(rootView, id);
      if (setPointTemperatureText == null) {
        break missingId;
      }

      id = R.id.vertical_guideline1;
      Guideline verticalGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline1 == null) {
        break missingId;
      }

      id = R.id.vertical_guideline2;
      Guideline verticalGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline2 == null) {
        break missingId;
      }

      return new NonAutoHomeOptionsBinding((ConstraintLayout) rootView, contentLayout, holdButton,
          decreaseTemperatureButton, fanButton, heatCoolButton, increaseTemperatureButton,
          binding_homeOptions, fanModeText, heatCoolModeText, setPointLabelText,
          setPointTemperatureText, verticalGuideline1, verticalGuideline2);
    }
    // Names the first missing id; for example, tv_fan_mode is reported if that view is absent
    // while all earlier ones exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
