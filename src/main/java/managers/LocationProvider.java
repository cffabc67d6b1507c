package managers;

import com.evdavel.cloudmatixsdk.models.User;

/**
 * Holds the logged-in user for the whole process. The user's home location (latitude and
 * longitude) and customer uuid are read from it, which is what getLocation() hands out.
 */
public class LocationProvider {

    /** Read from Kotlin as LocationProvider.instance. */
    public static final LocationProvider instance = new LocationProvider();

    /**
     * Null until setUser or saveUser runs; getUser, getCurrentUser and getLocation all return this
     * one field, so they always agree.
     */
    private User user;

    /**
     * Private, so the static instance is the only holder in the process.
     */
    private LocationProvider() {
    }

    public static LocationProvider getInstance() {
        return instance;
    }

    /**
     * The same holder, for callers that treat it as the session.
     */
    public static LocationProvider getSession() {
        return instance;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public User getCurrentUser() {
        return user;
    }

    /**
     * Only keeps the user in memory; nothing here writes it to storage.
     */
    public void saveUser(User user) {
        setUser(user);
    }

    /**
     * The user, whose latitude and longitude are the home location.
     */
    public User getLocation() {
        return user;
    }
}
