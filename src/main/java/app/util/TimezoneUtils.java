/*
 * Maps between time-zone display names, value strings and integer offsets using three parallel
 * resource arrays cached in one static list. It also pushes a chosen offset and daylight-saving
 * flag to devices through ObnolorClient. applyTimezone builds one StateData holding installer
 * setting 04 (the signed offset) and 05 (the DST flag). It then sends these per device, either as
 * two install requests or as one state update depending on the serial, and finishes with a
 * metadata update. Every lookup is a linear scan that returns the first match, or null.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalretix.bluelink.R;
import com.dalretix.bluelink.models.TimeZone;
import com.evdavel.cloudmatixsdk.models.Installer04;
import com.evdavel.cloudmatixsdk.models.Installer05;
import com.evdavel.cloudmatixsdk.models.StateData;
import com.evdavel.cloudmatixsdk.models.UtilityDevice;

import app.obnolor.ApiCallback;
import app.obnolor.ObnolorClient;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

public final class TimezoneUtils {

    /**
     * Instance methods such as loadTimezones and the send helpers are reached through this single
     * instance.
     */
    public static final TimezoneUtils INSTANCE = new TimezoneUtils();
    private TimezoneUtils() {}

    /**
     * Shared by every lookup; filled by loadTimezones and kept for as long as the class stays
     * loaded.
     */
    private static ArrayList<TimeZone> cachedTimezones;

    @NonNull
    public static StateData stateDataForDst(boolean dst) {
        StateData stateDataDST = new StateData();
        stateDataDST.setInstallerSetting05(dst ? "1" : "0");
        return stateDataDST;
    }

    @NonNull
    public static StateData stateDataForOffset(int offset) {
        StateData stateDataTimezone = new StateData();
        // Positive offsets get an explicit plus sign: 3 gives "+3", -5 gives "-5", and 0 gives
        // "0".
        stateDataTimezone.setInstallerSetting04((offset > 0 ? "+" : "") + offset);
        return stateDataTimezone;
    }

    @Nullable
    public static String findNameByOffset(@NonNull Context context, int offset) {
        List<TimeZone> timezones = INSTANCE.loadTimezones(context);
        if (timezones == null) return null;

        // If several entries share an offset, the one earliest in the resource arrays wins.
        for (int i = 0; i < timezones.size(); i++) {
            if (timezones.get(i) != null && offset == timezones.get(i).getOffset()) {
                return timezones.get(i) == null ? null : timezones.get(i).getDisplayName();
            }
        }

        return null;
    }
    @Nullable
    public static String findDisplayNameByNameOrValue(@NonNull Context context, String name) {
        List<TimeZone> timezones = INSTANCE.loadTimezones(context);
        if (timezones == null) return null;

        // Compares case-insensitively against the display name first, then the value string;
        // either match returns the display name, so a value string is turned into its display
        // name.
        for (int i = 0; i < timezones.size(); i++) {
            if (StringsKt.equals(timezones.get(i) == null ? null : timezones.get(i).getDisplayName(), name, true)) {
                return timezones.get(i) == null ? null : timezones.get(i).getDisplayName();
            } else if (StringsKt.equals(timezones.get(i) == null ? null : timezones.get(i).getValue(), name, true)) {
                return timezones.get(i) == null ? null : timezones.get(i).getDisplayName();
            }
        }

        return null;
    }

    @Nullable
    public static Integer findOffsetByValue(@NonNull Context context, String value) {
        List<TimeZone> timezones = INSTANCE.loadTimezones(context);
        // Null or empty input returns null before any scan. Unlike the name lookup, the match here
        // is case-sensitive.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        if (timezones == null || value == null) {
            return null;
        }

        for (int i = 0; i < timezones.size(); i++) {
            if (value.equals(timezones.get(i) == null ? null : timezones.get(i).getValue())) {
                return timezones.get(i) == null ? null : timezones.get(i).getOffset();
            }
        }

        return null;
    }

    @Nullable
    public static String findValueByOffset(@NonNull Context context, int offset) {
        List<TimeZone> timezones = INSTANCE.loadTimezones(context);
        if (timezones == null) return null;

        for (int i = 0; i < timezones.size(); i++) {
            if (timezones.get(i) != null && (offset == timezones.get(i).getOffset())) {
                return timezones.get(i) == null ? null : timezones.get(i).getValue();
            }
        }
        return null;
    }

    /**
     * Combines stateDataForDst and stateDataForOffset into one object with the same "1"/"0" and
     * signed-offset formats.
     */
    public StateData buildStateData(int tzOffset, boolean dst) {
        StateData stateData = new StateData();
        stateData.setInstallerSetting05(dst ? "1" : "0");
        stateData.setInstallerSetting04((tzOffset > 0 ? "+" : "") + tzOffset);
        return stateData;
    }

    public List<TimeZone> loadTimezones(Context context) {
        // Reloads only when the cache is missing or empty. Index i of names, values and offsets
        // forms one TimeZone, so the three arrays must match in order. A values or offsets array
        // shorter than names would throw ArrayIndexOutOfBoundsException.
        if (cachedTimezones == null || (cachedTimezones != null && cachedTimezones.size() == 0)) {
            cachedTimezones = new ArrayList<>();
            String[] names = context.getResources().getStringArray(R.array.timezones_names);
            String[] values = context.getResources().getStringArray(R.array.timezones_values);
            int[] offsets = context.getResources().getIntArray(R.array.timezones_offsets);

            for (int i = 0; i < names.length; i++) {
                if (cachedTimezones != null) {
                    cachedTimezones.add(new TimeZone(names[i], values[i], offsets[i]));
                }
            }
        }
        return cachedTimezones;
    }

    /**
     * Pushes the device's metadata; the outcome is only logged.
     */
    public static void updateThermostatTimeInformation(UtilityDevice utilityDevice){
        ObnolorClient.getInstance().updateDeviceMetadata(utilityDevice, new ApiCallback<UtilityDevice>() {
            @Override
            public void onSuccess(UtilityDevice object) {
                Log.d("TimezoneUtils", "onSuccess: updateThermostatTimeInformation device");
            }

            @Override
            public void onError(Throwable throwable) {
                Log.d("TimezoneUtils", "onError: updateThermostatTimeInformation device");
            }
        });
    }

    private void sendTimezoneState(UtilityDevice utilityDevice, StateData stateData) {
        ObnolorClient.getInstance().sendDeviceState(utilityDevice.getUuid(), stateData, new TimezoneDataCallback());
    }

    private void sendInstaller04(UtilityDevice utilityDevice, Installer04 installer04) {
        ObnolorClient.getInstance().installDevice(utilityDevice.getUuid(), installer04, new Installer04Callback());
    }

    private void sendInstaller05(UtilityDevice utilityDevice, Installer05 installer05) {
        ObnolorClient.getInstance().installDeviceAlt(utilityDevice.getUuid(), installer05, new Installer05Callback());
    }

    /**
     * Each device must be non-null, since its serial number is read; passing no devices sends
     * nothing.
     */
    public static void applyTimezone(int tzOffset, boolean dst, UtilityDevice... devices) {
        StateData stateDataTimezone = INSTANCE.buildStateData(tzOffset, dst);
        for (UtilityDevice utilityDevice : devices) {
            // For BL01, BL02 and BL03 serials, the DST flag and offset go as two separate install
            // requests, 05 before 04. Other devices get both in one state update.
            if(DeviceStateUtils.isBl01Serial(utilityDevice.getSerialNumber()) || DeviceStateUtils.isBl02Serial(utilityDevice.getSerialNumber())
                    || DeviceStateUtils.isBl03Serial(utilityDevice.getSerialNumber())) {
                INSTANCE.sendInstaller05(utilityDevice, new Installer05(stateDataTimezone.getInstallerSetting05()));
                INSTANCE.sendInstaller04(utilityDevice, new Installer04(stateDataTimezone.getInstallerSetting04()));
            } else {
                INSTANCE.sendTimezoneState(utilityDevice, stateDataTimezone);
            }
            // Runs for every device, whichever branch sent the timezone.
            updateThermostatTimeInformation(utilityDevice);
        }
    }
}
