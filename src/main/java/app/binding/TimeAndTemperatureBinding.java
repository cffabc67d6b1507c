/*
 * Binds fragment_time_and_temperature: cancel, done and save buttons, up and down image buttons,
 * two guidelines, a ProgressLayout, a prompt text and an included schedule summary. The included
 * view is wrapped in a ScheduleSummaryBinding and exposed as the field named include. Only the
 * three-argument inflate is provided; it inflates, optionally attaches, then calls bind. bind
 * throws naming the first missing id, or returns an instance whose fields stay fixed.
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
import com.dalretix.bluelink.views.ProgressLayout;

public final class TimeAndTemperatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btDone;

  /**
   * btDown and btUp are ImageButtons while the other bt fields are Buttons. bind casts to these
   * types, so the layout must match.
   */
  @NonNull
  public final ImageButton btDown;

  @NonNull
  public final Button btSave;

  @NonNull
  public final ImageButton btUp;

  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline15;

  /**
   * The field named include holds the binding of the included layout, not the View itself.
   */
  @NonNull
  public final ScheduleSummaryBinding include;

  @NonNull
  public final ProgressLayout progressLayout;

  @NonNull
  public final TextView tvTouchToEdit;

  /**
   * Private; bind supplies every argument after its checks.
   */
  private TimeAndTemperatureBinding(@NonNull ConstraintLayout rootView, @NonNull Button btCancel,
      @NonNull Button btDone, @NonNull ImageButton btDown, @NonNull Button btSave,
      @NonNull ImageButton btUp, @NonNull Guideline guideline10, @NonNull Guideline guideline15,
      @NonNull ScheduleSummaryBinding include, @NonNull ProgressLayout progressLayout,
      @NonNull TextView tvTouchToEdit) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btDone = btDone;
    this.btDown = btDown;
    this.btSave = btSave;
    this.btUp = btUp;
    this.guideline10 = guideline10;
    this.guideline15 = guideline15;
    this.include = include;
    this.progressLayout = progressLayout;
    this.tvTouchToEdit = tvTouchToEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeAndTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params here, since attachToRoot is false.
    View root = inflater.inflate(R.layout.fragment_time_and_temperature, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeAndTemperatureBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported after the block.
    int id;
    // A break skips the constructor call and leaves id on the view that was not found.
    missingId: {
      id = R.id.bt_cancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_done;
      Button btDone = ViewBindings.findChildViewById(rootView, id);
      if (btDone == null) {
        break missingId;
      }

      // The order matters here. If bt_down and bt_up are both absent, the break happens at this
      // check and only bt_down is named.
      id = R.id.bt_down;
      ImageButton btDown = ViewBindings.findChildViewById(rootView, id);
      if (btDown == null) {
        break missingId;
      }

      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.bt_up;
      ImageButton btUp = ViewBindings.findChildViewById(rootView, id);
      if (btUp == null) {
        break missingId;
      }

      id = R.id.guideline10;
      Guideline guideline10 = ViewBindings.findChildViewById(rootView, id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.guideline15;
      Guideline guideline15 = ViewBindings.findChildViewById(rootView, id);
      if (guideline15 == null) {
        break missingId;
      }

      // The included layout's root is found by the include id under this root.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Wrapped only after the null check, so ScheduleSummaryBinding.bind never receives null.
      ScheduleSummaryBinding binding_include = ScheduleSummaryBinding.bind(include);

      id = R.id.progress_layout;
      ProgressLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.tv_touch_to_edit;
      TextView tvTouchToEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvTouchToEdit == null) {
        break missingId;
      }

      // rootView is cast last; a root that is not a ConstraintLayout throws ClassCastException
      // here.
      return new TimeAndTemperatureBinding((ConstraintLayout) rootView, btCancel, btDone, btDown,
          btSave, btUp, guideline10, guideline15, binding_include, progressLayout, tvTouchToEdit);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
