/*
 * Holds the JSON body that names one vacation and says whether it should be active.
 */
package com.evdavel.cloudmatixsdk.network.requestModels.calendar;

import com.google.gson.annotations.SerializedName;

public final class ManageVacationRequest {

    /**
     * The identifier travels under the key "vacation", so renaming this Java field does not change
     * the JSON. active has no annotation and keeps its own name as the key.
     */
    @SerializedName("vacation")
    private String vacationUuid;

    private Boolean active;

    public ManageVacationRequest(String vacationUuid, Boolean active) {
        this.vacationUuid = vacationUuid;
        this.active = active;
    }

    public final Boolean getActive() {
        return active;
    }

    public final String getVacationUuid() {
        return vacationUuid;
    }

    public final void setActive(Boolean active) {
        this.active = active;
    }

    public final void setVacationUuid(String vacationUuid) {
        this.vacationUuid = vacationUuid;
    }
}
