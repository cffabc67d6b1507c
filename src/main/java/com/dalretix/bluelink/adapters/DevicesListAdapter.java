/*
 * Shows devices as selectable rows and keeps one row marked as selected. Each selection change is
 * copied into the shared DeviceManager. When a row is clicked, its holder calls
 * setSelectedPosition. That method stores the position, pushes it to DeviceManager and redraws
 * every row, and onBindViewHolder highlights the row whose position matches. A non-empty list
 * given to the constructor or to setDevices resets the selection to the first row. Every row uses
 * one layout, chosen by the view type passed to the constructor.
 */
package com.dalretix.bluelink.adapters;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.thermostat.sdk.model.Device;
import com.dalretix.bluelink.R;
import com.dalretix.bluelink.session.DeviceManager;

import java.util.List;

public class DevicesListAdapter extends RecyclerView.Adapter<DevicesListAdapter.DeviceViewHolder> {

    public static final String TAG = "DevicesListAdapter";

    private List<Device> devices;
    /**
     * -1 means no row is selected. It stays -1 only while the adapter has been given nothing but
     * empty lists.
     */
    private int selectedPosition = -1;
    /**
     * Fixed for the adapter's lifetime. getItemViewType returns it for every position: 0 picks the
     * default row layout and any other value picks the green one.
     */
    private int viewType;

    public DevicesListAdapter(List<Device> devices, int viewType) {
        this.devices = devices;
        if (!this.devices.isEmpty() && (selectedPosition == -1 || this.devices.size() >= selectedPosition)) {
            setSelectedPosition(0);
        }
        this.viewType = viewType;
    }

    public void setDevices(List<Device> devices) {
        this.devices = devices;
        // An empty list keeps the previous selectedPosition, even if that position is now past the
        // end.
        if (!this.devices.isEmpty()) {
            setSelectedPosition(0);
        }
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_list_item,
                    parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_list_green_item,
                    parent, false);
        }

        return new DeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int position) {
        // The highlight is set before the null check, so a recycled view never keeps a stale
        // highlight, even for a null entry.
        holder.tvHolderName.setSelected(position == selectedPosition);

        Device RealmObject = devices.get(position);

        if (RealmObject == null) {
            return;
        }

        String name = RealmObject.getName();
        // TextUtils.isEmpty also covers null. An unnamed device at position 2, for example, is
        // shown as Thermostat2.
        name = TextUtils.isEmpty(name) ? "Thermostat" + String.valueOf(position) : name;
        holder.tvHolderName.setText(name);
    }

    @Override
    public int getItemViewType(int position) {
        return this.viewType;
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // DeviceManager gets the same number, including the 0 set by the constructor and by
        // setDevices.
        DeviceManager.getInstance().setSelectedDevicePosition(selectedPosition);
        // Every row is redrawn, not just the old and new selections, so each holder re-evaluates
        // its highlight.
        notifyDataSetChanged();
    }

    public List<Device> getDevices() {
        return devices;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    class DeviceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_list_item)
        TextView tvHolderName;

        DeviceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.tv_list_item)
        void onSelectDevice() {
            // The click is ignored when e() returns -1 or the row is already selected. This skips
            // a repeated DeviceManager update and redraw.
            int clickedPosition = e();
            if (clickedPosition != -1 && clickedPosition != selectedPosition) {
                setSelectedPosition(clickedPosition);
            }
        }
    }
}
