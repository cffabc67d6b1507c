/*
 * Binds the vacation schedule form of R.layout.fragment_vacation_schedule_settings to typed
 * fields. These cover name and date text fields with their icons and labels, a spinner, two
 * switches, temperature scale labels, guidelines and a ScheduleSettingsView. The root is a
 * ScrollView rather than a ConstraintLayout, so getRoot returns that type. Only the three-argument
 * inflate exists, and it hands the root to bind. bind checks the seventeen ids in declared order
 * and constructs the binding only if all are found; the first missing id stops it with a
 * NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.views.ScheduleSettingsView;

public final class VacationScheduleSettingsBinding implements ViewBinding {
  /**
   * Holds the root passed to bind, cast to ScrollView. It is the view getRoot returns and the one
   * inflate adds to a parent.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView celsiusValue;

  /**
   * The start and end dates each have an EditText, an ImageView and a TextView. All six are
   * required, so dropping any one from the layout makes bind throw.
   */
  @NonNull
  public final EditText etVacationEndDate;

  @NonNull
  public final EditText etVacationName;

  @NonNull
  public final EditText etVacationStartDate;

  @NonNull
  public final TextView fahrenheitValue;

  @NonNull
  public final ImageView ivVacationEndDate;

  @NonNull
  public final ImageView ivVacationStartDate;

  /**
   * Typed as AppCompatSpinner, so the view under spinner_entities must be that class or a
   * subclass. The generic findChildViewById result is cast to this type on assignment and throws a
   * ClassCastException otherwise.
   */
  @NonNull
  public final AppCompatSpinner spinnerEntities;

  @NonNull
  public final SwitchCompat switchTemperatureScale;

  @NonNull
  public final SwitchCompat switchVacationActive;

  @NonNull
  public final TextView tvVacationEndDate;

  @NonNull
  public final TextView tvVacationStartDate;

  @NonNull
  public final TextView vacationActionScheduleLabel;

  @NonNull
  public final TextView vacationActionUseLabel;

  @NonNull
  public final Guideline verticalGuideline1;

  @NonNull
  public final Guideline verticalGuidelineHalf;

  /**
   * ScheduleSettingsView is a custom view class; bind only finds it and sets nothing on it.
   */
  @NonNull
  public final ScheduleSettingsView viewScheduleSettings;

  private VacationScheduleSettingsBinding(@NonNull ScrollView rootView,
      @NonNull TextView celsiusValue, @NonNull EditText etVacationEndDate,
      @NonNull EditText etVacationName, @NonNull EditText etVacationStartDate,
      @NonNull TextView fahrenheitValue, @NonNull ImageView ivVacationEndDate,
      @NonNull ImageView ivVacationStartDate, @NonNull AppCompatSpinner spinnerEntities,
      @NonNull SwitchCompat switchTemperatureScale, @NonNull SwitchCompat switchVacationActive,
      @NonNull TextView tvVacationEndDate, @NonNull TextView tvVacationStartDate,
      @NonNull TextView vacationActionScheduleLabel, @NonNull TextView vacationActionUseLabel,
      @NonNull Guideline verticalGuideline1, @NonNull Guideline verticalGuidelineHalf,
      @NonNull ScheduleSettingsView viewScheduleSettings) {
    this.rootView = rootView;
    this.celsiusValue = celsiusValue;
    this.etVacationEndDate = etVacationEndDate;
    this.etVacationName = etVacationName;
    this.etVacationStartDate = etVacationStartDate;
    this.fahrenheitValue = fahrenheitValue;
    this.ivVacationEndDate = ivVacationEndDate;
    this.ivVacationStartDate = ivVacationStartDate;
    this.spinnerEntities = spinnerEntities;
    this.switchTemperatureScale = switchTemperatureScale;
    this.switchVacationActive = switchVacationActive;
    this.tvVacationEndDate = tvVacationEndDate;
    this.tvVacationStartDate = tvVacationStartDate;
    this.vacationActionScheduleLabel = vacationActionScheduleLabel;
    this.vacationActionUseLabel = vacationActionUseLabel;
    this.verticalGuideline1 = verticalGuideline1;
    this.verticalGuidelineHalf = verticalGuidelineHalf;
    this.viewScheduleSettings = viewScheduleSettings;
  }

  /**
   * Returns ScrollView rather than View, so callers get that type without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static VacationScheduleSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. A given parent only supplies layout params,
    // and attaching happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vacation_schedule_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, the root is already in the parent before bind runs, so a bind
    // failure leaves it attached.
    return bind(root);
  }

  @NonNull
  public static VacationScheduleSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id and the first miss decides the reported id. For
      // example, a layout missing both celsius_value and view_schedule_settings reports
      // celsius_value.
      id = R.id.celsius_value;
      TextView celsiusValue = ViewBindings.findChildViewById(rootView, id);
      if (celsiusValue == null) {
        break missingId;
      }

      id = R.id.et_vacation_end_date;
      EditText etVacationEndDate = ViewBindings.findChildViewById(rootView, id);
      if (etVacationEndDate == null) {
        break missingId;
      }

      id = R.id.et_vacation_name;
      EditText etVacationName = ViewBindings.findChildViewById(rootView, id);
      if (etVacationName == null) {
        break missingId;
      }

      id = R.id.et_vacation_start_date;
      EditText etVacationStartDate = ViewBindings.findChildViewById(rootView, id);
      if (etVacationStartDate == null) {
        break missingId;
      }

      id = R.id.fahrenheit_value;
      TextView fahrenheitValue = ViewBindings.findChildViewById(rootView, id);
      if (fahrenheitValue == null) {
        break missingId;
      }

      id = R.id.iv_vacation_end_date;
      ImageView ivVacationEndDate = ViewBindings.findChildViewById(rootView, id);
      if (ivVacationEndDate == null) {
        break missingId;
      }

      id = R.id.iv_vacation_start_date;
      ImageView ivVacationStartDate = ViewBindings.findChildViewById(rootView, id);
      if (ivVacationStartDate == null) {
        break missingId;
      }

      id = R.id.spinner_entities;
      AppCompatSpinner spinnerEntities = ViewBindings.findChildViewById(rootView, id);
      if (spinnerEntities == null) {
        break missingId;
      }

      // Two SwitchCompat views are required, one under switch_temperature_scale and one under
      // switch_vacation_active. Their checked state is left as the layout sets it.
      id = R.id.switch_temperature_scale;
      SwitchCompat switchTemperatureScale = ViewBindings.findChildViewById(rootView, id);
      if (switchTemperatureScale == null) {
        break missingId;
      }

      id = R.id.switch_vacation_active;
      SwitchCompat switchVacationActive = ViewBindings.findChildViewById(rootView, id);
      if (switchVacationActive == null) {
        break missingId;
      }

      id = R.id.tv_vacation_end_date;
      TextView tvVacationEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvVacationEndDate == null) {
        break missingId;
      }

      id = R.id.tv_vacation_start_date;
      TextView tvVacationStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvVacationStartDate == null) {
        break missingId;
      }

      id = R.id.vacation_action_schedule_label;
      TextView vacationActionScheduleLabel = ViewBindings.findChildViewById(rootView, id);
      if (vacationActionScheduleLabel == null) {
        break missingId;
      }

      id = R.id.vacation_action_use_label;
      TextView vacationActionUseLabel = ViewBindings.findChildViewById(rootView, id);
      if (vacationActionUseLabel == null) {
        break missingId;
      }

      id = R.id.vertical_guideline1;
      Guideline verticalGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline1 == null) {
        break missingId;
      }

      id = R.id.vertical_guideline_half;
      Guideline verticalGuidelineHalf = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuidelineHalf == null) {
        break missingId;
      }

      // This is the last check; getting past it means all seventeen required views were found.
      id = R.id.view_schedule_settings;
      ScheduleSettingsView viewScheduleSettings = ViewBindings.findChildViewById(rootView, id);
      if (viewScheduleSettings == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all lookups pass. A root of another type raises a
      // ClassCastException rather than the missing-view message.
      return new VacationScheduleSettingsBinding((ScrollView) rootView, celsiusValue,
          etVacationEndDate, etVacationName, etVacationStartDate, fahrenheitValue, ivVacationEndDate,
          ivVacationStartDate, spinnerEntities, switchTemperatureScale, switchVacationActive,
          tvVacationEndDate, tvVacationStartDate, vacationActionScheduleLabel, vacationActionUseLabel,
          verticalGuideline1, verticalGuidelineHalf, viewScheduleSettings);
    }
    // getResourceName renders the failed id as package:type/entry, which is appended to the fixed
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
