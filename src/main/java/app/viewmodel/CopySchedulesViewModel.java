package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.network.ErrorResponse;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;

import java.util.List;

import q9.f_2;

import app.util.AppUtils;
import app.util.ScheduleFormatter;
import app.util.SyncRole;
import app.util.ViewExtensionsKt;
import app.obnolor.ApiCallback;
import api.ApiClient;

import i9.i_2;

import manager.DeviceManager;

import w8.m_2;

/**
 * Holds the source/target device picks for a schedule copy. copyEntityType says which of the two
 * pickers is open; None means neither.
 */
public final class CopySchedulesViewModel extends BaseViewModel {
    private final MutableLiveData<List<UtilityDevice>> devices;
    private final MutableLiveData<SyncRole> copyEntityType;
    private final LiveData<Integer> copySelectedIndex;
    private final MutableLiveData<Integer> copySourceIndex;
    private final LiveData<UtilityDevice> copySourceDevice;
    private final LiveData<String> copySourceName;
    private final MutableLiveData<Integer> copyTargetIndex;
    private final LiveData<UtilityDevice> copyTargetDevice;
    private final LiveData<String> copyTargetName;
    private final MutableLiveData<Boolean> copyEnabled;
    private d8.b_2 copyRequest;

    public CopySchedulesViewModel(Application app) {
        super(app);
        i_2.h(app, "app");
        MutableLiveData<List<UtilityDevice>> devicesData = new MutableLiveData<>();
        devicesData.m(DeviceManager.getInstance().getDevices());
        this.devices = devicesData;

        MutableLiveData<SyncRole> entityTypeData = new MutableLiveData<>();
        entityTypeData.m(SyncRole.None);
        this.copyEntityType = entityTypeData;
        CopySchedulesViewModel vm = this;
        // Re-evaluated only when copyEntityType changes, so it snapshots the open picker's index
        // at the moment it opens. cancelCopy uses that snapshot to restore the index.
        LiveData selectedIndexData = Transformations.a(entityTypeData, role -> CopySchedulesViewModel.mapSelectedIndex(vm, role));
        i_2.g(selectedIndexData, "map(copyEntityType) {\n  \u2026CopyEntity()?.value\n    }");
        this.copySelectedIndex = selectedIndexData;

        MutableLiveData<Integer> sourceIndexData = new MutableLiveData<>();
        // The source starts at the device currently selected in DeviceManager. The target is
        // derived from it by resetTargetIndex at the end of the constructor.
        sourceIndexData.m(DeviceManager.getInstance().getSelectedDeviceIndex());
        this.copySourceIndex = sourceIndexData;

        LiveData sourceDeviceData = Transformations.a(sourceIndexData, integer -> findSourceDevice(vm, integer));
        i_2.g(sourceDeviceData, "map(copyDeviceSourceInde\u2026etDeviceByIndex(it)\n    }");
        this.copySourceDevice = sourceDeviceData;

        LiveData sourceNameData = Transformations.a(sourceDeviceData, device -> getDeviceName((UtilityDevice) device));
        i_2.g(sourceNameData, "map(copyDeviceSource) {\n\u2026@map it?.name ?: \"\"\n    }");
        this.copySourceName = sourceNameData;

        MutableLiveData<Integer> targetIndexData = new MutableLiveData<>();
        this.copyTargetIndex = targetIndexData;

        LiveData targetDeviceData = Transformations.a(targetIndexData, integer -> findTargetDevice(vm, integer));
        i_2.g(targetDeviceData, "map(copyDeviceTargetInde\u2026etDeviceByIndex(it)\n    }");
        this.copyTargetDevice = targetDeviceData;

        LiveData targetNameData = Transformations.a(targetDeviceData, device -> getTargetDeviceName((UtilityDevice) device));
        i_2.g(targetNameData, "map(copyDeviceTarget) {\n\u2026@map it?.name ?: \"\"\n    }");
        this.copyTargetName = targetNameData;

        MutableLiveData<Boolean> enabledData = new MutableLiveData<>();
        enabledData.m(Boolean.TRUE);
        this.copyEnabled = enabledData;
        // Must run after copySourceIndex is set, since the target is computed away from the source
        // index.
        resetTargetIndex();
    }

