/*
 * Gives typed access to the fragment_location_options layout: a settings button, a geofencing
 * switch, a ConstraintLayout cl_switch, and heat and cool value texts for the away, home-awake and
 * home-sleep rows with their labels. It also holds six green-dot texts, two divider views, three
 * guidelines and a progress view. inflate builds the layout against the optional parent, attaches
 * it on request and passes the root to bind. bind resolves 27 children in alphabetical id order
 * and throws a NullPointerException naming the first absent one. Otherwise it maps the found views
 * onto fields whose names often differ from the ids. The root itself fills both getRoot and
 * locationOptionsLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class LocationOptionsBinding implements ViewBinding {
  /**
   * This is the inflated layout root; it is the same object later stored in locationOptionsLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are named for their role, not their ids: awayCoolValue comes from tv_away_cool_value,
   * awayLabel from tv_away, coolLabel from tv_cool and heatLabel from tv_heat. The home rows
   * follow the same pattern.
   */
  @NonNull
  public final TextView awayCoolValue;

  @NonNull
  public final TextView awayHeatValue;

  @NonNull
  public final TextView awayLabel;

  @NonNull
  public final Button btSettings;

  @NonNull
  public final ConstraintLayout clSwitch;

  @NonNull
  public final TextView coolLabel;

  /**
   * divider1 and divider2 are filled from the ids view1 and view2 and are kept as plain View.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final TextView heatLabel;

  @NonNull
  public final TextView homeAwakeCoolValue;

  @NonNull
  public final TextView homeAwakeHeatValue;

  @NonNull
  public final TextView homeAwakeLabel;

  @NonNull
  public final TextView homeSleepCoolValue;

  @NonNull
  public final TextView homeSleepHeatValue;

  @NonNull
  public final TextView homeSleepLabel;

  /**
   * Not filled by a child lookup: bind passes the root itself, so this field and getRoot return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout locationOptionsLayout;

  @NonNull
  public final ProgressLayout progressLayout;

  @NonNull
  public final SwitchCompat switchGeofencing;

  @NonNull
  public final TextView tvGeofencing;

  @NonNull
  public final TextView tvGreenDot;

  @NonNull
  public final TextView tvGreenDotAwayCool;

  @NonNull
  public final TextView tvGreenDotAwayHeat;

  @NonNull
  public final TextView tvGreenDotHomeAwake;

  @NonNull
  public final TextView tvGreenDotHomeSleepCool;

  @NonNull
  public final TextView tvGreenDotHomeSleepHeat;

  /**
   * Parameter order defines how bind's locals land in fields; all 28 views arrive already checked
   * non-null.
   */
  private LocationOptionsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView awayCoolValue,
      @NonNull TextView awayHeatValue, @NonNull TextView awayLabel, @NonNull Button btSettings,
      @NonNull ConstraintLayout clSwitch, @NonNull TextView coolLabel, @NonNull View divider1,
      @NonNull View divider2, @NonNull Guideline guideline4, @NonNull Guideline guideline5,
      @NonNull Guideline guideline7, @NonNull TextView heatLabel,
      @NonNull TextView homeAwakeCoolValue, @NonNull TextView homeAwakeHeatValue,
      @NonNull TextView homeAwakeLabel, @NonNull TextView homeSleepCoolValue,
      @NonNull TextView homeSleepHeatValue, @NonNull TextView homeSleepLabel,
      @NonNull ConstraintLayout locationOptionsLayout,
      @NonNull ProgressLayout progressLayout, @NonNull SwitchCompat switchGeofencing,
      @NonNull TextView tvGeofencing,
      @NonNull TextView tvGreenDot, @NonNull TextView tvGreenDotAwayCool,
      @NonNull TextView tvGreenDotAwayHeat, @NonNull TextView tvGreenDotHomeAwake,
      @NonNull TextView tvGreenDotHomeSleepCool, @NonNull TextView tvGreenDotHomeSleepHeat) {
    this.rootView = rootView;
    this.awayCoolValue = awayCoolValue;
    this.awayHeatValue = awayHeatValue;
    this.awayLabel = awayLabel;
    this.btSettings = btSettings;
    this.clSwitch = clSwitch;
    this.coolLabel = coolLabel;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline7 = guideline7;
    this.heatLabel = heatLabel;
    this.homeAwakeCoolValue = homeAwakeCoolValue;
    this.homeAwakeHeatValue = homeAwakeHeatValue;
    this.homeAwakeLabel = homeAwakeLabel;
    this.homeSleepCoolValue = homeSleepCoolValue;
    this.homeSleepHeatValue = homeSleepHeatValue;
    this.homeSleepLabel = homeSleepLabel;
    this.locationOptionsLayout = locationOptionsLayout;
    this.progressLayout = progressLayout;
    this.switchGeofencing = switchGeofencing;
    this.tvGeofencing = tvGeofencing;
    this.tvGreenDot = tvGreenDot;
    this.tvGreenDotAwayCool = tvGreenDotAwayCool;
    this.tvGreenDotAwayHeat = tvGreenDotAwayHeat;
    this.tvGreenDotHomeAwake = tvGreenDotHomeAwake;
    this.tvGreenDotHomeSleepCool = tvGreenDotHomeSleepCool;
    this.tvGreenDotHomeSleepHeat = tvGreenDotHomeSleepHeat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, which bind needs,
    // while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_location_options, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationOptionsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      // The chain stops at the first absent view. For example, if tv_cool and view2 are both
      // absent, the message names tv_cool and view2 is never checked.
      id = R.id.bt_settings;
      Button btSettings = ViewBindings.findChildViewById(rootView, id);
      if (btSettings == null) {
        break missingId;
      }

      id = R.id.cl_switch;
      // findChildViewById returns the type inferred from the variable, so a view with this id that
      // is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout clSwitch = ViewBindings.findChildViewById(rootView, id);
      if (clSwitch == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      ProgressLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      // The root cast happens mid-chain. A root that is not a ConstraintLayout fails here with
      // ClassCastException after six lookups have already passed, and the cast value later fills
      // locationOptionsLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.switch_geofencing;
      SwitchCompat switchGeofencing = ViewBindings.findChildViewById(rootView, id);
      if (switchGeofencing == null) {
        break missingId;
      }

      id = R.id.tv_away;
      // The local is named after the id as tvAway but is passed as awayLabel. Locals in this
      // method follow the ids, while constructor parameters follow the fields.
      TextView tvAway = ViewBindings.findChildViewById(rootView, id);
      if (tvAway == null) {
        break missingId;
      }

      id = R.id.tv_away_cool_value;
      TextView tvAwayCoolValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAwayCoolValue == null) {
        break missingId;
      }

      id = R.id.tv_away_heat_value;
      TextView tvAwayHeatValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAwayHeatValue == null) {
        break missingId;
      }

      id = R.id.tv_cool;
      TextView tvCool = ViewBindings.findChildViewById(rootView, id);
      if (tvCool == null) {
        break missingId;
      }

      id = R.id.tv_geofencing;
      TextView tvGeofencing = ViewBindings.findChildViewById(rootView, id);
      if (tvGeofencing == null) {
        break missingId;
      }

      id = R.id.tv_green_dot;
      TextView tvGreenDot = ViewBindings.findChildViewById(rootView, id);
      if (tvGreenDot == null) {
        break missingId;
      }

      id = R.id.tv_green_dot_away_cool;
      TextView tvGreenDotAwayCool = ViewBindings.findChildViewById(rootView, id);
      if (tvGreenDotAwayCool == null) {
        break missingId;
      }

      id = R.id.tv_green_dot_away_heat;
      TextView tvGreenDotAwayHeat = ViewBindings.findChildViewById(rootView, id);
      if (tvGreenDotAwayHeat == null) {
        break missingId;
      }

      id = R.id.tv_green_dot_home_awake;
      TextView tvGreenDotHomeAwake = ViewBindings.findChildViewById(rootView, id);
      if (tvGreenDotHomeAwake == null) {
        break missingId;
      }

      id = R.id.tv_green_dot_home_sleep_cool;
      TextView tvGreenDotHomeSleepCool = ViewBindings.findChildViewById(rootView, id);
      if (tvGreenDotHomeSleepCool == null) {
        break missingId;
      }

      id = R.id.tv_green_dot_home_sleep_heat;
      TextView tvGreenDotHomeSleepHeat = ViewBindings.findChildViewById(rootView, id);
      if (tvGreenDotHomeSleepHeat == null) {
        break missingId;
      }

      id = R.id.tv_heat;
      TextView tvHeat = ViewBindings.findChildViewById(rootView, id);
      if (tvHeat == null) {
        break missingId;
      }

      id = R.id.tv_home_awake;
      TextView tvHomeAwake = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeAwake == null) {
        break missingId;
      }

      id = R.id.tv_home_awake_cool_value;
      TextView tvHomeAwakeCoolValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeAwakeCoolValue == null) {
        break missingId;
      }

      id = R.id.tv_home_awake_heat_value;
      TextView tvHomeAwakeHeatValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeAwakeHeatValue == null) {
        break missingId;
      }

      id = R.id.tv_home_sleep;
      TextView tvHomeSleep = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSleep == null) {
        break missingId;
      }

      id = R.id.tv_home_sleep_cool_value;
      TextView tvHomeSleepCoolValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSleepCoolValue == null) {
        break missingId;
      }

      id = R.id.tv_home_sleep_heat_value;
      TextView tvHomeSleepHeatValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSleepHeatValue == null) {
        break missingId;
      }

      id = R.id.view1;
      // Looked up as plain View, so any view class with this id is accepted.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Arguments are matched by position, not name. Their order follows the constructor's
      // parameter list, which differs from the lookup order, so swapping two adjacent TextView
      // arguments would still compile but bind the wrong views.
      return new LocationOptionsBinding((ConstraintLayout) rootView, tvAwayCoolValue,
          tvAwayHeatValue, tvAway, btSettings, clSwitch, tvCool, view1, view2, guideline4,
          guideline5, guideline7, tvHeat, tvHomeAwakeCoolValue, tvHomeAwakeHeatValue, tvHomeAwake,
          tvHomeSleepCoolValue, tvHomeSleepHeatValue, tvHomeSleep, root, progressLayout,
          switchGeofencing, tvGeofencing,
          tvGreenDot, tvGreenDotAwayCool, tvGreenDotAwayHeat, tvGreenDotHomeAwake,
          tvGreenDotHomeSleepCool, tvGreenDotHomeSleepHeat);
    }
    // Reached only through a break. getResourceName expands the last stored id to its full
    // resource name, for example one ending in id/tv_cool.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
