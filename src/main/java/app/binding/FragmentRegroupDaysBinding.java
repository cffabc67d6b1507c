/*
 * Binds the regroup-days layout: cancel, done and enter buttons plus a nested DaySchedulesBinding.
 * inflate builds R.layout.fragment_regroup_days. bind resolves the three buttons, then
 * regroup_days_views, which it passes to DaySchedulesBinding.bind before constructing the
 * instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalretix.bluelink.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentRegroupDaysBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final Button enterButton;

  /**
   * A nested binding built from the regroup_days_views child, not the raw view; the views inside
   * it are reached through this object.
   */
  @NonNull
  public final DaySchedulesBinding regroupDaysViews;

  private FragmentRegroupDaysBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull Button doneButton, @NonNull Button enterButton,
      @NonNull DaySchedulesBinding regroupDaysViews) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.doneButton = doneButton;
    this.enterButton = enterButton;
    this.regroupDaysViews = regroupDaysViews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegroupDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root comes back for bind; the parent only lends layout
    // params unless attachToParent asks for addView, which then needs it non-null.
    View root = inflater.inflate(R.layout.fragment_regroup_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegroupDaysBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.bt_cancel_regroup;
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.bt_done_regroup;
      Button doneButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.bt_enter_regroup;
      Button enterButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (enterButton == null) {
        break missingId;
      }

      id = R.id.regroup_days_views;
      // Checked for null before DaySchedulesBinding.bind is called, so an absent
      // regroup_days_views is reported by its own id here.
      View regroupDaysViews = ViewBindings.findChildViewById(rootView, id);
      if (regroupDaysViews == null) {
        break missingId;
      }
      DaySchedulesBinding binding_regroupDaysViews = DaySchedulesBinding.bind(regroupDaysViews);

      // The root is cast here, after every lookup succeeded, so a root that is not a
      // ConstraintLayout fails with ClassCastException.
      return new FragmentRegroupDaysBinding((ConstraintLayout) rootView, cancelButton, doneButton,
          enterButton, binding_regroupDaysViews);
    }
    // Example: all three buttons present but regroup_days_views absent leaves id at
    // R.id.regroup_days_views, which the message names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
