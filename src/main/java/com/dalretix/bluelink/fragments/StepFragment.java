/*
 * Base for step screens, and it requires the hosting context to implement
 * OnStepFragmentInteractionListener. The listener is captured when the fragment attaches and
 * cleared when it detaches. The TextWatcher methods do nothing, so subclasses override only the
 * ones they need. setButtonState enables or disables a button through AppUtils.
 */
package com.dalretix.bluelink.fragments;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

import app.util.AppUtils;

public abstract class StepFragment<VB extends ViewBinding> extends BaseFragment<VB> implements TextWatcher {
    protected OnStepFragmentInteractionListener listener;

    public interface OnStepFragmentInteractionListener {
        void onStepCompleted();
    }

    public enum StepAction {
        ENTER, DONE;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the interface fails at attach time with a RuntimeException, not later
        // when a step completes.
        if (context instanceof OnStepFragmentInteractionListener) {
            listener = (OnStepFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context + " must implement OnStepFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        // Cleared before super.onDetach so the fragment holds no reference to a detached host.
        listener = null;

        super.onDetach();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    protected void setButtonState(Button button, boolean state, StepAction action) {
        AppUtils.setButtonEnabled(button, state);
    }
}
