/*
 * Message dialog configured through its nested Builder. The Builder creates the dialog with its
 * message and records title, subtitle, colors, icon and up to three buttons in fields. initViews
 * applies those fields once, when the dialog is first created, so setter calls made after the
 * first show do not change the views. Each visible button gets its own listener, or else one that
 * only dismisses, and show then sets the footer's visibility.
 */
package dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalretix.bluelink.R;

import app.binding.CustomDialogBinding;

public class MessageDialog extends BaseDialog<CustomDialogBinding> {
    /**
     * Fallback handler for any visible button that has no listener of its own; it only dismisses.
     */
    private final View.OnClickListener defaultClickListener = this::onDefaultClick;

    /**
     * These hold color resource ids, which initViews resolves through ContextCompat, not color
     * values.
     */
    private Integer headerColor;
    private Integer messageColor;

    private Integer iconRes;

    private String title;
    private String subtitle;
    private CharSequence message;

    /**
     * A button's text resource is applied only when its background resource is also set.
     */
    private Integer positiveBackgroundRes;
    private Integer neutralBackgroundRes;
    private Integer negativeBackgroundRes;

    private Integer positiveTextRes;
    private Integer neutralTextRes;
    private Integer negativeTextRes;

    private View.OnClickListener positiveListener;
    private View.OnClickListener neutralListener;
    private View.OnClickListener negativeListener;

    /**
     * Buttons start hidden, and each one appears only if its flag is set before the dialog is
     * created.
     */
    private boolean positiveVisible = false;
    private boolean neutralVisible = false;
    private boolean negativeVisible = false;
    private boolean footerVisible = false;

    private TextView titleView;
    private TextView subtitleView;
    private TextView messageView;
    private View headerView;
    private View footerView;

    private Button positiveButton;
    private Button negativeButton;
    private Button neutralButton;

    private ImageView iconView;

    /**
     * Private, so instances come only from Builder.
     */
    private MessageDialog(final Context context) {
        super(context);
    }

    private void onDefaultClick(final View view) {
        dismiss();
    }

    @Override
    public void initViews() {
        titleView = binding.mainTitleText;
        subtitleView = binding.secondaryTitleText;
        messageView = binding.contentMessageText;
        headerView = binding.contentDialogView;

        positiveButton = binding.positiveButton;
        negativeButton = binding.negativeButton;
        neutralButton = binding.neutralButton;

        iconView = binding.iconImage;

        // The footer is the layout's progress bar. Its visibility is set in show, not here.
        footerView = binding.progressBar;

        // A null title is shown as empty text.
        titleView.setText(title == null ? "" : title);

        // Lets a long message scroll inside its text view.
        messageView.setMovementMethod(new ScrollingMovementMethod());
        messageView.setText(message);

        if (subtitle != null) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(subtitle);
        } else {
            // INVISIBLE rather than GONE, so the subtitle keeps its space in the layout when it is
            // absent.
            subtitleView.setVisibility(View.INVISIBLE);
        }

        // The header background must be a GradientDrawable for this cast to succeed.
        if (headerColor != null) {
            ((GradientDrawable) headerView.getBackground())
                    .setColor(ContextCompat.getColor(getContext(), headerColor));
        }

        if (messageColor != null) {
            messageView
                    .setTextColor(ContextCompat.getColor(getContext(), messageColor));
        }

        if (positiveVisible) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setOnClickListener(positiveListener != null ? positiveListener : defaultClickListener);

