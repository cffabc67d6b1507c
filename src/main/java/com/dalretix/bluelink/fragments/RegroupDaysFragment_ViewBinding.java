/*
 * Binds a RegroupDaysFragment to its layout: the day-group container, three action buttons (enter,
 * cancel and done) and seven day views from Monday to Sunday. Every button and day view gets a
 * debounced click listener. Each action button calls its own handler, while all seven days share
 * onClickDayView, which receives the clicked day view. The same seven ids are then looked up again
 * to fill regroupDayViews in Monday-first order. unbind clears the fragment's two fields, detaches
 * all ten listeners, and throws if called a second time.
 */
package com.dalretix.bluelink.fragments;

import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.views.DalretixDayView;

public class RegroupDaysFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private RegroupDaysFragment target;

  /**
   * The ten view fields that follow exist only so unbind can remove their listeners; the action
   * buttons are not stored on the fragment.
   */
  private View viewEnterRegroup;

  private View viewCancelRegroup;

  private View viewDoneRegroup;

  private View viewMonday;

  private View viewTuesday;

  private View viewWednesday;

  private View viewThursday;

  private View viewFriday;

  private View viewSaturday;

  private View viewSunday;

  public RegroupDaysFragment_ViewBinding(final RegroupDaysFragment target, View source) {
    this.target = target;

    View view;
    // The container is read with Utils.b and has no listener, so no view field is kept for it.
    target.regroupDays = Utils.b(source, R.id.regroup_days_views, "field 'regroupDays'", ConstraintLayout.class);
    // The description mentions only the method because this button has no field on the fragment.
    view = Utils.findRequiredView(source, R.id.ib_enter_regroup, "method 'onEnterRegroupClicked'");
    viewEnterRegroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEnterRegroupClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_cancel_regroup, "method 'onCancelRegroupClicked'");
    viewCancelRegroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelRegroupClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_done_regroup, "method 'onDoneRegroupClicked'");
    viewDoneRegroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDoneRegroupClicked(v);
      }
    });
    // Days are bound in calendar order starting with Monday, and regroupDayViews below is filled
    // in the same order.
    view = Utils.findRequiredView(source, R.id.bdv_monday, "method 'onClickDayView'");
    viewMonday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam turns the clicked View into a DalretixDayView, so a layout that puts another
        // view type under a day id fails at click time with a message naming doClick and
        // onClickDayView.
        target.onClickDayView(
          Utils.castParam(v, "doClick", 0, "onClickDayView", 0, DalretixDayView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.bdv_tuesday, "method 'onClickDayView'");
    viewTuesday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDayView(
          Utils.castParam(v, "doClick", 0, "onClickDayView", 0, DalretixDayView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.bdv_wednesday, "method 'onClickDayView'");
    viewWednesday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDayView(
          Utils.castParam(v, "doClick", 0, "onClickDayView", 0, DalretixDayView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.bdv_thursday, "method 'onClickDayView'");
    viewThursday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDayView(
          Utils.castParam(v, "doClick", 0, "onClickDayView", 0, DalretixDayView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.bdv_friday, "method 'onClickDayView'");
    viewFriday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDayView(
          Utils.castParam(v, "doClick", 0, "onClickDayView", 0, DalretixDayView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.bdv_saturday, "method 'onClickDayView'");
    viewSaturday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDayView(
          Utils.castParam(v, "doClick", 0, "onClickDayView", 0, DalretixDayView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.bdv_sunday, "method 'onClickDayView'");
    viewSunday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDayView(
          Utils.castParam(v, "doClick", 0, "onClickDayView", 0, DalretixDayView.class));
      }
    });
    // Utils.a receives the seven results of Utils.b in Monday-to-Sunday order. These are the same
    // day views that already carry the click listeners above, and each lookup is tagged with the
    // field name for its failure message.
    target.regroupDayViews = Utils.a(Utils.b(source, R.id.bdv_monday, "field 'regroupDayViews'", DalretixDayView.class), Utils.b(source, R.id.bdv_tuesday, "field 'regroupDayViews'", DalretixDayView.class), Utils.b(source, R.id.bdv_wednesday, "field 'regroupDayViews'", DalretixDayView.class), Utils.b(source, R.id.bdv_thursday, "field 'regroupDayViews'", DalretixDayView.class), Utils.b(source, R.id.bdv_friday, "field 'regroupDayViews'", DalretixDayView.class), Utils.b(source, R.id.bdv_saturday, "field 'regroupDayViews'", DalretixDayView.class), Utils.b(source, R.id.bdv_sunday, "field 'regroupDayViews'", DalretixDayView.class));
  }

  @Override
  public void unbind() {
    RegroupDaysFragment target = this.target;
    // A second unbind throws IllegalStateException here instead of working on a fragment whose
    // fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.regroupDays = null;
    // Only the fragment's references are dropped here; the listeners on the day views are still
    // attached until the steps below.
    target.regroupDayViews = null;

    // Every one of the ten listeners captured the fragment, so each is removed before its view
    // reference is dropped.
    viewEnterRegroup.setOnClickListener(null);
    viewEnterRegroup = null;
    viewCancelRegroup.setOnClickListener(null);
    viewCancelRegroup = null;
    viewDoneRegroup.setOnClickListener(null);
    viewDoneRegroup = null;
    viewMonday.setOnClickListener(null);
    viewMonday = null;
    viewTuesday.setOnClickListener(null);
    viewTuesday = null;
    viewWednesday.setOnClickListener(null);
    viewWednesday = null;
    viewThursday.setOnClickListener(null);
    viewThursday = null;
    viewFriday.setOnClickListener(null);
    viewFriday = null;
    viewSaturday.setOnClickListener(null);
    viewSaturday = null;
    viewSunday.setOnClickListener(null);
    viewSunday = null;
  }
}
