/*
 * Each run queues one Outcome named session_duration that holds the session length in seconds.
 */
package unnamed;

/**
 * Follow-up of an ended session: reports the session's length as an outcome. It runs on a thread
 * of its own, so it has no caller's continuation (completion is null).
 */
public final class SessionEndedTask implements Runnable {
    /** An outcome for the server: its name and value. */
    public static final class Outcome {
        public final String name;
        public final long value;

        public Outcome(String name, long value) {
            this.name = name;
            this.value = value;
        }
    }

    public final SessionListener listener;
    public final long durationSeconds;

    public SessionEndedTask(SessionListener listener, long durationSeconds, Continuation completion) {
        this.listener = listener;
        this.durationSeconds = durationSeconds;
    }

    @Override
    public void run() {
        // Goes through QueueHelpers, so the outcome reaches the listener's operation repo with the
        // flush flag false.
        QueueHelpers.enqueue(listener.operationRepo, new Outcome("session_duration", durationSeconds));
    }
}
