package managers;

import android.text.TextUtils;

import app.util.DeviceStateUtils;
import app.util.ScheduleUtils;

import com.dalretix.bluelink.models.ScheduleGroup;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;

import java.util.List;

/**
 * The schedule groups being edited for the selected device, and which group is selected. The
 * groups are read from the device's state when first asked for after clear(), so edits live here
 * until they are saved, restored or cleared.
 */
public class ScheduleRepository {

    private static final ScheduleRepository instance = new ScheduleRepository();

    private List<ScheduleGroup> groups;
    /**
     * -1 means no group is selected; getSelectedGroupIndex turns it into 0 once groups exist.
     */
    private int selectedIndex = -1;

    private ScheduleRepository() {
    }

    public static ScheduleRepository getInstance() {
        return instance;
    }

    public List<ScheduleGroup> getScheduleGroups() {
        // If parsing gives null, groups stays null and every later call reads the device again.
        if (groups == null) {
            refresh();
        }
        return groups;
    }

    public List<ScheduleGroup> getGroups() {
        return getScheduleGroups();
    }

    /**
     * Reads the groups again from the selected device, dropping unsaved edits.
     */
    public void refresh() {
        // Takes the device from DeviceManager at call time, so it must already be selected.
        groups = ScheduleUtils.parseScheduleGroups(DeviceManager.getInstance().getSelectedDevice());
    }

    /**
     * Drops the groups, so the next read takes them from the device again.
     */
    public void clear() {
        groups = null;
    }

    /**
     * Takes the groups from the newly fetched device. The selection is kept only while it is the
     * same device and the index still names a group.
     */
    public void update(UtilityDevice oldDevice, UtilityDevice newDevice) {
        // The groups are replaced first, so the selection is checked against the new list's size.
        groups = ScheduleUtils.parseScheduleGroups(newDevice);
        // For example, index 3 with a fresh list of 3 groups falls back to -1, as does any change
        // of device uuid.
        if (oldDevice == null || !TextUtils.equals(oldDevice.getUuid(), newDevice.getUuid())
                || groups == null || selectedIndex >= groups.size()) {
            selectedIndex = -1;
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    /**
     * With nothing selected yet, as on a fresh load of the schedule, the first group is selected.
     */
    public int getSelectedGroupIndex() {
        // getScheduleGroups() loads the list before groups.isEmpty() reads the field; the && order
        // keeps that from ever seeing null.
        if (selectedIndex == -1 && getScheduleGroups() != null && !groups.isEmpty()) {
            selectedIndex = 0;
        }
        return selectedIndex;
    }

    public void setSelectedGroupIndex(int index) {
        selectedIndex = index;
    }

    public ScheduleGroup getSelectedGroup() {
        List<ScheduleGroup> list = getScheduleGroups();
        int index = getSelectedGroupIndex();
        // A stale or unset index gives null rather than an out-of-range exception.
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /**
     * The group whose schedule is being edited.
     */
    public ScheduleGroup getEditedSchedule() {
        return getSelectedGroup();
    }

    /**
     * Puts back the device's stored program into the group at index, discarding its edits. The
     * group's first day stands for the group; twoStage tells whether all four rows are used.
     */
    public void restoreGroup(int index, boolean twoStage) {
        List<ScheduleGroup> list = getScheduleGroups();
        // An index outside the list leaves every group as it is.
        if (list == null || index < 0 || index >= list.size()) {
            return;
        }
        UtilityDevice device = DeviceManager.getInstance().getSelectedDevice();
        ScheduleGroup group = list.get(index);
        // The group's days must not be empty, since only the first day's stored program is read.
        String program = ScheduleUtils.getProgram(device.getStateData(), group.getDays().get(0));
        // halfStep is true for any serial accepted by either check.
        boolean halfStep = DeviceStateUtils.isBl04Or05Serial(device.getSerialNumber())
                || DeviceStateUtils.isBl06Serial(device.getSerialNumber());
        group.setSchedule(ScheduleUtils.parseScheduleDay(program, twoStage,
                DeviceStateUtils.isInstallerSetting09Zero(device), halfStep));
    }
}
