/*
 * Drives the home screen's schedule, hold, override and heat/cool area from the current device's
 * state codes, and turns user edits into set-point updates. initViews maps either of two binding
 * layouts onto one set of view fields and wires their clicks. refreshOptions runs first from
 * initViews and again after each PollingFinishedEvent; updateViewState then picks one display mode
 * from the state codes. Set-point edits pass through adjustSetPoint or applyScheduleRow into
 * applySetPoints, which hands accepted values to sendSetPointUpdate. Hold and override changes go
 * out as partial StateData objects on the EventBus. The flags holdPending and scheduleApplied
 * carry an edit's state across these calls.
 */
package com.dalretix.bluelink.fragments

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.geofence.checkActiveWindow
import app.util.AppUtils
import app.util.DeviceStateUtils
import app.util.DialogUtils
import app.util.ScheduleFormatter
import app.util.ScheduleUtils
import app.binding.AutoHomeOptionsBinding
import app.binding.NonAutoHomeOptionsBinding
import com.dalretix.bluelink.R
import com.dalretix.bluelink.constants.DalretixAppConstants
import com.dalretix.bluelink.models.events.FragmentEvent
import com.dalretix.bluelink.models.events.PollingFinishedEvent
import com.dalretix.bluelink.models.events.UpdateThermostatOptionsEvent
import com.google.android.material.tabs.TabLayout
import com.evdavel.cloudmatixsdk.models.StateData
import dialogs.MessageDialog
import java.util.Calendar
import managers.DeviceManager
import managers.LocationProvider
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Subclasses supply the three abstract hooks, and their binding must be an AutoHomeOptionsBinding
 * or a NonAutoHomeOptionsBinding.
 */
abstract class BaseSystemOnHomeFragment<VB : ViewBinding?> : BaseHomeFragment<VB>() {
    lateinit var additionalOperationsArea: View

    lateinit var scheduleView: TextView

    lateinit var followingProgramView: TextView

    lateinit var cancelUpdatesButton: Button

    lateinit var enterUpdatesButton: Button

    lateinit var overrideHoldView: TextView

    lateinit var holdButton: Button

    lateinit var cancelHoldButton: Button

    lateinit var cancelOverrideButton: Button

    lateinit var overrideButton: Button

    lateinit var heatCoolModeView: TextView

    lateinit var heatCoolModeButton: ImageButton
    /**
     * Set only by applyScheduleRow and cleared by resetOptionsState. While it is false and
     * status14 is "5" with status04 off, adjustSetPoint applies the day's first schedule row
     * instead of stepping.
     */
    private var scheduleApplied = false
    /**
     * Set by beginHoldEdit. It is cleared by refreshOptions, by resetOptionsState and by any
     * accepted applySetPoints. While true, applyHoldStatus writes status04 rather than status05,
     * and updateAcceptButtons shows the accept-hold text.
     */
    private var holdPending = false
    /**
     * Kept so that onTimeDialogOkClick can dismiss the same dialog that showTimeDialog created.
     */
    private var dialog: MessageDialog? = null

