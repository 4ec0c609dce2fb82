/*
 * allowed is computed once, so issues added to the list later do not change it.
 */
package unnamed;

import java.util.ArrayList;

/** The findings of one security scan; allowed when there are none. */
public final class SecurityCheckResult {
    public final ArrayList issues;
    public final boolean allowed;

    public SecurityCheckResult(ArrayList issues) {
        this.issues = issues;
        this.allowed = issues.isEmpty();
    }
}
