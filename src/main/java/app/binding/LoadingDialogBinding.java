/*
 * Gives typed access to the layout_loading_action_dialog layout, whose root is a LinearLayout
 * holding a cancel button, a progress bar, four text views and two further views. Both inflate
 * overloads end in bind. bind resolves the eight children by id and builds the holder, or throws a
 * NullPointerException that names the first absent id. contentView and titleView are kept as plain
 * View, so callers get only View methods from them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;

public final class LoadingDialogBinding implements ViewBinding {
  /**
   * getRoot narrows its return type to LinearLayout; bind casts the root to it and throws
   * ClassCastException for any other root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  /**
   * Filled from v_content_dialog and typed as View, so any view class with that id passes the
   * lookup.
   */
  @NonNull
  public final View contentView;

  @NonNull
  public final TextView contentMessage;

  @NonNull
  public final TextView countdownTimer;

  @NonNull
  public final ProgressBar dialogProgress;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final TextView secondaryTitle;

  @NonNull
  public final View titleView;

  private LoadingDialogBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull View contentView, @NonNull TextView contentMessage, @NonNull TextView countdownTimer,
      @NonNull ProgressBar dialogProgress, @NonNull TextView mainTitle,
      @NonNull TextView secondaryTitle, @NonNull View titleView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.contentView = contentView;
    this.contentMessage = contentMessage;
    this.countdownTimer = countdownTimer;
    this.dialogProgress = dialogProgress;
    this.mainTitle = mainTitle;
    this.secondaryTitle = secondaryTitle;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, not the parent, which is what bind
    // expects; attaching happens below only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_loading_action_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      // Lookups follow alphabetical id order rather than field order. With cancel_button present
      // and dialog_progress absent, the error names dialog_progress.
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_progress;
      ProgressBar dialogProgress = ViewBindings.findChildViewById(rootView, id);
      if (dialogProgress == null) {
        break missingId;
      }

      id = R.id.tv_content_message;
      TextView contentMessage = ViewBindings.findChildViewById(rootView, id);
      if (contentMessage == null) {
        break missingId;
      }

      id = R.id.tv_countdown_timer;
      TextView countdownTimer = ViewBindings.findChildViewById(rootView, id);
      if (countdownTimer == null) {
        break missingId;
      }

      id = R.id.tv_main_title;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.tv_secondary_title;
      TextView secondaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTitle == null) {
        break missingId;
      }

      id = R.id.v_content_dialog;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.v_title_dialog;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter list rather than the lookup order;
      // contentView, found seventh of eight, is passed as the third argument.
      return new LoadingDialogBinding((LinearLayout) rootView, cancelButton, contentView,
          contentMessage, countdownTimer, dialogProgress, mainTitle, secondaryTitle, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
