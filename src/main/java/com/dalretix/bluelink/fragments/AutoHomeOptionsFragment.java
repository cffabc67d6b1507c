/*
 * Shows the heat and cool setpoints as degree-labelled text and lets six buttons act on them. The
 * text views double as state: every apply path and onEnterUpdates parse the shown text back to
 * floats and pass them to base-class methods. onOptionsUpdated refills the text from the device's
 * stored settings, and sendSetPointUpdate refills it from new values. The four apply buttons
 * differ only in the two boolean flags they give to adjustSetPoint; the other two buttons forward
 * to an optional ActionCallback host.
 */
package com.dalretix.bluelink.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalretix.bluelink.R;

import java.util.LinkedHashMap;
import java.util.Map;

import app.binding.AutoHomeOptionsBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.util.ActionCallback;
import app.util.DeviceStateUtils;

public final class AutoHomeOptionsFragment extends BaseSystemOnHomeFragment<AutoHomeOptionsBinding> {

    private TextView tvHeatTemperature;

    private TextView tvCoolTemperature;
    /**
     * Optional host callback; onAttach does not require it, so the two host-bound buttons do
     * nothing without it.
     */
    private ActionCallback listener;

    public AutoHomeOptionsFragment() {
        super();
    }

    private static final void onHeatDialogClicked(AutoHomeOptionsFragment autoHomeOptionsFragment, View view) {
        autoHomeOptionsFragment.openHeatDialog();
    }

    private static final void onCoolDialogClicked(AutoHomeOptionsFragment autoHomeOptionsFragment, View view) {
        autoHomeOptionsFragment.openCoolDialog();
    }

    private static final void onApplyClicked(AutoHomeOptionsFragment autoHomeOptionsFragment, View view) {
        autoHomeOptionsFragment.applyTemperatures();
    }

    private static final void onApplyFlaggedClicked(AutoHomeOptionsFragment autoHomeOptionsFragment, View view) {
        autoHomeOptionsFragment.applyTemperaturesFlagged();
    }

    private static final void onApplyNotifyClicked(AutoHomeOptionsFragment autoHomeOptionsFragment, View view) {
        autoHomeOptionsFragment.applyTemperaturesAndNotify();
    }

    private static final void onApplyFlaggedNotifyClicked(AutoHomeOptionsFragment autoHomeOptionsFragment, View view) {
        autoHomeOptionsFragment.applyTemperaturesFlaggedAndNotify();
    }
    /** Applies the currently selected temperatures to the device */
    private void applyTemperatures() {
        float heatTemperature = getHeatTemperature();
        float coolTemperature = getCoolTemperature();
        // Passes flags false, false; the other three apply methods pass the remaining combinations
        // (true, false), (false, true) and (true, true).
        adjustSetPoint(heatTemperature, coolTemperature, false, false);
    }

    private void applyTemperaturesAndNotify() {
        float heatTemperature = getHeatTemperature();
        float coolTemperature = getCoolTemperature();
        adjustSetPoint(heatTemperature, coolTemperature, false, true);
    }

    /** Reads the displayed temperature without its trailing degree sign */
    private float getCoolTemperature() {
        // Drops the last character, e.g. "78.5°" becomes "78.5" and parses to 78.5. Empty text
        // makes substring throw StringIndexOutOfBoundsException, and non-numeric text makes
        // parseFloat throw NumberFormatException.
        String coolTemperatureString = tvCoolTemperature.getText().toString();
        coolTemperatureString = coolTemperatureString.substring(0, coolTemperatureString.length() - 1);
        return Float.parseFloat(coolTemperatureString);
    }

    private float getHeatTemperature() {
        String heatTemperatureString = tvHeatTemperature.getText().toString();
        heatTemperatureString = heatTemperatureString.substring(0, heatTemperatureString.length() - 1);
        return Float.parseFloat(heatTemperatureString);
    }

