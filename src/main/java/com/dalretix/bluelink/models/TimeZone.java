package com.dalretix.bluelink.models;

/**
 * An entry of the time-zone list: the name shown to the user, the value stored for the user and
 * the offset from UTC, read from the same index of the three time-zone resource arrays.
 */
public class TimeZone {

    private String displayName;
    private String value;
    private int offset;

    /**
     * The three values are stored as given; nothing checks that they come from the same array
     * index.
     */
    public TimeZone(String displayName, String value, int offset) {
        this.displayName = displayName;
        this.value = value;
        this.offset = offset;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getValue() {
        return value;
    }

    public int getOffset() {
        return offset;
    }
}
