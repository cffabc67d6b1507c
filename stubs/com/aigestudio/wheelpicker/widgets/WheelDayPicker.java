// Stand-in for the WheelPicker library's day wheel: the days 1..n of the month it is set to.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelDayPicker extends WheelPicker {
    // Days per month in a leap year, so that 29 February can be picked.
    private static final int[] DAYS_IN_MONTH = {31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    public WheelDayPicker(Context context) {
        this(context, null);
    }

    public WheelDayPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMonth(1);
    }

    /** Month is 1-based; the selected day is kept, or moved to the month's last day. */
    public void setMonth(int month) {
        List<Integer> days = new ArrayList<>();
        // February always has 29 days here, whatever the year, unlike the library's day wheel,
        // which follows its year.
        for (int day = 1; day <= DAYS_IN_MONTH[month - 1]; day++) days.add(day);
        setData(days);
    }

    public void setSelectedDay(int day) {
        setSelectedItemPosition(day - 1, false);
    }
}
