package unnamed;

/** A listener whose callbacks are posted to a handler. */
public interface CallbackListener {
}
