package unnamed;

import android.os.Handler;

/** A listener together with the handler its callbacks are posted to. */
public final class HandlerRegistration {
  /**
   * Defaults to false; the constructor does not set it.
   */
  public boolean active;
  public final Handler handler;
  public final CallbackListener listener;

  public HandlerRegistration(Handler handler, CallbackListener listener) {
    this.handler = handler;
    this.listener = listener;
  }
}
