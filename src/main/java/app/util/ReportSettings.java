/*
 * Stores or resets the remembered report choices in the app's shared preferences under four keys.
 */
package app.util;

public class ReportSettings {
    public static void clearReportSettings(){
        // Clearing removes the three stored values but keeps the flag key, written as false.
        AppPreferences.getInstance().getPrefs().edit()
                .putBoolean("RememberReportSettings", false)
                .remove("ReportTimePeriod")
                .remove("ReportContent")
                .remove("ReportType").apply();
    }

    public static void saveReportSettings(boolean rememberReportSettings, int timePeriod, int itemPosition, int newTypeNum){
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        AppPreferences.getInstance().getPrefs().edit()
                .putBoolean("RememberReportSettings", rememberReportSettings)
                .putInt("ReportTimePeriod", timePeriod)
                .putInt("ReportContent", itemPosition)
                .putInt("ReportType", newTypeNum)
                .apply();
    }
}
