package unnamed;

import java.util.Collections;

// Stand-in for Guava's RegularImmutableList.
public final class RegularImmutableList extends ImmutableList {
    public static final RegularImmutableList EMPTY = new RegularImmutableList();

    private RegularImmutableList() {
        super(Collections.emptyList());
    }
}