    override fun initViews() {
        super.initViews()
        // Both layouts fill the same fields, so all later code is layout independent. If binding
        // matches neither type, the lateinit fields stay unset and the first setOnClickListener
        // below throws UninitializedPropertyAccessException.
        when (binding) {
            is AutoHomeOptionsBinding -> {
                val autoHomeOptionsBinding: AutoHomeOptionsBinding? =
                    binding as AutoHomeOptionsBinding?
                additionalOperationsArea =
                    autoHomeOptionsBinding!!.layoutRightHomeOptions.additionalOperationsArea
                scheduleView = autoHomeOptionsBinding.layoutRightHomeOptions.scheduleText
                followingProgramView = autoHomeOptionsBinding.layoutRightHomeOptions.followingProgramText
                cancelUpdatesButton = autoHomeOptionsBinding.layoutRightHomeOptions.cancelHomeOptionsButton
                enterUpdatesButton = autoHomeOptionsBinding.layoutRightHomeOptions.enterHomeOptionsButton
                overrideHoldView = autoHomeOptionsBinding.layoutRightHomeOptions.overrideHoldText
                holdButton = autoHomeOptionsBinding.btHold
                cancelHoldButton = autoHomeOptionsBinding.layoutRightHomeOptions.cancelHoldButton
                cancelOverrideButton = autoHomeOptionsBinding.layoutRightHomeOptions.cancelOverrideButton
                overrideButton = autoHomeOptionsBinding.layoutRightHomeOptions.overrideButton
                heatCoolModeView = autoHomeOptionsBinding.tvHeatCoolMode
                heatCoolModeButton = autoHomeOptionsBinding.ibHeatCool

                refreshOptions()
            }

            is NonAutoHomeOptionsBinding -> {
                val nonAutoHomeOptionsBinding: NonAutoHomeOptionsBinding? =
                    binding as NonAutoHomeOptionsBinding?
                additionalOperationsArea =
                    nonAutoHomeOptionsBinding!!.homeOptions.additionalOperationsArea
                scheduleView = nonAutoHomeOptionsBinding.homeOptions.scheduleText
                followingProgramView = nonAutoHomeOptionsBinding.homeOptions.followingProgramText
                cancelUpdatesButton = nonAutoHomeOptionsBinding.homeOptions.cancelHomeOptionsButton
                enterUpdatesButton = nonAutoHomeOptionsBinding.homeOptions.enterHomeOptionsButton
                overrideHoldView = nonAutoHomeOptionsBinding.homeOptions.overrideHoldText
                holdButton = nonAutoHomeOptionsBinding.holdButton
                cancelHoldButton = nonAutoHomeOptionsBinding.homeOptions.cancelHoldButton
                cancelOverrideButton = nonAutoHomeOptionsBinding.homeOptions.cancelOverrideButton
                overrideButton = nonAutoHomeOptionsBinding.homeOptions.overrideButton
                heatCoolModeView = nonAutoHomeOptionsBinding.heatCoolModeText
                heatCoolModeButton = nonAutoHomeOptionsBinding.heatCoolButton

                refreshOptions()
            }
        }
        // Listeners are attached after refreshOptions has already run, so the first render happens
        // before any click can arrive.
        scheduleView.setOnClickListener { v: View? -> this.onScheduleClick(v) }
        holdButton.setOnClickListener { v: View? -> this.onHoldClick(v) }
        cancelOverrideButton.setOnClickListener { v: View? -> this.onCancelOverrideClick(v) }
        cancelHoldButton.setOnClickListener { v: View? -> this.onCancelHoldClick(v) }
        overrideButton.setOnClickListener { v: View? -> this.onOverrideClick(v) }
        followingProgramView.setOnClickListener { v: View? -> this.onTimeInfoClick(v) }
        enterUpdatesButton.setOnClickListener { v: View? -> this.onEnterUpdatesClick(v) }
        cancelUpdatesButton.setOnClickListener { v: View? -> this.onCancelUpdatesClick(v) }
        additionalOperationsArea.setOnClickListener { v: View? -> this.onGeofenceAreaClick(v) }
    }

    /**
     * Abandons a pending edit. It re-renders from the stored device state but does not re-read the
     * fan, temperature or humidity values, because it skips refreshOptions.
     */
    fun resetOptionsState() {
        holdPending = false
        scheduleApplied = false
        updateViewState()
        onOptionsUpdated()
    }

    /**
     * Called from the enter button and right after onOverrideRequested applies the schedule row.
     */
    protected abstract fun onEnterUpdates()

    /**
     * Receives the set points that applySetPoints accepted, as the unscaled values before any
     * half-step doubling.
     */
    protected abstract fun sendSetPointUpdate(heatSet: Float, coolSet: Float)

