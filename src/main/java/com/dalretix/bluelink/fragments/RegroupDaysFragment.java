/*
 * Lets the user regroup the seven weekdays of a schedule by tapping days, applying them as a new
 * group and then saving. The groups come from ScheduleRepository; each day view is coloured by the
 * group holding its day, and the position of a view in dayViews (Monday 0 to Sunday 6) is the day
 * number used in the groups. Apply moves the selected days out of their old groups into one new
 * group, drops groups left empty and redraws the days. Save builds StateData from the repository's
 * groups and posts an UpdateThermostatOptionsEvent. A later PollingFinishedEvent closes the screen
 * if it follows an update and otherwise reloads the groups.
 */
package com.dalretix.bluelink.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalretix.bluelink.models.ScheduleDay;
import com.dalretix.bluelink.models.ScheduleGroup;
import com.dalretix.bluelink.models.events.PollingFinishedEvent;
import com.dalretix.bluelink.models.events.ShouldPausePollingEvent;
import com.dalretix.bluelink.models.events.UpdateThermostatOptionsEvent;
import com.dalretix.bluelink.views.DalretixDayView;
import com.evdavel.cloudmatixsdk.models.StateData;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;

import managers.DeviceManager;
import managers.ScheduleRepository;
import app.binding.FragmentRegroupDaysBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.AppUtils;
import app.util.ScheduleUtils;

public class RegroupDaysFragment extends BaseFragment<FragmentRegroupDaysBinding> {

    List<DalretixDayView> dayViews;
    ConstraintLayout container;
    /**
     * Number of day views currently in state 1 (selected).
     */
    private int selectedCount = 0;
    private List<ScheduleGroup> groups;


