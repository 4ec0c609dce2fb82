/*
 * A daemon thread does not keep the JVM alive. The thread starts at once and no reference to it is
 * kept.
 */
package unnamed;

public final class ThreadRunner {
    private ThreadRunner() {
    }

    /** Runs the task on a thread of its own. */
    public static void run(boolean daemon, Runnable task) {
        Thread thread = new Thread(task);
        thread.setDaemon(daemon);
        thread.start();
    }
}
