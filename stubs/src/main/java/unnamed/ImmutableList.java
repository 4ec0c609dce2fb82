package unnamed;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.List;

// Stand-in for Guava's ImmutableList, under the project's name.
public class ImmutableList extends AbstractList {

    private final List items;

    ImmutableList(List items) {
        this.items = items;
    }

    public static ImmutableList of(Object... items) {
        return new ImmutableList(List.of(items));
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public UnmodifiableListIterator listIterator(int index) {
        return new UnmodifiableListIterator(items.listIterator(index));
    }
}
