/*
 * Two-valued result marker, success or failure.
 */
package com.dalretix.bluelink.models.networkmodels;

public enum LocationChangedStatus {
    SUCCESS, FAILURE
}
