package app.viewmodel;

import android.app.Application;
import android.util.Log;

import com.dalretix.bluelink.activities.BaseDeviceDetailsActivity;
import com.dalretix.bluelink.models.events.UpdateThermostatOptionsEvent;
import com.evdavel.cloudmatixsdk.models.GeofenceTrigger;
import com.evdavel.cloudmatixsdk.models.StateData;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;

import java.util.List;

import i9.i_2;

import app.obnolor.ApiCallback;
import api.ApiClient;
import app.util.SingleLiveEvent;

/**
 * Exposes each device request's outcome as single-delivery events, so an observer sees each result
 * only once.
 */
public final class DeviceViewModel extends BaseViewModel {
    private final SingleLiveEvent<UtilityDevice> deviceResult = new SingleLiveEvent<>();
    private final SingleLiveEvent<Throwable> deviceError = new SingleLiveEvent<>();
    private final SingleLiveEvent<List<GeofenceTrigger>> geofenceTriggers = new SingleLiveEvent<>();
    private final SingleLiveEvent<UtilityDevice> updatedDevice = new SingleLiveEvent<>();
    private final SingleLiveEvent<Throwable> updateError = new SingleLiveEvent<>();

    public DeviceViewModel(Application application) {
        super(application);
        i_2.h(application, "app");
    }

    public final void loadDevice(UtilityDevice device) {
        // A null device sends a null UUID to getDevice. Failures are emitted on deviceError, not
        // handled here.
        getDisposables().b(ApiClient.getInstance().getDevice(device != null ? device.getUuid() : null, new ApiCallback<UtilityDevice>() {
            @Override
            public void onSuccess(UtilityDevice device) {
                DeviceViewModel.this.getDeviceResult().m(device);
            }

            @Override
            public void onError(Throwable throwable) {
                i_2.h(throwable, "throwable");
                DeviceViewModel.this.getDeviceError().m(throwable);
            }
        }));
    }

    public final void loadGeofenceTriggers(UtilityDevice device) {
        // Failures are only logged; geofenceTriggers emits nothing on error.
        getDisposables().b(ApiClient.getInstance().getGeofenceTriggers(device != null ? device.getUuid() : null, (ApiCallback) new ApiCallback<List<? extends GeofenceTrigger>>() {
            @Override
            public void onSuccess(List<? extends GeofenceTrigger> list) {
                DeviceViewModel.this.getGeofenceTriggers().m((List<GeofenceTrigger>) list);
            }

            @Override
            public void onError(Throwable throwable) {
                i_2.h(throwable, "throwable");
                Log.d(BaseDeviceDetailsActivity.logTag, "onError: getGeofenceTriggerStatus");
            }
        }));
    }

    public final SingleLiveEvent<Throwable> getDeviceError() {
        return this.deviceError;
    }

    public final SingleLiveEvent<UtilityDevice> getDeviceResult() {
        return this.deviceResult;
    }

    public final SingleLiveEvent<List<GeofenceTrigger>> getGeofenceTriggers() {
        return this.geofenceTriggers;
    }

    public final SingleLiveEvent<Throwable> getUpdateError() {
        return this.updateError;
    }

    public final SingleLiveEvent<UtilityDevice> getUpdatedDevice() {
        return this.updatedDevice;
    }

    public final void updateThermostatOptions(String deviceUUID, UpdateThermostatOptionsEvent updateThermostatOptionsEvent) {
        i_2.h(deviceUUID, "deviceUUID");
        i_2.h(updateThermostatOptionsEvent, "event");
        // Success and failure go to updatedDevice and updateError, separate from the load events.
        getDisposables().b(ApiClient.getInstance().sendDeviceState(deviceUUID, updateThermostatOptionsEvent.getStateData(), new ApiCallback<UtilityDevice>() {
            @Override
            public void onSuccess(UtilityDevice device) {
                DeviceViewModel.this.getUpdatedDevice().m(device);
            }

            @Override
            public void onError(Throwable throwable) {
                i_2.h(throwable, "throwable");
                DeviceViewModel.this.getUpdateError().m(throwable);
            }
        }));
    }

    public final void setDeviceOff(UtilityDevice device) {
        StateData stateData = new StateData();
        // Only status13 is set on the state data. The value "0" is sent as the off state.
        stateData.setStatus13("0");
        // Fire-and-forget: the result is ignored
        getDisposables().b(ApiClient.getInstance().sendDeviceState(device != null ? device.getUuid() : null, stateData, new ApiCallback<UtilityDevice>() {
            @Override
            public void onSuccess(UtilityDevice device) {
            }

            @Override
            public void onError(Throwable throwable) {
                i_2.h(throwable, "throwable");
            }
        }));
    }
}
