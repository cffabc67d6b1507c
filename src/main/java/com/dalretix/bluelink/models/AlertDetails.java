package com.dalretix.bluelink.models;

import com.evdavel.cloudmatixsdk.models.Alert;

/**
 * <p>AlertDetails is a model class related to the alerts a user can set up.<br/><br/>
 * It contains 4 properties: <i>defaultValue</i>, <i>alertUuid</i>, <i>alertBody</i> and <i>isAlertSet</i>.<br/><br/>
 * <i>alertUuid</i> - the identifier of the alert.<br/><br/>
 * <i>alertBody</i> - holds the values of the alert.
 * </p>
 */

public class AlertDetails {

    /**
     * The alert's values; stays null until setAlertBody is called.
     */
    private Alert alertBody;
    private String alertUuid;
    /**
     * A separate flag from isAlertSet; the two are never read or written together here.
     */
    private boolean defaultValue;
    /**
     * Whether the alert is currently set; false until setAlertSet(true) is called.
     */
    private boolean isAlertSet;

    public Alert getAlertBody() {
        return alertBody;
    }

    public String getAlertUuid() {
        return alertUuid;
    }

    public boolean getDefaultValue() {
        return defaultValue;
    }

    public boolean isAlertSet() {
        return isAlertSet;
    }

    public void setAlertBody(Alert alertBody) {
        this.alertBody = alertBody;
    }

    public void setAlertSet(boolean alertSet) {
        isAlertSet = alertSet;
    }

    public void setAlertUuid(String alertUuid) {
        this.alertUuid = alertUuid;
    }

    public void setDefaultValue(boolean defaultValue) {
        this.defaultValue = defaultValue;
    }
}
