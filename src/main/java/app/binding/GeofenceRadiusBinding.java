/*
 * Binds the views of the fragment_geofence_radius layout: cancel and save buttons, a guideline, a
 * progress layout and four texts. Unlike several other bindings, it offers only the three-argument
 * inflate, so callers always state the parent and the attach flag. inflate hands the new tree to
 * bind. bind looks up the eight children in order and throws on the first one missing, naming its
 * ID.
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
import com.dalretix.bluelink.views.ProgressLayout;

public final class GeofenceRadiusBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button saveButton;

  /**
   * Bound to R.id.guideline9.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ProgressLayout progressLayout;

  @NonNull
  public final TextView decreaseText;

  @NonNull
  public final TextView increaseText;

  /**
   * Looked up by R.id.tvMetric.
   */
  @NonNull
  public final TextView metricText;

  @NonNull
  public final TextView radiusText;

  /**
   * Private, so only bind creates instances, and only after all eight views are found.
   */
  private GeofenceRadiusBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelButton,
      @NonNull Button saveButton, @NonNull Guideline guideline,
      @NonNull ProgressLayout progressLayout, @NonNull TextView decreaseText,
      @NonNull TextView increaseText, @NonNull TextView metricText, @NonNull TextView radiusText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.guideline = guideline;
    this.progressLayout = progressLayout;
    this.decreaseText = decreaseText;
    this.increaseText = increaseText;
    this.metricText = metricText;
    this.radiusText = radiusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload here. The parent may be null only when attachToParent is false,
   * since the attach path calls addView on it.
   */
  @NonNull
  public static GeofenceRadiusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the fragment layout's root, which bind
    // needs; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_geofence_radius, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeofenceRadiusBinding bind(@NonNull View rootView) {
    int id;
    // A failed check breaks here with id naming the absent view. Checks follow field order, so
    // with both tv_decrease and tv_radius absent the message names tv_decrease.
    missingId: {
      id = R.id.bt_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.bt_save;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      ProgressLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.tv_decrease;
      TextView decreaseText = ViewBindings.findChildViewById(rootView, id);
      if (decreaseText == null) {
        break missingId;
      }

      id = R.id.tv_increase;
      TextView increaseText = ViewBindings.findChildViewById(rootView, id);
      if (increaseText == null) {
        break missingId;
      }

      id = R.id.tvMetric;
      TextView metricText = ViewBindings.findChildViewById(rootView, id);
      if (metricText == null) {
        break missingId;
      }

      id = R.id.tv_radius;
      TextView radiusText = ViewBindings.findChildViewById(rootView, id);
      if (radiusText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new GeofenceRadiusBinding((ConstraintLayout) rootView, cancelButton, saveButton,
          guideline, progressLayout, decreaseText, increaseText, metricText, radiusText);
    }
    // getResourceName gives the package:type/entry form, for example "Missing required view with
    // ID: <package>:id/tv_radius".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
