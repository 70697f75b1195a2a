package unnamed;

import java.io.Closeable;

/**
 * Closeable source of a named database's writable handle and its write-ahead logging switch.
 */
public interface DatabaseHelper extends Closeable {
    String getDatabaseName();

    SqlDatabase getWritableDatabase();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
