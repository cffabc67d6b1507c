/*
 * Runs a step-by-step report wizard: the user picks a device and report type, sets options across
 * a sequence of fragments, and the chosen action is sent through the view model. The action can be
 * a quick report, an auto-report setting, an energy chart request or a monthly energy
 * subscription. Selections arrive as EventBus events, handled by the @Subscribe methods. These
 * store the values in fields and then either advance the wizard through showStep or start a send.
 * Each send method issues its request on every call but attaches its LiveData observers only once,
 * guarded by a boolean flag. Schedules are reloaded into ScheduleReportManager on every resume.
 */
package com.dalretix.bluelink.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import app.binding.SmartDataReportBinding
import reports.ScheduleReportManager
import app.util.AppUtils
import app.util.DialogUtils
import app.util.ReportSettings
import app.viewmodel.SmartDataReportViewModel
import com.dalretix.bluelink.R
import com.dalretix.bluelink.constants.ReportType
import com.dalretix.bluelink.fragments.BaseFragment
import com.dalretix.bluelink.fragments.SelectAutoReportFeaturesFragment
import com.dalretix.bluelink.fragments.SelectEnergyUsageReportFeaturesFragment
import com.dalretix.bluelink.fragments.SelectReportContentFragment
import com.dalretix.bluelink.fragments.SelectReportSourceFragment
import com.dalretix.bluelink.fragments.SelectReportTimePeriodFragment
import com.dalretix.bluelink.models.events.SelectAutoReportFeaturesEvent
import com.dalretix.bluelink.models.events.SelectEnergyUsageReportFeaturesEvent
import com.dalretix.bluelink.models.events.SelectReportContentEvent
import com.dalretix.bluelink.models.events.SelectReportSourceEvent
import com.dalretix.bluelink.models.events.SelectReportTimePeriodEvent
import com.dalretix.bluelink.models.events.SubscribeEnergyUsageReportFeaturesEvent
import com.dalretix.bluelink.views.ProgressLayout
import com.evdavel.cloudmatixsdk.models.UtilityDevice
import dialogs.MessageDialog
import java.text.SimpleDateFormat
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SmartDataReportActivity : BaseViewModelActivity<SmartDataReportViewModel, SmartDataReportBinding>(SmartDataReportViewModel::class) {

    private lateinit var progressLayout: ProgressLayout
    private var dialog: MessageDialog? = null
    /**
     * Holds the fragment last added by showStep or onBackPressed. The type checks against it stop
     * the same step's fragment from being added twice in a row.
     */
    private var currentFragment: BaseFragment<*>? = null
    /**
     * The schedulesObserved, chartObserved, quickObserved, autoObserved and energyObserved flags
     * each ensure their LiveData observers are registered once per activity instance. Repeated
     * sends then reuse those observers instead of stacking duplicate callbacks that would show
     * several dialogs.
     */
    private var schedulesObserved = false
    /**
     * Set only by loadSchedules(true). When the schedules observer sees it true, it navigates
     * home.
     */
    private var returnToHomeAfterLoad = false
    private var chartObserved = false
    private var quickObserved = false
    private var autoObserved = false
    private var energyObserved = false

    /**
     * Step 0 is the source choice and step 1 is the time period or features screen. Step 2 is the
     * content choice, which only adds a fragment for QUICK reports.
     */
    private var stepIndex = 0
    private var reportType: ReportType? = null
    private var selectedDevice: UtilityDevice? = null

    /**
     * Option values passed to the quick and auto report requests. They keep their defaults (0,
     * false, and 1 day) until an event overwrites them.
     */
    private var fileFormat = 0
    private var content = 0
    private var frequency = 0
    private var active = false
    private var days = 1

    companion object {
        /**
         * Pattern gives the full month name, a two-digit day and a four-digit year, using the
         * default locale.
         */
        @SuppressLint("SimpleDateFormat")
        private val displayDateFormat = SimpleDateFormat("MMMM dd, yyyy")

        /**
         * The Z is a quoted literal, so parsing reads it as plain text and applies the formatter's
         * default time zone rather than an offset.
         */
        @SuppressLint("SimpleDateFormat")
        private val apiDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
    }


    /**
     * Shows the progress overlay and requests schedules on every call. Passing true also arranges
     * a return home once the result arrives.
     */
    private fun loadSchedules(returnAfter: Boolean) {
        AppUtils.setViewVisible(progressLayout, true)
        if (returnAfter) returnToHomeAfterLoad = true
        viewModel.loadSchedules()
        if (schedulesObserved) return
        schedulesObserved = true
        viewModel.getSchedules().observe(this) {
            // The current LiveData value is read again here. A null or empty list is stored as an
            // empty ArrayList, so the manager always receives a non-null list.
            val list = viewModel.getSchedules().value
            if (!list.isNullOrEmpty()) {
                ScheduleReportManager.getInstance().setReports(list)
            } else {
                ScheduleReportManager.getInstance().setReports(ArrayList())
            }
            AppUtils.setViewVisible(progressLayout, false)
            if (returnToHomeAfterLoad) {
                returnToHome()

            }

        }
        // On error, the exception is printed and the overlay hidden. No navigation happens even if
        // a return home was requested.
        viewModel.getSchedulesError().observe(this) {
            viewModel.getSchedulesError().value?.printStackTrace()
            AppUtils.setViewVisible(progressLayout, false)
        }
    }

    private fun returnToHome() {
        // These combined flags are passed to the inherited openThermostats call.
        val flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        openThermostats(flags)
    }

    /**
     * Does nothing without a selected device. If the device has no uuid, the overlay is shown but
     * no fetch is made.
     */
    private fun sendEnergyUsageReport() {
        selectedDevice?.let { device ->
            AppUtils.setViewVisible(progressLayout, true)
            device.uuid?.let { uuid ->
                viewModel.fetchChart(uuid)
            }
            // return@let leaves only the let block, which is also the end of the method, so the
            // fetch above has already been issued.
            if (chartObserved) return@let
            chartObserved = true
            viewModel.getChartReport().observe(this) {
                AppUtils.setViewVisible(progressLayout, false)
                // Success opens a dialog whose OK button also finishes the activity.
                showMessageDialog(resources.getString(R.string.send_report_status))

            }
            viewModel.getChartReportError().observe(this) {
                AppUtils.setViewVisible(progressLayout, false)
                showSendError()
            }
        }
    }

    /**
     * Sends using days, fileFormat and content as they stand. These may still be defaults when the
     * time-period event requested an immediate send.
     */
    private fun sendQuickReport() {
        selectedDevice?.let { device ->
            AppUtils.setViewVisible(progressLayout, true)
            device.uuid?.let { uuid ->
                viewModel.sendQuickReport(uuid, days, fileFormat, content)
            }
            if (quickObserved) return@let
            quickObserved = true
            viewModel.getQuickReportResponse().observe(this) {
                AppUtils.setViewVisible(progressLayout, false)
                showMessageDialog(resources.getString(R.string.send_report_status))
            }
            viewModel.getQuickReportError().observe(this) {
                AppUtils.setViewVisible(progressLayout, false)
                showSendError()
            }

        }
    }

    /**
     * Sends the auto-report setting with all stored options, including active and frequency, from
     * the latest features event.
     */
    private fun sendAutoReport() {
        selectedDevice?.let { device ->
            AppUtils.setViewVisible(progressLayout, true)
            device.uuid?.let { uuid ->
                viewModel.sendAutoReport(uuid, days, fileFormat, content, active, frequency)
            }
            if (autoObserved) return@let
            autoObserved = true
            viewModel.getAutoReportResponse().observe(this) {
                // The success message starts as the saved text. Only an active response with a
                // non-empty nextScheduledTime gets the next-report time appended.
                val response = viewModel.getAutoReportResponse().value
                AppUtils.setViewVisible(progressLayout, false)
                var message = resources.getString(R.string.auto_report_setting_saved)
                if (response != null) {
                    if (response.active && !TextUtils.isEmpty((response.nextScheduledTime))) {
                        try {
                            // Converts the API timestamp into the display pattern before inserting
                            // it into the next-scheduled string resource.
                            val date = apiDateFormat.parse(response.nextScheduledTime)
                            val displayFormat = if (date != null) {
                                displayDateFormat.format(date)
                            } else {
                                null
                            }
                            message += String.format(resources.getString(R.string.next_scheduled_report_time), displayFormat)
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }
                    }
                }
                showMessageDialog(message)
            }
            viewModel.getAutoReportError().observe(this) {
                AppUtils.setViewVisible(progressLayout, false)
                showSendError()
            }
        }
    }

    /**
     * Adds the fragment for the given step only if the current fragment is not already of that
     * type. stepIndex and the title are updated in every case.
     */
    private fun showStep(index: Int) {
        when (index) {
            0 -> {
                if (currentFragment !is SelectReportSourceFragment) {
                    currentFragment = SelectReportSourceFragment.Companion.newInstance()
                    addFragment(
                        R.id.fl_smart_data_report_fragment_container, currentFragment as SelectReportSourceFragment,
                        "SelectReportSourceFragment",
                        "SelectReportSourceFragment", true
                    )
                }
            }
            1 -> {
                // The else branch covers energy-usage reports and a null reportType.
                when (reportType) {
                    ReportType.QUICK -> {
                        if (currentFragment !is SelectReportTimePeriodFragment) {
                            currentFragment = SelectReportTimePeriodFragment.Companion.newInstance(selectedDevice?.name)
                            addFragment(
                                R.id.fl_smart_data_report_fragment_container,
                                currentFragment as SelectReportTimePeriodFragment,
                                "SelectReportTimePeriodFragment",
                                "SelectReportTimePeriodFragment", true
                            )
                        }
                    }

                    ReportType.AUTO -> {
                        if (currentFragment !is SelectAutoReportFeaturesFragment) {
                            // Read as a value: the Java field Companion, not the nested class of that name.
                            val factory = SelectAutoReportFeaturesFragment.Companion
                            currentFragment = factory.newInstance(selectedDevice?.name, selectedDevice?.uuid)
                            addFragment(
                                R.id.fl_smart_data_report_fragment_container,
                                currentFragment as SelectAutoReportFeaturesFragment,
                                "SelectAutoReportFeaturesFragment",
                                "SelectAutoReportFeaturesFragment", true
                            )
                        }
                    }

                    else -> {
                        if (currentFragment !is SelectEnergyUsageReportFeaturesFragment) {
                            // Read as a value: the Java field Companion, not the nested class of that name.
                            val factory = SelectEnergyUsageReportFeaturesFragment.Companion
                            currentFragment = factory.newInstance(selectedDevice?.name, selectedDevice?.uuid)
                            addFragment(
                                R.id.fl_smart_data_report_fragment_container,
                                currentFragment as SelectEnergyUsageReportFeaturesFragment,
                                "SelectEnergyUsageReportFeaturesFragment",
                                "SelectEnergyUsageReportFeaturesFragment", true
                            )
                        }
                    }
                }

            }
            2 -> {
                // For non-QUICK types, nothing is added at step 2, though stepIndex still becomes
                // 2.
                if (reportType == ReportType.QUICK && currentFragment !is SelectReportContentFragment) {
                    // Read as a value: the Java field Companion, not the nested class of that name.
                    val factory = SelectReportContentFragment.Companion
                    currentFragment = factory.newInstance(selectedDevice?.name)
                    addFragment(
                        R.id.fl_smart_data_report_fragment_container,
                        currentFragment as SelectReportContentFragment,
                        "SelectReportContentFragment",
                        "SelectReportContentFragment", true
                    )
                }
            }
        }
        stepIndex = index
        updateTitle()
    }

    /**
     * The dialog is kept in a field so its button callback can dismiss it. Unlike
     * showMessageDialog, the activity stays open so the user can retry.
     */
    private fun showSendError() {
        dialog = DialogUtils.createDialog(this, resources.getString(R.string.send_report_status_error), true) {
            dialog?.dismiss()
        }
        dialog?.show()
    }

    private fun showMessageDialog(text: String) {
        // OK dismisses the dialog and finishes the activity. Every successful send shown through
        // here ends the wizard.
        dialog = DialogUtils.createSimpleDialog(this, text, R.drawable.selector_small_green_note, R.string.ok
        ) {
            dialog?.dismiss()
            finish()
        }
        dialog?.show()
    }

    /**
     * A successful subscription reloads schedules with a return home afterward. An error only
     * hides the overlay, with no dialog.
     */
    private fun subscribeEnergyReport(event: SubscribeEnergyUsageReportFeaturesEvent) {
        selectedDevice?.let { device ->
            AppUtils.setViewVisible(progressLayout, true)
            device.uuid?.let { uuid ->
                viewModel.subscribeEnergyReport(event, uuid)
            }
            if (energyObserved) return@let
            energyObserved = true
            viewModel.getEnergyReportResponse().observe(this) {
                loadSchedules(true)
            }
            viewModel.getEnergyErrorResponse().observe(this) {
                AppUtils.setViewVisible(progressLayout, false)
            }
        }

    }

    private fun updateTitle() {
        // Maps the step and report type to a title. For example, stepIndex 1 with AUTO gives the
        // auto-features title. Any index outside 0–2, such as -1 after backing past the start,
        // gives an empty title.
        val title = when (stepIndex) {
            0 ->  resources.getString(R.string.thermostat_report_source_title)
            1 -> {
                when (reportType) {
                    ReportType.QUICK -> resources.getString(R.string.thermostat_report_time_period_title)
                    ReportType.AUTO -> resources.getString(R.string.thermostat_auto_report_features_title)
                    else -> resources.getString(R.string.thermostat_energy_usage_report_title)
                }
            }
            2 -> resources.getString(R.string.thermostat_report_content_title)
            else -> ""
        }
        binding.topLogo.titleText.text = title
    }

    override fun initViews() {
        // progressLayout is lateinit, so it must be assigned here before any send or schedule load
        // touches it.
        progressLayout = binding.progressLayout
        showStep(0)
    }

    override fun createBinding() = SmartDataReportBinding.inflate(layoutInflater)

    override fun setupContent() {
        updateTitle()
    }


    /**
     * Replaces the default back handling. Step 0 finishes the activity, step 1 re-adds the source
     * fragment, and step 2 re-adds the time-period fragment for QUICK. stepIndex then drops by
     * one. For example, at step 2 of a QUICK report, back shows the time-period fragment and sets
     * stepIndex to 1.
     */
    override fun onBackPressed() {
        if (currentFragment != null) {
            if (stepIndex == 0) {
                finish()
                return
            }
            if (stepIndex == 1) {
                if (currentFragment !is SelectReportSourceFragment) {
                    currentFragment = SelectReportSourceFragment.Companion.newInstance()
                    addFragment(
                        R.id.fl_smart_data_report_fragment_container, currentFragment as SelectReportSourceFragment,
                        "SelectReportSourceFragment",
                        "SelectReportSourceFragment", true
                    )
                }
            } else {
                if (stepIndex == 2) {
                    if (reportType == ReportType.QUICK && currentFragment !is SelectReportTimePeriodFragment) {
                        // selectedDevice is set before step 1 can be reached, because
                        // onSelectReportType only advances when a device is present.
                        currentFragment = SelectReportTimePeriodFragment.Companion.newInstance(selectedDevice!!.name)
                        addFragment(
                            R.id.fl_smart_data_report_fragment_container, currentFragment as SelectReportTimePeriodFragment,
                            "SelectReportTimePeriodFragment",
                            "SelectReportTimePeriodFragment", true
                        )
                    }
                }
            }
        }
        stepIndex -= 1
        updateTitle()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes schedules on each resume without requesting a return home.
        loadSchedules(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectAutoReportFeaturesEvent(event: SelectAutoReportFeaturesEvent) {
        // The features event supplies every auto-report option, and the send follows at once.
        content = event.content
        fileFormat = event.fileFormat
        frequency = event.frequency
        active = event.isActive
        sendAutoReport()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectEnergyUsageReportFeaturesEvent(event: SelectEnergyUsageReportFeaturesEvent?) {
        sendEnergyUsageReport()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectReportContent(event: SelectReportContentEvent) {
        fileFormat = event.fileFormat
        content = event.content
        // Remember-settings saves the current days along with the new content and file format.
        // Otherwise, any saved settings are cleared.
        if (event.isRememberSettings){
            ReportSettings.saveReportSettings(true, days, content, fileFormat)
        } else {
            ReportSettings.clearReportSettings()
        }
        sendQuickReport()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectReportTimePeriod(event: SelectReportTimePeriodEvent) {
        days = event.days
        // A send-now request uses the stored content and file format and skips the content step.
        // Otherwise, the wizard advances one step.
        if (event.sendReportNow()) {
            sendQuickReport()
        } else {
            showStep(stepIndex + 1)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectReportType(event: SelectReportSourceEvent) {
        reportType = event.reportType
        selectedDevice = event.selectedDevice
        // Without a device, the wizard stays on the source step even though reportType was
        // updated.
        selectedDevice?.let {
            showStep(stepIndex + 1)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribeToMonthlyEnergyReport(event: SubscribeEnergyUsageReportFeaturesEvent) {
        subscribeEnergyReport(event)
    }


    override fun onStart() {
        super.onStart()
        // Events are received only between onStart and onStop, so selections posted while the
        // activity is stopped are not handled here.
        AppUtils.registerBus(this)
    }

    override fun onStop() {
        // Unregistering before super.onStop stops event delivery before the stop completes.
        AppUtils.unregisterBus(this)
        super.onStop()
    }
}
