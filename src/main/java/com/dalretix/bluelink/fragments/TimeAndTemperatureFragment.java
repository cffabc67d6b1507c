/*
 * Shows and edits a device's geofence schedule: awake and asleep start times, plus heat and cool
 * setpoints for the awake, asleep and away periods. On setup it takes the current device from
 * DeviceManager, fills the views with unit-dependent defaults, reads the installer temperature
 * limits, then requests device info and overwrites the views with the stored geofence. Tapping a
 * value enters edit mode, where the arrow buttons step a time through the Time model or step a
 * temperature within limits and the heat/cool deadband. Save rebuilds a Geofence from the view
 * texts and sends it. Finished-polling events reload everything from the device.
 */
package com.dalretix.bluelink.fragments;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import app.binding.TimeAndTemperatureBinding;
import app.obnolor.ApiCallback;
import app.obnolor.ObnolorClient;
import app.util.AppUtils;
import app.util.DeviceStateUtils;
import app.util.DialogUtils;
import app.util.TemperatureConverter;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.models.Time;
import com.dalretix.bluelink.models.TimeFormat;
import com.dalretix.bluelink.models.events.PollingFinishedEvent;
import com.dalretix.bluelink.models.events.ShouldPausePollingEvent;
import com.dalretix.bluelink.views.ProgressLayout;
import com.evdavel.cloudmatixsdk.models.Geofence;
import com.evdavel.cloudmatixsdk.models.GeofenceAction;
import com.evdavel.cloudmatixsdk.models.GeofenceData;
import com.evdavel.cloudmatixsdk.models.GeofenceDataValues;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import managers.DeviceManager;

/**
 * Keeps all schedule state in the TextViews themselves: every read for saving or limit checks
 * parses their current text, so the text format (plain numbers, "6:00 AM" or "06:00") is part of
 * the contract.
 */
public class TimeAndTemperatureFragment extends BaseFragment<TimeAndTemperatureBinding> {

    /**
     * True between beginEditing and resetSelection; revertEdit uses it to choose between leaving
     * the screen and undoing the edit.
     */
    private boolean isEditing = false;
    /**
     * Shared by the error and saved dialogs; whichever was created last is the one dismissed in
     * onDestroyView.
     */
    private Dialog dialog;
    private UtilityDevice device;
    /**
     * Separate from the base class's getDisposables(); holds only the time-subject subscription,
     * created in initModels and disposed in onDestroyView.
     */
    private CompositeDisposable disposables2;
    /**
     * Refreshed from the device on every canIncrement/canDecrement call rather than computed once.
     */
    float stepSize;
    /**
     * Starts as 24-hour and is replaced in updateTimeDefaults before any time is shown or saved.
     */
    private TimeFormat timeFormat = TimeFormat.MODE_24_HR;
    private Time timeModel;
    private boolean usesCelsius;
    /**
     * Filled from installer settings 11 and 13, or partly from applyDefaultLimits; temperature
     * steps compare against them in the display unit.
     */
    private int minHeatLimit, maxHeatLimit, minCoolLimit, maxCoolLimit;

    private TextView selectedView;
    private TextView pairedView;
    /**
     * Texts captured when editing starts so revertEdit can restore both the selected view and its
     * heat/cool partner.
     */
    private String originalSelectedText;
    private String originalAnyText;
    /**
     * Tells adjustPairedValues which of selectedView and pairedView is the heat value.
     */
    private boolean isHeatSideSelected;


    private ImageButton
            upButton,
            downButton;

    /**
     * Creates the fragment with no arguments bundle; everything it shows comes from DeviceManager
     * and the network.
     */
    public static TimeAndTemperatureFragment newInstance() {
        TimeAndTemperatureFragment fragment = new TimeAndTemperatureFragment();
        return fragment;
    }

