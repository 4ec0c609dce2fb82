package unnamed;

// Stand-in for ExoPlayer's Timeline: windows of one period each; the base class has 0 or 1 window.
public class Timeline {
    public static final Timeline EMPTY = new Timeline(0, C.TIME_UNSET, null);

    public static final class Window {
        public Object uid;
        public long durationUs;
    }

    private final int windows;
    private final long durationUs;
    private final Object uid;

    public Timeline(int windows, long durationUs, Object uid) {
        this.windows = windows;
        this.durationUs = durationUs;
        this.uid = uid;
    }

    public int getWindowCount() {
        return windows;
    }

    public final boolean isEmpty() {
        return getWindowCount() == 0;
    }

    public int getFirstWindowIndex(boolean shuffleModeEnabled) {
        return isEmpty() ? -1 : 0;
    }

    public Window getWindow(int index, Window window, long defaultPositionProjectionUs) {
        // Any index gets the same values here, and the window's uid is the period uid; ExoPlayer's
        // windows have uids of their own.
        window.uid = uidOfPeriod(index);
        window.durationUs = durationUs;
        return window;
    }

    public Object uidOfPeriod(int windowIndex) {
        return uid;
    }

    public int indexOfPeriod(Object periodUid) {
        return windows == 1 && uid.equals(periodUid) ? 0 : -1;
    }

    public final Period getPeriodByUid(Object periodUid, Period period) {
        int index = indexOfPeriod(periodUid);
        period.uid = periodUid;
        period.windowIndex = index;
        // An unknown uid gives index -1 and an unset duration, where ExoPlayer fails.
        period.durationUs = index < 0 ? C.TIME_UNSET : getWindow(index, new Window(), 0).durationUs;
        period.positionInWindowUs = 0;
        return period;
    }
}
