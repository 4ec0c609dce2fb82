/*
 * Creates its clock and logger once per host, so every caller of clock() or logger() gets the same
 * WallTimeClock and ServiceLogger. Only the context comes from outside.
 */
package unnamed;

import android.content.Context;

/** Hosts a service's context, clock and logger. */
public final class ServiceHost {
    public final Context context;
    public final TimeSource clock = new WallTimeClock();
    public final ServiceLogger logger = new ServiceLogger();

    public ServiceHost(Context context) {
        this.context = context;
    }

    public Context context() {
        return context;
    }

    public TimeSource clock() {
        return clock;
    }

    public ServiceLogger logger() {
        return logger;
    }
}