    @Override
    protected TimeAndTemperatureBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Passes false for attachToParent because the fragment framework attaches the returned
        // root itself.
        return TimeAndTemperatureBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {

        upButton = binding.btUp;
        downButton = binding.btDown;
        // Cached view fields are declared further down; the helpers below use them instead of
        // going through the binding.
        statusText = binding.tvTouchToEdit;

        saveButton = binding.btSave;
        doneButton = binding.btDone;

        awakeLabel = binding.include.homeAwakeLabel;
        awakeTimeView = binding.include.awakeStartAtValue;
        awakeHeatView = binding.include.awakeHeatingValue;
        awakeCoolView = binding.include.awakeCoolingValue;
        headerView = binding.include.whereIAmLabel;
        asleepTimeView = binding.include.sleepStartAtValue;
        asleepHeatView = binding.include.sleepHeatingValue;
        asleepCoolView = binding.include.sleepCoolingValue;
        asleepLabel = binding.include.homeSleepLabel;
        awayHeatView = binding.include.awayHeatValue;
        awayCoolView = binding.include.awayCoolingValue;
        progressLayout = binding.progressLayout;


        // Order matters: initModels must create timeModel and disposables2 before the
        // subscription, and loadDevice must succeed before the settings and network calls
        // dereference device.
        initModels();
        subscribeToTimeUpdates();
        loadDevice();
        loadInstallerSettings();
        fetchGeofence();

        saveButton.setOnClickListener(this::handleSaveClick);
        upButton.setOnClickListener(this::handleIncreaseClick);

        downButton.setOnClickListener(this::handleDecreaseClick);

        doneButton.setOnClickListener(this::handleCancelClick);

        // Only the eight value views are tappable; labels and the header are not in this list,
        // though setValuesEnabled toggles them too.
        List<TextView> valueViews = new ArrayList<>();
        valueViews.add(binding.include.awakeStartAtValue);
        valueViews.add(binding.include.sleepStartAtValue);
        valueViews.add(binding.include.awakeHeatingValue);
        valueViews.add(binding.include.awakeCoolingValue);
        valueViews.add(binding.include.sleepHeatingValue);
        valueViews.add(binding.include.sleepCoolingValue);
        valueViews.add(binding.include.awayHeatValue);
        valueViews.add(binding.include.awayCoolingValue);
        for(TextView view : valueViews){
            view.setOnClickListener(this::handleValueClick);
        }

        // The cancel button acts as back: it undoes an edit in progress, or leaves the screen when
        // nothing is being edited.
        binding.btCancel.setOnClickListener(this::handleBackClick);

    }


    private void handleSaveClick(android.view.View view) {


        saveSchedule();
    }


    private void handleIncreaseClick(android.view.View view) {



        incrementValue();
    }


    private void handleDecreaseClick(android.view.View view) {



        decrementValue();
    }


    private void handleCancelClick(android.view.View view) {



        cancelEdit();
    }


    private void handleValueClick(android.view.View view) {

        startEditing((TextView) view);
    }

    private void handleBackClick(android.view.View view) {

        revertEdit();
    }

    /**
     * Click handler of the error dialog built in showErrorDialog.
     */
    private void dismissDialog(android.view.View view) {



        DialogUtils.dismissDialog(dialog);
    }

    /**
     * Runs after a successful save; it closes the dialog and then leaves the screen through the
     * activity's back handling.
     */
    private void onDialogConfirmed(android.view.View view) {





        dialog.dismiss();
        requireActivity().onBackPressed();
    }



    /**
     * Receives each value emitted by timeModel's time subject; emissions that arrive while nothing
     * is selected are dropped.
     */
    private void updateSelectedText(String text) throws Exception {
        if( selectedView == null) return;
        selectedView.setText(text);
    }

    public void cancelEdit() {

        resetSelection();

    }
    /**
     * Returns the screen to its idle state: no selection, arrows and done hidden, all values
     * tappable again, the hint text restored, and save shown. Edited texts are left as they are;
     * only revertEdit restores originals.
     */
    private void resetSelection() {

        selectedView = null;
        pairedView = null;
        upButton.setVisibility(View.GONE);
        downButton.setVisibility(View.GONE);


        doneButton.setVisibility(View.GONE);
        setValuesEnabled(true);
        statusText.setText(getString(R.string.geofence_touch_any_number_to_edit));
        isEditing = false;


        setEditButtonsVisible(true);

    }

