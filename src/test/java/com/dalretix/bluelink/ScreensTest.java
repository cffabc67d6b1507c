/*
 * Checks what screens show and where they lead, through Robolectric activities and against the
 * cloud server StandInTest starts. assertAtRest and assertTheDocumentLinksOpen hold checks that
 * are applied to both the launcher and the login screen. Another test controls the review prompt
 * by backdating the stored reminder time in AppPreferences. The last one fills a thermostat list
 * through the client, then signs in through the screen. Every check runs the main looper first, so
 * posted work has finished before views are read.
 */
package com.dalretix.bluelink;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalretix.bluelink.activities.DocumentViewerActivity;
import com.dalretix.bluelink.activities.FirstScreenActivity;
import com.dalretix.bluelink.activities.LoginActivity;
import com.dalretix.bluelink.activities.MainThermostatsActivity;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.obnolor.ApiCallback;
import app.obnolor.ObnolorClient;
import app.util.AppPreferences;
import dialogs.UpdateDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScreensTest extends StandInTest {

    @Test
    public void theLauncherShowsItsButtonsAndOpensLogin() {
        FirstScreenActivity activity = Robolectric.buildActivity(FirstScreenActivity.class).setup().get();
        Button login = activity.findViewById(R.id.login_button);
        Button register = activity.findViewById(R.id.register_button);

        assertEquals(View.VISIBLE, login.getVisibility());
        assertEquals(View.VISIBLE, register.getVisibility());
        // The launcher has none of the back, outdoor or spinner views shown.
        assertAtRest(activity);
        assertTheDocumentLinksOpen(activity);
        tap(login);
        // tap has run the main looper after the click, so a start made on the click is already
        // recorded.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertAtRest(loginScreen);
        assertTheDocumentLinksOpen(loginScreen);
    }

    /** A screen whose code shows no back button, outdoor temperature or spinner of its own shows none of them. */
    private static void assertAtRest(Activity screen) {
        // Work posted to the main thread, such as showing a spinner, runs before visibility is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Covers the two back buttons, the back label, the outdoor label and the progress layout.
        // An id missing from the screen counts as not shown.
        int[] ids = {R.id.ib_left_back, R.id.ib_right_back, R.id.tv_back_top_label, R.id.tv_outdoor_label, R.id.progress_layout};
        for (int id : ids) {
            View view = screen.findViewById(id);
            // The failure message is the id's resource name, so a failure names the view at fault.
            assertFalse(screen.getResources().getResourceEntryName(id), view != null && view.isShown());
        }
    }

    /** The Terms and Privacy links of a screen can be seen and tapped, and open their documents. */
    private static void assertTheDocumentLinksOpen(Activity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        // Each pair holds a link's view id and the string id of the title its document must
        // contain.
        int[][] links = {{R.id.tv_terms_conditions, R.string.terms_conditions_activity_title},
                {R.id.tv_privacy_statement, R.string.privacy_policy_activity_title}};
        for (int[] link : links) {
            View view = screen.findViewById(link[0]);
            // The view is measured without bounds, so a link with no text or size measures zero on
            // one side and the check fails.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            assertTrue(view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0);
            tap(view);
            DocumentViewerActivity viewer = Robolectric.buildActivity(DocumentViewerActivity.class,
                    shadowOf(screen).getNextStartedActivity()).setup().get();
            String text = ((TextView) viewer.findViewById(R.id.document_viewer_content)).getText().toString();
            // The document text is the failure message, so a failure shows what was opened
            // instead.
            assertTrue(text, text.contains(screen.getString(link[1])));
        }
    }

    @Test
    public void theReviewPromptOpensOnTheLoginScreenAfter30DaysAndNeverKeepsItAway() {
        // 31 × 24 × 60 × 60 × 1000 = 2,678,400,000 ms. That is past the int range, so the leading
        // 31L keeps the product in long arithmetic.
        long thirtyOneDays = 31L * 24 * 60 * 60 * 1000;
        // The last reminder is pretended to be 31 days ago, past the 30-day gap, so the login
        // screen shows the prompt when it is created.
        AppPreferences.getInstance().saveLong("LAST_REVIEW_REMINDER_TIME", System.currentTimeMillis() - thirtyOneDays);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof UpdateDialog && prompt.isShowing());
        View header = prompt.findViewById(R.id.v_content_review_dialog);
        // The header must have height and end within its parent, so it is neither collapsed nor
        // cut off.
        assertTrue(header.getHeight() > 0 && header.getBottom() <= ((View) header.getParent()).getHeight());
        assertEquals(login.getString(R.string.review_question), ((TextView) prompt.findViewById(R.id.tv_review_text)).getText().toString());
        Button never = prompt.findViewById(R.id.b_disagree_to_review);
        assertEquals("Never", never.getText().toString());
        tap(never);
        // Tapping Never has to close the prompt.
        assertFalse(prompt.isShowing());

        // The time is backdated again, so a prompt held back by the stored time alone would show
        // once more.
        AppPreferences.getInstance().saveLong("LAST_REVIEW_REMINDER_TIME", System.currentTimeMillis() - thirtyOneDays);
        Robolectric.buildActivity(LoginActivity.class).setup();
        // The latest dialog is still the old one, so the new login screen opened no prompt: Never
        // is remembered apart from the reminder time.
        assertSame(prompt, ShadowDialog.getLatestDialog());
    }

    @Test
    public void loggingInListsTheUsersThermostats() {
        // The session gives the client a token, so the thermostat below is added under this user.
        session("eve@example.com", "Secret123");
        Result<UtilityDevice> added = new Result<>();
        ObnolorClient.getInstance().addUtilityDevice("BL0612345", "7777", added);
        // The new name is saved to the cloud, so the list must show it as given there.
        named(added.awaitData(), "Living room");

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_email)).setText("eve@example.com");
        ((EditText) login.findViewById(R.id.et_password)).setText("Secret123");
        tap(login.findViewById(R.id.email_sign_in_button));
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainThermostatsActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<MainThermostatsActivity> controller = Robolectric.buildActivity(MainThermostatsActivity.class, next).setup();
        RecyclerView list = controller.get().findViewById(R.id.rv_devices_list);
        // The list is filled after a network answer, so the test polls until the adapter exists
        // and holds one item.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // The width is fixed at 1080, and the height can be anything up to 1920. Laying out the
        // list makes it bind its row, so the row's text can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        assertTrue(texts(list).contains("Living room"));
    }

    /**
     * Depth-first gathering of every TextView's text in the tree, each followed by a newline, so a
     * row's name can be found with contains.
     */
    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) all.append(((TextView) view).getText()).append('\n');
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
