package com.dalretix.bluelink;

import android.app.Activity;
import android.app.Instrumentation;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import com.evdavel.cloudmatixsdk.models.StateData;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;
import com.evdavel.cloudmatixsdk.network.responseModels.LoginResponse;
import com.evdavel.cloudmatixsdk.network.responseModels.RegisterResponse;

import app.obnolor.ApiCallback;
import app.obnolor.ObnolorClient;
import standin.CloudStandIn;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that reach the cloud: the stand-in server runs on the port the app's settings
 * name, and results delivered on the main thread are waited for by running its looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    protected static CloudStandIn cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = new CloudStandIn();
        cloud.start();
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    /** Screens a test leaves open stop with it: the app's event bus outlives the test, and they would answer its events. */
    @After
    public void closeOpenScreens() {
        // Only resumed activities are paused and stopped here; they are not destroyed.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (Activity activity : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            instrumentation.callActivityOnPause(activity);
            instrumentation.callActivityOnStop(activity);
        }
    }

    /** Registers a user on the cloud through the app's client. */
    protected static void register(String email, String password) {
        Result<RegisterResponse> registered = new Result<>();
        // The user name is the part of the e-mail before '@'. An e-mail without '@' makes indexOf
        // return -1, and substring then throws. The password is passed twice, as password and
        // confirmation.
        ObnolorClient.getInstance().register(email.substring(0, email.indexOf('@')), password, password, email,
                "5550100", "Kim", "Park", "1 Main St", registered);
        registered.awaitData();
    }

    /** Registers a user and opens a session for it through the client. */
    protected static void session(String email, String password) {
        register(email, password);
        Result<LoginResponse> session = new Result<>();
        ObnolorClient.getInstance().loginWithEmail(email, password, session);
        session.awaitData();
    }

    /** The thermostat reports a state to the cloud; returns the device as the cloud then holds it. */
    protected static UtilityDevice reportState(UtilityDevice device, StateData state) {
        Result<UtilityDevice> sent = new Result<>();
        ObnolorClient.getInstance().sendDeviceState(device.getUuid(), state, sent);
        return sent.awaitData();
    }

    /** Names a thermostat on the cloud, as the rename screen does; returns the device as the cloud then holds it. */
    protected static UtilityDevice named(UtilityDevice device, String name) {
        // The device passed in is changed as well; its name is set before it is sent.
        device.setName(name);
        Result<UtilityDevice> saved = new Result<>();
        ObnolorClient.getInstance().updateUtilityDevice(device.getUuid(), device, saved);
        return saved.awaitData();
    }

    protected static void type(Activity screen, int id, String text) {
        // Posted main-thread work runs before the text is set, so the field is not reset
        // afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected static void click(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        tap(screen.findViewById(id));
    }

    /** The text a screen's view shows. */
    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Types an e-mail into both fields of the e-mail screen and enters it. */
    protected static void enterEmail(Activity screen, String email) {
        type(screen, R.id.et_email, email);
        type(screen, R.id.et_confirm_email, email);
        click(screen, R.id.bt_enter_email);
    }

    /** Types a password into both fields of the password screen and enters it. */
    protected static void enterPassword(Activity screen, String password) {
        type(screen, R.id.et_password, password);
        type(screen, R.id.et_confirm_password, password);
        click(screen, R.id.bt_enter_password);
    }

    /** Taps a view as a user can: one that is shown, enabled and not empty (a text shows a text or an icon, a switch its thumb, an image its image). */
    protected static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        // A view that is laid out with no size, hidden, disabled or empty fails here instead of
        // being clicked where a user could not.
        assertTrue("shown, enabled and not empty: " + view, view.isShown() && view.isEnabled()
                && view.getWidth() > 0 && view.getHeight() > 0
                && (!(view instanceof TextView) || ((TextView) view).length() > 0
                        || Arrays.stream(((TextView) view).getCompoundDrawables()).anyMatch(Objects::nonNull)
                        || view instanceof SwitchCompat && ((SwitchCompat) view).getThumbDrawable() != null)
                && (!(view instanceof ImageView) || ((ImageView) view).getDrawable() != null));
        view.performClick();
        // Runs the work the click handler posted, so the caller sees its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the screen, as a user swipes, until the view lies whole on it; fails if it can't be brought there. */
    protected static void scrollTo(View view) {
        // With immediate set to true the scroll happens without animation, so the check right
        // after it sees the final position.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertOnScreen(view);
    }

    /** The view lies whole on the screen (a text with at least a line's height). */
    protected static void assertOnScreen(View view) {
        Rect seen = new Rect();
        // A visible rectangle the same size as the view means that no edge is clipped by the
        // screen or a parent.
        assertTrue("on screen: " + view, view.getHeight() > 0 && view.getGlobalVisibleRect(seen)
                && seen.width() == view.getWidth() && seen.height() == view.getHeight()
                && (!(view instanceof TextView) || view.getHeight() >= ((TextView) view).getLineHeight()));
    }

    /** Clicks a button of the dialog showing, once one shows. */
    protected static void clickDialogButton(int button) {
        // The latest dialog may be one that was already dismissed, so the wait also requires it to
        // be showing.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(button));
    }

    protected static void await(BooleanSupplier done) {
        // The limit is 10 seconds. Each round runs the main looper, which delivers callbacks
        // posted there, then sleeps 10 ms so background threads can progress.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the test as an unchecked exception.
                throw new RuntimeException(e);
            }
        }
    }

    /** Collects what an ApiCallback is handed. */
    protected static class Result<T> implements ApiCallback<T> {
        /**
         * Callbacks may arrive on a thread other than the one that waits, so both values are
         * atomic references.
         */
        final AtomicReference<T> data = new AtomicReference<>();
        final AtomicReference<Throwable> error = new AtomicReference<>();

        @Override
        public void onSuccess(T value) {
            data.set(value);
        }

        @Override
        public void onError(Throwable throwable) {
            error.set(throwable);
        }

        public T awaitData() {
            // A success handed null leaves data null, so it is not told apart from no answer yet
            // and the wait runs on to its limit.
            await(() -> data.get() != null || error.get() != null);
            // If both were set, the error wins.
            if (error.get() != null) throw new AssertionError(error.get());
            return data.get();
        }

        public Throwable awaitError() {
            await(() -> data.get() != null || error.get() != null);
            // A success where an error was expected fails with the value received.
            if (error.get() == null) fail("expected an error, got " + data.get());
            return error.get();
        }
    }
}
