package unnamed;

/** A second set of feature flags, shared through {@link SecondaryFlagSetSupplier}. */
public final class SecondaryFlagSet {
}
