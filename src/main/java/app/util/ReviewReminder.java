/*
 * Decides whether a reminder is due from two stored preferences: a postpone flag and the last
 * reminder time. A single instance exists only after initialize runs; getInstance returns null
 * before that.
 */
package app.util;

public class ReviewReminder {
    private static ReviewReminder instance;

    public static ReviewReminder getInstance() {
        return instance;
    }

    private ReviewReminder(){
    }

    private long getLastReminderTime(){
        long res = AppPreferences.getInstance().getLong("LAST_REVIEW_REMINDER_TIME");
        // A stored 0 counts as unset, so the current time is saved and the waiting period starts
        // at the first check.
        if(res == 0) {
            res = System.currentTimeMillis();
            setLastReminderTime(res);
        }
        return res;
    }

    public static void initialize(){
        if(instance == null){
            instance = new ReviewReminder();
        }
    }

    public void setLastReminderTime(long date){
        AppPreferences.getInstance().saveLong("LAST_REVIEW_REMINDER_TIME", date);
    }

    public boolean shouldShowReminder(){
        boolean shouldPostpone = AppPreferences.getInstance().getBoolean("SHOULD_POSTPONE_REVIEW_REMINDER", true);
        long lastReminderTime = getLastReminderTime();

        // 2592000000 ms is 30 days (30 × 86,400,000). The flag defaults to true, so with nothing
        // stored a reminder becomes due 30 days after the first check.
        return shouldPostpone && (lastReminderTime + 2592000000L) < System.currentTimeMillis();
    }

    public void setShouldPostpone(boolean postpone){
        AppPreferences.getInstance().saveBoolean("SHOULD_POSTPONE_REVIEW_REMINDER", postpone);
    }
}
