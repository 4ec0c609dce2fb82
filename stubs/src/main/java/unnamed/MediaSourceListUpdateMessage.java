package unnamed;

import java.util.List;

// Stand-in for ExoPlayer's MediaSourceListUpdateMessage: the message 17 payload.
public final class MediaSourceListUpdateMessage {
    public final List holders;
    public final DefaultShuffleOrder shuffleOrder;
    public final int windowIndex;
    public final long positionUs;

    public MediaSourceListUpdateMessage(List holders, DefaultShuffleOrder shuffleOrder, int windowIndex, long positionUs) {
        this.holders = holders;
        this.shuffleOrder = shuffleOrder;
        this.windowIndex = windowIndex;
        this.positionUs = positionUs;
    }
}
