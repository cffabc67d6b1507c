/*
 * Shows a swipeable series of Wi-Fi setup instruction images with previous and next arrows, then
 * opens the system Wi-Fi picker. The page-change listener and the arrow click handler both read
 * the adapter's page count, hiding an arrow at either end and refusing to move past it. When the
 * picker returns under its request code, the screen finishes with RESULT_OK for the activity that
 * started it.
 */
package com.dalretix.bluelink.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import app.adapter.StepsPagerAdapter;
import app.binding.WifiSetupStepsBinding;

import com.dalretix.bluelink.R;

import java.util.Arrays;
import java.util.List;

/**
 * Инструкции к подключению WI-FI
 */
public class WifiNetworkSetupStepsActivity extends BaseInviteActivity<WifiSetupStepsBinding> {
    /**
     * Image names passed in order to StepsPagerAdapter, one page each; with three entries the
     * pages are 0 to 2.
     */
    public static final List<String> stepImagePaths =
            Arrays.asList("wifi_setup_step1",
                    "wifi_setup_step2",
                    "wifi_setup_step3");
    ViewPager viewPager;
    ImageButton prevButton;
    ImageButton nextButton;

    private void onPickerButtonClick(View view) {
        openWifiPicker();
    }

    @Override
    protected void initViews() {
        viewPager = binding.vpWifiSteps;
        prevButton = binding.ibPrevStep;
        nextButton = binding.ibNextStep;
        final StepsPagerAdapter stepsPagerAdapter = new StepsPagerAdapter(this, stepImagePaths);
        viewPager.setAdapter(stepsPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The previous arrow is hidden on page 0 and the next arrow on the last page;
                // INVISIBLE keeps their layout space. With three pages, selecting 2 hides next and
                // selecting 1 shows both.
                View buttonPrevView = prevButton;
                if (position == 0) {
                    buttonPrevView.setVisibility(View.INVISIBLE);
                } else {
                    buttonPrevView.setVisibility(View.VISIBLE);
                }
                if (viewPager.getAdapter() != null) {
                    if (position == viewPager.getAdapter().getCount() - 1) {
                        nextButton.setVisibility(View.INVISIBLE);
                    } else {
                        nextButton.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        binding.ibStartWifiSteps.setOnClickListener(this::onPickerButtonClick);
        // Both arrows share one handler, which tells them apart by view id.
        binding.ibPrevStep.setOnClickListener(this::onNavigateBetweenStepsClick);
        binding.ibNextStep.setOnClickListener(this::onNavigateBetweenStepsClick);
    }

    @Override
    protected void setupContent() {
    }

    /**
     * Finishes with RESULT_OK once the Wi-Fi picker returns.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result under the picker's code finishes this screen with RESULT_OK, even a cancelled
        // pick; the returned data is not passed on.
        if (requestCode == 12435) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Moves the pager one step back or forward.
     */
    @SuppressLint("NonConstantResourceId")
    public void onNavigateBetweenStepsClick(View view) {
        int currentItem = viewPager.getCurrentItem();
        switch (view.getId()) {
            case R.id.ib_prev_step:
                // Bounds checks keep the pager between 0 and count minus 1, so a tap at either end
                // does nothing.
                if (currentItem > 0) {
                    viewPager.setCurrentItem(currentItem - 1);
                }
                break;
            case R.id.ib_next_step:
                if (viewPager.getAdapter() != null) {
                    if (currentItem < viewPager.getAdapter().getCount() - 1) {
                        viewPager.setCurrentItem(currentItem + 1);
                    }
                }
                break;
        }
    }

    @Override
    protected WifiSetupStepsBinding createBinding() {
        return WifiSetupStepsBinding.inflate(getLayoutInflater());
    }

    /**
     * Opens the system Wi-Fi network picker.
     */
    public void openWifiPicker() {
        Intent intent = new Intent("android.net.wifi.PICK_WIFI_NETWORK");
        // 12435 must match the code checked in onActivityResult.
        startActivityForResult(intent, 12435);
    }
}