            // Without a background resource, the button gets the blue_medium_button background and
            // wi_fi_network text whatever positiveTextRes holds. For example, setting
            // positiveTextRes alone still shows wi_fi_network.
            if (positiveBackgroundRes != null) {
                positiveButton.setBackgroundResource(positiveBackgroundRes);
                if (positiveTextRes != null) {
                    positiveButton.setText(positiveTextRes);
                }
            } else {
                positiveButton.setBackgroundResource(R.drawable.blue_medium_button);
                positiveButton.setText(R.string.wi_fi_network);
            }
        } else {
            positiveButton.setVisibility(View.GONE);
        }

        // Same rules as the positive button: its own listener or the dismiss fallback, and custom
        // text only with a custom background.
        if (negativeVisible) {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setOnClickListener(negativeListener != null ? negativeListener : defaultClickListener);

            if (negativeBackgroundRes != null) {
                negativeButton.setBackgroundResource(negativeBackgroundRes);
                if (negativeTextRes != null) {
                    negativeButton.setText(negativeTextRes);
                }
            } else {
                negativeButton.setBackgroundResource(R.drawable.blue_medium_button);
                negativeButton.setText(R.string.wi_fi_network);
            }
        } else {
            negativeButton.setVisibility(View.GONE);
        }

        // Same rules as the positive button.
        if (neutralVisible) {
            neutralButton.setVisibility(View.VISIBLE);
            neutralButton.setOnClickListener(neutralListener != null ? neutralListener : defaultClickListener);

            if (neutralBackgroundRes != null) {
                neutralButton.setBackgroundResource(neutralBackgroundRes);
                if (neutralTextRes != null) {
                    neutralButton.setText(neutralTextRes);
                }
            } else {
                neutralButton.setBackgroundResource(R.drawable.blue_medium_button);
                neutralButton.setText(R.string.wi_fi_network);
            }

        } else {
            neutralButton.setVisibility(View.GONE);
        }

        // With no icon resource the icon is removed from the layout with GONE.
        if (iconRes != null) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(iconRes);
        } else {
            iconView.setVisibility(View.GONE);
        }
    }

    @Override
    protected CustomDialogBinding createBinding() {
        return CustomDialogBinding.inflate(getLayoutInflater());
    }

    /**
     * Converts the stored CharSequence to a String. A null message makes toString throw.
     */
    public String getMessageText() {
        return message.toString();
    }

    void setHeaderColor(final Integer headerColor) {
        this.headerColor = headerColor;
    }

    void setMessageColor(final Integer messageColor) {
        this.messageColor = messageColor;
    }

    void setIconRes(final Integer iconRes) {
        this.iconRes = iconRes;
    }

    public void setTitleText(final String title) {
        this.title = title;
    }

    void setMessageText(final CharSequence message) {
        this.message = message;
    }

    void setPositiveBackgroundRes(final Integer positiveBackgroundRes) {
        this.positiveBackgroundRes = positiveBackgroundRes;
    }

    void setNeutralBackgroundRes(final Integer neutralBackgroundRes) {
        this.neutralBackgroundRes = neutralBackgroundRes;
    }

    void setPositiveTextRes(final Integer positiveTextRes) {
        this.positiveTextRes = positiveTextRes;
    }

    /**
     * Takes an int, so the Builder's Integer is unboxed here and a null value throws.
     */
    void setNeutralTextRes(final int neutralTextRes) {
        this.neutralTextRes = neutralTextRes;
    }

    void setPositiveVisible(final boolean positiveVisible) {
        this.positiveVisible = positiveVisible;
    }

    void setPositiveListener(final View.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    void setNeutralVisible(final boolean neutralVisible) {
        this.neutralVisible = neutralVisible;
    }

    void setNeutralListener(final View.OnClickListener neutralListener) {
        this.neutralListener = neutralListener;
    }

    @Override
    public void show() {
        // super.show creates the dialog on first show, and that runs initViews, so footerView is
        // assigned before it is used on the next line.
        super.show();
        footerView.setVisibility(footerVisible ? View.VISIBLE : View.GONE);
    }

    void setSubtitleText(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Each method sets a field on one shared dialog instance and returns this for chaining. build
     * returns that same instance, so calling it twice gives the same dialog.
     */
    public static class Builder {
        private final MessageDialog dialog;

        public Builder(final Context context, final CharSequence message) {
            this.dialog = new MessageDialog(context);
            this.dialog.setMessageText(message);
        }

        public MessageDialog build() {
            // Returns the dialog without showing it.
            return dialog;
        }

        /**
         * The alert, note and citrus styles each set header color, message color and title
         * together. A later title or color call overrides them, because each one overwrites the
         * same field.
         */
        public Builder applyAlertStyle() {
            dialog.setHeaderColor(R.color.yellow);
            dialog.setMessageColor(R.color.prussian_blue);
            dialog.setTitleText(dialog.getContext().getResources().getString(R.string.alert));
            return this;
        }

        public Builder applyNoteStyle() {
            dialog.setHeaderColor(R.color.yellow);
            dialog.setMessageColor(R.color.prussian_blue);
            dialog.setTitleText(dialog.getContext().getResources().getString(R.string.note));
            return this;
        }

        public Builder applyCitrusStyle() {
            dialog.setHeaderColor(R.color.citrus);
            dialog.setMessageColor(R.color.white);
            dialog.setTitleText(dialog.getContext().getResources().getString(R.string.note));
            return this;
        }

        public Builder headerColor(Integer headerColor) {
            this.dialog.setHeaderColor(headerColor);
            return this;
        }

        /**
         * cancelable and dismissListener act on the Dialog directly rather than on fields read in
         * initViews.
         */
        public Builder cancelable(boolean cancelable) {
            this.dialog.setCancelable(cancelable);
            return this;
        }

        public Builder messageColor(Integer messageColor) {
            this.dialog.setMessageColor(messageColor);
            return this;
        }

        /**
         * The Boolean is unboxed for setFullScreen, so null throws. It only takes effect if called
         * before the dialog is created.
         */
        public Builder fullScreen(Boolean fullScreen) {
            this.dialog.setFullScreen(fullScreen);
            return this;
        }

        public Builder iconRes(Integer iconRes) {
            this.dialog.setIconRes(iconRes);
            return this;
        }

        public Builder title(String title) {
            this.dialog.setTitleText(title);
            return this;
        }

        public Builder positiveBackgroundRes(final Integer positiveBackgroundRes) {
            this.dialog.setPositiveBackgroundRes(positiveBackgroundRes);
            return this;
        }

        public Builder positiveListener(final View.OnClickListener positiveListener) {
            this.dialog.setPositiveListener(positiveListener);
            return this;
        }

        public Builder positiveTextRes(final Integer positiveTextRes) {
            this.dialog.setPositiveTextRes(positiveTextRes);
            return this;
        }

        public Builder positiveVisible(final boolean positiveVisible) {
            this.dialog.setPositiveVisible(positiveVisible);
            return this;
        }

        public Builder dismissListener(final DialogInterface.OnDismissListener dismissListener) {
            this.dialog.setOnDismissListener(dismissListener);
            return this;
        }

        public Builder neutralBackgroundRes(final Integer neutralBackgroundRes) {
            this.dialog.setNeutralBackgroundRes(neutralBackgroundRes);
            return this;
        }

        public Builder neutralListener(final View.OnClickListener neutralListener) {
            this.dialog.setNeutralListener(neutralListener);
            return this;
        }

        public Builder neutralTextRes(final Integer neutralTextRes) {
            this.dialog.setNeutralTextRes(neutralTextRes);
            return this;
        }

        public Builder neutralVisible(final boolean neutralVisible) {
            this.dialog.setNeutralVisible(neutralVisible);
            return this;
        }

        public Builder subtitle(String subtitle) {
            this.dialog.setSubtitleText(subtitle);
            return this;
        }

    }
}
