/*
 * Mutable pigeon message converted to and from a five-item list in a fixed order: asset, uri,
 * packageName, formatHint, httpHeaders. toList and fromList must keep this order in step, because
 * the positions are the encoded form.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Pigeon message of the create call: an asset (with its package) or a URI with hint and headers. */
public final class CreateMessage {
    public String asset;
    public String uri;
    public String packageName;
    public String formatHint;
    public Map<String, String> httpHeaders;

    public List<Object> toList() {
        return Arrays.asList(asset, uri, packageName, formatHint, httpHeaders);
    }

    @SuppressWarnings("unchecked")
    public static CreateMessage fromList(List<Object> list) {
        CreateMessage message = new CreateMessage();
        // A wrong item type throws ClassCastException, and a list shorter than five throws
        // IndexOutOfBoundsException.
        message.asset = (String) list.get(0);
        message.uri = (String) list.get(1);
        message.packageName = (String) list.get(2);
        message.formatHint = (String) list.get(3);
        message.httpHeaders = (Map<String, String>) list.get(4);
        return message;
    }
}
