/*
 * Raw comparator used to sort holiday schedules; each argument is cast to HolidaySchedule, other
 * types fail.
 */
package app.viewmodel;

import com.evdavel.cloudmatixsdk.models.calendar.HolidaySchedule;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders holiday schedules by their index.
 */
public final class HolidayIndexComparator<T> implements Comparator {
    @Override
    public final int compare(Object t1, Object t2) {
        // Kotlin compareValues puts null indexes first.
        return ComparisonsKt.compareValues(((HolidaySchedule) t1).getIndex(), ((HolidaySchedule) t2).getIndex());
    }
}
