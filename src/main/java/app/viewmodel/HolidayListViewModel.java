/*
 * Drives a holiday-calendar screen. Setting calendarTitle fetches that calendar device, and a
 * successful fetch chains into fetching all holiday schedules, sorted by index. The fetched device
 * feeds calendarActive and the initial selectedSchedule through MediatorLiveData sources, so those
 * derived values follow the loaded device. User actions change selectedSchedule or the active flag
 * and are sent back through saveDevice, whose result is merged into the loaded device in place.
 * Step numbers reach the view either as a stepEvent or as a (null, step) pair on the error message
 * stream.
 */
package app.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.obnolor.ApiCallback;
import app.obnolor.ObnolorClient;
import app.util.AppUtils;
import app.util.SingleLiveEvent;
import app.util.ViewExtensionsKt;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.network.ErrorResponse;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;
import com.evdavel.cloudmatixsdk.models.calendar.HolidayCalendarDevice;
import com.evdavel.cloudmatixsdk.models.calendar.HolidaySchedule;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import managers.DeviceManager;

/**
 * Loads the calendar device for calendarTitle and the holiday schedules, and saves schedule and
 * active-state changes back through ObnolorClient.
 */
public final class HolidayListViewModel extends BaseViewModel {
    /**
     * Shared by the calendar fetch and by saveDevice, so starting either one disposes whichever of
     * the two requests is still pending.
     */
    private Disposable holidayCallDisposable;
    /**
     * Held so a repeated schedule fetch can dispose the earlier one before it answers.
     */
    private Disposable scheduleCallDisposable;
    /**
     * Written from outside; each new value triggers loadCalendarDevice, which reads the title from
     * here rather than from the emitted value.
     */
    private MutableLiveData<String> calendarTitle = new MutableLiveData<>();
    private final MutableLiveData<List<UtilityDevice>> devices;
    private final LiveData<Boolean> hasMultipleDevices;
    private final MediatorLiveData<HolidayCalendarDevice> calendarDevice;
    private final MediatorLiveData<Boolean> calendarActive;
    private final MutableLiveData<List<HolidaySchedule>> schedules;
    private final MediatorLiveData<HolidaySchedule> selectedSchedule;
    /**
     * Single-shot step numbers, emitted by onAdjustClicked only when the selection differs from
     * the device's schedule on an active calendar.
     */
    private final SingleLiveEvent<Integer> stepEvent = new SingleLiveEvent<>();

    public HolidayListViewModel(Application app) {
        super(app);
        devices = new MutableLiveData<>();
        devices.setValue(DeviceManager.getInstance().getDevices());
        // True only for two or more devices, and a null list counts as zero. The list is read once
        // from DeviceManager in this constructor and never set again in this class, so later
        // changes there are not seen.
        hasMultipleDevices = Transformations.map(devices, list -> (list != null ? list.size() : 0) > 1);
        calendarDevice = new MediatorLiveData<>();
        calendarActive = new MediatorLiveData<>();
        schedules = new MutableLiveData<>();
        selectedSchedule = new MediatorLiveData<>();

        // The emitted title is ignored, so any emission, even a repeat of the same title, starts a
        // new fetch.
        calendarDevice.addSource(calendarTitle, title -> loadCalendarDevice());
        // A null device and a null active flag both count as inactive.
        calendarActive.addSource(calendarDevice, device -> calendarActive.setValue(
                device != null ? Objects.equals(device.getActive(), Boolean.TRUE) : false));
        // Each new device resets the selection to the schedule that device currently holds,
        // replacing any schedule picked with moveSchedule.
        selectedSchedule.addSource(calendarDevice, device -> ViewExtensionsKt.setValueIfChanged(
                getSelectedSchedule(), device.getHolidaySchedule()));
    }

    /**
     * Loading is shown here, and on the success path hideLoading is only called once loadSchedules
     * succeeds, so the indicator spans both chained requests.
     */
    private void loadCalendarDevice() {
        showLoading();
        // Disposing the pending call keeps a slower earlier response from overwriting the device
        // fetched for a newer title.
        if (holidayCallDisposable != null) {
            holidayCallDisposable.dispose();
        }
        holidayCallDisposable = ObnolorClient.getInstance().getHolidayCalendarDevice(
                calendarTitle.getValue(),
                new ApiCallback<HolidayCalendarDevice>() {
                    @Override
                    public void onSuccess(HolidayCalendarDevice data) {
                        // A null body keeps the previously loaded device, but the schedules are
                        // still fetched.
                        if (data != null) {
                            calendarDevice.setValue(data);
                        }
                        loadSchedules();
                    }

                    @Override
                    public void onError(Throwable error) {
                        handleError(error);
                    }
                });
        getDisposables().add(holidayCallDisposable);
    }

