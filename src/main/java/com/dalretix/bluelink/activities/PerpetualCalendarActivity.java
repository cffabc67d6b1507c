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

import h9.l_2;

import i9.j_2;
import i9.s_2;

import w8.m_2;
import w8.u_2;

/**
 * Hosts the calendar wizard: each integer step maps to one fragment in a single container, and the
 * view model's current step drives both forward navigation and back handling.
 */
public final class PerpetualCalendarActivity
        extends BaseViewModelActivity<HolidayWizardViewModel, ActivityPerpetualCalendarBinding> {

    private Button doneButton;
    private Button cancelButton;
    private Button saveButton;
    private Button enterButton;
    private ProgressLayout progressLayout;

    public PerpetualCalendarActivity() {
        super(s_2.a(HolidayWizardViewModel.class));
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
        if (intent != null) {
            HolidayWizardViewModel viewModel = getViewModel();
            // The title live value is fed the device UUID extra and the calendar title the device
            // name; either is null when the extra is absent.
            viewModel.getTitleLive().m(intent.getStringExtra("DeviceUUIDKey"));
            viewModel.getCalendarTitle().m(intent.getStringExtra("DeviceName"));
        }

        // Observers are registered before the click listeners, so any value already held by the
        // view model is applied to the buttons before the user can press them.
        observeViewModel();

        // Set click listeners for the toolbar and action buttons
        this.binding.topLogo.backButton.setOnClickListener(view -> onBackClicked());
        // The help button routes through onCancelClicked, which only asks the view model to show
        // help.
        this.binding.helpButton.setOnClickListener(view -> onCancelClicked());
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
          // The view model tells the buttons apart by view id, so all four action buttons share
          // this one handler.
          getViewModel().onActionClicked(view.getId());
    }

    /**
     * setFragment is used for the root step, so the schedules list is not put on the back stack.
     */
    private void showFragment(BaseFragment<?> fragment, String tag) {
        setFragment(R.id.fl_perpetual_calendar_fragment_container, fragment, tag);
    }

    /**
     * Child steps are added with the tag used both as fragment tag and back stack name, which lets
     * onBackPressed pop back to them by that tag.
     */
    private void replaceFragment(BaseFragment<?> fragment, String tag) {
        addFragment(R.id.fl_perpetual_calendar_fragment_container, fragment,tag,tag,true);
    }

    /**
     * Steps 3 and 4 share the holiday settings screen, and any step outside 0 to 6 shows no
     * fragment but is still recorded as the current step.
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
        // The step is recorded after the transaction, so onBackPressed always sees the screen just
        // requested.
        getViewModel().getCurrentStep().m(step);
    }

    /**
     * The dialog is kept in activeDialog so the confirm callback can dismiss it before moving to
     * the step carried with the error.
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

    private void observeViewModel() {
        HolidayWizardViewModel vm = getViewModel();
        vm.getStepEvent().g(this, new StepObserver()::b);
        vm.getEnableNext().g(this, new SaveVisibilityObserver()::b);
        vm.getLoading().g(this, new ProgressVisibilityObserver()::b);
        vm.getErrorMessage().g(this, new ErrorObserver()::b);
        vm.getEnableSave().g(this, new SaveEnabledObserver()::b);
        vm.getEnableNextLive().g(this, new DoneEnabledObserver()::b);
        vm.getDone().g(this, new DoneVisibilityObserver()::b);
        vm.getEnterVisible().g(this, new EnterVisibilityObserver()::b);
        vm.getHelpText().g(this, new HelpObserver()::b);
        vm.getTitle().g(this, new TitleObserver()::b);
        vm.getShowHelp().g(this, new ErrorDialogObserver()::b);
    }

    private final class StepObserver extends j_2 implements l_2 {
        StepObserver() { super(1); }
        public void onChanged(Integer step) {
            // A step of -1 means go back rather than show a screen; a null step reaches
            // navigateToScreen and fails when unboxed for the switch.
            if (step != null && step == -1) onBackPressed();
            else navigateToScreen(step);
        }
        @Override
        public Object b(Object value) {
            onChanged((Integer) value);
            return u_2.a;
        }
    }

    private final class ProgressVisibilityObserver extends j_2 implements l_2 {
        ProgressVisibilityObserver() { super(1); }
        public void onChanged(Boolean isLoading) {
            progressLayout.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
        @Override
        public Object b(Object value) {
            onChanged((Boolean) value);
            return u_2.a;
        }
    }

    private final class ErrorObserver extends j_2 implements l_2 {
        ErrorObserver() { super(1); }
        public void onChanged(m_2<String, Integer> errorPair) {
            CharSequence message = errorPair.c();
            // An empty or null message is not an error to show: it moves straight to the paired
            // step without a dialog.
            if (message == null || message.length() == 0) {
                HolidayWizardViewModel viewModel = getViewModel();
                viewModel.setStep(errorPair.d());
            } else {
                showErrorDialog(errorPair.c(), errorPair.d());
            }
        }
        @Override
        public Object b(Object value) {
            onChanged((m_2<String, Integer>) value);
            return u_2.a;
        }
    }

    private final class SaveEnabledObserver extends j_2 implements l_2 {
        SaveEnabledObserver() { super(1); }
        public void onChanged(Boolean enabled) {
            AppUtils.setButtonEnabled(saveButton, enabled);
        }
        @Override
        public Object b(Object value) {
            onChanged((Boolean) value);
            return u_2.a;
        }
    }

    private final class DoneEnabledObserver extends j_2 implements l_2 {
        DoneEnabledObserver() { super(1); }
        public void onChanged(Boolean enabled) {
            AppUtils.setButtonEnabled(doneButton, enabled);
        }
        @Override
        public Object b(Object value) {
            onChanged((Boolean) value);
            return u_2.a;
        }
    }

    private final class DoneVisibilityObserver extends j_2 implements l_2 {
        DoneVisibilityObserver() { super(1); }
        public void onChanged(Boolean visible) {
            doneButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        @Override
        public Object b(Object value) {
            onChanged((Boolean) value);
            return u_2.a;
        }
    }

    private final class EnterVisibilityObserver extends j_2 implements l_2 {
        EnterVisibilityObserver() { super(1); }
        public void onChanged(Boolean visible) {
            enterButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        @Override
        public Object b(Object value) {
            onChanged((Boolean) value);
            return u_2.a;
        }
    }

    private final class HelpObserver extends j_2 implements l_2 {
        HelpObserver() { super(1); }
        public void onChanged(m_2<String, String> help) {
            AppUtils.openHelp(PerpetualCalendarActivity.this, help.c(), help.d());
        }
        @Override
        public Object b(Object value) {
            onChanged((m_2<String, String>) value);
            return u_2.a;
        }
    }

    private final class TitleObserver extends j_2 implements l_2 {
        TitleObserver() { super(1); }
        public void onChanged(String title) {
            binding.topLogo.titleText.setText(title);
        }
        @Override
        public Object b(Object value) {
            onChanged((String) value);
            return u_2.a;
        }
    }

    private final class SaveVisibilityObserver extends j_2 implements l_2 {
        SaveVisibilityObserver() { super(1); }
        public void onChanged(Boolean visible) {
            // INVISIBLE rather than GONE keeps the save button's space, so the other buttons do
            // not shift when it hides.
            saveButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
        @Override
        public Object b(Object value) {
            onChanged((Boolean) value);
            return u_2.a;
        }
    }

    /**
     * Despite handling the show-help value, it opens an info dialog with the pair's text and moves
     * to the pair's step on OK.
     */
    private final class ErrorDialogObserver extends j_2 implements l_2 {
        ErrorDialogObserver() { super(1); }
        private void onOkClicked(PerpetualCalendarActivity activity, HolidayWizardViewModel viewModel, m_2 it, View view) {
            DialogUtils.dismissDialog(activity.activeDialog);
            viewModel.setStep((Integer) it.d());
        }
        public void showError(m_2<String, Integer> it) {
            activeDialog = DialogUtils.createInfoDialog(
                    PerpetualCalendarActivity.this, null, it.c(), true, v -> onOkClicked(PerpetualCalendarActivity.this, getViewModel(), it, v)
            );
            DialogUtils.showDialog(activeDialog);
        }
        @Override
        public Object b(Object value) {
            showError((m_2<String, Integer>) value);
            return u_2.a;
        }
    }

    public final void onBackClicked() {
        onBackPressed();
    }

    // Pops the fragment of the current step and returns to its parent step
    @Override
    public void onBackPressed() {
        Integer step = getViewModel().getCurrentStep().d();
        if (step != null && step == 0) {
            finish();
        } else if ((step == null || step != 1)
                && !(step != null && step == 2)) {
            if ((step != null && step == 3) || (step != null && step == 4)) {
                // Flag 1 pops the named entry inclusively, so the tagged fragment itself is
                // removed along with anything above it.
                getSupportFragmentManager().J0("HolidaySettingsFragment", 1);
                getViewModel().getCurrentStep().m(1);
            } else if (step != null && step == 5) {
                getSupportFragmentManager().J0("CopyScheduleFragment", 1);
                getViewModel().getCurrentStep().m(0);
            } else if (step != null && step == 6) {
                getSupportFragmentManager().J0("VacationScheduleSettingsFragment", 1);
                getViewModel().getCurrentStep().m(0);
            }
        } else {
            // Reached only for steps 1 and 2, so any step other than 1 here is 2, the schedule
            // settings screen.
            String tag = null;
            if (step == null || step != 1) {
                tag = "ScheduleSettingsFragment";
            } else {
                tag = "HolidaysFragment";
            }
            getSupportFragmentManager().J0(tag, 1);
            getViewModel().getCurrentStep().m(0);
        }
    }
}
