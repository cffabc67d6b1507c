/*
 * Binds fragment_copy_thermostat_confirmation, a layout with cancel and enter buttons, a help
 * text, a warning text and three Guideline helpers. It also has three label/value text pairs for
 * operation, source and target. inflate creates the tree with the given parent for layout params,
 * optionally attaches it, then calls bind. bind resolves the thirteen ids in declaration order,
 * then either builds an instance or throws naming the first id it could not find. The guidelines
 * are required like the visible views, so deleting one from the layout breaks bind.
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

/**
 * Fields are public and final: callers read the views directly, and nothing can replace them after
 * bind.
 */
public final class CopyThermostatConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button enterButton;

  /**
   * guideline2_2 and guideline2_3 keep their id names as written. They are held as Guideline so
   * callers get the typed helper rather than a plain View.
   */
  @NonNull
  public final Guideline guideline2_2;

  @NonNull
  public final Guideline guideline2_3;

  /**
   * Bound as a TextView despite its name; any TextView subclass under help_button fits.
   */
  @NonNull
  public final TextView helpButton;

  @NonNull
  public final TextView tvCopyOperationLabel;

  @NonNull
  public final TextView tvCopyOperationValue;

  @NonNull
  public final TextView tvCopySourceLabel;

  @NonNull
  public final TextView tvCopySourceValue;

  @NonNull
  public final TextView tvCopyTargetLabel;

  @NonNull
  public final TextView tvCopyTargetValue;

  @NonNull
  public final TextView tvCopyWarning;

  @NonNull
  public final Guideline verticalGuideline1;

  /**
   * Argument order matches the order bind passes them. Many arguments are TextViews, so a swap of
   * two would still compile; keep the parameter list, the assignments and the call in bind
   * aligned.
   */
  private CopyThermostatConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull Button enterButton, @NonNull Guideline guideline2_2,
      @NonNull Guideline guideline2_3, @NonNull TextView helpButton,
      @NonNull TextView tvCopyOperationLabel, @NonNull TextView tvCopyOperationValue,
      @NonNull TextView tvCopySourceLabel, @NonNull TextView tvCopySourceValue,
      @NonNull TextView tvCopyTargetLabel, @NonNull TextView tvCopyTargetValue,
      @NonNull TextView tvCopyWarning, @NonNull Guideline verticalGuideline1) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.enterButton = enterButton;
    this.guideline2_2 = guideline2_2;
    this.guideline2_3 = guideline2_3;
    this.helpButton = helpButton;
    this.tvCopyOperationLabel = tvCopyOperationLabel;
    this.tvCopyOperationValue = tvCopyOperationValue;
    this.tvCopySourceLabel = tvCopySourceLabel;
    this.tvCopySourceValue = tvCopySourceValue;
    this.tvCopyTargetLabel = tvCopyTargetLabel;
    this.tvCopyTargetValue = tvCopyTargetValue;
    this.tvCopyWarning = tvCopyWarning;
    this.verticalGuideline1 = verticalGuideline1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CopyThermostatConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned root is the layout's own root, which bind then casts.
    View root = inflater.inflate(R.layout.fragment_copy_thermostat_confirmation, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CopyThermostatConfirmationBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported after the block.
    int id;
    // id is reassigned before each lookup, so after a break it still identifies the failing view.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.enter_button;
      Button enterButton = ViewBindings.findChildViewById(rootView, id);
      if (enterButton == null) {
        break missingId;
      }

      // Guidelines are looked up like other views; a missing guideline2_2 is reported the same way
      // as a missing button.
      id = R.id.guideline2_2;
      Guideline guideline2_2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2_2 == null) {
        break missingId;
      }

      id = R.id.guideline2_3;
      Guideline guideline2_3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2_3 == null) {
        break missingId;
      }

      id = R.id.help_button;
      TextView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.tv_copy_operation_label;
      TextView tvCopyOperationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyOperationLabel == null) {
        break missingId;
      }

      id = R.id.tv_copy_operation_value;
      TextView tvCopyOperationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyOperationValue == null) {
        break missingId;
      }

      id = R.id.tv_copy_source_label;
      TextView tvCopySourceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCopySourceLabel == null) {
        break missingId;
      }

      id = R.id.tv_copy_source_value;
      TextView tvCopySourceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCopySourceValue == null) {
        break missingId;
      }

      id = R.id.tv_copy_target_label;
      TextView tvCopyTargetLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyTargetLabel == null) {
        break missingId;
      }

      id = R.id.tv_copy_target_value;
      TextView tvCopyTargetValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyTargetValue == null) {
        break missingId;
      }

      id = R.id.tv_copy_warning;
      TextView tvCopyWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyWarning == null) {
        break missingId;
      }

      // This is the final lookup; reaching the return below means all thirteen views were found.
      id = R.id.vertical_guideline1;
      Guideline verticalGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline1 == null) {
        break missingId;
      }

      // The cast of rootView runs only now, so a missing child is reported before a wrong root
      // type would be.
      return new CopyThermostatConfirmationBinding((ConstraintLayout) rootView, cancelButton,
          enterButton, guideline2_2, guideline2_3, helpButton, tvCopyOperationLabel,
          tvCopyOperationValue, tvCopySourceLabel, tvCopySourceValue, tvCopyTargetLabel,
          tvCopyTargetValue, tvCopyWarning, verticalGuideline1);
    }
    // For example, with tv_copy_warning absent the eleven earlier lookups succeed and id is
    // R.id.tv_copy_warning. The message then ends with :id/tv_copy_warning.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
