/*
 * Binds the views of the account settings layout to typed fields, so callers reach them without
 * repeated lookups. The inflate methods build the tree from R.layout.activity_account_settings,
 * add it to a parent if asked, and pass the root to bind. bind looks up each required child by id
 * in a fixed order and builds a nested TopLogoBinding for the included top bar. Only then does it
 * call the private constructor, so every field of a returned instance refers to a found view. A
 * missing id ends binding with a NullPointerException that names that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.views.ProgressLayout;

public final class AccountSettingsBinding implements ViewBinding {
  /**
   * This is the root passed to bind, cast to ConstraintLayout. It is the view getRoot returns and
   * the view inflate adds to a parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and set once by the constructor. bind constructs only after
   * every lookup succeeds, so none of these fields is null on a returned binding.
   */
  @NonNull
  public final Button bAppPasswordAccountSettings;

  @NonNull
  public final Button bDeleteAccountAccountSettings;

  @NonNull
  public final Button bDoneAccountSettings;

  @NonNull
  public final Button bEmailAccountSettings;

  @NonNull
  public final Button bPhoneAddressAccountSettings;

  @NonNull
  public final Button bServiceDealerSettings;

  @NonNull
  public final Button bTimeZoneAccountSettings;

  @NonNull
  public final Button bWifiSettingsAccountSettings;

  @NonNull
  public final TextView helpButton;

  @NonNull
  public final ProgressLayout progressLayout;

  @NonNull
  public final SwitchCompat switchBiometrics;

  @NonNull
  public final SwitchCompat switchMinimize;

  /**
   * Holds the TopLogoBinding built over the included top bar view, not the view itself, so that
   * view's children are reached through this nested binding.
   */
  @NonNull
  public final TopLogoBinding topLogo;

  @NonNull
  public final TextView tvBiometrics;

  @NonNull
  public final AppCompatTextView tvBiometricsOff;

  @NonNull
  public final AppCompatTextView tvBiometricsOn;

  @NonNull
  public final TextView tvMinimize;

  @NonNull
  public final AppCompatTextView tvMinimizeOff;

  @NonNull
  public final AppCompatTextView tvMinimizeOn;

  @NonNull
  public final AppCompatTextView tvSelectSetting;

  @NonNull
  public final Guideline verticalGuideline1;

  /**
   * Private, so bind is the only way to create an instance. The constructor only stores the
   * references it receives and does no lookups of its own.
   */
  private AccountSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bAppPasswordAccountSettings, @NonNull Button bDeleteAccountAccountSettings,
      @NonNull Button bDoneAccountSettings, @NonNull Button bEmailAccountSettings,
      @NonNull Button bPhoneAddressAccountSettings, @NonNull Button bServiceDealerSettings,
      @NonNull Button bTimeZoneAccountSettings, @NonNull Button bWifiSettingsAccountSettings,
      @NonNull TextView helpButton, @NonNull ProgressLayout progressLayout,
      @NonNull SwitchCompat switchBiometrics, @NonNull SwitchCompat switchMinimize,
      @NonNull TopLogoBinding topLogo, @NonNull TextView tvBiometrics,
      @NonNull AppCompatTextView tvBiometricsOff, @NonNull AppCompatTextView tvBiometricsOn,
      @NonNull TextView tvMinimize, @NonNull AppCompatTextView tvMinimizeOff,
      @NonNull AppCompatTextView tvMinimizeOn, @NonNull AppCompatTextView tvSelectSetting,
      @NonNull Guideline verticalGuideline1) {
    this.rootView = rootView;
    this.bAppPasswordAccountSettings = bAppPasswordAccountSettings;
    this.bDeleteAccountAccountSettings = bDeleteAccountAccountSettings;
    this.bDoneAccountSettings = bDoneAccountSettings;
    this.bEmailAccountSettings = bEmailAccountSettings;
    this.bPhoneAddressAccountSettings = bPhoneAddressAccountSettings;
    this.bServiceDealerSettings = bServiceDealerSettings;
    this.bTimeZoneAccountSettings = bTimeZoneAccountSettings;
    this.bWifiSettingsAccountSettings = bWifiSettingsAccountSettings;
    this.helpButton = helpButton;
    this.progressLayout = progressLayout;
    this.switchBiometrics = switchBiometrics;
    this.switchMinimize = switchMinimize;
    this.topLogo = topLogo;
    this.tvBiometrics = tvBiometrics;
    this.tvBiometricsOff = tvBiometricsOff;
    this.tvBiometricsOn = tvBiometricsOn;
    this.tvMinimize = tvMinimize;
    this.tvMinimizeOff = tvMinimizeOff;
    this.tvMinimizeOn = tvMinimizeOn;
    this.tvSelectSetting = tvSelectSetting;
    this.verticalGuideline1 = verticalGuideline1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is never
   * attached; this is the same as inflate(inflater, null, false).
   */
  @NonNull
  public static AccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a given parent still supplies layout
    // params for the root; the addView call below does the attaching instead.
    View root = inflater.inflate(R.layout.activity_account_settings, parent, false);
    // With attachToParent true the parent must be non-null, because parent.addView is called on it
    // directly and a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so if a view is missing, bind fails after the root may
    // already have been added to the parent.
    return bind(root);
  }

  @NonNull
  public static AccountSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup, so when a lookup fails and breaks out, id still holds the
    // failing id for the resource-name lookup after the block.
    missingId: {
      // Lookups run in this order and stop at the first miss. If both help_button and
      // switch_minimize were absent, only help_button would be reported, because it is checked
      // first.
      id = R.id.b_app_password_account_settings;
      Button bAppPasswordAccountSettings = ViewBindings.findChildViewById(rootView, id);
      if (bAppPasswordAccountSettings == null) {
        break missingId;
      }

      id = R.id.b_delete_account_account_settings;
      Button bDeleteAccountAccountSettings = ViewBindings.findChildViewById(rootView, id);
      if (bDeleteAccountAccountSettings == null) {
        break missingId;
      }

      id = R.id.b_done_account_settings;
      Button bDoneAccountSettings = ViewBindings.findChildViewById(rootView, id);
      if (bDoneAccountSettings == null) {
        break missingId;
      }

      id = R.id.b_email_account_settings;
      Button bEmailAccountSettings = ViewBindings.findChildViewById(rootView, id);
      if (bEmailAccountSettings == null) {
        break missingId;
      }

      id = R.id.b_phone_address_account_settings;
      Button bPhoneAddressAccountSettings = ViewBindings.findChildViewById(rootView, id);
      if (bPhoneAddressAccountSettings == null) {
        break missingId;
      }

      id = R.id.b_service_dealer_settings;
      Button bServiceDealerSettings = ViewBindings.findChildViewById(rootView, id);
      if (bServiceDealerSettings == null) {
        break missingId;
      }

      id = R.id.b_time_zone_account_settings;
      Button bTimeZoneAccountSettings = ViewBindings.findChildViewById(rootView, id);
      if (bTimeZoneAccountSettings == null) {
        break missingId;
      }

      id = R.id.b_wifi_settings_account_settings;
      Button bWifiSettingsAccountSettings = ViewBindings.findChildViewById(rootView, id);
      if (bWifiSettingsAccountSettings == null) {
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

      id = R.id.switch_biometrics;
      SwitchCompat switchBiometrics = ViewBindings.findChildViewById(rootView, id);
      if (switchBiometrics == null) {
        break missingId;
      }

      id = R.id.switch_minimize;
      SwitchCompat switchMinimize = ViewBindings.findChildViewById(rootView, id);
      if (switchMinimize == null) {
        break missingId;
      }

      id = R.id.top_logo;
      // top_logo is fetched as a plain View because the field stores a binding over it rather than
      // a typed widget.
      View topLogo = ViewBindings.findChildViewById(rootView, id);
      if (topLogo == null) {
        break missingId;
      }
      // Any exception thrown inside TopLogoBinding.bind leaves this method as it is, without
      // passing through the missing-id throw below.
      TopLogoBinding binding_topLogo = TopLogoBinding.bind(topLogo);

      id = R.id.tv_biometrics;
      TextView tvBiometrics = ViewBindings.findChildViewById(rootView, id);
      if (tvBiometrics == null) {
        break missingId;
      }

      id = R.id.tv_biometrics_off;
      AppCompatTextView tvBiometricsOff = ViewBindings.findChildViewById(rootView, id);
      if (tvBiometricsOff == null) {
        break missingId;
      }

      id = R.id.tv_biometrics_on;
      AppCompatTextView tvBiometricsOn = ViewBindings.findChildViewById(rootView, id);
      if (tvBiometricsOn == null) {
        break missingId;
      }

      id = R.id.tv_minimize;
      TextView tvMinimize = ViewBindings.findChildViewById(rootView, id);
      if (tvMinimize == null) {
        break missingId;
      }

      id = R.id.tv_minimize_off;
      AppCompatTextView tvMinimizeOff = ViewBindings.findChildViewById(rootView, id);
      if (tvMinimizeOff == null) {
        break missingId;
      }

      id = R.id.tv_minimize_on;
      AppCompatTextView tvMinimizeOn = ViewBindings.findChildViewById(rootView, id);
      if (tvMinimizeOn == null) {
        break missingId;
      }

      id = R.id.tv_select_setting;
      AppCompatTextView tvSelectSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectSetting == null) {
        break missingId;
      }

      id = R.id.vertical_guideline1;
      Guideline verticalGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline1 == null) {
        break missingId;
      }

      // The cast is reached only after every lookup succeeds, so a root that is not a
      // ConstraintLayout fails with a ClassCastException rather than the missing-view message.
      return new AccountSettingsBinding((ConstraintLayout) rootView, bAppPasswordAccountSettings,
          bDeleteAccountAccountSettings, bDoneAccountSettings, bEmailAccountSettings,
          bPhoneAddressAccountSettings, bServiceDealerSettings, bTimeZoneAccountSettings,
          bWifiSettingsAccountSettings, helpButton, progressLayout, switchBiometrics,
          switchMinimize, binding_topLogo, tvBiometrics, tvBiometricsOff, tvBiometricsOn, tvMinimize,
          tvMinimizeOff, tvMinimizeOn, tvSelectSetting, verticalGuideline1);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable name ending in id/ and the entry name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is caught here, so the exception goes straight to whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
