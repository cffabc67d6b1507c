/*
 * Adds or removes one circular geofence, identified by uuid, through a GeofencingClient, and
 * mirrors the outcome in a stored geofence list. startGeofenceTask and requestRemoval record the
 * operation in pendingTask and whether to notify. If location permissions are missing, the
 * permission is requested, and executePendingTask can replay the recorded operation later. Add and
 * remove both register this object as the completion listener, so onComplete updates storage,
 * posts a PerformedGeofenceEvent and clears the per-operation state. The activity is held weakly,
 * and most steps do nothing once it is gone.
 */
package app.geofence;

import com.dalretix.bluelink.constants.DalretixAppConstants;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.models.GeofenceAdded;
import com.dalretix.bluelink.models.PendingGeofenceTask;
import com.dalretix.bluelink.models.PerformedGeofenceStatus;
import com.dalretix.bluelink.models.events.PerformedGeofenceEvent;
import com.dalretix.bluelink.models.events.ShouldStartLocationEvent;
import com.dalretix.bluelink.utils.geofence.GeofenceBroadcastReceiver;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.util.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import app.util.PermissionHelper;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GeofenceManager implements OnCompleteListener<Void> {

    public static final GeofenceManager.Companion Companion = new GeofenceManager.Companion(null);
    private static final String TAG = GeofenceManager.class.getSimpleName();

    /**
     * Centre and radius of the circle, set together by setLocation and read both when building the
     * geofence and when writing the stored entry.
     */
    private double latitude;
    private double longitude;
    private float radius;

    /**
     * When false, onComplete does not post its event; it is set from backgroundTask and restored
     * to true after every completion.
     */
    private boolean shouldNotify;
    /**
     * The operation awaiting permission or completion; onComplete reads it to choose between
     * storing and deleting the entry, then sets it back to NONE.
     */
    private PendingGeofenceTask pendingTask;

    private PendingIntent pendingIntent;

    /**
     * Created in the constructor, so delayed work runs on the looper of the thread that built this
     * manager.
     */
    private final Handler handler;
    private final GeofencingClient geofencingClient;
    /**
     * Held weakly so this manager does not keep the activity alive; most methods re-read it and
     * stop when it has been collected.
     */
    private final WeakReference<Activity> activityRef;
    /**
     * Serves both as the geofence request id and as the key of this manager's entry in the stored
     * list.
     */
    private final String uuid;

    public GeofenceManager(Activity activity, GeofencingClient geofencingClient, String uuid) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        this.geofencingClient = geofencingClient;
        this.uuid = uuid;
        this.pendingTask = PendingGeofenceTask.NONE;
        this.activityRef = new WeakReference<>(activity);
        this.shouldNotify = true;
        this.handler = new Handler();
    }

    /**
     * Without location permission only a snackbar is shown and pendingTask is left unchanged;
     * otherwise one geofence is added with the cached broadcast intent, and onComplete receives
     * the outcome.
     */
    @SuppressLint({"MissingPermission"})
    private final void addGeofences() {
        Activity activity = this.activityRef.get();
        if (activity != null) {
            if (!PermissionHelper.hasLocationPermissions(activity.getApplicationContext())) {
                DialogUtils.showSnackbar(activity, activity.getApplicationContext().getString(R.string.insufficient_permissions));
            } else {
                PendingIntent intent = this.getPendingIntent();
                if (intent != null) {
                    GeofencingClient client = this.geofencingClient;
                    if (client != null) {
                        Task<Void> task = client.addGeofences(this.buildGeofencingRequest(this.buildGeofence()), intent);
                        if (task != null) {
                            task.addOnCompleteListener(this);
                        }
                    }
                }
            }
        }
    }

    private final Geofence buildGeofence() {
        String uuid = this.uuid;
        // The uuid request id is what removeGeofences later passes to remove this geofence.
        Geofence geofence = (new Geofence.Builder()).setRequestId(uuid).setCircularRegion(this.latitude, this.longitude, this.radius).setExpirationDuration(-1L).setTransitionTypes(3).build();
        Intrinsics.checkNotNullExpressionValue(geofence, "Builder()\n              \u2026                 .build()");
        return geofence;
    }

    /**
     * Builds the broadcast intent to GeofenceBroadcastReceiver with request code 0 on the first
     * call only; every later call returns the cached object.
     */
    private final PendingIntent getPendingIntent() {
        if (this.pendingIntent == null) {
            Activity activity = this.activityRef.get();
            Context context = activity != null ? activity.getApplicationContext() : null;
            // From API 31 a PendingIntent must state its mutability, so FLAG_MUTABLE is used there
            // and FLAG_UPDATE_CURRENT on older versions.
            this.pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, GeofenceBroadcastReceiver.class), Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        }

        return this.pendingIntent;
    }

    private final GeofencingRequest buildGeofencingRequest(Geofence geofence) {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        builder.setInitialTrigger(3);
        builder.addGeofence(geofence);
        GeofencingRequest request = builder.build();
        Intrinsics.checkNotNullExpressionValue(request, "Builder()\n              \u2026                 .build()");
        return request;
    }

    /**
     * Static target of the delayed post in startGeofenceTask; it receives the manager explicitly.
     */
    private static final void runAddGeofences(GeofenceManager manager) {
        Intrinsics.checkNotNullParameter(manager, "this$0");
        manager.addGeofences();
    }

    @SuppressLint({"MissingPermission"})
    private final void removeGeofences() {
        // Removal goes by request id alone and checks neither permissions nor the activity; the
        // outcome again goes to onComplete.
        List<String> ids = new ArrayList<>();
        ids.add(this.uuid);
        GeofencingClient client = this.geofencingClient;
        if (client != null) {
            Task<Void> task = client.removeGeofences(ids);
            if (task != null) {
                task.addOnCompleteListener(this);
            }
        }

    }

    private final void setLocation(double lat, double lng, float r) {
        this.latitude = lat;
        this.longitude = lng;
        this.radius = r;
    }

    private final void updateStoredGeofences(boolean isAdd) {
        Activity activity = this.activityRef.get();
        if (activity != null) {
            // A missing stored list counts as empty, and it is copied into a new ArrayList so it
            // can be edited before saving.
            List geofences = GeofenceUtilsKt.getAddedGeofences(activity);
            if (geofences == null) {
                geofences = CollectionsKt.emptyList();
            }

            GeofenceAdded location = new GeofenceAdded(this.uuid, this.latitude, this.longitude, this.radius);
            ArrayList updatedGeofences = (new ArrayList());
            updatedGeofences.addAll(geofences);
            // Adding replaces the first stored entry with this uuid, or appends one if none
            // matches. For example, stored [uuid1, uuid2] with uuid uuid2 becomes [uuid1, new
            // uuid2 entry], while uuid3 yields three entries.
            if (isAdd) {
                int geofenceIndex = -1;
                int index = 0;
                Iterator iterator = updatedGeofences.iterator();

                while (iterator.hasNext()) {
                    GeofenceAdded geofence = (GeofenceAdded) iterator.next();
                    // Null entries never match, because uuid is checked non-null in the
                    // constructor.
                    if (Intrinsics.areEqual(geofence != null ? geofence.getGeofenceUuid() : null, this.uuid)) {
                        geofenceIndex = index;
                        break;
                    }

                    ++index;
                }

                if (geofenceIndex != -1) {
                    updatedGeofences.set(geofenceIndex, location);
                } else {
                    updatedGeofences.add(location);
                }
            } else {
                final class GeofenceUuidMatcher extends Lambda<Boolean> implements Function1<GeofenceAdded, Boolean> {
                    GeofenceUuidMatcher() {
                        super(1);
                    }

                    @Override
                    public final Boolean invoke(GeofenceAdded geofence) {
                        return Intrinsics.areEqual(geofence != null ? geofence.getGeofenceUuid() : null, GeofenceManager.this.uuid);
                    }
                }

                // Removal drops every entry whose uuid matches, not only the first.
                CollectionsKt.removeAll(updatedGeofences, new GeofenceUuidMatcher());
            }

            // The edited list is written back whole on both paths.
            GeofenceUtilsKt.saveAddedGeofences(activity, updatedGeofences);
        }

    }

    /**
     * Returns true when permissions are already present. Otherwise it starts the geofence
     * permission request and returns false, leaving the stored state for a later
     * executePendingTask.
     */
    private final boolean ensurePermissions(Activity activity) {
        boolean result;
        if (!PermissionHelper.hasLocationPermissions(activity.getApplicationContext())) {
            PermissionHelper.requestGeofencePermission(activity);
            result = false;
        } else {
            result = true;
        }

        return result;
    }

    /**
     * Replays the operation in pendingTask, using the stored location, when the activity exists
     * and permissions are present.
     */
    public final void executePendingTask() {
        Activity activity = this.activityRef.get();
        if (activity != null && this.ensurePermissions(activity)) {
            // ADD and REFRESH both take the add path; NONE or any other value does nothing.
            switch (this.pendingTask) {
                case ADD:
                case REFRESH:
                    this.addGeofences();
                    break;
                case REMOVE:
                    this.removeGeofences();
                    break;
                default:
                    return;
            }
        }

    }

    public final void startGeofenceTask(double lat, double lng, float r, boolean backgroundTask, PendingGeofenceTask task) {
        Intrinsics.checkNotNullParameter(task, "task");
        Activity activity = this.activityRef.get();
        if (activity != null) {
            // State is stored before the permission check so that, if permission must be requested
            // first, executePendingTask can later run with the same location and task.
            shouldNotify = !backgroundTask;
            setLocation(lat, lng, r);
            pendingTask = task;
            if (ensurePermissions(activity)) {
                EventBus.getDefault().post(new ShouldStartLocationEvent(DalretixAppConstants.REQUEST_CHECK_SETTINGS));
                // The add runs 100 ms after the ShouldStartLocationEvent is posted, on the
                // handler's thread, whatever task was given; task only steers executePendingTask
                // and onComplete.
                handler.postDelayed(() -> runAddGeofences(GeofenceManager.this), 100L);
            }

        }
    }

    /**
     * Removes at once without a permission check; the REMOVE task makes onComplete delete the
     * stored entry on success.
     */
    public final void requestRemoval(boolean backgroundTask) {
        this.shouldNotify = !backgroundTask;
        this.pendingTask = PendingGeofenceTask.REMOVE;
        this.removeGeofences();
    }

    /**
     * Clears only pendingTask. If an add is still in flight, its onComplete then sees NONE,
     * deletes the stored entry on success and reports NONE.
     */
    public final void reset() {
        this.pendingTask = PendingGeofenceTask.NONE;
    }

    /**
     * On success the stored list is updated according to pendingTask, where only ADD and REFRESH
     * count as additions. On failure the mapped error message is logged and storage is left
     * unchanged.
     */
    @Override
    public void onComplete(Task<Void> task) {
        Intrinsics.checkNotNullParameter(task, "task");
        PerformedGeofenceStatus taskStatus;
        if (task.isSuccessful()) {
            PendingGeofenceTask currentTask = this.pendingTask;
            boolean isAdd = currentTask == PendingGeofenceTask.ADD || currentTask == PendingGeofenceTask.REFRESH;
            this.updateStoredGeofences(isAdd);
            taskStatus = PerformedGeofenceStatus.SUCCESS;
        } else {
            Activity activity = this.activityRef.get();
            if (activity != null) {
                Exception exception = task.getException();
                if (exception != null) {
                    GeofenceErrorMessages errorMessages = GeofenceErrorMessages.instance;
                    Context applicationContext = activity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "activity.applicationContext");
                    Intrinsics.checkNotNullExpressionValue(exception, "exception");
                    String errorMessage = errorMessages.getErrorMessageForException(applicationContext, exception);
                    Log.w(TAG, errorMessage);
                }
            }

            taskStatus = PerformedGeofenceStatus.FAILURE;
        }

        // The event carries pendingTask before it is cleared below, so this order matters.
        if (this.shouldNotify) {
            EventBus.getDefault().post(new PerformedGeofenceEvent(taskStatus, this.pendingTask));
        }

        // Resetting here readies the manager for the next operation and makes notification the
        // default again.
        this.pendingTask = PendingGeofenceTask.NONE;
        this.shouldNotify = true;
    }

    public static final class Companion {
        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
