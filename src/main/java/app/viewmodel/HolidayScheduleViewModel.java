package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.evdavel.cloudmatixsdk.models.calendar.HolidaySchedule;
import com.evdavel.cloudmatixsdk.models.calendar.PerpetualEntity;

import i9.i_2;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import app.obnolor.ApiCallback;
import api.ApiClient;
import app.util.ScheduleFormatter;
import app.util.ThermostatMode;
import app.util.ViewExtensionsKt;

/**
 * Loads holiday schedules and derives setpoint, fan and system labels from the selected schedule.
 */
public final class HolidayScheduleViewModel extends ThermostatViewModel {
    private final MutableLiveData<List<HolidaySchedule>> holidaySchedules;
    private final MediatorLiveData<HolidaySchedule> selectedSchedule;
    private d8.b_2 loadRequest;
    private d8.b_2 saveRequest;

    public HolidayScheduleViewModel(Application app) {
        super(app);
        i_2.h(app, "app");
        this.holidaySchedules = new MutableLiveData<>();
        this.selectedSchedule = new MediatorLiveData<>();
        // The load starts before the sources are bound; results arrive asynchronously through
        // holidaySchedules.
        loadSchedules();
        bindSources();
    }

    private final void loadSchedules() {
        showLoading();
        d8.b_2 previous = this.loadRequest;
        if (previous != null) {
            previous.dispose();
        }
        this.loadRequest = ApiClient.getInstance().getHolidaySchedules(new ApiCallback<List<? extends HolidaySchedule>>() {

            @Override
            public void onSuccess(List<? extends HolidaySchedule> data) {
                i_2.h(data, "data");
                // Keep the schedules ordered by their index
                getHolidaySchedules().m(
                        x8.h_2.E(data, new Comparator() {

                            @Override
                            public final int compare(Object left, Object right) {
                                return y8.a_2.a(((HolidaySchedule) left).getIndex(), ((HolidaySchedule) right).getIndex());
                            }
                        })
                );
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                handleError(e);
            }
        });
        d8.a_2 disposables = getDisposables();
        d8.b_2 current = this.loadRequest;
        i_2.e(current);
        disposables.b(current);
    }

    private static final void onSchedulesChanged(HolidayScheduleViewModel vm, Object o) {
        i_2.h(vm, "this$0");
        vm.updateLabels();
    }

    private static final void onHeatSettingChanged(HolidayScheduleViewModel vm, Object o) {
        i_2.h(vm, "this$0");
        // The system label LiveData is filled with the heat setpoint text, and below the heat
        // label gets cool and the cool label gets fan. This matches the observeAll bindings in
        // bindSources, so the pairings must change together.
        vm.formatSetpointLabel(vm.getSystemLabel(), vm.computeSetpoint(ThermostatMode.Heat));
    }

    private static final void onCoolSettingChanged(HolidayScheduleViewModel vm, Object o) {
        i_2.h(vm, "this$0");
        vm.formatSetpointLabel(vm.getHeatLabel(), vm.computeSetpoint(ThermostatMode.Cool));
    }

    private static final void dispatchFanSetting(h9.l_2 tmp, Object o) {
        i_2.h(tmp, "$tmp0");
        tmp.b(o);
    }

    private static final void dispatchSystemSetting(h9.l_2 tmp, Object o) {
        i_2.h(tmp, "$tmp0");
        tmp.b(o);
    }

    private final void updateSchedule(String uuid, HolidaySchedule schedule) {
        showLoading();
        d8.b_2 previous = this.saveRequest;
        if (previous != null) {
            previous.dispose();
        }
        this.saveRequest = ApiClient.getInstance().updateHolidaySchedule(
                uuid,
                schedule,
                new ApiCallback<HolidaySchedule>() {

                    @Override
                    public void onSuccess(HolidaySchedule updated) {
                        // Merges the server's copy into the selected instance in place, then
                        // refreshes it so that observers re-run.
                        HolidaySchedule current = getSelectedSchedule().d();
                        if (current != null) {
                            current.copy(updated);
                        }
                        resetMode();
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }
                });
        d8.a_2 disposables = getDisposables();
        d8.b_2 current = this.saveRequest;
        i_2.e(current);
        disposables.b(current);
    }

    @Override
    public Integer computeSetpoint(ThermostatMode mode) {
        Object entity = this.selectedSchedule.d();
        Integer integer = null;
        if (entity != null && mode != null) {
            switch (mode) {
                case Cool:
                    integer = ((PerpetualEntity) entity).getCoolSetting();
                    break;
                case Heat:
                    integer = ((PerpetualEntity) entity).getHeatSetting();
                    break;
                case System:
                    integer = ((PerpetualEntity) entity).getSystemSetting();
                    break;
                case Fan:
                    integer = ((PerpetualEntity) entity).getFanSetting();
                    break;
            }
        }
        return integer;
    }

