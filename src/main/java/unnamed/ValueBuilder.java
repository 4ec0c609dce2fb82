/*
 * Collects three fields through chained setters; any field left unset stays null.
 */
package unnamed;

/** Builder whose kind picks what it builds; kind 5 builds a {@link TransportContext}. */
public final class ValueBuilder {
    public final int kind;
    public String backendName;
    public byte[] extras;
    public EventPriority priority;

    public ValueBuilder(int kind) {
        this.kind = kind;
    }

    public ValueBuilder setBackendName(String backendName) {
        this.backendName = backendName;
        return this;
    }

    public ValueBuilder setExtras(byte[] extras) {
        this.extras = extras;
        return this;
    }

    public ValueBuilder setPriority(EventPriority priority) {
        this.priority = priority;
        return this;
    }

    /**
     * Each build makes a new TransportContext from the current fields, so the builder can be
     * changed and built again.
     */
    public TransportContext build() {
        return new TransportContext(backendName, extras, priority);
    }
}
