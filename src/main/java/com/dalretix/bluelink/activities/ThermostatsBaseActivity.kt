/*
 * Shared base for screens that list thermostats and send the user from the selected device to the
 * details, update, alerts, calendar and other screens. initViews takes views from a
 * ThermostatsBinding and wires the click handlers. It then calls updateHeaderButtons, the subclass
 * hook initSubclassViews and updateUpdateButtonText, in that order. Subclasses supply the
 * ThermostatRepository whose device count, selected position and selected device every navigation
 * check reads, and they supply observeUser, run on each resume, and refreshDevices, run from the
 * error dialog's retry. Failed requests go through showError, which builds an info dialog in
 * activeDialog and shows it.
 */
package com.dalretix.bluelink.activities

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.obnolor.ApiCallback
import app.obnolor.ObnolorClient
import com.dalretix.bluelink.R
import com.dalretix.bluelink.constants.DalretixAppConstants
import com.dalretix.bluelink.views.ProgressLayout
import com.evdavel.cloudmatixsdk.models.UtilityDevice
import managers.ThermostatRepository
import app.binding.ThermostatsBinding
import app.util.AppPreferences
import app.util.AppUtils
import app.util.DeviceStateUtils
import app.util.DialogUtils

/**
 * Base activity for thermostat-list screens.
 */
abstract class ThermostatsBaseActivity<VB : ViewBinding> : BaseInviteActivity<VB>() {
    protected lateinit var rvDevicesList: RecyclerView
    protected lateinit var enterButton: Button
    private lateinit var logoutButton: Button
    protected lateinit var updateThermostatsButton: Button
    protected lateinit var progressLayout: ProgressLayout

    /**
     * Listeners are bound only when the binding is ThermostatsBinding; otherwise the
     * lateinit fields stay unset and the calls that follow would throw on first access.
     */
    override fun initViews() {
        val binding = this.binding
        if (binding is ThermostatsBinding) {
            this.rvDevicesList = binding.rvDevicesList
            this.enterButton = binding.enterDeviceButton
            this.logoutButton = binding.logoutButton
            this.updateThermostatsButton = binding.updateDeviceButton
            this.progressLayout = binding.progressLayout
            this.logoutButton.setOnClickListener(::onLogoutClick)
            this.updateThermostatsButton.setOnClickListener(::onUpdateClick)
            binding.updateAccountButton.setOnClickListener(::onAccountClick)
            binding.smartDataReportsButton.setOnClickListener(::onReportClick)
            binding.holidayCalendarButton.setOnClickListener(::onCalendarClick)
            binding.updateAlertsButton.setOnClickListener(::onAlertsClick)
            binding.topLogo.backButton.setOnClickListener(::onCloseClick)
            binding.serviceDealerButton.setOnClickListener(::onDealerClick)
            binding.helpButton.setOnClickListener(::onHelpClick)
            this.enterButton.setOnClickListener(::onEnterDeviceClick)
        }
        // The header is adjusted before the subclass hook runs, and the update button's label is
        // set last from the repository's current device count.
        this.updateHeaderButtons()
        this.initSubclassViews()
        this.updateUpdateButtonText()
    }

    /**
     * initViews already reads deviceCount through updateUpdateButtonText, so the subclass must
     * have this ready before initViews runs.
     */
    protected abstract val repository: ThermostatRepository

    /**
     * Called on every onResume, before the register-user-start flag is cleared.
     */
    protected abstract fun observeUser()

    /**
     * Only triggered from the error dialog's action, and only when showError matched
     * ERROR_NOT_FOUND.
     */
    protected abstract fun refreshDevices()

    protected abstract fun initSubclassViews()

    /**
     * Opens details only for a valid selected position whose device has at least one state field
     * according to DeviceStateUtils. Otherwise it shows the offline toast. The details screen
     * receives the position under device_details_position, not the device.
     */
    protected fun openDeviceDetails() {
        val repo = this.repository
        val position = repo.selectedPosition
        if (!repo.isValidPosition(position) || !DeviceStateUtils.hasAnyStateField(repo.selectedDevice)) {
            Toast.makeText(this, R.string.error_thermostat_offline, Toast.LENGTH_SHORT).show()
            return
        }
        this.startActivity(
            Intent(this.applicationContext, DeviceDetailsActivity::class.java)
                .putExtra("device_details_position", position)
        )
    }

