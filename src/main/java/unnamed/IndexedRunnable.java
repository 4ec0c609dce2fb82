/*
 * A posted task that, when run, releases the DefaultAnalyticsCollector held as its target.
 */
package unnamed;

/** Posted tasks by kind: 9 releases the analytics collector. */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public IndexedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((DefaultAnalyticsCollector) target).release();
    }
}
