/*
 * Binds the email and website fields of the second dealer-update screen and its done button into
 * the given fragment, so that done taps call doneDealerUpdateSecondStep. unbind undoes this once:
 * it clears the three fields, detaches the single listener and throws on a repeat call.
 */
package com.dalretix.bluelink.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretix.bluelink.R;

public class UpdateDealerSecondStepFragment_ViewBinding implements Unbinder {

    private UpdateDealerSecondStepFragment target;
    /**
     * The only view with a listener, kept so unbind can detach it.
     */
    private View viewDoneButton;

    public UpdateDealerSecondStepFragment_ViewBinding(UpdateDealerSecondStepFragment target, View source) {
        this.target = target;

        View view;
        // The description string is what a failed lookup reports, and it names both the field and
        // the handler bound to this id.
        view = Utils.findRequiredView(source, R.id.ib_done_update_dealer_second_step, "field 'ibDone' and method 'doneDealerUpdateSecondStep'");
        target.ibDone = Utils.castView(view, R.id.ib_done_update_dealer_second_step, "field 'ibDone'", ImageButton.class);
        viewDoneButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doneDealerUpdateSecondStep();
            }
        });
        target.etDealerEmail = Utils.findRequiredViewAsType(source, R.id.et_update_dealer_email, "field 'etDealerEmail'", EditText.class);
        target.etDealerWebsite = Utils.findRequiredViewAsType(source, R.id.et_update_dealer_website, "field 'etDealerWebsite'", EditText.class);
    }

    @Override
    public void unbind() {
        UpdateDealerSecondStepFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibDone = null;
        target.etDealerEmail = null;
        target.etDealerWebsite = null;

        viewDoneButton.setOnClickListener(null);
        viewDoneButton = null;
    }
}
