package app.sqlite;

import java.io.Closeable;

/**
 * Binds the parameters of a compiled SQL program; indices are one-based, as in SQLite.
 */
public interface ProgramBinder extends Closeable {

    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindString(int index, String value);

    void bindBlob(int index, byte[] value);

    /**
     * Overrides Closeable.close without IOException, so callers need no try/catch.
     */
    @Override
    void close();
}
