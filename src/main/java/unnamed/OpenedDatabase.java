/*
 * Wraps an open SQLiteDatabase so that callbacks receive it through one type.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

/** An open platform database handed out by an open helper. */
public final class OpenedDatabase {
    public final SQLiteDatabase database;

    public OpenedDatabase(SQLiteDatabase database) {
        this.database = database;
    }
}