    /**
     * Runs last in refreshOptions and resetOptionsState, after the views reflect the new state.
     */
    protected abstract fun onOptionsUpdated()
    private fun updateHeatCoolMode() {
        val heatCoolMode: String? = DeviceStateUtils.getUserSetting02(utilityDevice)
        val status072 = DeviceStateUtils.getStatus07(utilityDevice)
        // The unit counts as running only when status07 has at least 4 characters. With the flag
        // on, either index 0 or index 2 may be '1'; with it off, only index 0 counts. For example,
        // "0010" gives active when flagged and inactive when not.
        var isActive = false
        if (!TextUtils.isEmpty(status072) && status072!!.length >= 4) isActive =
            if (DeviceStateUtils.isUserSetting02Flagged(utilityDevice)) {
                status072[0] == '1' || status072[2] == '1'
            } else {
                status072[0] == '1'
            }
        var modeText: String? = ""
        // Any userSetting02 value outside "1" to "5" leaves the text empty and the button image
        // unchanged.
        when (heatCoolMode) {
            "1", "3" -> {
                modeText = if (isActive) {
                    resources.getString(R.string.heat_on_mode)
                } else {
                    resources.getString(R.string.heat_mode)
                }
                heatCoolModeButton.setImageResource(R.drawable.heat)
            }

            "2" -> {
                modeText = if (isActive) {
                    resources.getString(R.string.cool_on_mode)
                } else {
                    resources.getString(R.string.cool_mode)
                }
                heatCoolModeButton.setImageResource(R.drawable.cool)
            }

            "4" -> {
                modeText = if (isActive) {
                    resources.getString(R.string.auto_heat_on_mode)
                } else {
                    resources.getString(R.string.auto_heat_mode)
                }
                heatCoolModeButton.setImageResource(R.drawable.heat)
            }

            "5" -> {
                modeText = if (isActive) {
                    resources.getString(R.string.auto_cool_on_mode)
                } else {
                    resources.getString(R.string.auto_cool_mode)
                }
                heatCoolModeButton.setImageResource(R.drawable.cool)
            }
        }
        // The auto layout shows the mode on several lines, so every space becomes a line break
        // there.
        modeText = if (this is AutoHomeOptionsFragment) {
            modeText!!.replace(" ", "\n")
        } else {
            modeText
        }
        heatCoolModeView.text = modeText
    }

    private fun updateViewState() {
        val userSetting02: String? = DeviceStateUtils.getUserSetting02(utilityDevice)
        // With userSetting02 equal to "0", everything except the hold button is hidden, and the
        // button keeps whatever visibility it had.
        if (TextUtils.equals(userSetting02, "0")) {
            hideControls()
            return
        }
        val status062: String? = DeviceStateUtils.getStatus06(utilityDevice)
        val status142: String? = DeviceStateUtils.getStatus14(utilityDevice)
        val installerSetting02: String? = DeviceStateUtils.getInstallerSetting02(utilityDevice)
        val status05On: Boolean = DeviceStateUtils.isStatus05On(utilityDevice)
        val status04On: Boolean = DeviceStateUtils.isStatus04On(utilityDevice)
        // Every view is first reset to a baseline, so each branch below only has to turn on what
        // its mode shows. Without this, views from an earlier mode would stay visible.
        enterUpdatesButton.visibility = View.INVISIBLE
        cancelUpdatesButton.visibility = View.GONE
        overrideHoldView.visibility = View.GONE
        scheduleView.visibility = View.GONE
        followingProgramView.visibility = View.GONE
        cancelOverrideButton.visibility = View.GONE
        additionalOperationsArea.visibility = View.VISIBLE
        cancelHoldButton.visibility = View.GONE
        overrideButton.visibility = View.INVISIBLE
        holdButton.visibility = View.VISIBLE
        // The branches are checked in priority order and only the first match applies: geofence,
        // perpetual schedule, status04, status05, installerSetting02 "3", status14 "5",
        // installerSetting02 "1" or "2", then the default edit buttons.
        if ((utilityDevice != null) && utilityDevice!!.isGeofenceApplied) {
            holdButton.visibility = View.GONE
            showGeofenceStatus()
        } else if ((utilityDevice != null) && utilityDevice!!.isPerpetualCalendarScheduleApplied) {
            holdButton.visibility = View.GONE
            showPerpetualSchedule()
        } else if (status04On) {
            //Check if the user pressed the Hold button
            holdButton.visibility = View.GONE
            cancelHoldButton.visibility = View.VISIBLE
            overrideHoldView.visibility = View.VISIBLE
            val userSetting09: String? = DeviceStateUtils.getUserSetting09(utilityDevice)
            // Any userSetting09 value other than "1" or "2" leaves the previous hold text in
            // place.
            if ("1" == userSetting09) {
                overrideHoldView.text =
                    resources.getString(R.string.hold_until_time, status062)
            } else if ("2" == userSetting09) {
                overrideHoldView.text = resources.getString(R.string.permanent_hold)
            }
        } else if (status05On) {
            //Check if the user pressed the Override button
            overrideHoldView.visibility = View.VISIBLE
            cancelOverrideButton.visibility = View.VISIBLE
            // The end time comes from status06 in minutes, and formatSegmentTime may replace it
            // with the scheduled start of the next segment.
            val minutes = AppUtils.parseTimeToMinutes(status062)
            val until = formatSegmentTime(minutes, status142)
            overrideHoldView.text =
                resources.getString(R.string.override_until_time, until)
        } else if (TextUtils.equals(installerSetting02, "3")) {
            // hideControls leaves the hold button alone, so this branch hides it separately.
            hideControls()
            holdButton.visibility = View.GONE
        } else if (TextUtils.equals(status142, "5")) {
            followingProgramView.visibility = View.VISIBLE
            overrideButton.visibility = View.VISIBLE
        } else if (TextUtils.equals(installerSetting02, "1")
            || TextUtils.equals(installerSetting02, "2")
        ) {
            // This branch expects status142 to be non-null, because the !! throws on null.
            showFollowingSchedule(status142!!)
        } else {
            enterUpdatesButton.visibility = View.VISIBLE
            cancelUpdatesButton.visibility = View.VISIBLE
        }
    }

