/*
 * Lists holidays, each row showing the name with a formatted day and month plus a status switch,
 * with at most one row selected. Tapping a row goes through the holder's notifySelected to the
 * static selectPosition and then setSelectedPosition. That method stores the index, rebinds all
 * rows and invokes onHolidaySelected with getHolidayAt, so a cleared or out-of-range selection
 * reports null. User toggles of the switch write the new status into the Holiday object itself and
 * then invoke the optional onHolidayStatusChanged callback. setHolidays swaps the list and clears
 * the selection when it no longer fits.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalretix.bluelink.R;
import com.evdavel.cloudmatixsdk.models.calendar.Holiday;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.binding.HolidayListItemBinding;

import app.util.ScheduleFormatter;

import kotlin.Unit;

/**
 * Displays holiday entries and manages the selected item index.
 */
public final class HolidayAdapter extends RecyclerView.Adapter<HolidayAdapter.HolidayViewHolder> {

    public static final Companion Companion = new Companion(null);
    private List<? extends Holiday> holidays;
    /**
     * Required: the constructor rejects a null here, and every call to setSelectedPosition invokes
     * it.
     */
    private final Function1<Holiday, Unit> onHolidaySelected;
    /**
     * May be null; status changes are then written to the holiday with no callback.
     */
    private final Function1<Holiday, Unit> onHolidayStatusChanged;
    private int selectedPosition;

    public HolidayAdapter(List<? extends Holiday> list,
                           Function1<? super Holiday, Unit> function1,
                           Function1<? super Holiday, Unit> function12) {
        Intrinsics.checkNotNullParameter(function1, "onHolidaySelected");
        
        this.holidays = list;
        this.onHolidaySelected = (Function1<Holiday, Unit>) function1;
        this.onHolidayStatusChanged = (Function1<Holiday, Unit>) function12;
        selectedPosition = RecyclerView.NO_POSITION;
    }

    /**
     * When bit value 4 is set in mask, function12 is ignored and the adapter gets no status
     * callback; the marker argument is not used.
     */
    public HolidayAdapter(List list, Function1 function1, Function1 function12, int mask, DefaultConstructorMarker marker) {
        this(list, function1, (mask & 4) != 0 ? null : function12);
    }

    /**
     * With a null list getItemCount is 0, so every index is invalid.
     */
    private final boolean isValidPosition(int index) {
        return index >= 0 && index < getItemCount();
    }

    /**
     * No range check: the index is stored as given, and the callback receives null when
     * getHolidayAt finds nothing at it.
     */
    private final void setSelectedPosition(int index) {
        selectedPosition = index;
        notifyDataSetChanged();
        Holiday holiday = getHolidayAt(index);
        onHolidaySelected.invoke(holiday);
    }

    /**
     * The view holder calls this accessor and selectPosition below with its enclosing adapter.
     */
    public static final Function1 getStatusListener(HolidayAdapter adapter) {
        return adapter.onHolidayStatusChanged;
    }

    public static final void selectPosition(HolidayAdapter adapter, int position) {
        adapter.setSelectedPosition(position);
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    public final boolean hasSelection() {
        return selectedPosition != -1;
    }

    @Override
    public void onBindViewHolder(HolidayViewHolder holidayViewHolder, int index) {
        Intrinsics.checkNotNullParameter(holidayViewHolder, "holder");
        
        List<? extends Holiday> list = this.holidays;
        if (list != null) {
            Holiday holiday = list.get(index);
            if (holiday != null) {
                boolean selected = index == this.selectedPosition;
                // The selected row gets the blue shape and every other row gets bg_edittext, so a
                // recycled row always drops an old highlight.
                holidayViewHolder.getContainer().setBackgroundResource(
                        selected ? R.drawable.shape_device_item_blue_bg
                                : R.drawable.bg_edittext);
                holidayViewHolder.getNameView().setSelected(selected);

                TextView nameView = holidayViewHolder.getNameView();
                Context context = holidayViewHolder.itemView.getContext();
                String displayName = holiday.getName();
                // Day is passed before month here; the string resource then joins the name and
                // that date.
                String formattedDate = ScheduleFormatter.formatDate(holiday.getDay(), holiday.getMonth());
                String text = context.getString(R.string.holiday_name_pattern, displayName, formattedDate);
                nameView.setText(text);

                // A null status shows the switch off; setChecked also fires the checked-change
                // listener, which onStatusToggled filters out.
                holidayViewHolder.getStatusSwitch()
                        .setChecked(holiday.getStatus() != null ? holiday.getStatus() : false);
            }
        }
    }

    @Override
    public HolidayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        
        HolidayListItemBinding binding = HolidayListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
        
        return new HolidayViewHolder(binding);
    }

