/*
 * Three-button prompt with a citrus header. agreeButton opens this app's store listing,
 * disagreeButton skips, and remindLaterButton calls neverRemind. Each path sets ReviewReminder's
 * postpone flag before dismissing: false when opening the store or skipping, true for neverRemind.
 */
package dialogs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dalretix.bluelink.R;

import app.binding.ReviewDialogBinding;

import app.util.ReviewReminder;

public class UpdateDialog extends BaseDialog<ReviewDialogBinding> {

    private View headerView;

    public UpdateDialog(Context context) {
        super(context);
    }

    private void onUpdateClick(final View view) {
        openPlayStore();
    }

    private void onSkipClick(final View view) {
        skipUpdate();
    }

    private void onNeverClick(final View view) {
        neverRemind();
    }

    @Override
    protected void initViews() {
        // The header background must be a GradientDrawable for the tint cast to succeed.
        headerView = binding.contentSpace;

        ((GradientDrawable) headerView.getBackground())
                .setColor(ContextCompat.getColor(getContext(), R.color.citrus));

        binding.agreeButton.setOnClickListener(this::onUpdateClick);
        binding.disagreeButton.setOnClickListener(this::onSkipClick);
        binding.remindLaterButton.setOnClickListener(this::onNeverClick);
    }

    @Override
    protected ReviewDialogBinding createBinding() {
        return ReviewDialogBinding.inflate(getLayoutInflater());
    }

    public void skipUpdate() {
        // Clears the postpone flag and closes; nothing else is recorded.
        ReviewReminder.getInstance().setShouldPostpone(false);
        dismiss();
    }

    public void openPlayStore() {
        // The flag is cleared before launching, so it stays cleared even when no app handles the
        // link.
        ReviewReminder.getInstance().setShouldPostpone(false);

        String appPackageName = getContext().getPackageName();
        // Builds the store listing URL from this app's package, for example details?id= followed
        // by the package name. With no app to handle ACTION_VIEW nothing opens, and the dialog is
        // still dismissed.
        try {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        } catch (ActivityNotFoundException ignored) {
        }
        dismiss();
    }

    public void neverRemind() {
        // The only path in this dialog that sets the postpone flag to true.
        ReviewReminder.getInstance().setShouldPostpone(true);
        dismiss();
    }
}
