/*
 * Drives the dealer flavor's screens through Robolectric, one activity at a time, against the
 * cloud server that StandInTest starts. Each screen is built from the Intent its predecessor
 * started, via next, so extras travel as they do in the app. The typing, tapping and dialog
 * helpers come from StandInTest, and each runs the main looper first. Results are checked both on
 * screen and in the user records that cloud holds.
 */
package com.dalretix.bluelink;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dalretix.bluelink.activities.AccountEmailActivity;
import com.dalretix.bluelink.activities.AccountPasswordActivity;
import com.dalretix.bluelink.activities.DealerInformationActivity;
import com.dalretix.bluelink.activities.DealerMainAccountInfoActivity;
import com.dalretix.bluelink.activities.DealerPrerequisitesActivity;
import com.dalretix.bluelink.activities.FirstScreenActivity;
import com.dalretix.bluelink.activities.LoginActivity;
import com.dalretix.bluelink.activities.MainThermostatsActivity;
import com.evdavel.cloudmatixsdk.models.ServiceDealerEmployee;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.obnolor.ObnolorClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The dealer app (a build with -Dapp.flavor=dealer): registering a dealer employee and logging in. */
public class DealerTest extends StandInTest {

    @Test
    public void anEmployeeRegistersFromTheFirstScreen() {
        // The owner registered here gets the first name "Kim" from register, which the last
        // assertion relies on.
        register("owner@dealer.example.com", "Owner1234");
        FirstScreenActivity first = firstScreen();
        click(first, R.id.register_button);
        DealerPrerequisitesActivity prerequisites = next(first, DealerPrerequisitesActivity.class);
        // In this flavor the first screen leads to DealerPrerequisitesActivity; next fails the
        // test if a different activity is started.
        click(prerequisites, R.id.b_start_prerequisites);

        AccountEmailActivity email = next(prerequisites, AccountEmailActivity.class);
        type(email, R.id.et_email, "owner@dealer.example.com");
        // The confirmation differs from the e-mail only in its domain. That is enough to keep the
        // enter button disabled, as the next assertion checks.
        type(email, R.id.et_confirm_email, "owner@dealer.example.org");
        assertFalse(email.findViewById(R.id.bt_enter_email).isEnabled());
        type(email, R.id.et_confirm_email, "owner@dealer.example.com");
        click(email, R.id.bt_enter_email);
        // Entering the owner's already registered address brings up a dialog. Its neutral button
        // is tapped before a fresh address is tried.
        clickDialogButton(R.id.b_neutral_dialog);
        enterEmail(email, "tech@dealer.example.com");

        AccountPasswordActivity password = next(email, AccountPasswordActivity.class);
        // An all-digit password is answered with a dialog; only the second, mixed password moves
        // the flow on.
        enterPassword(password, "12345678");
        clickDialogButton(R.id.b_neutral_dialog);
        enterPassword(password, "Service42");

        DealerMainAccountInfoActivity info = next(password, DealerMainAccountInfoActivity.class);
        type(info, R.id.et_first_name, "Nikola");
        type(info, R.id.et_last_name, "Tesla");
        click(info, R.id.bt_enter_update_account_first_step);
        // In the dealer flow the first info step saves at once. The test waits for the dialog that
        // appears rather than going through further steps.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The dialog's message view is found by id; if the dialog has no such view this is null
        // and the next line throws.
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content_message);
        assertEquals(info.getString(R.string.saving_changes), message.getText().toString());

        // The employee record holds the password under "password", unlike the user flow, which
        // checks "password1".
        JsonObject employee = cloud.getUser("tech@dealer.example.com");
        assertEquals("Service42", employee.get("password").getAsString());
        assertEquals("Nikola", employee.get("first_name").getAsString());
        assertEquals("Tesla", employee.get("last_name").getAsString());
        // The owner record still has the first name register gave it, so saving the employee did
        // not overwrite the account it started from.
        assertEquals("Kim", cloud.getUser("owner@dealer.example.com").get("first_name").getAsString());
    }

    @Test
    public void theEmployeeLogsIn() {
        // The employee is created through the client rather than through the screens, so this test
        // covers only logging in.
        ServiceDealerEmployee employee = new ServiceDealerEmployee("fitter@dealer.example.com");
        employee.setPassword("Fitting99");
        Result<ServiceDealerEmployee> saved = new Result<>();
        ObnolorClient.getInstance().updateDealerEmployee(employee, saved);
        // Waits for the save, and fails here if the cloud refused it, before any screen is built.
        saved.awaitData();

        FirstScreenActivity first = firstScreen();
        click(first, R.id.login_button);
        LoginActivity login = next(first, LoginActivity.class);
        type(login, R.id.et_email, "fitter@dealer.example.com");
        type(login, R.id.et_password, "Fitting99");
        click(login, R.id.email_sign_in_button);
        MainThermostatsActivity thermostats = next(login, MainThermostatsActivity.class);

        // Dealer Information, opened from the list, offers no Service Connect: that is the user app's.
        click(thermostats, R.id.service_dealer_button);
        DealerInformationActivity dealer = next(thermostats, DealerInformationActivity.class);
        // isShown is false when the button or any of its parents is not visible.
        assertFalse(dealer.findViewById(R.id.bt_service_dealer_connect).isShown());
    }

    // ---------------------------------------------------------------------------------------------

    /** The first screen, on a phone where the app may show notifications (it asks otherwise). */
    private static FirstScreenActivity firstScreen() {
        // With the notification permission granted, the first screen does not stop to request it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // setup takes the activity through create, start, resume and becoming visible.
        return Robolectric.buildActivity(FirstScreenActivity.class).setup().get();
    }

    /** Builds the screen the given one started, once it has started it. */
    private static <T extends Activity> T next(Activity screen, Class<T> type) {
        // Starting the next screen may follow a network answer, so await keeps running the main
        // looper until one is recorded. peek leaves it queued for the line below.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The started Intent is passed on so the new screen sees the extras the previous one
        // added.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
