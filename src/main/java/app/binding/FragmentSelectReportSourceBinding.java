/*
 * Binds the report-source selection layout: three report-choice buttons, a cancel button, a help
 * text view, a device list and a guideline. inflate builds the tree under an optional parent and
 * passes its root to bind. bind resolves the seven ids in a fixed order and throws with the name
 * of the first one it cannot find. Otherwise it builds the instance through the private
 * constructor, with the root cast to ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;

public final class FragmentSelectReportSourceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button autoReportButton;

  @NonNull
  public final Button cancelSourceButton;

  @NonNull
  public final Button energyUsageButton;

  @NonNull
  public final Button quickReportButton;

  @NonNull
  public final TextView helpButton;

  /**
   * The binding only locates this RecyclerView; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView devicesList;

  @NonNull
  public final Guideline verticalGuideline;

  /**
   * Four Button parameters sit next to each other. Their order here and in the call from bind must
   * agree, or buttons would be swapped with no error.
   */
  private FragmentSelectReportSourceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button autoReportButton, @NonNull Button cancelSourceButton,
      @NonNull Button energyUsageButton, @NonNull Button quickReportButton,
      @NonNull TextView helpButton, @NonNull RecyclerView devicesList,
      @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.autoReportButton = autoReportButton;
    this.cancelSourceButton = cancelSourceButton;
    this.energyUsageButton = energyUsageButton;
    this.quickReportButton = quickReportButton;
    this.helpButton = helpButton;
    this.devicesList = devicesList;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectReportSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's root and not the parent. Passing
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_select_report_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectReportSourceBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.bt_auto_report;
      Button autoReportButton = ViewBindings.findChildViewById(rootView, id);
      if (autoReportButton == null) {
        break missingId;
      }

      id = R.id.bt_cancel_select_report_source;
      Button cancelSourceButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelSourceButton == null) {
        break missingId;
      }

      id = R.id.bt_energy_usage_report;
      Button energyUsageButton = ViewBindings.findChildViewById(rootView, id);
      if (energyUsageButton == null) {
        break missingId;
      }

      id = R.id.bt_quick_report;
      Button quickReportButton = ViewBindings.findChildViewById(rootView, id);
      if (quickReportButton == null) {
        break missingId;
      }

      id = R.id.help_button;
      // The lookup is made only under rootView, so it finds the help_button inside this layout's
      // tree.
      TextView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.rv_devices_list_report_source;
      RecyclerView devicesList = ViewBindings.findChildViewById(rootView, id);
      if (devicesList == null) {
        break missingId;
      }

      id = R.id.vertical_guideline1;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // The root cast runs only after all seven lookups have passed.
      return new FragmentSelectReportSourceBinding((ConstraintLayout) rootView, autoReportButton,
          cancelSourceButton, energyUsageButton, quickReportButton, helpButton, devicesList,
          verticalGuideline);
    }
    // Example: if bt_energy_usage_report is absent, the auto-report and cancel lookups pass, the
    // third lookup breaks, and its id is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
