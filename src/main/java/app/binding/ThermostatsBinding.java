/*
 * Binds the views of R.layout.activity_thermostats to typed fields: a device RecyclerView, a set
 * of action buttons, a ProgressLayout and a nested TopLogoBinding for the included top bar.
 * inflate produces the tree and passes its root to bind. bind first takes the root itself as
 * containerLayout, then checks each remaining id in declared order. The binding is constructed
 * only after every lookup succeeds; the first missing id stops binding with a NullPointerException
 * that names it.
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
import com.dalretix.bluelink.views.ProgressLayout;

public final class ThermostatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, so changing properties on it changes the root returned
   * by getRoot.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final Button enterDeviceButton;

  @NonNull
  public final TextView helpButton;

  @NonNull
  public final Button holidayCalendarButton;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final ProgressLayout progressLayout;

  /**
   * The RecyclerView is exposed without an adapter or layout manager; this class only finds it.
   */
  @NonNull
  public final RecyclerView rvDevicesList;

  @NonNull
  public final Button serviceDealerButton;

  @NonNull
  public final Button smartDataReportsButton;

  @NonNull
  public final TopLogoBinding topLogo;

  @NonNull
  public final Button updateAccountButton;

  @NonNull
  public final Button updateAlertsButton;

  @NonNull
  public final Button updateDeviceButton;

  @NonNull
  public final Guideline verticalGuideline1;

  private ThermostatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull Button enterDeviceButton,
      @NonNull TextView helpButton, @NonNull Button holidayCalendarButton,
      @NonNull Button logoutButton, @NonNull ProgressLayout progressLayout,
      @NonNull RecyclerView rvDevicesList, @NonNull Button serviceDealerButton,
      @NonNull Button smartDataReportsButton, @NonNull TopLogoBinding topLogo,
      @NonNull Button updateAccountButton, @NonNull Button updateAlertsButton,
      @NonNull Button updateDeviceButton, @NonNull Guideline verticalGuideline1) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.enterDeviceButton = enterDeviceButton;
    this.helpButton = helpButton;
    this.holidayCalendarButton = holidayCalendarButton;
    this.logoutButton = logoutButton;
    this.progressLayout = progressLayout;
    this.rvDevicesList = rvDevicesList;
    this.serviceDealerButton = serviceDealerButton;
    this.smartDataReportsButton = smartDataReportsButton;
    this.topLogo = topLogo;
    this.updateAccountButton = updateAccountButton;
    this.updateAlertsButton = updateAlertsButton;
    this.updateDeviceButton = updateDeviceButton;
    this.verticalGuideline1 = verticalGuideline1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThermostatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThermostatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. When attachToParent is true the parent must be non-null,
    // or parent.addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_thermostats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind fails after addView has run, the root stays in the parent even though no binding is
    // returned.
    return bind(root);
  }

  @NonNull
  public static ThermostatsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup. A root that is not a ConstraintLayout therefore fails
      // with a ClassCastException before any id is checked, instead of with a missing-id report.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      // From here on, each step sets id before its lookup, so when a view is missing, id holds
      // that view's id for the message after the block.
      id = R.id.enter_device_button;
      Button enterDeviceButton = ViewBindings.findChildViewById(rootView, id);
      if (enterDeviceButton == null) {
        break missingId;
      }

      id = R.id.help_button;
      TextView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.holiday_calendar_button;
      Button holidayCalendarButton = ViewBindings.findChildViewById(rootView, id);
      if (holidayCalendarButton == null) {
        break missingId;
      }

      id = R.id.logout_button;
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      ProgressLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.rv_devices_list;
      RecyclerView rvDevicesList = ViewBindings.findChildViewById(rootView, id);
      if (rvDevicesList == null) {
        break missingId;
      }

      id = R.id.service_dealer_button;
      Button serviceDealerButton = ViewBindings.findChildViewById(rootView, id);
      if (serviceDealerButton == null) {
        break missingId;
      }

      id = R.id.smart_data_reports_button;
      Button smartDataReportsButton = ViewBindings.findChildViewById(rootView, id);
      if (smartDataReportsButton == null) {
        break missingId;
      }

      id = R.id.top_logo;
      // The included top bar is bound as a nested binding; its own children are checked inside
      // TopLogoBinding.bind.
      View topLogo = ViewBindings.findChildViewById(rootView, id);
      if (topLogo == null) {
        break missingId;
      }
      // The nested binding is made before the update buttons are checked, so a failure inside
      // TopLogoBinding.bind is raised before any later missing id could be reported.
      TopLogoBinding binding_topLogo = TopLogoBinding.bind(topLogo);

      id = R.id.update_account_button;
      Button updateAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (updateAccountButton == null) {
        break missingId;
      }

      id = R.id.update_alerts_button;
      Button updateAlertsButton = ViewBindings.findChildViewById(rootView, id);
      if (updateAlertsButton == null) {
        break missingId;
      }

      // Example: if update_alerts_button and update_device_button are both absent, bind stops at
      // update_alerts_button and never reaches this lookup.
      id = R.id.update_device_button;
      Button updateDeviceButton = ViewBindings.findChildViewById(rootView, id);
      if (updateDeviceButton == null) {
        break missingId;
      }

      id = R.id.vertical_guideline1;
      Guideline verticalGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline1 == null) {
        break missingId;
      }

      // This second cast of rootView cannot fail here, because the same cast already succeeded for
      // containerLayout.
      return new ThermostatsBinding((ConstraintLayout) rootView, containerLayout,
          enterDeviceButton, helpButton, holidayCalendarButton, logoutButton, progressLayout,
          rvDevicesList, serviceDealerButton, smartDataReportsButton, binding_topLogo,
          updateAccountButton, updateAlertsButton, updateDeviceButton, verticalGuideline1);
    }
    // getResourceName gives the package:type/entry name of the failed id, which the message
    // appends after its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
