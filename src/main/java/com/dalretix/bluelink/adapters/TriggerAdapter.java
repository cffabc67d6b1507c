/*
 * Lists triggers, using a green row layout for enabled ones and a grey one otherwise, and tracks a
 * single selected row. setTriggers replaces the whole list and clears the selection. A row click
 * hands the trigger to the relay exposed by getSelectionRelay, then records the position and
 * redraws, so bind highlights that row.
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

import com.thermostat.sdk.model.Trigger;
import com.dalretix.bluelink.R;

import java.util.ArrayList;
import java.util.List;

public class TriggerAdapter extends RecyclerView.Adapter<TriggerAdapter.TriggerViewHolder> {

    private List<Trigger> triggers = new ArrayList<>();
    private a_2<Trigger> selectionRelay;
    /**
     * Defaults to 0 until the first setTriggers call resets it to -1, which means no row is
     * selected.
     */
    private int selectedPosition;

    public TriggerAdapter() {
        selectionRelay = a_2.d();
    }

    @Override
    public int getItemViewType(int position) {
        // View type 1 gives enabled triggers the green layout, and type 2 gives disabled ones the
        // grey layout in onCreateViewHolder.
        return triggers.get(position).isEnabled() ? 1 : 2;
    }

    @Override
    public TriggerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_list_green_item,
                    parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_list_grey_item,
                    parent, false);
        }

        return new TriggerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TriggerViewHolder holder, int position) {
        holder.bind(triggers.get(position));
    }

    @Override
    public int getItemCount() {
        return triggers.size();
    }

    public void setTriggers(List<Trigger> triggerItems) {
        // A null list leaves the current items and selection untouched.
        if (triggerItems == null) {
            return;
        }
        // Clearing and then adding keeps the adapter's own list, so later changes to the caller's
        // list object do not reach it.
        this.triggers.clear();
        this.triggers.addAll(triggerItems);
        // The selection is reset because the old position may point to a different trigger in the
        // new list.
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public a_2<Trigger> getSelectionRelay() {
        return selectionRelay;
    }

    class TriggerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_list_item)
        TextView tvHolderName;

        TriggerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Trigger trigger) {
            tvHolderName.setSelected(e() == selectedPosition);
            tvHolderName.setText(trigger.getName());
        }

        @OnClick(R.id.tv_list_item)
        public void onItemClicked() {
            // A negative e() ends the click with no relay emission and no selection change.
            if (e() < 0) {
                return;
            }
            selectionRelay.a(triggers.get(e()));

            selectedPosition = e();
            // All rows are redrawn, so the previous highlight is cleared as well.
            notifyDataSetChanged();
        }
    }
}
