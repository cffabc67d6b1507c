/*
 * Walks a new user through the whole registration flow and checks the result in the records of the
 * cloud server that StandInTest starts. It also opens the terms document and requests a password
 * reset. follow moves from each screen to the one it started, after checking that screen's class.
 * awaitDialog polls until the latest dialog is showing and its texts contain the wanted words;
 * texts gathers those words from the whole view tree.
 */
package com.dalretix.bluelink;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalretix.bluelink.activities.AccountCreationConfirmationActivity;
import com.dalretix.bluelink.activities.AccountEmailActivity;
import com.dalretix.bluelink.activities.AccountPasswordActivity;
import com.dalretix.bluelink.activities.AddNewThermostatActivity;
import com.dalretix.bluelink.activities.DocumentViewerActivity;
import com.dalretix.bluelink.activities.FirstScreenActivity;
import com.dalretix.bluelink.activities.ForgotPasswordActivity;
import com.dalretix.bluelink.activities.MainAccountInfoActivity;
import com.dalretix.bluelink.activities.PrerequisitesActivity;
import com.dalretix.bluelink.activities.RegisterAgreementActivity;
import com.dalretix.bluelink.activities.TimeZoneActivity;
import com.dalretix.bluelink.activities.WiFiNetworkSetupActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegistrationTest extends StandInTest {

    @Test
    public void aNewUserRegistersFromTheFirstScreenWithAMadeThermostat() {
        // The thermostat exists on the cloud before anyone owns it. Its two serial parts are the
        // same ones typed into the two fields later, so adding it succeeds.
        cloud.addMadeThermostat("BL0699999", "42");
        // Registering this address first is what makes the e-mail screen report it as in use.
        register("taken@example.com", "Secret123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);

        FirstScreenActivity first = Robolectric.buildActivity(FirstScreenActivity.class).setup().get();
        click(first, R.id.register_button);
        PrerequisitesActivity prerequisites = follow(first, PrerequisitesActivity.class);
        click(prerequisites, R.id.b_start_prerequisites);
        AccountEmailActivity email = follow(prerequisites, AccountEmailActivity.class);
        enterEmail(email, "taken@example.com");
        // The test waits for the in-use message itself, not just any dialog, then taps the neutral
        // button to try another address.
        tap(awaitDialog(email.getString(R.string.email_already_in_use)).findViewById(R.id.b_neutral_dialog));
        enterEmail(email, "grace@example.com");
        // In this flow the thermostat is added right after the e-mail and before the password.
        AddNewThermostatActivity thermostat = follow(email, AddNewThermostatActivity.class);
        // This switches the thermostat screen to typing the serial number, which shows the two
        // serial fields.
        click(thermostat, R.id.b_type_serial_number);
        type(thermostat, R.id.et_serial_number_first_part, "BL0699999");
        type(thermostat, R.id.et_serial_number_second_part, "42");
        click(thermostat, R.id.enter_button);
        tap(awaitDialog(thermostat.getString(R.string.thermostat_successfully_added)).findViewById(R.id.b_neutral_dialog));
        AccountPasswordActivity password = follow(thermostat, AccountPasswordActivity.class);
        enterPassword(password, "12345678");
        // "entirely numeric" is matched as a fragment of the dialog's text, so a longer message
        // containing it still passes.
        tap(awaitDialog("entirely numeric").findViewById(R.id.b_neutral_dialog));
        enterPassword(password, "Compile42");
        MainAccountInfoActivity info = follow(password, MainAccountInfoActivity.class);
        type(info, R.id.et_first_name, "Grace");
        type(info, R.id.et_last_name, "Hopper");
        // The first step is followed straight by the second. The address fields are only typed
        // after that, once the second step has moved the screen on.
        click(info, R.id.bt_enter_update_account_first_step);
        click(info, R.id.bt_enter_update_account_second_step);
        type(info, R.id.et_first_address, "12 Main St");
        type(info, R.id.et_second_address, "Apt 4");
        type(info, R.id.et_city, "Arlington");
        type(info, R.id.et_state_province, "VA");
        type(info, R.id.et_zip_code, "22201");
        // The fourth step checks the address with the cloud, and a dialog comes up; its neutral
        // button continues with the address as typed.
        click(info, R.id.bt_enter_update_account_fourth_step);
        // The stand-in knows no addresses, so the app offers to go on with the address unchecked.
        tap(awaitDialog("").findViewById(R.id.b_neutral_dialog));
        type(info, R.id.et_phone, "5550199");
        click(info, R.id.ib_done_update_account_fifth_step);
        TimeZoneActivity zone = follow(info, TimeZoneActivity.class);
        RecyclerView list = zone.findViewById(R.id.rv_timezones_list);
        // Measuring and laying out the list at a fixed 1080 by 1920 makes it bind its rows.
        // Without this, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Position 1 is the list's second time zone. Which zone is chosen does not matter; the
        // test only checks that one was saved.
        tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_list_item));
        click(zone, R.id.enter_button);
        RegisterAgreementActivity agreement = follow(zone, RegisterAgreementActivity.class);
        click(agreement, R.id.ib_agree);
        AccountCreationConfirmationActivity confirmation = follow(agreement, AccountCreationConfirmationActivity.class);
        click(confirmation, R.id.bt_register);
        // The confirmation button registers the account, and the test waits for the
        // account-created dialog before reading the record.
        tap(awaitDialog(confirmation.getString(R.string.account_created)).findViewById(R.id.b_neutral_dialog));

        JsonObject user = cloud.getUser("grace@example.com");
        assertEquals("Compile42", user.get("password1").getAsString());
        // The two address lines are stored joined by one space: "12 Main St" and "Apt 4" become
        // "12 Main St Apt 4".
        assertEquals("12 Main St Apt 4", user.get("address").getAsString());
        assertNotNull(user.get("timezone"));
        // After registering, the app goes on to Wi-Fi setup. The DeviceUUIDKey extra names the
        // thermostat added earlier, whose owner must now be the new user.
        Intent next = follow(confirmation);
        assertEquals(WiFiNetworkSetupActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("grace@example.com", cloud.getDevice(next.getStringExtra("DeviceUUIDKey")).get("owner").getAsString());
    }

    @Test
    public void readingTheTermsShowsTheirText() {
        // Built without an Intent, the agreement screen opens on its own with no data from an
        // earlier step.
        RegisterAgreementActivity agreement = Robolectric.buildActivity(RegisterAgreementActivity.class).setup().get();
        click(agreement, R.id.ib_terms_and_conditions);
        // tap has already run the main looper, so the document viewer's Intent is queued without
        // waiting.
        Intent intent = shadowOf(agreement).getNextStartedActivity();
        DocumentViewerActivity viewer = Robolectric.buildActivity(DocumentViewerActivity.class, intent).setup().get();
        String text = ((TextView) viewer.findViewById(R.id.document_viewer_content)).getText().toString();
        assertTrue(text.contains("Terms and Conditions"));
        assertTrue(text.contains("SMART CONNECT"));
    }

    @Test
    public void requestingAPasswordResetConfirmsTheEmailWasSent() {
        register("forgetful@example.com", "Remember1");
        ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        type(screen, R.id.et_email_value, "forgetful@example.com");
        click(screen, R.id.enter_button);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The dialog's full text is the assertion message, so a failure shows what the dialog
        // said.
        assertTrue(texts(ShadowDialog.getLatestDialog()), texts(ShadowDialog.getLatestDialog()).contains(screen.getString(R.string.reset_password_response_message)));
    }

    // ---------------------------------------------------------------------------------------------

    /** The activity the screen started next, once it has started one. */
    private static Intent follow(Activity screen) {
        // Polls, running the main looper, for up to ten seconds, since the next screen may start
        // only after a network answer.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Opens the screen that the given one started, checking that it is the expected one. */
    private static <T extends Activity> T follow(Activity screen, Class<T> expected) {
        Intent next = follow(screen);
        // Comparing class names catches the flow taking a different branch than the test expects.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The dialog on screen once it shows the given text. */
    private static Dialog awaitDialog(String text) {
        // The latest dialog is read again on every poll, so a dialog that replaces an earlier one
        // is still found.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog()).contains(text));
        return ShadowDialog.getLatestDialog();
    }

    private static String texts(Dialog dialog) {
        // The decor view is the window's root, so the search covers the dialog's title, message
        // and buttons alike.
        return texts(dialog.getWindow().getDecorView());
    }

    /**
     * Walks the tree depth first and adds each TextView's text followed by a newline. Buttons and
     * EditTexts are TextViews, so their labels and input are included.
     */
    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) all.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
