/*
 * Binds the views of the activity_choose_wifi_setting layout into final fields. These are the
 * cancel and enter buttons, a help text, the network and password choice buttons, a description
 * text, a guideline and a nested TopLogoBinding. inflate creates the tree and passes it to bind.
 * bind resolves the eight children in order and throws on the first one it cannot find, naming its
 * ID.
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

public final class ChooseWifiSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from the same view bind was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelWifiSettingButton;

  @NonNull
  public final Button enterWifiSettingButton;

  @NonNull
  public final TextView helpButton;

  /**
   * The view under R.id.ib_wi_fi_network must be a Button or a subclass, because bind's assignment
   * casts the found view to this type.
   */
  @NonNull
  public final Button wifiNetworkButton;

  @NonNull
  public final Button wifiPasswordButton;

  /**
   * Holds the TopLogoBinding built from the top_logo child rather than that child view.
   */
  @NonNull
  public final TopLogoBinding topLogo;

  @NonNull
  public final TextView screenDescriptionText;

  @NonNull
  public final Guideline verticalGuideline;

  /**
   * Reached only through bind, after every argument has been found.
   */
  private ChooseWifiSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelWifiSettingButton, @NonNull Button enterWifiSettingButton,
      @NonNull TextView helpButton, @NonNull Button wifiNetworkButton,
      @NonNull Button wifiPasswordButton, @NonNull TopLogoBinding topLogo,
      @NonNull TextView screenDescriptionText, @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.cancelWifiSettingButton = cancelWifiSettingButton;
    this.enterWifiSettingButton = enterWifiSettingButton;
    this.helpButton = helpButton;
    this.wifiNetworkButton = wifiNetworkButton;
    this.wifiPasswordButton = wifiPasswordButton;
    this.topLogo = topLogo;
    this.screenDescriptionText = screenDescriptionText;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseWifiSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseWifiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects, not the
    // parent; the parent still supplies layout params when given.
    View root = inflater.inflate(R.layout.activity_choose_wifi_setting, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseWifiSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks here with id naming the absent view; checks run in field order, so
    // the first absent one is reported.
    missingId: {
      id = R.id.b_cancel_wifi_setting_choice;
      Button cancelWifiSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelWifiSettingButton == null) {
        break missingId;
      }

      id = R.id.b_enter_wifi_setting_choice;
      Button enterWifiSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (enterWifiSettingButton == null) {
        break missingId;
      }

      id = R.id.help_button;
      TextView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.ib_wi_fi_network;
      Button wifiNetworkButton = ViewBindings.findChildViewById(rootView, id);
      if (wifiNetworkButton == null) {
        break missingId;
      }

      id = R.id.ib_wi_fi_password;
      Button wifiPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (wifiPasswordButton == null) {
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

      id = R.id.tv_screen_description;
      TextView screenDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (screenDescriptionText == null) {
        break missingId;
      }

      id = R.id.vertical_guideline1;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ChooseWifiSettingBinding((ConstraintLayout) rootView, cancelWifiSettingButton,
          enterWifiSettingButton, helpButton, wifiNetworkButton, wifiPasswordButton, binding_topLogo,
          screenDescriptionText, verticalGuideline);
    }
    // getResourceName yields the package:type/entry form, so a missing description gives "Missing
    // required view with ID: <package>:id/tv_screen_description".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
