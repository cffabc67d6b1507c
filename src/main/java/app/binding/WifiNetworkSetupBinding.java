/*
 * Gives typed access to the views of a setup screen, including an embedded top bar that is bound
 * through TopLogoBinding. Inflation hands the root to bind, which looks up twelve child ids in
 * order and binds the included bar as soon as it is found. The binding is built only if every step
 * succeeds. The root itself is exposed twice, as rootView and as bNetworkSetupLayout, and both
 * refer to the same ConstraintLayout object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.views.ProgressLayout;

/**
 * {@link ViewBinding} for {@code activity_wifi_network_setup.xml}
 */
public final class WifiNetworkSetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout bNetworkSetupLayout;

  @NonNull
  public final Button bCancelNetworkSetup;

  @NonNull
  public final ImageButton bClearNetworkNameInput;

  @NonNull
  public final Button bEnterNetworkSetup;

  @NonNull
  public final ImageButton bShowPassword;

  @NonNull
  public final EditText etNetworkName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextView helpButton;

  @NonNull
  public final ImageView ivPlay;

  /**
   * The view with this id must be a ProgressLayout, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ProgressLayout progressLayout;

  /**
   * Holds a nested binding for the included bar rather than a View; the bar's children are reached
   * through its fields.
   */
  @NonNull
  public final TopLogoBinding topLogo;

  @NonNull
  public final TextView tvNetworkNameLabel;

  @NonNull
  public final TextView tvPasswordLabel;

  /**
   * The parameter order differs from the field order above: bNetworkSetupLayout comes fifth, after
   * bShowPassword, matching where bind produces it. bind passes the same object as the first and
   * fifth arguments.
   */
  private WifiNetworkSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bCancelNetworkSetup, @NonNull ImageButton bClearNetworkNameInput,
      @NonNull Button bEnterNetworkSetup, @NonNull ImageButton bShowPassword,
      @NonNull ConstraintLayout bNetworkSetupLayout, @NonNull EditText etNetworkName,
      @NonNull EditText etPassword, @NonNull TextView helpButton, @NonNull ImageView ivPlay,
      @NonNull ProgressLayout progressLayout, @NonNull TopLogoBinding topLogo,
      @NonNull TextView tvNetworkNameLabel, @NonNull TextView tvPasswordLabel) {
    this.rootView = rootView;
    this.bCancelNetworkSetup = bCancelNetworkSetup;
    this.bClearNetworkNameInput = bClearNetworkNameInput;
    this.bEnterNetworkSetup = bEnterNetworkSetup;
    this.bShowPassword = bShowPassword;
    this.bNetworkSetupLayout = bNetworkSetupLayout;
    this.etNetworkName = etNetworkName;
    this.etPassword = etPassword;
    this.helpButton = helpButton;
    this.ivPlay = ivPlay;
    this.progressLayout = progressLayout;
    this.topLogo = topLogo;
    this.tvNetworkNameLabel = tvNetworkNameLabel;
    this.tvPasswordLabel = tvPasswordLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link WifiNetworkSetupBinding} with the given {@code inflater}, optionally adding
   * the root view to {@code parent}.
   *
   * @param inflater the layout inflater to use
   * @param parent the parent whose layout params the root view uses
   * @param attachToParent whether the inflated view is added to {@code parent}
   * @return the newly-created {@link WifiNetworkSetupBinding}
   */
  @NonNull
  public static WifiNetworkSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params and bind receives this
    // layout's root, not the parent.
    View root = inflater.inflate(R.layout.activity_wifi_network_setup, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates {@link WifiNetworkSetupBinding} without a parent.
   *
   * @param inflater the layout inflater to use
   * @return the newly-created {@link WifiNetworkSetupBinding}
   */
  @NonNull
  public static WifiNetworkSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * Binds the given {@code rootView}, which should follow the pattern of
   * {@code res/layout/activity_wifi_network_setup.xml}, to the returned {@link WifiNetworkSetupBinding}.
   *
   * @param rootView the root view of {@code res/layout/activity_wifi_network_setup.xml}
   * @return the newly-created {@link WifiNetworkSetupBinding}
   */
  @NonNull
  public static WifiNetworkSetupBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it names the id that was not found.
    int id;
    // The twelve lookups run in order and stop at the first null. Example: if help_button is
    // missing, the error names it, and TopLogoBinding.bind and the two label lookups never run.
    missingId: {
      id = R.id.b_cancel_network_setup;
      Button bCancelNetworkSetup = ViewBindings.findChildViewById(rootView, id);
      if (bCancelNetworkSetup == null) {
        break missingId;
      }

      id = R.id.b_clear_network_name_input;
      ImageButton bClearNetworkNameInput = ViewBindings.findChildViewById(rootView, id);
      if (bClearNetworkNameInput == null) {
        break missingId;
      }

      id = R.id.b_enter_network_setup;
      Button bEnterNetworkSetup = ViewBindings.findChildViewById(rootView, id);
      if (bEnterNetworkSetup == null) {
        break missingId;
      }

      id = R.id.b_show_password;
      ImageButton bShowPassword = ViewBindings.findChildViewById(rootView, id);
      if (bShowPassword == null) {
        break missingId;
      }

      // The root is cast mid-sequence, so a root that is not a ConstraintLayout throws
      // ClassCastException after the first four lookups pass and before the rest are checked. That
      // is not the missing-view error, even though id still holds R.id.b_show_password.
      ConstraintLayout bNetworkSetupLayout = (ConstraintLayout) rootView;

      id = R.id.et_network_name;
      EditText etNetworkName = ViewBindings.findChildViewById(rootView, id);
      if (etNetworkName == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.help_button;
      TextView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      ProgressLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.top_logo;
      // Fetched as a plain View because it is passed on to TopLogoBinding.bind rather than stored
      // directly.
      View topLogo = ViewBindings.findChildViewById(rootView, id);
      if (topLogo == null) {
        break missingId;
      }
      // Binds the included top bar before continuing. Failures inside it come from
      // TopLogoBinding.bind.
      TopLogoBinding binding_topLogo = TopLogoBinding.bind(topLogo);

      id = R.id.tv_network_name_label;
      TextView tvNetworkNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_password_label;
      TextView tvPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordLabel == null) {
        break missingId;
      }

      // bNetworkSetupLayout is passed twice, first as the root and fifth as the layout field, so
      // both fields reference the same view.
      return new WifiNetworkSetupBinding(bNetworkSetupLayout, bCancelNetworkSetup,
          bClearNetworkNameInput, bEnterNetworkSetup, bShowPassword, bNetworkSetupLayout,
          etNetworkName, etPassword, helpButton, ivPlay, progressLayout, binding_topLogo,
          tvNetworkNameLabel, tvPasswordLabel);
    }
    // Turns the failing id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled binding, so every field of a returned binding is
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
