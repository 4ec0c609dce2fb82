/*
 * Tests SqliteOpenHelperDelegate's lazy opening. The database is created on the first
 * getWritableDatabase and placed according to its flags: the no-backup directory, memory, or the
 * usual database path. It is opened only once and closed by close. Write-ahead logging follows
 * setWriteAheadLoggingEnabled whether it is called before or after opening. The callback counts
 * onCreate calls and creates table t.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SqliteOpenHelperDelegateTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Counts schema creations; the loop below resets it for each helper.
     */
    private int creates;

    private final OpenHelperCallback callback = new OpenHelperCallback(1) {
        @Override
        public void onCreate(OpenedDatabase db) {
            creates++;
            db.database.execSQL("CREATE TABLE t (v TEXT)");
        }

        @Override
        public void onUpgrade(OpenedDatabase db, int oldVersion, int newVersion) {
        }
    };

    @Test
    public void opensNoBackupDatabaseOnFirstUse() {
        // The fourth argument true puts the file in the app's no-backup directory instead of the
        // database path.
        SqliteOpenHelperDelegate helper = new SqliteOpenHelperDelegate(context, "nb.db", callback, true, false);
        SQLiteDatabase db = helper.getWritableDatabase().database;
        assertEquals(new File(context.getNoBackupFilesDir(), "nb.db").getAbsolutePath(), db.getPath());
        db.execSQL("INSERT INTO t VALUES ('x')");
        assertEquals(1, db.rawQuery("SELECT * FROM t", null).getCount());
        helper.close();
        assertFalse(db.isOpen());
    }

    @Test
    public void inMemoryAndNamedOpenOnceAndCloseOnlyWhenOpened() {
        // Arguments: a name with the last flag true, a null name, then a plain name. The first two
        // both give ":memory:", so the last flag makes even a named database in-memory.
        SqliteOpenHelperDelegate[] helpers = {
            new SqliteOpenHelperDelegate(context, "kept.db", callback, false, true),
            new SqliteOpenHelperDelegate(context, null, callback, false, false),
            new SqliteOpenHelperDelegate(context, "named.db", callback, false, false),
        };
        String[] paths = {":memory:", ":memory:", context.getDatabasePath("named.db").getPath()};
        for (int i = 0; i < helpers.length; i++) {
            SqliteOpenHelperDelegate helper = helpers[i];
            creates = 0;
            // close before any open does nothing, and the delegate stays UNINITIALIZED, so close
            // never forces an open.
            helper.close();
            assertSame(SharedConstants.UNINITIALIZED, helper.delegate.currentValue);
            SQLiteDatabase db = helper.getWritableDatabase().database;
            // The second call returns the cached database, and onCreate has run once.
            assertSame(db, helper.getWritableDatabase().database);
            assertEquals(1, creates);
            assertEquals(paths[i], db.getPath());
            helper.close();
            assertFalse(db.isOpen());
        }
    }

    @Test
    public void writeAheadLoggingSetBeforeAndAfterOpening() {
        SqliteOpenHelperDelegate helper = new SqliteOpenHelperDelegate(context, "wal.db", callback, false, false);
        // The setting is stored before opening and applied when the database opens. Afterwards,
        // disabling it changes both the open database and the stored field.
        helper.setWriteAheadLoggingEnabled(true);
        assertSame(SharedConstants.UNINITIALIZED, helper.delegate.currentValue);
        SQLiteDatabase db = helper.getWritableDatabase().database;
        assertTrue(db.isWriteAheadLoggingEnabled());
        helper.setWriteAheadLoggingEnabled(false);
        assertFalse(db.isWriteAheadLoggingEnabled());
        assertFalse(helper.writeAheadLoggingEnabled);
        helper.close();
    }
}
