/*
 * Drives a two-sided device picker for copying schedules from a source device to a target device,
 * then submits the copy. The device list, the role being edited and the source and target indices
 * are mutable LiveData. Device and name LiveData are derived from the indices with
 * Transformations.map, so a change of index flows through to the displayed names. Choosing a role
 * with setCopyTypeById snapshots that role's index, and stepping then changes it. cancelCopy
 * restores the snapshot, completeCopy keeps the new index, and both return the role to None.
 * submitCopy sends the chosen device ids and the enabled flag, replacing any request still
 * pending.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.network.ErrorResponse;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;

import java.util.List;

import kotlin.text.StringsKt;

import app.util.AppUtils;
import app.util.ScheduleFormatter;
import app.util.SyncRole;
import app.util.ViewExtensionsKt;
import app.obnolor.ApiCallback;
import app.obnolor.ObnolorClient;

import kotlin.jvm.internal.Intrinsics;

import managers.DeviceManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import kotlin.Pair;
import okhttp3.ResponseBody;

public final class CopySchedulesViewModel extends BaseViewModel {
    /**
     * Snapshot of the device list taken once at construction; every index lookup goes through it.
     */
    private final MutableLiveData<List<UtilityDevice>> devices;
    /**
     * Which side the user is editing, or None when no selection is in progress;
     * currentIndexLiveData picks the matching index from it.
     */
    private final MutableLiveData<SyncRole> copyEntityType;
    /**
     * Index of the edited side, captured each time the role changes; cancelCopy writes it back to
     * undo any stepping.
     */
    private final LiveData<Integer> copySelectedIndex;
    private final MutableLiveData<Integer> copySourceIndex;
    private final LiveData<UtilityDevice> copySourceDevice;
    private final LiveData<String> copySourceName;
    private final MutableLiveData<Integer> copyTargetIndex;
    private final LiveData<UtilityDevice> copyTargetDevice;
    private final LiveData<String> copyTargetName;
    private final MutableLiveData<Boolean> copyEnabled;
    /**
     * Pending copy call, disposed before a new one starts so only the latest request can report
     * back.
     */
    private Disposable copyRequest;

    public CopySchedulesViewModel(Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
        MutableLiveData<List<UtilityDevice>> devicesData = new MutableLiveData<>();
        // Must be set before the index LiveData below, since every index is resolved against this
        // list.
        devicesData.setValue(DeviceManager.getInstance().getDevices());
        this.devices = devicesData;

        MutableLiveData<SyncRole> entityTypeData = new MutableLiveData<>();
        entityTypeData.setValue(SyncRole.None);
        this.copyEntityType = entityTypeData;
        CopySchedulesViewModel vm = this;
        // The lambda ignores the role it receives and reads the index through
        // currentIndexLiveData, which consults copyEntityType's value. For example, choosing
        // Source while the source index is 2 yields 2, and None yields null. Like any
        // Transformations.map, it runs only while copySelectedIndex is observed.
        LiveData selectedIndexData = Transformations.map(entityTypeData, role -> CopySchedulesViewModel.mapSelectedIndex(vm, role));
        Intrinsics.checkNotNullExpressionValue(selectedIndexData, "map(copyEntityType) {\n  \u2026CopyEntity()?.value\n    }");
        this.copySelectedIndex = selectedIndexData;

        MutableLiveData<Integer> sourceIndexData = new MutableLiveData<>();
        // Starts on the device currently selected in DeviceManager.
        sourceIndexData.setValue(DeviceManager.getInstance().getSelectedDeviceIndex());
        this.copySourceIndex = sourceIndexData;

        LiveData sourceDeviceData = Transformations.map(sourceIndexData, integer -> findSourceDevice(vm, integer));
        Intrinsics.checkNotNullExpressionValue(sourceDeviceData, "map(copyDeviceSourceInde\u2026etDeviceByIndex(it)\n    }");
        this.copySourceDevice = sourceDeviceData;

        LiveData sourceNameData = Transformations.map(sourceDeviceData, device -> getDeviceName((UtilityDevice) device));
        Intrinsics.checkNotNullExpressionValue(sourceNameData, "map(copyDeviceSource) {\n\u2026@map it?.name ?: \"\"\n    }");
        this.copySourceName = sourceNameData;

        MutableLiveData<Integer> targetIndexData = new MutableLiveData<>();
        // Left unset here and filled by resetTargetIndex at the end of the constructor, once the
        // source index and device list exist.
        this.copyTargetIndex = targetIndexData;

        LiveData targetDeviceData = Transformations.map(targetIndexData, integer -> findTargetDevice(vm, integer));
        Intrinsics.checkNotNullExpressionValue(targetDeviceData, "map(copyDeviceTargetInde\u2026etDeviceByIndex(it)\n    }");
        this.copyTargetDevice = targetDeviceData;

        LiveData targetNameData = Transformations.map(targetDeviceData, device -> getTargetDeviceName((UtilityDevice) device));
        Intrinsics.checkNotNullExpressionValue(targetNameData, "map(copyDeviceTarget) {\n\u2026@map it?.name ?: \"\"\n    }");
        this.copyTargetName = targetNameData;

        MutableLiveData<Boolean> enabledData = new MutableLiveData<>();
        // Defaults to true; submitCopy treats a null value as false.
        enabledData.setValue(Boolean.TRUE);
        this.copyEnabled = enabledData;
        // Runs last because it needs both the device list and the source index set above.
        resetTargetIndex();
    }

    /**
     * Maps the current role to the index it edits: Source to the source index and Target to the
     * target index. None or null gives null, which makes the callers do nothing.
     */
    private final MutableLiveData<Integer> currentIndexLiveData() {
        SyncRole role = this.copyEntityType.getValue();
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
     * Returns null when the list is unset or isValidIndex rejects the index, so an out-of-range
     * position yields no device instead of an exception.
     */
    private final UtilityDevice getDeviceByIndex(int index) {
        List<UtilityDevice> list = this.devices.getValue();
        boolean validIndex = list != null && ViewExtensionsKt.isValidIndex(list, index);
        UtilityDevice device = null;
        if (validIndex) {
            List<UtilityDevice> current = this.devices.getValue();
            if (current != null) {
                device = current.get(index);
            }
        }
        return device;
    }

    private final void handleCopyError(Throwable e) {
        // Only errors that convert to an ErrorResponse with a non-empty message are checked for
        // the geofence marker, and that match is case-sensitive. Everything else goes to the
        // generic handleError at the end.
        ErrorResponse response = AppUtils.toErrorResponse(e);
        if (response != null) {
            String deviceName = null;
            CharSequence sequence = AppUtils.pickErrorMessage(response, null);
            boolean isEmpty = sequence == null || sequence.length() == 0;
            if (!isEmpty) {
                Intrinsics.checkNotNullExpressionValue(sequence, "message");
                // A target with geofencing enabled rejects the copy; report it by the target's name
                if (StringsKt.contains(sequence, "GEOFENCE_ENABLED", false)) {
                    UtilityDevice device = this.copyTargetDevice.getValue();
                    // Falls back to null when no target device is resolved, so the name slot of
                    // the string is filled with null.
                    String name = device != null ? device.getName() : deviceName;
                    getToastMessage().postValue(new Pair<>(getApplication().getString(R.string.copy_schedules_error_geofence, name), -1));
                    hideLoading();
                    return;
                }
            }
        }
        handleError(e);
    }

    private static final Integer mapSelectedIndex(CopySchedulesViewModel vm, SyncRole role) {
        Intrinsics.checkNotNullParameter(vm, "this$0");
        LiveData data = vm.currentIndexLiveData();
        return data != null ? (Integer) data.getValue() : null;
    }

    private final void resetSelectedIndex() {
        MutableLiveData indexLive = currentIndexLiveData();
        if (indexLive != null) {
            indexLive.setValue(this.copySelectedIndex.getValue());
        }
    }

    /**
     * Target edits the target index with the source as the other index; any other role, None
     * included, edits the source index with the target as the other. Null indices count as 0, so
     * with target 1 and source unset, a forward step on Target asks computeCopyIndex(list, 1, 0,
     * true, true). A null list or a null result leaves the index unchanged.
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
        List<UtilityDevice> list = this.devices.getValue();
        Integer integer;
        if (list != null) {
            Number number1 = (Integer) thisIndex.getValue();
            int intValue = (number1 == null ? zero : number1).intValue();
            Number number2 = (Integer) otherIndex.getValue();
            integer = ScheduleFormatter.computeCopyIndex(list, intValue, (number2 != null ? number2 : zero).intValue(), forward, isTarget);
        } else {
            integer = null;
        }
        if (integer != null) {
            thisIndex.setValue(integer);
        }
    }

    // Entry point for the copy request callback to report a failure
    public static final void notifyCopyError(CopySchedulesViewModel vm, Throwable e) {
        vm.handleCopyError(e);
    }

    /**
     * Asks computeCopyIndex for a forward target step starting from -1, with the source index (0
     * if unset) as the other index. Unlike in selectCopyIndex, a null result is stored here,
     * clearing the target.
     */
    private final void resetTargetIndex() {
        MutableLiveData<Integer> targetIndex = this.copyTargetIndex;
        List<UtilityDevice> list = this.devices.getValue();
        Integer integer;
        if (list != null) {
            Number number = (Integer) this.copySourceIndex.getValue();
            integer = ScheduleFormatter.computeCopyIndex(list, -1, (number == null ? Integer.valueOf(0) : number).intValue(), true, true);
        } else {
            integer = null;
        }
        targetIndex.setValue(integer);
    }

    private static final UtilityDevice findSourceDevice(CopySchedulesViewModel vm, Integer integer) {
        Intrinsics.checkNotNullParameter(vm, "this$0");
        // Throws if the source index is null, whereas the target's mapper below returns null
        // instead.
        Intrinsics.checkNotNullExpressionValue(integer, "it");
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
        Intrinsics.checkNotNullParameter(vm, "this$0");
        if (integer == null) {
            return null;
        }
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
        // Any id other than the source view's id selects Target.
        this.copyEntityType.setValue(id == R.id.tv_copy_source_value ? SyncRole.Source : SyncRole.Target);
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

    /**
     * A null role also counts as active, since only SyncRole.None returns false.
     */
    public final boolean isCopyActive() {
        return this.copyEntityType.getValue() != SyncRole.None;
    }

    /**
     * When a source pick lands on the same index as the target, the target is recomputed from the
     * new source before the role is cleared.
     */
    public final void completeCopy() {
        if (this.copyEntityType.getValue() == SyncRole.Source) {
            if (Intrinsics.areEqual(this.copySourceIndex.getValue(), this.copyTargetIndex.getValue())) {
                resetTargetIndex();
            }
        }
        this.copyEntityType.setValue(SyncRole.None);
    }

    public final void updateCopySelection(boolean forward) {
        SyncRole role = this.copyEntityType.getValue();
        if (role != null) {
            // A role of None still reaches selectCopyIndex and moves the source index.
            selectCopyIndex(role, forward);
        }
    }

    public final void cancelCopy() {
        // Must run before the role is cleared, because resetSelectedIndex finds the index to
        // restore through the current role. For example, if Source is picked at 2, stepped to 4
        // and then cancelled, the source index goes back to 2.
        resetSelectedIndex();
        this.copyEntityType.setValue(SyncRole.None);
    }

    public final void submitCopy(boolean resetOnSuccess) {
        showLoading();
        UtilityDevice device = this.copySourceDevice.getValue();
        // A missing source or target device sends a null id.
        String sourceUuid = device != null ? device.getUuid() : null;
        String targetUuid = null;
        UtilityDevice targetDevice = this.copyTargetDevice.getValue();
        if (targetDevice != null) {
            targetUuid = targetDevice.getUuid();
        }
        Boolean enabled = this.copyEnabled.getValue();
        boolean booleanValue = enabled == null ? Boolean.FALSE : enabled;
        Disposable previous = this.copyRequest;
        if (previous != null) {
            previous.dispose();
        }
        this.copyRequest = ObnolorClient.getInstance().copySchedule(
                sourceUuid,
                targetUuid,
                booleanValue,
                new ApiCallback<ResponseBody>() {

                    @Override
                    public void onSuccess(ResponseBody result) {
                        // The second element of the posted pair is -1 when resetOnSuccess is set
                        // and null otherwise; the success text goes out through getErrorMessage.
                        Integer integer = resetOnSuccess ? Integer.valueOf(-1) : null;
                        getErrorMessage().postValue(new Pair<>(getApplication().getString(R.string.copy_successful_message), integer));
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        notifyCopyError(CopySchedulesViewModel.this, e);
                    }
                });
        // Also registered with the view model's disposables, so clearing them ends this call too.
        CompositeDisposable disposables = getDisposables();
        Disposable current = this.copyRequest;
        Intrinsics.checkNotNull(current);
        disposables.add(current);
    }
}
