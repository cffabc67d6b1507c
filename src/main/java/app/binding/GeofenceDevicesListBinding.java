/*
 * Binds the fragment_geofence_devices_list layout: a RecyclerView of devices, a ProgressLayout, an
 * action title, six buttons and two guidelines. Inflation never attaches directly; an optional
 * manual attach follows, and bind returns only after all eleven child lookups succeed. A failed
 * lookup ends in a NullPointerException naming that ID. A view of the wrong class ends in a
 * ClassCastException at its cast.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.views.ProgressLayout;

public final class GeofenceDevicesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btCancelAction;

  @NonNull
  public final Button btDone;

  @NonNull
  public final Button btEnter;

  @NonNull
  public final Button btRemoveDevice;

  @NonNull
  public final Button btTurnOffDevice;

  /**
   * Guidelines are bound like any other child, so removing one from the layout makes bind fail
   * even though it shows nothing.
   */
  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final Guideline guideline12;

  /**
   * The cast at its lookup requires the view under progress_layout to be a ProgressLayout or a
   * subclass of it.
   */
  @NonNull
  public final ProgressLayout progressLayout;

  /**
   * Nothing here sets an adapter or layout manager, so the caller must supply both before the list
   * can show rows.
   */
  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final TextView tvActionTitle;

  private GeofenceDevicesListBinding(@NonNull ConstraintLayout rootView, @NonNull Button btCancel,
      @NonNull Button btCancelAction, @NonNull Button btDone, @NonNull Button btEnter,
      @NonNull Button btRemoveDevice, @NonNull Button btTurnOffDevice,
      @NonNull Guideline guideline11, @NonNull Guideline guideline12,
      @NonNull ProgressLayout progressLayout, @NonNull RecyclerView rvDevices,
      @NonNull TextView tvActionTitle) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btCancelAction = btCancelAction;
    this.btDone = btDone;
    this.btEnter = btEnter;
    this.btRemoveDevice = btRemoveDevice;
    this.btTurnOffDevice = btTurnOffDevice;
    this.guideline11 = guideline11;
    this.guideline12 = guideline12;
    this.progressLayout = progressLayout;
    this.rvDevices = rvDevices;
    this.tvActionTitle = tvActionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static GeofenceDevicesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded: inflating detached returns the layout's own root, which
    // bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_geofence_devices_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeofenceDevicesListBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so that a missing view can be named in the error.
    int id;
    // The eleven lookups run in declaration order, and the first null one ends the block.
    missingId: {
      id = R.id.bt_cancel;
      Button btCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_cancel_action;
      Button btCancelAction = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btCancelAction == null) {
        break missingId;
      }

      id = R.id.bt_done;
      Button btDone = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btDone == null) {
        break missingId;
      }

      id = R.id.bt_enter;
      Button btEnter = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btEnter == null) {
        break missingId;
      }

      id = R.id.bt_remove_device;
      Button btRemoveDevice = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btRemoveDevice == null) {
        break missingId;
      }

      id = R.id.bt_turn_off_device;
      Button btTurnOffDevice = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btTurnOffDevice == null) {
        break missingId;
      }

      id = R.id.guideline11;
      Guideline guideline11 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline11 == null) {
        break missingId;
      }

      id = R.id.guideline12;
      Guideline guideline12 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline12 == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      ProgressLayout progressLayout = (ProgressLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.rv_devices;
      RecyclerView rvDevices = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      id = R.id.tv_action_title;
      TextView tvActionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvActionTitle == null) {
        break missingId;
      }

      // All eleven children are non-null here; the ConstraintLayout cast on the root can still
      // throw if the layout's top level changes type.
      return new GeofenceDevicesListBinding((ConstraintLayout) rootView, btCancel, btCancelAction,
          btDone, btEnter, btRemoveDevice, btTurnOffDevice, guideline11, guideline12, progressLayout,
          rvDevices, tvActionTitle);
    }
    // If rv_devices and tv_action_title are both absent, the block left with id set to rv_devices,
    // so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
