/*
 * Renames a utility device by sending a replacement that carries only the new name and the
 * existing uuid, then reports the returned device or the error through LiveData.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.MediatorLiveData;

import app.obnolor.ApiCallback;
import app.obnolor.ObnolorClient;

import com.evdavel.cloudmatixsdk.models.UtilityDevice;

import io.reactivex.disposables.Disposable;

public final class ThermostatNameViewModel extends BaseViewModel {
    /**
     * Kept so a second rename disposes the first while it is still pending, leaving only the
     * latest response to arrive.
     */
    private Disposable saveDisposable;
    private final MediatorLiveData<UtilityDevice> deviceLive = new MediatorLiveData<>();
    private final MediatorLiveData<Throwable> errorLive = new MediatorLiveData<>();

    public ThermostatNameViewModel(Application app) {
        super(app);
    }

    public MediatorLiveData<Throwable> getErrorLive() {
        return errorLive;
    }

    public MediatorLiveData<UtilityDevice> getDeviceLive() {
        return deviceLive;
    }

    /**
     * device must be non-null, since its uuid is read directly. Only name and uuid are set on the
     * replacement, so no other values are copied from device into what replaceUtilityDevice
     * receives.
     */
    public void renameDevice(String thermostateName, UtilityDevice device) {
        UtilityDevice updatedDevice = new UtilityDevice();
        updatedDevice.setName(thermostateName);
        updatedDevice.setUuid(device.getUuid());

        if (saveDisposable != null) {
            saveDisposable.dispose();
        }
        saveDisposable = ObnolorClient.getInstance().replaceUtilityDevice(
                device.getUuid(),
                updatedDevice,
                new ApiCallback<UtilityDevice>() {
                    @Override
                    public void onSuccess(UtilityDevice data) {
                        // A null result leaves deviceLive unchanged, just as a null error leaves
                        // errorLive unchanged, so observers get nothing in those cases.
                        if (data != null) {
                            deviceLive.setValue(data);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (error != null) {
                            errorLive.setValue(error);
                        }
                    }
                });
    }
}
