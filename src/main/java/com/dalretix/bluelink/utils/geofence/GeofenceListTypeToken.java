package com.dalretix.bluelink.utils.geofence;

import com.dalretix.bluelink.models.GeofenceAdded;

import java.util.ArrayList;

import x6.a_2;

public final class GeofenceListTypeToken extends a_2<ArrayList<GeofenceAdded>> {
  GeofenceListTypeToken() {
  }
}
