/*
 * Binds the report time-period layout: four radio buttons for 24 hours, 72 hours, 7 days and 30
 * days, their radio group, cancel, enter and send-now buttons, a help text, a device-name text and
 * a guideline. inflate builds the tree under an optional parent and passes the root to bind. bind
 * resolves eleven ids in a fixed order and throws with the name of the first one that is absent.
 * Otherwise it builds the instance with the root cast to ConstraintLayout, so every field is
 * non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class FragmentSelectReportTimePeriodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each radio button is looked up on its own under rootView, apart from timePeriodGroup. Callers
   * can reach one directly without searching the group.
   */
  @NonNull
  public final RadioButton radio24Hours;

  @NonNull
  public final RadioButton radio30Days;

  @NonNull
  public final RadioButton radio72Hours;

  @NonNull
  public final RadioButton radio7Days;

  @NonNull
  public final Button cancelReportButton;

  @NonNull
  public final Button enterReportButton;

  @NonNull
  public final Button sendNowButton;

  @NonNull
  public final TextView helpButton;

  /**
   * bind only checks that a RadioGroup with this id exists somewhere under the root; it does not
   * check that the four radio buttons sit inside it.
   */
  @NonNull
  public final RadioGroup timePeriodGroup;

  @NonNull
  public final TextView deviceNameText;

  @NonNull
  public final Guideline verticalGuideline;

  /**
   * The parameters are positional. Four RadioButton and three Button parameters are adjacent, so
   * their order must match the call in bind, or fields would silently hold the wrong views.
   */
  private FragmentSelectReportTimePeriodBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton radio24Hours, @NonNull RadioButton radio30Days,
      @NonNull RadioButton radio72Hours, @NonNull RadioButton radio7Days,
      @NonNull Button cancelReportButton, @NonNull Button enterReportButton,
      @NonNull Button sendNowButton, @NonNull TextView helpButton,
      @NonNull RadioGroup timePeriodGroup, @NonNull TextView deviceNameText,
      @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.radio24Hours = radio24Hours;
    this.radio30Days = radio30Days;
    this.radio72Hours = radio72Hours;
    this.radio7Days = radio7Days;
    this.cancelReportButton = cancelReportButton;
    this.enterReportButton = enterReportButton;
    this.sendNowButton = sendNowButton;
    this.helpButton = helpButton;
    this.timePeriodGroup = timePeriodGroup;
    this.deviceNameText = deviceNameText;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectReportTimePeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's own root. Passing attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_select_report_time_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectReportTimePeriodBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the first missing view can be reported.
    int id;
    // The four radio buttons are looked up first, in the order 24 hours, 30 days, 72 hours, 7
    // days. Then come the three buttons, help, the group, the device name and the guideline.
    missingId: {
      id = R.id.bt_24_hours_time_period;
      RadioButton radio24Hours = ViewBindings.findChildViewById(rootView, id);
      if (radio24Hours == null) {
        break missingId;
      }

      id = R.id.bt_30_days_time_period;
      RadioButton radio30Days = ViewBindings.findChildViewById(rootView, id);
      if (radio30Days == null) {
        break missingId;
      }

      id = R.id.bt_72_hours_time_period;
      RadioButton radio72Hours = ViewBindings.findChildViewById(rootView, id);
      if (radio72Hours == null) {
        break missingId;
      }

      id = R.id.bt_7_days_time_period;
      RadioButton radio7Days = ViewBindings.findChildViewById(rootView, id);
      if (radio7Days == null) {
        break missingId;
      }

      id = R.id.bt_cancel_report_time_period;
      Button cancelReportButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelReportButton == null) {
        break missingId;
      }

      id = R.id.bt_enter_report_time_period;
      Button enterReportButton = ViewBindings.findChildViewById(rootView, id);
      if (enterReportButton == null) {
        break missingId;
      }

      id = R.id.bt_send_now_report;
      Button sendNowButton = ViewBindings.findChildViewById(rootView, id);
      if (sendNowButton == null) {
        break missingId;
      }

      id = R.id.help_button;
      // The lookup is made only under rootView, so it finds this layout's own help_button.
      TextView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.rg_time_periods;
      RadioGroup timePeriodGroup = ViewBindings.findChildViewById(rootView, id);
      if (timePeriodGroup == null) {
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

      // This is reached only when all eleven lookups succeeded. The ConstraintLayout cast happens
      // here, after them.
      return new FragmentSelectReportTimePeriodBinding((ConstraintLayout) rootView, radio24Hours,
          radio30Days, radio72Hours, radio7Days, cancelReportButton, enterReportButton,
          sendNowButton, helpButton, timePeriodGroup, deviceNameText, verticalGuideline);
    }
    // Example: if both rg_time_periods and tv_device_name are absent, the first eight lookups
    // pass, the group lookup breaks first, and rg_time_periods is the id named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
