/*
 * Holds typed references to the views of a full-screen dialog layout, so callers reach them
 * without repeated lookups. Both inflate overloads build the view tree and hand its root to bind.
 * bind looks up each required id in a fixed order and calls the private constructor only when all
 * of them exist. The first missing id stops the search and is reported in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;

/**
 * {@link ViewBinding} for {@code layout_fullscreen_custom_dialog.xml}
 */
public final class FullscreenDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed as LinearLayout because bind casts the root to
   * that type before constructing the binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bNegativeDialog;

  @NonNull
  public final Button bPositiveDialog;

  @NonNull
  public final Guideline dialogVerticalHalfGuideline;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvContentMessage;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvPrepareLabel;

  @NonNull
  public final TextView tvSecondaryTitle;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup in bind.
   */
  @NonNull
  public final View vContentFullscreenDialog;

  @NonNull
  public final View vTitleFullscreenDialog;

  /**
   * Private, so instances only come from bind after every lookup has succeeded; the argument order
   * must match the order bind passes them.
   */
  private FullscreenDialogBinding(@NonNull LinearLayout rootView, @NonNull Button bNegativeDialog,
      @NonNull Button bPositiveDialog, @NonNull Guideline dialogVerticalHalfGuideline,
      @NonNull ImageView ivIcon, @NonNull TextView tvContentMessage,
      @NonNull TextView tvMainTitle, @NonNull TextView tvPrepareLabel,
      @NonNull TextView tvSecondaryTitle, @NonNull View vContentFullscreenDialog,
      @NonNull View vTitleFullscreenDialog) {
    this.rootView = rootView;
    this.bNegativeDialog = bNegativeDialog;
    this.bPositiveDialog = bPositiveDialog;
    this.dialogVerticalHalfGuideline = dialogVerticalHalfGuideline;
    this.ivIcon = ivIcon;
    this.tvContentMessage = tvContentMessage;
    this.tvMainTitle = tvMainTitle;
    this.tvPrepareLabel = tvPrepareLabel;
    this.tvSecondaryTitle = tvSecondaryTitle;
    this.vContentFullscreenDialog = vContentFullscreenDialog;
    this.vTitleFullscreenDialog = vTitleFullscreenDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link FullscreenDialogBinding} with the given {@code inflater}, optionally adding
   * the root view to {@code parent}.
   *
   * @param inflater the layout inflater to use
   * @param parent the parent whose layout params the root view uses
   * @param attachToParent whether the inflated view is added to {@code parent}
   * @return the newly-created {@link FullscreenDialogBinding}
   */
  @NonNull
  public static FullscreenDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params; attaching is
    // done separately below, so bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.layout_fullscreen_custom_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates {@link FullscreenDialogBinding} without a parent.
   *
   * @param inflater the layout inflater to use
   * @return the newly-created {@link FullscreenDialogBinding}
   */
  @NonNull
  public static FullscreenDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated without layout params from any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  /**
   * Binds the given {@code rootView}, which should follow the pattern of
   * {@code res/layout/layout_fullscreen_custom_dialog.xml}, to the returned {@link FullscreenDialogBinding}.
   *
   * @param rootView the root view of {@code res/layout/layout_fullscreen_custom_dialog.xml}
   * @return the newly-created {@link FullscreenDialogBinding}
   */
  @NonNull
  public static FullscreenDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the view that was not found, which
    // the code after the block reports.
    int id;
    // Each lookup leaves this block on null, so reaching the return means all ten views exist.
    // Example: if tv_main_title is absent, the lookups stop there with id set to it, and later ids
    // are never checked even if they are missing too.
    missingId: {
      id = R.id.b_negative_dialog;
      // A view with this id but of another class fails here with ClassCastException, not with the
      // missing-view error.
      Button bNegativeDialog = ViewBindings.findChildViewById(rootView, id);
      if (bNegativeDialog == null) {
        break missingId;
      }

      id = R.id.b_positive_dialog;
      Button bPositiveDialog = ViewBindings.findChildViewById(rootView, id);
      if (bPositiveDialog == null) {
        break missingId;
      }

      id = R.id.dialog_vertical_half_guideline;
      Guideline dialogVerticalHalfGuideline = ViewBindings.findChildViewById(rootView, id);
      if (dialogVerticalHalfGuideline == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_content_message;
      TextView tvContentMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvContentMessage == null) {
        break missingId;
      }

      id = R.id.tv_main_title;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.tv_prepare_label;
      TextView tvPrepareLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPrepareLabel == null) {
        break missingId;
      }

      id = R.id.tv_secondary_title;
      TextView tvSecondaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondaryTitle == null) {
        break missingId;
      }

      id = R.id.v_content_fullscreen_dialog;
      View vContentFullscreenDialog = ViewBindings.findChildViewById(rootView, id);
      if (vContentFullscreenDialog == null) {
        break missingId;
      }

      id = R.id.v_title_fullscreen_dialog;
      View vTitleFullscreenDialog = ViewBindings.findChildViewById(rootView, id);
      if (vTitleFullscreenDialog == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FullscreenDialogBinding((LinearLayout) rootView, bNegativeDialog, bPositiveDialog,
          dialogVerticalHalfGuideline, ivIcon, tvContentMessage, tvMainTitle, tvPrepareLabel,
          tvSecondaryTitle, vContentFullscreenDialog, vTitleFullscreenDialog);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
