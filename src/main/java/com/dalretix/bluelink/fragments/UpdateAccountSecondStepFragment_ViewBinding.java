/*
 * Binds the company-name field and help label of the second account-update screen into the given
 * fragment and forwards taps on the help and enter buttons to its methods. unbind clears those
 * fields and removes both listeners, so it is meant to follow the constructor.
 */
package com.dalretix.bluelink.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretix.bluelink.R;

public class UpdateAccountSecondStepFragment_ViewBinding implements Unbinder {

    private UpdateAccountSecondStepFragment target;
    private View viewHelpButton;
    private View viewEnterButton;

    public UpdateAccountSecondStepFragment_ViewBinding(UpdateAccountSecondStepFragment target, View source) {
        this.target = target;

        View view;
        target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.help_button, "field 'tvHelp' and method 'onHelpBtnClicked'");
        target.tvHelp = Utils.castView(view, R.id.help_button, "field 'tvHelp'", TextView.class);
        viewHelpButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onHelpBtnClicked();
            }
        });
        // The enter button is looked up only for its click handler and no fragment field receives
        // it, so unbind only detaches its listener.
        view = Utils.findRequiredView(source, R.id.ib_enter_update_account_second_step, "method 'enterAccountUpdateSecondStep'");
        viewEnterButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.enterAccountUpdateSecondStep();
            }
        });
    }

    @Override
    public void unbind() {
        UpdateAccountSecondStepFragment target = this.target;
        // The target is released first, so the binding stops holding the fragment once its fields
        // are cleared below.
        this.target = null;

        target.etCompanyName = null;
        target.tvHelp = null;

        viewHelpButton.setOnClickListener(null);
        viewHelpButton = null;
        viewEnterButton.setOnClickListener(null);
        viewEnterButton = null;
    }
}
