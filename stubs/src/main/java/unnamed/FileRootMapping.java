package unnamed;

import java.util.HashMap;

/** Stand-in for FileProvider's path strategy: root names to directories for one authority. */
public final class FileRootMapping {
    public final String authority;
    public final HashMap roots = new HashMap();

    public FileRootMapping(String authority) {
        this.authority = authority;
    }
}
