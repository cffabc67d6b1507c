/*
 * Holds shared string constants: a preferences name and two keys, alert display names, and
 * notification channel labels.
 */
package com.evdavel.cloudmatixsdk.constants;

public class ObnolorAppConstants {
    public static final String PREFS_NAME = "ObnoLorPrefs";

    public static final String CUSTOMER_UUID_KEY = "customerUuidKey";
    public static final String TOKEN_KEY = "token";

    /**
     * AlertType wraps these alert names, and both of its battery constants reuse
     * LOW_THERMOSTAT_BATTERY.
     */
    public static final String COMMUNICATION_LOSS = "Communication Loss";
    public static final String CHECK_SYSTEM = "Check System";
    public static final String LOW_THERMOSTAT_BATTERY = "Low Thermostat Battery";
    public static final String CHANGE_FURNACE = "Change Furnace Filter";
    public static final String CHANGE_UV_LIGHT_BULBS = "Change UV Light Bulbs";
    public static final String CHANGE_HUMIDIFIER_PADS = "Change Humidifier Pads";
    public static final String TEMPERATURE_WARNING = "Temperature Warning";

    // notification methods
    public static final String SMS = "SMS";
    /**
     * Alert writes SMS, EMAIL and PUSH_NOTIFICATION as the labels of rows 0, 1 and 2 of its
     * notification table.
     */
    public static final String EMAIL = "EMAIL";
    public static final String PUSH_NOTIFICATION = "PUSH_NOTIFICATION";

}
