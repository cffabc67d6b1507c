/*
 * Gives typed access to a layout of two radio groups with five radio buttons, a checkbox, buttons,
 * labels and a guideline. inflate builds the tree and hands its root to bind. bind looks up
 * fourteen children in a fixed order and passes them with the root to the private constructor.
 * Every field of a returned object is non-null, and the first missing child stops bind with an
 * exception naming its resource. bind does not relate buttons to groups; that grouping comes only
 * from the layout itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;

public final class ReportContentBinding implements ViewBinding {
  /**
   * Found by no lookup; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button enterButton;

  @NonNull
  public final CheckBox rememberSettingsCheckBox;

  @NonNull
  public final TextView helpButton;

  @NonNull
  public final RadioButton allRadioButton;

  @NonNull
  public final RadioButton csvRadioButton;

  @NonNull
  public final RadioButton detailRadioButton;

  @NonNull
  public final RadioButton pdfRadioButton;

  @NonNull
  public final RadioButton summaryRadioButton;

  /**
   * Stored separately from the radio buttons; bind checks only that each group and button exists,
   * not which buttons sit inside which group.
   */
  @NonNull
  public final RadioGroup contentRadioGroup;

  @NonNull
  public final RadioGroup reportTypeRadioGroup;

  @NonNull
  public final TextView deviceNameText;

  @NonNull
  public final TextView reportTypeLabel;

  @NonNull
  public final Guideline verticalGuideline;

  /**
   * Private so that instances are made only by bind, after all fourteen lookups have passed their
   * null checks.
   */
  private ReportContentBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelButton,
      @NonNull Button enterButton, @NonNull CheckBox rememberSettingsCheckBox,
      @NonNull TextView helpButton, @NonNull RadioButton allRadioButton,
      @NonNull RadioButton csvRadioButton, @NonNull RadioButton detailRadioButton,
      @NonNull RadioButton pdfRadioButton, @NonNull RadioButton summaryRadioButton,
      @NonNull RadioGroup contentRadioGroup, @NonNull RadioGroup reportTypeRadioGroup,
      @NonNull TextView deviceNameText, @NonNull TextView reportTypeLabel,
      @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.enterButton = enterButton;
    this.rememberSettingsCheckBox = rememberSettingsCheckBox;
    this.helpButton = helpButton;
    this.allRadioButton = allRadioButton;
    this.csvRadioButton = csvRadioButton;
    this.detailRadioButton = detailRadioButton;
    this.pdfRadioButton = pdfRadioButton;
    this.summaryRadioButton = summaryRadioButton;
    this.contentRadioGroup = contentRadioGroup;
    this.reportTypeRadioGroup = reportTypeRadioGroup;
    this.deviceNameText = deviceNameText;
    this.reportTypeLabel = reportTypeLabel;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create layout parameters, while attaching is kept false
    // so that bind gets the layout root.
    View root = inflater.inflate(R.layout.fragment_select_report_content, parent, false);
    if (attachToParent) {
      // Attaching happens only when asked, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportContentBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the exception.
    int id;
    // Lookups run in a fixed order and stop at the first null, with id left at that view's id. For
    // example, if only the PDF button is missing, seven lookups succeed and the message names that
    // button's resource; views later in the order are never searched.
    missingId: {
      id = R.id.bt_cancel_report_content;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.bt_enter_report_content;
      Button enterButton = ViewBindings.findChildViewById(rootView, id);
      if (enterButton == null) {
        break missingId;
      }

      id = R.id.cb_remember_settings;
      CheckBox rememberSettingsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (rememberSettingsCheckBox == null) {
        break missingId;
      }

      id = R.id.help_button;
      TextView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.rb_all;
      RadioButton allRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (allRadioButton == null) {
        break missingId;
      }

      id = R.id.rb_csv;
      RadioButton csvRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (csvRadioButton == null) {
        break missingId;
      }

      id = R.id.rb_detail;
      RadioButton detailRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (detailRadioButton == null) {
        break missingId;
      }

      id = R.id.rb_pdf;
      RadioButton pdfRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (pdfRadioButton == null) {
        break missingId;
      }

      id = R.id.rb_summary;
      RadioButton summaryRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (summaryRadioButton == null) {
        break missingId;
      }

      id = R.id.rg_content;
      RadioGroup contentRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentRadioGroup == null) {
        break missingId;
      }

      id = R.id.rg_report_type;
      RadioGroup reportTypeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (reportTypeRadioGroup == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView deviceNameText = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameText == null) {
        break missingId;
      }

      id = R.id.tv_report_type;
      TextView reportTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (reportTypeLabel == null) {
        break missingId;
      }

      id = R.id.vertical_guideline1;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; a different root type throws ClassCastException,
      // not the missing-view exception.
      return new ReportContentBinding((ConstraintLayout) rootView, cancelButton, enterButton,
          rememberSettingsCheckBox, helpButton, allRadioButton, csvRadioButton, detailRadioButton,
          pdfRadioButton, summaryRadioButton, contentRadioGroup, reportTypeRadioGroup,
          deviceNameText, reportTypeLabel, verticalGuideline);
    }
    // Turns the numeric id into its resource name, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
