/*
 * Binds the activity_time_zone layout: a RecyclerView of time zones, a daylight-saving CheckBox,
 * enter and cancel buttons, a help label, an ImageView, a ProgressLayout, a header and a
 * guideline, plus the included top bar through TopLogoBinding. Both inflate overloads end in bind,
 * which checks the ten children in a fixed order and returns an instance only when every one is
 * present. The first missing ID is reported in a NullPointerException. A child of the wrong class
 * fails at its cast instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.views.ProgressLayout;

public final class TimeZoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final CheckBox cbDaylightSavingTime;

  @NonNull
  public final Button enterButton;

  /**
   * Typed TextView, not Button: the cast accepts any TextView, so only TextView members are
   * reachable through this field.
   */
  @NonNull
  public final TextView helpButton;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ProgressLayout progressLayout;

  @NonNull
  public final RecyclerView rvTimezonesList;

  /**
   * A nested binding for the included top bar; its root is the view found under top_logo.
   */
  @NonNull
  public final TopLogoBinding topLogo;

  @NonNull
  public final TextView tvTimeZoneHeader;

  @NonNull
  public final Guideline verticalGuideline1;

  private TimeZoneBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelButton,
      @NonNull CheckBox cbDaylightSavingTime, @NonNull Button enterButton,
      @NonNull TextView helpButton, @NonNull ImageView ivPlay, @NonNull ProgressLayout progressLayout,
      @NonNull RecyclerView rvTimezonesList, @NonNull TopLogoBinding topLogo,
      @NonNull TextView tvTimeZoneHeader, @NonNull Guideline verticalGuideline1) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.cbDaylightSavingTime = cbDaylightSavingTime;
    this.enterButton = enterButton;
    this.helpButton = helpButton;
    this.ivPlay = ivPlay;
    this.progressLayout = progressLayout;
    this.rvTimezonesList = rvTimezonesList;
    this.topLogo = topLogo;
    this.tvTimeZoneHeader = tvTimeZoneHeader;
    this.verticalGuideline1 = verticalGuideline1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must place getRoot() in a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view the layout root; the attach step below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_time_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeZoneBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so that a missing view can be named in the error.
    int id;
    // The lookups follow field order, except that the top bar is bound as soon as it is found, in
    // the middle of the sequence.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cb_daylight_saving_time;
      CheckBox cbDaylightSavingTime = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbDaylightSavingTime == null) {
        break missingId;
      }

      id = R.id.enter_button;
      Button enterButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (enterButton == null) {
        break missingId;
      }

      id = R.id.help_button;
      TextView helpButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      // ivPlay and tvTimeZoneHeader are camel-case IDs, unlike the others here; a rename in the
      // layout must keep them matching exactly.
      id = R.id.ivPlay;
      ImageView ivPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      ProgressLayout progressLayout = (ProgressLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.rv_timezones_list;
      RecyclerView rvTimezonesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTimezonesList == null) {
        break missingId;
      }

      id = R.id.top_logo;
      View topLogo = ViewBindings.findChildViewById(rootView, id);
      if (topLogo == null) {
        break missingId;
      }
      // Any view missing inside the included top bar makes TopLogoBinding fail, before the later
      // IDs here are checked.
      TopLogoBinding binding_topLogo = TopLogoBinding.bind(topLogo);

      id = R.id.tvTimeZoneHeader;
      TextView tvTimeZoneHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeZoneHeader == null) {
        break missingId;
      }

      id = R.id.vertical_guideline1;
      Guideline verticalGuideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline1 == null) {
        break missingId;
      }

      // Reached only after all ten lookups and the top bar binding succeed; the ConstraintLayout
      // cast on the root is the last check.
      return new TimeZoneBinding((ConstraintLayout) rootView, cancelButton, cbDaylightSavingTime,
          enterButton, helpButton, ivPlay, progressLayout, rvTimezonesList, binding_topLogo,
          tvTimeZoneHeader, verticalGuideline1);
    }
    // A layout without cb_daylight_saving_time fails on the second lookup, so the message names it
    // and no later view is searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
