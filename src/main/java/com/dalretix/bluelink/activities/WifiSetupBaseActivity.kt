/*
 * Walks the phone through joining the thermostat's open "bluelink_wifi" access point, sending
 * home-network settings to the device, and then setting up the device once it shows online.
 * onClick moves a small state machine keyed on currentStep, and showStep shows the dialog for each
 * step in the single currentDialog slot. Data flows from registerWifiReceiver to
 * onWifiCheckResult, startRegistration (which sends registerNetwork), startConnecting and the
 * polling runnable, then on to onDeviceOnline, configureDeviceTimezone, loadUserAndRegister,
 * verifyThermostat and showReturnButtonDialog. Every delayed step is posted on the one shared
 * handler, so removeTimeoutCallbacks cancels all pending work at once. Cancel, back and onDestroy
 * each clear the handler, and cancel and onDestroy also drop the Wi-Fi receiver.
 */
package com.dalretix.bluelink.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.NetworkInfo
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.dalretix.bluelink.R
import com.dalretix.bluelink.constants.DalretixAppConstants
import com.dalretix.bluelink.models.RegisterNetwork
import com.dalretix.bluelink.views.ProgressLayout
import com.evdavel.cloudmatixsdk.models.User
import com.evdavel.cloudmatixsdk.models.UtilityDevice
import com.evdavel.cloudmatixsdk.models.UtilityDeviceMetaData
import app.binding.ChangeWifiPasswordBinding
import app.binding.WifiNetworkSetupBinding
import dialogs.BaseDialog
import fullscreendialogs.WifiSettingDialog
import managers.DeviceManager
import managers.LocationProvider
import app.util.AppUtils
import app.util.DeviceStateUtils
import app.util.DialogUtils
import app.util.DialogUtils.ThermostatState
import app.util.TimezoneUtils
import app.util.WifiUtils
import app.viewmodel.WifiSetupViewModel
import java.lang.ref.WeakReference

/**
 * Subclasses supply a view binding and fill registerNetwork through setNetworkConfig before a step
 * that calls startRegistration. The activity acts as the click listener for every step dialog.
 */
