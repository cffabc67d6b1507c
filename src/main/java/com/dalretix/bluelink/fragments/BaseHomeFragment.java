package com.dalretix.bluelink.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.constants.FanType;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;

import app.util.DeviceStateUtils;
import managers.DeviceManager;

/**
 * Base of the home option screens. It holds the device being shown and fills the room
 * temperature, fan mode and humidity views that every home layout has.
 */
public abstract class BaseHomeFragment<VB extends ViewBinding> extends BaseFragment<VB> {

    /** The device the home screen shows, reloaded from DeviceManager when the views are set up */
    protected UtilityDevice utilityDevice;

    @Override
    protected void initViews() {
        // Read again on every view setup, so a device switched since then is shown; it can be
        // null, and each update checks for that.
        utilityDevice = DeviceManager.getInstance().getCurrentDevice();
    }

    /** Shows the room temperature (status01) with a degree sign */
    protected void updateRoomTemperature() {
        // Looked up by id on the root because each subclass has its own binding type; every home
        // layout must hold this id.
        TextView roomTemperature = binding.getRoot().findViewById(R.id.tv_room_temperature);
        // With no device, the text keeps whatever it showed before.
        if (utilityDevice != null) {
            roomTemperature.setText(getResources().getString(R.string.degree_sign,
                    DeviceStateUtils.formatTemperature(utilityDevice)));
        }
    }

    /** Shows the fan mode (userSetting03); a code without a FanType, such as program "2", shows nothing */
    protected void updateFanMode() {
        TextView fanMode = binding.getRoot().findViewById(R.id.tv_fan_mode);
        // Both a missing device and an unknown code give an empty text, clearing the earlier mode.
        FanType fanType = utilityDevice != null ? FanType.get(DeviceStateUtils.getUserSetting03(utilityDevice)) : null;
        fanMode.setText(fanType != null ? FanType.getEnumNameString(fanType, requireContext()) : "");
    }

    /**
     * Shows the room humidity. The humidity views are hidden when the device has no humidity
     * sensor (type "00") or reports no reading ("200").
     */
    protected void updateHumidity() {
        View root = binding.getRoot();
        // TextUtils.equals accepts null, so a null setting or reading counts as present and shows
        // an empty value.
        boolean hasHumidity = utilityDevice != null
                && !TextUtils.equals(DeviceStateUtils.getInstallerSetting10(utilityDevice), "00")
                && !TextUtils.equals(DeviceStateUtils.getStatus03(utilityDevice), "200");
        if (hasHumidity) {
            TextView humidityValue = root.findViewById(R.id.tv_room_humidity_percent_value);
            humidityValue.setText(DeviceStateUtils.getStatus03(utilityDevice));
        }
        // All four views are shown or hidden together; each must exist in every home layout, or
        // findViewById returns null.
        int[] humidityViews = {R.id.tv_room_humidity_percent_value, R.id.tv_room_humidity_percent_sign,
                R.id.tv_room_humidity_percent_label, R.id.ib_humidity_sign};
        for (int id : humidityViews) {
            root.findViewById(id).setVisibility(hasHumidity ? View.VISIBLE : View.GONE);
        }
    }
}
