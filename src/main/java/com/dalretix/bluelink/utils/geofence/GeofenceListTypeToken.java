/*
 * Captures the generic type ArrayList<GeofenceAdded> so Gson can deserialize a JSON array into
 * typed elements.
 */
package com.dalretix.bluelink.utils.geofence;

import com.dalretix.bluelink.models.GeofenceAdded;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public final class GeofenceListTypeToken extends TypeToken<ArrayList<GeofenceAdded>> {
  GeofenceListTypeToken() {
  }
}
