/*
 * Pairs each time-of-day or occupancy period with a text code, which toString returns and
 * equalsName compares, and resolves localized labels for display; there is no decoding from a code
 * back to a constant.
 */
package com.dalretix.bluelink.constants;

import android.content.Context;

import com.dalretix.bluelink.R;

public enum TimeOfDay {
    MORN("MORNING"),
    DAY("DAY"),
    EVE("EVE"), // EVENING
    NIGHT("NIGHT"),
    OCC("OCCUPIED"), // OCCUPIED
    UNOCC("UNOCCUPIED"); // NON-OCCUPIED

    /**
     * Text code of the period, e.g. "OCCUPIED" for OCC; it differs from the constant name for
     * MORN, EVE, OCC and UNOCC.
     */
    private final String name;

    TimeOfDay(String name) {
        this.name = name;
    }

    public boolean equalsName(String otherName) {
        return name.equals(otherName);
    }

    @Override
    public String toString() {
        return this.name;
    }

    public static String getEnumNameString(TimeOfDay timeOfDay, Context context) {
        String enumName = "";
        // A null timeOfDay throws NullPointerException here; every constant has its own case.
        switch (timeOfDay) {
            case MORN:
                enumName = context.getString(R.string.time_of_day_morn);
                break;
            case DAY:
                enumName = context.getString(R.string.time_of_day_day);
                break;
            case EVE:
                enumName = context.getString(R.string.time_of_day_eve);
                break;
            case NIGHT:
                enumName = context.getString(R.string.time_of_day_night);
                break;
            case OCC:
                enumName = context.getString(R.string.time_of_day_occ);
                break;
            case UNOCC:
                enumName = context.getString(R.string.time_of_day_unocc);
                break;
            default:
                break;
        }
        return enumName;
    }
}
