/*
 * Binds the device list-item layout to typed fields for its name and schedule text views. inflate
 * builds R.layout.device_list_item, and bind resolves tv_list_item, then tv_list_item_schedule,
 * before constructing the instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalretix.bluelink.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DeviceListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root; bind fills it from the root cast, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView listItemName;

  @NonNull
  public final TextView listItemSchedule;

  private DeviceListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull TextView listItemName,
      @NonNull TextView listItemSchedule) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.listItemName = listItemName;
    this.listItemSchedule = listItemSchedule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout's own root is returned; addView below attaches only
    // when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.device_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The cast happens before the lookups, so a root of another type fails with
      // ClassCastException first.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.tv_list_item;
      TextView listItemName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemName == null) {
        break missingId;
      }

      id = R.id.tv_list_item_schedule;
      TextView listItemSchedule = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemSchedule == null) {
        break missingId;
      }

      return new DeviceListItemBinding((ConstraintLayout) rootView, itemLayout, listItemName,
          listItemSchedule);
    }
    // Example: if tv_list_item exists but tv_list_item_schedule does not, the second assignment to
    // id is the one left, so the message names the schedule view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
