/*
 * Gives typed access to a dialog layout rooted in a LinearLayout, holding three buttons, four text
 * views and two plain views. inflate creates the tree and bind looks up the nine children in a
 * fixed order, then passes them with the root to the private constructor. The first missing child
 * ends bind with an exception naming it, so a returned object always has every field set. The
 * bound root is what getRoot returns.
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

public final class GeofenceInvalidAddressDialogBinding implements ViewBinding {
  /**
   * Unlike the other fields, this one is found by no lookup: it is the view passed to bind, cast
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button phoneAddressButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView middleText;

  @NonNull
  public final TextView contentMessage;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final TextView secondaryTitle;

  /**
   * Typed only as View, so callers get just the View methods unless they cast; bind only checks
   * that a view with this id exists.
   */
  @NonNull
  public final View contentDialog;

  @NonNull
  public final View titleDialog;

  private GeofenceInvalidAddressDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button negativeButton, @NonNull Button phoneAddressButton,
      @NonNull Button positiveButton, @NonNull TextView middleText,
      @NonNull TextView contentMessage, @NonNull TextView mainTitle,
      @NonNull TextView secondaryTitle, @NonNull View contentDialog, @NonNull View titleDialog) {
    this.rootView = rootView;
    this.negativeButton = negativeButton;
    this.phoneAddressButton = phoneAddressButton;
    this.positiveButton = positiveButton;
    this.middleText = middleText;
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
  public static GeofenceInvalidAddressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching, as when the view is built for a dialog window and
    // not placed in an existing layout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeofenceInvalidAddressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false in the inflater call so that the root returned is the dialog layout
    // itself; addView below attaches it only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_geofence_invalid_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeofenceInvalidAddressDialogBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the exception.
    int id;
    // Each lookup sets id before searching, and a null result breaks out to the throw with that
    // id. For example, if the positive button is missing, the first two lookups pass and the
    // message names the positive button's resource.
    missingId: {
      id = R.id.b_negative_dialog;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.b_phone_address_account_settings;
      Button phoneAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (phoneAddressButton == null) {
        break missingId;
      }

      id = R.id.b_positive_dialog;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView middleText = ViewBindings.findChildViewById(rootView, id);
      if (middleText == null) {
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

      // The cast expects a LinearLayout root; a different root type throws ClassCastException
      // here.
      return new GeofenceInvalidAddressDialogBinding((LinearLayout) rootView, negativeButton,
          phoneAddressButton, positiveButton, middleText, contentMessage, mainTitle,
          secondaryTitle, contentDialog, titleDialog);
    }
    // Turns the numeric id into its resource name, so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
