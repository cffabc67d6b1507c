/*
 * Runs one step of a holiday-schedule wizard: it lets the user pick a schedule, choose which
 * thermostat setting to edit, adjust it, switch the temperature scale and save. initViews binds
 * the settings view and scale switch, creates a HolidayScheduleViewModel seeded with the wizard's
 * schedule, and calls observeViewModel, which mirrors that model's LiveData into the labels,
 * switch, spinner and the wizard's Next/Save flags. Taps on the labels, arrows and switch go
 * straight back to the view model, so the model is the single source of displayed state. The
 * model's mode drives the flow: it enables or locks the spinner, chooses between Next and Save,
 * and decides what back and Enter do. Saving always passes through a confirmation dialog kept in
 * saveDialog.
 */
package com.dalretix.bluelink.fragments.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import app.adapter.PerpetualEntityAdapter;
import app.binding.ScheduleSettingsBinding;
import app.util.DialogUtils;
import app.util.ReviewAction;
import app.util.ScheduleFormatter;
import app.util.SingleLiveEvent;
import app.util.ThermostatMode;
import app.util.ViewExtensionsKt;
import app.viewmodel.BaseViewModel;
import app.viewmodel.HolidayScheduleViewModel;
import app.viewmodel.HolidayWizardViewModel;
import app.viewmodel.ThermostatViewModel;

import com.dalretix.bluelink.views.ScheduleSettingsView;
import com.evdavel.cloudmatixsdk.models.calendar.HolidaySchedule;
import com.evdavel.cloudmatixsdk.models.calendar.PerpetualEntity;

import dialogs.MessageDialog;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Generic arguments tie the base class to holiday schedules and to the generated binding for this
 * layout; the base class supplies the spinner, its adapter and the wizard view model used here.
 */
public final class ScheduleSettingsFragment extends BaseScheduleDependentFragment<HolidaySchedule, ScheduleSettingsBinding> {

    /**
     * Holds newInstance; the marker constructor only forwards to the private one.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Only read by shouldHandleBackPress; nothing in this class changes it, so that method returns
     * true here.
     */
    private boolean pendingRefresh = true;

    /**
     * Assigned in initViews from the binding; each read before that throws an
     * uninitialized-property exception rather than returning null.
     */
    private ScheduleSettingsView viewSettings;

    /**
     * Kept so the Fahrenheit observer can compare and update the switch without going through the
     * binding again.
     */
    private SwitchCompat switchTemperatureScale;

    /**
     * Scoped to this fragment; several reads widen it to ThermostatViewModel or BaseViewModel, so
     * the mode, setpoint, toast and loading members come from those supertypes.
     */
    private HolidayScheduleViewModel viewModel;

    /**
     * Replaced on each showSaveChangesDialog call; both dialog buttons dismiss whichever dialog
     * was stored last.
     */
    private MessageDialog saveDialog;

    /**
     * Emptied by clearViewCache when the view is destroyed; no code in this class adds entries to
     * it.
     */
    public Map<Integer, View> viewCache;

    public ScheduleSettingsFragment() {
        super();
        viewCache = new LinkedHashMap<>();
    }

    /**
     * Static accessors give the local observer classes and other callers access to private fields
     * and methods; fields are returned as they are, so they hold null before initViews runs.
     */
    public static final SwitchCompat getTemperatureSwitch(ScheduleSettingsFragment scheduleSettingsFragment) {
        return scheduleSettingsFragment.switchTemperatureScale;
    }

    public static final HolidayWizardViewModel getSharedViewModel(ScheduleSettingsFragment scheduleSettingsFragment) {
        return scheduleSettingsFragment.getWizardViewModel();
    }

    public static final HolidayScheduleViewModel getViewModel(ScheduleSettingsFragment scheduleSettingsFragment) {
        return scheduleSettingsFragment.viewModel;
    }

    public static final ScheduleSettingsView getViewSettings(ScheduleSettingsFragment scheduleSettingsFragment) {
        return scheduleSettingsFragment.viewSettings;
    }

    public static final void invokeShowSaveDialog(ScheduleSettingsFragment scheduleSettingsFragment) {
        scheduleSettingsFragment.showSaveChangesDialog();
    }