    /**
     * Public entry used by the hold button; it starts a hold edit without sending anything yet.
     */
    fun onHoldRequested() {
        beginHoldEdit()
    }

    /**
     * Passing true makes applyScheduleRow skip updateAcceptButtons, because onEnterUpdates follows
     * immediately.
     */
    fun onOverrideRequested() {
        applyScheduleRow(true)
        onEnterUpdates()
    }



    /**
     * Picks a tab by matching the text that showFollowingSchedule or showGeofenceStatus last
     * wrote. Any other text, such as a perpetual schedule summary, selects nothing. The activity
     * must contain R.id.sliding_tabs, or the !! throws.
     */
    fun selectStatusTab() {
        var tab: TabLayout.Tab? = null
        if ((followingProgramView.text.toString()
                    == getString(R.string.home_options_following_program))
        ) {
            val tabLayout: TabLayout = requireActivity().findViewById<TabLayout>(R.id.sliding_tabs)!!
            tab = tabLayout.getTabAt(3)
        } else if ((followingProgramView.text.toString() == getString(R.string.geofencing))) {
            val tabLayout: TabLayout = requireActivity().findViewById<TabLayout>(R.id.sliding_tabs)!!
            tab = tabLayout.getTabAt(4)
        }
        if (tab != null) {
            tab.select()
        }
    }

    fun showTimeInfo() {
        showTimeDialog()
    }



    /**
     * Posts a StateData in which only status04 is set to "0", for the handler of
     * UpdateThermostatOptionsEvent. This class changes no local state here; the views update on a
     * later refresh.
     */
    fun cancelHold() {
        val stateData = StateData()
        stateData.status04 = "0"
        EventBus.getDefault().post(UpdateThermostatOptionsEvent(stateData))
    }

    /**
     * Works like cancelHold but sets status05 to "0".
     */
    fun cancelOverride() {
        val stateData = StateData()
        stateData.status05 = "0"
        EventBus.getDefault().post(UpdateThermostatOptionsEvent(stateData))
    }

    private fun openLocationOptions() {
        // Opens the location options only when geofenceEnabled is true and a geofence object
        // exists; in every other case the click does nothing.
        if ((utilityDevice?.geofenceEnabled != null)) {
            if ((utilityDevice?.geofenceEnabled == true)) {
                if ((utilityDevice?.geofence != null)) {
                    val eventBus = EventBus.getDefault()
                    eventBus.post(
                        FragmentEvent(
                            LocationOptionsFragment.newInstance(),
                            LocationOptionsFragment.TAG
                        )
                    )
                }
            }
        }
    }