    @Override
    protected FragmentRegroupDaysBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentRegroupDaysBinding.inflate(inflater, container, false);
    }

    /**
     * With nothing selected, back leaves the screen; otherwise it only clears the selection and
     * stays.
     */
    public void onBackClick(View view) {
        if(0 == selectedCount) {
            requireActivity().onBackPressed();
        } else {
            for(int i = 0; i < dayViews.size(); i++) {
                dayViews.get(i).setState(0);
                selectedCount = 0;
            }
        }
    }

    public void toggleDay(DalretixDayView view) {
        // Pauses polling on every toggle. A poll result calls reloadGroups, which resets grouped
        // days to state 0 without touching selectedCount.
        EventBus.getDefault().post(new ShouldPausePollingEvent());

        if(0 == view.getState()) {
            selectedCount++;
            view.setState(1);
        } else {
            selectedCount--;
            view.setState(0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AppUtils.registerBus(this);
    }

    @Override
    public void onStop() {
        AppUtils.unregisterBus(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateThermostatOptions(PollingFinishedEvent event) {
        // Closes the screen after a save round-trip; otherwise it picks up fresh groups.
        if (event.isAfterUpdate())
            requireActivity().onBackPressed();
        else reloadGroups();
    }

    public void onSaveClick(View view) {
        UtilityDevice utilityDevice = DeviceManager.getInstance().getCurrentDevice();
        StateData stateData = ScheduleUtils.buildStateData(getActivity(),
                ScheduleRepository.getInstance().getGroups(),
                utilityDevice.getStateData(),
                utilityDevice);
        stateData.setPgm08("1111111");
        EventBus.getDefault().post(new UpdateThermostatOptionsEvent(stateData));
    }

    private ScheduleGroup createGroup(ArrayList<Integer> selectedDays, int groupId, ScheduleDay schedule) {
        ScheduleGroup group =  new ScheduleGroup();
        // A groupId of -1 means no colour was inherited, so the lowest free colour is picked.
        group.setColor(groupId == -1 ? nextFreeColor() : groupId);
        group.setDays(selectedDays);
        group.setSchedule(schedule);
        return group;
    }

    /**
     * Colours run from 1 to 7 and are stored at index colour-1, so a colour outside that range
     * throws. Returns the lowest unused colour, or 1 when all seven are taken. Example: groups
     * coloured 1, 2 and 4 give 3.
     */
    private int nextFreeColor() {
        boolean[] usedColors = new boolean[7];

        for(ScheduleGroup group: groups) {
            usedColors[group.getColor()-1] = true;
        }

        for (int i = 0; i < usedColors.length; i++) {
            if(!usedColors[i]) {
                return i+1;
            }
        }

        return 1;
    }

    public void onApplyClick(View view) {
        if (selectedCount > 0) {
            EventBus.getDefault().post(new ShouldPausePollingEvent());

            ArrayList<Integer> selectedDays = new ArrayList<>();
            int groupId = -1;
            ScheduleDay schedule = null;

            // Only the first selected day's former group supplies the schedule, and supplies its
            // colour only if removing that day emptied it. Example: if Monday and Tuesday form
            // group 2 and both are selected, removing Monday leaves Tuesday, so groupId stays -1
            // but group 2's schedule is kept. Removing Tuesday then empties the group, which
            // removeEmptyGroups drops, freeing colour 2 for nextFreeColor. If the first day had no
            // group, schedule stays null.
            for (int i = 0; i < dayViews.size(); i++) {
                if (dayViews.get(i).getState() == 1) {
                    selectedDays.add(i);
                    ScheduleGroup selectedDayGroup = removeDayFromGroups(i);
                    if(selectedDays.size() == 1 && null != selectedDayGroup) {
                        if(selectedDayGroup.getDays().size() == 0) {
                            groupId = selectedDayGroup.getColor();
                        }
                        schedule = selectedDayGroup.getSchedule();
                    }
                }
            }

            // Runs before createGroup so colours of emptied groups can be picked again.
            removeEmptyGroups();
            groups.add(createGroup(selectedDays, groupId, schedule));

            selectedCount = 0;
            // Every selected day now belongs to the new group, so refreshDayViews puts each of
            // them back to state 0.
            refreshDayViews();
        }
    }

    /**
     * Removes the day from the first group that holds it and returns that group, or null if no
     * group holds it.
     */
    private ScheduleGroup removeDayFromGroups(int day) {
        int position;

        for(int i = 0; i < groups.size(); i++) {
            position = groups.get(i).getPositionForDay(day);

            if(-1 != position) {
                groups.get(i).removeDay(position);
                return groups.get(i);
            }
        }

        return null;
    }

    private void removeEmptyGroups() {
        Iterator<ScheduleGroup> iterator = groups.iterator();

        while (iterator.hasNext()) {
            ScheduleGroup next = iterator.next();

            if (next.getDays().size() == 0) {
                iterator.remove();
            }
        }
    }

    /**
     * Puts each grouped day back to unselected and paints it with its group's colour; days in no
     * group keep their state. Does nothing while groups is null.
     */
    private void refreshDayViews() {
        if (null != groups) {
            for (ScheduleGroup group : groups) {
                for (int day : group.getDays()) {
                    dayViews.get(day).setState(0);
                    dayViews.get(day).setBgColorRes(ScheduleUtils.getGroupColor(group.getColor()));
                }
            }
        }
    }

    @Override
    protected void initViews() {
        container = binding.regroupDaysViews.constraintRoot;

        if (getArguments() != null) {
            float height = getArguments().getFloat("SCHEDULE_REGROUP_HEIGHT");
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            // The container is seven square cells wide. The cast applies to height before
            // multiplying, so a height of 40.6 gives 40 by 280.
            layoutParams.width = (int) height * 7;
            layoutParams.height = (int) height;
            container.setLayoutParams(layoutParams);
        }

        // Insertion order matters: index i must be day i as stored in the groups.
        dayViews = new ArrayList<>();
        dayViews.add(0, binding.regroupDaysViews.bdvMonday);
        dayViews.add(1, binding.regroupDaysViews.bdvTuesday);
        dayViews.add(2, binding.regroupDaysViews.bdvWednesday);
        dayViews.add(3, binding.regroupDaysViews.bdvThursday);
        dayViews.add(4, binding.regroupDaysViews.bdvFriday);
        dayViews.add(5, binding.regroupDaysViews.bdvSaturday);
        dayViews.add(6, binding.regroupDaysViews.bdvSunday);

        // Groups are loaded before the click listeners are attached.
        reloadGroups();

        binding.enterButton.setOnClickListener(this::onApplyClick);
        binding.cancelButton.setOnClickListener(this::onBackClick);
        binding.doneButton.setOnClickListener(this::onSaveClick);

        for (DalretixDayView dayView : dayViews) {
            dayView.setOnClickListener((view -> onDayClick(view)));
        }
    }

    private void onDayClick(View v) {
        toggleDay((DalretixDayView) v);
    }

    public static RegroupDaysFragment newInstance(float scheduleCellHeight) {
        RegroupDaysFragment fragment = new RegroupDaysFragment();

        Bundle bundle = new Bundle();
        // The cell height is passed as an argument and read back in initViews to size the
        // container.
        bundle.putFloat("SCHEDULE_REGROUP_HEIGHT", scheduleCellHeight);
        fragment.setArguments(bundle);

        return fragment;
    }

    public void reloadGroups() {
        // Refreshes the repository before reading it, so unsaved regrouping is replaced by the
        // repository's current groups.
        ScheduleRepository.getInstance().refresh();
        groups = ScheduleRepository.getInstance().getGroups();
        refreshDayViews();
    }
}
