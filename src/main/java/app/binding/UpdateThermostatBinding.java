/*
 * Binds the views of the activity_update_thermostat layout. These are eight action buttons, a help
 * text, the thermostat name and value texts, a vertical guideline and a nested TopLogoBinding for
 * the top_logo child. Both inflate overloads build the tree and pass it to bind. bind looks up the
 * thirteen children in a fixed order and throws on the first one that is absent, naming its ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;

public final class UpdateThermostatBinding implements ViewBinding {
  /**
   * Returned by getRoot; the view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addNewButton;

  /**
   * Bound to R.id.b_wifi_settings_account_settings_button.
   */
  @NonNull
  public final Button wifiSettingsAccountButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button copyButton;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final Button doneButton;

  /**
   * Typed as TextView, so the view under R.id.help_button must be a TextView or a subclass; the
   * same ID is looked up by the other help-bearing bindings, each within its own root.
   */
  @NonNull
  public final TextView helpButton;

  @NonNull
  public final Button renameButton;

  /**
   * A nested TopLogoBinding over the top_logo child; the logo's views are reached through it, not
   * through this class.
   */
  @NonNull
  public final TopLogoBinding topLogo;

  @NonNull
  public final TextView thermostatNameText;

  @NonNull
  public final TextView thermostatValueText;

  @NonNull
  public final Button updateTimezoneButton;

  /**
   * Bound to R.id.vertical_guideline1, the same ID ChooseWifiSettingBinding uses; each lookup
   * searches only the root it is given.
   */
  @NonNull
  public final Guideline verticalGuideline;

  /**
   * Private, so only bind creates instances, and only after all thirteen lookups succeed.
   */
  private UpdateThermostatBinding(@NonNull ConstraintLayout rootView, @NonNull Button addNewButton,
      @NonNull Button wifiSettingsAccountButton, @NonNull Button cancelButton,
      @NonNull Button copyButton, @NonNull Button deleteButton, @NonNull Button doneButton,
      @NonNull TextView helpButton, @NonNull Button renameButton, @NonNull TopLogoBinding topLogo,
      @NonNull TextView thermostatNameText, @NonNull TextView thermostatValueText,
      @NonNull Button updateTimezoneButton, @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.addNewButton = addNewButton;
    this.wifiSettingsAccountButton = wifiSettingsAccountButton;
    this.cancelButton = cancelButton;
    this.copyButton = copyButton;
    this.deleteButton = deleteButton;
    this.doneButton = doneButton;
    this.helpButton = helpButton;
    this.renameButton = renameButton;
    this.topLogo = topLogo;
    this.thermostatNameText = thermostatNameText;
    this.thermostatValueText = thermostatValueText;
    this.updateTimezoneButton = updateTimezoneButton;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateThermostatBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent-derived layout params; the caller adds
    // getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateThermostatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root bind expects; the parent,
    // when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_update_thermostat, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException before any
    // binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateThermostatBinding bind(@NonNull View rootView) {
    int id;
    // A failed check breaks here with id naming the absent view. Checks follow field order, so if
    // copy_button and rename_button are both missing, the message names copy_button.
    missingId: {
      id = R.id.add_new_button;
      Button addNewButton = ViewBindings.findChildViewById(rootView, id);
      if (addNewButton == null) {
        break missingId;
      }

      id = R.id.b_wifi_settings_account_settings_button;
      Button wifiSettingsAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (wifiSettingsAccountButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.copy_button;
      Button copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.help_button;
      TextView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.rename_button;
      Button renameButton = ViewBindings.findChildViewById(rootView, id);
      if (renameButton == null) {
        break missingId;
      }

      id = R.id.top_logo;
      View topLogo = ViewBindings.findChildViewById(rootView, id);
      if (topLogo == null) {
        break missingId;
      }
      // top_logo's presence is checked just above; its inner views are bound by
      // TopLogoBinding.bind.
      TopLogoBinding binding_topLogo = TopLogoBinding.bind(topLogo);

      id = R.id.tv_thermostat_name;
      TextView thermostatNameText = ViewBindings.findChildViewById(rootView, id);
      if (thermostatNameText == null) {
        break missingId;
      }

      id = R.id.tv_thermostat_value;
      TextView thermostatValueText = ViewBindings.findChildViewById(rootView, id);
      if (thermostatValueText == null) {
        break missingId;
      }

      id = R.id.update_timezone_button;
      Button updateTimezoneButton = ViewBindings.findChildViewById(rootView, id);
      if (updateTimezoneButton == null) {
        break missingId;
      }

      id = R.id.vertical_guideline1;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new UpdateThermostatBinding((ConstraintLayout) rootView, addNewButton,
          wifiSettingsAccountButton, cancelButton, copyButton, deleteButton, doneButton, helpButton,
          renameButton, binding_topLogo, thermostatNameText, thermostatValueText,
          updateTimezoneButton, verticalGuideline);
    }
    // getResourceName gives the package:type/entry form, for example "Missing required view with
    // ID: <package>:id/update_timezone_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
