/*
 * Binds the add-thermostat-method layout to a cancel button, two serial-number buttons and a
 * prompt text. inflate here always takes a parent, which may be null, and an attach flag. It
 * inflates the layout and hands the root to bind. bind checks four ids in order and throws with
 * the name of the first one it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;

public final class FragmentAddNewThermostatMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button scanSerialButton;

  @NonNull
  public final Button typeSerialButton;

  @NonNull
  public final TextView enterThermostatNumberText;

  private FragmentAddNewThermostatMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull Button scanSerialButton,
      @NonNull Button typeSerialButton, @NonNull TextView enterThermostatNumberText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.scanSerialButton = scanSerialButton;
    this.typeSerialButton = typeSerialButton;
    this.enterThermostatNumberText = enterThermostatNumberText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddNewThermostatMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout's own root. Passing attachToParent
    // true with a null parent throws NullPointerException at addView below.
    View root = inflater.inflate(R.layout.fragment_add_new_thermostat_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddNewThermostatMethodBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the first missing view can be reported.
    int id;
    // There are four lookups in a fixed order. The first null breaks past the return, leaving id
    // set to the failing lookup.
    missingId: {
      id = R.id.b_cancel_add_new_thermostat_method;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.b_scan_serial_number;
      Button scanSerialButton = ViewBindings.findChildViewById(rootView, id);
      if (scanSerialButton == null) {
        break missingId;
      }

      id = R.id.b_type_serial_number;
      Button typeSerialButton = ViewBindings.findChildViewById(rootView, id);
      if (typeSerialButton == null) {
        break missingId;
      }

      id = R.id.tv_enter_thermostat_no;
      TextView enterThermostatNumberText = ViewBindings.findChildViewById(rootView, id);
      if (enterThermostatNumberText == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all four lookups have succeeded, so a wrong root
      // type shows up here and not as a missing id.
      return new FragmentAddNewThermostatMethodBinding((ConstraintLayout) rootView, cancelButton,
          scanSerialButton, typeSerialButton, enterThermostatNumberText);
    }
    // Example: if tv_enter_thermostat_no is the only absent id, the three button lookups pass and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
