/*
 * A DRM session manager provider that ignores the media item and returns the stored value, cast,
 * on every call.
 */
package unnamed;

/** Providers by kind: 2 gives the same DRM session manager for every media item. */
public final class IndexedProvider implements DrmSessionManagerProvider {
    public final int kind;
    public final Object value;

    public IndexedProvider(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public DrmSessionManager get(MediaItem mediaItem) {
        return (DrmSessionManager) value;
    }
}
