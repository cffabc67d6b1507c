/*
 * Binds the four buttons of the fragment_geofence_devices layout to typed fields. Only the
 * three-argument inflate exists, so callers always state a parent and whether to attach. It routes
 * through bind, which returns an instance only when all four buttons are found and otherwise
 * throws, naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;

public final class GeofenceDevicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btDone;

  @NonNull
  public final Button btMobileDevices;

  @NonNull
  public final Button btThermostatGroups;

  private GeofenceDevicesBinding(@NonNull ConstraintLayout rootView, @NonNull Button btCancel,
      @NonNull Button btDone, @NonNull Button btMobileDevices,
      @NonNull Button btThermostatGroups) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btDone = btDone;
    this.btMobileDevices = btMobileDevices;
    this.btThermostatGroups = btThermostatGroups;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls addView on it.
   */
  @NonNull
  public static GeofenceDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; the parent only supplies
    // LayoutParams here.
    View root = inflater.inflate(R.layout.fragment_geofence_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeofenceDevicesBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so that a missing view can be named in the error.
    int id;
    // The four lookups run in field order, starting with bt_cancel, so a layout lacking both
    // bt_done and bt_mobile_devices reports bt_done.
    missingId: {
      id = R.id.bt_cancel;
      Button btCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_done;
      Button btDone = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btDone == null) {
        break missingId;
      }

      id = R.id.bt_mobile_devices;
      Button btMobileDevices = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btMobileDevices == null) {
        break missingId;
      }

      id = R.id.bt_thermostat_groups;
      Button btThermostatGroups = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btThermostatGroups == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the root must still be a
      // ConstraintLayout, or the cast throws.
      return new GeofenceDevicesBinding((ConstraintLayout) rootView, btCancel, btDone,
          btMobileDevices, btThermostatGroups);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
