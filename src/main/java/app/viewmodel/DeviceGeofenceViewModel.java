/*
 * Fetches and updates a device, its geofence and its geofence triggers through the ObnolorClient
 * singleton, and publishes each result to a pair of events. Every operation has its own success
 * event and its own error event. The client callback writes either the result or the Throwable
 * into the matching event, and views observe these events through the getters. Most calls send the
 * device's uuid, or null when the device argument is null. For loadDevice, loadTriggers,
 * updateDevice and createTrigger, the handle returned by the client is added to the collection
 * from getDisposables().
 */
package app.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;

import app.obnolor.ApiCallback;
import app.obnolor.ObnolorClient;
import app.util.SingleLiveEvent;

import com.evdavel.cloudmatixsdk.models.Geofence;
import com.evdavel.cloudmatixsdk.models.GeofenceTrigger;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceGeofenceViewModel extends BaseViewModel {
    public DeviceGeofenceViewModel(Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
    }

    /**
     * Success and error events for loadDevice.
     */
    private final SingleLiveEvent<Throwable> deviceError = new SingleLiveEvent<Throwable>();
    private final SingleLiveEvent<UtilityDevice> device = new SingleLiveEvent<UtilityDevice>();

    public final SingleLiveEvent<Throwable> getDeviceError(){
        return deviceError;
    }

    public final SingleLiveEvent<UtilityDevice> getDevice(){
        return device;
    }

    /**
     * Requests the device by its uuid; a null node sends a null uuid. The callback fills device on
     * success and deviceError on failure.
     */
    public final void loadDevice(UtilityDevice node) {
        getDisposables().add(ObnolorClient.getInstance().getDeviceInfo(node != null ? node.getUuid() : null, new ApiCallback<UtilityDevice>() {
            @Override
            public void onError(@NonNull Throwable throwable) {
                Intrinsics.checkNotNullParameter(throwable, "throwable");
                getDeviceError().setValue(throwable);
            }

            @Override
            public void onSuccess(UtilityDevice node) {
                getDevice().setValue(node);
                //Enabled Geofence Observe
                UtilityDevice current = getDevice().getValue();
                Log.e("geofence123", "viewModelDetails: "+(current != null ? current.getGeofenceEnabled() : null));
            }

        }));
    }

    /**
     * Success and error events for loadTriggers.
     */
    private final SingleLiveEvent<Throwable> triggersError = new SingleLiveEvent<Throwable>();
    private final SingleLiveEvent<List<GeofenceTrigger>> triggers = new SingleLiveEvent<List<GeofenceTrigger>>();

    public final SingleLiveEvent<Throwable> getTriggersError(){
        return triggersError;
    }

    public final SingleLiveEvent<List<GeofenceTrigger>> getTriggers(){
        return triggers;
    }

    public final void loadTriggers(UtilityDevice node) {
        // The callback is typed with a wildcard list and raw-cast to ApiCallback, so it can be
        // passed to getDeviceGeofenceTriggers whatever that method's exact generic parameter is.
        getDisposables().add(ObnolorClient.getInstance().getDeviceGeofenceTriggers(node != null ? node.getUuid() : null, (ApiCallback) (new ApiCallback<List<? extends GeofenceTrigger>>() {
            @Override
            public void onError(@NonNull Throwable throwable) {
                Intrinsics.checkNotNullParameter(throwable, "throwable");
                getTriggersError().setValue(throwable);
            }

            @Override
            public void onSuccess(List<? extends GeofenceTrigger> node) {
                // The unchecked cast only changes the static type; the same list object is
                // published.
                getTriggers().setValue((List<GeofenceTrigger>) node);
            }

        })));
    }

    /**
     * Success and error events for updateDevice.
     */
    private final SingleLiveEvent<Throwable> updateError = new SingleLiveEvent<Throwable>();
    private final SingleLiveEvent<UtilityDevice> updatedDevice = new SingleLiveEvent<UtilityDevice>();

    public final SingleLiveEvent<Throwable> getUpdateError(){
        return updateError;
    }

    public final SingleLiveEvent<UtilityDevice> getUpdatedDevice(){
        return updatedDevice;
    }

    /**
     * utilityDevice is the body sent to the client and must be non-null. node only supplies the
     * uuid of the device to update, so the two can be different objects.
     */
    public final void updateDevice(UtilityDevice utilityDevice, UtilityDevice node) {
        Intrinsics.checkNotNullParameter(utilityDevice, "utilityDevice");
        getDisposables().add(ObnolorClient.getInstance().updateUtilityDevice(node != null ? node.getUuid() : null, utilityDevice, new ApiCallback<UtilityDevice>() {
            @Override
            public void onError(@NonNull Throwable throwable) {
                Intrinsics.checkNotNullParameter(throwable, "throwable");
                getUpdateError().setValue(throwable);
            }

            @Override
            public void onSuccess(UtilityDevice node) {
                Log.e("geofence123", "viewmodel:"+(node != null ? node.getGeofenceEnabled() : null));
                getUpdatedDevice().setValue(node);
            }

        }));
    }

    /**
     * Success and error events for createTrigger.
     */
    private final SingleLiveEvent<Throwable> triggerError = new SingleLiveEvent<Throwable>();
    private final SingleLiveEvent<GeofenceTrigger> trigger = new SingleLiveEvent<GeofenceTrigger>();

    public final SingleLiveEvent<Throwable> getTriggerError(){
        return triggerError;
    }

    public final SingleLiveEvent<GeofenceTrigger> getTrigger(){
        return trigger;
    }

    /**
     * Unlike the other calls, this takes no device argument; the trigger object is sent as given.
     */
    public final void createTrigger(final GeofenceTrigger trigger) {
        Intrinsics.checkNotNullParameter(trigger, "trigger");
        getDisposables().add(ObnolorClient.getInstance().createGeofenceTrigger(trigger, new ApiCallback<GeofenceTrigger>() {
            @Override
            public void onError(@NonNull Throwable throwable) {
                Intrinsics.checkNotNullParameter(throwable, "throwable");
                getTriggerError().setValue(throwable);
            }

            @Override
            public void onSuccess(GeofenceTrigger trigger) {
                // getTrigger() is used here because the parameter named trigger hides the field of
                // the same name.
                getTrigger().setValue(trigger);
            }

        }));
    }

    /**
     * Success and error events for updateGeofence.
     */
    private final SingleLiveEvent<Throwable> geofenceError = new SingleLiveEvent<Throwable>();
    private final SingleLiveEvent<Geofence> geofence = new SingleLiveEvent<Geofence>();

    public final SingleLiveEvent<Throwable> getGeofenceError(){
        return geofenceError;
    }

    public final SingleLiveEvent<Geofence> getGeofence(){
        return geofence;
    }

    public final void updateGeofence(Geofence geofence, UtilityDevice node) {
        Intrinsics.checkNotNullParameter(geofence, "geofence");
        // The uuid comes from the device's geofence, not from the device itself. It is null when
        // node is null or when node has no geofence.
        ObnolorClient.getInstance().updateGeofence(node != null && node.getGeofence() != null ? node.getGeofence().getUuid() : null, geofence, new ApiCallback<Geofence>() {
            @Override
            public void onError(@NonNull Throwable throwable) {
                getGeofenceError().setValue(throwable);
            }

            @Override
            public void onSuccess(Geofence node) {
                getGeofence().setValue(node);
            }

        });
    }

}
