/*
 * Handles geofence transitions and related settings. A transition code plus a geofence id becomes
 * an activation paired with the stored fingerprint login, and that pair feeds a Single that logs
 * in first when no session token is stored and then activates the geofence. A separate path queues
 * one network-bound background job per geofence id. Default shared preferences are the shared
 * state: each geofence id keys its stored hash, and the key "GEOFENCES_ADDED_KEY." holds the added
 * geofences as JSON. The rest decides whether the device's current time falls inside the
 * configured awake window.
 */
@file:JvmName("GeofenceUtilsKt")

package app.geofence

import android.app.Activity
import android.content.Context
import android.preference.PreferenceManager
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.dalretix.bluelink.models.GeofenceAdded
import com.dalretix.bluelink.utils.geofence.GeofenceActivationWorker
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evdavel.cloudmatixsdk.models.GeofenceActivation
import com.evdavel.cloudmatixsdk.models.UtilityDevice
import com.evdavel.cloudmatixsdk.network.requestModels.LoginRequest
import io.reactivex.Observable
import io.reactivex.Single
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.obnolor.ObnolorClient
import app.util.AppPreferences
import app.util.DeviceStateUtils
import app.util.ConditionalFlowKt.conditionalFlow
import managers.LocationProvider
import preferences.PreferenceStore

/**
 * Accepts only the codes 1 and 2, so null or any other value gives false.
 */
fun isValidTransition(transition: Int?): Boolean {
    return transition == 1 || transition == 2
}

fun createActivationPair(
    transition: Int,
    geofenceRequestId: String?,
    context: Context
): Pair<GeofenceActivation?, LoginRequest?> {
    // The geofence request id itself is the preference key for the stored hash.
    val fingerPrintHash = PreferenceManager.getDefaultSharedPreferences(context)
        .getString(geofenceRequestId, null)
    val loginRequest = AppPreferences.getInstance().fingerprintUser
    // Both the hash and the fingerprint login must be present; otherwise the result is (null,
    // null), so callers must accept a null activation.
    if (!fingerPrintHash.isNullOrEmpty() && loginRequest != null) {
        val geofenceActivation = GeofenceActivation()
        // Only code 1 marks the activation as inside; 2 and every other value set it to false.
        geofenceActivation.inside = transition == 1
        geofenceActivation.geofence = geofenceRequestId
        geofenceActivation.trigger = fingerPrintHash
        return geofenceActivation to loginRequest
    }
    return null to null
}

/**
 * When the id is null, run is skipped and nothing is scheduled, so the function returns null.
 */
fun enqueueActivationWork(
    context: Context,
    transition: Int,
    geofenceRequestId: String?
) = geofenceRequestId?.run {
    val data = Data.Builder().apply {
        putInt("GEOFENCE_TRANSITION_TYPE", transition)
        putString("GEOFENCE_REQUEST_ID", geofenceRequestId)
    }.build()

    // Unique work named after the request id with REPLACE means a newer transition for the same
    // geofence cancels and replaces any unfinished job for it, and each job waits for a connected
    // network.
    WorkManager.getInstance(context.applicationContext).beginUniqueWork(
        geofenceRequestId, ExistingWorkPolicy.REPLACE,
        OneTimeWorkRequest.Builder(GeofenceActivationWorker::class.java).setConstraints(
            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        ).setInputData(data).build()
    ).enqueue()
}

fun getActivationObservable(
    geofenceTrans: Int,
    geofenceRequestId: String?,
    context: Context
): Single<GeofenceActivation> {
    // The pair is built only on subscription; on the login branch its email and password are null
    // when the pair was (null, null). singleOrError fails unless exactly one activation result is
    // emitted.
    return with(ObnolorClient.getInstance()) {
        conditionalFlow(Single.fromCallable { createActivationPair(geofenceTrans, geofenceRequestId, context) }
            .toObservable(),
                // log in first when no session is stored
                { PreferenceStore.getInstance().token.isNullOrEmpty() },
                { data ->
                    loginAsync(data.second?.email, data.second?.password)
                        .map { data.first }.toObservable()
                },
                { data -> Observable.just(data.first) }
            ).flatMapSingle { activation: GeofenceActivation? ->
                activateGeofence(activation)
            }.singleOrError()
    }
}


fun saveAddedGeofences(
    activity: Activity,
    geofencesList: java.util.ArrayList<GeofenceAdded>
) {
    // Each call overwrites the whole stored list, and reads must use this exact key, including its
    // trailing dot.
    PreferenceManager.getDefaultSharedPreferences(activity.applicationContext).edit()
        .putString("GEOFENCES_ADDED_KEY.", Gson().toJson(geofencesList)).apply()
}

/**
 * Scans the list linearly and stops at the first match; it gives false when nothing is stored.
 */
