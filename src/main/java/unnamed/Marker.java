package unnamed;

/** Marks a collection type as read-only. */
public interface Marker {
}
