/*
 * Three invitation states with no SerializedName, so Gson uses the constant names as written.
 */
package com.evdavel.cloudmatixsdk.models;

public enum InvitationState {
    PENDING,
    APPROVED,
    REJECTED
}
