/*
 * Runs the holiday-settings step of a holiday wizard by binding a name field and a date field to a
 * fragment-scoped HolidayViewModel, which is seeded from the wizard's holiday and schedule. Model
 * state flows back into the views and into the wizard's Next and Done flags. The date comes from a
 * PerpetualDatePickerDialog, which returns day and month through onActivityResult under request
 * code 8080. A SAVE or DONE review action calls submitHoliday, and a pending-changes event from
 * the model opens a confirmation dialog whose accept button calls saveHoliday. Most handlers read
 * viewModel, so initViews must run before them.
 */
package com.dalretix.bluelink.fragments.calendar;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.models.events.HolidaySettingsPendingChangesEvent;
import com.evdavel.cloudmatixsdk.models.calendar.Holiday;
import com.evdavel.cloudmatixsdk.models.calendar.HolidaySchedule;

import app.binding.HolidaySettingsBinding;

import dialogs.MessageDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;

import app.util.DialogUtils;
import app.util.ReviewAction;
import app.util.ScheduleFormatter;
import app.util.ViewExtensionsKt;

import app.viewmodel.HolidayViewModel;
import app.viewmodel.HolidayWizardViewModel;

import kotlin.collections.CollectionsKt;

public final class HolidaySettingsFragment extends BaseScheduleDependentFragment<HolidaySchedule, HolidaySettingsBinding> {

    public static final Companion Companion = new Companion();

    public Map<Integer, View> viewCache20 = new LinkedHashMap<>();

    private HolidayViewModel viewModel;
    private EditText nameField;
    private EditText dateField;
    /**
     * Holds the last confirmation dialog so the cancel and confirm callbacks can dismiss it.
     */
    private MessageDialog pendingDialog;
    /**
     * Starts true and is never reassigned in this class, so shouldHandleBackPress returns true
     * here.
     */
    private boolean isNavigable = true;
    private PerpetualDatePickerDialog datePickerDialog;

