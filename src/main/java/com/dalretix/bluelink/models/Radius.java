package com.dalretix.bluelink.models;

import com.dalretix.bluelink.models.events.ShouldPausePollingEvent;

import io.reactivex.subjects.BehaviorSubject;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>Radius is a model class used to hold everything related to the
 * geofence's radius.<br/><br/>
 *
 * Each Radius instance is connected to a type of radius - which could
 * be miles or kilometers <br/><br/>
 *
 * <p>Radius has following constants:
 * MIN_RADIUS_VALUE - these constants are used to define the min accepted <br/>
 * values of the radius based on the radius type</p>
 *
 * <p>MAX_RADIUS_VALUE - these constants are used to define the max accepted <br/>
 * values of the radius based on the radius type</p>
 *
 * <p>Radius has methods for increasing and decreasing the stored
 * radius values. These values also use min and max accepted values.</p>
 */

public class Radius {

    // Constants
    private static final double MIN_RADIUS_VALUE_KM = 0.4;
    /**
     * The limits below are in the unit of the radius type, not meters.
     */
    private static final double MAX_RADIUS_VALUE_KM = 350;
    private static final double MIN_RADIUS_VALUE_MILES = 0.3;
    private static final double MAX_RADIUS_VALUE_MILES = 200;

    // Dependencies
    private BehaviorSubject<Double> radiusSubject;

    // Class specific fields
    private RadiusType radiusType;
    private double radius;
    private double minRadiusValue;
    private double maxRadiusValue;

    /**
     * The radius argument is in meters and may be null, in which case the minimum for the unit is
     * used.
     */
    public Radius(RadiusType radiusType, Double radius) {
        this.radiusType = radiusType;
        // Must run before setDefaultValues, because setRadius publishes to radiusSubject.
        initDependencies();
        setDefaultValues(radius);
    }

    public double getRadius() {
        return radius;
    }

    public BehaviorSubject<Double> getRadiusSubject() {
        return radiusSubject;
    }

    /**
     * Returns the step size for one change. Below 9 km or 5 miles the step is 0.1. At exactly 9 km
     * or 5 miles a decrease also steps by 0.1, so 9 goes to 8.9 and not 8. From there up to the
     * maximum the step is 1, or 10 when coarseAdjustment is true. A radius outside every range
     * gets a step of 0, so it does not change.
     */
    private double changeRadiusBy(boolean coarseAdjustment, boolean isDecrease) {
        switch (radiusType) {

            case KILOMETERS:

                if (radius >= MIN_RADIUS_VALUE_KM && radius < 9) {
                    return 0.1;
                } else if (radius == 9 && isDecrease) {
                    return 0.1;
                } else if (radius >= 9 && radius <= MAX_RADIUS_VALUE_KM) {
                    return coarseAdjustment ? 10 : 1.0;
                }
                break;
            case MILES:

                if (radius >= MIN_RADIUS_VALUE_MILES && radius < 5) {
                    return 0.1;
                } else if (radius == 5 && isDecrease) {
                    return 0.1;
                } else if (radius >= 5 && radius <= MAX_RADIUS_VALUE_MILES) {
                    return coarseAdjustment ? 10 : 1.0;
                }
                break;
        }
        return 0;
    }

    /**
     * Rounds to one decimal: 0.45 becomes 4.5, which rounds to 5, giving 0.5.
     */
    private static double roundRadius(double radius) {
        return Math.round(radius * 10) / 10.0;
    }

    /**
     * For example, 1500 m gives 1.5 km, and 1609.34 m gives 1.0 mile.
     */
    public static double convertMetersToRadius(double meters, RadiusType radiusType) {
        switch (radiusType) {
            case KILOMETERS:
                return roundRadius((meters / 1000));
            case MILES:
                return roundRadius((meters / 1609.3399658203125));
        }
        return 0;
    }

    /**
     * This uses the float factor 1609.34, so converting back and forth can differ slightly in the
     * last decimals.
     */
    public static float convertRadiusToMeters(float radius, RadiusType radiusType) {
        switch (radiusType) {
            case KILOMETERS:
                return radius * 1000;
            case MILES:
                return radius * 1609.34f;
        }
        return 0f;
    }

    private void initDependencies() {
        radiusSubject = BehaviorSubject.create();
    }

    private void sendPausePollingEvent() {
        EventBus.getDefault().post(new ShouldPausePollingEvent());
    }

    /**
     * The radius is not clamped to min or max here. The limits are assigned after setRadius has
     * already published the value.
     */
    private void setDefaultValues(Double radius) {
        switch (radiusType) {
            case KILOMETERS:
                setRadius(radius != null ? convertMetersToRadius(radius, RadiusType.KILOMETERS)
                        : roundRadius(MIN_RADIUS_VALUE_KM));
                this.minRadiusValue = MIN_RADIUS_VALUE_KM;
                this.maxRadiusValue = MAX_RADIUS_VALUE_KM;
                break;
            case MILES:
                setRadius(radius != null ? convertMetersToRadius(radius, RadiusType.MILES)
                        : roundRadius(MIN_RADIUS_VALUE_MILES));
                this.minRadiusValue = MIN_RADIUS_VALUE_MILES;
                this.maxRadiusValue = MAX_RADIUS_VALUE_MILES;
        }
    }

    private void setRadius(double radius) {
        this.radius = radius;
        radiusSubject.onNext(this.radius);
    }

    public void decreaseRadius(boolean shouldPausePolling) {

        // The pause event is posted before the bounds check, so it is sent even when the radius is
        // already at the minimum.
        this.sendPausePollingEvent();

        // The polling flag is passed as the coarse-adjustment flag, so true selects the step of 10
        // in the upper range.
        double value = this.changeRadiusBy(shouldPausePolling, true);
        double newValue = this.radius - value;
        // Values that would fall below the minimum are clamped to it, unrounded.
        if (newValue < this.minRadiusValue) {
            this.setRadius(this.minRadiusValue);
            return;
        }
        this.setRadius(roundRadius(newValue));
    }

    public void increaseRadius(boolean shouldPausePolling) {

        // The pause event is posted even when the radius is already at the maximum.
        this.sendPausePollingEvent();

        double value = this.changeRadiusBy(shouldPausePolling, false);
        double newValue = this.radius + value;
        // Values that would go above the maximum are clamped to it, unrounded.
        if (newValue > this.maxRadiusValue) {
            this.setRadius(this.maxRadiusValue);
            return;
        }
        this.setRadius(roundRadius(newValue));
    }
}
