package thermostat;

import android.content.Context;
import android.view.View;

import app.binding.FullscreenDialogBinding;
import dialogs.BaseDialog;

/**
 * First Wi-Fi setup step: the positive button goes forward, the negative one cancels; the given
 * serial number is shown as the subtitle.
 */
public class BeforeConnectingFirstDialog extends BaseDialog<FullscreenDialogBinding> {

    /**
     * May be null; initViews then hides the subtitle.
     */
    private final String subtitle;
    private final View.OnClickListener positiveListener;
    private final View.OnClickListener negativeListener;

    public BeforeConnectingFirstDialog(Context context, String subtitle, View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        super(context);
        this.subtitle = subtitle;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
    }

    @Override
    protected void initViews() {
        // As in MessageDialog, a missing subtitle keeps its space but shows nothing.
        if (subtitle != null) {
            binding.tvSecondaryTitle.setVisibility(View.VISIBLE);
            binding.tvSecondaryTitle.setText(subtitle);
        } else {
            // INVISIBLE rather than GONE, so the layout keeps the same height whether or not a
            // subtitle is given.
            binding.tvSecondaryTitle.setVisibility(View.INVISIBLE);
        }
        // The listeners are set as given, so dismissing the dialog is left to them.
        binding.bPositiveDialog.setOnClickListener(positiveListener);
        binding.bNegativeDialog.setOnClickListener(negativeListener);
    }

    @Override
    protected FullscreenDialogBinding createBinding() {
        return FullscreenDialogBinding.inflate(getLayoutInflater());
    }
}
