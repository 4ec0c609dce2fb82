package unnamed;

import java.util.ArrayList;

// Stand-in for ExoPlayer's MediaSourceList.MediaSourceHolder (also named MediaSourceHolder in the project).
public final class SourceHolder {
    public final ChildMediaSource mediaSource;
    public final Object uid = new Object();
    public final ArrayList activePeriodIds = new ArrayList();
    public int firstWindowIndex;
    public boolean isRemoved;

    /**
     * useLazyPreparation is ignored; ExoPlayer passes it to the wrapping masking source.
     */
    public SourceHolder(BaseMediaSource source, boolean useLazyPreparation) {
        mediaSource = new ChildMediaSource(source);
    }
}
