package unnamed;

/** Owner of a suspend function of one argument; re-entered with its continuation when that resumes. */
public interface SuspendOwner {
    /** The owner's stability marker; always 0. */
    int MARKER = 0;

    Object invoke(Object argument, Continuation continuation);
}