    /**
     * The parameter shadows the field of the same name: true shows save and hides done, false does
     * the reverse, so the first step of an edit swaps save for done.
     */
    private void setEditButtonsVisible(boolean isEditing) {
        saveButton.setVisibility(isEditing ? View.VISIBLE : View.GONE);
        doneButton.setVisibility(isEditing ? View.GONE : View.VISIBLE);
    }
    private void setMinCoolLimit(String parentLeft) {

        // Integer.parseInt throws NumberFormatException if the two-character chunk is not numeric.
        minCoolLimit = Integer.parseInt(parentLeft);
    }
    public void startEditing(TextView context) {

        beginEditing(context);

    }
    /**
     * Time views skip the limit check because canIncrement returns true for them; temperature
     * views must stay at or below their max after one step.
     */
    public void incrementValue() {
        if( selectedView == null || !canIncrement()) return;
        pausePolling();
        setEditButtonsVisible(false);
        if (selectedView != awakeTimeView && selectedView != asleepTimeView) {
            adjustPairedValues(true);
        } else {
            // No text is set here; the selected view only changes when timeModel's subject emits
            // and updateSelectedText writes the new time.
            timeModel.modifyHour(timeFormat.getFormat(), selectedView.getText().toString(), 10);


        }
    }
    private void setMaxCoolLimit(String parentLeft) {

        maxCoolLimit = Integer.parseInt(parentLeft);
    }
    private void loadDevice() {
        // Throws rather than continuing, because every later setup step dereferences device.
        device = DeviceManager.getInstance().getCurrentDevice();
        if( device == null)
            throw new NullPointerException("Device was null");
    }
    /**
     * Used only when installer setting 13 is absent; sets just the minimum heat and maximum cool,
     * leaving the other two from setting 11.
     */
    private void applyDefaultLimits() {
        minHeatLimit = usesCelsius ? 7 : 45;
        maxCoolLimit = usesCelsius ? 32 : 90;
    }
    private void applyTemperatureDefaults() {

        // Setting 09 chooses the unit: "0" means Celsius and "1" Fahrenheit; any other value
        // leaves usesCelsius at its previous value and the texts unchanged.
        String switchover = device.getStateData().getInstallerSetting09();
        if(switchover == null)
            throw new NullPointerException("Installer setting 09 was null");
        if (switchover.equals("0")) {
            usesCelsius = true;

            // These defaults stay visible if the geofence request fails or returns no geofence.
            awayCoolView.setText(String.valueOf(29));
            awayHeatView.setText(String.valueOf(17));
            awakeCoolView.setText(String.valueOf(26));
            awakeHeatView.setText(String.valueOf(22));
            asleepCoolView.setText(String.valueOf(24));
            asleepHeatView.setText(String.valueOf(21));
        } else if(switchover.equals("1")) {
            usesCelsius = false;
            awayCoolView.setText(String.valueOf( 84));
            awayHeatView.setText(String.valueOf( 62));
            awakeCoolView.setText(String.valueOf( 78));
            awakeHeatView.setText(String.valueOf( 72));
            asleepCoolView.setText(String.valueOf(78 ));
            asleepHeatView.setText(String.valueOf( 70));
        }
    }

    private void updateTimeDefaults() {

        // The user setting picks 12-hour display when it is zero; the default times are written in
        // the matching format so later parsing with timeFormat works.
        if( DeviceStateUtils.isUserSetting01Zero(device)){
            timeFormat = TimeFormat.MODE_12_HR;
            awakeTimeView.setText("6:00 AM");
            asleepTimeView.setText("10:00 PM");
        } else {
            timeFormat = TimeFormat.MODE_24_HR;
            awakeTimeView.setText("06:00");
            asleepTimeView.setText("22:00");
        }
    }
    private void loadInstallerSettings() {

        // applyTemperatureDefaults runs first so usesCelsius is set before parseInstallerLimits
        // may fall back to the unit-dependent default limits.
        applyTemperatureDefaults();
        updateTimeDefaults();
        parseInstallerLimits();
    }
    private void fetchGeofence() {

        AppUtils.setViewVisible(progressLayout,true);
        // The progress layout stays visible until one of the callbacks runs; success with no
        // geofence hides it but keeps the defaults on screen.
        getDisposables().add(ObnolorClient.getInstance().getDeviceInfo(device.getUuid(), new ApiCallback<UtilityDevice>() {
            @Override
            public void onSuccess(UtilityDevice dev) {
                AppUtils.setViewVisible(progressLayout,false);
                if( dev.getGeofence() != null)
                displayGeofence(dev.getGeofence());
            }

            @Override
            public void onError(Throwable throwable) {
                handleError(throwable);
            }
        }));
    }
    private void setMinHeatLimit(String parentLeft) {

        minHeatLimit = Integer.parseInt(parentLeft);
    }
    private void setMaxHeatLimit(String parentLeft) {

        maxHeatLimit = Integer.parseInt(parentLeft);
    }

