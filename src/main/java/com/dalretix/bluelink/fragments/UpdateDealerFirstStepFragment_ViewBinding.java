/*
 * Binds the dealer-name and dealer-phone fields of the first dealer-update screen into the given
 * fragment and forwards enter and cancel taps to enterDealerUpdateFirstStep and
 * cancelDealerUpdateFirstStep. Views are looked up once in the constructor; unbind clears the
 * three fragment fields, detaches both listeners and throws if the bindings were already cleared.
 */
package com.dalretix.bluelink.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretix.bluelink.R;

public class UpdateDealerFirstStepFragment_ViewBinding implements Unbinder {

    private UpdateDealerFirstStepFragment target;
    private View viewEnterButton;
    private View viewCancelButton;

    public UpdateDealerFirstStepFragment_ViewBinding(UpdateDealerFirstStepFragment target, View source) {
        this.target = target;

        View view;
        // Found first as a plain View so the same instance can be cast into ibEnter and also given
        // the enter listener.
        view = Utils.findRequiredView(source, R.id.ib_enter_update_dealer_first_step, "field 'ibEnter' and method 'enterDealerUpdateFirstStep'");
        target.ibEnter = Utils.castView(view, R.id.ib_enter_update_dealer_first_step, "field 'ibEnter'", ImageButton.class);
        viewEnterButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.enterDealerUpdateFirstStep();
            }
        });
        target.etDealerName = Utils.findRequiredViewAsType(source, R.id.et_update_dealer_name, "field 'etDealerName'", EditText.class);
        target.etDealerPhone = Utils.findRequiredViewAsType(source, R.id.et_update_dealer_phone, "field 'etDealerPhone'", EditText.class);
        // The cancel button gets only a listener and no fragment field, so it is kept in
        // viewCancelButton for unbind.
        view = Utils.findRequiredView(source, R.id.ib_cancel_update_dealer_first_step, "method 'cancelDealerUpdateFirstStep'");
        viewCancelButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.cancelDealerUpdateFirstStep();
            }
        });
    }

    @Override
    public void unbind() {
        UpdateDealerFirstStepFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibEnter = null;
        target.etDealerName = null;
        target.etDealerPhone = null;

        // Listeners are removed through the saved views, which stay set until this point even
        // though the fragment's references are gone.
        viewEnterButton.setOnClickListener(null);
        viewEnterButton = null;
        viewCancelButton.setOnClickListener(null);
        viewCancelButton = null;
    }

}
