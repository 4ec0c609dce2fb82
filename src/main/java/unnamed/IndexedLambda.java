/*
 * One holder that serves several small callbacks. get returns the stored value, getAsBoolean reads
 * the released flag of a stored ExoPlayerImplInternal, and invoke passes the stored
 * AudioAttributes to a listener. Each method casts the value to its own type, so only the method
 * that fits the value's kind may be called.
 */
package unnamed;

import java.util.function.BooleanSupplier;

/**
 * Small lambdas by kind: 10 and 11 supply their value (load control, track selector), 12 tells a listener
 * the audio attributes changed, 19 says whether the internal player is released, 29 supplies extractors.
 */
public final class IndexedLambda implements ListenerSet.Event, BooleanSupplier {
    public final int kind;
    public final Object value;

    public IndexedLambda(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public Object get() {
        return value;
    }

    @Override
    public boolean getAsBoolean() {
        // Throws ClassCastException unless the value is an ExoPlayerImplInternal.
        return ((ExoPlayerImplInternal) value).released;
    }

    @Override
    public void invoke(PlayerListener listener) {
        // Throws ClassCastException unless the value is an AudioAttributes.
        listener.onAudioAttributesChanged((AudioAttributes) value);
    }
}
