/*
 * Mutable holder of four report settings: content, frequency and fileFormat as plain ints plus an
 * isActive flag; no ranges are checked.
 */
package com.dalretix.bluelink.models.events;

public class SelectAutoReportFeaturesEvent {

    private int content;
    private int frequency;
    private int fileFormat;
    private boolean isActive;

    /**
     * Argument order is content, frequency, isActive, fileFormat, unlike the field order; for
     * example new SelectAutoReportFeaturesEvent(1, 2, true, 3) gives getFrequency() 2 and
     * getFileFormat() 3.
     */
    public SelectAutoReportFeaturesEvent(int content, int frequency, boolean isActive, int fileFormat) {
        this.content = content;
        this.frequency = frequency;
        this.fileFormat = fileFormat;
        this.isActive = isActive;
    }

    public int getContent() {
        return content;
    }

    public int getFileFormat() {
        return fileFormat;
    }

    public int getFrequency() {
        return frequency;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setContent(int content) {
        this.content = content;
    }

    public void setFileFormat(int fileFormat) {
        this.fileFormat = fileFormat;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }
}
