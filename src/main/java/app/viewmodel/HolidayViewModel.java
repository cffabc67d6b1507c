/*
 * Backs the add/edit holiday screen: it loads the holiday schedules, keeps the name, day and month
 * inputs in step with the loaded holiday, derives a day-month summary and a validity flag, and
 * saves the result. The constructor starts the schedule load, wires the input mediators and then
 * the validity observer. Because of that wiring, the inputs are reset each time holiday gets a new
 * value, including after a save. submitHoliday only emits a pending-changes event; the network
 * write happens in saveHoliday, which creates or updates depending on editing. Loading state,
 * errors and messages go through inherited live data.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.obnolor.ApiCallback;
import app.obnolor.ObnolorClient;
import app.util.AppUtils;
import app.util.ScheduleFormatter;
import app.util.SingleLiveEvent;
import app.util.ViewExtensionsKt;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.models.events.HolidaySettingsPendingChangesEvent;
import com.dalretix.bluelink.network.ErrorResponse;
import com.evdavel.cloudmatixsdk.models.calendar.Holiday;
import com.evdavel.cloudmatixsdk.models.calendar.HolidaySchedule;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public final class HolidayViewModel extends BaseViewModel {
    private final MutableLiveData<List<HolidaySchedule>> holidaysLive = new MutableLiveData<>();
    private final MutableLiveData<HolidaySchedule> selectedSchedule = new MutableLiveData<>();
    private final MutableLiveData<Holiday> holiday = new MutableLiveData<>();
    private final SingleLiveEvent<HolidaySettingsPendingChangesEvent> pendingChanges = new SingleLiveEvent<>();
    private final MediatorLiveData<Integer> dayInput = new MediatorLiveData<>();
    private final MediatorLiveData<Integer> monthInput = new MediatorLiveData<>();
    private final MediatorLiveData<String> summary = new MediatorLiveData<>();
    private final MediatorLiveData<String> nameInput = new MediatorLiveData<>();
    private final MediatorLiveData<Boolean> validity = new MediatorLiveData<>();
    /**
     * Each call field holds the latest request of its kind, so a new request can dispose the one
     * still in flight. createCall holds the schedule load and updateCall the create or update.
     */
    private Disposable updateCall;
    private Disposable createCall;
    /**
     * Set by the screen. It decides between updateHoliday and createHoliday, and which success
     * text getSuccessMessage returns.
     */
    private boolean editing;

    public HolidayViewModel(Application app) {
        super(app);
        this.loadHolidaySchedules();
        this.setupMediators();
        // Validity is true only when the name passes ScheduleFormatter.isValidName (a null name is
        // checked as empty) and isDuplicateHoliday reports that the inputs differ from the loaded
        // holiday. For example, opening a holiday and changing nothing gives false. Day and month
        // are not listed as sources; their changes come through summary.
        ViewExtensionsKt.observeAll(this.validity, it -> {
            String name = this.nameInput.getValue();
            ViewExtensionsKt.setValueIfChanged(this.validity, ScheduleFormatter.isValidName(name == null ? "" : name) && this.isDuplicateHoliday());
        }, this.summary, this.nameInput, this.selectedSchedule);
    }

    private final void loadHolidaySchedules() {
        this.showLoading();
        // Dispose an earlier load first so only the latest request delivers its list.
        if (this.createCall != null) {
            this.createCall.dispose();
        }

        this.createCall = ObnolorClient.getInstance().getHolidaySchedules(new ApiCallback<List<HolidaySchedule>>() {
            @Override
            public void onError(Throwable throwable) {
                HolidayViewModel.this.handleError(throwable);
            }

            @Override
            public void onSuccess(List<HolidaySchedule> data) {
                // Schedules are published sorted by their index field. Loading is hidden here only
                // on success; the error path goes to handleError.
                HolidayViewModel.this.getHolidaysLive().setValue(CollectionsKt.sortedWith(data, new HolidayIndexComparator()));
                HolidayViewModel.this.hideLoading();
            }
        });
        CompositeDisposable disposables = this.getDisposables();
        Disposable call = this.createCall;
        // The call was just assigned, so this check only satisfies the non-null contract before
        // the call joins the composite.
        Intrinsics.checkNotNull(call);
        disposables.add(call);
    }

    // Inputs follow the loaded holiday; the summary follows day and month.
    private final void setupMediators() {
        // Each source lambda writes a default when holiday is null or lacks the field, so every
        // input gets a value as soon as holiday is set.
        this.nameInput.addSource(this.holiday, value -> {
            String name;
            if (value == null || (name = value.getName()) == null) {
                name = "";
            }
            HolidayViewModel.this.getNameInput().setValue(name);
        });
        this.monthInput.addSource(this.holiday, value -> {
            Integer month;
            if (value == null || (month = value.getMonth()) == null) {
                // Calendar field 2 is MONTH, counted from 0, so the +1 turns January into 1. The
                // default is the current month.
                month = Calendar.getInstance().get(2) + 1;
            }
            HolidayViewModel.this.getMonthLive().setValue(month);
        });
        this.dayInput.addSource(this.holiday, value -> {
            Integer day;
            if (value == null || (day = value.getDay()) == null) {
                // Field 5 is DAY_OF_MONTH, giving today's day as the default.
                day = Calendar.getInstance().get(5);
            }
            HolidayViewModel.this.getDayLive().setValue(day);
        });
        // The summary depends only on day and month; for example, day 25 and month 12 are passed
        // to formatDayMonth. The name and the schedule do not affect it.
        ViewExtensionsKt.observeAll(this.summary, it -> this.summary.setValue(ScheduleFormatter.formatDayMonth(this.dayInput.getValue(), this.monthInput.getValue())), this.dayInput, this.monthInput);
    }

    // False only while the inputs still match the loaded holiday and its schedule.
    private final boolean isDuplicateHoliday() {
        // Checks day, month, name (case-sensitive) and schedule uuid in turn, and the first
        // mismatch returns true. It returns false when all four match. It also returns false when
        // the first three match and the loaded holiday has no schedule, so picking a schedule for
        // such a holiday does not alone count as a change. With a day set and a null holiday, the
        // null day differs and the result is true.
        Holiday current = this.holiday.getValue();
        boolean sameDay = Intrinsics.areEqual(current != null ? current.getDay() : null, this.dayInput.getValue());
        boolean result = false;
        if (sameDay) {
            current = this.holiday.getValue();
            if (Intrinsics.areEqual(current != null ? current.getMonth() : null, this.monthInput.getValue())) {
                String name = this.nameInput.getValue();
                current = this.holiday.getValue();
                if (StringsKt.equals(name, current != null ? current.getName() : null, false)) {
                    HolidaySchedule schedule = this.selectedSchedule.getValue();
                    String scheduleUuid = schedule != null ? schedule.getUuid() : null;
                    current = this.holiday.getValue();
                    if (Intrinsics.areEqual(scheduleUuid, current != null ? current.getSchedule() : null)) {
                        return result;
                    }

                    current = this.holiday.getValue();
                    if ((current != null ? current.getSchedule() : null) == null) {
                        return result;
                    }
                }
            }
        }

        return true;
    }

    private final Holiday buildHoliday() {
        // Snapshot of the current inputs, with the selected schedule stored by uuid. Status is
        // copied from the loaded holiday and defaults to true for a new holiday or a null status.
        Holiday result = new Holiday();
        result.setDay(this.dayInput.getValue());
        result.setMonth(this.monthInput.getValue());
        result.setName(this.nameInput.getValue());
        HolidaySchedule schedule = this.selectedSchedule.getValue();
        result.setSchedule(schedule != null ? schedule.getUuid() : null);
        Holiday current = this.holiday.getValue();
        Boolean status;
        if (current == null || (status = current.getStatus()) == null) {
            status = Boolean.TRUE;
        }

        result.setStatus(status);
        return result;
    }

    public final MediatorLiveData<String> getNameInput() {
        return this.nameInput;
    }

    public final MutableLiveData<Holiday> getHolidayLive() {
        return this.holiday;
    }

    public final MutableLiveData<List<HolidaySchedule>> getHolidaysLive() {
        return this.holidaysLive;
    }

    public final MutableLiveData<HolidaySchedule> getSelectedScheduleLive() {
        return this.selectedSchedule;
    }

    /**
     * Positions are matched on the schedule's index field, not on identity. Returns 0 while no
     * list has loaded, -1 when the list lacks the selected index, and otherwise the position. For
     * example, sorted indexes [1, 3, 4] with selected index 3 give 1. A null selection matches the
     * first schedule whose index is null.
     */
    public final int getSelectedScheduleIndex() {
        List<HolidaySchedule> schedules = this.holidaysLive.getValue();
        int index = 0;
        if (schedules != null) {
            Iterator<HolidaySchedule> iterator = schedules.iterator();

            while (iterator.hasNext()) {
                HolidaySchedule schedule = iterator.next();
                HolidaySchedule selected = this.selectedSchedule.getValue();
                if (Intrinsics.areEqual(selected != null ? selected.getIndex() : null, schedule.getIndex())) {
                    return index;
                }

                ++index;
            }

            return -1;
        }

        return index;
    }

    /**
     * Called when a save succeeds, so it reflects the editing flag at that moment.
     */
    public final String getSuccessMessage() {
        String message;
        if (this.editing) {
            message = this.getHostApp().getString(R.string.holiday_successfully_edited);
        } else {
            message = this.getHostApp().getString(R.string.holiday_successfully_added);
        }

        return message;
    }

    public final void submitHoliday(Integer requestId) {
        // A null validity counts as invalid. When invalid, a non-null request id is posted paired
        // with a null message; with a null request id nothing is posted.
        if (Intrinsics.areEqual(this.validity.getValue(), Boolean.TRUE)) {
            this.pendingChanges.setValue(new HolidaySettingsPendingChangesEvent(this.selectedSchedule.getValue(), this.buildHoliday(), requestId));
        } else if (requestId != null) {
            this.getErrorMessage().postValue(new Pair<>(null, requestId));
        }
    }

    public final boolean isEditing() {
        return this.editing;
    }

    /**
     * Shows loading and replaces any in-flight save. It then updates the loaded holiday by uuid
     * when editing, or creates holidayInfo otherwise. On success the saved holiday is posted to
     * holiday, which resets the inputs through the mediators and so turns validity false. The
     * success text is posted with tag through the error-message live data.
     */
    public final void saveHoliday(Holiday holidayInfo, final Integer tag) {
        ApiCallback<Holiday> callback = new ApiCallback<Holiday>() {
            @Override
            public void onSuccess(Holiday result) {
                HolidayViewModel.this.hideLoading();
                HolidayViewModel.this.getHolidayLive().postValue(result);
                HolidayViewModel.this.getErrorMessage().postValue(new Pair<>(HolidayViewModel.this.getSuccessMessage(), tag));
            }

            @Override
            public void onError(Throwable throwable) {
                // Server messages are matched case-sensitively for DUPLICATED_DAY and
                // DUPLICATED_NAME. Both markers give the duplicated-instance text, one gives the
                // duplicated-fields text, and none leaves the server message as is. Every case
                // goes out as a toast.
                ErrorResponse response = AppUtils.toErrorResponse(throwable);
                if (response != null) {
                    CharSequence message = AppUtils.pickErrorMessage(response, null);
                    if (message != null && message.length() != 0) {
                        boolean isDuplicatedDay = StringsKt.contains(message, "DUPLICATED_DAY", false);
                        boolean isDuplicatedName = StringsKt.contains(message, "DUPLICATED_NAME", false);
                        MutableLiveData toast;
                        if (isDuplicatedDay && isDuplicatedName) {
                            toast = HolidayViewModel.this.getToastMessage();
                            message = HolidayViewModel.this.getHostApp().getString(R.string.duplicated_holiday_instance);
                        } else if (isDuplicatedDay || isDuplicatedName) {
                            toast = HolidayViewModel.this.getToastMessage();
                            message = HolidayViewModel.this.getHostApp().getString(R.string.duplicated_holiday_fields);
                        } else {
                            toast = HolidayViewModel.this.getToastMessage();
                        }

                        toast.postValue(ViewExtensionsKt.wrapValue(message));
                        HolidayViewModel.this.hideLoading();
                        return;
                    }
                }

                // Reached when the throwable yields no ErrorResponse or an empty message;
                // hideLoading is not called on this path.
                HolidayViewModel.this.handleError(throwable);
            }
        };
        this.showLoading();
        if (this.updateCall != null) {
            this.updateCall.dispose();
        }

        Disposable call;
        ObnolorClient client = ObnolorClient.getInstance();
        if (this.editing) {
            Holiday current = this.holiday.getValue();
            call = client.updateHoliday(current != null ? current.getUuid() : null, holidayInfo, callback);
        } else {
            call = client.createHoliday(holidayInfo, callback);
        }

        this.updateCall = call;
        CompositeDisposable disposables = this.getDisposables();
        call = this.updateCall;
        Intrinsics.checkNotNull(call);
        disposables.add(call);
    }

    public final void setEditing(boolean editing) {
        this.editing = editing;
    }

    public final MediatorLiveData<Boolean> getValidityLive() {
        return this.validity;
    }

    public final SingleLiveEvent<HolidaySettingsPendingChangesEvent> getPendingChangesLive() {
        return this.pendingChanges;
    }

    public final MediatorLiveData<String> getSummaryLive() {
        return this.summary;
    }

    public final MediatorLiveData<Integer> getDayLive() {
        return this.dayInput;
    }

    public final MediatorLiveData<Integer> getMonthLive() {
        return this.monthInput;
    }
}
