/*
 * Gives typed access to the nine child views of a form layout. Inflation passes the root to bind,
 * which checks the ids in order and constructs the binding only when all of them are found.
 * Otherwise it throws an exception that names the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;

/**
 * {@link ViewBinding} for {@code fragment_holiday_settings.xml}
 */
public final class HolidaySettingsBinding implements ViewBinding {
  /**
   * Root of the layout, cast to ConstraintLayout by bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etHolidayDate;

  @NonNull
  public final EditText etHolidayName;

  @NonNull
  public final ImageView ivHolidayDate;

  /**
   * The view with this id must be an AppCompatSpinner or a subclass; otherwise the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatSpinner spinnerEntities;

  @NonNull
  public final TextView tvHolidayDate;

  @NonNull
  public final TextView tvHolidayName;

  @NonNull
  public final Guideline verticalGuideline1;

  @NonNull
  public final Guideline verticalGuideline2;

  @NonNull
  public final Guideline verticalGuidelineHalf;

  /**
   * Private; only bind creates instances, passing the views in this parameter order.
   */
  private HolidaySettingsBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etHolidayDate,
      @NonNull EditText etHolidayName, @NonNull ImageView ivHolidayDate,
      @NonNull AppCompatSpinner spinnerEntities, @NonNull TextView tvHolidayDate,
      @NonNull TextView tvHolidayName, @NonNull Guideline verticalGuideline1,
      @NonNull Guideline verticalGuideline2, @NonNull Guideline verticalGuidelineHalf) {
    this.rootView = rootView;
    this.etHolidayDate = etHolidayDate;
    this.etHolidayName = etHolidayName;
    this.ivHolidayDate = ivHolidayDate;
    this.spinnerEntities = spinnerEntities;
    this.tvHolidayDate = tvHolidayDate;
    this.tvHolidayName = tvHolidayName;
    this.verticalGuideline1 = verticalGuideline1;
    this.verticalGuideline2 = verticalGuideline2;
    this.verticalGuidelineHalf = verticalGuidelineHalf;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link HolidaySettingsBinding} with the given {@code inflater}, optionally adding
   * the root view to {@code parent}.
   *
   * @param inflater the layout inflater to use
   * @param parent the parent whose layout params the root view uses
   * @param attachToParent whether the inflated view is added to {@code parent}
   * @return the newly-created {@link HolidaySettingsBinding}
   */
  @NonNull
  public static HolidaySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching it is done explicitly next, so bind gets
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_holiday_settings, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code rootView}, which should follow the pattern of
   * {@code res/layout/fragment_holiday_settings.xml}, to the returned {@link HolidaySettingsBinding}.
   *
   * @param rootView the root view of {@code res/layout/fragment_holiday_settings.xml}
   * @return the newly-created {@link HolidaySettingsBinding}
   */
  @NonNull
  public static HolidaySettingsBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it holds the id that was not found.
    int id;
    // Lookups run in declaration order and stop at the first null. Example: if et_holiday_name is
    // missing, id is left at R.id.et_holiday_name and the seven views after it are never looked
    // up.
    missingId: {
      id = R.id.et_holiday_date;
      EditText etHolidayDate = ViewBindings.findChildViewById(rootView, id);
      if (etHolidayDate == null) {
        break missingId;
      }

      id = R.id.et_holiday_name;
      EditText etHolidayName = ViewBindings.findChildViewById(rootView, id);
      if (etHolidayName == null) {
        break missingId;
      }

      id = R.id.iv_holiday_date;
      ImageView ivHolidayDate = ViewBindings.findChildViewById(rootView, id);
      if (ivHolidayDate == null) {
        break missingId;
      }

      id = R.id.spinner_entities;
      AppCompatSpinner spinnerEntities = ViewBindings.findChildViewById(rootView, id);
      if (spinnerEntities == null) {
        break missingId;
      }

      id = R.id.tv_holiday_date;
      TextView tvHolidayDate = ViewBindings.findChildViewById(rootView, id);
      if (tvHolidayDate == null) {
        break missingId;
      }

      id = R.id.tv_holiday_name;
      TextView tvHolidayName = ViewBindings.findChildViewById(rootView, id);
      if (tvHolidayName == null) {
        break missingId;
      }

      id = R.id.vertical_guideline1;
      Guideline verticalGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline1 == null) {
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

      // The cast waits until every lookup has passed; a root of any class other than
      // ConstraintLayout throws ClassCastException here.
      return new HolidaySettingsBinding((ConstraintLayout) rootView, etHolidayDate, etHolidayName,
          ivHolidayDate, spinnerEntities, tvHolidayDate, tvHolidayName, verticalGuideline1,
          verticalGuideline2, verticalGuidelineHalf);
    }
    // Converts the numeric id into its package:type/entry name, so the error message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A failed bind never returns; the caller gets this exception instead of a binding with null
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
