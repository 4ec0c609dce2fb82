/*
 * Creates one SecondaryFlagSet per supplier, keeps it in an InstanceHolder, and get returns the
 * holder's instance cast to SecondaryFlagSet; INSTANCE is the shared supplier.
 */
package unnamed;

/** Supplies a single shared {@link SecondaryFlagSet}. */
public final class SecondaryFlagSetSupplier implements Provider {

    public static final SecondaryFlagSetSupplier INSTANCE = new SecondaryFlagSetSupplier();

    public final InstanceHolder holder;

    public SecondaryFlagSetSupplier() {
        SecondaryFlagSet flagSet = new SecondaryFlagSet();
        holder = new InstanceHolder(flagSet);
    }

    @Override
    public final Object get() {
        return (SecondaryFlagSet) holder.instance;
    }
}
