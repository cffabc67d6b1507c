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

/**
 * {@link ViewBinding} for {@code layout_go_to_wifi_settings.xml}
 */
public final class GoToWifiSettingsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bNegativeDialog;

  @NonNull
  public final Button bPositiveDialog;

  @NonNull
  public final Button bWifiDialog;

  @NonNull
  public final TextView tvInstructionContentMessage;

  @NonNull
  public final TextView tvInstructionReturnMessage;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final View vContentFullscreenDialog;

  @NonNull
  public final View vTitleFullscreenDialog;

  /**
   * Private so that instances come only from bind.
   */
  private GoToWifiSettingsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button bNegativeDialog, @NonNull Button bPositiveDialog,
      @NonNull Button bWifiDialog, @NonNull TextView tvInstructionContentMessage,
      @NonNull TextView tvInstructionReturnMessage, @NonNull TextView tvMainTitle,
      @NonNull View vContentFullscreenDialog, @NonNull View vTitleFullscreenDialog) {
    this.rootView = rootView;
    this.bNegativeDialog = bNegativeDialog;
    this.bPositiveDialog = bPositiveDialog;
    this.bWifiDialog = bWifiDialog;
    this.tvInstructionContentMessage = tvInstructionContentMessage;
    this.tvInstructionReturnMessage = tvInstructionReturnMessage;
    this.tvMainTitle = tvMainTitle;
    this.vContentFullscreenDialog = vContentFullscreenDialog;
    this.vTitleFullscreenDialog = vTitleFullscreenDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link GoToWifiSettingsDialogBinding} with the given {@code inflater}, optionally
   * adding the root view to {@code parent}.
   *
   * @param inflater the layout inflater to use
   * @param parent the parent whose layout params the root view uses
   * @param attachToParent whether the inflated view is added to {@code parent}
   * @return the newly-created {@link GoToWifiSettingsDialogBinding}
   */
  @NonNull
  public static GoToWifiSettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent only when asked. parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.layout_go_to_wifi_settings, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates {@link GoToWifiSettingsDialogBinding} without a parent.
   *
   * @param inflater the layout inflater to use
   * @return the newly-created {@link GoToWifiSettingsDialogBinding}
   */
  @NonNull
  public static GoToWifiSettingsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Binds the given {@code rootView}, which should follow the pattern of
   * {@code res/layout/layout_go_to_wifi_settings.xml}, to the returned {@link GoToWifiSettingsDialogBinding}.
   *
   * @param rootView the root view of {@code res/layout/layout_go_to_wifi_settings.xml}
   * @return the newly-created {@link GoToWifiSettingsDialogBinding}
   */
  @NonNull
  public static GoToWifiSettingsDialogBinding bind(@NonNull View rootView) {
    // Holds the current lookup ID for the error message after the block.
    int id;
    missingId: {
      id = R.id.b_negative_dialog;
      Button bNegativeDialog = ViewBindings.findChildViewById(rootView, id);
      if (bNegativeDialog == null) {
        break missingId;
      }

      id = R.id.b_positive_dialog;
      Button bPositiveDialog = ViewBindings.findChildViewById(rootView, id);
      if (bPositiveDialog == null) {
        break missingId;
      }

      id = R.id.b_wifi_dialog;
      Button bWifiDialog = ViewBindings.findChildViewById(rootView, id);
      if (bWifiDialog == null) {
        break missingId;
      }

      id = R.id.tv_instruction_content_message;
      TextView tvInstructionContentMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionContentMessage == null) {
        break missingId;
      }

      id = R.id.tv_instruction_return_message;
      TextView tvInstructionReturnMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionReturnMessage == null) {
        break missingId;
      }

      id = R.id.tv_main_title;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.v_content_fullscreen_dialog;
      View vContentFullscreenDialog = ViewBindings.findChildViewById(rootView, id);
      if (vContentFullscreenDialog == null) {
        break missingId;
      }

      // This field is looked up by R.id.v_title_wifi_dialog, not by an ID matching its name. The
      // layout must use that ID for bind to succeed.
      id = R.id.v_title_wifi_dialog;
      View vTitleFullscreenDialog = ViewBindings.findChildViewById(rootView, id);
      if (vTitleFullscreenDialog == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new GoToWifiSettingsDialogBinding((LinearLayout) rootView, bNegativeDialog,
          bPositiveDialog, bWifiDialog, tvInstructionContentMessage, tvInstructionReturnMessage,
          tvMainTitle, vContentFullscreenDialog, vTitleFullscreenDialog);
    }
    // Names the first view, in lookup order, that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
