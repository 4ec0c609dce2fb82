package unnamed;

import android.os.Message;

// Stand-in for ExoPlayer's SystemHandlerWrapper.SystemMessage.
public final class SystemMessage {
    public Message message;

    public void sendToTarget() {
        message.sendToTarget();
        // The message is not returned to a pool here.
        message = null;
    }
}
