/*
 * Lists the alert kinds that Alert.setAlertType switches on; each carries a display name taken
 * from ObnolorAppConstants.
 */
package com.evdavel.cloudmatixsdk.models;

import com.evdavel.cloudmatixsdk.constants.ObnolorAppConstants;

public enum AlertType {
    COMMUNICATION_LOSS(ObnolorAppConstants.COMMUNICATION_LOSS),
    CHECK_SYSTEM(ObnolorAppConstants.CHECK_SYSTEM),
    /**
     * Both battery constants share one name, so getName cannot tell them apart; Alert separates
     * them by the #Status_08 value it compares.
     */
    LOW_THERMOSTAT_BATTERY_FIRST(ObnolorAppConstants.LOW_THERMOSTAT_BATTERY),
    LOW_THERMOSTAT_BATTERY_SECOND(ObnolorAppConstants.LOW_THERMOSTAT_BATTERY),
    CHANGE_FURNACE(ObnolorAppConstants.CHANGE_FURNACE),
    CHANGE_UV_LIGHT_BULBS(ObnolorAppConstants.CHANGE_UV_LIGHT_BULBS),
    CHANGE_HUMIDIFIER_PADS(ObnolorAppConstants.CHANGE_HUMIDIFIER_PADS),
    TEMPERATURE_WARNING(ObnolorAppConstants.TEMPERATURE_WARNING);

    private String name;

    AlertType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
