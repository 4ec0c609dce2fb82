/*
 * Maps a backend name to a factory. Only the exact name "cct" yields a CctBackendFactory, and a
 * new one is made on each call, so getFactory depends on the name alone.
 */
package unnamed;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

/** Loader whose kind picks what it loads; kind 10 finds transport backend factories by name. */
public final class BackendFactoryLoader {
    public final Context context;
    public final int kind;

    public BackendFactoryLoader(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    /** The factory of the named backend; the bundled CCT factory serves "cct". Null otherwise. */
    public CctBackendFactory getFactory(String name) {
        // The comparison is case-sensitive and tolerates null because the literal is the receiver:
        // null or "CCT" gives null.
        return "cct".equals(name) ? new CctBackendFactory() : null;
    }
}
