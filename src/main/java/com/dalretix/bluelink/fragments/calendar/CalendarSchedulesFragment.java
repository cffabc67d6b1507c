/*
 * Runs the schedule step of the holiday wizard. Its buttons, switch and arrows are bound to a
 * fragment-scoped HolidayListViewModel, and that model's LiveData feeds both the views and the
 * shared HolidayWizardViewModel. initViews must run first: it fills the view fields and the list
 * model, then observeViewModel subscribes each observer with the view lifecycle owner. While the
 * fragment has a context, two user paths go through a confirmation dialog before any model call:
 * turning the holiday calendar on, and each value from the step event. Each dialog's buttons
 * either commit the change or roll it back, and the dialog field holds the latest dialog so its
 * callbacks can dismiss it.
 */
package com.dalretix.bluelink.fragments.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.MutableLiveData;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.fragments.BaseSharedViewModelFragment;
import com.evdavel.cloudmatixsdk.models.calendar.HolidaySchedule;

import app.binding.CalendarSchedulesBinding;

import dialogs.MessageDialog;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import app.util.DialogUtils;
import app.util.ReviewAction;
import app.util.ScheduleFormatter;
import app.util.SingleLiveEvent;
import app.util.ViewExtensionsKt;

import app.viewmodel.HolidayListViewModel;
import app.viewmodel.HolidayWizardViewModel;

import kotlin.Pair;
import kotlin.Unit;

/**
 * Schedule step of the holiday wizard. It keeps its own HolidayListViewModel and also talks
 * to the shared HolidayWizardViewModel.
 */
public final class CalendarSchedulesFragment extends BaseSharedViewModelFragment<HolidayWizardViewModel, CalendarSchedulesBinding> {
    /**
     * Shared Factory instance whose newInstance builds the fragment. The null argument picks the
     * public constructor, which only forwards to the private one.
     */
    public static final Factory Companion = new Factory(null);
    /**
     * Fragment-scoped list model that stays null until initViews runs. Every read is preceded by a
     * null check that throws UninitializedPropertyAccessException naming the property.
     */
    private HolidayListViewModel viewModel;
    private TextView currentScheduleText;
    private SwitchCompat switchUseHolidayCalendar;
    private Button copyScheduleButton;
    /**
     * Holds the dialog built most recently by either show method. A new dialog replaces the
     * reference, and the button callbacks dismiss whatever it holds when they run.
     */
    private MessageDialog dialog;

    public CalendarSchedulesFragment() {
        // Gives the base class the Kotlin class of the shared wizard model; getSharedViewModel
        // results are used as HolidayWizardViewModel throughout.
        super(Reflection.getOrCreateKotlinClass(HolidayWizardViewModel.class));
    }

