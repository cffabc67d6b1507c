/*
 * Runs geofence activations in a foreground service so they can finish after the broadcast
 * receiver has returned. startService launches it with the Bundle built by the receiver.
 * onStartCommand promotes it to the foreground on Android O and later, reads the transition and
 * the geofence list, and hands them to activateGeofences. Each geofence's activation runs through
 * an RxJava chain held in disposables, and when all of them have completed the service stops
 * itself for that start id. The notification channel is created lazily the first time the
 * notification is built, which happens on the first startForeground call.
 */
package com.dalretix.bluelink.utils.geofence

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.WorkManager
import com.dalretix.bluelink.R
import com.google.android.gms.location.Geofence
import com.evdavel.cloudmatixsdk.models.GeofenceActivation
import app.geofence.ThreadPools
import app.geofence.enqueueActivationWork
import app.geofence.getActivationObservable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

internal class GeofenceForegroundService : Service() {
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    private val channelId: String = "GeofenceForegroundService.Channel"
    private val notificationId: Int = 1111111111
    
    /**
     * Built once; reading ensuredChannelId here makes sure the channel exists before the
     * notification that uses it is built.
     */
    private val notification: Notification by lazy {
        NotificationCompat.Builder(this, ensuredChannelId)
            .setSmallIcon(R.drawable.help_geofence)
            .setContentText(getString(R.string.geofence_service_notification_content))
            .setPriority(1)
            .setSound(null)
            .build()
    }
    
    private val channelName: String by lazy {
        getString(R.string.geofence_notification_channel_name)
    }
    
    private val channelDescription: String by lazy {
        getString(R.string.geofence_notification_channel_description)
    }
    
    /**
     * Yields channelId unchanged. On Android O and later it first creates the channel, but only if
     * the system has none with that id; below O no channel work is done.
     */
    private val ensuredChannelId: String by lazy {
        channelId.apply {
            this@GeofenceForegroundService.let { service ->
                if (SDK_INT >= Build.VERSION_CODES.O) {
                    val notificationManager = getSystemService(
                        Context.NOTIFICATION_SERVICE
                    ) as NotificationManager
                    
                    if (notificationManager.getNotificationChannel(
                            this
                        ) == null
                    ) {
                        notificationManager.createNotificationChannel(
                            NotificationChannel(
                                this,
                                service.channelName,
                                NotificationManager.IMPORTANCE_HIGH
                            ).apply {
                                description = service.channelDescription
                                lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                                vibrationPattern = null
                                setSound(null, null)
                                setShowBadge(false)
                            }
                        )
                    }
                }
            }
        }
    }
    
    private fun activateGeofences(
        transition: Int,
        geofences: List<Geofence>,
        startId: Int
    ) {
        // Activations run concurrently through flatMap on the ThreadPools dispatcher, and their
        // results are discarded because only completion matters. Once every geofence has
        // completed, stopSelf(startId) stops the service only if no newer start command has
        // arrived.
        disposables.add(
            Observable.fromIterable(geofences)
                .subscribeOn(ThreadPools.instance.dispatcher)
                .flatMap { geofence ->
                    geofence.requestId.also {
                        // Cancels any pending unique work named by this request id before trying
                        // the activation directly.
                        WorkManager.getInstance(applicationContext).cancelUniqueWork(it)
                    }.let { requestId ->
                        getActivationObservable(
                            transition,
                            requestId,
                            applicationContext
                        )
                            .toObservable()
                            .onErrorReturn {
                                // A failed activation is handed to WorkManager for a later
                                // attempt. An empty GeofenceActivation is then emitted, so one
                                // failure does not end the stream for the other geofences.
                                enqueueActivationWork(
                                    applicationContext,
                                    transition,
                                    requestId
                                )
                                
                                GeofenceActivation()
                            }
                    }
                }
                .ignoreElements()
                .subscribe { stopSelf(startId) }
        )
    }
    
    override fun onBind(intent: Intent?): IBinder? = null
    
    override fun onDestroy() {
        // Disposing cancels any activations still in flight when the service is destroyed.
        disposables.dispose()
        super.onDestroy()
    }
    
    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        // A service started with startForegroundService must call startForeground soon afterwards,
        // or the system stops the app; below O it runs as an ordinary started service.
        if (SDK_INT >= Build.VERSION_CODES.O)
            startForeground(
                notificationId,
                notification
            )
        
        intent?.extras?.also {
            try {
                // A missing transition key reads as 0. A missing or mistyped list throws, and the
                // exception is only printed.
                activateGeofences(
                    it.getInt("GEOFENCE_TRANSITION_TYPE"),
                    it.getSerializable("GEOFENCES_LIST") as List<Geofence>,
                    startId
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        
        // If the process is killed before stopSelf(startId), the system restarts the service and
        // redelivers this same intent.
        return START_REDELIVER_INTENT
    }
    
    companion object {
        private val TAG: String = "GeofenceFService"
        
        fun startService(context: Context, extras: Bundle) {
            Intent(
                context,
                GeofenceForegroundService::class.java
            ).apply {
                putExtras(extras)
                // Uses startForegroundService on Android O and later, and plain startService below
                // it.
                ContextCompat.startForegroundService(context, this)
            }
        }
    }
}