    override fun setupContent() {
        val binding = this.binding
        if (binding is ThermostatsBinding) {
            binding.topLogo.titleText.setText(R.string.thermostats_activity_title)
        }
    }

    /**
     * The message starts as the try-again text. A parsed error whose code equals ERROR_NOT_FOUND
     * gets the not-linked message plus a retry, and any other parsed error gets AppUtils' generic
     * message. When toErrorResponse returns null, the default text stays and no retry is offered.
     */
    protected fun showError(e1: Throwable) {
        var errorMessage = this.getString(R.string.error_try_again_later)
        val errorRes = AppUtils.toErrorResponse(e1)
        var showRetry = false
        if (errorRes != null) {
            if (errorRes.errorCode != null && DalretixAppConstants.ERROR_NOT_FOUND == errorRes.errorCode) {
                errorMessage = this.getString(R.string.error_thermostat_not_linked_to_account)
                showRetry = true
            } else {
                errorMessage = AppUtils.getGenericErrorMessage(this, errorRes)
            }
        }
        AppUtils.setViewVisible(this.progressLayout, false)
        this.showSnackbar(errorMessage, showRetry)
        // showSnackbar only builds and stores the dialog; this call displays it.
        DialogUtils.showDialog(this.activeDialog)
    }

    /**
     * Builds an info dialog rather than a snackbar and stores it in activeDialog, replacing the
     * previous reference without showing it. b decides whether the dialog's action also reloads
     * devices.
     */
    private fun showSnackbar(message: String, b: Boolean) {
        this.activeDialog = DialogUtils.createInfoDialog(this, null, message, true) { view ->
            this.onSnackbarActionClick(b, view)
        }
    }

    /**
     * The dialog is dismissed before any refresh, so a retry never leaves it open.
     */
    private fun onSnackbarActionClick(b: Boolean, view: View) {
        DialogUtils.dismissDialog(this.activeDialog)
        if (b) {
            this.refreshDevices()
        }
    }

    /**
     * With deviceCount 0 the button reads add_new; with 3 devices it reads update_thermostats.
     */
    protected fun updateUpdateButtonText() {
        this.updateThermostatsButton.setText(if (this.repository.deviceCount > 0) R.string.update_thermostats else R.string.add_new)
    }

    /**
     * Dealer builds hide logout with INVISIBLE, which keeps its layout space, and show the back
     * button inside top_logo. Either !! throws if that view is absent from the layout.
     */
    private fun updateHeaderButtons() {
        if (AppUtils.isDealerBuild()) {
            this.logoutButton.visibility = View.INVISIBLE
            this.binding.root.findViewById<View>(R.id.top_logo)!!.findViewById<ImageButton>(R.id.ib_left_back)!!.visibility = View.VISIBLE
        }
    }

    /**
     * Does nothing without a selected device or with an empty uuid. Otherwise it fetches a fresh
     * copy of the device before opening details.
     */
    private fun onEnterDeviceClick(view: View) {
        val selectedDevice = this.repository.selectedDevice
        if (selectedDevice == null || TextUtils.isEmpty(selectedDevice.uuid)) {
            return
        }
        this.fetchDeviceDetails(selectedDevice.uuid)
    }

    /**
     * The request is added to jobTracker. On success, a non-null result replaces the repository's
     * device, and details are opened even when the result is null, so openDeviceDetails then
     * checks the existing selected device. Both paths hide the progress layout first.
     */
    private fun fetchDeviceDetails(uuid: String) {
        AppUtils.setViewVisible(this.progressLayout, true)
        this.jobTracker.add(ObnolorClient.getInstance().getUtilityDevice(uuid, object : ApiCallback<UtilityDevice> {
            override fun onSuccess(result: UtilityDevice?) {
                if (result != null) {
                    this@ThermostatsBaseActivity.repository.updateDevice(result)
                }
                AppUtils.setViewVisible(this@ThermostatsBaseActivity.progressLayout, false)
                this@ThermostatsBaseActivity.openDeviceDetails()
            }

            override fun onError(throwable: Throwable) {
                AppUtils.setViewVisible(this@ThermostatsBaseActivity.progressLayout, false)
                this@ThermostatsBaseActivity.showError(throwable)
            }
        }))
    }

