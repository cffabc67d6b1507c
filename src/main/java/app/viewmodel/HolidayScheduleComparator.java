/*
 * Orders HolidaySchedule objects by ascending index through Kotlin's compareValues, which sorts a
 * null index before any other; any other argument type fails the cast.
 */
package app.viewmodel;

import com.evdavel.cloudmatixsdk.models.calendar.HolidaySchedule;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Compare schedules by their index, e.g 1,2,3 ...
 */
public final class HolidayScheduleComparator<T> implements Comparator {
    public HolidayScheduleComparator() {
    }

    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((HolidaySchedule)a).getIndex(), ((HolidaySchedule)b).getIndex());
    }
}
