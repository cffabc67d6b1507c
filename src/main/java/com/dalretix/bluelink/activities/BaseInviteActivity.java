/*
 * Base screen that lets the user answer a service dealer's invitation while the screen is in the
 * foreground. A broadcast receiver is registered in onResume and removed in onPause; a received
 * PendingInvite opens a two-step dialog. Accept on the first step opens a second confirmation, and
 * only Accept on that second step sends the accept request, while Deny at either step sends the
 * decline request. A successful accept clears notifications, opens ServiceConnectActivity and
 * finishes this screen. The shared activeDialog field holds whichever dialog is current, and an
 * EventBus subscriber restarts the app on unauthorized responses.
 */
package com.dalretix.bluelink.activities;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import app.obnolor.ApiCallback;
import app.obnolor.ObnolorClient;
import managers.LocationProvider;
import app.util.AppUtils;
import app.util.DialogUtils;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.constants.DalretixAppConstants;
import com.dalretix.bluelink.models.events.InvalidAccessResponseEvent;
import com.evdavel.cloudmatixsdk.models.PendingInvite;
import com.evdavel.cloudmatixsdk.network.responseModels.MessageResponse;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseInviteActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> {
    private BroadcastReceiver inviteReceiver;

    @Override
    protected boolean isBiometricLifecycleEnabled() {
        return true;
    }

    protected void acceptInvite(String userId, String dealerEmail) {
        ObnolorClient obnolorClient = ObnolorClient.getInstance();
        getJobTracker().add(obnolorClient.acceptDealerInviteAlt(userId, dealerEmail, new ApiCallback<MessageResponse>() {
            @Override
            public void onSuccess(MessageResponse messageResponse) {
                clearNotifications();
                // The "activity" extra carries the concrete subclass's class name, so the next
                // screen can tell which screen it came from.
                startActivity(new Intent(BaseInviteActivity.this, ServiceConnectActivity.class).putExtra("activity", BaseInviteActivity.this.getClass().getName()));
                finish();
            }

            @Override
            public void onError(Throwable th) {
                showErrorAndDismiss();
            }
        }));
    }

    protected void clearNotifications() {
        ((NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    private void showErrorAndDismiss() {
        // The current dialog is dismissed, then activeDialog is shown after showErrorDialog has
        // been called.
        DialogUtils.dismissDialog(activeDialog);
        showErrorDialog(getString(R.string.error_try_again_later));
        DialogUtils.showDialog(activeDialog);
    }

    protected void openThermostats(Integer addFlag) {
        Intent intent = new Intent(getApplicationContext(), MainThermostatsActivity.class);
        // A null addFlag means the intent is started with its default flags.
        if (addFlag != null) {
            intent.addFlags(addFlag);
        }
        startActivity(intent);
        finish();
    }

    protected void openUpdateThermostat() {
        Intent intent = new Intent(getApplicationContext(), UpdateThermostatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvalidAccessResponse(InvalidAccessResponseEvent event) {
        int statusCode = event.getStatusCode();
        // The status code is checked first, so only a 401 event consumes the flag and restarts
        // the app.
        if (DalretixAppConstants.ERROR_UNAUTHORIZED.equals(statusCode) && isProcessing.compareAndSet(false, true)) {
            AppUtils.restartForInvalidToken(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The receiver is set back to null so it is never unregistered twice; registration and
        // removal are paired across onResume and onPause.
        if (inviteReceiver != null) {
            unregisterReceiver(inviteReceiver);
            inviteReceiver = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerInviteReceiver();
    }

    protected void registerInviteReceiver() {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PendingInvite serializableExtra = (PendingInvite) intent.getSerializableExtra("ARG_SERVICE_DEALER_PENDING_INVITE");
                if (serializableExtra != null) {
                    showInviteDialog(serializableExtra, 0);
                }
            }
        };
        inviteReceiver = receiver;
        // API 26 added the registerReceiver overload that takes flags, and RECEIVER_NOT_EXPORTED
        // keeps other apps' broadcasts out. Older devices use the two-argument form.
        if (Build.VERSION.SDK_INT >= 26) {
            registerReceiver(receiver, new IntentFilter("ACTION_SERVICE_DEALER_INVITE_NOTIFICATION_RECEIVED"), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, new IntentFilter("ACTION_SERVICE_DEALER_INVITE_NOTIFICATION_RECEIVED"));
        }
    }

    protected void declineInvite(String userId, String dealerEmail) {
        ObnolorClient obnolorClient = ObnolorClient.getInstance();
        getJobTracker().add(obnolorClient.acceptDealerInvite(userId, dealerEmail, new ApiCallback<MessageResponse>() {
            @Override
            public void onSuccess(MessageResponse messageResponse) {
                // On success only notifications are cleared; the screen and its navigation stay as
                // they are.
                clearNotifications();
            }

            @Override
            public void onError(Throwable th) {
                showErrorAndDismiss();
            }
        }));
    }

    private void onAcceptClicked(boolean isFirstInvite, PendingInvite pendingInvite, View view) {
        DialogUtils.dismissDialog(activeDialog);
        // The first step does not accept. It opens the second confirmation, passing 1 so that
        // second confirmation counts as the final step.
        if (isFirstInvite) {
            showInviteDialog(pendingInvite, 1);
        } else {
            acceptInvite(
                    LocationProvider.getInstance().getCurrentUser().getUuid(),
                    pendingInvite.getDealerEmail()
            );
        }
    }

    private void onDenyClicked(PendingInvite pendingInvite, View view) {
        declineInvite(
                LocationProvider.getInstance().getCurrentUser().getUuid(),
                pendingInvite.getDealerEmail()
        );
        // The dialog is closed right after the request is queued, and only a failure brings up
        // another dialog.
        DialogUtils.dismissDialog(activeDialog);
    }

    protected void showInviteDialog(PendingInvite pendingInvite, int invitesCount) {
        String dealerName = pendingInvite.getDealerName();
        // A missing phone number becomes an empty string, so the formatted message never shows
        // "null".
        String phone = pendingInvite.getPhone() != null ? pendingInvite.getPhone() : "";
        // A count of 0 selects the first-confirmation text and the first-step Accept behavior; any
        // other value means the final step.
        boolean firstInvite = invitesCount == 0;
        String message = String.format(getString(firstInvite ? R.string.message_pending_invitation_dialog_first_confirmation : R.string.message_pending_invitation_dialog_second_confirmation), dealerName, phone);

        // Any earlier dialog is dismissed before the field is replaced, so only one invite or
        // error dialog is kept in activeDialog.
        DialogUtils.dismissDialog(activeDialog);
        activeDialog = DialogUtils.createActionDialog(this, message,
                R.drawable.selector_deny,
                R.drawable.selector_green_accept,
                R.string.deny, R.string.accept,
                pendingInviteView -> onDenyClicked(pendingInvite, pendingInviteView),
                pendingInviteView -> onAcceptClicked(firstInvite, pendingInvite, pendingInviteView));
        activeDialog.show();
    }
}
