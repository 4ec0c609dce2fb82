package unnamed;

import java.io.Closeable;

/**
 * Closes a resource on a failure path without losing the original failure.
 */
public final class LangUtils {
    private LangUtils() {
    }

    /** Closes after a failure, keeping a close failure as suppressed by the first one. */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            // The close failure is kept as suppressed, so the caller can rethrow cause alone. A
            // null cause throws NullPointerException here.
            cause.addSuppressed(closeFailure);
        }
    }
}
