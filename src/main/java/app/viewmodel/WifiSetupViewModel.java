package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.obnolor.ApiCallback;
import app.obnolor.ObnolorClient;

import com.dalretix.bluelink.models.RegisterNetwork;
import com.dalretix.bluelink.network.DalretixClient;
import com.evdavel.cloudmatixsdk.models.StateData;
import com.evdavel.cloudmatixsdk.models.User;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps of putting a thermostat on the home Wi-Fi: sending the network to the thermostat, waiting
 * for it to come online in the cloud, setting its timezone, assigning it to the user and checking
 * it once more. Results stay in their LiveData, so an observer added later still gets the last one.
 */
public final class WifiSetupViewModel extends BaseViewModel {
    /**
     * networkConfigResult has no error LiveData; a failure shows only as false.
     */
    private final MutableLiveData<Boolean> networkConfigResult = new MutableLiveData<>();
    private final MutableLiveData<UtilityDevice> deviceLoaded = new MutableLiveData<>();
    private final MutableLiveData<UtilityDevice> timezoneUpdated = new MutableLiveData<>();
    private final MutableLiveData<Throwable> timezoneUpdateError = new MutableLiveData<>();
    private final MutableLiveData<UtilityDevice> deviceAssigned = new MutableLiveData<>();
    private final MutableLiveData<Throwable> deviceAssignError = new MutableLiveData<>();
    private final MutableLiveData<UtilityDevice> thermostatVerified = new MutableLiveData<>();
    private final MutableLiveData<Throwable> thermostatVerifyError = new MutableLiveData<>();

    public WifiSetupViewModel(Application app) {
        super(app);
    }

    /**
     * Sends the network settings to the thermostat's own endpoint; the result is true once the
     * thermostat accepted them and false on any failure.
     */
    public final void sendNetworkConfig(RegisterNetwork registerNetwork) {
        // subscribeOn io keeps the call off the main thread, and observeOn main lets the callbacks
        // use setValue, which must run there.
        getDisposables().add(DalretixClient.getDalretixClient().registerDevice(registerNetwork)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        networkConfigResult.setValue(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is dropped, so observers cannot tell one failure from
                        // another.
                        networkConfigResult.setValue(false);
                    }
                }));
    }

    /**
     * One poll of the device; a failed poll delivers nothing, so polling simply goes on.
     */
    public final void loadDevice(String deviceUuid) {
        // On failure deviceLoaded keeps its last device, so an observer sees no change until a
        // later poll succeeds.
        getDisposables().add(ObnolorClient.getInstance().getUtilityDevice(deviceUuid, new ApiCallback<UtilityDevice>() {
            @Override
            public void onSuccess(UtilityDevice device) {
                deviceLoaded.setValue(device);
            }

            @Override
            public void onError(Throwable throwable) {
            }
        }));
    }

    /**
     * device must not be null, since its uuid selects the device; stateData is sent as it is.
     */
    public final void updateTimezone(UtilityDevice device, StateData stateData) {
        getDisposables().add(ObnolorClient.getInstance().sendDeviceState(device.getUuid(), stateData, new ApiCallback<UtilityDevice>() {
            @Override
            public void onSuccess(UtilityDevice result) {
                timezoneUpdated.setValue(result);
            }

            @Override
            public void onError(Throwable throwable) {
                timezoneUpdateError.setValue(throwable);
            }
        }));
    }

    /**
     * Makes the user the device's owner.
     */
    public final void assignDeviceToUser(UtilityDevice device, User user) {
        // A new one-element list replaces the device's owner list, so the request lists only this
        // user. The device object passed in is changed even if the request fails.
        List<String> owners = new ArrayList<>();
        owners.add(user.getUuid());
        device.setOwners(owners);
        getDisposables().add(ObnolorClient.getInstance().updateUtilityDevice(device.getUuid(), device, new ApiCallback<UtilityDevice>() {
            @Override
            public void onSuccess(UtilityDevice result) {
                deviceAssigned.setValue(result);
            }

            @Override
            public void onError(Throwable throwable) {
                deviceAssignError.setValue(throwable);
            }
        }));
    }

    /**
     * Reads the device back from the cloud once setup is done. The network name is not part of
     * the request.
     */
    public final void verifyThermostat(String networkName, String deviceUuid) {
        // Same call as loadDevice, but here failures are reported, and results go to
        // thermostatVerified, not deviceLoaded.
        getDisposables().add(ObnolorClient.getInstance().getUtilityDevice(deviceUuid, new ApiCallback<UtilityDevice>() {
            @Override
            public void onSuccess(UtilityDevice device) {
                thermostatVerified.setValue(device);
            }

            @Override
            public void onError(Throwable throwable) {
                thermostatVerifyError.setValue(throwable);
            }
        }));
    }

    /**
     * Exposed as LiveData, so observers can read but not set the values.
     */
    public final LiveData<Boolean> networkConfigResult() {
        return networkConfigResult;
    }

    public final LiveData<UtilityDevice> deviceLoaded() {
        return deviceLoaded;
    }

    public final LiveData<UtilityDevice> timezoneUpdated() {
        return timezoneUpdated;
    }

    public final LiveData<Throwable> timezoneUpdateError() {
        return timezoneUpdateError;
    }

    public final LiveData<UtilityDevice> deviceAssigned() {
        return deviceAssigned;
    }

    public final LiveData<Throwable> deviceAssignError() {
        return deviceAssignError;
    }

    public final LiveData<UtilityDevice> thermostatVerified() {
        return thermostatVerified;
    }

    public final LiveData<Throwable> thermostatVerifyError() {
        return thermostatVerifyError;
    }
}
