package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.constants.DalretixAppConstants;

import app.util.AppUtils;
import app.util.SingleLiveEvent;
import app.util.ViewExtensionsKt;

import io.reactivex.disposables.CompositeDisposable;
import kotlin.Pair;

import java.util.Objects;

/**
 * Base view model containing common functions for
 * simple view modals
 */

public class BaseViewModel extends ApplicationViewModel {

    /**
     * Owns every request started by subclasses. All of them are disposed together when the view
     * model is cleared.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Loading status
     * true when loading indicator is visible
     */
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    /**
     * Fired when the user session token is expired anc the auth should occur again
     */
    private final SingleLiveEvent<Void> sessionExpired = new SingleLiveEvent<>();

    /**
     * Fired with a message or an error code to show
     */
    private final SingleLiveEvent<Pair<String, Integer>> errorMessage = new SingleLiveEvent<>();

    /**
     * Fired when error occurs with toast message
     */
    private final SingleLiveEvent<Pair<String, Integer>> toastMessage = new SingleLiveEvent<>();

    public BaseViewModel(Application app) {
        super(app);
    }

    @Override
    protected void onCleared() {
        // Requests are disposed before the parent clears, so no callback runs against a cleared
        // view model.
        compositeDisposable.clear();
        super.onCleared();
    }

    protected final CompositeDisposable getDisposables() {
        return compositeDisposable;
    }

    /**
     * Handle components errors here
     *
     * @param e the error that occurred
     */
    protected final void handleError(Throwable e) {
        // Any failure ends the loading state first, so the indicator never stays visible after an
        // error.
        hideLoading();
        // An unauthorized error code asks for a new login, except on dealer builds. Every other
        // error shows the generic toast.
        if (Objects.equals(DalretixAppConstants.ERROR_UNAUTHORIZED, AppUtils.getErrorCode(e)) && !AppUtils.isDealerBuild()) {
            // Posted rather than set, so it is safe to call off the main thread.
            sessionExpired.postNull();
        } else {
            toastMessage.setValue((Pair) ViewExtensionsKt.wrapValue(getHostApp().getString(R.string.general_error)));
        }
    }

    /**
     * Show loading indicator
     */
    public final void showLoading() {
        loading.setValue(true);
    }

    /**
     * Hide loading indicator
     */
    public final void hideLoading() {
        loading.setValue(false);
    }

    public final MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public final SingleLiveEvent<Pair<String, Integer>> getErrorMessage() {
        return errorMessage;
    }

    public final SingleLiveEvent<Pair<String, Integer>> getToastMessage() {
        return toastMessage;
    }

}
