/*
 * Clears the task's lastPostTime before running it, so a second run of the same post sees 0 and
 * does nothing.
 */
package unnamed;

/**
 * Runnable whose kind picks what it runs; kind 18 runs a {@link DelayedHandlerTask} once, when it
 * is still scheduled.
 */
public final class TaskRunnable implements Runnable {
    public final Object target;
    public final Object owner;
    public final int kind;
    public final boolean flag;

    public TaskRunnable(Object target, Object owner, int kind, boolean flag) {
        this.target = target;
        this.owner = owner;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        DelayedHandlerTask task = (DelayedHandlerTask) target;
        // Reading and resetting the time before runTask means that if runTask posts the task
        // again, the new time is not erased by this run.
        boolean scheduled = task.lastPostTime != 0;
        task.lastPostTime = 0;
        if (scheduled) {
            task.runTask();
        }
    }
}
