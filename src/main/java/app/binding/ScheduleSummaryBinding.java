/*
 * Binds the schedule summary layout to typed fields for nineteen children: three border views and
 * sixteen text views. Unlike the other bindings here it has no inflate method, so callers must
 * already hold an inflated root and pass it to bind. bind resolves the ids strictly in the written
 * order, stops at the first one absent and throws a NullPointerException naming it. The root is
 * cast to ConstraintLayout only when the constructor runs, after every lookup has succeeded.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalretix.bluelink.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScheduleSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Border views are held as plain View, so bind casts none of the three and any view class under
   * their ids is accepted.
   */
  @NonNull
  public final View firstBottomBorder;

  @NonNull
  public final View secondBottomBorder;

  @NonNull
  public final View thirdBottomBorder;

  @NonNull
  public final TextView awakeCoolingValue;

  @NonNull
  public final TextView awakeHeatingValue;

  @NonNull
  public final TextView awakeStartAtValue;

  @NonNull
  public final TextView awayLabel;

  @NonNull
  public final TextView awayCoolingValue;

  /**
   * Its id is tv_away_heat_value, not a heating-named id like the awake and sleep values, which
   * matters when searching the layout.
   */
  @NonNull
  public final TextView awayHeatValue;

  @NonNull
  public final TextView awayStartAtValue;

  /**
   * homeAwakeLabel and homeSleepLabel come from tv_home_awake and tv_home_sleep; the Label suffix
   * exists only in the field names.
   */
  @NonNull
  public final TextView homeAwakeLabel;

  @NonNull
  public final TextView homeSleepLabel;

  @NonNull
  public final TextView sleepCoolingValue;

  @NonNull
  public final TextView sleepHeatingValue;

  @NonNull
  public final TextView sleepStartAtValue;

  @NonNull
  public final TextView startAtLabel;

  @NonNull
  public final TextView whenCoolingLabel;

  @NonNull
  public final TextView whenHeatingLabel;

  @NonNull
  public final TextView whereIAmLabel;

  /**
   * Nineteen views are passed positionally, mostly TextViews, so swapping two arguments here or in
   * bind's call compiles but binds fields to the wrong views.
   */
  private ScheduleSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull View firstBottomBorder, @NonNull View secondBottomBorder,
      @NonNull View thirdBottomBorder, @NonNull TextView awakeCoolingValue,
      @NonNull TextView awakeHeatingValue, @NonNull TextView awakeStartAtValue,
      @NonNull TextView awayLabel, @NonNull TextView awayCoolingValue,
      @NonNull TextView awayHeatValue, @NonNull TextView awayStartAtValue,
      @NonNull TextView homeAwakeLabel, @NonNull TextView homeSleepLabel,
      @NonNull TextView sleepCoolingValue, @NonNull TextView sleepHeatingValue,
      @NonNull TextView sleepStartAtValue, @NonNull TextView startAtLabel,
      @NonNull TextView whenCoolingLabel, @NonNull TextView whenHeatingLabel,
      @NonNull TextView whereIAmLabel) {
    // Only assigns; every argument was already null-checked in bind, which is this constructor's
    // sole caller.
    this.rootView = rootView;
    this.firstBottomBorder = firstBottomBorder;
    this.secondBottomBorder = secondBottomBorder;
    this.thirdBottomBorder = thirdBottomBorder;
    this.awakeCoolingValue = awakeCoolingValue;
    this.awakeHeatingValue = awakeHeatingValue;
    this.awakeStartAtValue = awakeStartAtValue;
    this.awayLabel = awayLabel;
    this.awayCoolingValue = awayCoolingValue;
    this.awayHeatValue = awayHeatValue;
    this.awayStartAtValue = awayStartAtValue;
    this.homeAwakeLabel = homeAwakeLabel;
    this.homeSleepLabel = homeSleepLabel;
    this.sleepCoolingValue = sleepCoolingValue;
    this.sleepHeatingValue = sleepHeatingValue;
    this.sleepStartAtValue = sleepStartAtValue;
    this.startAtLabel = startAtLabel;
    this.whenCoolingLabel = whenCoolingLabel;
    this.whenHeatingLabel = whenHeatingLabel;
    this.whereIAmLabel = whereIAmLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that was passed to bind, cast to ConstraintLayout.
    return rootView;
  }

  /**
   * The only factory; the caller supplies the already inflated root, and this method neither
   * inflates nor attaches anything.
   */
  @NonNull
  public static ScheduleSummaryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // First in the chain, so when several ids are absent first_bottom_border is reported ahead
      // of the rest.
      id = R.id.first_bottom_border;
      View firstBottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (firstBottomBorder == null) {
        break missingId;
      }

      id = R.id.second_bottom_border;
      View secondBottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (secondBottomBorder == null) {
        break missingId;
      }

      id = R.id.third_bottom_border;
      View thirdBottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (thirdBottomBorder == null) {
        break missingId;
      }

      id = R.id.tv_awake_cooling_value;
      // Every TextView lookup casts its result, so a view of another class under one of these ids
      // throws ClassCastException, not the missing-view message.
      TextView awakeCoolingValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (awakeCoolingValue == null) {
        break missingId;
      }

      id = R.id.tv_awake_heating_value;
      TextView awakeHeatingValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (awakeHeatingValue == null) {
        break missingId;
      }

      id = R.id.tv_awake_start_at_value;
      TextView awakeStartAtValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (awakeStartAtValue == null) {
        break missingId;
      }

      id = R.id.tv_away;
      TextView awayLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (awayLabel == null) {
        break missingId;
      }

      id = R.id.tv_away_cooling_value;
      TextView awayCoolingValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (awayCoolingValue == null) {
        break missingId;
      }

      id = R.id.tv_away_heat_value;
      TextView awayHeatValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (awayHeatValue == null) {
        break missingId;
      }

      id = R.id.tv_away_start_at_value;
      TextView awayStartAtValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (awayStartAtValue == null) {
        break missingId;
      }

      id = R.id.tv_home_awake;
      TextView homeAwakeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homeAwakeLabel == null) {
        break missingId;
      }

      id = R.id.tv_home_sleep;
      TextView homeSleepLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homeSleepLabel == null) {
        break missingId;
      }

      // The sleep values follow the same cast-and-check pattern; a missing one stops the chain
      // before startAtLabel and the other labels are looked up.
      id = R.id.tv_sleep_cooling_value;
      TextView sleepCoolingValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sleepCoolingValue == null) {
        break missingId;
      }

      id = R.id.tv_sleep_heating_value;
      TextView sleepHeatingValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sleepHeatingValue == null) {
        break missingId;
      }

      id = R.id.tv_sleep_start_at_value;
      TextView sleepStartAtValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sleepStartAtValue == null) {
        break missingId;
      }

      id = R.id.tv_start_at;
      TextView startAtLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startAtLabel == null) {
        break missingId;
      }

      id = R.id.tv_when_cooling;
      TextView whenCoolingLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (whenCoolingLabel == null) {
        break missingId;
      }

      id = R.id.tv_when_heating;
      TextView whenHeatingLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (whenHeatingLabel == null) {
        break missingId;
      }

      // Last lookup; getting past it means all nineteen children exist.
      id = R.id.tv_where_i_am;
      TextView whereIAmLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (whereIAmLabel == null) {
        break missingId;
      }

      // The root cast happens here, after all lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException even though every child is present.
      return new ScheduleSummaryBinding((ConstraintLayout) rootView, firstBottomBorder,
          secondBottomBorder, thirdBottomBorder, awakeCoolingValue, awakeHeatingValue,
          awakeStartAtValue, awayLabel, awayCoolingValue, awayHeatValue, awayStartAtValue,
          homeAwakeLabel, homeSleepLabel, sleepCoolingValue, sleepHeatingValue, sleepStartAtValue,
          startAtLabel, whenCoolingLabel, whenHeatingLabel, whereIAmLabel);
    }
    // Example: if the three borders are found but tv_awake_cooling_value is absent, id is
    // R.id.tv_awake_cooling_value when the break lands here, and the message names that resource
    // even if later ids are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
