package unnamed;

/** Supplies a single value on request. */
public interface Provider {
    /**
     * Single abstract method, so implementations can be lambdas or method references.
     */
    Object get();
}
