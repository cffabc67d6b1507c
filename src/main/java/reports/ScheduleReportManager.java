package reports;

import com.evdavel.cloudmatixsdk.network.responseModels.ScheduleReport;

import java.util.ArrayList;
import java.util.List;

import app.obnolor.ApiCallback;
import app.obnolor.ObnolorClient;

/**
 * Holds the user's scheduled reports, as last loaded from the cloud, for the report screens.
 */
public class ScheduleReportManager {

    private static ScheduleReportManager instance;

    /**
     * Starts empty, so getReportForDevice returns null until the first load succeeds.
     */
    private List<ScheduleReport> reports = new ArrayList<>();

    public static synchronized ScheduleReportManager getInstance() {
        if (instance == null) {
            instance = new ScheduleReportManager();
        }
        return instance;
    }

    public List<ScheduleReport> getReports() {
        return reports;
    }

    public void setReports(List<ScheduleReport> reports) {
        // getReportForDevice iterates this list, so it must not be null.
        this.reports = reports;
    }

    /** The automatic report of the device with this uuid (features 3, its energy usage report, aside), or null if it has none */
    public ScheduleReport getReportForDevice(String deviceUuid) {
        for (ScheduleReport report : reports) {
            // deviceUuid must not be null. A report with null features passes the check, and the
            // first match in list order wins.
            if (report != null && deviceUuid.equals(report.getDevice()) && !Integer.valueOf(3).equals(report.getFeatures())) {
                return report;
            }
        }
        return null;
    }

    /** Reloads the reports from the cloud; a failed request keeps the previous ones */
    public void loadReports() {
        ObnolorClient.getInstance().getScheduleReports(new ApiCallback<List<ScheduleReport>>() {
            @Override
            public void onSuccess(List<ScheduleReport> result) {
                // The whole list is replaced, never merged with the previous one.
                setReports(result);
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }
}
