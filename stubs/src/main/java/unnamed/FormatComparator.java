package unnamed;

import java.util.Comparator;

// Stand-in for ExoPlayer's format comparator; kind 0 orders by decreasing bitrate.
public final class FormatComparator implements Comparator<TrackFormat> {
    public final int kind;

    public FormatComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(TrackFormat a, TrackFormat b) {
        return Integer.compare(b.bitrate, a.bitrate);
    }
}
