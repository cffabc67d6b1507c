package com.dalretix.bluelink;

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
import com.evdavel.cloudmatixsdk.models.UtilityDevice;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.obnolor.ObnolorClient;
import preferences.PreferenceStore;
import session.SessionManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegistrationTest extends StandInTest {

    @Test
    public void registeringStartsWithThePrerequisitesAndTheEmail() {
        FirstScreenActivity first = Robolectric.buildActivity(FirstScreenActivity.class).setup().get();
        first.findViewById(R.id.register_button).performClick();
        Intent prerequisites = shadowOf(first).getNextStartedActivity();
        assertEquals(PrerequisitesActivity.class.getName(), prerequisites.getComponent().getClassName());

        PrerequisitesActivity screen = Robolectric.buildActivity(PrerequisitesActivity.class, prerequisites).setup().get();
        screen.findViewById(R.id.b_start_prerequisites).performClick();
        Intent email = shadowOf(screen).getNextStartedActivity();
        assertEquals(AccountEmailActivity.class.getName(), email.getComponent().getClassName());
        assertEquals("REGISTER_EMAIL", email.getStringExtra("EMAIL_TYPE"));
        assertTrue(email.getBooleanExtra("IS_USER_ACCOUNT", false));
    }

    @Test
    public void aFreeEmailGoesOnToAddingTheThermostat() {
        AccountEmailActivity screen = emailScreen();
        enterEmail(screen, "new.user@example.com");
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddNewThermostatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("new.user@example.com", next.getStringExtra("ADD_THERMOSTAT_SCREEN_OWNER"));
        assertEquals("new.user@example.com", SessionManager.getInstance().getEmail());
    }

    @Test
    public void aTakenEmailIsRefused() {
        register("taken@example.com", "Secret123");
        AccountEmailActivity screen = emailScreen();
        enterEmail(screen, "taken@example.com");
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains(screen.getString(R.string.email_already_in_use)));
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aValidPasswordGoesOnToTheAccountInfo() {
        AccountPasswordActivity screen = passwordScreen();
        enterPassword(screen, "Warm4Winter");
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainAccountInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Warm4Winter", SessionManager.getInstance().getPassword());
    }

    @Test
    public void aPasswordTheCloudRefusesIsShownWithItsReason() {
        AccountPasswordActivity screen = passwordScreen();
        enterPassword(screen, "12345678");
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("entirely numeric"));
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void fillingTheAccountInfoGoesOnToTheTimeZone() {
        Intent intent = new Intent().putExtra("register_type", "register_value");
        MainAccountInfoActivity screen = Robolectric.buildActivity(MainAccountInfoActivity.class, intent).setup().get();
        type(screen, R.id.et_first_name, "Ada");
        type(screen, R.id.et_last_name, "Byron");
        click(screen, R.id.bt_enter_update_account_first_step);
        type(screen, R.id.et_company_name, "Engines Ltd");
        click(screen, R.id.bt_enter_update_account_second_step);
        type(screen, R.id.et_first_address, "12 Main St");
        type(screen, R.id.et_city, "Springfield");
        type(screen, R.id.et_state_province, "IL");
        type(screen, R.id.et_zip_code, "62701");
        click(screen, R.id.bt_enter_update_account_fourth_step);
        // The stand-in knows no addresses, so the app offers to go on with the address unchecked.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.b_neutral_dialog).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        type(screen, R.id.et_phone, "5550100");
        click(screen, R.id.ib_done_update_account_fifth_step);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TimeZoneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("register_value", next.getStringExtra("register_type"));
        SessionManager session = SessionManager.getInstance();
        assertEquals("Ada", session.getFirstName());
        assertEquals("Byron", session.getLastName());
        assertEquals("Engines Ltd", session.getCompanyName());
        assertEquals("Springfield", session.getCity());
        assertEquals("12 Main St", session.getAddress1());
        assertTrue(session.getPhoneNumber().endsWith("5550100"));
    }

    @Test
    public void pickingATimeZoneGoesOnToTheTerms() {
        Intent intent = new Intent().putExtra("register_type", "register_value");
        TimeZoneActivity screen = Robolectric.buildActivity(TimeZoneActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_timezones_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        row.itemView.findViewById(R.id.tv_list_item).performClick();
        String picked = ((TextView) row.itemView.findViewById(R.id.tv_list_item)).getText().toString();
        click(screen, R.id.enter_button);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(RegisterAgreementActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(SessionManager.getInstance().getTimezone());
        assertEquals(picked, app.util.TimezoneUtils.findDisplayNameByNameOrValue(screen, SessionManager.getInstance().getTimezone()));
        assertTrue(SessionManager.getInstance().getDst());
    }

    @Test
    public void agreeingToTheTermsGoesOnToCreatingTheAccount() {
        RegisterAgreementActivity screen = Robolectric.buildActivity(RegisterAgreementActivity.class).setup().get();
        click(screen, R.id.ib_agree);
        assertEquals(AccountCreationConfirmationActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void readingTheTermsShowsTheirText() {
        RegisterAgreementActivity agreement = Robolectric.buildActivity(RegisterAgreementActivity.class).setup().get();
        click(agreement, R.id.ib_terms_and_conditions);
        Intent intent = shadowOf(agreement).getNextStartedActivity();
        DocumentViewerActivity viewer = Robolectric.buildActivity(DocumentViewerActivity.class, intent).setup().get();
        String text = ((TextView) viewer.findViewById(R.id.document_viewer_content)).getText().toString();
        assertTrue(text.contains("Terms and Conditions"));
        assertTrue(text.contains("SMART CONNECT"));
    }

    @Test
    public void theAccountIsCreatedOnTheCloudAndTheUserLoggedIn() {
        // The thermostat checked at the start of registration is known to the cloud.
        session("installer@example.com", "Install123");
        Result<UtilityDevice> known = new Result<>();
        ObnolorClient.getInstance().addUtilityDevice("BL0699999", "4242", known);
        known.awaitData();
        PreferenceStore.getInstance().setSessionToken(null);

        SessionManager session = SessionManager.getInstance();
        session.setEmail("grace@example.com");
        session.setPassword("Compile42");
        session.setFirstName("Grace");
        session.setLastName("Hopper");
        session.setPhone("5550199");
        session.setPhonePrefix("+1");
        session.setCity("Arlington");
        session.setState("VA");
        session.setTimezone("America/New_York");
        session.setDaylightSaving(true);
        session.setSerialNumber("BL0699999");
        session.setActivationCode("4242");

        AccountCreationConfirmationActivity screen = Robolectric.buildActivity(AccountCreationConfirmationActivity.class).setup().get();
        click(screen, R.id.bt_register);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog created = ShadowDialog.getLatestDialog();
        assertTrue(texts(created), texts(created).contains(screen.getString(R.string.account_created)));

        JsonObject user = cloud.getUser("grace@example.com");
        assertEquals("Grace", user.get("first_name").getAsString());
        assertEquals("America/New_York", user.get("timezone").getAsString());
        assertNotNull(PreferenceStore.getInstance().getToken());

        created.findViewById(R.id.b_neutral_dialog).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(WiFiNetworkSetupActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("BL0699999", next.getStringExtra("DeviceSerialNo"));
        assertNotNull(next.getStringExtra("DeviceUUIDKey"));
    }

    @Test
    public void requestingAPasswordResetConfirmsTheEmailWasSent() {
        register("forgetful@example.com", "Remember1");
        ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        type(screen, R.id.et_email_value, "forgetful@example.com");
        click(screen, R.id.enter_button);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog()), texts(ShadowDialog.getLatestDialog()).contains(screen.getString(R.string.reset_password_response_message)));
    }

    // ---------------------------------------------------------------------------------------------

    private static AccountEmailActivity emailScreen() {
        Intent intent = new Intent().putExtra("EMAIL_TYPE", "REGISTER_EMAIL").putExtra("IS_USER_ACCOUNT", true);
        return Robolectric.buildActivity(AccountEmailActivity.class, intent).setup().get();
    }

    private static void enterEmail(Activity screen, String email) {
        type(screen, R.id.et_email, email);
        type(screen, R.id.et_confirm_email, email);
        click(screen, R.id.bt_enter_email);
    }

    private static AccountPasswordActivity passwordScreen() {
        // Nobody is logged in while registering.
        PreferenceStore.getInstance().setSessionToken(null);
        Intent intent = new Intent().putExtra("PASSWORD_TYPE", "REGISTER_PASSWORD").putExtra("IS_USER_ACCOUNT", true);
        return Robolectric.buildActivity(AccountPasswordActivity.class, intent).setup().get();
    }

    private static void enterPassword(Activity screen, String password) {
        type(screen, R.id.et_password, password);
        type(screen, R.id.et_confirm_password, password);
        click(screen, R.id.bt_enter_password);
    }

    private static String texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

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
