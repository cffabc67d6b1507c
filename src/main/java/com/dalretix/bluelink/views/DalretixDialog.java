/*
 * A configurable message dialog with a title, an optional secondary title, an icon, a progress
 * indicator and up to three image buttons. DialogBuilder writes each option straight into a
 * private field of one dialog instance. Nothing touches the views until initViews copies those
 * fields onto the bound views, and show applies the progress flag. Options set after initViews
 * runs are not reflected by it, and a later call for the same field overrides an earlier one.
 */
package com.dalretix.bluelink.views;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.utils.ApiErrorUtils;

public class DalretixDialog extends BaseDialog {

  @BindView(R.id.b_positive_dialog)
  ImageButton bPositive;
  @BindView(R.id.b_negative_dialog)
  ImageButton bNegative;
  @BindView(R.id.b_neutral_dialog)
  ImageButton bNeutral;
  @BindView(R.id.tv_content_message)
  TextView tvMessage;
  @BindView(R.id.dialog_progress)
  View progressView;

  @BindView(R.id.v_content_dialog)
  View vContent;
  @BindView(R.id.iv_icon)
  ImageView tvIcon;
  @BindView(R.id.tv_secondary_title)
  TextView tvSecondaryTitle;
  @BindView(R.id.tv_main_title)
  TextView tvMainTitle;

  /**
   * Color and icon fields hold resource ids that are resolved in initViews. Null keeps the
   * layout's default, or for button icons selects the shared fallback drawable.
   */
  private CharSequence message;
  private View.OnClickListener positiveListener, neutralListener, negativeListener;
  private Integer iconRes, backgroundColor, messageColor, positiveIcon, neutralIcon, negativeIcon;
  private String secondaryTitle, title;

  /**
   * All buttons start hidden, so a dialog built without any set...Visible(true) call shows no
   * buttons.
   */
  private boolean negativeVisible = false, neutralVisible = false,
      positiveVisible = false, progressVisible = false;

