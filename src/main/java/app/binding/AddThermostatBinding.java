/*
 * Binds the four required views of R.layout.activity_add_new_thermostat to typed fields, including
 * a FrameLayout container and a nested TopLogoBinding. inflate builds the tree and passes its root
 * to bind. bind checks each id in turn and constructs the binding only when all are found;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.views.ProgressLayout;

public final class AddThermostatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The FrameLayout is exposed as a plain container; this class puts nothing into it.
   */
  @NonNull
  public final FrameLayout flAddThermostatFragmentContainer;

  @NonNull
  public final TextView helpButton;

  @NonNull
  public final ProgressLayout progressLayout;

  @NonNull
  public final TopLogoBinding topLogo;

  private AddThermostatBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flAddThermostatFragmentContainer, @NonNull TextView helpButton,
      @NonNull ProgressLayout progressLayout, @NonNull TopLogoBinding topLogo) {
    this.rootView = rootView;
    this.flAddThermostatFragmentContainer = flAddThermostatFragmentContainer;
    this.helpButton = helpButton;
    this.progressLayout = progressLayout;
    this.topLogo = topLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddThermostatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddThermostatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. With attachToParent true a non-null parent is required, because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_add_new_thermostat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddThermostatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This is checked first, so if the container is missing, its id is the one reported even
      // when later views are missing too.
      id = R.id.fl_add_thermostat_fragment_container;
      FrameLayout flAddThermostatFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAddThermostatFragmentContainer == null) {
        break missingId;
      }

      id = R.id.help_button;
      TextView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      ProgressLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.top_logo;
      View topLogo = ViewBindings.findChildViewById(rootView, id);
      if (topLogo == null) {
        break missingId;
      }
      // The nested binding is created from the found top_logo view before the outer binding
      // exists; any exception it throws leaves bind directly.
      TopLogoBinding binding_topLogo = TopLogoBinding.bind(topLogo);

      // Reached only when all four lookups succeeded. The cast throws a ClassCastException if the
      // root is not a ConstraintLayout.
      return new AddThermostatBinding((ConstraintLayout) rootView, flAddThermostatFragmentContainer,
          helpButton, progressLayout, binding_topLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
