/*
 * Interface for opening a writable database, closing it and switching write-ahead logging.
 */
package unnamed;

/** Opens a database on first use and closes it. */
public interface DatabaseOpenHelper {
    OpenedDatabase getWritableDatabase();

    void close();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