    /**
     * Each setting string is cut into two-character chunks by the regex: \G anchors at the end of
     * the previous match, so "8060" becomes ["80","60"] and "80604" becomes ["80","60","4"]. Only
     * the first two chunks are read. Setting 11 gives max heat then min cool; setting 13 gives max
     * cool then min heat.
     */
    private void parseInstallerLimits() {
        String lim = device.getStateData().getInstallerSetting11();
        if( lim == null)
            throw new NullPointerException("Installer setting 11 was null");
        // split into two-character chunks
        String[] parts = lim.split("(?<=\\G.{2})");
        // A string shorter than three characters yields a single chunk, so this rejects it before
        // parts[1] is read.
        if( parts.length < 2) throw new IllegalArgumentException("Installer setting 11 length was = " + parts.length);
        setMaxHeatLimit(parts[0]);
        setMinCoolLimit(parts[1]);

        lim = device.getStateData().getInstallerSetting13();
        // Setting 11 is required but setting 13 is optional: a missing 13 uses the unit defaults
        // instead of throwing.
        if( lim == null){
            applyDefaultLimits();
        } else {
            parts = lim.split("(?<=\\G.{2})");
            if( parts.length < 2) throw new IllegalArgumentException("Installer setting 13 length was = " + parts.length);
            setMaxCoolLimit(parts[0]);
            setMinHeatLimit(parts[1]);
        }


    }
    /**
     * Stored temperatures are handled as Fahrenheit: in Fahrenheit mode they are rounded, in
     * Celsius mode converted, with half-degree precision for the serial families tested below. If
     * either action set is missing, the method returns before touching any view, so the current
     * texts remain.
     */
    private void displayGeofence(Geofence geofence) {


        if( geofence.getOutsideActions() == null || geofence.getInsideActions() == null) return;
        double temp;
        boolean halfDegree = DeviceStateUtils.isBl04Or05Serial(device.getSerialNumber()) || DeviceStateUtils.isBl06Serial(device.getSerialNumber());
        double awayCool = geofence.getOutsideActions().getGeofenceData().getAwayValues().getCool();
        if( !usesCelsius)
            temp = Math.round(awayCool);
        else
            temp = TemperatureConverter.toCelsius(awayCool, halfDegree);
        // Strips the trailing ".0" that String.valueOf adds to whole doubles: 72.0 shows as "72",
        // while 22.5 keeps its decimal so it can be parsed again when saving.
        awayCoolView.setText(String.valueOf(temp).replace(".0",""));

        double awayHeat = geofence.getOutsideActions().getGeofenceData().getAwayValues().getHeat();
        if( !usesCelsius)
            temp = Math.round(awayHeat);
        else
            temp = TemperatureConverter.toCelsius(awayHeat,halfDegree);
        awayHeatView.setText(String.valueOf(temp).replace(".0",""));

        double awakeCool = geofence.getInsideActions().getGeofenceData().getAwakeValues().getCool();
        if( !usesCelsius)
            temp = Math.round(awakeCool);
        else
            temp = TemperatureConverter.toCelsius(awakeCool, halfDegree);
        awakeCoolView.setText(String.valueOf(temp).replace(".0",""));

        double awakeHeat = geofence.getInsideActions().getGeofenceData().getAwakeValues().getHeat();
        if( !usesCelsius)
            temp = Math.round(awakeHeat);
        else
            temp = TemperatureConverter.toCelsius(awakeHeat, halfDegree);
        awakeHeatView.setText(String.valueOf(temp).replace(".0",""));

        double asleepCool = geofence.getInsideActions().getGeofenceData().getAsleepValues().getCool();
        if( !usesCelsius)
            temp = Math.round(asleepCool);
        else
            temp = TemperatureConverter.toCelsius(asleepCool, halfDegree);
        asleepCoolView.setText(String.valueOf(temp).replace(".0",""));

        double asleepHeat = geofence.getInsideActions().getGeofenceData().getAsleepValues().getHeat();
        if( !usesCelsius)
            temp = Math.round(asleepHeat);
        else
            temp = TemperatureConverter.toCelsius(asleepHeat, halfDegree);
        asleepHeatView.setText(String.valueOf(temp).replace(".0",""));

        String asleepTime = geofence.getInsideActions().getGeofenceData().getAsleepValues().getTime();

        // Stored times are in 24-hour form; they are shown as-is in 24-hour mode and converted to
        // 12-hour form otherwise, matching the format that buildAwakeValues and buildAsleepValues
        // expect when reading them back.
        if( timeFormat == TimeFormat.MODE_24_HR)
            asleepTimeView.setText(asleepTime);
        else
            asleepTimeView.setText(timeModel.convertTimeToFormat(asleepTime,TimeFormat.MODE_24_HR.getFormat(), TimeFormat.MODE_12_HR.getFormat()));
        String awakeTime = geofence.getInsideActions().getGeofenceData().getAwakeValues().getTime();

        if( timeFormat == TimeFormat.MODE_24_HR)
            awakeTimeView.setText(awakeTime);
        else
            awakeTimeView.setText(timeModel.convertTimeToFormat(awakeTime,TimeFormat.MODE_24_HR.getFormat(), TimeFormat.MODE_12_HR.getFormat()));

    }
    /**
     * Used by both the fetch and the save callbacks; showErrorDialog only builds the dialog, so it
     * is shown here afterwards.
     */
    private void handleError(Throwable throwable) {


        AppUtils.setViewVisible(progressLayout,false);
        showErrorDialog(AppUtils.getErrorMessage(getActivity(),throwable));
        DialogUtils.showDialog(dialog);
    }
    private void initModels() {
        timeModel = new Time();
        disposables2 = new CompositeDisposable();
    }


