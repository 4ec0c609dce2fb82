/*
 * Declares reporting of named events, dispatch of event batches and an enabled check.
 */
package unnamed;

public interface EventReporter {

    void report(String eventName);

    void dispatch(ReportEvent... events);

    boolean isEnabled();
}
