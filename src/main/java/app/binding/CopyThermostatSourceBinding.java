/*
 * Holds typed references to the views of the thermostat copy-source fragment layout: two buttons,
 * a help text view, a device list and a vertical guideline. inflate builds the tree and passes it
 * to bind. bind resolves each child by id in declaration order and constructs the instance only if
 * all five are found; otherwise it throws a NullPointerException carrying the missing id's
 * resource name.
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

public final class CopyThermostatSourceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button enterButton;

  @NonNull
  public final TextView helpButton;

  @NonNull
  public final RecyclerView rvDevicesList;

  /**
   * The guideline is treated like any other required view, so a layout without vertical_guideline1
   * makes bind throw just as a missing button would.
   */
  @NonNull
  public final Guideline verticalGuideline1;

  private CopyThermostatSourceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull Button enterButton, @NonNull TextView helpButton,
      @NonNull RecyclerView rvDevicesList, @NonNull Guideline verticalGuideline1) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.enterButton = enterButton;
    this.helpButton = helpButton;
    this.rvDevicesList = rvDevicesList;
    this.verticalGuideline1 = verticalGuideline1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CopyThermostatSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Callers always supply the parent and the attach flag here. With attachToRoot false the
    // inflater returns this layout's root, which is added by hand when attachToParent is true, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_copy_thermostat_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CopyThermostatSourceBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it still holds the id that failed.
    // When several views are absent, the order of these checks decides which one gets reported.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.enter_button;
      Button enterButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (enterButton == null) {
        break missingId;
      }

      id = R.id.help_button;
      TextView helpButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.rv_devices_list;
      RecyclerView rvDevicesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDevicesList == null) {
        break missingId;
      }

      id = R.id.vertical_guideline1;
      Guideline verticalGuideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline1 == null) {
        break missingId;
      }

      // Built only after all five checks passed. The cast requires the layout root to be a
      // ConstraintLayout.
      return new CopyThermostatSourceBinding((ConstraintLayout) rootView, cancelButton, enterButton,
          helpButton, rvDevicesList, verticalGuideline1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
