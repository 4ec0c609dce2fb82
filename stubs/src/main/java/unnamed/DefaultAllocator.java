package unnamed;

// Stand-in for ExoPlayer's DefaultAllocator; the stand-in buffers nothing.
public final class DefaultAllocator {
}