    private fun showTimeDialog() {
        // Uses the device's clock from DeviceStateUtils rather than the phone's. The 12-hour
        // format applies when userSetting01 is zero, otherwise the 24-hour one.
        val currentTimeMillis =
            DeviceStateUtils.getCurrentTimeMillis(context, LocationProvider.getInstance().user, utilityDevice)
        val sdf =
            if (DeviceStateUtils.isUserSetting01Zero(utilityDevice)) {
                DalretixAppConstants.DEVICE_TIME_DATE_FORMAT_12H
            } else {
                DalretixAppConstants.DEVICE_TIME_DATE_FORMAT_24H
            }
        val time = sdf.format(currentTimeMillis)
        val text = resources.getString(R.string.thermostat_time, time)
        dialog = DialogUtils.createSimpleDialog(
            context, text, R.drawable.selector_small_green_note, R.string.ok
        ) { v: View? -> this.onTimeDialogOkClick(v) }
        // The dialog is kept in the field so the OK handler can dismiss it.
        if (dialog != null) {
            dialog!!.show()
        }
    }

    private fun showFollowingSchedule(status142: String) {
        var programName = ""
        // Status values outside "0" to "4" leave the name empty, but the views are still shown.
        when (status142) {
            "0" -> programName = resources.getString(R.string.morning_schedule)
            "1" -> programName = resources.getString(R.string.day_schedule)
            "2" -> programName = resources.getString(R.string.evening_schedule)
            "3" -> programName = resources.getString(R.string.night_schedule)
            "4" -> programName = resources.getString(R.string.occupied_schedule)
        }
        scheduleView.visibility = View.VISIBLE
        followingProgramView.visibility = View.VISIBLE
        scheduleView.text = programName
        followingProgramView.text = getString(R.string.home_options_following_program)
        // Stays clickable so that onTimeInfoClick can open the device-time dialog, unlike the
        // geofence and perpetual modes.
        followingProgramView.isClickable = true
    }

    private fun showGeofenceStatus() {
        // Each early return leaves the views in their baseline state from updateViewState, so the
        // geofence mode shows nothing.
        if (activity == null) return
        if ((utilityDevice != null) && !utilityDevice!!.isGeofenceApplied) return
        if (utilityDevice?.stateData?.userSetting02 == null) return
        val onGeofence = utilityDevice?.geofence?.active == true

        val status: String

        if (onGeofence) {
            if (LocationProvider.getInstance().user?.timezone == null) return
            val timer: Int =
                checkActiveWindow(requireActivity().applicationContext, utilityDevice!!)
            // checkActiveWindow values other than 0 or 1 give an empty status line.
            status = when (timer) {
                0 -> getString(R.string.geofenceing_home_awake)
                1 -> getString(R.string.geofencing_home_sleep)
                else -> ""
            }
        } else {
            status = getString(R.string.geofencing_away)
        }
        scheduleView.visibility = View.VISIBLE
        followingProgramView.visibility = View.VISIBLE
        followingProgramView.isClickable = false
        scheduleView.text = status
        followingProgramView.text = getString(R.string.geofencing)
    }

    /**
     * Leaves the StateData untouched when installerSetting02 is "3". Otherwise a pending hold sets
     * status04 to "1", and without one status05 is set to "1" unless status04 is already on. With
     * status04 on and no pending hold, neither flag is written.
     */
    private fun applyHoldStatus(stateData: StateData) {
        val installerSetting02 = DeviceStateUtils.getInstallerSetting02(utilityDevice)
        val status04On = DeviceStateUtils.isStatus04On(utilityDevice)
        if (!TextUtils.equals(installerSetting02, "3")) {
            if (holdPending) {
                stateData.status04 = "1"
            } else if (!status04On) {
                stateData.status05 = "1"
            }
        }
    }

    private fun fillSetPoints(heatSet: Float, coolSet: Float, stateData: StateData) {
        var heatSet = heatSet
        var coolSet = coolSet
        // Half-step devices take doubled values, so 71.5 becomes 143.0 and the device never
        // receives a fraction.
        if (DeviceStateUtils.isHalfStepDevice(utilityDevice)) {
            heatSet = heatSet * 2
            coolSet = coolSet * 2
        }
        putSetPointSetting(stateData, coolSet, false)
        putSetPointSetting(stateData, heatSet, true)
    }

