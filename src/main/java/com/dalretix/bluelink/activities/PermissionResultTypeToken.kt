package com.dalretix.bluelink.activities

import reflect.GenericTypeHolder

/**
 * Type token for a map of string keys to boolean values.
 */
class PermissionResultTypeToken internal constructor() : GenericTypeHolder<Map<String, Boolean>>()
