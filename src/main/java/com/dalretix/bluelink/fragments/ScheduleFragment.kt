/*
 * Drives the weekly schedule screen. It sizes a grid of 7 by 4 cells to the screen, colors the
 * seven day views by schedule group, and shows one of two pages in a single container: a day page
 * (DayScheduleFragment, mode 0) or a settings page (EditScheduleSettingFragment, mode 1). Each
 * click runs a small private handler, which calls a public action that forwards to the current
 * child page; updateButtonVisibility then sets the buttons from mode and the child's edit mode.
 * Group data lives in ScheduleRepository and device state in DeviceManager. The fragment receives
 * EventBus events only between onStart and onStop, and it posts polling-pause and
 * thermostat-option events in return.
 */
package com.dalretix.bluelink.fragments

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import com.dalretix.bluelink.R
import com.dalretix.bluelink.activities.DeviceDetailsActivity
import com.dalretix.bluelink.models.ScheduleGroup
import com.dalretix.bluelink.models.events.FinishActivityOrCheckForChanges
import com.dalretix.bluelink.models.events.FinishEditScheduleRowEvent
import com.dalretix.bluelink.models.events.FragmentEvent
import com.dalretix.bluelink.models.events.LongClickPressedScheduleItemEvent
import com.dalretix.bluelink.models.events.PollingFinishedEvent
import com.dalretix.bluelink.models.events.ScheduleCellEditEvent
import com.dalretix.bluelink.models.events.ShouldPausePollingEvent
import com.dalretix.bluelink.models.events.UpdateThermostatOptionsEvent
import com.dalretix.bluelink.views.DalretixDayView
import com.dalretix.bluelink.views.DalretixScheduleBaseView
import app.binding.FragmentScheduleBinding
import managers.DeviceManager
import managers.ScheduleRepository
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.AppUtils
import app.util.DeviceStateUtils
import app.util.DialogUtils
import app.util.ScheduleUtils
import kotlin.math.min

/**
 * Owns the page state (mode, childFragment, selected group). Its public actions must run after
 * initViews, because they touch the lateinit views and the child fragment that initViews sets up.
 */
class ScheduleFragment : BaseFragment<FragmentScheduleBinding>() {

    /**
     * True when DeviceStateUtils reports installer setting 01 as zero. It selects 4 schedule rows
     * instead of 2 and is passed to every restoreGroup call.
     */
    private var useTwoStage: Boolean = false
    /**
     * Number of schedule rows on the day page. It is 0 when installer setting 01 is empty, and
     * onEditScheduleRowEvent uses it to wrap the row after an edit.
     */
    private var maxRowCount: Int = 0
    /**
     * Local copy of the repository's selected group. refreshSelectedGroup overwrites it from
     * ScheduleRepository, so the repository value wins.
     */
    private var selectedGroupIndex: Int = 0
    /**
     * 0 while the day page is shown and 1 while the settings page is shown. Only showChildFragment
     * changes it.
     */
    private var mode: Int = 0
    /**
     * The page in the container right now. It is cast to DayScheduleFragment or
     * EditScheduleSettingFragment depending on mode, and it stays null when the installer settings
     * are empty.
     */
    private var childFragment: BaseFragment<*>? = null
    /**
     * Side of one grid cell in pixels, worked out in resizeViews and passed to
     * RegroupDaysFragment.
     */
    private var cellSize: Float = 0f

    private lateinit var scheduleFrameLayout: FrameLayout
    private lateinit var scheduleBaseView: DalretixScheduleBaseView
    private lateinit var upButton: ImageButton
    private lateinit var downButton: ImageButton
    private lateinit var enterButton: Button
    private lateinit var cancelSettingsButton: Button
    private lateinit var cancelDayButton: Button
    private lateinit var nextButton: Button
    private lateinit var backButton: Button
    private lateinit var regroupButton: Button
    private lateinit var saveButton: Button
    private lateinit var buttonsGroup: View
    private lateinit var daysLayout: View

    /**
     * Day views ordered Monday to Sunday, so list index i matches day index i in groupDaysArray
     * and getPositionForDay.
     */
    private var dayViews: List<DalretixDayView>? = null
    private var scheduleGroups: List<ScheduleGroup>? = null
    /**
     * Refreshed on every reloadSchedule. The regroup button is shown only when this equals "1".
     */
    private var installerSetting02: String? = null

