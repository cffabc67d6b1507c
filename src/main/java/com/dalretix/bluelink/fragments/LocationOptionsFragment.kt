/*
 * Shows one device's geofence on a map, with its home-awake, home-sleep and away heat and cool
 * setpoints and a switch that turns geofencing on or off. initViews reads the current device from
 * DeviceManager, fills default setpoints, times and coordinates, and then asks the shared
 * DeviceGeofenceViewModel for the device. Each device the ViewModel delivers goes through
 * applyGeofenceState, which updates the fields, the switch, the green dot, the text and the map.
 * Turning the switch on posts a location-start event, and a later EventBus status event flips the
 * switch so that its listener sends a device update. Latitude, longitude, radius and the six
 * setpoints are shared state: the builders read them to send a geofence, and the appliers
 * overwrite them from the geofence that comes back.
 */
package com.dalretix.bluelink.fragments

import com.dalretix.bluelink.constants.DalretixAppConstants
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.IntentSender
import android.os.Build
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import app.binding.LocationOptionsBinding
import managers.DeviceManager
import managers.LocationProvider
import app.geofence.checkActiveWindow
import app.geofence.isGeofenceAdded
import app.util.AppPreferences
import app.util.AppUtils
import app.util.DeviceStateUtils
import app.util.DialogUtils
import app.util.PermissionHelper
import app.util.TemperatureConverter
import app.viewmodel.DeviceGeofenceViewModel

import com.dalretix.bluelink.R
import com.dalretix.bluelink.activities.MainAccountInfoActivity
import com.dalretix.bluelink.models.DialogActionType
import com.dalretix.bluelink.models.GeofenceAdded
import com.dalretix.bluelink.models.PendingGeofenceTask
import com.dalretix.bluelink.models.PerformedGeofenceStatus
import com.dalretix.bluelink.models.Radius
import com.dalretix.bluelink.models.RadiusType
import com.dalretix.bluelink.models.Time
import com.dalretix.bluelink.models.TimeFormat
import com.dalretix.bluelink.models.events.DialogOpenerEvent
import com.dalretix.bluelink.models.events.FragmentEvent
import com.dalretix.bluelink.models.events.GeofenceStateEvent
import com.dalretix.bluelink.models.events.GeofenceToggleEvent
import com.dalretix.bluelink.models.events.GeofencingManagerPerformPendingTaskEvent
import com.dalretix.bluelink.models.events.LocationChangedStatusEvent
import com.dalretix.bluelink.models.events.LocationSettingEvent
import com.dalretix.bluelink.models.events.PerformedGeofenceEvent
import com.dalretix.bluelink.models.events.PollingFinishedEvent
import com.dalretix.bluelink.models.events.ShouldRequestLocationPermissionLocationEvent
import com.dalretix.bluelink.models.events.ShouldStartLocationEvent
import com.dalretix.bluelink.models.networkmodels.LocationChangedStatus
import com.dalretix.bluelink.views.ProgressLayout
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.tasks.Task
import com.google.maps.android.SphericalUtil
import com.evdavel.cloudmatixsdk.models.Geofence
import com.evdavel.cloudmatixsdk.models.GeofenceAction
import com.evdavel.cloudmatixsdk.models.GeofenceData
import com.evdavel.cloudmatixsdk.models.GeofenceDataValues
import com.evdavel.cloudmatixsdk.models.GeofenceTrigger
import com.evdavel.cloudmatixsdk.models.UtilityDevice

import dialogs.InvalidAddressDialog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Uses the device and its geofence from the shared ViewModel, and receives map-ready and map-click
 * callbacks through the two interfaces it implements.
 */
