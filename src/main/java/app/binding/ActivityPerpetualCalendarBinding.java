/*
 * Holds direct references to the views of the perpetual calendar activity layout, so callers never
 * look them up by id themselves. Callers get an instance through either inflate overload or
 * through bind. inflate builds the view tree from R.layout.activity_perpetual_calendar and hands
 * its root to bind. bind finds eleven required children in a fixed order, stops at the first that
 * is absent, and otherwise passes them all to the private constructor. The included top logo
 * layout is wrapped in its own TopLogoBinding rather than kept as a plain view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.views.ProgressLayout;

public final class ActivityPerpetualCalendarBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it receives to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier actionButtonsBarrierTop;

  @NonNull
  public final Button cancelCalendarScheduleButton;

  @NonNull
  public final Button doneCalendarScheduleButton;

  @NonNull
  public final Button enterCalendarScheduleButton;

  @NonNull
  public final Button saveCalendarScheduleButton;

  @NonNull
  public final Barrier doneEnterBarrierEnd;

  @NonNull
  public final Barrier doneEnterBarrierStart;

  @NonNull
  public final FrameLayout perpetualCalendarFragmentContainer;

  @NonNull
  public final TextView helpButton;

  @NonNull
  public final ProgressLayout progressLayout;

  /**
   * A nested binding, not a View: bind finds the view with id top_logo and passes it to
   * TopLogoBinding.bind, and that object reaches the included layout's children.
   */
  @NonNull
  public final TopLogoBinding topLogo;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no field of a
   * built instance is ever null.
   */
  private ActivityPerpetualCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier actionButtonsBarrierTop, @NonNull Button cancelCalendarScheduleButton,
      @NonNull Button doneCalendarScheduleButton, @NonNull Button enterCalendarScheduleButton,
      @NonNull Button saveCalendarScheduleButton, @NonNull Barrier doneEnterBarrierEnd,
      @NonNull Barrier doneEnterBarrierStart,
      @NonNull FrameLayout perpetualCalendarFragmentContainer, @NonNull TextView helpButton,
      @NonNull ProgressLayout progressLayout, @NonNull TopLogoBinding topLogo) {
    this.rootView = rootView;
    this.actionButtonsBarrierTop = actionButtonsBarrierTop;
    this.cancelCalendarScheduleButton = cancelCalendarScheduleButton;
    this.doneCalendarScheduleButton = doneCalendarScheduleButton;
    this.enterCalendarScheduleButton = enterCalendarScheduleButton;
    this.saveCalendarScheduleButton = saveCalendarScheduleButton;
    this.doneEnterBarrierEnd = doneEnterBarrierEnd;
    this.doneEnterBarrierStart = doneEnterBarrierStart;
    this.perpetualCalendarFragmentContainer = perpetualCalendarFragmentContainer;
    this.helpButton = helpButton;
    this.progressLayout = progressLayout;
    this.topLogo = topLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPerpetualCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout attributes
    // against, so those attributes may be ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerpetualCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the new root rather than the
    // parent. Attaching is done by hand below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_perpetual_calendar, parent, false);
    // If attachToParent is true and parent is null, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerpetualCalendarBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so after a break id still names the view that was not
    // found. For example, if action_buttons_barrier_top and b_cancel_calendar_schedule are found
    // but b_done_calendar_schedule is not, id holds R.id.b_done_calendar_schedule when control
    // leaves the block.
    missingId: {
      id = R.id.action_buttons_barrier_top;
      // findChildViewById searches below rootView, not rootView itself. The result is cast to the
      // declared type, so a view of an incompatible class under this id throws ClassCastException
      // instead of reaching the null check.
      Barrier actionButtonsBarrierTop = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonsBarrierTop == null) {
        break missingId;
      }

      id = R.id.b_cancel_calendar_schedule;
      Button cancelCalendarScheduleButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelCalendarScheduleButton == null) {
        break missingId;
      }

      id = R.id.b_done_calendar_schedule;
      Button doneCalendarScheduleButton = ViewBindings.findChildViewById(rootView, id);
      if (doneCalendarScheduleButton == null) {
        break missingId;
      }

      id = R.id.b_enter_calendar_schedule;
      Button enterCalendarScheduleButton = ViewBindings.findChildViewById(rootView, id);
      if (enterCalendarScheduleButton == null) {
        break missingId;
      }

      id = R.id.b_save_calendar_schedule;
      Button saveCalendarScheduleButton = ViewBindings.findChildViewById(rootView, id);
      if (saveCalendarScheduleButton == null) {
        break missingId;
      }

      id = R.id.done_enter_barrier_end;
      Barrier doneEnterBarrierEnd = ViewBindings.findChildViewById(rootView, id);
      if (doneEnterBarrierEnd == null) {
        break missingId;
      }

      id = R.id.done_enter_barrier_start;
      Barrier doneEnterBarrierStart = ViewBindings.findChildViewById(rootView, id);
      if (doneEnterBarrierStart == null) {
        break missingId;
      }

      id = R.id.fl_perpetual_calendar_fragment_container;
      FrameLayout perpetualCalendarFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (perpetualCalendarFragmentContainer == null) {
        break missingId;
      }

      id = R.id.help_button;
      TextView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      ProgressLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.top_logo;
      // Fetched as a plain View because only its children matter. It is turned into a
      // TopLogoBinding once it is known to exist.
      View topLogo = ViewBindings.findChildViewById(rootView, id);
      if (topLogo == null) {
        break missingId;
      }
      TopLogoBinding binding_topLogo = TopLogoBinding.bind(topLogo);

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityPerpetualCalendarBinding((ConstraintLayout) rootView,
          actionButtonsBarrierTop, cancelCalendarScheduleButton, doneCalendarScheduleButton,
          enterCalendarScheduleButton, saveCalendarScheduleButton, doneEnterBarrierEnd,
          doneEnterBarrierStart, perpetualCalendarFragmentContainer, helpButton, progressLayout,
          binding_topLogo);
    }
    // getResourceName turns the numeric id into a readable package:id/entry name for the message,
    // for example one ending in id/top_logo.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, and no partly filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
