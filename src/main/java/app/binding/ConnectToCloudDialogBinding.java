/*
 * Gives typed access to the views of the layout_connect_to_bb_cloud_dialog layout: a title, a main
 * and a secondary message, two buttons and two plain Views. inflate creates the layout and hands
 * its root to bind. bind looks up the seven children in a fixed order and builds the instance only
 * when all are present; otherwise it throws with the first missing ID. The root must be a
 * LinearLayout.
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

public final class ConnectToCloudDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bNegativeDialog;

  @NonNull
  public final Button bPositiveDialog;

  @NonNull
  public final TextView tvContentMessage;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvSecondaryContentMessage;

  /**
   * Typed as plain View, so no cast can fail for it and the binding assumes nothing about its
   * class; the same holds for vTitleCloudDialog.
   */
  @NonNull
  public final View vContentDialog;

  @NonNull
  public final View vTitleCloudDialog;

  private ConnectToCloudDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button bNegativeDialog, @NonNull Button bPositiveDialog,
      @NonNull TextView tvContentMessage, @NonNull TextView tvMainTitle,
      @NonNull TextView tvSecondaryContentMessage, @NonNull View vContentDialog,
      @NonNull View vTitleCloudDialog) {
    this.rootView = rootView;
    this.bNegativeDialog = bNegativeDialog;
    this.bPositiveDialog = bPositiveDialog;
    this.tvContentMessage = tvContentMessage;
    this.tvMainTitle = tvMainTitle;
    this.tvSecondaryContentMessage = tvSecondaryContentMessage;
    this.vContentDialog = vContentDialog;
    this.vTitleCloudDialog = vTitleCloudDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectToCloudDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is neither attached nor given LayoutParams
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectToCloudDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root rather than the parent; any attaching
    // happens by hand just after, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_connect_to_bb_cloud_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectToCloudDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so that a missing view can be named in the error.
    int id;
    // Any null lookup breaks out to the error path, and the order of the steps inside decides
    // which ID is reported when several views are absent.
    missingId: {
      id = R.id.b_negative_dialog;
      Button bNegativeDialog = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bNegativeDialog == null) {
        break missingId;
      }

      id = R.id.b_positive_dialog;
      Button bPositiveDialog = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bPositiveDialog == null) {
        break missingId;
      }

      id = R.id.tv_content_message;
      TextView tvContentMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContentMessage == null) {
        break missingId;
      }

      id = R.id.tv_main_title;
      TextView tvMainTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.tv_secondary_content_message;
      TextView tvSecondaryContentMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSecondaryContentMessage == null) {
        break missingId;
      }

      id = R.id.v_content_dialog;
      View vContentDialog = ViewBindings.findChildViewById(rootView, id);
      if (vContentDialog == null) {
        break missingId;
      }

      id = R.id.v_title_cloud_dialog;
      View vTitleCloudDialog = ViewBindings.findChildViewById(rootView, id);
      if (vTitleCloudDialog == null) {
        break missingId;
      }

      // The LinearLayout cast on the root runs only after all child lookups have passed, and it
      // throws ClassCastException if the top level of the layout is another type.
      return new ConnectToCloudDialogBinding((LinearLayout) rootView, bNegativeDialog,
          bPositiveDialog, tvContentMessage, tvMainTitle, tvSecondaryContentMessage,
          vContentDialog, vTitleCloudDialog);
    }
    // If only v_title_cloud_dialog is absent, the message names it, because it is the last ID that
    // id was set to.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