    private fun showPerpetualSchedule() {
        if ((utilityDevice?.schedule == null)) {
            return
        }
        // Returns without changes when the fragment is detached, keeping the baseline views.
        val context = context ?: return
        val schedule = utilityDevice!!.schedule!!
        scheduleView.text = schedule.name
        scheduleView.visibility = View.VISIBLE
        val value = ScheduleFormatter.format(schedule, context)
        followingProgramView.text = value
        followingProgramView.visibility = View.VISIBLE
        followingProgramView.isClickable = false
    }

    /**
     * Later checks overwrite earlier text, so the last matching rule wins. For example, a pending
     * hold while status04 is on ends with hold_new_set_point and the hold button hidden.
     */
    private fun updateAcceptButtons() {
        val installerSetting02 = DeviceStateUtils.getInstallerSetting02(utilityDevice)
        val status04On = DeviceStateUtils.isStatus04On(utilityDevice)
        val onGeofence = (utilityDevice?.geofenceEnabled == true) && (utilityDevice?.geofence != null)
        if (holdPending) {
            holdButton.visibility = View.GONE
            overrideHoldView.text = resources.getString(R.string.home_options_accept_hold)
        } else {
            holdButton.visibility = View.VISIBLE
            overrideHoldView.text = resources.getString(R.string.home_options_accept_override)
        }
        if (TextUtils.equals(installerSetting02, "3")) {
            holdButton.visibility = View.GONE
            overrideHoldView.text =
                resources.getString(R.string.home_options_keep_new_set_point)
        }
        if (status04On || onGeofence) {
            holdButton.visibility = View.GONE
            overrideHoldView.text = resources.getString(R.string.home_options_hold_new_set_point)
        }
        // Switches the panel into edit mode: the accept and cancel buttons and the prompt are
        // shown, and the schedule and cancel views are hidden.
        additionalOperationsArea.visibility = View.VISIBLE
        enterUpdatesButton.visibility = View.VISIBLE
        cancelUpdatesButton.visibility = View.VISIBLE
        overrideHoldView.visibility = View.VISIBLE
        cancelHoldButton.visibility = View.GONE
        cancelOverrideButton.visibility = View.GONE
        cancelHoldButton.visibility = View.GONE
        overrideButton.visibility = View.INVISIBLE
        followingProgramView.visibility = View.GONE
        scheduleView.visibility = View.GONE
    }

    /**
     * Float.toString followed by removing ".0" strips a whole-number value, so 72.0 gives "72".
     * Heat goes to userSetting04 and cool to userSetting05.
     */
    private fun putSetPointSetting(stateData: StateData, setPoint: Float, isHeat: Boolean) {
        val pointValue = setPoint.toString()
        var pointString = if (pointValue.length == 1) "0$pointValue" else pointValue
        pointString = pointString.replace(".0", "")
        if (isHeat) {
            stateData.userSetting04 = pointString
        } else {
            stateData.userSetting05 = pointString
        }
    }

    /**
     * With validate false, the values are always sent. With validate true, they are sent only when
     * they lie within the device range and one of these holds: geofence enabled,
     * installerSetting02 "3", or a schedule match. A rejected pair sends nothing, keeps
     * holdPending and leaves the views unchanged.
     */
    private fun applySetPoints(heat: Float, cool: Float, validate: Boolean, refresh: Boolean) {
        val installerSetting02 = DeviceStateUtils.getInstallerSetting02(utilityDevice)
        var isValid = true

        if (validate) {
            if (DeviceStateUtils.isWithinSetpointRange(utilityDevice, heat, cool)) {
                if (utilityDevice?.geofenceEnabled == true) {
                    sendSetPointUpdate(heat, cool)
                } else if (TextUtils.equals(installerSetting02, "3")) {
                    sendSetPointUpdate(heat, cool)
                } else if (DeviceStateUtils.isMatchingSchedule(requireContext().applicationContext, utilityDevice, heat, cool)) {
                    sendSetPointUpdate(heat, cool)
                } else {
                    isValid = false
                }
            } else {
                isValid = false
            }
        } else {
            sendSetPointUpdate(heat, cool)
        }

        // After an accepted change the hold flag clears, so a later submitSetPoints marks an
        // override rather than a hold. Polling pauses through AppUtils.
        if (isValid) {
            holdPending = false
            if (refresh) {
                updateAcceptButtons()
            }
            AppUtils.pausePolling()
        }
    }

