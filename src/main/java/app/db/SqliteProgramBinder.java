/*
 * Adapts an Android SQLiteProgram to the ProgramBinder interface. Every bind call and close is
 * forwarded unchanged to the wrapped program, so code written against ProgramBinder can fill
 * statement parameters without depending on the Android class.
 */
package app.db;

import android.database.sqlite.SQLiteProgram;

import app.sqlite.ProgramBinder;

class SqliteProgramBinder implements ProgramBinder {
    private final SQLiteProgram program;

    SqliteProgramBinder(SQLiteProgram program) {
        this.program = program;
    }

    @Override
    public void bindLong(int index, long value) {
        // Indexes follow SQLite's 1-based parameter numbering, so the first placeholder is index
        // 1.
        program.bindLong(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        program.bindBlob(index, value);
    }

    @Override
    public void bindNull(int index) {
        program.bindNull(index);
    }

    @Override
    public void close() {
        program.close();
    }

    @Override
    public void bindString(int index, String value) {
        program.bindString(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        program.bindDouble(index, value);
    }
}
