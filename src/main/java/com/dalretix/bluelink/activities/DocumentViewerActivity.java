/*
 * Shows a text document chosen by the title in the document_viewer_title extra, and closes at once
 * if the bundle is missing or the title is empty. A title equal to the privacy policy title
 * string, ignoring case, shows the privacy text resource. Any other title shows the raw terms
 * resource, read as UTF-8 and parsed as HTML, with some labels and a support address rewritten in
 * non-dealer builds. The background, close button and logo follow the build type.
 */
package com.dalretix.bluelink.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;

import com.dalretix.bluelink.R;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import app.binding.ActivityDocumentViewerBinding;

import app.util.AppUtils;

public class DocumentViewerActivity extends BaseSharedActivity<ActivityDocumentViewerBinding> {

    Button closeButton;

    ConstraintLayout rootLayout;

    TextView contentView;

    // Local data

    private String title = "";

    /**
     * Returns to the previous screen.
     */
    private void closeActivity() {
        finish();
    }

    private void onCloseClicked(View v) {
        closeActivity();
    }

    private void applyTheme() {

        boolean isDealer = AppUtils.isDealerBuild();

        // Dealer builds get the dealer drawables for the background, button and logo; all other
        // builds get the user ones.
        rootLayout.setBackgroundResource(isDealer ? R.drawable.main_dealer_background : R.drawable.main_user_background);
        closeButton.setBackgroundResource(isDealer ? R.drawable.selector_small_blue_dealer : R.drawable.selector_small_blue);
        binding.topLogo.logoImage.setImageResource(AppUtils.isDealerBuild() ? R.drawable.bluelink_logo_dealer : R.drawable.bluelink_logo);
    }

    @Override
    protected void initViews() {
        closeButton = binding.doneButton;
        rootLayout = binding.layout;
        contentView = binding.documentContent;

        Intent intent = getIntent();
        boolean isDealer = AppUtils.isDealerBuild();
        BaseBundle bundle = intent.getExtras();

        if (bundle == null) {
            finish();
            return;
        }

        // Read the title
        title = bundle.getString("document_viewer_title");

        // getString returns null when the key is absent, and isEmpty treats null like "", so both
        // close the screen.
        if (TextUtils.isEmpty(title)) {
            finish();
            return;
        }

        // Set the title
        setupContent();

        // Apply the theme
        applyTheme();

        // Compared with the localized resource string. Any title that does not match, such as the
        // terms title, falls through to the terms file.
        boolean showPrivacyPolicy = getText(R.string.privacy_policy_activity_title).toString().equalsIgnoreCase(title);
        if (showPrivacyPolicy) {
            contentView.setText(Html.fromHtml(getString(R.string.privacy_policy_text)));
        } else {
            try {
                // Resource from R.raw
                Resources res = getResources();
                // try-with-resources closes the raw stream even when reading throws.
                try (InputStream inputStream = res.openRawResource(R.raw.terms)) {
                    // Read the content of the raw terms resource
                    StringBuilder content = new StringBuilder();
                    byte[] buffer = new byte[1024];
                    int length;
                    // Reads 1024-byte chunks until read returns -1, decoding each chunk as UTF-8
                    // and appending it.
                    while ((length = inputStream.read(buffer)) != -1) {
                        content.append(new String(buffer, 0, length, StandardCharsets.UTF_8));
                    }
                    String termsContent = content.toString();
                    // Only non-dealer builds rewrite the text. Each replace targets one exact
                    // spelling, so other spellings stay as they are.
                    if (!isDealer) {
                        // Replace "SERVICE CONNECT" and its variations with "SMART CONNECT"
                        termsContent = termsContent.replace("SERVICE CONNECT", "SMART CONNECT")
                                .replace("Service CONNECT", "SMART CONNECT")
                                .replace("Service Connect", "SMART CONNECT")
                                .replace("support@ProDesk.example", "support@homedesk.example")
                                .replace("support@prodesk.example", "support@homedesk.example");
                    }
                    // Set the HTML content to a TextView
                    CharSequence parsedHtml = HtmlCompat.fromHtml(termsContent, HtmlCompat.FROM_HTML_MODE_LEGACY);
                    contentView.setText(parsedHtml);
                } catch (IOException e) {
                    // A read failure shows the generic retry message instead of partial text.
                    contentView.setText(R.string.error_try_again_later);
                }
            } catch (Exception e) {
                // Catches errors outside the read loop, such as a failure to open the resource,
                // with the same message.
                contentView.setText(R.string.error_try_again_later);
            }
        }

        closeButton.setOnClickListener(this::onCloseClicked);
    }


    @Override
    protected void setupContent() {

        // Shows the title passed in the intent as is, so the header matches the caller's string.
        binding.topLogo.titleText.setText(title);
    }

    @Override
    protected ActivityDocumentViewerBinding createBinding() {
        return ActivityDocumentViewerBinding.inflate(getLayoutInflater());
    }
}
