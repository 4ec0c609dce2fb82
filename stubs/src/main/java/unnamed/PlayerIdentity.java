package unnamed;

// Stand-in for ExoPlayer's PlayerId.
public final class PlayerIdentity {
}
