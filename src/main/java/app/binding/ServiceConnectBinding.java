/*
 * Binds the service-connect screen layout. It holds access controls: buttons to adjust, cancel and
 * confirm access, a switch and its label for allowing access to all, and an hours seek bar with
 * value and status labels. The layout also has a device list, placeholder texts, a progress
 * layout, two guidelines and a nested top logo binding. Both inflate variants produce the view
 * tree and pass it to bind, which checks every required child in a fixed order and builds the
 * final-field instance only when none is missing. The first missing id stops the checks and
 * becomes the message of a NullPointerException.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.views.ProgressLayout;

public final class ServiceConnectBinding implements ViewBinding {
  /**
   * Private root. contentLayout below refers to this same ConstraintLayout instance, so getRoot
   * and contentLayout return one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btAdjustAccess;

  @NonNull
  public final Button cancelAccessButton;

  /**
   * Not found by id: bind assigns it from the root itself, so changes made through this field and
   * through getRoot affect the same view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Button enterAccessButton;

  @NonNull
  public final TextView helpButton;

  @NonNull
  public final LinearLayout layoutAllowAllSwitch;

  @NonNull
  public final ProgressLayout progressLayout;

  @NonNull
  public final RecyclerView rvDevicesList;

  /**
   * Only the reference is stored; this binding sets no range, progress or listener on the seek
   * bar.
   */
  @NonNull
  public final AppCompatSeekBar sbThermostatAccessHours;

  @NonNull
  public final SwitchCompat swAllowAccessToAll;

  /**
   * Nested binding made by TopLogoBinding.bind from the view found at top_logo.
   */
  @NonNull
  public final TopLogoBinding topLogo;

  @NonNull
  public final TextView tvAccessAlways;

  @NonNull
  public final TextView tvAccessValue;

  @NonNull
  public final TextView tvAllowAccessToAllLabel;

  @NonNull
  public final TextView tvHoursLabel;

  @NonNull
  public final TextView tvNoAccess;

  @NonNull
  public final TextView tvNoThermostatsAllowedPlaceholder;

  @NonNull
  public final TextView tvNothingSelectedLabel;

  @NonNull
  public final TextView tvThermostatAccessInfo;

  /**
   * Both guidelines are required views; a layout lacking either one makes bind throw just like a
   * missing widget.
   */
  @NonNull
  public final Guideline verticalGuideline1;

  @NonNull
  public final Guideline verticalGuideline2;

  /**
   * Stores the root plus the twenty-one references that bind prepared. The constructor is private,
   * so instances come only from bind or the inflate methods that call it.
   */
  private ServiceConnectBinding(@NonNull ConstraintLayout rootView, @NonNull Button btAdjustAccess,
      @NonNull Button cancelAccessButton, @NonNull ConstraintLayout contentLayout,
      @NonNull Button enterAccessButton, @NonNull TextView helpButton,
      @NonNull LinearLayout layoutAllowAllSwitch, @NonNull ProgressLayout progressLayout,
      @NonNull RecyclerView rvDevicesList, @NonNull AppCompatSeekBar sbThermostatAccessHours,
      @NonNull SwitchCompat swAllowAccessToAll, @NonNull TopLogoBinding topLogo,
      @NonNull TextView tvAccessAlways, @NonNull TextView tvAccessValue,
      @NonNull TextView tvAllowAccessToAllLabel, @NonNull TextView tvHoursLabel,
      @NonNull TextView tvNoAccess, @NonNull TextView tvNoThermostatsAllowedPlaceholder,
      @NonNull TextView tvNothingSelectedLabel, @NonNull TextView tvThermostatAccessInfo,
      @NonNull Guideline verticalGuideline1, @NonNull Guideline verticalGuideline2) {
    this.rootView = rootView;
    this.btAdjustAccess = btAdjustAccess;
    this.cancelAccessButton = cancelAccessButton;
    this.contentLayout = contentLayout;
    this.enterAccessButton = enterAccessButton;
    this.helpButton = helpButton;
    this.layoutAllowAllSwitch = layoutAllowAllSwitch;
    this.progressLayout = progressLayout;
    this.rvDevicesList = rvDevicesList;
    this.sbThermostatAccessHours = sbThermostatAccessHours;
    this.swAllowAccessToAll = swAllowAccessToAll;
    this.topLogo = topLogo;
    this.tvAccessAlways = tvAccessAlways;
    this.tvAccessValue = tvAccessValue;
    this.tvAllowAccessToAllLabel = tvAllowAccessToAllLabel;
    this.tvHoursLabel = tvHoursLabel;
    this.tvNoAccess = tvNoAccess;
    this.tvNoThermostatsAllowedPlaceholder = tvNoThermostatsAllowedPlaceholder;
    this.tvNothingSelectedLabel = tvNothingSelectedLabel;
    this.tvThermostatAccessInfo = tvThermostatAccessInfo;
    this.verticalGuideline1 = verticalGuideline1;
    this.verticalGuideline2 = verticalGuideline2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent: the layout gets no parent layout params and stays detached until the
    // caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns this layout's own root while
    // still using the parent for layout params. The root is added by hand when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_service_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceConnectBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each check assigns id first, so a break leaves id on the view that was not
    // found. Twenty of the twenty-one references are looked up here. When all of them are present
    // the block returns, and the code after it never runs.
    missingId: {
      id = R.id.btAdjustAccess;
      Button btAdjustAccess = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btAdjustAccess == null) {
        break missingId;
      }

      id = R.id.cancel_access_button;
      Button cancelAccessButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelAccessButton == null) {
        break missingId;
      }

      // No lookup and no null check, so contentLayout can never trigger the missing-view
      // exception. A root of another type instead fails right here with ClassCastException, before
      // any later lookup runs.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.enter_access_button;
      Button enterAccessButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (enterAccessButton == null) {
        break missingId;
      }

      id = R.id.help_button;
      TextView helpButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.layoutAllowAllSwitch;
      LinearLayout layoutAllowAllSwitch = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAllowAllSwitch == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      ProgressLayout progressLayout = (ProgressLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.rv_devices_list;
      RecyclerView rvDevicesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDevicesList == null) {
        break missingId;
      }

      id = R.id.sb_thermostat_access_hours;
      AppCompatSeekBar sbThermostatAccessHours = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbThermostatAccessHours == null) {
        break missingId;
      }

      id = R.id.swAllowAccessToAll;
      SwitchCompat swAllowAccessToAll = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (swAllowAccessToAll == null) {
        break missingId;
      }

      id = R.id.top_logo;
      // The include is found as a plain View and only then wrapped by TopLogoBinding.bind, so this
      // null check covers the include itself, not the views inside it.
      View topLogo = ViewBindings.findChildViewById(rootView, id);
      if (topLogo == null) {
        break missingId;
      }
      TopLogoBinding binding_topLogo = TopLogoBinding.bind(topLogo);

      // The text-view checks run in this order. If, say, tvAccessAlways and tvHoursLabel are both
      // absent, the break happens at tvAccessAlways and only that name is reported.
      id = R.id.tvAccessAlways;
      TextView tvAccessAlways = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccessAlways == null) {
        break missingId;
      }

      id = R.id.tvAccessValue;
      TextView tvAccessValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccessValue == null) {
        break missingId;
      }

      id = R.id.tvAllowAccessToAllLabel;
      TextView tvAllowAccessToAllLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAllowAccessToAllLabel == null) {
        break missingId;
      }

      id = R.id.tvHoursLabel;
      TextView tvHoursLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHoursLabel == null) {
        break missingId;
      }

      id = R.id.tvNoAccess;
      TextView tvNoAccess = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoAccess == null) {
        break missingId;
      }

      id = R.id.tvNoThermostatsAllowedPlaceholder;
      TextView tvNoThermostatsAllowedPlaceholder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoThermostatsAllowedPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvNothingSelectedLabel;
      TextView tvNothingSelectedLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNothingSelectedLabel == null) {
        break missingId;
      }

      id = R.id.tvThermostatAccessInfo;
      TextView tvThermostatAccessInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvThermostatAccessInfo == null) {
        break missingId;
      }

      id = R.id.vertical_guideline1;
      Guideline verticalGuideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline1 == null) {
        break missingId;
      }

      id = R.id.vertical_guideline2;
      Guideline verticalGuideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline2 == null) {
        break missingId;
      }

      // Every lookup passed. rootView goes in both as the root and, through contentLayout, as the
      // content reference.
      return new ServiceConnectBinding((ConstraintLayout) rootView, btAdjustAccess,
          cancelAccessButton, contentLayout, enterAccessButton, helpButton, layoutAllowAllSwitch,
          progressLayout, rvDevicesList, sbThermostatAccessHours, swAllowAccessToAll,
          binding_topLogo, tvAccessAlways, tvAccessValue, tvAllowAccessToAllLabel, tvHoursLabel,
          tvNoAccess, tvNoThermostatsAllowedPlaceholder, tvNothingSelectedLabel,
          tvThermostatAccessInfo, verticalGuideline1, verticalGuideline2);
    }
    // Runs only after a break from the labelled block. It turns id into its package:type/entry
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
