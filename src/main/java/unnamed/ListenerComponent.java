package unnamed;

/** A component that takes listeners. */
public interface ListenerComponent {
}
