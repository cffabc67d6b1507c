/*
 * Drives the vacation-schedule step of a holiday wizard, in which the user edits a schedule's
 * name, dates, setpoints, temperature scale and whether the device uses it. initViews takes views
 * from the generated binding, gets a VacationScheduleViewModel scoped to this fragment, and
 * attaches listeners that send each user action to that view model. observeViewModels then turns
 * the view model's LiveData back into view state: text, switch positions, visibility, enabled
 * inputs, a date picker and confirmation dialogs. The fragment also links the view model to the
 * shared HolidayWizardViewModel, setting its button flags, forwarding toast, error and loading
 * streams, and mapping its action events to save, pending-change or back calls. The view fields
 * and viewModel must be assigned before observeViewModels runs, because its observers use them.
 */
package com.dalretix.bluelink.fragments.calendar;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import app.binding.VacationScheduleSettingsBinding;
import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.ReviewAction;
import app.util.ScheduleFormatter;
import app.util.ThermostatMode;
import app.util.ViewExtensionsKt;
import app.viewmodel.HolidayWizardViewModel;
import app.viewmodel.VacationScheduleViewModel;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.models.events.VacationPendingChangesEvent;
import com.dalretix.bluelink.views.ScheduleSettingsView;
import com.evdavel.cloudmatixsdk.models.calendar.PerpetualEntity;
import com.evdavel.cloudmatixsdk.models.calendar.VacationSchedule;

import dialogs.MessageDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;

/**
 * Works on VacationSchedule entities and the VacationScheduleSettingsBinding layout. The parent
 * supplies the binding, wizard view model, entity spinner and back-press hooks.
 */
public final class VacationScheduleSettingsFragment extends BaseScheduleDependentFragment<VacationSchedule, VacationScheduleSettingsBinding> {

    public static final Companion Companion = new Companion();

    /**
     * Emptied by clearViewCache, which onDestroyView calls.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Returned by shouldHandleBackPress. No code in this class changes it, so it stays true.
     */
    private boolean handleBackPress = true;
    public VacationScheduleViewModel viewModel;
    private ScheduleSettingsView settingsView;
    private EditText nameInput;
    private EditText startDateInput;
    private TextView startDateLabel;
    private TextView endDateLabel;
    private EditText endDateInput;
    private SwitchCompat temperatureScaleSwitch;
    private SwitchCompat vacationActiveSwitch;
    private TextView scheduleLabel;
    private TextView useLabel;
    private TextView celsiusScaleLabel;
    private TextView fahrenheitScaleLabel;
    private ImageView startDateIcon;
    private ImageView endDateIcon;
    /**
     * Holds the picker most recently shown by showDatePicker. Each call replaces it.
     */
    private PerpetualDatePickerDialog datePickerDialog;
    /**
     * Holds the action dialog currently shown, so its own button callbacks can dismiss it. Each
     * new dialog replaces the reference.
     */
    private MessageDialog messageDialog;

    /**
     * Shows or hides the scale switch and both scale labels as one group. A SwitchCompat is a
     * TextView, so it fits in the same array.
     */
    private final void updateTemperatureScaleVisibility(boolean visible) {
        TextView[] views = new TextView[]{temperatureScaleSwitch, fahrenheitScaleLabel, celsiusScaleLabel};
        for (TextView view : Arrays.asList(views)) {
            ViewExtensionsKt.setVisibleIf(view, visible);
        }
    }

    /**
     * Shows or hides the "use vacation schedule" switch and its two labels as one group.
     */
    private final void updateVacationActiveVisibility(boolean visible) {
        TextView[] views = new TextView[]{vacationActiveSwitch, useLabel, scheduleLabel};
        for (TextView view : Arrays.asList(views)) {
            ViewExtensionsKt.setVisibleIf(view, visible);
        }
    }

    /**
     * Confirms that the device should use this vacation calendar. A null title is passed to the
     * format string as an empty string. Cancel dismisses the dialog and unchecks the switch again.
     * Enter tells the view model to enable the schedule. With no context, no dialog appears and
     * the switch stays checked.
     */
    private final void showUseVacationDialog(String calendarTitle) {
        Context context = getContext();
        if (context != null) {
            Object[] args = {calendarTitle == null ? "" : calendarTitle};
            messageDialog = DialogUtils.createActionDialog(context,
                    getString(R.string.use_vacation_calendar_for_thermostat_question, args),
                    R.drawable.selector_deny, R.drawable.selector_green_accept, R.string.cancel, R.string.enter,
                    view -> {
                        DialogUtils.dismissDialog(messageDialog);
                        // Declined: revert the switch without notifying its listener
                        ViewExtensionsKt.setCheckedIfChanged(vacationActiveSwitch, false);
                    },
                    view -> {
                        DialogUtils.dismissDialog(messageDialog);
                        getViewModel().setScheduleEnabled(true);
                    });
            DialogUtils.showDialog(messageDialog);
        }
    }

