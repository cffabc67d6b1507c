/*
 * Binds the six buttons, the save-changes text and the two guidelines of
 * R.layout.fragment_fan_options to typed fields. Only a three-argument inflate is offered, so
 * callers pass a parent or null and the attach flag explicitly. bind checks the nine ids in
 * declared order and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class FanOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bAuto;

  @NonNull
  public final Button bCancelFanOptions;

  @NonNull
  public final Button bCirculate;

  @NonNull
  public final Button bEnterFanOptions;

  @NonNull
  public final Button bFanOn;

  @NonNull
  public final Button bProgram;

  @NonNull
  public final TextView tvSaveChanges;

  /**
   * The two Guideline fields are looked up and held like the other views, so removing either one
   * from the layout makes bind throw.
   */
  @NonNull
  public final Guideline verticalGuideline1;

  @NonNull
  public final Guideline verticalGuideline2;

  /**
   * The constructor is private and bind is its only caller, which keeps every field non-null.
   */
  private FanOptionsBinding(@NonNull ConstraintLayout rootView, @NonNull Button bAuto,
      @NonNull Button bCancelFanOptions, @NonNull Button bCirculate,
      @NonNull Button bEnterFanOptions, @NonNull Button bFanOn, @NonNull Button bProgram,
      @NonNull TextView tvSaveChanges, @NonNull Guideline verticalGuideline1,
      @NonNull Guideline verticalGuideline2) {
    this.rootView = rootView;
    this.bAuto = bAuto;
    this.bCancelFanOptions = bCancelFanOptions;
    this.bCirculate = bCirculate;
    this.bEnterFanOptions = bEnterFanOptions;
    this.bFanOn = bFanOn;
    this.bProgram = bProgram;
    this.tvSaveChanges = tvSaveChanges;
    this.verticalGuideline1 = verticalGuideline1;
    this.verticalGuideline2 = verticalGuideline2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FanOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets a non-null parent supply layout params, while
    // addView does the attaching if asked. A null parent with attachToParent true throws at that
    // addView call.
    View root = inflater.inflate(R.layout.fragment_fan_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FanOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.b_auto;
      Button bAuto = ViewBindings.findChildViewById(rootView, id);
      if (bAuto == null) {
        break missingId;
      }

      id = R.id.b_cancel_fan_options;
      Button bCancelFanOptions = ViewBindings.findChildViewById(rootView, id);
      if (bCancelFanOptions == null) {
        break missingId;
      }

      // Example: a layout lacking b_circulate passes the b_auto and b_cancel_fan_options checks,
      // then breaks here with id equal to R.id.b_circulate.
      id = R.id.b_circulate;
      Button bCirculate = ViewBindings.findChildViewById(rootView, id);
      if (bCirculate == null) {
        break missingId;
      }

      id = R.id.b_enter_fan_options;
      Button bEnterFanOptions = ViewBindings.findChildViewById(rootView, id);
      if (bEnterFanOptions == null) {
        break missingId;
      }

      id = R.id.b_fan_on;
      Button bFanOn = ViewBindings.findChildViewById(rootView, id);
      if (bFanOn == null) {
        break missingId;
      }

      id = R.id.b_program;
      Button bProgram = ViewBindings.findChildViewById(rootView, id);
      if (bProgram == null) {
        break missingId;
      }

      id = R.id.tv_save_changes;
      TextView tvSaveChanges = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveChanges == null) {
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

      // The root is cast only after all nine lookups pass. A root that is not a ConstraintLayout
      // raises a ClassCastException instead of the missing-view message.
      return new FanOptionsBinding((ConstraintLayout) rootView, bAuto, bCancelFanOptions, bCirculate,
          bEnterFanOptions, bFanOn, bProgram, tvSaveChanges, verticalGuideline1, verticalGuideline2);
    }
    // getResourceName gives the package:type/entry form of the failed id, so the message reads as
    // an id name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
