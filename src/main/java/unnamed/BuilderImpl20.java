/*
 * Always builds a WindowInsetsCompat that wraps null, as there is no platform insets object here.
 */
package unnamed;

/** Insets builder below API 29, where the platform has no insets builder. */
public class BuilderImpl20 {
    public WindowInsetsCompat build() {
        return new WindowInsetsCompat(null);
    }
}
