/*
 * Lists the holidays of the chosen holiday schedule and lets the user pick one, then add, edit or
 * delete it. The fragment owns a HolidayViewModel2 and also uses the shared HolidayWizardViewModel
 * from its base class. initViews must run first: it assigns the views and the view model, then
 * registers the observers and the adapter that read them. Wizard actions and button clicks become
 * saveChanges calls on the view model, often with a step number. View model events come back as
 * dialogs, button visibility and list contents. Both the delete dialog and the save-changes dialog
 * are held in the one confirmDialog field.
 */
package com.dalretix.bluelink.fragments.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HolidayAdapter;
import app.binding.HolidaysBinding;
import app.util.DialogUtils;
import app.util.ReviewAction;
import app.util.ScheduleFormatter;
import app.util.ViewExtensionsKt;
import app.viewmodel.HolidayWizardViewModel;
import app.viewmodel.HolidayViewModel2;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.models.events.HolidayListPendingChangesEvent;
import com.evdavel.cloudmatixsdk.constants.HolidayType;
import com.evdavel.cloudmatixsdk.models.calendar.Holiday;
import com.evdavel.cloudmatixsdk.models.calendar.HolidaySchedule;

import dialogs.MessageDialog;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

/*
 * Displays the holidays of the selected holiday schedule with support for adding, editing and
 * deleting them via HolidayViewModel2 and the shared HolidayWizardViewModel.
 */
