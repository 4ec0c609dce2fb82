package unnamed;

import java.util.List;

/** The constants of an enum, as a list. */
public interface EnumEntries<E extends Enum<E>> extends List<E> {
}
