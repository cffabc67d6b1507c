/*
 * Holds typed references to the views of R.layout.activity_thermostat_state: a Guideline, a nested
 * TopLogoBinding built from the view with id top_logo, and eighteen pairs of TextViews. Each
 * caption field is followed by a matching ...Val field. Both inflate overloads create the tree and
 * pass its root to bind. bind fetches the 38 required views one by one and stops with a
 * NullPointerException naming the first id it cannot find. Otherwise it hands every view to the
 * private constructor. The fields are final and public, so a caller reads or updates the views
 * through them after binding and places the tree on screen with getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;

public final class ThermostatStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TopLogoBinding topLogo;

  @NonNull
  public final TextView tvConnectionStatus;

  @NonNull
  public final TextView tvConnectionStatusVal;

  @NonNull
  public final TextView tvSerialNo;

  @NonNull
  public final TextView tvSerialNoVal;

  @NonNull
  public final TextView tvThermostatBatteryStatus;

  @NonNull
  public final TextView tvThermostatBatteryStatusVal;

  @NonNull
  public final TextView tvThermostatControlRelay;

  @NonNull
  public final TextView tvThermostatControlRelayVal;

  @NonNull
  public final TextView tvThermostatCurrentFanSetting;

  @NonNull
  public final TextView tvThermostatCurrentFanSettingVal;

  @NonNull
  public final TextView tvThermostatCurrentHeatPump;

  @NonNull
  public final TextView tvThermostatCurrentHeatPumpVal;

  @NonNull
  public final TextView tvThermostatCurrentHoldStatus;

  @NonNull
  public final TextView tvThermostatCurrentHoldStatusVal;

  @NonNull
  public final TextView tvThermostatCurrentSetPoint;

  @NonNull
  public final TextView tvThermostatCurrentSetPointVal;

  @NonNull
  public final TextView tvThermostatCurrentSystemMode;

  @NonNull
  public final TextView tvThermostatCurrentSystemModeVal;

  @NonNull
  public final TextView tvThermostatCurrentSystemState;

  @NonNull
  public final TextView tvThermostatCurrentSystemStateVal;

  @NonNull
  public final TextView tvThermostatLastSignal;

  @NonNull
  public final TextView tvThermostatLastSignalVal;

  @NonNull
  public final TextView tvThermostatProgramType;

  @NonNull
  public final TextView tvThermostatProgramTypeVal;

  @NonNull
  public final TextView tvThermostatRoomTemp;

  @NonNull
  public final TextView tvThermostatRoomTempVal;

  @NonNull
  public final TextView tvThermostatSoftwareVersion;

  @NonNull
  public final TextView tvThermostatSoftwareVersionVal;

  @NonNull
  public final TextView tvThermostatSystemType;

  @NonNull
  public final TextView tvThermostatSystemTypeVal;

  @NonNull
  public final TextView tvThermostatTemperatureScale;

  @NonNull
  public final TextView tvThermostatTemperatureScaleVal;

  @NonNull
  public final TextView tvThermostatTimezone;

  @NonNull
  public final TextView tvThermostatTimezoneVal;

  @NonNull
  public final TextView tvThermostatWifiVersion;

  @NonNull
  public final TextView tvThermostatWifiVersionVal;

  private ThermostatStateBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull TopLogoBinding topLogo, @NonNull TextView tvConnectionStatus,
      @NonNull TextView tvConnectionStatusVal, @NonNull TextView tvSerialNo,
      @NonNull TextView tvSerialNoVal, @NonNull TextView tvThermostatBatteryStatus,
      @NonNull TextView tvThermostatBatteryStatusVal,
      @NonNull TextView tvThermostatControlRelay, @NonNull TextView tvThermostatControlRelayVal,
      @NonNull TextView tvThermostatCurrentFanSetting,
      @NonNull TextView tvThermostatCurrentFanSettingVal,
      @NonNull TextView tvThermostatCurrentHeatPump,
      @NonNull TextView tvThermostatCurrentHeatPumpVal,
      @NonNull TextView tvThermostatCurrentHoldStatus,
      @NonNull TextView tvThermostatCurrentHoldStatusVal,
      @NonNull TextView tvThermostatCurrentSetPoint,
      @NonNull TextView tvThermostatCurrentSetPointVal,
      @NonNull TextView tvThermostatCurrentSystemMode,
      @NonNull TextView tvThermostatCurrentSystemModeVal,
      @NonNull TextView tvThermostatCurrentSystemState,
      @NonNull TextView tvThermostatCurrentSystemStateVal,
      @NonNull TextView tvThermostatLastSignal, @NonNull TextView tvThermostatLastSignalVal,
      @NonNull TextView tvThermostatProgramType, @NonNull TextView tvThermostatProgramTypeVal,
      @NonNull TextView tvThermostatRoomTemp, @NonNull TextView tvThermostatRoomTempVal,
      @NonNull TextView tvThermostatSoftwareVersion,
      @NonNull TextView tvThermostatSoftwareVersionVal,
      @NonNull TextView tvThermostatSystemType, @NonNull TextView tvThermostatSystemTypeVal,
      @NonNull TextView tvThermostatTemperatureScale,
      @NonNull TextView tvThermostatTemperatureScaleVal, @NonNull TextView tvThermostatTimezone,
      @NonNull TextView tvThermostatTimezoneVal, @NonNull TextView tvThermostatWifiVersion,
      @NonNull TextView tvThermostatWifiVersionVal) {
    // Each assignment copies one parameter into the field of the same name. The fields are final,
    // so a binding never switches to other views after construction.
    this.rootView = rootView;
    this.guideline = guideline;
    // topLogo receives the nested binding object, not a View. This is the one field whose type
    // differs from what findChildViewById returned for it.
    this.topLogo = topLogo;
    this.tvConnectionStatus = tvConnectionStatus;
    this.tvConnectionStatusVal = tvConnectionStatusVal;
    this.tvSerialNo = tvSerialNo;
    this.tvSerialNoVal = tvSerialNoVal;
    this.tvThermostatBatteryStatus = tvThermostatBatteryStatus;
    this.tvThermostatBatteryStatusVal = tvThermostatBatteryStatusVal;
    this.tvThermostatControlRelay = tvThermostatControlRelay;
    this.tvThermostatControlRelayVal = tvThermostatControlRelayVal;
    this.tvThermostatCurrentFanSetting = tvThermostatCurrentFanSetting;
    this.tvThermostatCurrentFanSettingVal = tvThermostatCurrentFanSettingVal;
    this.tvThermostatCurrentHeatPump = tvThermostatCurrentHeatPump;
    this.tvThermostatCurrentHeatPumpVal = tvThermostatCurrentHeatPumpVal;
    this.tvThermostatCurrentHoldStatus = tvThermostatCurrentHoldStatus;
    this.tvThermostatCurrentHoldStatusVal = tvThermostatCurrentHoldStatusVal;
    this.tvThermostatCurrentSetPoint = tvThermostatCurrentSetPoint;
    this.tvThermostatCurrentSetPointVal = tvThermostatCurrentSetPointVal;
    this.tvThermostatCurrentSystemMode = tvThermostatCurrentSystemMode;
    this.tvThermostatCurrentSystemModeVal = tvThermostatCurrentSystemModeVal;
    this.tvThermostatCurrentSystemState = tvThermostatCurrentSystemState;
    this.tvThermostatCurrentSystemStateVal = tvThermostatCurrentSystemStateVal;
    this.tvThermostatLastSignal = tvThermostatLastSignal;
    this.tvThermostatLastSignalVal = tvThermostatLastSignalVal;
    this.tvThermostatProgramType = tvThermostatProgramType;
    this.tvThermostatProgramTypeVal = tvThermostatProgramTypeVal;
    this.tvThermostatRoomTemp = tvThermostatRoomTemp;
    this.tvThermostatRoomTempVal = tvThermostatRoomTempVal;
    this.tvThermostatSoftwareVersion = tvThermostatSoftwareVersion;
    this.tvThermostatSoftwareVersionVal = tvThermostatSoftwareVersionVal;
    this.tvThermostatSystemType = tvThermostatSystemType;
    this.tvThermostatSystemTypeVal = tvThermostatSystemTypeVal;
    this.tvThermostatTemperatureScale = tvThermostatTemperatureScale;
    this.tvThermostatTemperatureScaleVal = tvThermostatTemperatureScaleVal;
    this.tvThermostatTimezone = tvThermostatTimezone;
    this.tvThermostatTimezoneVal = tvThermostatTimezoneVal;
    this.tvThermostatWifiVersion = tvThermostatWifiVersion;
    this.tvThermostatWifiVersionVal = tvThermostatWifiVersionVal;
  }

  /**
   * Returns the object cast in bind. That is the same view given to bind, or the root produced by
   * inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attaching. The root therefore gets
   * no layout params from a parent, and the caller decides where it goes.
   */
  @NonNull
  public static ThermostatStateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent is paired with false here, so the addView branch is never reached on this
    // path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThermostatStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false so that the inflater returns the new root itself; with true
    // it would return parent. A non-null parent is still used to create matching layout params for
    // the root.
    View root = inflater.inflate(R.layout.activity_thermostat_state, parent, false);
    // Attaching happens by hand after inflation, so callers asking for it get the same result as
    // letting the inflater attach.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view returned by inflate is the one checked, and bind fails before returning if the
    // layout lacks any required id.
    return bind(root);
  }

  /**
   * Also works on a tree built elsewhere, as long as its root is a ConstraintLayout and its
   * children hold all 38 ids. The search covers rootView's children, so rootView's own id is never
   * matched.
   */
  @NonNull
  public static ThermostatStateBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Every lookup below ends in a break on null, so leaving this block without the return always
    // means some id was not found.
    missingId: {
      // The guideline is checked first, so when several ids are missing the message names the
      // first one in this order. Lookups after the first miss are never made.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.top_logo;
      // Fetched as a plain View because only TopLogoBinding.bind works with its concrete contents.
      View topLogo = ViewBindings.findChildViewById(rootView, id);
      if (topLogo == null) {
        break missingId;
      }
      // Called only after the null check, so it never receives null. Any exception it throws
      // propagates unchanged, and the lookups below are then skipped.
      TopLogoBinding binding_topLogo = TopLogoBinding.bind(topLogo);

      id = R.id.tv_connection_status;
      // findChildViewById is generic, and the real type check happens at this assignment. A view
      // that carries the id but is not a TextView raises ClassCastException instead of taking the
      // missing-id path.
      TextView tvConnectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionStatus == null) {
        break missingId;
      }

      id = R.id.tv_connection_status_val;
      TextView tvConnectionStatusVal = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionStatusVal == null) {
        break missingId;
      }

      id = R.id.tv_serial_no;
      TextView tvSerialNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNo == null) {
        break missingId;
      }

      id = R.id.tv_serial_no_val;
      TextView tvSerialNoVal = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNoVal == null) {
        break missingId;
      }

      id = R.id.tv_thermostat_battery_status;
      // Example: if the layout has every id up to here but lacks tv_thermostat_battery_status_val,
      // id is set to that value, the lookup returns null and the break fires. The message then
      // names that id, and no id after it is looked up.
      TextView tvThermostatBatteryStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvThermostatBatteryStatus == null) {
        break missingId;
      }

      id = R.id.tv_thermostat_battery_status_val;
      TextView tvThermostatBatteryStatusVal = ViewBindings.findChildViewById(rootView, id);
      if (tvThermostatBatteryStatusVal == null) {
        break missingId;
      }

      id = R.id.tv_thermostat_control_relay;
      TextView tvThermostatControlRelay = ViewBindings.findChildViewById(rootView, id);
      if (tvThermostatControlRelay == null) {
        break missingId;
      }

      id = R.id.tv_thermostat_control_relay_val;
      TextView tvThermostatControlRelayVal = ViewBindings.findChildViewById(rootView, id);
      if (tvThermostatControlRelayVal == null) {
        break missingId;
      }

      id = R.id.tv_thermostat_current_fan_setting;
      TextView tvThermostatCurrentFanSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvThermostatCurrentFanSetting == null) {
        break missingId;
      }

      id = R.id.tv_thermostat_current_fan_setting_val;
      TextView tvThermostatCurrentFanSettingVal = ViewBindings.findChildViewById(rootView, id);
      if (tvThermostatCurrentFanSettingVal == null) {
        break missingId;
      }

      id = R.id.tv_thermostat_current_heat_pump;
      TextView tvThermostatCurrentHeatPump = ViewBindings.findChildViewById(rootView, id);
      if (tvThermostatCurrentHeatPump == null) {
        break missingId;
      }

      id = R.id.tv_thermostat_current_heat_pump_val;
      TextView tvThermostatCurrentHeatPumpVal = ViewBindings.findChildViewById(rootView, id);
      if (tvThermostatCurrentHeatPumpVal == null) {
        break missingId;
      }

      id = R.id.tv_thermostat_current_hold_status;
      TextView tvThermostatCurrentHoldStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvThermostatCurrentHoldStatus == null) {
        break missingId;
      }

      id = R.id.tv_thermostat_current_hold_status_val;
      TextView tvThermostatCurrentHoldStatusVal = ViewBindings.findChildViewById(rootView, id);
      if (tvThermostatCurrentHoldStatusVal == null) {
        break missingId;
      }

      id = R.id.tv_thermostat_current_set_point;
      // The lookups from here to the end follow the same three steps: set id, look up, break on
      // null. A new pair of views needs a new field pair, two constructor parameters, two
      // assignments, two lookups and two arguments in the final call.
      TextView tvThermostatCurrentSetPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvThermostatCurrentSetPoint == null) {
        break missingId;
      }

      id = R.id.tv_thermostat_current_set_point_val;
      TextView tvThermostatCurrentSetPointVal = ViewBindings.findChildViewById(rootView, id);
      if (tvThermostatCurrentSetPointVal == null) {
        break missingId;
      }

      id = R.id.tv_thermostat_current_system_mode;
      TextView tvThermostatCurrentSystemMode = ViewBindings.findChildViewById(rootView, id);
      if (tvThermostatCurrentSystemMode == null) {
        break missingId;
      }

      id = R.id.tv_thermostat_current_system_mode_val;
      TextView tvThermostatCurrentSystemModeVal = ViewBindings.findChildViewById(rootView, id);
      if (tvThermostatCurrentSystemModeVal == null) {
        break missingId;
      }

      id = R.id.tv_thermostat_current_system_state;
      TextView tvThermostatCurrentSystemState = ViewBindings.findChildViewById(rootView, id);
      if (tvThermostatCurrentSystemState == null) {
        break missingId;
      }

      id = R.id.tv_thermostat_current_system_state_val;
      TextView tvThermostatCurrentSystemStateVal = ViewBindings.findChildViewById(rootView, id);
      if (tvThermostatCurrentSystemStateVal == null) {
        break missingId;
      }

      id = R.id.tv_thermostat_last_signal;
      TextView tvThermostatLastSignal = ViewBindings.findChildViewById(rootView, id);
      if (tvThermostatLastSignal == null) {
        break missingId;
      }

      id = R.id.tv_thermostat_last_signal_val;
      TextView tvThermostatLastSignalVal = ViewBindings.findChildViewById(rootView, id);
      if (tvThermostatLastSignalVal == null) {
        break missingId;
      }

      id = R.id.tv_thermostat_program_type;
      TextView tvThermostatProgramType = ViewBindings.findChildViewById(rootView, id);
      if (tvThermostatProgramType == null) {
        break missingId;
      }

      id = R.id.tv_thermostat_program_type_val;
      TextView tvThermostatProgramTypeVal = ViewBindings.findChildViewById(rootView, id);
      if (tvThermostatProgramTypeVal == null) {
        break missingId;
      }

      id = R.id.tv_thermostat_room_temp;
      TextView tvThermostatRoomTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvThermostatRoomTemp == null) {
        break missingId;
      }

      id = R.id.tv_thermostat_room_temp_val;
      // The value view for a caption is looked up right after its caption, so a layout missing
      // both reports the caption's id.
      TextView tvThermostatRoomTempVal = ViewBindings.findChildViewById(rootView, id);
      if (tvThermostatRoomTempVal == null) {
        break missingId;
      }

      id = R.id.tv_thermostat_software_version;
      TextView tvThermostatSoftwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvThermostatSoftwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_thermostat_software_version_val;
      TextView tvThermostatSoftwareVersionVal = ViewBindings.findChildViewById(rootView, id);
      if (tvThermostatSoftwareVersionVal == null) {
        break missingId;
      }

      id = R.id.tv_thermostat_system_type;
      TextView tvThermostatSystemType = ViewBindings.findChildViewById(rootView, id);
      if (tvThermostatSystemType == null) {
        break missingId;
      }

      id = R.id.tv_thermostat_system_type_val;
      TextView tvThermostatSystemTypeVal = ViewBindings.findChildViewById(rootView, id);
      if (tvThermostatSystemTypeVal == null) {
        break missingId;
      }

      id = R.id.tv_thermostat_temperature_scale;
      TextView tvThermostatTemperatureScale = ViewBindings.findChildViewById(rootView, id);
      if (tvThermostatTemperatureScale == null) {
        break missingId;
      }

      id = R.id.tv_thermostat_temperature_scale_val;
      TextView tvThermostatTemperatureScaleVal = ViewBindings.findChildViewById(rootView, id);
      if (tvThermostatTemperatureScaleVal == null) {
        break missingId;
      }

      id = R.id.tv_thermostat_timezone;
      TextView tvThermostatTimezone = ViewBindings.findChildViewById(rootView, id);
      if (tvThermostatTimezone == null) {
        break missingId;
      }

      id = R.id.tv_thermostat_timezone_val;
      TextView tvThermostatTimezoneVal = ViewBindings.findChildViewById(rootView, id);
      if (tvThermostatTimezoneVal == null) {
        break missingId;
      }

      id = R.id.tv_thermostat_wifi_version;
      TextView tvThermostatWifiVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvThermostatWifiVersion == null) {
        break missingId;
      }

      id = R.id.tv_thermostat_wifi_version_val;
      // Last lookup. Passing its check means all 38 references are non-null.
      TextView tvThermostatWifiVersionVal = ViewBindings.findChildViewById(rootView, id);
      if (tvThermostatWifiVersionVal == null) {
        break missingId;
      }

      // The cast is where a root of the wrong class fails. Arguments follow the constructor's
      // parameter order exactly; see the note on the constructor about swapped TextViews.
      return new ThermostatStateBinding((ConstraintLayout) rootView, guideline, binding_topLogo,
          tvConnectionStatus, tvConnectionStatusVal, tvSerialNo, tvSerialNoVal,
          tvThermostatBatteryStatus, tvThermostatBatteryStatusVal, tvThermostatControlRelay,
          tvThermostatControlRelayVal, tvThermostatCurrentFanSetting,
          tvThermostatCurrentFanSettingVal, tvThermostatCurrentHeatPump,
          tvThermostatCurrentHeatPumpVal, tvThermostatCurrentHoldStatus,
          tvThermostatCurrentHoldStatusVal, tvThermostatCurrentSetPoint,
          tvThermostatCurrentSetPointVal, tvThermostatCurrentSystemMode,
          tvThermostatCurrentSystemModeVal, tvThermostatCurrentSystemState,
          tvThermostatCurrentSystemStateVal, tvThermostatLastSignal, tvThermostatLastSignalVal,
          tvThermostatProgramType, tvThermostatProgramTypeVal, tvThermostatRoomTemp,
          tvThermostatRoomTempVal, tvThermostatSoftwareVersion, tvThermostatSoftwareVersionVal,
          tvThermostatSystemType, tvThermostatSystemTypeVal, tvThermostatTemperatureScale,
          tvThermostatTemperatureScaleVal, tvThermostatTimezone, tvThermostatTimezoneVal,
          tvThermostatWifiVersion, tvThermostatWifiVersionVal);
    }
    // id still holds the value assigned just before the failed lookup. getResourceName gives it in
    // package:type/entry form, so the message ends with id/ followed by the entry, for example
    // id/guideline.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller wanting to catch a layout that lacks a required
    // view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
