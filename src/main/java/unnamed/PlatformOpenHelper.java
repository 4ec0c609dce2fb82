/*
 * Adapts the platform SQLiteOpenHelper to an OpenHelperCallback. The callback's version goes to
 * the platform, which decides whether onCreate or onUpgrade runs. Each raw SQLiteDatabase is
 * wrapped in an OpenedDatabase before the callback or a getDatabase caller sees it.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The platform open helper, handing its create and upgrade calls to the callback. */
public final class PlatformOpenHelper extends SQLiteOpenHelper {
    public final OpenHelperCallback callback;

    public PlatformOpenHelper(Context context, String name, OpenHelperCallback callback) {
        // callback.version is read before the field is set, so a null callback fails here with a
        // NullPointerException.
        super(context, name, null, callback.version);
        this.callback = callback;
    }

    public OpenedDatabase getDatabase(boolean writable) {
        // Each call makes a new wrapper, so two calls give two OpenedDatabase objects.
        return new OpenedDatabase(writable ? getWritableDatabase() : getReadableDatabase());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        callback.onCreate(new OpenedDatabase(db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onUpgrade(new OpenedDatabase(db), oldVersion, newVersion);
    }
}
