/*
 * Fetches the current user and builds a reusable callback for endpoints that answer with a
 * BaseResponse, each reporting through its own success and error SingleLiveEvent pair. fetchUser
 * starts its request and registers the Disposable with the base class. createBaseCallback only
 * builds the callback, so the caller starts the request and handles its disposal.
 */
package app.viewmodel;

import android.app.Application;

import app.obnolor.ApiCallback;
import app.obnolor.ObnolorClient;
import app.util.SingleLiveEvent;

import com.evdavel.cloudmatixsdk.models.User;
import com.evdavel.cloudmatixsdk.network.responseModels.BaseResponse;

import io.reactivex.disposables.Disposable;

/**
 * Generic view model for generic api calls
 *
 */

public final class UserViewModel extends BaseViewModel{

    /**
     * Fired when user is loaded
     */
    private final SingleLiveEvent<User> userData = new SingleLiveEvent<>();


    /**
     * Fires with user error
     */
    private final SingleLiveEvent<Throwable> userError = new SingleLiveEvent<>();

    /**
     * Fires with base response type
     */
    private final SingleLiveEvent<BaseResponse> baseResponse = new SingleLiveEvent<>();

    /**
     * Fires with base response error
     */
    private final SingleLiveEvent<Throwable> baseError = new SingleLiveEvent<>();

    public UserViewModel(Application app) {
        super(app);
    }

    /**
     * Retrieves the user
     *
     */
    public final void fetchUser() {
        ApiCallback<User> callback = new ApiCallback<User>() {
            @Override
            public void onSuccess(User data) {
                userData.setValue(data);
            }

            @Override
            public void onError(Throwable throwable) {
                userError.setValue(throwable);
            }
        };

        // Adding the disposable to the base CompositeDisposable lets onCleared cancel the request.
        Disposable disposable = ObnolorClient.getInstance().getCurrentUser(callback);
        getDisposables().add(disposable);
    }


    /**
     * Creates a base api callback
     * to handle responses for base data types
     * @return the callback
     */
    public final ApiCallback<?> createBaseCallback() {
        // Every callback built here writes to the same baseResponse and baseError events, so
        // results from all requests using these callbacks arrive on one shared pair.
        final ApiCallback<BaseResponse> callback = new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                baseResponse.setValue(data);
            }

            @Override
            public void onError(Throwable throwable) {
                baseError.setValue(throwable);
            }
        };
        // Returned with a wildcard type, so callers see only ApiCallback<?> although the instance
        // handles BaseResponse.
        return callback;
    }

    public final SingleLiveEvent<Throwable> getUserError() {
        return userError;
    }

    public final SingleLiveEvent<User> getUser() {
        return userData;
    }

    public final SingleLiveEvent<BaseResponse> getBaseResponse() {
        return baseResponse;
    }

    public final SingleLiveEvent<Throwable> getBaseError() {
        return baseError;
    }
}
