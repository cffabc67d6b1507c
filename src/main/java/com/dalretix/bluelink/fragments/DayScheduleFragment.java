package com.dalretix.bluelink.fragments;

import com.dalretix.bluelink.constants.DalretixAppConstants;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.constants.FanType;
import com.dalretix.bluelink.constants.TimeOfDay;
import com.dalretix.bluelink.models.ScheduleDay;
import com.dalretix.bluelink.models.ScheduleRow;
import com.dalretix.bluelink.models.events.LongClickPressedScheduleItemEvent;
import com.dalretix.bluelink.models.events.ScheduleCellEditEvent;
import com.dalretix.bluelink.models.events.ShouldPausePollingEvent;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.binding.DayScheduleBinding;
import app.util.AppUtils;
import app.util.DeviceStateUtils;
import app.util.ScheduleUtils;

import managers.DeviceManager;
import managers.ScheduleRepository;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment that contains all logic for navigating and editing a specific day of the schedule.
 */
public class DayScheduleFragment extends BaseFragment<DayScheduleBinding> implements View.OnLongClickListener {

    // 0: nothing selected, 1: a single cell is edited, 2: a whole row is selected
    private int editMode;
    // stores the selected row and column within the UI table which are used for navigating through the values (they are -1 if they are not selected)
    private int selectedRow;
    /**
     * Paired with selectedRow: in edit mode 1 it is the cell position inside the list chosen by
     * selectedRow.
     */
    private int selectedColumn;
    // stores the number of rows which are visible of presented within the UI table
    private int rowCount;

    /**
     * Refreshed from DeviceManager's selected device on every refreshSchedule.
     */
    private UtilityDevice device;
    // stores the current state of the schedule that is selected to be edited
    private ScheduleDay scheduleDay;
    /**
     * True when installer setting 08 is "2"; it changes which fan types are stepped through.
     */
    private boolean autoFanHidden;

    private View scheduleLayout;
    private TextView fanValueView;

    // the cells of each schedule row: time of day, time, heat, cool and fan
    private List<TextView> dayPeriodViews;
    /**
     * Each of these lists holds exactly five cells, one per time-of-day entry, and the loops below
     * rely on that count of 5.
     */
    private List<TextView> timeViews;
    private List<TextView> heatViews;
    private List<TextView> coolViews;

    // creates a new instance of the fragment
    public static DayScheduleFragment newInstance() {
        return new DayScheduleFragment();
    }

    // clears the selection and refreshes the schedule
    public void resetState() {
        editMode = 0;
        selectedRow = -1;
        selectedColumn = -1;
        refreshSchedule(); // reloads the device and schedule values
    }

    @Override
    protected void initViews() {
        scheduleLayout = binding.thirdBottomBorder;
        fanValueView = binding.fanHeader;
        dayPeriodViews = Arrays.asList(binding.timeOfDayMorning, binding.hoursMorning, binding.heatMorning, binding.coolMorning, binding.fanMorning);
        timeViews = Arrays.asList(binding.timeOfDayDay, binding.hoursDay, binding.heatDay, binding.coolDay, binding.fanDay);
        heatViews = Arrays.asList(binding.timeOfDayEvening, binding.hoursEvening, binding.heatEvening, binding.coolEvening, binding.fanEvening);
        coolViews = Arrays.asList(binding.timeOfDayNight, binding.hoursNight, binding.heatNight, binding.coolNight, binding.fanNight);
        resetState();
    }