    private void loadSchedules() {
        showLoading();
        if (scheduleCallDisposable != null) {
            scheduleCallDisposable.dispose();
        }
        scheduleCallDisposable = ObnolorClient.getInstance().getHolidaySchedules(
                new ApiCallback<List<HolidaySchedule>>() {
                    @Override
                    public void onSuccess(List<HolidaySchedule> value) {
                        // sortedWith returns a new list ordered by schedule index through
                        // ScheduleIndexComparator, with schedules lacking an index placed ahead of
                        // any number.
                        schedules.setValue(CollectionsKt.sortedWith(value, new ScheduleIndexComparator<>()));
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable error) {
                        handleError(error);
                    }
                });
        getDisposables().add(scheduleCallDisposable);
    }

    /**
     * A save failure whose server message contains GEOFENCE_ENABLED gets a dedicated toast and
     * ends the loading state here. Any other failure, or one that cannot be turned into an
     * ErrorResponse, goes to the generic handleError.
     */
    private void handleSaveError(Throwable error) {
        ErrorResponse errorResponse = AppUtils.toErrorResponse(error);
        if (errorResponse != null) {
            CharSequence errorMessage = AppUtils.pickErrorMessage(errorResponse, null);
            if (!TextUtils.isEmpty(errorMessage)
                    && errorMessage.toString().contains("GEOFENCE_ENABLED")) {
                getToastMessage().postValue(
                        (Pair) ViewExtensionsKt.wrapValue(
                                getApplication().getString(R.string.activate_holiday_schedule_error_geofence)));
                hideLoading();
                return;
            }
        }
        handleError(error);
    }

    /**
     * Merges the server's copy into the already loaded device through copy instead of setting
     * calendarDevice, so the calendarDevice sources for the active flag and the selection do not
     * fire. The active flag is posted directly instead, and a null active, as sent by
     * onScheduleChosen, leaves calendarActive as it was.
     */
    private void applyDevice(Boolean active, HolidayCalendarDevice device) {
        HolidayCalendarDevice current = calendarDevice.getValue();
        if (current != null) {
            current.copy(device);
        }
        if (active != null) {
            calendarActive.postValue(active);
        }
    }

