/*
 * Draws the shape of a weekly schedule as one closed path across seven equal columns, filled with
 * the colour from colorId and outlined in white. For each day, groupedDays holds 1 when the day is
 * selected; any other value means unselected. A selected day's top edge sits near the top of the
 * view, and an unselected day's top edge sits at a quarter of the height. Quarter arcs join
 * neighbouring columns whose levels differ. onSizeChanged stores the drawable size, and each
 * onDraw rebuilds the path. The outline runs first (right edge, rounded bottom corners, left
 * edge), then each day's top edge from left to right, and close() joins the last point back to the
 * outline's start.
 */
package com.dalretix.bluelink.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dalretix.bluelink.R;

public class DalretixScheduleBaseView extends View {

    private final Paint paint = new Paint();
    private final Path path = new Path();
    /**
     * Scratch rectangle reused by each arc; it is reassigned before every arcTo call.
     */
    private RectF segmentRect;

    private float width;
    private float height;

    /**
     * Expected to hold seven entries: the column math and the special day 0 and day 6 branches
     * assume a full week.
     */
    private int[] groupedDays;

    /**
     * Must name a valid colour resource before the first draw, because getColor throws for an
     * unknown id.
     */
    private int colorId;

    private final float strokeWidth = getResources().getDimension(R.dimen.schedule_stroke_width);

    public DalretixScheduleBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Traces the left half of the top edge of a day's column.
    private void drawTopSegment(int day) {
        if (day == 0) {
            if (isDaySelected(day)) {
                // A selected first day rises along the left edge to one eighth of the height, then
                // arcs into the top.
                path.lineTo(strokeWidth, height * 0.125f);
                segmentRect = new RectF(
                        strokeWidth,
                        strokeWidth - 1,
                        width * (1 / (float) 7),
                        height * 0.25f);
            } else {
                // An unselected first day arcs from three eighths of the height up to the
                // quarter-height level.
                segmentRect = new RectF(
                        strokeWidth,
                        height * 0.25f,
                        width * (1 / (float) 7),
                        height * 0.5f);
            }

            path.arcTo(segmentRect, 180, 90);
        } else {
            // The XOR is true when this day and the previous day share a level. For example, if
            // both are selected, true ^ false gives a straight line at the top. If the levels
            // differ, an arc is drawn instead.
            if (isDaySelected(day) ^ !isPrevDaySelected(day)) {
                float lineY = isPrevDaySelected(day) ?
                                            strokeWidth - 1 :
                                            height * 0.25f;
                path.lineTo((day + getInset(day, true)) * (1 / (float) 7) * width, lineY);
            } else {
                float startAngle = 180;
                // Arcs sweep clockwise for positive angles. From 180 degrees, -90 ends at the
                // rect's bottom (stepping down after a selected day), and +90 ends at its top
                // (stepping up).
                float arcAngle = isPrevDaySelected(day) ? -90 : 90;
                float startX = (getInset(day, true) + day) * (1 / (float) 7) * width;
                float topY = strokeWidth - 1;
                float endX = (day + 1) * (1 / (float) 7) * width;
                float bottomY = height * 0.25f;

                segmentRect = new RectF(startX, topY, endX, bottomY);

                path.arcTo(segmentRect, startAngle, arcAngle);
            }
        }
    }