    private void openHeatDialog() {
        // Calls onConfirm on the host rather than showing a dialog of its own; it is skipped when
        // no host callback is attached.
        if (listener != null) {
            listener.onConfirm();
        }
    }

    private void openCoolDialog() {
        // Calls onCancel on the host, under the same null check.
        if (listener != null) {
            listener.onCancel();
        }
    }

    private void applyTemperaturesFlagged() {
        float heatTemperature = getHeatTemperature();
        float coolTemperature = getCoolTemperature();
        adjustSetPoint(heatTemperature, coolTemperature, true, false);
    }

    private void applyTemperaturesFlaggedAndNotify() {
        float heatTemperature = getHeatTemperature();
        float coolTemperature = getCoolTemperature();
        adjustSetPoint(heatTemperature, coolTemperature, true, true);
    }

    @Override
    protected AutoHomeOptionsBinding createBinding(LayoutInflater inflater,
                                                   ViewGroup container) {
        return AutoHomeOptionsBinding.inflate(inflater, container, false);
    }

    /**
     * Static holder whose newInstance builds the fragment; the marker constructor only delegates
     * to the private one.
     */
    public static final Companion Companion = new Companion(null);

    public final static class Companion {
        private Companion() {
        }

        @NonNull
        public final AutoHomeOptionsFragment newInstance() {
            return new AutoHomeOptionsFragment();
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
    @Override
    protected void onOptionsUpdated() {
        // The heat text comes from getUserSetting04Float and the cool text from
        // getUserSetting05Float of utilityDevice, formatted through degree_sign so the getters
        // above can parse them back.
        tvHeatTemperature.setText(getResources().getString(R.string.degree_sign, DeviceStateUtils.formatFloat(DeviceStateUtils.getUserSetting04Float(utilityDevice))));
        tvCoolTemperature.setText(getResources().getString(R.string.degree_sign, DeviceStateUtils.formatFloat(DeviceStateUtils.getUserSetting05Float(utilityDevice))));
    }

    @Override
    protected void initViews() {
        // Both text views are stored before super.initViews() runs, so any base-class code reached
        // from it finds them set.
        TextView heatTemperature = binding.tvHeatTemperature;
        this.tvHeatTemperature = heatTemperature;
        TextView coolTemperature = binding.tvCoolTemperature;
        this.tvCoolTemperature = coolTemperature;
        super.initViews();
        // ibFan and ibHeatCool reach the host callback; each of the four arrow buttons applies the
        // shown setpoints with a different flag pair.
        binding.ibFan.setOnClickListener((view)->{onHeatDialogClicked(this, view);});
        binding.ibHeatCool.setOnClickListener((view)->{onCoolDialogClicked(this, view);});
        binding.ibDecreaseCoolTemperature.setOnClickListener((view)->{onApplyClicked(this, view);});
        binding.ibIncreaseCoolTemperature.setOnClickListener((view)->{onApplyFlaggedClicked(this, view);});
        binding.ibDecreaseHeatTemperature.setOnClickListener((view)->{onApplyNotifyClicked(this, view);});
        binding.ibIncreaseHeatTemperature.setOnClickListener((view)->{onApplyFlaggedNotifyClicked(this, view);});
    }

    @Override
    protected void onEnterUpdates(){
        // Re-reads both values from the text, so it sends exactly what the screen shows, including
        // any change made by sendSetPointUpdate.
        submitSetPoints(getHeatTemperature(), getCoolTemperature());
    }

    /**
     * Map for views; it is emptied in onDestroyView so no entry outlives the view hierarchy.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ActionCallback)
            listener = (ActionCallback) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    protected void sendSetPointUpdate(float heatTemperature, float coolTemperature) {
        // Only rewrites the displayed text; later apply or enter actions then read these new
        // values back.
        tvHeatTemperature.setText(getResources().getString(R.string.degree_sign, DeviceStateUtils.formatFloat(heatTemperature)));
        tvCoolTemperature.setText(getResources().getString(R.string.degree_sign, DeviceStateUtils.formatFloat(coolTemperature)));
    }
}
