/*
 * Keeps handlers in subscription order in a plain list. A handler subscribed twice is held twice.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The session service: keeps the handlers told of session changes. */
public class SessionService implements SessionTracker {
    public final List<SessionLifecycleHandler> subscribers = new ArrayList<>();

    @Override
    public void subscribe(SessionLifecycleHandler handler) {
        subscribers.add(handler);
    }
}
