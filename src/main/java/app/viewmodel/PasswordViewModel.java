/*
 * Runs password and fingerprint-login requests and publishes each outcome through a pair of
 * LiveData fields: a mutable one written by the callback and a read-only alias handed out by the
 * getters. Every request's Disposable joins the base class's CompositeDisposable, so pending calls
 * are cancelled with the view model. Most requests go through ObnolorClient with an ApiCallback.
 * verifyPassword instead subscribes to a DalretixClient Single itself, choosing its threads.
 * Validation and verification results are SingleLiveEvent instances, while errors and login or
 * change results are plain MutableLiveData that keep their last value.
 */
package app.viewmodel;

import com.dalretix.bluelink.constants.DalretixAppConstants;
import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.obnolor.ApiCallback;
import app.obnolor.ObnolorClient;
import app.util.AppPreferences;
import app.util.SingleLiveEvent;

import com.dalretix.bluelink.models.networkmodels.PasswordResponse;
import com.dalretix.bluelink.network.DalretixClient;
import com.evdavel.cloudmatixsdk.network.requestModels.LoginRequest;
import com.evdavel.cloudmatixsdk.network.responseModels.LoginResponse;
import com.evdavel.cloudmatixsdk.network.responseModels.PasswordChangeResponse;
import com.evdavel.cloudmatixsdk.network.responseModels.ValidatePasswordResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import preferences.PreferenceStore;

/**
 * View model for password operations
 */
public final class PasswordViewModel extends BaseViewModel {

    /**
     * Fired when password changes
     */
    private final MutableLiveData<PasswordChangeResponse> mutablePasswordChange = new MutableLiveData<>();
    /**
     * Same object as mutablePasswordChange, typed as LiveData so observers see every value the
     * callback sets but cannot set one through this reference.
     */
    private final LiveData<PasswordChangeResponse> passwordChange = mutablePasswordChange;

    /**
     * Password Change error
     */
    private final MutableLiveData<Throwable> mutablePasswordChangeError = new MutableLiveData<>();
    private final LiveData<Throwable> passwordChangeError = mutablePasswordChangeError;

    /**
     * Login with fingerprint
     */
    private final MutableLiveData<LoginResponse> mutableLoginResult = new MutableLiveData<>();
    private final LiveData<LoginResponse> loginResult = mutableLoginResult;

    /**
     * Login with fingerprint error
     */
    private final MutableLiveData<Throwable> mutableLoginError = new MutableLiveData<>();
    private final LiveData<Throwable> loginError = mutableLoginError;

    /**
     * Password validation
     */
    private final MutableLiveData<ValidatePasswordResponse> mutableValidateResult = new SingleLiveEvent<>();
    /**
     * Declared as MutableLiveData but built as a SingleLiveEvent, so a validation result is
     * treated as a one-off event, unlike validateError beside it, which is a plain
     * MutableLiveData.
     */
    private final LiveData<ValidatePasswordResponse> validateResult = mutableValidateResult;

    /**
     * Password validation error
     */
    private final MutableLiveData<Throwable> mutableValidateError = new MutableLiveData<>();
    private final LiveData<Throwable> validateError = mutableValidateError;

    /**
     * Password operation result
     */
    private final MutableLiveData<PasswordResponse> mutablePasswordResult = new SingleLiveEvent<>();
    /**
     * Also a SingleLiveEvent, matching validateResult; its error partner is a plain
     * MutableLiveData.
     */
    private final LiveData<PasswordResponse> passwordResult = mutablePasswordResult;
    /**
     * Password operation error
     */
    private final MutableLiveData<Throwable> mutablePasswordError = new MutableLiveData<>();
    private final LiveData<Throwable> passwordError = mutablePasswordError;


    public PasswordViewModel(Application app) {
        super(app);
    }

    /**
     * Login with saved credentials from fingerprint
     *
     * @param withEmail to use email and password or username and password
     *                  for login
     */
    public final void loginWithFingerprint(boolean withEmail) {
        // The stored LoginRequest read under the fingerprint_user key supplies both the identifier
        // and the password for either login route below.
        LoginRequest loginRequest = AppPreferences.getInstance().getObject(LoginRequest.class, "fingerprint_user");

        ApiCallback<LoginResponse> callback = new ApiCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse data) {
                mutableLoginResult.setValue(data);
            }

