package com.dalretix.bluelink.fragments.calendar;

import android.view.View;
import android.widget.AdapterView;

import androidx.viewbinding.ViewBinding;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.fragments.BaseSharedViewModelFragment;
import com.evdavel.cloudmatixsdk.models.calendar.PerpetualEntity;

import java.util.List;

import app.adapter.PerpetualEntityAdapter;
import app.util.ScheduleFormatter;
import app.viewmodel.HolidayWizardViewModel;
import kotlin.jvm.internal.Reflection;

/**
 * Base of the holiday wizard steps that work on one schedule chosen in the spinner
 * {@code R.id.spinner_entities} of their layout. The wizard state lives in the activity-scoped
 * {@link HolidayWizardViewModel}; choosing an entry in the spinner is passed to
 * {@link #onScheduleSelected}.
 */
public abstract class BaseScheduleDependentFragment<E extends PerpetualEntity, VB extends ViewBinding>
        extends BaseSharedViewModelFragment<HolidayWizardViewModel, VB> {

    private PerpetualEntityAdapter<E> perpetualEntitiesAdapter;

    public BaseScheduleDependentFragment() {
        // The base class is given the Kotlin class of the wizard view model.
        super(Reflection.getOrCreateKotlinClass(HolidayWizardViewModel.class));
    }

    /** The wizard view model shared by all steps of the holiday calendar */
    protected final HolidayWizardViewModel getWizardViewModel() {
        return getSharedViewModel();
    }

    /** The schedule spinner every step layout holds */
    protected final AdapterView getSpinnerEntities() {
        // Looked up on every call; the layout of each step must contain R.id.spinner_entities.
        return binding.getRoot().findViewById(R.id.spinner_entities);
    }

    protected final PerpetualEntityAdapter<E> getPerpetualEntitiesAdapter() {
        // Null until setupSpinner has run.
        return perpetualEntitiesAdapter;
    }

    /**
     * Fills the spinner with the given entities, named by {@link #getEntityName}, and selects
     * {@link #getSelectedIndex()}. A chosen entry is handed to {@link #onScheduleSelected}.
     */
    protected final void setupSpinner(List<E> entities) {
        // Each call builds a new adapter that replaces the old one; the listener below reads the
        // field, so it always uses the latest adapter.
        perpetualEntitiesAdapter = new PerpetualEntityAdapter<>(requireContext(), entities, this::getEntityName);
        AdapterView spinner = getSpinnerEntities();
        spinner.setAdapter(perpetualEntitiesAdapter);
        // Applied on every setup, so a subclass's shouldEnableSpinner decides each time.
        spinner.setEnabled(shouldEnableSpinner());
        // Skipped for an empty list, which has no valid position; otherwise getSelectedIndex must
        // lie within entities.
        if (!entities.isEmpty()) {
            spinner.setSelection(getSelectedIndex());
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the current adapter, whose items are the entities last given.
                onScheduleSelected(perpetualEntitiesAdapter.getItem(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /** Called with the entity chosen in the spinner */
    protected void onScheduleSelected(E entity) {
    }

    /** Position of the entity the spinner starts on */
    protected int getSelectedIndex() {
        // Default is the first entry.
        return 0;
    }

    /** Whether the user may switch the schedule */
    protected boolean shouldEnableSpinner() {
        return true;
    }

    /** The text a spinner row shows for an entity: the schedule name of its index */
    protected String getEntityName(PerpetualEntity entity) {
        // Rows are named by index only, so two entities with the same index show the same name.
        return ScheduleFormatter.formatScheduleName(requireContext(), entity.getIndex());
    }
}
