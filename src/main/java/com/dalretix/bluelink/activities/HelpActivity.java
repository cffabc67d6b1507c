/*
 * Shows a help screen whose title, message, optional video link and dealer-or-user styling all
 * come from the launching intent's extras. initViews reads the extras, applies the theme, then
 * picks at most one message formatter by testing boolean flags in a fixed order; the first true
 * flag wins and the rest are ignored. Each formatter copies the message into a
 * SpannableStringBuilder and, for every placeholder token it handles, lays an ImageSpan with a
 * scaled icon over that token's characters so the icon draws in place of the token text. With no
 * flag set, the message is shown as plain text.
 */
package com.dalretix.bluelink.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dalretix.bluelink.R;

import app.binding.HelpActivityBinding;

import app.util.AppUtils;

public class HelpActivity extends BaseInviteActivity<HelpActivityBinding>  {

    /**
     * Read from extras in initViews and applied by setupContent, which must run after the
     * assignment for the title to show.
     */
    String helpTitle = "";
    /**
     * An empty string hides the video button; openVideo passes this value unchanged to
     * AppUtils.openVideoUrl.
     */
    String videoUrl = "";

    ImageView videoButton;
    TextView helpText;

    Button closeButton;
    ConstraintLayout rootLayout;

    /**
     * Overlays one system-control icon on the PLACEHOLDER_ICON_TEMP token and returns the builder
     * for setText.
     */
    private SpannableStringBuilder spanForSystemControl(String str) {
        SpannableStringBuilder sb = new SpannableStringBuilder(str);
        String placeHolder = "PLACEHOLDER_ICON_TEMP";

        Drawable systemControlDrawable = ContextCompat.getDrawable(this, R.drawable.help_system_control);
        ImageSpan systemSpan = null;
        if (systemControlDrawable != null) {
            // Bounds use sixths of the drawable's intrinsic size: for a 60x60 icon they become
            // left 0, top 10, right 40, bottom 50, a 40x40 box. ALIGN_BASELINE sits the box's
            // bottom on the text baseline.
            systemControlDrawable.setBounds(0, systemControlDrawable.getIntrinsicHeight()/6,
                    systemControlDrawable.getIntrinsicWidth()*4/6,
                    systemControlDrawable.getIntrinsicHeight()*5/6);
            systemSpan = new ImageSpan(systemControlDrawable, ImageSpan.ALIGN_BASELINE);
        }

        // indexOf finds only the first occurrence, so a token repeated in the message gets an icon
        // only at its first position; the message is expected to contain the token.
        int startIndex = str.indexOf(placeHolder);
        int endIndex = startIndex + placeHolder.length();
        // The span covers exactly the token's characters. SPAN_INCLUSIVE_EXCLUSIVE means text
        // inserted at the token's start would join the span, while text added at its end would
        // not.
        sb.setSpan(systemSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return sb;
    }

    private void onCloseClicked(View view) {
        goBack();
    }

    private void onVideoClicked(View view) {
        openVideo();
    }

    /**
     * Places four icons on the schedule message: up, down, and a second up and down pair with
     * their own numbered tokens, all scaled by the sixths rule.
     */
    private SpannableStringBuilder spanForScheduleHelp(String str) {
        SpannableStringBuilder sb = new SpannableStringBuilder(str);
        String placeHolder1 = "PLACEHOLDER_ICON_UP";

        Drawable systemControlDrawable = ContextCompat.getDrawable(this, R.drawable.help_up_lightblue);
        ImageSpan systemSpan = null;
        if (systemControlDrawable != null) {
            systemControlDrawable.setBounds(0, systemControlDrawable.getIntrinsicHeight()/6,
                    systemControlDrawable.getIntrinsicWidth()*4/6,
                    systemControlDrawable.getIntrinsicHeight()*5/6);
            systemSpan = new ImageSpan(systemControlDrawable, ImageSpan.ALIGN_BASELINE);
        }

        // PLACEHOLDER_ICON_UP is also the start of PLACEHOLDER_ICON_UP_2, so this search lands on
        // whichever comes first. The plain token must precede the numbered one in the message for
        // each icon to cover its own token.
        int startIndex = str.indexOf(placeHolder1);
        int endIndex = startIndex + placeHolder1.length();
        sb.setSpan(systemSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        String placeHolder2 = "PLACEHOLDER_ICON_DOWN";

        systemControlDrawable = ContextCompat.getDrawable(this, R.drawable.help_down_lightblue);
        if (systemControlDrawable != null) {
            systemControlDrawable.setBounds(0, systemControlDrawable.getIntrinsicHeight()/6,
                    systemControlDrawable.getIntrinsicWidth()*4/6,
                    systemControlDrawable.getIntrinsicHeight()*5/6);
            systemSpan = new ImageSpan(systemControlDrawable, ImageSpan.ALIGN_BASELINE);
        }

        // As with the up icon, PLACEHOLDER_ICON_DOWN also prefixes PLACEHOLDER_ICON_DOWN_2, so the
        // plain token must appear first.
        startIndex = str.indexOf(placeHolder2);
        endIndex = startIndex + placeHolder2.length();
        sb.setSpan(systemSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        String placeHolder3 = "PLACEHOLDER_ICON_UP_2";

        systemControlDrawable = ContextCompat.getDrawable(this, R.drawable.help_up_lightblue);
        if (systemControlDrawable != null) {
            systemControlDrawable.setBounds(0, systemControlDrawable.getIntrinsicHeight()/6,
                    systemControlDrawable.getIntrinsicWidth()*4/6,
                    systemControlDrawable.getIntrinsicHeight()*5/6);
            systemSpan = new ImageSpan(systemControlDrawable, ImageSpan.ALIGN_BASELINE);
        }

        // An exact match for the numbered token, since no other token here starts with it.
        startIndex = str.indexOf(placeHolder3);
        endIndex = startIndex + placeHolder3.length();
        sb.setSpan(systemSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        String placeHolder4 = "PLACEHOLDER_ICON_DOWN_2";

        systemControlDrawable = ContextCompat.getDrawable(this, R.drawable.help_down_lightblue);
        if (systemControlDrawable != null) {
            systemControlDrawable.setBounds(0, systemControlDrawable.getIntrinsicHeight()/6,
                    systemControlDrawable.getIntrinsicWidth()*4/6,
                    systemControlDrawable.getIntrinsicHeight()*5/6);
            systemSpan = new ImageSpan(systemControlDrawable, ImageSpan.ALIGN_BASELINE);
        }

        startIndex = str.indexOf(placeHolder4);
        endIndex = startIndex + placeHolder4.length();
        sb.setSpan(systemSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /**
     * Places the back icon on the main-screen message at a smaller scale than the sixths rule.
     */
    private SpannableStringBuilder spanForMainScreen(String str) {
        SpannableStringBuilder sb = new SpannableStringBuilder(str);
        String placeHolder = "PLACEHOLDER_ICON_BACK";

        Drawable systemControlDrawable = ContextCompat.getDrawable(this, R.drawable.back);
        ImageSpan systemSpan = null;
        if (systemControlDrawable != null) {
            // Twentieths give top h/20, right 4w/20 and bottom 5h/20. A 60x60 drawable becomes
            // left 0, top 3, right 12, bottom 15, a 12x12 box.
            systemControlDrawable.setBounds(0, systemControlDrawable.getIntrinsicHeight()/20,
                    systemControlDrawable.getIntrinsicWidth()*4/20,
                    systemControlDrawable.getIntrinsicHeight()*5/20);
            systemSpan = new ImageSpan(systemControlDrawable, ImageSpan.ALIGN_BASELINE);
        }

        int startIndex = str.indexOf(placeHolder);
        int endIndex = startIndex + placeHolder.length();
        sb.setSpan(systemSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /**
     * Same back-icon formatting and scale as spanForMainScreen, used for the no-invitation
     * message.
     */
    private SpannableStringBuilder spanForNoInvitation(String str) {
        SpannableStringBuilder sb = new SpannableStringBuilder(str);
        String placeHolder = "PLACEHOLDER_ICON_BACK";

        Drawable systemControlDrawable = ContextCompat.getDrawable(this, R.drawable.back);
        ImageSpan systemSpan = null;
        if (systemControlDrawable != null) {
            systemControlDrawable.setBounds(0, systemControlDrawable.getIntrinsicHeight()/20,
                    systemControlDrawable.getIntrinsicWidth()*4/20,
                    systemControlDrawable.getIntrinsicHeight()*5/20);
            systemSpan = new ImageSpan(systemControlDrawable, ImageSpan.ALIGN_BASELINE);
        }

        int startIndex = str.indexOf(placeHolder);
        int endIndex = startIndex + placeHolder.length();
        sb.setSpan(systemSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /**
     * One flag drives three resources, so the background, close button and logo always switch
     * together; a missing flag defaults to the user styling.
     */
    private void applyBrandTheme(Bundle extras) {
        boolean forDealer = extras.getBoolean("help_screen_for_dealer_area", false);

        rootLayout.setBackgroundResource(
                forDealer
                        ? R.drawable.main_dealer_background
                        : R.drawable.main_user_background
        );
        closeButton.setBackgroundResource(
                forDealer
                        ? R.drawable.selector_small_blue_dealer
                        : R.drawable.selector_small_blue
        );
        binding.topLogo.logoImage.setImageResource(
                forDealer
                        ? R.drawable.bluelink_logo_dealer
                        : R.drawable.bluelink_logo
        );
    }

    /**
     * Same back-icon formatting, used for the view-access message.
     */
    private SpannableStringBuilder spanForViewAccess(String str) {
        SpannableStringBuilder sb = new SpannableStringBuilder(str);
        String placeHolder = "PLACEHOLDER_ICON_BACK";

        Drawable systemControlDrawable = ContextCompat.getDrawable(this, R.drawable.back);
        ImageSpan systemSpan = null;
        if (systemControlDrawable != null) {
            systemControlDrawable.setBounds(0, systemControlDrawable.getIntrinsicHeight()/20,
                    systemControlDrawable.getIntrinsicWidth()*4/20,
                    systemControlDrawable.getIntrinsicHeight()*5/20);
            systemSpan = new ImageSpan(systemControlDrawable, ImageSpan.ALIGN_BASELINE);
        }

        int startIndex = str.indexOf(placeHolder);
        int endIndex = startIndex + placeHolder.length();
        sb.setSpan(systemSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /**
     * Same back-icon formatting, used for the adjust-access message.
     */
    private SpannableStringBuilder spanForAdjustAccess(String str) {
        SpannableStringBuilder sb = new SpannableStringBuilder(str);
        String placeHolder = "PLACEHOLDER_ICON_BACK";

        Drawable systemControlDrawable = ContextCompat.getDrawable(this, R.drawable.back);
        ImageSpan systemSpan = null;
        if (systemControlDrawable != null) {
            systemControlDrawable.setBounds(0, systemControlDrawable.getIntrinsicHeight()/20,
                    systemControlDrawable.getIntrinsicWidth()*4/20,
                    systemControlDrawable.getIntrinsicHeight()*5/20);
            systemSpan = new ImageSpan(systemControlDrawable, ImageSpan.ALIGN_BASELINE);
        }

        int startIndex = str.indexOf(placeHolder);
        int endIndex = startIndex + placeHolder.length();
        sb.setSpan(systemSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /**
     * Places up and down arrow icons at the twentieths scale. The schedule and home formatters use
     * the larger sixths scale with light-blue arrows instead.
     */
    private SpannableStringBuilder spanForTemperature(String str) {
        SpannableStringBuilder sb = new SpannableStringBuilder(str);
        String placeHolder1 = "PLACEHOLDER_ICON_UP";

        Drawable systemControlDrawable = ContextCompat.getDrawable(this, R.drawable.up_blue);
        ImageSpan systemSpan = null;
        if (systemControlDrawable != null) {
            // With a 40x80 drawable, the bounds are left 0, top 4, right 8, bottom 20, an 8x16
            // box.
            systemControlDrawable.setBounds(0, systemControlDrawable.getIntrinsicHeight()/20,
                    systemControlDrawable.getIntrinsicWidth()*4/20,
                    systemControlDrawable.getIntrinsicHeight()*5/20);
            systemSpan = new ImageSpan(systemControlDrawable, ImageSpan.ALIGN_BASELINE);
        }

        int startIndex = str.indexOf(placeHolder1);
        int endIndex = startIndex + placeHolder1.length();
        sb.setSpan(systemSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        String placeHolder2 = "PLACEHOLDER_ICON_DOWN";

        systemControlDrawable = ContextCompat.getDrawable(this, R.drawable.down_blue);
        if (systemControlDrawable != null) {
            systemControlDrawable.setBounds(0, systemControlDrawable.getIntrinsicHeight()/20,
                    systemControlDrawable.getIntrinsicWidth()*4/20,
                    systemControlDrawable.getIntrinsicHeight()*5/20);
            systemSpan = new ImageSpan(systemControlDrawable, ImageSpan.ALIGN_BASELINE);
        }

        startIndex = str.indexOf(placeHolder2);
        endIndex = startIndex + placeHolder2.length();
        sb.setSpan(systemSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /**
     * The home message carries six tokens, PLACEHOLDER_ICON_UP through PLACEHOLDER_ICON_GEO, each
     * mapped to its own drawable and scaled by the sixths rule.
     */
    private SpannableStringBuilder spanForHome(String str) {
        SpannableStringBuilder sb = new SpannableStringBuilder(str);
        String placeHolder = "PLACEHOLDER_ICON_UP";

        Drawable systemControlDrawable = ContextCompat.getDrawable(this, R.drawable.help_up_lightblue);
        ImageSpan systemSpan = null;
        if (systemControlDrawable != null) {
            systemControlDrawable.setBounds(0, systemControlDrawable.getIntrinsicHeight()/6,
                    systemControlDrawable.getIntrinsicWidth()*4/6,
                    systemControlDrawable.getIntrinsicHeight()*5/6);
            systemSpan = new ImageSpan(systemControlDrawable, ImageSpan.ALIGN_BASELINE);
        }

        int startIndex = str.indexOf(placeHolder);
        int endIndex = startIndex + placeHolder.length();
        sb.setSpan(systemSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // The single placeHolder variable is reassigned for each token, so each search below uses
        // the token assigned just before it.
        placeHolder = "PLACEHOLDER_ICON_DOWN";

        systemControlDrawable = ContextCompat.getDrawable(this, R.drawable.help_down_lightblue);
        if (systemControlDrawable != null) {
            systemControlDrawable.setBounds(0, systemControlDrawable.getIntrinsicHeight()/6,
                    systemControlDrawable.getIntrinsicWidth()*4/6,
                    systemControlDrawable.getIntrinsicHeight()*5/6);
            systemSpan = new ImageSpan(systemControlDrawable, ImageSpan.ALIGN_BASELINE);
        }

        startIndex = str.indexOf(placeHolder);
        endIndex = startIndex + placeHolder.length();
        sb.setSpan(systemSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);



        placeHolder = "PLACEHOLDER_ICON_TEMP";

        systemControlDrawable = ContextCompat.getDrawable(this, R.drawable.help_system_control);
        if (systemControlDrawable != null) {
            systemControlDrawable.setBounds(0, systemControlDrawable.getIntrinsicHeight()/6,
                    systemControlDrawable.getIntrinsicWidth()*4/6,
                    systemControlDrawable.getIntrinsicHeight()*5/6);
            systemSpan = new ImageSpan(systemControlDrawable, ImageSpan.ALIGN_BASELINE);
        }

        startIndex = str.indexOf(placeHolder);
        endIndex = startIndex + placeHolder.length();
        sb.setSpan(systemSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        placeHolder = "PLACEHOLDER_ICON_FAN";

        systemControlDrawable = ContextCompat.getDrawable(this, R.drawable.help_auto);
        if (systemControlDrawable != null) {
            systemControlDrawable.setBounds(0, systemControlDrawable.getIntrinsicHeight()/6,
                    systemControlDrawable.getIntrinsicWidth()*4/6,
                    systemControlDrawable.getIntrinsicHeight()*5/6);
            systemSpan = new ImageSpan(systemControlDrawable, ImageSpan.ALIGN_BASELINE);
        }

        startIndex = str.indexOf(placeHolder);
        endIndex = startIndex + placeHolder.length();
        sb.setSpan(systemSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        placeHolder = "PLACEHOLDER_ICON_CALENDAR";

        systemControlDrawable = ContextCompat.getDrawable(this, R.drawable.help_schedule_control);
        if (systemControlDrawable != null) {
            systemControlDrawable.setBounds(0, systemControlDrawable.getIntrinsicHeight()/6,
                    systemControlDrawable.getIntrinsicWidth()*4/6,
                    systemControlDrawable.getIntrinsicHeight()*5/6);
            systemSpan = new ImageSpan(systemControlDrawable, ImageSpan.ALIGN_BASELINE);
        }

        startIndex = str.indexOf(placeHolder);
        endIndex = startIndex + placeHolder.length();
        sb.setSpan(systemSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        placeHolder = "PLACEHOLDER_ICON_GEO";

        systemControlDrawable = ContextCompat.getDrawable(this, R.drawable.help_geofence);
        if (systemControlDrawable != null) {
            systemControlDrawable.setBounds(0, systemControlDrawable.getIntrinsicHeight()/6,
                    systemControlDrawable.getIntrinsicWidth()*4/6,
                    systemControlDrawable.getIntrinsicHeight()*5/6);
            systemSpan = new ImageSpan(systemControlDrawable, ImageSpan.ALIGN_BASELINE);
        }

        startIndex = str.indexOf(placeHolder);
        endIndex = startIndex + placeHolder.length();
        sb.setSpan(systemSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return sb;
    }

    public void openVideo() {
        AppUtils.openVideoUrl(this, videoUrl);
    }

    @Override
    protected void initViews() {
        videoButton = binding.videoButton;
        rootLayout = binding.layout;
        closeButton = binding.doneButton;
        helpText = binding.helpMessage;

        // With no extras there is nothing to show, so the screen closes before the theme, text or
        // any listener is set.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            return;
        }
        applyBrandTheme(extras);

        // Missing strings default to empty, so an absent title leaves the title bar blank and an
        // absent message shows no text.
        helpTitle = extras.getString("help_title", "");
        videoUrl = extras.getString("video_url", "");
        String helpMessage = extras.getString("help_message", "");
        SpannableStringBuilder isp;
        // Every flag defaults to false, so a caller sets only the one matching its screen; if
        // several are true, the order of the chain below decides which formatter runs.
        boolean fromMainActivity = extras.getBoolean("help_message_from_home", false);
        boolean systemControlForMainActivity = extras.getBoolean("help_message_from_home_system_off", false);

        boolean mainActivityScheduleHelp = extras.getBoolean("help_message_from_schedule", false);
        boolean changeTempHelp = extras.getBoolean("help_message_from_change_temperature", false);

        boolean noVirtualThermostatAccessMainActivity = extras.getBoolean("help_message_from_service_connect_adjust_access_state", false);
        boolean virtualThermostatAccessHelp = extras.getBoolean("help_message_from_service_connect_view_access_state", false);
        boolean serviceConnectMainScreenHelp = extras.getBoolean("help_message_from_service_connect_main_screen", false);
        boolean serviceConnectNoInvitationHelp = extras.getBoolean("help_message_from_service_connect_no_invitation", false);

        // The video button appears only when a URL was passed, so openVideo is reachable only with
        // a non-empty value.
        if (videoUrl.isEmpty()) {
            videoButton.setVisibility(View.GONE);
        } else {
            videoButton.setVisibility(View.VISIBLE);
        }



        // Called here, after helpTitle is read, so the title bar shows the passed title rather
        // than the empty default.
        setupContent();

        // For example, an intent with help_message_from_schedule and
        // help_message_from_change_temperature both true gets only the schedule formatter, because
        // that test comes earlier.
        if(fromMainActivity) {
            isp = spanForHome(helpMessage);
            helpText.setText(isp);
        } else if (systemControlForMainActivity) {
            isp = spanForSystemControl(helpMessage);
            helpText.setText(isp);
        } else if (mainActivityScheduleHelp) {
            isp = spanForScheduleHelp(helpMessage);
            helpText.setText(isp);
        } else if (changeTempHelp) {
            isp = spanForTemperature(helpMessage);
            helpText.setText(isp);
        } else if(virtualThermostatAccessHelp) {
            isp = spanForViewAccess(helpMessage);
            helpText.setText(isp);
        } else if (noVirtualThermostatAccessMainActivity) {
            isp = spanForAdjustAccess(helpMessage);
            helpText.setText(isp);
        } else if (serviceConnectMainScreenHelp) {
            isp = spanForMainScreen(helpMessage);
            helpText.setText(isp);
        } else if (serviceConnectNoInvitationHelp) {
            isp = spanForNoInvitation(helpMessage);
            helpText.setText(isp);
        } else {
            // On the plain-text path, any placeholder tokens in the message stay visible as text.
            helpText.setText(helpMessage);
        }

        // Listeners are set after the text, so they exist only when extras were present; the early
        // return above skips them.
        closeButton.setOnClickListener(this::onCloseClicked);
        videoButton.setOnClickListener(this::onVideoClicked);

    }

    @Override
    protected void setupContent() {
        binding.topLogo.titleText.setText(helpTitle);
    }

    public void goBack() {
        // Delegates to the normal back handling, so the Done button behaves like the system back
        // button.
        onBackPressed();
    }

    @Override
    protected HelpActivityBinding createBinding() {
        return HelpActivityBinding.inflate(getLayoutInflater());
    }
}
