/*
 * Binds the schedule fragment layout, the largest of these bindings, with eighteen required
 * children: a schedule background view, seven buttons, a nested DaySchedulesBinding, two plain
 * views, a frame container, a guideline, up and down image buttons, a relative layout and two more
 * plain views. inflate builds R.layout.fragment_schedule, and bind resolves the ids strictly in
 * the order written, so the first absent id in that order is the one reported. The root is cast to
 * ConstraintLayout only when the constructor is called, after every child has been found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.views.DalretixScheduleBaseView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's own schedule view class, so the cast in bind fails if the layout declares a
   * different view class under bsbv_schedule_background.
   */
  @NonNull
  public final DalretixScheduleBaseView scheduleBackground;

  @NonNull
  public final Button regroupButton;

  @NonNull
  public final Button scheduleDayCancelButton;

  @NonNull
  public final Button scheduleDaySaveButton;

  @NonNull
  public final Button scheduleSettingBackButton;

  @NonNull
  public final Button scheduleSettingCancelButton;

  @NonNull
  public final Button scheduleSettingEnterButton;

  @NonNull
  public final Button scheduleSettingNextButton;

  /**
   * A nested binding built from the days_views child by DaySchedulesBinding.bind, not the raw
   * view.
   */
  @NonNull
  public final DaySchedulesBinding daysViews;

  /**
   * Held as a plain View, so only View methods are available without a cast; emptyViewUp is the
   * same.
   */
  @NonNull
  public final View emptyViewDown;

  @NonNull
  public final View emptyViewUp;

  @NonNull
  public final FrameLayout scheduleContainer;

  /**
   * Filled from the id guideline16; the field name drops the number.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageButton downButton;

  @NonNull
  public final ImageButton upButton;

  @NonNull
  public final RelativeLayout scheduleView;

  /**
   * Typed only as View, so whatever class the layout uses for v_buttons_group is accepted without
   * a cast check; the same holds for rightButtonsGroup.
   */
  @NonNull
  public final View buttonsGroup;

  @NonNull
  public final View rightButtonsGroup;

  /**
   * All eighteen views are passed positionally and several share a type, so swapping two Button or
   * View arguments here or in bind's call would compile yet bind fields to the wrong widgets.
   */
  private FragmentScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull DalretixScheduleBaseView scheduleBackground, @NonNull Button regroupButton,
      @NonNull Button scheduleDayCancelButton, @NonNull Button scheduleDaySaveButton,
      @NonNull Button scheduleSettingBackButton, @NonNull Button scheduleSettingCancelButton,
      @NonNull Button scheduleSettingEnterButton, @NonNull Button scheduleSettingNextButton,
      @NonNull DaySchedulesBinding daysViews, @NonNull View emptyViewDown,
      @NonNull View emptyViewUp, @NonNull FrameLayout scheduleContainer,
      @NonNull Guideline guideline, @NonNull ImageButton downButton,
      @NonNull ImageButton upButton, @NonNull RelativeLayout scheduleView,
      @NonNull View buttonsGroup, @NonNull View rightButtonsGroup) {
    this.rootView = rootView;
    this.scheduleBackground = scheduleBackground;
    this.regroupButton = regroupButton;
    this.scheduleDayCancelButton = scheduleDayCancelButton;
    this.scheduleDaySaveButton = scheduleDaySaveButton;
    this.scheduleSettingBackButton = scheduleSettingBackButton;
    this.scheduleSettingCancelButton = scheduleSettingCancelButton;
    this.scheduleSettingEnterButton = scheduleSettingEnterButton;
    this.scheduleSettingNextButton = scheduleSettingNextButton;
    this.daysViews = daysViews;
    this.emptyViewDown = emptyViewDown;
    this.emptyViewUp = emptyViewUp;
    this.scheduleContainer = scheduleContainer;
    this.guideline = guideline;
    this.downButton = downButton;
    this.upButton = upButton;
    this.scheduleView = scheduleView;
    this.buttonsGroup = buttonsGroup;
    this.rightButtonsGroup = rightButtonsGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's root is what bind receives; when attachToParent
    // is true, addView requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // First in the lookup chain; if several ids are absent, the one earliest in this sequence is
      // the one named in the exception.
      id = R.id.bsbv_schedule_background;
      DalretixScheduleBaseView scheduleBackground = (DalretixScheduleBaseView) ViewBindings.findChildViewById(rootView, id);
      if (scheduleBackground == null) {
        break missingId;
      }

      id = R.id.bt_regroup;
      Button regroupButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (regroupButton == null) {
        break missingId;
      }

      id = R.id.bt_schedule_day_cancel;
      Button scheduleDayCancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (scheduleDayCancelButton == null) {
        break missingId;
      }

      id = R.id.bt_schedule_day_save;
      Button scheduleDaySaveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (scheduleDaySaveButton == null) {
        break missingId;
      }

      id = R.id.bt_schedule_setting_back;
      Button scheduleSettingBackButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (scheduleSettingBackButton == null) {
        break missingId;
      }

      id = R.id.bt_schedule_setting_cancel;
      Button scheduleSettingCancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (scheduleSettingCancelButton == null) {
        break missingId;
      }

      id = R.id.bt_schedule_setting_enter;
      Button scheduleSettingEnterButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (scheduleSettingEnterButton == null) {
        break missingId;
      }

      id = R.id.bt_schedule_setting_next;
      Button scheduleSettingNextButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (scheduleSettingNextButton == null) {
        break missingId;
      }

      id = R.id.days_views;
      View daysViews = ViewBindings.findChildViewById(rootView, id);
      if (daysViews == null) {
        break missingId;
      }
      // Built before the remaining lookups, so if a later id is missing this nested binding is
      // dropped along with the rest, and the exception names that later id.
      DaySchedulesBinding binding_daysViews = DaySchedulesBinding.bind(daysViews);

      id = R.id.empty_view_down;
      View emptyViewDown = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewDown == null) {
        break missingId;
      }

      id = R.id.empty_view_up;
      View emptyViewUp = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewUp == null) {
        break missingId;
      }

      id = R.id.fl_schedule;
      FrameLayout scheduleContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (scheduleContainer == null) {
        break missingId;
      }

      id = R.id.guideline16;
      // A view of a different class under this id throws ClassCastException here, which the
      // missing-view path below does not cover.
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ib_down;
      ImageButton downButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (downButton == null) {
        break missingId;
      }

      id = R.id.ib_up;
      ImageButton upButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (upButton == null) {
        break missingId;
      }

      id = R.id.rl_schedule_view;
      RelativeLayout scheduleView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (scheduleView == null) {
        break missingId;
      }

      id = R.id.v_buttons_group;
      View buttonsGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonsGroup == null) {
        break missingId;
      }

      id = R.id.v_right_buttons_group;
      View rightButtonsGroup = ViewBindings.findChildViewById(rootView, id);
      if (rightButtonsGroup == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the root cast to ConstraintLayout
      // happens here, so a root of another type fails only after every child was found.
      return new FragmentScheduleBinding((ConstraintLayout) rootView, scheduleBackground,
          regroupButton, scheduleDayCancelButton, scheduleDaySaveButton, scheduleSettingBackButton,
          scheduleSettingCancelButton, scheduleSettingEnterButton, scheduleSettingNextButton,
          binding_daysViews, emptyViewDown, emptyViewUp, scheduleContainer, guideline, downButton,
          upButton, scheduleView, buttonsGroup, rightButtonsGroup);
    }
    // Example: if bt_regroup is present but bt_schedule_day_cancel is absent, id was last set to
    // R.id.bt_schedule_day_cancel, so the message names that id even if later views are also
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