    public static final void applyModeFrom(ScheduleSettingsFragment scheduleSettingsFragment, ThermostatMode thermostatMode) {
        scheduleSettingsFragment.applyMode(thermostatMode);
    }

    /**
     * Up and down arrows share one handler; onArrowClicked tells them apart by the view id.
     */
    private static final void handleUpClick(ScheduleSettingsFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        this$0.onArrowClicked(it);
    }

    /**
     * All four value labels route to onValueClicked, which picks the mode from the clicked label's
     * id rather than from which handler ran.
     */
    private static final void handleHeatClick(ScheduleSettingsFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        this$0.onValueClicked(it);
    }

    private static final void handleCoolClick(ScheduleSettingsFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        this$0.onValueClicked(it);
    }

    private static final void handleFanClick(ScheduleSettingsFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        this$0.onValueClicked(it);
    }

    private static final void handleSystemClick(ScheduleSettingsFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        this$0.onValueClicked(it);
    }

    private static final void handleDownClick(ScheduleSettingsFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        this$0.onArrowClicked(it);
    }

    /**
     * The button argument is ignored; only the new checked state is written to the model as the
     * Fahrenheit flag.
     */
    private static final void handleTemperatureScaleChanged(ScheduleSettingsFragment this$0, CompoundButton buttonView, boolean isChecked) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.setTemperatureScale(isChecked);
    }

    /**
     * Skips everything when the fragment has no context, so no dialog is built while detached.
     */
    private final void showSaveChangesDialog() {
        Context context = getContext();
        if (context != null) {
            HolidayScheduleViewModel holidayScheduleViewModel = this.viewModel;
            Integer index = null;
            if (holidayScheduleViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                holidayScheduleViewModel = null;
            }
            // Null when no schedule is selected; the null index is then passed straight to
            // formatScheduleName for the dialog text.
            PerpetualEntity entity = (HolidaySchedule) holidayScheduleViewModel.getSelectedSchedule().getValue();
            String string = getString(com.dalretix.bluelink.R.string.save_changes_holiday_schedule_question, new Object[]{ScheduleFormatter.formatScheduleName(context, entity != null ? (Integer) entity.getIndex() : index)});
            ScheduleSettingsFragment fragment = this;
            // The deny/cancel button only closes the dialog; the accept/enter button closes it and
            // saves.
            this.saveDialog = DialogUtils.createActionDialog(context, string, com.dalretix.bluelink.R.drawable.selector_deny, com.dalretix.bluelink.R.drawable.selector_green_accept, com.dalretix.bluelink.R.string.cancel, com.dalretix.bluelink.R.string.enter,
               (View.OnClickListener) (view) -> ScheduleSettingsFragment.cancelSaveDialog(fragment, view),
               (View.OnClickListener) (view) -> ScheduleSettingsFragment.confirmSave(fragment, view) );
            DialogUtils.showDialog(this.saveDialog);
        }
    }

    /**
     * Closes the dialog only; the edited values and current mode stay in the view model, so the
     * user can keep editing.
     */
    private static final void cancelSaveDialog(ScheduleSettingsFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        DialogUtils.dismissDialog(this$0.saveDialog);
    }

    /**
     * Dismisses before saving so the dialog is gone while the save runs; the save's toast and
     * loading state reach the wizard through the sources linked in observeViewModel.
     */
    private static final void confirmSave(ScheduleSettingsFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        DialogUtils.dismissDialog(this$0.saveDialog);
        HolidayScheduleViewModel holidayScheduleViewModel = this$0.viewModel;
        if (holidayScheduleViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            holidayScheduleViewModel = null;
        }
        holidayScheduleViewModel.saveSchedule();
    }

    /**
     * Every observer uses this fragment as lifecycle owner, so LiveData delivers values only while
     * it is active and removes them when it is destroyed. Must run after viewModel is assigned, as
     * every access below throws otherwise. The mode is observed twice: once for the wizard buttons
     * and once to reshape the views.
     */
    private final void observeViewModel() {
        HolidayScheduleViewModel holidayScheduleViewModel = this.viewModel;
        if (holidayScheduleViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            holidayScheduleViewModel = null;
        }
        LiveData modeData = holidayScheduleViewModel.getMode();
        final class ModeChangeObserver extends Lambda implements Function1 {
            ModeChangeObserver() {
                super(1);
            }

            /**
             * Keeps exactly one of Next and Save enabled: while a mode is being edited (hasMode
             * true), Next is off and Save on; with no mode, Next is on and Save off.
             */
            public final void handle(ThermostatMode thermostatMode) {
                ThermostatViewModel thermostatViewModel = ScheduleSettingsFragment.this.viewModel;
                if (thermostatViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    thermostatViewModel = null;
                }
                boolean editing = thermostatViewModel.hasMode();
                HolidayWizardViewModel sharedViewModel = ScheduleSettingsFragment.this.getWizardViewModel();
                sharedViewModel.getEnableNext().setValue(!editing);
                sharedViewModel.getEnableSave().setValue(editing);
            }

            @Override
            public Object invoke(Object value) {
                handle((ThermostatMode) value);
                return Unit.INSTANCE;
            }
        }

        Function1 modeChangeObserver = new ModeChangeObserver();
        modeData.observe(this, value -> dispatchSyncState(modeChangeObserver, value));
        LiveData schedulesData = holidayScheduleViewModel.getHolidaySchedules();
        final class ScheduleListObserver extends Lambda implements Function1 {
            ScheduleListObserver() {
                super(1);
            }

            /**
             * Replaces the adapter's items, then reselects the model's selected index, so the
             * spinner shows the chosen schedule again after each new list.
             */
            public final void handle(List<HolidaySchedule> list) {
                PerpetualEntityAdapter<HolidaySchedule> perpetualEntitiesAdapter = ScheduleSettingsFragment.this.getPerpetualEntitiesAdapter();
                Intrinsics.checkNotNullExpressionValue(list, "it");
                perpetualEntitiesAdapter.setItems(list);
                AdapterView spinnerEntities = ScheduleSettingsFragment.this.getSpinnerEntities();
                HolidayScheduleViewModel holidayScheduleViewModel2 = ScheduleSettingsFragment.this.viewModel;
                if (holidayScheduleViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    holidayScheduleViewModel2 = null;
                }
                spinnerEntities.setSelection(holidayScheduleViewModel2.getSelectedIndex());
            }

            @Override
            public Object invoke(Object value) {
                handle((List) value);
                return Unit.INSTANCE;
            }
        }
        Function1 scheduleListObserver = new ScheduleListObserver();
        schedulesData.observe(this, value -> dispatchSchedules(scheduleListObserver, value));
        LiveData syncData = holidayScheduleViewModel.getDisplayedSetpoint();

        // Observed only to keep the source active; the values are not used here.
        ViewExtensionsKt.observeIgnoring(syncData, this);
        LiveData modeApplyData = holidayScheduleViewModel.getMode();
        final class ModeApplier extends Lambda implements Function1 {
            ModeApplier() {
                super(1);
            }

            /**
             * Passes every non-null mode to applyMode; a null value fails the not-null check and
             * throws.
             */
            public final void handle(ThermostatMode it) {
                ScheduleSettingsFragment scheduleSettingsFragment = ScheduleSettingsFragment.this;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                ScheduleSettingsFragment.applyModeFrom(scheduleSettingsFragment, it);
            }

            @Override
            public Object invoke(Object value) {
                handle((ThermostatMode) value);
                return Unit.INSTANCE;
            }
        }

        Function1 modeApplier = new ModeApplier();
        modeApplyData.observe(this, value -> dispatchMode(modeApplier, value));

        LiveData heatData = holidayScheduleViewModel.getHeatLabel();
        final class HeatValueObserver extends Lambda implements Function1 {
            HeatValueObserver() {
                super(1);
            }

            /**
             * Writes the model's heat label text into the settings view; a null label throws on
             * the not-null check.
             */
            public final void handle(String str) {
                ScheduleSettingsView viewSettings = ScheduleSettingsFragment.this.viewSettings;
                if (viewSettings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewSettings");
                    viewSettings = null;
                }
                Intrinsics.checkNotNullExpressionValue(str, "it");
                viewSettings.setHeatValue(str);
            }

            @Override
            public Object invoke(Object value) {
                handle((String) value);
                return Unit.INSTANCE;
            }
        }

        Function1 heatValueObserver = new HeatValueObserver();
        heatData.observe(this, value -> dispatchHeatValue(heatValueObserver, value));
        LiveData coolData = holidayScheduleViewModel.getCoolLabel();
        final class CoolValueObserver extends Lambda implements Function1 {
            CoolValueObserver() {
                super(1);
            }

            /**
             * Same as the heat handler but targets the cool value.
             */
            public final void handle(String str) {
                ScheduleSettingsView viewSettings = ((ScheduleSettingsFragment) ScheduleSettingsFragment.this).viewSettings;
                if (viewSettings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewSettings");
                    viewSettings = null;
                }
                Intrinsics.checkNotNullExpressionValue(str, "it");
                viewSettings.setCoolValue(str);
            }

            @Override
            public Object invoke(Object value) {
                handle((String) value);
                return Unit.INSTANCE;
            }
        }

        Function1 coolValueObserver = new CoolValueObserver();
        coolData.observe(this, value -> dispatchCoolValue(coolValueObserver, value));
        LiveData fanData = holidayScheduleViewModel.getFanLabel();
        final class FanValueObserver extends Lambda implements Function1 {
            FanValueObserver() {
                super(1);
            }

            /**
             * Same pattern for the fan value label.
             */
            public final void handle(String str) {
                ScheduleSettingsView viewSettings = ((ScheduleSettingsFragment) ScheduleSettingsFragment.this).viewSettings;
                if (viewSettings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewSettings");
                    viewSettings = null;
                }
                Intrinsics.checkNotNullExpressionValue(str, "it");
                viewSettings.setFanValue(str);
            }

            @Override
            public Object invoke(Object value) {
                handle((String) value);
                return Unit.INSTANCE;
            }
        }

        Function1 fanValueObserver = new FanValueObserver();
        fanData.observe(this, value -> dispatchFanValue(fanValueObserver, value));
        LiveData systemData = holidayScheduleViewModel.getSystemLabel();

        final class SystemValueObserver extends Lambda implements Function1 {
            SystemValueObserver() {
                super(1);
            }

            /**
             * Same pattern for the system value label.
             */
            public final void handle(String str) {
                ScheduleSettingsView viewSettings = ScheduleSettingsFragment.this.viewSettings;
                if (viewSettings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewSettings");
                    viewSettings = null;
                }
                Intrinsics.checkNotNullExpressionValue(str, "it");
                viewSettings.setSystemValue(str);
            }

            @Override
            public Object invoke(Object value) {
                handle((String) value);
                return Unit.INSTANCE;
            }
        }

        Function1 systemValueObserver = new SystemValueObserver();
        systemData.observe(this, value -> dispatchSystemValue(systemValueObserver, value));
        LiveData temperatureScaleData = holidayScheduleViewModel.getFahrenheit();

        final class TemperatureScaleObserver extends Lambda implements Function1 {
            TemperatureScaleObserver() {
                super(1);
            }

            /**
             * Compares first because setChecked on a changed state fires the checked-change
             * listener, which sends the same value back through setTemperatureScale; skipping
             * equal values keeps model updates from echoing.
             */
            public final void handle(Boolean bool) {
                SwitchCompat temperatureSwitch;
                SwitchCompat sTemperatureScale = ScheduleSettingsFragment.getTemperatureSwitch(ScheduleSettingsFragment.this);
                if (sTemperatureScale == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sTemperatureScale");
                    temperatureSwitch = null;
                } else {
                    temperatureSwitch = sTemperatureScale;
                }
                // A null Boolean never equals the switch state, so it reaches the not-null check
                // below and throws.
                if (!Intrinsics.areEqual(temperatureSwitch.isChecked(), bool)) {
                    SwitchCompat temperatureSwitch2 = ScheduleSettingsFragment.getTemperatureSwitch(ScheduleSettingsFragment.this);
                    if (temperatureSwitch2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sTemperatureScale");
                        temperatureSwitch2 = null;
                    }
                    Intrinsics.checkNotNullExpressionValue(bool, "it");
                    temperatureSwitch2.setChecked(bool.booleanValue());
                }
            }

            @Override
            public Object invoke(Object value) {
                handle((Boolean) value);
                return Unit.INSTANCE;
            }
        }

        Function1 temperatureScaleObserver = new TemperatureScaleObserver();

        temperatureScaleData.observe(this, value -> dispatchTemperatureScale(temperatureScaleObserver, value));
        LiveData valueData = holidayScheduleViewModel.getModeLabel();
        final class ValueTextObserver extends Lambda implements Function1 {
            ValueTextObserver() {
                super(1);
            }

            /**
             * Routes the mode label to the label of the mode being edited: for Cool the text goes
             * to the cool value, for Heat to heat, and so on; any other mode, or a null mode,
             * leaves every label unchanged.
             */
            public final void handle(String str) {
                TextView textView;
                ThermostatViewModel thermostatViewModel = ScheduleSettingsFragment.this.viewModel;
                ScheduleSettingsView scheduleSettingsView = null;
                if (thermostatViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    thermostatViewModel = null;
                }
                ThermostatMode mode = (ThermostatMode) thermostatViewModel.getMode().getValue();
                if (mode == ThermostatMode.Cool) {
                    ScheduleSettingsView viewSettings = ScheduleSettingsFragment.this.viewSettings;
                    if (viewSettings == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewSettings");
                    } else {
                        scheduleSettingsView = viewSettings;
                    }
                    textView = scheduleSettingsView.getTvCoolValue();
                } else if (mode == ThermostatMode.Heat) {
                    ScheduleSettingsView viewSettings2 = ScheduleSettingsFragment.this.viewSettings;
                    if (viewSettings2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewSettings");
                    } else {
                        scheduleSettingsView = viewSettings2;
                    }
                    textView = scheduleSettingsView.getTvHeatValue();
                } else if (mode == ThermostatMode.System) {
                    ScheduleSettingsView viewSettings3 = ScheduleSettingsFragment.this.viewSettings;
                    if (viewSettings3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewSettings");
                    } else {
                        scheduleSettingsView = viewSettings3;
                    }
                    textView = scheduleSettingsView.getTvSystemValue();
                } else if (mode == ThermostatMode.Fan) {
                    ScheduleSettingsView viewSettings4 = ScheduleSettingsFragment.this.viewSettings;
                    if (viewSettings4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewSettings");
                    } else {
                        scheduleSettingsView = viewSettings4;
                    }
                    textView = scheduleSettingsView.getTvFanValue();
                } else {
                    textView = null;
                }
                if (textView != null) {
                    textView.setText(str);
                }
            }

            @Override
            public Object invoke(Object value) {
                handle((String) value);
                return Unit.INSTANCE;
            }
        }

        Function1 valueTextObserver = new ValueTextObserver();
        valueData.observe(this, value -> dispatchValueText(valueTextObserver, value));
        HolidayWizardViewModel holidayWizardViewModel1 = getWizardViewModel();
        // Forward toast messages and loading state of this screen to the wizard.
        SingleLiveEvent singleLiveEvent = holidayWizardViewModel1.getToastMessage();
        BaseViewModel toastSource = this.viewModel;
        if (toastSource == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            toastSource = null;
        }
        ViewExtensionsKt.addLiveDataSource(singleLiveEvent, this, toastSource.getToastMessage());
        MutableLiveData loadingData = holidayWizardViewModel1.getLoading();
        BaseViewModel loadingSource = this.viewModel;
        if (loadingSource == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            loadingSource = null;
        }
        ViewExtensionsKt.addLiveDataSource(loadingData, this, loadingSource.getLoading());
        SingleLiveEvent reviewActionEvent = holidayWizardViewModel1.getActionEvent();
        final class BackEventObserver extends Lambda implements Function1 {
            BackEventObserver() {
                super(1);
            }

            /**
             * Enter opens the save dialog only while a mode is being edited, and does nothing
             * otherwise; every other action, including null, is handled as back.
             */
            public final void handle(ReviewAction reviewAction) {
                ThermostatViewModel thermostatViewModel = ScheduleSettingsFragment.this.viewModel;
                if (thermostatViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    thermostatViewModel = null;
                }
                boolean z = thermostatViewModel.hasMode();
                if (reviewAction == ReviewAction.ENTER) {
                    if (z) {
                        ScheduleSettingsFragment.invokeShowSaveDialog(ScheduleSettingsFragment.this);
                        return;
                    }
                    return;
                }
                ScheduleSettingsFragment.this.onBackPressed();
            }

            @Override
            public Object invoke(Object value) {
                handle((ReviewAction) value);
                return Unit.INSTANCE;
            }
        }

        Function1 backEventObserver = new BackEventObserver();
        reviewActionEvent.observe(this, value -> dispatchBackEvent(backEventObserver, value));
    }

    /**
     * Each dispatch helper adapts a LiveData callback to its Function1 by passing the emitted
     * value through; the returned Unit is dropped.
     */
    private static final void dispatchMode(Function1 tmp0, Object value) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(value);
    }

    private static final void dispatchHeatValue(Function1 tmp0, Object value) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(value);
    }

    private static final void dispatchCoolValue(Function1 tmp0, Object value) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(value);
    }

    private static final void dispatchFanValue(Function1 tmp0, Object value) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(value);
    }

    private static final void dispatchSystemValue(Function1 tmp0, Object value) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(value);
    }

    private static final void dispatchTemperatureScale(Function1 tmp0, Object value) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(value);
    }

    private static final void dispatchValueText(Function1 tmp0, Object value) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(value);
    }

    private static final void dispatchSyncState(Function1 tmp0, Object value) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(value);
    }

    private static final void dispatchSchedules(Function1 tmp0, Object value) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(value);
    }

    private static final void dispatchBackEvent(Function1 tmp0, Object value) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(value);
    }

    /**
     * Locks the schedule spinner while any mode other than None is shown, so the selected schedule
     * cannot change mid-edit; the view then rearranges itself for the mode.
     */
    private final void applyMode(ThermostatMode mode) {
        boolean z;
        AdapterView spinnerEntities = getSpinnerEntities();
        if (mode == ThermostatMode.None) {
            z = true;
        } else {
            z = false;
        }
        spinnerEntities.setEnabled(z);
        ScheduleSettingsView viewSettings = this.viewSettings;
        if (viewSettings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewSettings");
            viewSettings = null;
        }
        viewSettings.applyScheduleType(mode);
    }

    @Override
    protected void initViews() {
        ScheduleSettingsBinding scheduleSettingsBinding = binding;
        Intrinsics.checkNotNullExpressionValue(scheduleSettingsBinding.viewScheduleSettings, "binding.viewScheduleSettings");
        this.viewSettings = scheduleSettingsBinding.viewScheduleSettings;
        ScheduleSettingsView scheduleSettingsView = null;
        ScheduleSettingsView upArrowParent = this.viewSettings;
        if (upArrowParent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewSettings");
            upArrowParent = null;
        }
        ScheduleSettingsFragment fragment = this;
        upArrowParent.getIbUp().setOnClickListener((View.OnClickListener) (view) -> ScheduleSettingsFragment.handleUpClick(fragment, view));

        ScheduleSettingsBinding binding3 = binding;
        Intrinsics.checkNotNullExpressionValue(binding3.viewScheduleSettings, "binding.viewScheduleSettings");
        this.viewSettings = binding3.viewScheduleSettings;
        SwitchCompat switchCompat = binding.switchTemperatureScale;
        Intrinsics.checkNotNullExpressionValue(switchCompat, "binding.switchTemperatureScale");
        this.switchTemperatureScale = switchCompat;
        // ViewModelProviders.of(this) scopes this model to the fragment, so it outlives
        // configuration changes but is separate from the wizard's shared model.
        ViewModel provider = ViewModelProviders.of(this).get(HolidayScheduleViewModel.class);
        Intrinsics.checkNotNullExpressionValue(provider, "of(this)\n            .ge\u2026ngsViewModel::class.java)");
        HolidayScheduleViewModel scheduleViewModel = (HolidayScheduleViewModel) provider;
        // Seeds the selection from the wizard so the save dialog and spinner start on the wizard's
        // schedule.
        scheduleViewModel.getSelectedSchedule().setValue(getSharedViewModel(this).getSchedule());
        this.viewModel = scheduleViewModel;
        observeViewModel();
        // Starts with no entries; the schedule-list observer later calls setItems and restores the
        // selection.
        setupSpinner(CollectionsKt.emptyList());
        ScheduleSettingsView scheduleSettingsView2 = this.viewSettings;
        if (scheduleSettingsView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewSettings");
            scheduleSettingsView2 = null;
        }
        scheduleSettingsView2.getTvHeatValue().setOnClickListener((View.OnClickListener) (view) -> ScheduleSettingsFragment.handleHeatClick(fragment, view));
        ScheduleSettingsView scheduleSettingsView3 = this.viewSettings;
        if (scheduleSettingsView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewSettings");
            scheduleSettingsView3 = null;
        }
        scheduleSettingsView3.getTvCoolValue().setOnClickListener((View.OnClickListener) (view) -> handleCoolClick(fragment, view));
        ScheduleSettingsView scheduleSettingsView4 = this.viewSettings;
        if (scheduleSettingsView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewSettings");
            scheduleSettingsView4 = null;
        }
        scheduleSettingsView4.getTvFanValue().setOnClickListener((View.OnClickListener) (view) -> handleFanClick(fragment, view));
        ScheduleSettingsView scheduleSettingsView5 = this.viewSettings;
        if (scheduleSettingsView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewSettings");
            scheduleSettingsView5 = null;
        }
        scheduleSettingsView5.getTvSystemValue().setOnClickListener((View.OnClickListener) (view) -> handleSystemClick(fragment, view));
        ScheduleSettingsView scheduleSettingsView6 = this.viewSettings;
        if (scheduleSettingsView6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewSettings");
        } else {
            scheduleSettingsView = scheduleSettingsView6;
        }
        scheduleSettingsView.getIbDown().setOnClickListener((View.OnClickListener) (view) -> handleDownClick(fragment, view));
        // Also fires when the Fahrenheit observer changes the switch, which is why that observer
        // checks for equality first.
        binding.switchTemperatureScale.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) (compoundButton, value) -> handleTemperatureScaleChanged(fragment, compoundButton, value));
    }
    @Override
    protected ScheduleSettingsBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Throws at once if no inflater is given; the view is not attached here, leaving that to
        // the fragment framework.
        Intrinsics.checkNotNull(inflater);
        ScheduleSettingsBinding binding = ScheduleSettingsBinding.inflate(inflater , container , false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater!!, container, false)");
        return binding;
    }

    @Override
    protected void onScheduleSelected(HolidaySchedule schedule) {
        HolidayScheduleViewModel viewModel2 = this.viewModel;
        if (viewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            viewModel2 = null;
        }
        viewModel2.getSelectedSchedule().setValue(schedule);
    }

    /**
     * Passes only the view id; the view model maps each value label's id to a mode.
     */
    public final void onValueClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "textView");
        ThermostatViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            viewModel = null;
        }
        viewModel.setModeFromId(view.getId());
    }

    public final void setTemperatureScale(boolean z) {
        ThermostatViewModel viewModel2 = this.viewModel;
        if (viewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            viewModel2 = null;
        }
        viewModel2.setFahrenheit(z);
    }

    /**
     * Sends true only for the ib_up id; any other view, such as the down arrow, lowers the
     * setpoint with false.
     */
    public final void onArrowClicked(View view2) {
        Intrinsics.checkNotNullParameter(view2, "ibArrow");

        ThermostatViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            viewModel = null;
        }
        viewModel.adjustSetpoint(com.dalretix.bluelink.R.id.ib_up == view2.getId());
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    protected void onBackPressed() {
        ThermostatViewModel thermostatViewModel = this.viewModel;
        HolidayScheduleViewModel holidayScheduleViewModel = null;
        if (thermostatViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            thermostatViewModel = null;
        }
        if (thermostatViewModel.hasMode()) {
            HolidayScheduleViewModel holidayScheduleViewModel2 = this.viewModel;
            if (holidayScheduleViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            } else {
                holidayScheduleViewModel = holidayScheduleViewModel2;
            }
            holidayScheduleViewModel.resetMode();
            return;
        }
        getWizardViewModel().resetStep();
    }

    @Override
    protected boolean shouldHandleBackPress() {
        return this.pendingRefresh;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * newInstance takes no arguments; the fragment reads its schedule from the wizard view model
     * in initViews.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ScheduleSettingsFragment newInstance() {
            return new ScheduleSettingsFragment();
        }

    }
}
