package unnamed;

/** A failure raised while a suspended call is re-entered. */
public class ContinuationException extends RuntimeException {
}