    private TextView awakeLabel, awakeTimeView, awakeHeatView, awakeCoolView, headerView, asleepTimeView, asleepHeatView, asleepCoolView, asleepLabel, awayHeatView, awayCoolView;
    private TextView statusText;


    private Button saveButton;
    private Button doneButton;
    private ProgressLayout progressLayout;


    public void saveSchedule(){
        saveGeofence(buildGeofence());
    }

    /**
     * Both actions are sent with type "custom": the inside action carries the awake and asleep
     * values, the outside action only the away values.
     */
    private Geofence buildGeofence() {
        Geofence geofence = new Geofence();
        GeofenceAction inside = new GeofenceAction();
        inside.setType("custom");
        inside.setGeofenceData(buildGeofenceData());
        GeofenceAction outside = new GeofenceAction();
        outside.setType("custom");
        outside.setGeofenceData(buildAwayData(new GeofenceDataValues()));
        geofence.setInsideActions(inside);
        geofence.setOutsideActions(outside);
        return geofence;
    }

    private GeofenceData buildGeofenceData() {
        GeofenceData data = new GeofenceData();

        data.setAsleepValues(buildAsleepValues());
        data.setAwakeValues(buildAwakeValues());
        return data;

    }

    /**
     * Reverses displayGeofence: Fahrenheit text is parsed and rounded (72 stays 72), Celsius text
     * is converted to Fahrenheit, and a 12-hour time is converted back to 24-hour form. A view
     * text that is not a number makes Double.parseDouble throw.
     */
    private GeofenceDataValues buildAwakeValues() {
        GeofenceDataValues awakeValues = new GeofenceDataValues();
        double temp = Double.parseDouble(awakeHeatView.getText().toString());
        awakeValues.setHeat(!usesCelsius ? Math.round(temp) : TemperatureConverter.toFahrenheit(temp));
        temp = Double.parseDouble(awakeCoolView.getText().toString());
        awakeValues.setCool(!usesCelsius ? Math.round(temp) : TemperatureConverter.toFahrenheit(temp));
        awakeValues.setTime(timeFormat == TimeFormat.MODE_24_HR ? awakeTimeView.getText().toString() :
                timeModel.convertTimeToFormat(awakeTimeView.getText().toString(), TimeFormat.MODE_12_HR.getFormat(),
                        TimeFormat.MODE_24_HR.getFormat()));
        return awakeValues;


    }

