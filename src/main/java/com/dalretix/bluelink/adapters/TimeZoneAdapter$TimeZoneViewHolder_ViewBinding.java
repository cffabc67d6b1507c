/*
 * Connects a time zone row's text view to its holder and sends clicks on it to the holder's
 * onItemClicked. unbind removes the listener and clears the field and the view reference.
 */
package com.dalretix.bluelink.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretix.bluelink.R;

public class TimeZoneAdapter$TimeZoneViewHolder_ViewBinding implements Unbinder {
    private TimeZoneAdapter.TimeZoneViewHolder target;

    /**
     * Held so unbind can reach the exact view whose listener it must remove.
     */
    private View viewListItem;

    public TimeZoneAdapter$TimeZoneViewHolder_ViewBinding(final TimeZoneAdapter.TimeZoneViewHolder target, View source) {
        this.target = target;

        View view;
        // A missing tv_list_item in the row layout makes this lookup throw when the holder is
        // created, not when the row is clicked.
        view = Utils.findRequiredView(source, R.id.tv_list_item, "field 'tvHolderName' and method 'onItemClicked'");
        target.tvHolderName = Utils.castView(view, R.id.tv_list_item, "field 'tvHolderName'", TextView.class);
        viewListItem = view;
        // A burst of taps in one frame calls onItemClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemClicked();
            }
        });
    }

    @Override
    public void unbind() {
        TimeZoneAdapter.TimeZoneViewHolder target = this.target;
        this.target = null;

        target.tvHolderName = null;

        viewListItem.setOnClickListener(null);
        viewListItem = null;
    }
}
