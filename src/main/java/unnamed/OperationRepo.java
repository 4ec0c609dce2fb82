/*
 * The single entry point for queueing an operation with its flush flag.
 */
package unnamed;

/** Takes operations for the server; flush asks for them to go at once. */
public interface OperationRepo {
    void enqueue(Object operation, boolean flush);
}
