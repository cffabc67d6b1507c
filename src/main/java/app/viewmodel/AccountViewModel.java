/*
 * Drives account network work: fingerprint login, changing a user's email, checking an email and
 * validating whether an email exists. Each operation starts a call and adds its Disposable to the
 * inherited composite. Each reports through its own pair of events, a result on success and a
 * Throwable on failure, so an observer watches both getters of the pair it cares about. Outcomes
 * are posted with postValue, which hands them to the main thread and so accepts callbacks running
 * on any thread. The ObnolorClient calls take ApiCallback objects, while validateEmail builds its
 * Rx chain in place.
 */
package app.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import app.obnolor.ApiCallback;
import app.obnolor.ObnolorClient;
import app.util.AppPreferences;
import app.util.AppUtils;
import app.util.SingleLiveEvent;

import com.dalretix.bluelink.models.networkmodels.ExistsResponse;
import com.dalretix.bluelink.network.DalretixClient;
import com.evdavel.cloudmatixsdk.models.User;
import com.evdavel.cloudmatixsdk.network.requestModels.LoginRequest;
import com.evdavel.cloudmatixsdk.network.responseModels.CheckEmailResponse;
import com.evdavel.cloudmatixsdk.network.responseModels.LoginResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;
import kotlin.text.StringsKt;

public final class AccountViewModel extends BaseViewModel {
    /**
     * Events are paired per operation: the success callback posts to the result event and the
     * error callback to its error twin.
     */
    private final SingleLiveEvent<CheckEmailResponse> checkEmailResult = new SingleLiveEvent<>();
    private final SingleLiveEvent<Throwable> checkEmailError = new SingleLiveEvent<>();
    private final SingleLiveEvent<ExistsResponse> existsResult = new SingleLiveEvent<>();
    private final SingleLiveEvent<Throwable> existsError = new SingleLiveEvent<>();
    private final SingleLiveEvent<User> userResult = new SingleLiveEvent<>();
    private final SingleLiveEvent<Throwable> userError = new SingleLiveEvent<>();
    private final SingleLiveEvent<LoginResponse> loginResult = new SingleLiveEvent<>();
    private final SingleLiveEvent<Throwable> loginError = new SingleLiveEvent<>();

    public AccountViewModel(final Application app) {
        super(app);
    }

    public final SingleLiveEvent<Throwable> getCheckEmailError() {
        return checkEmailError;
    }

    public final SingleLiveEvent<CheckEmailResponse> getCheckEmailResult() {
        return checkEmailResult;
    }

    public final SingleLiveEvent<Throwable> getExistsError() {
        return existsError;
    }

    public final SingleLiveEvent<ExistsResponse> getExistsResult() {
        return existsResult;
    }

    public final SingleLiveEvent<Throwable> getLoginError() {
        return loginError;
    }

    public final SingleLiveEvent<LoginResponse> getLoginResult() {
        return loginResult;
    }

    public final SingleLiveEvent<Throwable> getUserError() {
        return userError;
    }

    public final SingleLiveEvent<User> getUserResult() {
        return userResult;
    }

    /**
     * Replays credentials saved under the fingerprint_user preference key as a LoginRequest.
     * useEmail chooses between the email and the username login endpoint, and the response or
     * failure lands in loginResult or loginError.
     */
    public final void loginWithFingerprint(final boolean useEmail) {
        final LoginRequest loginRequest = AppPreferences.getInstance().getObject(LoginRequest.class, "fingerprint_user");
        final ObnolorClient client = ObnolorClient.getInstance();
        final ApiCallback<LoginResponse> callback = new ApiCallback<LoginResponse>() {
            @Override
            public void onSuccess(final LoginResponse response) {
                loginResult.postValue(response);
            }

            @Override
            public void onError(final Throwable throwable) {
                loginError.postValue(throwable);
            }
        };
        getDisposables().add(useEmail ? client.loginWithEmail(loginRequest.getEmail(), loginRequest.getPassword(), callback)
                : client.loginWithUsername(loginRequest.getEmail(), loginRequest.getPassword(), callback));
    }

    /**
     * Changes the email of the given user, who is identified by uuid. A null user sends a null
     * uuid, and the outcome is left to the server call. The updated User is posted to userResult.
     */
    public final void updateUser(final String email, final User user) {
        getDisposables().add(ObnolorClient.getInstance().changeEmail(user == null ? null : user.getUuid(), email, new ApiCallback<User>() {
            @Override
            public void onSuccess(final User result) {
                userResult.postValue(result);
            }

            @Override
            public void onError(final Throwable throwable) {
                userError.postValue(throwable);
            }
        }));
    }

    public final void checkEmail(final String email) {
        getDisposables().add(ObnolorClient.getInstance().checkEmail(email, new ApiCallback<CheckEmailResponse>() {
            @Override
            public void onSuccess(final CheckEmailResponse response) {
                checkEmailResult.postValue(response);
            }

            @Override
            public void onError(final Throwable e) {
                checkEmailError.postValue(e);
            }
        }));
    }

    public final boolean emailsMatch(final String emailText, final String confirmEmailText) {
        final String email = StringsKt.trim(emailText).toString();
        final String confirmEmail = StringsKt.trim(confirmEmailText).toString();
        return AppUtils.isValidEmail(email) && AppUtils.isValidEmail(confirmEmail) && TextUtils.equals(email, confirmEmail);
    }

    public final void validateEmail(final String email) {
        final DalretixClient client = DalretixClient.getDalretixClient();
        // The request runs on the io scheduler and its outcome is observed on the main thread. The
        // returned observer is added to the disposables, so disposing that composite cancels it.
        getDisposables().add(client.validateEmail(email).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableSingleObserver<ExistsResponse>() {
            @Override
            public void onSuccess(final ExistsResponse value) {
                Log.e("test123", String.valueOf(value.exists()));
                existsResult.postValue(value);
            }

            @Override
            public void onError(final Throwable e) {
                existsError.postValue(e);
            }
        }));
    }
}
