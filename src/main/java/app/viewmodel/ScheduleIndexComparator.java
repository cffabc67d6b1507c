/*
 * Compares holiday schedules by index through Kotlin's compareValues. Because each T is cast to
 * HolidaySchedule, an element of any other type throws ClassCastException.
 */
package app.viewmodel;

import com.evdavel.cloudmatixsdk.models.calendar.HolidaySchedule;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders holiday schedules by their index, missing indices first.
 */
public final class ScheduleIndexComparator<T> implements Comparator<T> {
    @Override
    public int compare(T schedule1, T schedule2) {
        return ComparisonsKt.compareValues(((HolidaySchedule) schedule1).getIndex(),
                ((HolidaySchedule) schedule2).getIndex());
    }
}