    @Override
    protected HolidaySettingsBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // requireNonNull throws NullPointerException on a null inflater, and attachToParent is
        // false because the fragment host adds the root view itself.
        HolidaySettingsBinding inflate = HolidaySettingsBinding.inflate(Objects.requireNonNull(inflater), container, false);
        return inflate;
    }

    @Override
    protected void onScheduleSelected(HolidaySchedule holidaySchedule) {
        HolidayViewModel vm = viewModel;
        // Pushes the schedule chosen through the base class into the model, so it needs viewModel
        // already set by initViews.
        ViewExtensionsKt.setValueIfChanged(vm.getSelectedScheduleLive(), holidaySchedule);
    }

    public HolidaySettingsFragment() {
        super();
    }

    public final void openDatePicker() {
        showDatePicker();
    }

    /**
     * Each null check makes the method do nothing when the fragment has no host activity, and each
     * call builds a new dialog.
     */
    private void showDatePicker() {
        FragmentActivity host = getActivity();
        if (host != null) {
            FragmentManager manager = host.getSupportFragmentManager();
            if (manager != null) {
                FragmentTransaction transaction = manager.beginTransaction();
                if (transaction != null) {
                    PerpetualDatePickerDialog.Companion companion = PerpetualDatePickerDialog.Companion;
                    HolidayViewModel vm = viewModel;
                    // The dialog is seeded with the current day and month LiveData values, which
                    // may still be null before any date is picked.
                    datePickerDialog = companion.newInstance((Integer) vm.getDayLive().getValue(), (Integer) vm.getMonthLive().getValue());
                    if (datePickerDialog != null) {
                        // 8080 is the request code checked in onActivityResult
                        datePickerDialog.setTargetFragment(this, 8080);
                    }
                    DialogFragment dialog = this.datePickerDialog;
                    if (dialog != null) {
                        dialog.show(transaction, "PerpetualDatePickerDialog");
                    }
                }
            }
        }
    }

    private void onDateFieldClick(View view) {
        openDatePicker();
    }

    @Override
    protected void initViews() {
        nameField = binding.etHolidayName;
        dateField = binding.etHolidayDate;
        // ViewModelProviders.of(this) scopes the model to this fragment, but the next lines reseed
        // holiday and schedule from the wizard on every initViews.
        HolidayViewModel model = ViewModelProviders.of(this).get(HolidayViewModel.class);
        model.getHolidayLive().setValue(getWizardViewModel().getHoliday());
        model.getSelectedScheduleLive().setValue(getWizardViewModel().getSchedule());
        // Editing means the wizard already carries a holiday, which disables the spinner and
        // changes the confirmation question.
        model.setEditing(getWizardViewModel().getHoliday() != null);
        viewModel = model;
        observeViewModel();
        // Each keystroke writes the text into nameInput, whose observer calls onNameChanged, which
        // writes the same text back through setTextIfChanged.
        ViewExtensionsKt.addTextWatcher(nameField, (sequence, start, before, count) -> {
            ViewExtensionsKt.setValueIfChanged(viewModel.getNameInput(), String.valueOf(sequence));
            return Unit.INSTANCE;
        });
        binding.ivHolidayDate.setOnClickListener(view -> onDateFieldClick(view));
    }

    @Override
    public void clearViewCache() {
        viewCache20.clear();
    }

    private void observeViewModel() {
        HolidayViewModel vm = viewModel;
        // The observers use the fragment as lifecycle owner, so they stop when it is destroyed.
        vm.getNameInput().observe(this, value -> onNameChanged((String) value));
        vm.getValidityLive().observe(this, value -> onValidityChanged((Boolean) value));
        vm.getSummaryLive().observe(this, value -> onDateTextChanged((String) value));
        vm.getHolidaysLive().observe(this, value -> onHolidaysChanged((List<HolidaySchedule>) value));
        vm.getPendingChangesLive().observe(this, value -> onPendingChanges((HolidaySettingsPendingChangesEvent) value));
        HolidayWizardViewModel wizard = getWizardViewModel();
        // Links the wizard's toast, error and loading LiveData to this model's versions so the
        // wizard can show this step's feedback.
        ViewExtensionsKt.addLiveDataSource(wizard.getToastMessage(), this, vm.getToastMessage());
        ViewExtensionsKt.addLiveDataSource(wizard.getErrorMessage(), this, vm.getErrorMessage());
        ViewExtensionsKt.addLiveDataSource(wizard.getLoading(), this, vm.getLoading());
        wizard.getActionEvent().observe(this, value -> onReviewAction((ReviewAction) value));
    }

    private void onReviewAction(ReviewAction action) {
        // SAVE and DONE both store the selected schedule in the wizard and submit, with DONE
        // passing -1 as the step argument and SAVE passing null. CANCEL goes back, and any other
        // action is ignored.
        if (action == ReviewAction.SAVE || action == ReviewAction.DONE) {
            HolidayWizardViewModel wizard = getWizardViewModel();
            HolidayViewModel vm = viewModel;
            wizard.setSchedule((HolidaySchedule) vm.getSelectedScheduleLive().getValue());
            vm.submitHoliday(action == ReviewAction.DONE ? Integer.valueOf(-1) : null);
        } else if (action == ReviewAction.CANCEL) {
            onBackPressed();
        }
    }

    private void onPendingChanges(HolidaySettingsPendingChangesEvent holidaySettingsPendingChangesEvent) {
        // Unpacks the event so the dialog callbacks can capture the holiday and the step index for
        // saveHoliday.
        HolidaySchedule schedule = holidaySettingsPendingChangesEvent.getSchedule();
        Holiday holiday = holidaySettingsPendingChangesEvent.getHoliday();
        Integer nextStepIndex = holidaySettingsPendingChangesEvent.getStepToNavigateTo();
        showSaveConfirmDialog(schedule, holiday, nextStepIndex);
    }

    private void onHolidaysChanged(List<HolidaySchedule> list) {
        // Passes a copy of the list, so later changes to the model's list do not reach the
        // spinner.
        setupSpinner(CollectionsKt.toList(list));
    }

    private void onDateTextChanged(String summary) {
        EditText editText = dateField;
        ViewExtensionsKt.setTextIfChanged(editText, summary);
    }

    private void onValidityChanged(Boolean isValid) {
        HolidayWizardViewModel wizard = getWizardViewModel();
        // Validity from the model gates the wizard's Next button.
        ViewExtensionsKt.setValueIfChanged(wizard.getEnableNextLive(), isValid);
    }

    private void onNameChanged(String name) {
        ViewExtensionsKt.setTextIfChanged(nameField, name);
        HolidayWizardViewModel wizard = getWizardViewModel();
        // Done depends only on whether the name is valid, not on the validity LiveData that drives
        // Next.
        ViewExtensionsKt.setValueIfChanged(wizard.getEnableDone(), ScheduleFormatter.isValidName(name));
    }

    private void showSaveConfirmDialog(HolidaySchedule schedule, Holiday holiday, Integer nextStepIndex) {
        Context context = getContext();
        // If the fragment is detached, no dialog is shown and nothing is saved.
        if (context == null) {
            return;
        }
        HolidayViewModel vm = viewModel;
        // A null schedule passes a null index to getScheduleName.
        String scheduleName = ScheduleFormatter.getScheduleName(context, schedule != null ? schedule.getIndex() : null);
        // holiday must be non-null, because its getters are called directly.
        String message = holiday.getName();
        String date = ScheduleFormatter.formatDate(holiday.getDay(), holiday.getMonth());
        // For example, when editing, only the schedule name fills the save question, while a new
        // holiday fills the create question with name, formatted date and schedule name.
        String questionText = vm.isEditing()
                ? getString(R.string.save_changes_holiday_schedule_question, scheduleName)
                : getString(R.string.create_holiday_schedule_question, message, date, scheduleName);
        // pendingDialog is assigned before the dialog is shown, so both buttons dismiss this
        // instance.
        DialogUtils.showDialog(pendingDialog = DialogUtils.createActionDialog(context, questionText, R.drawable.selector_deny, R.drawable.selector_green_accept, R.string.cancel, R.string.enter, (it) -> {
            onCancelClicked(it);
        }, (it) -> {
            onConfirmClicked(holiday, nextStepIndex, it);
        }));
    }

    private void onCancelClicked(View view) {
        DialogUtils.dismissDialog(pendingDialog);
    }

    private void onConfirmClicked(Holiday holiday, Integer nextStepIndex, View view) {
        // Dismisses first, then saves using the holiday and step index captured from the
        // pending-changes event.
        DialogUtils.dismissDialog(pendingDialog);
        HolidayViewModel vm = viewModel;
        vm.saveHoliday(holiday, nextStepIndex);
    }

    @Override
    protected void onBackPressed() {
        HolidayWizardViewModel wizard = getWizardViewModel();
        HolidayViewModel vm = viewModel;
        // Copies the current selection into the wizard before resetStep, so the chosen schedule is
        // kept after leaving this step.
        wizard.setSchedule((HolidaySchedule) vm.getSelectedScheduleLive().getValue());
        wizard.resetStep();
    }

    @Override
    protected boolean shouldHandleBackPress() {
        return isNavigable;
    }

    @Override
    protected int getSelectedIndex() {
        HolidayViewModel vm = viewModel;
        return vm.getSelectedScheduleIndex();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 equals Activity.RESULT_OK, so a cancelled picker or one with no data leaves day and
        // month unchanged.
        if (requestCode == 8080 && resultCode == -1 && data != null) {
            BaseBundle bundle = data.getExtras();
            if (bundle != null) {
                HolidayViewModel vm = viewModel;
                // getInt returns 0 when a key is missing from the extras.
                vm.getDayLive().setValue(bundle.getInt("DAY_ARG"));
                vm.getMonthLive().setValue(bundle.getInt("MONTH_ARG"));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    protected boolean shouldEnableSpinner() {
        HolidayViewModel vm = viewModel;
        // While editing an existing holiday, the spinner is disabled so its schedule cannot
        // change.
        return !vm.isEditing();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Takes no arguments because the fragment reads its holiday and schedule from the wizard
         * model in initViews.
         */
        public final HolidaySettingsFragment newInstance() {
            return new HolidaySettingsFragment();
        }
    }
}
