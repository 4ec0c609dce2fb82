/*
 * Base for the callbacks an open helper calls with the database: onCreate for a new database, and
 * onUpgrade, with the old and new versions, for an older one.
 */
package unnamed;

/** What an open helper calls when it creates or upgrades a database to {@link #version}. */
public abstract class OpenHelperCallback {
    public final int version;

    public OpenHelperCallback(int version) {
        this.version = version;
    }

    public abstract void onCreate(OpenedDatabase db);

    public abstract void onUpgrade(OpenedDatabase db, int oldVersion, int newVersion);
}
