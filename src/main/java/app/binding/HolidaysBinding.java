/*
 * Gives typed access to the fragment_holidays layout: three action buttons, a RecyclerView list,
 * an AppCompatSpinner, three text views and a guideline. inflate creates the layout against the
 * optional parent without attaching it, attaches it itself when asked, then passes the root to
 * bind. bind resolves each child by id, stops at the first absent one and throws a
 * NullPointerException naming it. Otherwise it builds the holder with the root cast to
 * ConstraintLayout. Only the three-argument inflate exists here, so callers always state the
 * parent and whether to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;

public final class HolidaysBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names differ from the ids that fill them: addHolidayButton, deleteHolidayButton,
   * editHolidayButton and holidaysList come from bt_add_holiday, bt_delete_holiday,
   * bt_edit_holiday and rv_holidays_list.
   */
  @NonNull
  public final Button addHolidayButton;

  @NonNull
  public final Button deleteHolidayButton;

  @NonNull
  public final Button editHolidayButton;

  @NonNull
  public final RecyclerView holidaysList;

  @NonNull
  public final AppCompatSpinner spinnerEntities;

  @NonNull
  public final TextView tvDefaultHolidayInfo;

  @NonNull
  public final TextView tvHolidayListHolidayLabel;

  @NonNull
  public final TextView tvHolidayListStatusLabel;

  @NonNull
  public final Guideline verticalGuideline2;

  private HolidaysBinding(@NonNull ConstraintLayout rootView, @NonNull Button addHolidayButton,
      @NonNull Button deleteHolidayButton, @NonNull Button editHolidayButton,
      @NonNull RecyclerView holidaysList, @NonNull AppCompatSpinner spinnerEntities,
      @NonNull TextView tvDefaultHolidayInfo, @NonNull TextView tvHolidayListHolidayLabel,
      @NonNull TextView tvHolidayListStatusLabel, @NonNull Guideline verticalGuideline2) {
    this.rootView = rootView;
    this.addHolidayButton = addHolidayButton;
    this.deleteHolidayButton = deleteHolidayButton;
    this.editHolidayButton = editHolidayButton;
    this.holidaysList = holidaysList;
    this.spinnerEntities = spinnerEntities;
    this.tvDefaultHolidayInfo = tvDefaultHolidayInfo;
    this.tvHolidayListHolidayLabel = tvHolidayListHolidayLabel;
    this.tvHolidayListStatusLabel = tvHolidayListStatusLabel;
    this.verticalGuideline2 = verticalGuideline2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolidaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, which bind needs,
    // while the parent still provides layout params for the root.
    View root = inflater.inflate(R.layout.fragment_holidays, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolidaysBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      // Lookups run in alphabetical id order. If bt_edit_holiday and spinner_entities are both
      // absent, the chain stops at bt_edit_holiday, and only that id appears in the message.
      id = R.id.bt_add_holiday;
      Button addHolidayButton = ViewBindings.findChildViewById(rootView, id);
      if (addHolidayButton == null) {
        break missingId;
      }

      id = R.id.bt_delete_holiday;
      Button deleteHolidayButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteHolidayButton == null) {
        break missingId;
      }

      id = R.id.bt_edit_holiday;
      Button editHolidayButton = ViewBindings.findChildViewById(rootView, id);
      if (editHolidayButton == null) {
        break missingId;
      }

      id = R.id.rv_holidays_list;
      // If this id belongs to a view that is not a RecyclerView, the assignment throws
      // ClassCastException instead of the named-id error.
      RecyclerView holidaysList = ViewBindings.findChildViewById(rootView, id);
      if (holidaysList == null) {
        break missingId;
      }

      id = R.id.spinner_entities;
      AppCompatSpinner spinnerEntities = ViewBindings.findChildViewById(rootView, id);
      if (spinnerEntities == null) {
        break missingId;
      }

      id = R.id.tv_default_holiday_info;
      TextView tvDefaultHolidayInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultHolidayInfo == null) {
        break missingId;
      }

      id = R.id.tv_holiday_list_holiday_label;
      TextView tvHolidayListHolidayLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHolidayListHolidayLabel == null) {
        break missingId;
      }

      id = R.id.tv_holiday_list_status_label;
      TextView tvHolidayListStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHolidayListStatusLabel == null) {
        break missingId;
      }

      id = R.id.vertical_guideline2;
      Guideline verticalGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline2 == null) {
        break missingId;
      }

      // This point is reached only when all nine lookups succeeded. A root other than
      // ConstraintLayout throws ClassCastException here.
      return new HolidaysBinding((ConstraintLayout) rootView, addHolidayButton, deleteHolidayButton,
          editHolidayButton, holidaysList, spinnerEntities, tvDefaultHolidayInfo,
          tvHolidayListHolidayLabel, tvHolidayListStatusLabel, verticalGuideline2);
    }
    // getResourceName maps the last id stored before the break to its full resource name, for
    // example one ending in id/rv_holidays_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
