/*
 * Connects a trigger row's text view to its holder and sends clicks on it to the holder's
 * onItemClicked. unbind detaches the listener and clears the references, and it throws if the
 * bindings were already cleared.
 */
package com.dalretix.bluelink.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretix.bluelink.R;

public class TriggerAdapter$TriggerViewHolder_ViewBinding implements Unbinder {
    private TriggerAdapter.TriggerViewHolder target;

    /**
     * Kept so unbind can remove the click listener from the same view found in the constructor.
     */
    private View viewListItem;

    public TriggerAdapter$TriggerViewHolder_ViewBinding(final TriggerAdapter.TriggerViewHolder target, View source) {
        this.target = target;

        View view;
        // The lookup throws when tv_list_item is missing from the inflated green or grey row
        // layout.
        view = Utils.findRequiredView(source, R.id.tv_list_item, "field 'tvHolderName' and method 'onItemClicked'");
        target.tvHolderName = Utils.castView(view, R.id.tv_list_item, "field 'tvHolderName'", TextView.class);
        viewListItem = view;
        // A burst of taps in one frame triggers onItemClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemClicked();
            }
        });
    }

    @Override
    public void unbind() {
        TriggerAdapter.TriggerViewHolder target = this.target;
        // A second unbind throws instead of quietly doing nothing, because the first call set
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHolderName = null;

        viewListItem.setOnClickListener(null);
        viewListItem = null;
    }
}
