/*
 * Calls ObnolorClient and the app's network service directly against the cloud server that
 * StandInTest starts for the class. Each Result collects a callback's outcome. Its awaitData or
 * awaitError keeps running the main looper until an answer arrives or ten seconds pass.
 */
package com.dalretix.bluelink;

import com.dalretix.bluelink.models.networkmodels.ExistsResponse;
import com.dalretix.bluelink.network.DalretixNetworkServiceFactory;
import com.evdavel.cloudmatixsdk.network.responseModels.LoginResponse;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.obnolor.ObnolorClient;
import preferences.PreferenceStore;
import retrofit2.HttpException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CloudClientTest extends StandInTest {

    @Test
    public void theAppStartsWithItsCloudClientReady() {
        // Robolectric builds the application class named by the app's manifest, so this checks
        // that the app itself, not a plain Application, is under test.
        assertTrue(RuntimeEnvironment.getApplication() instanceof DalretixApp);
        Result<LoginResponse> login = new Result<>();
        ObnolorClient.getInstance().loginWithEmail("nobody@example.com", "secret", login);
        // The e-mail was never registered, so an HTTP failure is the expected outcome. Getting
        // that failure at all shows the client was set up and reached the server.
        assertTrue(login.awaitError() instanceof HttpException);
    }

    @Test
    public void aRegisteredUserLogsInAndTheTokenIsKept() {
        register("ann@example.com", "Secret123");

        Result<LoginResponse> login = new Result<>();
        ObnolorClient.getInstance().loginWithEmail("ann@example.com", "Secret123", login);
        // awaitData turns any error callback into an AssertionError, so a refused login fails here
        // rather than at the assertions.
        String key = login.awaitData().getKey();

        assertFalse(key.isEmpty());
        // The login stores the returned key in PreferenceStore under "token"; later requests made
        // through the client rely on that stored value.
        assertEquals(key, PreferenceStore.getInstance().getString("token"));
    }

    @Test
    public void aWrongPasswordIsRefused() {
        register("bob@example.com", "Secret123");

        Result<LoginResponse> login = new Result<>();
        ObnolorClient.getInstance().loginWithEmail("bob@example.com", "wrong", login);

        // The cast fails the test with a ClassCastException if the error is anything other than an
        // HttpException.
        assertEquals(400, ((HttpException) login.awaitError()).code());
    }

    @Test
    public void theAppServiceTellsWhetherAnEmailIsTaken() {
        register("cy@example.com", "Secret123");

        // This bypasses ObnolorClient. blockingGet holds the test thread until the call yields a
        // value or throws.
        ExistsResponse taken = DalretixNetworkServiceFactory.getInstance().getApi().validateEmail("cy@example.com").blockingGet();
        ExistsResponse free = DalretixNetworkServiceFactory.getInstance().getApi().validateEmail("dee@example.com").blockingGet();

        assertTrue(taken.exists());
        assertFalse(free.exists());
    }
}
