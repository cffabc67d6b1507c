/*
 * Gives typed access to a date picker layout of two wheel pickers, two labels and two buttons.
 * inflate builds the tree and bind checks the six children in a fixed order. bind then stores them
 * with the root, and the first missing child aborts with an exception. A returned object holds
 * non-null references into one tree, whose root getRoot returns.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelDayPicker;
import com.dalretix.bluelink.R;

public final class HolidayDatePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button okButton;

  /**
   * Bound as the wheel library's day-specific subclass, while the month wheel uses the general
   * picker type, so each field exposes different methods.
   */
  @NonNull
  public final WheelDayPicker dayPicker;

  @NonNull
  public final WheelPicker monthPicker;

  @NonNull
  public final TextView dayLabel;

  @NonNull
  public final TextView monthLabel;

  private HolidayDatePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull Button okButton, @NonNull WheelDayPicker dayPicker,
      @NonNull WheelPicker monthPicker, @NonNull TextView dayLabel, @NonNull TextView monthLabel) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.dayPicker = dayPicker;
    this.monthPicker = monthPicker;
    this.dayLabel = dayLabel;
    this.monthLabel = monthLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolidayDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left off in the inflater call and done by addView below, so that bind gets the
    // layout root and not the parent.
    View root = inflater.inflate(R.layout.dialog_holiday_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolidayDatePickerBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the exception.
    int id;
    // The labelled block gives every failed lookup one exit; id is assigned just before each
    // search, so it names the first view that was not found.
    missingId: {
      id = R.id.bt_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.bt_ok;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.day_picker;
      WheelDayPicker dayPicker = ViewBindings.findChildViewById(rootView, id);
      if (dayPicker == null) {
        break missingId;
      }

      id = R.id.month_picker;
      WheelPicker monthPicker = ViewBindings.findChildViewById(rootView, id);
      if (monthPicker == null) {
        break missingId;
      }

      id = R.id.tv_date_picker_day_label;
      TextView dayLabel = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel == null) {
        break missingId;
      }

      id = R.id.tv_date_picker_month_label;
      TextView monthLabel = ViewBindings.findChildViewById(rootView, id);
      if (monthLabel == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new HolidayDatePickerBinding((ConstraintLayout) rootView, cancelButton, okButton,
          dayPicker, monthPicker, dayLabel, monthLabel);
    }
    // Turns the missing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
