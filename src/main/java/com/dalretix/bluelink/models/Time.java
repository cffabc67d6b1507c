package com.dalretix.bluelink.models;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import io.reactivex.subjects.BehaviorSubject;

/**
 * <p>Time is a model class which contains all the information related to the
 * way we display Time.<br/><br/>
 *
 * <p>Time contains two additional properties:<br/> <i>DOWN</i> and <i>UP</i>. <br/><br/>
 * They are used to increase or decrease the value of the time</p>
 */
public class Time {

    // Constants
    public static final int DOWN = -10;
    /**
     * DOWN and UP are minutes passed to modifyHour, so each step moves the time by 10 minutes.
     */
    public static final int UP = 10;
    // Dependencies
    private BehaviorSubject<String> timeSubject;
    private Calendar calendar;

    public Time() {
        initDependencies();
    }

    private void initDependencies() {
        this.timeSubject = BehaviorSubject.create();
        this.calendar = Calendar.getInstance();
    }

    /**
     * Returns an empty string when the input does not match sourceFormat.
     */
    public String convertTimeToFormat(String time, String sourceFormat,
                                            String destinationFormat) {
        try {
            Date date = new SimpleDateFormat(sourceFormat, Locale.getDefault())
                    .parse(time);
            return new SimpleDateFormat(destinationFormat, Locale.getDefault())
                    .format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public BehaviorSubject<String> getTimeSubject() {
        return timeSubject;
    }

    /**
     * Adds value minutes and publishes the result in the same format. With "HH:mm", 23:55 plus UP
     * gives 00:05. On a parse failure nothing is published.
     */
    public void modifyHour(String timeFormat, String time, int value) {
        // Uses the default locale, so text formats such as AM/PM markers must match the device
        // language.
        SimpleDateFormat fmt = new SimpleDateFormat(timeFormat, Locale.getDefault());
        try {
            Date date = fmt.parse(time);
            calendar.setTime(date);
            calendar.add(Calendar.MINUTE, value);

            this.timeSubject.onNext(fmt.format(calendar.getTime()));

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