    /**
     * Asks whether to save edits before moving on. Cancel calls applySchedule with no schedule,
     * keeping the target step. Enter sends the current schedule's uuid, or null if there is none,
     * together with the new schedule and the same step. The question shows the current schedule's
     * formatted index, and a null index when no current schedule exists.
     */
    private final void showPendingChangesDialog(VacationSchedule currentSchedule, VacationSchedule newSchedule,
            Integer stepIndex) {
        Context context = getContext();
        if (context != null) {
            Integer index = currentSchedule != null ? currentSchedule.getIndex() : null;
            messageDialog = DialogUtils.createActionDialog(context,
                    getString(R.string.save_changes_holiday_schedule_question,
                            ScheduleFormatter.formatIndex(context, index)),
                    R.drawable.selector_deny, R.drawable.selector_green_accept, R.string.cancel, R.string.enter,
                    view -> {
                        DialogUtils.dismissDialog(messageDialog);
                        getViewModel().applySchedule(null, stepIndex);
                    },
                    view -> {
                        DialogUtils.dismissDialog(messageDialog);
                        getViewModel().updateSchedule(currentSchedule != null ? currentSchedule.getUuid() : null,
                                newSchedule, stepIndex);
                    });
            DialogUtils.showDialog(messageDialog);
        }
    }

