package com.dalretix.bluelink.models;

import com.dalretix.bluelink.constants.DalretixAppConstants;

/**
 * Clock format of the times shown; the format is the SimpleDateFormat pattern of the mode.
 */
public enum TimeFormat {
    /**
     * Each mode takes its pattern from DalretixAppConstants; changing a constant changes every
     * time shown in that mode.
     */
    MODE_12_HR(DalretixAppConstants.FORMAT_12HR),
    MODE_24_HR(DalretixAppConstants.FORMAT_24HR);

    private final String format;

    TimeFormat(String format) {
        this.format = format;
    }

    public String getFormat() {
        return format;
    }
}
