/*
 * Binds the views of the layout_custom_dialog layout, whose root is a LinearLayout rather than a
 * ConstraintLayout. It exposes three buttons, a progress bar, an icon, three texts, a guideline
 * and three views typed only as View. inflate builds the tree and hands it to bind. bind looks up
 * all twelve children in field order and throws on the first one it cannot find, naming its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;

public final class CustomDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button neutralButton;

  @NonNull
  public final Button positiveButton;

  /**
   * Found by R.id.dialog_bottom_guideline beneath the LinearLayout root, so it need not be a
   * direct child of the root.
   */
  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView iconImage;

  /**
   * Typed as plain View, so only View methods are available without a cast; contentDialogView and
   * titleDialogView are typed the same way.
   */
  @NonNull
  public final View invisibleIconView;

  @NonNull
  public final TextView contentMessageText;

  @NonNull
  public final TextView mainTitleText;

  @NonNull
  public final TextView secondaryTitleText;

  @NonNull
  public final View contentDialogView;

  @NonNull
  public final View titleDialogView;

  /**
   * Private, so instances come only from bind once all twelve views are found; nothing here checks
   * the arguments.
   */
  private CustomDialogBinding(@NonNull LinearLayout rootView, @NonNull Button negativeButton,
      @NonNull Button neutralButton, @NonNull Button positiveButton,
      @NonNull Guideline bottomGuideline, @NonNull ProgressBar progressBar,
      @NonNull ImageView iconImage, @NonNull View invisibleIconView,
      @NonNull TextView contentMessageText, @NonNull TextView mainTitleText,
      @NonNull TextView secondaryTitleText, @NonNull View contentDialogView,
      @NonNull View titleDialogView) {
    this.rootView = rootView;
    this.negativeButton = negativeButton;
    this.neutralButton = neutralButton;
    this.positiveButton = positiveButton;
    this.bottomGuideline = bottomGuideline;
    this.progressBar = progressBar;
    this.iconImage = iconImage;
    this.invisibleIconView = invisibleIconView;
    this.contentMessageText = contentMessageText;
    this.mainTitleText = mainTitleText;
    this.secondaryTitleText = secondaryTitleText;
    this.contentDialogView = contentDialogView;
    this.titleDialogView = titleDialogView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached; a dialog or caller must place
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the dialog's own root, not the parent; the parent is
    // used only to build layout params.
    View root = inflater.inflate(R.layout.layout_custom_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogBinding bind(@NonNull View rootView) {
    int id;
    // A failed check breaks out here with id set to the absent view. Checks run in order, so if
    // both b_neutral_dialog and tv_main_title are absent, the message names b_neutral_dialog.
    missingId: {
      id = R.id.b_negative_dialog;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.b_neutral_dialog;
      Button neutralButton = ViewBindings.findChildViewById(rootView, id);
      if (neutralButton == null) {
        break missingId;
      }

      id = R.id.b_positive_dialog;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.dialog_bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.dialog_progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // Only its presence is required; the field keeps it as a plain View.
      id = R.id.iv_icon_invisible_for_height;
      View invisibleIconView = ViewBindings.findChildViewById(rootView, id);
      if (invisibleIconView == null) {
        break missingId;
      }

      id = R.id.tv_content_message;
      TextView contentMessageText = ViewBindings.findChildViewById(rootView, id);
      if (contentMessageText == null) {
        break missingId;
      }

      id = R.id.tv_main_title;
      TextView mainTitleText = ViewBindings.findChildViewById(rootView, id);
      if (mainTitleText == null) {
        break missingId;
      }

      id = R.id.tv_secondary_title;
      TextView secondaryTitleText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTitleText == null) {
        break missingId;
      }

      id = R.id.v_content_dialog;
      View contentDialogView = ViewBindings.findChildViewById(rootView, id);
      if (contentDialogView == null) {
        break missingId;
      }

      id = R.id.v_title_dialog;
      View titleDialogView = ViewBindings.findChildViewById(rootView, id);
      if (titleDialogView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new CustomDialogBinding((LinearLayout) rootView, negativeButton, neutralButton,
          positiveButton, bottomGuideline, progressBar, iconImage, invisibleIconView,
          contentMessageText, mainTitleText, secondaryTitleText, contentDialogView, titleDialogView);
    }
    // getResourceName gives the package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/v_title_dialog".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
