/*
 * Binds the invalid-phone dialog layout, whose root is a LinearLayout, to two buttons, five text
 * views and two plain views. bind looks up each id in a fixed order and stops at the first null,
 * throwing with that id's resource name. Otherwise it passes all nine views and the cast root to
 * the private constructor. Use inflate for a fresh tree and bind for a tree that is already built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;

public final class DialogInvalidPhoneBinding implements ViewBinding {
  /**
   * bind casts the root only in its return statement, so a top element that is not a LinearLayout
   * throws ClassCastException after all nine lookups have passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView contentMessage;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final TextView secondaryTitle;

  /**
   * These views are held as plain View, as is titleDialog, so only View methods are available
   * without a cast.
   */
  @NonNull
  public final View contentDialog;

  @NonNull
  public final View titleDialog;

  /**
   * The parameters are positional, and five of them share TextView. Any reordering here must be
   * matched in the call from bind, or fields would silently hold the wrong views.
   */
  private DialogInvalidPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull Button negativeButton, @NonNull Button positiveButton,
      @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView contentMessage, @NonNull TextView mainTitle,
      @NonNull TextView secondaryTitle, @NonNull View contentDialog, @NonNull View titleDialog) {
    this.rootView = rootView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.contentMessage = contentMessage;
    this.mainTitle = mainTitle;
    this.secondaryTitle = secondaryTitle;
    this.contentDialog = contentDialog;
    this.titleDialog = titleDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInvalidPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvalidPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the dialog's own LinearLayout, which bind
    // needs. A given parent only supplies layout parameters until addView below attaches the view.
    View root = inflater.inflate(R.layout.dialog_invalid_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInvalidPhoneBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.b_negative_dialog;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.b_positive_dialog;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_content_message;
      TextView contentMessage = ViewBindings.findChildViewById(rootView, id);
      if (contentMessage == null) {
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
      View contentDialog = ViewBindings.findChildViewById(rootView, id);
      if (contentDialog == null) {
        break missingId;
      }

      id = R.id.v_title_dialog;
      View titleDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleDialog == null) {
        break missingId;
      }

      // This runs only when all nine lookups found a view. The LinearLayout cast happens here,
      // after them.
      return new DialogInvalidPhoneBinding((LinearLayout) rootView, negativeButton, positiveButton,
          textView3, textView4, contentMessage, mainTitle, secondaryTitle, contentDialog,
          titleDialog);
    }
    // id still holds the lookup that broke. Example: if only v_title_dialog is absent, the eight
    // earlier lookups pass and that id is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
