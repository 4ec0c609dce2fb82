/*
 * DEFAULT and LOWEST both have size 0 and differ only in lowestQuality, so a maxVideoSize of 0
 * alone does not mean automatic.
 */
package unnamed;

/** A quality choice: the lowest, a video height, or automatic (DEFAULT). */
public final class PlaybackQuality {
    public static final PlaybackQuality DEFAULT = new PlaybackQuality(0, false);
    public static final PlaybackQuality LOWEST = new PlaybackQuality(0, true);

    public final int maxVideoSize;
    public final boolean lowestQuality;

    public PlaybackQuality(int maxVideoSize, boolean lowestQuality) {
        this.maxVideoSize = maxVideoSize;
        this.lowestQuality = lowestQuality;
    }
}
