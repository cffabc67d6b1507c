/*
 * Receives push data messages, reads their "type" key and turns pending invites, device alerts and
 * test alerts into a system notification that opens FirstScreenActivity. Pending invites are also
 * broadcast inside the app's own package so that a running screen can react to them. All
 * notifications use one channel and the same notification id, so each new one replaces the one
 * before it. A refreshed push token is forwarded only after an earlier token has been recorded as
 * sent.
 */
package com.dalretix.bluelink.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.activities.FirstScreenActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.evdavel.cloudmatixsdk.models.PendingInvite;

import java.util.Map;

import app.util.AppPreferences;
import app.util.FcmRegistrar;

public class DalretixFirebaseInstanceIdService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {

        Map<String, String> data = remoteMessage.getData();
        // Messages without a data payload carry nothing to show; types other than the three below
        // are also dropped.
        if (data.size() <= 0) {
            return;
        }

        String type = data.get("type");
        if (TextUtils.equals(type, "pending_invite")) {
            handlePendingInvite(data);

        } else if (TextUtils.equals(type, "device_alert")) {
            handleDeviceAlert(data);

        } else if (TextUtils.equals(type, "test_alert")) {
            handleTestAlert(data);
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);

        // Until the first registration is recorded in AppPreferences, a new token is not sent from
        // here.
        if (AppPreferences.getInstance().isPushTokenSent()) {
            FcmRegistrar.sendRegistration(getApplicationContext(), token);
        }
    }

    private void handlePendingInvite(Map<String, String> data) {
        String senderEmail = data.get("sd_employee_email");
        String senderName = data.get("sd_employee_name");
        String senderUuid = data.get("sd_employee_uuid");
        String serviceDealerPhone = data.get("sd_employee_phone");

        // Keys missing from the payload become null fields; nothing here rejects an incomplete
        // invite.
        PendingInvite pendingInvite = new PendingInvite(
                senderUuid, senderName, senderEmail, serviceDealerPhone);
        Intent intent = new Intent();
        intent.putExtra("ARG_SERVICE_DEALER_PENDING_INVITE", pendingInvite);
        intent.setAction("ACTION_SERVICE_DEALER_INVITE_NOTIFICATION_RECEIVED");
        // Restricting the broadcast to this package keeps the invite, with the sender's contact
        // details, inside the app.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);

        String message = getApplicationContext().getString(R.string.message_pending_invitation_dialog_first_confirmation,
                senderName, serviceDealerPhone);
        String title = getApplicationContext().getString(R.string.new_service_dealer_invitation);
        showNotification(title, message);
    }

    private void handleDeviceAlert(Map<String, String> data) {
        String deviceName = data.get("device_name");
        String alertName = data.get("alert_name");
        if (alertName == null) {
            return;
        }
        // Alert names are matched exactly; any other name yields an empty body while the title
        // still shows the device name, which may be null.
        String alertString = switch (alertName) {
            case "Low Thermostat Battery" ->
                    getApplicationContext().getString(R.string.low_thermostat_battery_check);
            case "Change Furnace Filter" ->
                    getApplicationContext().getString(R.string.change_furnace_filter_check);
            case "Check System" ->
                    getApplicationContext().getString(R.string.check_system_check);
            case "Temperature Warning" ->
                    getApplicationContext().getString(R.string.temperature_warnings_check);
            case "Change UV Light Bulbs" ->
                    getApplicationContext().getString(R.string.change_uv_light_bulbs_check);
            case "Communication Loss" ->
                    getApplicationContext().getString(R.string.communication_loss_check);
            case "Change Humidifier Pads" ->
                    getApplicationContext().getString(R.string.change_humidifier_pads_check);
            default -> "";
        };

        String title = getApplicationContext().getString(R.string.alert_on_device, deviceName);
        showNotification(title, alertString);
    }

    private void handleTestAlert(Map<String, String> data) {
        String message = data.get("message");
        if (message == null) {
            return;
        }
        String title = getApplicationContext().getString(R.string.test_alert);
        showNotification(title, message);
    }

    public void showNotification(String title, String message) {
        Context context = getApplicationContext();
        NotificationManager notificationManager
                = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        // With no notification service available, the message is silently dropped.
        if (notificationManager == null) {
            return;
        }
        String channelName = "dalretix_channel";
        String channelId = channelName + "_01";

        // Channels exist only from API 26; creating the same channel id again on each call is
        // accepted by the platform, so no existence check is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName,
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_notification_small)
                .setContentTitle(title)
                .setContentText(message);

        // Tapping the notification launches FirstScreenActivity through a task stack built from
        // this single intent; every notification shares request code 0.
        Intent resultIntent = new Intent(context, FirstScreenActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(resultIntent);
        int flag;
        // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is used
        // there; older versions keep FLAG_UPDATE_CURRENT.
        if (Build.VERSION.SDK_INT >= 31) {
            flag = PendingIntent.FLAG_IMMUTABLE;
        } else {
            flag = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, flag);
        builder.setContentIntent(resultPendingIntent);
        builder.setAutoCancel(true);

        Notification notification = builder.build();
        // The fixed id 1 means a later notification replaces an earlier one that is still shown.
        notificationManager.notify(1, notification);
    }
}
