/*
 * Gives callers typed access to the views of one inflated layout, so they do not repeat id
 * lookups. inflate builds the view tree and passes its root to bind. bind finds seven children by
 * id in a fixed order and hands them, with the root, to the private constructor. Once bind
 * returns, every field is non-null and points into the same tree that getRoot returns; a missing
 * child stops construction with an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;

public final class EnergyUsageReportFeaturesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button enterButton;

  @NonNull
  public final CheckBox autoSendCheckBox;

  @NonNull
  public final TextView guidingMessage;

  @NonNull
  public final TextView helpButton;

  @NonNull
  public final TextView deviceNameText;

  @NonNull
  public final Guideline verticalGuideline;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private EnergyUsageReportFeaturesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull Button enterButton,
      @NonNull CheckBox autoSendCheckBox, @NonNull TextView guidingMessage,
      @NonNull TextView helpButton, @NonNull TextView deviceNameText,
      @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.enterButton = enterButton;
    this.autoSendCheckBox = autoSendCheckBox;
    this.guidingMessage = guidingMessage;
    this.helpButton = helpButton;
    this.deviceNameText = deviceNameText;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnergyUsageReportFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that layout parameters are generated from it, but attaching is left
    // false. Attaching happens through addView below, so bind always receives the layout's own
    // root and not the parent.
    View root = inflater.inflate(R.layout.fragment_select_energy_usage_report_features, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so in that case parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnergyUsageReportFeaturesBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the exception.
    int id;
    // The labelled block is a shared exit: each failed lookup breaks out to the throw below with
    // id still set to the view that was not found. For example, if the checkbox is absent, id
    // holds the checkbox id and the message names that resource.
    missingId: {
      id = R.id.bt_cancel_energy_usage_report_features;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.bt_enter_energy_usage_report_features;
      Button enterButton = ViewBindings.findChildViewById(rootView, id);
      if (enterButton == null) {
        break missingId;
      }

      id = R.id.cb_send_automatically_report;
      CheckBox autoSendCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (autoSendCheckBox == null) {
        break missingId;
      }

      id = R.id.guiding_message;
      TextView guidingMessage = ViewBindings.findChildViewById(rootView, id);
      if (guidingMessage == null) {
        break missingId;
      }

      id = R.id.help_button;
      TextView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView deviceNameText = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameText == null) {
        break missingId;
      }

      id = R.id.vertical_guideline1;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException, not the missing-view exception.
      return new EnergyUsageReportFeaturesBinding((ConstraintLayout) rootView, cancelButton,
          enterButton, autoSendCheckBox, guidingMessage, helpButton, deviceNameText,
          verticalGuideline);
    }
    // Turns the numeric id into its resource name, so the message names the view instead of
    // printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
