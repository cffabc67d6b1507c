/*
 * Holds typed references to the views of R.layout.fragment_enter_thermostat_info: two Buttons, two
 * EditTexts and two TextViews. inflate builds the tree from that layout and passes its root to
 * bind. bind looks up each child by id in a fixed order. It either builds the binding or throws
 * for the first id it cannot find. Callers read the public fields directly and use getRoot to
 * place the tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;

public final class EnterThermostatInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button enterButton;

  @NonNull
  public final EditText serialNumberFirstPart;

  @NonNull
  public final EditText serialNumberSecondPart;

  @NonNull
  public final TextView dash;

  @NonNull
  public final TextView label;

  private EnterThermostatInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull Button enterButton,
      @NonNull EditText serialNumberFirstPart, @NonNull EditText serialNumberSecondPart,
      @NonNull TextView dash, @NonNull TextView label) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.enterButton = enterButton;
    this.serialNumberFirstPart = serialNumberFirstPart;
    this.serialNumberSecondPart = serialNumberSecondPart;
    this.dash = dash;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterThermostatInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater build layout params from
    // parent. It also returns the new root rather than parent, and bind needs that root. The root
    // is then added by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_enter_thermostat_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when an id is missing the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static EnterThermostatInfoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cancel_button;
      // findChildViewById searches within rootView's children. The six lookups run in this order
      // and the first null one decides which id is reported.
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.enter_button;
      Button enterButton = ViewBindings.findChildViewById(rootView, id);
      if (enterButton == null) {
        break missingId;
      }

      id = R.id.et_serial_number_first_part;
      EditText serialNumberFirstPart = ViewBindings.findChildViewById(rootView, id);
      if (serialNumberFirstPart == null) {
        break missingId;
      }

      id = R.id.et_serial_number_second_part;
      EditText serialNumberSecondPart = ViewBindings.findChildViewById(rootView, id);
      if (serialNumberSecondPart == null) {
        break missingId;
      }

      id = R.id.tv_dash;
      TextView dash = ViewBindings.findChildViewById(rootView, id);
      if (dash == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded, so no field of the result is null.
      return new EnterThermostatInfoBinding((ConstraintLayout) rootView, cancelButton, enterButton,
          serialNumberFirstPart, serialNumberSecondPart, dash, label);
    }
    // getResourceName turns the integer id left by the last assignment into its full resource
    // name, so the message shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
