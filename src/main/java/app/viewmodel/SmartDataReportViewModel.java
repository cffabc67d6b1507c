/*
 * Backs the smart data report screen by starting each request through the ObnolorClient singleton
 * and adding the returned disposable to the base view model's disposables. Every callback routes
 * success into a result LiveData and failure into its paired error LiveData, which the screen
 * observes through the getters. Requests are independent, so nothing needs to be called in order.
 * A repeated request overwrites the held value with whichever response arrives last.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.obnolor.ApiCallback;
import app.obnolor.ObnolorClient;

import com.dalretix.bluelink.models.events.SubscribeEnergyUsageReportFeaturesEvent;
import com.evdavel.cloudmatixsdk.network.responseModels.ChartReport;
import com.evdavel.cloudmatixsdk.network.responseModels.QuickReport;
import com.evdavel.cloudmatixsdk.network.responseModels.ScheduleReport;

import java.util.List;

/**
 * Requests of the smart data report screen: the user's scheduled reports, a chart report, a quick
 * report, an automatic report and the energy usage subscription. Each request has a result and an
 * error LiveData.
 */
public final class SmartDataReportViewModel extends BaseViewModel {
    /** Feature code of the energy usage report. */
    private static final int ENERGY_USAGE_FEATURES = 3;

    /**
     * Fields come in result and error pairs, one pair per request. An error does not clear its
     * partner, so after a failure the result LiveData still holds the last successful value.
     */
    private final MutableLiveData<List<ScheduleReport>> schedules = new MutableLiveData<>();
    private final MutableLiveData<Throwable> schedulesError = new MutableLiveData<>();
    private final MutableLiveData<ChartReport> chartReport = new MutableLiveData<>();
    private final MutableLiveData<Throwable> chartReportError = new MutableLiveData<>();
    private final MutableLiveData<QuickReport> quickReportResponse = new MutableLiveData<>();
    private final MutableLiveData<Throwable> quickReportError = new MutableLiveData<>();
    private final MutableLiveData<ScheduleReport> autoReportResponse = new MutableLiveData<>();
    private final MutableLiveData<Throwable> autoReportError = new MutableLiveData<>();
    private final MutableLiveData<ScheduleReport> energyReportResponse = new MutableLiveData<>();
    private final MutableLiveData<Throwable> energyErrorResponse = new MutableLiveData<>();

    /**
     * The application is handed to the base class, which supplies getDisposables().
     */
    public SmartDataReportViewModel(Application app) {
        super(app);
    }

    public final void loadSchedules() {
        // No arguments are passed besides the callback, so the reports listed are whatever the
        // client ties to the current session.
        getDisposables().add(ObnolorClient.getInstance().getScheduleReports(new ApiCallback<List<ScheduleReport>>() {
            @Override
            public void onSuccess(List<ScheduleReport> data) {
                // MutableLiveData.setValue must run on the main thread, so these callbacks are
                // expected there. A null list from the client is stored as it is.
                schedules.setValue(data);
            }

            @Override
            public void onError(Throwable throwable) {
                schedulesError.setValue(throwable);
            }
        }));
    }

    /**
     * The chart is fetched by device uuid alone; calling it for another device replaces the chart
     * held for the previous one.
     */
    public final void fetchChart(String deviceUuid) {
        getDisposables().add(ObnolorClient.getInstance().getChartReport(deviceUuid, new ApiCallback<ChartReport>() {
            @Override
            public void onSuccess(ChartReport data) {
                chartReport.setValue(data);
            }

            @Override
            public void onError(Throwable throwable) {
                chartReportError.setValue(throwable);
            }
        }));
    }

    /**
     * A one-off report of the last days, in the chosen file format and with the chosen content.
     */
    public final void sendQuickReport(String deviceUuid, int days, int fileFormat, int content) {
        // The days, format and content codes go to the client unchanged, with no range check here.
        getDisposables().add(ObnolorClient.getInstance().getQuickReport(deviceUuid, days, fileFormat, content, new ApiCallback<QuickReport>() {
            @Override
            public void onSuccess(QuickReport data) {
                quickReportResponse.setValue(data);
            }

            @Override
            public void onError(Throwable throwable) {
                quickReportError.setValue(throwable);
            }
        }));
    }

    /**
     * Saves a report sent every frequency period while active.
     */
    public final void sendAutoReport(String deviceUuid, int days, int fileFormat, int content, boolean active, int frequency) {
        // This uses the same client call as subscribeEnergyReport, but its results land in
        // autoReportResponse and autoReportError. The screen can therefore tell a saved automatic
        // report apart from a subscription change.
        getDisposables().add(ObnolorClient.getInstance().getScheduleReport(deviceUuid, days, fileFormat, content, active, frequency, new ApiCallback<ScheduleReport>() {
            @Override
            public void onSuccess(ScheduleReport data) {
                autoReportResponse.setValue(data);
            }

            @Override
            public void onError(Throwable throwable) {
                autoReportError.setValue(throwable);
            }
        }));
    }

    /**
     * Turns the energy usage report of the device on or off; the fields it does not use stay
     * unset.
     */
    public final void subscribeEnergyReport(SubscribeEnergyUsageReportFeaturesEvent event, String deviceUuid) {
        // The days, file format and frequency are sent as null and the content is fixed to
        // ENERGY_USAGE_FEATURES (3). Only event.shouldSubscribe varies, so true subscribes the
        // device and false unsubscribes it.
        getDisposables().add(ObnolorClient.getInstance().getScheduleReport(deviceUuid, null, null, ENERGY_USAGE_FEATURES, event.shouldSubscribe, null, new ApiCallback<ScheduleReport>() {
            @Override
            public void onSuccess(ScheduleReport data) {
                energyReportResponse.setValue(data);
            }

            @Override
            public void onError(Throwable throwable) {
                energyErrorResponse.setValue(throwable);
            }
        }));
    }

    /**
     * The getters return the mutable type, so observers can also set values directly.
     */
    public final MutableLiveData<List<ScheduleReport>> getSchedules() {
        return schedules;
    }

    public final MutableLiveData<Throwable> getSchedulesError() {
        return schedulesError;
    }

    public final MutableLiveData<ChartReport> getChartReport() {
        return chartReport;
    }

    public final MutableLiveData<Throwable> getChartReportError() {
        return chartReportError;
    }

    public final MutableLiveData<QuickReport> getQuickReportResponse() {
        return quickReportResponse;
    }

    public final MutableLiveData<Throwable> getQuickReportError() {
        return quickReportError;
    }

    public final MutableLiveData<ScheduleReport> getAutoReportResponse() {
        return autoReportResponse;
    }

    public final MutableLiveData<Throwable> getAutoReportError() {
        return autoReportError;
    }

    public final MutableLiveData<ScheduleReport> getEnergyReportResponse() {
        return energyReportResponse;
    }

    public final MutableLiveData<Throwable> getEnergyErrorResponse() {
        return energyErrorResponse;
    }
}
