/*
 * Loads the current user's pending invite, device list and user record through the ObnolorClient
 * singleton, and publishes each result to LiveData for views to observe. Each load adds the
 * client's returned handle to getDisposables() and writes its result from the callback. setValue
 * on MutableLiveData needs the main thread, so these callbacks have to arrive there. Devices, the
 * user and their errors use plain MutableLiveData, while invites uses a SingleLiveEvent.
 */
package app.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.obnolor.ApiCallback;
import app.obnolor.ObnolorClient;
import app.util.SingleLiveEvent;

import com.evdavel.cloudmatixsdk.models.PendingInvite;
import com.evdavel.cloudmatixsdk.models.User;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

public final class UserViewModel2 extends BaseViewModel {
    public UserViewModel2(Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
    }

    private final MutableLiveData<List<UtilityDevice>> devices = new MutableLiveData<>();
    private final MutableLiveData<Throwable> loadError = new MutableLiveData<>();

    public final MutableLiveData<Throwable> getLoadError() {
        return loadError;
    }

    public final MutableLiveData<List<UtilityDevice>> getDevices() {
        return devices;
    }

    /**
     * Publishes the response only when it is successful, has a body and that body has a non-empty
     * dealer email. Any other response, and any error, leaves invites unchanged.
     */
    public final void loadInvite(String userUuid) {
        Intrinsics.checkNotNullParameter(userUuid, "userUuid");
        getDisposables().add(ObnolorClient.getInstance().getPendingInvites(userUuid, new ApiCallback<Response<PendingInvite>>() {
            @Override
            public void onSuccess(Response<PendingInvite> apiResponse) {
                if (apiResponse != null && apiResponse.isSuccessful() && apiResponse.body() != null && !TextUtils.isEmpty(apiResponse.body().getDealerEmail())) {
                    invites.setValue(apiResponse);
                }
            }

            @Override
            public void onError(final Throwable throwable) {

            }
        }));
    }

    /**
     * Declared as MutableLiveData but created as a SingleLiveEvent. It is initialized with the
     * instance, before any loadInvite call can write to it.
     */
    private final MutableLiveData<Response<PendingInvite>> invites = new SingleLiveEvent<>();

    public final MutableLiveData<Response<PendingInvite>> getInvites() {
        return invites;
    }

    public final void loadDevices() {
        // The wildcard-typed callback is raw-cast to ApiCallback to fit getUtilityDevices, and
        // onSuccess publishes the same list under a narrower static type.
        getDisposables().add(ObnolorClient.getInstance().getUtilityDevices((ApiCallback) new ApiCallback<List<? extends UtilityDevice>>() {
            @Override
            public void onError(Throwable throwable) {
                getLoadError().setValue(throwable);
            }

            @Override
            public void onSuccess(List<? extends UtilityDevice> utilityDevices) {
                getDevices().setValue((List<UtilityDevice>) utilityDevices);
            }

        }));
    }

    /**
     * userView and userErrorView are the same objects as userData and userError, exposed as
     * LiveData so callers cannot reach setValue without a cast. Only loadUser writes to them.
     */
    private final MutableLiveData<User> userData = new MutableLiveData<>();
    private final LiveData<User> userView = userData;
    private final MutableLiveData<Throwable> userError = new MutableLiveData<>();
    private final LiveData<Throwable> userErrorView = userError;

    public final LiveData<Throwable> getUserErrorView() {
        return userErrorView;
    }

    public final LiveData<User> getUserView() {
        return userView;
    }

    public final void loadUser() {
        getDisposables().add(ObnolorClient.getInstance().getCurrentUser(new ApiCallback<User>() {
            @Override
            public void onError(Throwable throwable) {
                userError.setValue(throwable);
            }

            @Override
            public void onSuccess(User user) {
                userData.setValue(user);
            }

        }));
    }

}
