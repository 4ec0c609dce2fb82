package unnamed;

import android.os.Handler;
import android.os.Message;

// Stand-in for ExoPlayer's SystemHandlerWrapper around an Android Handler.
public final class SystemHandlerWrapper {
    public Handler handler;

    public SystemHandlerWrapper(Handler handler) {
        this.handler = handler;
    }

    /**
     * Each call makes a new, empty message, with no pool like the one ExoPlayer keeps.
     */
    public static SystemMessage obtainSystemMessage() {
        return new SystemMessage();
    }

    public Message obtainMessage(int what, Object obj) {
        return handler.obtainMessage(what, obj);
    }

    public boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }
}