abstract class WifiSetupBaseActivity<VB : ViewBinding> : BaseViewModelActivity<WifiSetupViewModel, VB>(WifiSetupViewModel::class),
    View.OnClickListener {

    companion object {
        /**
         * Compared against the current SSID after its quotes are stripped, and used as the SSID of
         * the network that enableBluelinkWifi adds or suggests.
         */
        private const val BLUELINK_WIFI_SSID = "bluelink_wifi"
        /**
         * 180000 ms (three minutes) counted from wifiStateChangeTime; once exceeded, the next
         * Wi-Fi broadcast shows CANNOT_LOCATE_THERMOSTAT.
         */
        private const val NETWORK_TIMEOUT = 180000L
        private const val TIMEOUT_DURATION = 240000L
    }

    private val TAG2: String = WifiSetupBaseActivity::class.java.simpleName

    /**
     * The step whose dialog was requested last; onClick and onResume branch on it, even after the
     * dialog itself has been dismissed.
     */
    private var currentStep: ThermostatState? = null
    /**
     * Only one step dialog is tracked at a time. Each new dialog replaces the reference, so the
     * old one must be dismissed first or it stays on screen with nothing holding it.
     */
    private var currentDialog: BaseDialog<*>? = null
    protected var connectStartTime: Long = 0
        private set
    /**
     * Created in initViews, so setNetworkConfig's safe calls do nothing if they run before that.
     */
    protected var registerNetwork: RegisterNetwork? = null
        private set
    protected var wifiInfo: WifiInfo? = null
    @JvmField
    protected var ssid: String? = null
    /**
     * Id of the network the phone was on when initViews ran, or -1 when there was none;
     * disconnectFromBluelinkWifi reconnects to it.
     */
    private var networkId = 0
    @JvmField
    protected var deviceUuid: String? = null
    protected var serialNo: String? = null
        private set
    @JvmField
    protected var utilityDevice: UtilityDevice? = null
    @JvmField
    protected var wifiConfigured: Boolean = false
    /**
     * Set when the receiver is registered; it is the start of the NETWORK_TIMEOUT window.
     */
    private var wifiStateChangeTime: Long = 0

    /**
     * The no-argument constructor binds to the looper of the thread that builds the activity, so
     * posted steps run on that thread and can touch dialogs.
     */
    protected val handler: Handler = Handler()
    lateinit var progressLayout: ProgressLayout
    /**
     * Null whenever no receiver is registered; unregisterWifiReceiver restores that.
     */
    private var wifiReceiver: BroadcastReceiver? = null



    /**
     * Runs once the phone is on the Bluelink network: either at once when it already was, or 45000
     * ms after the broadcast that shows it joining.
     */
    private interface OnWifiConnectedListener {
        fun onConnected()
    }


    /**
     * Keeps only a weak reference, so a pending post does not keep a finished activity alive. Once
     * the activity is collected, run returns without posting again and the loop ends.
     */
    class ConnectionTimeoutRunnable<VB : ViewBinding>(activity: WifiSetupBaseActivity<VB>) : Runnable {
        private val activityRef = WeakReference(activity)

        override fun run() {
            val activity = activityRef.get() ?: return
            // Polls the device every 5000 ms until TIMEOUT_DURATION (240000 ms, four minutes) has
            // passed since connectStartTime; each poll replaces the deviceLoaded() observer
            // through loadDeviceDetails().
            if (System.currentTimeMillis() < activity.connectStartTime + TIMEOUT_DURATION) {
                activity.loadDeviceDetails()
                activity.handler.postDelayed(this, 5000)
            } else {
                // Clears everything on the handler before the final step is shown, not just this
                // runnable.
                activity.removeTimeoutCallbacks()
                // RETRY_CONNECTING only when the device was loaded and onCx is false; a null
                // device or an onCx that is not false gives CONNECTION_UNSUCCESSFUL.
                activity.showStep(
                    if (activity.utilityDevice != null && activity.utilityDevice!!.onCx == false)
                        ThermostatState.RETRY_CONNECTING
                    else
                        ThermostatState.CONNECTION_UNSUCCESSFUL
                )
                // Drops any receiver and sends the phone back to the network it used before.
                activity.disconnectFromBluelinkWifi()
            }
        }
    }


    /**
     * progressLayout is lateinit and is used by startRegistration and startConnecting, so a
     * subclass must use one of these two bindings.
     */
    override fun initViews() {
        val contentBinding = binding
        if (contentBinding is WifiNetworkSetupBinding) {
            progressLayout = contentBinding.progressLayout
        } else if (contentBinding is ChangeWifiPasswordBinding) {
            progressLayout = contentBinding.progressLayout
        }
        registerNetwork = RegisterNetwork()
        wifiInfo = WifiUtils.getConnectedWifiInfo(this)
        Log.e("test123", wifiInfo?.bssid.toString())
        // networkId is -1 when no Wi-Fi info was returned.
        networkId = if (wifiInfo != null) wifiInfo!!.networkId else -1


        // Get device uuid and serial number
        if (intent != null && intent.hasExtra("DeviceUUIDKey")) {
            // Read only when the UUID extra is present; otherwise deviceUuid, serialNo and
            // utilityDevice stay null.
            deviceUuid = intent.getStringExtra("DeviceUUIDKey")
            serialNo = intent.getStringExtra("DeviceSerialNo")
            utilityDevice = DeviceManager.getInstance().getDeviceByUuid(deviceUuid)
        }
    }

    /**
     * With setSsid false the SSID becomes a single space, and bssid is always a single space.
     * channel takes the length of ssid, so "HomeNet" gives 7 and a null ssid gives null.
     */
    protected fun setNetworkConfig(password: String?, setSsid: Boolean) {
        registerNetwork?.key = password
        registerNetwork?.ssid = if (setSsid) ssid else " "
        registerNetwork?.bssid = " "
        registerNetwork?.security = 4
        registerNetwork?.channel = ssid?.length
        registerNetwork?.ip = 1
    }

    /**
     * Posts the polling runnable with no delay, so the first device load runs on the next loop
     * turn and connectStartTime starts the four-minute window.
     */
    private fun startConnecting() {
        AppUtils.setViewVisible(progressLayout, false)
        showStep(ThermostatState.CONNECTING_TO_THERMOSTAT)
        connectStartTime = System.currentTimeMillis()
        handler.post(newTimeoutRunnable())
    }



    /**
     * The activity is passed as every listener, so all dialog buttons land in onClick. Only the
     * THERMOSTAT_CONNECTED dialog cannot be cancelled. If no dialog is built, currentDialog stays
     * null but currentStep still changes.
     */
    fun showStep(nextStep: ThermostatState, serialNo: String? = null) {
        dismissDialog()
        currentStep = nextStep
        currentDialog = DialogUtils.createThermostatDialog(this, nextStep, this, this, this, this, serialNo)
        if (currentDialog != null) {
            DialogUtils.showDialog(currentDialog)
            currentDialog!!.setCancelable(nextStep != ThermostatState.THERMOSTAT_CONNECTED)
        }
    }

    /**
     * Replaces the device manager's list with only this device before leaving. Done opens the
     * alerts screen when the device has onCx set and any state field; otherwise it opens the
     * thermostat list with CLEAR_TOP.
     */
    private fun showReturnButtonDialog(utilityDevice : UtilityDevice){
        dismissDialog()

        val listDevices : MutableList<UtilityDevice> = mutableListOf()
        listDevices.add(utilityDevice)
        DeviceManager.getInstance().setDevices(listDevices)

        currentDialog = DialogUtils.createSimpleDialog(
            this,  getString(R.string.thermostat_press_return_button), R.drawable.selector_small_green_alert,
            R.string.done,
            {
                if(utilityDevice.onCx && DeviceStateUtils.hasAnyStateField(utilityDevice)){
                    openThermostatAlerts()
                } else {
                    openThermostats(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
            }
        )
        if (currentDialog != null) {
            currentDialog!!.show()
        }
    }
    /**
     * The progress view stays visible until the result arrives. True starts connecting, while
     * false or null shows the registration error.
     */
    private fun startRegistration() {
        AppUtils.setViewVisible(progressLayout, true)
        viewModel.sendNetworkConfig(registerNetwork)
        viewModel.networkConfigResult().observe(this) { success ->
            if (success == true) {
                startConnecting()
            } else {
                onRegistrationError()
            }
        }
    }

    private fun onRegistrationError() {
        AppUtils.setViewVisible(progressLayout, false)
        showStep(ThermostatState.THERMOSTAT_REGISTRATION_ERROR)
    }


    /**
     * Whether the phone is connected to the Bluelink Wi-Fi network.
     */
    private val isConnectedToBluelinkWifi: Boolean
        get() {
            val wifiSsid = WifiUtils.getCurrentSsid(this)
            return wifiSsid != null && WifiUtils.stripQuotes(wifiSsid) == BLUELINK_WIFI_SSID
        }

    /**
     * With wifiStateChangeTime at 1000, this turns true once the clock passes 181000.
     */
    private fun isConnectionTimedOut(): Boolean {
        return System.currentTimeMillis() > wifiStateChangeTime + NETWORK_TIMEOUT
    }

    /**
     * Its result becomes the receiver's wifiHandled. From Android Q, apps cannot switch Wi-Fi on,
     * so the internet panel is opened and the network-suggestion result is returned. Before Q, an
     * open network is added, or updated if it exists, at the highest priority, and the phone
     * reconnects to it.
     */
    @Suppress("DEPRECATION")
    private fun enableBluelinkWifi(): Boolean {
        val wifiManager: WifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!wifiManager.isWifiEnabled) {
                startActivityForResult(Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY), 0)
            }

            WifiUtils.replaceNetworkSuggestion(wifiManager, BLUELINK_WIFI_SSID)
        } else {
            var bluelinkNetworkId = WifiUtils.findNetworkIdBySsid(this, BLUELINK_WIFI_SSID)

            // Connect to Bluelink network
            if (!wifiManager.isWifiEnabled) {
                wifiManager.isWifiEnabled = true
            }

            val wifiConfig = WifiConfiguration()
            // WifiConfiguration expects the SSID wrapped in double quotes.
            wifiConfig.SSID = String.format("\"%s\"", BLUELINK_WIFI_SSID)
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
            wifiConfig.priority = AppUtils.getMaxWifiPriority(wifiManager)
            if (bluelinkNetworkId == -1) {
                bluelinkNetworkId = wifiManager.addNetwork(wifiConfig)
            } else {
                wifiManager.updateNetwork(wifiConfig)
            }

            WifiUtils.reconnectToNetwork(wifiManager, bluelinkNetworkId)
        }
    }

    /**
     * Old observers are removed before the new one is added, so the five-second polls do not pile
     * up observers. Each result goes to onDeviceOnline.
     */
    private fun loadDeviceDetails() {
        viewModel.loadDevice(deviceUuid)
        viewModel.deviceLoaded().removeObservers(this)
        viewModel.deviceLoaded().observe(this, object : Observer<UtilityDevice?> {
            override fun onChanged(utilityDevice: UtilityDevice?) {
                onDeviceOnline(utilityDevice)
            }
        })
    }

    private fun removeTimeoutCallbacks() {
        // A null token removes every runnable on the handler: polling, the 45-second Wi-Fi
        // callback, the 25-second timezone step and the 3-second return dialog.
        handler.removeCallbacksAndMessages(null)
    }

    private fun cancelConnection() {
        // jobTracker comes from the base class and is only cleared when it is non-null.
        jobTracker?.clear()
        removeTimeoutCallbacks()
    }

    private fun onDeviceOnline(utilityDevice: UtilityDevice?) {
        // Null or offline results are ignored, so polling goes on until the runnable reaches its
        // timeout.
        if (utilityDevice != null && utilityDevice.online) {
            removeTimeoutCallbacks()
            onThermostatConnected(utilityDevice)
        }
    }

    private fun onThermostatConnected(utilityDevice: UtilityDevice) {
        showStep(ThermostatState.THERMOSTAT_CONNECTED)

        // Waits 25000 ms on the shared handler before the timezone step, so cancel or destroy can
        // still stop it. The user is read when the post runs.
        handler.postDelayed({
            configureDeviceTimezone(
                utilityDevice,
                LocationProvider.getInstance().getUser()
            )
        }, 25000)
    }

    private fun configureDeviceTimezone(utilityDevice: UtilityDevice?, user: User?) {
        // Returning here leaves the flow stopped on the connected dialog.
        if (user == null || utilityDevice == null) {
            return
        }

        val newTimesoneOffset = TimezoneUtils.findOffsetByValue(this, user.timezone)
        // An unknown user timezone skips the update and goes straight to assignment.
        if (newTimesoneOffset == null) {
            loadUserAndRegister(utilityDevice, user)
            return
        }

        val data = TimezoneUtils.stateDataForOffset(newTimesoneOffset)
        val utilityDeviceMetaData =
            if (utilityDevice.getDeviceMetadata() != null) utilityDevice.getDeviceMetadata() else UtilityDeviceMetaData()
        utilityDeviceMetaData.setTimezone(TimezoneUtils.findNameByOffset(this, newTimesoneOffset))
        utilityDevice.setDeviceMetadata(utilityDeviceMetaData)
        viewModel.updateTimezone(utilityDevice, data)
        viewModel.timezoneUpdated().observe(this, object : Observer<UtilityDevice?> {
            override fun onChanged(unused: UtilityDevice?) {
                TimezoneUtils.updateThermostatTimeInformation(utilityDevice)
                loadUserAndRegister(utilityDevice, user)
            }
        })

        // Assignment continues on success and on error alike, so a failed timezone update does not
        // stop registration.
        viewModel.timezoneUpdateError().observe(this, object : Observer<Throwable?> {
            override fun onChanged(unused: Throwable?) {
                loadUserAndRegister(utilityDevice, user)
            }
        })
    }

    /**
     * Both outcomes call verifyThermostat with registerNetwork.ssid, which holds the home SSID or
     * a single space depending on setSsid; nothing happens if it is null.
     */
    private fun loadUserAndRegister(utilityDevice: UtilityDevice, user: User) {
        viewModel.assignDeviceToUser(utilityDevice, user)
        viewModel.deviceAssigned().observe(this, object : Observer<UtilityDevice?> {
            override fun onChanged(unused: UtilityDevice?) {
                if (registerNetwork != null && registerNetwork!!.ssid != null) {
                    verifyThermostat(registerNetwork!!.ssid)
                }
            }
        })

        viewModel.deviceAssignError().observe(this, object : Observer<Throwable?> {
            override fun onChanged(error: Throwable?) {
                if (registerNetwork != null && registerNetwork!!.ssid != null) {
                    verifyThermostat(registerNetwork!!.ssid)
                }
            }
        })
    }

    private fun verifyThermostat(deviceId: String?) {
        viewModel.verifyThermostat(deviceId, deviceUuid)

        viewModel.thermostatVerified().observe(this, object : Observer<UtilityDevice?> {
            override fun onChanged(utilityDevice: UtilityDevice?) {
                    // The return-button dialog appears 3000 ms after verification, and only for a
                    // non-null device.
                    handler.postDelayed({
                    if (utilityDevice != null){
                        showReturnButtonDialog(utilityDevice)
                    }
                   }, 3000)

            }
        })
        viewModel.thermostatVerifyError().observe(this, object : Observer<Throwable?> {
            override fun onChanged(error: Throwable?) {
                dismissDialog()
                showRegistrationError(AppUtils.getExistsErrorMessage(this@WifiSetupBaseActivity, error))
            }
        })
    }

    /**
     * The old dialog is dismissed before createErrorDialog replaces the reference; in the other
     * order it would stay on screen.
     */
    private fun showRegistrationError(errorMessage: String?) {
        DialogUtils.dismissDialog(currentDialog)
        createErrorDialog(errorMessage)
        DialogUtils.showDialog(currentDialog)
    }

    private fun createErrorDialog(message: String?) {


        // The button handler dismisses whatever currentDialog holds when it is clicked.
        currentDialog = DialogUtils.createInfoDialog(this,
            null,
            message,
            true
        ) { view ->
            DialogUtils.dismissDialog(currentDialog)
        }
    }

    /**
     * When the phone is already on the Bluelink network, the listener runs at once and no receiver
     * or timeout clock is started. Otherwise any earlier receiver is removed first, so at most one
     * is registered.
     */
    private fun registerWifiReceiver(wifiConnectedListener: OnWifiConnectedListener) {
        if (isConnectedToBluelinkWifi) {
            wifiConnectedListener.onConnected()
            return
        }

        unregisterWifiReceiver()
        wifiStateChangeTime = System.currentTimeMillis()
        wifiReceiver = createWifiReceiver(wifiConnectedListener)
        val filter = IntentFilter()
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(wifiReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(wifiReceiver, filter)
        }
    }

    /**
     * Each receiver keeps its own flags. wifiHandled stops repeated enable attempts until the next
     * connect event, and wasNetworkInfoNull drops back-to-back intents without network info.
     */
    private fun createWifiReceiver(wifiConnectedListener: OnWifiConnectedListener): BroadcastReceiver {
        return object : BroadcastReceiver() {
            private var wifiHandled = false
            private var wasNetworkInfoNull = false
            override fun onReceive(context: Context, intent: Intent) {
                if (WifiManager.NETWORK_STATE_CHANGED_ACTION == intent.action) {
                    val networkInfo = intent.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)

                    if (networkInfo != null && networkInfo.isConnected) {
                        // A connection to some other network resets this, so the next event may
                        // try enableBluelinkWifi again.
                        wifiHandled = false
                        if (isConnectedToBluelinkWifi) {
                            showStep(ThermostatState.LOADING_ACTION)
                            // The onConnected callback runs 45000 ms after the phone joins the
                            // Bluelink network, on the shared handler, so cancelConnection() and
                            // removeTimeoutCallbacks() clear it on cancel, back or destroy.
                            handler.postDelayed({    wifiConnectedListener.onConnected() }, 45000);
                            unregisterWifiReceiver()

                            return
                        }
                    }

                    if (wasNetworkInfoNull && null == networkInfo) {
                        // Ignore a repeated intent without network info
                        return
                    }
                    wasNetworkInfoNull = null == networkInfo

                    if (wifiHandled) {
                        return  // Ignore multiple events - only need to do this the first time
                    }
                    // The timeout is checked only when a broadcast arrives; with no broadcasts
                    // this branch is never reached.
                    if (isConnectionTimedOut()) {
                        unregisterWifiReceiver()
                        showStep(ThermostatState.CANNOT_LOCATE_THERMOSTAT)
                    } else {
                        wifiHandled = enableBluelinkWifi()
                    }
                }
            }
        }
    }

    /**
     * Sends the network settings only while the phone is on the Bluelink network; otherwise it
     * shows the not-connected step, whose positive button checks again.
     */
    private fun onWifiCheckResult() {
        if (isConnectedToBluelinkWifi) {
            startRegistration()
        } else {
            showStep(ThermostatState.THERMOSTAT_NOT_CONNECTED)
        }
    }

    private fun unregisterWifiReceiver() {
        if (wifiReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; that is swallowed, and the field is cleared either way.
            try {
                this.unregisterReceiver(wifiReceiver)
            } catch (ignored: IllegalArgumentException) {
            } finally {
                wifiReceiver = null
            }
        }
    }

    private fun disconnectFromBluelinkWifi() {
        unregisterWifiReceiver()
        // Does nothing to Wi-Fi unless the phone is on the Bluelink network; it then disconnects
        // and rejoins the network saved as networkId.
        if (!isConnectedToBluelinkWifi) {
            return
        }

        // Disconnect from Bluelink wifi network
        val wifiManager: WifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        wifiManager.disconnect()
        WifiUtils.reconnectToNetwork(wifiManager, networkId)
    }

    /**
     * Keeps the reference, so onActivityResult can show the same dialog again.
     */
    fun dismissDialog() {
        if (currentDialog != null) {
            currentDialog!!.dismiss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the Wi-Fi steps screen returns, the current dialog is shown again and, for a
        // WifiSettingDialog, updated with the Bluelink connection state.
        if (DalretixAppConstants.WIFI_SETTINGS_STEPS_CODE != null && requestCode == DalretixAppConstants.WIFI_SETTINGS_STEPS_CODE) {
            DialogUtils.showDialog(currentDialog)
            if (currentDialog != null && (currentDialog is WifiSettingDialog)) {
                (currentDialog as WifiSettingDialog).setWifiConnected(this.isConnectedToBluelinkWifi)
            }
        }
    }

    private fun openThermostatAlerts() {
        val bundle = Bundle()
        // The alerts screen receives position 0 and the registration marker; CLEAR_TOP plus finish
        // removes this flow from the back stack.
        bundle.putInt("device_details_position", 0)
        bundle.putString("register_type", "register_value")

        val intent = Intent(applicationContext, ThermostatAlertsActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtras(bundle)
        startActivity(intent)
        finish()
    }

    override fun onBackPressed() {
        // Stops polling and any pending delayed step before the screen closes.
        cancelConnection()
        super.onBackPressed()
    }

    override fun onClick(view: View) {
        val id = view.id
        // Every click dismisses the current dialog first. The cancel button also stops all pending
        // work and the receiver, and then the branch for currentStep still runs.
        dismissDialog()
        if (id == R.id.cancel_button) {
            cancelConnection()
            DialogUtils.dismissDialog(currentDialog)
            unregisterWifiReceiver()
        }
        when (currentStep) {
            ThermostatState.START_CONNECTING_TO_THERMOSTAT -> {
                if (id != R.id.b_positive_dialog) {
                    return
                }
                // For example, a positive click with wifiConfigured false shows DETECTING_NETWORK
                // and waits for the broadcast; with it true the SSID is checked at once.
                if (!wifiConfigured) {
                    showStep(ThermostatState.DETECTING_NETWORK)
                    registerWifiReceiver(object : OnWifiConnectedListener {
                        override fun onConnected() {
                            onWifiCheckResult()
                        }
                    })
                    return
                }
                onWifiCheckResult()
            }

            // Any click while connecting cancels the polling.
            ThermostatState.CONNECTING_TO_THERMOSTAT -> {
                cancelConnection()
            }

            ThermostatState.THERMOSTAT_NOT_CONNECTED -> {
                if (id != R.id.b_positive_dialog) {
                    dismissDialog()
                } else {
                    onWifiCheckResult()
                }
            }

            ThermostatState.BEFORE_CONNECTING_TO_THERMOSTAT_1 -> {
                if (id != R.id.b_positive_dialog) {
                    return
                }
                // The cast throws unless the dialog made for this step is a WifiSettingDialog.
                if (wifiConfigured) {
                    showStep(ThermostatState.BEFORE_CONNECTING_TO_THERMOSTAT_2)
                    (currentDialog as WifiSettingDialog).setWifiConnected(this.isConnectedToBluelinkWifi)
                } else {
                    showStep(ThermostatState.START_CONNECTING_TO_THERMOSTAT)
                }
            }

            ThermostatState.BEFORE_CONNECTING_TO_THERMOSTAT_2 -> {
                if (id != R.id.b_positive_dialog) {
                    // Only the Wi-Fi button opens the steps screen; other buttons apart from the
                    // positive one do nothing.
                    if (id != R.id.b_wifi_dialog) {
                        return
                    }
                    openWifiSettings()
                    return
                }
                showStep(ThermostatState.START_CONNECTING_TO_THERMOSTAT)
            }

            ThermostatState.RETRY_CONNECTING -> {
                if (id != R.id.b_positive_dialog) {
                    return
                }
                // Goes back to the first pre-connection step and passes serialNo to its dialog.
                showStep(ThermostatState.BEFORE_CONNECTING_TO_THERMOSTAT_1, serialNo)
            }
            else -> {}
        }
    }

    private fun openWifiSettings() {
        val intent = Intent(this, WifiNetworkSetupStepsActivity::class.java)
        // The !! throws a NullPointerException when the request code is null.
        startActivityForResult(intent, DalretixAppConstants.WIFI_SETTINGS_STEPS_CODE!!)
    }

    private fun newTimeoutRunnable(): ConnectionTimeoutRunnable<VB> {
        return ConnectionTimeoutRunnable<VB>(this)
    }

    override fun onDestroy() {
        // Pending handler work is cleared first, so no delayed step tries to show a dialog on a
        // destroyed activity.
        cancelConnection()
        DialogUtils.dismissDialog(currentDialog)
        unregisterWifiReceiver()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // On returning to the screen while the Wi-Fi settings dialog is still showing, the flow
        // refreshes its state and moves on to START_CONNECTING_TO_THERMOSTAT.
        if (currentStep == ThermostatState.BEFORE_CONNECTING_TO_THERMOSTAT_2 && currentDialog != null && currentDialog!!.isShowing) {
            refreshWifiDialog()
            showStep(ThermostatState.START_CONNECTING_TO_THERMOSTAT)
        }
    }

    private fun refreshWifiDialog() {
        // Only acts on the Wi-Fi settings step; the cast there throws for any other dialog type.
        if (currentDialog != null && currentStep == ThermostatState.BEFORE_CONNECTING_TO_THERMOSTAT_2) {
            (currentDialog as WifiSettingDialog).setWifiConnected(this.isConnectedToBluelinkWifi)
        }
    }
}
