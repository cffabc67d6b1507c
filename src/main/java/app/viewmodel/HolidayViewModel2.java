package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.obnolor.ApiCallback;
import app.obnolor.ObnolorClient;
import app.util.ScheduleFormatter;
import app.util.SingleLiveEvent;
import app.util.ViewExtensionsKt;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.models.events.HolidayListPendingChangesEvent;
import com.evdavel.cloudmatixsdk.models.User;
import com.evdavel.cloudmatixsdk.models.calendar.Holiday;
import com.evdavel.cloudmatixsdk.models.calendar.HolidaySchedule;

import io.reactivex.disposables.Disposable;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import managers.LocationProvider;
import okhttp3.ResponseBody;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Creates a view model for handling holiday operations (CRUD)
 * for one schedule at a time
 */

public final class HolidayViewModel2 extends BaseViewModel {

    /**
     * True when leaving the screen waits for the pending changes flow
     */
    private boolean pendingNavigation;
    /**
     * Current active user
     */
    private final User currentUser = LocationProvider.getInstance().getCurrentUser();

    /**
     * Disposable for holiday schedules retrieval
     */
    private Disposable loadDisposable;

    /**
     * List with holiday schedules
     */
    private final MutableLiveData<List<HolidaySchedule>> schedules = new MutableLiveData<>();

    /**
     * Contains the currently selected schedule by user to present
     */
    private final MediatorLiveData<HolidaySchedule> selectedSchedule = new MediatorLiveData<>();

    /**
     * List with holidays, depending on the user's selected schedule
     */
    private final MediatorLiveData<List<Holiday>> holidays = new MediatorLiveData<>();

    /**
     * {@link #holidays} mapped to new {@link Holiday} instances
     */
    private final LiveData<List<Holiday>> mappedHolidays;

    /**
     * Holds the selected Holiday entity
     */
    private final MediatorLiveData<Holiday> selectedHoliday = new MediatorLiveData<>();

    private Disposable deleteDisposable;

    /**
     * Disposable for saving the holidays of a schedule
     */
    private Disposable saveDisposable;

    /**
     * Disposable for loading the holidays of a schedule
     */
    private Disposable holidaysDisposable;

    /**
     * Fired when the pending navigation can finish the screen
     */
    private final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();

    /**
     * Contains the currently selected schedule by user to present
     */
    public final MediatorLiveData<HolidaySchedule> selectedSchedule() {
        return selectedSchedule;
    }

    /**
     * Fired when there are pending changes and the user is instructed to confirm or cancel
     * them before proceeding to next screen
     */
    private final SingleLiveEvent<HolidayListPendingChangesEvent> pendingChangesEvent = new SingleLiveEvent<>();

    public HolidayViewModel2(Application app) {
        super(app);

        //eliminate any type reference from generic Holiday class type
        mappedHolidays = Transformations.map(holidays, (list) -> {
            if (list != null) {
                List<Holiday> pageList = new ArrayList<>(list.size());
                for (Holiday ho : list) {
                    pageList.add(new Holiday(ho));
                }
                return pageList;
            }
            return null;
        });
        // Loading starts in the constructor, before the sources below are attached. This relies on
        // the result arriving asynchronously, after the observers exist.
        loadSchedules();

        Function1<List<HolidaySchedule>, Void> holidayScheduleChangedObserver = holidaySchedules -> {

            //set first schedule as active if list is not empty
            selectedSchedule.setValue(!holidaySchedules.isEmpty()
                    ? CollectionsKt.first(holidaySchedules) : null);

            return null;
        };

        selectedSchedule.addSource(schedules, holidayScheduleChangedObserver::invoke);

        Function1<HolidaySchedule, Void> selectedScheduleChangedObserver = selectedSchedule -> {
            //load appropriate holidays async.
            holidays.setValue(CollectionsKt.emptyList());
            if (selectedSchedule != null) {
                loadHolidays(selectedSchedule.getIndex() != null ? selectedSchedule.getIndex() : 0);
            }
            return null;
        };

        holidays.addSource(this.selectedSchedule, selectedScheduleChangedObserver::invoke);

        Function1<List<Holiday>, Void> holidayChangeObserver = holidays -> {
            // Any new holiday list drops the selected holiday, so it cannot point to an item from
            // an older list.
            selectedHoliday.setValue(null);
            return null;
        };

        selectedHoliday.addSource(mappedHolidays, holidayChangeObserver::invoke);
    }

