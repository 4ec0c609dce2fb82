/*
 * Copy-on-write builder. build marks the message as handed out, and ensureMutable, called before
 * each change, swaps in a copy of it.
 */
package unnamed;

/** Builds a lite message; once built, the message is copied before the next change. */
public class MessageBuilder {
    public LiteMessage instance;
    public boolean built;

    public MessageBuilder(LiteMessage newInstance) {
        this.instance = newInstance;
    }

    public final void ensureMutable() {
        if (built) {
            // The copy leaves a message already returned by build unchanged, provided callers call
            // ensureMutable before each change.
            instance = instance.copy();
            built = false;
        }
    }

    public final LiteMessage build() {
        built = true;
        return instance;
    }
}
