/*
 * Builds the JSON condition trees that Alert.setAlertType stores; each node is an object with one
 * operator key mapped to a two-element array of operands. buildJsonObject makes one node, and the
 * public methods nest nodes as operands; for example, getCommunicationLossExpression yields
 * {"@>=":["$TIME",{"@ADD":["#last_seen","#sys-offline-seconds"]}]}.
 */
package com.evdavel.cloudmatixsdk.models;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.Serializable;

public class AlertExpressions implements Serializable {
    /**
     * Converts both operands with Gson's toJsonTree, so strings and numbers become JSON primitives
     * and a JsonObject operand is nested as a tree; on any exception it prints the trace and
     * returns null.
     */
    private static JsonObject buildJsonObject(String type, Object firstObject, Object secondObject) {
        try {
            Gson gson = new Gson();
            JsonArray gsonArray = new JsonArray();
            gsonArray.add(gson.toJsonTree(firstObject));
            gsonArray.add(gson.toJsonTree(secondObject));

            JsonObject jsonObject = new JsonObject();
            jsonObject.add(type, gsonArray);

            return jsonObject;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static JsonObject getChangeFurnaceFilterExpression() {
        return buildJsonObject("@=", "#Status_17", 1);
    }

    public static JsonObject getChangeHumidifierExpression() {
        return buildJsonObject("@=", "#Status_18", 1);
    }

    public static JsonObject getChangeUvLightBulbsExpression() {
        return buildJsonObject("@=", "#Status_19", 1);
    }

    public static JsonObject getCheckSystemExpression() {
        return buildJsonObject("@=", "#Status_20", 1);
    }

    public static JsonObject getCommunicationLossExpression() {
        JsonObject operation = buildJsonObject("@ADD", "#last_seen", "#sys-offline-seconds");
        return buildJsonObject("@>=", "$TIME", operation);
    }

    public static JsonObject getLowThermostatBatteryFirstExpression() {
        return buildJsonObject("@=", "#Status_08", 1);
    }

    public static JsonObject getLowThermostatBatterySecondExpression() {
        return buildJsonObject("@=", "#Status_08", 2);
    }

    public static JsonObject getTemperatureWarningExpression(int firstParam, int secondParam) {
        JsonObject firstExpression = buildJsonObject("@>", "#Status_01", firstParam);
        JsonObject secondExpression = buildJsonObject("@<", "#Status_01", secondParam);
        return buildJsonObject("@OR", firstExpression, secondExpression);
    }
}