    /**
     * Runs from the settings page's cancel button. It asks the settings page to finish editing and
     * does nothing if no child is set.
     */
    fun confirmSettings() {
        val settingFragment = childFragment as EditScheduleSettingFragment?
        settingFragment?.finishEditing()
    }

    /**
     * Selecting a day works only on the day page while that page is not editing (edit mode 0).
     * Otherwise the tap is ignored.
     */
    fun onDayViewSelected(dayView: DalretixDayView) {
        if (mode != 0) {
            return
        }
        val fragment = childFragment as? DayScheduleFragment ?: return
        if (fragment.getEditMode() != 0) {
            return
        }

        // Maps the tapped view to a day index from Monday = 0 to Sunday = 6. Monday falls to the
        // else branch, so any unknown id also selects day 0.
        val selectedDay = when (dayView.id) {
            R.id.bdv_friday -> 4
            R.id.bdv_saturday -> 5
            R.id.bdv_sunday -> 6
            R.id.bdv_thursday -> 3
            R.id.bdv_tuesday -> 1
            R.id.bdv_wednesday -> 2
            else -> 0
        }
        // This may change the selected group in the repository; resetState then clears the day
        // page's row selection for the new group.
        selectGroupForDay(selectedDay)
        val schedulingFragment = childFragment as DayScheduleFragment
        schedulingFragment.resetState()
    }

    /**
     * Runs from the day page's cancel button. It cancels the cell edit, restores the selected
     * group's stored schedule through the repository, and resets the page, so unsaved cell changes
     * are dropped.
     */
    fun saveGroup() {
        val dayFragment = childFragment as DayScheduleFragment?
        dayFragment?.cancelEdit()
        ScheduleRepository.getInstance().restoreGroup(selectedGroupIndex, useTwoStage)
        val resetFragment = childFragment as DayScheduleFragment?
        resetFragment?.resetState()
        updateButtonVisibility()
    }

    /**
     * Runs from the down button and moves the day page to its next cell. The edit mode is read
     * before the move, and buttons are redrawn only if the page was not editing at that point.
     */
    fun resetDayEdits() {
        if (mode != 0) {
            return
        }
        val dayFragment = childFragment as DayScheduleFragment?
        val editMode = dayFragment?.getEditMode()
        val moveFragment = childFragment as DayScheduleFragment?
        moveFragment?.moveNextCell()
        if (editMode == 0) {
            updateButtonVisibility()
        }
    }

    /**
     * Runs from the enter button. showChildFragment may keep the day page, for example when no row
     * is selected, so the button redraw still follows the current mode.
     */
    fun showSettingsPage() {
        showChildFragment(1, -1)
        updateButtonVisibility()
    }

    /**
     * Next step for the current page: the next cell on the day page, or the next step of the
     * settings page.
     */
    fun moveNext() {
        if (mode == 0) {
            val dayFragment = childFragment as DayScheduleFragment?
            dayFragment?.moveNextCell()
        } else if (mode == 1) {
            val settingFragment = childFragment as EditScheduleSettingFragment?
            settingFragment?.nextStep()
        }
    }

    /**
     * On the day page this moves to the next cell, as moveNext does. On the settings page it goes
     * to the previous step.
     */
    fun goBack() {
        if (mode == 0) {
            val dayFragment = childFragment as DayScheduleFragment?
            dayFragment?.moveNextCell()
        } else if (mode == 1) {
            val settingFragment = childFragment as EditScheduleSettingFragment?
            settingFragment?.previousStep()
        }
    }

    /**
     * Hands the regroup page to the host through a FragmentEvent tagged "RegroupDaysFragment",
     * together with the current cell size.
     */
    fun openRegroup() {
        EventBus.getDefault().post(FragmentEvent(RegroupDaysFragment.newInstance(cellSize), "RegroupDaysFragment"))
    }

    /**
     * Runs from the day save button. It builds full state data from every schedule group and posts
     * it with useSideButtons false, then clears the day page's selection.
     */
    fun cancelSettingsChanges() {
        postThermostatOptions(false)
        val dayFragment = childFragment as DayScheduleFragment?
        dayFragment?.resetSelection()
    }

