/*
 * Mutable holder describing how editing of a schedule row ended: the row index, whether changes
 * should be saved, and a direction.
 */
package com.dalretix.bluelink.models.events;

public class FinishEditScheduleRowEvent {

    /**
     * BACK and NEXT are the two named direction values, but the constructor and setter accept any
     * int, so other values are not rejected.
     */
    public static final int BACK = -1;
    public static final int NEXT = 1;

    private int row;
    private boolean shouldSaveChanges;
    private int direction;

    /**
     * Leaves row and direction at 0, which matches neither BACK nor NEXT, and shouldSaveChanges
     * false.
     */
    public FinishEditScheduleRowEvent() {
    }

    public FinishEditScheduleRowEvent(int row, boolean shouldSaveChanges, int direction) {
        this.row = row;
        this.shouldSaveChanges = shouldSaveChanges;
        this.direction = direction;
    }

    public int getDirection() {
        return direction;
    }

    public int getRow() {
        return row;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setShouldSaveChanges(boolean shouldSaveChanges) {
        this.shouldSaveChanges = shouldSaveChanges;
    }

    public boolean shouldSaveChanges() {
        return shouldSaveChanges;
    }
}
