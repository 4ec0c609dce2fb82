/*
 * Groups compare by identity here; ExoPlayer's TrackGroup compares its id and formats.
 */
package unnamed;

// Stand-in for ExoPlayer's TrackGroup (also named MediaTrackGroup in the project): formats of one track type.
public final class TrackGroup {
    public final int type;
    public final TrackFormat[] formats;

    public TrackGroup(int type, TrackFormat... formats) {
        this.type = type;
        this.formats = formats;
    }

    public int indexOf(TrackFormat format) {
        for (int i = 0; i < formats.length; i++) {
            if (formats[i] == format) {
                return i;
            }
        }
        return -1;
    }
}
