/*
 * Shows one device in a six-tab screen whose tabs swap home, heat/cool, fan, schedule, location
 * and help content in one container. A Handler-driven loop of PollingRunnable runs reload the
 * device through DeviceViewModel. A save arrives as UpdateThermostatOptionsEvent: it stores the
 * expected state in DeviceManager and switches polling from 15-second to 3-second runs until the
 * fetched state matches or a timeout passes. applyDeviceState then pushes each fetched copy into
 * the caches, tabs and geofence. Polling mode, intervals, limits and tab icon tables sit in the
 * companion object, so every instance shares them.
 */
package com.dalretix.bluelink.activities

import com.dalretix.bluelink.constants.DalretixAppConstants
import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer

import app.binding.ActivityDeviceDetailsBinding
import app.geofence.GeofenceManager
import app.geofence.isGeofenceAdded
import retrofit2.HttpException
import managers.DeviceManager
import managers.LocationProvider
import managers.ScheduleRepository
import managers.ThermostatRepository
import app.util.ActionCallback
import app.util.AppPreferences
import app.util.AppUtils
import app.util.DeviceStateUtils
import app.util.DialogUtils
import app.util.PermissionHelper
import app.util.WarningChecker
import app.viewmodel.DeviceViewModel
import dialogs.MessageDialog

import com.dalretix.bluelink.R
import com.dalretix.bluelink.constants.PollingType
import com.dalretix.bluelink.fragments.AutoHomeOptionsFragment
import com.dalretix.bluelink.fragments.BaseFragment
import com.dalretix.bluelink.fragments.BaseHomeFragment
import com.dalretix.bluelink.fragments.FanOptionsFragment
import com.dalretix.bluelink.fragments.HeatCoolOptionsFragment
import com.dalretix.bluelink.fragments.LocationOptionsFragment
import com.dalretix.bluelink.fragments.NonAutoHomeOptionsFragment
import com.dalretix.bluelink.fragments.RegroupDaysFragment
import com.dalretix.bluelink.fragments.ScheduleFragment
import com.dalretix.bluelink.fragments.SystemOffHomeOptionsFragment
import com.dalretix.bluelink.models.PendingGeofenceTask
import com.dalretix.bluelink.models.PerformedGeofenceStatus
import com.dalretix.bluelink.models.events.FinishActivityOrCheckForChanges
import com.dalretix.bluelink.models.events.FragmentEvent
import com.dalretix.bluelink.models.events.GeofenceActionCompleted
import com.dalretix.bluelink.models.events.GeofenceStateEvent
import com.dalretix.bluelink.models.events.GeofenceToggleEvent
import com.dalretix.bluelink.models.events.GeofenceUiUpdate
import com.dalretix.bluelink.models.events.GeofencingManagerPerformPendingTaskEvent
import com.dalretix.bluelink.models.events.LocationChangedStatusEvent
import com.dalretix.bluelink.models.events.LocationSettingEvent
import com.dalretix.bluelink.models.events.PerformedGeofenceEvent
import com.dalretix.bluelink.models.events.PollingFinishedEvent
import com.dalretix.bluelink.models.events.ShouldPausePollingEvent
import com.dalretix.bluelink.models.events.ShouldRequestLocationPermissionLocationEvent
import com.dalretix.bluelink.models.events.ShouldStartLocationEvent
import com.dalretix.bluelink.models.events.UpdateThermostatOptionsEvent
import com.dalretix.bluelink.models.networkmodels.LocationChangedStatus
import com.dalretix.bluelink.views.ProgressLayout
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.material.tabs.TabLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evdavel.cloudmatixsdk.models.Geofence
import com.evdavel.cloudmatixsdk.models.GeofenceTrigger
import com.evdavel.cloudmatixsdk.models.StateData
import com.evdavel.cloudmatixsdk.models.UtilityDevice

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.lang.ref.WeakReference

/**
 * Subclasses supply createPollingSettings(), the repository this class asks for the device count,
 * the selected device and the device cache.
 */
abstract class BaseDeviceDetailsActivity : BaseViewModelActivity<DeviceViewModel, ActivityDeviceDetailsBinding>(DeviceViewModel::class), FragmentManager.OnBackStackChangedListener, ActionCallback {

    /**
     * Device on screen. applyDeviceState replaces it with each fetched copy that passes the
     * upgrade and offline checks, and first compares the old copy with the new one for geofence
     * and schedule changes.
     */
    private var device: UtilityDevice? = null
    /**
     * Start of the current wait. It is set when a save starts, and schedulePolling sets it only
     * outside 3-second mode, so in that mode it keeps the save time that PollingRunnable measures
     * the timeout from.
     */
    private var lastPollTime: Long = 0
    /**
     * Set by PollingRunnable once the 3-second wait has timed out; the next result or error
     * handler then ends the wait and clears it.
     */
    private var retryPending = false
    /**
     * Copied from the last save event; decides whether closing the success or change-incomplete
     * dialog also finishes the activity.
     */
    private var shouldFinishAfterSave = false
    /**
     * True while a load or save is in flight; onBackPressed passes it to the schedule screen
     * inside FinishActivityOrCheckForChanges.
     */
    private var saving = false
    private var isNewModel = false
    private lateinit var progressLayout: ProgressLayout
    private lateinit var tabLayout: TabLayout
    private lateinit var tvOutdoorTemp: TextView
    private lateinit var tvOutdoorLabel: TextView
    var fragmentDialog: MessageDialog? = null
    private var permissionDialog: MessageDialog? = null
    /**
     * True when installerSetting02 is "3". Tab 3 then uses the icon stored under key 6 and its
     * view is disabled.
     */
    private var scheduleTabDisabled = false
    /**
     * Fragment that the back and help logic act on. It is set by hand whenever a fragment is added
     * or popped, because onBackStackChanged does not update it.
     */
    private var currentFragment: BaseFragment<*>? = null
    /**
     * Lets applyDeviceState load the warning list only once per activity instance.
     */
    private var upgradeListLoaded = false
    /**
     * Set by GeofenceUiUpdate; while true, every back-stack change posts GeofenceActionCompleted.
     * Leaving geofencing settings back to a single entry clears it.
     */
    private var geofenceDevicesCompleted = false
    /**
     * True between onSaveInstanceState and the next onResume. Polling results that arrive
     * meanwhile are ignored and not rescheduled.
     */
    private var stateSaved = false
    private var geofenceManager: GeofenceManager? = null
    /**
     * Warnings from WarningChecker, walked from alertIndex downward, one dialog per Next click;
     * see onAlertDialogNext.
     */
    private var alertList: MutableList<String>? = ArrayList()
    private var alertIndex = -1
    /**
     * Each LiveData is observed once. Later saves, polls or trigger loads only start a new
     * request, so observers do not pile up.
     */
    private var updateObserversAdded = false
    private var deviceObserversAdded = false
    private var geofenceObserverAdded = false

    /**
     * Shared by all instances: PollingRunnable reads the mode and timeout through PollingConfig,
     * and isThermostatMissing() exposes the flag that showThermostatMissing sets.
     */
    companion object PollingConfig {
        val logTag: String = BaseDeviceDetailsActivity::class.java.simpleName
        /**
         * status13 values. Those in the first list mean an upgrade step is running and are worded
         * by showUpgradeMessage; those in the second make handleUpgradeStatus dismiss the current
         * dialog and reset.
         */
        private val upgradeInProgressStatuses = listOf("1", "2", "3", "4", "5", "6")
        private val deviceErrorStatuses = listOf("7", "10", "11", "12", "13", "14", "15", "17")
        /**
         * Tabs 0 to 5; tab 5 only opens help.
         */
        private var tabCount = 6
        /**
         * Set in initViews from installerSetting09: 6, 90, 45 and 80 when it parses to 1,
         * otherwise 10, 32, 7 and 27.
         */
        private var lowTempLimit: Int = 0
        private var highTempLimit: Int = 0
        private var tempStep: Int = 0
        private var defaultTempLimit: Int = 0
        /**
         * Derived by setPollingType: a 3000 ms interval with a 30000 or 45000 ms timeout, 15000
         * ms, or 60000 ms for NO_POLLING.
         */
        private var pollingTimeout: Int = 0
        private var pollingIntervalMs: Int = 0
        private var pollingType: PollingType? = null
        private var tabIconsNormal: SparseIntArray? = null
        private var tabIconsSelected: SparseIntArray? = null
        private var thermostatMissing = false

        /**
         * Icon tables keyed by tab position. Key 6 holds the disabled schedule icon, used in place
         * of position 3. setGeofenceTabsEnabled rewrites keys 3 and 4, and because the tables live
         * in the companion those rewrites outlive the instance.
         */
        init {
            tabIconsNormal = SparseIntArray()
            tabIconsSelected = SparseIntArray()
            tabIconsNormal?.put(0, R.drawable.nav_home)
            tabIconsNormal?.put(1, R.drawable.nav_thermo)
            tabIconsNormal?.put(2, R.drawable.nav_fan)
            tabIconsNormal?.put(3, R.drawable.nav_prog)
            tabIconsNormal?.put(4, R.drawable.nav_geofence_inactive)
            tabIconsNormal?.put(5, R.drawable.nav_help)
            tabIconsNormal?.put(6, R.drawable.nav_prog_disabled)
            tabIconsSelected?.put(0, R.drawable.nav_home_set)
            tabIconsSelected?.put(1, R.drawable.nav_thermo_set)
            tabIconsSelected?.put(2, R.drawable.nav_fan_set)
            tabIconsSelected?.put(3, R.drawable.nav_prog_set)
            tabIconsSelected?.put(4, R.drawable.nav_geofence_inactive_set)
            tabIconsSelected?.put(5, R.drawable.nav_help_set)
            tabIconsSelected?.put(6, R.drawable.nav_prog_disabled)
        }

        protected fun getPollingTimeout(): Int = pollingTimeout
        protected fun getPollingType(): PollingType? = pollingType
        fun isThermostatMissing(): Boolean = thermostatMissing
        fun setThermostatMissing(value: Boolean) {
            thermostatMissing = value
        }
    }

