/*
 * Mutable holder pairing a ReportType with a UtilityDevice; both can be given at construction or
 * set later.
 */
package com.dalretix.bluelink.models.events;

import com.dalretix.bluelink.constants.ReportType;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;

public class SelectReportSourceEvent {

    private ReportType reportType;
    private UtilityDevice selectedDevice;

    /**
     * Leaves both fields null, so the getters return null until the matching setter runs; nothing
     * ties the device to the report type.
     */
    public SelectReportSourceEvent() {
    }

    public SelectReportSourceEvent(ReportType reportType, UtilityDevice selectedDevice) {
        this.reportType = reportType;
        this.selectedDevice = selectedDevice;
    }

    public ReportType getReportType() {
        return reportType;
    }

    public UtilityDevice getSelectedDevice() {
        return selectedDevice;
    }

    public void setReportType(ReportType reportType) {
        this.reportType = reportType;
    }

    public void setSelectedDevice(UtilityDevice selectedDevice) {
        this.selectedDevice = selectedDevice;
    }
}
