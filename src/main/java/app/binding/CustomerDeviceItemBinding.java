/*
 * Gives typed access to the customer_device_list_item layout. inflate creates the layout without
 * attaching it, attaches it when asked, then passes the root to bind. bind looks up two text views
 * by id and wraps them with the root in an immutable holder. The root is also stored as
 * listItemLayout, so both fields refer to the same ConstraintLayout. A missing child ends in a
 * NullPointerException that names the absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;

public final class CustomerDeviceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout listItemLayout;

  @NonNull
  public final TextView tvListItem;

  @NonNull
  public final TextView tvListItemSchedule;

  private CustomerDeviceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout listItemLayout, @NonNull TextView tvListItem,
      @NonNull TextView tvListItemSchedule) {
    this.rootView = rootView;
    this.listItemLayout = listItemLayout;
    this.tvListItem = tvListItem;
    this.tvListItemSchedule = tvListItemSchedule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated layout rather than the parent, which bind
    // needs, while the parent still supplies layout params. With attachToParent true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.customer_device_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerDeviceItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      // The root is cast to the layout type instead of being looked up; a root that is not a
      // ConstraintLayout throws ClassCastException before any lookup runs.
      ConstraintLayout listItemLayout = (ConstraintLayout) rootView;

      id = R.id.tv_list_item;
      TextView tvListItem = ViewBindings.findChildViewById(rootView, id);
      if (tvListItem == null) {
        break missingId;
      }

      id = R.id.tv_list_item_schedule;
      TextView tvListItemSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvListItemSchedule == null) {
        break missingId;
      }

      return new CustomerDeviceItemBinding((ConstraintLayout) rootView, listItemLayout, tvListItem,
          tvListItemSchedule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
