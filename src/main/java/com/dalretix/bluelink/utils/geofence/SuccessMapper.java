/*
 * Singleton function that turns any geofence activation into WorkManager success, ignoring its
 * contents; the worker uses it to map each emitted activation.
 */
package com.dalretix.bluelink.utils.geofence;

import androidx.work.ListenableWorker.Result;

import com.evdavel.cloudmatixsdk.models.GeofenceActivation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SuccessMapper extends Lambda<Result> implements Function1<GeofenceActivation, Result> {
  public static final SuccessMapper INSTANCE = new SuccessMapper();

  SuccessMapper() {
    super(1);
  }

  @Override
  public final Result invoke(GeofenceActivation it) {
    // Throws on a null activation before returning success.
    Intrinsics.checkNotNullParameter(it, "it");

    return Result.success();
  }
}