    private GeofenceDataValues buildAsleepValues() {
        GeofenceDataValues values = new GeofenceDataValues();
        double temp = Double.parseDouble(asleepHeatView.getText().toString());
        values.setHeat(!usesCelsius ? Math.round(temp) : TemperatureConverter.toFahrenheit(temp));
        temp = Double.parseDouble(asleepCoolView.getText().toString());
        values.setCool(!usesCelsius ? Math.round(temp) : TemperatureConverter.toFahrenheit(temp));
        values.setTime((timeFormat == TimeFormat.MODE_24_HR) ? asleepTimeView.getText().toString() :
                timeModel.convertTimeToFormat(asleepTimeView.getText().toString(), TimeFormat.MODE_12_HR.getFormat(),
                TimeFormat.MODE_24_HR.getFormat()));
        return values;
    }

    /**
     * Fills the values object passed in and wraps it as away values; no time is set for the away
     * period.
     */
    private GeofenceData buildAwayData(GeofenceDataValues values) {
        GeofenceData data = new GeofenceData();

        double temp;


        temp = Double.parseDouble(awayHeatView.getText().toString());
        values.setHeat(!usesCelsius ? Math.round(temp) : TemperatureConverter.toFahrenheit(temp));
        temp = Double.parseDouble(awayCoolView.getText().toString());
        values.setCool(!usesCelsius ? Math.round(temp) : TemperatureConverter.toFahrenheit(temp));
        data.setAwayValues(values);
        return data;
    }

    private void saveGeofence(Geofence fence) {
        AppUtils.setViewVisible(progressLayout,true);
        // The update targets the geofence uuid of the device object held in the device field, not
        // the geofence returned by the earlier fetch.
        getDisposables().add(ObnolorClient.getInstance().updateGeofence(device.getGeofence().getUuid(), fence, new ApiCallback<Geofence>() {
            @Override
            public void onSuccess(Geofence geofence) {



                AppUtils.setViewVisible(progressLayout,false);
                // Hiding progress before showing the dialog keeps the spinner from remaining under
                // the confirmation.
                showSavedDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                handleError(throwable);
            }
        }));
    }

    private void showSavedDialog() {

        // The saved dialog is built anew each time, replacing any earlier dialog in the same field.
        DialogUtils.dismissDialog(dialog);
             dialog = DialogUtils.createResourceDialog(requireActivity(), R.string.note,R.string.geofence_time_and_temp_saved, R.string.ok,this::onDialogConfirmed,null);



        DialogUtils.showDialog(dialog);

    }

    private void showErrorDialog(String msg) {
        // Builds the dialog without showing it; the caller (handleError) shows it.
        dialog = DialogUtils.createInfoDialog(getActivity(),null, msg,true, this::dismissDialog);

    }


    public void revertEdit(){

        if (!isEditing) {
            requireActivity().onBackPressed();
        } else {
            // Restores both texts captured in selectValueView; for time views pairedView is
            // normally null, so only the selected text is restored.
            selectedView.setText(originalSelectedText);
            if ( pairedView != null) {
                pairedView.setText(originalAnyText);
            }


            resetSelection();
        }
    }

    /**
     * Mirrors incrementValue: temperatures must stay at or above their minimum after one step, and
     * times take the negative amount.
     */
    public void decrementValue() {

        if (selectedView != null && canDecrement()) {
            pausePolling();
            setEditButtonsVisible(false);
            if (selectedView != awakeTimeView && selectedView != asleepTimeView) {
                adjustPairedValues(false);
            } else {
                timeModel.modifyHour(timeFormat.getFormat(), selectedView.getText().toString(), -10);
            }
        }
    }

