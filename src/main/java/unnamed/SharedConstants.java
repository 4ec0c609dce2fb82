package unnamed;

/** Marker values shared by lazy holders. */
public final class SharedConstants {
    /** The value of a lazy holder whose initializer has not run yet. */
    public static final Object UNINITIALIZED = new Object();
}
