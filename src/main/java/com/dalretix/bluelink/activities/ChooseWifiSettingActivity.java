/*
 * Lets the user pick one of two ways to change a device's Wi-Fi, choosing a new network or
 * changing only the password, and opens the matching activity with the device uuid. The choice is
 * kept in selectedOption: -1 for none, 0 for network, 1 for password. The two option buttons set
 * it, and refreshSelection highlights the chosen one. The enter button opens the matching screen,
 * or shows a toast when nothing has been picked.
 */
package com.dalretix.bluelink.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.dalretix.bluelink.R;

import app.binding.ChooseWifiSettingBinding;

import app.util.AppUtils;

public class ChooseWifiSettingActivity extends BaseInviteActivity<ChooseWifiSettingBinding> {

    Button secondOptionButton;
    Button continueButton;

    /**
     * Set only when the intent carries a non-empty DeviceUUIDKey; otherwise null is passed on to
     * the next screen.
     */
    private String deviceUuid;

    /**
     * -1 means nothing is chosen yet, which blocks openSelectedSetup.
     */
    private int selectedOption = -1;

    private void onFirstOptionClicked(View view) {
        selectFirstOption();
    }

    private void onContinueClicked(View view) {
        openSelectedSetup();
    }

    private void onBackClicked(View view) {
        goBack();
    }

    private void onHelpClicked(View view) {
        showHelp();
    }

    private void onSecondOptionClicked(View view) {
        selectSecondOption();
    }

    private void refreshSelection() {
        // Both buttons are reset to the plain drawable before the chosen one is given the set
        // drawable, so at most one is highlighted; -1 leaves both plain.
        continueButton.setBackground(ContextCompat.getDrawable(this, R.drawable.blue_large_button));
        secondOptionButton.setBackground(ContextCompat.getDrawable(this, R.drawable.blue_large_button));
        switch (selectedOption) {
            case 0: {
                continueButton.setBackground(ContextCompat.getDrawable(this, R.drawable.blue_large_button_set));
            }
            break;
            case 1: {
                secondOptionButton.setBackground(ContextCompat.getDrawable(this, R.drawable.blue_large_button_set));
            }
            break;
        }
    }

    @Override
    protected ChooseWifiSettingBinding createBinding() {
        return ChooseWifiSettingBinding.inflate(getLayoutInflater());
    }


    @Override
    protected void initViews() {
        secondOptionButton = binding.wifiPasswordButton;
        continueButton = binding.wifiNetworkButton;
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("DeviceUUIDKey"))) {
            deviceUuid = getIntent().getStringExtra("DeviceUUIDKey");
        }

        refreshSelection();

        secondOptionButton.setOnClickListener(view -> onSecondOptionClicked(view));

        // continueButton is bound to the network button and selects option 0; the enter button
        // below is what actually opens the next screen.
        continueButton.setOnClickListener(view -> onFirstOptionClicked(view));

        binding.enterWifiSettingButton.setOnClickListener(view -> onContinueClicked(view));

        binding.cancelWifiSettingButton.setOnClickListener(view -> onBackClicked(view));

        binding.helpButton.setOnClickListener(view -> onHelpClicked(view));
    }

    @Override
    protected void setupContent() {
        binding.topLogo.titleText.setText(R.string.change_wi_fi_settings_title);
    }

    public void goBack() {
        onBackPressed();
    }

    public void openSelectedSetup() {
        if (selectedOption == -1) {
            Toast.makeText(this, R.string.wifi_settings_no_selection, Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = null;
            // Option 0 opens network setup with update_network set to true, and option 1 opens the
            // password screen; both receive the device uuid.
            switch (selectedOption) {
                case 0: {
                    intent = new Intent(this, WiFiNetworkSetupActivity.class);
                    intent.putExtra("DeviceUUIDKey", deviceUuid);
                    intent.putExtra("update_network", true);
                }
                break;
                case 1: {
                    intent = new Intent(this, ChangeWifiPasswordActivity.class);
                    intent.putExtra("DeviceUUIDKey", deviceUuid);
                }
                break;
            }
            startActivity(intent);
        }
    }

    public void showHelp() {
        AppUtils.openHelp(this, getString(R.string.choose_wifi_help_page_title), getString(R.string.choose_wifi_help_message));

    }

    public void selectFirstOption() {
        selectedOption = 0;
        refreshSelection();
    }

    public void selectSecondOption() {
        selectedOption = 1;
        refreshSelection();
    }
}