    /**
     * Returns the time to display for the end of an override. It looks up the schedule row after
     * the current status14 segment: segments "3" and "4" go to row 0 of the next day index, and
     * others to the row numbered status14 + 1 on today's index. For example, with status14 "1", an
     * override ending at 600 minutes, a current time of 540 and row 2 at 480, the else branch
     * finds today and 480 < 600, so 480 is shown.
     */
    private fun formatSegmentTime(segmentTime: Int, status142: String?): String {
        var segmentTime = segmentTime
        val calendar = Calendar.getInstance()
        var dayOfWeek: Int = AppUtils.getIsoDayOfWeek(calendar)
        dayOfWeek = dayOfWeek - 1
        var segmentNumber: String? = "0"
        // Segments "3" and "4" continue with the first segment of the next day
        if (TextUtils.equals(status142, "3")
            || TextUtils.equals(status142, "4")
        ) {
            dayOfWeek = dayOfWeek + 1
        } else {
            segmentNumber = Integer.toString(status142!!.toInt() + 1)
        }
        if (TextUtils.equals(segmentNumber, "4")) {
            segmentNumber = "1"
        }
        // Day indexes are the ISO day minus one, matching applyScheduleRow.
        val daySchedule = ScheduleUtils.getScheduleDay(utilityDevice, dayOfWeek)
        val scheduleRow =
            daySchedule.getScheduleRow(Integer.valueOf(segmentNumber)!!.toInt())
        val segmentScheduledTime = scheduleRow.time.toInt()


        val currentTimeMillis =
            DeviceStateUtils.getCurrentTimeMillis(context, LocationProvider.getInstance().user, utilityDevice)
        val currentOverrideCalendar = Calendar.getInstance()
        currentOverrideCalendar.timeInMillis = currentTimeMillis
        var displayForSegment = false
        // Compares the override end with the device's current minute of the day, from hour * 60 +
        // minute.
        if (segmentTime < (currentOverrideCalendar.get(Calendar.HOUR_OF_DAY) * 60 + currentOverrideCalendar[Calendar.MINUTE])) {
            if (dayOfWeek == AppUtils.getIsoDayOfWeek(calendar) - 1 || segmentScheduledTime < segmentTime) {
                displayForSegment = true
            }
        } else {
            if (dayOfWeek == AppUtils.getIsoDayOfWeek(calendar) - 1 && segmentScheduledTime < segmentTime) {
                displayForSegment = true
            }
        }
        // Otherwise the override's own end time from status06 is shown. Either value is formatted
        // in 12-hour style when userSetting01 is zero.
        if (displayForSegment) segmentTime = segmentScheduledTime
        return AppUtils.formatMinutes(context, segmentTime, DeviceStateUtils.isUserSetting01Zero(utilityDevice))
    }

    /**
     * The hold button is not touched, so callers decide its visibility.
     */
    private fun hideControls() {
        overrideHoldView.visibility = View.GONE
        additionalOperationsArea.visibility = View.GONE
        enterUpdatesButton.visibility = View.INVISIBLE
        cancelUpdatesButton.visibility = View.GONE
        overrideButton.visibility = View.INVISIBLE
        cancelOverrideButton.visibility = View.GONE
        cancelHoldButton.visibility = View.GONE
        scheduleView.visibility = View.GONE
        followingProgramView.visibility = View.GONE
    }

    /**
     * Takes the heat and cool values from row 0 of today's schedule, using the device clock, and
     * sends them unvalidated. The refresh flag is inverted: a true argument suppresses
     * updateAcceptButtons. Marks scheduleApplied so the next adjustSetPoint steps normally.
     */
    private fun applyScheduleRow(refresh: Boolean) {
        val currentTimeMillis =
            DeviceStateUtils.getCurrentTimeMillis(context, LocationProvider.getInstance().user, utilityDevice)
        val currentOverrideCalendar = Calendar.getInstance()
        currentOverrideCalendar.timeInMillis = currentTimeMillis
        val daySchedule = ScheduleUtils.getScheduleDay(
            utilityDevice, AppUtils.getIsoDayOfWeek(currentOverrideCalendar) - 1
        )
        val scheduleRow = daySchedule.getScheduleRow(0)
        applySetPoints(scheduleRow.heatValue, scheduleRow.coolValue, false, !refresh)
        scheduleApplied = true
    }

