/*
 * Lists time zones as selectable rows and tracks one selected position. Items are appended with
 * addTimeZones. A selection can be set by id, by position, or by a row click, which also passes
 * the clicked item to selectionRelay. Each change redraws all rows, so bind can highlight the row
 * where e() equals selectedPosition. getSelectedTimeZone reads the selection back and returns null
 * when it is unset or out of range.
 */
package com.dalretix.bluelink.adapters;

import a.b.i.a_2;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.models.TimeZoneItem;

import java.util.ArrayList;
import java.util.List;

public class TimeZoneAdapter extends RecyclerView.Adapter<TimeZoneAdapter.TimeZoneViewHolder> {

    /**
     * Starts empty and is never reassigned, so addTimeZones only appends to it.
     */
    private List<TimeZoneItem> timeZones = new ArrayList<>();
    private a_2<TimeZoneItem> selectionRelay;
    /**
     * -1 means nothing is selected.
     */
    private int selectedPosition = -1;

    public TimeZoneAdapter() {
        selectionRelay = a_2.d();
    }

    @Override
    public TimeZoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_list_item,
                parent, false);
        return new TimeZoneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TimeZoneViewHolder holder, int position) {
        holder.bind(timeZones.get(position));
    }

    @Override
    public int getItemCount() {
        return timeZones.size();
    }

    public void selectTimeZone(String timeZoneId) {
        // Selects the first item whose id equals timeZoneId. If none matches, the old selection is
        // kept.
        for (int i = 0; i < timeZones.size(); i++) {
            if (timeZones.get(i).getId().equals(timeZoneId)) {
                setSelectedPosition(i);
                return;
            }
        }
    }

    public void addTimeZones(List<TimeZoneItem> timeZones) {
        // A null list is ignored and does not clear the existing items.
        if (timeZones == null) {
            return;
        }
        // Nothing is removed or deduplicated, so adding the same list twice doubles the rows.
        this.timeZones.addAll(timeZones);
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public TimeZoneItem getSelectedTimeZone() {
        // Returns null for no selection or for a position past the end, for example
        // selectedPosition 5 with 3 items.
        if (timeZones == null || timeZones.size() <= selectedPosition || selectedPosition == -1) {
            return null;
        }

        return timeZones.get(selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    class TimeZoneViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_list_item)
        TextView tvHolderName;

        TimeZoneViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(TimeZoneItem timeZone) {
            // The highlight is decided here on each bind, which works because every selection
            // change redraws all rows.
            tvHolderName.setSelected(e() == selectedPosition);
            tvHolderName.setText(timeZone.getName());
        }

        @OnClick(R.id.tv_list_item)
        public void onItemClicked() {
            int position = e();
            // When e() returns NO_POSITION, the handler stops before indexing the list.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The relay receives the item before the selection moves and the rows redraw.
            selectionRelay.a(timeZones.get(position));
            setSelectedPosition(position);
        }
    }
}
