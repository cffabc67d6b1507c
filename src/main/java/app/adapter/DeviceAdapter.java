/*
 * Shows a list of customer devices as selectable rows, with at most one selected at a time. A tap
 * on a row reaches the holder's notifySelected, which calls setSelectedPosition. That method
 * stores the index, rebinds every row so each redraws its selected state, and passes
 * getSelectedDevice and the index to the listener, if one is set. Row backgrounds depend on the
 * access type and on each device's dealer access. The schedule line is filled only when
 * showSchedule was true at construction, and setDevices swaps the list and may move the selection.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalretix.bluelink.R;
import com.evdavel.cloudmatixsdk.models.CustomerDevice;
import com.evdavel.cloudmatixsdk.models.UtilityDeviceSchedule;

import java.util.List;

import app.binding.CustomerDeviceItemBinding;

import app.util.ScheduleFormatter;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder> {

    private final AccessType accessType;
    private final boolean showSchedule;
    private List<CustomerDevice> devices;
    /**
     * NO_POSITION (-1) means nothing is selected; getSelectedDevice returns null for it and for
     * any index outside the list.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;
    private OnDeviceSelectedListener selectionListener;

    public DeviceAdapter(List<CustomerDevice> list, AccessType accessType, boolean showSchedule) {
        this.devices = list;
        this.showSchedule = showSchedule;
        this.accessType = accessType;
    }

    /**
     * Every row is rebound because both the old and the new selected rows must change their look;
     * a NO_POSITION or out-of-range index reaches the listener with a null device.
     */
    private void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
        OnDeviceSelectedListener onDeviceSelectedListener = this.selectionListener;
        if (onDeviceSelectedListener != null) {
            onDeviceSelectedListener.onDeviceSelected(getSelectedDevice(), position);
        }
    }

    /**
     * Independent access gives the white background regardless of the device; otherwise "timed"
     * maps to yellow, "permanent" to green and any other value to white.
     */
    private int getItemBackground(CustomerDevice customerDevice) {
        if (accessType == AccessType.ACCESS_TYPE_INDEPENDENT) {
            return R.drawable.selector_device_item_white_bg;
        }
        int i;
        String access = customerDevice.getDealerAccess();
        switch (access) {
            case "timed":
                i = R.drawable.selector_device_item_yellow_bg;
                break;
            case "permanent":
                i = R.drawable.selector_device_item_green_bg;
                break;
            default:
                i = R.drawable.selector_device_item_white_bg;
                break;
        }
        return i;
    }

    public CustomerDevice getSelectedDevice() {
        return selectedPosition >= 0 && selectedPosition < devices.size() ? devices.get(selectedPosition) : null;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CustomerDeviceItemBinding binding = CustomerDeviceItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new DeviceViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder viewHolder, int position) {
        // A null entry leaves the recycled holder exactly as it was last bound.
        CustomerDevice device = devices.get(position);
        if (device == null) {
            return;
        }
        String deviceName = device.getDevice().getName();
        Context context = viewHolder.itemView.getContext();
        boolean selected = position == selectedPosition;

        viewHolder.listItemLayout.setBackgroundResource(getItemBackground(device));
        viewHolder.listItemLayout.setSelected(selected);
        viewHolder.listItemName.setSelected(selected);
        // An empty or null name falls back to a string resource formatted with the zero-based
        // position, so the first unnamed row is shown with position 0.
        viewHolder.listItemName
                .setText(TextUtils.isEmpty(deviceName) ? context.getString(R.string.thermostat_position_name, position) : deviceName);

        if (showSchedule) {
            UtilityDeviceSchedule schedule = device.getDevice().getSchedule();
            // Clearing the text for a missing schedule keeps a recycled row from showing another
            // device's schedule; with showSchedule false the schedule view is not touched at all.
            if (schedule != null) {
                viewHolder.listItemSchedule.setSelected(selected);
                viewHolder.listItemSchedule.setText(ScheduleFormatter.formatSchedule(schedule));
            } else {
                viewHolder.listItemSchedule.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        return devices != null ? devices.size() : 0;
    }

    /**
     * selectFirst forces the first row to be selected; without it the selection only resets to 0 when it
     * points past the new list's end. An empty list leaves the selection untouched, and a null
     * list throws.
     */
    public void setDevices(List<CustomerDevice> list, boolean selectFirst) {
        devices = list;
        notifyDataSetChanged();

        if (!devices.isEmpty()) {
            if (selectFirst || devices.size() <= selectedPosition) {
                setSelectedPosition(0);
            }
        }
    }

    public void setOnDeviceSelectedListener(OnDeviceSelectedListener onDeviceSelectedListener) {
        this.selectionListener = onDeviceSelectedListener;
    }

    public void clearSelection() {
        setSelectedPosition(RecyclerView.NO_POSITION);
    }

    public List<CustomerDevice> getDevices() {
        return devices;
    }

    class DeviceViewHolder extends RecyclerView.ViewHolder {

        TextView listItemName;
        TextView listItemSchedule;
        ConstraintLayout listItemLayout;

        DeviceViewHolder(CustomerDeviceItemBinding binding) {
            super(binding.getRoot());
            listItemLayout = binding.listItemLayout;
            listItemName = binding.tvListItem;
            listItemSchedule = binding.tvListItemSchedule;

            // Clicks are taken on the inner layout, not on the item root view.
            listItemLayout.setOnClickListener(x -> onContainerClick(x));
        }

        private void onContainerClick(View view) {
            notifySelected();
        }

        void notifySelected() {
            int adapterPosition = getAdapterPosition();
            // NO_POSITION means the holder is not tied to a position right now; tapping the
            // already selected row is ignored, so the listener fires only on a real change.
            if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition != selectedPosition) {
                setSelectedPosition(adapterPosition);
            }
        }
    }

    /**
     * ACCESS_TYPE_INDEPENDENT makes getItemBackground ignore dealer access, while
     * ACCESS_TYPE_DEPENDENT uses it.
     */
    public enum AccessType {
        ACCESS_TYPE_DEPENDENT,
        ACCESS_TYPE_INDEPENDENT
    }

    public interface OnDeviceSelectedListener {

        void onDeviceSelected(CustomerDevice customerDevice, int position);
    }
}
