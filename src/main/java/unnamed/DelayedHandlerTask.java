/*
 * Posts this task's runnable to a single main-looper Handler shared by every instance, keeps at
 * most one pending post per task, and records when the last post was made.
 */
package unnamed;

import android.os.Handler;

public abstract class DelayedHandlerTask {
    public volatile long lastPostTime;
    public final TaskRunnable runnable;
    public final ServiceHost owner;
    public static volatile LooperHandler mainHandler;

    public DelayedHandlerTask(ServiceHost owner) {
        ArgChecks.checkNotNull(owner);

        this.owner = owner;
        runnable = new TaskRunnable(this, owner, 18, false);
    }

    public final void schedule(long delayMs) {
        // Cancelling first keeps only one post pending, so a negative delay simply cancels.
        cancel();

        if (delayMs >= 0) {
            this.owner.clock().getClass();
            // A non-zero lastPostTime marks a pending post; cancel resets it to zero.
            this.lastPostTime = System.currentTimeMillis();

            boolean posted = handler().postDelayed(this.runnable, delayMs);
            // postDelayed returns false when the message could not be queued, so the delay is
            // logged instead of silently dropped.
            if (!posted) {
                this.owner.logger().failureLog.log(Long.valueOf(delayMs), "Failed to schedule delayed post. time");
            }
        }
    }

    public final void cancel() {
        this.lastPostTime = 0;
        handler().removeCallbacks(this.runnable);
    }

    public final Handler handler() {
        LooperHandler handler;
        if (mainHandler != null) {
            return mainHandler;
        }

        // Double-checked locking on the class creates the shared handler once, on the owner's main
        // looper.
        synchronized (DelayedHandlerTask.class) {
            if (mainHandler == null) {
                mainHandler = new LooperHandler(this.owner.context().getMainLooper(), 2);
            }
            handler = mainHandler;
        }

        return handler;
    }

    public abstract void runTask();
}
