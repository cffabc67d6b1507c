/*
 * Composite view showing a thermostat schedule's system, fan, heat and cool values, inflated from
 * layout_schedule_settings in its constructor. Callers fill the four values with the setters and
 * switch the view's look with applyScheduleType. That method marks the value matching the mode as
 * selected and toggles clickability, the instruction text and the up/down buttons.
 */
package com.dalretix.bluelink.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalretix.bluelink.R
import app.util.ThermostatMode
import app.util.ViewExtensionsKt.setVisibleIf

/**
 * Custom view representing the schedule setting.
 */
class ScheduleSettingsView(
    context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    lateinit var vScheduleSettingsContainer: View
    lateinit var tvSystemValue: TextView
    lateinit var tvFanValue: TextView
    lateinit var tvHeatValue: TextView
    lateinit var tvCoolValue: TextView
    lateinit var tvSettingInstructions: TextView
    lateinit var ibDown: ImageButton
    lateinit var ibUp: ImageButton

    /**
     * Inflation and binding run in the constructor, so every lateinit field is set before any
     * setter or applyScheduleType can be called.
     */
    init {
        inflateLayout()
    }

    private fun inflateLayout() {
        View.inflate(context, R.layout.layout_schedule_settings, this)
        bindViews()
    }

    /**
     * Each id must exist in the inflated layout; a missing one makes the !! throw during
     * construction.
     */
    private fun bindViews() {
        vScheduleSettingsContainer =
            findViewById(R.id.v_schedule_settings_value_background)!!

        tvSystemValue =
            findViewById(R.id.tv_system_schedule_setting_value)!!

        tvFanValue =
            findViewById(R.id.tv_fan_schedule_setting_value)!!

        tvHeatValue =
            findViewById(R.id.tv_heat_schedule_setting_value)!!

        tvCoolValue =
            findViewById(R.id.tv_cool_schedule_setting_value)!!

        tvSettingInstructions =
            findViewById(R.id.tv_touch_any_setting_to_edit)!!

        ibUp = findViewById(R.id.ib_up)!!

        ibDown = findViewById(R.id.ib_down)!!

    }


    fun applyScheduleType(type: ThermostatMode) {
        context?.also {
            // The flag is true for every mode except None. For example, Heat gives bg_edittext and
            // non-clickable value views, and setVisibleIf receives false for the instructions and
            // true for the up/down buttons. None reverses all of these and uses
            // bg_edittext_selected.
            val isNoTypeSelected = type != ThermostatMode.None

            vScheduleSettingsContainer.setBackgroundResource(
                if (isNoTypeSelected) R.drawable.bg_edittext
                else R.drawable.bg_edittext_selected
            )

            // At most one value view is selected, and for None no value view is selected.
            tvSystemValue.isSelected =
                type == ThermostatMode.System

            tvFanValue.isSelected =
                type == ThermostatMode.Fan

            tvHeatValue.isSelected =
                type == ThermostatMode.Heat

            tvCoolValue.isSelected =
                type == ThermostatMode.Cool

            listOf(
                tvCoolValue,
                tvFanValue,
                tvHeatValue,
                tvSystemValue
            ).forEach { btn -> btn.isClickable = !isNoTypeSelected }

            setVisibleIf(
                tvSettingInstructions, !isNoTypeSelected
            )

            listOf(ibDown, ibUp).forEach { btn ->
                setVisibleIf(
                    btn, isNoTypeSelected
                )
            }
        }
    }

    fun setSystemValue(systemValue: String) {
        tvSystemValue.text = systemValue
    }

    fun setFanValue(fanValue: String) {
        tvFanValue.text = fanValue
    }

    fun setHeatValue(heatValue: String) {
        tvHeatValue.text = heatValue
    }

    fun setCoolValue(coolValue: String) {
        tvCoolValue.text = coolValue
    }
}
