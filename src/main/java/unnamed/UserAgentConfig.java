/*
 * userAgent is mutable and stays null until a caller sets it.
 */
package unnamed;

/** The user agent the media requests carry (kind 1: media requests). */
public final class UserAgentConfig {
    public final int kind;
    public String userAgent;

    public UserAgentConfig(int kind) {
        this.kind = kind;
    }
}
