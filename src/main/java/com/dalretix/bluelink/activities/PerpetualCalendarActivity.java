/*
 * Runs a multi-step calendar schedule wizard: each step is a fragment shown in one container, and
 * the steps are driven by HolidayWizardViewModel LiveData. initViews caches the buttons, copies
 * the device extras from the intent into the view model, subscribes the observers and then wires
 * the clicks, which all forward to the view model instead of acting here. The view model answers
 * by emitting a step number. navigateToScreen turns that number into a fragment and records it as
 * currentStep. popStep later reads currentStep to decide which named back-stack entry to pop and
 * which step to return to. Errors either show a dialog whose OK sets the step, or set the step at
 * once.
 */
package com.dalretix.bluelink.activities;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.fragments.BaseFragment;
import com.dalretix.bluelink.fragments.calendar.CalendarSchedulesFragment;
import com.dalretix.bluelink.fragments.calendar.CopyScheduleFragment;
import com.dalretix.bluelink.fragments.calendar.HolidaySettingsFragment;
import com.dalretix.bluelink.fragments.calendar.HolidaysFragment;
import com.dalretix.bluelink.fragments.calendar.ScheduleSettingsFragment;
import com.dalretix.bluelink.fragments.calendar.VacationScheduleSettingsFragment;
import com.dalretix.bluelink.views.ProgressLayout;

import app.binding.ActivityPerpetualCalendarBinding;
import app.util.AppUtils;
import app.util.DialogUtils;
import app.viewmodel.HolidayWizardViewModel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.Pair;
import kotlin.Unit;

