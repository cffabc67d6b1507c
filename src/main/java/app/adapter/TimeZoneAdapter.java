/*
 * Keeps a growing list of time zones and a selected index held in a MutableLiveData that starts at
 * NO_POSITION, so observers can follow the highlight. A user tap emits the tapped zone on the
 * PublishSubject and then stores its index. selectByValue and selectByLabel only store an index
 * and emit nothing. Every index change rebinds all rows, and bind highlights the row whose adapter
 * position equals the LiveData value.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dalretix.bluelink.models.TimeZone;

import java.util.ArrayList;
import java.util.List;

import app.binding.DeviceListItemBinding;

import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lists available time zones and exposes the current selection state.
 */
public final class TimeZoneAdapter extends RecyclerView.Adapter<TimeZoneAdapter.TimeZoneViewHolder> {
    private final ArrayList<TimeZone> timeZones = new ArrayList<>();
    private final PublishSubject<TimeZone> selectionSubject;
    /**
     * Changed through setValue, which LiveData allows only on the main thread, so every selection
     * call must run there.
     */
    private MutableLiveData<Integer> selectedIndex;

    public TimeZoneAdapter() {
        PublishSubject<TimeZone> create = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create, "create()");

        selectionSubject = create;
        selectedIndex = new MutableLiveData<>();
        selectedIndex.setValue(Integer.valueOf((int) RecyclerView.NO_POSITION));
    }

    /**
     * Static accessor the holder uses to read the list through its enclosing adapter.
     */
    public static final ArrayList getTimeZones(TimeZoneAdapter adapter) {
        return adapter.timeZones;
    }

    /**
     * Emits the time zone chosen by the user.
     */
    public final PublishSubject<TimeZone> getSelectionSubject() {
        return selectionSubject;
    }

    @Override
    public void onBindViewHolder(TimeZoneViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        
        Object obj = this.timeZones.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "timeZones[position]");

        holder.bind((TimeZone)obj);
    }

    @Override
    public TimeZoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        
        DeviceListItemBinding view =
                DeviceListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        Intrinsics.checkNotNullExpressionValue(view, "inflate(inflater, parent, false)");

        return new TimeZoneViewHolder( view);
    }

    /**
     * Selects the item that matches the provided value.
     */
    public final void selectByValue(String str) {
        Intrinsics.checkNotNullParameter(str, "timezoneValue");

        int size = timeZones.size();

        // Only the first zone with an equal value is selected; with no match the selection stays
        // as it was.
        for (int i = 0; i < size; i++) {
            Object obj = timeZones.get(i);
            Intrinsics.checkNotNullExpressionValue(obj, "timeZones[i]");

            if (Intrinsics.areEqual(((TimeZone)obj).getValue(), str)) {
                setSelectedIndex(i);
                break;
            }
        }
    }

    /**
     * Selects the item that matches the provided display name.
     */
    public final void selectByLabel(String str) {
        Intrinsics.checkNotNullParameter(str, "timezoneLabel");

        int size = timeZones.size();

        // Same scan as selectByValue, comparing display names instead of values.
        for (int i = 0; i < size; i++) {
            Object obj = timeZones.get(i);
            Intrinsics.checkNotNullExpressionValue(obj, "timeZones[i]");

            if (Intrinsics.areEqual(((TimeZone)obj).getDisplayName(), str)) {
                setSelectedIndex(i);
                break;
            }
        }
    }

    /**
     * Stores the highlighted index and refreshes the adapter.
     */
    public final void setSelectedIndex(int index) {
        // The index is stored without a range check; getSelectedTimeZone guards the read.
        selectedIndex.setValue(index);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.timeZones.size();
    }

    /**
     * Appends time zones if the provided list is not null.
     */
    public final void addTimeZones(List<? extends TimeZone> list) {
        // Appends rather than replaces, so adding the same list twice shows each zone twice, and
        // the stored index is not shifted.
        if (list != null) {
            timeZones.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Exposes the selected index.
     */
    public final MutableLiveData<Integer> getSelectedIndexLiveData() {
        return selectedIndex;
    }

    /**
     * Returns the currently selected time zone or null when nothing is selected.
     */
    public final TimeZone getSelectedTimeZone() {
        // Worked case: with 5 zones, an index of 3 passes the size check and returns zone 3; the
        // initial -1 also passes, since 5 > -1, so the explicit check below is what stops get(-1).
        if (selectedIndex.getValue() != null && this.timeZones.size() > selectedIndex.getValue()) {
            Integer index = selectedIndex.getValue();
            if (index != null && index == -1) {
                return null;
            }
            int i = selectedIndex.getValue();
            return this.timeZones.get(i);
        }
        return null;
    }

    public final class TimeZoneViewHolder extends RecyclerView.ViewHolder {

        private final DeviceListItemBinding binding;

        public TimeZoneViewHolder(DeviceListItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");

            TimeZoneViewHolder holder = this;
            this.binding = binding;
            this.binding.listItemName.setOnClickListener(view -> this.onContainerClick(holder, view));
        }

        private static final void onContainerClick(TimeZoneViewHolder holder, View view) {
            Intrinsics.checkNotNullParameter(holder, "this$0");
            holder.notifySelected();
        }

        private void notifySelected() {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            ((PublishSubject)TimeZoneAdapter.this.getSelectionSubject()).onNext(getTimeZones(TimeZoneAdapter.this)
                    .get(position));

            TimeZoneAdapter.this.setSelectedIndex(position);
        }

        /**
         * Binds the time zone information and refreshes the selected state.
         */

        public final void bind(TimeZone timeZone) {
            Intrinsics.checkNotNullParameter(timeZone, "timeZone");

            int position = getAdapterPosition();
            Integer num = TimeZoneAdapter.this.getSelectedIndexLiveData().getValue();
            boolean z = false;

            // A null LiveData value matches no row.
            if (num != null && position == num) {
                z = true;
            }

            this.binding.listItemName.setSelected(z);
            this.binding.itemLayout.setSelected(z);
            this.binding.listItemName.setText(timeZone.getDisplayName());
        }
    }
}