    @Override
    protected CalendarSchedulesBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // A null inflater fails here before inflation, while container may be null. Passing false
        // keeps the inflated root out of the container, as a fragment's view must be.
        Intrinsics.checkNotNull(inflater);
        CalendarSchedulesBinding calendarSchedulesBinding = CalendarSchedulesBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(calendarSchedulesBinding, "inflate(inflater!!, container, false)");
        return calendarSchedulesBinding;
    }

    @Override
    protected void initViews() {
        // The three view fields are filled before observeViewModel runs, because its observers and
        // the dialog callbacks read them and throw on a null field.
        TextView textView = binding.tvCurrentSchedule;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvCurrentSchedule");
        currentScheduleText = textView;
        SwitchCompat switchCompat = binding.switchUseHolidayCalendar;
        Intrinsics.checkNotNullExpressionValue(switchCompat, "binding.switchUseHolidayCalendar");
        switchUseHolidayCalendar = switchCompat;
        Button button = binding.bCopySchedule;
        Intrinsics.checkNotNullExpressionValue(button, "binding.bCopySchedule");
        copyScheduleButton = button;
        // ViewModelProviders.of(this) scopes this model to the fragment, apart from the shared
        // wizard model. It must be assigned before observeViewModel, which reads it first and
        // would throw otherwise.
        ViewModel viewModel = ViewModelProviders.of(this).get(HolidayListViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "of(this).get(CalendarSch\u2026lesViewModel::class.java)");
        this.viewModel = (HolidayListViewModel) viewModel;
        observeViewModel();
        // All four adjust buttons, copy included, share one handler. The model tells them apart by
        // the clicked view's id.
        binding.bAdjustSchedule.setOnClickListener(view -> onScheduleSlotClick(view));
        binding.bAdjustVacation.setOnClickListener(view -> onScheduleSlotClick(view));
        binding.bCopySchedule.setOnClickListener(view -> onScheduleSlotClick(view));
        binding.bAdjustHolidays.setOnClickListener(view -> onScheduleSlotClick(view));
        // Both arrows share one handler that works out the direction from the view id.
        binding.ibDownSchedule.setOnClickListener(view -> onArrowClick(view));
        binding.ibUpSchedule.setOnClickListener(view -> onArrowClick(view));
        // Switch changes go through onUseHolidayCalendarChanged, which may hold back turning the
        // calendar on until a dialog is confirmed.
        binding.switchUseHolidayCalendar.setOnCheckedChangeListener((btn, isChecked) -> onUseHolidayCalendarChanged(isChecked));
    }

    /**
     * Passes only the clicked view's id to onAdjustClicked. Any result comes back through the
     * observed LiveData, not through a return value.
     */
    public final void onScheduleSlotClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        HolidayListViewModel holidayListViewModel = viewModel;
        // This null branch calls throwUninitializedPropertyAccessException with the property name,
        // which runs before the view model is used.
        if (holidayListViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            holidayListViewModel = null;
        }
        holidayListViewModel.onAdjustClicked(view.getId());
    }

    /**
     * Turning the switch on while the list model reports the calendar inactive asks first. For
     * example, active true with getCalendarActive false opens the dialog and returns without
     * telling the model. Every other case goes straight to onActiveChanged: turning the switch
     * off, the calendar already active, or a null calendarActive value, because areEqual(null,
     * false) is false.
     */
    public final void onUseHolidayCalendarChanged(boolean active) {
        HolidayListViewModel holidayListViewModel = null;
        if (active) {
            HolidayListViewModel holidayListViewModel2 = viewModel;
            if (holidayListViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                holidayListViewModel2 = null;
            }
            if (Intrinsics.areEqual(holidayListViewModel2.getCalendarActive().getValue(), false)) {
                // The question's title comes from the shared wizard model; the list model keeps
                // its own copy, fed by the title observer.
                showUseHolidayCalendarDialog((String) ((HolidayWizardViewModel) getSharedViewModel()).getCalendarTitle().getValue());
                return;
            }
        }
        HolidayListViewModel holidayListViewModel3 = viewModel;
        if (holidayListViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        } else {
            holidayListViewModel = holidayListViewModel3;
        }
        holidayListViewModel.onActiveChanged(active);
    }

    /**
     * Each subscription uses getViewLifecycleOwner, so updates stop when the view is destroyed and
     * a recreated view subscribes again through initViews.
     */
    private final void observeViewModel() {
        HolidayListViewModel holidayListViewModel = viewModel;
        if (holidayListViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            holidayListViewModel = null;
        }
        final class ScheduleObserver extends Lambda implements Function1 {

            ScheduleObserver() {
                super(1);
            }

            /**
             * A null schedule leaves the text as it was. Otherwise the copied one-element array
             * makes the schedule index the only format argument, so index 2 fills the pattern's
             * first placeholder with 2.
             */
            public final void invoke(HolidaySchedule schedule) {
                HolidaySchedule holidaySchedule = schedule;
                if (holidaySchedule != null) {
                    CalendarSchedulesFragment calendarSchedulesFragment = CalendarSchedulesFragment.this;
                    TextView access$getCurrentScheduleText = currentScheduleText;
                    if (access$getCurrentScheduleText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvCurrentSchedule");
                        access$getCurrentScheduleText = null;
                    }
                    String format = calendarSchedulesFragment.getString(R.string.schedule_name_pattern);
                    Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.schedule_name_pattern)");
                    String formattedText = String.format(format, Arrays.copyOf(new Object[]{holidaySchedule.getIndex()}, 1));
                    Intrinsics.checkNotNullExpressionValue(formattedText, "format(format, *args)");
                    access$getCurrentScheduleText.setText(formattedText);
                }
            }

            public Object invoke(Object p1) {
                invoke((HolidaySchedule) p1);
                return Unit.INSTANCE;
            }
        }

        Function1 observer = new ScheduleObserver();
        holidayListViewModel.getSelectedSchedule().observe(getViewLifecycleOwner(), o -> observer.invoke(o));
        // Values from getDevices are read as Booleans and decide, through setVisibleIf, whether
        // the copy button is shown.
        LiveData devices = holidayListViewModel.getDevices();
        final class CopyEnabledObserver extends Lambda implements Function1 {
            CopyEnabledObserver() {
                super(1);
            }

            public final void invoke(Boolean enabled) {
                Button access$getCopyScheduleButton = copyScheduleButton;
                if (access$getCopyScheduleButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bCopySchedule");
                    access$getCopyScheduleButton = null;
                }
                ViewExtensionsKt.setVisibleIf(access$getCopyScheduleButton, enabled);
            }

            public Object invoke(Object p1) {
                invoke((Boolean) p1);
                return Unit.INSTANCE;
            }
        }

        Function1 copyEnabledObserver = new CopyEnabledObserver();
        devices.observe(getViewLifecycleOwner(), o -> copyEnabledObserver.invoke(o));
        // Each step event opens the use-schedule dialog with the selected schedule, the wizard's
        // title and the event's integer. The dialog buttons later pass that integer back unchanged
        // as adjustMode.
        final SingleLiveEvent step = holidayListViewModel.getStep();
        final class ScheduleIndexObserver extends Lambda implements Function1 {
            ScheduleIndexObserver() {
                super(1);
            }

            public final void invoke(Integer step) {
                CalendarSchedulesFragment calendarSchedulesFragment = CalendarSchedulesFragment.this;
                Integer num = step;
                HolidayListViewModel viewModel2 = viewModel;
                if (viewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    viewModel2 = null;
                }
                calendarSchedulesFragment.showUseScheduleDialog((HolidaySchedule) viewModel2.getSelectedSchedule().getValue(), (String) getSharedViewModel().getCalendarTitle().getValue(), num);
            }

            public Object invoke(Object p1) {
                invoke((Integer) p1);
                return Unit.INSTANCE;
            }
        }

        Function1 scheduleIndexObserver = new ScheduleIndexObserver();
        step.observe(getViewLifecycleOwner(), o -> scheduleIndexObserver.invoke(o));
        // Values from getErrorMessage are handled as a pair. The currently selected schedule is
        // copied into the wizard model, and the pair's second value becomes the wizard step; the
        // first value is not read here.
        SingleLiveEvent scheduleSelection = holidayListViewModel.getErrorMessage();
        final HolidayListViewModel selectionViewModel = holidayListViewModel;
        final class ScheduleSelectionObserver extends Lambda implements Function1 {
            ScheduleSelectionObserver() {
                super(1);
            }

            public final void invoke(Pair<String, Integer> pair) {
                HolidayWizardViewModel sharedViewModel = getSharedViewModel();
                sharedViewModel.setSchedule((HolidaySchedule) selectionViewModel.getSelectedSchedule().getValue());
                sharedViewModel.setStep(pair.getSecond());
            }

            public Object invoke(Object p1) {
                invoke((Pair) p1);
                return Unit.INSTANCE;
            }
        }

        Function1 scheduleSelectionObserver = new ScheduleSelectionObserver();
        scheduleSelection.observe(getViewLifecycleOwner(), o -> scheduleSelectionObserver.invoke(o));
        // Changes to the list model's calendarActive are mirrored onto the switch through
        // setCheckedIfChanged.
        final LiveData calendarActive = holidayListViewModel.getCalendarActive();
        final class HolidayActiveObserver extends Lambda implements Function1 {
            HolidayActiveObserver() {
                super(1);
            }

            public final void invoke(Boolean active) {
                SwitchCompat access$getSwitchUseHolidayCalendar = switchUseHolidayCalendar;
                if (access$getSwitchUseHolidayCalendar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("switchUseHolidayCalendar");
                    access$getSwitchUseHolidayCalendar = null;
                }
                // A null value throws here before the switch is touched.
                Intrinsics.checkNotNullExpressionValue(active, "active");
                ViewExtensionsKt.setCheckedIfChanged(access$getSwitchUseHolidayCalendar, active.booleanValue());
            }

            public Object invoke(Object p1) {
                invoke((Boolean) p1);
                return Unit.INSTANCE;
            }
        }

        Function1 holidayActiveObserver = new HolidayActiveObserver();
        calendarActive.observe(getViewLifecycleOwner(), o -> holidayActiveObserver.invoke(o));
        HolidayWizardViewModel wizardViewModel = getSharedViewModel();
        SingleLiveEvent toastMessage = wizardViewModel.getToastMessage();
        // The list model's toast events are linked into the wizard's toast event for this view's
        // lifecycle, using the same helper applied to loading further down.
        HolidayListViewModel holidayListViewModel2 = viewModel;
        if (holidayListViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            holidayListViewModel2 = null;
        }
        ViewExtensionsKt.addLiveDataSource(toastMessage, getViewLifecycleOwner(), holidayListViewModel2.getToastMessage());
        SingleLiveEvent actionEvent = wizardViewModel.getActionEvent();
        final class ActionObserver extends Lambda implements Function1 {
            ActionObserver() {
                super(1);
            }

            /**
             * A null action is ignored. CANCEL resets the wizard step through onBackPressed, SAVE
             * chooses with a null index and DONE chooses with -1. Any other action does nothing
             * here.
             */
            public final void invoke(ReviewAction action) {
                if (action != null) {
                    switch (action) {
                        case CANCEL:
                            onBackPressed();
                            break;
                        case SAVE: {
                            HolidayListViewModel holidayListViewModel3 = viewModel;
                            if (holidayListViewModel3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                holidayListViewModel3 = null;
                            }
                            holidayListViewModel3.onScheduleChosen((Integer) null);
                            break;
                        }
                        case DONE: {
                            HolidayListViewModel holidayListViewModel4 = viewModel;
                            if (holidayListViewModel4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                holidayListViewModel4 = null;
                            }
                            holidayListViewModel4.onScheduleChosen(-1);
                            break;
                        }
                        default:
                            break;
                    }
                }
            }

            public Object invoke(Object p1) {
                invoke((ReviewAction) p1);
                return Unit.INSTANCE;
            }
        }

        Function1 actionObserver = new ActionObserver();
        actionEvent.observe(getViewLifecycleOwner(), o -> actionObserver.invoke(o));
        // Copies each new wizard title into the list model's calendarTitle.
        LiveData titleLive = wizardViewModel.getTitleLive();
        final class TitleObserver extends Lambda implements Function1 {
            TitleObserver() {
                super(1);
            }

            public final void invoke(String title) {
                HolidayListViewModel holidayListViewModel3 = viewModel;
                if (holidayListViewModel3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    holidayListViewModel3 = null;
                }
                holidayListViewModel3.getCalendarTitle().setValue(title);
            }

            public Object invoke(Object p1) {
                invoke((String) p1);
                return Unit.INSTANCE;
            }
        }

        Function1 titleObserver = new TitleObserver();
        titleLive.observe(getViewLifecycleOwner(), o -> titleObserver.invoke(o));
        MutableLiveData loading = wizardViewModel.getLoading();
        HolidayListViewModel holidayListViewModel3 = viewModel;
        if (holidayListViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            holidayListViewModel3 = null;
        }
        // This view model's loading LiveData is fed into the shared wizard's loading state.
        ViewExtensionsKt.addLiveDataSource(loading, getViewLifecycleOwner(), holidayListViewModel3.getLoading());
    }

    /**
     * Moves up only when the clicked id is ib_up_schedule. Any other id, the down arrow included,
     * passes false.
     */
    public final void onArrowClick(View ibArrow) {
        Intrinsics.checkNotNullParameter(ibArrow, "ibArrow");
        HolidayListViewModel holidayListViewModel = viewModel;
        if (holidayListViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            holidayListViewModel = null;
        }
        holidayListViewModel.moveSchedule(ibArrow.getId() == R.id.ib_up_schedule);
    }

    /**
     * Nothing is shown when getContext returns null, as after the fragment detaches. A null title
     * shows as an empty string in the question.
     */
    private final void showUseHolidayCalendarDialog(String calendarTitle) {
        Context it = getContext();
        if (it != null) {
            Context context = it;
            CalendarSchedulesFragment calendarSchedulesFragment = this;
            String text = calendarTitle == null ? "" : calendarTitle;
            // The cancel and confirm callbacks receive this fragment explicitly, because they are
            // static methods.
            calendarSchedulesFragment.dialog = DialogUtils.createActionDialog(
                    context,
                    getString(R.string.use_holiday_calendar_for_thermostat_question, text),
                    R.drawable.selector_deny,
                    R.drawable.selector_green_accept,
                    R.string.cancel,
                    R.string.enter,
                    view -> onHolidayDialogCancel(this, view),
                    view -> onHolidayDialogConfirm(this, view)
            );
            DialogUtils.showDialog(dialog);
        }

    }

    /**
     * The question takes two arguments. The first is the schedule name built from the index, or
     * from null when no schedule is selected; the second is the title, or "" when it is null.
     * adjustMode is captured unchanged by both callbacks.
     */
    private final void showUseScheduleDialog(HolidaySchedule schedule, String calendarTitle, Integer adjustMode) {
        Context it = getContext();
        if (it != null) {
            Context context = it;
            Object[] objArr = new Object[2];
            objArr[0] = ScheduleFormatter.formatScheduleName(context, schedule != null ? schedule.getIndex() : null);
            objArr[1] = calendarTitle == null ? "" : calendarTitle;
            String string = getString(R.string.use_schedule_for_thermostat_question, objArr);
            String str = string;
            dialog = DialogUtils.createActionDialog(
                    context,
                    str,
                    R.drawable.selector_deny,
                    R.drawable.selector_green_accept,
                    R.string.cancel,
                    R.string.enter,
                    view -> onScheduleDialogCancel(this, adjustMode, view),
                    view -> onScheduleDialogConfirm(this, adjustMode, view));
            DialogUtils.showDialog(dialog);
        }
    }

    /**
     * Cancelling sets the switch back to off, because the switch already shows on even though the
     * model was never told.
     */
    private static void onHolidayDialogCancel(CalendarSchedulesFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        DialogUtils.dismissDialog(this$0.dialog);
        SwitchCompat switchCompat = this$0.switchUseHolidayCalendar;
        if (switchCompat == null) {
            Intrinsics.throwUninitializedPropertyAccessException("switchUseHolidayCalendar");
            switchCompat = null;
        }
        ViewExtensionsKt.setCheckedIfChanged(switchCompat, false);
    }

    /**
     * Confirming sends the enable that onUseHolidayCalendarChanged held back.
     */
    private static void onHolidayDialogConfirm(CalendarSchedulesFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        DialogUtils.dismissDialog(this$0.dialog);
        HolidayListViewModel holidayListViewModel = this$0.viewModel;
        if (holidayListViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            holidayListViewModel = null;
        }
        holidayListViewModel.onActiveChanged(true);
    }

    /**
     * Cancel passes the event's value to selectSchedule instead of committing it.
     */
    private static void onScheduleDialogCancel(CalendarSchedulesFragment this$0, Integer adjustMode, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        DialogUtils.dismissDialog(this$0.dialog);
        HolidayListViewModel holidayListViewModel = this$0.viewModel;
        if (holidayListViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            holidayListViewModel = null;
        }
        holidayListViewModel.selectSchedule(adjustMode);
    }

    /**
     * Confirm commits the same value through onScheduleChosen.
     */
    private static void onScheduleDialogConfirm(CalendarSchedulesFragment this$0, Integer adjustMode, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        DialogUtils.dismissDialog(this$0.dialog);
        HolidayListViewModel holidayListViewModel = this$0.viewModel;
        if (holidayListViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            holidayListViewModel = null;
        }
        holidayListViewModel.onScheduleChosen(adjustMode);
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    protected void onBackPressed() {
        // A back press, which the CANCEL action also triggers, only resets the shared wizard step.
        getSharedViewModel().resetStep();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after the base class has handled view destruction, so no cached
        // views outlive the view.
        clearViewCache();
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final CalendarSchedulesFragment newInstance() {
            return new CalendarSchedulesFragment();
        }
    }

    /**
     * Views keyed by integer id, emptied by clearViewCache. Nothing in this class adds entries.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

}
