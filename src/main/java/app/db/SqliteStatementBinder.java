/*
 * Extends the program binder with execution for a compiled SQLiteStatement. It keeps its own typed
 * reference so insert or update/delete can run after parameters are bound.
 */
package app.db;

import android.database.sqlite.SQLiteStatement;

import app.sqlite.StatementBinder;

class SqliteStatementBinder extends SqliteProgramBinder implements StatementBinder {
    private final  SQLiteStatement statement;

    SqliteStatementBinder(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override
    public long executeInsert() {
        return statement.executeInsert();
    }

    @Override
    public int executeUpdate() {
        return statement.executeUpdateDelete();
    }
}
