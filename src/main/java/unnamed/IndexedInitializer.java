/*
 * Builds a platform open helper from a SqliteOpenHelperDelegate's settings. It picks the database
 * path, creates the helper with the delegate's context and callback, and then applies the
 * delegate's write-ahead logging choice.
 */
package unnamed;

import java.io.File;

/** Initializer whose {@link #kind} picks what it builds; kind 1 builds the platform open helper of a SqliteOpenHelperDelegate. */
public final class IndexedInitializer implements Provider {
    public final int kind;
    public final Object target;

    public IndexedInitializer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object get() {
        // The target must be a SqliteOpenHelperDelegate, or this cast throws ClassCastException.
        SqliteOpenHelperDelegate d = (SqliteOpenHelperDelegate) target;
        // No name, or an ephemeral database, opens in memory; a no-backup name lives in the no-backup directory.
        String name = d.ephemeral ? null : d.databaseName;
        // With no-backup set, a name such as "app.db" becomes an absolute path under
        // getNoBackupFilesDir(). A null name stays null.
        if (name != null && d.useNoBackup) {
            name = new File(d.context.getNoBackupFilesDir(), name).getAbsolutePath();
        }
        PlatformOpenHelper helper = new PlatformOpenHelper(d.context, name, d.callback);
        // Applied before the helper is returned, so callers never get it with the default setting.
        helper.setWriteAheadLoggingEnabled(d.writeAheadLoggingEnabled);
        return helper;
    }
}
