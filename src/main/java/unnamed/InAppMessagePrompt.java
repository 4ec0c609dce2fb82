/*
 * Base for prompts that report a key and carry a prompted flag; subclasses supply getKey and
 * showPrompt, which returns an Enum, and toString prints the key and the flag.
 */
package unnamed;

public abstract class InAppMessagePrompt {
    public boolean prompted;

    public enum PermissionStatus {
        PERMISSION_GRANTED,
        PERMISSION_DENIED,
        LOCATION_PERMISSIONS_MISSING_MANIFEST,
        ERROR;

        private static final EnumEntries $ENTRIES = new EnumEntriesList(values());
    }

    public abstract String getKey();

    public abstract Enum showPrompt(ContinuationImpl continuation);

    @Override
    public final String toString() {
        return "OSInAppMessagePrompt{key=" + getKey() + " prompted=" + this.prompted + "}";
    }
}
