/*
 * Inflates or binds the schedule-settings fragment layout and exposes its views as final fields: a
 * ScheduleSettingsView, a spinner, a temperature-scale switch, two value labels and two
 * guidelines. inflate inflates without attaching, optionally adds the root to the parent, and then
 * calls bind. bind finds each child by ID in order and throws a NullPointerException naming the
 * first ID not found. getRoot returns the ConstraintLayout that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.views.ScheduleSettingsView;

public final class ScheduleSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView celsiusValue;

  @NonNull
  public final TextView fahrenheitValue;

  @NonNull
  public final AppCompatSpinner spinnerEntities;

  @NonNull
  public final SwitchCompat switchTemperatureScale;

  @NonNull
  public final Guideline verticalGuideline2;

  @NonNull
  public final Guideline verticalGuidelineHalf;

  @NonNull
  public final ScheduleSettingsView viewScheduleSettings;

  /**
   * Parameter order matches both the field order and the lookup order in bind.
   */
  private ScheduleSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView celsiusValue, @NonNull TextView fahrenheitValue,
      @NonNull AppCompatSpinner spinnerEntities, @NonNull SwitchCompat switchTemperatureScale,
      @NonNull Guideline verticalGuideline2, @NonNull Guideline verticalGuidelineHalf,
      @NonNull ScheduleSettingsView viewScheduleSettings) {
    this.rootView = rootView;
    this.celsiusValue = celsiusValue;
    this.fahrenheitValue = fahrenheitValue;
    this.spinnerEntities = spinnerEntities;
    this.switchTemperatureScale = switchTemperatureScale;
    this.verticalGuideline2 = verticalGuideline2;
    this.verticalGuidelineHalf = verticalGuidelineHalf;
    this.viewScheduleSettings = viewScheduleSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the new root instead of parent, which
    // is what bind needs. addView runs only when attachToParent is true, so that case requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_schedule_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleSettingsBinding bind(@NonNull View rootView) {
    // Updated before each lookup. If, for example, spinner_entities is absent, the break leaves id
    // at R.id.spinner_entities and that name reaches the exception message.
    int id;
    missingId: {
      id = R.id.celsius_value;
      TextView celsiusValue = ViewBindings.findChildViewById(rootView, id);
      if (celsiusValue == null) {
        break missingId;
      }

      id = R.id.fahrenheit_value;
      TextView fahrenheitValue = ViewBindings.findChildViewById(rootView, id);
      if (fahrenheitValue == null) {
        break missingId;
      }

      id = R.id.spinner_entities;
      AppCompatSpinner spinnerEntities = ViewBindings.findChildViewById(rootView, id);
      if (spinnerEntities == null) {
        break missingId;
      }

      id = R.id.switch_temperature_scale;
      SwitchCompat switchTemperatureScale = ViewBindings.findChildViewById(rootView, id);
      if (switchTemperatureScale == null) {
        break missingId;
      }

      id = R.id.vertical_guideline2;
      Guideline verticalGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline2 == null) {
        break missingId;
      }

      id = R.id.vertical_guideline_half;
      Guideline verticalGuidelineHalf = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuidelineHalf == null) {
        break missingId;
      }

      id = R.id.view_schedule_settings;
      ScheduleSettingsView viewScheduleSettings = ViewBindings.findChildViewById(rootView, id);
      if (viewScheduleSettings == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes all lookups and then fails on this cast with
      // a ClassCastException.
      return new ScheduleSettingsBinding((ConstraintLayout) rootView, celsiusValue,
          fahrenheitValue, spinnerEntities, switchTemperatureScale, verticalGuideline2,
          verticalGuidelineHalf, viewScheduleSettings);
    }
    // Only the break path reaches here; the successful path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
