/*
 * Maps fan modes to the single-character codes held in each constant, with a static table for
 * decoding a code back to its constant, localized labels for display, and forward or backward
 * stepping through the modes for a cycling control. The table is filled once when the class
 * initializes, keyed by toString, so the codes and the table can't drift apart.
 */
package com.dalretix.bluelink.constants;

import android.content.Context;

import com.dalretix.bluelink.R;

import java.util.HashMap;
import java.util.Map;

public enum FanType {
    AUTO("0"),
    ON("1"),
    CIRC("3");

    /**
     * Device code for the mode; toString returns it and the lookup table is keyed by it.
     */
    private final String name;
    private static final Map<String, FanType> lookup = new HashMap<>();

    static {
        for (FanType s : FanType.values())
            lookup.put(s.toString(), s);
    }

    FanType(String name) {
        this.name = name;
    }

    /**
     * Decodes a code by table lookup, e.g. "3" gives CIRC; any other string, such as "2", gives
     * null.
     */
    public static FanType get(String fanType) {
        return lookup.get(fanType);
    }

    public boolean equalsName(String otherName) {
        return name.equals(otherName);
    }

    @Override
    public String toString() {
        return this.name;
    }

    public static String getEnumNameString(FanType fanType, Context context) {
        String enumName = "";
        // Switching on a null fanType throws NullPointerException; no constant reaches the default
        // branch, so the empty string is only the starting value.
        switch (fanType) {
            case AUTO:
                enumName = context.getString(R.string.calendar_schedule_auto_fan_mode);
                break;
            case ON:
                enumName = context.getString(R.string.calendar_schedule_on_fan_mode);
                break;
            case CIRC:
                enumName = context.getString(R.string.calendar_schedule_circulate_fan_mode);
                break;
            default:
                break;
        }
        return enumName;
    }

    /**
     * Cycling order is AUTO, ON, CIRC, then back to ON when autoHidden is true, or to AUTO
     * when it is false.
     */
    public static FanType getNextFanType(FanType fanType, boolean autoHidden) {
        switch (fanType) {
            case AUTO:
                return ON;
            case ON:
                return CIRC;
            case CIRC:
                return autoHidden? ON: AUTO;
            default:
                return AUTO;
        }
    }
    /**
     * With autoHidden true, ON steps back to CIRC. AUTO always steps back to CIRC, whatever
     * the flag.
     */
    public static FanType getPrevFanType(FanType fanType, boolean autoHidden) {
        switch (fanType) {
            case AUTO:
                return CIRC;
            case ON:
                return autoHidden? CIRC: AUTO;
            case CIRC:
                return ON;
            default:
                return AUTO;
        }
    }
}