    /**
     * Returns the index LiveData that the open picker edits, or null when no picker is open or the
     * role is unset.
     */
    private final MutableLiveData<Integer> currentIndexLiveData() {
        SyncRole role = this.copyEntityType.d();
        if (role == null) {
            return null;
        }
        switch (role) {
            case Source:
                return this.copySourceIndex;
            case Target:
                return this.copyTargetIndex;
            default:
                return null;
        }
    }

    /**
     * Returns null for a missing list or an out-of-range index, so the device and name mappings
     * never throw. An unset index maps to an empty name.
     */
    private final UtilityDevice getDeviceByIndex(int index) {
        List<UtilityDevice> list = this.devices.d();
        boolean validIndex = list != null && ViewExtensionsKt.isValidIndex(list, index);
        UtilityDevice device = null;
        if (validIndex) {
            List<UtilityDevice> current = this.devices.d();
            if (current != null) {
                device = current.get(index);
            }
        }
        return device;
    }

    /**
     * Only a server error whose message contains GEOFENCE_ENABLED gets the dedicated toast. It
     * names the current target, and the name may be null if no target is resolved. Every other
     * failure, including one with no message, goes to handleError.
     */
    private final void handleCopyError(Throwable e) {
        ErrorResponse response = AppUtils.toErrorResponse(e);
        if (response != null) {
            String deviceName = null;
            CharSequence sequence = AppUtils.pickErrorMessage(response, null);
            boolean isEmpty = sequence == null || sequence.length() == 0;
            if (!isEmpty) {
                i_2.g(sequence, "message");
                // A target with geofencing enabled rejects the copy; report it by the target's name
                if (f_2.A(sequence, "GEOFENCE_ENABLED", false, 2, null)) {
                    UtilityDevice device = this.copyTargetDevice.d();
                    String name = device != null ? device.getName() : deviceName;
                    getToastMessage().k(new m_2<>(f().getString(R.string.copy_schedules_error_geofence, name), -1));
                    hideLoading();
                    return;
                }
            }
        }
        handleError(e);
    }

    private static final Integer mapSelectedIndex(CopySchedulesViewModel vm, SyncRole role) {
        i_2.h(vm, "this$0");
        LiveData data = vm.currentIndexLiveData();
        return data != null ? (Integer) data.d() : null;
    }

    private final void resetSelectedIndex() {
        MutableLiveData indexLive = currentIndexLiveData();
        if (indexLive != null) {
            indexLive.m(this.copySelectedIndex.d());
        }
    }

    /**
     * Steps the index of the given role forward or back. The other role's index is passed along so
     * ScheduleFormatter can take it into account. Missing indices count as 0. A null result leaves
     * the index unchanged.
     */
    private final void selectCopyIndex(SyncRole role, boolean forward) {
        SyncRole target = SyncRole.Target;
        boolean isTarget = false;
        Number zero = 0;
        if (role == target) {
            isTarget = true;
        }
        MutableLiveData<Integer> thisIndex;
        LiveData otherIndex;
        if (isTarget) {
            thisIndex = this.copyTargetIndex;
            otherIndex = this.copySourceIndex;
        } else {
            thisIndex = this.copySourceIndex;
            otherIndex = this.copyTargetIndex;
        }
        List<UtilityDevice> list = this.devices.d();
        Integer integer;
        if (list != null) {
            Number number1 = (Integer) thisIndex.d();
            int intValue = (number1 == null ? zero : number1).intValue();
            Number number2 = (Integer) otherIndex.d();
            integer = ScheduleFormatter.computeCopyIndex(list, intValue, (number2 != null ? number2 : zero).intValue(), forward, isTarget);
        } else {
            integer = null;
        }
        if (integer != null) {
            thisIndex.m(integer);
        }
    }

    // Entry point for the copy request callback to report a failure
    public static final void notifyCopyError(CopySchedulesViewModel vm, Throwable e) {
        vm.handleCopyError(e);
    }

    /**
     * Passing -1 with forward=true asks for the first suitable target index relative to the
     * source. A null result, or a missing device list, clears the target.
     */
    private final void resetTargetIndex() {
        MutableLiveData<Integer> targetIndex = this.copyTargetIndex;
        List<UtilityDevice> list = this.devices.d();
        Integer integer;
        if (list != null) {
            Number number = (Integer) this.copySourceIndex.d();
            integer = ScheduleFormatter.computeCopyIndex(list, -1, (number == null ? Integer.valueOf(0) : number).intValue(), true, true);
        } else {
            integer = null;
        }
        targetIndex.m(integer);
    }

