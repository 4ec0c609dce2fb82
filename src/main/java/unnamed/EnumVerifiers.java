package unnamed;

/** Tells whether a wire value is a known enum constant. */
public final class EnumVerifiers {
    public static final EnumVerifiers DEFAULT_VERIFIER = new EnumVerifiers();

    public boolean isInRange(int wireValue) {
        return EnumNumbers.forWireValue(wireValue) != 0;
    }
}
