/*
 * Ties the views of the fragment_day_schedule layout to 29 typed public fields plus the private
 * root. inflate builds the tree and hands its root to bind, which looks up each child by id in a
 * fixed order. bind calls the private constructor only once all 29 views are found, so a finished
 * binding never holds a null view. The children form groups of cells named for morning, day,
 * evening and night, along with header views and plain View borders; the class only finds and
 * holds them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;

/**
 * Unlike AccountEmailBinding there is no one-argument inflate, so callers always name the parent
 * and say whether to attach.
 */
public final class DayScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so the lookup accepts a view of any class under absolute_nothingness.
   */
  @NonNull
  public final View absoluteNothingness;

  @NonNull
  public final TextView coolDay;

  @NonNull
  public final TextView coolEvening;

  /**
   * The four header fields are declared as AppCompatTextView, a subclass of TextView, so the
   * layout must use that class or a subclass for them or bind throws ClassCastException, while the
   * other cells may be any TextView.
   */
  @NonNull
  public final AppCompatTextView coolHeader;

  @NonNull
  public final TextView coolMorning;

  @NonNull
  public final TextView coolNight;

  @NonNull
  public final TextView fanDay;

  @NonNull
  public final TextView fanEvening;

  @NonNull
  public final AppCompatTextView fanHeader;

  @NonNull
  public final TextView fanMorning;

  @NonNull
  public final TextView fanNight;

  /**
   * The three bottom-border fields, like absoluteNothingness and nothingnessHeader, are plain View
   * and carry no type requirement beyond View.
   */
  @NonNull
  public final View firstBottomBorder;

  @NonNull
  public final TextView heatDay;

  @NonNull
  public final TextView heatEvening;

  @NonNull
  public final AppCompatTextView heatHeader;

  @NonNull
  public final TextView heatMorning;

  @NonNull
  public final TextView heatNight;

  @NonNull
  public final TextView hoursDay;

  @NonNull
  public final TextView hoursEvening;

  @NonNull
  public final AppCompatTextView hoursHeader;

  @NonNull
  public final TextView hoursMorning;

  @NonNull
  public final TextView hoursNight;

  @NonNull
  public final View nothingnessHeader;

  @NonNull
  public final View secondBottomBorder;

  @NonNull
  public final View thirdBottomBorder;

  /**
   * The time-of-day group has four cells and, unlike the hours, heat, cool and fan groups, no
   * header field.
   */
  @NonNull
  public final TextView timeOfDayDay;

  @NonNull
  public final TextView timeOfDayEvening;

  @NonNull
  public final TextView timeOfDayMorning;

  @NonNull
  public final TextView timeOfDayNight;

  /**
   * Private, so bind is the only way to get an instance, and it passes the views in the same order
   * as these parameters. Any reordering here must be matched at the call in bind: many adjacent
   * parameters share the TextView type, so a swap would still compile and put views in the wrong
   * fields.
   */
  private DayScheduleBinding(@NonNull ConstraintLayout rootView, @NonNull View absoluteNothingness,
      @NonNull TextView coolDay, @NonNull TextView coolEvening,
      @NonNull AppCompatTextView coolHeader, @NonNull TextView coolMorning,
      @NonNull TextView coolNight, @NonNull TextView fanDay, @NonNull TextView fanEvening,
      @NonNull AppCompatTextView fanHeader, @NonNull TextView fanMorning,
      @NonNull TextView fanNight, @NonNull View firstBottomBorder, @NonNull TextView heatDay,
      @NonNull TextView heatEvening, @NonNull AppCompatTextView heatHeader,
      @NonNull TextView heatMorning, @NonNull TextView heatNight, @NonNull TextView hoursDay,
      @NonNull TextView hoursEvening, @NonNull AppCompatTextView hoursHeader,
      @NonNull TextView hoursMorning, @NonNull TextView hoursNight,
      @NonNull View nothingnessHeader, @NonNull View secondBottomBorder,
      @NonNull View thirdBottomBorder, @NonNull TextView timeOfDayDay,
      @NonNull TextView timeOfDayEvening, @NonNull TextView timeOfDayMorning,
      @NonNull TextView timeOfDayNight) {
    // Each assignment copies a reference, so the binding and the layout share the same view
    // objects and changes made through a field act on the live views.
    this.rootView = rootView;
    this.absoluteNothingness = absoluteNothingness;
    this.coolDay = coolDay;
    this.coolEvening = coolEvening;
    this.coolHeader = coolHeader;
    this.coolMorning = coolMorning;
    this.coolNight = coolNight;
    this.fanDay = fanDay;
    this.fanEvening = fanEvening;
    this.fanHeader = fanHeader;
    this.fanMorning = fanMorning;
    this.fanNight = fanNight;
    this.firstBottomBorder = firstBottomBorder;
    this.heatDay = heatDay;
    this.heatEvening = heatEvening;
    this.heatHeader = heatHeader;
    this.heatMorning = heatMorning;
    this.heatNight = heatNight;
    this.hoursDay = hoursDay;
    this.hoursEvening = hoursEvening;
    this.hoursHeader = hoursHeader;
    this.hoursMorning = hoursMorning;
    this.hoursNight = hoursNight;
    this.nothingnessHeader = nothingnessHeader;
    this.secondBottomBorder = secondBottomBorder;
    this.thirdBottomBorder = thirdBottomBorder;
    this.timeOfDayDay = timeOfDayDay;
    this.timeOfDayEvening = timeOfDayEvening;
    this.timeOfDayMorning = timeOfDayMorning;
    this.timeOfDayNight = timeOfDayNight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater receives the parent only to build layout params for the root; attaching is done
   * by addView below, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static DayScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_day_schedule, parent, false);
    // Attaching here rather than through the inflater keeps the root passed to bind equal to the
    // layout's own root; LayoutInflater.inflate with attachToRoot true returns the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, but the cast happens only at the constructor call after
   * all 29 lookups have succeeded, so a wrong root type fails late with ClassCastException rather
   * than with the missing-view message.
   */
  @NonNull
  public static DayScheduleBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups go alphabetically by id (absolute_nothingness, then cool_*, fan_*,
      // first_bottom_border, heat_* and so on), and the first absent id ends the search, so if
      // both cool_day and fan_day are missing only cool_day is reported.
      id = R.id.absolute_nothingness;
      View absoluteNothingness = ViewBindings.findChildViewById(rootView, id);
      if (absoluteNothingness == null) {
        break missingId;
      }

      id = R.id.cool_day;
      // findChildViewById searches only the children of rootView, not rootView itself, and its
      // generic result is cast to TextView at this assignment, so a wrong view class under the id
      // throws ClassCastException instead of reaching the missing-view path.
      TextView coolDay = ViewBindings.findChildViewById(rootView, id);
      if (coolDay == null) {
        break missingId;
      }

      id = R.id.cool_evening;
      TextView coolEvening = ViewBindings.findChildViewById(rootView, id);
      if (coolEvening == null) {
        break missingId;
      }

      id = R.id.cool_header;
      AppCompatTextView coolHeader = ViewBindings.findChildViewById(rootView, id);
      if (coolHeader == null) {
        break missingId;
      }

      id = R.id.cool_morning;
      TextView coolMorning = ViewBindings.findChildViewById(rootView, id);
      if (coolMorning == null) {
        break missingId;
      }

      id = R.id.cool_night;
      TextView coolNight = ViewBindings.findChildViewById(rootView, id);
      if (coolNight == null) {
        break missingId;
      }

      id = R.id.fan_day;
      TextView fanDay = ViewBindings.findChildViewById(rootView, id);
      if (fanDay == null) {
        break missingId;
      }

      id = R.id.fan_evening;
      TextView fanEvening = ViewBindings.findChildViewById(rootView, id);
      if (fanEvening == null) {
        break missingId;
      }

      id = R.id.fan_header;
      AppCompatTextView fanHeader = ViewBindings.findChildViewById(rootView, id);
      if (fanHeader == null) {
        break missingId;
      }

      id = R.id.fan_morning;
      TextView fanMorning = ViewBindings.findChildViewById(rootView, id);
      if (fanMorning == null) {
        break missingId;
      }

      id = R.id.fan_night;
      TextView fanNight = ViewBindings.findChildViewById(rootView, id);
      if (fanNight == null) {
        break missingId;
      }

      // Looked up between the fan and heat groups because of the alphabetical order, not next to
      // the other two borders.
      id = R.id.first_bottom_border;
      View firstBottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (firstBottomBorder == null) {
        break missingId;
      }

      id = R.id.heat_day;
      TextView heatDay = ViewBindings.findChildViewById(rootView, id);
      if (heatDay == null) {
        break missingId;
      }

      id = R.id.heat_evening;
      TextView heatEvening = ViewBindings.findChildViewById(rootView, id);
      if (heatEvening == null) {
        break missingId;
      }

      id = R.id.heat_header;
      AppCompatTextView heatHeader = ViewBindings.findChildViewById(rootView, id);
      if (heatHeader == null) {
        break missingId;
      }

      id = R.id.heat_morning;
      TextView heatMorning = ViewBindings.findChildViewById(rootView, id);
      if (heatMorning == null) {
        break missingId;
      }

      id = R.id.heat_night;
      TextView heatNight = ViewBindings.findChildViewById(rootView, id);
      if (heatNight == null) {
        break missingId;
      }

      id = R.id.hours_day;
      TextView hoursDay = ViewBindings.findChildViewById(rootView, id);
      if (hoursDay == null) {
        break missingId;
      }

      id = R.id.hours_evening;
      TextView hoursEvening = ViewBindings.findChildViewById(rootView, id);
      if (hoursEvening == null) {
        break missingId;
      }

      id = R.id.hours_header;
      AppCompatTextView hoursHeader = ViewBindings.findChildViewById(rootView, id);
      if (hoursHeader == null) {
        break missingId;
      }

      id = R.id.hours_morning;
      TextView hoursMorning = ViewBindings.findChildViewById(rootView, id);
      if (hoursMorning == null) {
        break missingId;
      }

      id = R.id.hours_night;
      TextView hoursNight = ViewBindings.findChildViewById(rootView, id);
      if (hoursNight == null) {
        break missingId;
      }

      id = R.id.nothingness_header;
      View nothingnessHeader = ViewBindings.findChildViewById(rootView, id);
      if (nothingnessHeader == null) {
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

      id = R.id.time_of_day_day;
      TextView timeOfDayDay = ViewBindings.findChildViewById(rootView, id);
      if (timeOfDayDay == null) {
        break missingId;
      }

      id = R.id.time_of_day_evening;
      TextView timeOfDayEvening = ViewBindings.findChildViewById(rootView, id);
      if (timeOfDayEvening == null) {
        break missingId;
      }

      id = R.id.time_of_day_morning;
      TextView timeOfDayMorning = ViewBindings.findChildViewById(rootView, id);
      if (timeOfDayMorning == null) {
        break missingId;
      }

      // Last lookup; reaching the next statement means every one of the 29 ids resolved.
      id = R.id.time_of_day_night;
      TextView timeOfDayNight = ViewBindings.findChildViewById(rootView, id);
      if (timeOfDayNight == null) {
        break missingId;
      }

      return new DayScheduleBinding((ConstraintLayout) rootView, absoluteNothingness, coolDay,
          coolEvening, coolHeader, coolMorning, coolNight, fanDay, fanEvening, fanHeader,
          fanMorning, fanNight, firstBottomBorder, heatDay, heatEvening, heatHeader, heatMorning,
          heatNight, hoursDay, hoursEvening, hoursHeader, hoursMorning, hoursNight,
          nothingnessHeader, secondBottomBorder, thirdBottomBorder, timeOfDayDay, timeOfDayEvening,
          timeOfDayMorning, timeOfDayNight);
    }
    // id holds the value from whichever assignment ran last before the break, so the message names
    // exactly the missing view, in package:type/entry form from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as a NullPointerException, so a caller that wants to recover must catch
    // that type; nothing is returned in this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
