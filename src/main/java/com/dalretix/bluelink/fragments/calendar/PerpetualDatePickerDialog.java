/*
 * Lets the user choose a day and a month for a perpetual holiday date. onCreateView inflates the
 * binding, and onViewCreated reads the DAY_ARG and MONTH_ARG arguments and configures both wheels.
 * Scrolling the month wheel updates the day wheel's month. OK returns the 1-based day and month to
 * the target fragment through onActivityResult and then closes the dialog; Cancel only closes it.
 */
package com.dalretix.bluelink.fragments.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.binding.HolidayDatePickerBinding;

import com.aigestudio.wheelpicker.WheelPicker;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.ArraysKt;

/*
 * Dialog fragment containing a day+month WheelPicker pair for selecting a perpetual
 * holiday date. The day picker follows the selected month. On confirm,
 * the selected day and month are passed back as extras to the target fragment.
 */
public final class PerpetualDatePickerDialog extends DialogFragment {
    /**
     * Static holder for the newInstance factory.
     */
    public static final Companion Companion = new Companion(null);
    private HolidayDatePickerBinding binding;
    /**
     * getMonths returns 13 entries, so copying the first 12 leaves only the twelve calendar months
     * in the default locale for the wheel.
     */
    private final String[] monthNames = Arrays.copyOf(new DateFormatSymbols().getMonths(), 12);

    public PerpetualDatePickerDialog() {
    }

    // Sets up both pickers with the given day and month (1-based values).
    // The day picker's month is updated whenever a month is selected.
    private void setupPickers(Integer day, Integer month) {
        String[] monthsList = monthNames;
        HolidayDatePickerBinding binding = requireBinding();
        binding.monthPicker.setData(ArraysKt.toList(monthsList));
        // Null day or month values fall back to 1; the month is given to the day picker before the
        // day is selected.
        binding.dayPicker.setMonth(month != null ? month.intValue() : 1);
        binding.dayPicker.setSelectedDay(day != null ? day.intValue() : 1);
        // Wheel positions are zero-based, so month 3 (March) is placed at position 2.
        binding.monthPicker.setSelectedItemPosition((month != null ? month.intValue() : 1) - 1, false);
        binding.monthPicker.setVisibleItemCount(3);
        binding.dayPicker.setVisibleItemCount(3);
        binding.monthPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrollStateChanged(int i) {
            }

            @Override
            public void onWheelScrolled(int i) {
            }

            @Override
            public void onWheelSelected(int i) {
                // Converts the zero-based wheel position back to a month, for example position 1
                // becomes month 2, and keeps the day picker on that month.
                PerpetualDatePickerDialog.this.requireBinding().dayPicker.setMonth(i + 1);
            }
        });
        final PerpetualDatePickerDialog thisFragment = this;
        binding.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClicked(thisFragment, v);
            }
        });
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClicked(thisFragment, v);
            }
        });
    }

    private static final void onConfirmClicked(PerpetualDatePickerDialog this$0, View it) {
        this$0.sendResultAndDismiss();
    }

    private static final void onCancelClicked(PerpetualDatePickerDialog this$0, View it) {
        this$0.dismissDialog();
    }

    /**
     * Returns the binding assigned in onCreateView.
     */
    private HolidayDatePickerBinding requireBinding() {
        HolidayDatePickerBinding holidayDatePickerBinding = binding;
        return holidayDatePickerBinding;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments both values are null and setupPickers falls back to day 1 and month 1.
        Integer valueOf = getArguments() != null
                ? Integer.valueOf(getArguments().getInt("DAY_ARG")) : null;
        Integer valueOf2 = getArguments() != null
                ? Integer.valueOf(getArguments().getInt("MONTH_ARG")) : null;
        setupPickers(valueOf, valueOf2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = HolidayDatePickerBinding.inflate(inflater, container, false);
        ConstraintLayout constraintLayout = requireBinding().getRoot();
        return constraintLayout;
    }

    // Posts the selected day and month (1-based) back to the target fragment, then dismisses.
    public final void sendResultAndDismiss() {
        Fragment targetFragment = getTargetFragment();
        if (targetFragment != null) {
            int targetRequestCode = getTargetRequestCode();
            Intent it = new Intent();
            Bundle bundle = new Bundle();
            // Positions are converted back to 1-based values, for example day position 14 becomes
            // day 15.
            bundle.putInt("DAY_ARG", requireBinding().dayPicker.getCurrentItemPosition() + 1);
            bundle.putInt("MONTH_ARG", requireBinding().monthPicker.getCurrentItemPosition() + 1);
            // The result code -1 equals Activity.RESULT_OK; the extras use the same keys that
            // newInstance writes.
            targetFragment.onActivityResult(targetRequestCode, -1, it.putExtras(bundle));
        }
        // The dialog is dismissed even when there is no target fragment to receive the result.
        dismiss();
    }

    public void clearViewCache() {
        viewCache.clear();
    }

    public final void dismissDialog() {
        dismiss();
    }

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final PerpetualDatePickerDialog newInstance(Integer day, Integer month) {
            PerpetualDatePickerDialog perpetualDatePickerDialog = new PerpetualDatePickerDialog();
            Bundle bundle = new Bundle();
            // A null day or month is stored as 1, so both keys are always present in the
            // arguments.
            bundle.putInt("DAY_ARG", day != null ? day.intValue() : 1);
            bundle.putInt("MONTH_ARG", month != null ? month.intValue() : 1);
            perpetualDatePickerDialog.setArguments(bundle);
            return perpetualDatePickerDialog;
        }
    }
}
