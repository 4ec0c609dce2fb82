package unnamed;

// Stand-in for ExoPlayer's MediaChunkIterator.
public interface ChunkIterator {
}
