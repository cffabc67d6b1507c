/*
 * Collects two text fields, reports their combined validity each time either changes, and lets the
 * user move forward or back. Each change re-runs isInputValid and passes the result to
 * setButtonState. Next reports completion to the step listener, and Cancel hands the back press to
 * the hosting activity.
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

import app.binding.UpdateDealerFirstStepBinding;

public class UpdateDealerFirstStepFragment extends StepFragment<UpdateDealerFirstStepBinding> {

    private EditText nameInput;
    private EditText codeInput;
    private Button nextButton;

    @Override
    protected UpdateDealerFirstStepBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return UpdateDealerFirstStepBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        // The fragment is registered as the text watcher on both fields, so an edit in either one
        // re-checks both.
        nextButton = binding.btEnterUpdateDealerFirstStep;
        nameInput = binding.etUpdateDealerName;
        codeInput = binding.etUpdateDealerPhone;
        codeInput.addTextChangedListener(this);
        nameInput.addTextChangedListener(this);

        nextButton.setOnClickListener(v -> onNextClicked(v));     //Display next step
        binding.btCancelUpdateDealerFirstStep.setOnClickListener(v -> onBackClicked(v));     //Go back

    }

    /**
     * Valid only when neither field is empty. TextUtils.isEmpty checks only length, so whitespace
     * counts as filled: "A" and " " together pass.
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
        // Runs after every edit, so clearing either field passes false to setButtonState straight
        // away.
        setButtonState(nextButton, isInputValid(), StepAction.ENTER);
    }

    public void notifyNextStep(){
        // With no listener set, the click has no effect.
        if(listener != null)
            listener.onStepCompleted();
    }

    public void goBack(){
        // Cancel uses the activity's back handling rather than the step listener.
        requireActivity().onBackPressed();
    }

    public static UpdateDealerFirstStepFragment newInstance(){
        return new UpdateDealerFirstStepFragment();
    }
    private void onNextClicked(View view) {
        notifyNextStep();
    }

    private void onBackClicked(View view) {
        goBack();
    }

}
