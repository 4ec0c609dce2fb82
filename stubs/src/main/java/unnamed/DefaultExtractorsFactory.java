package unnamed;

// Stand-in for ExoPlayer's DefaultExtractorsFactory.
public final class DefaultExtractorsFactory {
}
