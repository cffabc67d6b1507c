/*
 * A HashMap of raw metadata keys with typed accessors for the device name and the two timezone
 * fields.
 */
package com.evdavel.cloudmatixsdk.models;

import java.util.HashMap;

public class UtilityDeviceMetaData extends HashMap<String, Object> {

    public String getDeviceName() {
        // Casts directly, so a non-string value throws ClassCastException; a missing key gives
        // null.
        return (String) get("Device_Name");
    }

    public String getTimezone() {
        Object timezone = get("timezone");
        return timezone != null ? (String) timezone : "";
    }

    public String getTimezoneLabel() {
        Object o = get("timezone_label");
        return o != null ? (String) o : "";
    }

    public void setTimezone(String timezone) {
        put("timezone", timezone);
    }

    public void setTimezoneLabel(String timezoneLabel) {
        put("timezone_label", timezoneLabel);
    }
}