    /**
     * Load all holiday schedules
     */
    private void loadSchedules() {
        showLoading();

        // Only the newest schedule request may deliver. An earlier in-flight one is cancelled.
        if (this.loadDisposable != null) {
            this.loadDisposable.dispose();
        }

        this.loadDisposable = ObnolorClient.getInstance().getHolidaySchedules(new ApiCallback<List<HolidaySchedule>>() {
            @Override
            public void onSuccess(List<HolidaySchedule> data) {
                schedules.setValue(CollectionsKt.sortedWith(data, new HolidayScheduleComparator<>()));

                hideLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                handleError(throwable);
            }
        });
        this.getDisposables().add(this.loadDisposable);
    }

    /**
     * Loads the list of holiday periods for the current schedule
     *
     * @param scheduleIndex the target/index which holidays will be loaded
     */
    private void loadHolidays(int scheduleIndex) {
        showLoading();

        // Only the newest holidays request may deliver. An earlier in-flight one is cancelled.
        if (this.holidaysDisposable != null) {
            this.holidaysDisposable.dispose();
        }

        // Without a current user, the request is sent with a null uuid.
        this.holidaysDisposable = ObnolorClient.getInstance().getHolidays(this.currentUser != null ? this.currentUser.getUuid() : null
                , scheduleIndex
                , new ApiCallback<List<Holiday>>() {
            @Override
            public void onSuccess(List<Holiday> data) {
                holidays.setValue(data);
                hideLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                handleError(throwable);
            }
        });

        this.getDisposables().add(this.holidaysDisposable);
    }

    /**
     * Find the position of the selected schedule in the schedules list
     */
    public final int findSelectedIndex() {
        List<HolidaySchedule> list = schedules.getValue();
        int i = 0;
        if (list != null) {
            for (HolidaySchedule holidaySchedule : list) {
                HolidaySchedule selected = selectedSchedule.getValue();
                // The match is by schedule index. The result is -1 when nothing matches, but 0
                // when schedules have not loaded yet.
                if (Objects.equals(selected != null ? selected.getIndex() : null, holidaySchedule.getIndex())) {
                    return i;
                }
                i++;
            }
            return -1;
        }
        return i;
    }

    /**
     * Checks for unsaved holiday changes before continuing
     */
    public final void saveChanges(Integer stepToNavigateTo, boolean pendingNavigation) {
        // Remembers whether a finish is waiting, so later save callbacks know to close the screen.
        this.pendingNavigation = pendingNavigation;
        List<Holiday> prevHolidays = holidays.getValue();
        if (prevHolidays == null) {
            prevHolidays = CollectionsKt.emptyList();
        }
        List<Holiday> holidayViewList = mappedHolidays.getValue();
        if (holidayViewList == null) {
            holidayViewList = CollectionsKt.emptyList();
        }
        // Loaded and edited lists are compared, with null treated as empty. Pending changes raise
        // the confirm event; otherwise an error code is shown, or a waiting navigation finishes.
        if (ScheduleFormatter.hasChanges(prevHolidays, holidayViewList)) {
            pendingChangesEvent.setValue(new HolidayListPendingChangesEvent(selectedSchedule.getValue(), holidayViewList, stepToNavigateTo));
        } else if (stepToNavigateTo != null) {
            this.getErrorMessage().postValue(new Pair<>(null, stepToNavigateTo));
        } else {
           finishPending();
        }
    }

