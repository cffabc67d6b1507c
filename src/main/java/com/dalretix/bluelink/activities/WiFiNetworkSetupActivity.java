/*
 * Screen where the user enters a Wi-Fi network name and password for a device, then moves on to
 * the connecting step. On API 27 and above, both startup and the Enter button first need
 * fine-location permission and then a Play Services location-settings check. Each path carries its
 * own request code, so permission, settings and resolution results route back to either prefilling
 * the current SSID (start) or submitting (enter). Below API 27 it uses getWifiInfo() directly
 * without those checks. The register_type and update_network extras change the icons shown and
 * what Back does.
 */
package com.dalretix.bluelink.activities;

import com.dalretix.bluelink.constants.DalretixAppConstants;
import android.Manifest;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretix.bluelink.R;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;

import java.util.LinkedHashMap;
import java.util.Map;

import app.binding.WifiNetworkSetupBinding;

import app.ids.ResourceIds;


import app.util.AppPreferences;
import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.PermissionHelper;
import app.util.WifiUtils;

import dialogs.EmptyTextWatcher;
import dialogs.MessageDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import androidx.core.app.ActivityCompat;

public final class WiFiNetworkSetupActivity extends WifiSetupBaseActivity<WifiNetworkSetupBinding> {
  private Button enterButton;
  private EditText networkNameInput;
  private EditText passwordInput;
  private TextView helpTextView;
  private ImageView playImageView;
  public static final WiFiNetworkSetupActivity.Companion companion = new WiFiNetworkSetupActivity.Companion();
  /**
   * True only when the launch intent carried update_network=true; when set, leaving with Back
   * keeps the register-user-start preference enabled.
   */
  private boolean updateNetworkFlag;
  /**
   * Value of the register_type extra, or null; compared case-insensitively with "register_value"
   * to pick the play icon, the network config flag and the Back target.
   */
  private String registerType;
  /**
   * Rationale dialog built by showPermissionRationale and handed to
   * PermissionHelper.requestPermissionsOrShow; null until a rationale is first needed, and
   * dismissed before the permission request is made.
   */
  private MessageDialog permissionLauncher;
  /**
   * Backing store for findViewCached, keyed by view id.
   */
  public Map<Integer, View> viewCache16 = new LinkedHashMap<>();

  /**
   * OK action of the location-disabled snackbar: reruns the settings check with the same request
   * code, so a start-path retry still prefills and an enter-path retry still submits.
   */
  private static final void onLocationDialogOk(WiFiNetworkSetupActivity activity, int resolutionCode, View view) {
    activity.checkLocationSettings(resolutionCode);
  }

  private static final void onOpenSettingsClick(WiFiNetworkSetupActivity activity, View view) {
    Intent intent = new Intent();
    // Opens this app's details page in system settings so location can be granted there after a
    // denial; NEW_TASK starts it in its own task.
    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
    intent.setData(Uri.fromParts("package", "com.dalretix.bluelink", null));
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    activity.startActivity(intent);
  }

  /**
   * Bridges the Task success listener to the Function1 SettingsResultHandler.
   */
  private static final void onSettingsSuccess(Function1 handler, Object response) {
    handler.invoke(response);
  }

  private static final void onSettingsFailure(WiFiNetworkSetupActivity activity,
      int resolutionCode, Exception e) {
    // Progress is hidden on every failure, including statuses not matched below.
    AppUtils.setViewVisible(activity.getProgressLayout(), false);
    // The failure is read as an ApiException. Status 6 is handled as resolvable: the system dialog
    // is started with resolutionCode and its answer arrives in onActivityResult under that code.
    // Status 8502 shows the inadequate-settings snackbar; other statuses do nothing more.
    switch (((ApiException)e).getStatusCode()) {
      case 6:
        Log.i("WiFiNetworkSetupActiv", "Location settings are not satisfied. Attempting to upgrade location settings ");
        ResolvableApiException resolvable = (ResolvableApiException)e;

        try {
          // If the resolution intent cannot be sent, only a log line is written and the screen
          // stays as it is.
          resolvable.startResolutionForResult(activity, resolutionCode);
        } catch (IntentSender.SendIntentException sie) {
          Log.i("WiFiNetworkSetupActiv", "PendingIntent unable to execute request.");
        }
        break;
      case 8502:
        activity.showInadequateSettingsError();
        break;
    }
  }