    /**
     * A selection that still fits the new list is kept even if it now points at a different
     * holiday; one that does not fit is cleared, which fires the selection callback with null. The
     * adapter is notified in either case.
     */
    public final void setHolidays(List<? extends Holiday> list) {
        Intrinsics.checkNotNullParameter(list, "list");

        holidays = list;
        if (!isValidPosition(selectedPosition)) {
            clearSelection();
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        List<? extends Holiday> list;
        list = holidays;
        return list != null ? list.size() : 0;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final class HolidayViewHolder extends RecyclerView.ViewHolder {

        private final ConstraintLayout container;
        private final TextView nameView;
        private final SwitchCompat statusSwitch;

        public HolidayViewHolder(HolidayListItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            
            ConstraintLayout constraintLayout = binding.listItem;
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.listItem");
            container = constraintLayout;

            TextView textView = binding.tvListItem;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.tvListItem");
            nameView = textView;

            SwitchCompat switchCompat = binding.scHolidayStatus;
            Intrinsics.checkNotNullExpressionValue(switchCompat, "binding.scHolidayStatus");
            statusSwitch = switchCompat;

            HolidayViewHolder holidayViewHolder = this;

            // Both listeners are attached once per holder and look up their holiday through
            // getAdapterPosition when the event happens, not through a captured item.
            binding.listItem.setOnClickListener(
                    x -> onContainerClick(holidayViewHolder, x));
            binding.scHolidayStatus.setOnCheckedChangeListener(
                    (compoundButton, bool) -> handleStatusToggled(holidayViewHolder, compoundButton, bool));
        }

        private static final void onContainerClick(HolidayViewHolder holidayViewHolder, View view) {
            Intrinsics.checkNotNullParameter(holidayViewHolder, "this$0");
            holidayViewHolder.notifySelected();
        }

        private static final void handleStatusToggled(HolidayViewHolder holidayViewHolder, CompoundButton compoundButton, boolean isChecked) {
            Intrinsics.checkNotNullParameter(holidayViewHolder, "this$0");
            
            Intrinsics.checkNotNullExpressionValue(compoundButton, "button");
            holidayViewHolder.onStatusToggled(compoundButton, isChecked);
        }

        // Only user-initiated toggles update the holiday and notify the status listener.
        private final void onStatusToggled(CompoundButton compoundButton, boolean isChecked) {
            Holiday holiday;
            Function1 statusListener;
            // setChecked during binding fires this listener too, but the switch is not pressed
            // then, so binding never writes a status back; getHolidayAt returns null for
            // NO_POSITION, which also stops here.
            if (compoundButton.isPressed() && (holiday = HolidayAdapter.this.getHolidayAt(getAdapterPosition())) != null) {
                HolidayAdapter adapter = HolidayAdapter.this;
                // Nothing happens when the value already matches; a null stored status differs
                // from both true and false, so the first toggle on such a holiday always writes
                // and notifies.
                if (!Intrinsics.areEqual(Boolean.valueOf(isChecked), holiday.getStatus())) {
                    holiday.setStatus(Boolean.valueOf(isChecked));

                    statusListener = HolidayAdapter.getStatusListener(adapter);
                    if (statusListener != null) {
                        statusListener.invoke(holiday);
                    }
                }


            }
        }

        private final void notifySelected() {

            // -1 is NO_POSITION; tapping the already selected row does not invoke
            // onHolidaySelected again.
            if (getAdapterPosition() != -1 && getAdapterPosition() != HolidayAdapter.this.getSelectedPosition()) {
                HolidayAdapter.selectPosition(HolidayAdapter.this, getAdapterPosition());
            }
        }

        public final SwitchCompat getStatusSwitch() {
            return statusSwitch;
        }

        public final TextView getNameView() {
            return nameView;
        }

        public final ConstraintLayout getContainer() {
            return container;
        }
    }

    /**
     * Clears the current selection state.
     */
    public final void clearSelection() {
        // Goes through setSelectedPosition, so the selection callback runs with null.
        setSelectedPosition(RecyclerView.NO_POSITION);
    }

    /**
     * Returns the holiday located at [position] or null when the index is invalid.
     */

    public final Holiday getHolidayAt(int position) {
        return (isValidPosition(position) && this.holidays != null) ? this.holidays.get(position) : null;
    }
}