    // Traces the right half of the top edge of a day's column.
    private void drawBottomSegment(int day) {
        if (day == 6) {
            if (isDaySelected(day)) {
                float startX = day * (1 / (float) 7) * width;
                float topY = strokeWidth - 1;
                float endX = (day + 1) * (1 / (float) 7) * width;
                float bottomY = height * 0.25f;
                segmentRect = new RectF(startX, topY, endX, bottomY);
            } else {
                float startX = day * (1 / (float) 7) * width;
                float topY = height * 0.25f;
                // getInset(6, false) is 0, so the last unselected column ends exactly at width.
                float endX = (day + 1 + getInset(day, false)) * (1 / (float) 7) * width;
                float bottomY = height * 0.25f * 2;

                segmentRect = new RectF(startX, topY, endX, bottomY);
            }

            path.arcTo(segmentRect, 270, 90);
            // After the last day, the path drops to the start of the bottom-right corner, and
            // close() then returns it to the outline's starting point.
            path.lineTo(width, height * 0.875f);
        } else {
            // Same level test as for the left half, but against the next day. For example,
            // selected followed by unselected gives true ^ false, which draws an arc from 270
            // degrees stepping down to one eighth of the height.
            if (isDaySelected(day) ^ !isNextDaySelected(day)) {
                float lineY = isDaySelected(day) ? strokeWidth - 1 : height * 0.25f;
                path.lineTo((day + 1) * (1 / (float) 7) * width, lineY);
            } else {
                float startAngle = isDaySelected(day) ? 270 : 90;
                float arcAngle = isDaySelected(day) ? 90 : -90;
                float startX = (day + getInset(day, false)) * (1 / (float) 7) * width;
                float topY = strokeWidth - 1;
                float endX = (day + 1 + getInset(day, false)) * (1 / (float) 7) * width;
                float bottomY = height * 0.25f;

                segmentRect = new RectF(startX, topY, endX, bottomY);
                path.arcTo(segmentRect, startAngle, arcAngle);
            }
        }
    }

    /**
     * Days are drawn in index order so each segment continues from where the previous one ended. A
     * null array adds nothing, and close() then draws a flat top at three eighths of the height.
     */
    private void drawSegments() {
        if (groupedDays != null) {
            for (int day = 0; day < groupedDays.length; day++) {
                drawTopSegment(day);
                drawBottomSegment(day);
            }
        }
    }

    // Right edge, rounded bottom corners and bottom edge of the shape.
    private void drawOutline() {
        path.moveTo(width, height * 0.375f);
        path.lineTo(width, height * 0.875f);
        // The rect spans the last seventh of the width and the bottom quarter of the height,
        // giving an elliptical bottom-right corner.
        segmentRect = new RectF(0.85714287f * width, height * 0.75f, width, height);
        path.arcTo(segmentRect, 0, 90);
        path.lineTo(width * (1 / (float) 14), height);
        segmentRect = new RectF(strokeWidth, height * 0.75f, width * (1 / (float) 7), height);
        path.arcTo(segmentRect, 90, 90);
        path.lineTo(strokeWidth, height * 0.375f);
    }

    /**
     * getInset()
     * Helper method, returns the horizontal offset (in day widths) for the first days of the week.
     */
    private float getInset(final int day, boolean bTop) {
        // && binds tighter than ||, so days 0–2 always get 0.05 while day 3 gets it only for the
        // top half. For example, getInset(3, true) is 0.05 and getInset(3, false) is 0.
        return day < 3 || bTop && day == 3 ? 0.05f : 0.0f;
    }

    /**
     * isPrevDaySelected()
     * Helper method, returns true (selected) if previous day is selected. Always returns false for the first day.
     */
    private boolean isPrevDaySelected(final int day) {
        return day > 0 && groupedDays[day-1] == 1;
    }

    /**
     * isNextDaySelected()
     * Helper method, returns true (selected) if next day is selected. Always returns false for the last day.
     */
    private boolean isNextDaySelected(int day) {
        // day < 6 keeps the lookup inside a seven-entry array for the last day.
        return day < 6 && groupedDays[day + 1] == 1;
    }

    /**
     * isDaySelected()
     * Helper method, returns true if specified day is selected.
     */
    private boolean isDaySelected(int day) {
        return groupedDays[day] == 1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The sizes stay zero until the first layout, so nothing is drawn before then.
        if (width == 0 || height == 0)
            return;

        // The path is rebuilt from scratch on each draw, so changes to size, days or colour are
        // reflected without stale segments.
        path.reset();
        drawOutline();
        drawSegments();
        path.close();

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(colorId));
        paint.setAntiAlias(true);
        canvas.drawPath(path, paint);

        // The same path is stroked in white after the fill, so the outline sits on top of the
        // filled area.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The stroke width is subtracted so the right and bottom edges stay inside the view, while
        // the left and top edges start at about strokeWidth.
        width = w - strokeWidth;
        height = h - strokeWidth;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
        invalidate();
    }

    /**
     * setGroupedDays()
     * {@link #groupedDays} setter.
     */
    public void setGroupedDays(int[] groupedDays) {
        this.groupedDays = groupedDays;
        invalidate();
    }
}
