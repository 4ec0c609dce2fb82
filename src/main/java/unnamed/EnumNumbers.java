/*
 * Maps protobuf enum wire values to 1-based constant numbers.
 */
package unnamed;

public final class EnumNumbers {
    private EnumNumbers() {
    }

    /** The 1-based enum constant of a wire value, or 0 for an unknown one. */
    public static int forWireValue(int wireValue) {
        // -1 or any other negative value gives 0, 0 gives 1, and 5 gives 6.
        return wireValue < 0 ? 0 : wireValue + 1;
    }
}
