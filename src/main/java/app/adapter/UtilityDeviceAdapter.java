/*
 * Shows utility devices as selectable rows and copies every selection into the DeviceManager
 * singleton, so the chosen index is shared beyond this adapter. A tap reaches the holder's
 * notifySelected, then setSelectedPosition. That method stores the index, hands it to
 * DeviceManager, rebinds all rows and gives the listener DeviceManager's selected device rather
 * than the row's own item. Both constructors select row 0 of a non-empty list, and setDevices or
 * replaceDevices swap the list later.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evdavel.cloudmatixsdk.models.UtilityDevice;
import com.evdavel.cloudmatixsdk.models.UtilityDeviceSchedule;

import java.util.List;

import app.binding.DeviceListItemBinding;

import managers.DeviceManager;

import app.util.ScheduleFormatter;

public class UtilityDeviceAdapter extends RecyclerView.Adapter<UtilityDeviceAdapter.UtilityDeviceViewHolder> {
    private List<UtilityDevice> devices;
    private int selectedPosition = RecyclerView.NO_POSITION;
    /**
     * When false the schedule line is never written, so it keeps whatever text the layout gives
     * it.
     */
    private boolean showSchedule;
    private OnUtilityDeviceSelectedListener selectionListener;

    public UtilityDeviceAdapter(List<UtilityDevice> list) {
        devices = list;
        if (!devices.isEmpty()) {
            // selectedPosition is still NO_POSITION here, so any non-empty list selects row 0 and
            // sets DeviceManager's position during construction; no listener exists yet, so none
            // is called.
            if (selectedPosition == RecyclerView.NO_POSITION || devices.size() >= selectedPosition) {
                setSelectedPosition(0);
            }
        }
        showSchedule = false;
    }

    public UtilityDeviceAdapter(List<UtilityDevice> list, boolean showSchedule) {
        devices = list;
        if (!devices.isEmpty()) {
            if (selectedPosition == RecyclerView.NO_POSITION || devices.size() >= selectedPosition) {
                setSelectedPosition(0);
            }
        }
        this.showSchedule = showSchedule;
    }

    @NonNull
    @Override
    public UtilityDeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DeviceListItemBinding binding = DeviceListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new UtilityDeviceViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull UtilityDeviceViewHolder holder, int position) {
        // Selection state is applied before the null check, so even a row whose device is null
        // shows whether it is selected.
        boolean selected = position == selectedPosition;
        holder.listItemName.setSelected(selected);
        holder.listItemSchedule.setSelected(selected);
        holder.itemLayout.setSelected(selected);

        UtilityDevice device = devices.get(position);
        if (device == null) {
            return;
        }

        String deviceName = device.getName();

        // An empty or null name falls back to "Thermostat" followed by the zero-based position,
        // e.g. row 2 shows Thermostat2.
        holder.listItemName.setText(TextUtils.isEmpty(deviceName) ?
                "Thermostat" + position : deviceName
        );

        // Without showSchedule the schedule text is left untouched, so a recycled row keeps what
        // it had.
        if (showSchedule) {
            UtilityDeviceSchedule schedule = device.getSchedule();
            holder.listItemSchedule.setText(schedule != null ? ScheduleFormatter.formatSchedule(schedule) : "");
        }
    }

    @Override
    public int getItemCount() {
        // A null list throws here.
        return devices.size();
    }

    public void setDevices(List<UtilityDevice> list) {
        replaceDevices(list, true);
    }

    /**
     * With selectFirst false and a non-empty list the adapter is not notified at all; the caller has to
     * refresh the rows. When selectFirst is true, row 0 is selected.
     */
    public void replaceDevices(List<UtilityDevice> list, boolean selectFirst) {
        devices = list;

        // An empty list keeps the old selectedPosition, which then lies past the end.
        if (selectFirst && !devices.isEmpty()) {
            setSelectedPosition(0);
        } else if (devices.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    public List<UtilityDevice> getDevices() {
        return devices;
    }

    class UtilityDeviceViewHolder extends RecyclerView.ViewHolder {

        TextView listItemName;
        TextView listItemSchedule;
        ConstraintLayout itemLayout;

        public UtilityDeviceViewHolder(@NonNull DeviceListItemBinding binding) {
            super(binding.getRoot());
            listItemName = binding.listItemName;
            listItemSchedule = binding.listItemSchedule;
            itemLayout = binding.itemLayout;

            itemLayout.setOnClickListener(x -> onContainerClick(x));
        }

        private void onContainerClick(View view) {
            notifySelected();
        }

        void notifySelected() {
            int adapterPosition = getAdapterPosition();
            // A tap on the selected row, or on a holder with no position, changes nothing and
            // calls no listener.
            if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition != selectedPosition) {
                setSelectedPosition(adapterPosition);
            }
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Public, so callers can move the selection without a tap; DeviceManager is updated before the
     * listener runs, and the listener's device is read back from DeviceManager.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        DeviceManager deviceManager = DeviceManager.getInstance();
        deviceManager.setSelectedPosition(position);
        notifyDataSetChanged();

        if (selectionListener != null) {
            selectionListener.onUtilityDeviceSelected(DeviceManager.getInstance().getSelectedDevice());
        }
    }

    public interface OnUtilityDeviceSelectedListener {
        void onUtilityDeviceSelected(UtilityDevice utilityDevice);
    }
}
