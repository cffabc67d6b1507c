/*
 * Connects a DayScheduleFragment to its layout. It binds a border view, the fan column header, and
 * four rows of five TextViews each, one row per period from morning to night. No listeners are
 * set, so unbind only has to clear the fragment's fields, and it throws rather than running twice.
 */
package com.dalretix.bluelink.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretix.bluelink.R;

public class DayScheduleFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled here. A null value marks the bindings as already
     * cleared.
     */
    private DayScheduleFragment target;

    public DayScheduleFragment_ViewBinding(DayScheduleFragment target, View source) {
        this.target = target;

        // This view is bound as a plain View with no type given. findRequiredView throws an
        // IllegalStateException naming thirdBottomBorder if the id is missing from the layout.
        target.thirdBottomBorder = Utils.findRequiredView(source, R.id.third_bottom_border, "field 'thirdBottomBorder'");
        target.tvFanHeader = Utils.b(source, R.id.fan_header, "field 'tvFanHeader'", TextView.class);
        // The morning views are listed in column order: time of day, hours, heat, cool, fan. In
        // this array, position 2 is heat_morning and position 4 is fan_morning.
        target.firstRow = Utils.a(new TextView[]{
                Utils.b(source, R.id.time_of_day_morning, "field 'firstRow'", TextView.class),
                Utils.b(source, R.id.hours_morning, "field 'firstRow'", TextView.class),
                Utils.b(source, R.id.heat_morning, "field 'firstRow'", TextView.class),
                Utils.b(source, R.id.cool_morning, "field 'firstRow'", TextView.class),
                Utils.b(source, R.id.fan_morning, "field 'firstRow'", TextView.class)});
        // The same five-column order as the morning row, using the day ids, so the same array
        // position holds the same column.
        target.secondRow = Utils.a(new TextView[]{
                Utils.b(source, R.id.time_of_day_day, "field 'secondRow'", TextView.class),
                Utils.b(source, R.id.hours_day, "field 'secondRow'", TextView.class),
                Utils.b(source, R.id.heat_day, "field 'secondRow'", TextView.class),
                Utils.b(source, R.id.cool_day, "field 'secondRow'", TextView.class),
                Utils.b(source, R.id.fan_day, "field 'secondRow'", TextView.class)});
        // Evening row, in the same column order as the rows above.
        target.thirdRow = Utils.a(new TextView[]{
                Utils.b(source, R.id.time_of_day_evening, "field 'thirdRow'", TextView.class),
                Utils.b(source, R.id.hours_evening, "field 'thirdRow'", TextView.class),
                Utils.b(source, R.id.heat_evening, "field 'thirdRow'", TextView.class),
                Utils.b(source, R.id.cool_evening, "field 'thirdRow'", TextView.class),
                Utils.b(source, R.id.fan_evening, "field 'thirdRow'", TextView.class)});
        // Night row, the last of the four, again in time of day, hours, heat, cool, fan order.
        target.fourthRow = Utils.a(new TextView[]{
                Utils.b(source, R.id.time_of_day_night, "field 'fourthRow'", TextView.class),
                Utils.b(source, R.id.hours_night, "field 'fourthRow'", TextView.class),
                Utils.b(source, R.id.heat_night, "field 'fourthRow'", TextView.class),
                Utils.b(source, R.id.cool_night, "field 'fourthRow'", TextView.class),
                Utils.b(source, R.id.fan_night, "field 'fourthRow'", TextView.class)});
    }

    @Override
    public void unbind() {
        DayScheduleFragment target = this.target;
        // A second call finds target already null and throws here, before touching any field.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the field before the fragment fields are nulled is what lets the check above
        // catch a repeated unbind.
        this.target = null;

        target.thirdBottomBorder = null;
        target.tvFanHeader = null;
        target.firstRow = null;
        target.secondRow = null;
        target.thirdRow = null;
        target.fourthRow = null;
    }
}
