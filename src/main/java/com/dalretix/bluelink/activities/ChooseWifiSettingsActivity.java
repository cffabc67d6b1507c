/*
 * Shows a screen for one device that offers to rerun WiFi network setup, play a clear-WiFi or
 * connect-WiFi video, or open help. initViews finds the device in the DeviceManager list from the
 * intent's UUID and position, then binds five buttons to static handlers that call instance
 * methods. Both video actions test the device serial against DeviceStateUtils families in a fixed
 * order to pick a video URL string resource. When no device or serial is known, they show an error
 * dialog instead. Each launch first replaces the activity's own intent through setIntent and then
 * fills extras on it.
 */
package com.dalretix.bluelink.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.binding.ChooseWifiSettingsBinding;
import app.util.AppUtils;
import app.util.DeviceStateUtils;
import app.util.DialogUtils;

import com.dalretix.bluelink.R;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import managers.DeviceManager;

public final class ChooseWifiSettingsActivity extends
    BaseInviteActivity<ChooseWifiSettingsBinding> {
    public Map<Integer,View> viewCache;

    /**
     * Set only in initViews. deviceUuid is set when the intent carries a non-empty DeviceUUIDKey.
     * device is set only when the position also falls inside the DeviceManager list. Otherwise
     * device stays null, and both video buttons show the try-again-later dialog.
     */
    private String deviceUuid;
    private UtilityDevice device;
    private final int defaultFlag = 1;
    private final int noIndex = -1;

    public ChooseWifiSettingsActivity() {
        this.viewCache = new LinkedHashMap<>();
        // Starts at -1 and keeps that value when the intent has no UUID; otherwise initViews
        // overwrites it with device_position, which defaults to 0.
        this.devicePosition = noIndex;
    }

    private final int noIndexSecond = -1;
    private int devicePosition;


    @Override
    protected ChooseWifiSettingsBinding createBinding() {
        ChooseWifiSettingsBinding inflated = ChooseWifiSettingsBinding.inflate(this.getLayoutInflater());
        return inflated;
    }


    /**
     * The handlers are static and take the activity explicitly; the lambdas in initViews pass
     * ChooseWifiSettingsActivity.this, and the clicked view is not used.
     */
    private static final void onWifiSetupClick(ChooseWifiSettingsActivity $this, View it) {
        $this.openWifiSetup();
    }

    private static final void onVideoClick(ChooseWifiSettingsActivity $this, View it) {
        $this.openClearWifiVideo();
    }

    private static final void onConnectVideoClick(ChooseWifiSettingsActivity $this, View it) {
        $this.openConnectWifiVideo();
    }

    private static final void onHelpClick(ChooseWifiSettingsActivity $this, View it) {
        $this.showWifiHelp();
    }

    private final void navigateBack() {
        this.onBackPressed();
    }

    private final void openWifiSetup() {
        // setIntent swaps the intent this activity reports, so the extras below go on the outgoing
        // intent; from here on getIntent no longer returns the intent that started this screen.
        this.setIntent(new Intent(this, WiFiNetworkSetupActivity.class));
        // Passes the UUID read in initViews, which is null if the starting intent had none.
        this.getIntent().putExtra("DeviceUUIDKey", this.deviceUuid);
        this.getIntent().putExtra("update_network", true);
        this.startActivity(this.getIntent());
    }

    private final void showMessage(String message, String header) {
        // Any dialog already held in activeDialog is dismissed before the reference is replaced,
        // so only the newest dialog is tracked; both callers pass a null header.
        DialogUtils.dismissDialog(this.activeDialog);
        this.activeDialog = DialogUtils.createInfoDialog(this, header,
            message, true, (view) -> {
                ChooseWifiSettingsActivity.onDismissDialogClick(ChooseWifiSettingsActivity.this, view);
            });
        DialogUtils.showDialog(this.activeDialog);
    }

    private static final void onDismissDialogClick(ChooseWifiSettingsActivity $this, View it) {
        DialogUtils.dismissDialog($this.activeDialog);
    }

    private final void openClearWifiVideo() {
        // The intent is replaced even when the device check below fails and nothing is started.
        this.setIntent(new Intent(this, VideoActivity.class));
        if (this.device == null || this.device.getSerialNumber() == null) {
            String message = this.getString(R.string.error_try_again_later);
            this.showMessage(message, null);
        } else {
            // The serial checks run in this order, and the first match wins. A serial in none of
            // the families adds no video_url extra, but VideoActivity is still started.
            if (DeviceStateUtils.isBl03Serial(this.device.getSerialNumber())) {
                Log.e("test123", "7300");
                this.getIntent().putExtra("video_url", this.getString(R.string.wifi_clear_7300_7305));
            } else if (DeviceStateUtils.isBl02Serial(this.device.getSerialNumber())) {
                Log.e("test123", "7300");
                this.getIntent().putExtra("video_url", this.getString(R.string.wifi_clear_7300_7305));
            } else if (DeviceStateUtils.isBl01Serial(this.device.getSerialNumber())) {
                Log.e("test123", "7320");
                this.getIntent().putExtra("video_url", this.getString(R.string.wifi_clear_7320));
            } else if (DeviceStateUtils.isBl04Or05Serial(this.device.getSerialNumber())) {
                Log.e("test123", "7205");
                this.getIntent().putExtra("video_url", this.getString(R.string.wifi_clear_7205));
            } else if (DeviceStateUtils.isBl06Serial(this.device.getSerialNumber())) {
                this.getIntent().putExtra("video_url", this.getString(R.string.wifi_clear_8205));
            }

            // Only the clear video gets the update_network extra; openConnectWifiVideo leaves it
            // out.
            this.getIntent().putExtra("update_network", true);
            this.startActivity(this.getIntent());
        }

    }

    private final void openConnectWifiVideo() {
        this.setIntent(new Intent(this, VideoActivity.class));
        if (this.device == null || this.device.getSerialNumber() == null) {
            String message = this.getString(R.string.error_try_again_later);
            this.showMessage(message, null);
        } else {
            // Uses the same serial order and fallback as openClearWifiVideo, choosing the connect
            // video resource instead.
            if (DeviceStateUtils.isBl03Serial(this.device.getSerialNumber())) {
                this.getIntent().putExtra("video_url", this.getString(R.string.wifi_connect_7300_7305));
            } else if (DeviceStateUtils.isBl02Serial(this.device.getSerialNumber())) {
                this.getIntent().putExtra("video_url", this.getString(R.string.wifi_connect_7300_7305));
            } else if (DeviceStateUtils.isBl01Serial(this.device.getSerialNumber())) {
                this.getIntent().putExtra("video_url", this.getString(R.string.wifi_connect_7320));
            } else if (DeviceStateUtils.isBl04Or05Serial(this.device.getSerialNumber())) {
                this.getIntent().putExtra("video_url", this.getString(R.string.wifi_connect_7205));
            } else if (DeviceStateUtils.isBl06Serial(this.device.getSerialNumber())) {
                this.getIntent().putExtra("video_url", this.getString(R.string.wifi_connect_8205));
            }

            this.startActivity(this.getIntent());
        }

    }

    private static final void onBackClick(ChooseWifiSettingsActivity $this, View it) {
        $this.navigateBack();
    }

    public final void showWifiHelp() {

        String title = getString(R.string.choose_wifi_help_page_title);

        String helpText = getString(R.string.change_wifi_help_message);

        AppUtils.openHelp(this, title, helpText);

    }

    @Override
    protected void initViews() {
        // The lookup needs both an intent and a non-empty DeviceUUIDKey; without them the
        // listeners are still bound, but device stays null.
        if (this.getIntent() != null && !TextUtils.isEmpty(this.getIntent().getStringExtra("DeviceUUIDKey"))) {
            this.deviceUuid = this.getIntent().getStringExtra("DeviceUUIDKey");
            this.devicePosition = this.getIntent().getIntExtra("device_position", 0);
            List<UtilityDevice> devices = DeviceManager.getInstance().getDevices();
            // Bounds check against the live list: with three devices, a position of 5 leaves
            // device null instead of throwing.
            if (!devices.isEmpty() && this.devicePosition >= 0 && this.devicePosition < devices.size()) {
                this.device = DeviceManager.getInstance().getDevices().get(this.devicePosition);
            }
        }

        // Cancel goes through onBackPressed, so it behaves exactly like the system back action.
        this.binding.bCancelWifi.setOnClickListener((view) -> {
            ChooseWifiSettingsActivity.onBackClick(ChooseWifiSettingsActivity.this, view);
        });
        this.binding.bStartWifi.setOnClickListener((view) -> {
            ChooseWifiSettingsActivity.onWifiSetupClick(ChooseWifiSettingsActivity.this, view);
        });
        this.binding.ibVideoWifi1.setOnClickListener((view) -> {
            ChooseWifiSettingsActivity.onVideoClick(ChooseWifiSettingsActivity.this, view);
        });
        this.binding.ibVideoWifi2.setOnClickListener((view) -> {
            ChooseWifiSettingsActivity.onConnectVideoClick(ChooseWifiSettingsActivity.this, view);
        });
        this.binding.helpButton.setOnClickListener((view) -> {
            ChooseWifiSettingsActivity.onHelpClick(ChooseWifiSettingsActivity.this, view);
        });
    }

    @Override
    protected void setupContent() {
        // The title text comes from a fixed string resource and is placed in the binding's shared
        // topLogo header.
        this.binding.topLogo.titleText.setText(this.getString(R.string.change_wi_fi_settings_title));

    }


}
