package com.dalretix.bluelink.activities

import com.google.gson.reflect.TypeToken

/**
 * Type token for a map of string keys to boolean values.
 */
class PermissionGrantTypeToken internal constructor() : TypeToken<Map<String, Boolean>>()
