/*
 * Finds the fourteen per-weekday child views of a ConstraintLayout root and holds them in final
 * fields: a DalretixDayView and a LinearLayout for each day from Monday to Sunday. The constructor
 * is private, so the static bind method is the only way to build an instance. bind looks up each
 * view by resource ID in a fixed order and stops at the first one it cannot find. On success the
 * root is stored twice, as the private rootView returned by getRoot and as the public
 * constraintRoot. On failure bind throws a NullPointerException naming the missing ID, so callers
 * never receive a partly filled binding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.views.DalretixDayView;

/**
 * Holds the views of a day-schedule layout with one DalretixDayView and one LinearLayout per
 * weekday; this class only binds an existing view and has no inflate method.
 */
public final class DaySchedulesBinding implements ViewBinding {
  /**
   * Same object as constraintRoot; both come from the single rootView passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DalretixDayView bdvFriday;

  @NonNull
  public final DalretixDayView bdvMonday;

  @NonNull
  public final DalretixDayView bdvSaturday;

  @NonNull
  public final DalretixDayView bdvSunday;

  @NonNull
  public final DalretixDayView bdvThursday;

  @NonNull
  public final DalretixDayView bdvTuesday;

  @NonNull
  public final DalretixDayView bdvWednesday;

  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final LinearLayout llFriday;

  @NonNull
  public final LinearLayout llMonday;

  @NonNull
  public final LinearLayout llSaturday;

  @NonNull
  public final LinearLayout llSunday;

  @NonNull
  public final LinearLayout llThursday;

  @NonNull
  public final LinearLayout llTuesday;

  @NonNull
  public final LinearLayout llWednesday;

  /**
   * Parameter order differs from field order: constraintRoot comes last, after the seven
   * LinearLayouts, so bind must pass its arguments in exactly this sequence. Swapping two views of
   * the same type would still compile but would bind the wrong day.
   */
  private DaySchedulesBinding(@NonNull ConstraintLayout rootView,
      @NonNull DalretixDayView bdvFriday, @NonNull DalretixDayView bdvMonday,
      @NonNull DalretixDayView bdvSaturday, @NonNull DalretixDayView bdvSunday,
      @NonNull DalretixDayView bdvThursday, @NonNull DalretixDayView bdvTuesday,
      @NonNull DalretixDayView bdvWednesday, @NonNull LinearLayout llFriday,
      @NonNull LinearLayout llMonday, @NonNull LinearLayout llSaturday,
      @NonNull LinearLayout llSunday, @NonNull LinearLayout llThursday,
      @NonNull LinearLayout llTuesday, @NonNull LinearLayout llWednesday,
      @NonNull ConstraintLayout constraintRoot) {
    this.rootView = rootView;
    this.bdvFriday = bdvFriday;
    this.bdvMonday = bdvMonday;
    this.bdvSaturday = bdvSaturday;
    this.bdvSunday = bdvSunday;
    this.bdvThursday = bdvThursday;
    this.bdvTuesday = bdvTuesday;
    this.bdvWednesday = bdvWednesday;
    this.llFriday = llFriday;
    this.llMonday = llMonday;
    this.llSaturday = llSaturday;
    this.llSunday = llSunday;
    this.llThursday = llThursday;
    this.llTuesday = llTuesday;
    this.llWednesday = llWednesday;
    this.constraintRoot = constraintRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is cast to ConstraintLayout only after all fourteen lookups succeed. A root of
   * another type that also lacks a child view therefore reports the missing ID rather than a
   * ClassCastException.
   */
  @NonNull
  public static DaySchedulesBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, and is set before each lookup so that after a break it still
    // names the view that was not found. For example, if bdv_friday is found but bdv_monday is
    // not, id equals R.id.bdv_monday at the break and the exception names that resource.
    int id;
    // Every break in this labeled block skips the return and lands on the throw below. Only a run
    // in which all lookups return non-null reaches the constructor.
    missingId: {
      id = R.id.bdv_friday;
      DalretixDayView bdvFriday = ViewBindings.findChildViewById(rootView, id);
      if (bdvFriday == null) {
        break missingId;
      }

      id = R.id.bdv_monday;
      DalretixDayView bdvMonday = ViewBindings.findChildViewById(rootView, id);
      if (bdvMonday == null) {
        break missingId;
      }

      id = R.id.bdv_saturday;
      DalretixDayView bdvSaturday = ViewBindings.findChildViewById(rootView, id);
      if (bdvSaturday == null) {
        break missingId;
      }

      id = R.id.bdv_sunday;
      DalretixDayView bdvSunday = ViewBindings.findChildViewById(rootView, id);
      if (bdvSunday == null) {
        break missingId;
      }

      id = R.id.bdv_thursday;
      DalretixDayView bdvThursday = ViewBindings.findChildViewById(rootView, id);
      if (bdvThursday == null) {
        break missingId;
      }

      id = R.id.bdv_tuesday;
      DalretixDayView bdvTuesday = ViewBindings.findChildViewById(rootView, id);
      if (bdvTuesday == null) {
        break missingId;
      }

      id = R.id.bdv_wednesday;
      DalretixDayView bdvWednesday = ViewBindings.findChildViewById(rootView, id);
      if (bdvWednesday == null) {
        break missingId;
      }

      id = R.id.ll_friday;
      LinearLayout llFriday = ViewBindings.findChildViewById(rootView, id);
      if (llFriday == null) {
        break missingId;
      }

      id = R.id.ll_Monday;
      LinearLayout llMonday = ViewBindings.findChildViewById(rootView, id);
      if (llMonday == null) {
        break missingId;
      }

      id = R.id.ll_saturday;
      LinearLayout llSaturday = ViewBindings.findChildViewById(rootView, id);
      if (llSaturday == null) {
        break missingId;
      }

      id = R.id.ll_sunday;
      LinearLayout llSunday = ViewBindings.findChildViewById(rootView, id);
      if (llSunday == null) {
        break missingId;
      }

      id = R.id.ll_thursday;
      LinearLayout llThursday = ViewBindings.findChildViewById(rootView, id);
      if (llThursday == null) {
        break missingId;
      }

      id = R.id.ll_tuesday;
      LinearLayout llTuesday = ViewBindings.findChildViewById(rootView, id);
      if (llTuesday == null) {
        break missingId;
      }

      id = R.id.ll_wednesday;
      LinearLayout llWednesday = ViewBindings.findChildViewById(rootView, id);
      if (llWednesday == null) {
        break missingId;
      }

      // The same cast is repeated in the constructor call, so rootView and constraintRoot both
      // point at the view passed in.
      ConstraintLayout constraintRoot = (ConstraintLayout) rootView;

      return new DaySchedulesBinding((ConstraintLayout) rootView, bdvFriday, bdvMonday,
          bdvSaturday, bdvSunday, bdvThursday, bdvTuesday, bdvWednesday, llFriday, llMonday,
          llSaturday, llSunday, llThursday, llTuesday, llWednesday, constraintRoot);
    }
    // getResourceName turns the numeric ID back into its full resource name for the message; this
    // runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
