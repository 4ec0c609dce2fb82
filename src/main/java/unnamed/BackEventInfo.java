/*
 * Immutable holder of a back gesture's progress value, set once at construction.
 */
package unnamed;

/** A predictive back gesture: how far it has gone, from 0 to 1. */
public final class BackEventInfo {
    public final float progress;

    public BackEventInfo(float progress) {
        this.progress = progress;
    }
}
