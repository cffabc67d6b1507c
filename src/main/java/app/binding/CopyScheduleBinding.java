/*
 * Gives typed access to the views of the fragment_copy_schedule layout: a checkbox, two image
 * buttons, source and destination label/value texts, a prompt text and a plain background view.
 * Only the three-argument inflate exists, so every caller must state a parent and whether to
 * attach. inflate hands the inflated root to bind, which looks up the nine children in a fixed
 * order. bind stops at the first absent one and throws with its resource name; otherwise it builds
 * an instance whose fields never change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;

/**
 * No nested bindings here; every field is a view found under the root.
 */
public final class CopyScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbIncludeVacations;

  @NonNull
  public final ImageButton ibDownDevice;

  @NonNull
  public final ImageButton ibUpDevice;

  @NonNull
  public final TextView tvCopyDestinationLabel;

  @NonNull
  public final TextView tvCopyDestinationValue;

  @NonNull
  public final TextView tvCopySourceLabel;

  @NonNull
  public final TextView tvCopySourceValue;

  @NonNull
  public final TextView tvTouchThermostatToEdit;

  /**
   * Declared as a plain View, so any view type under v_copy_schedule_value_background satisfies
   * the lookup without a narrowing cast.
   */
  @NonNull
  public final View vCopyScheduleValueBackground;

  /**
   * Only bind calls this, after checking every argument for null.
   */
  private CopyScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbIncludeVacations, @NonNull ImageButton ibDownDevice,
      @NonNull ImageButton ibUpDevice, @NonNull TextView tvCopyDestinationLabel,
      @NonNull TextView tvCopyDestinationValue, @NonNull TextView tvCopySourceLabel,
      @NonNull TextView tvCopySourceValue, @NonNull TextView tvTouchThermostatToEdit,
      @NonNull View vCopyScheduleValueBackground) {
    this.rootView = rootView;
    this.cbIncludeVacations = cbIncludeVacations;
    this.ibDownDevice = ibDownDevice;
    this.ibUpDevice = ibUpDevice;
    this.tvCopyDestinationLabel = tvCopyDestinationLabel;
    this.tvCopyDestinationValue = tvCopyDestinationValue;
    this.tvCopySourceLabel = tvCopySourceLabel;
    this.tvCopySourceValue = tvCopySourceValue;
    this.tvTouchThermostatToEdit = tvTouchThermostatToEdit;
    this.vCopyScheduleValueBackground = vCopyScheduleValueBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CopyScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates fragment_copy_schedule. The parent only supplies layout params, because
    // attachToRoot is false here.
    View root = inflater.inflate(R.layout.fragment_copy_schedule, parent, false);
    // When this is true the caller must pass a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CopyScheduleBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported after the block.
    int id;
    // A failed lookup breaks out of this block, so the return at its end is reached only when all
    // nine views exist.
    missingId: {
      id = R.id.cb_include_vacations;
      // Typed as CheckBox, so a view of another type with this id throws ClassCastException at the
      // assignment instead of being reported as missing.
      CheckBox cbIncludeVacations = ViewBindings.findChildViewById(rootView, id);
      if (cbIncludeVacations == null) {
        break missingId;
      }

      id = R.id.ib_down_device;
      ImageButton ibDownDevice = ViewBindings.findChildViewById(rootView, id);
      if (ibDownDevice == null) {
        break missingId;
      }

      id = R.id.ib_up_device;
      ImageButton ibUpDevice = ViewBindings.findChildViewById(rootView, id);
      if (ibUpDevice == null) {
        break missingId;
      }

      id = R.id.tv_copy_destination_label;
      TextView tvCopyDestinationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyDestinationLabel == null) {
        break missingId;
      }

      id = R.id.tv_copy_destination_value;
      TextView tvCopyDestinationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyDestinationValue == null) {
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

      id = R.id.tv_touch_thermostat_to_edit;
      TextView tvTouchThermostatToEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvTouchThermostatToEdit == null) {
        break missingId;
      }

      // This is the last lookup. If only this view is absent, eight finds succeed and the message
      // names v_copy_schedule_value_background.
      id = R.id.v_copy_schedule_value_background;
      View vCopyScheduleValueBackground = ViewBindings.findChildViewById(rootView, id);
      if (vCopyScheduleValueBackground == null) {
        break missingId;
      }

      // rootView itself is cast to ConstraintLayout, so the layout's root element must be one.
      return new CopyScheduleBinding((ConstraintLayout) rootView, cbIncludeVacations,
          ibDownDevice, ibUpDevice, tvCopyDestinationLabel, tvCopyDestinationValue,
          tvCopySourceLabel, tvCopySourceValue, tvTouchThermostatToEdit,
          vCopyScheduleValueBackground);
    }
    // getResourceName gives the package, type and entry name of the id that failed, not its
    // integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
