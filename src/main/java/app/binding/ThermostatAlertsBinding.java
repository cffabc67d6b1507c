/*
 * Binds the activity_thermostat_alerts layout: ten CheckBox fields, seven ImageButton fields,
 * three Buttons, several labels, a ProgressLayout and a nested TopLogoBinding for the included top
 * bar. Both inflate overloads create the tree and pass its root to bind, which looks up each
 * required child once and stores the references in final fields. Lookups run in a fixed order. The
 * first id not found ends bind with a NullPointerException carrying that id's resource name, so a
 * partial binding is never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.views.ProgressLayout;

/**
 * Instances exist only through bind. The fields are public and final, so callers read the views
 * directly but cannot replace them.
 */
public final class ThermostatAlertsBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final CheckBox cbBluelinkApp;

  @NonNull
  public final CheckBox cbChangeFurnaceFilter;

  @NonNull
  public final CheckBox cbChangeHumidifierPads;

  @NonNull
  public final CheckBox cbChangeUvLightBulbs;

  @NonNull
  public final CheckBox cbCheckSystem;

  @NonNull
  public final CheckBox cbCommunicationLoss;

  @NonNull
  public final CheckBox cbEmail;

  @NonNull
  public final CheckBox cbLowBattery;

  @NonNull
  public final CheckBox cbTemperatureWarnings;

  @NonNull
  public final CheckBox cbText;

  @NonNull
  public final Button changeButton;

  @NonNull
  public final Button enterButton;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView helpButton;

  /**
   * Typed as a plain View, so a view of any class with the horizontal_line id satisfies bind; only
   * its absence fails.
   */
  @NonNull
  public final View horizontalLine;

  @NonNull
  public final AppCompatImageView imgGear;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ProgressLayout progressLayout;

  /**
   * A nested binding rather than a view, so callers reach the top bar's children through its
   * fields.
   */
  @NonNull
  public final TopLogoBinding topLogo;

  @NonNull
  public final ImageButton tvChangeFurnaceFilterHelp;

  @NonNull
  public final ImageButton tvChangeHumidifierPadsHelp;

  @NonNull
  public final ImageButton tvChangeUvLightBulbsHelp;

  @NonNull
  public final ImageButton tvCheckSystemHelp;

  @NonNull
  public final ImageButton tvCommunicationLossHelp;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final ImageButton tvLowBatteryHelp;

  @NonNull
  public final ImageButton tvTemperatureWarningsHelp;

  @NonNull
  public final TextView tvThermostatName;

  @NonNull
  public final TextView tvThermostatSerialNo;

  /**
   * Several parameters share a type, such as the ten CheckBoxes. Two swapped arguments would still
   * compile but bind the wrong views, so the call in bind must follow this exact order.
   */
  private ThermostatAlertsBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelButton,
      @NonNull CheckBox cbBluelinkApp, @NonNull CheckBox cbChangeFurnaceFilter,
      @NonNull CheckBox cbChangeHumidifierPads, @NonNull CheckBox cbChangeUvLightBulbs,
      @NonNull CheckBox cbCheckSystem, @NonNull CheckBox cbCommunicationLoss,
      @NonNull CheckBox cbEmail, @NonNull CheckBox cbLowBattery,
      @NonNull CheckBox cbTemperatureWarnings, @NonNull CheckBox cbText,
      @NonNull Button changeButton, @NonNull Button enterButton, @NonNull Guideline guideline,
      @NonNull TextView helpButton, @NonNull View horizontalLine,
      @NonNull AppCompatImageView imgGear, @NonNull ImageView ivPlay,
      @NonNull ProgressLayout progressLayout, @NonNull TopLogoBinding topLogo,
      @NonNull ImageButton tvChangeFurnaceFilterHelp,
      @NonNull ImageButton tvChangeHumidifierPadsHelp,
      @NonNull ImageButton tvChangeUvLightBulbsHelp, @NonNull ImageButton tvCheckSystemHelp,
      @NonNull ImageButton tvCommunicationLossHelp, @NonNull TextView tvContact,
      @NonNull ImageButton tvLowBatteryHelp, @NonNull ImageButton tvTemperatureWarningsHelp,
      @NonNull TextView tvThermostatName, @NonNull TextView tvThermostatSerialNo) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.cbBluelinkApp = cbBluelinkApp;
    this.cbChangeFurnaceFilter = cbChangeFurnaceFilter;
    this.cbChangeHumidifierPads = cbChangeHumidifierPads;
    this.cbChangeUvLightBulbs = cbChangeUvLightBulbs;
    this.cbCheckSystem = cbCheckSystem;
    this.cbCommunicationLoss = cbCommunicationLoss;
    this.cbEmail = cbEmail;
    this.cbLowBattery = cbLowBattery;
    this.cbTemperatureWarnings = cbTemperatureWarnings;
    this.cbText = cbText;
    this.changeButton = changeButton;
    this.enterButton = enterButton;
    this.guideline = guideline;
    this.helpButton = helpButton;
    this.horizontalLine = horizontalLine;
    this.imgGear = imgGear;
    this.ivPlay = ivPlay;
    this.progressLayout = progressLayout;
    this.topLogo = topLogo;
    this.tvChangeFurnaceFilterHelp = tvChangeFurnaceFilterHelp;
    this.tvChangeHumidifierPadsHelp = tvChangeHumidifierPadsHelp;
    this.tvChangeUvLightBulbsHelp = tvChangeUvLightBulbsHelp;
    this.tvCheckSystemHelp = tvCheckSystemHelp;
    this.tvCommunicationLossHelp = tvCommunicationLossHelp;
    this.tvContact = tvContact;
    this.tvLowBatteryHelp = tvLowBatteryHelp;
    this.tvTemperatureWarningsHelp = tvTemperatureWarningsHelp;
    this.tvThermostatName = tvThermostatName;
    this.tvThermostatSerialNo = tvThermostatSerialNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A shortcut with no parent. LayoutInflater then drops the layout_ attributes of the root
   * element, and nothing is attached.
   */
  @NonNull
  public static ThermostatAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent with attach set to false lets the inflater build layout params for that
   * parent while the add is done by hand. A true attachToParent needs a non-null parent.
   */
  @NonNull
  public static ThermostatAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_thermostat_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a view is missing, the root stays attached to
    // the parent while the exception propagates.
    return bind(root);
  }

  @NonNull
  public static ThermostatAlertsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported.
    int id;
    // The block returns on success, so control leaves it only by a break. At that point id holds
    // the lookup that failed.
    missingId: {
      id = R.id.cancel_button;
      // The generic lookup is cast to the declared type. A view with this id but another class
      // throws a ClassCastException here, not the missing-view message.
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cb_bluelink_app;
      CheckBox cbBluelinkApp = ViewBindings.findChildViewById(rootView, id);
      if (cbBluelinkApp == null) {
        break missingId;
      }

      id = R.id.cb_change_furnace_filter;
      CheckBox cbChangeFurnaceFilter = ViewBindings.findChildViewById(rootView, id);
      if (cbChangeFurnaceFilter == null) {
        break missingId;
      }

      id = R.id.cb_change_humidifier_pads;
      CheckBox cbChangeHumidifierPads = ViewBindings.findChildViewById(rootView, id);
      if (cbChangeHumidifierPads == null) {
        break missingId;
      }

      id = R.id.cb_change_uv_light_bulbs;
      CheckBox cbChangeUvLightBulbs = ViewBindings.findChildViewById(rootView, id);
      if (cbChangeUvLightBulbs == null) {
        break missingId;
      }

      id = R.id.cb_check_system;
      CheckBox cbCheckSystem = ViewBindings.findChildViewById(rootView, id);
      if (cbCheckSystem == null) {
        break missingId;
      }

      id = R.id.cb_communication_loss;
      CheckBox cbCommunicationLoss = ViewBindings.findChildViewById(rootView, id);
      if (cbCommunicationLoss == null) {
        break missingId;
      }

      id = R.id.cb_email;
      CheckBox cbEmail = ViewBindings.findChildViewById(rootView, id);
      if (cbEmail == null) {
        break missingId;
      }

      id = R.id.cb_low_battery;
      CheckBox cbLowBattery = ViewBindings.findChildViewById(rootView, id);
      if (cbLowBattery == null) {
        break missingId;
      }

      id = R.id.cb_temperature_warnings;
      CheckBox cbTemperatureWarnings = ViewBindings.findChildViewById(rootView, id);
      if (cbTemperatureWarnings == null) {
        break missingId;
      }

      id = R.id.cb_text;
      CheckBox cbText = ViewBindings.findChildViewById(rootView, id);
      if (cbText == null) {
        break missingId;
      }

      id = R.id.change_button;
      Button changeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.enter_button;
      Button enterButton = ViewBindings.findChildViewById(rootView, id);
      if (enterButton == null) {
        break missingId;
      }

      // A Guideline is still a View, so it is looked up like the others, and its absence also
      // stops bind.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // help_button is bound as a TextView, so a Button or any other TextView subclass with this
      // id satisfies the cast.
      id = R.id.help_button;
      TextView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.horizontal_line;
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.img_gear;
      AppCompatImageView imgGear = ViewBindings.findChildViewById(rootView, id);
      if (imgGear == null) {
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

      // If the nested bind throws, this method stops before the help buttons and labels below are
      // checked. A second missing id further down then goes unreported until the first is present.
      id = R.id.top_logo;
      View topLogo = ViewBindings.findChildViewById(rootView, id);
      if (topLogo == null) {
        break missingId;
      }
      // TopLogoBinding.bind checks the top bar's own children and can throw for an id of that
      // layout, not of this one.
      TopLogoBinding binding_topLogo = TopLogoBinding.bind(topLogo);

      id = R.id.tv_change_furnace_filter_help;
      ImageButton tvChangeFurnaceFilterHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeFurnaceFilterHelp == null) {
        break missingId;
      }

      id = R.id.tv_change_humidifier_pads_help;
      ImageButton tvChangeHumidifierPadsHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeHumidifierPadsHelp == null) {
        break missingId;
      }

      id = R.id.tv_change_uv_light_bulbs_help;
      ImageButton tvChangeUvLightBulbsHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeUvLightBulbsHelp == null) {
        break missingId;
      }

      id = R.id.tv_check_system_help;
      ImageButton tvCheckSystemHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckSystemHelp == null) {
        break missingId;
      }

      id = R.id.tv_communication_loss_help;
      ImageButton tvCommunicationLossHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunicationLossHelp == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_low_battery_help;
      ImageButton tvLowBatteryHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvLowBatteryHelp == null) {
        break missingId;
      }

      id = R.id.tv_temperature_warnings_help;
      ImageButton tvTemperatureWarningsHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureWarningsHelp == null) {
        break missingId;
      }

      // The two labels are looked up last, so a missing label is reported only when every earlier
      // view exists.
      id = R.id.tv_thermostat_name;
      TextView tvThermostatName = ViewBindings.findChildViewById(rootView, id);
      if (tvThermostatName == null) {
        break missingId;
      }

      id = R.id.tv_thermostat_serial_no;
      TextView tvThermostatSerialNo = ViewBindings.findChildViewById(rootView, id);
      if (tvThermostatSerialNo == null) {
        break missingId;
      }

      // Every argument is non-null here, since each lookup above breaks on null. binding_topLogo
      // is passed in the topLogo position as the nested binding, not the raw view.
      return new ThermostatAlertsBinding((ConstraintLayout) rootView, cancelButton, cbBluelinkApp,
          cbChangeFurnaceFilter, cbChangeHumidifierPads, cbChangeUvLightBulbs, cbCheckSystem,
          cbCommunicationLoss, cbEmail, cbLowBattery, cbTemperatureWarnings, cbText, changeButton,
          enterButton, guideline, helpButton, horizontalLine, imgGear, ivPlay, progressLayout,
          binding_topLogo, tvChangeFurnaceFilterHelp, tvChangeHumidifierPadsHelp,
          tvChangeUvLightBulbsHelp, tvCheckSystemHelp, tvCommunicationLossHelp, tvContact,
          tvLowBatteryHelp, tvTemperatureWarningsHelp, tvThermostatName, tvThermostatSerialNo);
    }
    // getResourceName gives the full name. For example, a missing tv_contact view yields a message
    // ending in :id/tv_contact.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