  /**
   * Fallback for any visible button that was given no listener: a click just closes the dialog.
   */
  private final View.OnClickListener dismissListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      dismiss();
    }
  };


  /**
   * Private, so instances come only from DialogBuilder.
   */
  private DalretixDialog(Context context) {
    super(context);
  }

  /**
   * Maps a button view id to the matching bound ImageButton and ignores any other id without
   * raising an error. The enabled change itself is delegated to ApiErrorUtils.setViewEnabled.
   */
  public void setButtonEnabled(int buttonId, boolean enabled) {
    ImageButton buttonView;
    if (buttonId == R.id.b_positive_dialog) {
      buttonView = bPositive;
    } else if (buttonId == R.id.b_negative_dialog) {
      buttonView = bNegative;
    } else if (buttonId == R.id.b_neutral_dialog) {
      buttonView = bNeutral;
    } else {
      buttonView = null;
    }
    if (buttonView != null) {
      ApiErrorUtils.setViewEnabled(buttonView, enabled);
    }
  }

  void setPositiveListener(View.OnClickListener positiveListener) {
    this.positiveListener = positiveListener;
  }

  void setMessage(CharSequence message) {
    this.message = message;
  }

  void setBackgroundColor(Integer backgroundColor) {
    this.backgroundColor = backgroundColor;
  }

  void setSecondaryTitle(String secondaryTitle) {
    this.secondaryTitle = secondaryTitle;
  }

  void setNegativeVisible(boolean negativeVisible) {
    this.negativeVisible = negativeVisible;
  }

  @Override
  public void initViews() {

    tvMainTitle.setText(title != null ? title : "");
    tvMessage.setText(message);

    // A missing secondary title uses INVISIBLE rather than GONE, so its space stays reserved; the
    // buttons and icon below collapse with GONE instead.
    if (secondaryTitle != null) {
      tvSecondaryTitle.setVisibility(View.VISIBLE);
      tvSecondaryTitle.setText(secondaryTitle);
    } else
      tvSecondaryTitle.setVisibility(View.INVISIBLE);

    if (backgroundColor != null) {
      // The content background must be a GradientDrawable or this cast throws ClassCastException.
      // setColor replaces only its fill color.
      GradientDrawable drawable = (GradientDrawable) vContent.getBackground();
      drawable.setColor(ContextCompat.getColor(getContext(), backgroundColor));
    }

    if (messageColor != null)
      tvMessage.setTextColor(ContextCompat.getColor(getContext(), messageColor));

    // All three button blocks follow one rule. A visible button gets the caller's listener or
    // dismissListener, and the caller's icon or the shared fallback drawable. A hidden button is
    // GONE and keeps whatever listener it already had.
    if (negativeVisible) {
      bNegative.setVisibility(View.VISIBLE);
      bNegative.setOnClickListener(negativeListener != null ? negativeListener : dismissListener);
      bNegative.setImageResource(negativeIcon != null ? negativeIcon : R.drawable.change_wifi_network_set);
    } else
      bNegative.setVisibility(View.GONE);

    if (neutralVisible) {
      bNeutral.setVisibility(View.VISIBLE);
      bNeutral.setOnClickListener(neutralListener != null ? neutralListener : dismissListener);
      bNeutral.setImageResource(neutralIcon != null ? neutralIcon : R.drawable.change_wifi_network_set);
    } else
      bNeutral.setVisibility(View.GONE);

    if (positiveVisible) {
      bPositive.setVisibility(View.VISIBLE);
      bPositive.setOnClickListener(positiveListener != null ? positiveListener : dismissListener);
      bPositive.setImageResource(positiveIcon != null ? positiveIcon : R.drawable.change_wifi_network_set);
    } else
      bPositive.setVisibility(View.GONE);

    if (iconRes != null) {
      tvIcon.setVisibility(View.VISIBLE);
      tvIcon.setImageResource(iconRes);
    } else
      tvIcon.setVisibility(View.GONE);

  }

  void setNegativeListener(View.OnClickListener negativeListener) {
    this.negativeListener = negativeListener;
  }

  void setIconRes(Integer iconRes) {
    this.iconRes = iconRes;
  }

  void setTitle(String title) {
    this.title = title;
  }

  void setNeutralVisible(boolean neutralVisible) {
    this.neutralVisible = neutralVisible;
  }

  /**
   * Throws NullPointerException if the builder was given a null message.
   */
  public String getMessage() {
    return message.toString();
  }

  void setNeutralListener(View.OnClickListener neutralListener) {
    this.neutralListener = neutralListener;
  }

  void setNegativeIcon(Integer negativeIcon) {
    this.negativeIcon = negativeIcon;
  }

  void setPositiveVisible(boolean positiveVisible) {
    this.positiveVisible = positiveVisible;
  }

  void setNeutralIcon(Integer neutralIcon) {
    this.neutralIcon = neutralIcon;
  }

  void setProgressVisible(boolean progressVisible) {
    this.progressVisible = progressVisible;
  }

  void setPositiveIcon(Integer positiveIcon) {
    this.positiveIcon = positiveIcon;
  }

  void setMessageColor(Integer messageColor) {
    this.messageColor = messageColor;
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.layout_custom_dialog;
  }

  /**
   * Progress visibility is applied on every show call, after super.show, so it reflects
   * progressVisible as it stands at that moment.
   */
  @Override
  public void show() {
    super.show();
    progressView.setVisibility(progressVisible ? View.VISIBLE : View.GONE);
  }

  /**
   * Fluent builder around one dialog created up front. Each setter forwards immediately to that
   * dialog and returns the builder for chaining.
   */
  public static class DialogBuilder {

    private DalretixDialog dialog;

    public DialogBuilder(Context context, CharSequence message) {
      dialog = new DalretixDialog(context);
      dialog.setMessage(message);
    }

    /**
     * Preset with a citrus background, white message and the note title. Presets and plain setters
     * write the same fields, so the last call wins: applyCitrusNoteStyle().setTitle("Hi") shows
     * the title Hi.
     */
    public DialogBuilder applyCitrusNoteStyle() {
      dialog.setBackgroundColor(R.color.citrus);
      dialog.setMessageColor(R.color.white);
      dialog.setTitle(dialog.getContext().getResources().getString(R.string.note));
      return this;
    }

    public DialogBuilder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
      dialog.setOnDismissListener(onDismissListener);
      return this;
    }

    public DialogBuilder setPositiveListener(View.OnClickListener positiveListener) {
      dialog.setPositiveListener(positiveListener);
      return this;
    }

    public DialogBuilder setBackgroundColor(Integer iconRes) {
      dialog.setBackgroundColor(iconRes);
      return this;
    }

    public DialogBuilder setTitle(String title) {
      dialog.setTitle(title);
      return this;
    }

    public DialogBuilder setNegativeVisible(boolean visible) {
      dialog.setNegativeVisible(visible);
      return this;
    }

    /**
     * Same colors as applyNoteStyle; only the title string differs.
     */
    public DialogBuilder applyAlertStyle() {
      dialog.setBackgroundColor(R.color.yellow);
      dialog.setMessageColor(R.color.prussian_blue);
      dialog.setTitle(dialog.getContext().getResources().getString(R.string.alert));
      return this;
    }

    public DialogBuilder setIconRes(Integer iconRes) {
      dialog.setIconRes(iconRes);
      return this;
    }

    public DialogBuilder setNegativeListener(View.OnClickListener negativeListener) {
      dialog.setNegativeListener(negativeListener);
      return this;
    }

    public DialogBuilder setSecondaryTitle(String secondaryTitle) {
      dialog.setSecondaryTitle(secondaryTitle);
      return this;
    }

    public DialogBuilder setNeutralVisible(boolean visible) {
      dialog.setNeutralVisible(visible);
      return this;
    }

    public DialogBuilder applyNoteStyle() {
      dialog.setBackgroundColor(R.color.yellow);
      dialog.setMessageColor(R.color.prussian_blue);
      dialog.setTitle(dialog.getContext().getResources().getString(R.string.note));
      return this;
    }

    public DialogBuilder setNeutralListener(View.OnClickListener neutralListener) {
      dialog.setNeutralListener(neutralListener);
      return this;
    }

    public DialogBuilder setPositiveIcon(Integer iconRes) {
      dialog.setPositiveIcon(iconRes);
      return this;
    }

    public DialogBuilder setPositiveVisible(boolean visible) {
      dialog.setPositiveVisible(visible);
      return this;
    }

    public DialogBuilder setNegativeIcon(Integer iconRes) {
      dialog.setNegativeIcon(iconRes);
      return this;
    }

    public DialogBuilder setProgressVisible(boolean visible) {
      dialog.setProgressVisible(visible);
      return this;
    }

    /**
     * Returns the same instance on every call, so builder calls made after build still change the
     * returned dialog.
     */
    public DalretixDialog build() {
      return dialog;
    }

    public DialogBuilder setNeutralIcon(Integer iconRes) {
      dialog.setNeutralIcon(iconRes);
      return this;
    }

    public DialogBuilder setMessageColor(Integer messageColor) {
      dialog.setMessageColor(messageColor);
      return this;
    }
  }
}
