package app.sqlite;

/**
 * A compiled statement whose parameters are bound through ProgramBinder and which is then run.
 */
public interface StatementBinder extends ProgramBinder {

    /**
     * Runs an INSERT and returns the row id of the new row, or -1 when none was inserted.
     */
    long executeInsert();

    /**
     * Runs an UPDATE or DELETE and returns the number of rows it changed.
     */
    int executeUpdate();
}
