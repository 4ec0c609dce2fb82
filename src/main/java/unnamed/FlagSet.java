package unnamed;

/** A set of feature flags, shared through {@link FlagSetSupplier}. */
public final class FlagSet {
}
