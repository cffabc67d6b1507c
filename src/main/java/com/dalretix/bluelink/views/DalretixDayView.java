/*
 * A text view that shows a day name and draws a state-dependent background. The constructor reads
 * the day from the view's XML attribute and applies bold, centred styling. It then builds the
 * background, as do setState and setBgColorRes, so any change repaints immediately. State 0 gives
 * black text and any other state gives white. State 2 uses a white circle drawable; any other
 * state tints the content layer of the day-view layer drawable with bgColorRes.
 */
package com.dalretix.bluelink.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.dalretix.bluelink.R;

import app.util.ScheduleUtils;

public class DalretixDayView extends androidx.appcompat.widget.AppCompatTextView {

    /**
     * Plain integer state: 0 and 2 have special handling in updateBackground, and any other value
     * is treated like 1.
     */
    private int state = 0;
    private int bgColorRes = R.color.white;

    public DalretixDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // The styled array must be recycled even when reading fails, which is why the finally
            // block follows.
            TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.DalretixDayView, 0, 0);
            try {
                // Index 0 of the styleable array is read as an int with default 0, and
                // ScheduleUtils turns it into the displayed text.
                int day = styledAttributes.getInt(0, 0);
                setText(ScheduleUtils.getDayName(day));
            } finally {
                styledAttributes.recycle();
            }
        }

        // Styling and background are applied even when attrs is null; only the text is skipped in
        // that case.
        applyTextStyle();
        updateBackground();
    }

    private void updateBackground() {
        // state 0: black text, any other state: white text
        int textColor = state == 0 ? Color.BLACK : Color.WHITE;
        setTextColor(textColor);

        setBackgroundResource(state == 2 ?
                R.drawable.bg_white_circle :
                R.drawable.bg_day_view);

        // For state 2 the circle resource is set without tinting, so bgColorRes has no effect in
        // that state.
        if (state == 2) {
            setBackgroundResource(R.drawable.bg_white_circle);
        } else {
            // mutate gives this view its own copy, so tinting does not change the shared drawable
            // used by other day views. The casts assume bg_day_view is a layer list whose
            // item_content layer is a GradientDrawable.
            LayerDrawable dr = (LayerDrawable) ContextCompat.getDrawable(getContext(), R.drawable.bg_day_view).mutate();
            GradientDrawable bg = (GradientDrawable) dr.findDrawableByLayerId(R.id.item_content);

            bg.setColor(getResources().getColor(bgColorRes));
            dr.setDrawableByLayerId(R.id.item_content, bg);
            setBackgroundDrawable(dr);
        }
    }

    public void applyTextStyle() {
        setGravity(android.view.Gravity.CENTER);
        setTypeface(Typeface.DEFAULT_BOLD);
        // getDimension already returns pixels, so the size is applied with the PX unit to avoid
        // scaling it a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.day_view_text_size));
    }

    public int getState() {
        return state;
    }

    public void setBgColorRes(int bgColorRes) {
        this.bgColorRes = bgColorRes;
        updateBackground();
    }

    public void setState(int state) {
        this.state = state;
        updateBackground();
    }
}
