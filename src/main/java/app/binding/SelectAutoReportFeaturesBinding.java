/*
 * Inflates or binds the auto-report feature selection layout and exposes its views as final
 * fields: two buttons, a checkbox, eight radio buttons, three radio groups, three text views and a
 * guideline. inflate inflates without attaching, adds the root to the parent only on request, and
 * passes it to bind. bind finds every child by ID, in alphabetical ID order that matches the
 * constructor's parameter order. It stops at the first missing view and throws a
 * NullPointerException naming it. Radio buttons and groups are found independently, so the binding
 * records no link between a button and the group it sits in.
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

public final class SelectAutoReportFeaturesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btCancelAutoReportFeatures;

  @NonNull
  public final Button btEnterAutoReportFeatures;

  @NonNull
  public final CheckBox cbSendAutomaticallyReport;

  /**
   * Held as a TextView, found under R.id.help_button.
   */
  @NonNull
  public final TextView helpButton;

  /**
   * Each of the eight RadioButton fields is found by its own ID. Which RadioGroup holds each one
   * is decided by the layout, not by this class.
   */
  @NonNull
  public final RadioButton rbAll;

  @NonNull
  public final RadioButton rbCsv;

  @NonNull
  public final RadioButton rbDaily;

  @NonNull
  public final RadioButton rbDetail;

  @NonNull
  public final RadioButton rbMonthly;

  @NonNull
  public final RadioButton rbPdf;

  @NonNull
  public final RadioButton rbSummary;

  @NonNull
  public final RadioButton rbWeekly;

  /**
   * The three groups are separate fields, and a checked-state query on a group covers only the
   * buttons the layout places inside it.
   */
  @NonNull
  public final RadioGroup rgContent;

  @NonNull
  public final RadioGroup rgPeriod;

  @NonNull
  public final RadioGroup rgReportType;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvReportType;

  @NonNull
  public final Guideline verticalGuideline1;

  /**
   * Parameter order equals the lookup order in bind. Eight arguments share the RadioButton type,
   * so a reordering here would still compile while binding one radio button's view to another's
   * field.
   */
  private SelectAutoReportFeaturesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btCancelAutoReportFeatures, @NonNull Button btEnterAutoReportFeatures,
      @NonNull CheckBox cbSendAutomaticallyReport, @NonNull TextView helpButton,
      @NonNull RadioButton rbAll, @NonNull RadioButton rbCsv, @NonNull RadioButton rbDaily,
      @NonNull RadioButton rbDetail, @NonNull RadioButton rbMonthly, @NonNull RadioButton rbPdf,
      @NonNull RadioButton rbSummary, @NonNull RadioButton rbWeekly, @NonNull RadioGroup rgContent,
      @NonNull RadioGroup rgPeriod, @NonNull RadioGroup rgReportType, @NonNull TextView tvDeviceName,
      @NonNull TextView tvReportType, @NonNull Guideline verticalGuideline1) {
    this.rootView = rootView;
    this.btCancelAutoReportFeatures = btCancelAutoReportFeatures;
    this.btEnterAutoReportFeatures = btEnterAutoReportFeatures;
    this.cbSendAutomaticallyReport = cbSendAutomaticallyReport;
    this.helpButton = helpButton;
    this.rbAll = rbAll;
    this.rbCsv = rbCsv;
    this.rbDaily = rbDaily;
    this.rbDetail = rbDetail;
    this.rbMonthly = rbMonthly;
    this.rbPdf = rbPdf;
    this.rbSummary = rbSummary;
    this.rbWeekly = rbWeekly;
    this.rgContent = rgContent;
    this.rgPeriod = rgPeriod;
    this.rgReportType = rgReportType;
    this.tvDeviceName = tvDeviceName;
    this.tvReportType = tvReportType;
    this.verticalGuideline1 = verticalGuideline1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectAutoReportFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the new root rather than parent. When
    // attachToParent is true the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_auto_report_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectAutoReportFeaturesBinding bind(@NonNull View rootView) {
    // Reassigned ahead of each of the eighteen lookups so the throw can name whichever one failed.
    // With rb_pdf absent, for instance, the first nine lookups succeed and the break leaves id at
    // R.id.rb_pdf.
    int id;
    // Any break jumps past the return to the throw, and lookups after the failing one are never
    // attempted.
    missingId: {
      id = R.id.bt_cancel_auto_report_features;
      Button btCancelAutoReportFeatures = ViewBindings.findChildViewById(rootView, id);
      if (btCancelAutoReportFeatures == null) {
        break missingId;
      }

      id = R.id.bt_enter_auto_report_features;
      Button btEnterAutoReportFeatures = ViewBindings.findChildViewById(rootView, id);
      if (btEnterAutoReportFeatures == null) {
        break missingId;
      }

      id = R.id.cb_send_automatically_report;
      CheckBox cbSendAutomaticallyReport = ViewBindings.findChildViewById(rootView, id);
      if (cbSendAutomaticallyReport == null) {
        break missingId;
      }

      id = R.id.help_button;
      TextView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.rb_all;
      RadioButton rbAll = ViewBindings.findChildViewById(rootView, id);
      if (rbAll == null) {
        break missingId;
      }

      id = R.id.rb_csv;
      RadioButton rbCsv = ViewBindings.findChildViewById(rootView, id);
      if (rbCsv == null) {
        break missingId;
      }

      id = R.id.rb_daily;
      RadioButton rbDaily = ViewBindings.findChildViewById(rootView, id);
      if (rbDaily == null) {
        break missingId;
      }

      id = R.id.rb_detail;
      RadioButton rbDetail = ViewBindings.findChildViewById(rootView, id);
      if (rbDetail == null) {
        break missingId;
      }

      id = R.id.rb_monthly;
      RadioButton rbMonthly = ViewBindings.findChildViewById(rootView, id);
      if (rbMonthly == null) {
        break missingId;
      }

      id = R.id.rb_pdf;
      RadioButton rbPdf = ViewBindings.findChildViewById(rootView, id);
      if (rbPdf == null) {
        break missingId;
      }

      id = R.id.rb_summary;
      RadioButton rbSummary = ViewBindings.findChildViewById(rootView, id);
      if (rbSummary == null) {
        break missingId;
      }

      id = R.id.rb_weekly;
      RadioButton rbWeekly = ViewBindings.findChildViewById(rootView, id);
      if (rbWeekly == null) {
        break missingId;
      }

      id = R.id.rg_content;
      RadioGroup rgContent = ViewBindings.findChildViewById(rootView, id);
      if (rgContent == null) {
        break missingId;
      }

      id = R.id.rg_period;
      RadioGroup rgPeriod = ViewBindings.findChildViewById(rootView, id);
      if (rgPeriod == null) {
        break missingId;
      }

      id = R.id.rg_report_type;
      RadioGroup rgReportType = ViewBindings.findChildViewById(rootView, id);
      if (rgReportType == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_report_type;
      TextView tvReportType = ViewBindings.findChildViewById(rootView, id);
      if (tvReportType == null) {
        break missingId;
      }

      id = R.id.vertical_guideline1;
      Guideline verticalGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline1 == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all eighteen lookups have succeeded.
      return new SelectAutoReportFeaturesBinding((ConstraintLayout) rootView,
          btCancelAutoReportFeatures, btEnterAutoReportFeatures, cbSendAutomaticallyReport,
          helpButton, rbAll, rbCsv, rbDaily, rbDetail, rbMonthly, rbPdf, rbSummary, rbWeekly,
          rgContent, rgPeriod, rgReportType, tvDeviceName, tvReportType, verticalGuideline1);
    }
    // getResourceName is called only on failure and turns the numeric ID into its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
