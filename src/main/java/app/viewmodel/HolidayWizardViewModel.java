/*
 * Holds the state of a multi-step holiday wizard. The step number in currentStep chooses the
 * toolbar title, the help text shown by showHelp, and whether the next and done buttons are
 * enabled. Steps 0 to 6 are the values the title and help chains tell apart, and any other value,
 * null included, gets the last branch of each chain. stepEvent is a separate single-shot stream
 * written by setStep and resetStep; nothing in this class copies it into currentStep, so title and
 * button states follow only writes made to currentStep. Button clicks become ReviewAction events,
 * and schedule, holiday and editing are plain fields set from outside.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.util.ReviewAction;
import app.util.SingleLiveEvent;
import app.util.ViewExtensionsKt;

import com.dalretix.bluelink.R;
import com.evdavel.cloudmatixsdk.models.calendar.Holiday;
import com.evdavel.cloudmatixsdk.models.calendar.HolidaySchedule;

import kotlin.Pair;

public final class HolidayWizardViewModel extends BaseViewModel {
    /**
     * Read only by showHelp, where it switches step 1 between the holidays-list help and its
     * edit/delete variant.
     */
    private boolean editing;
    private HolidaySchedule schedule;
    private Holiday holiday;
    private MutableLiveData<String> titleLive = new MutableLiveData<>();
    private MutableLiveData<String> calendarTitle = new MutableLiveData<>();
    private final SingleLiveEvent<Pair<String, String>> helpText = new SingleLiveEvent<>();
    /**
     * Starts at 0 like currentStep, but setStep and resetStep write it separately.
     */
    private final SingleLiveEvent<Integer> stepEvent;
    private final MutableLiveData<Integer> currentStep;
    private final LiveData<String> title;
    private final MediatorLiveData<Boolean> enableNextLive;
    private final MediatorLiveData<Boolean> enableDone;
    private final MediatorLiveData<Boolean> enableNext;
    private final MutableLiveData<Boolean> enableBack;
    private final MutableLiveData<Boolean> enableSave;
    private final SingleLiveEvent<ReviewAction> actionEvent;

    public HolidayWizardViewModel(Application app) {
        super(app);
        stepEvent = new SingleLiveEvent<>();
        stepEvent.setValue(0);
        currentStep = new MutableLiveData<>();
        currentStep.setValue(0);
        // For step 0, the calendar title is formatted into the string using the calendarTitle
        // value held when the step changes, so a later calendarTitle change alone does not refresh
        // it. Step 5, null and any unlisted value get the copy-schedule title.
        title = Transformations.map(currentStep, step -> {
            if (step != null && step == 0) {
                String calendar = calendarTitle.getValue();
                return app.getString(R.string.holiday_schedule_device_calendar_title,
                        calendar == null ? "" : calendar);
            }
            int titleRes;
            if (step != null && step == 6) {
                titleRes = R.string.vacation_screen_title;
            } else if (step != null && step == 1) {
                titleRes = R.string.schedule_holidays_screen_title;
            } else if (step != null && step == 2) {
                titleRes = R.string.holiday_schedule_setting_title;
            } else if (step != null && step == 3) {
                titleRes = R.string.add_holiday_title;
            } else if (step != null && step == 4) {
                titleRes = R.string.edit_holiday_title;
            } else {
                titleRes = R.string.copy_holiday_schedule_title;
            }
            return app.getString(titleRes);
        });
        enableNextLive = new MediatorLiveData<>();
        enableDone = new MediatorLiveData<>();
        enableNext = new MediatorLiveData<>();
        // Initial value until the currentStep source fires, which only happens while enableNext is
        // observed.
        enableNext.setValue(true);
        enableBack = new MutableLiveData<>();
        enableBack.setValue(true);
        enableSave = new MutableLiveData<>();
        // enableBack and enableSave keep these starting values, since nothing in this class
        // changes them afterwards.
        enableSave.setValue(false);
        actionEvent = new SingleLiveEvent<>();

        // && binds before ||, so Next is disabled only on steps 2 and 4 and stays enabled on a
        // null step.
        enableNext.addSource(currentStep, step -> enableNext.setValue(step == null || step != 2 && step != 4));
        // Next-live is disabled only on steps 4 and 6 and stays enabled when the step is null.
        enableNextLive.addSource(currentStep,
                step -> ViewExtensionsKt.setValueIfChanged(getEnableNextLive(), step == null || step != 4 && step != 6));
        // Same expression as enableNextLive, so enableDone is also disabled only on steps 4 and 6.
        enableDone.addSource(currentStep,
                step -> ViewExtensionsKt.setValueIfChanged(getEnableDone(), step == null || step != 4 && step != 6));
    }

    public SingleLiveEvent<Pair<String, String>> getHelpText() {
        return helpText;
    }

    public SingleLiveEvent<Integer> getStepEvent() {
        return stepEvent;
    }

    public LiveData<String> getTitle() {
        return title;
    }

    public Holiday getHoliday() {
        return holiday;
    }

    public HolidaySchedule getSchedule() {
        return schedule;
    }

    /**
     * Maps the current step to a help title and message pair. Step 1 depends on the editing flag,
     * and step 4, null and any unlisted step fall through to the edit-holiday help. Example: step
     * 1 with editing true shows the edit/delete holidays help.
     */
    public void showHelp() {
        Integer step = currentStep.getValue();
        Pair<String, String> help;
        if (step != null && step == 0) {
            help = new Pair<>(
                    getApplication().getString(R.string.calendar_schedules_help_title),
                    getApplication().getString(R.string.calendar_schedules_help_message));
        } else if (step != null && step == 6) {
            help = new Pair<>(
                    getApplication().getString(R.string.vacation_schedule_help_title),
                    getApplication().getString(R.string.vacation_schedule_help_message));
        } else if (step != null && step == 1) {
            if (editing) {
                help = new Pair<>(
                        getApplication().getString(R.string.holidays_list_edit_delete_help_title),
                        getApplication().getString(R.string.holidays_list_edit_delete_help_message));
            } else {
                help = new Pair<>(
                        getApplication().getString(R.string.holidays_list_help_title),
                        getApplication().getString(R.string.holidays_list_help_message));
            }
        } else if (step != null && step == 2) {
            help = new Pair<>(
                    getApplication().getString(R.string.schedule_settings_help_title),
                    getApplication().getString(R.string.schedule_settings_help_message));
        } else if (step != null && step == 5) {
            help = new Pair<>(
                    getApplication().getString(R.string.copy_schedule_help_title),
                    getApplication().getString(R.string.copy_schedule_help_message));
        } else if (step != null && step == 3) {
            help = new Pair<>(
                    getApplication().getString(R.string.add_holiday_settings_help_title),
                    getApplication().getString(R.string.add_holiday_settings_help_message));
        } else {
            help = new Pair<>(
                    getApplication().getString(R.string.edit_holiday_settings_help_title),
                    getApplication().getString(R.string.edit_holiday_settings_help_message));
        }
        helpText.setValue(help);
    }

    public MediatorLiveData<Boolean> getEnableNext() {
        return enableNext;
    }

    public MutableLiveData<Boolean> getEnableBack() {
        return enableBack;
    }

    public MutableLiveData<Boolean> getEnableSave() {
        return enableSave;
    }

    public void resetStep() {
        // -1 lies outside the steps 0 to 6 used elsewhere in this class.
        stepEvent.setValue(-1);
    }

    public void setStep(Integer step) {
        // A null step is dropped rather than emitted.
        if (step != null) {
            stepEvent.setValue(step);
        }
    }

    /**
     * Any id other than the done, enter and save buttons maps to CANCEL.
     */
    public void onActionClicked(int id) {
        actionEvent.setValue(
                id == R.id.b_done_calendar_schedule ? ReviewAction.DONE
                        : id == R.id.b_enter_calendar_schedule ? ReviewAction.ENTER
                        : id == R.id.b_save_calendar_schedule ? ReviewAction.SAVE
                        : ReviewAction.CANCEL);
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public void setHoliday(Holiday holiday) {
        this.holiday = holiday;
    }

    public void setSchedule(HolidaySchedule schedule) {
        this.schedule = schedule;
    }

    public SingleLiveEvent<ReviewAction> getActionEvent() {
        return actionEvent;
    }

    public MediatorLiveData<Boolean> getEnableDone() {
        return enableDone;
    }

    public MediatorLiveData<Boolean> getEnableNextLive() {
        return enableNextLive;
    }

    public MutableLiveData<Integer> getCurrentStep() {
        return currentStep;
    }

    public MutableLiveData<String> getCalendarTitle() {
        return calendarTitle;
    }

    public MutableLiveData<String> getTitleLive() {
        return titleLive;
    }
}
