/*
 * Binds one row layout of a holiday list: the row root, a SwitchCompat and a text label. inflate
 * takes a parent and an attach flag, then bind checks the two children and throws, naming the
 * missing ID, if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;

public final class HolidayListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView: the row root is exposed under its own ID name as well as through
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout listItem;

  @NonNull
  public final SwitchCompat scHolidayStatus;

  @NonNull
  public final TextView tvListItem;

  private HolidayListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout listItem, @NonNull SwitchCompat scHolidayStatus,
      @NonNull TextView tvListItem) {
    this.rootView = rootView;
    this.listItem = listItem;
    this.scHolidayStatus = scHolidayStatus;
    this.tvListItem = tvListItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A parent lets the row's own layout_ size attributes be applied during inflation; pass true
   * only with a non-null parent.
   */
  @NonNull
  public static HolidayListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holiday_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolidayListItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so that a missing view can be named in the error.
    int id;
    missingId: {
      // The root is cast directly instead of searched for, because findChildViewById looks only
      // below the root and would never return it; a root that is not a ConstraintLayout throws
      // ClassCastException here, before any lookup.
      ConstraintLayout listItem = (ConstraintLayout) rootView;

      id = R.id.sc_holiday_status;
      SwitchCompat scHolidayStatus = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (scHolidayStatus == null) {
        break missingId;
      }

      id = R.id.tv_list_item;
      TextView tvListItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvListItem == null) {
        break missingId;
      }

      return new HolidayListItemBinding((ConstraintLayout) rootView, listItem, scHolidayStatus,
          tvListItem);
    }
    // If the switch is absent, the label is never searched for and sc_holiday_status is the name
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
