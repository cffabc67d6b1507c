/*
 * Binds a GeofenceRadiusFragment's radius and metric TextViews and its progress layout. The
 * decrease and increase controls each get two listeners: a debounced click handler and a touch
 * listener that hands each MotionEvent to onLongDecreaseBtnClicked or onLongIncreaseBtnClicked.
 * Save and cancel get click handlers only. unbind removes both kinds of listener from the two step
 * controls.
 */
package com.dalretix.bluelink.fragments;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.views.ProgressLayout;

public class GeofenceRadiusFragment_ViewBinding implements Unbinder {
    private GeofenceRadiusFragment target;

    /**
     * Held only for unbind. decreaseView and increaseView each carry both a click and a touch
     * listener.
     */
    private View decreaseView;
    private View increaseView;
    private View saveView;
    private View cancelView;

    /**
     * Lint's ClickableViewAccessibility check flags setOnTouchListener on a view whose touch
     * handling does not call performClick. This annotation silences that check for the whole
     * constructor.
     */
    @SuppressLint("ClickableViewAccessibility")
    public GeofenceRadiusFragment_ViewBinding(final GeofenceRadiusFragment target, View source) {
        this.target = target;

        View view;
        target.tvRadius = Utils.b(source, R.id.tv_radius, "field 'tvRadius'", TextView.class);
        target.progressLayout = Utils.b(source, R.id.progress_layout, "field 'progressLayout'", ProgressLayout.class);
        target.tvMetric = Utils.b(source, R.id.tvMetric, "field 'tvMetric'", TextView.class);
        // The description names both handlers, so a missing tv_decrease produces an error that
        // mentions each.
        view = Utils.findRequiredView(source, R.id.tv_decrease, "method 'onDecreaseBtnClicked' and method 'onLongDecreaseBtnClicked'");
        decreaseView = view;
        // A short tap reaches onDecreaseBtnClicked through the debounced click listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDecreaseBtnClicked();
            }
        });
        // Android runs the OnTouchListener before the view's own touch handling. If
        // onLongDecreaseBtnClicked returns true for an event, the view never sees it, so the click
        // listener above may not fire for that gesture.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onLongDecreaseBtnClicked(v, event);
            }
        });
        // The increase control is wired the same way as decrease: a click listener plus a touch
        // listener whose return value decides whether the view handles the event.
        view = Utils.findRequiredView(source, R.id.tv_increase, "method 'onIncreaseBtnClicked' and method 'onLongIncreaseBtnClicked'");
        increaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIncreaseBtnClicked();
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onLongIncreaseBtnClicked(v, event);
            }
        });
        // Save and cancel have only click listeners and no fragment fields.
        view = Utils.findRequiredView(source, R.id.bt_save, "method 'onSaveBtnClicked'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'onCancelBtnClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelBtnClicked();
            }
        });
    }

    @Override
    public void unbind() {
        GeofenceRadiusFragment target = this.target;
        // Throws on a second unbind, because target was nulled during the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRadius = null;
        target.progressLayout = null;
        target.tvMetric = null;

        // The touch listener must be removed as well as the click listener, since both anonymous
        // listeners hold the fragment.
        decreaseView.setOnClickListener(null);
        decreaseView.setOnTouchListener(null);
        decreaseView = null;
        increaseView.setOnClickListener(null);
        increaseView.setOnTouchListener(null);
        increaseView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
