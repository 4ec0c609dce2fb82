/*
 * Base for lite protobuf messages. A shared registry maps each message class to its default
 * instance, dispatchMethod is the hook that generated subclasses answer, and copy provides the
 * copy-on-write that MessageBuilder relies on.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the lite protobuf messages. dispatchMethod takes 1 get-initialized, 2 set-initialized,
 * 3 message info, 4 new instance, 5 new builder, 6 default instance, 7 parser.
 */
public abstract class LiteMessage implements Cloneable {
    /**
     * A concurrent map, so classes may register from any thread. A second registration for the
     * same class replaces the first.
     */
    public static final ConcurrentHashMap<Class<?>, LiteMessage> defaultInstances = new ConcurrentHashMap<>();

    public static void registerDefaultInstance(Class<?> type, LiteMessage instance) {
        defaultInstances.put(type, instance);
    }

    /** Generated messages answer these; the hand-built ones have no dispatch. */
    public Object dispatchMethod(int method) {
        throw new UnsupportedOperationException();
    }

    /** A copy whose later changes leave this message alone. */
    public LiteMessage copy() {
        try {
            // Object.clone makes a shallow copy, so fields that hold mutable objects stay shared
            // with this message. The class implements Cloneable, so the catch is reached only if a
            // subclass's clone throws.
            return (LiteMessage) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
