/*
 * Holds one alert rule as Gson reads and writes it: timestamps, owner, device, a numeric type, an
 * enabled flag, a JSON condition expression and per-channel notification settings. setAlertType
 * fills the name, type, frequency and expression from an AlertType and takes the expression from
 * AlertExpressions. setNotificationMethods(boolean, boolean, boolean) builds the channel table
 * through three private setters that each write a fixed row. Those private setters index into the
 * existing table, so that method has to allocate it before they run.
 */
package com.evdavel.cloudmatixsdk.models;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.evdavel.cloudmatixsdk.constants.ObnolorAppConstants;

import java.io.Serializable;

public class Alert implements Serializable {
    @SerializedName("created")
    private String created;

    @SerializedName("modified")
    private String modified;

    @SerializedName("last_triggered")
    private String lastTriggered;

    @SerializedName("device")
    private String device;

    @SerializedName("type")
    private Integer type;

    @SerializedName("enabled")
    private Boolean enabled;

    @SerializedName("uuid")
    private String uuid;

    /**
     * Condition tree as raw JSON; setAlertType fills it from AlertExpressions, for example
     * {"@=":["#Status_17",1]} for CHANGE_FURNACE.
     */
    @SerializedName("expression")
    private JsonObject expression;

    @SerializedName("user")
    private Integer user;

    @SerializedName("name")
    private String name;

    /**
     * Rows of [label, flag]; setNotificationMethods(true, false, true) serializes as
     * [["SMS",true],["EMAIL",false],["PUSH_NOTIFICATION",true]].
     */
    @SerializedName("notification_methods")
    private Object[][] notificationMethods;

    @SerializedName("frequency")
    private Integer frequency;

    /**
     * Builds one two-element row: the channel label at index 0 and its flag, boxed to Boolean, at
     * index 1.
     */
    private Object[] createNotificationObject(String name, boolean activate) {
        Object[] object = new Object[2];

        object[0] = name;
        object[1] = activate;

        return object;
    }

    /**
     * Row 1 is EMAIL; like the SMS and push setters, this needs notificationMethods to already
     * have at least three rows.
     */
    private void setEmail(boolean activate) {
        this.notificationMethods[1] = createNotificationObject(ObnolorAppConstants.EMAIL, activate);
    }

    private void setPushNotifications(boolean activate) {
        this.notificationMethods[2] = createNotificationObject(ObnolorAppConstants.PUSH_NOTIFICATION, activate);
    }

    private void setSms(boolean activate) {
        this.notificationMethods[0] = createNotificationObject(ObnolorAppConstants.SMS, activate);
    }

    public String getCreated() {
        return created;
    }

    public String getDevice() {
        return device;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public JsonObject getExpression() {
        return expression;
    }

    public Integer getFrequency() {
        return frequency;
    }

    public String getLastTriggered() {
        return lastTriggered;
    }

    public String getModified() {
        return modified;
    }

    public String getName() {
        return name;
    }

    public Object[][] getNotificationMethods() {
        return notificationMethods;
    }

    public Integer getType() {
        return type;
    }

    /**
     * Unboxes user, so the field must have been set, by Gson or setUser, before this is called.
     */
    public int getUser() {
        return user;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Follows the same unboxing rule as getUser, so enabled must be non-null here, while
     * getEnabled returns the wrapper as is.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public void setAlertType(AlertType alertType, boolean enabled, int... args) {
        this.name = alertType.getName();
        this.enabled = enabled;
        this.frequency = 0;

        switch (alertType) {
            case COMMUNICATION_LOSS:
                this.type = 4;
                this.expression = AlertExpressions.getCommunicationLossExpression();
                break;

            case CHANGE_FURNACE:
                this.type = 2;
                this.expression = AlertExpressions.getChangeFurnaceFilterExpression();
                break;

            case CHANGE_HUMIDIFIER_PADS:
                this.type = 2;
                this.expression = AlertExpressions.getChangeHumidifierExpression();
                break;

            case CHANGE_UV_LIGHT_BULBS:
                this.type = 2;
                this.expression = AlertExpressions.getChangeUvLightBulbsExpression();
                break;

            case CHECK_SYSTEM:
                this.type = 2;
                this.expression = AlertExpressions.getCheckSystemExpression();
                break;

            // The two battery constants share one name and differ only in the value compared
            // against #Status_08, 1 or 2.
            case LOW_THERMOSTAT_BATTERY_FIRST:
                this.type = 2;
                this.expression = AlertExpressions.getLowThermostatBatteryFirstExpression();
                break;

            case LOW_THERMOSTAT_BATTERY_SECOND:
                this.type = 2;
                this.expression = AlertExpressions.getLowThermostatBatterySecondExpression();
                break;

            case TEMPERATURE_WARNING:
                this.type = 2;
                // Needs exactly two ints; otherwise the method returns with type already set to 2
                // and expression left at whatever it held before.
                if (args != null && args.length == 2) {
                    this.expression = AlertExpressions.getTemperatureWarningExpression(args[0], args[1]);
                } else {
                    return;
                }
                break;
        }
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The primitive overloads of setEnabled and setFrequency box into the same wrapper fields as
     * their Boolean and Integer twins.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setExpression(JsonObject expression) {
        this.expression = expression;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setFrequency(Integer frequency) {
        this.frequency = frequency;
    }

    public void setLastTriggered(String lastTriggered) {
        this.lastTriggered = lastTriggered;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Allocates a fresh 3x2 table before the private setters run, because they write rows 0 to 2
     * of it; any earlier table is replaced, not edited.
     */
    public void setNotificationMethods(boolean sms, boolean email, boolean pushNotification) {
        this.notificationMethods = new Object[3][2];
        setSms(sms);
        setEmail(email);
        setPushNotifications(pushNotification);
    }

    /**
     * Stores the given table as is, with no check of its shape.
     */
    public void setNotificationMethods(Object[][] notificationMethods) {
        this.notificationMethods = notificationMethods;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUser(Integer user) {
        this.user = user;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

}
