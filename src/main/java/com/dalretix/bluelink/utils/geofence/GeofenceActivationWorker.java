/*
 * WorkManager job that reads a geofence transition type and request id from its input data and
 * runs the activation stream for them. It reports success when the stream emits and asks for a
 * retry when it errors. Once too many attempts have run, it reports failure instead, which ends
 * the retries.
 */
package com.dalretix.bluelink.utils.geofence;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker.Result;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import app.geofence.GeofenceUtilsKt;

import io.reactivex.Single;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class GeofenceActivationWorker extends RxWorker {

  public GeofenceActivationWorker(Context context, WorkerParameters workerParams) {
    super(context, workerParams);
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(workerParams, "workerParams");

  }

  @Override
  public Single<Result> createWork() {
    Data data = getInputData();
    // A missing type defaults to 0 and a missing request id is null; both are passed on unchecked.
    int geofenceTransitionType = data.getInt("GEOFENCE_TRANSITION_TYPE", 0);
    String requestId = data.getString("GEOFENCE_REQUEST_ID");

    Single<Result> handleGeonfeceActivation;

    // Give up after more than three attempts
    if (getRunAttemptCount() > 3) {
      // Attempt counts start at 0, so runs 0 through 3 do the work and the fifth run, with count
      // 4, fails at once.
      handleGeonfeceActivation = Single.just(Result.failure());
      Intrinsics.checkNotNullExpressionValue(handleGeonfeceActivation, "{\n            Single.jus\u2026sult.failure())\n        }");
    } else {

      Context context = getApplicationContext();
      Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
      Function1 successMapper = SuccessMapper.INSTANCE;
      // Any emitted activation maps to success, and any error becomes retry, so WorkManager
      // reschedules the job with its backoff instead of the stream failing.
      handleGeonfeceActivation = GeofenceUtilsKt.getActivationObservable(geofenceTransitionType, requestId, context)
          .map(activation -> (Result) successMapper.invoke(activation))
          .onErrorReturn(it -> Result.retry());
      Intrinsics.checkNotNullExpressionValue(handleGeonfeceActivation, "handleGeonfeceActivation\u2026retry()\n                }");
    }

    return handleGeonfeceActivation;
  }
}