    /**
     * The help screen gets the basic-features video URL as an extra under video_url.
     */
    fun showHelp() {
        val title = this.getString(R.string.main_activity_help_title)
        val body = this.getString(R.string.main_activity_help_message)
        val args = Bundle()
        args.putString("video_url", this.getString(R.string.help_basic_features_select_video))
        AppUtils.openHelpWithExtras(this, title, body, args)
    }

    fun logout() {
        AppUtils.logoutAndNavigate(this, this.jobTracker, true)
    }

    fun finishScreen() {
        this.finish()
    }

    private fun onUpdateClick(view: View) {
        this.openUpdateOrAddThermostat()
    }

    private fun openAccountSettings() {
        this.startActivity(Intent(this, AccountSettingsActivity::class.java))
    }

    /**
     * With devices, the selected position is saved under pos before it is checked, so an invalid
     * position is saved too, and then the method returns without navigating. For example, 2
     * devices and position 1 saves 1 and opens UpdateThermostatActivity with 1. With no devices,
     * the prerequisites screen opens in add-thermostat mode.
     */
    private fun openUpdateOrAddThermostat() {
        val repo = this.repository
        val intent: Intent
        if (repo.deviceCount > 0) {
            val position = repo.selectedPosition
            AppPreferences.getInstance().saveLong("pos", position.toLong())
            if (!repo.isValidPosition(position)) {
                return
            }
            intent = Intent(this, UpdateThermostatActivity::class.java).putExtra("device_details_position", position)
        } else {
            intent = Intent(this, PrerequisitesActivity::class.java).putExtra("PREREQUISITES_SCREEN_TYPE", "ADD_THERMOSTAT_PREREQUISITES")
        }
        this.startActivity(intent)
    }

    /**
     * Needs at least one device and a valid selection. It passes the device's uuid and name
     * instead of its position.
     */
    private fun openPerpetualCalendar() {
        val repo = this.repository
        if (repo.deviceCount <= 0 || !repo.isValidPosition(repo.selectedPosition)) {
            return
        }
        val intent = Intent(this.applicationContext, PerpetualCalendarActivity::class.java)
        intent.putExtra("DeviceUUIDKey", repo.selectedDevice.uuid)
        intent.putExtra("DeviceName", repo.selectedDevice.name)
        this.startActivity(intent)
    }

    private fun openDealerInformation() {
        this.startActivity(Intent(this.applicationContext, DealerInformationActivity::class.java))
    }

    private fun openSmartDataReport() {
        this.startActivity(Intent(this, SmartDataReportActivity::class.java))
    }

    /**
     * Alerts depend on the selected device's onCx flag. Online onCx devices open the alerts screen
     * and this screen finishes. Offline ones get a toast, and devices without onCx get an info
     * dialog with no retry.
     */
    private fun openThermostatAlerts() {
        val repo = this.repository
        val position = repo.selectedPosition
        if (!repo.isValidPosition(position)) {
            return
        }
        if (repo.selectedDevice.onCx) {
            if (!DeviceStateUtils.hasAnyStateField(repo.selectedDevice)) {
                Toast.makeText(this.applicationContext, R.string.error_thermostat_offline, Toast.LENGTH_SHORT).show()
            } else {
                val intent = Intent(this.applicationContext, ThermostatAlertsActivity::class.java)
                intent.putExtra("device_details_position", position)
                this.startActivity(intent)
                this.finish()
            }
        } else {
            this.showSnackbar(this.getString(R.string.error_device_not_supporting_alerts), false)
            DialogUtils.showDialog(this.activeDialog)
        }
    }

    private fun onCloseClick(view: View) {
        this.finishScreen()
    }

    private fun onLogoutClick(view: View) {
        this.logout()
    }

    private fun onHelpClick(view: View) {
        this.showHelp()
    }

    private fun onCalendarClick(view: View) {
        this.openPerpetualCalendar()
    }

    private fun onAlertsClick(view: View) {
        this.openThermostatAlerts()
    }

    private fun onDealerClick(view: View) {
        this.openDealerInformation()
    }

    private fun onAccountClick(view: View) {
        this.openAccountSettings()
    }

    private fun onReportClick(view: View) {
        this.openSmartDataReport()
    }

    /**
     * Runs each time the screen returns to the foreground, so the subclass's user observation is
     * restarted on every resume.
     */
    override fun onResume() {
        super.onResume()
        this.observeUser()
        AppPreferences.getInstance().setRegisterUserStartEnabled(false)
    }
}
