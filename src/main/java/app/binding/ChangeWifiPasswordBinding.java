/*
 * Holds typed references to the views of the activity_change_wifi_password layout. Callers reach
 * the two password fields, their show buttons, the enter and cancel buttons, the
 * manual-registration switch, the labels and the progress layout without repeated lookups. Either
 * inflate overload builds the view tree and hands it to bind, or a caller passes an already
 * inflated tree straight to bind. bind resolves each required child by ID in a fixed order and
 * wraps the top_logo child in its own TopLogoBinding. It builds the instance only when every
 * lookup succeeds; otherwise it throws, naming the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.views.ProgressLayout;

public final class ChangeWifiPasswordBinding implements ViewBinding {
  /**
   * The root of the bound tree, returned by getRoot; the container field below refers to this same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton showConfirmPasswordButton;

  @NonNull
  public final ImageButton showNewPasswordButton;

  @NonNull
  public final Button cancelPasswordChangeButton;

  @NonNull
  public final Button enterPasswordButton;

  /**
   * Not looked up by ID: bind fills it by casting the root itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText confirmPasswordEdit;

  @NonNull
  public final EditText newPasswordEdit;

  /**
   * Bound to R.id.guideline13, while secondGuideline comes from R.id.guideline3, so the field
   * names do not follow the ID numbers.
   */
  @NonNull
  public final Guideline firstGuideline;

  @NonNull
  public final Guideline secondGuideline;

  @NonNull
  public final TextView helpButton;

  @NonNull
  public final ProgressLayout progressLayout;

  @NonNull
  public final SwitchCompat manualRegistrationSwitch;

  /**
   * A nested binding over the top_logo child, not the child view itself; the logo's views are
   * reached through this TopLogoBinding object.
   */
  @NonNull
  public final TopLogoBinding topLogo;

  @NonNull
  public final TextView confirmPasswordLabel;

  @NonNull
  public final TextView newPasswordLabel;

  @NonNull
  public final TextView manualRegistrationLabel;

  /**
   * Private, so instances come only from bind, which passes only views it has found; the
   * constructor itself stores references and checks nothing.
   */
  private ChangeWifiPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton showConfirmPasswordButton, @NonNull ImageButton showNewPasswordButton,
      @NonNull Button cancelPasswordChangeButton, @NonNull Button enterPasswordButton,
      @NonNull ConstraintLayout container, @NonNull EditText confirmPasswordEdit,
      @NonNull EditText newPasswordEdit, @NonNull Guideline firstGuideline,
      @NonNull Guideline secondGuideline, @NonNull TextView helpButton,
      @NonNull ProgressLayout progressLayout, @NonNull SwitchCompat manualRegistrationSwitch,
      @NonNull TopLogoBinding topLogo, @NonNull TextView confirmPasswordLabel,
      @NonNull TextView newPasswordLabel, @NonNull TextView manualRegistrationLabel) {
    this.rootView = rootView;
    this.showConfirmPasswordButton = showConfirmPasswordButton;
    this.showNewPasswordButton = showNewPasswordButton;
    this.cancelPasswordChangeButton = cancelPasswordChangeButton;
    this.enterPasswordButton = enterPasswordButton;
    this.container = container;
    this.confirmPasswordEdit = confirmPasswordEdit;
    this.newPasswordEdit = newPasswordEdit;
    this.firstGuideline = firstGuideline;
    this.secondGuideline = secondGuideline;
    this.helpButton = helpButton;
    this.progressLayout = progressLayout;
    this.manualRegistrationSwitch = manualRegistrationSwitch;
    this.topLogo = topLogo;
    this.confirmPasswordLabel = confirmPasswordLabel;
    this.newPasswordLabel = newPasswordLabel;
    this.manualRegistrationLabel = manualRegistrationLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and its layout params are not
   * built from a container; the caller must place getRoot() in a hierarchy itself.
   */
  @NonNull
  public static ChangeWifiPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeWifiPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here and done below, so bind receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_change_wifi_password, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeWifiPasswordBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the ID of the view that was not
    // found.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the exception
    // below. Checks run in the listed order, so only the first absent view is reported: if both
    // et_confirm_password and et_new_password are absent, the message names et_confirm_password.
    missingId: {
      id = R.id.b_show_confirm_password;
      ImageButton showConfirmPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (showConfirmPasswordButton == null) {
        break missingId;
      }

      id = R.id.b_show_new_password;
      ImageButton showNewPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (showNewPasswordButton == null) {
        break missingId;
      }

      id = R.id.bt_cancel_change_password;
      Button cancelPasswordChangeButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelPasswordChangeButton == null) {
        break missingId;
      }

      id = R.id.bt_enter_password;
      Button enterPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (enterPasswordButton == null) {
        break missingId;
      }

      // A cast of the root rather than a lookup, so no ID check applies. A root that is not a
      // ConstraintLayout throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.et_confirm_password;
      EditText confirmPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEdit == null) {
        break missingId;
      }

      id = R.id.et_new_password;
      EditText newPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordEdit == null) {
        break missingId;
      }

      id = R.id.guideline13;
      Guideline firstGuideline = ViewBindings.findChildViewById(rootView, id);
      if (firstGuideline == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline secondGuideline = ViewBindings.findChildViewById(rootView, id);
      if (secondGuideline == null) {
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

      id = R.id.sc_use_manual_registration;
      SwitchCompat manualRegistrationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (manualRegistrationSwitch == null) {
        break missingId;
      }

      id = R.id.top_logo;
      View topLogo = ViewBindings.findChildViewById(rootView, id);
      if (topLogo == null) {
        break missingId;
      }
      // A missing top_logo is caught by the check just above; the contents of that child are left
      // to TopLogoBinding.bind.
      TopLogoBinding binding_topLogo = TopLogoBinding.bind(topLogo);

      id = R.id.tv_confirm_password_label;
      TextView confirmPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLabel == null) {
        break missingId;
      }

      id = R.id.tv_new_password_label;
      TextView newPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordLabel == null) {
        break missingId;
      }

      id = R.id.tv_use_manual_registration;
      TextView manualRegistrationLabel = ViewBindings.findChildViewById(rootView, id);
      if (manualRegistrationLabel == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root is cast again for the rootView
      // field, the same object as container.
      return new ChangeWifiPasswordBinding((ConstraintLayout) rootView, showConfirmPasswordButton,
          showNewPasswordButton, cancelPasswordChangeButton, enterPasswordButton, container,
          confirmPasswordEdit, newPasswordEdit, firstGuideline, secondGuideline, helpButton,
          progressLayout, manualRegistrationSwitch, binding_topLogo, confirmPasswordLabel,
          newPasswordLabel, manualRegistrationLabel);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so a missing
    // new-password field yields "Missing required view with ID: <package>:id/et_new_password".
    String missingId = rootView.getResources().getResourceName(id);
    // Signalled as a NullPointerException; a caller that wants to recover from a mismatched layout
    // must catch it around bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
