/*
 * Concrete device details screen that hands DeviceManager's singleton to its base class as the
 * ThermostatRepository requested through createPollingSettings.
 */
package com.dalretix.bluelink.activities;

import managers.DeviceManager;
import managers.ThermostatRepository;

public final class DeviceDetailsActivity extends BaseDeviceDetailsActivity {

    public DeviceDetailsActivity() {
        super();
    }

    @Override
    protected ThermostatRepository createPollingSettings() {
        return DeviceManager.getInstance();
    }
}
