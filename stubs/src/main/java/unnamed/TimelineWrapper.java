package unnamed;

// Stand-in for ExoPlayer's MaskingTimeline: shows the wrapped timeline, which prepare replaces.
public final class TimelineWrapper extends Timeline {
    public Timeline wrapped;

    public TimelineWrapper(Timeline wrapped) {
        super(0, C.TIME_UNSET, null);
        this.wrapped = wrapped;
    }

    @Override
    public int getWindowCount() {
        return wrapped.getWindowCount();
    }

    @Override
    public Window getWindow(int index, Window window, long defaultPositionProjectionUs) {
        return wrapped.getWindow(index, window, defaultPositionProjectionUs);
    }

    @Override
    public Object uidOfPeriod(int windowIndex) {
        return wrapped.uidOfPeriod(windowIndex);
    }

    @Override
    public int indexOfPeriod(Object periodUid) {
        // This only forwards; ExoPlayer's masking timeline also maps the placeholder period uid to
        // the real one.
        return wrapped.indexOfPeriod(periodUid);
    }
}
