/*
 * Binds the four views of the fragment_edit_schedule_setting layout: two image buttons, a
 * description label and an AppCompatTextView for the value. inflate builds the tree and passes its
 * root to bind, which finds each child once and keeps it in a final field. The first missing id,
 * checked in the order down, up, description, value, ends bind with a NullPointerException that
 * names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;

public final class EditScheduleSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibSettingDown;

  @NonNull
  public final ImageButton ibSettingUp;

  @NonNull
  public final TextView tvSettingDescription;

  @NonNull
  public final AppCompatTextView tvSettingValue;

  /**
   * Only bind calls this constructor, after all four lookups have succeeded.
   */
  private EditScheduleSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ibSettingDown, @NonNull ImageButton ibSettingUp,
      @NonNull TextView tvSettingDescription, @NonNull AppCompatTextView tvSettingValue) {
    this.rootView = rootView;
    this.ibSettingDown = ibSettingDown;
    this.ibSettingUp = ibSettingUp;
    this.tvSettingDescription = tvSettingDescription;
    this.tvSettingValue = tvSettingValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This layout has only the three-argument inflate. The parent supplies layout params even when
   * attachToParent is false, and it must be non-null when attachToParent is true.
   */
  @NonNull
  public static EditScheduleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_schedule_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditScheduleSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      id = R.id.ib_setting_down;
      ImageButton ibSettingDown = ViewBindings.findChildViewById(rootView, id);
      if (ibSettingDown == null) {
        break missingId;
      }

      id = R.id.ib_setting_up;
      ImageButton ibSettingUp = ViewBindings.findChildViewById(rootView, id);
      if (ibSettingUp == null) {
        break missingId;
      }

      id = R.id.tv_setting_description;
      TextView tvSettingDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingDescription == null) {
        break missingId;
      }

      id = R.id.tv_setting_value;
      // If the view with this id is not an AppCompatTextView, the generic cast fails with a
      // ClassCastException rather than the missing-view message.
      AppCompatTextView tvSettingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingValue == null) {
        break missingId;
      }

      // The root is cast here, so this layout's root must be a ConstraintLayout.
      return new EditScheduleSettingBinding((ConstraintLayout) rootView, ibSettingDown, ibSettingUp,
          tvSettingDescription, tvSettingValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