    /**
     * Maps the selection onto a heat/cool pair so adjustValues can work on either side; returns
     * when there is no partner, as for time views.
     */
    private void adjustPairedValues(boolean isIncrement) {

        if (selectedView == null || pairedView == null) {
            return;
        }
        TextView heat = isHeatSideSelected ? selectedView : pairedView;
        TextView cool = isHeatSideSelected ? pairedView : selectedView;

        adjustValues(heat,cool, isIncrement, isHeatSideSelected);

    }

    /**
     * Applies one signed step to the pair. When the deadband setting is on, the gap equals the
     * deadband, and the move is toward the other value, both values shift together. Example:
     * deadband 2, heat 70, cool 72, heat side up with step 1 gives heat 71 and cool 73. Otherwise
     * only the selected side moves, so cool-side steps return before heat is written.
     */
    protected void adjustValues(TextView heatView, TextView coolView, boolean isIncrement, boolean isHeatSide) {
        int deadband = DeviceStateUtils.getInstallerSetting07Int(device);
        boolean deadbandEnabled = DeviceStateUtils.isInstallerSetting06On(device);
        float step = DeviceStateUtils.getStepSize(device);
        if (!isIncrement) {
            step *= -1.0F;
        }
        float heat = Float.parseFloat(heatView.getText().toString());
        float cool = Float.parseFloat(coolView.getText().toString());
        float newHeat;
        // at the minimum spread, moving toward the other value pushes both together
        if (deadbandEnabled && cool - heat == deadband && isIncrement == isHeatSide) {
            // The push is blocked at the limit of the value being pushed: going up needs cool
            // below max cool, going down needs heat above min heat.
            if (!(isIncrement && cool < maxCoolLimit) && !(!isIncrement && heat > minHeatLimit)) {
                return;
            }
            newHeat = heat + step;
            coolView.setText(DeviceStateUtils.formatFloat(cool + step));
        } else {
            if (!isHeatSide) {
                coolView.setText(DeviceStateUtils.formatFloat(cool + step));
                return;
            }
            newHeat = heat + step;
        }
        heatView.setText(DeviceStateUtils.formatFloat(newHeat));
    }

    /**
     * Checks only the selected view against its own max; the partner pushed by a deadband move is
     * limited inside adjustValues. Example: heat text "72", step 1, max heat 80 gives 73 <= 80, so
     * the step is allowed.
     */
    private boolean canIncrement() {

        stepSize = DeviceStateUtils.getStepSize(device);
        if (selectedView == awakeHeatView) {
            return Float.parseFloat(awakeHeatView.getText().toString()) + stepSize <= maxHeatLimit;
        }
        if (selectedView == awakeCoolView) {
            return Float.parseFloat(awakeCoolView.getText().toString()) + stepSize <= maxCoolLimit;
        }
        if (selectedView == asleepHeatView) {
            return Float.parseFloat(asleepHeatView.getText().toString()) + stepSize <= maxHeatLimit;
        }
        if (selectedView == asleepCoolView) {
            return Float.parseFloat(asleepCoolView.getText().toString()) + stepSize <= maxCoolLimit;
        }
        if (selectedView == awayHeatView) {
            return Float.parseFloat(awayHeatView.getText().toString()) + stepSize <= maxHeatLimit;
        }
        if (selectedView == awayCoolView) {
            return Float.parseFloat(awayCoolView.getText().toString()) + stepSize <= maxCoolLimit;
        }
        return true;
    }

    /**
     * Returns true for time views and for any view with no temperature limit.
     */
    private boolean canDecrement() {
        stepSize = DeviceStateUtils.getStepSize(device);
        if (selectedView == awakeHeatView) {
            return Float.parseFloat(awakeHeatView.getText().toString()) - stepSize >= minHeatLimit;
        }
        if (selectedView == awakeCoolView) {
            return Float.parseFloat(awakeCoolView.getText().toString()) - stepSize >= minCoolLimit;
        }
        if (selectedView == asleepHeatView) {
            return Float.parseFloat(asleepHeatView.getText().toString()) - stepSize >= minHeatLimit;
        }
        if (selectedView == asleepCoolView) {
            return Float.parseFloat(asleepCoolView.getText().toString()) - stepSize >= minCoolLimit;
        }
        if (selectedView == awayHeatView) {
            return Float.parseFloat(awayHeatView.getText().toString()) - stepSize >= minHeatLimit;
        }
        if (selectedView == awayCoolView) {
            return Float.parseFloat(awayCoolView.getText().toString()) - stepSize >= minCoolLimit;
        }
        return true;
    }