    /**
     * Runs every PollingRunnable; calling removeCallbacksAndMessages(null) on it is how queued
     * polls are cancelled.
     */
    private val handler = Handler()

    private var deviceName = ""

    /**
     * Is -1 before the first selection. It never becomes 5, because the help tab only opens help
     * for the tab still recorded here.
     */
    private var selectedTab = -1

    /**
     * Next button of warning dialogs.
     */
    private val dialogClickListener = View.OnClickListener { v -> onAlertDialogNext(v) }

    /**
     * Called several times; supplies the device count, the selected device and the device cache.
     */
    protected abstract fun createPollingSettings(): ThermostatRepository

    /**
     * Finishes at once when the intent has no extras or an out-of-range position. Otherwise it
     * sets the title, tabs, outdoor temperature, geofence icons and first fragment before checking
     * installerSetting09.
     */
    override fun initViews() {
        tvOutdoorLabel = binding.topLogo.outdoorLabel
        tabLayout = binding.slidingTabs
        progressLayout = binding.progressLayout
        tvOutdoorTemp = binding.topLogo.outdoorTemperatureText

        val bundle = intent.extras
        if (bundle == null) {
            finish()
            return
        }

        // -1 marks a missing extra. With a deviceCount of 3, only positions 0 to 2 pass.
        val devicePos = bundle.getInt("device_details_position", -1)

        if (devicePos == -1 || devicePos >= createPollingSettings().deviceCount) {
            finish()
            return
        }

        // Re-arms the system-off dialog each time the screen opens; onSystemOffOkClick clears it.
        AppPreferences.getInstance().saveBoolean("show_sys_off_dialog_ok", true)
        device = createPollingSettings().getSelectedDevice()
        isNewModel = DeviceStateUtils.isNewModelSerial(device?.serialNumber)
        val stateData = device?.stateData
        if (TextUtils.equals(stateData?.installerSetting02, "3")) {
            scheduleTabDisabled = true
        }
        deviceName = device?.name.orEmpty()
        if (TextUtils.isEmpty(deviceName)) {
            // For example, position 2 with no name gives "Device 2".
            deviceName = "Device $devicePos"
        }

        binding.topLogo.backButton.visibility = View.VISIBLE
        // The tabs must exist before setGeofenceTabsEnabled runs, because it redraws tabs 3 and 4
        // and puts a touch listener on tab 3.
        setupContent()
        setupTabs()
        updateOutdoorTemperature()

        val geofenceEnabled = device?.geofenceEnabled ?: false
        setGeofenceTabsEnabled(geofenceEnabled)

        showOptionsFragment()

        supportFragmentManager.addOnBackStackChangedListener(this)

        val installerSetting09 = device?.stateData?.installerSetting09
        // A null installerSetting09 finishes the screen with an offline toast. This check runs
        // after the first fragment has already been placed.
        if (installerSetting09 == null) {
            Toast.makeText(applicationContext, R.string.error_thermostat_offline, Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // Integer.parseInt throws NumberFormatException for a non-numeric string.
        val value = if (device?.stateData?.installerSetting09 != null) {
            Integer.parseInt(device?.stateData?.installerSetting09!!)
        } else {
            null
        }

        // Only a parsed value of exactly 1 selects the first set of limits; any other number
        // selects the second.
        if (value == 1) {
            lowTempLimit = 6
            highTempLimit = 90
            tempStep = 45
            defaultTempLimit = 80
        } else {
            lowTempLimit = 10
            highTempLimit = 32
            tempStep = 7
            defaultTempLimit = 27
        }

        AppPreferences.getInstance().isRegisterUserStartEnabled = false

        // Created only when the device has a geofence; later calls reuse the same manager.
        ensureGeofenceManager(device)

        binding.topLogo.backButton.setOnClickListener { onMainAccountInfoClick(it) }
    }

    override fun setupContent() {
        binding.topLogo.titleText.text = deviceName
    }

    override fun createBinding(): ActivityDeviceDetailsBinding {
        return ActivityDeviceDetailsBinding.inflate(layoutInflater)
    }

    /**
     * Does nothing on dealer builds or without a geofence manager. The load runs on every call,
     * but the observer is attached only once.
     */
    private fun observeGeofenceTriggers() {
        if (!AppUtils.isDealerBuild() && geofenceManager != null) {
            viewModel.loadGeofenceTriggers(device)
            if (geofenceObserverAdded) return
            geofenceObserverAdded = true
            viewModel.getGeofenceTriggers().observe(this, Observer { geofenceTriggers ->
                onGeofenceTriggersLoaded(geofenceTriggers)
            })
        }
    }

    /**
     * An empty or missing list removes the local geofence and forgets the stored trigger id.
     */
    private fun onGeofenceTriggersLoaded(geofenceTriggers: List<GeofenceTrigger>?) {
        if (geofenceTriggers == null || geofenceTriggers.isEmpty()) {
            geofenceManager?.requestRemoval(true)
            saveGeofenceTriggerId(null)
            return
        }

        var currentTrigger: GeofenceTrigger? = null
        // There is no break, so if several triggers match this phone's identifier, the last one
        // wins.
        for (trigger in geofenceTriggers) {
            if (trigger.identifier == AppUtils.getDeviceIdentifier()) {
                currentTrigger = trigger
            }
        }

        // No enabled trigger for this phone: drop a geofence that is still registered locally
        if (currentTrigger == null || !currentTrigger.enabled) {
            val uuid = device!!.geofence.uuid
            if (isGeofenceAdded(this, uuid)) {
                geofenceManager!!.requestRemoval(true)
            }
        }
        // Stored only when the matched trigger is enabled; otherwise the entry under the geofence
        // uuid is removed.
        saveGeofenceTriggerId(currentTrigger)
    }

    // Stores the enabled trigger's uuid under the device's geofence uuid, or clears it
    private fun saveGeofenceTriggerId(trigger: GeofenceTrigger?) {
        if (trigger != null && trigger.enabled) {
            PreferenceManager.getDefaultSharedPreferences(applicationContext).edit()
                .putString(device?.geofence?.uuid, trigger.uuid)
                .apply()
            return
        }
        PreferenceManager.getDefaultSharedPreferences(applicationContext).edit()
            .remove(device?.geofence?.uuid)
            .apply()
    }

    fun onBackPress() {
        onBackPressed()
    }

    /**
     * Re-registers only when latitude, longitude or width differ. If either geofence is null, or
     * on dealer builds, nothing happens.
     */
    private fun refreshGeofenceIfChanged(oldGeofence: Geofence?, newGeofence: Geofence?) {
        if (!AppUtils.isDealerBuild() && oldGeofence != null && newGeofence != null) {
            if (oldGeofence.latitude != newGeofence.latitude ||
                oldGeofence.longitude != newGeofence.longitude ||
                oldGeofence.width != newGeofence.width) {
                updateGeofenceLocation(newGeofence)
            }
        }
    }

    /**
     * Posted once location permission and settings are satisfied; it runs the task the manager
     * kept pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun geofencingManagerPerformPendingTask(event: GeofencingManagerPerformPendingTaskEvent) {
        geofenceManager?.executePendingTask()
    }

    private fun createPollingRunnable(): PollingRunnable {
        return PollingRunnable(this)
    }

    /**
     * Holds the activity weakly, so a queued poll does not keep a closed activity alive; the run
     * just returns if the activity is gone. Each run adjusts the mode and starts one load. The
     * next run is scheduled only by the result or error handlers.
     */
    class PollingRunnable(activity: BaseDeviceDetailsActivity) : Runnable {
        private val activityRef = WeakReference(activity)

        override fun run() {
            val activity = activityRef.get() ?: return
            val pollingType = PollingConfig.getPollingType()

            // A null mode returns without loading, which ends the loop until something posts a new
            // run.
            when (pollingType) {
                PollingType.EVERY_15_SECONDS -> {}
                PollingType.EVERY_3_SECONDS -> {
                    // Give up waiting for the change after the timeout
                    if (System.currentTimeMillis() >= activity.getLastPollTime() + PollingConfig.getPollingTimeout()) {
                        // Example for a new-model serial: the timeout is 45000 ms and the interval
                        // 3000 ms. A save at time T keeps polling until T+45000, about fifteen
                        // runs. This run still loads, and the result handler then ends the wait.
                        activity.setRetryPending(true)
                    }
                }
                // This is the single run that stopPolling delays by 60 seconds; polling then
                // continues in 15-second mode.
                PollingType.NO_POLLING -> activity.setPollingType(PollingType.EVERY_15_SECONDS)
                else -> return
            }

            activity.loadDeviceData()
        }
    }

    /**
     * These let PollingRunnable read the save start time and flag the timeout.
     */
    protected fun getLastPollTime(): Long = lastPollTime

    protected fun setRetryPending(value: Boolean) {
        retryPending = value
    }

    // ActionCallback of the home options fragments: the fan button confirms (fan tab), the
    // heat/cool button cancels (heat/cool tab).
    override fun onConfirm() {
        val tab = tabLayout.getTabAt(2)
        tab?.select()
    }

    override fun onCancel() {
        val tab = tabLayout.getTabAt(1)
        tab?.select()
    }

    /**
     * Writes the shared mode and derives the interval. Only 3-second mode sets a timeout: 45000 ms
     * when isNewModelSerial accepted the serial, else 30000. A null type changes only the mode.
     */
    protected fun setPollingType(type: PollingType?) {
        pollingType = type
        when (type) {
            PollingType.NO_POLLING -> pollingIntervalMs = 60000
            PollingType.EVERY_3_SECONDS -> {
                pollingIntervalMs = 3000
                pollingTimeout = if (isNewModel) 45000 else 30000
            }
            PollingType.EVERY_15_SECONDS -> pollingIntervalMs = 15000
            else -> {}
        }
    }

    /**
     * Clears queued polls and loads at once in 15-second mode. navigateToTab calls it when
     * returning to the home tab.
     */
    private fun startFastPolling() {
        setPollingType(PollingType.EVERY_15_SECONDS)
        handler.removeCallbacksAndMessages(null)
        lastPollTime = System.currentTimeMillis()
        handler.post(createPollingRunnable())
    }

    /**
     * Handles the answers to the location-settings dialogs started in onLocationSettingsFailure.
     * For each request code it posts what requestLocationSettings posts on direct success; a
     * cancel shows the location-services-disabled notice.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            DalretixAppConstants.REQUEST_CHECK_SETTINGS -> {
                if (resultCode == RESULT_OK) {
                    Log.i(logTag, "User agreed to make required location settings changes.")
                    EventBus.getDefault().post(LocationSettingEvent(true))
                } else if (resultCode == RESULT_CANCELED) {
                    Log.i(logTag, "User chose not to make required location settings changes.")
                    AppUtils.showLocationServicesDisabled(this)
                }
            }
            DalretixAppConstants.REQUEST_CHECK_SETTINGS_FROM_PERMISSIONS -> {
                if (resultCode == RESULT_OK) {
                    Log.i(logTag, "User agreed to make required location settings changes.")
                    EventBus.getDefault().post(GeofencingManagerPerformPendingTaskEvent())
                    EventBus.getDefault().post(PerformedGeofenceEvent(PerformedGeofenceStatus.PERMISSION_GRANTED, PendingGeofenceTask.NONE))
                } else if (resultCode == RESULT_CANCELED) {
                    Log.i(logTag, "User chose not to make required location settings changes.")
                    AppUtils.showLocationServicesDisabled(this)
                }
            }
            DalretixAppConstants.REQUEST_CHECK_SETTINGS_FROM_LOCATION_UPDATE -> {
                if (resultCode == RESULT_CANCELED) {
                    Log.i(logTag, "User chose not to make required location settings changes.")
                    AppUtils.showLocationServicesDisabled(this)
                }
            }
            DalretixAppConstants.REQUEST_CHECK_SETTINGS_FROM_SWITCH_CHANGED -> {
                // Any result other than RESULT_OK counts as a failure here.
                val status = if (resultCode == RESULT_OK) LocationChangedStatus.SUCCESS else LocationChangedStatus.FAILURE
                EventBus.getDefault().post(LocationChangedStatusEvent(status))
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Routes by the current fragment's tag. Nested geofencing screens pop to their parent and
     * reset currentFragment by hand. The schedule screen gets an event and decides itself. Any
     * other tag finishes the activity. With no current fragment, the press is ignored.
     */
    override fun onBackPressed() {
        val fragment = currentFragment ?: return

        when (fragment.tag) {
            "SetHumidityFragment" -> {
                navigateToTab(1)
                return
            }
            "ScheduleFragment" -> {
                // The schedule screen receives whether a save is in flight and takes care of
                // leaving or checking for changes.
                EventBus.getDefault().post(FinishActivityOrCheckForChanges(saving))
                return
            }
            "RegroupDaysFragment" -> {
                (currentFragment as RegroupDaysFragment).reloadGroups()
                // reloadGroups runs before the pop, and currentFragment must point back at the
                // schedule screen for the next back press.
                currentFragment = supportFragmentManager.findFragmentByTag("ScheduleFragment") as BaseFragment<*>?
                supportFragmentManager.popBackStack()
                return
            }
            "GeofencingSettingsFr" -> {
                currentFragment = supportFragmentManager.findFragmentByTag(LocationOptionsFragment.TAG) as BaseFragment<*>?
                supportFragmentManager.popBackStack()
                // One remaining entry means the geofencing settings stack has been left, so the
                // tabs take touches again and the completion flag is reset.
                if (supportFragmentManager.backStackEntryCount == 1) {
                    setTabsTouchBlocked(false)
                    geofenceDevicesCompleted = false
                }
                return
            }
            "GeofenceRadiusFragment" -> {
                currentFragment = supportFragmentManager.findFragmentByTag("GeofencingSettingsFr") as BaseFragment<*>?
                supportFragmentManager.popBackStack()
                return
            }
            "TimeAndTemperatureFragment" -> {
                currentFragment = supportFragmentManager.findFragmentByTag("GeofencingSettingsFr") as BaseFragment<*>?
                supportFragmentManager.popBackStack()
                return
            }
            "GeofenceDevicesListFragment" -> {
                currentFragment = supportFragmentManager.findFragmentByTag("GeofencingSettingsFr") as BaseFragment<*>?
                supportFragmentManager.popBackStack()
                return
            }
        }
        finish()
    }

    /**
     * Every back-stack change reports a finished geofence action while geofenceDevicesCompleted is
     * set.
     */
    override fun onBackStackChanged() {
        notifyGeofenceActionComplete()
    }

    override fun onDestroy() {
        DialogUtils.dismissDialog(activeDialog)
        super.onDestroy()
    }

    /**
     * A FragmentEvent carries a fragment and tag to add to the container. Opening geofencing
     * settings blocks tabs 0 to 4. A request for LocationOptionsFragment only selects tab 4,
     * leaving its tab listener to add the fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFragmentEvent(event: FragmentEvent) {
        if (event.tag == "GeofencingSettingsFr") {
            setTabsTouchBlocked(true)
        } else if (event.tag == LocationOptionsFragment.TAG) {
            val tab = tabLayout.getTabAt(4)
            tab?.select()
            return
        }

        val fragment = event.fragment
        currentFragment = fragment
        // The tag doubles as the back-stack name, which onBackPressed and showHelpScreen read
        // through the fragment's tag.
        addFragment(R.id.fl_device_details, fragment!!, event.tag, event.tag, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGeofenceDevicesCompleted(geofenceUiUpdate: GeofenceUiUpdate) {
        geofenceDevicesCompleted = true
    }

    /**
     * ADD and REFRESH are ignored without a geofence in the event; REMOVE needs none.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGeofenceStateEvent(event: GeofenceStateEvent) {
        val geofenceAdded = event.geofence
        ensureGeofenceManager(device)

        when (event.geofenceTask) {
            PendingGeofenceTask.ADD -> {
                if (geofenceAdded == null) return
                geofenceManager!!.startGeofenceTask(geofenceAdded.latitude, geofenceAdded.longitude, geofenceAdded.radius, false, PendingGeofenceTask.ADD)
            }
            PendingGeofenceTask.REFRESH -> {
                if (geofenceAdded == null) return
                geofenceManager!!.startGeofenceTask(geofenceAdded.latitude, geofenceAdded.longitude, geofenceAdded.radius, false, PendingGeofenceTask.REFRESH)
            }
            PendingGeofenceTask.REMOVE -> geofenceManager!!.requestRemoval(false)
            else -> {}
        }
    }

    /**
     * Removes queued polls; onResume starts polling again with an immediate run.
     */
    override fun onPause() {
        setPollingType(PollingType.NO_POLLING)
        pausePolling()
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.i(logTag, "onRequestPermissionResult")

        // Only request code 1 is handled. An empty result array counts as granted, because allowed
        // starts true.
        if (requestCode == 1) {
            var allowed = true
            if (grantResults.isNotEmpty()) {
                for (result in grantResults) {
                    if (result == PackageManager.PERMISSION_DENIED) {
                        allowed = false
                        break
                    }
                }
            }
            if (allowed) {
                Log.i(logTag, "Permissions granted.")
                requestLocationSettings(DalretixAppConstants.REQUEST_CHECK_SETTINGS_FROM_PERMISSIONS)
            } else {
                handleLocationPermissionDenied()
            }
        }
    }

    /**
     * Clears stateSaved so that results are applied again, then polls at once.
     */
    override fun onResume() {
        stateSaved = false
        super.onResume()
        restartPolling()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        stateSaved = true
    }

    /**
     * Turns continuous polling into one delayed run; see stopPolling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShoulPausePollingEvent(shouldPausePollingEvent: ShouldPausePollingEvent) {
        stopPolling()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShoulStartLocationEvent(event: ShouldStartLocationEvent?) {
        event?.let { requestLocationSettings(it.requestCode) }
    }

    /**
     * The disclosure dialog is built once and reused for later requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShouldRequestLocationPermissionLocationEvent(event: ShouldRequestLocationPermissionLocationEvent) {
        ensurePermissionDialog()
        PermissionHelper.requestPermissionsOrShow(this, "request_source_geofence", permissionDialog)
    }

    /**
     * Bus events reach this activity only between onStart and onStop.
     */
    override fun onStart() {
        super.onStart()
        AppUtils.registerBus(this)
    }

    override fun onStop() {
        AppUtils.unregisterBus(this)
        pausePolling()
        super.onStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onToggleGeofenceEvent(geofenceToggleEvent: GeofenceToggleEvent) {
        setGeofenceTabsEnabled(geofenceToggleEvent.isEnabled)
    }

    /**
     * Starts a save. The expected state goes to DeviceManager, queued polls are cleared, and
     * lastPollTime marks the start of the timeout. The update's response goes to handleStatusPoll
     * and its error to handleUpdateError.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateThermostatOptions(event: UpdateThermostatOptionsEvent) {
        shouldFinishAfterSave = event.getshouldFinishAfterSave()
        AppUtils.setViewVisible(progressLayout, true)
        saving = true
        lastPollTime = System.currentTimeMillis()
        val deviceUuid = DeviceManager.getInstance().device.uuid
        DeviceManager.getInstance().setLastStateData(event.stateData)
        pausePolling()

        viewModel.updateThermostatOptions(deviceUuid, event)
        // The observers are added on the first save only; later saves reuse them.
        if (updateObserversAdded) return
        updateObserversAdded = true
        viewModel.getUpdatedDevice().observe(this@BaseDeviceDetailsActivity, Observer { uploadInfo ->
            uploadInfo?.let { handleStatusPoll(it) }
        })
        viewModel.getUpdateError().observe(this@BaseDeviceDetailsActivity, Observer {
            handleUpdateError(it)
        })
    }

    /**
     * Ends the save and resumes 15-second polling. An HTTP 404 shows the missing-thermostat
     * dialog; any other error shows the change-incomplete dialog.
     */
    private fun handleUpdateError(error: Throwable) {
        // With a null device, this only clears the expected state and posts
        // PollingFinishedEvent(true).
        applyDeviceState(null, true)
        AppUtils.setViewVisible(progressLayout, false)
        saving = false

        setPollingType(PollingType.EVERY_15_SECONDS)
        schedulePolling()

        if (error is HttpException && error.code() == 404) {
            showThermostatMissing()
        } else {
            showChangeIncomplete()
        }
    }

    /**
     * If the response already matches the expected state, the save is done and the success dialog
     * shows. Otherwise 3-second polling begins and handlePollingResult carries on the comparison.
     */
    private fun handleStatusPoll(device: UtilityDevice) {
        val lastState = DeviceManager.getInstance().lastStateData
        val currentState = device.stateData

        if (lastState != null && currentState != null && DeviceStateUtils.isSameStateData(lastState, currentState)) {
            setPollingType(PollingType.EVERY_15_SECONDS)
            schedulePolling()
            applyDeviceState(device, true)
            saving = false
            showMessageDialog(null, true, false, shouldFinishAfterSave)
        } else {
            setPollingType(PollingType.EVERY_3_SECONDS)
            schedulePolling()
        }
    }

    /**
     * A 404 shows the missing dialog and schedules nothing more. In 3-second mode, a pending retry
     * ends the save as incomplete and drops to 15 seconds; otherwise polling continues at 3
     * seconds. In 15-second mode it reschedules. Any other mode schedules nothing.
     */
    private fun handlePollingError(error: Throwable) {
        if (error is HttpException && error.code() == 404) {
            showThermostatMissing()
        } else {
            if (pollingType == PollingType.EVERY_3_SECONDS) {
                if (retryPending) {
                    retryPending = false
                    setPollingType(PollingType.EVERY_15_SECONDS)
                    showChangeIncomplete()
                    applyDeviceState(null, true)
                    AppUtils.setViewVisible(progressLayout, false)
                    saving = false
                } else {
                    setPollingType(PollingType.EVERY_3_SECONDS)
                }
                schedulePolling()
            } else if (pollingType == PollingType.EVERY_15_SECONDS) {
                schedulePolling()
                AppUtils.setViewVisible(progressLayout, false)
                saving = false
            }
        }
    }

    private fun handlePollingResult(device: UtilityDevice?) {
        // A dropped result is not rescheduled, so polling stays idle until onResume restarts it.
        if (stateSaved || device == null) return

        // Runs before the mode checks, so a device turned back on re-arms the system-off dialog on
        // every poll.
        clearSystemOffDismissal(device)

        // Example: a save changes one setting from 21 to 22. Polls returning 21, then 21, then 22
        // end the wait on the third with the success dialog. If the timeout passes first, the next
        // result ends it with success or change-incomplete, based on that last comparison.
        if (pollingType == PollingType.EVERY_3_SECONDS) {
            val lastState = DeviceManager.getInstance().lastStateData
            val currentState = device.stateData
            val statesEqual = lastState != null && currentState != null && DeviceStateUtils.isSameStateData(lastState, currentState)

            if (retryPending) {
                retryPending = false
                AppUtils.setViewVisible(progressLayout, false)
                saving = false
                applyDeviceState(device, true)
                setPollingType(PollingType.EVERY_15_SECONDS)
                schedulePolling()

                if (!statesEqual) {
                    showChangeIncomplete()
                } else {
                    showMessageDialog(null, true, false, shouldFinishAfterSave)
                }
            } else {
                if (statesEqual) {
                    AppUtils.setViewVisible(progressLayout, false)
                    saving = false
                    applyDeviceState(device, true)
                    setPollingType(PollingType.EVERY_15_SECONDS)
                    showMessageDialog(null, true, false, shouldFinishAfterSave)
                } else {
                    setPollingType(PollingType.EVERY_3_SECONDS)
                }
                schedulePolling()
            }
        } else if (pollingType == PollingType.EVERY_15_SECONDS) {
            applyDeviceState(device, false)
            schedulePolling()
            AppUtils.setViewVisible(progressLayout, false)
            saving = false

            // The system-off dialog is offered only in 15-second mode, and only while a home
            // fragment is current.
            if (DeviceStateUtils.isUserSetting02Zero(device) && currentFragment is BaseHomeFragment) {
                showSystemOffDialog(device)
            }
        }
    }

    /**
     * Choosing the already recorded tab does nothing. With fromUser false, as in setupTabs, only
     * the icons change. Tab 5 never becomes selectedTab, so the previous tab stays highlighted.
     */
    private fun selectTab(tab: TabLayout.Tab?, fromUser: Boolean) {
        if (tab!!.position == selectedTab) return

        if (fromUser) {
            navigateToTab(tab.position)
        }

        if (tab.position != 5) {
            if (selectedTab != -1 && selectedTab != 5) {
                setTabIcon(tabLayout.getTabAt(selectedTab), false)
            }
            selectedTab = tab.position
            setTabIcon(tab, true)
        }
    }

    /**
     * Tabs without a custom view keep their icon.
     */
    private fun setTabIcon(tab: TabLayout.Tab?, isSelected: Boolean) {
        var iconPosition = tab!!.position
        if (tab.customView != null) {
            val imageView = tab.customView!!.findViewById<ImageView>(R.id.tab_image_view)!!
            if (scheduleTabDisabled && iconPosition == 3) {
                iconPosition = 6
            }
            val icons = if (isSelected) tabIconsSelected else tabIconsNormal
            imageView.setImageResource(icons!!.get(iconPosition))
        }
    }

    /**
     * Values 1 to 4 give the downloading text, 5 verifying and 6 installing. Other values keep the
     * downloading text.
     */
    private fun showUpgradeMessage(device: UtilityDevice) {
        var message = getString(R.string.message_downloading_update_please_wait)
        val status13 = DeviceStateUtils.getStatus13OrEmpty(device)

        if (status13 != null) {
            when (status13) {
                "1", "2", "3", "4" -> message = getString(R.string.message_downloading_update_please_wait)
                "5" -> message = getString(R.string.message_verifying_update_please_wait)
                "6" -> message = getString(R.string.message_installing_update_please_wait)
            }
        }
        showProgressMessage(message)
    }

    /**
     * Polls at once in 15-second mode; called from onResume after onPause or onStop has removed
     * queued polls.
     */
    private fun restartPolling() {
        setPollingType(PollingType.EVERY_15_SECONDS)
        lastPollTime = System.currentTimeMillis()
        handler.post(createPollingRunnable())
    }

    private fun showInadequateSettings() {
        AppUtils.setViewVisible(progressLayout, false)
        val message = getString(R.string.error_inadequate_settings)
        DialogUtils.showSnackbar(this, message)
    }

    /**
     * The OK button of this dialog finishes the activity. The shared flag stays set until
     * setThermostatMissing(false) is called.
     */
    private fun showThermostatMissing() {
        createDialog(getString(R.string.info_thermostat_missing), false, false, true)
        AppUtils.setViewVisible(progressLayout, false)
        DialogUtils.showDialog(activeDialog)
        setThermostatMissing(true)
    }

    /**
     * Shown only if this uuid is not marked dismissed in the stored JSON map, the OK flag is still
     * set, and no dialog is showing. Dismiss marks the uuid. OK clears the flag for every device
     * until initViews sets it again.
     */
    private fun showSystemOffDialog(device: UtilityDevice?) {
        val type = object : TypeToken<MutableMap<String, Boolean>>() {}.type
        val gson = Gson()
        val dialogDismissed: MutableMap<String, Boolean>? =
            gson.fromJson(AppPreferences.getInstance().getString("show_sys_off_dialog_dismiss"), type)
        if (device == null || TextUtils.isEmpty(device.uuid)) return

        val uuid = device.uuid
        if (dialogDismissed != null && dialogDismissed.containsKey(uuid)) {
            if (dialogDismissed[uuid]!!) {
                return
            }
        }

        if (!AppPreferences.getInstance().getBoolean("show_sys_off_dialog_ok")) {
            return
        }

        if (activeDialog == null || !activeDialog!!.isShowing) {
            val message = AppUtils.getSystemOffMessage(this)
            FirebaseCrashlytics.getInstance().log("Before creating dialog. currentDialog: $activeDialog")
            activeDialog = DialogUtils.createTwoButtonDialog(this, message, R.drawable.red_small_button_dialog, R.drawable.green_small_button_note, R.string.dismiss, R.string.ok, true, { view ->
                onSystemOffDismissed(dialogDismissed, uuid, gson, view)
            }) { view -> onSystemOffOkClick(view) }
            FirebaseCrashlytics.getInstance().log("After creating dialog. currentDialog: $activeDialog")
            activeDialog?.show()
        }
    }

    /**
     * Replaces the current dialog unless it is already showing the same message, compared ignoring
     * case.
     */
    private fun showAlertDialog(text: String) {
        val message = WarningChecker.getWarningMessage(this, text)
        if (activeDialog == null ||
            !activeDialog!!.isShowing ||
            TextUtils.isEmpty(activeDialog!!.messageText) ||
            !activeDialog!!.messageText.equals(message, true)) {
            DialogUtils.dismissDialog(activeDialog)
            FirebaseCrashlytics.getInstance().log("Before creating dialog. currentDialog: $activeDialog")
            activeDialog = DialogUtils.createInfoDialog(this, null, message, true, dialogClickListener)
            FirebaseCrashlytics.getInstance().log("After creating dialog. currentDialog: $activeDialog")
            activeDialog?.show()
        }
    }

    /**
     * Does nothing while another dialog is showing, so a success or change-incomplete message can
     * be skipped.
     */
    private fun showMessageDialog(text: String?, isSuccess: Boolean, isClassicDevice: Boolean, shouldFinish: Boolean) {
        if (activeDialog != null && activeDialog!!.isShowing) return
        createDialog(text, isSuccess, isClassicDevice, shouldFinish)
        DialogUtils.showDialog(activeDialog)
    }

    /**
     * Success gives a saving dialog; otherwise a classic device gets a two-button dialog and
     * others an info dialog. Every button dismisses and finishes when shouldFinish is true.
     * Success with a classic device leaves activeDialog unchanged.
     */
    private fun createDialog(text: String?, isSuccess: Boolean, isClassicDevice: Boolean, shouldFinish: Boolean) {
        if (isSuccess) {
            if (isClassicDevice) {
                return
            }
            activeDialog = DialogUtils.createSavingDialog(this, text) { view -> onDialogDismissed(shouldFinish, view) }
        } else if (isClassicDevice) {
            activeDialog = DialogUtils.createTwoButtonDialog(this, text, R.drawable.selector_small_green_note, R.drawable.selector_small_red_dialog, R.string.enter, R.string.cancel, true, {
                    view -> onDialogDismissAction(shouldFinish, view)
            }) { view -> onDialogCancelClick(shouldFinish, view) }
        } else {
            activeDialog = DialogUtils.createInfoDialog(this, null, text, true) { view -> onDialogOkClick(shouldFinish, view) }
        }
    }

    /**
     * If a rationale is due, the permission request is repeated; otherwise a snackbar offers app
     * settings. Either way the manager resets and listeners hear PERMISSION_DENIED.
     */
    private fun handleLocationPermissionDenied() {
        if (PermissionHelper.shouldShowRationale(this, "request_source_geofence")) {
            PermissionHelper.requestPermissionsOrShow(this, "request_source_geofence", null)
        } else {
            DialogUtils.showSnackbarWithAction(this, R.string.permission_denied_explanation_geofence, R.string.settings) { view -> openAppSettings(view) }
        }
        geofenceManager?.reset()
        EventBus.getDefault().post(PerformedGeofenceEvent(PerformedGeofenceStatus.PERMISSION_DENIED, PendingGeofenceTask.NONE))
    }

    private fun openAppSettings(view: View) {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // Opens the system details page for this app by its package name.
            data = Uri.fromParts("package", "com.dalretix.bluelink", null)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
    }

    /**
     * Request codes other than the four listed are ignored. The high-accuracy request is only used
     * to ask whether current settings allow it. On success each code posts its event, except
     * FROM_LOCATION_UPDATE, which posts nothing.
     */
    private fun requestLocationSettings(requestCode: Int) {
        if (requestCode != DalretixAppConstants.REQUEST_CHECK_SETTINGS &&
            requestCode != DalretixAppConstants.REQUEST_CHECK_SETTINGS_FROM_LOCATION_UPDATE &&
            requestCode != DalretixAppConstants.REQUEST_CHECK_SETTINGS_FROM_SWITCH_CHANGED &&
            requestCode != DalretixAppConstants.REQUEST_CHECK_SETTINGS_FROM_PERMISSIONS) {
            return
        }

        val locationRequest = LocationRequest.create().apply {
            interval = 2000L
            fastestInterval = 1000L
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
        val settingsClient = LocationServices.getSettingsClient(this)
        val task = settingsClient.checkLocationSettings(builder.build())

        task.addOnSuccessListener(this) {
            when (requestCode) {
                DalretixAppConstants.REQUEST_CHECK_SETTINGS -> EventBus.getDefault().post(LocationSettingEvent(true))
                DalretixAppConstants.REQUEST_CHECK_SETTINGS_FROM_PERMISSIONS -> {
                    EventBus.getDefault().post(GeofencingManagerPerformPendingTaskEvent())
                    EventBus.getDefault().post(PerformedGeofenceEvent(PerformedGeofenceStatus.PERMISSION_GRANTED, PendingGeofenceTask.NONE))
                }
                DalretixAppConstants.REQUEST_CHECK_SETTINGS_FROM_SWITCH_CHANGED -> EventBus.getDefault().post(LocationChangedStatusEvent(LocationChangedStatus.SUCCESS))
            }
        }
            .addOnFailureListener(this) { exception -> onLocationSettingsFailure(requestCode, exception) }
    }

    /**
     * Treats the exception as an ApiException. RESOLUTION_REQUIRED shows the system dialog, whose
     * answer returns to onActivityResult with the same request code. SETTINGS_CHANGE_UNAVAILABLE
     * shows a snackbar. Any other status only hides the progress view.
     */
    private fun onLocationSettingsFailure(requestCode: Int, exception: Exception) {
        AppUtils.setViewVisible(progressLayout, false)
        when ((exception as ApiException).statusCode) {
            LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                Log.i(logTag, "Location settings are not satisfied. Attempting to upgrade location settings ")
                try {
                    (exception as ResolvableApiException).startResolutionForResult(this@BaseDeviceDetailsActivity, requestCode)
                } catch (sendEx: IntentSender.SendIntentException) {
                    Log.i(logTag, "PendingIntent unable to execute request.")
                }
            }

            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> showInadequateSettings()
        }
    }

    /**
     * The offline dialog is not cancelable; its button makes it cancelable, closes it and runs the
     * back logic.
     */
    private fun onOfflineDialogBack(view: View) {
        activeDialog!!.setCancelable(true)
        DialogUtils.dismissDialog(activeDialog)
        onBackPressed()
    }

    private fun updateOutdoorTemperature() {
        val status022 = DeviceStateUtils.getStatus02(device)
        // "30000" is treated as no outdoor reading
        if (TextUtils.isEmpty(status022) || TextUtils.equals(status022, "30000")) {
            tvOutdoorTemp.visibility = View.GONE
            tvOutdoorLabel.visibility = View.GONE
        } else {
            tvOutdoorTemp.visibility = View.VISIBLE
            tvOutdoorLabel.visibility = View.VISIBLE
            // Integer division by 100: both "2150" and "2199" show 21.
            tvOutdoorTemp.text = String.format(getString(R.string.degree_sign), (status022.toInt() / 100).toString())
        }
    }

    /**
     * Example with warnings A, B, C: index 2 shows C, Next shows B, then A, which also clears the
     * list; a further Next finds it empty. When the shown warning is "Communication Loss", Next
     * runs the back logic instead.
     */
    private fun onAlertDialogNext(view: View) {
        DialogUtils.dismissDialog(activeDialog)
        if (alertList!!.size > 0) {
            if (TextUtils.equals(alertList!![alertIndex], "Communication Loss")) {
                onBackPressed()
            } else if (alertIndex > 0) {
                showAlertDialog(alertList!![--alertIndex])
                if (alertIndex == 0) {
                    clearAlertList()
                }
            }
        }
    }

    private fun ensurePermissionDialog() {
        if (permissionDialog != null) return
        permissionDialog = DialogUtils.createLocationDisclosureDialog(this, { view ->
            onPermissionSettingsClick(view)
        }, { view ->
            onPermissionDenyClick(view)
        })
    }

    private fun onPermissionSettingsClick(view: View) {
        permissionDialog?.dismiss()
        PermissionHelper.requestPermissionsForSource(this, "request_source_geofence")
    }

    private fun onPermissionDenyClick(view: View) {
        permissionDialog?.dismiss()
        handleLocationPermissionDenied()
    }

    /**
     * Uses the map read when the dialog opened, or a new one, sets this uuid to true and saves it
     * back as JSON.
     */
    private fun onSystemOffDismissed(dialogDismissed: MutableMap<String, Boolean>?, uuid: String, gson: Gson, view: View) {
        DialogUtils.dismissDialog(activeDialog)
        val dismissed = dialogDismissed ?: HashMap()
        dismissed[uuid] = true
        val json = gson.toJson(dismissed)
        AppPreferences.getInstance().saveString("show_sys_off_dialog_dismiss", json)
    }

    private fun onSystemOffOkClick(view: View) {
        DialogUtils.dismissDialog(activeDialog)
        AppPreferences.getInstance().saveBoolean("show_sys_off_dialog_ok", false)
    }

    private fun onDialogFinishClick(view: View) {
        DialogUtils.dismissDialog(activeDialog)
        finish()
    }

    private fun onDialogOkClick(shouldFinish: Boolean, view: View) {
        DialogUtils.dismissDialog(activeDialog)
        if (shouldFinish) finish()
    }

    private fun onDialogCancelClick(shouldFinish: Boolean, view: View) {
        DialogUtils.dismissDialog(activeDialog)
        if (shouldFinish) finish()
    }

    private fun onDialogDismissAction(shouldFinish: Boolean, view: View) {
        DialogUtils.dismissDialog(activeDialog)
        if (shouldFinish) finish()
    }

    private fun onDialogDismissed(shouldFinish: Boolean, view: View) {
        DialogUtils.dismissDialog(activeDialog)
        if (shouldFinish) finish()
    }

    /**
     * Its OK button finishes the activity only if the last save asked for that.
     */
    private fun showChangeIncomplete() {
        val message = getString(R.string.error_change_not_complete)
        showMessageDialog(message, false, false, shouldFinishAfterSave)
    }

    private fun ensureGeofenceManager(device: UtilityDevice?) {
        if (geofenceManager == null && device != null && device.geofence != null) {
            val geofencingClient = LocationServices.getGeofencingClient(this)
            geofenceManager = GeofenceManager(this, geofencingClient, device.geofence.uuid)
        }
    }

    /**
     * Rewrites the shared icon tables, then redraws tabs 3 and 4. With geofencing on and the
     * schedule allowed, tab 3 gets the disabled icon and its touches are consumed; turning it off
     * restores both. A schedule tab disabled by installerSetting02 is left as it is.
     */
    private fun setGeofenceTabsEnabled(enabled: Boolean) {
        if (enabled) {
            tabIconsNormal!!.put(4, R.drawable.nav_geofence)
            tabIconsSelected!!.put(4, R.drawable.nav_geofence_set)
            if (!scheduleTabDisabled) {
                tabIconsNormal?.put(3, R.drawable.nav_prog_disabled)
                setTabTouchListener(3, true)
            }
        } else {
            tabIconsNormal?.put(4, R.drawable.nav_geofence_inactive)
            tabIconsSelected!!.put(4, R.drawable.nav_geofence_inactive_set)
            if (!scheduleTabDisabled) {
                tabIconsNormal?.put(3, R.drawable.nav_prog)
                setTabTouchListener(3, false)
            }
        }

        val geofenceTab = tabLayout.getTabAt(4)
        val scheduleTab = tabLayout.getTabAt(3)

        geofenceTab?.let { setTabIcon(it, selectedTab == 4) }
        scheduleTab?.let { setTabIcon(it, selectedTab == 3) }
    }

    /**
     * Location 0 uses the geofence's own coordinates, 1 uses the user coordinates from
     * LocationProvider with 0.0 for missing values, and any other value uses 0.0 for both. The
     * radius is half of height.
     */
    private fun updateGeofenceLocation(geofence: Geofence) {
        val latitude: Double
        val longitude: Double

        when (geofence.location) {
            0 -> {
                latitude = geofence.latitude.toDouble()
                longitude = geofence.longitude.toDouble()
            }
            1 -> {
                latitude = LocationProvider.getInstance().user.latitude?.toDouble() ?: 0.0
                longitude = LocationProvider.getInstance().user.longitude?.toDouble() ?: 0.0
            }
            else -> {
                latitude = 0.0
                longitude = 0.0
            }
        }

        ensureGeofenceManager(device)
        geofenceManager!!.startGeofenceTask(latitude, longitude, (geofence.height / 2).toFloat(), true, PendingGeofenceTask.ADD)
    }

    private fun onMainAccountInfoClick(view: View) {
        onBackPress()
    }

    /**
     * Inflated without a parent; the icon follows the same key-6 rule as setTabIcon.
     */
    private fun createTabView(position: Int): View {
        val view = LayoutInflater.from(this).inflate(R.layout.custom_tab, null)
        val imageView = view.findViewById<ImageView>(R.id.tab_image_view)!!
        val iconPosition = if (scheduleTabDisabled && position == 3) 6 else position
        imageView.setImageResource(tabIconsNormal!!.get(iconPosition))
        return view
    }

    /**
     * Adds six custom-view tabs, then selects tab 0 with fromUser false so only icons change; the
     * home content comes from showOptionsFragment.
     */
    private fun setupTabs() {
        for (i in 0 until tabCount) {
            val tab = tabLayout.newTab()
            tab.customView = createTabView(i)
            tabLayout.addTab(tab)
        }

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                selectTab(tab, true)
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {
                // Tapping help again while it is still the selected tab reopens help for the last
                // real tab.
                if (tab.position == 5) {
                    showHelpScreen(selectedTab)
                }
            }
        })

        selectTab(tabLayout.getTabAt(0), false)

        if (scheduleTabDisabled) {
            setScheduleTabEnabled(false)
        }
    }

    /**
     * Relies on the TabLayout's first child being the LinearLayout of tab views, as the cast
     * requires. A disabled, non-clickable view ignores taps.
     */
    private fun setScheduleTabEnabled(enabled: Boolean) {
        val child = tabLayout.getChildAt(0)
        val tabContainer = child as LinearLayout
        tabContainer.getChildAt(3).isEnabled = enabled
        tabContainer.getChildAt(3).isClickable = enabled
    }

    /**
     * A listener that returns true consumes the touch so the tab cannot be pressed; false lets
     * TabLayout handle it.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setTabTouchListener(tabIndex: Int, shouldConsumeTouch: Boolean) {
        val child = tabLayout.getChildAt(0)
        val tabView = (child as LinearLayout).getChildAt(tabIndex)
        tabView?.setOnTouchListener { view, motionEvent -> consumeTouch(shouldConsumeTouch, view, motionEvent) }
    }

    /**
     * Called with true when geofencing settings open and with false on the way back. The last
     * listener set wins, so this also replaces the one setGeofenceTabsEnabled put on tab 3.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setTabsTouchBlocked(shouldConsumeTouch: Boolean) {
        val child = tabLayout.getChildAt(0)
        val tabContainer = child as LinearLayout
        val tabCount = tabContainer.childCount

        // The last tab (help) stays usable
        for (i in 0 until tabCount - 1) {
            tabContainer.getChildAt(i).setOnTouchListener { view, motionEvent -> consumeTouch(shouldConsumeTouch, view, motionEvent) }
        }
    }

    private fun consumeTouch(shouldConsumeTouch: Boolean, view: View, motionEvent: MotionEvent): Boolean {
        return shouldConsumeTouch
    }

    /**
     * Shows progress and marks a request in flight before loading. Results reach
     * handlePollingResult and errors reach handlePollingError through observers that are attached
     * once.
     */
    private fun loadDeviceData() {
        AppUtils.setViewVisible(progressLayout, true)
        saving = true
        viewModel.loadDevice(device)

        if (deviceObserversAdded) return
        deviceObserversAdded = true
        viewModel.getDeviceResult().observe(this@BaseDeviceDetailsActivity, Observer { result: UtilityDevice? ->
            handlePollingResult(result)
        })

        viewModel.getDeviceError().observe(this@BaseDeviceDetailsActivity, Observer { error: Throwable ->
            handlePollingError(error)
        })
    }

    /**
     * Help opens without touching fragments. Otherwise the whole back stack is popped first (1 is
     * POP_BACK_STACK_INCLUSIVE), even when the tab's fragment is already current and the method
     * then returns.
     */
    private fun navigateToTab(position: Int) {
        if (position == 5) {
            showHelpScreen(selectedTab)
            return
        }

        supportFragmentManager.popBackStack(null, 1)

        if (position == 0) {
            if (currentFragment !is BaseHomeFragment) {
                startFastPolling()
                showHomeFragment()
            }
            return
        }

        val fragment: BaseFragment<*>
        val tag: String
        val backstackTag: String

        when (position) {
            1 -> {
                if (currentFragment is HeatCoolOptionsFragment) return
                fragment = HeatCoolOptionsFragment.Companion.newInstance()
                currentFragment = fragment
                tag = "HeatCoolOptionsFragment"
                backstackTag = "HeatCoolOptionsFragment"
            }
            2 -> {
                if (currentFragment is FanOptionsFragment) return
                fragment = FanOptionsFragment.Companion.newInstance()
                currentFragment = fragment
                tag = "FanOptionsFragment"
                backstackTag = "FanOptionsFragment"
            }
            3 -> {
                if (currentFragment is ScheduleFragment) return
                // The schedule repository is cleared and deselected before a fresh schedule
                // fragment is created.
                ScheduleRepository.getInstance().clear()
                ScheduleRepository.getInstance().selectedIndex = -1
                fragment = ScheduleFragment.newInstance()
                currentFragment = fragment
                tag = "ScheduleFragment"
                backstackTag = "ScheduleFragment"
            }
            4 -> {
                if (currentFragment is LocationOptionsFragment) return
                currentFragment = LocationOptionsFragment.newInstance()
                val fragmentArguments = Bundle()
                // The location screen receives a flag to restart the geofence service.
                fragmentArguments.putBoolean("shouldRestartGeofenceService", true)
                (currentFragment as LocationOptionsFragment?)?.arguments = fragmentArguments
                addFragment(R.id.fl_device_details, currentFragment as LocationOptionsFragment, LocationOptionsFragment.TAG, LocationOptionsFragment.TAG, false)
                return
            }
            else -> return
        }

        addFragment(R.id.fl_device_details, fragment, tag, backstackTag, false)
    }

    /**
     * Places the first fragment with replaceFragment: system off when userSetting02 is zero, auto
     * when it is hold, and non-auto otherwise.
     */
    private fun showOptionsFragment() {
        val fragment: BaseHomeFragment<*>
        val tag: String

        if (DeviceStateUtils.isUserSetting02Zero(device)) {
            fragment = SystemOffHomeOptionsFragment.newInstance()
            currentFragment = fragment
            tag = "SystemOffHomeOptionsFragment"
        } else {
            if (DeviceStateUtils.isUserSetting02Hold(device)) {
                fragment = AutoHomeOptionsFragment()
                currentFragment = fragment
                tag = "AutoHomeOptionsFragment"
            } else {
                fragment = NonAutoHomeOptionsFragment.newInstance()
                currentFragment = fragment
                tag = "NonAutoHomeOptionsFragment"
            }
        }

        replaceFragment(R.id.fl_device_details, fragment, tag)
    }


    /**
     * Makes the same choice as showOptionsFragment but adds the fragment with its tag as
     * back-stack name. applyDeviceState uses it to rebuild home with fresh state.
     */
    private fun showHomeFragment() {
        val fragment: BaseHomeFragment<*>
        val tag: String
        val name: String

        if (DeviceStateUtils.isUserSetting02Zero(device)) {
            fragment = SystemOffHomeOptionsFragment.newInstance()
            currentFragment = fragment
            tag = "SystemOffHomeOptionsFragment"
            name = "SystemOffHomeOptionsFragment"
        } else {
            if (DeviceStateUtils.isUserSetting02Hold(device)) {
                fragment = AutoHomeOptionsFragment()
                currentFragment = fragment
                tag = "AutoHomeOptionsFragment"
                name = "AutoHomeOptionsFragment"
            } else {
                val nonAutoFragment = NonAutoHomeOptionsFragment.newInstance()
                currentFragment = nonAutoFragment
                val fragmentTag = "NonAutoHomeOptionsFragment"
                addFragment(R.id.fl_device_details, nonAutoFragment, fragmentTag, fragmentTag, false)
                return
            }
        }

        addFragment(R.id.fl_device_details, fragment, tag, name, false)
    }

    /**
     * The help text depends on the tab the user was on, and for tabs 3 and 4 on the current
     * fragment's tag. It returns without help when that fragment is not added. Positions with no
     * case, such as -1, open help with empty texts.
     */
    private fun showHelpScreen(tabPosition: Int) {
        val bundle = Bundle()
        val heading: String
        val message: String
        var videoUrl: String? = null

        when (tabPosition) {
            0 -> {
                heading = getString(R.string.home_help_title)
                val helpSourceKey: String
                if (DeviceStateUtils.isUserSetting02Zero(device)) {
                    message = getString(R.string.home_sysyem_off_help_message)
                    helpSourceKey = "help_message_from_home_system_off"
                } else {
                    message = getString(R.string.home_help_message)
                    helpSourceKey = "help_message_from_home"
                }
                bundle.putBoolean(helpSourceKey, true)
                videoUrl = getString(R.string.help_basic_features_main_video)
            }

            1 -> {
                heading = getString(R.string.heat_cool_help_title)
                message = getString(R.string.heat_cool_help_message)
            }

            2 -> {
                heading = getString(R.string.fan_help_title)
                message = getString(R.string.fan_help_message)
            }

            3 -> {
                if (!currentFragment!!.isAdded) return
                if ("RegroupDaysFragment" == currentFragment!!.tag) {
                    heading = getString(R.string.regroup_help_title)
                    message = getString(R.string.regroup_help_message)
                } else {
                    heading = getString(R.string.schedule_help_title)
                    message = getString(R.string.schedule_help_message)
                    bundle.putBoolean("help_message_from_schedule", true)
                    videoUrl = getString(R.string.help_scheduling_video)
                }
            }

            4 -> {
                if (!currentFragment!!.isAdded) return
                if (TextUtils.isEmpty(currentFragment!!.tag)) return

                when (currentFragment!!.tag) {
                    "GeofencingSettingsFr" -> {
                        heading = getString(R.string.geofencing_settings_screen)
                        message = getString(R.string.geofencing_settings_help_message)
                    }

                    "GeofenceRadiusFragment" -> {
                        heading = getString(R.string.geofencing_radius_screen)
                        message = getString(R.string.geofencing_radius_help_message)
                    }

                    "TimeAndTemperatureFragment" -> {
                        heading = getString(R.string.geofencing_time_and_temp_screen)
                        message = getString(R.string.geofencing_time_and_temp_help_message)
                    }

                    "GeofenceDevicesListFragment" -> {
                        heading = getString(R.string.geofencing_mobile_devices_screen)
                        message = getString(R.string.geofencing_mobile_devices_help_message)
                    }

                    else -> {
                        heading = getString(R.string.geofencing_home_screen)
                        message = getString(R.string.geofencing_home_help_message)
                        videoUrl = getString(R.string.help_geofencing_video)
                    }
                }
            }

            else -> {
                heading = ""
                message = ""
            }
        }

        if (videoUrl != null) {
            bundle.putString("video_url", videoUrl)
        }
        AppUtils.openHelpWithExtras(this, heading, message, bundle)
    }

    /**
     * Makes the system-off dialog eligible again once this device is on. The JSON is rewritten
     * only when the uuid was marked true.
     */
    private fun clearSystemOffDismissal(device: UtilityDevice?) {
        if (device == null) return
        val uuid = device.uuid
        if (TextUtils.isEmpty(uuid)) return

        val status022 = DeviceStateUtils.getUserSetting02(device)

        // System is on again: allow the system-off dialog to show next time
        if (!TextUtils.isEmpty(status022) && !status022.contentEquals("0")) {
            val type = object : TypeToken<MutableMap<String, Boolean>>() {}.type
            val gson = Gson()
            var dialogDismissed =
                gson.fromJson<MutableMap<String, Boolean>>(AppPreferences.getInstance().getString("show_sys_off_dialog_dismiss"), type)

            if (dialogDismissed == null) {
                dialogDismissed = HashMap()
            }

            if (dialogDismissed[uuid] == true) {
                dialogDismissed[uuid] = false
                val json = gson.toJson(dialogDismissed)
                AppPreferences.getInstance().saveString("show_sys_off_dialog_dismiss", json)
            }
        }
    }

    /**
     * True means an upgrade message now covers the screen and applyDeviceState stops there. An
     * error status dismisses the current dialog and processing continues.
     */
    private fun handleUpgradeStatus(status13: String, device: UtilityDevice): Boolean {
        if (TextUtils.isEmpty(status13)) {
            return false
        }

        if (upgradeInProgressStatuses.contains(status13)) {
            showUpgradeMessage(device)
            return true
        }

        if (deviceErrorStatuses.contains(status13)) {
            DialogUtils.dismissDialog(activeDialog)
            resetUpgradeStatus()
        }

        return false
    }

    private fun resetUpgradeStatus() {
        StateData().setStatus13("0")
        viewModel.setDeviceOff(device)
    }

    /**
     * An empty message falls back to the update-underway text. An identical message already
     * showing is kept. The dialog is not cancelable and its button finishes the activity.
     */
    private fun showProgressMessage(message: String) {
        var finalMessage = message
        if (finalMessage.isEmpty()) {
            finalMessage = getString(R.string.message_update_underway_try_later)
        }

        if (activeDialog != null && activeDialog!!.isShowing) {
            if (!TextUtils.isEmpty(activeDialog!!.messageText) && activeDialog!!.messageText.equals(finalMessage, true)) {
                return
            }
        }

        DialogUtils.dismissDialog(activeDialog)
        activeDialog = DialogUtils.createSimpleDialog(this, finalMessage, R.drawable.selector_small_green_note, R.string.ok) { onDialogFinishClick(it) }
        activeDialog!!.setCancelable(false)
        DialogUtils.showDialog(activeDialog)
    }

    /**
     * Example: the queued run fires after 60000 ms, sees NO_POLLING, switches to 15-second mode
     * and loads.
     */
    private fun stopPolling() {
        setPollingType(PollingType.NO_POLLING)
        handler.removeCallbacksAndMessages(null)
        schedulePolling()
    }

    /**
     * Skipped when the same offline message is already showing; the new dialog cannot be
     * cancelled.
     */
    private fun showOfflineDialog() {
        val errorMessage = resources.getString(R.string.warning_thermostat_offline_status)

        if (activeDialog != null && activeDialog!!.isShowing && !TextUtils.isEmpty(activeDialog!!.messageText) && activeDialog!!.messageText.equals(errorMessage, true)) {
            return
        }

        val title = resources.getString(R.string.error_invalid_offline_secondary_title)
        DialogUtils.dismissDialog(activeDialog)
        FirebaseCrashlytics.getInstance().log("Before creating dialog. currentDialog: $activeDialog")
        activeDialog = DialogUtils.createInfoDialog(this, title, errorMessage, true) { onOfflineDialogBack(it) }
        FirebaseCrashlytics.getInstance().log("After creating dialog. currentDialog: $activeDialog")

        if (activeDialog != null) {
            activeDialog!!.setCancelable(false)
            activeDialog!!.show()
        }
    }

    /**
     * Shows the last warning first, or "Communication Loss" wherever it sits. An empty list gives
     * index -1 and shows nothing.
     */
    private fun loadUpgradeAlerts() {
        val warnings = WarningChecker.getWarnings(device)
        alertList = warnings
        alertIndex = warnings!!.size - 1
        upgradeListLoaded = true

        // A communication loss is shown first
        if (alertList!!.contains("Communication Loss")) {
            alertIndex = alertList!!.indexOf("Communication Loss")
        }

        if (alertIndex >= 0) {
            if (alertList!!.size > alertIndex) {
                showAlertDialog(alertList!![alertIndex])
            }
        }
    }

    private fun clearAlertList() {
        alertList?.clear()
    }

    /**
     * Clears the expected state first, so later comparisons find none. A status21 of "1" only
     * shows the update-underway dialog. Upgrade and offline cases return early, which skips the
     * device update and the PollingFinishedEvent.
     */
    private fun applyDeviceState(device: UtilityDevice?, isStopPolling: Boolean) {
        DeviceManager.getInstance().setLastStateData(null)

        if (device != null) {
            val status21 = DeviceStateUtils.getStatus21OrEmpty(device)
            if ("1".equals(status21, true)) {
                val message = getString(R.string.message_update_underway_try_later)
                showProgressMessage(message)
            } else {
                val serverUpgradeStatus = DeviceStateUtils.getStatus13OrEmpty(device)
                val hasUpgradeStatus = !TextUtils.isEmpty(serverUpgradeStatus) && !"0".equals(serverUpgradeStatus, true)

                if (hasUpgradeStatus) {
                    if (!device.online) {
                        val offlineMessage = getString(R.string.message_offline_for_update)
                        showProgressMessage(offlineMessage)
                        return
                    }
                    if (handleUpgradeStatus(serverUpgradeStatus, device)) {
                        return
                    }
                }

                if (!upgradeListLoaded) {
                    loadUpgradeAlerts()
                }

                if (!device.online) {
                    showOfflineDialog()
                    return
                }

                // The old this.device must still be in place here: updateDeviceCache and
                // refreshGeofenceIfChanged compare it with the fetched copy before the assignment
                // below.
                createPollingSettings().cacheDevice(device)
                updateDeviceCache(device)
                ensureGeofenceManager(device)
                refreshGeofenceIfChanged(this.device!!.geofence, device.geofence)
                this.device = device

                observeGeofenceTriggers()

                scheduleTabDisabled = TextUtils.equals(DeviceStateUtils.getInstallerSetting02(device), "3")
                setScheduleTabEnabled(!scheduleTabDisabled)

                val geofenceEnabled = device.geofenceEnabled ?: false
                setGeofenceTabsEnabled(geofenceEnabled)

                // Leaves the schedule screen for home once the schedule is disabled or geofencing
                // is on.
                if ((scheduleTabDisabled || geofenceEnabled) && TextUtils.equals(currentFragment!!.tag, "ScheduleFragment")) {
                    selectTab(tabLayout.getTabAt(0), true)
                } else if (currentFragment is BaseHomeFragment) {
                    showHomeFragment()
                }

                updateOutdoorTemperature()
            }
        }

        // Nothing is posted only while 3-second mode continues and isStopPolling is false.
        if (pollingType != PollingType.EVERY_3_SECONDS || isStopPolling) {
            EventBus.getDefault().post(PollingFinishedEvent(isStopPolling))
        }
    }

    /**
     * Skipped when the current device's installerSetting02 is "3", the same test that disables the
     * schedule tab.
     */
    private fun updateDeviceCache(device: UtilityDevice) {
        if (!TextUtils.equals(DeviceStateUtils.getInstallerSetting02(this.device), "3")) {
            ScheduleRepository.getInstance().clear()
            ScheduleRepository.getInstance().update(this.device, device)
        }
    }

    private fun notifyGeofenceActionComplete() {
        if (geofenceDevicesCompleted) {
            EventBus.getDefault().post(GeofenceActionCompleted())
        }
    }

    /**
     * Leaves the mode at 15 seconds with nothing queued.
     */
    private fun pausePolling() {
        setPollingType(PollingType.EVERY_15_SECONDS)
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * In 3-second mode lastPollTime keeps the save start, so after a save at time T the runs at
     * T+3 s, T+6 s and so on all measure their timeout from T. Other modes restart the clock on
     * each run.
     */
    private fun schedulePolling() {
        if (pollingType != PollingType.EVERY_3_SECONDS) {
            lastPollTime = System.currentTimeMillis()
        }
        handler.postDelayed(createPollingRunnable(), pollingIntervalMs.toLong())
    }
}
