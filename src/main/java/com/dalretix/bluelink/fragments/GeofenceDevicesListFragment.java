/*
 * Lists the current device's geofence triggers and lets the user turn one off or remove it.
 * Triggers are fetched into a GeofenceTriggerAdapter, and selecting one stores it and enables the
 * turn-off and remove buttons. Choosing either button switches the screen into a mode, and that
 * mode decides which request the confirm dialog's Yes sends. After a successful request a saving
 * dialog is shown, and its dismissal resets the buttons and reloads the list. Polling-finished
 * events from the EventBus are received only between onStart and onStop; they reload the list, or
 * pop back to the location options screen when the geofence is gone.
 */
package com.dalretix.bluelink.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.models.events.PollingFinishedEvent;
import com.dalretix.bluelink.models.events.ShouldPausePollingEvent;
import com.dalretix.bluelink.views.ProgressLayout;
import com.evdavel.cloudmatixsdk.models.GeofenceTrigger;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;
import com.evdavel.cloudmatixsdk.network.responseModels.BaseResponse;

import java.util.List;

import app.adapter.GeofenceTriggerAdapter;
import app.binding.GeofenceDevicesListBinding;
import app.obnolor.ApiCallback;
import app.obnolor.ObnolorClient;
import app.util.AppUtils;
import app.util.DialogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import managers.DeviceManager;

public class GeofenceDevicesListFragment extends BaseFragment<GeofenceDevicesListBinding> {
    /**
     * Values for mode: setMode sets it from the pressed button, and performPendingAction reads it
     * to pick the request.
     */
    private static final int MODE_REMOVE = 0;
    private static final int MODE_EDIT = 1;
    /**
     * Defaults to MODE_REMOVE (0) until setMode runs.
     */
    private int mode;
    private RecyclerView recyclerView;
    private Button closeButton;
    private Button backButton;
    private Button editButton;
    private Button cancelButton;
    private ProgressLayout progressLayout;
    private TextView messageText;
    private UtilityDevice device;
    private Button turnOffButton;
    private Button removeButton;
    private GeofenceTriggerAdapter adapter;
    /**
     * Shared by the error, confirm and saving dialogs. Each new dialog replaces the reference, so
     * dismiss handlers act on whichever was created last.
     */
    private Dialog dialog;
    /**
     * Trigger last emitted by the adapter's selection subject, null until one is selected.
     * confirmRemoval reads its name, and both requests read its UUID.
     */
    private GeofenceTrigger geofenceTrigger;
    /**
     * String resource for the confirm dialog's text, chosen in setMode to match the current mode.
     */
    private int dialogMessageRes;

    /**
     * Hides progress, builds an info dialog with the readable error text into the dialog field,
     * then shows it. All three network callbacks use it on failure.
     */
    private void showError(Throwable e) {
        AppUtils.setProgressVisible(progressLayout, false);
        showErrorMessage(AppUtils.getErrorMessage(getActivity(), e));
        DialogUtils.showDialog(dialog);
    }

    /**
     * The reload does not happen here; it follows only when the saving dialog is dismissed.
     */
    private void onRequestSucceeded() {
        AppUtils.setProgressVisible(progressLayout, false);
        showSavingDialog();
    }

