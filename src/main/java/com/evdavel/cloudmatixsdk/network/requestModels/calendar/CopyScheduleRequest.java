/*
 * Carries the body of a request that copies a schedule from one place to another. It is a mutable
 * holder that Gson turns into JSON using its field names.
 */
package com.evdavel.cloudmatixsdk.network.requestModels.calendar;

import com.google.gson.annotations.SerializedName;

public final class CopyScheduleRequest {

    private String source;

    private String destination;

    /**
     * Sent under the JSON key "vacations", not the Java field name. The Boolean is boxed, so it
     * may be null as well as true or false.
     */
    @SerializedName("vacations")
    private Boolean shouldIncludeVacations;

    public CopyScheduleRequest(String source,
                               String destination,
                               Boolean shouldIncludeVacations) {
        this.source = source;
        this.destination = destination;
        this.shouldIncludeVacations = shouldIncludeVacations;
    }

    public final String getDestination() {
        return destination;
    }

    public final Boolean getShouldIncludeVacations() {
        return shouldIncludeVacations;
    }

    public final String getSource() {
        return source;
    }

    public final void setDestination(String destination) {
        this.destination = destination;
    }

    public final void setShouldIncludeVacations(Boolean shouldIncludeVacations) {
        this.shouldIncludeVacations = shouldIncludeVacations;
    }

    public final void setSource(String source) {
        this.source = source;
    }
}
