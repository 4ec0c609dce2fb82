package unnamed;

import java.util.Arrays;
import java.util.List;

// Stand-in for ExoPlayer's PlaylistTimeline: the holders' timelines one after another.
public final class HolderListTimeline extends Timeline {
    public final int windowCount;
    public final DefaultShuffleOrder shuffleOrder;
    private final Object[] uids;
    private final Timeline[] timelines;
    private final int[] firstWindows;

    /** Takes SourceHolder or MediaSourceHolderSnapshot entries. */
    public HolderListTimeline(List holders, DefaultShuffleOrder shuffleOrder) {
        super(0, C.TIME_UNSET, null);
        this.shuffleOrder = shuffleOrder;
        int size = holders.size();
        uids = new Object[size];
        timelines = new Timeline[size];
        firstWindows = new int[size];
        int count = 0;
        for (int i = 0; i < size; i++) {
            Object holder = holders.get(i);
            if (holder instanceof SourceHolder sourceHolder) {
                uids[i] = sourceHolder.uid;
                timelines[i] = sourceHolder.mediaSource.timeline;
            } else {
                MediaSourceHolderSnapshot snapshot = (MediaSourceHolderSnapshot) holder;
                uids[i] = snapshot.uid;
                timelines[i] = snapshot.timeline;
            }
            firstWindows[i] = count;
            count += timelines[i].getWindowCount();
        }
        windowCount = count;
    }

    private int childOf(int windowIndex) {
        int child = timelines.length - 1;
        while (child > 0 && firstWindows[child] > windowIndex) {
            child--;
        }
        return child;
    }

    @Override
    public int getWindowCount() {
        return windowCount;
    }

    @Override
    public Window getWindow(int index, Window window, long defaultPositionProjectionUs) {
        int child = childOf(index);
        timelines[child].getWindow(index - firstWindows[child], window, defaultPositionProjectionUs);
        window.uid = uidOfPeriod(index);
        return window;
    }

    @Override
    public Object uidOfPeriod(int windowIndex) {
        // Treats window and period indexes as one, so each child must have one period per window;
        // ExoPlayer's PlaylistTimeline keeps separate window and period offsets per child.
        int child = childOf(windowIndex);
        return Arrays.asList(uids[child], timelines[child].uidOfPeriod(windowIndex - firstWindows[child]));
    }

    @Override
    public int indexOfPeriod(Object periodUid) {
        if (!(periodUid instanceof List<?> pair) || pair.size() != 2) {
            return -1;
        }
        for (int i = 0; i < uids.length; i++) {
            if (uids[i].equals(pair.get(0))) {
                int index = timelines[i].indexOfPeriod(pair.get(1));
                return index < 0 ? -1 : firstWindows[i] + index;
            }
        }
        return -1;
    }
}
