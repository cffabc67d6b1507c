/*
 * Runs a two-step flow of fragments inside one container. stepIndex (0 or 1) tracks the visible
 * step and decides whether the back controls are shown. The first step replaces the container's
 * content. The second is added on the back stack under its tag, so going back pops to the first.
 * Completing the second step shows a saving dialog whose button closes the activity.
 */
package com.dalretix.bluelink.activities;

import android.view.View;

import app.binding.UpdateDealerBinding;

import app.util.DialogUtils;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.fragments.BaseFragment;
import com.dalretix.bluelink.fragments.StepFragment;
import com.dalretix.bluelink.fragments.UpdateDealerFirstStepFragment;
import com.dalretix.bluelink.fragments.UpdateDealerSecondStepFragment;

import dialogs.MessageDialog;

public class UpdateDealerActivity extends BaseInviteActivity<UpdateDealerBinding>
        implements StepFragment.OnStepFragmentInteractionListener {

    private BaseFragment currentFragment;
    private int stepIndex = 0;
    private MessageDialog dialog;

    /**
     * Back controls are hidden on the first step, where the system back finishes the activity
     * instead.
     */
    private void updateStepIndicator() {
        binding.topLogo.backButton.setVisibility(stepIndex == 0 ? View.GONE : View.VISIBLE);
        binding.topLogo.backLabel.setVisibility(stepIndex == 0 ? View.GONE : View.VISIBLE);
    }

    private void onBackClicked(View v) {
        goBack();
    }

    private void onDialogDismissed(View ignored) {
        dialog.dismiss();
        finish();
    }

    /**
     * The instanceof checks stop the current fragment from being recreated. Step 1 uses its tag as
     * the back-stack name so onBackPressed can pop it by name.
     */
    private void showStep(int step) {
        switch (step) {
            case 0:
                if (!(currentFragment instanceof UpdateDealerFirstStepFragment)) {
                    final String tag = "UpdateDealerFirstStepFragment";
                    currentFragment = UpdateDealerFirstStepFragment.newInstance();
                    replaceFragment(R.id.fl_update_dealer_fragment_container, currentFragment, tag);
                }
                break;
            case 1:
                if (!(currentFragment instanceof UpdateDealerSecondStepFragment)) {
                    final String tag = "UpdateDealerSecondStepFragment";
                    currentFragment = UpdateDealerSecondStepFragment.newInstance();
                    addFragment(R.id.fl_update_dealer_fragment_container,
                            currentFragment,
                            tag,
                            tag,
                            true);
                }
                break;
        }
        stepIndex = step;
        updateStepIndicator();
    }

    @Override
    protected void initViews() {
        showStep(0);
        binding.topLogo.backButton.setOnClickListener(this::onBackClicked);
    }

    @Override
    protected void setupContent() {
        binding.topLogo.titleText.setText(R.string.update_dealer_title);
    }

    @Override
    public void onStepCompleted() {
        // Below the last step it advances; on the last step it shows the saving dialog, whose
        // dismissal finishes the activity.
        if (stepIndex < 1) {
            showStep(stepIndex + 1);
        } else {
            dialog = DialogUtils.createSavingDialog(this, null, this::onDialogDismissed);
            dialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        if (currentFragment != null) {
            if (stepIndex == 0) {
                finish();
                return;
            } else {
                // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the entry named after the
                // second step is removed too. currentFragment is then looked up again by the first
                // step's tag.
                getSupportFragmentManager().popBackStack("UpdateDealerSecondStepFragment", 1);
                currentFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag("UpdateDealerFirstStepFragment");
            }
        }

        // When currentFragment is null only the index changes; with step 1 shown this brings it
        // back to 0.
        stepIndex--;
        updateStepIndicator();
    }

    @Override
    protected UpdateDealerBinding createBinding() {
        return UpdateDealerBinding.inflate(getLayoutInflater());
    }

    public void goBack() {
        onBackPressed();
    }
}
