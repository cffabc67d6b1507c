/*
 * Binds the views of the calendar schedules fragment layout, R.layout.fragment_calendar_schedules,
 * to typed final fields. inflate creates the view tree without attaching through the inflater,
 * optionally adds it to the parent, and then calls bind. bind looks up ten ids in a fixed order,
 * one per field. The first null ends the labeled block and becomes an exception naming that id.
 * When all ten are found, they go to the private constructor together with the root, cast to
 * ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;

/**
 * Instances exist only through bind, so each one holds every view the layout requires.
 */
public final class CalendarSchedulesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bAdjustHolidays;

  @NonNull
  public final Button bAdjustSchedule;

  @NonNull
  public final Button bAdjustVacation;

  @NonNull
  public final Button bCopySchedule;

  @NonNull
  public final ImageButton ibDownSchedule;

  @NonNull
  public final ImageButton ibUpSchedule;

  /**
   * Typed as SwitchCompat, so the view under switch_use_holiday_calendar must be that class or a
   * subclass. Otherwise bind throws ClassCastException at the assignment rather than reporting it
   * as missing.
   */
  @NonNull
  public final SwitchCompat switchUseHolidayCalendar;

  @NonNull
  public final TextView tvCurrentSchedule;

  @NonNull
  public final TextView tvUseHolidayCalendar;

  @NonNull
  public final TextView tvUseScheduleLabel;

  /**
   * Every parameter is stored as is. Several share the types Button or TextView, so bind must pass
   * them in exactly this order.
   */
  private CalendarSchedulesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bAdjustHolidays, @NonNull Button bAdjustSchedule,
      @NonNull Button bAdjustVacation, @NonNull Button bCopySchedule,
      @NonNull ImageButton ibDownSchedule, @NonNull ImageButton ibUpSchedule,
      @NonNull SwitchCompat switchUseHolidayCalendar, @NonNull TextView tvCurrentSchedule,
      @NonNull TextView tvUseHolidayCalendar, @NonNull TextView tvUseScheduleLabel) {
    this.rootView = rootView;
    this.bAdjustHolidays = bAdjustHolidays;
    this.bAdjustSchedule = bAdjustSchedule;
    this.bAdjustVacation = bAdjustVacation;
    this.bCopySchedule = bCopySchedule;
    this.ibDownSchedule = ibDownSchedule;
    this.ibUpSchedule = ibUpSchedule;
    this.switchUseHolidayCalendar = switchUseHolidayCalendar;
    this.tvCurrentSchedule = tvCurrentSchedule;
    this.tvUseHolidayCalendar = tvUseHolidayCalendar;
    this.tvUseScheduleLabel = tvUseScheduleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarSchedulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root instead of the parent, which is the view
    // bind expects.
    View root = inflater.inflate(R.layout.fragment_calendar_schedules, parent, false);
    // A null parent with attachToParent set to true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarSchedulesBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // id always holds the id of the step being checked. For example, if b_adjust_holidays,
    // b_adjust_schedule and b_adjust_vacation are found but b_copy_schedule is not, control leaves
    // with id equal to R.id.b_copy_schedule.
    missingId: {
      id = R.id.b_adjust_holidays;
      Button bAdjustHolidays = ViewBindings.findChildViewById(rootView, id);
      if (bAdjustHolidays == null) {
        break missingId;
      }

      id = R.id.b_adjust_schedule;
      Button bAdjustSchedule = ViewBindings.findChildViewById(rootView, id);
      if (bAdjustSchedule == null) {
        break missingId;
      }

      id = R.id.b_adjust_vacation;
      Button bAdjustVacation = ViewBindings.findChildViewById(rootView, id);
      if (bAdjustVacation == null) {
        break missingId;
      }

      id = R.id.b_copy_schedule;
      Button bCopySchedule = ViewBindings.findChildViewById(rootView, id);
      if (bCopySchedule == null) {
        break missingId;
      }

      id = R.id.ib_down_schedule;
      ImageButton ibDownSchedule = ViewBindings.findChildViewById(rootView, id);
      if (ibDownSchedule == null) {
        break missingId;
      }

      id = R.id.ib_up_schedule;
      ImageButton ibUpSchedule = ViewBindings.findChildViewById(rootView, id);
      if (ibUpSchedule == null) {
        break missingId;
      }

      id = R.id.switch_use_holiday_calendar;
      SwitchCompat switchUseHolidayCalendar = ViewBindings.findChildViewById(rootView, id);
      if (switchUseHolidayCalendar == null) {
        break missingId;
      }

      id = R.id.tv_current_schedule;
      TextView tvCurrentSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentSchedule == null) {
        break missingId;
      }

      id = R.id.tv_use_holiday_calendar;
      TextView tvUseHolidayCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvUseHolidayCalendar == null) {
        break missingId;
      }

      id = R.id.tv_use_schedule_label;
      TextView tvUseScheduleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUseScheduleLabel == null) {
        break missingId;
      }

      // Reached only when none of the ten lookups returned null. The root cast requires the
      // layout's top element to be a ConstraintLayout.
      return new CalendarSchedulesBinding((ConstraintLayout) rootView, bAdjustHolidays,
          bAdjustSchedule, bAdjustVacation, bCopySchedule, ibDownSchedule, ibUpSchedule,
          switchUseHolidayCalendar, tvCurrentSchedule, tvUseHolidayCalendar, tvUseScheduleLabel);
    }
    // getResourceName gives a package:id/entry string, so the message names the missing view
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
