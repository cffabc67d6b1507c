/*
 * Polling choices; only the constant names distinguish them in this enum.
 */
package com.dalretix.bluelink.constants;

public enum PollingType {
    NO_POLLING,
    EVERY_3_SECONDS,
    EVERY_15_SECONDS
}