    /**
     * Leaves closeButton as it is; reloadAfterSave sets it visible separately.
     */
    private void showDefaultButtons() {
        cancelButton.setVisibility(View.GONE);
        editButton.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);
        turnOffButton.setVisibility(View.VISIBLE);
        removeButton.setVisibility(View.VISIBLE);
    }

    private void setupRecyclerView() {
        adapter = new GeofenceTriggerAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity().getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    private void onBackButtonClick(View view) {
        goBack();
    }

    private void onCloseButtonClick(View view) {
        goBack();
    }

    private void onCancelButtonClick(View v) {
        cancelEdit();
    }

    private void onRemoveButtonClick(View v) {
        confirmRemoval();
    }

    private void onErrorDialogOk(View v) {
        DialogUtils.dismissDialog(dialog);
    }

    /**
     * Dismisses the confirm dialog before the request, so the later saving or error dialog takes
     * its place on screen.
     */
    private void onConfirmDialogYes(View v) {
        dialog.dismiss();
        performPendingAction();
    }

    private void onConfirmDialogNo(View v) {
        dialog.dismiss();
    }

    private void onSavingDialogOk(View v) {
        dialog.dismiss();
    }

    /**
     * Reached both from the OK button, which dismisses, and from any other dismissal, so every way
     * of closing the saving dialog resets the screen and reloads.
     */
    private void onSavingDialogDismiss(DialogInterface dialog) {
        reloadAfterSave();
    }

    /**
     * Receives each selection from the adapter and asks polling to pause, then enables both action
     * buttons. If the selected trigger is already disabled, turn-off is greyed out again, so only
     * remove stays usable for it.
     */
    private void onTriggerLoaded(GeofenceTrigger trg) throws Exception {
        postPausePolling();
        geofenceTrigger = trg;
        setButtonsEnabled(true);
        if (!geofenceTrigger.getEnabled()) {
            AppUtils.setViewEnabled(turnOffButton, false);
        }
    }


    public static GeofenceDevicesListFragment newInstance() {
        return new GeofenceDevicesListFragment();
    }

    private void performPendingAction() {
        // Any mode value other than the two constants sends nothing.
        switch (mode) {
            case MODE_REMOVE:
                deleteGeofence();
                break;
            case MODE_EDIT:
                disableGeofenceTrigger();
                break;
            default:
                break;
        }
    }

    private void deleteGeofence() {
        AppUtils.setProgressVisible(progressLayout, true);
        // Progress stays visible until a callback runs: success leads to the saving dialog,
        // failure to the error dialog. The request's disposable is kept in getDisposables() with
        // the fragment's other calls.
        getDisposables().add(ObnolorClient.getInstance().removeGeofenceTrigger(geofenceTrigger.getUuid(), new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                onRequestSucceeded();
            }

            @Override
            public void onError(Throwable e) {
                showError(e);
            }
        }));
    }

    private void postPausePolling() {
        EventBus.getDefault().post(new ShouldPausePollingEvent());
    }

    /**
     * Switches to selection mode: shows the prompt, confirm and cancel buttons, and hides back,
     * close and both mode buttons. It then sets the prompt text and the dialog message; for
     * example, pressing turn-off gives MODE_EDIT and the turn-off dialog message.
     */
    private void setMode(int mode) {
        this.mode = mode;
        cancelButton.setVisibility(View.VISIBLE);
        editButton.setVisibility(View.VISIBLE);
        messageText.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.GONE);
        turnOffButton.setVisibility(View.GONE);
        removeButton.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        switch (mode) {
            case MODE_EDIT:
                messageText.setText(getString(R.string.geofence_select_device_to_turn_off));
                dialogMessageRes = R.string.geofence_turn_off_dialog_message;
                break;
            case MODE_REMOVE:
                messageText.setText(getString(R.string.geofence_select_device_to_remove));
                dialogMessageRes = R.string.geofence_remove_device_dialog_message;
                break;
            default:
                break;
        }
    }

    private void showConfirmDialog(String message, int messageRes) {
        // Yes runs the pending action for the current mode; No only closes the dialog.
        dialog = DialogUtils.createGeofenceChangeDialog(requireActivity(), messageRes, message, this::onConfirmDialogYes, this::onConfirmDialogNo);
        DialogUtils.showDialog(dialog);
    }

    private void showSavingDialog() {
        // Closes whatever dialog the field still holds before replacing the reference.
        DialogUtils.dismissDialog(dialog);
        dialog = DialogUtils.createResourceDialog(requireActivity(), R.string.note, R.string.saving_changes, R.string.ok, this::onSavingDialogOk, this::onSavingDialogDismiss);
        DialogUtils.showDialog(dialog);
    }

    private void subscribeTriggers() {
        // Subscribed on every onResume; each selection the adapter emits goes to onTriggerLoaded.
        getDisposables().add(adapter.getSelectionSubject().subscribe(this::onTriggerLoaded));
    }

    private void setButtonsEnabled(boolean enabled) {
        AppUtils.setViewEnabled(turnOffButton, enabled);
        AppUtils.setViewEnabled(removeButton, enabled);
    }

    private void disableGeofenceTrigger() {
        AppUtils.setProgressVisible(progressLayout, true);
        // The update body carries only enabled set to false; no other trigger field is set here.
        GeofenceTrigger trig = new GeofenceTrigger();
        trig.setEnabled(false);
        getDisposables().add(ObnolorClient.getInstance().updateGeofenceTrigger(geofenceTrigger.getUuid(), trig, new ApiCallback<GeofenceTrigger>() {
            @Override
            public void onSuccess(GeofenceTrigger geofenceTrigger) {
                onRequestSucceeded();
            }

            @Override
            public void onError(Throwable e) {
                showError(e);
            }
        }));
    }

    private void showErrorMessage(String message) {
        dialog = DialogUtils.createInfoDialog(getActivity(), null, message, true, this::onErrorDialogOk);
    }

    /**
     * Throws instead of continuing, since onResume, reloadAfterSave and the requests all read
     * device.getUuid().
     */
    private void loadDevice() {
        device = DeviceManager.getInstance().getCurrentDevice();
        if (device == null) {
            throw new NullPointerException("Device was null");
        }
    }

    private void loadTriggers(String deviceUuid) {
        // Buttons are disabled while fetching and stay so until the adapter emits a new selection,
        // so no action can run against a trigger from the previous list.
        setButtonsEnabled(false);
        AppUtils.setProgressVisible(progressLayout, true);
        getDisposables().add(ObnolorClient.getInstance().getDeviceGeofenceTriggers(deviceUuid, new ApiCallback<List<GeofenceTrigger>>() {
            @Override
            public void onSuccess(List<GeofenceTrigger> geofenceTriggers) {
                AppUtils.setProgressVisible(progressLayout, false);
                adapter.setTriggers(geofenceTriggers);
            }

            @Override
            public void onError(Throwable e) {
                showError(e);
            }
        }));
    }

    /**
     * Only the turn-off button maps to MODE_EDIT; every other id, including the remove button,
     * yields MODE_REMOVE.
     */
    private int modeForViewId(int id) {
        switch (id) {
            case R.id.bt_turn_off_device:
                return MODE_EDIT;
            default:
                return MODE_REMOVE;
        }
    }

    public void cancelEdit() {
        showDefaultButtons();
    }

    public void goBack() {
        requireActivity().onBackPressed();
    }

    /**
     * Serves both modes: the dialog shows the selected trigger's name with the message resource
     * chosen in setMode, and Yes dispatches on mode.
     */
    public void confirmRemoval() {
        showConfirmDialog(geofenceTrigger.getName(), dialogMessageRes);
    }

    public void onModeButtonClick(View v) {
        setMode(modeForViewId(v.getId()));
    }

    /**
     * After a save, back is swapped for close and the list is fetched again, so the changed
     * trigger shows its new state and must be selected anew.
     */
    public void reloadAfterSave() {
        showDefaultButtons();
        closeButton.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.GONE);
        loadTriggers(device.getUuid());
    }

    @Override
    protected void initViews() {
        recyclerView = binding.rvDevices;
        closeButton = binding.btDone;
        backButton = binding.btCancel;
        progressLayout = binding.progressLayout;
        messageText = binding.tvActionTitle;
        editButton = binding.btEnter;
        cancelButton = binding.btCancelAction;
        turnOffButton = binding.btTurnOffDevice;
        removeButton = binding.btRemoveDevice;
        setupRecyclerView();
        // Runs once the views are bound and before onResume, which needs device for its first
        // load.
        loadDevice();

        backButton.setOnClickListener(this::onBackButtonClick);
        closeButton.setOnClickListener(this::onCloseButtonClick);
        turnOffButton.setOnClickListener(this::onModeButtonClick);
        removeButton.setOnClickListener(this::onModeButtonClick);
        cancelButton.setOnClickListener(this::onCancelButtonClick);
        // The confirm button opens the confirm dialog for whichever mode is active.
        editButton.setOnClickListener(this::onRemoveButtonClick);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPollingFinishedEvent(PollingFinishedEvent message) {
        // Refreshes device, since polling may have changed it. With geofencing off or no geofence,
        // it pops back to the LocationOptionsFragment entry, which stays on the stack because
        // flags is 0.
        device = DeviceManager.getInstance().getCurrentDevice();
        if (device.getGeofenceEnabled() && device.getGeofence() != null) {
            loadTriggers(device.getUuid());
        } else {
            if (getFragmentManager() != null) {
                getFragmentManager().popBackStack(LocationOptionsFragment.TAG, 0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        subscribeTriggers();
        // Reloads on each resume, which also disables the action buttons until a new selection.
        loadTriggers(device.getUuid());
    }

    @Override
    public void onStart() {
        super.onStart();
        AppUtils.registerBus(this);
    }

    @Override
    public void onStop() {
        AppUtils.unregisterBus(this);
        super.onStop();
    }

    @Override
    protected GeofenceDevicesListBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return GeofenceDevicesListBinding.inflate(inflater, container, false);
    }
}
