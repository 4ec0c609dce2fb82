package unnamed;

/** Stand-in for Flutter's event-channel stream handler. */
public interface StreamHandler {
    void onListen(Object arguments, EventSink sink);

    void onCancel(Object arguments);
}
