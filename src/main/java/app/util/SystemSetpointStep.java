package app.util;

/**
 * Steps the system setting of a calendar schedule: 0 turns the system off, 1 turns it on.
 * Callers reach the steps through Companion, as from a Kotlin companion object.
 */
public final class SystemSetpointStep {

    public static final int OFF = 0;
    public static final int ON = 1;

    public static final Companion Companion = new Companion();

    private SystemSetpointStep() {
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * The next setting up, staying at ON.
         */
        public int increment(int value) {
            // Only the upper bound applies: increment(0) and increment(1) both give 1, while
            // increment(-3) gives -2.
            return Math.min(value + 1, ON);
        }

        /**
         * The next setting down, staying at OFF.
         */
        public int decrement(int value) {
            // decrement(1) and decrement(0) both give 0.
            return Math.max(value - 1, OFF);
        }
    }
}