    @Override
    protected DayScheduleBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return DayScheduleBinding.inflate(inflater, container, false);
    }

    // returns the cells of the schedule row with the given index (0 to 3)
    private List<TextView> getColumnViews(int index) {
        switch (index) {
            case 0:
                return dayPeriodViews;
            case 1:
                return timeViews;
            case 2:
                return heatViews;
            case 3:
                return coolViews;
            default:
                // Callers check for an empty list and return, so any index outside 0 to 3 does
                // nothing.
                return new ArrayList<>(); // this will not be called if the index is between 0 and 3
        }
    }

    /**
     * Highlights or clears the given row, showing the time of day cell and the cell at the given index as selected
     * @param column index of the schedule row
     * @param row index of the cell within that row
     * @param selected if the cells should be highlighted
     */
    private void highlightCell(int column, int row, boolean selected) {
        List<TextView> views = getColumnViews(column);
        if (views.isEmpty()) return;
        // Cell 0 of the list is always highlighted together with the chosen cell. For example,
        // with row 2 the cells at positions 0 and 2 turn black and all five are marked selected.
        setRowHighlight(row, selected, views);
    }

    /**
     * Selects or deselects all cells of the given row; selecting also pauses polling
     * @param index represents the row index where the values should be selected starting from 0
     * @param selected if it is selected or not
     */
    private void setColumnSelected(int index, boolean selected) {
        List<TextView> views = getColumnViews(index);
        if (views.isEmpty()) return;
        setColumnHighlight(selected, views);
        if (selected) {
            // Any time something is selected, polling is paused so that incoming device data does
            // not overwrite the edit.
            pausePolling();
        }
    }

    /**
     * Sets the visibility of the given row values
     * @param index represents the row that will be changed
     * @param visible if the given row should be visible or not
     */
    private void setRowVisible(int index, boolean visible) {
        // The loop is fixed at five because every cell list has five entries.
        for (int i = 0; i < 5; i++) {
            getColumnViews(index).get(i).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Sets the text color and selected state of all cells of a row
     * @param selected if the given row is selected or not
     * @param selectableColumns list of columns (values) of a specific row
     */
    private void setColumnHighlight(boolean selected, final List<TextView> selectableColumns) {
        int color = selected ? R.color.black : R.color.white;
        for (TextView textView : selectableColumns) {
            textView.setTextColor(ContextCompat.getColor(requireActivity(),color));
            textView.setSelected(selected);
        }
    }

    /**
     * When selectedColumn is true, cells 0 and `selected` turn black and the rest stay white, yet
     * all five get the selected state.
     */
    private void setRowHighlight(int selected, boolean selectedColumn, final List<TextView> gridColumns) {
        for (int i = 0; i < 5; i++) {
            int color = R.color.white;
            if (selectedColumn && (i == 0 || i == selected)) {
                color = R.color.black;
            }
            gridColumns.get(i).setTextColor(ContextCompat.getColor(requireActivity(),color));
            gridColumns.get(i).setSelected(selectedColumn);
        }
    }


    private void pausePolling() {
        EventBus.getDefault().post(new ShouldPausePollingEvent());
    }

    /**
     * Posts a ScheduleCellEditEvent telling whether the schedule has been edited.
     * @param isEdited if the schedule has been edited
     */
    private void postCellEdit(boolean isEdited) {
        EventBus.getDefault().post(new ScheduleCellEditEvent(isEdited));
    }

    /**
     * Updates the visibility and the long click listeners of the rows after the row count changed.
     * @param currentValue the previous row count
     */
    private void updateRowCount(int currentValue) {
        // For example, going from 2 to 4 rows: all four rows get listeners and rows 2 and 3 become
        // visible. Going from 4 to 2: rows 2 and 3 are hidden and lose their listeners.
        for (int i = 0; i < rowCount; i++) {
            // set the long click listeners of each current row
            setLongClickListeners(getColumnViews(i), false);
            // rows added since the previous count become visible
            if (rowCount > currentValue && i >= currentValue) {
                setRowVisible(i, true);
            }
        }
        // rows removed since the previous count are hidden and lose their long click listeners
        if (rowCount < currentValue) {
            for (int i = rowCount; i < currentValue; i++) {
                setRowVisible(i, false);
                setLongClickListeners(getColumnViews(i), true);
            }
        }
    }

    /**
     * Sets or removes the long click listeners of the cells 1 to 4; the last cell only gets one when DeviceStateUtils.isEligibleForSchedule holds for the device
     * @param allCells the values for which to set the click listeners
     * @param enable when true the listeners are removed, otherwise they are set
     */
    private void setLongClickListeners(List<TextView> allCells, boolean enable) {
        // Cell 0 never receives a long-click listener.
        for (int columnIndex = 1; columnIndex < 5; columnIndex++) {
            if (columnIndex == 4) {
                // The last cell is only long-clickable when the device is eligible for schedule,
                // which is the same condition that shows the fan value.
                allCells.get(columnIndex).setOnLongClickListener(!enable && DeviceStateUtils.isEligibleForSchedule(device) ? this : null);
            } else {
                allCells.get(columnIndex).setOnLongClickListener(!enable ? this : null);
            }

        }
    }

    /**
     * Update the views associated with the current schedule.
     */
    public void refreshSchedule() {
        device = DeviceManager.getInstance().getSelectedDevice(); // get device from the device manager

        // four rows are shown when installer setting 01 is zero, two otherwise
        boolean isBestValue = DeviceStateUtils.isInstallerSetting01Zero(device);
        int currentVal = rowCount; // save current value
        // rowCount must be updated before updateRowCount, which compares it with the saved
        // previous value.
        rowCount = isBestValue ? 4 : 2;
        updateRowCount(currentVal); // update the view

        autoFanHidden = "2".equalsIgnoreCase(device.getStateData().getInstallerSetting08()); // passed to FanType when cycling the fan value
        // This fragment edits this object in place; the stored program is not changed here.
        scheduleDay = ScheduleRepository.getInstance().getEditedSchedule().getSchedule(); // the schedule day being edited

        for (int i = 0; i < rowCount; i++) {
            bindRow(i); // shows the stored values of the row
            setColumnSelected(i, false); // clears the row selection
        }
        // With two rows, the border below the third row is hidden.
        scheduleLayout.setVisibility(isBestValue ? View.VISIBLE : View.GONE);

        fanValueView.setVisibility(DeviceStateUtils.isEligibleForSchedule(device) ? View.VISIBLE : View.INVISIBLE);
    }


    public void bindRow(int index) {
        ScheduleRow row = scheduleDay.getScheduleRow(index);
        if (row == null) return;
        List<TextView> allCells = getColumnViews(index);
        if (allCells.isEmpty()) return;
        float heat = row.getHeatValue();
        float cool = row.getCoolValue();

        allCells.get(0).setText(TimeOfDay.getEnumNameString(row.getTimeOfDay(), getContext()));
        allCells.get(1).setText(AppUtils.formatMinutes(getContext(), row.getTime(), DeviceStateUtils.isUserSetting01Zero(device)));
        allCells.get(2).setText(DeviceStateUtils.formatFloat(heat));
        allCells.get(3).setText(DeviceStateUtils.formatFloat(cool));
        if (DeviceStateUtils.isEligibleForSchedule(device)) {
            allCells .get(4).setText(FanType.getEnumNameString(row.getFanValue(), getContext()));
        }
    }

    /**
     * Updates the text of the edited cell and posts whether its value differs from the stored program
     * @param rowIndex current row index
     * @param colIndex current column index
     */
    public void updateChangedState(int rowIndex, int colIndex) {
        ScheduleRow row = scheduleDay.getScheduleRow(rowIndex);
        if (row == null) return;
        List<TextView> allCells = getColumnViews(rowIndex);
        if (allCells.isEmpty()) return;

        String program;
        String value = "";
        // Only the first day of the edited schedule is compared against the device's stored
        // program.
        int day = ScheduleRepository.getInstance().getEditedSchedule().getDays().get(0);
        final String storedProgram = ScheduleUtils.getProgram(DeviceManager.getInstance().getSelectedDevice().getStateData(), day);
        if (TextUtils.isEmpty(storedProgram)) {
            // When no program is stored, AppUtils.digitCodes is used as the comparison string.
            program = AppUtils.digitCodes;
        } else {
            program = storedProgram;
        }

        // offsets into the stored program: time at row * 7 (4 chars), heat at + 4 (2), fan at + 6 (1), cool at + 32 (2)
        switch (colIndex) {
            case 1:
                allCells.get(colIndex).setText(AppUtils.formatMinutes(getContext(), row.getTime(), DeviceStateUtils.isUserSetting01Zero(device)));
                program = program.substring(selectedRow * 7, (selectedRow * 7) + 4);
                // The time is split into hours and minutes for comparison; for example, 390 gives
                // 6 and 30.
                value = getResources().getString(R.string.setting_time_formatting_compose, row.getTime() / 60, row.getTime() % 60);
                break;
            case 2:
                allCells.get(colIndex).setText(DeviceStateUtils.formatFloat(row.getHeatValue()));
                program = program.substring((selectedRow * 7) + 4, (selectedRow * 7) + 6);
                value = ScheduleUtils.encodeRow(device, getContext(), row, true).substring(4, 6);
                break;
            case 3:
                allCells.get(colIndex).setText(DeviceStateUtils.formatFloat(row.getCoolValue()));
                program = program.substring(((selectedRow * 7) + 28 + 4), ((selectedRow * 7) + 28 + 6));
                value = ScheduleUtils.encodeRow(device, getContext(), row, false).substring(4, 6);
                break;
            case 4:
                allCells.get(colIndex).setText(FanType.getEnumNameString(row.getFanValue(), getContext()));
                program = program.substring((selectedRow * 7) + 6, (selectedRow * 7) + 7);
                value = row.getFanValue().toString();
                break;
            default:
                program = "";
                break;
        }
        // The edit is flagged whenever the text differs from the program slice, compared ignoring
        // case; an unmatched column compares "" with "" and posts false.
        postCellEdit(!(program.equalsIgnoreCase(value)));
    }

    /**
     * Selects the given row
     * @param rowIndex current row index
     */
    public void selectRow(int rowIndex) {
        if(rowIndex == -1) {
            return;
        }
        this.selectedRow = rowIndex;
        editMode = 2;
        setColumnSelected(rowIndex, true);
    }

    /**
     * Decreases the value of the selected cell: the time by 10 minutes, a setpoint by one step or the fan to the previous type
     */
    public void decrementValue() {
        ScheduleRow selectedScheduleRow = scheduleDay.getScheduleRow(selectedRow);
        if (selectedScheduleRow == null) return;
        
        // selectedColumn 1 to 4 maps to time, heat, cool and fan. Any other value changes nothing,
        // but the changed state is still refreshed.
        switch(selectedColumn -1) {
            case 0: {
                int time = selectedScheduleRow.getTime();
                // Time steps by 10 minutes and never drops below 0.
                if (time >= DalretixAppConstants.TIME_CHANGE_VALUE) {
                    selectedScheduleRow.setTime(time - DalretixAppConstants.TIME_CHANGE_VALUE);
                }
                break;
            }
            case 1: {
                adjustValue(selectedScheduleRow, false, true);
                break;
            }
            case 2: {
                adjustValue(selectedScheduleRow, false, false);
                break;
            }
            case 3: {
                selectedScheduleRow.setFanValue(FanType.getPrevFanType(selectedScheduleRow.getFanValue(), autoFanHidden));
                break;
            }
        }
        updateChangedState(selectedRow, selectedColumn);
    }

    /**
     * Moves the heat or cool setpoint of the row by one step and keeps the change only when it stays within the setpoint range
     * @param row current row from the schedule
     * @param up if the value should be increased or not
     * @param isHeat if the value that should be adjusted is it heat or cool temperature
     */
    protected void adjustValue(ScheduleRow row, boolean up, boolean isHeat) {

        // One step of the device's step size, made negative when decreasing.
        float adjustValue = DeviceStateUtils.getStepSize(device); // is the value that should be added
        if (!up) {
            adjustValue = -adjustValue;
        }

        // heat and cool values from the row are extracted
        float heatValue = row.getHeatValue();
        float coolValue = row.getCoolValue();

        // both setpoints move together when DeviceStateUtils.isOffsetMatch says so
        if (DeviceStateUtils.isOffsetMatch(device, up, isHeat, coolValue, heatValue)) {
            heatValue += adjustValue;
            coolValue += adjustValue;
        } else {
            if (isHeat) {
                heatValue += adjustValue;
            } else {
                coolValue += adjustValue;
            }
        }

        // Both values are stored together or not at all; a step that leaves the setpoint range is
        // dropped.
        if (DeviceStateUtils.isWithinSetpointRange(device, heatValue, coolValue)) {
            row.setHeatValue(heatValue);
            row.setCoolValue(coolValue);
        }
    }

    /**
     * Increases the value of the selected cell: the time by 10 minutes, a setpoint by one step or the fan to the next type
     */
    public void incrementValue() {
        ScheduleRow selectedScheduleRow = scheduleDay.getScheduleRow(selectedRow);
        if (selectedScheduleRow == null) return;
        switch(selectedColumn -1) {
            case 0: {
                int time = selectedScheduleRow.getTime();
                // The ceiling is 1420, so the time never goes past 1430, which is 23:50.
                if (time <= DalretixAppConstants.MAX_TIME - DalretixAppConstants.TIME_CHANGE_VALUE) {
                    selectedScheduleRow.setTime(time + DalretixAppConstants.TIME_CHANGE_VALUE);
                }
                break;
            }
            case 1: {
                adjustValue(selectedScheduleRow, true, true);
                break;
            }
            case 2: {
                adjustValue(selectedScheduleRow, true, false);
                break;
            }
            case 3: {
                selectedScheduleRow.setFanValue(FanType.getNextFanType(selectedScheduleRow.getFanValue(), autoFanHidden));
                break;
            }
        }
        updateChangedState(selectedRow, selectedColumn);
    }

    /**
     * Moves the row selection down; while a single cell is edited its value is decreased instead.
     */
    public void moveNextCell() {
        switch (editMode) {
            // While a cell is being edited, moving down lowers its value instead of moving the
            // selection.
            case 1: decrementValue(); break;
            case 0: {
                // From no selection, moving down starts at the last visible row.
                selectedRow = rowCount - 1;
                editMode = 2;
                setColumnSelected(selectedRow, true);
                break;
            }
            case 2: {
                // The selection stops at the last visible row.
                if (selectedRow >= rowCount - 1) {
                    return;
                }
                setColumnSelected(selectedRow, false);
                selectedRow++;
                setColumnSelected(selectedRow, true);
                break;
            }
        }
    }

    /**
     * Moves the row selection up; while a single cell is edited its value is increased instead.
     */
    public void movePrevCell() {
        switch (editMode) {

            // a single cell is edited
            case 1: {
                incrementValue();
                break;
            }
            // nothing selected
            case 0: {
                // From no selection, moving up starts at the first row.
                selectedRow = 0;
                editMode = 2;
                setColumnSelected(selectedRow, true);
                break;
            }
            case 2: {
                // a whole row is selected
                if (selectedRow <= 0) {
                    // already at the first row
                    return;
                }
                setColumnSelected(selectedRow, false);
                selectedRow--;
                setColumnSelected(selectedRow, true);
                break;
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Long clicks are ignored while anything is already selected.
        if (editMode == 0) {
            if (view instanceof TextView) {
                int column = -1;
                List<TextView> allCells = new ArrayList<>();
                if (dayPeriodViews.contains(view)) {
                    column = 0;
                    allCells = dayPeriodViews;
                } else if (timeViews.contains(view)) {
                    column = 1;
                    allCells = timeViews;
                } else if (heatViews.contains(view)) {
                    column = 2;
                    allCells = heatViews;
                } else if (coolViews.contains(view)) {
                    column = 3;
                    allCells = coolViews;
                }
                if (column != -1) {
                    int position = allCells.indexOf(view);
                    // selectedRow takes the list index and selectedColumn the position inside it,
                    // matching how getColumnViews(selectedRow).get(selectedColumn) is read by the
                    // edit methods.
                    this.selectedRow = column;
                    this.selectedColumn = position;
                    highlightCell(this.selectedRow, this.selectedColumn, true);
                    this.editMode = 1;
                    EventBus.getDefault().post(new LongClickPressedScheduleItemEvent());
                }

            }
        }
        // The click is always consumed, even when it is ignored.
        return true;
    }


    /**
     * Returns the current selected row number.
     */
    public int getSelectedRow() {
        return selectedRow;
    }

    /**
     * Returns the current schedule's interactive mode.
     */
    public int getEditMode() {
        return editMode;
    }

    /**
     * Deselect any selected parameters, column and mode.
     */
    public void resetSelection() {
        // Clears the highlight that matches the current mode before resetting the indexes to -1.
        if (editMode == 1) {
            highlightCell(selectedRow, selectedColumn, false);
        } else if (editMode == 2) {
            setColumnSelected(selectedRow, false);
        }
        selectedRow = -1;
        selectedColumn = -1;
        editMode = 0;
    }

    /**
     * Deselects the edited cell or row and returns to the mode where nothing is selected.
     */
    public void cancelEdit() {
        // This has the same effect as resetSelection.
        if (editMode == 1) {
            highlightCell(selectedRow, selectedColumn, false);
        } else if (editMode == 2) {
            setColumnSelected(selectedRow, false);
        }
        selectedRow = -1;
        selectedColumn = -1;
        editMode = 0;
    }
}
