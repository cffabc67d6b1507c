/*
 * One page of a paged list of geofence activations. It holds a total count, next and previous
 * values, and the items found under "results".
 */
package com.evdavel.cloudmatixsdk.network.responseModels;

import com.evdavel.cloudmatixsdk.models.GeofenceActivation;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetGeofenceActivationsResponse extends BaseResponse {

    @SerializedName("count")
    private Integer count;
    /**
     * Typed as Object, so Gson keeps whatever JSON appears here in its generic form, for example a
     * String for a JSON string. A JSON null or a missing key leaves the field null.
     */
    @SerializedName("next")
    private Object next;
    @SerializedName("previous")
    private Object previous;
    /**
     * Stays null when "results" is absent. count is boxed and can also be null.
     */
    @SerializedName("results")
    private List<GeofenceActivation> geofenceActivations = null;


    public Integer getCount() {
        return count;
    }

    public List<GeofenceActivation> getGeofenceActivations() {
        return geofenceActivations;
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

    public void setGeofenceActivations(List<GeofenceActivation> geofenceActivations) {
        this.geofenceActivations = geofenceActivations;
    }

    public void setNext(Object next) {
        this.next = next;
    }

    public void setPrevious(Object previous) {
        this.previous = previous;
    }

}