    /**
     * Opens the day/month picker as a dialog fragment on the activity's fragment manager. Each
     * null check along the chain ends the call quietly.
     */
    private final void showDatePicker(Integer day, Integer month) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentManager manager = activity.getSupportFragmentManager();
            if (manager != null) {
                FragmentTransaction transaction = manager.beginTransaction();
                if (transaction != null) {
                    PerpetualDatePickerDialog dialog = PerpetualDatePickerDialog.Companion.newInstance(day, month);
                    datePickerDialog = dialog;
                    if (dialog != null) {
                        // The picked date comes back through onActivityResult
                        dialog.setTargetFragment(this, 8080);
                    }
                    DialogFragment fragment = datePickerDialog;
                    if (fragment != null) {
                        fragment.show(transaction, "PerpetualDatePickerDialog");
                    }
                }
            }
        }
    }

    /**
     * Every observer is bound to getViewLifecycleOwner, so updates stop when the view is
     * destroyed. A later view registers its observers again through initViews.
     */
    private final void observeViewModels() {
        VacationScheduleViewModel viewModel = getViewModel();
        LiveData modeData = viewModel.getMode();
        modeData.observe(getViewLifecycleOwner(), value -> {
            ThermostatMode mode = (ThermostatMode) value;
            updateLabelsVisibility(mode);
            updateWizardButtons(mode);
            updateInputsEnabled(mode);
        });
        LiveData nameData = viewModel.getName();
        nameData.observe(getViewLifecycleOwner(), value -> {
            String name = (String) value;
            ViewExtensionsKt.setTextIfChanged(nameInput, name);
            // The wizard's Done button is enabled only while the name passes
            // ScheduleFormatter.isValidName.
            ViewExtensionsKt.setValueIfChanged(getWizardViewModel().getEnableDone(), ScheduleFormatter.isValidName(name));
        });
        LiveData canSaveData = viewModel.getCanSave();
        // Save-ability reported by the view model drives the wizard's enableNextLive flag. This is
        // a separate flag from the enableNext set in updateWizardButtons.
        canSaveData.observe(getViewLifecycleOwner(), value ->
                ViewExtensionsKt.setValueIfChanged(getWizardViewModel().getEnableNextLive(), (Boolean) value));
        LiveData startLabelData = viewModel.getStartLabel();
        startLabelData.observe(getViewLifecycleOwner(), value -> ViewExtensionsKt.setTextIfChanged(startDateInput, (String) value));
        LiveData endLabelData = viewModel.getEndLabel();
        endLabelData.observe(getViewLifecycleOwner(), value -> ViewExtensionsKt.setTextIfChanged(endDateInput, (String) value));
        LiveData schedulesData = viewModel.getSchedules();
        schedulesData.observe(getViewLifecycleOwner(), value -> getPerpetualEntitiesAdapter().setItems((List<VacationSchedule>) value));
        ViewExtensionsKt.observeIgnoring(viewModel.getDisplayedSetpoint(), getViewLifecycleOwner());
        ViewExtensionsKt.observeIgnoring(viewModel.getDevice(), getViewLifecycleOwner());
        LiveData heatData = viewModel.getHeatLabel();
        heatData.observe(getViewLifecycleOwner(), value -> settingsView.setHeatValue((String) value));
        LiveData coolData = viewModel.getCoolLabel();
        coolData.observe(getViewLifecycleOwner(), value -> settingsView.setCoolValue((String) value));
        LiveData fanData = viewModel.getFanLabel();
        fanData.observe(getViewLifecycleOwner(), value -> settingsView.setFanValue((String) value));
        LiveData systemData = viewModel.getSystemLabel();
        systemData.observe(getViewLifecycleOwner(), value -> settingsView.setSystemValue((String) value));
        // The view model asks for a date by emitting a (day, month) pair, which pre-fills the
        // picker.
        viewModel.getDateSelection().observe(getViewLifecycleOwner(), value -> {
            Pair<Integer, Integer> pair = (Pair<Integer, Integer>) value;
            showDatePicker(pair.getFirst(), pair.getSecond());
        });
        LiveData fahrenheitData = viewModel.getFahrenheit();
        fahrenheitData.observe(getViewLifecycleOwner(), value -> {
            Boolean fahrenheit = (Boolean) value;
            // The switch is set only when it differs from the value. setChecked fires
            // onTemperatureScaleChanged, which writes the value back to the view model.
            if (!Boolean.valueOf(temperatureScaleSwitch.isChecked()).equals(fahrenheit)) {
                temperatureScaleSwitch.setChecked(fahrenheit);
            }
        });
        LiveData scheduleInDeviceData = viewModel.getScheduleInDevice();
        scheduleInDeviceData.observe(getViewLifecycleOwner(), value -> {
            Boolean active = (Boolean) value;
            // Setting the switch here fires onVacationActiveChanged. That method finds the switch
            // equal to scheduleInDevice and does nothing, so no confirmation dialog opens for a
            // state that came from the device.
            if (!Boolean.valueOf(vacationActiveSwitch.isChecked()).equals(active)) {
                vacationActiveSwitch.setChecked(active);
            }
        });
        viewModel.getPendingChanges().observe(getViewLifecycleOwner(), value -> {
            VacationPendingChangesEvent event = (VacationPendingChangesEvent) value;
            // The event carries the schedule before and after the edit, plus the step the wizard
            // should go to once the dialog resolves.
            showPendingChangesDialog(event.getCurrentVacationInfo(), event.getNewVacationInfo(),
                    event.getStepToNavigateTo());
        });
        LiveData modeLabelData = viewModel.getModeLabel();
        modeLabelData.observe(getViewLifecycleOwner(), value -> {
            // Show the label on the value view that belongs to the mode being edited
            ThermostatMode mode = (ThermostatMode) getViewModel().getMode().getValue();
            TextView valueView = null;
            if (mode != null) {
                switch (mode) {
                    case Cool:
                        valueView = settingsView.getTvCoolValue();
                        break;
                    case Heat:
                        valueView = settingsView.getTvHeatValue();
                        break;
                    case System:
                        valueView = settingsView.getTvSystemValue();
                        break;
                    case Fan:
                        valueView = settingsView.getTvFanValue();
                        break;
                    // For None, or any mode without a value view, nothing is set.
                    default:
                        break;
                }
            }
            if (valueView != null) {
                valueView.setText((String) value);
            }
        });
        HolidayWizardViewModel wizardViewModel = getWizardViewModel();
        // The wizard takes this view model's toast, error (step navigation) and loading streams,
        // tied to this fragment's view lifecycle.
        ViewExtensionsKt.addLiveDataSource(wizardViewModel.getToastMessage(), getViewLifecycleOwner(), getViewModel().getToastMessage());
        ViewExtensionsKt.addLiveDataSource(wizardViewModel.getErrorMessage(), getViewLifecycleOwner(), getViewModel().getErrorMessage());
        LiveData titleData = wizardViewModel.getTitleLive();
        // Each wizard title is copied into this view model's deviceId LiveData.
        titleData.observe(getViewLifecycleOwner(), value -> getViewModel().getDeviceId().setValue((String) value));
        ViewExtensionsKt.addLiveDataSource(wizardViewModel.getLoading(), getViewLifecycleOwner(), getViewModel().getLoading());
        // ENTER saves only while a setpoint mode is active. DONE asks for a pending-change check
        // with step -1, and SAVE asks with no step. Any other action, null included, is handled as
        // a back press.
        wizardViewModel.getActionEvent().observe(getViewLifecycleOwner(), value -> {
            ReviewAction action = (ReviewAction) value;
            boolean hasChanges = getViewModel().hasMode();
            if (action == ReviewAction.ENTER) {
                if (hasChanges) {
                    getViewModel().saveSchedule();
                }
            } else if (action == ReviewAction.DONE) {
                getViewModel().requestPendingChange(-1);
            } else if (action == ReviewAction.SAVE) {
                getViewModel().requestPendingChange(null);
            } else {
                onBackPressed();
            }
        });
    }

    private final void updateWizardButtons(ThermostatMode mode) {
        boolean editing;
        // Any mode other than None means a setpoint is being edited: next is disabled and save is
        // offered until editing ends; Enter stays, as it saves the edited value.
        if (mode != ThermostatMode.None) {
            editing = true;
        } else {
            editing = false;
        }
        HolidayWizardViewModel wizardViewModel = getWizardViewModel();
        wizardViewModel.getEnableSave().setValue(editing);
        wizardViewModel.getEnableNext().setValue(!editing);
    }

    /**
     * The vacation-active controls show only outside setpoint editing (mode None). The scale
     * controls show only for modes whose isTemperature is true.
     */
    private final void updateLabelsVisibility(ThermostatMode mode) {
        updateVacationActiveVisibility(mode == ThermostatMode.None);
        updateTemperatureScaleVisibility(mode.isTemperature());
    }

    /**
     * Name, date and spinner inputs are enabled only in mode None, so they are locked while a
     * setpoint is being edited.
     */
    private final void updateInputsEnabled(ThermostatMode mode) {
        View[] views = new View[]{getSpinnerEntities(), nameInput, startDateIcon, endDateInput, startDateInput,
                endDateLabel, startDateLabel, endDateIcon};
        for (View view : Arrays.asList(views)) {
            AppUtils.setViewEnabled(view, mode == ThermostatMode.None);
        }
        // Keeps the name field from holding focus while a setpoint mode is entered or left.
        nameInput.clearFocus();
        settingsView.applyScheduleType(mode);
    }

    public final void onTemperatureScaleChanged(boolean checked) {
        getViewModel().setFahrenheit(checked);
    }

    /**
     * Acts only when the switch differs from the device state. Turning it on waits for
     * confirmation in the use dialog. Turning it off disables the schedule at once. Example: the
     * device reports false and the user checks the switch, so the dialog opens; if the user
     * cancels, the switch is unchecked again.
     */
    public final void onVacationActiveChanged(boolean checked) {
        Boolean active = (Boolean) getViewModel().getScheduleInDevice().getValue();
        if (!Boolean.valueOf(checked).equals(active)) {
            if (checked) {
                showUseVacationDialog((String) getWizardViewModel().getCalendarTitle().getValue());
            } else {
                getViewModel().setScheduleEnabled(checked);
            }
        }
    }

    /**
     * The view model picks the mode from the clicked value view's id: heat, cool, fan or system.
     */
    public final void onValueClicked(View textView) {
        getViewModel().setModeFromId(textView.getId());
    }

    public final void onDateIconClicked(View view) {
        getViewModel().selectDateField(view.getId());
    }

    public final void onArrowClicked(View ibArrow) {
        // True only for the up arrow. Any other view, such as the down arrow, lowers the setpoint.
        getViewModel().adjustSetpoint(R.id.ib_up == ibArrow.getId());
    }

    public final void setViewModel(VacationScheduleViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Views are assigned first, then the view model, then observers, then listeners. The observers
     * and listeners all dereference these fields.
     */
    @Override
    protected void initViews() {
        settingsView = binding.viewScheduleSettings;
        nameInput = binding.etVacationName;
        startDateInput = binding.etVacationStartDate;
        startDateLabel = binding.tvVacationStartDate;
        endDateLabel = binding.tvVacationEndDate;
        endDateInput = binding.etVacationEndDate;
        temperatureScaleSwitch = binding.switchTemperatureScale;
        vacationActiveSwitch = binding.switchVacationActive;
        scheduleLabel = binding.vacationActionScheduleLabel;
        useLabel = binding.vacationActionUseLabel;
        celsiusScaleLabel = binding.celsiusValue;
        fahrenheitScaleLabel = binding.fahrenheitValue;
        startDateIcon = binding.ivVacationStartDate;
        endDateIcon = binding.ivVacationEndDate;
        // The provider is keyed to this fragment, so the view model lives as long as the fragment,
        // not its view.
        ViewModel model = ViewModelProviders.of(this).get(VacationScheduleViewModel.class);
        setViewModel((VacationScheduleViewModel) model);
        // Typing goes to the name LiveData only when the text changed. The name observer likewise
        // sets text only when it differs, so the two never feed each other in a loop.
        ViewExtensionsKt.addTextWatcher(nameInput, (sequence, start, before, count) -> {
            ViewExtensionsKt.setValueIfChanged(getViewModel().getName(), String.valueOf(sequence));
            return Unit.INSTANCE;
        });
        observeViewModels();
        // The spinner starts empty. The schedules observer fills it through the adapter's
        // setItems.
        setupSpinner(Collections.emptyList());
        settingsView.getTvHeatValue().setOnClickListener(view -> onValueClicked(view));
        settingsView.getTvCoolValue().setOnClickListener(view -> onValueClicked(view));
        settingsView.getTvFanValue().setOnClickListener(view -> onValueClicked(view));
        settingsView.getTvSystemValue().setOnClickListener(view -> onValueClicked(view));
        settingsView.getIbDown().setOnClickListener(view -> onArrowClicked(view));
        settingsView.getIbUp().setOnClickListener(view -> onArrowClicked(view));
        temperatureScaleSwitch.setOnCheckedChangeListener((button, checked) -> onTemperatureScaleChanged(checked));
        startDateIcon.setOnClickListener(view -> onDateIconClicked(view));
        endDateIcon.setOnClickListener(view -> onDateIconClicked(view));
        vacationActiveSwitch.setOnCheckedChangeListener((button, checked) -> onVacationActiveChanged(checked));
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    /**
     * A first back press leaves setpoint editing. Once no mode is active, the next press moves the
     * wizard back a step.
     */
    @Override
    protected void onBackPressed() {
        if (getViewModel().hasMode()) {
            getViewModel().resetMode();
        } else {
            getWizardViewModel().resetStep();
        }
    }

    @Override
    protected boolean shouldHandleBackPress() {
        return handleBackPress;
    }

    /**
     * Returns the formatted index, or an empty string when the fragment has no context or the
     * formatter returns null.
     */
    @Override
    protected String getEntityName(PerpetualEntity entity) {
        Context context = getContext();
        if (context != null) {
            String name = ScheduleFormatter.formatIndex(context, entity.getIndex());
            if (name != null) {
                return name;
            }
        }
        return "";
    }

    /**
     * Accepts only results from the picker opened with request code 8080 that end with -1,
     * Activity.RESULT_OK. A missing DAY_ARG or MONTH_ARG extra reads as 0 from the bundle.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 8080 && resultCode == -1 && data != null) {
            BaseBundle extras = data.getExtras();
            if (extras != null) {
                getViewModel().setDateValues(extras.getInt("DAY_ARG"), extras.getInt("MONTH_ARG"));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    protected VacationScheduleSettingsBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // A null inflater throws here, before inflation. The view is not attached to the container
        // because the fragment framework attaches it itself.
        Objects.requireNonNull(inflater);
        return VacationScheduleSettingsBinding.inflate(inflater, container, false);
    }

    public final VacationScheduleViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The pending-change check runs before the new schedule is stored, so it compares against the
     * schedule that was showing.
     */
    @Override
    protected void onScheduleSelected(VacationSchedule schedule) {
        VacationScheduleViewModel viewModel = getViewModel();
        viewModel.requestPendingChange(null);
        viewModel.getSchedule().setValue(schedule);
    }

    /**
     * Static factory holder used to create the fragment. newInstance takes no arguments and
     * returns a fresh instance each call.
     */
    public static final class Companion {
        private Companion() {
        }

        public final VacationScheduleSettingsFragment newInstance() {
            return new VacationScheduleSettingsFragment();
        }
    }
}
