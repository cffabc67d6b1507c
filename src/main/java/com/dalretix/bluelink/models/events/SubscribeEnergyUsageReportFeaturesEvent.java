/*
 * Carries one public boolean, shouldSubscribe, set by the constructor and readable or writable
 * directly.
 */
package com.dalretix.bluelink.models.events;

public class SubscribeEnergyUsageReportFeaturesEvent {

    public boolean shouldSubscribe;

    public SubscribeEnergyUsageReportFeaturesEvent(boolean shouldSubsribe) {
        shouldSubscribe = shouldSubsribe;
    }

}