    /**
     * Does nothing when no device is loaded. active and scheduleUuid go to updateCalendarDevice as
     * given, even when null. A non-null step is posted as a (null, step) pair only after the save
     * succeeds.
     */
    private void saveDevice(Boolean active, String scheduleUuid, Integer step) {
        HolidayCalendarDevice device = calendarDevice.getValue();
        if (device != null) {
            showLoading();
            if (holidayCallDisposable != null) {
                holidayCallDisposable.dispose();
            }
            holidayCallDisposable = ObnolorClient.getInstance().updateCalendarDevice(
                    device.getUuid(),
                    scheduleUuid,
                    active,
                    new ApiCallback<HolidayCalendarDevice>() {
                        @Override
                        public void onSuccess(HolidayCalendarDevice data) {
                            hideLoading();
                            applyDevice(active, data);
                            if (step != null) {
                                getErrorMessage().postValue(new Pair<>(null, step));
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            handleSaveError(error);
                            // The failed save never changed calendarActive, and refreshValue is
                            // applied to it after the error has been handled.
                            ViewExtensionsKt.refreshValue(getCalendarActive());
                        }
                    });
            getDisposables().add(holidayCallDisposable);
        }
    }

    /**
     * Maps the button id to a step: holidays 1, schedule 2, vacation 6, any other id 5. Example:
     * for the schedule button, with selection uuid A, device schedule uuid B and an active
     * calendar, stepEvent gets 2. If the uuids match (two nulls also match) or the calendar is not
     * active, the pair (null, 2) is posted instead.
     */
    public void onAdjustClicked(int id) {
        int step;
        if (id == R.id.b_adjust_holidays) {
            step = 1;
        } else if (id == R.id.b_adjust_schedule) {
            step = 2;
        } else if (id == R.id.b_adjust_vacation) {
            step = 6;
        } else {
            step = 5;
        }
        HolidaySchedule selected = selectedSchedule.getValue();
        String selectedUuid = selected != null ? selected.getUuid() : null;
        HolidayCalendarDevice device = calendarDevice.getValue();
        HolidaySchedule deviceSchedule;
        String deviceUuid;
        if (device != null && (deviceSchedule = device.getHolidaySchedule()) != null) {
            deviceUuid = deviceSchedule.getUuid();
        } else {
            deviceUuid = null;
        }
        if (!Objects.equals(selectedUuid, deviceUuid) && Objects.equals(calendarActive.getValue(), Boolean.TRUE)) {
            stepEvent.setValue(step);
        } else {
            getErrorMessage().postValue(new Pair<>(null, step));
        }
    }

    /**
     * Emits whether more than one device is known, not the device list itself.
     */
    public LiveData<Boolean> getDevices() {
        return hasMultipleDevices;
    }

    public MutableLiveData<String> getCalendarTitle() {
        return calendarTitle;
    }

    public MediatorLiveData<HolidaySchedule> getSelectedSchedule() {
        return selectedSchedule;
    }

    public MediatorLiveData<HolidayCalendarDevice> getCalendarDevice() {
        return calendarDevice;
    }

    public SingleLiveEvent<Integer> getStep() {
        return stepEvent;
    }

    public MutableLiveData<List<HolidaySchedule>> getSchedules() {
        return schedules;
    }

    public MediatorLiveData<Boolean> getCalendarActive() {
        return calendarActive;
    }

    /**
     * Resets the selection to the device's current schedule, or to null when no device is loaded,
     * then sets the (null, step) pair synchronously rather than posting it.
     */
    public void selectSchedule(Integer step) {
        HolidayCalendarDevice device = calendarDevice.getValue();
        selectedSchedule.setValue(device != null ? device.getHolidaySchedule() : null);
        getErrorMessage().setValue(new Pair<>(null, step));
    }

    /**
     * Compares schedules by index here, where onAdjustClicked compares by uuid. Example: selected
     * index 3 against device index 1 saves the selected uuid with active null, so the active flag
     * stays untouched. Equal indices, two nulls included, skip the save and post (null, step) at
     * once when step is non-null.
     */
    public void onScheduleChosen(Integer step) {
        HolidaySchedule selected = selectedSchedule.getValue();
        Integer selectedIndex = selected != null ? selected.getIndex() : null;
        HolidayCalendarDevice device = calendarDevice.getValue();
        HolidaySchedule deviceSchedule;
        Integer deviceIndex;
        if (device != null && (deviceSchedule = device.getHolidaySchedule()) != null) {
            deviceIndex = deviceSchedule.getIndex();
        } else {
            deviceIndex = null;
        }
        if (!Objects.equals(selectedIndex, deviceIndex)) {
            HolidaySchedule current = selectedSchedule.getValue();
            saveDevice(null, current != null ? current.getUuid() : null, step);
        } else if (step != null) {
            getErrorMessage().postValue(new Pair<>(null, step));
        }
    }

    /**
     * Ignored while loading, and when active already equals calendarActive, so a toggle that
     * matches the current state sends nothing. A null current value counts as different and does
     * start a save.
     */
    public void onActiveChanged(boolean active) {
        if (!Objects.equals(getLoading().getValue(), Boolean.TRUE) && !Objects.equals(calendarActive.getValue(), active)) {
            HolidaySchedule selected;
            String scheduleUuid;
            // Activating sends the selected schedule's uuid, while deactivating always sends a
            // null schedule uuid.
            if (active && (selected = selectedSchedule.getValue()) != null) {
                scheduleUuid = selected.getUuid();
            } else {
                scheduleUuid = null;
            }
            saveDevice(active, scheduleUuid, null);
        }
    }

    /**
     * Moves the selection one position forward or back in the sorted schedule list. Example: with
     * three schedules and the selection at position 2, next gives 3 and previous gives 1. When the
     * selection is not in the list, next gives 0 and previous gives -2. The selection changes only
     * if isValidIndex accepts the resulting position.
     */
    public void moveSchedule(boolean next) {
        List<HolidaySchedule> list = schedules.getValue();
        int selectedIndex = 0;
        if (list != null) {
            // -1 when the selected schedule is not in the list
            selectedIndex = -1;
            int position = 0;
            for (HolidaySchedule schedule : list) {
                HolidaySchedule selected = selectedSchedule.getValue();
                if (Objects.equals(selected != null ? selected.getUuid() : null, schedule.getUuid())) {
                    selectedIndex = position;
                    break;
                }
                position++;
            }
        }
        int index = next ? selectedIndex + 1 : selectedIndex - 1;
        List<HolidaySchedule> current = schedules.getValue();
        if (current != null && ViewExtensionsKt.isValidIndex(current, index)) {
            selectedSchedule.setValue(current.get(index));
        }
    }
}
