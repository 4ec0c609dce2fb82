/*
 * One shared default verifier instance, created when the class loads.
 */
package unnamed;

/** The enum verifiers named in message infos. */
public final class EnumVerifiers {
    public static final EnumVerifiers DEFAULT_VERIFIER = new EnumVerifiers();
}
