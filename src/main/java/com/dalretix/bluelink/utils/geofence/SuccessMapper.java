package com.dalretix.bluelink.utils.geofence;

import androidx.work.ListenableWorker.Result;

import com.evdavel.cloudmatixsdk.models.GeofenceActivation;

import h9.l_2;

import i9.i_2;
import i9.j_2;

final class SuccessMapper extends j_2<Result> implements l_2<GeofenceActivation, Result> {
  public static final SuccessMapper INSTANCE = new SuccessMapper();

  SuccessMapper() {
    super(1);
  }

  @Override
  public final Result b(GeofenceActivation it) {
    i_2.h(it, "it");

    return Result.success();
  }
}