fun isGeofenceAdded(activity: Activity, uuid: String): Boolean {
    var isGeofenceAdded = false
    val list = getAddedGeofences(activity)
    if (list != null && !list.isEmpty()) {
        for (geofenceAdded in list) {
            if (geofenceAdded?.geofenceUuid == uuid) {
                isGeofenceAdded = true
                break
            }
        }
    }
    return isGeofenceAdded
}

fun getAddedGeofences(activity: Activity?): List<GeofenceAdded>? {
    var geofencesAdded: List<GeofenceAdded>? = null
    if (activity == null) {
        return null
    }
    val jsonGeofencesAdded = PreferenceManager.getDefaultSharedPreferences(activity
        .applicationContext).getString("GEOFENCES_ADDED_KEY.", null) ?: return null
    val collectionType = object: TypeToken<java.util.ArrayList<GeofenceAdded>>() {}.type
    // The type token keeps the element type for Gson. An empty stored list becomes null, so "never
    // saved" and "saved empty" look the same to callers.
    geofencesAdded = Gson().fromJson<List<GeofenceAdded>>(jsonGeofencesAdded, collectionType)
    if (geofencesAdded == null || geofencesAdded.isEmpty()) {
        geofencesAdded = null
    }
    return geofencesAdded
}

// 0 when the device time lies between the awake and asleep times, 1 outside of them,
// 3 when the times are not configured
fun checkActiveWindow(context: Context, device: UtilityDevice): Int {
    val user = LocationProvider.getInstance().user
    val timeInMillis = DeviceStateUtils.getCurrentTimeMillis(context, user, device)
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = timeInMillis
    val awakeTimes = getAwakeTimes(device)
    val asleepTimes = getAsleepTimes(device)
    // Each time must split into exactly two parts, for example "07:30" to ["07", "30"]; otherwise
    // the result is 3.
    if (awakeTimes == null || awakeTimes.size != 2 || asleepTimes == null || asleepTimes.size != 2)return 3
    val awakeStart = parseTime(awakeTimes[0], awakeTimes[1])
    val asleepStart = parseTime(asleepTimes[0], asleepTimes[1])
    // This branch handles a window that crosses midnight. With awake 22:00 and asleep 06:00, a
    // time of 05:00 returns 0 here. Otherwise asleep moves to tomorrow at 06:00, so 23:00 returns
    // 0 and 12:00 returns 1.
    if (asleepStart.before(awakeStart)) {
        if (calendar.before(asleepStart))return 0
        normalizeAndAddDays(asleepStart, 1)
    }
    // Both comparisons are strict, so a time exactly at either bound returns 1.
    if (calendar.after(awakeStart) && calendar.before(asleepStart))
        return 0
    return 1
}

/**
 * The result keeps today's date and the current milliseconds. toInt throws on parts that are not
 * numbers.
 */
fun parseTime(hours: String, minutes: String): Calendar {
    val calendar = Calendar.getInstance()
    calendar.set(Calendar.HOUR_OF_DAY, hours.toInt())
    calendar.set(Calendar.MINUTE, minutes.toInt())
    calendar.set(Calendar.SECOND, 0)
    return calendar
}

// truncates to whole seconds, then moves the date by the given number of days
private fun normalizeAndAddDays(calendar: Calendar, days: Int) {
    // Formatting and then parsing again drops the milliseconds. On a ParseException the stack
    // trace is printed and the day is not added.
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    try {
        calendar.time = simpleDateFormat.parse(simpleDateFormat.format(calendar.time))
        calendar.add(Calendar.DAY_OF_MONTH, days)
    } catch (e: ParseException) {
        e.printStackTrace()
    }
}

/**
 * Returns null if any nested level is missing. Trailing empty parts are dropped, so "07:" gives
 * one element and checkActiveWindow returns 3.
 */
fun getAwakeTimes(ud: UtilityDevice?): Array<String>? {
    if (ud != null && ud.getGeofence() != null && ud.getGeofence().getInsideActions() != null
            && ud.getGeofence().getInsideActions().getGeofenceData() != null
            && ud.getGeofence().getInsideActions().getGeofenceData().getAwakeValues() != null
            && ud.getGeofence().getInsideActions().getGeofenceData().getAwakeValues()
                    .getTime() != null) {
        return ud.getGeofence().getInsideActions().getGeofenceData().getAwakeValues().getTime()
                .split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    }
    return null
}

/**
 * Works like getAwakeTimes, but reads the asleep values.
 */
fun getAsleepTimes(ud: UtilityDevice?): Array<String>? {
    if (ud != null && ud.getGeofence() != null && ud.getGeofence().getInsideActions() != null
            && ud.getGeofence().getInsideActions().getGeofenceData() != null
            && ud.getGeofence().getInsideActions().getGeofenceData().getAsleepValues() != null
            && ud.getGeofence().getInsideActions().getGeofenceData().getAsleepValues()
                    .getTime() != null) {
        return ud.getGeofence().getInsideActions().getGeofenceData().getAsleepValues().getTime()
                .split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    }
    return null
}
