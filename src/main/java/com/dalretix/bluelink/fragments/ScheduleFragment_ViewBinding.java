/*
 * Binds a ScheduleFragment to its schedule layout. It stores a frame layout and the schedule
 * background view, then nine image buttons: up, down, enter, two cancels, next, back, regroup and
 * save. Two plain container views and the seven day views follow. Each button and each day view
 * gets a debounced click listener. The buttons call handlers that take no arguments, while all
 * days share onClickDayView with the clicked view. The binder remembers all sixteen clickable
 * views so that unbind can detach their listeners after nulling the fourteen fragment fields it
 * set. A second unbind throws.
 */
package com.dalretix.bluelink.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.views.DalretixDayView;
import com.dalretix.bluelink.views.DalretixScheduleBaseView;

public class ScheduleFragment_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind; the null check there relies on it to reject a repeat call.
   */
  private ScheduleFragment target;

  /**
   * This and the fifteen view fields after it are held only so unbind can call
   * setOnClickListener(null) on each clicked view.
   */
  private View viewUp;

  private View viewDown;

  private View viewEnter;

  private View viewCancelSettings;

  private View viewCancelDay;

  private View viewNext;

  private View viewBack;

  private View viewRegroup;

  private View viewSave;

  private View viewMonday;

  private View viewTuesday;

  private View viewWednesday;

  private View viewThursday;

  private View viewFriday;

  private View viewSaturday;

  private View viewSunday;

  public ScheduleFragment_ViewBinding(final ScheduleFragment target, View source) {
    this.target = target;

    View view;
    // The frame layout and the background view are read with Utils.b and get no listener, so this
    // binder keeps no view field for them.
    target.frameLayout = Utils.b(source, R.id.fl_schedule, "field 'frameLayout'", FrameLayout.class);
    target.dalretixScheduleBaseView = Utils.b(source, R.id.bsbv_schedule_background, "field 'dalretixScheduleBaseView'", DalretixScheduleBaseView.class);
    // findRequiredView throws when ib_up is missing from source; its string names both the field
    // and the handler for that failure message.
    view = Utils.findRequiredView(source, R.id.ib_up, "field 'ibUp' and method 'onUpClicked'");
    target.ibUp = Utils.c(view, R.id.ib_up, "field 'ibUp'", ImageButton.class);
    viewUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no View argument, so the listener ignores v; the same holds for all
        // nine buttons in this file.
        target.onUpClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_down, "field 'ibDown' and method 'onDownClicked'");
    target.ibDown = Utils.c(view, R.id.ib_down, "field 'ibDown'", ImageButton.class);
    viewDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDownClicked();
      }
    });
    // The button is stored as ibEnter but its handler is onEnterRowClicked; the description string
    // names both so a missing id is easy to trace.
    view = Utils.findRequiredView(source, R.id.ib_schedule_setting_enter, "field 'ibEnter' and method 'onEnterRowClicked'");
    target.ibEnter = Utils.c(view, R.id.ib_schedule_setting_enter, "field 'ibEnter'", ImageButton.class);
    viewEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEnterRowClicked();
      }
    });
    // There are two cancel buttons with separate handlers. This one, under the setting-cancel id,
    // calls onCancelClicked, while the day-cancel button that follows calls onDayCancelClicked.
    view = Utils.findRequiredView(source, R.id.ib_schedule_setting_cancel, "field 'ibCancelSettings' and method 'onCancelClicked'");
    target.ibCancelSettings = Utils.c(view, R.id.ib_schedule_setting_cancel, "field 'ibCancelSettings'", ImageButton.class);
    viewCancelSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_schedule_day_cancel, "field 'ibCancelDay' and method 'onDayCancelClicked'");
    target.ibCancelDay = Utils.c(view, R.id.ib_schedule_day_cancel, "field 'ibCancelDay'", ImageButton.class);
    viewCancelDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDayCancelClicked();
      }
    });
    // Next and back are separate buttons that step through settings with onNextSettingClicked and
    // onPreviousSettingClicked.
    view = Utils.findRequiredView(source, R.id.ib_schedule_setting_next, "field 'ibNext' and method 'onNextSettingClicked'");
    target.ibNext = Utils.c(view, R.id.ib_schedule_setting_next, "field 'ibNext'", ImageButton.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextSettingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_schedule_setting_back, "field 'ibBack' and method 'onPreviousSettingClicked'");
    target.ibBack = Utils.c(view, R.id.ib_schedule_setting_back, "field 'ibBack'", ImageButton.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPreviousSettingClicked();
      }
    });
    // Regroup and save are bound the same way as the buttons above: stored on the fragment,
    // remembered here, and given a debounced no-argument handler.
    view = Utils.findRequiredView(source, R.id.ib_regroup, "field 'ibRegroup' and method 'onRegroupClicked'");
    target.ibRegroup = Utils.c(view, R.id.ib_regroup, "field 'ibRegroup'", ImageButton.class);
    viewRegroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRegroupClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_schedule_day_save, "field 'ibSave' and method 'onSaveClicked'");
    target.ibSave = Utils.c(view, R.id.ib_schedule_day_save, "field 'ibSave'", ImageButton.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClicked();
      }
    });
    // The returned View is assigned as is and gets no listener, so these two containers have no
    // matching field in this binder.
    target.vButtonsGroup = Utils.findRequiredView(source, R.id.v_buttons_group, "field 'vButtonsGroup'");
    target.daysViews = Utils.findRequiredView(source, R.id.days_views, "field 'daysViews'");
    // Each day view gets its own listener but all call onClickDayView with the clicked view cast
    // to DalretixDayView.
    view = Utils.findRequiredView(source, R.id.bdv_monday, "method 'onClickDayView'");
    viewMonday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // A view under a day id that is not a DalretixDayView makes castParam fail here, at click
        // time rather than at bind time.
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
    // Utils.a receives the seven results of Utils.b in the same Monday-to-Sunday order as the
    // listeners above, each tagged with the field name dayViews.
    target.dayViews = Utils.a(Utils.b(source, R.id.bdv_monday, "field 'dayViews'", DalretixDayView.class), Utils.b(source, R.id.bdv_tuesday, "field 'dayViews'", DalretixDayView.class), Utils.b(source, R.id.bdv_wednesday, "field 'dayViews'", DalretixDayView.class), Utils.b(source, R.id.bdv_thursday, "field 'dayViews'", DalretixDayView.class), Utils.b(source, R.id.bdv_friday, "field 'dayViews'", DalretixDayView.class), Utils.b(source, R.id.bdv_saturday, "field 'dayViews'", DalretixDayView.class), Utils.b(source, R.id.bdv_sunday, "field 'dayViews'", DalretixDayView.class));
  }

  @Override
  public void unbind() {
    ScheduleFragment target = this.target;
    // Rejects a second unbind with IllegalStateException before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fourteen fields set in the constructor are nulled, including dayViews and the two
    // containers, so the fragment keeps no view references once unbound.
    target.frameLayout = null;
    target.dalretixScheduleBaseView = null;
    target.ibUp = null;
    target.ibDown = null;
    target.ibEnter = null;
    target.ibCancelSettings = null;
    target.ibCancelDay = null;
    target.ibNext = null;
    target.ibBack = null;
    target.ibRegroup = null;
    target.ibSave = null;
    target.vButtonsGroup = null;
    target.daysViews = null;
    target.dayViews = null;

    // Each of the sixteen listeners captured the fragment. Removing every one before dropping its
    // view ends each path from the view tree back to the fragment.
    viewUp.setOnClickListener(null);
    viewUp = null;
    viewDown.setOnClickListener(null);
    viewDown = null;
    viewEnter.setOnClickListener(null);
    viewEnter = null;
    viewCancelSettings.setOnClickListener(null);
    viewCancelSettings = null;
    viewCancelDay.setOnClickListener(null);
    viewCancelDay = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRegroup.setOnClickListener(null);
    viewRegroup = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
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
