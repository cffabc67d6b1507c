/*
 * Wraps device calls on the shared API client and publishes each outcome as a single-shot event.
 * It covers loading a device, loading its geofence triggers, sending thermostat options and
 * switching a device off. Every call is added to the inherited disposables, and each operation
 * reports into its own success or error stream, which the screen observes.
 */
package app.viewmodel;

import android.app.Application;
import android.util.Log;

import com.dalretix.bluelink.activities.BaseDeviceDetailsActivity;
import com.dalretix.bluelink.models.events.UpdateThermostatOptionsEvent;
import com.evdavel.cloudmatixsdk.models.GeofenceTrigger;
import com.evdavel.cloudmatixsdk.models.StateData;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.obnolor.ApiCallback;
import app.obnolor.ObnolorClient;
import app.util.SingleLiveEvent;

public final class DeviceViewModel extends BaseViewModel {
    /**
     * Success and error results are split into separate SingleLiveEvent streams, one pair for
     * loading and one for updating, plus a stream for the trigger list.
     */
    private final SingleLiveEvent<UtilityDevice> deviceResult = new SingleLiveEvent<>();
    private final SingleLiveEvent<Throwable> deviceError = new SingleLiveEvent<>();
    private final SingleLiveEvent<List<GeofenceTrigger>> geofenceTriggers = new SingleLiveEvent<>();
    private final SingleLiveEvent<UtilityDevice> updatedDevice = new SingleLiveEvent<>();
    private final SingleLiveEvent<Throwable> updateError = new SingleLiveEvent<>();

    public DeviceViewModel(Application application) {
        super(application);
        // Nothing is loaded at construction; each request starts only when its public method is
        // called.
        Intrinsics.checkNotNullParameter(application, "app");
    }

    public final void loadDevice(UtilityDevice device) {
        // A null device sends a null id; the loaded device goes to deviceResult and any failure
        // goes to deviceError.
        getDisposables().add(ObnolorClient.getInstance().getUtilityDevice(device != null ? device.getUuid() : null, new ApiCallback<UtilityDevice>() {
            @Override
            public void onSuccess(UtilityDevice device) {
                DeviceViewModel.this.getDeviceResult().setValue(device);
            }

            @Override
            public void onError(Throwable throwable) {
                Intrinsics.checkNotNullParameter(throwable, "throwable");
                DeviceViewModel.this.getDeviceError().setValue(throwable);
            }
        }));
    }

    public final void loadGeofenceTriggers(UtilityDevice device) {
        // The raw ApiCallback cast lets a wildcard list callback fit the client's signature. On
        // failure only a debug log line is written, so observers of geofenceTriggers receive
        // nothing.
        getDisposables().add(ObnolorClient.getInstance().getDeviceGeofenceTriggers(device != null ? device.getUuid() : null, (ApiCallback) new ApiCallback<List<? extends GeofenceTrigger>>() {
            @Override
            public void onSuccess(List<? extends GeofenceTrigger> list) {
                // Cast back to a plain list to match the event's type.
                DeviceViewModel.this.getGeofenceTriggers().setValue((List<GeofenceTrigger>) list);
            }

            @Override
            public void onError(Throwable throwable) {
                Intrinsics.checkNotNullParameter(throwable, "throwable");
                Log.d(BaseDeviceDetailsActivity.PollingConfig.getLogTag(), "onError: getGeofenceTriggerStatus");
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
        Intrinsics.checkNotNullParameter(deviceUUID, "deviceUUID");
        Intrinsics.checkNotNullParameter(updateThermostatOptionsEvent, "event");
        // Sends the state data carried by the event; the device returned by the server goes to
        // updatedDevice, and failures go to updateError.
        getDisposables().add(ObnolorClient.getInstance().sendDeviceState(deviceUUID, updateThermostatOptionsEvent.getStateData(), new ApiCallback<UtilityDevice>() {
            @Override
            public void onSuccess(UtilityDevice device) {
                DeviceViewModel.this.getUpdatedDevice().setValue(device);
            }

            @Override
            public void onError(Throwable throwable) {
                Intrinsics.checkNotNullParameter(throwable, "throwable");
                DeviceViewModel.this.getUpdateError().setValue(throwable);
            }
        }));
    }

    public final void setDeviceOff(UtilityDevice device) {
        // Only status13 is set, to "0", in a fresh StateData; the other fields keep their
        // defaults.
        StateData stateData = new StateData();
        stateData.setStatus13("0");
        // Fire-and-forget: the result is ignored
        getDisposables().add(ObnolorClient.getInstance().sendDeviceState(device != null ? device.getUuid() : null, stateData, new ApiCallback<UtilityDevice>() {
            @Override
            public void onSuccess(UtilityDevice device) {
            }

            @Override
            public void onError(Throwable throwable) {
                Intrinsics.checkNotNullParameter(throwable, "throwable");
            }
        }));
    }
}
