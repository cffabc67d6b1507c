/*
 * Shows geofence triggers as selectable rows, inflating a green item layout for enabled triggers
 * and a grey one for disabled ones. setTriggers copies the given list into the adapter's own list
 * and clears the selection. A tap on either layout goes through notifySelected. It pushes the
 * tapped trigger to the PublishSubject from getSelectionSubject, records the position and rebinds
 * all rows. bind then marks the row whose adapter position equals the stored one.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdavel.cloudmatixsdk.models.GeofenceTrigger;

import java.util.ArrayList;
import java.util.List;

import app.binding.GreenDeviceListItemBinding;
import app.binding.DeviceListGreyItemBinding;

import io.reactivex.subjects.PublishSubject;

public class GeofenceTriggerAdapter extends RecyclerView.Adapter<GeofenceTriggerAdapter.GeofenceViewHolder> {
    private final List<GeofenceTrigger> triggers;
    private final PublishSubject<GeofenceTrigger> selectionSubject;
    /**
     * Holds the int default 0 until setTriggers sets -1; -1 matches no row, so no row is
     * highlighted.
     */
    private int selectedPosition;

    public GeofenceTriggerAdapter() {
        triggers = new ArrayList<>();
        selectionSubject = PublishSubject.create();
    }

    public PublishSubject<GeofenceTrigger> getSelectionSubject() {
        return selectionSubject;
    }

    @Override
    public void onBindViewHolder(@NonNull GeofenceViewHolder holder, int position) {
        holder.bind(this.triggers.get(position));
    }

    @NonNull
    @Override
    public GeofenceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        GeofenceViewHolder viewHolder;

        // Only view type 1 gets the green layout; any other value, including 2, gets the grey one.
        if (viewType == 1) {
            GreenDeviceListItemBinding binding = GreenDeviceListItemBinding.inflate(inflater, parent, false);
            viewHolder = new GeofenceViewHolder(binding);
        } else {
            DeviceListGreyItemBinding binding = DeviceListGreyItemBinding.inflate(inflater, parent, false);
            viewHolder = new GeofenceViewHolder(binding);
        }
        return viewHolder;

    }

    public void setTriggers(List<GeofenceTrigger> triggers) {
        if (triggers == null) {
            return;
        }

        // The elements are copied, so later changes to the caller's list do not alter the rows; a
        // null argument leaves the current rows and selection as they are.
        this.triggers.clear();
        this.triggers.addAll(triggers);
        this.selectedPosition = -1;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return triggers.size();
    }

    // Enabled triggers use view type 1, disabled ones view type 2.
    @Override
    public int getItemViewType(int position) {
        return triggers.get(position).getEnabled() ? 1 : 2;
    }

    class GeofenceViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public GeofenceViewHolder(@NonNull GreenDeviceListItemBinding binding) {
            super(binding.getRoot());

            this.nameView = binding.listItemText;

            nameView.setOnClickListener(v -> onEnabledClick(v));
        }

        GeofenceViewHolder(DeviceListGreyItemBinding binding) {
            super(binding.getRoot());

            this.nameView = binding.listItemText;

            nameView.setOnClickListener(v -> onDisabledClick(v));
        }

        private void onDisabledClick(View v) {
            notifySelected();
        }

        private void onEnabledClick(View v) {
            notifySelected();
        }

        /**
         * There is no check against the stored position, so tapping the selected row again emits
         * the same trigger once more.
         */
        public void notifySelected() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }

            selectionSubject.onNext(triggers.get(getAdapterPosition()));
            selectedPosition = getAdapterPosition();
            notifyDataSetChanged();
        }

        public void bind(GeofenceTrigger trigger) {
            // The holder's current adapter position is compared here, not the position passed to
            // onBindViewHolder.
            boolean selected = getAdapterPosition() == selectedPosition;

            nameView.setSelected(selected);

            nameView.setText(trigger.getName());
        }
    }
}
