/*
 * Edits one row of the selected schedule group one field at a time, with the field held as step 0
 * to 3: time, heat setpoint, cool setpoint and fan. initViews reads the row index from the
 * arguments and loads the selected device, group and row from the managers. It then draws the
 * current field. The up and down buttons change only the current step's field and redraw it. The
 * host moves between fields with nextStep and previousStep. Stepping past either end, or calling
 * finishEditing, posts a FinishEditScheduleRowEvent on the default EventBus, and edits go through
 * the setters of the ScheduleRow fetched at load time.
 */
package com.dalretix.bluelink.fragments;

import com.dalretix.bluelink.constants.DalretixAppConstants;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.constants.FanType;
import com.dalretix.bluelink.constants.TimeOfDay;
import com.dalretix.bluelink.models.ScheduleGroup;
import com.dalretix.bluelink.models.ScheduleRow;
import com.dalretix.bluelink.models.events.FinishEditScheduleRowEvent;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;

import app.binding.EditScheduleSettingBinding;

import app.util.AppUtils;
import app.util.DeviceStateUtils;
import app.util.ScheduleUtils;

import managers.DeviceManager;
import managers.ScheduleRepository;

import org.greenrobot.eventbus.EventBus;

public class EditScheduleSettingFragment extends BaseFragment<EditScheduleSettingBinding> {

    private UtilityDevice utilityDevice;
    private ScheduleRow scheduleRow;
    private ScheduleGroup scheduleGroup;
    private int scheduleRowIndex;
    private TextView settingValue;
    private TextView settingDescription;
    /**
     * Index of the field being edited: 0 time, 1 heat, 2 cool, 3 fan. It starts at 0 and stays in
     * that range, because nextStep and previousStep post the finish event instead of moving past
     * either end.
     */
    private int step;
    private ImageButton settingUpButton;
    private ImageButton settingDownButton;
    /**
     * True when the device's installer setting 08 equals "2", ignoring case; it is passed to the
     * FanType lookups that choose the previous and next fan value.
     */
    private boolean autoFanHidden;

    /**
     * The index is stored boxed under SCHEDULE_ROW and read back with getInt in initViews; without
     * arguments the index stays 0.
     */
    public static EditScheduleSettingFragment newInstance(int scheduleRowIndex) {
        EditScheduleSettingFragment fragment = new EditScheduleSettingFragment();
        Bundle args = new Bundle();
        args.putSerializable("SCHEDULE_ROW", scheduleRowIndex);
        fragment.setArguments(args);
        return fragment;
    }

    private void onIncreaseClick(View view) {

        increase();

    }

    private void onDecreaseClick(View view) {

        decrease();

    }

    @Override
    protected void initViews() {

        settingValue = binding.tvSettingValue;
        settingDescription = binding.tvSettingDescription;
        settingUpButton = binding.ibSettingUp;
        settingDownButton = binding.ibSettingDown;

        if (getArguments() != null) {
            scheduleRowIndex = getArguments().getInt("SCHEDULE_ROW");
        }

        // The index must be read before loading because the row is looked up by it. Loading must
        // come before refreshView, which reads the row and the group.
        loadScheduleState();
        refreshView();

        settingUpButton.setOnClickListener(this::onIncreaseClick);

        settingDownButton.setOnClickListener(this::onDecreaseClick);

    }


    /**
     * Load the selected schedule state from Device Manager and Schedule Manager
     */
    private void loadScheduleState() {

        // Needs a selected device and a selected group; the row is taken from the group's schedule
        // at scheduleRowIndex.
        utilityDevice = DeviceManager.getInstance().getSelectedDevice();
        scheduleGroup = ScheduleRepository.getInstance().getSelectedGroup();
        scheduleRow = scheduleGroup.getSchedule().getScheduleRow(scheduleRowIndex);

        autoFanHidden = "2".equalsIgnoreCase(utilityDevice.getStateData().getInstallerSetting08());

    }

