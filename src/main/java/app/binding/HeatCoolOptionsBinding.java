/*
 * Binds the views of the fragment_heat_cool_options layout into final fields. They are seven mode
 * buttons plus enter and cancel buttons, a save-changes text and a vertical guideline. Only the
 * three-argument inflate exists, and it passes the new tree to bind. bind looks up the ten
 * children in a fixed order and either builds the instance or throws, naming the first ID it could
 * not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;

public final class HeatCoolOptionsBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button autoButton;

  @NonNull
  public final Button cancelHeatCoolButton;

  @NonNull
  public final Button coolButton;

  @NonNull
  public final Button emergencyHeatButton;

  @NonNull
  public final Button enterHeatCoolButton;

  @NonNull
  public final Button heatButton;

  @NonNull
  public final Button heatCoolOffButton;

  @NonNull
  public final Button humidityButton;

  /**
   * A TextView, not a Button, so the view under R.id.tv_save_changes must be a TextView or a
   * subclass for bind's cast to succeed.
   */
  @NonNull
  public final TextView saveChangesText;

  /**
   * Bound to R.id.vertical_guideline2.
   */
  @NonNull
  public final Guideline verticalGuideline;

  /**
   * Private, so the only source of instances is bind, after all ten lookups pass.
   */
  private HeatCoolOptionsBinding(@NonNull ConstraintLayout rootView, @NonNull Button autoButton,
      @NonNull Button cancelHeatCoolButton, @NonNull Button coolButton,
      @NonNull Button emergencyHeatButton, @NonNull Button enterHeatCoolButton,
      @NonNull Button heatButton, @NonNull Button heatCoolOffButton, @NonNull Button humidityButton,
      @NonNull TextView saveChangesText, @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.autoButton = autoButton;
    this.cancelHeatCoolButton = cancelHeatCoolButton;
    this.coolButton = coolButton;
    this.emergencyHeatButton = emergencyHeatButton;
    this.enterHeatCoolButton = enterHeatCoolButton;
    this.heatButton = heatButton;
    this.heatCoolOffButton = heatCoolOffButton;
    this.humidityButton = humidityButton;
    this.saveChangesText = saveChangesText;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No single-argument overload exists here, so a caller inflating without a container passes null
   * and false.
   */
  @NonNull
  public static HeatCoolOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root rather than the parent; a non-null
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_heat_cool_options, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeatCoolOptionsBinding bind(@NonNull View rootView) {
    int id;
    // A failed check breaks here with id set to that view's ID. Because checks follow the listed
    // order, if b_cool and b_humidity are both absent, only b_cool is reported.
    missingId: {
      id = R.id.b_auto;
      Button autoButton = ViewBindings.findChildViewById(rootView, id);
      if (autoButton == null) {
        break missingId;
      }

      id = R.id.b_cancel_heat_cool_options;
      Button cancelHeatCoolButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelHeatCoolButton == null) {
        break missingId;
      }

      id = R.id.b_cool;
      Button coolButton = ViewBindings.findChildViewById(rootView, id);
      if (coolButton == null) {
        break missingId;
      }

      id = R.id.b_emergency_heat;
      Button emergencyHeatButton = ViewBindings.findChildViewById(rootView, id);
      if (emergencyHeatButton == null) {
        break missingId;
      }

      id = R.id.b_enter_heat_cool_options;
      Button enterHeatCoolButton = ViewBindings.findChildViewById(rootView, id);
      if (enterHeatCoolButton == null) {
        break missingId;
      }

      id = R.id.b_heat;
      Button heatButton = ViewBindings.findChildViewById(rootView, id);
      if (heatButton == null) {
        break missingId;
      }

      id = R.id.b_heat_cool_off;
      Button heatCoolOffButton = ViewBindings.findChildViewById(rootView, id);
      if (heatCoolOffButton == null) {
        break missingId;
      }

      id = R.id.b_humidity;
      Button humidityButton = ViewBindings.findChildViewById(rootView, id);
      if (humidityButton == null) {
        break missingId;
      }

      id = R.id.tv_save_changes;
      TextView saveChangesText = ViewBindings.findChildViewById(rootView, id);
      if (saveChangesText == null) {
        break missingId;
      }

      id = R.id.vertical_guideline2;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // Reached only when all ten views were found; the cast throws ClassCastException for a root
      // that is not a ConstraintLayout.
      return new HeatCoolOptionsBinding((ConstraintLayout) rootView, autoButton,
          cancelHeatCoolButton, coolButton, emergencyHeatButton, enterHeatCoolButton, heatButton,
          heatCoolOffButton, humidityButton, saveChangesText, verticalGuideline);
    }
    // getResourceName yields the package:type/entry form, for example "Missing required view with
    // ID: <package>:id/b_emergency_heat".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
