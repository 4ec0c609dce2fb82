/*
 * Plain mutable holder with one public flag, mixWithOthers, which stays false until set.
 */
package unnamed;

/** Options shared by every player the plugin creates. */
public final class VideoPlayerOptions {
    public boolean mixWithOthers;
}
