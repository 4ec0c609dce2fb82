/*
 * Postpones creating the platform open helper until a writable database is first requested, using
 * a LazyValue whose initializer receives this delegate. close and setWriteAheadLoggingEnabled act
 * on the helper only when it already exists, so neither call creates it. The last write-ahead
 * setting is kept in a field in either case.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

public final class SqliteOpenHelperDelegate implements DatabaseOpenHelper {
    public final boolean ephemeral;
    public final Context context;
    public final String databaseName;
    public final OpenHelperCallback callback;
    public final boolean useNoBackup;
    public final LazyValue delegate;

    public boolean writeAheadLoggingEnabled;

    public SqliteOpenHelperDelegate(Context context, String databaseName, OpenHelperCallback callback, boolean useNoBackup, boolean ephemeral) {
        // Calling getClass throws NullPointerException on a null callback, so a null callback
        // fails here rather than later.
        callback.getClass();
        this.context = context;
        this.databaseName = databaseName;
        this.callback = callback;
        this.useNoBackup = useNoBackup;
        this.ephemeral = ephemeral;
        IndexedInitializer initializer = new IndexedInitializer(1, this);
        this.delegate = new LazyValue(initializer);
    }

    @Override
    public final OpenedDatabase getWritableDatabase() {
        // The first call creates the helper through the lazy initializer; later calls reuse it.
        return ((PlatformOpenHelper)this.delegate.getValue()).getDatabase(true);
    }

    @Override
    public final void close() {
        // Only close a helper that has actually been created.
        if (this.delegate.currentValue != SharedConstants.UNINITIALIZED) {
            PlatformOpenHelper openHelper = (PlatformOpenHelper)this.delegate.getValue();
            openHelper.close();
        }
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        // Setting the mode does not force creation; the value is recorded below whether or not a
        // helper exists.
        if (this.delegate.currentValue != SharedConstants.UNINITIALIZED) {
            PlatformOpenHelper openHelper = (PlatformOpenHelper)this.delegate.getValue();
            openHelper.getClass();
            SQLiteOpenHelper helper = (SQLiteOpenHelper)openHelper;

            helper.setWriteAheadLoggingEnabled(enabled);
        }

        this.writeAheadLoggingEnabled = enabled;
    }
}
