package unnamed;

// Stand-in for ExoPlayer's DefaultCompositeSequenceableLoaderFactory.
public final class CompositeSequenceableLoaderFactory {
}
