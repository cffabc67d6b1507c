/*
 * Binds the views of the fourth account-update screen into fields of the given fragment and routes
 * taps on the help and done buttons to its handler methods. The constructor looks up each view
 * once from the supplied root; unbind reverses this by clearing the fragment's fields and
 * detaching both listeners, so it belongs after construction and may run only once.
 */
package com.dalretix.bluelink.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretix.bluelink.R;

public class UpdateAccountFourthStepFragment_ViewBinding implements Unbinder {

    private UpdateAccountFourthStepFragment target;
    /**
     * Kept only so unbind can detach the click listener, because the fragment's tvHelp field is
     * cleared separately.
     */
    private View viewHelpButton;
    private View viewDoneButton;

    public UpdateAccountFourthStepFragment_ViewBinding(UpdateAccountFourthStepFragment target, View source) {
        this.target = target;

        View view;
        target.etPhonePrefix = Utils.findRequiredViewAsType(source, R.id.et_phone_prefix, "field 'etPhonePrefix'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.cbNewsletter = Utils.findRequiredViewAsType(source, R.id.cb_newsletter_option, "field 'cbNewsletter'", CheckBox.class);
        // The lookup is split into find and cast so one View can receive both the field and the
        // listener; a missing id fails here with the quoted description.
        view = Utils.findRequiredView(source, R.id.help_button, "field 'tvHelp' and method 'onHelpBtnClicked'");
        target.tvHelp = Utils.castView(view, R.id.help_button, "field 'tvHelp'", TextView.class);
        viewHelpButton = view;
        // The debouncing listener filters rapid repeated taps before it calls onHelpBtnClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onHelpBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_done_update_account_fifth_step, "field 'ibEnter' and method 'onDoneUpdateAccountFifthStep'");
        target.ibEnter = Utils.castView(view, R.id.ib_done_update_account_fifth_step, "field 'ibEnter'", ImageButton.class);
        viewDoneButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onDoneUpdateAccountFifthStep();
            }
        });
    }

    @Override
    public void unbind() {
        UpdateAccountFourthStepFragment target = this.target;
        // A second call throws here, before the saved button fields, already null from the first
        // call, are used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhonePrefix = null;
        target.etPhone = null;
        target.cbNewsletter = null;
        target.tvHelp = null;
        target.ibEnter = null;

        viewHelpButton.setOnClickListener(null);
        viewHelpButton = null;
        viewDoneButton.setOnClickListener(null);
        viewDoneButton = null;
    }

}