    public final MutableLiveData<List<HolidaySchedule>> getHolidaySchedules() {
        return this.holidaySchedules;
    }

    public final MediatorLiveData<HolidaySchedule> getSelectedSchedule() {
        return this.selectedSchedule;
    }

    /**
     * Returns the position of the selected schedule by comparing index values. It returns -1 if it
     * is not found, and 0 when the list has not loaded yet.
     */
    public final int getSelectedIndex() {
        List<HolidaySchedule> list = this.holidaySchedules.d();
        int index = 0;
        if (list != null) {
            Iterator<HolidaySchedule> iterator = list.iterator();
            while (iterator.hasNext()) {
                HolidaySchedule item = iterator.next();
                Object entity = this.selectedSchedule.d();
                if (i_2.c(entity != null ? ((HolidaySchedule) entity).getIndex() : null, item.getIndex())) {
                    return index;
                }
                index++;
            }
            return -1;
        }
        return index;
    }

    public final void saveSchedule() {
        Integer integer;
        if (isHeatOrCool()) {
            Double precise = getPreciseSetpoint().d();
            // The fractional setpoint is truncated toward zero, for example 71.9 becomes 71. A
            // missing value is sent as 0.
            integer = precise != null ? (int) precise.doubleValue() : 0;
        } else {
            integer = getSetpoint().d();
        }
        // Edits a copy, so the selected schedule only changes after the server confirms the save.
        HolidaySchedule schedule = new HolidaySchedule();
        schedule.copy(selectedSchedule.d());
        ScheduleFormatter.applySetting(schedule, getMode().d(), integer);
        HolidaySchedule entity = this.selectedSchedule.d();
        updateSchedule(entity != null ? entity.getUuid() : null, schedule);
    }

    public void bindSources() {
        HolidayScheduleViewModel self = this;
        ViewExtensionsKt.observeAll(
                getModeLabel(),
                o -> HolidayScheduleViewModel.onSchedulesChanged(self, o),
                getPreciseSetpoint(),
                getSetpoint(),
                getFahrenheit()
        );
        ViewExtensionsKt.observeAll(
                getSystemLabel(),
                o -> HolidayScheduleViewModel.onHeatSettingChanged(self, o),
                getPreciseSetpoint(),
                selectedSchedule,
                getFahrenheit()
        );
        ViewExtensionsKt.observeAll(
                getHeatLabel(),
                o -> HolidayScheduleViewModel.onCoolSettingChanged(self, o),
                getPreciseSetpoint(),
                selectedSchedule,
                getFahrenheit()
        );
        MediatorLiveData coolLabelLive = getCoolLabel();
        final class FanSettingLabelUpdate extends i9.j_2 implements h9.l_2 {
            FanSettingLabelUpdate() {
                super(1);
            }

            public final void updateFanLabel(HolidaySchedule schedule) {
                MutableLiveData label = HolidayScheduleViewModel.this.getCoolLabel();
                Application application = HolidayScheduleViewModel.this.f();
                HolidaySchedule entity = HolidayScheduleViewModel.this.getSelectedSchedule().d();
                label.m(ScheduleFormatter.formatFanSetting(application, entity != null ? entity.getFanSetting() : null));
            }

            @Override
            public Object b(Object o) {
                updateFanLabel((HolidaySchedule) o);
                return w8.u_2.a;
            }
        }
        h9.l_2 fanSettingUpdate = new FanSettingLabelUpdate();
        // The cool label is fed the fan text, and the fan label below gets the system text. Both
        // read the current selection rather than the emitted value.
        coolLabelLive.addSource(this.selectedSchedule, o -> HolidayScheduleViewModel.dispatchFanSetting(fanSettingUpdate, o));
        MediatorLiveData fanLabelLive = getFanLabel();
        final class SystemSettingLabelUpdate extends i9.j_2 implements h9.l_2 {
            SystemSettingLabelUpdate() {
                super(1);
            }

            public final void updateSystemLabel(HolidaySchedule schedule) {
                MutableLiveData label = HolidayScheduleViewModel.this.getFanLabel();
                Application application = HolidayScheduleViewModel.this.f();
                HolidaySchedule entity = HolidayScheduleViewModel.this.getSelectedSchedule().d();
                label.m(ScheduleFormatter.formatSystemSetting(application, entity != null ? entity.getSystemSetting() : null));
            }

            @Override
            public Object b(Object o) {
                updateSystemLabel((HolidaySchedule) o);
                return w8.u_2.a;
            }
        }
        h9.l_2 systemSettingUpdate = new SystemSettingLabelUpdate();
        fanLabelLive.addSource(this.selectedSchedule, o -> HolidayScheduleViewModel.dispatchSystemSetting(systemSettingUpdate, o));
    }

    @Override
    public void resetMode() {
        super.resetMode();
        // Re-emits the selected schedule so every label bound to it recomputes after the mode
        // reset.
        ViewExtensionsKt.refreshValue(this.selectedSchedule);
    }
}