    @Override
    protected EditScheduleSettingBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return EditScheduleSettingBinding.inflate(inflater, container, false);
    }

    /**
     * Posts the finish event with false as its second argument, while the exits in nextStep and
     * previousStep pass true.
     */
    public void finishEditing() {
        EventBus.getDefault().post(new FinishEditScheduleRowEvent(scheduleRowIndex, false, 1));
    }

    public void decrease() {

        switch (step) {
            case 0:
                // Time only drops when a full change leaves it at zero or above. A time below
                // TIME_CHANGE_VALUE is left unchanged rather than clamped to zero.
                if (scheduleRow.getTime() >= DalretixAppConstants.TIME_CHANGE_VALUE) {
                    scheduleRow.setTime(scheduleRow.getTime() - DalretixAppConstants.TIME_CHANGE_VALUE);
                }
                break;
            case 1:
                // Steps 1 and 2 both pass the current heat and cool pair to adjustTemperature,
                // which may move both values.
                adjustTemperature(scheduleRow.getHeatValue(), scheduleRow.getCoolValue(), false, true);
                break;
            case 2:
                adjustTemperature(scheduleRow.getHeatValue(), scheduleRow.getCoolValue(), false, false);
                break;
            case 3:
                scheduleRow.setFanValue(FanType.getPrevFanType(scheduleRow.getFanValue(), autoFanHidden));
                break;
        }
        refreshView();
    }

    public void increase() {

        switch (step) {
            case 0:
                // The bound keeps the result at or below MAX_TIME; a time within one change of the
                // limit stays as it is.
                if (scheduleRow.getTime() <= DalretixAppConstants.MAX_TIME - DalretixAppConstants.TIME_CHANGE_VALUE) {
                    scheduleRow.setTime(scheduleRow.getTime() + DalretixAppConstants.TIME_CHANGE_VALUE);
                }
                break;
            case 1:
                adjustTemperature(scheduleRow.getHeatValue(), scheduleRow.getCoolValue(), true, true);
                break;
            case 2:
                adjustTemperature(scheduleRow.getHeatValue(), scheduleRow.getCoolValue(), true, false);
                break;
            case 3:
                scheduleRow.setFanValue(FanType.getNextFanType(scheduleRow.getFanValue(), autoFanHidden));
                break;
        }

        refreshView();
    }

    public void nextStep() {

        // Step 3 is normally the last field. When the device is not eligible for schedule, cool is
        // the last field and the fan step is never reached. Moving past the last field posts the
        // finish event with 1 as its last argument.
        if (step == 3 || (!DeviceStateUtils.isEligibleForSchedule(utilityDevice) && step == 2)) {
            EventBus.getDefault().post(new FinishEditScheduleRowEvent(scheduleRowIndex, true, 1));
        } else {
            step++;
            refreshView();
        }
    }

    public void previousStep() {

        // Moving back from the time field posts the finish event with -1 as its last argument
        // instead of leaving the range.
        if (step == 0) {
            EventBus.getDefault().post(new FinishEditScheduleRowEvent(scheduleRowIndex, true, -1));
        } else {
            step--;
            refreshView();
        }
    }

    /**
     * Moves the heat or cool setpoint one device step up or down; the new values are kept only
     * when both setpoints stay within the allowed range.
     */
    protected void adjustTemperature(float candidateHeatSetPoint,
                                     float candidateCoolSetPoint,
                                     boolean isIncreasing,
                                     boolean isHeatSetpoint) {

        // The step is negated for a decrease, so each branch below handles both directions with
        // one addition.
        float stepSize = DeviceStateUtils.getStepSize(utilityDevice);

        if (!isIncreasing) {
            stepSize = stepSize * -1;
        }

        //when the offset check matches, heat and cool setpoints are moved together
        if (DeviceStateUtils.isOffsetMatch(utilityDevice, isIncreasing, isHeatSetpoint, candidateCoolSetPoint, candidateHeatSetPoint)) {
            candidateCoolSetPoint += stepSize;
            candidateHeatSetPoint += stepSize;
        } else {
            //user clicked heat or cool set point
            if (isHeatSetpoint) {
                candidateHeatSetPoint += stepSize;
            } else {
                candidateCoolSetPoint += stepSize;
            }
        }

        // make sure the setpoints are within range
        if (DeviceStateUtils.isWithinSetpointRange(utilityDevice, candidateHeatSetPoint, candidateCoolSetPoint)) {
            scheduleRow.setHeatValue(candidateHeatSetPoint);
            scheduleRow.setCoolValue(candidateCoolSetPoint);
        }
    }

    public void refreshView() {

        String fieldName = "";

        // Each step fills the value text its own way; the field name then goes into the shared
        // description together with the row's time-of-day name.
        switch (step) {
            case 0:
                updateTimeText();
                fieldName = getResources().getString(R.string.schedule_table_header_time);
                break;
            case 1:
                float heatValue = scheduleRow.getHeatValue();
                settingValue.setText(getResources().getString(R.string.degree_sign, DeviceStateUtils.formatFloat(heatValue)));
                fieldName = getResources().getString(R.string.schedule_table_header_heat);
                break;
            case 2:
                float coolValue = scheduleRow.getCoolValue();
                settingValue.setText(getResources().getString(R.string.degree_sign, DeviceStateUtils.formatFloat(coolValue)));
                fieldName = getResources().getString(R.string.schedule_table_header_cool);
                break;
            case 3:
                settingValue.setText(FanType.getEnumNameString(scheduleRow.getFanValue(), getContext()));
                fieldName = getResources().getString(R.string.schedule_table_header_fan);
                break;

        }
        settingDescription.setText(getResources().getString(R.string.edit_setting_description, fieldName, TimeOfDay.getEnumNameString(scheduleRow.getTimeOfDay(), getContext())));
        // Arrow images follow the group's colour and are set again on every refresh.
        settingUpButton.setImageResource(ScheduleUtils.getArrowDrawable(scheduleGroup.getColor(), true, true));
        settingDownButton.setImageResource(ScheduleUtils.getArrowDrawable(scheduleGroup.getColor(), false, true));

    }

    private void updateTimeText() {

        //get the display format for this device
        boolean isZeroUserMode = DeviceStateUtils.isUserSetting01Zero(utilityDevice);

        // The format depends on whether user setting 01 is zero, which is read from the device on
        // each call.
        String givenText = AppUtils.formatMinutes(this.getContext(), scheduleRow.getTime(), isZeroUserMode);

        SpannableString spannable = new SpannableString(givenText);
        // In that mode the last two characters are drawn at half size, so the formatted text must
        // have at least two characters.
        if (isZeroUserMode){
            spannable.setSpan(new RelativeSizeSpan(.5f), givenText.length() - 2, givenText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // set size
        }

        settingValue.setText(spannable);
    }
}
