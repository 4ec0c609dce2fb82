/*
 * Bounds a process wait at two seconds; on timeout it returns false and leaves the process
 * running.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class ProcessUtil {
    private ProcessUtil() {
    }

    /** Whether the process exited within two seconds. */
    public static boolean waitForExit(Process process) throws InterruptedException {
        return process.waitFor(2, TimeUnit.SECONDS);
    }
}
