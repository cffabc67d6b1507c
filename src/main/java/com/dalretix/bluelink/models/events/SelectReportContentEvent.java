/*
 * Mutable holder of report content and file format as ints plus a rememberSettings flag.
 */
package com.dalretix.bluelink.models.events;

public class SelectReportContentEvent {

    private int content;
    private int fileFormat;
    private boolean rememberSettings;

    /**
     * Leaves content and fileFormat at 0 and rememberSettings false until the setters are called.
     */
    public SelectReportContentEvent() {
    }

    /**
     * Here fileFormat is the second argument, directly after content, whereas
     * SelectAutoReportFeaturesEvent takes it last.
     */
    public SelectReportContentEvent(int content, int fileFormat, boolean rememberSettings) {
        this.content = content;
        this.fileFormat = fileFormat;
        this.rememberSettings = rememberSettings;
    }

    public int getContent() {
        return content;
    }

    public int getFileFormat() {
        return fileFormat;
    }

    public boolean isRememberSettings() {
        return rememberSettings;
    }

    public void setContent(int content) {
        this.content = content;
    }

    public void setFileFormat(int fileFormat) {
        this.fileFormat = fileFormat;
    }

    public void setRememberSettings(boolean rememberSettings) {
        this.rememberSettings = rememberSettings;
    }
}
