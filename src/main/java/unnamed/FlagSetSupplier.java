/*
 * Creates one FlagSet per supplier, keeps it in an InstanceHolder, and get returns the holder's
 * instance cast to FlagSet; INSTANCE is the shared supplier.
 */
package unnamed;

/** Supplies a single shared {@link FlagSet}. */
public final class FlagSetSupplier implements Provider {

    public static final FlagSetSupplier INSTANCE = new FlagSetSupplier();

    public final InstanceHolder holder;

    public FlagSetSupplier() {
        FlagSet flagSet = new FlagSet();
        holder = new InstanceHolder(flagSet);
    }

    @Override
    public final Object get() {
        return (FlagSet) holder.instance;
    }
}
