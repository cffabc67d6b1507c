/*
 * Binds the home screen views that every home fragment shares: room temperature, fan mode, and the
 * humidity label, value, percent sign and icon button. Subclass bindings call this constructor
 * first and then add their own views. unbind nulls exactly these six fields and throws on a second
 * call.
 */
package com.dalretix.bluelink.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretix.bluelink.R;

public class BaseHomeFragment_ViewBinding implements Unbinder {
    private BaseHomeFragment target;

    public BaseHomeFragment_ViewBinding(BaseHomeFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type. A layout without
        // one of these views therefore fails at bind time, not later.
        target.tvRoomTemperature = Utils.findRequiredViewAsType(source, R.id.tv_room_temperature, "field 'tvRoomTemperature'", TextView.class);
        target.tvFanMode = Utils.findRequiredViewAsType(source, R.id.tv_fan_mode, "field 'tvFanMode'", TextView.class);
        target.tvHumidityPercent = Utils.findRequiredViewAsType(source, R.id.tv_room_humidity_percent_sign, "field 'tvHumidityPercent'", TextView.class);
        target.tvHumidityLabel = Utils.findRequiredViewAsType(source, R.id.tv_room_humidity_percent_label, "field 'tvHumidityLabel'", TextView.class);
        target.tvHumidityValue = Utils.findRequiredViewAsType(source, R.id.tv_room_humidity_percent_value, "field 'tvHumidityValue'", TextView.class);
        // Despite its tv prefix, this field holds an ImageButton, which is the type this lookup
        // checks.
        target.tvHumiditySign = Utils.findRequiredViewAsType(source, R.id.ib_humidity_sign, "field 'tvHumiditySign'", ImageButton.class);
    }

    @Override
    public void unbind() {
        BaseHomeFragment target = this.target;
        // Calling unbind twice throws instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRoomTemperature = null;
        target.tvFanMode = null;
        target.tvHumidityPercent = null;
        target.tvHumidityLabel = null;
        target.tvHumidityValue = null;
        target.tvHumiditySign = null;
    }
}