    /**
     * Runs from the up button and mirrors resetDayEdits, but moves to the previous cell.
     */
    fun cancelDayEdits() {
        if (mode != 0) {
            return
        }
        val dayFragment = childFragment as DayScheduleFragment?
        val editMode = dayFragment?.getEditMode()
        val moveFragment = childFragment as DayScheduleFragment?
        moveFragment?.movePrevCell()
        if (editMode == 0) {
            updateButtonVisibility()
        }
    }

    /**
     * Builds the screen in order. Views are bound and sized, then device settings set the row
     * count, then the schedule is loaded, and last the day page is added only if both installer
     * settings are present.
     */
    override fun initViews() {
        scheduleFrameLayout = binding.scheduleContainer
        scheduleBaseView = binding.scheduleBackground
        upButton = binding.upButton
        downButton = binding.downButton
        enterButton = binding.scheduleSettingEnterButton
        cancelSettingsButton = binding.scheduleSettingCancelButton
        cancelDayButton = binding.scheduleDayCancelButton
        nextButton = binding.scheduleSettingNextButton
        backButton = binding.scheduleSettingBackButton
        regroupButton = binding.regroupButton
        saveButton = binding.scheduleDaySaveButton
        buttonsGroup = binding.buttonsGroup
        daysLayout = binding.daysViews.root

        // Must run after the views are bound, since it sets their layout params. It also sets
        // cellSize before openRegroup can use it.
        resizeViews()

        val device = DeviceManager.getInstance().getSelectedDevice()
        val installerSetting01 = device.stateData.installerSetting01
        installerSetting02 = device.stateData.installerSetting02
        useTwoStage = DeviceStateUtils.isInstallerSetting01Zero(device)

        // Example: setting 01 is present and reads as zero, so useTwoStage is true and there are 4
        // rows. If it is non-zero, there are 2 rows.
        if (TextUtils.isEmpty(installerSetting01)) {
            maxRowCount = 0
        } else {
            maxRowCount = if (useTwoStage) 4 else 2
            if (!TextUtils.isEmpty(installerSetting02) &&
                TextUtils.equals(installerSetting02, "1")
            ) {
                // keep visible
            } else {
                regroupButton.visibility = View.GONE
            }
        }

        dayViews = listOf(
            binding.daysViews.bdvMonday,
            binding.daysViews.bdvTuesday,
            binding.daysViews.bdvWednesday,
            binding.daysViews.bdvThursday,
            binding.daysViews.bdvFriday,
            binding.daysViews.bdvSaturday,
            binding.daysViews.bdvSunday
        )

        // Runs before childFragment is set, so the first load skips its child reset and button
        // redraw.
        reloadSchedule()
        // Without both installer settings no day page is created, so every button stays hidden and
        // mode 0 has no child.
        if (!TextUtils.isEmpty(installerSetting01) && !TextUtils.isEmpty(installerSetting02)) {
            val scheduleFragment = DayScheduleFragment.newInstance()
            childFragment = scheduleFragment
            if (scheduleFragment != null) {
                addChildFragment(R.id.fl_schedule, scheduleFragment, "DayScheduleFragment")
            }
            mode = 0
            updateButtonVisibility()
        } else {
            hideAllButtons()
        }

        // Each handler below calls a public action, and some are paired across: day cancel calls
        // saveGroup, day save calls cancelSettingsChanges, and settings cancel calls
        // confirmSettings.
        binding.upButton.setOnClickListener { onUpClick(it) }
        binding.downButton.setOnClickListener { onDownClick(it) }
        binding.scheduleSettingEnterButton.setOnClickListener { onEnterClick(it) }
        binding.scheduleSettingCancelButton.setOnClickListener { onSettingsCancelClick(it) }
        binding.scheduleDayCancelButton.setOnClickListener { onDayCancelClick(it) }
        binding.scheduleDaySaveButton.setOnClickListener { onDaySaveClick(it) }
        binding.scheduleSettingBackButton.setOnClickListener { onBackClick(it) }
        binding.scheduleSettingNextButton.setOnClickListener { onNextClick(it) }
        binding.regroupButton.setOnClickListener { onRegroupClick(it) }
        dayViews?.forEach { dayView ->
            dayView.setOnClickListener { onDayViewClick(dayView, it) }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered only while started, so the @Subscribe methods below get no events while the
        // fragment is stopped.
        AppUtils.registerBus(this)
    }

    override fun onStop() {
        AppUtils.unregisterBus(this)
        super.onStop()
    }

    /**
     * Handles the end of a row edit on the settings page and returns to the day page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditScheduleRowEvent(event: FinishEditScheduleRowEvent) {
        val row = event.row
        // Discarding the edit restores the stored group and selects no row (-1). Saving moves to
        // the next row and wraps to 0. Example with maxRowCount 4: row 3 goes to 0 and row 1 goes
        // to 2.
        val nextRow = if (!event.shouldSaveChanges()) {
            ScheduleRepository.getInstance().restoreGroup(selectedGroupIndex, useTwoStage)
            -1
        } else {
            val next = if (row < maxRowCount - 1) event.row + 1 else 0
            // Shows the save button only if the edited group now differs from the device's
            // program.
            val hasChanges = hasUnsavedChanges()
            setSaveButtonVisible(hasChanges)
            next
        }
        showChildFragment(0, nextRow)
        updateButtonVisibility()
    }

    /**
     * An exit request shows the save dialog only when the schedule differs from the device.
     * Otherwise the activity closes at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishOrSaveEvent(event: FinishActivityOrCheckForChanges) {
        val checkChanges = event
        if (hasUnsavedChanges()) {
            showSaveDialog(checkChanges.isCallInProgress)
        } else {
            activity?.finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLongClickScheduleItem(event: LongClickPressedScheduleItemEvent) {
        sendPausePollingEvent()
        updateButtonVisibility()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScheduleCellEditEvent(event: ScheduleCellEditEvent) {
        setSaveButtonVisible(event.hasNewValue())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateThermostatOptions(event: PollingFinishedEvent) {
        reloadSchedule()
        setSaveButtonVisible(false)
        updateButtonVisibility()
    }

    /**
     * With no row selected the day page stays, and so does mode 0.
     */
    private fun showChildFragment(newMode: Int, targetRow: Int) {
        // Asking for the mode already shown only writes the same mode again.
        if (mode != newMode) {
            when (newMode) {
                0 -> {
                    // Flag 1 is POP_BACK_STACK_INCLUSIVE, so the settings page and its back stack
                    // entry are both removed. The day page is then looked up again by the tag it
                    // was added under.
                    childFragmentManager.popBackStack("EditScheduleSettingFragment", 1)
                    childFragment = childFragmentManager.findFragmentByTag("DayScheduleFragment") as BaseFragment<*>?
                    val dayFragment = childFragment as DayScheduleFragment?
                    dayFragment?.resetState()
                    val dayFragmentSecond = childFragment as DayScheduleFragment?
                    dayFragmentSecond?.selectRow(targetRow)
                }
                1 -> {
                    // A settings page already in the container is kept as is; only the mode is
                    // set.
                    if (childFragment !is EditScheduleSettingFragment) {
                        val scheduleFragment = childFragment as DayScheduleFragment?
                        val selectedRow = scheduleFragment?.getSelectedRow()
                        // A selected row of -1 means nothing is selected, so the settings page is
                        // not opened and the mode stays.
                        if (selectedRow == null || selectedRow != -1) {
                            val settingFragment = selectedRow?.let { EditScheduleSettingFragment.newInstance(it) }
                            childFragment = settingFragment
                            if (settingFragment != null) {
                                // Replaces the day page and adds a back stack entry named
                                // "EditScheduleSettingFragment", which is the name the mode 0
                                // branch pops.
                                replaceChildFragment(R.id.fl_schedule, settingFragment, "EditScheduleSettingFragment", "EditScheduleSettingFragment")
                            }
                        } else return
                    }
                }
            }
        }
        mode = newMode
    }

    /**
     * Compares the program the device holds for the selected group's first day with the group's
     * edited schedule as encoded for the device. Case is ignored, so a difference only in letter
     * case is not a change.
     */
    private fun hasUnsavedChanges(): Boolean {
        val fullStatusData = DeviceManager.getInstance().getSelectedDevice().stateData
        val day = ScheduleRepository.getInstance().getSelectedGroup().getDays()[0]
        val schedule = ScheduleRepository.getInstance().getSelectedGroup().getSchedule()
        val currentProgram = ScheduleUtils.getProgram(fullStatusData, day)
        val editedProgram = ScheduleUtils.encodeDay(activity, schedule, DeviceManager.getInstance().getSelectedDevice())
        return !currentProgram.equals(editedProgram, ignoreCase = true)
    }

    /**
     * Builds state data from all groups, not just the selected one, merged with the device's
     * current state. useSideButtons is true only from the save dialog's enter button.
     */
    private fun postThermostatOptions(useSideButtons: Boolean) {
        val device = DeviceManager.getInstance().getSelectedDevice()
        val stateData = ScheduleUtils.buildStateData(
            activity,
            ScheduleRepository.getInstance().getScheduleGroups(),
            device.stateData,
            device
        )
        EventBus.getDefault().post(UpdateThermostatOptionsEvent(stateData, useSideButtons))
    }

    private fun onUpClick(view: View) {
        cancelDayEdits()
    }

    private fun onDayViewClick(dayView: DalretixDayView, view: View) {
        onDayViewSelected(dayView)
    }

    private fun onBackClick(view: View) {
        goBack()
    }

    private fun onNextClick(view: View) {
        moveNext()
    }

    private fun onRegroupClick(view: View) {
        openRegroup()
    }

    private fun onDownClick(view: View) {
        resetDayEdits()
    }

    private fun onEnterClick(view: View) {
        showSettingsPage()
    }

    private fun onSettingsCancelClick(view: View) {
        confirmSettings()
    }

    private fun onDayCancelClick(view: View) {
        saveGroup()
    }

    private fun onDaySaveClick(view: View) {
        cancelSettingsChanges()
    }

    /**
     * Showing the save button also pauses polling, so a reload cannot clear edits that are not yet
     * saved. Hiding it sends no event.
     */
    private fun setSaveButtonVisible(visible: Boolean) {
        if (visible) {
            sendPausePollingEvent()
        }
        saveButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun sendPausePollingEvent() {
        EventBus.getDefault().post(ShouldPausePollingEvent())
    }

    /**
     * Used when the installer settings are missing. backButton and buttonsGroup are not touched
     * here.
     */
    private fun hideAllButtons() {
        upButton.visibility = View.GONE
        downButton.visibility = View.GONE
        enterButton.visibility = View.GONE
        cancelSettingsButton.visibility = View.GONE
        cancelDayButton.visibility = View.GONE
        nextButton.visibility = View.GONE
        regroupButton.visibility = View.GONE
        saveButton.visibility = View.GONE
    }

    /**
     * goBack comes from the exit event's isCallInProgress. When it is true, pressing enter only
     * closes the dialog and posts nothing.
     */
    private fun showSaveDialog(goBack: Boolean) {
        // The dialog is stored on the activity's fragmentDialog so both button handlers can
        // dismiss it.
        val message = getString(R.string.error_schedule_changed_should_save)
        (activity as DeviceDetailsActivity?)?.fragmentDialog =
            DialogUtils.createTwoButtonDialog(
                activity,
                message,
                R.drawable.selector_small_red_dialog,
                R.drawable.selector_small_green_note,
                R.string.cancel,
                R.string.enter,
                true,
                { view -> onDiscardChangesClick(view) },
                { view -> onSaveChangesClick(goBack, view) }
            )
        DialogUtils.showDialog((activity as DeviceDetailsActivity?)?.fragmentDialog)
    }

    /**
     * Drops all unsaved changes by leaving the activity.
     */
    private fun onDiscardChangesClick(view: View) {
        DialogUtils.dismissDialog((activity as DeviceDetailsActivity?)?.fragmentDialog)
        activity?.finish()
    }

    /**
     * Sends the edited schedule to the thermostat but keeps the activity open.
     */
    private fun onSaveChangesClick(goBack: Boolean, view: View) {
        DialogUtils.dismissDialog((activity as DeviceDetailsActivity?)?.fragmentDialog)
        if (!goBack) {
            postThermostatOptions(true)
        }
    }

    /**
     * Reloads groups from the repository, recolors the day views, and selects the repository's
     * group again. The child reset and button redraw run only when the day page is shown.
     */
    private fun reloadSchedule() {
        val device = DeviceManager.getInstance().getSelectedDevice()
        installerSetting02 = device.stateData.installerSetting02
        scheduleGroups = ScheduleRepository.getInstance().getScheduleGroups()
        colorDayViews()
        refreshSelectedGroup()
        if (childFragment != null && childFragment is DayScheduleFragment) {
            (childFragment as DayScheduleFragment).resetState()
            updateButtonVisibility()
        }
    }

    /**
     * Day -1 is treated as Monday (0). The first group containing the day becomes selected; if no
     * group contains it, the repository's index is left as it was.
     */
    private fun selectGroupForDay(day: Int) {
        val actualDay = if (day == -1) 0 else day
        val schedules = scheduleGroups ?: return
        for (i in schedules.indices) {
            val group = schedules[i]
            if (group.getPositionForDay(actualDay) == -1) continue
            selectedGroupIndex = i
            ScheduleRepository.getInstance().setSelectedGroupIndex(selectedGroupIndex)
            break
        }
        refreshSelectedGroup()
    }

    /**
     * An index outside the group list leaves the views unchanged. It needs scheduleGroups to be
     * loaded already, as reloadSchedule does first.
     */
    private fun refreshSelectedGroup() {
        selectedGroupIndex = ScheduleRepository.getInstance().getSelectedGroupIndex()
        if (selectedGroupIndex >= 0 && selectedGroupIndex < scheduleGroups!!.size) {
            val group = scheduleGroups!![selectedGroupIndex]
            val colorId = ScheduleUtils.getGroupColor(group.color)
            val groupDays = group.groupDaysArray
            scheduleBaseView.setGroupedDays(groupDays)
            scheduleBaseView.setColorId(colorId)
            for (i in dayViews!!.indices) {
                // Days whose groupDaysArray entry is 1 belong to the selected group and get state
                // 2; every other day gets state 0.
                if (groupDays[i] == 1) {
                    dayViews?.get(i)?.setState(2)
                } else {
                    dayViews?.get(i)?.setState(0)
                }
            }
            // The arrow icons follow the selected group's color.
            upButton.setImageResource(ScheduleUtils.getArrowDrawable(group.color, true, false))
            downButton.setImageResource(ScheduleUtils.getArrowDrawable(group.color, false, false))
        }
    }

    /**
     * Each day takes the color of the first group that contains it. A day found in no group keeps
     * its previous background.
     */
    private fun colorDayViews() {
        val groups = scheduleGroups ?: return
        for (day in dayViews!!.indices) {
            for (group in groups) {
                if (group.getPositionForDay(day) != -1) {
                    dayViews!![day].setBgColorRes(ScheduleUtils.getGroupColor(group.color))
                    break
                }
            }
        }
    }

    /**
     * Sets the buttons from mode and the day page's edit mode. In mode 0 with no day page it
     * returns with nothing changed, and edit modes other than 0, 1 and 2 leave the buttons as they
     * are.
     */
    private fun updateButtonVisibility() {
        when (mode) {
            0 -> {
                val dayFragment = childFragment as DayScheduleFragment?
                val editMode = dayFragment?.getEditMode() ?: return
                if (editMode != 0) {
                    if (editMode == 1) {
                        upButton.visibility = View.VISIBLE
                        downButton.visibility = View.VISIBLE
                        cancelDayButton.visibility = View.VISIBLE
                        // INVISIBLE, not GONE, so the enter button keeps its space and the row
                        // layout does not shift.
                        enterButton.visibility = View.INVISIBLE
                        cancelSettingsButton.visibility = View.GONE
                        backButton.visibility = View.GONE
                        nextButton.visibility = View.GONE
                        regroupButton.visibility = View.GONE
                        buttonsGroup.visibility = View.VISIBLE
                        // In edit mode 1 the save button is not changed, so it stays as the cell
                        // edit events last set it.
                        return
                    } else if (editMode == 2) {
                        upButton.visibility = View.VISIBLE
                        downButton.visibility = View.VISIBLE
                        cancelDayButton.visibility = View.VISIBLE
                        enterButton.visibility = View.VISIBLE
                        regroupButton.visibility = View.GONE
                        cancelSettingsButton.visibility = View.GONE
                        backButton.visibility = View.GONE
                        nextButton.visibility = View.GONE
                        buttonsGroup.visibility = View.GONE
                    }
                } else {
                    // Outside editing the save button is hidden, and regroup is offered only when
                    // installer setting 02 is "1".
                    val showRegroup = "1".equals(installerSetting02, ignoreCase = true)
                    regroupButton.visibility = if (showRegroup) View.VISIBLE else View.GONE
                    upButton.visibility = View.VISIBLE
                    downButton.visibility = View.VISIBLE
                    enterButton.visibility = View.INVISIBLE
                    cancelSettingsButton.visibility = View.GONE
                    cancelDayButton.visibility = View.GONE
                    setSaveButtonVisible(false)
                    backButton.visibility = View.GONE
                    nextButton.visibility = View.GONE
                    buttonsGroup.visibility = View.GONE
                }
            }
            else -> {
                // Settings page: only back, next and the settings cancel button are shown.
                backButton.visibility = View.VISIBLE
                nextButton.visibility = View.VISIBLE
                cancelSettingsButton.visibility = View.VISIBLE
                enterButton.visibility = View.INVISIBLE
                cancelDayButton.visibility = View.GONE
                setSaveButtonVisible(false)
                upButton.visibility = View.GONE
                downButton.visibility = View.GONE
                regroupButton.visibility = View.GONE
            }
        }
    }

    /**
     * Fits a grid 7 cells wide and 4 tall to the screen, leaving room for two icon columns and the
     * bottom bar. Example: width 1080 and height 1920, bar 150, padding 32, extra 48, icon 120
     * give min(1690/4 = 422.5, (1080-368)/7 ≈ 101.7) = 101.7. The grid is then 711 by 406 px, and
     * the container is 303 px tall.
     */
    private fun resizeViews() {
        val drawable = resources.getDrawable(R.drawable.regroup_button)
        val buttonWidth = drawable.intrinsicWidth
        val buttonHeight = drawable.intrinsicHeight
        val buttonSide = resources.getDimension(R.dimen.ib_medium_height)
        val padding = resources.getDimension(R.dimen.marginLarge)
        val extraSpace = resources.getDimension(R.dimen.marginXXLarge)
        val screenWidth = screenWidth()
        val screenHeight = screenHeight()
        // Scales the regroup drawable's width to the button height, which keeps its aspect ratio.
        // Example: a 100x50 drawable at height 60 gives 120.
        val iconWidth = buttonWidth * buttonSide / buttonHeight
        val totalHorizontalPaddings = 2 * (padding * 2f + iconWidth)
        val bottomBarHeight = resources.getDimension(R.dimen.bottom_tab_bar_height)
        val availableHeight = screenHeight - bottomBarHeight - padding - extraSpace
        val heightPerCell = min(availableHeight / 4.0f, (screenWidth - totalHorizontalPaddings) / 7.0f)
        cellSize = heightPerCell

        val widthPx = (7 * heightPerCell).toInt()
        val heightPx = (4 * heightPerCell).toInt()

        scheduleBaseView.layoutParams = scheduleBaseView.layoutParams.apply {
            width = widthPx
            height = heightPx
        }

        scheduleFrameLayout.layoutParams.apply {
            width = widthPx
            // The container is three cells tall; the days row below is one cell tall. Together
            // they make the four rows of the background.
            height = (cellSize.toInt()) * 3
        }
        // Setting the same params object again makes the view lay itself out with the new size.
        scheduleFrameLayout.layoutParams = scheduleFrameLayout.layoutParams

        daysLayout.layoutParams = daysLayout.layoutParams.apply {
            height = cellSize.toInt()
        }
    }

    private fun screenWidth(): Int = requireContext().resources.displayMetrics.widthPixels

    private fun screenHeight(): Int = requireContext().resources.displayMetrics.heightPixels

    /**
     * Needs a non-null inflater. The layout is not attached to the container here; the fragment
     * system attaches it.
     */
    override fun createBinding(inflater: LayoutInflater?, container: ViewGroup?): FragmentScheduleBinding {
        return FragmentScheduleBinding.inflate(inflater!!, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Takes no arguments. All state comes from DeviceManager and ScheduleRepository in
         * initViews.
         */
        fun newInstance(): ScheduleFragment {
            return ScheduleFragment()
        }
    }
}