    /**
     * Only prepares the UI; the hold is written when submitSetPoints later runs with holdPending
     * still true.
     */
    private fun beginHoldEdit() {
        holdPending = true
        updateAcceptButtons()
        AppUtils.pausePolling()
    }

    private fun refreshOptions() {
        // A poll or first render drops any unfinished hold edit before re-rendering.
        holdPending = false
        updateFanMode()
        updateRoomTemperature()
        updateHumidity()
        updateHeatCoolMode()
        updateViewState()
        onOptionsUpdated()
    }

    /**
     * Runs on the main thread because it touches views. It is delivered only between onStart and
     * onStop, while the fragment is registered on the bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateThermostatOptions(event: PollingFinishedEvent?) {
        // Re-reads the current device so that every DeviceStateUtils call below sees the polled
        // state.
        utilityDevice = DeviceManager.getInstance().currentDevice
        refreshOptions()
    }

    override fun onStart() {
        super.onStart()
        AppUtils.registerBus(this)
    }

    override fun onStop() {
        AppUtils.unregisterBus(this)
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    //Event Handlers
    private fun onCancelHoldClick(v: View?) {
        cancelHold()
    }

    private fun onCancelOverrideClick(v: View?) {
        cancelOverride()
    }

    private fun onOverrideClick(v: View?) {
        onOverrideRequested()
    }

    private fun onTimeInfoClick(v: View?) {
        showTimeInfo()
    }

    private fun onHoldClick(v: View?) {
        onHoldRequested()
    }

    private fun onCancelUpdatesClick(v: View?) {
        resetOptionsState()
    }

    private fun onEnterUpdatesClick(v: View?) {
        onEnterUpdates()
    }

    private fun onScheduleClick(v: View?) {
        selectStatusTab()
    }

    private fun onTimeDialogOkClick(v: View?) {
        dialog?.dismiss()
    }

    private fun onGeofenceAreaClick(v: View?) {
        openLocationOptions()
    }

    /**
     * Writes the hold or override flag first and then the set points into one new StateData, so
     * both arrive in a single UpdateThermostatOptionsEvent.
     */
    protected fun submitSetPoints(heatSet: Float, coolSet: Float) {
        val stateData = StateData()
        applyHoldStatus(stateData)
        fillSetPoints(heatSet, coolSet, stateData)
        EventBus.getDefault().post(UpdateThermostatOptionsEvent(stateData))
    }

    /**
     * Moves one set point by the device step size, or by its negative when decreasing.
     */
    protected fun adjustSetPoint(
        heatValue: Float,
        coolValue: Float,
        increase: Boolean,
        targetHeat: Boolean
    ) {
        val status142 = DeviceStateUtils.getStatus14(utilityDevice)
        val status04On = DeviceStateUtils.isStatus04On(utilityDevice)
        // When the device follows segment "5" with no hold, the first press only applies today's
        // first schedule row and ignores the requested direction.
        if (TextUtils.equals(status142, "5")
            && !scheduleApplied && !status04On
        ) {
            applyScheduleRow(false)
            return
        }
        val gap = DeviceStateUtils.getInstallerSetting07Int(utilityDevice)
        val nativeGap = DeviceStateUtils.isInstallerSetting06On(utilityDevice)
        var step = DeviceStateUtils.getStepSize(utilityDevice)
        if (!increase) step = step * -1
        var newHeat = heatValue
        var newCool = coolValue
        // With installerSetting06 on and the two points exactly installerSetting07 apart, raising
        // heat or lowering cool moves both points to keep the gap. For example, with a gap of 3,
        // heat 68 and cool 71, raising heat by 1 gives 69 and 72. Any other press moves only the
        // target point.
        if (nativeGap && (coolValue - heatValue) == gap.toFloat() &&
            (!increase && !targetHeat || increase && targetHeat)
        ) {
            newHeat += step
            newCool += step
        } else {
            if (targetHeat) {
                newHeat += step
            } else {
                newCool += step
            }
        }
        // The step is validated, so an out-of-range or non-matching pair is dropped without a
        // message.
        applySetPoints(newHeat, newCool, true, true)
    }

    companion object
}