            @Override
            public void onError(Throwable throwable) {
                mutableLoginError.setValue(throwable);
            }
        };

        // Both branches pass getEmail as the identifier; withEmail only chooses which client
        // method is called, not which stored field is read.
        Disposable disposable = withEmail ? //check the type of login( email or username
                ObnolorClient.getInstance().loginWithEmail(loginRequest.getEmail(), loginRequest.getPassword(), callback)
                : ObnolorClient.getInstance().loginWithUsername(loginRequest.getEmail(), loginRequest.getPassword(), callback);
        // Registering the disposable means onCleared in BaseViewModel cancels the request along
        // with the view model.
        getDisposables().add(disposable);
    }

    /**
     * Check validation for password
     *
     * @param newPass        The new password
     * @param confirmNewPass The password confirmation
     * @return true if password is valid
     */
    public final boolean isPasswordValid(String newPass, String confirmNewPass) {
        // Both conditions must hold: the entries must match exactly, case included, and the
        // trimmed new password must reach the minimum length constant. For example "  abc  " trims
        // to 3 characters, so it fails whenever the minimum is above 3, even though its untrimmed
        // length is 7.
        return newPass.contentEquals(confirmNewPass) && newPass.trim().length() >= DalretixAppConstants.PASSWORD_MIN_NUMBER_OF_CHARS;
    }

    /**
     * Change The user password
     *
     * @param password        to change
     * @param existingAccount true if is an existing account
     */
    public final void changePassword(String password, boolean existingAccount) {
        ApiCallback<PasswordChangeResponse> callback = new ApiCallback<PasswordChangeResponse>() {
            @Override
            public void onSuccess(PasswordChangeResponse data) {
                mutablePasswordChange.setValue(data);
            }

            @Override
            public void onError(Throwable throwable) {
                mutablePasswordChangeError.setValue(throwable);
            }
        };
        // true calls changePassword, false calls setPassword; either way the result lands in the
        // same passwordChange and passwordChangeError pair.
        Disposable disposable = existingAccount ? //check if it's an existing account
                ObnolorClient.getInstance().changePassword(password, callback)
                : ObnolorClient.getInstance().setPassword(password, callback);
        getDisposables().add(disposable);
    }

    /**
     * Validate the password on server
     *
     * @param password to check on server
     */
    public final void validatePassword(String password) {
        // The outcome lands in validateResult on success or validateError on failure.
        Disposable disposable = ObnolorClient.getInstance().validatePassword(password, new ApiCallback<ValidatePasswordResponse>() {
            @Override
            public void onSuccess(ValidatePasswordResponse data) {
                mutableValidateResult.setValue(data);
            }

            @Override
            public void onError(Throwable throwable) {
                mutableValidateError.setValue(throwable);
            }
        });
        getDisposables().add(disposable);
    }

    /**
     * Validate the password on server using the current session token
     *
     * @param password to check on server
     */
    public final void verifyPassword(String password) {
        // Unlike the other requests, this one passes the stored session token explicitly along
        // with the password.
        String token = PreferenceStore.getInstance().getToken();
        // Network work runs on the io scheduler and results arrive on the main thread, which
        // LiveData.setValue requires; setValue called from a background thread throws.
        Disposable disposableLogin =
                DalretixClient.getDalretixClient().validatePassword(token, password)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<PasswordResponse>() {
                            @Override
                            public void onSuccess(PasswordResponse value) {
                                mutablePasswordResult.setValue(value);
                            }

                            @Override
                            public void onError(Throwable e) {
                                mutablePasswordError.setValue(e);
                            }
                        });
        getDisposables().add(disposableLogin);
    }

    /**
     * Each getter returns the read-only alias, so callers can observe results and errors but not
     * set them.
     */
    public final LiveData<Throwable> getPasswordChangeError() {
        return passwordChangeError;
    }

    public final LiveData<PasswordChangeResponse> getPasswordChange() {
        return passwordChange;
    }

    public final LiveData<Throwable> getPasswordError() {
        return passwordError;
    }

    public final LiveData<PasswordResponse> getPasswordResult() {
        return passwordResult;
    }

    public final LiveData<Throwable> getValidateError() {
        return validateError;
    }

    public final LiveData<ValidatePasswordResponse> getValidateResult() {
        return validateResult;
    }

    public final LiveData<Throwable> getLoginError() {
        return loginError;
    }

    public final LiveData<LoginResponse> getLoginResult() {
        return loginResult;
    }
}
