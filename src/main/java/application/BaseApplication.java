package application;

import android.app.Application;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.constants.DalretixAppConstants;
import com.dalretix.bluelink.network.DalretixClient;
import com.jakewharton.threetenabp.AndroidThreeTen;

import app.obnolor.ObnolorClient;
import app.util.AppPreferences;
import app.util.ReviewReminder;
import app.util.UnauthorizedInterceptor;

/**
 * Sets up, before any screen opens, what the app expects initialised before first use: the
 * preference stores, the cloud client with its unauthorized-response interceptor, the app's own
 * network factory and the time-zone data. Server addresses come from the settings in
 * res/values/settings.xml.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Initialised first, before the other setup steps run.
        AndroidThreeTen.init(this);
        AppPreferences.init(this);
        ReviewReminder.initialize();
        // DEVICE_URL is a static field that holds the resource value only once this line has run.
        DalretixAppConstants.DEVICE_URL = getString(R.string.device_url);
        // Both clients get the same server_url; only the cloud client gets the unauthorized
        // interceptor.
        ObnolorClient.initializeWithUrl(this, getString(R.string.server_url), new UnauthorizedInterceptor());
        DalretixClient.init(getString(R.string.server_url));
    }
}
