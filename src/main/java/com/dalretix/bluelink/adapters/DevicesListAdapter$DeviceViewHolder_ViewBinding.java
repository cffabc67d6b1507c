/*
 * Connects a device row's text view to its holder and sends clicks on that view to the holder's
 * selection handler. The constructor finds the view and attaches the listener, and unbind later
 * undoes both steps.
 */
package com.dalretix.bluelink.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretix.bluelink.R;

public class DevicesListAdapter$DeviceViewHolder_ViewBinding implements Unbinder {
    private DevicesListAdapter.DeviceViewHolder target;

    /**
     * Kept so unbind can remove the listener from the same view the constructor found.
     */
    private View viewListItem;

    public DevicesListAdapter$DeviceViewHolder_ViewBinding(final DevicesListAdapter.DeviceViewHolder target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler, so the description names both in
        // the error raised when the id is missing.
        view = Utils.findRequiredView(source, R.id.tv_list_item, "field 'tvHolderName' and method 'onSelectDevice'");
        target.tvHolderName = Utils.castView(view, R.id.tv_list_item, "field 'tvHolderName'", TextView.class);
        viewListItem = view;
        // A debouncing listener lets a burst of taps in one frame call onSelectDevice only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectDevice();
            }
        });
    }

    @Override
    public void unbind() {
        DevicesListAdapter.DeviceViewHolder target = this.target;
        // The target is cleared before its field is nulled, so the binding stops holding the
        // holder.
        this.target = null;

        target.tvHolderName = null;

        viewListItem.setOnClickListener(null);
        viewListItem = null;
    }
}
