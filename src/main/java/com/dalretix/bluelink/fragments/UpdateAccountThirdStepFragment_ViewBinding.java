/*
 * Binds the address views of the third account-update screen, namely city, state, zip code, two
 * address lines and a progress layout, into the given fragment, together with the enter and help
 * buttons. The constructor wires each view once from the root, routing enter taps to
 * enterAccountUpdateSecondStep and help taps to onHelpBtnClicked. unbind clears every field it
 * set, detaches both listeners and throws if it is called again.
 */
package com.dalretix.bluelink.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.views.ProgressLayout;

public class UpdateAccountThirdStepFragment_ViewBinding implements Unbinder {

    private UpdateAccountThirdStepFragment target;
    /**
     * Kept, like viewHelpButton, only so unbind can remove the listener attached to it.
     */
    private View viewEnterButton;
    private View viewHelpButton;

    public UpdateAccountThirdStepFragment_ViewBinding(UpdateAccountThirdStepFragment target, View source) {
        this.target = target;

        View view;
        // The binding uses the names exactly as given: the fragment must declare an ImageButton
        // field ibEnter and a no-argument method enterAccountUpdateSecondStep.
        view = Utils.findRequiredView(source, R.id.ib_enter_update_account_fourth_step, "field 'ibEnter' and method 'enterAccountUpdateSecondStep'");
        target.ibEnter = Utils.castView(view, R.id.ib_enter_update_account_fourth_step, "field 'ibEnter'", ImageButton.class);
        viewEnterButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.enterAccountUpdateSecondStep();
            }
        });
        target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", EditText.class);
        target.etState = Utils.findRequiredViewAsType(source, R.id.et_state_province, "field 'etState'", EditText.class);
        target.etZipCode = Utils.findRequiredViewAsType(source, R.id.et_zip_code, "field 'etZipCode'", EditText.class);
        target.etFirstAddress = Utils.findRequiredViewAsType(source, R.id.et_first_address, "field 'etFirstAddress'", EditText.class);
        target.etSecondAddress = Utils.findRequiredViewAsType(source, R.id.et_second_address, "field 'etSecondAddress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.help_button, "field 'tvHelp' and method 'onHelpBtnClicked'");
        target.tvHelp = Utils.castView(view, R.id.help_button, "field 'tvHelp'", TextView.class);
        viewHelpButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onHelpBtnClicked();
            }
        });
        // The view with this id must be a ProgressLayout; a view of another type makes the typed
        // lookup fail.
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", ProgressLayout.class);
    }

    @Override
    public void unbind() {
        UpdateAccountThirdStepFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared in binding order; the listeners are then removed through the
        // saved views, because the fragment's own references are already null.
        target.ibEnter = null;
        target.etCity = null;
        target.etState = null;
        target.etZipCode = null;
        target.etFirstAddress = null;
        target.etSecondAddress = null;
        target.tvHelp = null;
        target.progressLayout = null;

        viewEnterButton.setOnClickListener(null);
        viewEnterButton = null;
        viewHelpButton.setOnClickListener(null);
        viewHelpButton = null;
    }

}
