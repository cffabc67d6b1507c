/*
 * Gives typed access to a settings screen layout of buttons, a switch, a text view, a guideline
 * and a progress view. inflate creates the tree and hands its root to bind. bind checks nine
 * children by id in a fixed order and stores them with the root in the private constructor. Every
 * field of a returned object is non-null, and a missing child stops bind with an exception naming
 * it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.views.ProgressLayout;

public final class GeofencingSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final Button fenceRadiusButton;

  @NonNull
  public final Button geofenceDevicesButton;

  @NonNull
  public final Button homeLocationButton;

  @NonNull
  public final Button timeAndTempButton;

  @NonNull
  public final Guideline guideline;

  /**
   * A custom view type from the app, checked and stored like the standard widgets.
   */
  @NonNull
  public final ProgressLayout progressLayout;

  /**
   * Typed as the AppCompat switch, so the view with this id must be of that class or a subclass
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final SwitchCompat geofenceSwitch;

  @NonNull
  public final TextView descriptionText;

  private GeofencingSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull Button doneButton,
      @NonNull Button fenceRadiusButton, @NonNull Button geofenceDevicesButton,
      @NonNull Button homeLocationButton, @NonNull Button timeAndTempButton,
      @NonNull Guideline guideline, @NonNull ProgressLayout progressLayout,
      @NonNull SwitchCompat geofenceSwitch, @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.fenceRadiusButton = fenceRadiusButton;
    this.geofenceDevicesButton = geofenceDevicesButton;
    this.homeLocationButton = homeLocationButton;
    this.timeAndTempButton = timeAndTempButton;
    this.guideline = guideline;
    this.progressLayout = progressLayout;
    this.geofenceSwitch = geofenceSwitch;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeofencingSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create matching layout parameters while attaching is
    // left off, so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_geofencing_settings, parent, false);
    if (attachToParent) {
      // Attaching happens only here and only when requested; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeofencingSettingsBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the exception.
    int id;
    // A failed lookup breaks straight to the throw below with id still holding the missing view's
    // id. For example, with every view present except the switch, eight lookups succeed and the
    // message names the switch resource.
    missingId: {
      id = R.id.bt_done;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.bt_fence_radius;
      Button fenceRadiusButton = ViewBindings.findChildViewById(rootView, id);
      if (fenceRadiusButton == null) {
        break missingId;
      }

      id = R.id.bt_geofence_devices;
      Button geofenceDevicesButton = ViewBindings.findChildViewById(rootView, id);
      if (geofenceDevicesButton == null) {
        break missingId;
      }

      id = R.id.bt_home_location;
      Button homeLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (homeLocationButton == null) {
        break missingId;
      }

      id = R.id.bt_time_and_temp;
      Button timeAndTempButton = ViewBindings.findChildViewById(rootView, id);
      if (timeAndTempButton == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      // Looked up like the other children; the search covers views under the root and does not
      // match the root itself.
      ProgressLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.switch_geofence_settings;
      SwitchCompat geofenceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (geofenceSwitch == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; another root type would throw ClassCastException
      // rather than the missing-view exception.
      return new GeofencingSettingsBinding((ConstraintLayout) rootView, doneButton,
          fenceRadiusButton, geofenceDevicesButton, homeLocationButton, timeAndTempButton, guideline,
          progressLayout, geofenceSwitch, descriptionText);
    }
    // Turns the id into its resource name to make the failure readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
