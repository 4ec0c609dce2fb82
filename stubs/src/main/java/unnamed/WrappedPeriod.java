package unnamed;

// Stand-in for ExoPlayer's MaskingMediaPeriod: a period of a holder, by its id.
public final class WrappedPeriod implements MediaPeriodRef {
    public final Object periodId;

    public WrappedPeriod(Object periodId) {
        this.periodId = periodId;
    }
}