    private static final UtilityDevice findSourceDevice(CopySchedulesViewModel vm, Integer integer) {
        i_2.h(vm, "this$0");
        i_2.g(integer, "it");
        return vm.getDeviceByIndex(integer);
    }

    private static final String getDeviceName(UtilityDevice device) {
        String name;
        if (device != null) {
            name = device.getName();
        } else {
            name = null;
        }
        return name == null ? "" : name;
    }

    private static final UtilityDevice findTargetDevice(CopySchedulesViewModel vm, Integer integer) {
        i_2.h(vm, "this$0");
        i_2.g(integer, "it");
        return vm.getDeviceByIndex(integer);
    }

    private static final String getTargetDeviceName(UtilityDevice device) {
        String name;
        if (device != null) {
            name = device.getName();
        } else {
            name = null;
        }
        return name == null ? "" : name;
    }

    public final void setCopyTypeById(int id) {
        this.copyEntityType.m(id == R.id.tv_copy_source_value ? SyncRole.Source : SyncRole.Target);
    }

    public final LiveData<String> getCopySourceName() {
        return this.copySourceName;
    }

    public final LiveData<String> getCopyTargetName() {
        return this.copyTargetName;
    }

    public final MutableLiveData<SyncRole> getCopyEntityType() {
        return this.copyEntityType;
    }

    public final LiveData<Integer> getCopySelectedIndex() {
        return this.copySelectedIndex;
    }

    public final MutableLiveData<Boolean> getCopyEnabled() {
        return this.copyEnabled;
    }

    public final boolean isCopyActive() {
        return this.copyEntityType.d() != SyncRole.None;
    }

    /**
     * If the source was just moved onto the target's index, the target is recomputed so source and
     * target do not end up as the same index.
     */
    public final void completeCopy() {
        if (this.copyEntityType.d() == SyncRole.Source) {
            if (i_2.c(this.copySourceIndex.d(), this.copyTargetIndex.d())) {
                resetTargetIndex();
            }
        }
        this.copyEntityType.m(SyncRole.None);
    }

    public final void updateCopySelection(boolean forward) {
        SyncRole role = this.copyEntityType.d();
        if (role != null) {
            selectCopyIndex(role, forward);
        }
    }

    /**
     * Restores the index captured when the picker opened, then closes the picker. The restore must
     * come first, because closing changes which LiveData currentIndexLiveData returns.
     */
    public final void cancelCopy() {
        resetSelectedIndex();
        this.copyEntityType.m(SyncRole.None);
    }

    /**
     * Either UUID may be null if its index does not resolve to a device. An unset copyEnabled is
     * sent as false.
     */
    public final void submitCopy(boolean resetOnSuccess) {
        showLoading();
        UtilityDevice device = this.copySourceDevice.d();
        String sourceUuid = device != null ? device.getUuid() : null;
        String targetUuid = null;
        UtilityDevice targetDevice = this.copyTargetDevice.d();
        if (targetDevice != null) {
            targetUuid = targetDevice.getUuid();
        }
        Boolean enabled = this.copyEnabled.d();
        boolean booleanValue = enabled == null ? Boolean.FALSE : enabled;
        // Disposes any copy still in flight, so only the latest request can report back.
        d8.b_2 previous = this.copyRequest;
        if (previous != null) {
            previous.dispose();
        }
        this.copyRequest = ApiClient.getInstance().copySchedule(
                sourceUuid,
                targetUuid,
                booleanValue,
                new ApiCallback<w9.i0_2>() {

                    @Override
                    public void onSuccess(w9.i0_2 result) {
                        // When resetOnSuccess is set, -1 is passed alongside the success message.
                        // With it unset, null is passed.
                        Integer integer = resetOnSuccess ? Integer.valueOf(-1) : null;
                        getErrorMessage().k(new m_2<>(f().getString(R.string.copy_successful_message), integer));
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        notifyCopyError(CopySchedulesViewModel.this, e);
                    }
                });
        d8.a_2 disposables = getDisposables();
        d8.b_2 current = this.copyRequest;
        i_2.e(current);
        disposables.b(current);
    }
}
