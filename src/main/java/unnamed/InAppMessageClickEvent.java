/*
 * An immutable pair of message id and click JSON. JsonConverter.toMap turns it into the map the UI
 * receives.
 */
package unnamed;

import org.json.JSONObject;

/** A click in an in-app message: the message's id and the click as the message's page sent it. */
public final class InAppMessageClickEvent {
    public final String messageId;
    public final JSONObject click;

    public InAppMessageClickEvent(String messageId, JSONObject click) {
        this.messageId = messageId;
        this.click = click;
    }
}
