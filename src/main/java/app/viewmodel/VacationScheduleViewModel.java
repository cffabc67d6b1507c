/*
 * Backs a screen that edits one vacation schedule of a thermostat calendar device. Setting
 * deviceId fetches the device and, when none are cached yet, the schedule list sorted by index.
 * Setting schedule fills the name, date and setpoint-label fields through LiveData sources wired
 * in the constructor. Edits to name and dates feed hasPendingChanges, which is true only for a
 * valid name that differs from the selected schedule. Save requests leave as
 * VacationPendingChangesEvent values, while updateSchedule and setScheduleEnabled call the server
 * and then update the cached list or the device.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.obnolor.ApiCallback;
import app.obnolor.ObnolorClient;
import app.util.AppUtils;
import app.util.ScheduleFormatter;
import app.util.SingleLiveEvent;
import app.util.ThermostatMode;
import app.util.ViewExtensionsKt;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.models.events.VacationPendingChangesEvent;
import com.dalretix.bluelink.network.ErrorResponse;
import com.evdavel.cloudmatixsdk.models.calendar.HolidayCalendarDevice;
import com.evdavel.cloudmatixsdk.models.calendar.VacationSchedule;

import io.reactivex.disposables.Disposable;

import kotlin.Pair;

import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public final class VacationScheduleViewModel extends ThermostatViewModel {
    /**
     * Writing a value here is what starts loadDevice, through the source registered in the
     * constructor; nothing else triggers a device fetch.
     */
    private final MutableLiveData<String> deviceId = new MutableLiveData<>();
    private final MediatorLiveData<HolidayCalendarDevice> device = new MediatorLiveData<>();
    private final MutableLiveData<List<VacationSchedule>> schedules = new MutableLiveData<>();
    /**
     * The schedule being edited. Every form field and the heat, cool, fan and system labels take
     * their values from it, so setting a new value overwrites any unsaved edits in those fields.
     */
    private final MediatorLiveData<VacationSchedule> schedule = new MediatorLiveData<>();
    private final MediatorLiveData<Boolean> scheduleInDevice = new MediatorLiveData<>();

    /**
     * Day of month and 1-based month pairs, filled from the schedule or from today's date, and
     * replaced by setDateValues when the user picks a date.
     */
    private final MediatorLiveData<Integer> startDay = new MediatorLiveData<>();
    private final MediatorLiveData<Integer> startMonth = new MediatorLiveData<>();
    private final MediatorLiveData<String> startLabel = new MediatorLiveData<>();
    private final MediatorLiveData<Integer> endDay = new MediatorLiveData<>();
    private final MediatorLiveData<Integer> endMonth = new MediatorLiveData<>();
    private final MediatorLiveData<String> endLabel = new MediatorLiveData<>();
    private final MediatorLiveData<String> name = new MediatorLiveData<>();

    /**
     * One-shot event carrying the original schedule, the proposed replacement and an optional
     * setpoint; both saveSchedule and requestPendingChange emit it.
     */
    private final SingleLiveEvent<VacationPendingChangesEvent> pendingChanges = new SingleLiveEvent<>();
    private final MediatorLiveData<Boolean> hasPendingChanges = new MediatorLiveData<>();
    private final SingleLiveEvent<Pair<Integer, Integer>> dateSelection = new SingleLiveEvent<>();

    private Disposable loadDisposable;
    private Disposable fetchDisposable;
    private Disposable saveDisposable;
    private Disposable deviceDisposable;

    /**
     * Set by selectDateField and read by setDateValues to pick the start or end pair. It starts
     * false, so a date set before any selection goes to the end date.
     */
    private boolean startDateSelected;

    public VacationScheduleViewModel(Application app) {
        super(app);

        // Any new deviceId value reloads the device; the callback, not this source, later sets
        // device itself.
        this.device.addSource(this.deviceId, value -> this.loadDevice());
        // Membership is recomputed from both sides, because either a different schedule or a
        // reloaded device can change the answer.
        this.scheduleInDevice.addSource(this.schedule, value -> this.scheduleInDevice.setValue(this.isScheduleListed()));
        this.scheduleInDevice.addSource(this.device, value -> this.scheduleInDevice.setValue(this.isScheduleListed()));
        this.bindScheduleFields();
        this.bindDeviceFields();

        // Day and month changes reach hasPendingChanges only through the two labels, which are
        // rebuilt whenever a day or month changes.
        ViewExtensionsKt.observeAll(this.hasPendingChanges, value -> this.updateCanSave(), this.startLabel, this.endLabel, this.name);
    }

    private void bindScheduleFields() {
        // A missing schedule or name becomes an empty string, which the save check treats as an
        // invalid name.
        this.name.addSource(this.schedule, value -> this.name.setValue(value != null && value.getName() != null ? value.getName() : ""));

        this.endMonth.addSource(this.schedule, value -> {
            // Without a stored end month, the current month is used. Calendar.MONTH is zero-based,
            // so in March it returns 2 and the field gets 3.
            this.endMonth.setValue(value != null && value.getEndMonth() != null ? value.getEndMonth() : (Calendar.getInstance().get(Calendar.MONTH) + 1));
        });
        this.endDay.addSource(this.schedule, value -> {
            // Calendar.DATE is the day of the month, so a missing end day defaults to today's
            // date.
            this.endDay.setValue(value != null && value.getEndDay() != null ? value.getEndDay() : (Calendar.getInstance().get(Calendar.DATE)));
        });
        this.startMonth.addSource(this.schedule, value -> {
            this.startMonth.setValue(value != null && value.getStartMonth() != null ? value.getStartMonth() : (Calendar.getInstance().get(Calendar.MONTH) + 1));
        });
        this.startDay.addSource(this.schedule, value -> {
            this.startDay.setValue(value != null && value.getStartDay() != null ? value.getStartDay() : (Calendar.getInstance().get(Calendar.DATE)));
        });

        // Each label depends on both its day and its month, so either one changing rebuilds the
        // whole label.
        ViewExtensionsKt.observeAll(this.endLabel, value -> this.combineDateLabel(this.endLabel, this.endDay, this.endMonth), this.endDay, this.endMonth);
        ViewExtensionsKt.observeAll(this.startLabel, value -> this.combineDateLabel(this.startLabel, this.startDay, this.startMonth), this.startDay, this.startMonth);
    }

    private void combineDateLabel(MutableLiveData<String> label, LiveData<Integer> day, LiveData<Integer> month) {
        // Reads both values at call time, so the label may briefly combine a new day with an old
        // month between the two setValue calls in setDateValues.
        label.setValue(ScheduleFormatter.formatDate(day.getValue(), month.getValue()));
    }

    // True when the selected schedule is among the device's vacation schedules.
    private boolean isScheduleListed() {
        // Matching is by UUID only. A schedule with a null UUID therefore matches a listed
        // schedule whose UUID is also null, because Objects.equals treats two nulls as equal.
        return (this.device.getValue() != null
                && (this.device.getValue() != null
                && this.device.getValue().getVacationSchedules() != null
                && !this.device.getValue().getVacationSchedules().isEmpty())
                && this.schedule.getValue() != null
                && this.device.getValue() != null
                && this.device.getValue().getVacationSchedules() != null
                && !this.device.getValue().getVacationSchedules().isEmpty()
                && this.device.getValue().getVacationSchedules().stream().anyMatch(obj -> Objects.equals(obj.getUuid(), (this.schedule.getValue() != null ? this.schedule.getValue().getUuid() : null))));
    }

    public void bindDeviceFields() {
        // The mode label follows the base class's setpoint values and temperature unit, not the
        // schedule.
        ViewExtensionsKt.observeAll(this.getModeLabel(), value -> this.updateLabels(), this.getPreciseSetpoint(), this.getSetpoint(), this.getFahrenheit());
        // The heat and cool labels must also follow schedule and mode, because computeSetpoint
        // reads its values from the selected schedule.
        ViewExtensionsKt.observeAll(this.getHeatLabel(), value -> this.updateHeatSetpoint(), this.getPreciseSetpoint(), this.schedule, this.getFahrenheit(), this.getMode());
        ViewExtensionsKt.observeAll(this.getCoolLabel(), value -> this.updateCoolSetpoint(), this.getPreciseSetpoint(), this.schedule, this.getFahrenheit(), this.getMode());

        // The fan and system labels depend only on the schedule, so they refresh solely when it
        // changes.
        this.getFanLabel().addSource(this.schedule, schedule -> this.getFanLabel().setValue(ScheduleFormatter.formatFanLabel(this.getHostApp(), this.computeSetpoint(ThermostatMode.Fan))));
        this.getSystemLabel().addSource(this.schedule, schedule -> this.getSystemLabel().setValue(ScheduleFormatter.formatSystemLabel(this.getHostApp(), this.computeSetpoint(ThermostatMode.System))));
    }

    private void updateHeatSetpoint() {
        this.formatSetpointLabel(this.getHeatLabel(), this.computeSetpoint(ThermostatMode.Heat));
    }

    private void updateCoolSetpoint() {
        this.formatSetpointLabel(this.getCoolLabel(), this.computeSetpoint(ThermostatMode.Cool));
    }

    private void updateCanSave() {
        // Save is enabled only when the name passes isNameValid and at least one tracked field
        // differs from the schedule. setValueIfChanged avoids re-emitting an unchanged flag.
        ViewExtensionsKt.setValueIfChanged(this.hasPendingChanges, ScheduleFormatter.isNameValid(this.name.getValue() != null ? this.name.getValue() : "") && this.hasChangedFromSchedule());
    }

    private boolean hasChangedFromSchedule() {
        VacationSchedule curr = this.schedule.getValue();
        // A missing schedule counts as changed, so a new entry can be saved once it has a valid
        // name. Only the name and the four date fields are compared; setpoints are not.
        return curr == null
                || !Objects.equals(this.name.getValue(), (curr.getName()))
                || !Objects.equals(this.startDay.getValue(), curr.getStartDay())
                || !Objects.equals(this.endDay.getValue(), curr.getEndDay())
                || !Objects.equals(this.startMonth.getValue(), curr.getStartMonth())
                || !Objects.equals(this.endMonth.getValue(), curr.getEndMonth());
    }

    private VacationSchedule buildScheduleFromFields() {
        // Keeps the current schedule's UUID, so the built object refers to the same schedule. It
        // carries only the name and date fields from the form.
        return new VacationSchedule(this.schedule.getValue() != null ? this.schedule.getValue().getUuid() : null, this.name.getValue(), this.startDay.getValue(), this.endDay.getValue(), this.startMonth.getValue(), this.endMonth.getValue());
    }

    private void loadDevice() {
        this.showLoading();

        // Disposing the previous fetch first keeps a single device request per view model, even
        // when deviceId changes quickly.
        if (this.fetchDisposable != null) {
            this.fetchDisposable.dispose();
        }

        this.fetchDisposable = ObnolorClient.getInstance().getHolidayCalendarDevice(this.deviceId.getValue(), new ApiCallback<HolidayCalendarDevice>() {
            @Override
            public void onSuccess(HolidayCalendarDevice data) {
                // A null response leaves the previous device in place instead of clearing it.
                if (data != null) {
                    VacationScheduleViewModel.this.device.setValue(data);
                }
                // The schedule list is fetched only while it is null or empty. Later device
                // reloads reuse the cached list and just end the loading state.
                if (VacationScheduleViewModel.this.schedules.getValue() == null || VacationScheduleViewModel.this.schedules.getValue().isEmpty()) {
                    VacationScheduleViewModel.this.loadSchedules();
                } else {
                    VacationScheduleViewModel.this.hideLoading();
                }
            }

            @Override
            public void onError(Throwable error) {
                // Device fetch failures go to the generic handler, not to handleScheduleError.
                VacationScheduleViewModel.this.handleError(error);
            }
        });

        this.getDisposables().add(this.fetchDisposable);
    }

    private void loadSchedules() {
        this.showLoading();

        if (this.loadDisposable != null) {
            this.loadDisposable.dispose();
        }

        this.loadDisposable = ObnolorClient.getInstance().getVacationSchedules(new ApiCallback<List<VacationSchedule>>() {
            @Override
            public void onSuccess(List<VacationSchedule> data) {
                // Sorts by index with null indexes first, so indexes [2, null, 1] become [null, 1,
                // 2]. The list is replaced as a whole, not merged.
                VacationScheduleViewModel.this.schedules.setValue(data.stream().sorted(Comparator.comparing(VacationSchedule::getIndex, Comparator.nullsFirst(Comparator.naturalOrder()))).collect(Collectors.toList()));
                VacationScheduleViewModel.this.hideLoading();
            }

            @Override
            public void onError(Throwable error) {
                VacationScheduleViewModel.this.handleError(error);
            }
        });

        this.getDisposables().add(this.loadDisposable);
    }

    public final MediatorLiveData<VacationSchedule> getSchedule() {
        return this.schedule;
    }

    public final MutableLiveData<List<VacationSchedule>> getSchedules() {
        return this.schedules;
    }

    public final SingleLiveEvent<Pair<Integer, Integer>> getDateSelection() {
        return this.dateSelection;
    }

    public final void saveSchedule() {
        Integer tempValue;
        // Heat and cool modes take the precise setpoint, truncated toward zero (21.9 becomes 21),
        // with 0 when it is absent. Other modes use the whole-number setpoint, which may be null.
        if (this.isHeatOrCool()) {
            Double precise = (Double) this.getPreciseSetpoint().getValue();
            tempValue = precise != null ? (int) precise.doubleValue() : 0;
        } else {
            tempValue = (Integer) this.getSetpoint().getValue();
        }

        // The proposed schedule carries only the UUID plus the mode setting applied below.
        // requireNonNull throws NullPointerException when no schedule is selected.
        VacationSchedule curr = new VacationSchedule(this.schedule.getValue() != null ? this.schedule.getValue().getUuid() : null);
        ScheduleFormatter.applyModeSetting(curr, (ThermostatMode) this.getMode().getValue(), tempValue);
        this.pendingChanges.setValue(new VacationPendingChangesEvent(Objects.requireNonNull(this.schedule.getValue()), curr, null));
    }

    public final void requestPendingChange(Integer setpoint) {
        // The event is emitted only when a schedule is selected and the form currently counts as
        // savable. Otherwise a non-null setpoint is posted through the error-message pair instead.
        if (this.schedule.getValue() != null && Objects.equals(this.hasPendingChanges.getValue(), Boolean.TRUE)) {
            this.pendingChanges.setValue(new VacationPendingChangesEvent(this.schedule.getValue(), this.buildScheduleFromFields(), setpoint));
        } else if (setpoint != null) {
            this.getErrorMessage().postValue(new Pair<>(null, setpoint));
        }
    }

    @Override
    public Integer computeSetpoint(ThermostatMode mode) {
        Integer num = null;
        Integer num2;
        // Returns null when no schedule is selected, when mode is null, or for any mode outside
        // Cool, Heat, System and Fan.
        if (this.schedule.getValue() != null) {
            if (mode != null) {
                num = switch (mode) {
                    case Cool -> this.schedule.getValue().getCoolSetting();
                    case Heat -> this.schedule.getValue().getHeatSetting();
                    case System -> this.schedule.getValue().getSystemSetting();
                    case Fan -> this.schedule.getValue().getFanSetting();
                    default -> null;
                };
                num2 = num;
            } else num2 = null;
        } else {
            num2 = null;
        }
        return num2;
    }

    private void replaceScheduleInList(VacationSchedule update) {
        // Looks the entry up by UUID in the cached list; with no list or no match nothing is
        // patched.
        VacationSchedule curr = this.schedules.getValue() != null
                ? this.schedules.getValue().stream()
                .filter(obj -> Objects.equals(obj.getUuid(), (update != null ? update.getUuid() : null)))
                .findFirst()
                .orElse(null)
                : null;
        if (curr != null) {
            // The matching list element is changed in place and schedules is not set again, so
            // list observers are not notified by this step.
            curr.copyValidAttrs(update);
        }
        // Re-emitting the name makes hasPendingChanges, which has name as a source, recompute the
        // save state.
        ViewExtensionsKt.refreshValue(this.name);
    }

    public final void applySchedule(VacationSchedule update, Integer setpoint) {
        // A null setpoint means a plain schedule update: patch the cached list and reset any
        // active mode. A non-null setpoint is instead sent through the error-message pair.
        if (setpoint == null) {
            this.replaceScheduleInList(update);
            if (this.hasMode()) {
                this.resetMode();
            }
        } else {
            this.getErrorMessage().setValue(new Pair<>(null, setpoint));
        }
    }

    // Known server error codes are shown as toasts; anything else goes to the generic handler.
    private void handleScheduleError(Throwable error) {
        ErrorResponse errorResponse = AppUtils.toErrorResponse(error);
        if (errorResponse != null) {
            String message = AppUtils.pickErrorMessage(errorResponse, null);
            if (message != null && !message.isEmpty()) {
                MutableLiveData toast;
                int messageRes;
                // Codes are checked in order, so a message containing both GEOFENCE_ENABLED and
                // VACATION_OVERLAP shows the geofence text.
                if (message.contains("GEOFENCE_ENABLED")) {
                    toast = this.getToastMessage();
                    messageRes = R.string.activate_vacation_schedule_error_geofence;
                } else {
                    if (!message.contains("VACATION_OVERLAP")) {
                        if (!message.contains("VACATION_NOT_ACTIVE")) {
                            this.handleError(error);
                            return;
                        }
                        // VACATION_NOT_ACTIVE ends the loading state without any message.
                        this.hideLoading();
                        return;
                    }

                    toast = this.getToastMessage();
                    messageRes = R.string.activate_vacation_overlapping_error;
                }

                toast.postValue(ViewExtensionsKt.wrapValue(this.getHostApp().getString(messageRes)));
                this.hideLoading();
            } else {
                // An empty or missing message cannot be classified, so it falls back to the
                // generic handler.
                this.handleError(error);
            }
        } else {
            this.handleError(error);
        }
    }

    public final MediatorLiveData<Boolean> getScheduleInDevice() {
        return this.scheduleInDevice;
    }

    public final void selectDateField(int fieldId) {
        // Any field id other than the start-date view selects the end date. The emitted pair is
        // day then month, matching the order setDateValues expects.
        this.startDateSelected = fieldId == R.id.iv_vacation_start_date;
        this.dateSelection.setValue(this.startDateSelected ? new Pair<>(this.startDay.getValue(), this.startMonth.getValue()) : new Pair<>(this.endDay.getValue(), this.endMonth.getValue()));
    }

    public final void setDateValues(int day, int month) {
        if (this.startDateSelected) {
            this.startDay.setValue(day);
            this.startMonth.setValue(month);

        } else {
            this.endDay.setValue(day);
            this.endMonth.setValue(month);
        }
    }

    public final void updateSchedule(String deviceId, VacationSchedule schedule, Integer setpoint) {
        this.showLoading();

        if (this.saveDisposable != null) {
            this.saveDisposable.dispose();
        }

        // On success the list is patched with the schedule argument that was sent, not with the
        // server's returned data.
        this.saveDisposable = ObnolorClient.getInstance().updateVacationSchedule(deviceId, schedule, new ApiCallback<VacationSchedule>() {
            @Override
            public void onSuccess(VacationSchedule data) {
                VacationScheduleViewModel.this.applySchedule(schedule, setpoint);
                VacationScheduleViewModel.this.hideLoading();
            }

            @Override
            public void onError(Throwable error) {
                VacationScheduleViewModel.this.handleScheduleError(error);
            }
        });

        this.getDisposables().add(this.saveDisposable);
    }

    public final void setScheduleEnabled(boolean enable) {
        this.showLoading();

        if (this.deviceDisposable != null) {
            this.deviceDisposable.dispose();
        }

        // A missing device or schedule is sent as a null UUID rather than stopping the call.
        this.deviceDisposable = ObnolorClient.getInstance().manageVacation(this.device.getValue() != null ? this.device.getValue().getUuid() : null, this.schedule.getValue() != null ? this.schedule.getValue().getUuid() : null, enable, new ApiCallback<HolidayCalendarDevice>() {
            @Override
            public void onSuccess(HolidayCalendarDevice data) {
                // The server's device replaces the local one, which in turn recomputes
                // scheduleInDevice.
                VacationScheduleViewModel.this.device.setValue(data);
                VacationScheduleViewModel.this.hideLoading();
            }

            @Override
            public void onError(Throwable error) {
                VacationScheduleViewModel.this.handleScheduleError(error);
                // Re-emits the unchanged membership flag after a failed request, so observers
                // receive the current state again.
                ViewExtensionsKt.refreshValue(VacationScheduleViewModel.this.scheduleInDevice);
            }
        });

        this.getDisposables().add(this.deviceDisposable);
    }

    /**
     * Exposes hasPendingChanges under the name the view uses for enabling save.
     */
    public final MediatorLiveData<Boolean> getCanSave() {
        return this.hasPendingChanges;
    }

    public final SingleLiveEvent<VacationPendingChangesEvent> getPendingChanges() {
        return this.pendingChanges;
    }

    public final MutableLiveData<String> getDeviceId() {
        return this.deviceId;
    }

    public final MediatorLiveData<String> getEndLabel() {
        return this.endLabel;
    }

    public final MediatorLiveData<String> getName() {
        return this.name;
    }

    public final MediatorLiveData<String> getStartLabel() {
        return this.startLabel;
    }

    public final MediatorLiveData<HolidayCalendarDevice> getDevice() {
        return this.device;
    }
}
