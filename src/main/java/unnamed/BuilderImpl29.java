/*
 * Builds each WindowInsetsCompat from one platform WindowInsets.Builder, made with this object,
 * using whatever that builder holds at build time.
 */
package unnamed;

import android.view.WindowInsets;

/** Insets builder from API 29, on the platform's builder. */
public class BuilderImpl29 extends BuilderImpl20 {
    public final WindowInsets.Builder platformBuilder = new WindowInsets.Builder();

    @Override
    public WindowInsetsCompat build() {
        return new WindowInsetsCompat(platformBuilder.build());
    }
}
