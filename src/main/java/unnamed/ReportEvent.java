package unnamed;

/** An event an {@link EventReporter} dispatches. */
public interface ReportEvent {
}