    public final void onSaveComplete(final HolidaySchedule schedule, final List<Holiday> data, Integer stepToNavigateTo) {
        //if flow wasn't user initiated
        if(stepToNavigateTo == null && !pendingNavigation) {
            refreshHolidays(schedule, data);
        } else {
            this.getErrorMessage().setValue(new Pair<>(null, stepToNavigateTo));
            finishPending();
        }
    }

    /**
     * Perform operations that where triggered when origin was general back navigation
     */
    private void finishPending() {
        // Finishing happens only once: the flag is cleared after the event is sent.
        if (this.pendingNavigation) {
            finishEvent.sendNull();
            pendingNavigation = false;
        }
    }

    /**
     * Refreshed the local data with information on a successful save action
     *
     * @param schedule the local data set to refresh
     * @param data     the refreshed data set
     */
    private void refreshHolidays(final HolidaySchedule schedule, final List<Holiday> data) {
        HolidaySchedule current = selectedSchedule.getValue();
        // Saved data is applied only if the same schedule, matched by uuid, is still selected.
        // This stops a late save from overwriting another schedule's list.
        if (Objects.equals(current != null ? current.getUuid() : null, schedule != null ? schedule.getUuid() : null)) {
            holidays.setValue(data);
        }
    }

    public final int getSelectedIndex() {
        int index;
        HolidaySchedule targetSchedule = selectedSchedule.getValue();
        index = targetSchedule != null && targetSchedule.getIndex() != null ? targetSchedule.getIndex() : 0;
        return index;
    }

    public final void saveSchedule(final HolidaySchedule schedule, final List<Holiday> localData, final Integer stepToNavigateTo) {
        showLoading();

        if (this.saveDisposable != null) {
            this.saveDisposable.dispose();
        }

        this.saveDisposable = ObnolorClient.getInstance().setHolidays(this.currentUser != null ? this.currentUser.getUuid() : null
                , localData
                , new ApiCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody data) {
                // Saved data is passed on before hiding loading, so onSaveComplete sees the state
                // as it was at save time.
                onSaveComplete(schedule, localData, stepToNavigateTo);
                hideLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                handleError(throwable);
            }
        });
        this.getDisposables().add(this.saveDisposable);
    }

    public final void deleteHoliday() {
        showLoading();
        final Holiday selected = selectedHoliday.getValue();

        if (this.deleteDisposable != null) {
            this.deleteDisposable.dispose();
        }

        // Deletes by the holiday that was selected when the call started. With no selection, a
        // null uuid is sent.
        this.deleteDisposable = ObnolorClient.getInstance().removeHoliday(selected != null ? selected.getUuid() : null
                , new ApiCallback<Response<Void>>() {
            @Override
            public void onSuccess(Response<Void> data) {
                String message = getHostApp().getString(R.string.deleted_holiday_schedule_message
                        , selected != null ? selected.getName() : null);
                // The message rides on the error stream with a null code.
                getErrorMessage().postValue(new Pair<>(message, null));
                // Re-emits the current schedule, which clears the holidays and reloads them from
                // the server.
                ViewExtensionsKt.refreshValue(selectedSchedule);
                hideLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                handleError(throwable);
            }
        });
        this.getDisposables().add(this.deleteDisposable);
    }

    public final SingleLiveEvent<Void> getFinishEvent() {
        return this.finishEvent;
    }

    public final SingleLiveEvent<HolidayListPendingChangesEvent> getPendingChangesEvent() {
        return this.pendingChangesEvent;
    }

    public final MutableLiveData<List<HolidaySchedule>> getSchedules() {
        return this.schedules;
    }

    public final LiveData<List<Holiday>> getMappedHolidays() {
        return this.mappedHolidays;
    }

    public final MediatorLiveData<Holiday> getSelectedHoliday() {
        return this.selectedHoliday;
    }
}
