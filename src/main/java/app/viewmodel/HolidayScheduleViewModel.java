/*
 * Loads the holiday schedules, keeps them sorted by index, and feeds the inherited thermostat
 * labels from the selected schedule. The constructor starts the load and then wires the label
 * sources. Heat and cool labels recompute from computeSetpoint, which reads the selected schedule,
 * while the fan and system labels follow that selection directly. Saving builds a copy of the
 * selection with the current mode's setpoint applied and sends it; on success the server's reply
 * is merged into the selected object and the mode is reset. Each load or save disposes the
 * previous request of the same kind before starting.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.evdavel.cloudmatixsdk.models.calendar.HolidaySchedule;
import com.evdavel.cloudmatixsdk.models.calendar.PerpetualEntity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import app.obnolor.ApiCallback;
import app.obnolor.ObnolorClient;
import app.util.ScheduleFormatter;
import app.util.ThermostatMode;
import app.util.ViewExtensionsKt;

public final class HolidayScheduleViewModel extends ThermostatViewModel {
    private final MutableLiveData<List<HolidaySchedule>> holidaySchedules;
    /**
     * Holds the schedule being edited; the label sources added in bindSources listen to it.
     */
    private final MediatorLiveData<HolidaySchedule> selectedSchedule;
    private Disposable loadRequest;
    private Disposable saveRequest;

    public HolidayScheduleViewModel(Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
        this.holidaySchedules = new MutableLiveData<>();
        this.selectedSchedule = new MediatorLiveData<>();
        // The load starts before the label sources are bound; nothing here chooses a selected
        // schedule.
        loadSchedules();
        bindSources();
    }

    private final void loadSchedules() {
        showLoading();
        Disposable previous = this.loadRequest;
        if (previous != null) {
            previous.dispose();
        }
        this.loadRequest = ObnolorClient.getInstance().getHolidaySchedules((ApiCallback) new ApiCallback<List<? extends HolidaySchedule>>() {

            @Override
            public void onSuccess(List<? extends HolidaySchedule> data) {
                Intrinsics.checkNotNullParameter(data, "data");
                // Keep the schedules ordered by their index
                getHolidaySchedules().setValue(
                        CollectionsKt.sortedWith(data, new Comparator() {

                            @Override
                            public final int compare(Object left, Object right) {
                                return ComparisonsKt.compareValues(((HolidaySchedule) left).getIndex(), ((HolidaySchedule) right).getIndex());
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
        CompositeDisposable disposables = getDisposables();
        Disposable current = this.loadRequest;
        Intrinsics.checkNotNull(current);
        disposables.add(current);
    }

    /**
     * The emitted value is ignored; every change rebuilds all labels through the inherited
     * updateLabels.
     */
    private static final void onSchedulesChanged(HolidayScheduleViewModel vm, Object o) {
        Intrinsics.checkNotNullParameter(vm, "this$0");
        vm.updateLabels();
    }

    private static final void onHeatSettingChanged(HolidayScheduleViewModel vm, Object o) {
        Intrinsics.checkNotNullParameter(vm, "this$0");
        // Reads the heat setpoint from the selected schedule, not from the emitted value.
        vm.formatSetpointLabel(vm.getHeatLabel(), vm.computeSetpoint(ThermostatMode.Heat));
    }

    private static final void onCoolSettingChanged(HolidayScheduleViewModel vm, Object o) {
        Intrinsics.checkNotNullParameter(vm, "this$0");
        vm.formatSetpointLabel(vm.getCoolLabel(), vm.computeSetpoint(ThermostatMode.Cool));
    }

    private static final void dispatchFanSetting(Function1 tmp, Object o) {
        Intrinsics.checkNotNullParameter(tmp, "$tmp0");
        tmp.invoke(o);
    }

    private static final void dispatchSystemSetting(Function1 tmp, Object o) {
        Intrinsics.checkNotNullParameter(tmp, "$tmp0");
        tmp.invoke(o);
    }

    private final void updateSchedule(String uuid, HolidaySchedule schedule) {
        showLoading();
        Disposable previous = this.saveRequest;
        if (previous != null) {
            previous.dispose();
        }
        this.saveRequest = ObnolorClient.getInstance().updateHolidaySchedule(
                uuid,
                schedule,
                new ApiCallback<HolidaySchedule>() {

                    @Override
                    public void onSuccess(HolidaySchedule updated) {
                        HolidaySchedule current = getSelectedSchedule().getValue();
                        if (current != null) {
                            // Merges the reply into the object already held by selectedSchedule
                            // rather than setting a new value, so the LiveData does not emit here;
                            // resetMode follows and refreshes it.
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
        CompositeDisposable disposables = getDisposables();
        Disposable current = this.saveRequest;
        Intrinsics.checkNotNull(current);
        disposables.add(current);
    }

    @Override
    public Integer computeSetpoint(ThermostatMode mode) {
        Object entity = this.selectedSchedule.getValue();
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
     * Returns the list position of the first schedule whose index equals the selected one's; with
     * indices 1, 3, 5 and 3 selected, the result is 1. No match gives -1 and an unset list gives
     * 0. With no selection, a schedule with a null index matches.
     */
    public final int getSelectedIndex() {
        List<HolidaySchedule> list = this.holidaySchedules.getValue();
        int index = 0;
        if (list != null) {
            Iterator<HolidaySchedule> iterator = list.iterator();
            while (iterator.hasNext()) {
                HolidaySchedule item = iterator.next();
                Object entity = this.selectedSchedule.getValue();
                if (Intrinsics.areEqual(entity != null ? ((HolidaySchedule) entity).getIndex() : null, item.getIndex())) {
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
            // Heat and cool use the precise value cut toward zero by the int cast, so 21.7 becomes
            // 21, and an unset value becomes 0. Other modes pass the integer setpoint, which may
            // be null.
            Double precise = getPreciseSetpoint().getValue();
            integer = precise != null ? (int) precise.doubleValue() : 0;
        } else {
            integer = getSetpoint().getValue();
        }
        // Changes are applied to a copy, so the selected schedule only changes once the server
        // reply is merged in updateSchedule.
        HolidaySchedule schedule = new HolidaySchedule();
        schedule.copy(selectedSchedule.getValue());
        ScheduleFormatter.applySetting(schedule, getMode().getValue(), integer);
        HolidaySchedule entity = this.selectedSchedule.getValue();
        // No selection sends a null uuid.
        updateSchedule(entity != null ? entity.getUuid() : null, schedule);
    }

    public void bindSources() {
        HolidayScheduleViewModel self = this;
        // Each observeAll call pairs a label with a callback and the sources that should trigger
        // it. Heat and cool list selectedSchedule because their values come from the selection,
        // while the mode label's sources do not include it.
        ViewExtensionsKt.observeAll(
                getModeLabel(),
                o -> HolidayScheduleViewModel.onSchedulesChanged(self, o),
                getPreciseSetpoint(),
                getSetpoint(),
                getFahrenheit()
        );
        ViewExtensionsKt.observeAll(
                getHeatLabel(),
                o -> HolidayScheduleViewModel.onHeatSettingChanged(self, o),
                getPreciseSetpoint(),
                selectedSchedule,
                getFahrenheit()
        );
        ViewExtensionsKt.observeAll(
                getCoolLabel(),
                o -> HolidayScheduleViewModel.onCoolSettingChanged(self, o),
                getPreciseSetpoint(),
                selectedSchedule,
                getFahrenheit()
        );
        MediatorLiveData fanLabelLive = getFanLabel();
        // A local one-argument Kotlin function object whose invoke casts the emitted value and
        // returns Unit, as Function1 requires.
        final class FanSettingLabelUpdate extends Lambda implements Function1 {
            FanSettingLabelUpdate() {
                super(1);
            }

            public final void updateFanLabel(HolidaySchedule schedule) {
                MutableLiveData label = HolidayScheduleViewModel.this.getFanLabel();
                Application application = HolidayScheduleViewModel.this.getApplication();
                HolidaySchedule entity = HolidayScheduleViewModel.this.getSelectedSchedule().getValue();
                // With no selection, null is passed to formatFanSetting.
                label.setValue(ScheduleFormatter.formatFanSetting(application, entity != null ? entity.getFanSetting() : null));
            }

            @Override
            public Object invoke(Object o) {
                updateFanLabel((HolidaySchedule) o);
                return Unit.INSTANCE;
            }
        }
        Function1 fanSettingUpdate = new FanSettingLabelUpdate();
        // The fan label and the system label below read the current selection rather than the
        // emitted value.
        fanLabelLive.addSource(this.selectedSchedule, o -> HolidayScheduleViewModel.dispatchFanSetting(fanSettingUpdate, o));
        MediatorLiveData systemLabelLive = getSystemLabel();
        final class SystemSettingLabelUpdate extends Lambda implements Function1 {
            SystemSettingLabelUpdate() {
                super(1);
            }

            public final void updateSystemLabel(HolidaySchedule schedule) {
                MutableLiveData label = HolidayScheduleViewModel.this.getSystemLabel();
                Application application = HolidayScheduleViewModel.this.getApplication();
                HolidaySchedule entity = HolidayScheduleViewModel.this.getSelectedSchedule().getValue();
                label.setValue(ScheduleFormatter.formatSystemSetting(application, entity != null ? entity.getSystemSetting() : null));
            }

            @Override
            public Object invoke(Object o) {
                updateSystemLabel((HolidaySchedule) o);
                return Unit.INSTANCE;
            }
        }
        Function1 systemSettingUpdate = new SystemSettingLabelUpdate();
        systemLabelLive.addSource(this.selectedSchedule, o -> HolidayScheduleViewModel.dispatchSystemSetting(systemSettingUpdate, o));
    }

    @Override
    public void resetMode() {
        super.resetMode();
        ViewExtensionsKt.refreshValue(this.selectedSchedule);
    }
}
