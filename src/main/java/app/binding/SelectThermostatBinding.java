/*
 * Binds activity_select_thermostat to typed fields for the thermostat picker: the back and next
 * buttons, the device RecyclerView, the help text and the included top bar. inflate builds the
 * tree and passes the root to bind. bind checks each id in turn, wraps the included layout in its
 * own TopLogoBinding and throws with the name of the first id it cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;

/**
 * Binding for activity_select_thermostat: the thermostat list of SelectThermostatActivity with the
 * included top bar.
 */
public final class SelectThermostatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final TextView helpButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TopLogoBinding topLogo;

  private SelectThermostatBinding(@NonNull ConstraintLayout rootView, @NonNull Button backButton,
      @NonNull RecyclerView deviceList, @NonNull TextView helpButton, @NonNull Button nextButton,
      @NonNull TopLogoBinding topLogo) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.deviceList = deviceList;
    this.helpButton = helpButton;
    this.nextButton = nextButton;
    this.topLogo = topLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectThermostatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectThermostatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens through addView, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_thermostat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectThermostatBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it still holds the id whose lookup
    // returned null.
    int id;
    missingId: {
      // Field names differ from the layout ids: backButton is b_cancel_select_thermostat,
      // nextButton is b_select_thermostat, deviceList is rv_devices_list and helpButton is
      // help_button.
      id = R.id.b_cancel_select_thermostat;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.rv_devices_list;
      RecyclerView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      id = R.id.help_button;
      TextView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.b_select_thermostat;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.top_logo;
      // The include is first found as a plain View, its root, and only then turned into a binding
      // that reaches the included layout's own children.
      View topLogo = ViewBindings.findChildViewById(rootView, id);
      if (topLogo == null) {
        break missingId;
      }
      TopLogoBinding binding_topLogo = TopLogoBinding.bind(topLogo);

      return new SelectThermostatBinding((ConstraintLayout) rootView, backButton, deviceList,
          helpButton, nextButton, binding_topLogo);
    }
    // The numeric id is turned into its resource name so that the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