public final class PerpetualCalendarActivity
        extends BaseViewModelActivity<HolidayWizardViewModel, ActivityPerpetualCalendarBinding> {

    private Button doneButton;
    private Button cancelButton;
    private Button saveButton;
    private Button enterButton;
    private ProgressLayout progressLayout;

    public PerpetualCalendarActivity() {
        // The base class is given the view model's Kotlin class; getViewModel below returns an
        // instance of that type.
        super(Reflection.getOrCreateKotlinClass(HolidayWizardViewModel.class));
    }

    @Override
    protected ActivityPerpetualCalendarBinding createBinding() {
        ActivityPerpetualCalendarBinding binding = ActivityPerpetualCalendarBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void initViews() {
        ProgressLayout progress = this.binding.progressLayout;
        this.progressLayout = progress;

        // Initialize the calendar action buttons
        Button bDone = this.binding.doneCalendarScheduleButton;
        this.doneButton = bDone;

        Button bCancel = this.binding.cancelCalendarScheduleButton;
        this.cancelButton = bCancel;

        Button bSave = this.binding.saveCalendarScheduleButton;
        this.saveButton = bSave;

        Button bEnter = this.binding.enterCalendarScheduleButton;
        this.enterButton = bEnter;

        // Initialize Toolbar
        this.binding.topLogo.backButton.setVisibility(View.VISIBLE);

        // Pass the device identity from the intent to the view model
        Intent intent = getIntent();
        // Either extra may be absent, in which case getStringExtra yields null and that null is
        // stored.
        if (intent != null) {
            HolidayWizardViewModel viewModel = getViewModel();
            // The UUID extra goes to titleLive and the device name to calendarTitle, while the
            // displayed title comes from getTitle, observed by TitleObserver.
            viewModel.getTitleLive().setValue(intent.getStringExtra("DeviceUUIDKey"));
            viewModel.getCalendarTitle().setValue(intent.getStringExtra("DeviceName"));
        }

        // Subscribing before the click listeners are set means no button can raise a view model
        // event before its observer exists.
        observeViewModel();

        // Set click listeners for the toolbar and action buttons
        this.binding.topLogo.backButton.setOnClickListener(view -> onBackClicked());
        // The help button calls onCancelClicked, which asks the view model for help; the page
        // itself opens when HelpObserver receives the help pair.
        this.binding.helpButton.setOnClickListener(view -> onCancelClicked());
        // All four action buttons share one handler, and the view model tells them apart by view
        // id.
        this.enterButton.setOnClickListener(view -> onButtonClick(view));
        this.saveButton.setOnClickListener(view -> onButtonClick(view));
        this.doneButton.setOnClickListener(view -> onButtonClick(view));
        this.cancelButton.setOnClickListener(view -> onButtonClick(view));
    }

    @Override
    protected void setupContent() {
    }

    public final void onCancelClicked() {
        getViewModel().showHelp();
    }

    private void onButtonClick(final View view) {
          getViewModel().onActionClicked(view.getId());
    }

    /**
     * Step 0 goes through the inherited three-argument replaceFragment, while every other step
     * uses the private addFragment wrapper below.
     */
    private void showFragment(BaseFragment<?> fragment, String tag) {
        replaceFragment(R.id.fl_perpetual_calendar_fragment_container, fragment, tag);
    }

    /**
     * The tag is passed as both string arguments of addFragment, and popStep pops back-stack
     * entries by these same strings, so the two places must use identical tags.
     */
    private void replaceFragment(BaseFragment<?> fragment, String tag) {
        addFragment(R.id.fl_perpetual_calendar_fragment_container, fragment,tag,tag,true);
    }

    /**
     * Maps a step to its fragment: 0 schedules list, 1 holidays, 2 schedule settings, 3 and 4 the
     * same holiday settings fragment, 5 copy, 6 vacation settings. A value outside 0 to 6 adds no
     * fragment but is still stored as currentStep.
     */
    private void navigateToScreen(int step) {
        switch (step) {
            case 0:
                showFragment(CalendarSchedulesFragment.Companion.newInstance(), "CalendarSchedulesFragment");
                break;
            case 1:
                replaceFragment(HolidaysFragment.Companion.newInstance(), "HolidaysFragment");
                break;
            case 2:
                replaceFragment(ScheduleSettingsFragment.Companion.newInstance(), "ScheduleSettingsFragment");
                break;
            case 3:
            case 4:
                replaceFragment(HolidaySettingsFragment.Companion.newInstance(), "HolidaySettingsFragment");
                break;
            case 5:
                replaceFragment(CopyScheduleFragment.Companion.newInstance(), "CopyScheduleFragment");
                break;
            case 6:
                replaceFragment(VacationScheduleSettingsFragment.Companion.newInstance(), "VacationScheduleSettingsFragment");
                break;
        }
        // Recorded after the transaction so that popStep knows what to pop; for example, storing 4
        // here makes the next back pop HolidaySettingsFragment and return to step 1.
        getViewModel().getCurrentStep().setValue(step);
    }

    /**
     * The dialog is kept in activeDialog so that the confirm handler dismisses this same instance
     * before applying the step.
     */
    private void showErrorDialog(String message, Integer step) {
        activeDialog = DialogUtils.createSimpleDialog(this,
                message,
                R.drawable.selector_small_green_note,
                R.string.ok,
                v -> onErrorDialogConfirm(this, step, v)
        );
        DialogUtils.showDialog(activeDialog);
    }

    private static void onErrorDialogConfirm(PerpetualCalendarActivity activity, Integer step, View v) {
        DialogUtils.dismissDialog(activity.activeDialog);
        activity.getViewModel().setStep(step);
    }

    /**
     * Each observer is a Kotlin Function1 whose invoke casts the value and forwards it, and the
     * bound invoke reference serves as a LiveData Observer tied to this activity's lifecycle. The
     * pairings are not one to one by name: enableNext drives save visibility, enableNextLive
     * drives whether done is enabled, enableBack drives enter visibility, and toastMessage shows a
     * dialog.
     */
    private void observeViewModel() {
        HolidayWizardViewModel vm = getViewModel();
        vm.getStepEvent().observe(this, new StepObserver()::invoke);
        vm.getEnableNext().observe(this, new SaveVisibilityObserver()::invoke);
        vm.getLoading().observe(this, new ProgressVisibilityObserver()::invoke);
        vm.getErrorMessage().observe(this, new ErrorObserver()::invoke);
        vm.getEnableSave().observe(this, new SaveEnabledObserver()::invoke);
        vm.getEnableNextLive().observe(this, new DoneEnabledObserver()::invoke);
        vm.getEnableDone().observe(this, new DoneVisibilityObserver()::invoke);
        vm.getEnableBack().observe(this, new EnterVisibilityObserver()::invoke);
        vm.getHelpText().observe(this, new HelpObserver()::invoke);
        vm.getTitle().observe(this, new TitleObserver()::invoke);
        vm.getToastMessage().observe(this, new ErrorDialogObserver()::invoke);
    }

    /**
     * A step of -1 means go back one level and is handled like a back press with no enabled
     * callback; any other value is a step to show.
     */
    private final class StepObserver extends Lambda implements Function1 {
        StepObserver() { super(1); }
        public void onChanged(Integer step) {
            if (step != null && step == -1) popStep();
            else navigateToScreen(step);
        }
        /**
         * Function1 must return an object, so Unit.INSTANCE is returned and the Observer reference
         * discards it.
         */
        @Override
        public Object invoke(Object value) {
            onChanged((Integer) value);
            return Unit.INSTANCE;
        }
    }

    private final class ProgressVisibilityObserver extends Lambda implements Function1 {
        ProgressVisibilityObserver() { super(1); }
        public void onChanged(Boolean isLoading) {
            progressLayout.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
        @Override
        public Object invoke(Object value) {
            onChanged((Boolean) value);
            return Unit.INSTANCE;
        }
    }

    private final class ErrorObserver extends Lambda implements Function1 {
        ErrorObserver() { super(1); }
        /**
         * A null or empty message means there is nothing to show, so the pair's step is applied at
         * once; otherwise the step is applied only when the dialog is confirmed.
         */
        public void onChanged(Pair<String, Integer> errorPair) {
            CharSequence message = errorPair.getFirst();
            if (message == null || message.length() == 0) {
                HolidayWizardViewModel viewModel = getViewModel();
                viewModel.setStep(errorPair.getSecond());
            } else {
                showErrorDialog(errorPair.getFirst(), errorPair.getSecond());
            }
        }
        @Override
        public Object invoke(Object value) {
            onChanged((Pair<String, Integer>) value);
            return Unit.INSTANCE;
        }
    }

    private final class SaveEnabledObserver extends Lambda implements Function1 {
        SaveEnabledObserver() { super(1); }
        public void onChanged(Boolean enabled) {
            AppUtils.setButtonEnabled(saveButton, enabled);
        }
        @Override
        public Object invoke(Object value) {
            onChanged((Boolean) value);
            return Unit.INSTANCE;
        }
    }

    private final class DoneEnabledObserver extends Lambda implements Function1 {
        DoneEnabledObserver() { super(1); }
        public void onChanged(Boolean enabled) {
            AppUtils.setButtonEnabled(doneButton, enabled);
        }
        @Override
        public Object invoke(Object value) {
            onChanged((Boolean) value);
            return Unit.INSTANCE;
        }
    }

    private final class DoneVisibilityObserver extends Lambda implements Function1 {
        DoneVisibilityObserver() { super(1); }
        public void onChanged(Boolean visible) {
            doneButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        @Override
        public Object invoke(Object value) {
            onChanged((Boolean) value);
            return Unit.INSTANCE;
        }
    }

    private final class EnterVisibilityObserver extends Lambda implements Function1 {
        EnterVisibilityObserver() { super(1); }
        public void onChanged(Boolean visible) {
            enterButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        @Override
        public Object invoke(Object value) {
            onChanged((Boolean) value);
            return Unit.INSTANCE;
        }
    }

    private final class HelpObserver extends Lambda implements Function1 {
        HelpObserver() { super(1); }
        public void onChanged(Pair<String, String> help) {
            AppUtils.openHelp(PerpetualCalendarActivity.this, help.getFirst(), help.getSecond());
        }
        @Override
        public Object invoke(Object value) {
            onChanged((Pair<String, String>) value);
            return Unit.INSTANCE;
        }
    }

    private final class TitleObserver extends Lambda implements Function1 {
        TitleObserver() { super(1); }
        public void onChanged(String title) {
            binding.topLogo.titleText.setText(title);
        }
        @Override
        public Object invoke(Object value) {
            onChanged((String) value);
            return Unit.INSTANCE;
        }
    }

    private final class SaveVisibilityObserver extends Lambda implements Function1 {
        SaveVisibilityObserver() { super(1); }
        public void onChanged(Boolean visible) {
            // Uses INVISIBLE rather than GONE, unlike the other visibility observers, so the
            // hidden save button still keeps its layout space.
            saveButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
        @Override
        public Object invoke(Object value) {
            onChanged((Boolean) value);
            return Unit.INSTANCE;
        }
    }

    /**
     * Shows toastMessage values as an info dialog; its OK dismisses the dialog and applies the
     * pair's step, as showErrorDialog does but through createInfoDialog.
     */
    private final class ErrorDialogObserver extends Lambda implements Function1 {
        ErrorDialogObserver() { super(1); }
        private void onOkClicked(PerpetualCalendarActivity activity, HolidayWizardViewModel viewModel, Pair it, View view) {
            DialogUtils.dismissDialog(activity.activeDialog);
            viewModel.setStep((Integer) it.getSecond());
        }
        public void showError(Pair<String, Integer> it) {
            activeDialog = DialogUtils.createInfoDialog(
                    PerpetualCalendarActivity.this, null, it.getFirst(), true, v -> onOkClicked(PerpetualCalendarActivity.this, getViewModel(), it, v)
            );
            DialogUtils.showDialog(activeDialog);
        }
        @Override
        public Object invoke(Object value) {
            showError((Pair<String, Integer>) value);
            return Unit.INSTANCE;
        }
    }

    public final void onBackClicked() {
        onBackPressed();
    }

    // Back reaches the page's own handler where one is enabled, which first leaves an edit, a
    // selection or an active copy, else resets the step; elsewhere it pops the current step.
    @Override
    public void onBackPressed() {
        if (getOnBackPressedDispatcher().hasEnabledCallbacks()) {
            super.onBackPressed();
        } else {
            popStep();
        }
    }

    // Pops the fragment of the current step and returns to its parent step
    private void popStep() {
        // Maps each step to its parent: 0 finishes the activity, 1 and 2 return to 0, 3 and 4
        // return to 1, and 5 and 6 return to 0. Null or any other value does nothing. Flag 1 is
        // POP_BACK_STACK_INCLUSIVE, so the named entry is removed together with everything above
        // it.
        Integer step = getViewModel().getCurrentStep().getValue();
        if (step != null && step == 0) {
            finish();
        } else if ((step == null || step != 1)
                && !(step != null && step == 2)) {
            if ((step != null && step == 3) || (step != null && step == 4)) {
                getSupportFragmentManager().popBackStackImmediate("HolidaySettingsFragment", 1);
                // Holiday settings (step 3 or 4) sit above the holidays list, so the parent is
                // step 1 rather than 0.
                getViewModel().getCurrentStep().setValue(1);
            } else if (step != null && step == 5) {
                getSupportFragmentManager().popBackStackImmediate("CopyScheduleFragment", 1);
                getViewModel().getCurrentStep().setValue(0);
            } else if (step != null && step == 6) {
                getSupportFragmentManager().popBackStackImmediate("VacationScheduleSettingsFragment", 1);
                getViewModel().getCurrentStep().setValue(0);
            }
        } else {
            // Only steps 1 and 2 reach this branch, so any value other than 1 here is 2.
            String tag = null;
            if (step == null || step != 1) {
                tag = "ScheduleSettingsFragment";
            } else {
                tag = "HolidaysFragment";
            }
            getSupportFragmentManager().popBackStackImmediate(tag, 1);
            getViewModel().getCurrentStep().setValue(0);
        }
    }
}
