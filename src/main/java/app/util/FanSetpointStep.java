package app.util;

import com.dalretix.bluelink.constants.FanType;

/**
 * Steps the fan setting of a calendar schedule through the fan codes in FanType order: auto (0),
 * on (1), circulate (3). Callers reach the steps through Companion, as from a Kotlin companion
 * object.
 */
public final class FanSetpointStep {

    public static final Companion Companion = new Companion();

    private FanSetpointStep() {
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * The next fan code, staying at the last one; an unknown code starts from the first.
         */
        public int increment(int value) {
            FanType[] types = FanType.values();
            int position = positionOf(value);
            // An unknown code (position -1) gives the first type; otherwise the step stops at the
            // last type, so the last code maps to itself.
            return code(types[position < 0 ? 0 : Math.min(position + 1, types.length - 1)]);
        }

        /**
         * The previous fan code, staying at the first one.
         */
        public int decrement(int value) {
            FanType[] types = FanType.values();
            int position = positionOf(value);
            // An unknown code also gives the first type, since max(-2, 0) is 0.
            return code(types[Math.max(position - 1, 0)]);
        }

        private int positionOf(int value) {
            FanType[] types = FanType.values();
            for (int i = 0; i < types.length; i++) {
                if (code(types[i]) == value) {
                    return i;
                }
            }
            return -1;
        }

        private int code(FanType type) {
            // The codes come from FanType's toString, and a non-numeric one throws
            // NumberFormatException.
            return Integer.parseInt(type.toString());
        }
    }
}
