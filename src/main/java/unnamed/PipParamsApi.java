/*
 * Static wrappers over picture-in-picture parameter calls that need API 26.
 */
package unnamed;

import android.app.PictureInPictureParams;
import android.graphics.Rect;

/** Picture-in-picture parameter calls of API 26, kept apart from callers that run on older levels. */
public final class PipParamsApi {
    private PipParamsApi() {
    }

    public static void prepare() {
    }

    public static PictureInPictureParams.Builder newBuilder() {
        return new PictureInPictureParams.Builder();
    }

    public static void setSourceRectHint(PictureInPictureParams.Builder builder, Rect rect) {
        // The builder's return value is dropped, because the builder changes in place.
        builder.setSourceRectHint(rect);
    }
}
