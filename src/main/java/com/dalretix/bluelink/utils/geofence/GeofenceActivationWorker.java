package com.dalretix.bluelink.utils.geofence;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker.Result;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import app.geofence.GeofenceUtilsKt;

import h9.l_2;

import i9.i_2;

public final class GeofenceActivationWorker extends RxWorker {

  public GeofenceActivationWorker(Context context, WorkerParameters workerParams) {
    super(context, workerParams);
    i_2.h(context, "context");
    i_2.h(workerParams, "workerParams");

  }

  @Override
  public a8.l_2<Result> createWork() {
    Data data = getInputData();
    int geofenceTransitionType = data.getInt("GEOFENCE_TRANSITION_TYPE", 0);
    String requestId = data.getString("GEOFENCE_REQUEST_ID");

    a8.l_2<Result> handleGeonfeceActivation;

    // Give up after more than three attempts
    if (getRunAttemptCount() > 3) {
      handleGeonfeceActivation = a8.l_2.f(Result.failure());
      i_2.g(handleGeonfeceActivation, "{\n            Single.jus\u2026sult.failure())\n        }");
    } else {

      Context context = getApplicationContext();
      i_2.g(context, "applicationContext");
      l_2 successMapper = SuccessMapper.INSTANCE;
      handleGeonfeceActivation = GeofenceUtilsKt.getActivationObservable(geofenceTransitionType, requestId, context)
          .g(activation -> (Result) successMapper.b(activation))
          .j(it -> Result.retry());
      i_2.g(handleGeonfeceActivation, "handleGeonfeceActivation\u2026retry()\n                }");
    }

    return handleGeonfeceActivation;
  }
}
