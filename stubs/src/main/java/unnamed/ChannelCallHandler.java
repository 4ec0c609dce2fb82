package unnamed;

/** Stand-in for Flutter's method-call handler. */
public interface ChannelCallHandler {
    void onCall(ChannelCall call, ChannelResult result) throws Exception;
}
