/*
 * A page of geofence triggers in count, next, previous and results form, with the items taken from
 * the "results" array.
 */
package com.evdavel.cloudmatixsdk.network.responseModels;

import com.evdavel.cloudmatixsdk.models.GeofenceTrigger;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetGeofenceTriggersResponse extends BaseResponse {

    @SerializedName("count")
    private Integer count;
    /**
     * next and previous accept any JSON value because they are typed as Object. A null value or a
     * missing key leaves them null.
     */
    @SerializedName("next")
    private Object next;
    @SerializedName("previous")
    private Object previous;
    /**
     * Null until Gson fills it, and it stays null if the response has no "results" key.
     */
    @SerializedName("results")
    private List<GeofenceTrigger> geofenceTriggers = null;


    public Integer getCount() {
        return count;
    }

    public List<GeofenceTrigger> getGeofenceTriggers() {
        return geofenceTriggers;
    }

    public Object getNext() {
        return next;
    }

    public Object getPrevious() {
        return previous;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setGeofenceTriggers(List<GeofenceTrigger> geofenceTriggers) {
        this.geofenceTriggers = geofenceTriggers;
    }

    public void setNext(Object next) {
        this.next = next;
    }

    public void setPrevious(Object previous) {
        this.previous = previous;
    }

}
