/*
 * Binds the device_list_green_item row. inflate builds the row, and bind checks its one required
 * child, tv_list_item, before wrapping the root and that text view in a holder of final fields.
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

public final class GreenDeviceListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView listItemText;

  private GreenDeviceListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView listItemText) {
    this.rootView = rootView;
    this.listItemText = listItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists, so callers always pass a parent (or null) and say whether
   * to attach; passing true with a null parent fails at addView.
   */
  @NonNull
  public static GreenDeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_list_green_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GreenDeviceListItemBinding bind(@NonNull View rootView) {
    // The required child is looked up; its id is reported if it is missing.
    int id;
    missingId: {
      id = R.id.tv_list_item;
      TextView listItemText = ViewBindings.findChildViewById(rootView, id);
      if (listItemText == null) {
        break missingId;
      }

      // The cast requires the row's root to be a ConstraintLayout.
      return new GreenDeviceListItemBinding((ConstraintLayout) rootView, listItemText);
    }
    // If tv_list_item is absent, the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