class LocationOptionsFragment : BaseSharedViewModelFragment<DeviceGeofenceViewModel, LocationOptionsBinding>(
    DeviceGeofenceViewModel::class
), OnMapReadyCallback, GoogleMap.OnMapClickListener {

    private lateinit var swGeofencing: SwitchCompat
    private lateinit var tvHomeAwakeHeat: TextView
    private lateinit var tvHomeAwakeCool: TextView
    private lateinit var tvHomeSleepHeat: TextView
    private lateinit var tvHomeSleepCool: TextView
    private lateinit var tvAwayCool: TextView
    private lateinit var tvAwayHeat: TextView
    private lateinit var progressLayout: ProgressLayout
    private lateinit var btSettings: Button
    private lateinit var rootView: ConstraintLayout
    private lateinit var greenDot: TextView
    private lateinit var googleMap: GoogleMap
    /**
     * The device this screen edits. initViews fills it from DeviceManager, and applyDeviceGeofence
     * and onPollingFinishedEvent later replace it with DeviceManager's current device again.
     */
    private var utilityDevice: UtilityDevice? = null
    /**
     * The circle currently on the map, or null before the first draw. boundsOfCircle reads it to
     * frame the camera.
     */
    private var circle: Circle? = null
    private var fusedLocationClient: FusedLocationProviderClient? = null

    private var locationRequest: LocationRequest? = null
    private var locationCallback: LocationCallback? = null
    private var settingsClient: SettingsClient? = null
    private var locationSettingsRequest: LocationSettingsRequest? = null

    private var time: Time? = null
    private var dialog: Dialog? = null
    /**
     * Set from the fragment arguments in initViews. The first device answer clears it once
     * geofencing is enabled and available, so only that answer restarts the geofence service.
     */
    private var restartGeofenceService = false
    /**
     * True while this screen wants one location fix or is receiving updates. onResume requests
     * updates again only while it is true, and stopLocationUpdates does nothing while it is false.
     */
    private var locationUpdatesRequested = false
    /**
     * Geofence centre. It comes either from the user's address, with 0.0 standing in for a missing
     * value, or from a location fix, where it may be null.
     */
    private var latitude: Double? = null
    private var longitude: Double? = null

    private var awayHeat = 0.0
    private var awayCool = 0.0

    private var homeAwakeHeat = 0.0
    private var homeAwakeCool = 0.0

    private var homeSleepHeat = 0.0
    private var homeSleepCool = 0.0

    private var awakeTime: String? = null
    private var sleepTime: String? = null
    private var radius = 0.0f
    
    private var useCelsius = false
    /**
     * 1 means the centre is the user's address, and 0 means it uses the geofence's own
     * coordinates, as applyGeofenceLocation reads them. A location fix sets it to 0.
     */
    private var locationType = 1
    /**
     * Tells the build methods whether awakeTime and sleepTime are already in 24-hour form or must
     * be converted first.
     */
    private var timeFormat = TimeFormat.MODE_24_HR
    /**
     * Time of the last ACTION_UP on the switch, in milliseconds. It is saved as "ms-uuid" so that
     * onGeofenceTouch can throttle repeated taps.
     */
    private var lastChangeTimestamp: Long = 0

    private var locationResult: LocationResult? = null

    /**
     * Set once at construction. Dealer builds get false, which disables the switch, ignores map
     * clicks and skips disableGeofence.
     */
    private val geofencingAvailable = !AppUtils.isDealerBuild()

    /** Loads the device and applies its geofence once the ViewModel delivers it. */
    private fun observeUtilityDevice() {
        // The progress stays visible until the first device or error arrives. Errors hide it
        // through showLoadError.
        AppUtils.setViewVisible(progressLayout, true)
        sharedViewModel.loadDevice(utilityDevice)
        // A device with a geofence is applied. A device without one gets a default geofence sent,
        // disabled, through disableGeofence.
        sharedViewModel.device.observe(this) { device ->
            AppUtils.setViewVisible(progressLayout, false)
            if (device?.geofence != null) {
                DeviceManager.getInstance().currentDevice.geofenceEnabled = device.geofenceEnabled
                applyGeofenceState(device.geofence)
                updateSettingsButton(device.geofenceEnabled)
                // The restart happens only when this device has geofencing on. It posts the
                // pending-task event and then reloads triggers with restart set, so handleTriggers
                // may refresh instead of add.
                if (restartGeofenceService && utilityDevice?.geofenceEnabled != null &&
                    utilityDevice?.geofenceEnabled == true && geofencingAvailable
                ) {
                    restartGeofenceService = false
                    EventBus.getDefault().post(GeofencingManagerPerformPendingTaskEvent())
                    loadGeofenceTriggers(true)
                }
            } else if (geofencingAvailable) {
                disableGeofence()
            }
        }

        // The error observer removes itself after the first error, so a later error on the same
        // LiveData is not shown twice by this registration.
        sharedViewModel.deviceError.observe(this, object : Observer<Throwable> {
            override fun onChanged(throwable: Throwable) {
                showLoadError(throwable)
                sharedViewModel.deviceError.removeObserver(this)
            }
        })
    }

    /** Loads the geofence triggers and handles them once the ViewModel delivers them. */
    private fun loadGeofenceTriggers(restartGeofenceService: Boolean) {
        AppUtils.setViewVisible(progressLayout, true)
        sharedViewModel.loadTriggers(utilityDevice)
        // Existing trigger observers are dropped first, so a repeat call leaves only one, and it
        // carries the latest restartGeofenceService value.
        sharedViewModel.triggers.removeObservers(this)
        sharedViewModel.triggers.observe(this) { geofenceTriggers ->
            handleTriggers(geofenceTriggers, restartGeofenceService)
        }

        sharedViewModel.triggersError.observe(this, object : Observer<Throwable> {
            override fun onChanged(throwable: Throwable) {
                showLoadError(throwable)
                sharedViewModel.triggersError.removeObserver(this)
            }
        })
    }

    /**
     * Builds the awake values the device is sent. With useCelsius the stored setpoints go through
     * TemperatureConverter.toFahrenheit, and otherwise they are rounded. Both are then rounded to
     * whole degrees, so 72.4 becomes 72.0.
     */
    private fun buildAwakeValues(): GeofenceDataValues {
        val values = GeofenceDataValues()
        val heatDegrees: Double = if (useCelsius) {
            TemperatureConverter.toFahrenheit(homeAwakeHeat)
        } else {
            homeAwakeHeat.roundToInt().toDouble()
        }
        val coolDegrees: Double = if (useCelsius) {
            TemperatureConverter.toFahrenheit(homeAwakeCool)
        } else {
            homeAwakeCool.roundToInt().toDouble()
        }
        values.heat = Math.round(heatDegrees).toDouble()
        values.cool = Math.round(coolDegrees).toDouble()
        // In 24-hour mode awakeTime is sent as stored. Otherwise it is passed to
        // convertTimeToFormat with the 12-hour and then the 24-hour pattern, and the result is
        // null if time has not been created by applyTimeSettings.
        values.time = if (timeFormat == TimeFormat.MODE_24_HR) {
            awakeTime
        } else {
            time?.convertTimeToFormat(awakeTime, TimeFormat.MODE_12_HR.format, TimeFormat.MODE_24_HR.format)
        }
        return values
    }

    /**
     * Same rules as buildAwakeValues, applied to the sleep setpoints and sleepTime.
     */
    private fun buildSleepValues(): GeofenceDataValues {
        val values = GeofenceDataValues()
        val heatDegrees: Double = if (useCelsius) {
            TemperatureConverter.toFahrenheit(homeSleepHeat)
        } else {
            homeSleepHeat.roundToInt().toDouble()
        }
        val coolDegrees: Double = if (useCelsius) {
            TemperatureConverter.toFahrenheit(homeSleepCool)
        } else {
            homeSleepCool.roundToInt().toDouble()
        }
        values.heat = Math.round(heatDegrees).toDouble()
        values.cool = Math.round(coolDegrees).toDouble()
        values.time = if (timeFormat == TimeFormat.MODE_24_HR) {
            sleepTime
        } else {
            time?.convertTimeToFormat(sleepTime, TimeFormat.MODE_12_HR.format, TimeFormat.MODE_24_HR.format)
        }
        return values
    }

    /**
     * Builds the data for the inside action: both the asleep and the awake values.
     */
    private fun buildActionData(): GeofenceData {
        val data = GeofenceData()
        data.asleepValues = buildSleepValues()
        data.awakeValues = buildAwakeValues()
        return data
    }

    /**
     * Builds the data for the outside action. Only the away setpoints are set, and no time is
     * given, because away values carry none here.
     */
    private fun buildAwayValues(): GeofenceData {
        val geofenceData = GeofenceData()
        val values = GeofenceDataValues()
        val heatDegrees: Double = if (useCelsius) {
            TemperatureConverter.toFahrenheit(awayHeat)
        } else {
            awayHeat.roundToInt().toDouble()
        }
        val coolDegrees: Double = if (useCelsius) {
            TemperatureConverter.toFahrenheit(awayCool)
        } else {
            awayCool.roundToInt().toDouble()
        }
        values.heat = Math.round(heatDegrees).toDouble()
        values.cool = Math.round(coolDegrees).toDouble()
        geofenceData.awayValues = values
        return geofenceData
    }

    /**
     * Builds the geofence from the shared fields. The radius is in metres and is stored as width
     * and height twice over, so a radius of 500 gives 1000 for both; applyGeofenceLocation halves
     * the height to get the radius back.
     */
    private fun createGeofence(): Geofence {
        val geofence = Geofence()
        geofence.latitude = latitude
        geofence.longitude = longitude
        geofence.location = locationType
        geofence.width = 2 * radius.toDouble()
        geofence.height = 2 * radius.toDouble()
        geofence.shape = 0
        geofence.points = Any()
        return geofence
    }

    /**
     * Builds a complete geofence: inside actions hold the awake and asleep setpoints, outside
     * actions hold the away setpoints, and both are of type "custom".
     */
    private fun buildGeofenceWithActions(): Geofence {
        val geofence = createGeofence()
        val inside = GeofenceAction()
        inside.type = "custom"
        inside.geofenceData = buildActionData()
        val outside = GeofenceAction()
        outside.type = "custom"
        outside.geofenceData = buildAwayValues()
        geofence.insideActions = inside
        geofence.outsideActions = outside
        return geofence
    }

    /**
     * Shows the enabled state only when the device flag is true and location permission is
     * granted. In every other case the switch is unchecked silently and the circle is removed.
     */
    private fun updateGeofenceUi() {
        if (utilityDevice?.geofenceEnabled != null && utilityDevice?.geofenceEnabled == true &&
            PermissionHelper.hasLocationPermissions(activity?.applicationContext))
        {
            enableGeofenceUi()
            updateSettingsButton(true)
            updateGreenDot()
            // Marking updates as requested here makes onResume ask for a location fix, and lets
            // stopLocationUpdates remove them in onStop.
            locationUpdatesRequested = true
        } else {
            hideGreenDot()
            updateSettingsButton(false)
            resetGeofenceUi()
        }
    }

    private fun updateSettingsButton(enabled: Boolean) {
        // The button stays disabled in dealer builds, whatever the geofence state.
        AppUtils.setButtonEnabled(btSettings, enabled && !AppUtils.isDealerBuild())
    }

    private fun resetGeofenceUi() {
        setSwitchCheckedSilently(false)
        removeCircle()
    }

    /**
     * This listener is attached only through setSwitchCheckedSilently, so programmatic state
     * changes made there never reach onSwitchCheckedChange.
     */
    private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        onSwitchCheckedChange(buttonView, isChecked)
    }

    /**
     * Runs when the switch flips while the listener is attached: after a tap through
     * toggleGeofenceSwitch, or after a location success event.
     */
    private fun onSwitchCheckedChange(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            // If location services are off, the device is not updated. updateGeofenceUi puts the
            // switch back to match the device's flag.
            if (activity != null && !AppUtils.isLocationEnabled(activity?.applicationContext)) {
                AppUtils.showLocationServicesDisabled(activity)
                updateGeofenceUi()
            } else {
                toggleGeofence()
            }
        } else {
            // Saves "timestamp-uuid" for the tap throttle in onGeofenceTouch. The update then
            // sends a fresh device that has only the flag set to false.
            AppPreferences.getInstance().saveString("timestampLastChange", "$lastChangeTimestamp-${utilityDevice?.uuid}")
            setDeviceEnabled(UtilityDevice(), false, "149")
        }
    }

    /**
     * Places a dot next to the setpoint that currently applies. Any missing device state, a zero
     * userSetting02, or geofencing being off hides it.
     */
    private fun updateGreenDot() {
        if (activity == null ||
            DeviceStateUtils.isUserSetting02Zero(utilityDevice) ||
            (utilityDevice?.geofence == null) ||
            utilityDevice?.geofenceEnabled == null ||
            utilityDevice?.geofenceEnabled == false) {
            hideGreenDot()
            return
        }
        if ((utilityDevice?.geofence == null) || (utilityDevice?.stateData?.userSetting02 == null)) {
            hideGreenDot()
        } else {
            val sleepSchedule = hasSleepSchedule()
            // Inside an active geofence the home row is chosen by checkActiveWindow: 0 picks the
            // awake row and 1 the sleep row. Outside the geofence the away row is used.
            // hasSleepSchedule picks the heat label over the cool one.
            val geofenceView: View? = if (utilityDevice?.geofence?.active == true) {
                val user = LocationProvider.getInstance().user
                // Without a user or a timezone the method returns and leaves the dot as it was.
                if (user != null && user.timezone != null) {
                    val windowOpen = activity?.applicationContext?.let { checkActiveWindow(it, utilityDevice!!) }

                    when (windowOpen) {
                        0 -> {
                            if (sleepSchedule) tvHomeAwakeHeat else tvHomeAwakeCool
                        }
                        1 -> {
                            if (sleepSchedule) tvHomeSleepHeat else tvHomeSleepCool
                        }
                        else -> null
                    }
                } else return
            } else {
                if (sleepSchedule) tvAwayHeat else tvAwayCool
            }

            // A null view, from an unknown window value, leaves the dot unchanged, because
            // positionGreenDot returns early.
            positionGreenDot(geofenceView)
        }
    }

    /**
     * Pins the dot's top and bottom to the target view, which centres it vertically, and its start
     * to the view's end with the smallest margin. The constraints are cloned from the root so the
     * rest of the layout keeps its own.
     */
    private fun positionGreenDot(view: View?) {
        if (view == null || !isAdded) return
        val set = ConstraintSet()
        set.clone(rootView)
        set.connect(greenDot.id, ConstraintSet.BOTTOM, view.id, ConstraintSet.BOTTOM, 0)
        set.connect(greenDot.id, ConstraintSet.TOP, view.id, ConstraintSet.TOP, 0)
        val horizontalMargin = resources.getDimension(R.dimen.marginSmallest).toInt()
        set.connect(greenDot.id, ConstraintSet.START, view.id, ConstraintSet.END, horizontalMargin)
        set.applyTo(rootView)
        greenDot.visibility = View.VISIBLE
    }

    private fun hideGreenDot() {
        greenDot.visibility = View.GONE
    }

    /**
     * Handles touches on the switch. It returns true for every event, so the switch never toggles
     * itself, and changes happen only through toggleGeofenceSwitch or events.
     */
    private val touchListener = View.OnTouchListener { view, motionEvent ->
        onGeofenceTouch(view, motionEvent)
    }

    /**
     * On ACTION_UP, the tap goes ahead only with location permission or an already checked switch.
     * Otherwise a permission request event is posted.
     */
    private fun onGeofenceTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            if (activity != null && (PermissionHelper.hasLocationPermissions(activity) || swGeofencing.isChecked)) {
                lastChangeTimestamp = System.currentTimeMillis()
                // Reads the saved "ms-uuid" string. With fewer than two parts, throttling is
                // skipped and the tap goes ahead.
                val lastChangeTimestamp = AppPreferences.getInstance().getString("timestampLastChange")
                if (!TextUtils.isEmpty(lastChangeTimestamp) && lastChangeTimestamp?.split("-".toRegex())
                    ?.dropLastWhile { it.isEmpty() }?.toTypedArray()?.size!! > 1) {
                    val previousLastChangeTimestamp =
                        lastChangeTimestamp.split("-".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()[0].toLong()
                    // Example: the saved time is 1000000 and the tap comes at 1003000. The 3000 ms
                    // gap is within 5000, so the tap is ignored silently.
                    if (this.lastChangeTimestamp - previousLastChangeTimestamp <= 5000) {
                        return true
                    }
                    // For a tap at 1030000 on the same device, the 30000 ms gap is under 60000 and
                    // the saved second part contains this uuid, so a wait dialog is shown. At
                    // 1070000 the tap goes ahead.
                    if (this.lastChangeTimestamp - previousLastChangeTimestamp < 60000 &&
                        !TextUtils.isEmpty(lastChangeTimestamp.split("-".toRegex())
                            .dropLastWhile { it.isEmpty() }.toTypedArray()[1]) &&
                        lastChangeTimestamp.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                            .contains(utilityDevice?.uuid.toString())
                    ) {
                        buildErrorDialog(getString(R.string.geofence_alert_processing_wait))
                        DialogUtils.showDialog(dialog)
                        return true
                    }
                }
                Log.e("test123", "handleGeofenceSwitch()")
                toggleGeofenceSwitch()
            } else {
                EventBus.getDefault().post(ShouldRequestLocationPermissionLocationEvent())
            }
        }
        return true
    }

    /**
     * A checked switch is unchecked directly, which fires the listener's disable path. Turning on
     * must first pass the location checks behind ShouldStartLocationEvent, and
     * onLocationStatusChanged flips the switch on success.
     */
    private fun toggleGeofenceSwitch() {
        if (swGeofencing.isChecked) {
            swGeofencing.isChecked = !swGeofencing.isChecked
        } else {
            postStartLocationEvent(DalretixAppConstants.REQUEST_CHECK_SETTINGS_FROM_SWITCH_CHANGED)
        }
    }

    private fun postStartLocationEvent(requestCode: Int) {
        EventBus.getDefault().post(ShouldStartLocationEvent(requestCode))
    }

    /**
     * Enables the geofence when coordinates are known. Otherwise shows the invalid address
     * dialog and unchecks the switch.
     */
    private fun toggleGeofence() {
        // loadCoordinates turns a missing address into 0.0, so 0,0 counts as no address. Example:
        // latitude 0.0 with longitude 12.5 still passes, because only one of them has to be
        // non-zero.
        if (latitude != null && longitude != null && (latitude != 0.0 || longitude != 0.0)) {
            setDeviceEnabled(UtilityDevice(), true, "877")
        } else {
            createProgressDialog()
            // Unchecked without the listener, so no disable update is sent for a geofence that was
            // never enabled.
            setSwitchCheckedSilently(false)
        }
    }

    /**
     * Shows the invalid address dialog.
     */
    private fun createProgressDialog() {
        dialog = activity?.let { InvalidAddressDialog(it) }
        DialogUtils.showDialog(dialog)
    }

    /**
     * Default times and format: a zero userSetting01 selects 12-hour "6:00 AM"/"10:00 PM", and any
     * other value selects 24-hour "06:00"/"22:00". Server times set later in applyGeofenceValues
     * keep the format chosen here.
     */
    private fun applyTimeSettings() {
        time = Time()
        awakeTime = if (DeviceStateUtils.isUserSetting01Zero(utilityDevice)) {
            timeFormat = TimeFormat.MODE_12_HR
            "6:00 AM"
        } else {
            timeFormat = TimeFormat.MODE_24_HR
            "06:00"
        }
        sleepTime = if (DeviceStateUtils.isUserSetting01Zero(utilityDevice)) {
            "10:00 PM"
        } else {
            "22:00"
        }
    }

    /**
     * Default setpoints and radius from installerSetting09. "0" gives Celsius values and a 0.4 km
     * radius; "1" gives Fahrenheit values and a 0.3 mile radius, both stored in metres. Any other
     * value leaves the fields as they are, and a missing setting throws.
     */
    private fun applyInstallerSettings() {
        val installerSetting = utilityDevice?.stateData?.installerSetting09 ?: throw NullPointerException("Installer setting was null")
        if (installerSetting == "0") {
            homeAwakeCool = 26.0
            homeAwakeHeat = 22.0
            homeSleepCool = 24.0
            homeSleepHeat = 21.0
            awayCool = 29.0
            awayHeat = 17.0
            radius = Radius.convertRadiusToMeters(0.4f, RadiusType.KILOMETERS)
            useCelsius = true
        } else if (installerSetting == "1") {
            homeAwakeCool = 78.0
            homeAwakeHeat = 72.0
            homeSleepCool = 78.0
            homeSleepHeat = 70.0
            awayCool = 84.0
            awayHeat = 62.0
            radius = Radius.convertRadiusToMeters(0.3f, RadiusType.MILES)
            useCelsius = false
        }
    }

    /**
     * Fills the centre from the user's address. A missing coordinate becomes 0.0, which
     * toggleGeofence treats as no address.
     */
    private fun loadCoordinates() {
        val user = LocationProvider.getInstance().user
        latitude = user.latitude ?: 0.0
        longitude = user.longitude ?: 0.0
    }

    /**
     * The screen cannot work without a device, so a null current device stops initViews with an
     * exception.
     */
    private fun loadCurrentDevice() {
        utilityDevice = DeviceManager.getInstance().currentDevice
        if (utilityDevice == null) throw NullPointerException("Device was null")
    }

    /**
     * The order matters: views are bound before listeners, the device is loaded before the
     * defaults that read it, and the ViewModel is observed last, after every field it may
     * overwrite is ready.
     */
    override fun initViews() {
        swGeofencing = binding.switchGeofencing
        tvHomeAwakeHeat = binding.homeAwakeHeatValue
        tvHomeAwakeCool = binding.homeAwakeCoolValue
        tvHomeSleepHeat = binding.homeSleepHeatValue
        tvHomeSleepCool = binding.homeSleepCoolValue
        tvAwayCool = binding.awayCoolValue
        tvAwayHeat = binding.awayHeatValue
        progressLayout = binding.progressLayout
        btSettings = binding.btSettings
        rootView = binding.locationOptionsLayout
        greenDot = binding.tvGreenDot
        btSettings.setOnClickListener { view -> onSettingsClick(view) }

        AppUtils.registerBus(this)
        disableSwitchIfUnavailable()

        // The restart flag is read once, and the arguments are cleared, so a later read of the
        // same bundle finds no flag.
        restartGeofenceService = arguments?.getBoolean("shouldRestartGeofenceService", false) == true
        arguments?.clear()

        loadCurrentDevice()

        swGeofencing.setOnTouchListener(touchListener)
        applyInstallerSettings()
        renderTemperatures()
        applyTimeSettings()
        loadCoordinates()

        // Both clients are null without an activity. Then requestLocationUpdates does nothing and
        // stopLocationUpdates skips removal.
        fusedLocationClient = activity?.let { LocationServices.getFusedLocationProviderClient(it) }
        settingsClient = activity?.let { LocationServices.getSettingsClient(it) }

        buildLocationSettings()
        createLocationCallback()
        createLocationRequest()

        observeUtilityDevice()
    }

    private fun disableSwitchIfUnavailable() {
        if (!geofencingAvailable) {
            swGeofencing.isEnabled = false
        }
    }

    /**
     * Shows the six setpoints. Fahrenheit values are rounded; Celsius values go through toCelsius,
     * with a flag that is set for the serial families checked here. Removing ".0" turns 72.0 into
     * "72".
     */
    private fun renderTemperatures() {
        val collectResource = DeviceStateUtils.isBl04Or05Serial(utilityDevice?.serialNumber) || DeviceStateUtils.isBl06Serial(utilityDevice?.serialNumber)
        val awayCoolText = if (!useCelsius) awayCool.roundToInt().toDouble() else TemperatureConverter.toCelsius(awayCool, collectResource)
        tvAwayCool.text = awayCoolText.toString().replace(".0", "")

        val awayHeatText = if (!useCelsius) awayHeat.roundToInt().toDouble() else TemperatureConverter.toCelsius(awayHeat, collectResource)
        tvAwayHeat.text = awayHeatText.toString().replace(".0", "")

        val homeAwakeCoolText = if (!useCelsius) homeAwakeCool.roundToInt().toDouble() else TemperatureConverter.toCelsius(homeAwakeCool, collectResource)
        tvHomeAwakeCool.text = homeAwakeCoolText.toString().replace(".0", "")

        val homeAwakeHeatText = if (!useCelsius) homeAwakeHeat.roundToInt().toDouble() else TemperatureConverter.toCelsius(homeAwakeHeat, collectResource)
        tvHomeAwakeHeat.text = homeAwakeHeatText.toString().replace(".0", "")

        val homeSleepCoolText = if (!useCelsius) homeSleepCool.roundToInt().toDouble() else TemperatureConverter.toCelsius(homeSleepCool, collectResource)
        tvHomeSleepCool.text = homeSleepCoolText.toString().replace(".0", "")

        val homeSleepHeatText = if (!useCelsius) homeSleepHeat.roundToInt().toDouble() else TemperatureConverter.toCelsius(homeSleepHeat, collectResource)
        tvHomeSleepHeat.text = homeSleepHeatText.toString().replace(".0", "")
    }

    override fun createBinding(inflater: LayoutInflater?, container: ViewGroup?): LocationOptionsBinding {
        // Throws if no inflater is given.
        return LocationOptionsBinding.inflate(inflater!!, container, false)
    }

    private fun onSettingsClick(view: View) {
        openGeofenceSettings()
    }

    /**
     * Opens the geofencing settings screen.
     */
    private fun openGeofenceSettings() {
        // Without a geofence there is nothing to configure, so the click is ignored.
        if (utilityDevice?.geofence == null) return
        EventBus.getDefault().post(FragmentEvent(GeofencingSettingsFragment.newInstance(), "GeofencingSettingsFr"))
    }

    /**
     * Registers this phone as a trigger for the device. It is marked enabled when the geofence
     * uuid is registered locally according to isGeofenceAdded, and it is null when the activity or
     * the uuid is missing. Its name is the phone model and its identifier is the device id.
     */
    private fun addGeofenceTrigger(restartGeofenceService: Boolean) {
        AppUtils.setViewVisible(progressLayout, true)
        val trigger = GeofenceTrigger()
        trigger.device = utilityDevice?.uuid
        val currentActivity = activity
        val uuid = utilityDevice?.geofence?.uuid
        trigger.enabled = if (currentActivity != null && uuid != null)
            isGeofenceAdded(currentActivity, uuid) else null
        trigger.name = Build.MODEL
        trigger.identifier = AppUtils.getDeviceId()
        sharedViewModel.createTrigger(trigger)
        // The first trigger answer stores its state, hides the progress and removes this observer.
        // The "turned on" dialog is shown only when the call came from an ADD task.
        sharedViewModel.trigger.observe(this, object : Observer<GeofenceTrigger> {
            override fun onChanged(t: GeofenceTrigger?) {
                saveTriggerState(t)
                AppUtils.setViewVisible(progressLayout, false)
                if (activity != null && restartGeofenceService) {
                    dialog = DialogUtils.createSimpleDialog(activity, getString(R.string.geofence_turned_on), R.drawable.green_small_button_note, R.string.ok, View.OnClickListener {
                        dialog?.dismiss()
                    })
                    DialogUtils.showDialog(dialog)
                }
                sharedViewModel.trigger.removeObserver(this)
            }
        })

        sharedViewModel.triggerError.observe(this, object : Observer<Throwable> {
            override fun onChanged(throwable: Throwable) {
                showLoadError(throwable)
                sharedViewModel.triggerError.removeObserver(this)
            }
        })
    }

    /**
     * Handles dialog events: TYPE_OPEN makes the given dialog the current one and shows it, and
     * TYPE_CLOSE acts on the button key in the bundle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDialogActionEvent(event: DialogOpenerEvent) {
        val bundle = event.bundle
        val type = event.type

        if (type == DialogActionType.TYPE_OPEN) {
            dialog = event.dialog
            DialogUtils.showDialog(dialog)
        } else if (type == DialogActionType.TYPE_CLOSE) {
            if (bundle != null) {
                // "Update location" opens the account screen and finishes the host activity.
                if (bundle.containsKey("invalid_address_update_location")) {
                    openAccountInfo()
                } else if (bundle.containsKey("invalid_address_use_current_location")) {
                    // Without permission, the method asks for it and returns before dismissing the
                    // dialog or refreshing the UI.
                    if (!PermissionHelper.hasLocationPermissions(activity?.applicationContext) && activity != null) {
                        EventBus.getDefault().post(ShouldRequestLocationPermissionLocationEvent())
                        return
                    }
                    postStartLocationEvent(DalretixAppConstants.REQUEST_CHECK_SETTINGS)
                    // The flag stops a second request while one location fix is still pending.
                    if (!locationUpdatesRequested) {
                        locationUpdatesRequested = true
                        requestLocationUpdates()
                    }
                }
            }
            // Every close that gets here dismisses the event's dialog and makes the switch match
            // the device again.
            DialogUtils.dismissDialog(event.dialog)
            updateGeofenceUi()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationSettingEvent(event: LocationSettingEvent) {
        // A location mode without high accuracy shows the snackbar and cancels pending location
        // requests through showInadequateSettings.
        if (!event.hasHighAccuracy()) {
            showInadequateSettings()
        }
    }

    /**
     * @param event the event that indicates if the GPS is enabled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationStatusChanged(event: LocationChangedStatusEvent) {
        when (event.status) {
            LocationChangedStatus.FAILURE -> if (activity != null) AppUtils.showLocationServicesDisabled(activity)
            // Flipping the switch with the listener attached runs onSwitchCheckedChange, which
            // enables or disables the geofence. The tap time recorded in onGeofenceTouch is then
            // saved for throttling.
            LocationChangedStatus.SUCCESS -> {
                swGeofencing.isChecked = !swGeofencing.isChecked
                AppPreferences.getInstance().saveString("timestampLastChange", "$lastChangeTimestamp-${utilityDevice?.uuid}")
            }
            else -> {

            }
        }
    }

    override fun onMapClick(latLng: LatLng) {
        // Map clicks open the settings screens only when geofencing is available, a geofence
        // exists and it is enabled.
        if (geofencingAvailable && utilityDevice?.geofence != null && utilityDevice?.geofenceEnabled == true) openGeofenceScreens()
    }

    /**
     * Stores the map and frames it right away, so coordinates that were already loaded show at
     * once.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        this.googleMap.setOnMapClickListener(this)
        updateMapCamera()
    }

    /**
     * Opens the geofencing settings and radius setting screens.
     */
    private fun openGeofenceScreens() {
        // Posts the settings screen first and the radius screen second, in that order.
        EventBus.getDefault().post(FragmentEvent(GeofencingSettingsFragment.newInstance(), "GeofencingSettingsFr"))
        EventBus.getDefault().post(FragmentEvent(GeofenceRadiusFragment.newInstance(), "GeofenceRadiusFragment"))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPerformedGeofenceStatus(event: PerformedGeofenceEvent) {
        when (event.status) {
            // A denied permission leaves the device unchanged, and the switch is set back to match
            // it.
            PerformedGeofenceStatus.PERMISSION_DENIED -> {
                Log.e("test123", "denied")
                updateGeofenceUi()
            }
            // A granted permission resumes the location fix only if one was wanted.
            PerformedGeofenceStatus.PERMISSION_GRANTED -> if (locationUpdatesRequested) requestLocationUpdates()
            // Passing true only for an ADD task means the "turned on" dialog is shown just after a
            // fresh registration, not after a refresh.
            PerformedGeofenceStatus.SUCCESS -> addGeofenceTrigger(event.task == PendingGeofenceTask.ADD)
            else -> {

            }
        }
    }

    /**
     * @param event the event that indicates if the polling for updates finished.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPollingFinishedEvent(event: PollingFinishedEvent?) {
        // Polling may have replaced the current device, so the reference is read again before its
        // geofence is reapplied.
        utilityDevice = DeviceManager.getInstance().currentDevice
        utilityDevice?.geofence?.let { applyGeofenceState(it) }
    }

    override fun onResume() {
        super.onResume()
        // Resumes a pending location fix that onStop had removed.
        if (locationUpdatesRequested && PermissionHelper.hasLocationPermissions(activity?.applicationContext)) {
            requestLocationUpdates()
        }
        ensureMap()
    }

    /**
     * The map fragment is asked for the map only until onMapReady has stored it.
     */
    private fun ensureMap() {
        if (!this::googleMap.isInitialized) {
            loadMapFragment()
        }
    }

    private fun loadMapFragment() {
        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?)?.getMapAsync(this)
    }

    override fun onStart() {
        super.onStart()
        AppUtils.registerBus(this)
    }

    /**
     * Stops the bus, location updates and the open dialog while the screen is not visible. onStart
     * registers the bus again.
     */
    override fun onStop() {
        AppUtils.unregisterBus(this)
        stopLocationUpdates()
        DialogUtils.dismissDialog(dialog)

        super.onStop()
    }

    /**
     * The callback takes one fix: it stores the coordinates, switches the centre to own
     * coordinates (type 0), saves the geofence at that point, refreshes the UI and stops further
     * updates.
     */
    private fun createLocationCallback() {
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                this@LocationOptionsFragment.locationResult = locationResult
                AppUtils.setViewVisible(progressLayout, false)
                val location = locationResult.lastLocation
                Log.d(
                    TAG,
                    "Current location received with lat = ${location?.latitude} and lng = ${location?.longitude}"
                )
                latitude = location?.latitude
                longitude = location?.longitude
                locationType = 0
                saveGeofence(createGeofence())
                updateGeofenceUi()
                stopLocationUpdates()
            }
        }
    }

    /**
     * Builds the settings request that checkLocationSettings uses. The location request is added
     * only if it already exists when this runs.
     */
    private fun buildLocationSettings() {
        val builder = LocationSettingsRequest.Builder()
        if (locationRequest != null) builder.addLocationRequest(locationRequest!!)
        locationSettingsRequest = builder.build()
    }

    /**
     * Sets the intervals and the priority for active location updates.
     */
    private fun createLocationRequest() {
        // Asks for updates every 2000 ms, at most every 1000 ms, at high accuracy. The callback
        // stops them after the first result anyway.
        locationRequest = LocationRequest()
        locationRequest?.interval = 2000
        locationRequest?.fastestInterval = 1000
        locationRequest?.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }

    /**
     * Requests location updates with the specified [LocationRequest].
     */
    @SuppressLint("MissingPermission")
    private fun requestLocationUpdates() {
        // The location settings are checked first. Updates are requested only when they pass, and
        // otherwise onLocationSettingsFailure decides what to show. Nothing happens without an
        // activity.
        activity?.let {
            settingsClient?.checkLocationSettings(locationSettingsRequest!!)
                ?.addOnSuccessListener(it) {
                    Log.i(TAG, "All location settings are satisfied.")
                    AppUtils.setViewVisible(progressLayout, true)
                    // Results are delivered on the looper of the calling thread.
                    fusedLocationClient?.requestLocationUpdates(
                        locationRequest!!,
                        locationCallback!!, Looper.myLooper()
                    )
                }
                ?.addOnFailureListener(requireActivity()) { e -> onLocationSettingsFailure(e) }
        }
    }

    /**
     * Casts the error to ApiException, so any other exception type throws here. Codes other than
     * the two handled ones only hide the progress.
     */
    private fun onLocationSettingsFailure(e: Exception) {
        AppUtils.setViewVisible(progressLayout, false)
        when ((e as ApiException).statusCode) {
            LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                Log.i(
                    TAG,
                    "Location settings are not satisfied. Attempting to upgrade location settings "
                )
                try {
                    // Show the dialog by calling startResolutionForResult().
                    val rae = e as ResolvableApiException
                    // Shows the system dialog that can change the settings, with
                    // REQUEST_CHECK_SETTINGS as the request code.
                    rae.startResolutionForResult(requireActivity(), DalretixAppConstants.REQUEST_CHECK_SETTINGS)
                } catch (sie: IntentSender.SendIntentException) {
                    Log.i(TAG, "PendingIntent unable to execute request.")
                }
            }
            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                showInadequateSettings()
            }
        }
    }

    /**
     * Clearing the flag stops onResume from asking again with settings that cannot work.
     */
    private fun showInadequateSettings() {
        AppUtils.setViewVisible(progressLayout, false)
        locationUpdatesRequested = false
        DialogUtils.showSnackbar(activity, getString(R.string.error_inadequate_settings))
    }

    /**
     * Removes location updates from the FusedLocationApi.
     */
    private fun stopLocationUpdates() {
        // Nothing was registered, so there is nothing to remove.
        if (!locationUpdatesRequested) {
            Log.d(TAG, "stopLocationUpdates: updates never requested, no-op.")
            return
        }
        if (activity != null && fusedLocationClient != null) {
            val task = fusedLocationClient?.removeLocationUpdates(locationCallback!!)
            // The flag is cleared only when the removal completes, not when it is requested.
            task?.addOnCompleteListener(activity!!) { onRemoveUpdatesComplete(it) }
        }
    }

    private fun onRemoveUpdatesComplete(task: Task<Void>) {
        AppUtils.setViewVisible(progressLayout, false)
        locationUpdatesRequested = false
        Log.d(TAG, "Location updates removed")
    }

    /**
     * Keeps the trigger uuid in preferences under the geofence uuid while the trigger is enabled.
     * Any other answer, including null, removes that key.
     */
    private fun saveTriggerState(geofenceTrigger: GeofenceTrigger?) {
        if (activity == null) return
        val appPreferences = AppPreferences.getInstance()
        val triggerKey = utilityDevice?.geofence?.uuid

        if (geofenceTrigger != null && geofenceTrigger.enabled == true) {
            appPreferences.saveString(triggerKey, geofenceTrigger.uuid)
        } else {
            appPreferences.remove(triggerKey)
        }
    }

    /**
     * Sends the updated geofence through the view model.
     */
    private fun saveGeofence(geofence: Geofence) {
        // Sends the geofence and waits for the answer or error. Both only hide the progress and do
        // not apply the result, and an error also shows a dialog.
        AppUtils.setViewVisible(progressLayout, true)
        sharedViewModel.updateGeofence(geofence, utilityDevice)
        sharedViewModel.geofence.observe(this) {
            AppUtils.setViewVisible(progressLayout, false)
        }

        sharedViewModel.geofenceError.observe(this) { throwable ->
            AppUtils.setViewVisible(progressLayout, false)
            if (throwable != null) {
                showLoadError(throwable)
            }
        }
    }

    /**
     * Toggles the geofence.
     */
    private fun setDeviceEnabled(device: UtilityDevice, enabled: Boolean, line: String) {
        // The label is only written to the log.
        Log.e("test123", "Linia $line")
        // The device passed in is usually a fresh UtilityDevice, so the update carries this flag
        // and whatever else the caller set.
        device.geofenceEnabled = enabled
        updateDevice(device)
    }

    /**
     * Turns off the geofence.
     */
    private fun disableGeofence() {
        // Used when the loaded device has no geofence. It sends one built from the current
        // defaults and coordinates, with geofencing off.
        val device = UtilityDevice()
        device.geofence = buildGeofenceWithActions()
        setDeviceEnabled(device, false, "997")
    }

    private fun updateDevice(newDevice: UtilityDevice) {
        AppUtils.setViewVisible(progressLayout, true)
        // Sends the change, with the current device as the second argument. Progress stays visible
        // until an answer or an error arrives.
        sharedViewModel.updateDevice(newDevice, utilityDevice)
        // Each update's answer or error reaches the observers of that update, which then both go.
        lateinit var errorObserver: Observer<Throwable>
        val answerObserver = object : Observer<UtilityDevice?> {
            override fun onChanged(updatedDevice: UtilityDevice?) {
                sharedViewModel.updatedDevice.removeObserver(this)
                sharedViewModel.updateError.removeObserver(errorObserver)
                AppUtils.setViewVisible(progressLayout, false)
                // Copies the returned flag to the shared device so other screens see it, then
                // applies the returned geofence if there is one.
                DeviceManager.getInstance().currentDevice.geofenceEnabled = updatedDevice?.geofenceEnabled
                updatedDevice?.geofence?.let { applyGeofenceState(it) }
                // Triggers are loaded only after an update that asked to enable. The restart flag
                // is false, so an existing enabled trigger stops handleTriggers from adding
                // another.
                if (updatedDevice?.geofenceEnabled != null && newDevice.geofenceEnabled == true) {
                    loadGeofenceTriggers(false)
                }
            }
        }
        errorObserver = object : Observer<Throwable> {
            override fun onChanged(throwable: Throwable) {
                showLoadError(throwable)
                sharedViewModel.updateError.removeObserver(this)
                sharedViewModel.updatedDevice.removeObserver(answerObserver)
            }
        }
        sharedViewModel.updatedDevice.observe(this, answerObserver)
        sharedViewModel.updateError.observe(this, errorObserver)
    }

    /** Hides the progress and shows the error in a dialog. */
    private fun showLoadError(e: Throwable) {
        AppUtils.setViewVisible(progressLayout, false)
        val errorMessage = AppUtils.getErrorMessage(activity, e)
        showErrorDialog(errorMessage)
    }

    private fun showErrorDialog(message: String) {
        buildErrorDialog(message)
        DialogUtils.showDialog(dialog)
    }

    /**
     * Stores the dialog in the shared field so that onStop and the dismiss handler can close it.
     */
    private fun buildErrorDialog(message: String) {
        dialog = DialogUtils.createInfoDialog(activity, null, message, true) { view -> onErrorDialogDismiss(view) }
    }

    /**
     * Opens up the account info screen.
     */
    private fun openAccountInfo() {
        val returnIntent = Intent(activity?.applicationContext, MainAccountInfoActivity::class.java)
        returnIntent.putExtra("register_type", "update_value")
        startActivity(returnIntent)
        activity?.finish()
    }

    private fun onErrorDialogDismiss(view: View) {
        DialogUtils.dismissDialog(dialog)
    }

    companion object {

        @JvmField
        val TAG: String = LocationOptionsFragment::class.java.simpleName

        fun newInstance(): LocationOptionsFragment {
            return LocationOptionsFragment()
        }
    }

    /**
     * Applies a geofence in this order: installer defaults first, then the shared device and
     * toggle event, then the server values that overwrite the defaults, then the centre. The UI,
     * the text and the camera are refreshed last.
     */
    private fun applyGeofenceState(geofence: Geofence) {
        applyInstallerSettings()
        applyDeviceGeofence(geofence)
        applyGeofenceValues(geofence)
        applyGeofenceLocation(geofence)
        updateGeofenceUi()
        renderTemperatures()
        updateMapCamera()
    }

    private fun applyDeviceGeofence(geofence: Geofence) {
        // Writes the geofence into DeviceManager's device and points utilityDevice at that same
        // object, then posts the enabled state for other listeners.
        DeviceManager.getInstance().currentDevice.geofence = geofence
        utilityDevice = DeviceManager.getInstance().currentDevice
        Log.e("event123", "event geofence ${utilityDevice?.geofenceEnabled == true}")
        EventBus.getDefault().post(GeofenceToggleEvent(utilityDevice?.geofenceEnabled == true))
    }

    /**
     * Both actions must be present. Otherwise the installer defaults set just before stay in
     * place.
     */
    private fun applyGeofenceValues(geofence: Geofence) {
        if (geofence.outsideActions == null || geofence.insideActions == null) return
        awayCool = geofence.outsideActions.geofenceData.awayValues.cool.toDouble()
        awayHeat = geofence.outsideActions.geofenceData.awayValues.heat.toDouble()

        homeAwakeCool = geofence.insideActions.geofenceData.awakeValues.cool.toDouble()
        homeAwakeHeat = geofence.insideActions.geofenceData.awakeValues.heat.toDouble()

        homeSleepCool = geofence.insideActions.geofenceData.asleepValues.cool.toDouble()
        homeSleepHeat = geofence.insideActions.geofenceData.asleepValues.heat.toDouble()

        sleepTime = geofence.insideActions.geofenceData.asleepValues.time
        awakeTime = geofence.insideActions.geofenceData.awakeValues.time
    }

    /**
     * Location 0 uses the geofence's own coordinates, and 1 uses the user's address with 0.0 for
     * missing values. Any other value keeps the current centre. A height of 1000 gives a radius of
     * 500.
     */
    private fun applyGeofenceLocation(geofence: Geofence) {
        if (geofence.location == 0) {
            latitude = geofence.latitude
            longitude = geofence.longitude
            locationType = 0
        } else if (geofence.location == 1) {
            val user = LocationProvider.getInstance().user
            latitude = user.latitude ?: 0.0
            longitude = user.longitude ?: 0.0
            locationType = 1
        }
        radius = (geofence.height / 2).toFloat()
    }

    /**
     * Both task events require known coordinates and throw if latitude or longitude is null.
     */
    private fun sendAddGeofenceTask() {
        EventBus.getDefault().post(GeofenceStateEvent(PendingGeofenceTask.ADD, GeofenceAdded(utilityDevice?.geofence?.uuid, latitude!!, longitude!!, radius)))
    }

    private fun sendRefreshGeofenceTask() {
        EventBus.getDefault().post(GeofenceStateEvent(PendingGeofenceTask.REFRESH, GeofenceAdded(utilityDevice?.geofence?.uuid, latitude!!, longitude!!, radius)))
    }

    /**
     * Decides whether this phone must register the geofence. With no triggers it adds one. Without
     * restart, an enabled trigger met in the loop means nothing is done.
     */
    private fun handleTriggers(triggers: List<GeofenceTrigger>?, restartGeofenceService: Boolean) {
        AppUtils.setViewVisible(progressLayout, false)
        if (triggers == null || triggers.isEmpty()) {
            sendAddGeofenceTask()
            return
        }
        for (trigger in triggers) {
            if (trigger.enabled == true && !restartGeofenceService) {
                return
            } else if (restartGeofenceService && !TextUtils.isEmpty(trigger.identifier) && trigger.identifier == AppUtils.getDeviceId()) {
                if (trigger.enabled == true) sendRefreshGeofenceTask()
                return
            }
        }
        sendAddGeofenceTask()
    }

    /**
     * Frames the current circle with 80 px padding, or zooms to level 12 at the centre when no
     * circle has been drawn yet. The UI refresh afterwards redraws the circle from the current
     * radius.
     */
    private fun updateMapCamera() {
        if (!this::googleMap.isInitialized || latitude == null || longitude == null) {
            Log.d(TAG, "Google Map was null")
            return
        }
        val currentLocation = LatLng(latitude!!, longitude!!)
        val worldSize = boundsOfCircle(circle)
        val cameraUpdate = if (worldSize != null) CameraUpdateFactory.newLatLngBounds(
            worldSize,
            80
        ) else CameraUpdateFactory.newLatLngZoom(currentLocation, 12f)
        googleMap.animateCamera(cameraUpdate)
        updateGeofenceUi()
    }

    private fun drawCircle(latitude: Double?, longitude: Double?) {
        // The old circle is removed first, so at most one circle is kept by this fragment. The new
        // one uses the radius field in metres.
        removeCircle()
        if (!::googleMap.isInitialized || activity == null || latitude == null || longitude == null) return
        val options = CircleOptions()
            .center(LatLng(latitude, longitude))
            .radius(radius.toDouble())
            .fillColor(0x000000)
            .strokeColor(ContextCompat.getColor(requireActivity(), R.color.prussian_blue))
            .strokeWidth(2f)
        circle = googleMap.addCircle(options)
    }

    private fun removeCircle() {
        circle?.remove()
    }

    private fun enableGeofenceUi() {
        // The switch is set without the listener, so showing the enabled state does not send
        // another update.
        setSwitchCheckedSilently(true)
        drawCircle(latitude, longitude)
    }

    /**
     * Detaches the listener, sets the state and attaches it again, so onSwitchCheckedChange sees
     * only changes made while the listener is attached.
     */
    private fun setSwitchCheckedSilently(checked: Boolean) {
        swGeofencing.setOnCheckedChangeListener(null)
        swGeofencing.isChecked = checked
        swGeofencing.setOnCheckedChangeListener(this.checkedChangeListener)
    }

    /** @return the bounds that enclose the circle */
    private fun boundsOfCircle(circle: Circle?) = circle?.run {
        // The points at 45° and 225° and a distance of r·√2 are the north-east and south-west
        // corners of the square around the circle. Example: r = 500 m gives corners about 707 m
        // away, and a square with 1000 m sides.
        LatLngBounds.Builder()
            .include(SphericalUtil.computeOffset(center, radius * sqrt(2.0), 45.0))
            .include(SphericalUtil.computeOffset(center, radius * sqrt(2.0), 225.0))
            .build()
    }

    private fun hasSleepSchedule(): Boolean {
        // A value of "1" picks the heat label over the cool label for the green dot.
        return DeviceStateUtils.getUserSetting02(utilityDevice) == "1"
    }
}
