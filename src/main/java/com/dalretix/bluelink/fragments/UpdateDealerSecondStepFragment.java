/*
 * Second step of the same dealer flow. It reads the fields bound as dealerEmail and dealerWebsite
 * and keeps the Done button's state in step with whether both hold text. Done calls goBack, which
 * reports completion to the step listener and does not touch the activity's back stack.
 */
package com.dalretix.bluelink.fragments;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.UpdateDealerSecondStepBinding;

public class UpdateDealerSecondStepFragment extends StepFragment<UpdateDealerSecondStepBinding> {

    private EditText nameInput;
    private EditText codeInput;
    private Button doneButton;

    @Override
    protected UpdateDealerSecondStepBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return UpdateDealerSecondStepBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        // nameInput holds the dealerEmail view and codeInput the dealerWebsite view. Both are
        // watched, so a change in either one re-runs isInputValid.
        doneButton = binding.doneButton;
        nameInput = binding.dealerEmail;
        codeInput = binding.dealerWebsite;
        nameInput.addTextChangedListener(this);
        codeInput.addTextChangedListener(this);
        doneButton.setOnClickListener(v -> onDoneClicked(v));
    }

    private void onDoneClicked(View view) {
        goBack();
    }

    /**
     * Marks the step as completed through the listener. When no listener is set, nothing happens.
     */
    public void goBack(){
        if(listener != null)
            listener.onStepCompleted();
    }

    public static UpdateDealerSecondStepFragment newInstance(){
        return new UpdateDealerSecondStepFragment();
    }
    /**
     * Same rule as the first step: both fields must be non-empty, and whitespace-only text counts
     * as filled.
     */
    private boolean isInputValid(){
        String nameText = nameInput.getText().toString();
        String codeText = codeInput.getText().toString();

        if (TextUtils.isEmpty(nameText) || TextUtils.isEmpty(codeText))
            return false;

        return true;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each edit passes the fresh validity, together with StepAction.DONE, to setButtonState.
        setButtonState(doneButton, isInputValid(), StepAction.DONE);
    }

}
