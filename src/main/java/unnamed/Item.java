package unnamed;

/** An item offered for selection. */
public interface Item {
}