  private static final void onHelpButtonClick(WiFiNetworkSetupActivity activity, View it) {
    activity.showHelpDialog();
  }

  private static final void onPlayButtonClick(WiFiNetworkSetupActivity activity, View it) {
    activity.openWifiSettings2();
  }

  private static final void onClearClick(WiFiNetworkSetupActivity activity, View it) {
    activity.clearNetworkName();
  }

  private static final void onBackClick(WiFiNetworkSetupActivity activity, View it) {
    activity.goBack();
  }

  private static final void onEnterClick(WiFiNetworkSetupActivity activity, View it) {
    activity.requestLocationAndSubmit();
  }

  private static final void onRegistrationHelpClick(WiFiNetworkSetupActivity activity, View it) {
    activity.showRegistrationHelp();
  }

  private static final void onPasswordIconClick(WiFiNetworkSetupActivity activity, View it) {
    activity.focusPassword();
  }

  /**
   * Positive action of the rationale dialog: closes it, then asks for fine location with code 2
   * (start) or 3 (enter) as chosen in showPermissionRationale; the answer comes back in
   * onRequestPermissionsResult.
   */
  private static final void onRationaleConfirmed(WiFiNetworkSetupActivity activity,
      int code, View view) {
    DialogUtils.dismissDialog(activity.permissionLauncher);
    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, code);
  }

  public final void openWifiSettings2() {
    AppUtils.openWifiHelpVideo(this, this.getSerialNo());
  }

  public final void focusPassword() {
    AppUtils.togglePasswordVisibility(this.passwordInput);
  }

  private final void checkLocationSettings(int resolutionCode) {
    // Priority 100 with a 2000 ms interval, waiting for an accurate fix; here it only serves to
    // ask Play Services whether the device's location settings satisfy such a request.
    LocationRequest locationRequest = (new LocationRequest.Builder(100, 2000L))
        .setGranularity(0).setWaitForAccurateLocation(true).build();
    LocationSettingsRequest.Builder builder = (new LocationSettingsRequest.Builder()).addLocationRequest(locationRequest);
    SettingsClient settingsClient = LocationServices.getSettingsClient(this);
    Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(builder.build());
    // The handler keeps resolutionCode so success leads to prefill (on-start code) or submit
    // (on-enter code); both listeners are tied to this activity.
    Function1 handler = new WiFiNetworkSetupActivity.SettingsResultHandler(resolutionCode, this);
    task.addOnSuccessListener(this, response -> onSettingsSuccess(handler, response))
        .addOnFailureListener(this, e -> onSettingsFailure(this, resolutionCode, e));
  }

  public final void goBack() {
    this.onBackPressed();
  }

  public final void clearNetworkName() {
    this.networkNameInput.setText("");
  }

  public final void requestLocationAndSubmit() {
    AppUtils.hideKeyboard(this.networkNameInput, this);
    // With permission, go straight to the settings check. Without it, the rationale dialog is
    // built first when due, so permissionLauncher is set before being passed on; if no rationale
    // is due, whatever it already holds, possibly null, is passed.
    if (Build.VERSION.SDK_INT >= 27) {
      if (PermissionHelper.hasFineLocation(this)) {
        this.checkLocationSettings(DalretixAppConstants.REQUEST_CHECK_SETTINGS_FROM_WIFI_SETUP_ON_ENTER);
      } else {
        if (PermissionHelper.shouldShowRationale(this, "request_source_wifi_setup_on_enter")) {
          showPermissionRationale("request_source_wifi_setup_on_enter");
        }

        PermissionHelper.requestPermissionsOrShow(this, "request_source_wifi_setup_on_enter", this.permissionLauncher);
      }
    } else if (this.getWifiInfo() != null) {
      this.submitNetworkSettings();
    }

  }

  private final boolean isInputValid() {
    // True only when both fields are non-empty and each is at most 32 characters: a 1-character
    // name with an 8-character password passes, while a 33-character name or an empty password
    // fails. The password is read through findViewCached, not passwordInput.
    return !TextUtils.isEmpty(this.networkNameInput.getText()) && !TextUtils.isEmpty(((EditText)this.findViewCached(ResourceIds.passwordInput)).getText()) && (this.networkNameInput.getText().length() <= 32 && ((EditText)this.findViewCached(ResourceIds.passwordInput)).getText().length() <= 32);
  }


  private final void navigateToRegistration() {
    // Returns to the app's launch activity; CLEAR_TOP removes activities stacked above it when it
    // is already in the back stack.
    Intent intent = AppUtils.getLaunchIntent(this);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    this.startActivity(intent);
  }

  private final void showInadequateSettingsError() {
    AppUtils.setViewVisible(this.getProgressLayout(), false);
    String message = this.getString(R.string.error_inadequate_settings);
    DialogUtils.showSnackbar(this, message);
  }

  private final void showLocationServicesDisabledDialog(int resolutionCode) {
    DialogUtils.showSnackbarWithAction(this, R.string.location_services_disabled, android.R.string.ok,
        view -> onLocationDialogOk(this, resolutionCode, view));
  }

  private final void showPermissionDeniedDialog() {
    // Shown when the permission is denied and no rationale is due; its Settings action opens the
    // app details page.
    DialogUtils.showSnackbarWithAction(this, R.string.permission_denied_for_good_explanation_wifi_setup, R.string.settings,
        view -> onOpenSettingsClick(this, view));
  }

  private final void submitNetworkSettings() {
    // The typed SSID is stored in the inherited field before setNetworkConfig, which gets the
    // password and a flag that is false only in the register_value flow (case-insensitive).
    this.ssid = this.networkNameInput.getText().toString();
    this.setNetworkConfig(this.passwordInput.getText().toString(), !StringsKt.equals("register_value", this.registerType, true));
    String serialNo = null;
    // The serial comes from getSerialNo() when non-empty, else from utilityDevice; with an empty
    // serial and a device serial of X, X is used, and with neither the config is saved but no step
    // is shown.
    if (!TextUtils.isEmpty(this.getSerialNo())) {
      serialNo = this.getSerialNo();
    } else {
      UtilityDevice device = this.utilityDevice;
      if (device != null && !TextUtils.isEmpty(device.getSerialNumber())) {
        serialNo = device.getSerialNumber();
      }
    }

    if (serialNo != null) {
      this.showStep(DialogUtils.ThermostatState.BEFORE_CONNECTING_TO_THERMOSTAT_1, serialNo);
    }

  }

  @Override
  protected void initViews() {
    super.initViews();
    this.enterButton = this.binding.bEnterNetworkSetup;
    this.networkNameInput = this.binding.etNetworkName;
    this.passwordInput = this.binding.etPassword;
    this.helpTextView = this.binding.helpButton;
    this.playImageView = this.binding.ivPlay;
    // Both watchers recompute the Enter button on every edit, so its state always follows
    // isInputValid.
    this.networkNameInput.addTextChangedListener(new EmptyTextWatcher() {
      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        AppUtils.setButtonEnabled(WiFiNetworkSetupActivity.this.enterButton, WiFiNetworkSetupActivity.this.isInputValid());
      }
    });
    ((EditText)this.findViewCached(ResourceIds.passwordInput)).addTextChangedListener(new EmptyTextWatcher() {
      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        AppUtils.setButtonEnabled(WiFiNetworkSetupActivity.this.enterButton, WiFiNetworkSetupActivity.this.isInputValid());
      }
    });
    // Any extras make the help button visible. register_type is read first and can show the play
    // icon, then update_network hides it, so with both extras present the icon stays hidden.
    if (this.getIntent() != null && this.getIntent().getExtras() != null) {
      this.helpTextView.setVisibility(View.VISIBLE);
      Bundle extras = this.getIntent().getExtras();
      if (extras != null && extras.containsKey("register_type")) {
        Bundle typeExtras = this.getIntent().getExtras();
        this.registerType = typeExtras != null ? typeExtras.getString("register_type") : null;
        if (StringsKt.equals("register_value", this.registerType, true)) {
          this.playImageView.setVisibility(View.VISIBLE);
        }
      }

      Bundle updateExtras = this.getIntent().getExtras();
      if (updateExtras != null && updateExtras.containsKey("update_network")) {
        this.playImageView.setVisibility(View.GONE);
        Bundle flagExtras = this.getIntent().getExtras();
        this.updateNetworkFlag = flagExtras != null && flagExtras.getBoolean("update_network", false);
      }
    }

    // Same call the show-password button makes, run once at startup.
    AppUtils.togglePasswordVisibility(this.passwordInput);
    // Set on each start; onBackPressed clears it again unless update_network was true.
    AppPreferences.getInstance().setRegisterUserStartEnabled(true);
    // Same permission and settings flow as the Enter button but with the on-start codes, so
    // success prefills the network name instead of submitting.
    if (Build.VERSION.SDK_INT >= 27) {
      if (PermissionHelper.hasFineLocation(this)) {
        this.checkLocationSettings(DalretixAppConstants.REQUEST_CHECK_SETTINGS_FROM_WIFI_SETUP_ON_START);
      } else {
        if (PermissionHelper.shouldShowRationale(this, "request_source_wifi_setup_on_start")) {
          showPermissionRationale("request_source_wifi_setup_on_start");
        }

        PermissionHelper.requestPermissionsOrShow(this, "request_source_wifi_setup_on_start", this.permissionLauncher);
      }
    } else if (this.getWifiInfo() != null) {
      WifiInfo wifiInfo = this.getWifiInfo();
      // Quotes are stripped from the SSID; a null or empty result leaves the field empty.
      String ssid = WifiUtils.stripQuotes(wifiInfo != null ? wifiInfo.getSSID() : null);
      this.networkNameInput.setText(TextUtils.isEmpty(ssid) ? "" : ssid);
      AppUtils.setButtonEnabled(this.enterButton, this.isInputValid());
    }

    this.binding.helpButton.setOnClickListener(view -> onHelpButtonClick(this, view));
    this.binding.ivPlay.setOnClickListener(view -> onPlayButtonClick(this, view));
    this.binding.bClearNetworkNameInput.setOnClickListener(view -> onClearClick(this, view));
    // Cancel goes through onBackPressed so the register and update_network handling applies.
    this.binding.bCancelNetworkSetup.setOnClickListener(view -> onBackClick(this, view));
    this.binding.bEnterNetworkSetup.setOnClickListener(view -> onEnterClick(this, view));
    this.binding.helpButton.setOnClickListener(view -> onRegistrationHelpClick(this, view));
    this.binding.bShowPassword.setOnClickListener(view -> onPasswordIconClick(this, view));
  }

  @Override
  protected void setupContent() {
    this.binding.topLogo.titleText.setText(R.string.wi_fi_network_setup_title);
  }

  // Looks a view up by id and keeps it in the cache.
  public View findViewCached(int id) {
    // Only found views are cached; a missing id returns null and is searched again on the next
    // call.
    Map<Integer, View> cache = this.viewCache16;
    View view = cache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      if (view != null) {
        cache.put(id, view);
      } else {
        view = null;
      }
    }

    return view;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Two codes are handled. RESULT_OK (-1) submits for the enter code, or refreshes WifiInfo and
    // prefills the name for the start code. RESULT_CANCELED (0) shows the location-disabled
    // snackbar whose OK repeats the check; other result codes do nothing.
    if (requestCode != DalretixAppConstants.REQUEST_CHECK_SETTINGS_FROM_WIFI_SETUP_ON_START) {
      if (requestCode == DalretixAppConstants.REQUEST_CHECK_SETTINGS_FROM_WIFI_SETUP_ON_ENTER) {
        if (resultCode != -1) {
          if (resultCode == 0) {
            Log.i("WiFiNetworkSetupActiv", "User chose not to make required location settings changes.");
            this.showLocationServicesDisabledDialog(DalretixAppConstants.REQUEST_CHECK_SETTINGS_FROM_WIFI_SETUP_ON_ENTER);
          }
        } else {
          Log.i("WiFiNetworkSetupActiv", "User agreed to make required location settings changes.");
          this.submitNetworkSettings();
        }
      }
    } else {
      if (resultCode != -1) {
        if (resultCode == 0) {
          this.showLocationServicesDisabledDialog(DalretixAppConstants.REQUEST_CHECK_SETTINGS_FROM_WIFI_SETUP_ON_START);
          Log.i("WiFiNetworkSetupActiv", "User chose not to make required location settings changes.");
        }
      } else {
        Log.i("WiFiNetworkSetupActiv", "User agreed to make required location settings changes.");
        this.setWifiInfo(WifiUtils.getConnectedWifiInfo(this));
        if (this.getWifiInfo() != null) {
          WifiInfo wifiInfo = this.getWifiInfo();
          String ssid = WifiUtils.stripQuotes(wifiInfo != null ? wifiInfo.getSSID() : null);
          this.networkNameInput.setText(TextUtils.isEmpty(ssid) ? "" : ssid);
          AppUtils.setButtonEnabled(this.enterButton, this.isInputValid());
        }
      }
    }

    // The base class receives every result, handled here or not.
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onBackPressed() {
    // In the register_value flow Back restarts the launch activity instead of closing this screen.
    if (!TextUtils.isEmpty(this.registerType) && StringsKt.equals("register_value", this.registerType, true)) {
      this.navigateToRegistration();
    } else {
      // Clears the preference set in initViews unless this screen was opened to update the
      // network.
      if (!this.updateNetworkFlag) {
        AppPreferences.getInstance().setRegisterUserStartEnabled(false);
      }

      super.onBackPressed();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    Log.i("WiFiNetworkSetupActiv", "onRequestPermissionResult");
    // Only codes 2 and 3 are handled: 2 maps to the on-start settings code and source key, 3 to
    // the on-enter ones, matching showPermissionRationale.
    if (requestCode == 2 || requestCode == 3) {
      int resolutionCode = requestCode == 2 ? DalretixAppConstants.REQUEST_CHECK_SETTINGS_FROM_WIFI_SETUP_ON_START : DalretixAppConstants.REQUEST_CHECK_SETTINGS_FROM_WIFI_SETUP_ON_ENTER;
      String sourceKey;
      if (requestCode == 2) {
        sourceKey = "request_source_wifi_setup_on_start";
      } else {
        sourceKey = "request_source_wifi_setup_on_enter";
      }

      // An empty result means the request was interrupted; nothing else happens until the user
      // acts again.
      if (grantResults.length == 0) {
        Log.i("WiFiNetworkSetupActiv", "User interaction was cancelled.");
      } else if (grantResults[0] == 0) {
        Log.i("WiFiNetworkSetupActiv", "Permission granted.");
        this.checkLocationSettings(resolutionCode);
      } else if (PermissionHelper.shouldShowRationale(this, sourceKey)) {
        PermissionHelper.requestPermissionsOrShow(this, sourceKey, null);
      } else {
        this.showPermissionDeniedDialog();
      }
    }

  }


  @Override
  protected WifiNetworkSetupBinding createBinding() {
    return WifiNetworkSetupBinding.inflate(this.getLayoutInflater());
  }

  private final void showPermissionRationale(String source) {
    // Sources starting with the on-start key get code 2, all others 3; for example
    // request_source_wifi_setup_on_enter gives 3.
    int code = !StringsKt.startsWith(source, "request_source_wifi_setup_on_start", false) ? 3 : 2;
    String message = this.getResources().getString(R.string.location_permission_rationale_wifi_setup);
    // The dialog is built and stored here, not shown; the caller passes it to
    // requestPermissionsOrShow right after this returns.
    this.permissionLauncher = DialogUtils.createDialog(this, message, false, view -> onRationaleConfirmed(this, code, view));
  }

  public final void showHelpDialog() {
    String title = this.getString(R.string.email_registration_activity_help_title);
    String message = this.getString(R.string.register_wifi_network_setup_help_message);
    AppUtils.openHelp(this, title, message);
  }

  public final void showRegistrationHelp() {
    // Same message as showHelpDialog under a different title.
    String title = this.getString(R.string.registration_help_page_title);
    String message = this.getString(R.string.register_wifi_network_setup_help_message);
    AppUtils.openHelp(this, title, message);
  }

  public static final class Companion {
    private Companion() {
    }
  }

  // Reacts to satisfied location settings depending on which request started the check.
  static final class SettingsResultHandler extends Lambda implements Function1 {
    /**
     * Request code the settings check was started with; decides between prefill and submit.
     */
    final int requestCode;
    final WiFiNetworkSetupActivity activity;

    SettingsResultHandler(int requestCode, WiFiNetworkSetupActivity activity) {
      super(1);
      this.requestCode = requestCode;
      this.activity = activity;
    }

    public final void handleResponse(LocationSettingsResponse response) {
      // Only the two settings codes act; any other code is ignored. The on-start branch matches
      // the RESULT_OK path of onActivityResult.
      switch(this.requestCode) {
        case DalretixAppConstants.REQUEST_CHECK_SETTINGS_FROM_WIFI_SETUP_ON_START:
          activity.setWifiInfo(WifiUtils.getConnectedWifiInfo(activity));
          if (activity.getWifiInfo() != null) {
            WifiInfo wifiInfo = activity.getWifiInfo();
            String ssid = WifiUtils.stripQuotes(wifiInfo != null ? wifiInfo.getSSID() : null);
            TextView nameView = WiFiNetworkSetupActivity.getNetworkNameInput(activity);
            nameView.setText(TextUtils.isEmpty(ssid) ? "" : ssid);
            AppUtils.setButtonEnabled(WiFiNetworkSetupActivity.getEnterButton(activity), WiFiNetworkSetupActivity.checkInputValid(activity));
          }

          return;
        case DalretixAppConstants.REQUEST_CHECK_SETTINGS_FROM_WIFI_SETUP_ON_ENTER:
          WiFiNetworkSetupActivity.submitFromCallback(activity);
      }

    }

    @Override
    public Object invoke(Object response) {
      this.handleResponse((LocationSettingsResponse)response);
      return Unit.INSTANCE;
    }
  }

  /**
   * Static accessors that SettingsResultHandler uses to reach the activity's private views and
   * methods.
   */
  public static final Button getEnterButton(WiFiNetworkSetupActivity activity) {
    return activity.enterButton;
  }

  public static final EditText getNetworkNameInput(WiFiNetworkSetupActivity activity) {
    return activity.networkNameInput;
  }

  public static final void submitFromCallback(WiFiNetworkSetupActivity activity) {
    activity.submitNetworkSettings();
  }

  public static final boolean checkInputValid(WiFiNetworkSetupActivity activity) {
    return activity.isInputValid();
  }
}
