package managers;

import com.evdavel.cloudmatixsdk.models.UtilityDevice;

/**
 * What the thermostat list and details screens need from the device list: its size, the selected
 * position and device, and a way to store a device fetched again from the server.
 */
public interface ThermostatRepository {

    int getDeviceCount();

    /**
     * May point past the list after it changes; check it with isValidPosition before use.
     */
    int getSelectedPosition();

    /**
     * True when the position indexes the current device list.
     */
    boolean isValidPosition(int position);

    /**
     * The device at the selected position, or null when nothing valid is selected.
     */
    UtilityDevice getSelectedDevice();

    /**
     * Replaces the stored device with the same uuid by this one.
     */
    void updateDevice(UtilityDevice device);

    /**
     * Keeps the latest polled copy of a device in the list, in place of the one with its uuid.
     */
    void cacheDevice(UtilityDevice device);
}
