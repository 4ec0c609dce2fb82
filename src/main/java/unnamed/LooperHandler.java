/*
 * A Handler bound to a given looper that records a kind number. It adds no message handling of its
 * own.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Handler whose kind picks its behaviour; kind 2 only runs what is posted to its looper. */
public final class LooperHandler extends Handler {
    public final int kind;

    public LooperHandler(Looper looper, int kind) {
        super(looper);
        this.kind = kind;
    }
}
