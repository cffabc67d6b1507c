package app.viewmodel;

import android.app.Application;

import app.obnolor.ApiCallback;
import app.obnolor.ObnolorClient;
import app.util.SingleLiveEvent;

import com.evdavel.cloudmatixsdk.models.User;
import com.evdavel.cloudmatixsdk.models.UserData;

import managers.LocationProvider;

/**
 * Saves the user's timezone choice (zone, its label and daylight saving) on the server. The
 * updated user or the error is delivered once through its event.
 */
public final class TimeZoneViewModel extends BaseViewModel {
    /**
     * Events rather than plain LiveData, so a recreated screen does not handle the same saved user
     * or error a second time.
     */
    private final SingleLiveEvent<User> userEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Throwable> errorEvent = new SingleLiveEvent<>();

    public TimeZoneViewModel(Application app) {
        super(app);
    }

    public final SingleLiveEvent<User> getUserEvent() {
        return userEvent;
    }

    public final SingleLiveEvent<Throwable> getErrorEvent() {
        return errorEvent;
    }

    /**
     * Sends a user carrying only the timezone fields; the current user's uuid selects the record.
     */
    public final void updateTimezone(String timezone, String label, boolean daylightSaving) {
        // With no current user, the uuid is null and the request carries no record id.
        User current = LocationProvider.getInstance().getUser();
        // Apart from the timezone given here, only uuid, label and daylight saving are set on this
        // user.
        User user = new User(timezone);
        user.setUuid(current != null ? current.getUuid() : null);
        user.setTimezoneLabel(label);
        // A fresh UserData, so dst is the only user data field sent.
        UserData userData = new UserData();
        userData.setDst(daylightSaving);
        user.setUserData(userData);
        getDisposables().add(ObnolorClient.getInstance().updateUser(user, new ApiCallback<User>() {
            @Override
            public void onSuccess(User result) {
                userEvent.setValue(result);
            }

            @Override
            public void onError(Throwable throwable) {
                errorEvent.setValue(throwable);
            }
        }));
    }
}
