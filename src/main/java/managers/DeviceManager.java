package managers;

import android.text.TextUtils;

import com.evdavel.cloudmatixsdk.models.StateData;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide list of the user's thermostats and the one selected in the thermostat list. The
 * current, selected and plain device getters all read the device at the selected position. It
 * also keeps the state last sent to a device, which the details screen compares poll results with.
 */
public class DeviceManager implements ThermostatRepository {

    /** Read from Kotlin as DeviceManager.instance. */
    public static final DeviceManager instance = new DeviceManager();

    private final List<UtilityDevice> devices = new ArrayList<>();
    /**
     * -1 means no device is selected; getSelectedDevice then returns null.
     */
    private int selectedPosition = -1;
    private StateData lastStateData;

    private DeviceManager() {
    }

    public static DeviceManager getInstance() {
        return instance;
    }

    /**
     * The stored list itself, so callers may edit it in place.
     */
    public List<UtilityDevice> getDevices() {
        return devices;
    }

    /**
     * The entries are copied into the kept list, so later edits to the argument do not reach it,
     * and null just empties it. The selected position is not reset, so that index then names
     * whatever device now sits there, or nothing past the end.
     */
    public void setDevices(List<UtilityDevice> list) {
        devices.clear();
        if (list != null) {
            devices.addAll(list);
        }
    }

    public void addDevice(UtilityDevice device) {
        devices.add(device);
    }

    @Override
    public int getDeviceCount() {
        return devices.size();
    }

    @Override
    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedDeviceIndex() {
        return selectedPosition;
    }

    @Override
    public boolean isValidPosition(int position) {
        // For example, with 3 devices the positions 0 to 2 are valid, while -1 and 3 are not.
        return position >= 0 && position < devices.size();
    }

    @Override
    public UtilityDevice getSelectedDevice() {
        return isValidPosition(selectedPosition) ? devices.get(selectedPosition) : null;
    }

    public UtilityDevice getCurrentDevice() {
        return getSelectedDevice();
    }

    public UtilityDevice getDevice() {
        return getSelectedDevice();
    }

    public UtilityDevice getDevice(String uuid) {
        return getDeviceByUuid(uuid);
    }

    /**
     * The first device with this uuid, or null when none has it.
     */
    public UtilityDevice getDeviceByUuid(String uuid) {
        for (UtilityDevice device : devices) {
            // TextUtils.equals treats two nulls as equal, so a null uuid finds the first device
            // whose uuid is null.
            if (TextUtils.equals(device.getUuid(), uuid)) {
                return device;
            }
        }
        return null;
    }

    /**
     * Replaces the device with the same uuid; a device not in the list is not added.
     */
    @Override
    public void updateDevice(UtilityDevice device) {
        if (device == null) {
            return;
        }
        // The loop stops at the first match, so with duplicate uuids only the first one is
        // replaced.
        for (int i = 0; i < devices.size(); i++) {
            if (TextUtils.equals(devices.get(i).getUuid(), device.getUuid())) {
                devices.set(i, device);
                return;
            }
        }
    }

    public void saveDevice(UtilityDevice device) {
        updateDevice(device);
    }

    @Override
    public void cacheDevice(UtilityDevice device) {
        updateDevice(device);
    }

    public StateData getLastStateData() {
        return lastStateData;
    }

    public void setLastStateData(StateData stateData) {
        // This is null until the first call, and anything comparing against it has to allow for
        // that.
        lastStateData = stateData;
    }
}
