/*
 * Holds one shared day-and-month formatter, producing text such as "05 Mar", built with the
 * default locale captured when the class loads.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormats {
    private static final SimpleDateFormat dayMonthFormat;

    public static final SimpleDateFormat getDayMonthFormat() {
        return dayMonthFormat;
    }

    static {
        dayMonthFormat = new SimpleDateFormat("dd MMM", Locale.getDefault());
    }
}
