/*
 * Binds activity_rename_thermostat, which holds cancel and enter buttons, a text field for the new
 * name, a help text, a ProgressLayout, a name text, a guideline and an included top logo. Both
 * inflate overloads funnel into bind; the one-argument form inflates with no parent and does not
 * attach. bind finds each view by id under the root and wraps top_logo in TopLogoBinding. It
 * throws on the first missing id, so a built instance always has all eight fields set.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.views.ProgressLayout;

public final class RenameThermostatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button enterButton;

  @NonNull
  public final EditText etNewThermostatName;

  @NonNull
  public final TextView helpButton;

  /**
   * ProgressLayout comes from the app's views package. bind needs the view under progress_layout
   * to be that class or a subclass.
   */
  @NonNull
  public final ProgressLayout progressLayout;

  /**
   * Holds the nested binding for top_logo, so callers reach the logo's own views through topLogo
   * rather than by id.
   */
  @NonNull
  public final TopLogoBinding topLogo;

  @NonNull
  public final TextView tvThermostatName;

  @NonNull
  public final Guideline verticalGuideline1;

  private RenameThermostatBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull Button enterButton,
      @NonNull EditText etNewThermostatName, @NonNull TextView helpButton,
      @NonNull ProgressLayout progressLayout, @NonNull TopLogoBinding topLogo,
      @NonNull TextView tvThermostatName, @NonNull Guideline verticalGuideline1) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.enterButton = enterButton;
    this.etNewThermostatName = etNewThermostatName;
    this.helpButton = helpButton;
    this.progressLayout = progressLayout;
    this.topLogo = topLogo;
    this.tvThermostatName = tvThermostatName;
    this.verticalGuideline1 = verticalGuideline1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so no layout params come from a container and nothing is
   * attached.
   */
  @NonNull
  public static RenameThermostatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenameThermostatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so root is this layout's root. Attaching is handled just below.
    View root = inflater.inflate(R.layout.activity_rename_thermostat, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenameThermostatBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported after the block.
    int id;
    // Any null breaks out to the throw after this block; only a full set of views reaches the
    // constructor call.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.enter_button;
      Button enterButton = ViewBindings.findChildViewById(rootView, id);
      if (enterButton == null) {
        break missingId;
      }

      id = R.id.et_new_thermostat_name;
      // Typed as EditText, so a view of another type under this id throws ClassCastException here
      // rather than being reported as missing.
      EditText etNewThermostatName = ViewBindings.findChildViewById(rootView, id);
      if (etNewThermostatName == null) {
        break missingId;
      }

      id = R.id.help_button;
      TextView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      // progress_layout is checked before top_logo, so if both are absent the message names
      // progress_layout.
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
      // Runs only after the null check, and before tv_thermostat_name is looked up.
      TopLogoBinding binding_topLogo = TopLogoBinding.bind(topLogo);

      id = R.id.tv_thermostat_name;
      TextView tvThermostatName = ViewBindings.findChildViewById(rootView, id);
      if (tvThermostatName == null) {
        break missingId;
      }

      id = R.id.vertical_guideline1;
      Guideline verticalGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline1 == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; the cast fails otherwise.
      return new RenameThermostatBinding((ConstraintLayout) rootView, cancelButton, enterButton,
          etNewThermostatName, helpButton, progressLayout, binding_topLogo, tvThermostatName,
          verticalGuideline1);
    }
    // The resource name, not the integer id, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
