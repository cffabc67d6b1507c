/*
 * Collects typed references to the views of the auto home options fragment layout,
 * R.layout.fragment_auto_home_options. Callers obtain it only through inflate or bind, because the
 * constructor is private. inflate always goes through bind. bind checks seventeen ids one after
 * another and keeps the id of the current step in one local variable. A null lookup exits the
 * labeled block, and that id names the missing view in the exception. The included right-hand
 * options layout is turned into a RightHomeOptionsBinding partway through the sequence, so its own
 * checks run before the later views of this layout are looked up.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;

/**
 * Each public field is final and assigned once in the constructor, so the references stay fixed
 * for the life of the binding.
 */
public final class AutoHomeOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btHold;

  @NonNull
  public final ImageButton ibDecreaseCoolTemperature;

  @NonNull
  public final ImageButton ibDecreaseHeatTemperature;

  @NonNull
  public final ImageButton ibFan;

  @NonNull
  public final ImageButton ibHeatCool;

  @NonNull
  public final ImageButton ibIncreaseCoolTemperature;

  @NonNull
  public final ImageButton ibIncreaseHeatTemperature;

  /**
   * A nested binding for the included layout with id layout_right_home_options, so callers reach
   * its children through this object and not through a raw View.
   */
  @NonNull
  public final RightHomeOptionsBinding layoutRightHomeOptions;

  @NonNull
  public final TextView tvCoolLabel;

  @NonNull
  public final TextView tvCoolTemperature;

  /**
   * Typed as AppCompatTextView, so the view under tv_fan_mode in this layout must be of that class
   * or a subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvFanMode;

  @NonNull
  public final AppCompatTextView tvHeatCoolMode;

  @NonNull
  public final TextView tvHeatLabel;

  @NonNull
  public final TextView tvHeatTemperature;

  @NonNull
  public final TextView tvSetLabel;

  @NonNull
  public final Guideline verticalGuideline1;

  @NonNull
  public final Guideline verticalGuideline2;

  /**
   * Arguments are matched by position only, and several share the types ImageButton or TextView. A
   * swapped argument in the call from bind would still compile but would wire a view to the wrong
   * field.
   */
  private AutoHomeOptionsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btHold,
      @NonNull ImageButton ibDecreaseCoolTemperature,
      @NonNull ImageButton ibDecreaseHeatTemperature, @NonNull ImageButton ibFan,
      @NonNull ImageButton ibHeatCool, @NonNull ImageButton ibIncreaseCoolTemperature,
      @NonNull ImageButton ibIncreaseHeatTemperature,
      @NonNull RightHomeOptionsBinding layoutRightHomeOptions,
      @NonNull TextView tvCoolLabel, @NonNull TextView tvCoolTemperature,
      @NonNull AppCompatTextView tvFanMode, @NonNull AppCompatTextView tvHeatCoolMode,
      @NonNull TextView tvHeatLabel, @NonNull TextView tvHeatTemperature,
      @NonNull TextView tvSetLabel, @NonNull Guideline verticalGuideline1,
      @NonNull Guideline verticalGuideline2) {
    this.rootView = rootView;
    this.btHold = btHold;
    this.ibDecreaseCoolTemperature = ibDecreaseCoolTemperature;
    this.ibDecreaseHeatTemperature = ibDecreaseHeatTemperature;
    this.ibFan = ibFan;
    this.ibHeatCool = ibHeatCool;
    this.ibIncreaseCoolTemperature = ibIncreaseCoolTemperature;
    this.ibIncreaseHeatTemperature = ibIncreaseHeatTemperature;
    this.layoutRightHomeOptions = layoutRightHomeOptions;
    this.tvCoolLabel = tvCoolLabel;
    this.tvCoolTemperature = tvCoolTemperature;
    this.tvFanMode = tvFanMode;
    this.tvHeatCoolMode = tvHeatCoolMode;
    this.tvHeatLabel = tvHeatLabel;
    this.tvHeatTemperature = tvHeatTemperature;
    this.tvSetLabel = tvSetLabel;
    this.verticalGuideline1 = verticalGuideline1;
    this.verticalGuideline2 = verticalGuideline2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoHomeOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so the returned view is the layout root and
    // can be given straight to bind.
    View root = inflater.inflate(R.layout.fragment_auto_home_options, parent, false);
    // This overload has no parent-less variant here, so callers must pass a parent whenever
    // attachToParent is true, or addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoHomeOptionsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // The labeled block lets any single null check jump past the return to the error path with id
    // already set.
    missingId: {
      id = R.id.bt_hold;
      // The lookup covers rootView's descendants only, and the generic result is cast to Button,
      // so a view of another class under bt_hold throws ClassCastException here.
      Button btHold = ViewBindings.findChildViewById(rootView, id);
      if (btHold == null) {
        break missingId;
      }

      id = R.id.ib_decrease_cool_temperature;
      ImageButton ibDecreaseCoolTemperature = ViewBindings.findChildViewById(rootView, id);
      if (ibDecreaseCoolTemperature == null) {
        break missingId;
      }

      id = R.id.ib_decrease_heat_temperature;
      ImageButton ibDecreaseHeatTemperature = ViewBindings.findChildViewById(rootView, id);
      if (ibDecreaseHeatTemperature == null) {
        break missingId;
      }

      id = R.id.ib_fan;
      ImageButton ibFan = ViewBindings.findChildViewById(rootView, id);
      if (ibFan == null) {
        break missingId;
      }

      id = R.id.ib_heat_cool;
      ImageButton ibHeatCool = ViewBindings.findChildViewById(rootView, id);
      if (ibHeatCool == null) {
        break missingId;
      }

      id = R.id.ib_increase_cool_temperature;
      ImageButton ibIncreaseCoolTemperature = ViewBindings.findChildViewById(rootView, id);
      if (ibIncreaseCoolTemperature == null) {
        break missingId;
      }

      id = R.id.ib_increase_heat_temperature;
      ImageButton ibIncreaseHeatTemperature = ViewBindings.findChildViewById(rootView, id);
      if (ibIncreaseHeatTemperature == null) {
        break missingId;
      }

      id = R.id.layout_right_home_options;
      // Taken as a plain View, because RightHomeOptionsBinding.bind below does the typed lookups
      // inside it.
      View layoutRightHomeOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutRightHomeOptions == null) {
        break missingId;
      }
      // This runs before tv_cool_label and the later views are checked, so any failure raised
      // inside RightHomeOptionsBinding.bind surfaces ahead of a missing view further down this
      // list.
      RightHomeOptionsBinding binding_layoutRightHomeOptions = RightHomeOptionsBinding.bind(layoutRightHomeOptions);

      id = R.id.tv_cool_label;
      TextView tvCoolLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCoolLabel == null) {
        break missingId;
      }

      id = R.id.tv_cool_temperature;
      TextView tvCoolTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvCoolTemperature == null) {
        break missingId;
      }

      id = R.id.tv_fan_mode;
      AppCompatTextView tvFanMode = ViewBindings.findChildViewById(rootView, id);
      if (tvFanMode == null) {
        break missingId;
      }

      id = R.id.tv_heat_cool_mode;
      AppCompatTextView tvHeatCoolMode = ViewBindings.findChildViewById(rootView, id);
      if (tvHeatCoolMode == null) {
        break missingId;
      }

      id = R.id.tv_heat_label;
      TextView tvHeatLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHeatLabel == null) {
        break missingId;
      }

      id = R.id.tv_heat_temperature;
      TextView tvHeatTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvHeatTemperature == null) {
        break missingId;
      }

      id = R.id.tv_set_label;
      TextView tvSetLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSetLabel == null) {
        break missingId;
      }

      // Guidelines are looked up like any other child, so a layout without vertical_guideline1
      // fails just as a missing button would.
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

      // Only reachable after all seventeen lookups returned non-null. The root cast throws
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new AutoHomeOptionsBinding((ConstraintLayout) rootView, btHold,
          ibDecreaseCoolTemperature, ibDecreaseHeatTemperature, ibFan, ibHeatCool,
          ibIncreaseCoolTemperature, ibIncreaseHeatTemperature, binding_layoutRightHomeOptions,
          tvCoolLabel, tvCoolTemperature, tvFanMode, tvHeatCoolMode, tvHeatLabel,
          tvHeatTemperature, tvSetLabel, verticalGuideline1, verticalGuideline2);
    }
    // The id left by the failed step becomes a name like package:id/tv_set_label, so the message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