    @Override
    public void onDestroyView() {

        // The dialog is dismissed before the view goes away, and the time subscription is disposed
        // so later emissions cannot write into destroyed views.
        DialogUtils.dismissDialog(dialog);

        if( disposables2 != null ) disposables2.dispose();

        super.onDestroyView();
    }




    /**
     * Delivered on the main thread so views can be updated directly. If geofencing is now off or
     * absent, the back stack is popped to the LocationOptionsFragment entry, which stays because
     * the flags are 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPollingFinishedEvent(PollingFinishedEvent event) {
        device =  DeviceManager.getInstance().getCurrentDevice();
        if( !device.getGeofenceEnabled() || device.getGeofence() == null){
            if (getFragmentManager() != null) {
                getFragmentManager().popBackStack(LocationOptionsFragment.TAG, 0);
            }
            return;
        }
        // Reloading discards any edit in progress without restoring the original texts, then
        // redraws defaults and the device's stored geofence over them.
        resetSelection();
        parseInstallerLimits();
        applyTemperatureDefaults();
        displayGeofence(device.getGeofence());
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registration spans onStart to onStop, so polling events only arrive while the fragment
        // is started.
        AppUtils.registerBus(this);
    }

    @Override
    public void onStop() {
        AppUtils.unregisterBus(this);
        super.onStop();
    }

    private void subscribeToTimeUpdates() {
        disposables2.add(timeModel.getTimeSubject().subscribe(this::updateSelectedText));


    }

    /**
     * Posted at the start of editing and again on every permitted step.
     */
    private void pausePolling() {
        EventBus.getDefault().post(new ShouldPausePollingEvent());
    }

    /**
     * The parameter shadows the selectedView field; after selectValueView both refer to the same
     * view. All values are disabled and then the selected one is enabled again, so only it stays
     * tappable while editing.
     */
    private void beginEditing(TextView selectedView) {
        pausePolling();


        selectValueView(selectedView);

        upButton.setVisibility(View.VISIBLE);
        downButton.setVisibility(View.VISIBLE);
        setValuesEnabled(false);
        statusText.setText(getString(R.string.geofence_use_arrow_keys));
        selectedView.setEnabled(true);
        isEditing = true;

    }

    /**
     * Records the chosen view, its original text, and for temperature views its heat/cool partner
     * and side. Time views do not match any branch, so pairedView keeps its previous value, which
     * is null after resetSelection.
     */
    private void selectValueView(TextView context) {

        selectedView = context;
        originalSelectedText = selectedView.getText().toString();
        if( selectedView == null) return;
        if( selectedView == awakeHeatView) {
            pairedView = awakeCoolView;
            isHeatSideSelected = true;
        } else if( selectedView == awakeCoolView) {
            pairedView = awakeHeatView;
            isHeatSideSelected = false;
        } else if( selectedView == asleepHeatView){
            pairedView = asleepCoolView;
            isHeatSideSelected = true;
        } else if (selectedView == asleepCoolView){
            pairedView = asleepHeatView;
            isHeatSideSelected = false;
        } else if( selectedView == awayHeatView){
            pairedView = awayCoolView;
            isHeatSideSelected = true;
        } else if( selectedView == awayCoolView){
            pairedView = awayHeatView;
            isHeatSideSelected = false;
        }
        if( pairedView != null)
        originalAnyText = pairedView.getText().toString();
    }

    private void setValuesEnabled(boolean b) {

        // Includes the labels and header as well as the eight value views, so edit mode disables
        // the whole schedule area.
        setViewsEnabled(b, awakeLabel, awakeTimeView, awakeHeatView, awakeCoolView, asleepCoolView, asleepHeatView, asleepTimeView, asleepLabel, awayCoolView, awayHeatView, headerView);
    }

    private void setViewsEnabled(boolean enabled, TextView... views) {

        for (TextView view : views) {
            view.setEnabled(enabled);
        }
    }
}
