/*
 * Immutable pair of a count and the holiday schedules under "results". Both are keyed by their
 * field names because no annotations are used.
 */
package com.evdavel.cloudmatixsdk.network.responseModels.calendar;

import com.evdavel.cloudmatixsdk.models.calendar.HolidaySchedule;
import com.evdavel.cloudmatixsdk.network.responseModels.BaseResponse;

import java.util.List;

public final class HolidaySchedulesListResponse extends BaseResponse {

    /**
     * count is a primitive, so a missing key leaves it 0. The constructor stores the given list
     * reference as is; it is not copied.
     */
    private final int count;

    private final List<HolidaySchedule> results;

    public HolidaySchedulesListResponse(int count, List<HolidaySchedule> results) {
        this.count = count;
        this.results = results;
    }

    public final int getCount() {
        return count;
    }

    public final List<HolidaySchedule> getResults() {
        return results;
    }
}