public final class HolidaysFragment extends BaseScheduleDependentFragment<HolidaySchedule, HolidaysBinding> {
    /**
     * Single static holder whose only job is newInstance, mirroring a Kotlin companion object.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Read only by shouldHandleBackPress; nothing in this class assigns it after construction.
     */
    private boolean backEnabled = true;
    private HolidayViewModel2 viewModel;
    private Button btAddHoliday;
    private Button btEditHoliday;
    private Button btDeleteHoliday;
    private androidx.recyclerview.widget.RecyclerView rvHolidaysList;
    private TextView tvHolidayLabel;
    private TextView tvStatusLabel;
    private TextView tvDefaultHolidayInfo;
    private HolidayAdapter holidayListAdapter;
    /**
     * Holds whichever confirmation dialog was built last, so the click handlers can dismiss it;
     * building a new dialog replaces the reference.
     */
    private MessageDialog confirmDialog;
    /**
     * Emptied in clearViewCache when the view is destroyed; nothing here adds entries.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public HolidaysFragment() {
    }

    // Binds the shared wizard's error, action, loading and toast events to this fragment's view model
    // and observes the schedule list, the selected holiday, pending changes and the holiday list.
    private void observeViewModel() {
        // The same wizard instance is read again in updateButtonVisibility, openAddHoliday and
        // openEditHoliday, so its schedule, holiday and editing flag are shared across those
        // calls.
        final HolidayWizardViewModel wizard = getSharedViewModel();

        // Connects the wizard's error message to this view model's error source, tied to the view
        // lifecycle, so errors raised here reach the wizard.
        ViewExtensionsKt.addLiveDataSource(wizard.getErrorMessage(), getViewLifecycleOwner(), viewModel.getErrorMessage());

        final Function1 actionObserver = new Function1() {
            @Override
            public Object invoke(Object p1) {
                final ReviewAction it = (ReviewAction) p1;
                // DONE and SAVE both save with the second argument false; DONE passes -1 as the
                // step while SAVE passes null. CANCEL is routed through onBackPressed, and any
                // other action is ignored.
                if (it == ReviewAction.DONE || it == ReviewAction.SAVE) {
                    viewModel.saveChanges(it == ReviewAction.DONE ? Integer.valueOf(-1) : null, false);
                } else if (it == ReviewAction.CANCEL) {
                    onBackPressed();
                }
                return Unit.INSTANCE;
            }
        };
        // Every observer uses the view lifecycle owner, so LiveData stops delivering to it once
        // the view is destroyed.
        wizard.getActionEvent().observe(getViewLifecycleOwner(), o -> invokeActionResultObserver(actionObserver, o));

        ViewExtensionsKt.addLiveDataSource(wizard.getLoading(), getViewLifecycleOwner(), viewModel.getLoading());

        ViewExtensionsKt.addLiveDataSource(wizard.getToastMessage(), getViewLifecycleOwner(), viewModel.getToastMessage());

        final Function1 scheduleListObserver = new Function1() {
            @Override
            public Object invoke(Object p1) {
                final List it = (List) p1;
                // An empty list leaves the spinner's items and selection untouched; otherwise the
                // spinner is re-selected at the index from findSelectedIndex after the items are
                // replaced.
                if (!it.isEmpty()) {
                    getPerpetualEntitiesAdapter().setItems(it);
                    getSpinnerEntities().setSelection(getSelectedIndex());
                }
                return Unit.INSTANCE;
            }
        };
        viewModel.getSchedules().observe(getViewLifecycleOwner(), o -> invokeScheduleListObserver(scheduleListObserver, o));

        final Function1 holidayObserver = new Function1() {
            @Override
            public Object invoke(Object p1) {
                final Holiday value = (Holiday) p1;
                // Each change of the selected holiday, including a change to null, recomputes
                // which buttons are visible.
                updateButtonVisibility(value);
                return Unit.INSTANCE;
            }
        };
        viewModel.getSelectedHoliday().observe(getViewLifecycleOwner(), o -> invokeHolidayObserver(holidayObserver, o));

        final Function1 pendingChangesObserver = new Function1() {
            @Override
            public Object invoke(Object p1) {
                final HolidayListPendingChangesEvent it = (HolidayListPendingChangesEvent) p1;
                // The event carries the schedule, its holidays and the step to move to; all three
                // are handed to the dialog so its accept and decline handlers can use them later.
                showSaveChangesDialog(it.getSchedule(), it.getHolidays(), it.getStepToNavigateTo());
                return Unit.INSTANCE;
            }
        };
        viewModel.getPendingChangesEvent().observe(getViewLifecycleOwner(),
                o -> invokePendingChangesObserver(pendingChangesObserver, o));

        final Function1 voidObserver = new Function1() {
            @Override
            public Object invoke(Object p1) {
                // A finish event from the view model is answered with the delete confirmation
                // dialog.
                showDeleteConfirmation();
                return Unit.INSTANCE;
            }
        };
        viewModel.getFinishEvent().observe(getViewLifecycleOwner(), o -> invokeVoidObserver(voidObserver, o));

        final Function1 holidayListObserver = new Function1() {
            @Override
            public Object invoke(Object p1) {
                List<? extends Holiday> holidays = (List<? extends Holiday>) p1;
                // A null list is treated as empty, so the adapter never receives null and both
                // header labels are hidden.
                if (holidays == null) {
                    holidays = CollectionsKt.emptyList();
                }
                holidayListAdapter.setHolidays(holidays);
                // The two column labels are shown only while at least one holiday is listed.
                ViewExtensionsKt.setVisibleIf(tvHolidayLabel, !holidays.isEmpty());
                ViewExtensionsKt.setVisibleIf(tvStatusLabel, !holidays.isEmpty());
                return Unit.INSTANCE;
            }
        };
        viewModel.getMappedHolidays().observe(getViewLifecycleOwner(), o -> invokeHolidayListObserver(holidayListObserver, o));
    }

    // Initializes the RecyclerView for displaying holiday entries.
    // Selecting a holiday posts it to the selectedHoliday LiveData in HolidayViewModel2.
    private void setupHolidayList() {
        // The click callback writes the tapped holiday into selectedHoliday, which in turn fires
        // the holiday observer and updateButtonVisibility.
        holidayListAdapter = new HolidayAdapter(
                CollectionsKt.emptyList(),
                new Function1() {
                    @Override
                    public Object invoke(Object p1) {
                        final Holiday holiday = (Holiday) p1;
                        viewModel.getSelectedHoliday().setValue(holiday);
                        return Unit.INSTANCE;
                    }
                }, null, 4, null
        );
        final androidx.recyclerview.widget.RecyclerView rv = rvHolidaysList;
        // rvHolidaysList is assigned in initViews, so this must run after those assignments.
        rv.setAdapter(holidayListAdapter);
    }

    // Shows an action dialog asking the user to confirm deleting the selected holiday.
    // On accept, triggers HolidayViewModel2.deleteHoliday().
    private void showDeleteConfirmation() {
        // With no attached context no dialog is built, and confirmDialog keeps its previous value.
        Context context = getContext();
        if (context != null) {
            // The holiday name is null when nothing is selected; the schedule text is formatted
            // from the view model's selected index.
            String string = getString(
                    R.string.delete_holiday_question,
                    viewModel.getSelectedHoliday().getValue() != null
                            ? viewModel.getSelectedHoliday().getValue().getName() : null,
                    ScheduleFormatter.format(context, viewModel.getSelectedIndex())
            );
            // The left (deny) button cancels and the right (accept) button confirms; the dialog is
            // stored first so either handler can dismiss it.
            this.confirmDialog = DialogUtils.createActionDialog(
                    context, string,
                    R.drawable.selector_deny,
                    R.drawable.selector_green_accept,
                    R.string.cancel,
                    R.string.enter,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View p1) {
                            onDeleteCancelClicked(HolidaysFragment.this, p1);
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View p1) {
                            onDeleteConfirmClicked(HolidaysFragment.this, p1);
                        }
                    }
            );
            DialogUtils.showDialog(confirmDialog);
        }
    }

    private static final void onDeleteCancelClicked(HolidaysFragment this$0, View view) {
        DialogUtils.dismissDialog(this$0.confirmDialog);
    }

    private static final void onDeleteConfirmClicked(HolidaysFragment this$0, View view) {
        // The dialog is dismissed before the delete starts, so it is gone whatever deleteHoliday
        // does next.
        DialogUtils.dismissDialog(this$0.confirmDialog);
        this$0.viewModel.deleteHoliday();
    }

    // Shows a dialog prompting the user to save unsaved holiday changes.
    // On accept, triggers HolidayViewModel2.saveSchedule(); on decline, passes only the step
    // to HolidayViewModel2.onSaveComplete().
    private void showSaveChangesDialog(
            HolidaySchedule schedule,
            List<? extends Holiday> holidays,
            Integer stepToNavigateTo
    ) {
        Context context = getContext();
        if (context != null) {
            String string = getString(
                    R.string.save_changes_holiday_schedule_question,
                    ScheduleFormatter.format(context, schedule != null ? schedule.getIndex() : null)
            );
            // The step is captured once so both handlers pass the same value that came with the
            // event.
            final Integer stepRef = stepToNavigateTo;
            this.confirmDialog = DialogUtils.createActionDialog(
                    context, string,
                    R.drawable.selector_deny,
                    R.drawable.selector_green_accept,
                    R.string.cancel,
                    R.string.enter,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View p1) {
                            onSaveDeclined(HolidaysFragment.this, stepRef, p1);
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View p1) {
                            onSaveAccepted(HolidaysFragment.this, schedule, holidays, stepRef, p1);
                        }
                    }
            );
            DialogUtils.showDialog(confirmDialog);
        }
    }

    private static final void onSaveDeclined(HolidaysFragment this$0, Integer stepRef, View view) {
        DialogUtils.dismissDialog(this$0.confirmDialog);
        // Declining discards the edits: null is passed for schedule and holidays, and only the
        // step is forwarded.
        this$0.viewModel.onSaveComplete(null, null, stepRef);
    }

    private static final void onSaveAccepted(
            HolidaysFragment this$0,
            HolidaySchedule schedule,
            List<? extends Holiday> holidays,
            Integer stepRef,
            View view
    ) {
        DialogUtils.dismissDialog(this$0.confirmDialog);
        // The wildcard list is cast to List<Holiday> to match saveSchedule's parameter.
        this$0.viewModel.saveSchedule(schedule, (List<Holiday>) holidays, stepRef);
    }

    // Updates button visibility based on whether a holiday is selected and its type.
    // Shows Edit/Delete only for custom holidays; Add is shown when none is selected.
    private void updateButtonVisibility(Holiday selected) {
        // All four views are hidden first, so nothing shown for an earlier selection stays
        // visible. For example, going from no selection to a CUSTOM holiday hides Add and then
        // reveals Edit and Delete.
        List<TextView> allViews = CollectionsKt.listOf(new TextView[]{
                btAddHoliday,
                btEditHoliday,
                btDeleteHoliday,
                tvDefaultHolidayInfo
        });
        boolean isCustom = false;
        for (TextView view : allViews) {
            view.setVisibility(View.GONE);
        }
        if (selected == null) {
            btAddHoliday.setVisibility(View.VISIBLE);
        } else if (selected.getHolidayType() == HolidayType.CUSTOM) {
            List<Button> views = CollectionsKt.listOf(new Button[]{btEditHoliday, btDeleteHoliday});
            for (Button view : views) {
                view.setVisibility(View.VISIBLE);
            }
            isCustom = true;
        } else {
            tvDefaultHolidayInfo.setVisibility(View.VISIBLE);
        }
        // The wizard's editing flag is true only when a CUSTOM holiday is selected; no selection
        // or a non-custom holiday sets it false.
        getSharedViewModel().setEditing(isCustom);
    }

    // Clears the wizard's holiday, sets its schedule to the selected one and asks
    // HolidayViewModel2 to move on to step 3.
    public final void openAddHoliday() {
        HolidayWizardViewModel wizard = getSharedViewModel();
        // The holiday is cleared so the wizard starts without a holiday to edit, unlike
        // openEditHoliday, which copies the selected one.
        wizard.setHoliday(null);
        wizard.setSchedule(viewModel.selectedSchedule().getValue());
        // Requests step 3 through saveChanges rather than by changing the step directly.
        viewModel.saveChanges(3, false);
    }

    // Handles the delete button: calls HolidayViewModel2.saveChanges(null, true).
    public final void removeHoliday() {
        // This is the only call in the fragment that passes true as the second argument.
        viewModel.saveChanges(null, true);
    }

    // Sets the selected schedule and holiday in the wizard ViewModel and asks
    // HolidayViewModel2 to move on to step 4.
    public final void openEditHoliday() {
        HolidayWizardViewModel wizard = getSharedViewModel();
        wizard.setSchedule(viewModel.selectedSchedule().getValue());
        wizard.setHoliday(viewModel.getSelectedHoliday().getValue());
        // The wizard's schedule and holiday are set before saveChanges requests step 4.
        viewModel.saveChanges(4, false);
    }

    @Override
    protected boolean shouldHandleBackPress() {
        return backEnabled;
    }

    @Override
    protected void onScheduleSelected(HolidaySchedule entity) {
        // saveChanges runs while the old schedule is still selected, before the new entity
        // replaces it.
        viewModel.saveChanges(null, false);
        viewModel.selectedSchedule().setValue(entity);
    }

    @Override
    protected HolidaysBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return HolidaysBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        btAddHoliday = binding.addHolidayButton;
        btEditHoliday = binding.editHolidayButton;
        btDeleteHoliday = binding.deleteHolidayButton;
        rvHolidaysList = binding.holidaysList;
        tvHolidayLabel = binding.tvHolidayListHolidayLabel;
        tvStatusLabel = binding.tvHolidayListStatusLabel;
        tvDefaultHolidayInfo = binding.tvDefaultHolidayInfo;

        // Scoped to this fragment, unlike the shared wizard view model.
        viewModel = ViewModelProviders.of(this).get(HolidayViewModel2.class);
        // Seeds the fragment's selected schedule from the wizard before any observer is attached.
        viewModel.selectedSchedule().setValue(getSharedViewModel().getSchedule());

        observeViewModel();
        setupHolidayList();
        // The spinner starts empty; the schedule list observer fills it once the view model emits
        // a non-empty list.
        setupSpinner(CollectionsKt.emptyList());

        final HolidaysFragment thisFragment = this;
        btAddHoliday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddClicked(thisFragment, v);
            }
        });
        btEditHoliday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEditClicked(thisFragment, v);
            }
        });
        btDeleteHoliday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteClicked(thisFragment, v);
            }
        });
    }

    private static final void onAddClicked(HolidaysFragment this$0, View it) {
        this$0.openAddHoliday();
    }

    private static final void onEditClicked(HolidaysFragment this$0, View it) {
        this$0.openEditHoliday();
    }

    private static final void onDeleteClicked(HolidaysFragment this$0, View it) {
        this$0.removeHoliday();
    }

    @Override
    protected void onBackPressed() {
        // The first back press only clears a selected row; with no selection it resets the wizard
        // step.
        if (holidayListAdapter.hasSelection()) {
            holidayListAdapter.clearSelection();
        } else {
            getSharedViewModel().resetStep();
        }
    }

    @Override
    protected int getSelectedIndex() {
        // Delegates to the view model, so the spinner position and the delete dialog text agree on
        // the same index.
        return viewModel.findSelectedIndex();
    }

    @Override
    public void onDestroyView() {
        // The base class tears down first, then the cache is cleared.
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final HolidaysFragment newInstance() {
            return new HolidaysFragment();
        }
    }

    /**
     * Each invoke helper passes a LiveData value unchanged to its Function1; the casts to the real
     * types happen inside the functions.
     */
    private static void invokeVoidObserver(Function1 tmp0, Object p0) {
        tmp0.invoke(p0);
    }

    private static void invokeHolidayListObserver(Function1 tmp0, Object p0) {
        tmp0.invoke(p0);
    }

    private static void invokeScheduleListObserver(Function1 tmp0, Object p0) {
        tmp0.invoke(p0);
    }

    private static void invokeHolidayObserver(Function1 tmp0, Object p0) {
        tmp0.invoke(p0);
    }

    private static void invokePendingChangesObserver(Function1 tmp0, Object p0) {
        tmp0.invoke(p0);
    }

    private static void invokeActionResultObserver(Function1 tmp0, Object p0) {
        tmp0.invoke(p0);
    }
}
