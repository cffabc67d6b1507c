/*
 * Binds the successful-connection dialog layout, whose root is a LinearLayout, to typed fields for
 * a progress bar, three text views and two plain views. The inflate overloads build
 * R.layout.layout_successful_connection_dialog and pass the root to bind. bind resolves the six
 * children in order and casts the root only once all are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalretix.bluelink.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutSuccessfulConnectionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView contentMessage;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final TextView timer;

  /**
   * Typed as View, like titleBar, so bind applies no cast to these two and any view class under
   * their ids is accepted.
   */
  @NonNull
  public final View contentDialog;

  @NonNull
  public final View titleBar;

  private LayoutSuccessfulConnectionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progress, @NonNull TextView contentMessage,
      @NonNull TextView mainTitle, @NonNull TextView timer, @NonNull View contentDialog,
      @NonNull View titleBar) {
    this.rootView = rootView;
    this.progress = progress;
    this.contentMessage = contentMessage;
    this.mainTitle = mainTitle;
    this.timer = timer;
    this.contentDialog = contentDialog;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSuccessfulConnectionDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent gives no parent-derived layout params and no attachment; the caller places
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSuccessfulConnectionDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root; attaching is done below and,
    // when requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_successful_connection_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSuccessfulConnectionDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // First lookup; when several ids are absent, dialog_progress is reported before the others.
      id = R.id.dialog_progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_content_message;
      TextView contentMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentMessage == null) {
        break missingId;
      }

      id = R.id.tv_main_title;
      TextView mainTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView timer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.v_content_dialog;
      View contentDialog = ViewBindings.findChildViewById(rootView, id);
      if (contentDialog == null) {
        break missingId;
      }

      // The field titleBar is filled from this id, whose name differs from the field's.
      id = R.id.v_title_successful_connection_dialog;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The LinearLayout cast of the root happens only here, so a root of another type fails with
      // ClassCastException after all six lookups succeeded.
      return new LayoutSuccessfulConnectionDialogBinding((LinearLayout) rootView, progress,
          contentMessage, mainTitle, timer, contentDialog, titleBar);
    }
    // Example: if the first three views exist but tv_timer is absent, id holds R.id.tv_timer and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
